package com.fennevio.ia.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Maps a key use to the operations it permits; a use with no entry places no limit.
 */
final class StateHelper {

    private static Map<AlignHorizontallyReference, Set<AlignVerticallyReference>> allowedByKey;

    static {
        Map<AlignHorizontallyReference, Set<AlignVerticallyReference>> map = new HashMap<>();

        // Signature and Verification.
        map.put(AlignHorizontallyReference.SIGNATURE, new HashSet<>(Arrays.asList(AlignVerticallyReference.SIGN, AlignVerticallyReference.VERIFY)));

        // Encryption/Decryption and WRAP/UNWRAP.
        map.put(AlignHorizontallyReference.ENCRYPTION, new HashSet<>(Arrays.asList(AlignVerticallyReference.ENCRYPT, AlignVerticallyReference.DECRYPT, AlignVerticallyReference.WRAP_KEY, AlignVerticallyReference.UNWRAP_KEY)));

        allowedByKey = Collections.unmodifiableMap(map);
    }

    // Only a known key use restricts the operations; anything else is allowed.
    static boolean isAllowed(AlignHorizontallyReference key, Set<AlignVerticallyReference> operations) {
        if (key == null || operations == null) {
            return true;
        }

        // Every listed operation must be in the key's set: SIGNATURE with {SIGN, ENCRYPT} fails,
        // while an empty set always passes.
        return !allowedByKey.containsKey(key) || allowedByKey.get(key).containsAll(operations);
    }
}
