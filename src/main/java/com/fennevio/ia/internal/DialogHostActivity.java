package com.fennevio.ia.internal;

/**
 * A screen that shows ActionDialogFragment. The dialog hands its answers to its host: a confirmed
 * rename and a declined delete. Only the service list renames and deletes; the scan and invitation
 * screens show plain messages and take the answers as nothing to do.
 */
public interface DialogHostActivity {
    default void onRenameConfirmed() {
    }

    default void onDeleteDeclined() {
    }
}
