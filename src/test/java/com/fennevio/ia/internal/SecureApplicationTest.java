package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

import java.security.Security;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The process start installs the crypto provider first and tracks the current screen. */
@RunWith(RobolectricTestRunner.class)
public class SecureApplicationTest {
    @Test
    public void startInstallsProviderAndTracksActivities() throws Exception {
        SecureApplication application = (SecureApplication) RuntimeEnvironment.getApplication();
        // The loader put the module's provider in the JCA list (other tests in this JVM may
        // have moved it since).
        assertNotNull(Security.getProvider("CCJ"));
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        assertEquals(AppCompatActivity.class, application.getActivityClass());
    }
}
