/*
 * A ResourceReference typed as the provisioning agent of a ScimFedDatasource; both constructors
 * only delegate to ResourceReference.
 */
package com.fennevio.ia.scim.ftress.ldap;

import com.fennevio.ia.scim.resources.ResourceReference;

public class ScimProvisioningAgent extends ResourceReference {

	public ScimProvisioningAgent() {
		super();
	}

	public ScimProvisioningAgent(String id) {
		super(id);
	}
	
}
