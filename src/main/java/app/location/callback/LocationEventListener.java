package app.location.callback;

/**
 * Combines the attach, state and overlay callbacks with change, move, resize and offset events for
 * a primary MatterCatBean and a secondary AppSettingsOpener.
 */
public interface LocationEventListener extends BaseListener, ViewStateCallback {
    void onPrimaryChanged(refresh.MatterCatBean item, boolean flag);

    void onPrimaryMoved(refresh.MatterCatBean item, boolean flag, float percent, int offset, int height, int maxHeight);

    void onSecondaryChanged(refresh.AppSettingsOpener item, boolean flag);

    void onSecondaryMoved(refresh.AppSettingsOpener item, int height, int maxHeight);

    void onSecondaryAnimated(refresh.AppSettingsOpener item, boolean flag, float percent, int offset, int height, int maxHeight);

    void onPrimaryResized(refresh.MatterCatBean item, int height, int maxHeight);

    void onPrimaryOffset(refresh.MatterCatBean item, int height, int maxHeight);

    void onSecondaryOffset(refresh.AppSettingsOpener item, int height, int maxHeight);
}
