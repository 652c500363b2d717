/*
 * Lets an entry record which EntryContainer holds it and at what index.
 */
package com.fennevio.ia.internal;

public interface IndexedEntry
{
  public abstract EntryContainer<?> getContainer();
  
  public abstract void setContainer(EntryContainer<?> container);
  
  public abstract int getIndex();
  
  public abstract void setIndex(int index);
}
