/*
 * Supplies the writable database from a DatabaseHelper through the provider interface. get
 * requires an instance built with the helper-taking constructor. A static helper asks an event
 * listener for a password under the resolved password policy and turns the listener's answer into
 * a password or an exception.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.PasswordPromptEvent;
import com.fennevio.ia.service.beans.PasswordPromptResult;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;

public final class WritableDatabaseProvider implements Providers.Provider {
    private DatabaseHelper delegate;

    @Override
    public final Object get() {
        return this.delegate.getWritableDatabase();
    }

    public WritableDatabaseProvider() {
    }

    public WritableDatabaseProvider(DatabaseHelper databaseHelper) {
        this.delegate = databaseHelper;
    }

    public static char[] promptForPassword(Context context, String str, PolicyTarget policyTarget, EventListener eventListener) throws InternalException, PasswordCancelledException {
        try {
            // The policy is resolved before the event is built, so a PolicyLookupException is
            // thrown before the listener is contacted.
            PasswordPromptResult passwordPromptResult = (PasswordPromptResult) eventListener.onEventReceived(new PasswordPromptEvent(null, true, 0L, (PasswordPolicy) PasswordPolicies.resolve(context, str, (PolicyTargetImpl) policyTarget)));
            // Only Continue yields a password. Cancel becomes PasswordCancelledException, and
            // Abort or any other code becomes InternalException.
            switch (passwordPromptResult.getCode()) {
                case Continue:
                    return passwordPromptResult.getPassword();
                case Cancel:
                    throw new PasswordCancelledException("User cancelled when prompted to enter a password");
                case Abort:
                    throw new InternalException("User abort when prompted to enter a password");
                default:
                    throw new InternalException("Internal error");
            }
        } catch (PolicyLookupException e) {
            throw new InternalException("Internal error");
        }
    }
}
