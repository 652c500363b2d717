/*
 * Contract for a server action: its name, dates and payload.
 */
package com.fennevio.ia.service.transaction;

import java.util.Date;

public interface ServerAction {
    String getAction();

    Date getDate();

    Date getExpiryDate();

    String getPayload();

    String toString();

}
