// Stands for the Matter (connectedhomeip) setup payload library (chip.setuppayload); the CHIP AAR is not on Maven Central.
package chip.setuppayload;

/** How a device to commission can be found: bit 0 SoftAP, bit 1 BLE, bit 2 on the IP network. */
public enum DiscoveryCapability {
    SOFT_AP,
    BLE,
    ON_NETWORK
}
