/*
 * A bulk user-import request under its own schema URN, made of a list of users plus references to
 * a group and an authenticator policy.
 */
package com.fennevio.ia.scim.ftress;

import com.fennevio.ia.scim.resources.Resource;
import com.fennevio.ia.scim.resources.ResourceReference;

import java.util.List;

public class ImportUserRequest extends Resource {
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:user:ImportRequest";
    private ResourceReference authenticatorPolicy;
    private ResourceReference group;
    /**
     * The users are held as a list reference, so later edits to the passed list show up here.
     */
    private List<User> users;

    public ImportUserRequest() {
        super(SCHEMA);
    }

    public List<User> getUsers() {
        return this.users;
    }

    public void setUsers(List<User> users2) {
        this.users = users2;
    }

    public ResourceReference getGroup() {
        return this.group;
    }

    public void setGroup(ResourceReference group2) {
        this.group = group2;
    }

    public ResourceReference getAuthenticatorPolicy() {
        return this.authenticatorPolicy;
    }

    public void setAuthenticatorPolicy(ResourceReference authenticatorPolicy2) {
        this.authenticatorPolicy = authenticatorPolicy2;
    }
}
