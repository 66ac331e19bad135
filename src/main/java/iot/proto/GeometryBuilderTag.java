package iot.proto;

/**
 * 几何形状构建标记类
 */
final class GeometryBuilderTag {
}
