/*
 * Checks a password's length and character-class counts against the minimum and maximum limits of
 * a PasswordPolicy, returning a localized error message or null. The constructor copies every
 * limit out of the policy once. If the given policy is not a PasswordPolicy, passwordPolicy stays
 * null and checkPassword accepts any input. checkPassword goes through the static dispatch, which
 * ignores its integer arguments and passes the packed validator and password to validatePassword.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;

public class PasswordValidator {

    static {
        // Runs once, when the class is initialized.
        ClassRegistry.register(PasswordValidator.class);
    }

    private final Context context;
    private long minLength;
    private int maxLength;
    private int minUpperCase;
    private int minLowerCase;
    private int minNumeric;
    private int minAlpha;
    private int minNonAlpha;
    private int maxUpperCase;
    private int maxLowerCase;
    private int maxNumeric;
    private int maxAlpha;
    private int maxNonAlpha;
    private boolean sequenceAllowed;
    /**
     * Null unless the constructor received a PasswordPolicy; while null, every check is skipped
     * and hasNoMaxLimits returns false.
     */
    private PasswordPolicy passwordPolicy = null;


    /**
     * Instantiates a new Password validator.
     *
     * @param aPolicy the a policy
     *
     */
    public PasswordValidator(ProtectionPolicy aPolicy, Context context) {
        this.context = context;
        if (aPolicy instanceof PasswordPolicy) {
            passwordPolicy = (PasswordPolicy) aPolicy;
            minLength = passwordPolicy.getMinLength();
            maxLength = passwordPolicy.getMaxLength();
            minUpperCase = passwordPolicy.getMinUpperCase();
            minLowerCase = passwordPolicy.getMinLowerCase();
            minNumeric = passwordPolicy.getMinNumeric();
            minAlpha = passwordPolicy.getMinAlpha();
            minNonAlpha = passwordPolicy.getMinNonAlpha();
            maxUpperCase = passwordPolicy.getMaxUpperCase();
            maxLowerCase = passwordPolicy.getMaxLowerCase();
            maxNumeric = passwordPolicy.getMaxNumeric();
            maxAlpha = passwordPolicy.getMaxAlpha();
            maxNonAlpha = passwordPolicy.getMaxNonAlpha();
            sequenceAllowed = passwordPolicy.isSequenceAllowed();
        }
    }


    /**
     * Gets password policy.
     *
     * @return the password policy
     */
    public final PasswordPolicy getPasswordPolicy() {
        return passwordPolicy;
    }



    /**
     * Checks the given password against the validation policy.
     *
     * @param password the password to validate
     *
     * @return null if the password satisfies the policy, otherwise an error message
     */
    public final String checkPassword(char[] password) {
        // dispatch ignores the three integers; the cast recovers the String or null produced by
        // validatePassword.
        return (String) dispatch(new Object[]{this, password}, 448955612, -448955612, System.identityHashCode(this));
    }

    public static Object dispatch(Object[] args, int i, int i2, int r) {
        return validatePassword(args);
    }

    private static Object validatePassword(Object[] args) {
        PasswordValidator validator = (PasswordValidator) args[0];
        char[] password = (char[]) args[1];
        if (password == null) {
            // A null password is checked as an empty one, so any positive minLength rejects it.
            password = new char[0]; // Set password to empty array if null
        }

        if (validator.passwordPolicy != null) {
            int length = password.length;
            int numUppercase = 0, numLowercase = 0, numDigits = 0, numNonAlpha = 0;
            // Each character falls into exactly one bucket, tested in this order; anything that is
            // not an upper-case letter, lower-case letter or digit, such as a space, '#' or a
            // letter without case, counts as non-alpha. For example, "Ab1#" gives one of each.
            for (char p : password) {
                if (Character.isUpperCase(p)) {
                    numUppercase++;
                } else if (Character.isLowerCase(p)) {
                    numLowercase++;
                } else if (Character.isDigit(p)) {
                    numDigits++;
                } else {
                    numNonAlpha++;
                }
            }

            // Only cased letters count as alpha, so digits never add to it.
            int numAlpha = numUppercase + numLowercase;
            // Breaking any single limit fails the whole check, so a maximum of zero forbids that
            // class entirely. For example, with maxAlpha 0, "12a4" fails because numAlpha 1 > 0.
            // The sequence scan runs only when sequences are disallowed.
            if ((length < validator.minLength) || (length > validator.maxLength) ||
                    (numUppercase < validator.minUpperCase) || (numUppercase > validator.maxUpperCase) ||
                    (numLowercase > validator.maxLowerCase) || (numLowercase < validator.minLowerCase) ||
                    (numDigits < validator.minNumeric) || (numDigits > validator.maxNumeric) ||
                    (numAlpha < validator.minAlpha) || (numAlpha > validator.maxAlpha) ||
                    (numNonAlpha < validator.minNonAlpha) || (numNonAlpha > validator.maxNonAlpha) ||
                    !validator.sequenceAllowed && SequenceChecker.containsSequence(password)
            ) {
                // Password failed to pass policy, don't throw exception, return message
                if (validator.hasNoMaxLimits()) {
                    // With the upper, lower, alpha and non-alpha maxima all zero, only digits can
                    // pass, so the PIN wording is used.
                    return validator.context.getString(com.fennevio.ia.trustops.R.string.Alert_Pin_Bad_Policy);
                } else {
                    return validator.context.getString(com.fennevio.ia.trustops.R.string.Alert_Password_Bad_Policy);
                }
            }
        }

        // Reached when there is no policy or every limit holds.
        return null;
    }

    /**
     * maxNumeric and maxLength are not consulted here.
     */
    public final boolean hasNoMaxLimits() {
        return passwordPolicy != null
                && (maxUpperCase == 0
                && maxAlpha == 0
                && maxLowerCase == 0
                && maxNonAlpha == 0);
    }

}
