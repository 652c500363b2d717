/*
 * Supplies a Gson TypeAdapter for a type token, given the Gson instance in use.
 */
package com.fennevio.ia.internal;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public interface WeightResolver {
    <T> TypeAdapter<T> resolve(Gson reader, TypeToken<T> type);
}
