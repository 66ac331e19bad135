package iot.proto;

/**
 * 几何形状集合构建标记类
 */
final class GeometryCollectionBuilderTag {
}
