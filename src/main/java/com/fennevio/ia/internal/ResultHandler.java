/*
 * Callback that receives a request together with its response result.
 */
package com.fennevio.ia.internal;

public interface ResultHandler {
    void handle(Request request, Response.Result result);
}
