/*
 * A serializable data holder that carries a list of data-point values together with identifiers,
 * integer action and type codes, and a transparent string. It has only public fields and no
 * behaviour.
 */
package com.galrenex.smart.rnplugin.quecrndevicemodule.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.sdk.iot.channel.kit.model.QuecIotDataPointsModel;

import java.io.Serializable;
import java.util.List;

public class DeviceDpsUpdateModel implements Serializable, QuecBaseModel {
    public String dk;
    /// 设备pk
    public String pk;

    public int action;
    public int type;
    /// 物模型数据
    public List<QuecIotDataPointsModel.DataModel> dps;

    public String transparent;
}
