package iot.proto;

/**
 * 状态请求构建标记类
 */
final class StatusRequestBuilderTag {
}
