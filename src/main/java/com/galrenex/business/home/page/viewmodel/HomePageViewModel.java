package com.galrenex.business.home.page.viewmodel;

import com.galrenex.sdk.mvvm.QuecBaseViewModel;

/**
 * View model of the plain device home page; the page's list and title bar load their own data.
 */
public class HomePageViewModel extends QuecBaseViewModel {
}
