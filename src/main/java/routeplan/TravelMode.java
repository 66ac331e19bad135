/*
 * Travel modes with integer ids 0 to 3 and per-provider mode strings. RoutePlanOptions matches the
 * incoming id against getId and uses DRIVING when no mode is given. The constructor takes the
 * Tencent string before the Google one, so argument order matters when adding constants.
 */
package routeplan;

public enum TravelMode {
    DRIVING(0, "driving", "drive", "driving"),
    TRANSIT(1, "transit", "bus", "transit"),
    WALKING(2, "walking", "walk", "walking"),
    RIDING(3, "riding", "bike", "riding");

    private String baiDuMode;
    private String googleMode;
    private int id;
    private String tencentMode;

    TravelMode(int id, String baiDuMode, String tencentMode, String googleMode) {
        this.id = id;
        this.baiDuMode = baiDuMode;
        this.tencentMode = tencentMode;
        this.googleMode = googleMode;
    }

    public String getBaiDuMode() {
        return this.baiDuMode;
    }

    public String getGoogleMode() {
        return this.googleMode;
    }

    public int getId() {
        return this.id;
    }

    public String getTencentMode() {
        return this.tencentMode;
    }
}
