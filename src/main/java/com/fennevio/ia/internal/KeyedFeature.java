package com.fennevio.ia.internal;

public final class KeyedFeature {
    private final ServiceKey key;

    private final ServiceFeature feature;

    /**
     * Two entries are equal only when both key and feature match; hashCode uses the same two
     * fields, so keep them in step.
     */
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof KeyedFeature)) {
            return false;
        }
        KeyedFeature other = (KeyedFeature) obj;
        return ObjectHelper.equal(this.key, other.key) && ObjectHelper.equal(this.feature, other.feature);
    }

    public final int hashCode() {
        return ObjectHelper.hash(new Object[]{this.key, this.feature});
    }

    public final String toString() {
        return ObjectHelper.toStringHelper(this).add("key", this.key).add("feature", this.feature).toString();
    }

    /**
     * Static accessor, so code outside the class can read the key without an instance method.
     */
    public static ServiceKey getKey(KeyedFeature keyedFeature) {
        return keyedFeature.key;
    }

    static ServiceFeature getFeature(KeyedFeature keyedFeature) {
        return keyedFeature.feature;
    }

    KeyedFeature(ServiceKey serviceKey, ServiceFeature serviceFeature, AccessMarker marker) {
        this.key = serviceKey;
        this.feature = serviceFeature;
    }
}
