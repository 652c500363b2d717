package com.fennevio.ia.scim.ftress.adapter;

/**
 * 
 * Custom SMS Adapter configuration
 *
 */
public class SmsAdapter extends Adapter {
	/**
	 * Every setting is held as a String exactly as given. Nothing in this class parses, trims or
	 * range-checks a value, so a bad port or flag shows up only where it is used.
	 */
	public SmsAdapter()
	{
		// The gateway schema URN is fixed here, so an SMS adapter always passes this schema to the
		// parent Adapter.
		super("urn:hid:scim:api:idp:2.0:DeliveryGateway:SMS");
	}
	
	private String smppHostName;
	/**
	 * The port is text, not an int, so both "2775" and "abc" are accepted; conversion happens
	 * outside this class.
	 */
	private String smppPort;	
	private String smscSystemId;	
	/**
	 * The password is stored and returned unchanged with no masking, so whatever reads this object
	 * sees it in the form it was set.
	 */
	private String smscServerPwd;
	private String esmeType;
	/**
	 * Type-of-number and numbering-plan values for source and destination are stored as text and
	 * never checked against an allowed set.
	 */
	private String sourceTon;
	private String destTon;
	private String sourceNpi;
	private String destNpi;
	private String esmeSource;
	private String esmeAddress;
	private String attributePhoneNumber;
	private String testPhoneNumber;
	private String smsEncoding;
	/**
	 * Kept as a String rather than a boolean, so "true", "TRUE" or "yes" are all stored unchanged
	 * and are read by the caller.
	 */
	private String useSslConn;
	/**
	 * Both templates may be null; no default text is supplied when unset.
	 */
	private String challengeMsgTmpl;
	private String credentialMsgTmpl;

	/**
	 * Get the SMPP host name.
	 * @return host name
	 */
	public String getSmppHostName() {
		return smppHostName;
	}
	
	/**
	 * Set the SMPP host name.
	 * @param smppHostName host name
	 */
	public void setSmppHostName(String smppHostName) {
		this.smppHostName = smppHostName;
	}
	
	/**
	 * Get the SMPP port.
	 * @return port
	 */
	public String getSmppPort() {
		return smppPort;
	}
	
	/**
	 * Set the SMPP port.
	 * @param smppPort port
	 */
	public void setSmppPort(String smppPort) {
		this.smppPort = smppPort;
	}
	
	/**
	 * Get the SMSC system ID.
	 * @return SMSC system ID
	 */
	public String getSmscSystemId() {
		return smscSystemId;
	}
	
	/**
	 * Set the SMSC system ID.
	 * @param smscSystemId SMSC system ID
	 */
	public void setSmscSystemId(String smscSystemId) {
		this.smscSystemId = smscSystemId;
	}
	
	/**
	 * Get the SMSC server password.
	 * @return SMSC server password
	 */
	public String getSmscServerPwd() {
		return smscServerPwd;
	}
	
	/**
	 * Set the SMSC server password.
	 * @param smscServerPwd SMSC server password
	 */
	public void setSmscServerPwd(String smscServerPwd) {
		this.smscServerPwd = smscServerPwd;
	}

	/**
	 * Get the ESME type.
	 * @return ESME type
	 */
	public String getEsmeType() {
		return esmeType;
	}
	
	/**
	 * Set the ESME type.
	 * @param esmeType ESME type
	 */
	public void setEsmeType(String esmeType) {
		this.esmeType = esmeType;
	}
	
	/**
	 * Get the source as a TON.
	 * @return source TON
	 */
	public String getSourceTon() {
		return sourceTon;
	}

	/**
	 * Set the source as a TON.
	 * @param sourceTon source TON
	 */
	public void setSourceTon(String sourceTon) {
		this.sourceTon = sourceTon;
	}

	/**
	 * Get the source as an NPI.
	 * @return source NPI
	 */
	public String getSourceNpi() {
		return sourceNpi;
	}

