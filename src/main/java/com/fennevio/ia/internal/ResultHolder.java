/*
 * Producer-side handle around one ResultTaskImpl created with the holder: each set and trySet call
 * forwards to it, and getTask hands out that same instance as a ResultTask.
 */
package com.fennevio.ia.internal;

public final class ResultHolder<TResult> {

   public final ResultTaskImpl<TResult> source = new ResultTaskImpl<TResult>();

   public final void setException(Exception exception) {
      this.source.setException(exception);
   }

   public final void setResult(TResult result) {
      this.source.setResult(result);
   }

   public final boolean trySetException(Exception exception) {
      return this.source.trySetException(exception);
   }

   public final boolean trySetResult(TResult result) {
      return this.source.trySetResult(result);
   }

   public final ResultTask<TResult> getTask() {
      return this.source;
   }
}
