package com.galrenex.app.device.bean;

/**
 * One value of an ENUM property. It has the same fields as a BOOL value, and the code reads ENUM
 * specs as BooleanSpecs lists as well.
 */
public class EnumSpecs extends BooleanSpecs {
}
