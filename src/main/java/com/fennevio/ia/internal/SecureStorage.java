/*
 * Joins CryptoHelper, KeyStorage and SecretStore into one type without adding members.
 */
package com.fennevio.ia.internal;

public interface SecureStorage extends CryptoHelper, KeyStorage, SecretStore {
}
