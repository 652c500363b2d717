/*
 * Holds an Intent, a Fragment and a request code; redirect starts the intent for a result from
 * that fragment. A null intent makes redirect do nothing.
 */
package com.fennevio.ia.internal;

import android.content.Intent;

import androidx.fragment.app.Fragment;

final class onFinishInflate
  extends ListMenuPresenter
{
  final Intent intent;
  final Fragment fragment;
  final int requestCode;
  
  @Override
  public final void redirect()
  {
    Intent intent = this.intent;
    if (intent != null)
    {
      Fragment fragment = this.fragment;
      int code = this.requestCode;
      fragment.startActivityForResult(intent, code);
    }
  }
  
  onFinishInflate(Intent intent, Fragment fragment, int requestCode)
  {
    this.intent = intent;
    this.fragment = fragment;
    this.requestCode = requestCode;
  }
}
