/*
 * Holds the password rules of one protection policy as named attributes, checks candidate
 * passwords against them, and moves the keys the policy protects from one password to another. The
 * constructor seeds a salt, an optional salted password hash and, when no attributes are given, a
 * default rule set. The getters and setters then read and write single attributes and fall back to
 * defaults when one is absent. validatePassword applies age, history, length, character-class and
 * sequence rules in that order and throws on the first rule that fails. changePassword verifies
 * the current password, validates the new one, rotates the unsalted history hashes, re-encrypts
 * each labelled key item under the new password and then persists the policy, undoing the key
 * rewrites if any step fails.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.PasswordNotYetUpdatableException;

/**
 * Rules are kept as named attributes in the list inherited from ProtectionPolicy; changePassword
 * and store write that list out with updatePolicy.
 */
public class PasswordPolicy extends ProtectionPolicy {
    private static final AppLogger LOG = AppLoggers.getLogger(PasswordPolicy.class);
    /**
     * Charset that hashV1 uses to turn a password into bytes before digesting it.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Kept so validatePassword can build a default policy for the same context and user.
     */
    protected Context context;
    /**
     * Passed to the store lookup and to ProtectionContexts.forPolicy when changePassword opens its
     * two contexts.
     */
    private final KeyProvider keyStore;
    /**
     * Store for this user, fetched in the constructor; it holds the key items and the saved policy
     * attributes that changePassword rewrites.
     */
    protected SecureStore secureStore;
    private String username;

    /**
     * attributes may be null or empty, in which case the default rules below are added; password
     * may be null to leave the password hash unset.
     */
    public PasswordPolicy(Context context, String username, KeyProvider keyStore, ProtectionPolicy.Id id,
            Attribute[] attributes, LockPolicy protector, char[] password) throws InternalException {
        super(id, StoreConstants.PolicyType.PASSWORD.name(), attributes, protector);
        this.context = context;
        this.username = username;
        try {
            // The store is fetched before any attribute work; a SecureStoreException is rewrapped
            // as InternalException with the original as cause.
            this.secureStore = MonotonicCurveFit.getOrCreate(context, username, true, keyStore);
        } catch (SecureStoreException e) {
            throw new InternalException(e.getMessage(), e);
        }
        this.keyStore = keyStore;
        // The salt must exist before hash() runs below, because hash reads passwordSalt; an
        // existing salt is kept so a hash already stored stays comparable.
        if (getKeyFramePosition.isEmptyValue((byte[]) Attributes.valueOf(attribute("passwordSalt")))) {
            setAttribute(Attributes.create("passwordSalt", RandomProvider.getInstance().getSecureRandom().generateSeed(64)));
        }
        // A stored hash is never replaced here; changePassword uses setPassword for that.
        if (password != null && getKeyFramePosition.isEmptyValue((byte[]) Attributes.valueOf(attribute("password")))) {
            setAttribute(Attributes.create("password", hash(password)));
        }
        // Defaults apply only when the caller gave no attributes: length 6 to 10, at least one
        // uppercase letter, one letter and one special character, and no age or history limits.
        // The per-class maxima stay unset and so fall back to maxLength.
        if (attributes == null || attributes.length == 0) {
            setAttribute(Attributes.create("minLength", 6));
            setAttribute(Attributes.create("maxLength", 10));
            setAttribute(Attributes.create("minUpperCase", 1));
            setAttribute(Attributes.create("minLowerCase", 0));
            setAttribute(Attributes.create("minNumeric", 0));
            setAttribute(Attributes.create("minNonAlpha", 1));
            setAttribute(Attributes.create("minAlpha", 1));
            setAttribute(Attributes.create("minAge", 0));
            setAttribute(Attributes.create("maxAge", 0));
            setAttribute(Attributes.create("maxHistory", 0));
            setAttribute(Attributes.create("initialPolicy", 0));
            // curAge is a millisecond timestamp; passwordAgeDays counts whole days from it.
            setAttribute(Attributes.create("curAge", System.currentTimeMillis()));
        }
    }

