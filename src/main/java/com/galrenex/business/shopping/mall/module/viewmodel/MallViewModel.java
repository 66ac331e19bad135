/*
 * Adds no members of its own; all behavior comes from QuecBaseViewModel.
 */
package com.galrenex.business.shopping.mall.module.viewmodel;

import com.galrenex.sdk.mvvm.QuecBaseViewModel;

public class MallViewModel extends QuecBaseViewModel {

}
