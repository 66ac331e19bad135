package matter;

/**
 * Matter 凭据存储（启动 Matter 服务时传入）
 */
public class MatterCredentialStorage {
}