    /**
     * Both passwords are checked before anything is written; the method returns true or throws,
     * and both contexts are destroyed on every path.
     */
    public boolean changePassword(char[] currentPass, char[] newPass) throws AuthenticationException,
            PasswordPolicyException, PolicyException, InvalidParameterException, InternalException {
        try {
            AppLogger log = LOG;
            if (log.isDebugEnabled()) {
                ProtectionPolicy.Id unused = this.id;
            }
            InternalProtectionContext currentSession = null;
            InternalProtectionContext newSession = null;
            try {
                // Both contexts are built from this same policy, one per password; the check below
                // refuses a pair whose policy or lock types differ.
                currentSession = (InternalProtectionContext) ProtectionContexts.forPolicy(this.context, this.username, this.keyStore, this, currentPass);
                newSession = (InternalProtectionContext) ProtectionContexts.forPolicy(this.context, this.username, this.keyStore, this, newPass);
                SecureStore secureStore = this.secureStore;
                ProtectionPolicy policy = currentSession.getPolicy();
                if (!policy.getType().equals(newSession.getPolicy().getType())
                        || !policy.lockPolicy.getType().equals(newSession.getPolicy().lockPolicy.getType())) {
                    throw new InvalidParameterException("Cannot modify ProtectionPolicy protector type", "Protector");
                }
                // The label lets a silent lock policy leave the block early; control then goes to
                // the finally below, and the method returns true.
                update:
                try {
                    boolean passwordProtected;
                    if (policy.getType().contains(StoreConstants.PolicyType.PASSWORD.name())) {
                        // Clearing initialPolicy here makes validatePassword below apply this
                        // policy's own rules instead of the defaults.
                        if (((PasswordPolicy) policy).isInitialPolicy()) {
                            ((PasswordPolicy) policy).setAttribute(Attributes.create("initialPolicy", 0));
                        }
                        try {
                            // Throws AuthenticationException when currentPass does not match the
                            // stored policy.
                            secureStore.verifyPassword(policy, currentSession.getPassword());
                            passwordProtected = true;
                        } catch (AuthenticationException e) {
                            // For any lock type other than SILENT the failure propagates to the
                            // caller.
                            if (!policy.lockPolicy.getType().equals(StoreConstants.LockType.SILENT.name())) {
                                throw e;
                            }
                            // a silent protector that rejects the current password leaves everything unchanged
                            break update;
                        }
                    } else {
                        passwordProtected = false;
                    }
                    // Runs the full rule set on the new password; history and minimum age are
                    // checked against the state before this change.
                    policy.validatePassword(newSession.getPassword());
                    if (passwordProtected) {
                        PasswordPolicy passwordPolicy = (PasswordPolicy) policy;
                        Integer storedMaxHistory = (Integer) Attributes.valueOf(passwordPolicy.attribute("maxHistory"));
                        // History is kept only when maxHistory is positive, and then reusing the
                        // current password is refused outright.
                        if (storedMaxHistory != null && storedMaxHistory.intValue() > 0) {
                            if (Arrays.equals(currentSession.getPassword(), newSession.getPassword())) {
                                throw new PasswordPolicyException("Same password prohibited");
                            }
                            char[] previousPassword = currentSession.getPassword();
                            Integer maxHistoryValue = (Integer) Attributes.valueOf(passwordPolicy.attribute("maxHistory"));
                            // One slot fewer than maxHistory, since the current password is
                            // checked separately above; maxHistory 3 gives 2 history slots.
                            int maxHistory = (maxHistoryValue != null ? maxHistoryValue.intValue() : 0) - 1;
                            Integer storedHistoryLength = (Integer) Attributes.valueOf(passwordPolicy.attribute("pwdHistoryLength"));
                            int historyLength;
                            if (storedHistoryLength != null) {
                                historyLength = storedHistoryLength.intValue();
                            } else {
                                historyLength = 0;
                            }
                            // move every kept history entry one slot up to make room for the previous password
                            for (int index = historyLength; index > 0; index--) {
                                // Trace with a limit of 2 and two stored entries: index 2 is not
                                // below 2 and is skipped; index 1 removes pwdHistory2 and renames
                                // pwdHistory1 to pwdHistory2, so the oldest entry drops out and
                                // slot 1 is free.
                                if (index < maxHistory) {
                                    int next = index + 1;
                                    Attribute displaced = passwordPolicy.attribute("pwdHistory".concat(String.valueOf(next)));
                                    if (displaced != null) {
                                        passwordPolicy.setAttributes(Attributes.remove(passwordPolicy.getAttributes(), displaced));
                                    }
                                    Attribute historyEntry = passwordPolicy.attribute("pwdHistory".concat(String.valueOf(index)));
                                    // The attribute object is renamed in place and set again under
                                    // its new name.
                                    historyEntry.name = "pwdHistory".concat(String.valueOf(next));
                                    passwordPolicy.setAttribute(historyEntry);
                                }
                            }
                            // History uses the unsalted hashV1, the same hash validatePassword
                            // computes for a candidate.
                            passwordPolicy.setAttribute(Attributes.create("pwdHistory1", hashV1(previousPassword)));
                            // The count grows until it reaches the limit. With maxHistory 1 the
                            // limit is 0, so pwdHistoryLength never grows and validatePassword
                            // compares no history entries; only the same-password check applies.
                            if (historyLength < maxHistory) {
                                passwordPolicy.setAttribute(Attributes.create("pwdHistoryLength", historyLength + 1));
                            }
                        }
                        // A completed change through a password-protected policy clears the
                        // must-change-first flag.
                        passwordPolicy.setAttribute(Attributes.create("changePwdBeforeFirstUse", 0));
                    }
                    // Ids of keys already rewritten under the new password, so a failure can undo
                    // exactly those.
                    List<KeyItem.Id> reencrypted = new ArrayList<>();
                    try {
                    for (DataItem.Id reference : secureStore.database.findDataItemsByPolicy(policy.id)) {
                        // Each data item reference holds a numeric key id as text; a value that
                        // does not parse throws NumberFormatException, which reaches the catch
                        // below and triggers the restore.
                        KeyItem.Id keyId = new KeyItem.Id(Long.parseLong(reference.value));
                        // Only rows with a KeyLabel are keys. Split keys (KeyParts) are joined
                        // and split again by readKeyItem and updateKeyItem themselves.
                        if (Attributes.find(secureStore.readKeyAttributes(keyId), "KeyLabel") == null) {
                            continue;
                        }
                        // Read with the current context, re-encrypted, then written back with the
                        // new context; the id is recorded only after updateKeyItem returns.
                        KeyItem storedKey = secureStore.readKeyItem(keyId, currentSession, false);
                        SecureStore.reencryptAttributes(storedKey.getAttributes(), currentSession, newSession);
                        secureStore.updateKeyItem(storedKey, newSession, false);
                        reencrypted.add(keyId);
                    }
                    // The new salted hash and the age timestamp are set only after every labelled
                    // key has been rewritten.
                    if (passwordProtected) {
                        ((PasswordPolicy) policy).setCurAge();
                        ((PasswordPolicy) policy).setPassword(((PasswordPolicy) policy).hash(newSession.getPassword()));
                    }
                    // Persisting the policy is the last step, so a store failure here still
                    // restores all rewritten keys.
                    secureStore.updatePolicy(policy.id, policy.getAttributes(), policy.lockPolicy.getAttributes());
                    } catch (Throwable failure) {
                        // keys already saved under the new password go back under the current one
                        restoreKeys(secureStore, reencrypted, newSession, currentSession);
                        // The original failure is rethrown after the restore; StoreException and
                        // ItemNotFoundException are then wrapped below.
                        throw failure;
                    }
                } catch (StoreException e) {
                    // Wrapping keeps the original exception as cause.
                    throw new InternalException(e.getMessage(), e);
                } catch (ItemNotFoundException e) {
                    throw new InternalException(e.getMessage(), e);
                }
            } finally {
                // Destroying both contexts here covers success, the silent break and every
                // exception.
                if (currentSession != null) {
                    currentSession.destroy();
                }
                if (newSession != null) {
                    newSession.destroy();
                }
            }
            log.isDebugEnabled();
            // Reached after a completed change and after the silent-lock break alike.
            return true;
        } catch (Throwable thrown) {
            // Rethrows unchanged, so checked exceptions such as AuthenticationException reach the
            // caller without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Derives the stored hash with CryptoEngine.deriveKeyHmacSha256 from the password, the
     * passwordSalt attribute and getIterations(); the same password gives the same bytes only
     * while salt and iteration count are unchanged.
     */
    public final byte[] hash(char[] password) throws InternalException {
        try {
            int iterations = getIterations();
            return CryptoEngine.getInstance().deriveKeyHmacSha256(password,
                    (byte[]) Attributes.valueOf(attribute("passwordSalt")), iterations);
        } catch (Throwable th) {
            // The cause is dropped; only the message is kept.
            throw new InternalException("Unable to calculate password hash");
        }
    }

    /**
     * Whole days since curAge, truncated: a curAge set 36 hours ago gives 1. A missing or negative
     * curAge gives -1, which validatePassword treats as no known age.
     */
    public final long passwordAgeDays() {
        Long curAge = (Long) Attributes.valueOf(attribute("curAge"));
        long j;
        if (curAge != null) {
            j = curAge.longValue();
        } else {
            j = -1;
        }
        if (j < 0) {
            return -1;
        }
        // 86400000 is the number of milliseconds in a day.
        return (System.currentTimeMillis() - j) / 86400000;
    }

    /**
     * Each max getter returns its own attribute if set, else maxLength, else 0; under the defaults
     * an unset maxAlpha reads as 10, so it never binds below the length limit.
     */
    public final int getMaxAlpha() {
        Integer maxAlpha = (Integer) Attributes.valueOf(attribute("maxAlpha"));
        if (maxAlpha != null) {
            return maxAlpha.intValue();
        }
        Integer maxLength = (Integer) Attributes.valueOf(attribute("maxLength"));
        if (maxLength != null) {
            return maxLength.intValue();
        }
        return 0;
    }

    public final int getMaxLowerCase() {
        Integer maxLowerCase = (Integer) Attributes.valueOf(attribute("maxLowerCase"));
        if (maxLowerCase != null) {
            return maxLowerCase.intValue();
        }
        Integer maxLength = (Integer) Attributes.valueOf(attribute("maxLength"));
        if (maxLength != null) {
            return maxLength.intValue();
        }
        return 0;
    }

    public final int getMaxNonAlpha() {
        Integer maxNonAlpha = (Integer) Attributes.valueOf(attribute("maxNonAlpha"));
        if (maxNonAlpha != null) {
            return maxNonAlpha.intValue();
        }
        Integer maxLength = (Integer) Attributes.valueOf(attribute("maxLength"));
        if (maxLength != null) {
            return maxLength.intValue();
        }
        return 0;
    }

    public final int getMaxNumeric() {
        Integer maxNumeric = (Integer) Attributes.valueOf(attribute("maxNumeric"));
        if (maxNumeric != null) {
            return maxNumeric.intValue();
        }
        Integer maxLength = (Integer) Attributes.valueOf(attribute("maxLength"));
        if (maxLength != null) {
            return maxLength.intValue();
        }
        return 0;
    }

    /**
     * Same fallback chain as the other max getters; toString and validatePassword both rely on it.
     */
    public final int getMaxUpperCase() {
        Integer maxUpperCase = (Integer) Attributes.valueOf(attribute("maxUpperCase"));
        if (maxUpperCase != null) {
            return maxUpperCase.intValue();
        }
        Integer maxLength = (Integer) Attributes.valueOf(attribute("maxLength"));
        if (maxLength != null) {
            return maxLength.intValue();
        }
        return 0;
    }

    /**
     * Values below 0 or above maxLength are clamped to maxLength: with maxLength 10, both 12 and
     * -1 store 10. Set maxLength first; with no maxLength any value becomes 0, and later calls to
     * setMaxLength do not re-clamp values already stored.
     */
    public final void setMaxAlpha(int value) {
        Integer storedMaxLength = (Integer) Attributes.valueOf(attribute("maxLength"));
        int maxLength;
        if (storedMaxLength != null) {
            maxLength = storedMaxLength.intValue();
        } else {
            maxLength = 0;
        }
        if (value < 0 || value > maxLength) {
            value = maxLength;
        }
        setAttribute(Attributes.create("maxAlpha", value));
    }

    public final void setMaxLowerCase(int value) {
        Integer storedMaxLength = (Integer) Attributes.valueOf(attribute("maxLength"));
        int maxLength;
        if (storedMaxLength != null) {
            maxLength = storedMaxLength.intValue();
        } else {
            maxLength = 0;
        }
        if (value < 0 || value > maxLength) {
            value = maxLength;
        }
        setAttribute(Attributes.create("maxLowerCase", value));
    }

    public final void setMaxNonAlpha(int value) {
        Integer storedMaxLength = (Integer) Attributes.valueOf(attribute("maxLength"));
        int maxLength;
        if (storedMaxLength != null) {
            maxLength = storedMaxLength.intValue();
        } else {
            maxLength = 0;
        }
        if (value < 0 || value > maxLength) {
            value = maxLength;
        }
        setAttribute(Attributes.create("maxNonAlpha", value));
    }

    public final void setMaxNumeric(int value) {
        Integer storedMaxLength = (Integer) Attributes.valueOf(attribute("maxLength"));
        int maxLength;
        if (storedMaxLength != null) {
            maxLength = storedMaxLength.intValue();
        } else {
            maxLength = 0;
        }
        if (value < 0 || value > maxLength) {
            value = maxLength;
        }
        setAttribute(Attributes.create("maxNumeric", value));
    }

    public final void setMaxUpperCase(int value) {
        Integer storedMaxLength = (Integer) Attributes.valueOf(attribute("maxLength"));
        int maxLength;
        if (storedMaxLength != null) {
            maxLength = storedMaxLength.intValue();
        } else {
            maxLength = 0;
        }
        if (value < 0 || value > maxLength) {
            value = maxLength;
        }
        setAttribute(Attributes.create("maxUpperCase", value));
    }

    /**
     * Under the default rules this gives "PasswordPolicy (Must be between 6-10 characters, with at
     * least 1 uppercase letter, with at least 1 letter, with at least 1 special character,
     * Sequential Pins are not allowed) and with " followed by the lock policy's text.
     */
    @Override
    public String toString() {
        int minLength;
        int maxLength;
        int minUpperCase;
        int minLowerCase;
        int minNumeric;
        int minAlpha;
        int minNonAlpha;
        int minAge;
        int maxAge;
        int maxPasswordHistory;
        boolean allowsequence;
        StringBuilder result = new StringBuilder("PasswordPolicy (");
        Integer value = (Integer) Attributes.valueOf(attribute("minLength"));
        if (value != null) {
            minLength = value.intValue();
        } else {
            minLength = 0;
        }
        value = (Integer) Attributes.valueOf(attribute("maxLength"));
        if (value != null) {
            maxLength = value.intValue();
        } else {
            maxLength = 0;
        }
        value = (Integer) Attributes.valueOf(attribute("minUpperCase"));
        if (value != null) {
            minUpperCase = value.intValue();
        } else {
            minUpperCase = 0;
        }
        value = (Integer) Attributes.valueOf(attribute("minLowerCase"));
        if (value != null) {
            minLowerCase = value.intValue();
        } else {
            minLowerCase = 0;
        }
        value = (Integer) Attributes.valueOf(attribute("minNumeric"));
        if (value != null) {
            minNumeric = value.intValue();
        } else {
            minNumeric = 0;
        }
        value = (Integer) Attributes.valueOf(attribute("minAlpha"));
        if (value != null) {
            minAlpha = value.intValue();
        } else {
            minAlpha = 0;
        }
        value = (Integer) Attributes.valueOf(attribute("minNonAlpha"));
        if (value != null) {
            minNonAlpha = value.intValue();
        } else {
            minNonAlpha = 0;
        }
        // Maximum clauses appear only when a limit is below maxLength, so unset maxima, which fall
        // back to maxLength, add nothing.
        int maxUpperCase = getMaxUpperCase();
        int maxLowercaseVal = getMaxLowerCase();
        int maxNumericVal = getMaxNumeric();
        int maxAlphaVal = getMaxAlpha();
        int maxNonAlphaVal = getMaxNonAlpha();
        value = (Integer) Attributes.valueOf(attribute("minAge"));
        if (value != null) {
            minAge = value.intValue();
        } else {
            minAge = 0;
        }
        value = (Integer) Attributes.valueOf(attribute("maxAge"));
        if (value != null) {
            maxAge = value.intValue();
        } else {
            maxAge = 0;
        }
        value = (Integer) Attributes.valueOf(attribute("maxHistory"));
        if (value != null) {
            maxPasswordHistory = value.intValue();
        } else {
            maxPasswordHistory = 0;
        }
        // Parsed with Boolean.valueOf, so only the text true, in any case, enables sequences; an
        // absent attribute means not allowed.
        char[] sequenceAllowed = (char[]) Attributes.valueOf(attribute("SequenceAllowed"));
        if (sequenceAllowed != null) {
            allowsequence = Boolean.valueOf(String.valueOf(sequenceAllowed)).booleanValue();
        } else {
            allowsequence = false;
        }
        result.append("Must be between " + minLength + "-" + maxLength + " characters");
        if (minUpperCase > 0) {
            result.append(", with at least " + minUpperCase + " uppercase letter");
        }
        if (minUpperCase > 1) {
            result.append("s");
        }
        if (minLowerCase > 0) {
            result.append(", with at least " + minLowerCase + " lowercase letter");
        }
        if (minLowerCase > 1) {
            result.append("s");
        }
        if (minNumeric > 0) {
            result.append(", with at least " + minNumeric + " digit");
        }
        if (minNumeric > 1) {
            result.append("s");
        }
        if (minAlpha > 0) {
            result.append(", with at least " + minAlpha + " letter");
        }
        if (minAlpha > 1) {
            result.append("s");
        }
        if (minNonAlpha > 0) {
            result.append(", with at least " + minNonAlpha + " special character");
        }
        if (minNonAlpha > 1) {
            result.append("s");
        }
        if (maxUpperCase < maxLength) {
            result.append(", with maximum " + maxUpperCase + " uppercase letter");
        }
        // Maximum clauses take a plural for every value but 1, so a limit of 0 reads "maximum 0
        // digits", while minimum clauses pluralise only above 1.
        if (maxUpperCase != 1 && maxUpperCase < maxLength) {
            result.append("s");
        }
        if (maxLowercaseVal < maxLength) {
            result.append(", with maximum " + maxLowercaseVal + " lowercase letter");
        }
        if (maxLowercaseVal != 1 && maxLowercaseVal < maxLength) {
            result.append("s");
        }
        if (maxNumericVal < maxLength) {
            result.append(", with maximum " + maxNumericVal + " digit");
        }
        if (maxNumericVal != 1 && maxNumericVal < maxLength) {
            result.append("s");
        }
        if (maxAlphaVal < maxLength) {
            result.append(", with maximum " + maxAlphaVal + " letter");
        }
        if (maxAlphaVal != 1 && maxAlphaVal < maxLength) {
            result.append("s");
        }
        if (maxNonAlphaVal < maxLength) {
            result.append(", with maximum " + maxNonAlphaVal + " special character");
        }
        if (maxNonAlphaVal != 1 && maxNonAlphaVal < maxLength) {
            result.append("s");
        }
        if (minAge > 0) {
            result.append(", password minimum age " + minAge + " day");
        }
        if (minAge > 1) {
            result.append("s");
        }
        if (maxAge > 0) {
            result.append(", password maximum age " + maxAge + " day");
        }
        if (maxAge > 1) {
            result.append("s");
        }
        if (maxPasswordHistory > 0) {
            result.append(", cannot reuse previous " + maxPasswordHistory + " password");
        }
        if (maxPasswordHistory > 1) {
            result.append("s");
        }
        if (isChangePwdBeforeFirstUse()) {
            result.append(", password change is required before use");
        }
        result.append(allowsequence ? ", Sequential Pins are allowed" : ", Sequential Pins are not allowed").append(")");
        result.append(" and with " + this.lockPolicy.toString());
        return result.toString();
    }

    /**
     * Checks in a fixed order and stops at the first broken rule: minimum age, history, length,
     * per-class minima, per-class maxima, then sequences. A broken rule is thrown as
     * PasswordPolicyException or PasswordNotYetUpdatableException; otherwise true is returned.
     */
    @Override
    public final boolean validatePassword(char[] pwd) {
        try {
            PasswordPolicy passwordPolicy = this;
            char[] password = pwd;
            long age;
            int minLength;
            int maxLength;
            int minUpperCase;
            int minLowerCase;
            int minNumeric;
            int minAlpha;
            int minNonAlpha;
            int minAge;
            int maxHistory;
            int maxUpperCase;
            int maxLowerCase;
            int maxNumeric;
            int maxAlpha;
            int maxNonAlpha;
            // Reads all limits from the current policy; when that policy is marked initial it is
            // swapped for a default one and the values are read again. The fresh policy has
            // initialPolicy 0, so the second pass ends the loop.
            while (true) {
                // A null password is checked as empty, so it fails any positive minimum length
                // with counted 0.
                if (password == null) {
                    password = new char[0];
                }
                age = passwordPolicy.passwordAgeDays();
                Integer value = (Integer) Attributes.valueOf(passwordPolicy.attribute("minLength"));
                minLength = value != null ? value.intValue() : 0;
                value = (Integer) Attributes.valueOf(passwordPolicy.attribute("maxLength"));
                maxLength = value != null ? value.intValue() : 0;
                value = (Integer) Attributes.valueOf(passwordPolicy.attribute("minUpperCase"));
                minUpperCase = value != null ? value.intValue() : 0;
                value = (Integer) Attributes.valueOf(passwordPolicy.attribute("minLowerCase"));
                minLowerCase = value != null ? value.intValue() : 0;
                value = (Integer) Attributes.valueOf(passwordPolicy.attribute("minNumeric"));
                minNumeric = value != null ? value.intValue() : 0;
                value = (Integer) Attributes.valueOf(passwordPolicy.attribute("minAlpha"));
                minAlpha = value != null ? value.intValue() : 0;
                value = (Integer) Attributes.valueOf(passwordPolicy.attribute("minNonAlpha"));
                minNonAlpha = value != null ? value.intValue() : 0;
                maxUpperCase = passwordPolicy.getMaxUpperCase();
                maxLowerCase = passwordPolicy.getMaxLowerCase();
                maxNumeric = passwordPolicy.getMaxNumeric();
                maxAlpha = passwordPolicy.getMaxAlpha();
                maxNonAlpha = passwordPolicy.getMaxNonAlpha();
                value = (Integer) Attributes.valueOf(passwordPolicy.attribute("minAge"));
                minAge = value != null ? value.intValue() : 0;
                value = (Integer) Attributes.valueOf(passwordPolicy.attribute("maxHistory"));
                maxHistory = value != null ? value.intValue() : 0;
                if (!passwordPolicy.isInitialPolicy()) {
                    break;
                }
                // an initial policy is checked against a fresh policy with the default rules
                passwordPolicy = new PasswordPolicy(passwordPolicy.context, passwordPolicy.username,
                        new ProtectionPolicy.Id(1L), new NoLockPolicy());
            }
            // Skipped when no age is known (-1), when minAge is 0, or while a change before first
            // use is pending.
            if (age >= 0 && minAge > 0 && (age < minAge && !passwordPolicy.isChangePwdBeforeFirstUse())) {
                String message = "Password change is too soon (minimum age " + minAge + ", current " + age + " days)";
                Long curAge = (Long) Attributes.valueOf(passwordPolicy.attribute("curAge"));
                Integer storedMinAge = (Integer) Attributes.valueOf(passwordPolicy.attribute("minAge"));
                // The second argument is the earliest allowed change time in milliseconds: curAge
                // plus minAge days, so curAge T and minAge 2 give T + 172800000.
                throw new PasswordNotYetUpdatableException(message, (curAge != null ? curAge.longValue() : -1L)
                        + (storedMinAge != null ? storedMinAge.intValue() : 0) * 86400000L);
            }
            if (maxHistory > 0) {
                // The candidate is hashed with hashV1 to match the entries changePassword writes
                // to pwdHistory1 up to pwdHistoryLength.
                byte[] passwordHash = hashV1(password);
                Integer storedHistoryLength = (Integer) Attributes.valueOf(passwordPolicy.attribute("pwdHistoryLength"));
                int maxHistoryLen = storedHistoryLength != null ? storedHistoryLength.intValue() : 0;
                // A HashSet of byte arrays compares by identity, so equal hashes are not merged;
                // the loop below compares contents with Arrays.equals. A missing entry adds null,
                // which never matches.
                AbstractCollection<byte[]> passwordHistory = new HashSet<>(maxHistoryLen);
                for (int i = 1; i <= maxHistoryLen; i++) {
                    passwordHistory.add((byte[]) Attributes.valueOf(passwordPolicy.attribute("pwdHistory".concat(String.valueOf(i)))));
                }
                for (byte[] previousHash : passwordHistory) {
                    if (Arrays.equals(previousHash, passwordHash)) {
                        throw new PasswordPolicyException("Password cannot be reused (previous " + maxHistory + " passwords prohibited)");
                    }
                }
            }
            // Length counts char values, so a character outside the Basic Multilingual Plane
            // counts as two.
            int length = password.length;
            if (length < minLength) {
                throw new PasswordPolicyException("Password is too short (minimum length " + minLength + ", counted " + length + ")");
            } else if (length > maxLength) {
                throw new PasswordPolicyException("Password is too long (maximum length " + maxLength + ", counted " + length + ")");
            }
            int uppercount = 0;
            int lowercount = 0;
            int otherscount = 0;
            int numericcount = 0;
            // Each char falls into exactly one class; digits are not counted as special, and a
            // letter that is neither upper nor lower case counts as special.
            for (int i = 0; i < password.length; i++) {
                char c = password[i];
                if (Character.isUpperCase(c)) {
                    uppercount++;
                } else if (Character.isLowerCase(c)) {
                    lowercount++;
                } else if (Character.isDigit(c)) {
                    numericcount++;
                } else {
                    otherscount++;
                }
            }
            // Letters are upper plus lower case. Under the defaults, Abcdef1! has 1 upper, 5
            // lower, 1 digit, 1 special and 6 letters, which meets every minimum and stays under
            // the fallback maximum of 10.
            int alphacount = uppercount + lowercount;
            // Minima are checked before maxima, each group in the order upper, lower, digit,
            // letter, special; only the first failure is reported.
            if (uppercount < minUpperCase) {
                throw new PasswordPolicyException("Password requires more upper case characters (minimum " + minUpperCase + ", counted " + uppercount + ")");
            } else if (lowercount < minLowerCase) {
                throw new PasswordPolicyException("Password requires more lower case characters (minimum " + minLowerCase + ", counted " + lowercount + ")");
            } else if (numericcount < minNumeric) {
                throw new PasswordPolicyException("Password requires more numeric characters (minimum " + minNumeric + ", counted " + numericcount + ")");
            } else if (alphacount < minAlpha) {
                throw new PasswordPolicyException("Password requires more letter characters (minimum " + minAlpha + ", counted " + alphacount + ")");
            } else if (otherscount < minNonAlpha) {
                throw new PasswordPolicyException("Password requires more special characters (minimum " + minNonAlpha + ", counted " + otherscount + ")");
            } else if (uppercount > maxUpperCase) {
                throw new PasswordPolicyException("Password requires less upper case characters (maximum " + maxUpperCase + ", counted " + uppercount + ")");
            } else if (lowercount > maxLowerCase) {
                throw new PasswordPolicyException("Password requires less lower case characters (maximum " + maxLowerCase + ", counted " + lowercount + ")");
            } else if (numericcount > maxNumeric) {
                throw new PasswordPolicyException("Password requires less numeric characters (maximum " + maxNumeric + ", counted " + numericcount + ")");
            } else if (alphacount > maxAlpha) {
                throw new PasswordPolicyException("Password requires less letter characters (maximum " + maxAlpha + ", counted " + alphacount + ")");
            } else if (otherscount > maxNonAlpha) {
                throw new PasswordPolicyException("Password requires less special characters (maximum " + maxNonAlpha + ", counted " + otherscount + ")");
            }
            boolean nosequentialpwd;
            if (passwordPolicy.isSequenceAllowed()) {
                nosequentialpwd = false;
            } else {
                // true when every neighbouring pair of characters has the same difference
                int diff = 0;
                boolean nosequentialpwd2 = true;
                // Example: 654321 has a difference of 1 at each step and is rejected, as is aaaa
                // with difference 0. A password of zero or one characters never enters the loop,
                // so the flag stays true and it is rejected as well.
                for (int i = 0; i < password.length - 1; i++) {
                    int currdiff = password[i] - password[i + 1];
                    if (i == 0) {
                        diff = currdiff;
                    }
                    if (currdiff != diff) {
                        nosequentialpwd2 = false;
                    }
                }
                nosequentialpwd = nosequentialpwd2;
            }
            if (nosequentialpwd) {
                throw new PasswordPolicyException("no sequential characters allowed");
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Saves this policy's and its lock policy's attributes, then checks password with
     * verifyPassword; an AuthenticationException from that check propagates after the save.
     */
    public final void store(char[] password) throws AuthenticationException, InternalException, PolicyException,
            InvalidParameterException {
        SecureStore secureStore = this.secureStore;
        if (this instanceof PasswordPolicy) {
            PasswordPolicy passwordPolicy = this;
            secureStore.updatePolicy(this.id, getAttributes(), lockPolicy.getAttributes());
            secureStore.verifyPassword(this, password);
        }
    }

    /**
     * Stored as the text true or false and read back by isSequenceAllowed.
     */
    public final void setSequenceAllowed(boolean allowed) {
        setAttribute(Attributes.create("SequenceAllowed", Boolean.toString(allowed)));
    }

    /**
     * Takes an already derived hash, such as the result of hash(), not the plain password.
     */
    public final void setPassword(byte[] password) {
        setAttribute(Attributes.create("password", password));
    }

    /**
     * Negative values are ignored and the previous value stays; the same holds for the other min
     * setters and for setMaxLength, setMaxHistory and setMaxAge.
     */
    public final void setMinUpperCase(int minUpperCase) {
        if (minUpperCase >= 0) {
            setAttribute(Attributes.create("minUpperCase", minUpperCase));
        }
    }

    public final void setMinNumeric(int minNumeric) {
        if (minNumeric >= 0) {
            setAttribute(Attributes.create("minNumeric", minNumeric));
        }
    }

    public final void setMinNonAlpha(int minNonAlpha) {
        if (minNonAlpha >= 0) {
            setAttribute(Attributes.create("minNonAlpha", minNonAlpha));
        }
    }

    public final void setMinLowerCase(int minLowerCase) {
        if (minLowerCase >= 0) {
            setAttribute(Attributes.create("minLowerCase", minLowerCase));
        }
    }

    public final void setMinLength(int minLength) {
        if (minLength >= 0) {
            setAttribute(Attributes.create("minLength", minLength));
        }
    }

    public final void setMinAlpha(int minAlpha) {
        if (minAlpha >= 0) {
            setAttribute(Attributes.create("minAlpha", minAlpha));
        }
    }

    public final void setMinAge(int minAge) {
        if (minAge >= 0) {
            setAttribute(Attributes.create("minAge", minAge));
        }
    }

    /**
     * Per-class maxima that are unset follow this value through their getters.
     */
    public final void setMaxLength(int maxLength) {
        if (maxLength >= 0) {
            setAttribute(Attributes.create("maxLength", maxLength));
        }
    }

    /**
     * A value of 1 keeps no history entries; only reuse of the current password is refused, as
     * changePassword shows.
     */
    public final void setMaxHistory(int maxHistory) {
        if (maxHistory >= 0) {
            setAttribute(Attributes.create("maxHistory", maxHistory));
        }
    }

    public final void setMaxAge(int maxAge) {
        if (maxAge >= 0) {
            setAttribute(Attributes.create("maxAge", maxAge));
        }
    }

    /**
     * Stored as 1 or 0; isChangePwdBeforeFirstUse treats only 1 as set, and while it is set
     * validatePassword skips the minimum age check.
     */
    public final void setChangePwdBeforeFirstUse(boolean changeBeforeFirstUse) {
        setAttribute(Attributes.create("changePwdBeforeFirstUse", Integer.valueOf(changeBeforeFirstUse ? 1 : 0)));
    }

    /**
     * While 1, validatePassword checks against the default rules instead of this policy's own;
     * changePassword resets it to 0.
     */
    public final void setInitialPolicy(boolean initialPolicy) {
        setAttribute(Attributes.create("initialPolicy", Integer.valueOf(initialPolicy ? 1 : 0)));
    }

    /**
     * Restarts the age clock at the current time in milliseconds.
     */
    public final void setCurAge() {
        setAttribute(Attributes.create("curAge", System.currentTimeMillis()));
    }

    /**
     * No range check here; getCacheTimeout returns 30 when the attribute is unset.
     */
    public final void setCacheTimeout(int cacheTimeout) {
        setAttribute(Attributes.create("cacheTimeout", cacheTimeout));
    }

    public final void setCacheEnabled(boolean isCacheEnabled) {
        setAttribute(Attributes.create("isCacheEnabled", Boolean.toString(isCacheEnabled)));
    }

    public final boolean isSequenceAllowed() {
        char[] sequenceAllowed = (char[]) Attributes.valueOf(attribute("SequenceAllowed"));
        if (sequenceAllowed != null) {
            return Boolean.valueOf(String.valueOf(sequenceAllowed)).booleanValue();
        }
        return false;
    }

    public final boolean isChangePwdBeforeFirstUse() {
        Integer changePwdBeforeFirstUse = (Integer) Attributes.valueOf(attribute("changePwdBeforeFirstUse"));
        return changePwdBeforeFirstUse != null && changePwdBeforeFirstUse.intValue() == 1;
    }

    /**
     * Parsed like isSequenceAllowed; an absent attribute means disabled.
     */
    public final boolean isCacheEnabled() {
        char[] cacheEnabled = (char[]) Attributes.valueOf(attribute("isCacheEnabled"));
        if (cacheEnabled != null) {
            return Boolean.valueOf(String.valueOf(cacheEnabled)).booleanValue();
        }
        return false;
    }

    /**
     * The salted hash from hash(), or null when none was stored.
     */
    public final byte[] getPassword() {
        return (byte[]) Attributes.valueOf(attribute("password"));
    }

    public final int getMinUpperCase() {
        Integer minUpperCase = (Integer) Attributes.valueOf(attribute("minUpperCase"));
        if (minUpperCase != null) {
            return minUpperCase.intValue();
        }
        return 0;
    }

    public final int getMinNumeric() {
        Integer minNumeric = (Integer) Attributes.valueOf(attribute("minNumeric"));
        if (minNumeric != null) {
            return minNumeric.intValue();
        }
        return 0;
    }

    public final int getMinNonAlpha() {
        Integer minNonAlpha = (Integer) Attributes.valueOf(attribute("minNonAlpha"));
        if (minNonAlpha != null) {
            return minNonAlpha.intValue();
        }
        return 0;
    }

    public final int getMinLowerCase() {
        Integer minLowerCase = (Integer) Attributes.valueOf(attribute("minLowerCase"));
        if (minLowerCase != null) {
            return minLowerCase.intValue();
        }
        return 0;
    }

    public final int getMinLength() {
        Integer minLength = (Integer) Attributes.valueOf(attribute("minLength"));
        if (minLength != null) {
            return minLength.intValue();
        }
        return 0;
    }

    public final int getMinAlpha() {
        Integer minAlpha = (Integer) Attributes.valueOf(attribute("minAlpha"));
        if (minAlpha != null) {
            return minAlpha.intValue();
        }
        return 0;
    }

    public final int getMinAge() {
        Integer minAge = (Integer) Attributes.valueOf(attribute("minAge"));
        if (minAge != null) {
            return minAge.intValue();
        }
        return 0;
    }

    public final int getMaxLength() {
        Integer maxLength = (Integer) Attributes.valueOf(attribute("maxLength"));
        if (maxLength != null) {
            return maxLength.intValue();
        }
        return 0;
    }

    public final int getMaxHistory() {
        Integer maxHistory = (Integer) Attributes.valueOf(attribute("maxHistory"));
        if (maxHistory != null) {
            return maxHistory.intValue();
        }
        return 0;
    }

    public final int getMaxAge() {
        Integer maxAge = (Integer) Attributes.valueOf(attribute("maxAge"));
        if (maxAge != null) {
            return maxAge.intValue();
        }
        return 0;
    }

    public final boolean isInitialPolicy() {
        Integer initialPolicy = (Integer) Attributes.valueOf(attribute("initialPolicy"));
        return initialPolicy != null && initialPolicy.intValue() == 1;
    }

    public final int getCacheTimeout() {
        Integer cacheTimeout = (Integer) Attributes.valueOf(attribute("cacheTimeout"));
        if (cacheTimeout != null) {
            return cacheTimeout.intValue();
        }
        return 30;
    }

    /**
     * -1 marks an unknown age, matching passwordAgeDays.
     */
    public final long getCurAge() {
        Long curAge = (Long) Attributes.valueOf(attribute("curAge"));
        if (curAge != null) {
            return curAge.longValue();
        }
        return -1;
    }

    /**
     * Unsalted SHA-256 of the UTF-8 bytes, using CryptoEngine.PROVIDER; used for the history list,
     * so its output is not comparable with the salted hash in the password attribute. Failures
     * become InternalException without a cause.
     */
    private static byte[] hashV1(char[] password) throws InternalException {
        try {
            MessageDigest digestAlgo = MessageDigest.getInstance("SHA-256", CryptoEngine.PROVIDER);
            digestAlgo.update(new String(password).getBytes(UTF_8));
            return digestAlgo.digest();
        } catch (Throwable th) {
            throw new InternalException("Unable to calculate password hash v1");
        }
    }

    /**
     * Passes no key provider, no attributes and no password, so the constructor adds a fresh salt
     * and the default rules; validatePassword uses it for initial policies.
     */
    private PasswordPolicy(Context context, String username, ProtectionPolicy.Id id, LockPolicy protector)
            throws InternalException {
        this(context, username, null, id, null, protector, null);
    }

    /**
     * Reverses changePassword's rewrite for the listed keys: read with the new context,
     * re-encrypt, write back with the old one. A failure on one key is swallowed so the rest are
     * still tried; the caller rethrows the original failure.
     */
    private static void restoreKeys(SecureStore secureStore, List<KeyItem.Id> keyIds,
            InternalProtectionContext from, InternalProtectionContext to) {
        for (KeyItem.Id keyId : keyIds) {
            try {
                KeyItem storedKey = secureStore.readKeyItem(keyId, from, false);
                SecureStore.reencryptAttributes(storedKey.getAttributes(), from, to);
                secureStore.updateKeyItem(storedKey, to, false);
            } catch (Throwable ignored) {
            }
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the unchecked cast never fails
        // at run time and the original throwable leaves as is; the return type lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
