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
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordNotYetUpdatableException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState;
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.LockPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;

import java.util.Date;

public class BioPasswordPolicyImpl extends PasswordPolicyImpl implements BioPasswordPolicy {

	/**
	 * This lock is static, so it serializes changePassword across every instance, not just within
	 * one policy.
	 */
	private static Object lock = new Object();
	private static final AppLogger logger = AppLoggers.getLogger(BioPasswordPolicyImpl.class);

	private Validator helper = null; 

	/**
	 * promptHolder is a BioPromptManager set in the constructor, and every cast in this class
	 * depends on that.
	 */
	@Override
	public void setBiometricPrompt(final FragmentActivity fragmentActivity, final BiometricPrompt.AuthenticationCallback biometricPromptAuthenticationCallback, final BiometricPrompt.PromptInfo biometricPromptInfo) {

		((BioPromptManager)promptHolder).setPrompt(fragmentActivity, biometricPromptAuthenticationCallback, biometricPromptInfo);
	}

	@Override
	public void setBiometricPrompt(final Fragment fragment, final BiometricPrompt.AuthenticationCallback biometricPromptAuthenticationCallback, final BiometricPrompt.PromptInfo biometricPromptInfo) {

		((BioPromptManager)promptHolder).setPrompt(fragment, biometricPromptAuthenticationCallback, biometricPromptInfo);		
	}	

