/*
 * Shows an About screen: onCreate inflates the layout, sets up the toolbar, writes a fixed build
 * version string and fills the privacy and EULA text views with file text read through
 * ResourceReader. The two navigate methods take a View and pass this activity and a page key
 * through dispatch to startPage, which opens LicenseActivity with that key as the "license" extra.
 * Every method also updates the static state and counter fields, each time adding a constant to
 * one field and keeping the result modulo 128.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennevio.ia.trustops.R;

public class AboutActivity extends AppCompatActivity {
    // Shared counters updated in every method; their parity selects the branch taken.
    private static int state = 0;
    private static int counter = 1;

    static {
        ClassRegistry.register(AboutActivity.class);
        int i = counter;
        // The expression equals i + 35, so with counter at its start value of 1 this gives 36 and
        // state becomes 36.
        int i1 = ((i | 35) << 1) - (i ^ 35);
        state = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * The three int arguments are ignored; objArr must hold the activity at index 0 and the page
     * key at index 1, because startPage casts them in that order.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return startPage(objArr);
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i = counter + 101;
        state = i % 128;
        if ((i % 2 != 0 ? 'Q' : 15) != 15) {
            super.onCreate(bundle);
            setContentView(R.layout.activity_about);
            int i2 = 52 / 0;
        } else {
            super.onCreate(bundle);
            setContentView(R.layout.activity_about);
        }
        int i3 = counter + 125;
        state = i3 % 128;
        Object obj = null;
        if ((i3 % 2 != 0 ? 'S' : 19) != 19) {
            ToolbarHelper.setupToolbar(this, R.string.About_Menu, true);
        } else {
            ToolbarHelper.setupToolbar(this, R.string.About_Menu, true);
        }
        View findViewById = findViewById(R.id.txtBuildVersion);
        int i4 = counter;
        // (x & y) + (x | y) equals x + y, the same sum written another way, as in the other
        // counter updates.
        int i5 = (i4 & 121) + (i4 | 121);
        state = i5 % 128;
        if ((i5 % 2 != 0 ? 1 : '_') != '_') {
            showVersion((TextView) findViewById);
            findViewById(R.id.txtPrivacyContent);
            throw null;
        }
        showVersion((TextView) findViewById);
        TextView textView = (TextView) findViewById(R.id.txtPrivacyContent);
        TextView textView2 = (TextView) findViewById(R.id.txtEulaContent);
        // One reader serves both lookups; each read takes a string resource id naming the file and
        // returns its text as a StringBuilder, which showFileText hands straight to setText.
        ResourceReader fileTextReader = new ResourceReader(this);
        int i6 = counter;
        int i7 = (i6 & 81) + (i6 | 81);
        state = i7 % 128;
        int i8 = i7 % 2;
        showFileText(textView, fileTextReader.read(R.string.Privacy_Policy_File_Name));
        int i9 = state + 53;
        counter = i9 % 128;
        if (i9 % 2 == 0) {
            showFileText(textView2, fileTextReader.read(R.string.Eula_File_Name));
            obj.hashCode();
            throw null;
        }
        showFileText(textView2, fileTextReader.read(R.string.Eula_File_Name));
        int i11 = state;
        int i12 = (i11 & 49) + (i11 | 49);
        counter = i12 % 128;
        int i13 = i12 % 2;
    }

    private static void showFileText(TextView textView, StringBuilder sb) {
        int i = counter;
        int i1 = ((i | 123) << 1) - (i ^ 123);
        state = i1 % 128;
        int i2 = i1 % 2;
        textView.setText(sb);
        int i3 = counter;
        int i4 = (i3 ^ 21) + ((i3 & 21) << 1);
        state = i4 % 128;
        int i5 = i4 % 2;
    }

    private static void showVersion(TextView textView) {
        int i = counter + 51;
        state = i % 128;
        int i2 = i % 2;
        // The version shown is a literal in the code, not read from the package info.
        textView.setText("5.12.0.18509");
        int i3 = state;
        int i4 = (i3 & 9) + (i3 | 9);
        counter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    public void navigateToEulaPage(View view) {
        int i = counter;
        int i1 = ((i | 105) << 1) - (i ^ 105);
        state = i1 % 128;
        int i2 = i1 % 2;
        // The identity hash only fills the last parameter; dispatch does not use it.
        dispatch(new Object[]{this, "eula"}, -166676117, 166676117, System.identityHashCode(this));
        int i3 = state;
        int i4 = (i3 & 97) + (i3 | 97);
        counter = i4 % 128;
        int i5 = i4 % 2;
    }

    public void navigateToPrivacyPage(View view) {
        int i = state + 31;
        counter = i % 128;
        if (i % 2 == 0) {
            dispatch(new Object[]{this, "privacy"}, -166676117, 166676117, System.identityHashCode(this));
            int i2 = 49 / 0;
        } else {
            dispatch(new Object[]{this, "privacy"}, -166676117, 166676117, System.identityHashCode(this));
        }
        int i3 = state;
        int i4 = (i3 & 63) + (i3 | 63);
        counter = i4 % 128;
        int i5 = i4 % 2;
    }

    private static Object startPage(Object[] objArr) {
        // The cast to AboutActivity throws ClassCastException if index 0 holds any other object.
        Context context = (AboutActivity) objArr[0];
        String str = (String) objArr[1];
        Intent intent = new Intent(context, LicenseActivity.class);
        int i = state;
        int i2 = (i ^ 55) + ((i & 55) << 1);
        counter = i2 % 128;
        int i3 = i2 % 2;
        // LicenseActivity receives "eula" or "privacy" under the "license" key, depending on which
        // navigate method ran.
        intent.putExtra("license", str);
        context.startActivity(intent);
        int i6 = state + 69;
        counter = i6 % 128;
        if (i6 % 2 != 0) {
            return null;
        }
        throw null;
    }

    /**
     * Opens LicenseActivity for any given key, the same way the navigate methods do.
     */
    private void launchPage(String str) {
        dispatch(new Object[]{this, str}, -166676117, 166676117, System.identityHashCode(this));
    }
}
