/*
 * Empty view model that adds nothing to QuecBaseViewModel.
 */
package com.galrenex.business.automate.effectTime;

import com.galrenex.sdk.mvvm.QuecBaseViewModel;

public class EffectTimeViewModel extends QuecBaseViewModel
{
}
