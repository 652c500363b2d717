/*
 * Binder interface passing one ActionItemData with its ItemViewData to a single handler.
 */
package com.fennevio.ia.internal;

import android.os.IInterface;

public interface ItemActionService extends IInterface {
    void handle(ActionItemData item, ItemViewData view);
}
