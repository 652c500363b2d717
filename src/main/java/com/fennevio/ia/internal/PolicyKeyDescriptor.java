/*
 * Named descriptor that also carries a key and a protection policy id. Both are set in the
 * constructor, while the name and values go up to NamedDescriptor.
 */
package com.fennevio.ia.internal;

public abstract class PolicyKeyDescriptor extends NamedDescriptor {
    public Key key;
    public ProtectionPolicyId policyId;

    public final Key getKey() {
        return this.key;
    }

    public final ProtectionPolicyId getPolicyId() {
        return this.policyId;
    }

    /**
     * Accepts any input by default; subclasses can override it to check the characters.
     */
    public boolean isValid(char[] cArr) {
        return true;
    }

    public PolicyKeyDescriptor(ProtectionPolicyId protectionPolicyId, String str, DescriptorValue[] valuesArr, Key key2) {
        super(str, valuesArr);
        this.policyId = protectionPolicyId;
        this.key = key2;
    }

    /**
     * Identifier built from a long, stored as its decimal text with the tag POLICY; toString
     * prints ProtectionPolicyId followed by the inherited value.
     */
    public static final class ProtectionPolicyId extends TypedIdentifier {
        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ProtectionPolicyId ");
            sb.append(this.value);
            return sb.toString();
        }

        public ProtectionPolicyId(long j) {
            super(Long.toString(j), "POLICY");
        }
    }
}
