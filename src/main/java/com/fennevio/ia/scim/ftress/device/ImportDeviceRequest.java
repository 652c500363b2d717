package com.fennevio.ia.scim.ftress.device;

import com.fennevio.ia.scim.resources.ResourceReference;

/**
 * This class stores the parameters of a device import,
 * with getter/setter methods for each attribute.
 * It does not extend/implement anything.
 *
 */
public class ImportDeviceRequest {
	
	/**
	 * Only declared: this class is not a Resource, so no schema list is built from this constant.
	 */
	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:ImportDeviceRequest";

	private String adapter;
	private String encryptionKey;
	/**
	 * Held as a String and not parsed or range-checked in this class.
	 */
	private String resyncWindow;
	private String status;
	private String payload;
	/**
	 * Defaults to false, so a request that never calls setAsync stays synchronous.
	 */
	private boolean async = false;
	private String correlationId;
	
	/**
	 * The array is kept by reference, not copied; changes to it after setMapping show through
	 * getMapping.
	 */
	private ImportDeviceMapping[] mapping;
	
	private ImportDeviceBinding binding;
	
	/**
	 * Dates are plain Strings; no format or ordering between start and end is enforced here.
	 */
	private String startDate;
	private String endDate;
	
	private ResourceReference owner;
	private ResourceReference policy;
	
	public ImportDeviceRequest() {
	}

	/**
	 * @return the adapter
	 */
	public String getAdapter() {
		return this.adapter;
	}

	/**
	 * @param adapter the adapter to set
	 */
	public void setAdapter(String adapter) {
		this.adapter = adapter;
	}

	/**
	 * @return the encryptionKey
	 */
	public String getEncryptionKey() {
		return this.encryptionKey;
	}

	/**
	 * @param encryptionKey the encryptionKey to set
	 */
	public void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}
	
	/**
	 * @return the resyncWindow
	 */
	public String getResyncWindow() {
		return this.resyncWindow;
	}

	/**
	 * @param resyncWindow the resyncWindow to set
	 */
	public void setResyncWindow(String resyncWindow) {
		this.resyncWindow = resyncWindow;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the payload
	 */
	public String getPayload() {
		return this.payload;
	}

	/**
	 * @param payload the payload to set
	 */
	public void setPayload(String payload) {
		this.payload = payload;
	}
	
	public boolean isAsync() {
		return async;
	}
	
	public void setAsync(boolean async) {
		this.async = async;
	}
	
	public String getCorrelationId() {
		return correlationId;
	}
	
	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}

	/**
	 * @return the mapping
	 */
	public ImportDeviceMapping[] getMapping() {
		return this.mapping;
	}

	/**
	 * @param mapping the mapping to set
	 */
	public void setMapping(ImportDeviceMapping[] mapping) {
		this.mapping = mapping;
	}

	/**
	 * @return the binding
	 */
	public ImportDeviceBinding getBinding() {
		return this.binding;
	}

	/**
	 * @param binding the binding to set
	 */
	public void setBinding(ImportDeviceBinding binding) {
		this.binding = binding;
	}

	/**
	 * @return the startDate
	 */
	public String getStartDate() {
		return this.startDate;
	}

	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the endDate
	 */
	public String getEndDate() {
		return this.endDate;
	}

	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the owner
	 */
	public ResourceReference getOwner() {
		return this.owner;
	}

	/**
	 * @param owner the owner to set
	 */
	public void setOwner(ResourceReference owner) {
		this.owner = owner;
	}

	/**
	 * @return the policy
	 */
	public ResourceReference getPolicy() {
		return this.policy;
	}

	/**
	 * @param policy the policy to set
	 */
	public void setPolicy(ResourceReference policy) {
		this.policy = policy;
	}
}
