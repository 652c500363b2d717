package com.fennevio.ia.scim.ftress.policyV2;

/**
 * SCIM Username policy object.
 *
 */
public class UsernamePolicy extends Policy {
}
