package com.fennevio.ia.internal;

/**
 * Single-method interface that receives one result of type TResult, so a lambda can implement it.
 */
public interface TaskResultListener<TResult> {

    void onResult(TResult result);
}
