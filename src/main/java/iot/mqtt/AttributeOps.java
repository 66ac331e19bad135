/*
 * Public, non-final string constants naming three attribute operations: STATUS-DEVICE, WRITE-ATTR
 * and READ-ATTR.
 */
package iot.mqtt;

public class AttributeOps {
    public static String statusDevice = "STATUS-DEVICE";
    public static String writeAttr = "WRITE-ATTR";
    public static String readAttr = "READ-ATTR";
}
