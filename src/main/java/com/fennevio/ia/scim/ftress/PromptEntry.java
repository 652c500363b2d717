package com.fennevio.ia.scim.ftress;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A security-question prompt of an authenticator or policy. The app reads none of its fields, so they are skipped on
 * reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromptEntry {
}
