/*
 * Base for protection policies whose identity is the policy id's string. equals compares the id
 * strings and hashCode parses that same string as an integer, so ids are expected to be numeric.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.protectionpolicy.LockPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;

/**
 * A base class for all IA ProtectionPolicy's.
 */
public abstract class BaseProtectionPolicy implements ProtectionPolicy
{
    /**
     * @return the policy id parsed as an integer
     */
    @Override
    public int hashCode() {
        // Integer.valueOf throws NumberFormatException for a non-numeric id; an id of "42" hashes
        // to 42.
        return Integer.valueOf(getId().getId());
    }

    /**
     * Protected and non-final, so subclasses may reassign it, unlike id and lockPolicy.
     */
    protected String type;

    private final LockPolicy lockPolicy;

    private final ProtectionPolicyId id;

    @Override
    public String getType(){
        return type;
    }

    @Override
    public LockPolicy getLockPolicy(){
        return lockPolicy;
    }

    @Override
    public ProtectionPolicyId getId(){
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument also fails this check, so equals(null) returns false.
        if (!(obj instanceof BaseProtectionPolicy)) {
            return false;
        }
        final BaseProtectionPolicy oo = (BaseProtectionPolicy) obj;

        // Type and lock policy are ignored, so policies of different types with the same id are
        // equal.
        return getId().getId().equals(oo.getId().getId());
    }

    public BaseProtectionPolicy(final ProtectionPolicyId id, final String type, final LockPolicy lockPolicy)
    {
        this.id = id;
        this.type = type;
        this.lockPolicy = lockPolicy;
    }
}
