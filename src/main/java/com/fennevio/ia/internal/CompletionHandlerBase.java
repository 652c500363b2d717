package com.fennevio.ia.internal;

/** Base of the completion handlers that are classes, such as InvokeOnceHandler. */
public abstract class CompletionHandlerBase implements CompletionHandler {
}
