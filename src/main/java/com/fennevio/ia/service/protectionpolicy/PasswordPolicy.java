/*
 * Password rules on top of a protection policy: minimum and maximum counts for length and
 * character classes, history depth, age limits, whether sequences are allowed and password
 * caching, plus change and verify operations.
 */
package com.fennevio.ia.service.protectionpolicy;

public interface PasswordPolicy extends ProtectionPolicy {

    int getMinLength();

    int getMinAlpha();

    int getMinNumeric();

    int getMinNonAlpha();

    int getMinUpperCase();

    int getMinLowerCase();

    int getMaxLength();

    int getMaxAlpha();

    int getMaxNumeric();

    int getMaxNonAlpha();

    int getMaxUpperCase();

    int getMaxLowerCase();

    int getMaxHistory();

    long getCurrentAge();

    int getMinAge();

    int getMaxAge();

    boolean isSequenceAllowed();

    boolean changePassword( char[] oldPassword, char[] newPassword );

    boolean isCacheEnabled();

    int getCacheTimeout();

    void verifyPassword( char[] password );
}
