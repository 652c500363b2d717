package com.fennevio.ia.internal;

public interface Awaitable<E> {
    E get() throws Throwable;

    /**
     * get and await may throw any Throwable; await resumes a Boolean continuation.
     */
    Object await(ResumeCallback<? super Boolean> continuation) throws Throwable;
}
