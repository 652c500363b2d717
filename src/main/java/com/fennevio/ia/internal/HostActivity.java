package com.fennevio.ia.internal;

import android.content.Intent;

/** An activity that starts another for a result. */
interface HostActivity {
    void startActivityForResult(Intent intent, int requestCode);
}
