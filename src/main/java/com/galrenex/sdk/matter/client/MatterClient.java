/*
 * Keeps one ChipDeviceController for the whole process. The eager singleton builds it when the
 * class loads, so every caller that asks getInstance for the controller or the fabric id works
 * with that same object.
 */
package com.galrenex.sdk.matter.client;

import chip.devicecontroller.ChipDeviceController;

/**
 * Matter 控制端：持有唯一的设备控制器
 */
public class MatterClient {

    private static final MatterClient INSTANCE = new MatterClient();

    private final ChipDeviceController deviceController = new ChipDeviceController();

    private MatterClient() {
    }

    public static MatterClient getInstance() {
        return INSTANCE;
    }

    public ChipDeviceController getDeviceController() {
        return deviceController;
    }

    /**
     * 当前控制端所在 fabric 的 id（压缩 fabric id）
     */
    public long getFabricId() {
        return deviceController.getCompressedFabricId();
    }
}
