package com.fennevio.ia.internal;

/**
 * Stand-in for the deep-link SDK's app-store referrer base, which can't be had here. The store
 * referrer holders (Rectangle, SamsungReferrerFetcher) extend it and keep their state in their own fields.
 */
public abstract class StoreReferrer {
}
