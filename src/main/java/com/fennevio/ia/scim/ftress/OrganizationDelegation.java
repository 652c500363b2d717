/*
 * A delegation resource under its own schema URN, holding delegated role names and raw idProof
 * bytes.
 */
package com.fennevio.ia.scim.ftress;

import com.fennevio.ia.scim.resources.Resource;

public class OrganizationDelegation extends Resource {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:OrganizationDelegation";
    private String[] delegatedRoles;
    private byte[] idProof;

    public OrganizationDelegation() {
        super(SCHEMA);
    }

    /**
     * Both arrays are stored and returned as they are, so a caller's edits to them reach this
     * object.
     */
    public byte[] getIdProof() {
        return this.idProof;
    }

    public void setIdProof(byte[] idProof2) {
        this.idProof = idProof2;
    }

    public String[] getDelegatedRoles() {
        return this.delegatedRoles;
    }

    public void setDelegatedRoles(String[] delegatedRoles2) {
        this.delegatedRoles = delegatedRoles2;
    }
}
