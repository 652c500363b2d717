/*
 * An organization resource under its own schema URN. It holds a type, an initial password, public
 * attributes, and nested delegation and branding objects, with no checks between them.
 */
package com.fennevio.ia.scim.ftress;

import com.fennevio.ia.scim.resources.Resource;

import java.util.List;

public class Organization extends Resource {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:Organization";
    /**
     * The initial password is kept as a plain String and returned unchanged.
     */
    private String initialPassword;
    private OrganizationBranding organizationBranding;
    /**
     * OrganizationDelegation is itself a Resource with its own schema URN, nested inside this one.
     */
    private OrganizationDelegation organizationDelegation;
    /**
     * The list is kept by reference, so later edits to it show up here.
     */
    private List<Attribute> publicAttributes;
    private String type;

    public Organization() {
        super(SCHEMA);
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type2) {
        this.type = type2;
    }

    public String getInitialPassword() {
        return this.initialPassword;
    }

    public void setInitialPassword(String initialPassword2) {
        this.initialPassword = initialPassword2;
    }

    public List<Attribute> getPublicAttributes() {
        return this.publicAttributes;
    }

    public void setPublicAttributes(List<Attribute> publicAttributes2) {
        this.publicAttributes = publicAttributes2;
    }

    public OrganizationDelegation getOrganizationDelegation() {
        return this.organizationDelegation;
    }

    public void setOrganizationDelegation(OrganizationDelegation organizationDelegation2) {
        this.organizationDelegation = organizationDelegation2;
    }

    public OrganizationBranding getOrganizationBranding() {
        return this.organizationBranding;
    }

    public void setOrganizationBranding(OrganizationBranding organizationBranding2) {
        this.organizationBranding = organizationBranding2;
    }
}
