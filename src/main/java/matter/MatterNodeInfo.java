package matter;

/**
 * Matter 节点信息（启动 Matter 服务时传入）
 */
public class MatterNodeInfo {
}
