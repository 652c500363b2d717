/*
 * Models an audit record resource, passing its schema URN to the Resource superclass, and declares
 * Bean Validation rules for its data. Fields marked @Null must stay unset for validation to pass,
 * severity, result, service and action are required, and service, action and error are checked
 * recursively through @Valid.
 */
package com.fennevio.ia.scim.ftress.audit;

import com.fennevio.ia.scim.resources.Resource;

import java.util.HashMap;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * 
 * Custom Audit Record interface contract
 *
 */
public class AuditRecord extends Resource {
	@Null
	private String tenantId;
	
	@Pattern( regexp = "^([a-zA-Z0-9\\-]+)$" )
	@Size(max = 100)
	private String correlationId;
	
	@Null
	private SubjectId actingUserId;
	
	@Size(max = 1000)
	private String message;
	
	/**
	 * Must be exactly one of the four words, matched case-sensitively, so "warning" fails.
	 */
	@NotNull
	@Pattern( regexp = "^(Information|Warning|Error|Alert)$" )
	private String severity;
	
	private SubjectId targetUserId;
	
	@Valid
	@NotNull
	private Service service;
	
	@NotNull
	@Pattern( regexp = "^(PENDING|SUCCESS|FAILURE)$" )	
	private String result;
	
	/**
	 * Optional, but when present its message must be non-null and at most 1000 characters.
	 */
	@Valid
	private Error error;
	
	private HashMap<String, Object> returnValue;
	
	@Valid
	@NotNull
	private Action action;
	
	@Null
	private String created;	
	
	@Null
	private String integrityStatus;
	
	@Null
	private String host;
	
	public AuditRecord()
    {
        super(SCHEMA);
    }
    
    public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:AuditRecord";

	/**
	 * The accessors use an underscore form while the field is returnValue, so bean-property
	 * mapping sees a property named return_value.
	 */
	public HashMap<String, Object> getReturn_value() {
		return returnValue;
	}

	public void setReturn_value(HashMap<String, Object> returnValue) {
		this.returnValue = returnValue;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public Service getService() {
		return service;
	}

	public void setService(Service service) {
		this.service = service;
	}

	public SubjectId getActingUserId() {
		return actingUserId;
	}

	public void setActingUserId(SubjectId actingUserId) {
		this.actingUserId = actingUserId;
	}

	public SubjectId getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(SubjectId targetUserId) {
		this.targetUserId = targetUserId;
	}

	public String getCorrelationId() {
		return correlationId;
	}

	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
	
	public Error getError() {
		return error;
	}

	public void setError(Error error) {
		this.error = error;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}
	
	public String getIntegrityStatus() {
		return integrityStatus;
	}

	public void setIntegrityStatus(String integrityStatus) {
		this.integrityStatus = integrityStatus;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
}
