package com.fennevio.ia.scim.ftress;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A user attribute type listed on a group. The app reads none of its fields, so they are skipped on
 * reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAttributeType {
}
