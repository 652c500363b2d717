/*
 * Access-policy requirement with no data of its own. The private constructor limits it to the
 * single shared instance, so callers get it through getInstance, and toString gives its fixed
 * name.
 */
package com.fennevio.ia.internal;

import net.jcip.annotations.Immutable;

@Immutable
public final class UserAuthenticationRequired implements AccessPolicy.Requirement {
    private static final UserAuthenticationRequired INSTANCE = new UserAuthenticationRequired();

    @Override
    public final String toString() {
        return "UserAuthenticationRequired";
    }

    public static UserAuthenticationRequired getInstance() {
        return INSTANCE;
    }

    private UserAuthenticationRequired() {
    }
}
