/*
 * Empty base class that the Fido and Virtual extension classes extend.
 */
package com.fennevio.ia.scim.ftress.device.type.onecred;

public class DeviceTypeOneCredExtension {
}
