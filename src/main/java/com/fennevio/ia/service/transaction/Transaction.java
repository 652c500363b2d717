/*
 * A server action that adds a signing key, a list of allowed statuses, and a setStatus call taking
 * a password and a challenge.
 */
package com.fennevio.ia.service.transaction;

import com.fennevio.ia.service.beans.Parameter;

public interface Transaction extends ServerAction {

	Key getSigningKey();

	String[] getAllowedStatuses();

	boolean setStatus(String status, char[] password, char[] challenge, Parameter[] othersParams);

	public String getAction();
}
