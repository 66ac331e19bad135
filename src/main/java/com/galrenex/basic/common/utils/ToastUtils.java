package com.galrenex.basic.common.utils;

import app.toast.ToastUtils2;

/**
 * The basic/common name of the app's toast helper: every member is ToastUtils2's.
 */
public class ToastUtils extends ToastUtils2 {
}
