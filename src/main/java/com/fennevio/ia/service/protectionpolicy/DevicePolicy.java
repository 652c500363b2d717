package com.fennevio.ia.service.protectionpolicy;

/**
 * Keys protected by the device alone, without a password.
 */
public interface DevicePolicy extends ProtectionPolicy {
}
