package com.fennevio.ia.internal;

/** What MenuUpdateTask refreshes. */
interface MenuHost {
    void refresh();
}
