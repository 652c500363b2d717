package com.fennevio.ia.internal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fennevio.ia.trustops.R;

/**
 * First screen of a fresh install: the privacy notice and the EULA (EulaFragment), then the two
 * ways to add a service, scanning a QR code or entering an invitation code. EulaFragment restarts
 * this screen through ActivityNavigator once the EULA is accepted.
 */
public class OnboardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        findViewById(R.id.btnScanQrCode).setOnClickListener(
                view -> startActivity(new Intent(this, QRCodeActivity.class)));
        findViewById(R.id.btnEnterCode).setOnClickListener(
                view -> startActivity(new Intent(this, InvitationCodeActivity.class)));
        EulaStore store = new EulaStore(this, "eula");
        if (store.isAcceptedOrIgnored()) {
            return;
        }
        findViewById(R.id.addServiceOptions).setVisibility(View.GONE);
        if (savedInstanceState == null) {
            ResourceReader reader = new ResourceReader(this);
            EulaFragment fragment = EulaFragment.newInstance(reader.read(R.string.Eula_File_Name),
                    reader.read(R.string.Privacy_Policy_File_Name), getString(R.string.License_Title),
                    getString(R.string.Privacy_Policy_Title), store.getStatus());
            getSupportFragmentManager().beginTransaction().replace(R.id.onboardingContainer, fragment).commit();
        }
    }
}
