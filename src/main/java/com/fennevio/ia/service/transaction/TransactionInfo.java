/*
 * Deprecated counterpart of ServerActionInfo, returned by Device.retrieveTransactionInfo, that
 * yields a Transaction instead of a ServerAction.
 */
package com.fennevio.ia.service.transaction;

import com.fennevio.ia.service.beans.Parameter;

@Deprecated
public interface TransactionInfo {
	@Deprecated
	Transaction getTransaction(char[] password, Parameter[] othersParams);

	@Deprecated
	String getUniqueIdentifier();

	@Deprecated
	Container getContainer();

	@Deprecated
	Key getTransactionProtectionKey();
}
