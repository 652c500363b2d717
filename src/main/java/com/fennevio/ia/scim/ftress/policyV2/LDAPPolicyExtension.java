package com.fennevio.ia.scim.ftress.policyV2;

/**
 * This object is used for LDAP authenticator policies
 * 
 */

public class LDAPPolicyExtension {
    /**
     * Has no fields and carries only its schema URN. AuthenticatorPolicy.addLdapSchema can add
     * that URN without any instance.
     */
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:policy:authenticator:LDAP";
    
    public LDAPPolicyExtension() {
    }
}
