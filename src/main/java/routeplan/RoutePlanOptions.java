/*
 * Builds route-planning options from a React Native ReadableMap, turning numeric and string codes
 * into provider, coordinate, travel-mode and ride-type enums and copying coordinates and place
 * strings. Each key is read only when present, so absent keys leave fields null. The exceptions
 * are mode, which defaults to DRIVING, and rideType, which defaults to BIKE. After construction
 * every field is fixed except userTag, which only its setter fills.
 */
package routeplan;

import com.facebook.react.bridge.ReadableMap;

public class RoutePlanOptions {
    private CoordType coordType;
    private TravelMode mode;
    private MapProvider provider;
    private RideType rideType;
    private String origin;
    private Double originLatitude;
    private Double originLongitude;
    private String target;
    private Double targetLatitude;
    private Double targetLongitude;
    private String userTag;

    /**
     * Unrecognised codes for type, coordType or mode leave that field null rather than falling
     * back to a default, so callers must handle a null provider, coordType or mode.
     */
    public RoutePlanOptions(ReadableMap map) {
        if (map.hasKey("type")) {
            int type = map.getInt("type");
            // Example: type 1 fails the BAIDU check (id 0) and matches GAODE, so provider becomes
            // GAODE; type 5 matches nothing and provider stays null.
            if (type == MapProvider.BAIDU.getId()) {
                this.provider = MapProvider.BAIDU;
            } else {
                if (type == MapProvider.GAODE.getId()) {
                    this.provider = MapProvider.GAODE;
                } else {
                    if (type == MapProvider.GOOGLE.getId()) {
                        this.provider = MapProvider.GOOGLE;
                    }
                }
            }
        }
        if (map.hasKey("coordType")) {
            String coordTypeName = map.getString("coordType");
            // Matching is exact and case-sensitive against the enum's string, so "wgs84" leaves
            // coordType null; calling equals on the constant means a null string yields no match
            // instead of throwing.
            if (CoordType.BD09.getType().equals(coordTypeName)) {
                this.coordType = CoordType.BD09;
            } else {
                if (CoordType.WGS84.getType().equals(coordTypeName)) {
                    this.coordType = CoordType.WGS84;
                } else {
                    if (CoordType.GCJ02.getType().equals(coordTypeName)) {
                        this.coordType = CoordType.GCJ02;
                    }
                }
            }
        }
        // Coordinates are stored as boxed Doubles so a missing key stays null and can be told
        // apart from a real 0.0.
        if (map.hasKey("originLongitude")) {
            this.originLongitude = Double.valueOf(map.getDouble("originLongitude"));
        }
        if (map.hasKey("originLatitude")) {
            this.originLatitude = Double.valueOf(map.getDouble("originLatitude"));
        }
        if (map.hasKey("origin")) {
            this.origin = map.getString("origin");
        }
        if (map.hasKey("targetLongitude")) {
            this.targetLongitude = Double.valueOf(map.getDouble("targetLongitude"));
        }
        if (map.hasKey("targetLatitude")) {
            this.targetLatitude = Double.valueOf(map.getDouble("targetLatitude"));
        }
        if (map.hasKey("target")) {
            this.target = map.getString("target");
        }
        if (map.hasKey("mode")) {
            // A mode key that is present but unknown, e.g. 7, leaves mode null; only a wholly
            // absent key gives the DRIVING default.
            int modeId = map.getInt("mode");
            if (modeId == TravelMode.DRIVING.getId()) {
                this.mode = TravelMode.DRIVING;
            } else {
                if (modeId == TravelMode.TRANSIT.getId()) {
                    this.mode = TravelMode.TRANSIT;
                } else {
                    if (modeId == TravelMode.WALKING.getId()) {
                        this.mode = TravelMode.WALKING;
                    } else {
                        if (modeId == TravelMode.RIDING.getId()) {
                            this.mode = TravelMode.RIDING;
                        }
                    }
                }
            }
        } else {
            this.mode = TravelMode.DRIVING;
        }
        if (map.hasKey("rideType")) {
            // Any rideType other than ELE_BIKE's id 0, e.g. 1 or 9, becomes BIKE, so rideType is
            // never null after construction.
            int rideTypeId = map.getInt("rideType");
            if (rideTypeId == RideType.ELE_BIKE.getId()) {
                this.rideType = RideType.ELE_BIKE;
            } else {
                this.rideType = RideType.BIKE;
            }
        } else {
            this.rideType = RideType.BIKE;
        }
    }

    public String getTarget() {
        return this.target;
    }

    /**
     * userTag is never read from the map and is the only field that can change after construction.
     */
    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public Double getOriginLongitude() {
        return this.originLongitude;
    }

    public Double getOriginLatitude() {
        return this.originLatitude;
    }

    public RideType getRideType() {
        return this.rideType;
    }

    public Double getTargetLongitude() {
        return this.targetLongitude;
    }

    public String getUserTag() {
        return this.userTag;
    }

    public MapProvider getProvider() {
        return this.provider;
    }

    public String getOrigin() {
        return this.origin;
    }

    public TravelMode getMode() {
        return this.mode;
    }

    public Double getTargetLatitude() {
        return this.targetLatitude;
    }

    public CoordType getCoordType() {
        return this.coordType;
    }
}
