/*
 * A credential resource under its own schema URN. It carries the secret, type, status, usage
 * count, owner and attributes through plain accessors that do no validation.
 */
package com.fennevio.ia.scim.ftress;

import com.fennevio.ia.scim.resources.Resource;
import com.fennevio.ia.scim.resources.ResourceReference;

import java.util.List;

public class Credential extends Resource {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:Credential";
    private List<Attribute> attributes;
    /**
     * The owner is held as a ResourceReference, not as an embedded resource.
     */
    private ResourceReference owner;
    /**
     * The secret is held as a plain String and the getter returns it unchanged.
     */
    private String secret;
    private Status status;
    /**
     * The usage count is stored as a String, not a number, so callers must parse it before doing
     * arithmetic.
     */
    private String totalUsed;
    private String type;

    public Credential() {
        super(SCHEMA);
    }

    public String getSecret() {
        return this.secret;
    }

    public void setSecret(String secret2) {
        this.secret = secret2;
    }

    public String getTotalUsed() {
        return this.totalUsed;
    }

    public void setTotalUsed(String totalUsed2) {
        this.totalUsed = totalUsed2;
    }

    public List<Attribute> getAttributes() {
        return this.attributes;
    }

    public void setAttributes(List<Attribute> attributes2) {
        this.attributes = attributes2;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type2) {
        this.type = type2;
    }

    public Status getStatus() {
        return this.status;
    }

    public void setStatus(Status status2) {
        this.status = status2;
    }

    public ResourceReference getOwner() {
        return this.owner;
    }

    public void setOwner(ResourceReference owner2) {
        this.owner = owner2;
    }
}
