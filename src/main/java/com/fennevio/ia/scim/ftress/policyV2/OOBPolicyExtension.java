/*
 * Holds the out-of-band part of an authenticator policy, which is only the accepted credential
 * policies. AuthenticatorPolicy.setOobPolicyExtension pairs it with SCHEMA.
 */
package com.fennevio.ia.scim.ftress.policyV2;

/**
 * This object is used for Out-of-band Policies
 * 
 */

public class OOBPolicyExtension {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:authenticator:OOB";
    private String[] validCredentialPolicies;
    
    public OOBPolicyExtension() {
    }
 
    public String[] getValidCredentialPolicies() {
        return this.validCredentialPolicies;
    }

    public void setValidCredentialPolicies(String[] validCredentialPolicies) {
        this.validCredentialPolicies = validCredentialPolicies;
    }
}
