/*
 * Converts a sync support level between its constant, its name string and codes 0 to 3, with
 * fromInt and toInt mapping in opposite directions.
 */
package com.fennevio.ia.scim.ftress.device.type;

public enum DeviceTypeSupportsSync {
	NO_SUPPORT("NO_SUPPORT"), 
	ONLY_AUTOMATIC("ONLY_AUTOMATIC"), 
	ONLY_MANUAL("ONLY_MANUAL"), 
	SUPPORT_ALL("SUPPORT_ALL");

	private final String value;

	private DeviceTypeSupportsSync(String value) {
		this.value = value;
	}

	/**
	 * Case-insensitive lookup, so "only_manual" gives ONLY_MANUAL. An unknown name gives null, and
	 * a null argument throws NullPointerException.
	 */
	public static DeviceTypeSupportsSync valueOfIgnoreCase(String value) {
		DeviceTypeSupportsSync devicetypesupportssync = null;
		try {
			devicetypesupportssync = DeviceTypeSupportsSync.valueOf(value.toUpperCase());
		} catch (IllegalArgumentException e) {
		}
		return devicetypesupportssync;
	}

	/**
	 * Any code outside 0 to 3, such as 4, gives null.
	 */
	public static DeviceTypeSupportsSync fromInt(int status) {
		switch (status) {
		case 0:
			return NO_SUPPORT;

		case 1:
			return ONLY_AUTOMATIC;

		case 2:
			return ONLY_MANUAL;

		case 3:
			return SUPPORT_ALL;
		}
		return null;
	}

	public final int toInt() {
		switch (this) {
		default:
			break;

		case NO_SUPPORT:
			return 0;

		case ONLY_AUTOMATIC:
			return 1;

		case ONLY_MANUAL:
			return 2;

		case SUPPORT_ALL:
			return 3;
		}
		return -1;
	}

	@Override
	public final String toString() {
		return this.value;
	}
}
