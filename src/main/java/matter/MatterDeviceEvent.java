package matter;

/**
 * 设备事件（由 Matter 服务上报）
 */
public class MatterDeviceEvent {
}
