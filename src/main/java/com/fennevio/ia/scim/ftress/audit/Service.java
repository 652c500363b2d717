/*
 * Identifies the service that produced an audit record, with constraints on the name, version and
 * host text.
 */
package com.fennevio.ia.scim.ftress.audit;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * 
 * Custom Audit Service interface contract
 *
 */
public class Service {
	private String id;
	
	@NotNull
	@Size(min = 1, max = 100)
	private String name;
	
	@Pattern( regexp = "^([a-zA-Z0-9\\.\\-_,:]+)$" )
	@Size(max = 100)
	private String version;
	
	/**
	 * Same as version but without commas or colons, and up to 1000 characters.
	 */
	@Pattern( regexp = "^([a-zA-Z0-9\\.\\-_]+)$" )
	@Size(max = 1000)
	private String host;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
}
