package com.fennevio.ia.internal;

public interface MenuPopupWindow {
    /**
     * The only member; what the source yields is left to implementations.
     */
    ItemSource<String> getItems();
}
