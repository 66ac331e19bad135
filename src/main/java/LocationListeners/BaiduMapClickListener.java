package LocationListeners;

/**
 * Reverse geocoding listener of the Baidu and Amap locators; they only keep it, so it declares no
 * method.
 */
public interface BaiduMapClickListener {
}
