package com.fennevio.ia.internal;

/**
 * 類型轉換用的介面
 *
 * @param <T> 輸入參數的類型
 * @param <U> 輸出類別
 */
public interface TypeConverter<T, U> {
    /**
     * 類型轉換方法
     *
     * @param t 輸入參數
     * @return 輸出參數
     */
    U apply(T t);
}
