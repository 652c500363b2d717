/*
 * Checks that a set of JWK key operations fits a key use: signature keys allow only sign and
 * verify, and encryption keys allow only encrypt, decrypt, wrap and unwrap. The lookup table is
 * built once in the static block and made unmodifiable.
 */
package com.fennevio.ia.internal;

import com.nimbusds.jose.jwk.KeyOperation;
import com.nimbusds.jose.jwk.KeyUse;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class StateHelper {

    private static Map<KeyUse, Set<KeyOperation>> allowedByKey;

    static {
        Map<KeyUse, Set<KeyOperation>> map = new HashMap<>();

        // Signature and Verification.
        map.put(KeyUse.SIGNATURE, new HashSet<>(Arrays.asList(KeyOperation.SIGN, KeyOperation.VERIFY)));

        // Encryption/Decryption and WRAP/UNWRAP.
        map.put(KeyUse.ENCRYPTION, new HashSet<>(Arrays.asList(KeyOperation.ENCRYPT, KeyOperation.DECRYPT, KeyOperation.WRAP_KEY, KeyOperation.UNWRAP_KEY)));

        allowedByKey = Collections.unmodifiableMap(map);
    }

    // Only a known key use restricts the operations; anything else is allowed.
    static boolean isAllowed(KeyUse key, Set<KeyOperation> operations) {
        if (key == null || operations == null) {
            return true;
        }

        // Example: ENCRYPTION with {SIGN} gives false, and SIGNATURE with an empty set gives true,
        // because an empty set is contained in any set.
        return !allowedByKey.containsKey(key) || allowedByKey.get(key).containsAll(operations);
    }
}
