package LocationModels;

import java.util.List;

/**
 * The places found by one suggestion search; code 1000 means success.
 */
public class PoiResult {
    private int code;
    private List<PlaceInfo> poiList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<PlaceInfo> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<PlaceInfo> poiList) {
        this.poiList = poiList;
    }
}
