/*
 * Produces a value by handing a new ContextTask, built from the stored context and owner, to the
 * context's runner and returning whatever execute returns.
 */
package com.fennevio.ia.internal;

public final class TaskSource implements ValueSource {
   private TaskOwner owner;
   private TaskContext context;

   @Override
   public final Object produce() {
      TaskOwner owner = this.owner;
      TaskContext context = this.context;
      return context.runner.execute(new ContextTask(context, owner));
   }

   public TaskSource(final TaskOwner owner, final TaskContext context) {
      this.owner = owner;
      this.context = context;
   }
}
