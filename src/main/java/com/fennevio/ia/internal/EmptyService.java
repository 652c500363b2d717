package com.fennevio.ia.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Empty service implementation that does not allow binding.
 */
public class EmptyService extends Service {

   @Override
   public IBinder onBind(Intent intent) {
      // Returning null tells Android that clients cannot bind to this service.
      return null;
   }
}
