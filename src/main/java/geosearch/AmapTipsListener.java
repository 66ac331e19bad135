/*
 * Receives Amap input tips and converts each into a PlaceInfo, then reports the whole list to the
 * suggestion listener as one PoiResult with code 1000, or reports a failure with code "-1" when
 * the list is null or empty.
 */
package geosearch;

import LocationListeners.BaiduSuggestionListener;
import LocationModels.PlaceInfo;
import LocationModels.PoiResult;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

public final class AmapTipsListener implements Inputtips.InputtipsListener {
   public final AmapSearcher searcher;
   public final BaiduSuggestionListener listener;

   public AmapTipsListener(AmapSearcher amapSearcher, BaiduSuggestionListener baiduSuggestionListener) {
      this.searcher = amapSearcher;
      this.listener = baiduSuggestionListener;
   }

   /**
    * The status code argument is not read; success or failure is decided only by whether any tips
    * came back.
    */
   @Override
   public void onGetInputtips(List<Tip> list, int i) {
      if (list != null && list.size() > 0) {
         List<PlaceInfo> result = new ArrayList<>(list.size());
         for (Tip info : list) {
            PlaceInfo bean = new PlaceInfo();
            String addressMsg = info.getAddress();
            bean.setAddress(addressMsg);
            bean.setName(info.getName());
            bean.setUid(info.getPoiID());
            // Tips without a point leave latitude and longitude unset on the bean.
            if (info.getPoint() != null) {
               bean.setLatitude(info.getPoint().getLatitude());
               bean.setLongitude(info.getPoint().getLongitude());
            }
            result.add(bean);
         }
         PoiResult poiResult = new PoiResult();
         poiResult.setCode(1000);
         poiResult.setPoiList(result);
         this.listener.onSuccess(poiResult);
      } else {
         this.listener.onFailure("-1", "搜索失败");
      }

   }
}
