package com.fennevio.ia.internal;

/** Base of onFinishInflate, which supplies the action it runs. */
abstract class ListMenuPresenter {
    public abstract void redirect();
}
