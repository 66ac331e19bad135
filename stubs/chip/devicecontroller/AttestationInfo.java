// Stands for the Matter (connectedhomeip) controller's AttestationInfo; the CHIP controller AAR is not on Maven Central.
package chip.devicecontroller;

/**
 * What a device's attestation during commissioning told about it. On this host no device is ever
 * commissioned, so none is made by the stand-in stack.
 */
public class AttestationInfo {
}
