/*
 * Handle on a received server action; getAction takes a password and parameters and returns the
 * ServerAction.
 */
package com.fennevio.ia.service.transaction;

import com.fennevio.ia.service.beans.Parameter;

public interface ServerActionInfo {
    ServerAction getAction(char[] password, Parameter[] params);

    String getUniqueIdentifier();

    Container getContainer();

    Key getProtectionKey();

}
