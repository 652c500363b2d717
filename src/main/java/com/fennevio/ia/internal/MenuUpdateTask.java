package com.fennevio.ia.internal;

/**
 * Wraps a menu refresh as a Runnable so it can be queued or posted.
 */
final class MenuUpdateTask implements Runnable {
    final MenuHost menu;

    MenuUpdateTask(MenuHost menuHost) {
        menu = menuHost;
    }

    @Override
    public final void run() {
        menu.refresh();
    }
}
