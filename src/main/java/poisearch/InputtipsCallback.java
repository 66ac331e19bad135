/*
 * Receives the AMap input-tip results for one requestInputtips call and settles its Promise. A
 * failure code or a null list rejects with that code. Otherwise each tip becomes a map of name,
 * address and uid, plus coordinates converted from GCJ-02 to the MapConfig type when the tip has a
 * point.
 */
package poisearch;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import java.util.List;

import app.geo.CoordinatePoint;

/**
 * Java adapter for interface com.amap.api.services.help.Inputtips$InputtipsListener
 */
public final class InputtipsCallback implements Inputtips.InputtipsListener {
  public final AmapSearchModule searchModule;
  /**
   * Promise of the call that created this callback; each onGetInputtips call either rejects it or
   * resolves it, never both.
   */
  public final Promise promise;

  public InputtipsCallback(AmapSearchModule searchModule, Promise promise) {
    this.searchModule = searchModule;
    this.promise = promise;
  }

  @Override
  public void onGetInputtips(List<Tip> tipList, int resultCode) {
    if (resultCode != AMapException.CODE_AMAP_SUCCESS || tipList == null) {
      promise.reject("" + resultCode, "搜索失败");
      return;
    }
    WritableArray array = Arguments.createArray();
    for (Tip tip : tipList) {
      WritableMap map = Arguments.createMap();
      map.putString("name", tip.getName());
      map.putString("address", tip.getAddress());
      map.putString("uid", tip.getPoiID());
      // Tips without a point get no latitude or longitude keys, so the JavaScript side must allow
      // their absence.
      if (tip.getPoint() != null) {
        CoordinatePoint mapPoint = CoordinatePoint.fromGcj02(tip.getPoint().getLatitude(), tip.getPoint().getLongitude(), MapConfig.getCoordinateType());
        map.putDouble("latitude", mapPoint.getLatitude());
        map.putDouble("longitude", mapPoint.getLongitude());
      }
      array.pushMap(map);
    }
    promise.resolve(array);
  }

}
