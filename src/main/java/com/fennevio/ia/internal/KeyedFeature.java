/*
 * Immutable value pairing an ApiKey with a Feature, whose equality, hash and string form are all
 * built from both fields, so instances work as map or set keys. The static accessors read the
 * fields for other classes, and the constructor ignores its marker argument.
 */
package com.fennevio.ia.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.Objects;

public final class KeyedFeature {
    private final ApiKey key;

    private final Feature feature;

    public final boolean equals(Object obj) {
        // A null key or feature equals only another null one, following Objects.equal.
        if (obj == null || !(obj instanceof KeyedFeature)) {
            return false;
        }
        KeyedFeature other = (KeyedFeature) obj;
        return Objects.equal(this.key, other.key) && Objects.equal(this.feature, other.feature);
    }

    public final int hashCode() {
        return Objects.hashCode(new Object[]{this.key, this.feature});
    }

    public final String toString() {
        return Objects.toStringHelper(this).add("key", this.key).add("feature", this.feature).toString();
    }

    public static ApiKey getKey(KeyedFeature keyedFeature) {
        return keyedFeature.key;
    }

    static Feature getFeature(KeyedFeature keyedFeature) {
        return keyedFeature.feature;
    }

    KeyedFeature(ApiKey serviceKey, Feature serviceFeature, AccessMarker marker) {
        this.key = serviceKey;
        this.feature = serviceFeature;
    }
}
