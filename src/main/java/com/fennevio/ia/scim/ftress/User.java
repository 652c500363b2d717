package com.fennevio.ia.scim.ftress;

import com.fennevio.ia.scim.resources.Resource;

/**
 * SCIM core user resource, as listed in an import request.
 */
public class User extends Resource {
    public static final String SCHEMA = "urn:ietf:params:scim:schemas:core:2.0:User";

    public User() {
        super(SCHEMA);
    }
}
