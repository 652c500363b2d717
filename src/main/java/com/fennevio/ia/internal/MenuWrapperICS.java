package com.fennevio.ia.internal;

import androidx.appcompat.view.menu.ShowableListMenu;
import java.io.Closeable;

public final class MenuWrapperICS implements Closeable {
    private static final MenuWrapperICS INSTANCE = new MenuWrapperICS(false, null);

    /**
     * Ignores both arguments and always returns the single shared instance.
     */
    public static MenuWrapperICS create(boolean enabled, ShowableListMenu menu) {
        return INSTANCE;
    }

    private MenuWrapperICS(boolean enabled, SubMenuBuilder builder) {
    }

    @Override 
    public final void close() {
    }
}