	/**
	* {@inheritDoc}
	*/
	@Override
	public Object getAuthenticationCallback() {

		return ((BioPromptManager)promptHolder).authenticationCallback;
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	public int getAuthorizedAuthenticator() {

		// Only a flag value of exactly 2 gives the weak result. Any other value, including 0,
		// gives the strong one.
		final long authorizedFlags = ((BioPromptManager)promptHolder).authorizedFlags;

		// 255 is BiometricManager.Authenticators.BIOMETRIC_WEAK, 15 is BIOMETRIC_STRONG
		return	((authorizedFlags == 2L) ? 255 : 15);
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	public void resetBiometricPrompt() {

		// After this, the manager holds no host, prompt info or callback until setBiometricPrompt
		// is called again.
		final BioPromptManager transform = (BioPromptManager)promptHolder;
		transform.promptInfo           = null;
		transform.host                 = null;
		transform.authenticationCallback = null;				
	}

	@Override
	public void verifyPassword(char[] password) {

		try {
			// A null or empty password selects the biometric path. The password then comes from
			// the prompt manager, and its internal exceptions are mapped to the public ones.
			if (ArgUtils.isEmpty((Object) password)) {
				try {
					super.verifyPassword(((BioPromptManager)promptHolder).getBioPassword());
				} catch (InternalFailureException ex) {

					throw new InternalException();
				} catch (BioAuthRequiredException ex) {

					throw new FingerprintAuthenticationRequiredException();
				} catch (DeviceNotSupportedException ex) {

					throw new UnsupportedDeviceException(ex.getMessage());
				} catch (BioNotEnrolledException ex) {

					throw new FingerprintNotEnrolledException(ex.getMessage());
				} catch (PasswordMissingException ex) {

					throw new PasswordRequiredException();
				}
			}
			else {
				// A non-empty password goes straight to the superclass check, and its exceptions
				// pass through unchanged.
				super.verifyPassword(password);
			}
		} catch (Throwable undeclared) {
			// Lets checked exceptions leave a method that declares none, without wrapping them.
			throw rethrow(undeclared);
		}
	}

	@Override
	public boolean changePassword(char[] oldPassword, char[] newPassword) {

		try {
			if(logger.isDebugEnabled())
				getId();

			try {

				// Validation runs before taking the lock, so bad input fails without waiting. Both
				// passwords must be 1 to 128 characters long.
				ParameterValidation.checkId(helper, getId());
				ParameterValidation.checkValue(helper, "OldPassword", oldPassword, ValidationMode.DEFAULT, 1, 128, false);
				ParameterValidation.checkValue(helper, "NewPassword", newPassword, ValidationMode.DEFAULT, 1, 128, false);

			} catch (ValidationException ex) {

				// This failure is reported against a parameter named "password" with a null value,
				// whichever input caused it.
				throw new InvalidParameterException(new Parameter("password",null),ex.getMessage());	
			} catch (ParameterValueException ex) {

				throw new InvalidParameterException(ex.parameter, ex.getMessage());
			} catch (ParameterFormatException ex) {

				throw new InvalidParameterException(ex.parameter, ex.getMessage());
			}

			boolean bret = false;

			// Only the change itself is done under the shared lock.
			synchronized (lock) {
				try {

					bret = ((BioPromptManager)promptHolder).changePassword(oldPassword, newPassword);
				} catch (OperationFailureException ex) {

					throw new InternalException(ex.getMessage());
				} catch (InternalFailureException ex) {

					throw new InternalException(ex.getMessage());
				} catch (BioAuthRequiredException ex) {

					throw new FingerprintAuthenticationRequiredException(ex.getMessage());
				} catch (DeviceNotSupportedException ex) {

					throw new UnsupportedDeviceException(ex.getMessage());
				} catch (BioNotEnrolledException ex) {

					throw new FingerprintNotEnrolledException(ex.getMessage());
				} catch (BadParameterException ex) {

					throw new InvalidParameterException(new Parameter(ex.parameterName, null),ex.getMessage());
				} catch (PasswordUpdateTooSoonException ex) {

					throw new PasswordNotYetUpdatableException(ex.getMessage(), new Date(ex.timestamp).getTime());
				} catch (WrongPasswordException ex) {

					throw new InvalidPasswordException(ex.getMessage());
				} catch (AuthFailureException ex) {

					throw new AuthenticationException(ex.getMessage(), ex.reason);
				} catch (CredentialsLostException ex) {

					// The underlying message is dropped in favour of this fixed text.
					throw new LostCredentialsException("Unable to retrieve previous secure data");
				} catch (NumberFormatException ex) {

					throw new InternalException(ex.getMessage());
				} catch (UnexpectedStateException ex) {
					
					throw new InternalException(ex.getMessage());
				} catch (PasswordMissingException ex) {

					throw new PasswordRequiredException(ex.getMessage());
				} 

			}

			return bret;

		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public void enableBioAuthentication(char[] deviceAuthenticationPassword) {

		try {
			try {
				((BioPromptManager)promptHolder).updateBioAuthentication(deviceAuthenticationPassword);
			} catch (InternalFailureException ex) {

				throw new InternalException(ex.getMessage());
			} catch (DeviceNotSupportedException ex) {

				throw new UnsupportedDeviceException(ex.getMessage());
			} catch (BioNotEnrolledException ex) {

				throw new FingerprintNotEnrolledException(ex.getMessage());
			} catch (AuthFailureException ex) {

				throw new AuthenticationException(ex.getMessage(), ex.reason);
			} catch (PasswordExpiryException ex) {

				throw new PasswordExpiredException(ex.getMessage(), new Date(ex.timestamp).getTime());
			} 
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public void disableBioAuthentication() {

		try {
			// Disabling uses the same call as enabling, with null in place of the device password.
			try {
				((BioPromptManager)promptHolder).updateBioAuthentication(null);
			} catch (InternalFailureException ex) {

				throw new InternalException(ex.getMessage());
			} catch (DeviceNotSupportedException ex) {

				throw new UnsupportedDeviceException(ex.getMessage());
			} catch (BioNotEnrolledException ex) {

				throw new FingerprintNotEnrolledException(ex.getMessage());
			} catch (AuthFailureException ex) {

				throw new AuthenticationException(ex.getMessage(), ex.reason);
			} catch (PasswordExpiryException ex) {

				throw new PasswordExpiredException(ex.getMessage(), new Date(ex.timestamp).getTime());
			} 
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public BioAuthenticationState getBioAuthenticationState() {

		try {
			// Any state other than the four listed maps to NOT_ENABLED.
			final BioPromptManager.BioState e = ((BioPromptManager)promptHolder).getBioState();
			return (e == BioPromptManager.BioState.ENABLED) ? BioAuthenticationState.ENABLED :
							   (e == BioPromptManager.BioState.NOT_CAPABLE) ? BioAuthenticationState.NOT_CAPABLE:
							   (e == BioPromptManager.BioState.NOT_ENROLLED) ? BioAuthenticationState.NOT_ENROLLED:
							   (e == BioPromptManager.BioState.INVALID_KEY) ? BioAuthenticationState.INVALID_KEY :
							   BioAuthenticationState.NOT_ENABLED;

		} catch (DeviceNotSupportedException ex) {   			

			// Here DeviceNotSupportedException becomes InternalException, unlike the other
			// methods, where it becomes UnsupportedDeviceException.
			throw rethrow(new InternalException(ex.getMessage()));
		} catch (InternalFailureException ex) {   			

			throw rethrow(new InternalException(ex.getMessage()));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public BioPasswordPolicyImpl(Context context, String policyId, ProtectionPolicyId protectionPolicyId, LockPolicy lockPolicy, int lockPeriod, int passwordReuseFlags, int passwordReuseCount, int passwordAge, int passwordMaxAge, int passwordMinLength, int passwordMaxLength, int passwordMinNLCount, int passwordMinLCCount, int passwordMinNCount, int passwordMinSCount, int passwordMaxSequence, int passwordMaxConsecutiveCount, int passwordRetryLimit, long passwordGraceTime, int keyStrengthLevel, boolean passwordRandom, int keyCacheTimeout, boolean validCachePolicy, BioPromptManager transform) {
		super(context, policyId, protectionPolicyId, lockPolicy, lockPeriod, passwordReuseFlags, passwordReuseCount, passwordAge, passwordMaxAge, passwordMinLength, passwordMaxLength, passwordMinNLCount, passwordMinLCCount, passwordMinNCount, passwordMinSCount, passwordMaxSequence, passwordMaxConsecutiveCount, passwordRetryLimit, passwordGraceTime, keyStrengthLevel, passwordRandom, keyCacheTimeout, validCachePolicy);
		// This is set after the superclass constructor, so it overrides whatever name that
		// constructor set.
		policyName = ProtectionPolicy.PolicyType.BIOPASSWORD.name();

		helper = new DefaultValidator();
		// The casts to BioPromptManager throughout this class rely on this assignment.
		promptHolder = transform;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type, so the compiler accepts the cast. At runtime the
		// original throwable is thrown as it is. The return type only exists so callers can write
		// "throw rethrow(...)".
		throw (T) thrown;
	}
}
