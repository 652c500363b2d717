package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennevio.ia.trustops.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** The privacy notice, then the EULA, each accepted only after reading to the end. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    private static void scrollToEnd(OnboardingActivity activity) {
        ScrollView scroll = activity.findViewById(R.id.scrollView);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // The host draws no frames, so the scroll notification a frame would send is sent here.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void acceptingBothTextsStoresEulaAccepted() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Button accept = activity.findViewById(R.id.btnAccept);
        assertEquals(activity.getString(R.string.Privacy_Policy_Title),
                ((TextView) activity.findViewById(R.id.txtLicenseTitle)).getText().toString());
        assertFalse(accept.isEnabled());

        scrollToEnd(activity);
        assertTrue(accept.isEnabled());
        accept.performClick();
        assertEquals("privacy_accepted", new EulaStore(activity, "eula").getStatus());
        assertEquals(activity.getString(R.string.License_Title),
                ((TextView) activity.findViewById(R.id.txtLicenseTitle)).getText().toString());
        assertFalse(accept.isEnabled());

        scrollToEnd(activity);
        accept.performClick();
        assertEquals("eula_accepted", activity.getSharedPreferences("eula", Context.MODE_PRIVATE)
                .getString("appLastStatus", null));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        OnboardingActivity again = Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.addServiceOptions).getVisibility());
    }
}
