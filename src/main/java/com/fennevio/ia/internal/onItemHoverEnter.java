/*
 * Begins a transaction on its SQLite database when IconCompatParcelizer is called, and returns
 * null.
 */
package com.fennevio.ia.internal;

import android.database.sqlite.SQLiteDatabase;

public final class onItemHoverEnter
  implements getBarLength.RemoteActionCompatParcelizer
{
  private SQLiteDatabase database;
  
  public onItemHoverEnter() {}
  
  @Override
  public final Object IconCompatParcelizer()
  {
    // The no-arg constructor leaves database null, so this call needs the SQLiteDatabase
    // constructor.
    this.database.beginTransaction();
    return null;
  }
  
  public onItemHoverEnter(SQLiteDatabase database)
  {
    this.database = database;
  }
}
