package com.fennevio.ia.internal;

public final class MenuPopupWindowMenuDropDownListView implements Runnable {
    private ChangeListener listener;
    private boolean flag;

    public MenuPopupWindowMenuDropDownListView(ChangeListener listener, boolean flag) {
        this.listener = listener;
        // The passed value is ignored; the flag always starts as false.
        this.flag = false;
    }

    @Override
    public final void run() {
        // Reports the stored flag, which stays false because nothing here sets it.
        this.listener.onChanged(this.flag);
    }
}
