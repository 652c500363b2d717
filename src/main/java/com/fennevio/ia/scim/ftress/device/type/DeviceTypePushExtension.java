/*
 * Plain bean holding the push device type settings under the Push schema URN: code and challenge
 * lengths, customisation file data, TLS certificate, validation URL, provisioning protocol,
 * container profiles and key protection policy. Each getter returns its field as stored, and each
 * setter overwrites it without checks. Any value, including null, therefore passes through
 * unchanged, and this class enforces no rule between fields.
 */
package com.fennevio.ia.scim.ftress.device.type;

import com.fennevio.ia.scim.ftress.device.type.push.ContainerProfile;
import com.fennevio.ia.scim.ftress.device.type.push.KeysProtectionPolicy;
import com.fennevio.ia.scim.ftress.device.type.push.ProvisioningProtocol;

public class DeviceTypePushExtension {

	/**
	 * Same string as the URN of DeviceTypeFormFactor.Push, so this extension's schema and the push
	 * form factor share one identifier.
	 */
	public static final String SCHEMA = "urn:hid:scim:api:idp:2.0:device:type:Push";

	/**
	 * Kept as a String rather than a number, so no numeric range is enforced here and parsing is
	 * left to whoever reads it.
	 */
	private String maxDevicesPerUser;

	private String custoFileName;

	private String protectionPolicyType;

	private String custoFileAsBase64;

	private String deviceFormFactor;

	private String supportedAuthenticationMethod;

	/**
	 * These lengths are boxed Integers, so they can be null when unset. Unboxing one into an int
	 * without a null check throws NullPointerException.
	 */
	private Integer syncAuthenticationCodeLength;

	private Integer asyncAuthenticationCodeLength;

	private Integer challengeLength;

	private String urlOperationValidation;

	private String serverTLSCertificate;

	private ProvisioningProtocol provisioningProtocol;

	/**
	 * The array is stored and returned by reference, so a caller that changes its elements changes
	 * what this object holds.
	 */
	private ContainerProfile[] containerProfiles;

	private String policyRule;

	private KeysProtectionPolicy keysProtectionPolicy;

	private String custoFile;

	private String appid;

	private String transactionHistory;

	public String getMaxDevicesPerUser() {
		return maxDevicesPerUser;
	}

	public void setMaxDevicesPerUser(String maxDevicesPerUser) {
		this.maxDevicesPerUser = maxDevicesPerUser;
	}

	public String getCustoFileName() {
		return custoFileName;
	}

	public void setCustoFileName(String custoFileName) {
		this.custoFileName = custoFileName;
	}

	public String getProtectionPolicyType() {
		return protectionPolicyType;
	}

	public void setProtectionPolicyType(String protectionPolicyType) {
		this.protectionPolicyType = protectionPolicyType;
	}

	public String getCustoFileAsBase64() {
		return custoFileAsBase64;
	}

	public void setCustoFileAsBase64(String custoFileAsBase64) {
		this.custoFileAsBase64 = custoFileAsBase64;
	}

	public String getDeviceFormFactor() {
		return deviceFormFactor;
	}

	public void setDeviceFormFactor(String deviceFormFactor) {
		this.deviceFormFactor = deviceFormFactor;
	}

	public String getSupportedAuthenticationMethod() {
		return supportedAuthenticationMethod;
	}

	public void setSupportedAuthenticationMethod(String supportedAuthenticationMethod) {
		this.supportedAuthenticationMethod = supportedAuthenticationMethod;
	}

	public Integer getSyncAuthenticationCodeLength() {
		return syncAuthenticationCodeLength;
	}

	public void setSyncAuthenticationCodeLength(Integer synchAuthenticationCodeLength) {
		this.syncAuthenticationCodeLength = synchAuthenticationCodeLength;
	}

	public Integer getAsyncAuthenticationCodeLength() {
		return asyncAuthenticationCodeLength;
	}

	public void setAsyncAuthenticationCodeLength(Integer asyncAuthenticationCodeLength) {
		this.asyncAuthenticationCodeLength = asyncAuthenticationCodeLength;
	}

	public Integer getChallengeLength() {
		return challengeLength;
	}

	public void setChallengeLength(Integer challengeLength) {
		this.challengeLength = challengeLength;
	}

	public String getUrlOperationValidation() {
		return urlOperationValidation;
	}

	public void setUrlOperationValidation(String urlOperationValidation) {
		this.urlOperationValidation = urlOperationValidation;
	}

	public String getServerTLSCertificate() {
		return serverTLSCertificate;
	}

	public void setServerTLSCertificate(String serverTLSCertificate) {
		this.serverTLSCertificate = serverTLSCertificate;
	}

	public ProvisioningProtocol getProvisioningProtocol() {
		return provisioningProtocol;
	}

	public void setProvisioningProtocol(ProvisioningProtocol provisioningProtocol) {
		this.provisioningProtocol = provisioningProtocol;
	}

	/**
	 * The accessors are named in the singular, so JavaBeans-style introspection sees the property
	 * as containerProfile even though the field is containerProfiles.
	 */
	public ContainerProfile[] getContainerProfile() {
		return containerProfiles;
	}

	/**
	 * Keeps the caller's array itself; a later change the caller makes to it shows up through
	 * getContainerProfile.
	 */
	public void setContainerProfile(ContainerProfile[] containerProfiles) {
		this.containerProfiles = containerProfiles;
	}

	public String getPolicyRule() {
		return policyRule;
	}

	public void setPolicyRule(String policyRule) {
		this.policyRule = policyRule;
	}

	public KeysProtectionPolicy getKeysProtectionPolicy() {
		return keysProtectionPolicy;
	}

	public void setKeysProtectionPolicy(KeysProtectionPolicy keysProtectionPolicy) {
		this.keysProtectionPolicy = keysProtectionPolicy;
	}

	public String getCustoFile() {
		return custoFile;
	}

	public void setCustoFile(String custoFile) {
		this.custoFile = custoFile;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getTransactionHistory() {
		return transactionHistory;
	}

	public void setTransactionHistory(String transactionHistory) {
		this.transactionHistory = transactionHistory;
	}

}
