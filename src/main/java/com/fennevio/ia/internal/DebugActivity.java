/*
 * Shows an Android screen with a toolbar titled from the about-menu string and a text view that
 * renders HTML from DebugInfo; the static block and onCreate also recompute flowState from
 * flowSeed.
 */
package com.fennevio.ia.internal;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennevio.ia.trustops.R;

public class DebugActivity extends AppCompatActivity {
    private static int flowSeed = 1;
    private static int flowState;

    static {
        ClassRegistry.register(DebugActivity.class);
        int i = flowSeed;
        // (i & 105) + (i | 105) equals i + 105, so with flowSeed 1 flowState becomes 106.
        int i1 = (i & 105) + (i | 105);
        flowState = i1 % 128;
        int i2 = i1 % 2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i3 = flowSeed;
        int i4 = (((i3 ^ 57) | (i3 & 57)) << 1) - ((i3 ^ 57) | (i3 & -58));
        flowState = i4 % 128;
        int i5 = i4 % 2;
        super.onCreate(bundle);
        setContentView(R.layout.activity_debug);
        int i6 = flowSeed + 11;
        flowState = i6 % 128;
        // With flowSeed 1, i6 is 12, so this branch is skipped; if taken, it sets up the toolbar
        // and then throws a NullPointerException.
        if (i6 % 2 != 0) {
            ToolbarHelper.setupToolbar(this, R.string.About_Menu, true);
            TextView contentView = (TextView) findViewById(R.id.txtDebugContent);
            DebugInfo.buildHtml();
            throw null;
        }
        // Html.fromHtml turns the DebugInfo string into styled text for the view.
        ToolbarHelper.setupToolbar(this, R.string.About_Menu, true);
        ((TextView) findViewById(R.id.txtDebugContent)).setText(Html.fromHtml(DebugInfo.buildHtml()));
        int i7 = flowSeed;
        int i8 = (i7 ^ 25) + ((i7 & 25) << 1);
        flowState = i8 % 128;
        int i9 = i8 % 2;
    }
}
