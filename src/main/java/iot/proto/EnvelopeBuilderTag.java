package iot.proto;

/**
 * IoT数据包构建标记类
 */
final class EnvelopeBuilderTag {
}
