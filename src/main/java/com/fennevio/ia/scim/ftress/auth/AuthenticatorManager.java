/*
 * Adds an action call to the generic Authenticator resource manager; it takes an authenticator and
 * returns an Action.
 */
package com.fennevio.ia.scim.ftress.auth;

import com.fennevio.ia.internal.ResourceManager;
import com.fennevio.ia.scim.ftress.Action;

public interface AuthenticatorManager extends ResourceManager<Authenticator> {
 
	public Action action(Authenticator authenticator);

}
