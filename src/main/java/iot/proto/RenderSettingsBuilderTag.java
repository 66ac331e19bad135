package iot.proto;

/**
 * 渲染设置构建标记类
 */
final class RenderSettingsBuilderTag {
}
