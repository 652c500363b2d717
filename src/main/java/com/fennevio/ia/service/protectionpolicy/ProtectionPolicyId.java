/*
 * Immutable identifier for a protection policy; getType always returns "POLICY", and an id of "p1"
 * prints as "ProtectionPolicyId p1".
 */
package com.fennevio.ia.service.protectionpolicy;

import com.fennevio.ia.service.beans.Identifier;

import java.io.Serializable;

public final class ProtectionPolicyId implements Identifier, Serializable {
    private final String id;

    public final String toString() {
        return "ProtectionPolicyId " + this.id;
    }

    public final String getType() {
        return "POLICY";
    }

    public final String getId() {
        return this.id;
    }

    public ProtectionPolicyId(String id) {
        this.id = id;
    }
}
