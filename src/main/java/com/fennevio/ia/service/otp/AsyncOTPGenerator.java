package com.fennevio.ia.service.otp;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidChallengeException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.otp.parameters.InputAlgorithmParameters;

/**
 * An asynchronous OTP generator, that is to say an OTP generator that generates responses to challenges.
 */
public interface AsyncOTPGenerator extends OTPGenerator {

	/**
	 * Challenge/response authentication mode.
	 */
	public final static String AUTHMODE_CHALLENGE_RESPONSE = "CHALLENGE_RESPONSE";

	/**
	 * Mutual challenge/response authentication mode, in which both a client response and a server
	 * response are computed (see computeClientResponse() and computeServerResponse()).
	 */
	public final static String AUTHMODE_MUTUAL_CHALLENGE_RESPONSE = "MUTUAL_CHALLENGE_RESPONSE";

	/**
	 * Signature authentication mode (see computeSignature()).
	 */
	public final static String AUTHMODE_SIGNATURE = "SIGNATURE";

	/**
	 * Signature authentication mode with server authentication (see computeSignature() and
	 * computeServerResponse()).
	 */
	public final static String AUTHMODE_SIGNATURE_SERVER_AUTH = "SIGNATURE_SERVER_AUTHENTICATION";

	/**
	 * Returns the response computed from a challenge.
	 * 
	 * @param pin character array containing the pin code associated to current user
	 * @param message character array containing the message to sign
	 * @param parameters algorithm specific parameters (such as sessionID). May be null.
	 * @return character array containing the response
	 * @throws AuthenticationException             If the username is invalid/empty/null, or
	 *                                             password is not entered or empty or incorrect
	 * @throws FingerprintAuthenticationRequiredException When an attempt to retrieve user secret is performed when authentication token is required
	 * @throws FingerprintNotEnrolledException If the device does not have fingerprints enrolled
	 * @throws InternalException                   If application cannot initialize or read the internal secrets
	 * @throws InvalidParameterException           If a parameter is invalid
	 * @throws LostCredentialsException            If the key is permanently invalidated on the device
	 * @throws PasswordExpiredException            If the password used to authenticate user has expired
	 * @throws PasswordRequiredException           If password is not set but required
	 * @throws UnsupportedDeviceException          If the device is not supported
	 */
	public char[] computeResponse(char[] pin, char[] message, InputAlgorithmParameters parameters)
			throws AuthenticationException, FingerprintAuthenticationRequiredException,
			FingerprintNotEnrolledException, InternalException, InvalidParameterException,
			LostCredentialsException, PasswordExpiredException, PasswordRequiredException,
			UnsupportedDeviceException;

	/**
	 * Returns the signature computed from a formatted challenge.
	 *
	 * @param clearPin character array containing the clear PIN code associated with user (if any)
	 * @param pin character array containing the pin code associated to current user
	 * @param challenge formatted challenge
	 * @param parameters algorithm specific parameters (such as sessionID). May be null.
	 *
	 * @return character array containing the signature
	 * @throws AuthenticationException             If the username is invalid/empty/null, or
	 *                                             password is not entered or empty or incorrect
	 * @throws FingerprintAuthenticationRequiredException When an attempt to retrieve user secret is performed when authentication token is required
	 * @throws FingerprintNotEnrolledException If the device does not have fingerprints enrolled
	 * @throws InternalException                   If application cannot initialize or read the internal secret
	 * @throws InvalidParameterException           If a parameter is invalid
	 * @throws LostCredentialsException            If the key is permanently invalidated on the device
	 * @throws PasswordExpiredException            If the password used to authenticate user has expired
	 * @throws PasswordRequiredException           If password is not set but required
	 * @throws UnsupportedDeviceException          If the device is not supported
	 */
	public char[] computeSignature(char[] clearPin, char[] pin, char[] challenge, InputAlgorithmParameters parameters) 
			throws AuthenticationException, FingerprintAuthenticationRequiredException,
			FingerprintNotEnrolledException, InternalException, InvalidParameterException,
			LostCredentialsException, PasswordExpiredException, PasswordRequiredException,
			UnsupportedDeviceException;

	/**
	 * Returns the server response to a challenge.
	 * 
	 * @param clearPin character array containing the clear PIN code associated with user (if any)
	 * @param pin character array containing the pin code associated to current user
	 * @param challenge character array containing the challenge
	 * @param parameters algorithm specific parameters (such as sessionID). May be null.
	 * @return character array containing the response
	 * @throws AuthenticationException             If the username is invalid/empty/null, or
	 *                                             password is not entered or empty or incorrect
	 * @throws FingerprintAuthenticationRequiredException When an attempt to retrieve user secret is performed when authentication token is required
	 * @throws FingerprintNotEnrolledException If the device does not have fingerprints enrolled
	 * @throws InternalException                   If application cannot initialize or read the internal secrets
	 * @throws InvalidParameterException           If a parameter is invalid
	 * @throws LostCredentialsException            If the key is permanently invalidated on the device
	 * @throws PasswordExpiredException            If the password used to authenticate user has expired
	 * @throws PasswordRequiredException           If password is not set but required
	 * @throws UnsupportedDeviceException          If the device is not supported
	 */
	public char[] computeServerResponse(char[] clearPin, char[] pin, char[] challenge, InputAlgorithmParameters parameters)
			throws AuthenticationException, FingerprintAuthenticationRequiredException,
			FingerprintNotEnrolledException, InternalException, InvalidParameterException,
			LostCredentialsException, PasswordExpiredException, PasswordRequiredException,
			UnsupportedDeviceException;

	/**
	 * Returns a formatted challenge built from the given fields.
	 * 
	 * @param serverResponse challenge fields
	 * @return character array containing the formatted challenge
	 * @throws InvalidChallengeException Throws <i>InvalidChallengeException</i> when challenge is not set properly
	 */
	public char[] formatSignatureChallenge(char[][] serverResponse) throws InvalidChallengeException;

	/**
	 * Returns the challenge to sign.
	 * 
	 * @return character array containing the challenge
	 */
	public char[] getChallenge();

	/**
	 * Computes the client response to a challenge.
	 * 
	 * @param clearPin character array containing the clear PIN code associated with user (if any)
	 * @param pin character array containing the pin code associated to current user
	 * @param challenge server challenge
	 * @param parameters algorithm specific parameters (such as sessionID). May be null.
	 * @return character array containing the client response
	 * @throws AuthenticationException             If the username is invalid/empty/null, or
	 *                                             password is not entered or empty or incorrect
	 * @throws FingerprintAuthenticationRequiredException When an attempt to retrieve user secret is performed when authentication token is required
	 * @throws FingerprintNotEnrolledException If the device does not have fingerprints enrolled
	 * @throws InternalException                   If application cannot initialize or read the internal secrets
	 * @throws InvalidParameterException           If a parameter is invalid
	 * @throws LostCredentialsException            If the key is permanently invalidated on the device
	 * @throws PasswordExpiredException            If the password used to authenticate user has expired
	 * @throws PasswordRequiredException           If password is not set but required
	 * @throws UnsupportedDeviceException          If the device is not supported
	 */
	public char[] computeClientResponse(char[] clearPin, char[] pin, char[] challenge, InputAlgorithmParameters parameters)
			throws AuthenticationException, FingerprintAuthenticationRequiredException,
			FingerprintNotEnrolledException, InternalException, InvalidParameterException,
			LostCredentialsException, PasswordExpiredException, PasswordRequiredException,
			UnsupportedDeviceException;
}
