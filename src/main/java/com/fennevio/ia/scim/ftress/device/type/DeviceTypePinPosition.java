/*
 * Converts a PIN position between its constant, its upper-case name and a numeric code, with
 * fromInt and toInt as inverse mappings over codes 0, 5, 6 and 7.
 */
package com.fennevio.ia.scim.ftress.device.type;

public enum DeviceTypePinPosition {
	NONE("NONE"), 
	AFTER("AFTER"), 
	BEFORE("BEFORE"), 
	BEFORE_OR_AFTER("BEFORE_OR_AFTER");

	private final String value;

	private DeviceTypePinPosition(String value) {
		this.value = value;
	}

	/**
	 * Upper-cases before lookup, so "before" gives BEFORE. An unknown name gives null, while a
	 * null argument throws NullPointerException.
	 */
	public static DeviceTypePinPosition valueOfIgnoreCase(String value) {
		DeviceTypePinPosition devicetypepinposition = null;
		try {
			devicetypepinposition = DeviceTypePinPosition.valueOf(value.toUpperCase());
		} catch (IllegalArgumentException e) {
		}
		return devicetypepinposition;
	}

	/**
	 * Codes outside 0, 5, 6 and 7, such as 1, give null.
	 */
	public static DeviceTypePinPosition fromInt(int status) {
		switch (status) {
		case 0:
			return NONE;

		case 5:
			return AFTER;

		case 6:
			return BEFORE;

		case 7:
			return BEFORE_OR_AFTER;
		}
		return null;
	}

	public final int toInt() {
		switch (this) {
		default:
			break;

		case NONE:
			return 0;

		case AFTER:
			return 5;

		case BEFORE:
			return 6;

		case BEFORE_OR_AFTER:
			return 7;
		}
		return -1;
	}

	@Override
	public final String toString() {
		return this.value;
	}
}
