/*
 * Shows license or privacy-policy text in a fragment inside frame_container. When
 * EulaStore.dispatch returns false for the "eula" store, the app bar is hidden and an EulaFragment
 * is built from both texts, both titles and the store's status. Otherwise the intent's "license"
 * extra picks one text to show under a toolbar. The static counters flowCounter and flowSeed are
 * shared by every instance and rewritten at each step. Each stays in 0..127 through % 128, and
 * their parity chooses between some branches.
 */
package com.fennevio.ia.internal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fennevio.ia.trustops.R;

public class LicenseActivity extends AppCompatActivity {
    // Counters that drive the branch choices below
    private static int flowCounter = 0;
    private static int flowSeed = 1;
    static {
        // Runs once when the class loads and registers it with ClassRegistry before any counter
        // update.
        ClassRegistry.register(LicenseActivity.class);
        int i = flowCounter + 27;
        flowSeed = i % 128;
        int i1 = i % 2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i1 = flowSeed + 51;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        super.onCreate(bundle);
        setContentView(R.layout.activity_license);
        ResourceReader reader = new ResourceReader(this);
        Object[] args = new Object[1];
        // The dispatch result for this store decides which of the two layouts below is built.
        EulaStore agreement = new EulaStore(this, "eula");
        args[0] = agreement;
        if (!(Boolean) EulaStore.dispatch(args, -522306483, 522306484, System.identityHashCode(agreement))) {
            // 8 is View.GONE, so the app bar takes no space while the agreement fragment is shown.
            findViewById(R.id.appBar).setVisibility(8);
            StringBuilder eulaText = reader.read(R.string.Eula_File_Name);
            // (c & 0x63) + (c | 0x63) equals c + 0x63. On the first onCreate after class load,
            // flowCounter is 78 here, so flowSeed becomes 177 % 128 = 49.
            int counter = flowCounter;
            int i3 = (counter & 0x63) + (counter | 0x63);
            flowSeed = i3 % 128;
            int i4 = i3 % 2;
            StringBuilder privacyText = reader.read(R.string.Privacy_Policy_File_Name);
            String licenseTitle = getResources().getString(R.string.License_Title);
            String privacyTitle = getResources().getString(R.string.Privacy_Policy_Title);
            String storedValue = agreement.getStatus();
            int seed = flowSeed;
            // This reduces to seed + 0x2f. Continuing the first-launch trace, 49 + 47 = 96 is
            // even, so the else branch builds the fragment.
            int i5 = ((seed | 0x2f) << 1) - (seed ^ 0x2f);
            flowCounter = i5 % 128;
            EulaFragment licenseFragment;
            if (i5 % 2 != 0) {
                licenseFragment = EulaFragment.newInstance(eulaText, privacyText, licenseTitle, privacyTitle, storedValue);
                int i6 = 81 / 0;
            } else {
                licenseFragment = EulaFragment.newInstance(eulaText, privacyText, licenseTitle, privacyTitle, storedValue);
            }
            fragmentLoaded(R.id.frame_container, licenseFragment, "com.fennevio.ia.trustops.licenseFragment");
        } else {
            int seed = flowSeed;
            int i3 = (seed ^ 0x5b) + ((seed & 0x5b) << 1);
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
            // With no extras, no fragment is added.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                int i5 = flowSeed + 15;
                flowCounter = i5 % 128;
                int i6 = i5 % 2;
                StringBuilder text;
                // The match is case-insensitive, so "EULA" or "Eula" selects the license, and any
                // other value falls through to the privacy policy.
                if (extras.getString("license").equalsIgnoreCase("eula")) {
                    int seed1 = flowSeed;
                    int i7 = (seed1 & 0x49) + (seed1 | 0x49);
                    flowCounter = i7 % 128;
                    // Parity changes only the last setupToolbar argument; the title is
                    // License_Title either way.
                    if (i7 % 2 != 0) {
                        ToolbarHelper.setupToolbar(this, R.string.License_Title, false);
                    } else {
                        ToolbarHelper.setupToolbar(this, R.string.License_Title, true);
                    }
                    text = reader.read(R.string.Eula_File_Name);
                } else {
                    ToolbarHelper.setupToolbar(this, R.string.Privacy_Policy_Title, true);
                    text = reader.read(R.string.Privacy_Policy_File_Name);
                    int seed1 = flowSeed;
                    int i7 = (seed1 ^ 0x57) + ((seed1 & 0x57) << 1);
                    flowCounter = i7 % 128;
                    int i8 = i7 % 2;
                }
                // The chosen text goes to addTimeValues.dispatch, and its result is cast to
                // addTimeValues and added under the about tag.
                fragmentLoaded(R.id.frame_container, (addTimeValues) addTimeValues.dispatch(new Object[]{text}, -1262161077, 1262161077, (int) System.currentTimeMillis()), "com.fennevio.ia.trustops.aboutFragment");
                int seed1 = flowSeed;
                int i7 = (seed1 & 1) + (seed1 | 1);
                flowCounter = i7 % 128;
                int i8 = i7 % 2;
            }
        }
    }

    private void fragmentLoaded(int i, Fragment fragment, String str) {
        int i3 = flowCounter;
        int i4 = i3 & 107;
        // This reduces to i3 + 107. On the first-launch agreement path flowCounter is 96, giving
        // 203 % 128 = 75, which is odd, so the commit below runs.
        int i5 = (((i3 ^ 107) | i4) << 1) - ((~i4) & (i3 | 107));
        flowSeed = i5 % 128;
        if (!(i5 % 2 == 0)) {
            // The fragment is committed to frame_container under the given tag with no back-stack
            // entry.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment, str).disallowAddToBackStack().commit();
            int seed = flowSeed;
            int i6 = ((seed | 0x5d) << 1) - (seed ^ 0x5d);
            flowCounter = i6 % 128;
            int i7 = i6 % 2;
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container, fragment, str);
        throw null;
    }
}
