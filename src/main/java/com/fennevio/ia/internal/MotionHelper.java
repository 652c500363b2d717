/*
 * Shows a full-screen error page for an unsupported device. launch starts this activity with an
 * error message and a numeric code as extras, then tries to close the caller's task. onCreate
 * reads both extras back and writes them into the specific-error text view. Each method also
 * advances the static progress and swipeEdge fields by a constant, modulo 128.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MotionHelper extends AppCompatActivity {
    private static int progress;
    private static int swipeEdge;

    static {
        swipeEdge = 1;
        ClassRegistry.register(MotionHelper.class);
        int current = progress;
        int step = (current & 0x1f) + (current | 0x1f);
        swipeEdge = step % 128;
        int parity = step % 2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int current = swipeEdge;
        int step = ((current | 7) << 1) - (current ^ 7);
        progress = step % 128;
        int parity = step % 2;
        super.onCreate(bundle);
        setContentView(com.fennevio.ia.trustops.R.layout.activity_unsupported_device);
        step = progress + 35;
        swipeEdge = step % 128;
        parity = step % 2;
        TextView view = (TextView) findViewById(com.fennevio.ia.trustops.R.id.txtErrorSpecific);
        Intent intent = getIntent();
        current = progress;
        step = ((current | 9) << 1) - (current ^ 9);
        swipeEdge = step % 128;
        parity = step % 2;
        String appError = null;
        if (parity == 0) {
            intent.getExtras();
            ((Object) null).hashCode();
            throw null;
        }
        Bundle extras = intent.getExtras();
        String dexguardError;
        // With no extras, both strings stay null.
        if (extras == null) {
            dexguardError = null;
        } else {
            dexguardError = extras.getString("DexguardError");
            appError = extras.getString("AppError");
            current = progress;
            step = (current & 0x15) + (current | 0x15);
            int next = step % 128;
            swipeEdge = next;
            parity = step % 2;
            step = ((next | 0x49) << 1) - (next ^ 0x49);
            progress = step % 128;
            parity = step % 2;
        }
        // StringBuilder appends a null String as "null", so missing extras show as "(null -
        // null)". A message "Init failed" with code 7 shows as "(Init failed - 7)".
        StringBuilder builder = new StringBuilder("(").append(appError);
        current = progress;
        step = (current & 0x45) + (current | 0x45);
        swipeEdge = step % 128;
        parity = step % 2;
        view.setText(builder.append(" - ").append(dexguardError).append(")").toString());
    }

    @Override
    public void onDestroy() {
        int step = progress + 63;
        swipeEdge = step % 128;
        if (step % 2 == 0) {
            finish();
            super.onDestroy();
            throw null;
        }
        finish();
        super.onDestroy();
    }

    /**
     * The code is stored as text under the second extra key, which is the one onCreate reads back
     * for the part after the dash.
     */
    public static void launch(Context context, String errorMessage, int errorCode) {
        Intent intent = new Intent(context, MotionHelper.class);
        int term1 = ~errorCode;
        int term2 = ~(term1 & 0x7846112f | 0x7846112f ^ term1 | 0xb62635f0) * 433;
        int term3 = (0xc30471e0 & term2) + (term2 | 0xc30471e0);
        int term4 = ~(0x49d9ca0f & errorCode | 0x49d9ca0f ^ errorCode);
        int term5 = (term4 & 0x7846112f | 0x7846112f ^ term4) * -433;
        int term6 = ~(0x7846112f ^ errorCode | 0x7846112f & errorCode);
        int term7 = ~errorCode;
        int term8 = ~(0xdf73adce ^ term7 | 0xdf73adce & term7) | 0x885021;
        int term9 = ~(0x778e76f3 ^ errorCode | 0x778e76f3 & errorCode);
        int term10 = (term8 & term9 | term8 ^ term9) * -502;
        int term11 = (0x8363e7ca ^ term10) + ((term10 & 0x8363e7ca) << 1);
        int term12 = term7 & 0xdf73adce | 0xdf73adce ^ term7;
        int term13 = ~(term12 & 0x578a74e3 | term12 ^ 0x578a74e3);
        int term14 = ~(0x778e76f3 | errorCode);
        int term15 = (term13 & term14 | term13 ^ term14) * 502;
        if (((term3 | term5) << 1) - (term5 ^ term3) - ~-(-((term6 & 0x4840000f | term6 ^ 0x4840000f) * 433)) - 1
                > (term11 & term15) + (term15 | term11)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("AppError", errorMessage);
            ((Object) null).hashCode();
            throw null;
        }
        // NEW_TASK allows starting from a context that is not an Activity. CLEAR_TOP and
        // SINGLE_TOP reuse an existing instance and remove the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("AppError", errorMessage);
        // String.valueOf turns a code of 42 into "42".
        intent.putExtra("DexguardError", String.valueOf(errorCode));
        context.startActivity(intent);
        int current = swipeEdge;
        int step = (current & 0x4d) + (current | 0x4d);
        progress = step % 128;
        int parity = step % 2;
        Throwable e;
        // finishAffinity closes the caller's activities that share its task affinity. If the
        // context is not an Activity, the ClassCastException is caught, and only the newly started
        // activity remains.
        try {
            if (parity == 0) {
                ((Activity) context).finishAffinity();
                return;
            }
            ((Activity) context).finishAffinity();
        } catch (Exception ex) {
            e = ex;
            e.getMessage();
            return;
        }
        try {
            throw null;
        } catch (Exception ex) {
            e = ex;
        }
        e.getMessage();
    }
}
