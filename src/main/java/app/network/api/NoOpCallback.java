/*
 * Task and progress callback whose end and failure handlers simply do nothing.
 */
package app.network.api;

import app.async.AsyncException;
import app.async.ProgressCallback;
import app.async.TaskCallback;

public class NoOpCallback implements TaskCallback<String>, ProgressCallback<String> {
    @Override
    public void onEnd() {
    }

    @Override
    public void onFailure(AsyncException e) {
    }
}
