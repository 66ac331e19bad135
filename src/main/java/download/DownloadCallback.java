/*
 * Callback pair: onSuccess receives the downloaded file, onFailure the exception that stopped the
 * download.
 */
package download;

import java.io.File;

/**
 * Outcome of a FileDownloader download, delivered on the main thread.
 */
public interface DownloadCallback {

    void onSuccess(File file);

    void onFailure(Exception e);
}
