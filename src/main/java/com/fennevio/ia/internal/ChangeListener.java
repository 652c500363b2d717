package com.fennevio.ia.internal;

/** Told of a changed flag (MenuPopupWindowMenuDropDownListView reports its flag to one). */
public interface ChangeListener {
    void onChanged(boolean changed);
}
