package com.fennevio.ia.internal;

/**
 * 有一個入參的函式
 *
 * @param <P1> 第一個參數類型
 * @param <R>  返回值類型
 */
public interface Function1<P1, R> extends FunctionBase<R> {
    /**
     * 執行方法
     *
     * @param p1 參數
     */
    R invoke(P1 p1);
}
