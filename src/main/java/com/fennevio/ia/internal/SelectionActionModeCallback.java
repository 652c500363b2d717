package com.fennevio.ia.internal;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Selection menu of a shown code: it offers only Copy.
 */
public class SelectionActionModeCallback implements ActionMode.Callback {
    private final Context context;

    public SelectionActionModeCallback(Context context) {
        this.context = context;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        for (int i = menu.size() - 1; i >= 0; i--) {
            if (menu.getItem(i).getItemId() != android.R.id.copy) {
                menu.removeItem(menu.getItem(i).getItemId());
            }
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
