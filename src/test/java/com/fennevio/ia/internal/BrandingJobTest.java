package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.trustops.R;
import com.fennevio.ia.trustops.customization.activity.BoiSplashScreenActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A service that brings a branding id rebrands the app: screens at once, the launcher once the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class BrandingJobTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Binds a registered service as Home's startup does; its customization names the branding. */
    private ServiceContainer service(String brandingId) throws Exception {
        PasswordPolicyJobTest.freshStores();
        Container container = ServiceFixtures.registered(Map.of("appcustomization", Map.of("customizationid", brandingId)));
        ServiceContainer entry = new ServiceContainer(context);
        ServiceContainer.dispatch(new Object[]{entry, container}, 0, 6, 0);
        return entry;
    }

    /** Shows a screen, then sends the app to the background; returns the colour of the screen's text. */
    private int showThenLeave() {
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class).setup();
        int text = ((TextView) screen.get().findViewById(R.id.txtBuildVersion)).getCurrentTextColor();
        screen.pause().stop();
        return text;
    }

    private String launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        return context.getPackageManager().resolveActivity(main, 0).activityInfo.name;
    }

    @Test
    public void brandingIdSwitchesScreensAndLauncher() throws Exception {
        service("boi");
        assertEquals(context.getColor(R.color.boi_font_color), showThenLeave());
        PackageManager packages = context.getPackageManager();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                packages.getComponentEnabledSetting(new ComponentName(context, context.getPackageName() + ".boi")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packages.getComponentEnabledSetting(new ComponentName(context, context.getPackageName() + ".default")));
        assertEquals(context.getPackageName() + ".boi", launcher());
        // the branded splash it starts routes on as the plain one does
        BoiSplashScreenActivity splash = Robolectric.buildActivity(BoiSplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OnboardingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // a service bound once branding is on gets the branding's logo as its default
        assertNotNull(service("boi").branding.getLogo());
    }

    @Test
    public void unknownBrandingIdKeepsTheDefault() throws Exception {
        service("acme");
        int unbranded = ((TextView) Robolectric.buildActivity(AboutActivity.class).create().get()
                .findViewById(R.id.txtBuildVersion)).getCurrentTextColor();
        assertEquals(unbranded, showThenLeave());
        assertEquals(context.getPackageName() + ".default", launcher());
    }
}
