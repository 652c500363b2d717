package com.fennevio.ia.trustops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;

import com.fennevio.ia.internal.OnboardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The splash routes a fresh install to Onboarding and forwards a link's query to it. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private static Intent launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.fennevio.ia.trustops.SplashScreenActivity");
        return intent;
    }

    private static Intent nextScreen(Intent start) {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void freshInstallGoesToOnboarding() {
        Intent next = nextScreen(launcher());
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void linkWithQueryIsForwarded() {
        Uri link = Uri.parse("https://service.example/activate?qrcode=ABC123");
        Intent view = new Intent(Intent.ACTION_VIEW, link);
        view.setClassName(RuntimeEnvironment.getApplication(), "com.fennevio.ia.trustops.SplashScreenActivity");
        Intent next = nextScreen(view);
        assertNotNull(next);
        assertEquals(link, next.getParcelableExtra("deepLinkUri"));
    }
}
