/*
 * Callback through which trajectory views report playback progress as a double.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.view.trajectory;

interface TrajectoryListener {
	void onProgress(double progress);
}
