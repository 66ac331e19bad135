/*
 * Map providers keyed by integer ids 0 to 2, decoded by RoutePlanOptions.
 */
package routeplan;

public enum MapProvider {
    BAIDU(0),
    GAODE(1),
    GOOGLE(2);

    private int id;

    MapProvider(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
