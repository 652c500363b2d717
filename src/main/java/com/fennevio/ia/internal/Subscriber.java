package com.fennevio.ia.internal;

/**
 * One overload subscribes to a clause target, the other to a producer whose value reaches the
 * block.
 */
public interface Subscriber<R> {
    void subscribe(ClauseScope.Target others, Func1<? super ResumeCallback<? super R>, ? extends Object> block);

    <Q> void subscribe(Producer<? extends Q> receiver, Func2<? super Q, ? super ResumeCallback<? super R>, ? extends Object> block);
}
