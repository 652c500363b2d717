/*
 * Exposes a biometric-backed password policy by handing almost every operation to cachedStore,
 * cast to the internal BioPasswordPolicy type. That store holds the prompt host, callback and
 * prompt info, the authenticator class and the stored password. Password checks reuse the parent's
 * verifyPassword, either with the caller's password or, when none is given, with the password read
 * back from the store. The password and bio-state methods turn the store's internal exceptions
 * into service-layer exception types, then pass every throwable out through rethrow. Password
 * changes are serialized through one static lock.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.InvalidPasswordException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState;
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.LockPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;


public class BioPasswordPolicyImpl extends PasswordPolicyImpl implements BioPasswordPolicy {

	/**
	 * Static, so one monitor serializes changePassword across every instance of this class, not
	 * per policy.
	 */
	private static Object lock = new Object();
	private static final AppLogger logger = AppLoggers.getLogger(BioPasswordPolicyImpl.class);

	/**
	 * Replaced in the constructor; changePassword passes it to ParameterValidator for the
	 * identifier and password checks.
	 */
	private InputValidator helper = null; 

	/**
	 * cachedStore is the store's own bio-password policy, set in the constructor, and every cast in this class
	 * depends on that.
	 */
	@Override
	public void setBiometricPrompt(final FragmentActivity fragmentActivity, final BiometricPrompt.AuthenticationCallback biometricPromptAuthenticationCallback, final BiometricPrompt.PromptInfo biometricPromptInfo) {

		((com.fennevio.ia.internal.BioPasswordPolicy)cachedStore).setCallbacks(fragmentActivity, biometricPromptAuthenticationCallback, biometricPromptInfo);
	}

	/**
	 * Same as the activity variant but for a prompt hosted by a Fragment; both write into the
	 * store fields that resetBiometricPrompt clears.
	 */
	@Override
	public void setBiometricPrompt(final Fragment fragment, final BiometricPrompt.AuthenticationCallback biometricPromptAuthenticationCallback, final BiometricPrompt.PromptInfo biometricPromptInfo) {

		((com.fennevio.ia.internal.BioPasswordPolicy)cachedStore).setCallbacks(fragment, biometricPromptAuthenticationCallback, biometricPromptInfo);		
	}	

	/**
	* {@inheritDoc}
	*/
	@Override
	public Object getAuthenticationCallback() {

		// Returns the callback last stored by setBiometricPrompt, or null once
		// resetBiometricPrompt has run.
		return ((com.fennevio.ia.internal.BioPasswordPolicy)cachedStore).authenticationCallback;
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	public int getAuthorizedAuthenticator() {

		// Only a stored value of exactly 2 selects the weak set; any other value, such as 0, 1 or
		// 3, falls through to the strong one.
		final long authorizedFlags = ((com.fennevio.ia.internal.BioPasswordPolicy)cachedStore).bioClassValue;

		// 255 is BiometricManager.Authenticators.BIOMETRIC_WEAK, 15 is BIOMETRIC_STRONG
		return	((authorizedFlags == 2L) ? 255 : 15);
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	public void resetBiometricPrompt() {

		// Clears the prompt host, prompt info and callback held by the store, so a later prompt
		// needs a fresh setBiometricPrompt call; the authenticator class and stored password are
		// left as they are.
		final com.fennevio.ia.internal.BioPasswordPolicy transform = (com.fennevio.ia.internal.BioPasswordPolicy)cachedStore;
		transform.promptInfo           = null;
		transform.activity             = null;
		transform.fragment             = null;
		transform.authenticationCallback = null;				
	}

	@Override
	public void verifyPassword(char[] password) {

		try {
			// An empty password takes the biometric route: the password kept in the store is
			// fetched and checked by the parent class instead.
			if (getKeyFramePosition.isEmptyValue((Object) password)) {
				try {
					super.verifyPassword(((com.fennevio.ia.internal.BioPasswordPolicy)cachedStore).getBioPassword());
				} catch (com.fennevio.ia.internal.InternalException ex) {

					throw new InternalException();
				} catch (AuthenticationException ex) {

					// A failed check of the stored password is reported as needing fingerprint
					// authentication rather than as a wrong password.
					throw new FingerprintAuthenticationRequiredException();
				} catch (UnsupportedDeviceException ex) {

					throw new UnsupportedDeviceException(ex.getMessage());
				} catch (KeyCache ex) {

					// KeyCache is caught as an exception type from the store and surfaces as
					// FingerprintNotEnrolledException with its message.
					throw new FingerprintNotEnrolledException(ex.getMessage());
				} catch (PolicyException ex) {

					throw new PasswordRequiredException();
				}
			}
			else {
				// A non-empty password takes the parent's ordinary verification unchanged.
				super.verifyPassword(password);
			}
		} catch (Throwable undeclared) {
			// Every throwable, translated or not, leaves unchanged through rethrow, so checked
			// types can escape this method without being declared.
			throw rethrow(undeclared);
		}
	}

	@Override
	public boolean changePassword(char[] oldPassword, char[] newPassword) {

		try {
			if(logger.isDebugEnabled())
				getId();

			try {

				// Validation runs before the lock is taken, so bad input fails without waiting on
				// other threads; both passwords are checked against the DEFAULT character set with
				// bounds 1 and 128.
				ParameterValidator.checkIdentifier(helper, getId());
				ParameterValidator.validateValue(helper, "OldPassword", oldPassword, AllowedCharacters.DEFAULT, 1, 128, false);
				ParameterValidator.validateValue(helper, "NewPassword", newPassword, AllowedCharacters.DEFAULT, 1, 128, false);

			} catch (MissingParameterException ex) {

				// A missing value is reported against a parameter named password with a null
				// value, whichever of the three checks raised it.
				throw new InvalidParameterException(new Parameter("password",null),ex.getMessage());	
			} catch (InvalidParameterException ex) {

				throw new InvalidParameterException(ex.getParameter(), ex.getMessage());
			}

			boolean bret = false;

			// Concurrent changePassword calls on any instance of this class run one at a time
			// here.
			synchronized (lock) {
				try {

					bret = ((com.fennevio.ia.internal.BioPasswordPolicy)cachedStore).changePassword(oldPassword, newPassword);
				} catch (com.fennevio.ia.internal.InternalException ex) {

					throw new InternalException(ex.getMessage());
				} catch (InvalidParameterException ex) {

					throw new InvalidParameterException(ex.getParameter(),ex.getMessage());
				} catch (PasswordPolicyException ex) {

					// PasswordPolicyException from the store surfaces as InvalidPasswordException.
					throw new InvalidPasswordException(ex.getMessage());
				} catch (AuthenticationException ex) {

					// Rebuilt with the remaining try count, so callers can still see how many
					// attempts are left.
					throw new AuthenticationException(ex.getMessage(), ex.getRemainingTries());
				} catch (NumberFormatException ex) {

					// NumberFormatException and PolicyException from the store both surface as
					// InternalException carrying the original message.
					throw new InternalException(ex.getMessage());
				} catch (PolicyException ex) {
					
					throw new InternalException(ex.getMessage());
				} 

			}

			// Every failure leaves by exception, so false comes only from the store's own result.
			return bret;

		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public void enableBioAuthentication(char[] deviceAuthenticationPassword) {

		try {
			// The store keeps the device password through storePassword; a later verifyPassword
			// with an empty password asks the store for getBioPassword.
			try {
				((com.fennevio.ia.internal.BioPasswordPolicy)cachedStore).storePassword(deviceAuthenticationPassword);
			} catch (com.fennevio.ia.internal.InternalException ex) {

				throw new InternalException(ex.getMessage());
			} catch (KeyCache ex) {

				throw new FingerprintNotEnrolledException(ex.getMessage());
			} catch (AuthenticationException ex) {

				throw new AuthenticationException(ex.getMessage(), ex.getRemainingTries());
			} 
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public void disableBioAuthentication() {

		try {
			// Turns bio authentication off by passing null to storePassword, with the same
			// exception mapping as enableBioAuthentication.
			try {
				((com.fennevio.ia.internal.BioPasswordPolicy)cachedStore).storePassword(null);
			} catch (com.fennevio.ia.internal.InternalException ex) {

				throw new InternalException(ex.getMessage());
			} catch (KeyCache ex) {

				throw new FingerprintNotEnrolledException(ex.getMessage());
			} catch (AuthenticationException ex) {

				throw new AuthenticationException(ex.getMessage(), ex.getRemainingTries());
			} 
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public BioAuthenticationState getBioAuthenticationState() {

		try {
			final com.fennevio.ia.internal.BioPasswordPolicy.PolicyState e = ((com.fennevio.ia.internal.BioPasswordPolicy)cachedStore).getPolicyState();
			// Four internal states map one-to-one by name; any other state, including null, is
			// reported as NOT_ENABLED.
			return (e == com.fennevio.ia.internal.BioPasswordPolicy.PolicyState.ENABLED) ? BioAuthenticationState.ENABLED :
							   (e == com.fennevio.ia.internal.BioPasswordPolicy.PolicyState.NOT_CAPABLE) ? BioAuthenticationState.NOT_CAPABLE:
							   (e == com.fennevio.ia.internal.BioPasswordPolicy.PolicyState.NOT_ENROLLED) ? BioAuthenticationState.NOT_ENROLLED:
							   (e == com.fennevio.ia.internal.BioPasswordPolicy.PolicyState.INVALID_KEY) ? BioAuthenticationState.INVALID_KEY :
							   BioAuthenticationState.NOT_ENABLED;

		} catch (com.fennevio.ia.internal.InternalException ex) {   			

			// Wrapped first, so the caller gets the service InternalException rather than the
			// internal one.
			throw rethrow(new InternalException(ex.getMessage()));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public BioPasswordPolicyImpl(Context context, String policyId, ProtectionPolicyId protectionPolicyId, LockPolicy lockPolicy, int lockPeriod, int passwordReuseFlags, int passwordReuseCount, int passwordAge, int passwordMaxAge, int passwordMinLength, int passwordMaxLength, int passwordMinNLCount, int passwordMinLCCount, int passwordMinNCount, int passwordMinSCount, int passwordMaxSequence, int passwordMaxConsecutiveCount, int passwordRetryLimit, long passwordGraceTime, int keyStrengthLevel, boolean passwordRandom, int keyCacheTimeout, boolean validCachePolicy, com.fennevio.ia.internal.BioPasswordPolicy transform) {
		super(context, policyId, protectionPolicyId, lockPolicy, lockPeriod, passwordReuseFlags, passwordReuseCount, passwordAge, passwordMaxAge, passwordMinLength, passwordMaxLength, passwordMinNLCount, passwordMinLCCount, passwordMinNCount, passwordMinSCount, passwordMaxSequence, passwordMaxConsecutiveCount, passwordRetryLimit, passwordGraceTime, keyStrengthLevel, passwordRandom, keyCacheTimeout, validCachePolicy);
		// Marks this policy as the BIOPASSWORD type by name.
		type = ProtectionPolicy.PolicyType.BIOPASSWORD.name();

		helper = new InputValidator();
		// The casts of cachedStore throughout this class rely on this assignment.
		cachedStore = transform;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
		// return is never reached but lets callers write throw rethrow(...) to end a path.
		throw (T) thrown;
	}
}
