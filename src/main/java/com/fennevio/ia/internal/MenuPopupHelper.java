package com.fennevio.ia.internal;

final class MenuPopupHelper implements PopupListener {
    /**
     * The anchor is ignored; this helper keeps no state.
     */
    MenuPopupHelper(AnchorView anchor) {

    }

    private MenuPopupHelper() {

    }
}
