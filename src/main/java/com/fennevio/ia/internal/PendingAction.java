package com.fennevio.ia.internal;

/** An action kept to be performed later (StartActivityForResultAction starts an activity). */
abstract class PendingAction {
    public abstract void perform();
}