	/**
	 * Set the source as an NPI.
	 * @param sourceNpi source NPI
	 */
	public void setSourceNpi(String sourceNpi) {
		this.sourceNpi = sourceNpi;
	}

	/**
	 * Get the ESME source.
	 * @return ESME source
	 */
	public String getEsmeSource() {
		return esmeSource;
	}

	/**
	 * Set the ESME source.
	 * @param esmeSource ESME source
	 */
	public void setEsmeSource(String esmeSource) {
		this.esmeSource = esmeSource;
	}

	/**
	 * Get the destination as a TON.
	 * @return destination TON
	 */
	public String getDestTon() {
		return destTon;
	}

	/**
	 * Set the destination as a TON.
	 * @param destTon destination TON
	 */
	public void setDestTon(String destTon) {
		this.destTon = destTon;
	}

	/**
	 * Get the destination as an NPI.
	 * @return destination NPI
	 */
	public String getDestNpi() {
		return destNpi;
	}

	/**
	 * Set the destination as an NPI.
	 * @param destNpi destination NPI
	 */
	public void setDestNpi(String destNpi) {
		this.destNpi = destNpi;
	}

	/**
	 * Get the ESME address.
	 * @return ESME address
	 */
	public String getEsmeAddress() {
		return esmeAddress;
	}

	/**
	 * Set the ESME address.
	 * @param esmeAddress ESME address
	 */
	public void setEsmeAddress(String esmeAddress) {
		this.esmeAddress = esmeAddress;
	}

	/**
	 * Get the attribute phone number.
	 * @return attribute phone number
	 */
	public String getAttributePhoneNumber() {
		return attributePhoneNumber;
	}

	/**
	 * Set the attribute phone number.
	 * @param attributePhoneNumber attribute phone number
	 */
	public void setAttributePhoneNumber(String attributePhoneNumber) {
		this.attributePhoneNumber = attributePhoneNumber;
	}

	/**
	 * Get the test phone number.
	 * @return test phone number
	 */
	public String getTestPhoneNumber() {
		return testPhoneNumber;
	}

	/**
	 * Set the test phone number.
	 * @param testPhoneNumber test phone number
	 */
	public void setTestPhoneNumber(String testPhoneNumber) {
		this.testPhoneNumber = testPhoneNumber;
	}

	/**
	 * Get the SMS encoding.
	 * @return SMS encoding
	 */
	public String getSmsEncoding() {
		return smsEncoding;
	}

	/**
	 * Set the SMS encoding.
	 * @param smsEncoding SMS encoding
	 */
	public void setSmsEncoding(String smsEncoding) {
		this.smsEncoding = smsEncoding;
	}

	/**
	 * Get the use SSL connection.
	 * @return use SSL connection
	 */
	public String getUseSslConn() {
		return useSslConn;
	}

	/**
	 * Set the use SSL connection.
	 * @param useSslConn use SSL connection
	 */
	public void setUseSslConn(String useSslConn) {
		this.useSslConn = useSslConn;
	}

	/**
	 * Set the challenge message template.
	 * @param challengeMsgTmpl challenge message template
	 */
	public void setChallengeMsgTmpl(String challengeMsgTmpl) {
		this.challengeMsgTmpl = challengeMsgTmpl;
	}
	
	/**
	 * Get the challenge message template.
	 * @return challenge message template
	 */
	public String getChallengeMsgTmpl() {
		return challengeMsgTmpl;
	}

	/**
	 * Get the credentials message template.
	 * @return credentials message template
	 */
	public String getCredentialMsgTmpl() {
		return credentialMsgTmpl;
	}

	/**
	 * Set the credentials message template.
	 * @param credentialMsgTmpl credentials message template
	 */
	public void setCredentialMsgTmpl(String credentialMsgTmpl) {
		this.credentialMsgTmpl = credentialMsgTmpl;
	}
}
