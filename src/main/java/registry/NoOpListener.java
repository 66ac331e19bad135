/*
 * Implements MatterCallback with no behaviour: both queries answer false, and every callback,
 * start and registration is ignored. ServiceLocator registers an instance of it as the
 * MatterCallback entry.
 */
package registry;

import android.content.Context;

import com.galrenex.basic.common.entity.QuecMatterCat;
import com.galrenex.basic.common.entity.QuecMatterInfo;

import java.util.List;

import matter.MatterDeviceEvent;
import matter.MatterNodeInfo;
import matter.MatterStateListener;
import matter.MatterCredentialStorage;

public class NoOpListener implements MatterCallback {
    @Override
    public boolean isSupported() {
        // Reports the integration as unsupported to any caller that checks before using it.
        return false;
    }

    @Override
    public void onDeviceEvent(MatterDeviceEvent event) {

    }

    @Override
    public void onMatterInfo(QuecMatterInfo info) {

    }

    @Override
    public void onDeviceListChanged(List<QuecMatterCat> devices) {

    }

    @Override
    public boolean canHandle(String deviceId, String productKey) {
        // Claims no device, whatever the id and product key.
        return false;
    }

    @Override
    public void onStateChanged(MatterStateListener event) {

    }

    @Override
    public void start(Context context, MatterNodeInfo nodeInfo, MatterCredentialStorage contractStorage) {

    }

    @Override
    public void onCommandResult(MatterStateListener result) {

    }

    @Override
    public void registerListener(MatterStateListener listener) {

    }
}
