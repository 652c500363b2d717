package com.fennevio.ia.internal;

/**
 * Maps a finished result to the next setTabContainer in a chain.
 */
public abstract interface onInterceptTouchEvent<TResult, TContinuationResult>
{
  public abstract setTabContainer<TContinuationResult> continueWith(TResult result);
}
