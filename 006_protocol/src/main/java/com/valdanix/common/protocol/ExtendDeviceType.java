/*
 * Adds the three-letter OIL code on top of every inherited device type code.
 */
package com.valdanix.common.protocol;

public interface ExtendDeviceType extends DeviceTypes {

    String OIL = "OIL";
}
