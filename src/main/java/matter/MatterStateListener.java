package matter;

/**
 * Matter 状态变化或命令结果
 */
public class MatterStateListener {
}
