/*
 * Holds one password protection policy's rules (length bounds, per-class character counts, ages,
 * history, cache settings), clamped to valid ranges in the constructor, and carries out password
 * operations against the user's secure store. changePassword validates both passwords, then, under
 * a lock shared by all instances, reads this policy's row from the store afresh and lets it
 * perform the change on copies that are zeroed afterwards. verifyPassword reads the same row,
 * requires caching to be on, finds the RSA key kept under that policy and reads it with a context
 * built from the password, then stores the password bytes in a volatile store configured with the
 * policy's cache timeout. Failures are turned into service-level exceptions and rethrown unchecked
 * through sneakyThrow. toString renders the rules as an English sentence followed by the lock
 * policy.
 */
package com.fennevio.ia.internal;

import android.content.Context;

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
import com.fennevio.ia.service.protectionpolicy.LockPolicy;
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PasswordPolicyImpl extends BaseProtectionPolicy implements PasswordPolicy {

	/**
	 * Static, so one monitor serves every instance: changePassword holds it while clearing
	 * cachedStore and calling the store, so two changes in this process never overlap.
	 */
	private static Object lock					=	new Object();

	private static final AppLogger LOG		=	AppLoggers.getLogger(PasswordPolicyImpl.class);
	/**
	 * Set once by the constructor: minimums, ages, history and timeout are never negative for
	 * positive input, and each per-class maximum falls back to maxLength when out of range.
	 */
	private final int minLength;
	private final int maxLength;
	private final int minUpperCase;
	private final int minLowerCase;
	private final int minNumeric;
	private final int minNonAlpha;
	private final int minAlpha;
	private final int maxUpperCase;
	private final int maxLowerCase;
	private final int maxNumeric;
	private final int maxNonAlpha;
	private final int maxAlpha;
	private final int minAge;
	private final int maxAge;
	private final long currentAge;
	private final int maxHistory;
	/**
	 * Exposed through getters only; verifyPassword reads the cache flag and timeout from the
	 * store's policy row, not from these fields.
	 */
	private final boolean cacheEnabled;
	private final int cacheTimeout;
	private Context context					=	null;
	private String userName					=	null;
	private final boolean sequenceAllowed;
	/**
	 * Created once in the constructor and handed to every ParameterValidator call in
	 * changePassword.
	 */
	private InputValidator secureStoreHelper	=	null;
	/**
	 * The store's own policy under this id, read lazily by getStore; setting it to null makes the
	 * next getStore call read it again.
	 */
	protected com.fennevio.ia.internal.ProtectionPolicy cachedStore	=	null;


	/**
	 * Returns the store policy's own changePassword result. Each password must be 1 to 128
	 * characters of AllowedCharacters.DEFAULT. AuthenticationException keeps its remaining-tries
	 * count, PasswordPolicyException becomes InvalidPasswordException, and internal and unexpected
	 * failures become InternalException.
	 */
	@Override
	public boolean changePassword(char[] oldPassword, char[] newPassword) {
		try
		{
			if (LOG.isDebugEnabled()) {
				getId();
			}
			InvalidParameterException nae = null;


			try
			{
				// Checked in order: identifier, old password, new password; the first failure
				// skips the rest.
				ParameterValidator.checkIdentifier(secureStoreHelper, getId());
				ParameterValidator.validateValue(secureStoreHelper, "OldPassword", oldPassword, AllowedCharacters.DEFAULT, 1, 128, false);
				ParameterValidator.validateValue(secureStoreHelper, "NewPassword", newPassword, AllowedCharacters.DEFAULT, 1, 128, false);
			}
			catch(MissingParameterException nae2)
			{

				// The rebuilt parameter carries the fixed text "The password" as its value, not
				// the supplied characters.
				throw new InvalidParameterException(new Parameter(nae2.getParameter().getId(),"The password".toCharArray()),nae2.getMessage());
			}
			catch(InvalidParameterException nae3)
			{
				// too long, or not of the allowed characters
				nae = nae3;
			}
			// The caught exception is rethrown here, outside the validation try, as a new one with
			// the same parameter and message.
			if(nae != null)
			{

				throw new InvalidParameterException(nae.getParameter(),nae.getMessage());
			}

			// Only these copies reach the store and are zeroed in the finally block; the caller's
			// arrays are not passed on.
			char[] oldPasswordCopy = Arrays.copyOf(oldPassword, oldPassword.length);
			char[] newPasswordCopy = Arrays.copyOf(newPassword, newPassword.length);

			boolean result = false;
			synchronized(lock)
			{

				try
				{
					// Clearing the cache forces getStore to reread the policy row for this change;
					// the fresh row then stays cached for later calls.
					cachedStore = null;
					if (false) {
						throw (PasswordNotYetUpdatableException) null;
					}
					if (false) {
						throw (LostCredentialsException) null;
					}
					com.fennevio.ia.internal.PasswordPolicy store = (com.fennevio.ia.internal.PasswordPolicy) this.getStore();
					// The cast above throws ClassCastException when the row is not a password
					// policy, and that ends in the catch-all below as InternalException.
					result = store.changePassword(oldPasswordCopy, newPasswordCopy);
				}
				catch(AuthenticationException e)
				{


					// Rebuilt with the same message and remaining-tries count.
					throw new AuthenticationException(e.getMessage(),e.getRemainingTries());

				}
				catch(PasswordNotYetUpdatableException e)
				{


					throw e;

				}
				catch(PasswordPolicyException e)
				{


					throw new InvalidPasswordException(e.getMessage());

				}
				catch(com.fennevio.ia.internal.InternalException e)
				{


					// The internal-package exception is wrapped, as its cause, in the
					// service-level InternalException.
					throw new InternalException("Unable to update Secure Data", e);

				}
				catch(LostCredentialsException e)
				{

					throw new LostCredentialsException("Unable to retrieve previous secure data");

				}
				catch(Throwable e)
				{


					throw new InternalException("Unable to update Secure Data",e);

				}
				finally
				{
					// wipe the password copies
					if(newPasswordCopy!=null)
					{
						// Runs on every exit from the try, including each rethrow above.
						if(!getKeyFramePosition.isEmptyValue((Object) newPasswordCopy))
						{
							Arrays.fill(newPasswordCopy, (char)0x0);
						}
					}
					if(oldPasswordCopy!=null)
					{
						if(!getKeyFramePosition.isEmptyValue((Object) oldPasswordCopy))
						{
							Arrays.fill(oldPasswordCopy, (char)0x0);
						}
					}
				}

				return result;
			}
		}
		catch(Throwable x)
		{
			// Lets the checked service exceptions leave a method that declares none.
			throw sneakyThrow(x);
		}
	}

	/**
	 * Reads this policy's row from the user's store on first use and reuses it afterwards; any
	 * failure while opening becomes InternalException.
	 */
	private com.fennevio.ia.internal.ProtectionPolicy getStore() throws InternalException {
		try {
			if (cachedStore == null) {
				SecureStore bl = null;
				// The row is looked up by getId().getId() converted through Long.valueOf; a value
				// that does not convert throws, and the catch below reports it as
				// InternalException.
				bl = MonotonicCurveFit.openPersistent(this.context, this.userName, null);


				com.fennevio.ia.internal.ProtectionPolicy.Id sl = new com.fennevio.ia.internal.ProtectionPolicy.Id(
						Long.valueOf(getId().getId()).longValue());
				LOG.isDebugEnabled();
				cachedStore = bl.readPolicy(sl);
			}
			return cachedStore;
		} catch (Throwable e) {
			throw new InternalException(e.getMessage(), e);
		}
	}


	/**
	 * Any of three conditions ends in UnsupportedOperationException, which the catch-all passes on
	 * unchanged: the store row is not a password policy, its cache flag is off, or no RSA key is
	 * kept under it.
	 */
	@Override
	public void verifyPassword(char[] password) {
		try {


			try {


				if (false) {
					throw (ConfigurationException) null;
				}
				if (false) {
					throw (UnsupportedDeviceException) null;
				}
				if (false) {
					throw (LostCredentialsException) null;
				}
				if (false) {
					throw (AuthenticationException) null;
				}
				if (false) {
					throw (PasswordExpiredException) null;
				}
				if (false) {
					throw (PasswordPolicyException) null;
				}
				if (false) {
					throw (FingerprintAuthenticationRequiredException) null;
				}
				if (false) {
					throw (FingerprintNotEnrolledException) null;
				}
				if (false) {
					throw (PasswordRequiredException) null;
				}
				com.fennevio.ia.internal.ProtectionPolicy store = this.getStore();
				if (!(store instanceof com.fennevio.ia.internal.PasswordPolicy)) {
					throw new UnsupportedOperationException();
				}
				com.fennevio.ia.internal.PasswordPolicy tcs = (com.fennevio.ia.internal.PasswordPolicy) store;

				// The flag comes from the store's row, so a row stored with caching off rejects
				// the call even if this object's cacheEnabled is true.
				if (!tcs.isCacheEnabled()) {
					throw new UnsupportedOperationException();
				}

				ProtectionContext deviceKeyPK = null;


				// Built from the password and the store row; it is used only for the readKeyItem
				// call below.
				deviceKeyPK = ProtectionContexts.forPolicy(this.context, this.userName,
						null, store, password);


				// look up the RSA key whose policy is this store policy

				Attribute keyPair[] = new Attribute[1];
				keyPair[0] = new Attribute(
						"KeyAlgorithm", "RSA"
						.toCharArray());

				KeyItem.Id[] keys = null;

				SecureStore deviceKeysSS = createSecureStore();

				keys = deviceKeysSS.findKeyItems(keyPair);

				KeyItem.Id deviceKeys = null;
				boolean found = false;
				int x = 0;
				// Linear search that stops at the first RSA key kept under this policy. A
				// non-numeric key id makes parseLong throw, and that exception is rethrown as is.
				while (keys != null && x < keys.length && !found) {
					deviceKeys = keys[x];
					// A key matches when the store's recorded policy id for its numeric id equals
					// the row's id.
					if (store.id
							.equals(deviceKeysSS
									.getPolicyIdById(new DataItem.Id(
											Long.parseLong(deviceKeys.value))))) {
						found = true;
					}
					x++;
				}

				// Also reached when findKeyItems returns null or an empty array.
				if (!found) {
					throw new UnsupportedOperationException();
				}

				// The returned item is not kept; what matters here is whether the read with the
				// password-based context throws.
				createSecureStore().readKeyItem(deviceKeys,
						deviceKeyPK, true);


				//
				// get the volatile store
				//
				SecureStore mgmtSS = MonotonicCurveFit.getInstance("volatile", this.context,
						this.userName, null);


				Map<String, String> attributes = new HashMap<String, String>();

				// The row's timeout in decimal, e.g. 300 becomes "300"; it is configured before
				// the item is added.
				attributes.put("timeout",
						(Integer.valueOf(tcs.getCacheTimeout())).toString());

				mgmtSS.configure(attributes);

				// From here the volatile store's own systemContext protects the new item instead
				// of the password-based context.
				deviceKeyPK = mgmtSS.systemContext;


				//
				// create the key in the store with the given label
				//
				String label = tcs.id.toString();
				Attribute[] createdKeyArguments = new Attribute[1];
				createdKeyArguments[0] = new Attribute(
						"useTimer", "".toCharArray());
				// Encoded with the platform default charset, since String.getBytes() is called
				// without one.
				byte[] key = (new String(password)).getBytes();

				// An empty label raises MissingParameterException, which the catches below report
				// as InvalidParameterException with a null value.
				if (getKeyFramePosition.isEmptyValue(label))
					throw new MissingParameterException("label parameter is required", "label");
				mgmtSS.addDataItem(label, createdKeyArguments, key, deviceKeyPK, true);
			} catch (ConfigurationException cnme) {
				// Each store-level failure is mapped to a service exception;
				// ConfigurationException and PasswordPolicyException both become
				// InternalException.
				throw new InternalException(cnme.getMessage());
			} catch (UnsupportedDeviceException dnse) {
				throw new UnsupportedDeviceException(dnse.getMessage());
			} catch (LostCredentialsException dle) {
				throw new LostCredentialsException(dle.getMessage());
			} catch (com.fennevio.ia.internal.InternalException cpe) {
				throw new InternalException(cpe.getMessage(), cpe);
			} catch (SecureStoreException e) {
				throw new InternalException(e.getMessage(), e);
			} catch (AuthenticationException e) {
				throw new AuthenticationException(e.getMessage(),
						e.getRemainingTries());
			} catch (PasswordExpiredException pe) {
				throw pe;
			} catch (PasswordPolicyException ipe) {
				throw new InternalException(ipe.getMessage());
			} catch (MissingParameterException iape) {
				throw new InvalidParameterException(new Parameter(
						iape.getParameter().getId(), null), iape.getMessage());
			} catch (FingerprintAuthenticationRequiredException e) {
				throw new FingerprintAuthenticationRequiredException(e.getMessage());
			} catch (FingerprintNotEnrolledException pnee) {
				throw new FingerprintNotEnrolledException(pnee.getMessage());
			} catch (PasswordRequiredException pre) {
				throw new PasswordRequiredException(pre.getMessage());
			} catch (Throwable x) {
				// Rethrows anything not matched above, including the UnsupportedOperationException
				// raised earlier.
				throw x;

			}

		} catch (Throwable x) {
			throw sneakyThrow(x);
		}


	}

	/**
	 * For example, minLength 8, maxLength 16, minUpperCase 1, other minimums 0, every maximum 16
	 * and sequences disallowed gives "PasswordPolicy (Must be between 8-16 characters, with at
	 * least 1 uppercase letter, no sequential characters allowed) and with " plus the lock policy
	 * text.
	 */
	@Override
	public String toString() {
		StringBuffer out = new StringBuffer("PasswordPolicy (");

		int min_length = getMinLength();
		int max_length = getMaxLength();
		int min_uppers = getMinUpperCase();
		int min_lowers = getMinLowerCase();
		int min_digits = getMinNumeric();
		int min_alphas = getMinAlpha();
		int min_other = getMinNonAlpha();

		int max_uppers = getMaxUpperCase();
		int max_lowers = getMaxLowerCase();
		int max_digits = getMaxNumeric();
		int max_alphas = getMaxAlpha();
		int max_other = getMaxNonAlpha();

		int min_age = getMinAge();

		int max_age = getMaxAge();

		int max_reuse = getMaxHistory();

		out.append("Must be between " + min_length + "-" + max_length + " characters");

		if (min_uppers > 0)
			out.append(", with at least " + min_uppers + " uppercase letter");

		if (min_uppers > 1)
			out.append("s");

		if (min_lowers > 0)
			out.append(", with at least " + min_lowers + " lowercase letter");

		if (min_lowers > 1)
			out.append("s");
		if (min_digits > 0)
			out.append(", with at least " + min_digits + " digit");

		if (min_digits > 1)
			out.append("s");

		if (min_alphas > 0)
			out.append(", with at least " + min_alphas + " letter");

		if (min_alphas > 1)
			out.append("s");
		if (min_other > 0)
			out.append(", with at least " + min_other + " special character");

		if (min_other > 1)
			out.append("s");


		// A maximum appears only when below maxLength, since the constructor uses maxLength as the
		// unlimited fallback; a maximum of 0 prints the plural, e.g. "with maximum 0 uppercase
		// letters".
		if (max_uppers < max_length)
			out.append(", with maximum " + max_uppers + " uppercase letter");

		if (max_uppers != 1 && max_uppers < max_length)
			out.append("s");

		if (max_lowers < max_length)
			out.append(", with maximum " + max_lowers + " lowercase letter");

		if (max_lowers != 1 && max_lowers < max_length)
			out.append("s");

		if (max_digits < max_length)
			out.append(", with maximum " + max_digits + " digit");

		if (max_digits != 1 && max_digits < max_length)
			out.append("s");

		if (max_alphas < max_length)
			out.append(", with maximum " + max_alphas + " letter");

		if (max_alphas != 1 && max_alphas < max_length)
			out.append("s");


		if (max_other < max_length)
			out.append(", with maximum " + max_other + " special character");

		if (max_other != 1 && max_other < max_length)
			out.append("s");


		// An age or history of 0 adds no clause; only values above 1 get the plural "s".
		if (min_age > 0)
			out.append(", password minimum age " + min_age + " day");

		if (min_age > 1)
			out.append("s");

		if (max_age > 0)
			out.append(", password maximum age " + max_age + " day");

		if (max_age > 1)
			out.append("s");

		if (max_reuse > 0)
			out.append(", cannot reuse previous " + max_reuse + " password");

		if (max_reuse > 1)
			out.append("s");

		if(!sequenceAllowed)
			out.append(", no sequential characters allowed");

		out.append(")").append(" and with " + this.getLockPolicy().toString());

		return out.toString();

	}




	@Override
	public boolean isSequenceAllowed() {
		return sequenceAllowed;
	}


	@Override
	public boolean isCacheEnabled()
	{
		return cacheEnabled;
	}


	@Override
	public int getMinUpperCase()
	{
		return minUpperCase;
	}


	@Override
	public int getMinNumeric()
	{
		return minNumeric;
	}


	@Override
	public int getMinNonAlpha()
	{
		return minNonAlpha;
	}


	@Override
	public int getMinLowerCase()
	{
		return minLowerCase;
	}


	@Override
	public int getMinLength()
	{
		return minLength;
	}


	@Override
	public int getMinAlpha()
	{
		return minAlpha;
	}


	@Override
	public int getMinAge()
	{
		return minAge;
	}


	@Override
	public int getMaxUpperCase()
	{
		return maxUpperCase;
	}


	@Override
	public int getMaxNumeric()
	{
		return maxNumeric;
	}


	@Override
	public int getMaxNonAlpha()
	{
		return maxNonAlpha;
	}


	@Override
	public int getMaxLowerCase()
	{
		return maxLowerCase;
	}


	@Override
	public int getMaxLength()
	{
		return maxLength;
	}


	@Override
	public int getMaxHistory()
	{
		return maxHistory;
	}


	@Override
	public int getMaxAlpha()
	{
		return maxAlpha;
	}


	@Override
	public int getMaxAge()
	{
		return maxAge;
	}


	@Override
	public long getCurrentAge()
	{
		return currentAge;
	}


	@Override
	public int getCacheTimeout()
	{
		return cacheTimeout;
	}


	/**
	 * Values are clamped in field order. Example: minLength 8, maxLength 4 and maxUpperCase -1
	 * give maxLength 8 (not above minLength, so it takes minLength) and maxUpperCase 8 (out of
	 * range, so it takes maxLength).
	 */
	public PasswordPolicyImpl (Context context, String userName, ProtectionPolicyId id,
							   LockPolicy policyLock,
							   int minLength, int maxLength, int minUpperCase, int minLowerCase,
							   int minNumeric, int minNonAlpha, int minAlpha, int maxUpperCase, int maxLowerCase,
							   int maxNumeric, int maxNonAlpha, int maxAlpha, int minAge, int maxAge, long currentAge,
							   int maxHistory, boolean cacheEnabled, int cacheTimeout, boolean sequenceAllowed)
	{
		// The base class receives the policy type as the string name of PolicyType.PASSWORD.
		super(id, ProtectionPolicy.PolicyType.PASSWORD.name(), policyLock);

		if (minLength > 0)
			this.minLength = minLength;
		else
			this.minLength = 0;

		if (maxLength > minLength)
			this.maxLength = maxLength;
		else
			this.maxLength = this.minLength;

		if (minUpperCase > 0)
			this.minUpperCase = minUpperCase;
		else
			this.minUpperCase = 0;

		if (minLowerCase > 0)
			this.minLowerCase = minLowerCase;
		else
			this.minLowerCase = 0;

		if (minNumeric > 0)
			this.minNumeric = minNumeric;
		else
			this.minNumeric = 0;

		if (minNonAlpha > 0)
			this.minNonAlpha = minNonAlpha;
		else
			this.minNonAlpha = 0;

		if (minAlpha > 0)
			this.minAlpha = minAlpha;
		else
			this.minAlpha = 0;

		// These bounds use the stored maxLength field, and out-of-range values
		// are replaced by that field.
		if ((maxUpperCase >= 0) && (maxUpperCase <= this.maxLength))
			this.maxUpperCase = maxUpperCase;
		else
			this.maxUpperCase = this.maxLength;

		if ((maxLowerCase >= 0) && (maxLowerCase <= this.maxLength))
			this.maxLowerCase = maxLowerCase;
		else
			this.maxLowerCase = this.maxLength;

		if ((maxNumeric >= 0) && (maxNumeric <= this.maxLength))
			this.maxNumeric = maxNumeric;
		else
			this.maxNumeric = this.maxLength;

		if ((maxNonAlpha >= 0) && (maxNonAlpha <= this.maxLength))
			this.maxNonAlpha = maxNonAlpha;
		else
			this.maxNonAlpha = this.maxLength;

		if ((maxAlpha >= 0) && (maxAlpha <= this.maxLength))
			this.maxAlpha = maxAlpha;
		else
			this.maxAlpha = this.maxLength;

		if (minAge > 0)
			this.minAge = minAge;
		else
			this.minAge = 0;

		if (maxAge > 0)
			this.maxAge = maxAge;
		else
			this.maxAge = 0;

		if (maxHistory > 0)
			this.maxHistory = maxHistory;
		else
			this.maxHistory = 0;

		if (currentAge > 0)
			this.currentAge = currentAge;
		else
			this.currentAge = 0l;

		this.cacheEnabled = cacheEnabled;

		if (cacheTimeout > 0)
			this.cacheTimeout = cacheTimeout;
		else
			this.cacheTimeout = 0;

		this.sequenceAllowed = sequenceAllowed;

		this.context	=	context;
		this.userName	=	userName;
		this.secureStoreHelper					=	new InputValidator();
	}

	/**
	 * Collapses the failures of opening into SecureStoreException, which verifyPassword reports
	 * as InternalException.
	 */
	private SecureStore createSecureStore()
			throws SecureStoreException {
		return MonotonicCurveFit.getOrCreate(context, userName, true, null);
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
