/*
 * Maps each device form factor to its SCIM URN, where the URNs nest by colon-separated segments
 * under Token, SoftToken, Virtual and others. The private constructor fixes the URN for each
 * constant, and only getStringValue reads it back. toString is not overridden, so it still yields
 * the constant name.
 */
package com.fennevio.ia.scim.ftress.device.type;

/**
 * This is the device type formFactor.
 * 
 */
public enum DeviceTypeFormFactor {
	Token("urn:hid:scim:api:idp:2.0:device:type:Token"),
	ActivKey("urn:hid:scim:api:idp:2.0:device:type:Token:ActivKey"),
	DisplayCard("urn:hid:scim:api:idp:2.0:device:type:Token:DisplayCard"),
	BlueTrust("urn:hid:scim:api:idp:2.0:device:type:Token:BlueTrust"),
	OATH("urn:hid:scim:api:idp:2.0:device:type:Token:OATH"),
	Desktop("urn:hid:scim:api:idp:2.0:device:type:Token:Desktop"),
	Mini("urn:hid:scim:api:idp:2.0:device:type:Token:Mini"),
	/**
	 * The constant name differs from the URN's last segment here: Flexi maps to the
	 * Token:FlexiToken URN.
	 */
	Flexi("urn:hid:scim:api:idp:2.0:device:type:Token:FlexiToken"),
	Keychain("urn:hid:scim:api:idp:2.0:device:type:Token:Keychain"),
	CrescendoKey("urn:hid:scim:api:idp:2.0:device:type:Token:CrescendoKey"),
	One("urn:hid:scim:api:idp:2.0:device:type:Token:One"),
	Pocket("urn:hid:scim:api:idp:2.0:device:type:Token:Pocket"),
	SmartCard("urn:hid:scim:api:idp:2.0:device:type:Token:SmartCard"),
	/**
	 * MiniSoft and the hardware Mini both end in Mini; only the SoftToken segment tells their URNs
	 * apart.
	 */
	MiniSoft("urn:hid:scim:api:idp:2.0:device:type:SoftToken:Mini"),
	Web("urn:hid:scim:api:idp:2.0:device:type:SoftToken:Web"),
	PC("urn:hid:scim:api:idp:2.0:device:type:SoftToken:PC"),
	Mobile("urn:hid:scim:api:idp:2.0:device:type:SoftToken:Mobile"),
	EMVCard("urn:hid:scim:api:idp:2.0:device:type:EMVCard"),
	CMSCard("urn:hid:scim:api:idp:2.0:device:type:CMSCard"),
	/**
	 * Fido maps to FIDO:Generic, not to a bare FIDO URN.
	 */
	Fido("urn:hid:scim:api:idp:2.0:device:type:FIDO:Generic"),
	Virtual("urn:hid:scim:api:idp:2.0:device:type:Virtual"),
	JWT("urn:hid:scim:api:idp:2.0:device:type:Virtual:JWT"),
	OOB("urn:hid:scim:api:idp:2.0:device:type:Virtual:OOB"),
	PKI("urn:hid:scim:api:idp:2.0:device:type:Virtual:PKI"),
	PKIMatch("urn:hid:scim:api:idp:2.0:device:type:Virtual:PKIMatch"),
	PIN("urn:hid:scim:api:idp:2.0:device:type:Virtual:PIN"),
	SMSOOB("urn:hid:scim:api:idp:2.0:device:type:Virtual:SMSOOB"),
	Push("urn:hid:scim:api:idp:2.0:device:type:Push");

	private final String value;

	private DeviceTypeFormFactor(String value) {
		this.value = value;
	}

	/**
	 * Use this when the URN is needed: for Token, name() gives "Token", while this gives the full
	 * URN.
	 */
	public final String getStringValue() {
		return this.value;
	}
}
