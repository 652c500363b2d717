package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

final class onHoverEvent
  extends WindowCallbackWrapper.write
{
  /**
   * options must be a getParentMenu, or the cast throws ClassCastException. The client is always
   * built with enabled set to true.
   */
  @Override
  public final WindowCallbackWrapper.createOnBackEvent buildClientLegacy(Context context, Looper looper, ActionMenuItemViewPopupCallback callback, Object options, dispatchTrackballEvent.read connectionCallbacks, dispatchTrackballEvent.Api34Impl failedListener)
  {
    options = (getParentMenu)options;
    Bundle bundle = dismissPopupMenus.GD_(callback);
    boolean enabled = true;
    return new dismissPopupMenus(context, looper, enabled, callback, bundle, connectionCallbacks, failedListener);
  }
}
