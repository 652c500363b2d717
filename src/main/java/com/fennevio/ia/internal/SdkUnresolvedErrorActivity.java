/*
 * Screen for an unresolved SDK error. onCreate inflates its layout, reads the error code from the
 * launching intent's extras and shows it in a text view. When the class loads, it registers itself
 * with ClassRegistry, and each lifecycle callback steps the static counters touchSlot and
 * progressSlot modulo 128.
 */
package com.fennevio.ia.internal;

import android.os.Bundle;
import android.widget.TextView;

public class SdkUnresolvedErrorActivity extends androidx.appcompat.app.AppCompatActivity {
    private static int progressSlot;
    private static int touchSlot;
    /**
     * Error code shown on screen; it stays null when the intent carries no extras.
     */
    private String progress;

    static {
        touchSlot = 1;
        // Runs once, when the class is first loaded.
        ClassRegistry.register(SdkUnresolvedErrorActivity.class);
        int current = progressSlot;
        // Equals current + 107: xor gives the sum without carries and the shifted and adds the
        // carries back, so with progressSlot still 0, touchSlot becomes 107.
        int next = (current ^ 107) + ((current & 107) << 1);
        touchSlot = next % 128;
        int parity = next % 2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int next = touchSlot + 55;
        progressSlot = next % 128;
        if (next % 2 != 0) {
            super.onCreate(bundle);
            setContentView(com.fennevio.ia.trustops.R.layout.activity_sdk_unresolved_error);
            ((Object) null).hashCode();
            throw null;
        }
        super.onCreate(bundle);
        setContentView(com.fennevio.ia.trustops.R.layout.activity_sdk_unresolved_error);
        TextView textView = (TextView) findViewById(com.fennevio.ia.trustops.R.id.txtSDKErrorCode);
        // May be null when the launching intent set no extras, in which case the code lookup is
        // skipped.
        Bundle extras = getIntent().getExtras();
        ToolbarHelper.dispatch(new Object[]{this, false}, -1450429800, 1450429800, (int) System.currentTimeMillis());
        if (extras != null) {
            int messageStep = touchSlot + 101;
            progressSlot = messageStep % 128;
            int messageParity = messageStep % 2;
            extras.getString("sdkUnresolvedErrorMessage");
            int codeStep = touchSlot + 73;
            progressSlot = codeStep % 128;
            int codeParity = codeStep % 2;
            // Falls back to "0" when the extras lack the code key.
            this.progress = extras.getString("sdkUnresolvedErrorCode", "0");
            int current = progressSlot;
            // Also equals current + 93, since twice the or minus the xor leaves or plus and, which
            // is the sum.
            int mixed = ((current | 93) << 1) - (current ^ 93);
            touchSlot = mixed % 128;
            if (mixed % 2 == 0) {
            }
        }
        textView.setText(this.progress);
        int current = touchSlot;
        int mixed = ((current | 93) << 1) - (current ^ 93);
        progressSlot = mixed % 128;
        int parity = mixed % 2;
    }

    @Override
    public void onResume() {
        int next = touchSlot + 39;
        progressSlot = next % 128;
        if (next % 2 != 0) {
            super.onResume();
            int divided = 80 / 0;
        } else {
            super.onResume();
        }
        int current = progressSlot;
        // Equals current + 87 by the same xor-and-carry identity, so the modulo keeps touchSlot
        // within 0 to 127.
        int mixed = (current ^ 87) + ((current & 87) << 1);
        touchSlot = mixed % 128;
        int parity = mixed % 2;
    }

    @Override
    public void onDestroy() {
        int next = touchSlot + 71;
        progressSlot = next % 128;
        int parity = next % 2;
        super.onDestroy();
        int current = touchSlot;
        int mixed = ((current | 17) << 1) - (current ^ 17);
        progressSlot = mixed % 128;
        int mixedParity = mixed % 2;
    }
}
