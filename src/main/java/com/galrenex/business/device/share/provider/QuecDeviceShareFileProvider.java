/*
 * Adds nothing to androidx FileProvider; all sharing behaviour is inherited.
 */
package com.galrenex.business.device.share.provider;

import androidx.core.content.FileProvider;

public class QuecDeviceShareFileProvider extends FileProvider {
}
