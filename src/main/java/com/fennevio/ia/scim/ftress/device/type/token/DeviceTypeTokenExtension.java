package com.fennevio.ia.scim.ftress.device.type.token;

import com.fennevio.ia.scim.ftress.device.type.DeviceTypeCapabilitiesExtension;

/**
 * Implementation of the device type capabilities for Token device types.
 */
public class DeviceTypeTokenExtension extends DeviceTypeCapabilitiesExtension {

    /** The Constant SCHEMA. */
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:device:type:Token";

    /**
     * Nothing ties pinMinLength to pinMaxLength or checks defaultPin against them. A default PIN
     * outside the length range is stored as given.
     */
    private Integer pinMinLength;

    private Integer pinMaxLength;

    private String defaultPin;

    /**
     * Boxed Boolean read through isSupportsSoftPin. An unset value is null, and unboxing it throws
     * a NullPointerException.
     */
    private Boolean supportsSoftPin;

    /**
     * pinPosition is a free string with no check here.
     */
    private String pinPosition;

    /**
     * Checks if is supports soft pin.
     *
     * @return the boolean
     */
    public Boolean isSupportsSoftPin() {

	return supportsSoftPin;
    }

    /**
     * Sets the supports soft pin.
     *
     * @param supportsSoftPin
     *            the new supports soft pin
     */
    public void setSupportsSoftPin(Boolean supportsSoftPin) {

	this.supportsSoftPin = supportsSoftPin;
    }

    /**
     * Gets the pin max length.
     *
     * @return the pin max length
     */
    public Integer getPinMaxLength() {

	return pinMaxLength;
    }

    /**
     * Sets the pin max length.
     *
     * @param pinMaxLength
     *            the new pin max length
     */
    public void setPinMaxLength(Integer pinMaxLength) {

	this.pinMaxLength = pinMaxLength;
    }

    /**
     * Gets the pin min length.
     *
     * @return the pin min length
     */
    public Integer getPinMinLength() {

	return pinMinLength;
    }

    /**
     * Sets the pin min length.
     *
     * @param pinMinLength
     *            the new pin min length
     */
    public void setPinMinLength(Integer pinMinLength) {

	this.pinMinLength = pinMinLength;
    }

    /**
     * Gets the pin position.
     *
     * @return the pin position
     */
    public String getPinPosition() {

	return pinPosition;
    }

    /**
     * Sets the pin position.
     *
     * @param pinPosition
     *            the new pin position
     */
    public void setPinPosition(String pinPosition) {

	this.pinPosition = pinPosition;
    }

    /**
     * Gets the default pin.
     *
     * @return the default pin
     */
    public String getDefaultPin() {

	return defaultPin;
    }

    /**
     * Sets the default pin.
     *
     * @param defaultPin
     *            the new default pin
     */
    public void setDefaultPin(String defaultPin) {

	this.defaultPin = defaultPin;
    }

}
