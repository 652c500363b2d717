/*
 * Adds only the CMSCard schema URN to the capability settings inherited from
 * DeviceTypeCapabilitiesExtension.
 */
package com.fennevio.ia.scim.ftress.device.type.javacard;

import com.fennevio.ia.scim.ftress.device.type.DeviceTypeCapabilitiesExtension;

public class DeviceTypeCMSCardExtension extends DeviceTypeCapabilitiesExtension {

	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:device:type:CMSCard";

}
