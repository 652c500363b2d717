/*
 * Base for repository resources: it adds a name and a type to Resource and passes the schema URN
 * that each subclass supplies on to the Resource constructor.
 */
package com.fennevio.ia.scim.ftress.ldap;

import com.fennevio.ia.scim.resources.Resource;

public class Datasource extends Resource {

	private String name;
	private String type;
	
	public Datasource(String schema) {
		super(schema);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
