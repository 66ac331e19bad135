/*
 * Declares the contract for an optional Matter integration: a support check, a lifecycle start,
 * per-device filtering, and callbacks for device events, device list changes, node info, state
 * changes and command results, plus listener registration.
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

public interface MatterCallback {

    /**
     * 是否支持
     */
    boolean isSupported();


    /**
     * 节点事件回调
     */
    void onDeviceEvent(MatterDeviceEvent event);

    /**
     * Receives node-level Matter info.
     */
    void onMatterInfo(QuecMatterInfo info);

    /**
     * 设备列表发生变化
     */
    void onDeviceListChanged(List<QuecMatterCat> devices);

    /**
     * 是否处理该节点
     */
    boolean canHandle(String deviceId, String productKey);


    /**
     * 状态变化
     */
    void onStateChanged(MatterStateListener event);

    /**
     * The default registered by ServiceLocator does nothing here, and its isSupported returns
     * false.
     */
    void start(Context context, MatterNodeInfo nodeInfo, MatterCredentialStorage contractStorage);


    void onCommandResult(MatterStateListener result);

    /**
     * 监听状态变化与命令结果（onCommandResult 以同一对象移除）
     */
    void registerListener(MatterStateListener listener);
}
