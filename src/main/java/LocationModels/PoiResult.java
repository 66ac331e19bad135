package LocationModels;

import java.util.List;

/**
 * The places found by one suggestion search; code 1000 means success.
 */
public class PoiResult {
    private int code;
    private List<MatterCatBean> poiList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<MatterCatBean> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<MatterCatBean> poiList) {
        this.poiList = poiList;
    }
}
