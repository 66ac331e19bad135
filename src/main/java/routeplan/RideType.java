/*
 * Riding vehicle types, each with an integer id and provider-specific type strings;
 * RoutePlanOptions selects ELE_BIKE only for id 0 and BIKE for any other id.
 */
package routeplan;

public enum RideType {
    ELE_BIKE(0, "elebike", "l"),
    BIKE(1, "bike", "b");

    private String gaoDeType;
    private String googleType;
    private int id;

    RideType(int id, String gaoDeType, String googleType) {
        this.id = id;
        this.gaoDeType = gaoDeType;
        this.googleType = googleType;
    }

    public String getGaoDeType() {
        return this.gaoDeType;
    }

    public String getGoogleType() {
        return this.googleType;
    }

    public int getId() {
        return this.id;
    }
}
