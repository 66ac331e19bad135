/*
 * Maps three cloud service regions to fixed integer codes 0 to 2, returned by getValue.
 */
package cloud;

public enum CloudServiceType {
    QuecCloudServiceTypeChina(0),
    QuecCloudServiceTypeEurope(1),
    QuecCloudServiceTypeNorthAmerica(2);

    private final int type;

    CloudServiceType(int type) {
        this.type = type;
    }

    public int getValue() {
        return this.type;
    }
}
