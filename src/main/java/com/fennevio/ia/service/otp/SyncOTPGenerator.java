package com.fennevio.ia.service.otp;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;

/**
 * A synchronous OTP generator, that is to say an OTP generator which can be
 * used to generate OTP codes at user request.
 **/
public interface SyncOTPGenerator extends OTPGenerator {
	/**
	 * Returns an OTP for the current user.
	 * 
	 * @param password user password
	 * @return character array containing the returned OTP
	 * @throws AuthenticationException          If the username is invalid/empty/null
	 * @throws FingerprintAuthenticationRequiredException When an authentication token is required
	 * @throws InternalException                If application failed to initialize or
	 *                                          load the internal storage
	 * @throws PasswordExpiredException         If the password used to try to get
	 *                                          access to secrets has expired
	 * @throws PasswordRequiredException        If password is not set but required
	 */
	public char[] getOTP(char[] password) throws AuthenticationException, FingerprintAuthenticationRequiredException,
			InternalException, PasswordExpiredException, PasswordRequiredException;

}
