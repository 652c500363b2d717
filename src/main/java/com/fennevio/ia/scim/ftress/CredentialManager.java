/*
 * A resource manager typed to Credential that adds no methods of its own beyond
 * BaseResourceManager.
 */
package com.fennevio.ia.scim.ftress;

import com.fennevio.ia.internal.BaseResourceManager;

public interface CredentialManager extends BaseResourceManager<Credential> {
}
