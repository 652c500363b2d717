/*
 * Shows a contact screen for one service container, listing its phone number, email contact and
 * website as tappable rows and tinting the background with its branding colour. onCreate looks up
 * the container from the launching intent's "containerId" extra and caches the phone number, email
 * report and URL in fields. It then calls addContactRow for each value that is present. onClick
 * later reads those cached fields to build a dial, mail or browser intent, telling rows apart by
 * the action constant stored as the text view's id. The static counters opIndex and opCounter are
 * shared by all instances and rewritten on most steps, each kept within 0 to 127 by the modulo.
 */
package com.fennevio.ia.internal;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * Acts as its own click listener, so every row registered in addContactRow routes back to onClick.
 */
public class VelocityMatrix extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    private static int opCounter;

    private static int opIndex;

    private LinearLayout contentLayout;

    /**
     * onClick compares view.getId() against these three constants, so a view with any other id
     * gets no action.
     */
    private static final int CONTACT_ACTION_PHONE = 10002;

    private static final int CONTACT_ACTION_EMAIL = 10001;

    private static final int CONTACT_ACTION_URL = 10003;

    private ServiceContainer contact;

    /**
     * phoneNumber, browserUrl and details are set in onCreate only when the matching branding
     * value is non-null, and the matching row is added in that same step, so a click on a row
     * finds its field already set.
     */
    private String phoneNumber;

    private String browserUrl;

    private DiagnosticReport details;

    static {
        opIndex = 1;
        try {
            // The catch only rethrows these two exceptions, so a failure in ClassRegistry.register
            // aborts class initialisation.
            ClassRegistry.register(VelocityMatrix.class);
        } catch (java.lang.UnsupportedOperationException | java.lang.NumberFormatException major) {
            throw major;
        }
        // opCounter still holds its default 0 when the class loads, so opIndex ends at (0 + 107) %
        // 128 = 107.
        opIndex = (opCounter + 107) % 128;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i = opCounter;
        // The xor-plus-shifted-and form equals i + 67, so with i = 0 opIndex becomes 67; the other
        // masked updates here are plain additions too, e.g. ((i | 109) << 1) - (i ^ 109) is i +
        // 109.
        opIndex = ((i ^ 67) + ((i & 67) << 1)) % 128;
        super.onCreate(bundle);
        setContentView(com.fennevio.ia.trustops.R.layout.activity_contact);
        int i2 = opIndex;
        opCounter = ((i2 ^ 45) + ((i2 & 45) << 1)) % 128;
        // This lookup must follow setContentView, or linearContent is not yet in the view
        // hierarchy and contentLayout would be null.
        this.contentLayout = (LinearLayout) findViewById(com.fennevio.ia.trustops.R.id.linearContent);
        Bundle extras = getIntent().getExtras();
        // The char test is true only when extras is non-null. finish() does not end this method,
        // so contact stays null and the later null check returns before any row is built.
        if ((extras != null ? 'O' : 'Y') != 'O') {
            finish();
        } else {
            opCounter = (opIndex + 9) % 128;
            // The object returned for the int "containerId" extra is cast to ServiceContainer; its
            // branding feeds every row and the background colour.
            this.contact = (ServiceContainer) EntryRegistry.get(extras.getInt("containerId"));
        }
        ToolbarHelper.dispatch(new Object[]{this, true}, -1450429800, 1450429800, (int) System.currentTimeMillis());
        boolean noContact = true;
        int i3 = opCounter + 109;
        opIndex = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 64 / 0;
            if (this.contact != null) {
                noContact = false;
            }
            if (noContact) {
                return;
            }
        } else if (this.contact == null) {
            return;
        }
        // '3' is picked only when the phone number is non-null, so a missing number adds no phone
        // row; rows appear in the order phone, email, website.
        if ((this.contact.branding.getPhoneNumber() == null ? '\r' : '3') == '3') {
            int i5 = opCounter + 71;
            opIndex = i5 % 128;
            this.phoneNumber = this.contact.branding.getPhoneNumber();
            if (i5 % 2 == 0) {
                Object obj = null;
                obj.hashCode();
            }
            addContactRow(CONTACT_ACTION_PHONE, this.phoneNumber, com.fennevio.ia.trustops.R.drawable.ic_phone, "phone");
            int i6 = opIndex;
            opCounter = ((i6 & 55) + (i6 | 55)) % 128;
        }
        // 'G' means an email contact exists; the row shows getDiagnosticDetails(), the same value
        // onClick later sends as the recipient address.
        if ((this.contact.branding.getEmailContact() != null ? 'G' : 'H') == 'G') {
            int i7 = opCounter;
            opIndex = (((i7 | 109) << 1) - (i7 ^ 109)) % 128;
            this.details = this.contact.branding.getEmailContact();
            int i8 = opIndex;
            opCounter = (((i8 | 23) << 1) - (i8 ^ 23)) % 128;
            addContactRow(CONTACT_ACTION_EMAIL, this.details.getDiagnosticDetails(), com.fennevio.ia.trustops.R.drawable.ic_email, "email");
        }
        // The website row is added only when getWebsite() is non-null; the stored string is passed
        // to Uri.parse unchanged on click.
        if ((this.contact.branding.getWebsite() == null ? 'R' : '3') == '3') {
            opCounter = (((opIndex | 61) << 1) - (opIndex ^ 61)) % 128;
            if ((opCounter % 2 != 0 ? '%' : 19) != '%') {
                this.browserUrl = this.contact.branding.getWebsite();
            } else {
                this.browserUrl = this.contact.branding.getWebsite();
                int i9 = 93 / 0;
            }
            addContactRow(CONTACT_ACTION_URL, this.browserUrl, com.fennevio.ia.trustops.R.drawable.ic_browser, "url");
        }
        // android.R.id.content is the activity's content root, so the colour fills the whole
        // screen behind the rows.
        View findViewById = findViewById(android.R.id.content);
        try {
            int i10 = opIndex;
            opCounter = ((i10 & 87) + (i10 | 87)) % 128;
            // If parseColor throws on the branding colour string, the catch applies
            // default_background and returns.
            findViewById.setBackgroundColor(Color.parseColor(this.contact.branding.getColor()));
        } catch (Exception unused) {
            findViewById.setBackgroundColor(ContextCompat.getColor(this, com.fennevio.ia.trustops.R.color.default_background));
            return;
        }
        int i11 = opIndex + 115;
        opCounter = i11 % 128;
        if (i11 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    private void addContactRow(int actionId, String text, int iconRes, String description) {
        opCounter = (opIndex + 5) % 128;
        // Inflating with a null parent means the root's layout_ attributes are not applied;
        // addView then gives the row contentLayout's default layout params.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(com.fennevio.ia.trustops.R.layout.item_contact, (ViewGroup) null);
        opIndex = (((opCounter | 111) << 1) - (opCounter ^ 111)) % 128;
        // These casts rely on item_contact having the ImageView at child 0 and the TextView at
        // child 1; any other order throws ClassCastException.
        ImageView imageView = (ImageView) viewGroup.getChildAt(0);
        Drawable drawable = getResources().getDrawable(iconRes);
        opIndex = (((opCounter | 93) << 1) - (opCounter ^ 93)) % 128;
        imageView.setImageDrawable(drawable);
        TextView textView = (TextView) viewGroup.getChildAt(1);
        opIndex = (opCounter + 83) % 128;
        textView.setText(text);
        // Storing actionId as the text view's id is what lets onClick dispatch; the row view
        // itself keeps its layout id while also getting this listener.
        textView.setId(actionId);
        textView.setOnClickListener(this);
        textView.setContentDescription(description);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX; getDimension already returns pixels, so the size
        // is applied without being scaled a second time.
        textView.setTextSize(0, getResources().getDimension(com.fennevio.ia.trustops.R.dimen.item_22_text_size));
        opCounter = (opIndex + 101) % 128;
        viewGroup.setOnClickListener(this);
        this.contentLayout.addView(viewGroup);
        int i3 = opCounter + 17;
        opIndex = i3 % 128;
        if ((i3 % 2 == 0 ? '\'' : (char) 2) == '\'') {
            Object obj = null;
            obj.hashCode();
        }
    }

    @Override
    public void onClick(View view) {
        // An id matching none of the three constants reaches the innermost else and returns
        // without showing the error toast.
        int id = view.getId();

        if (id == CONTACT_ACTION_PHONE) {
            try {
                // ACTION_DIAL only opens the dialer with the tel: number filled in and does not
                // place the call; any exception falls through to the generic error toast at the
                // end.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + this.phoneNumber));
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            if (id != CONTACT_ACTION_EMAIL) {
                if (id == CONTACT_ACTION_URL) {
                    try {
                        // The VIEW intent is started only when resolveActivity finds a handler,
                        // otherwise the no-browser toast shows; a Throwable while building or
                        // starting it leads to the generic error toast.
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(this.browserUrl));
                        int i2 = opIndex + 23;
                        opCounter = i2 % 128;
                        if (i2 % 2 == 0) {
                            if (intent2.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent2);
                                return;
                            }
                        } else {
                            ComponentName name = intent2.resolveActivity(getPackageManager());
                            Object obj = null;
                            obj.hashCode();
                            if (name != null) {
                                startActivity(intent2);
                                return;
                            }
                        }
                        Toast.makeText(this, "There is no browser installed.", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Throwable th) {
                        th.getMessage();
                    }
                } else {
                    return;
                }
            } else {
                try {
                    String address = this.details.getDiagnosticDetails();
                    // SENDTO with a bare mailto: URI limits handlers to email apps, and the
                    // recipient is passed separately as a one-element EXTRA_EMAIL array.
                    Intent intent3 = new Intent("android.intent.action.SENDTO");
                    opIndex = (((opCounter | 69) << 1) - (opCounter ^ 69)) % 128;
                    intent3.setData(Uri.parse("mailto:"));
                    intent3.putExtra("android.intent.extra.EMAIL", new String[]{address});
                    int i3 = opCounter + 107;
                    opIndex = i3 % 128;
                    if ((i3 % 2 == 0 ? 'L' : 20) != 20) {
                        intent3.putExtra("android.intent.extra.SUBJECT", this.details.resolveTemplate());
                        int length = ((Object[]) null).length;
                    } else {
                        intent3.putExtra("android.intent.extra.SUBJECT", this.details.resolveTemplate());
                    }
                    // The header lives in this separate builder, so the checksum computed below
                    // covers only the formatted lines and not the header.
                    StringBuilder builder = new StringBuilder("Sample Authenticator Diagnostic details:\n\n");
                    int i5 = opCounter;
                    opIndex = ((i5 ^ 21) + ((i5 & 21) << 1)) % 128;
                    // The device properties of details are refreshed only when details.container
                    // is non-null. Otherwise the previous value is kept.
                    if ((this.details.container != null ? '1' : '>') == '1') {
                        opCounter = (opIndex + 7) % 128;
                        this.details.deviceProperties = (DeviceProperties) ServiceContainer.dispatch(new Object[]{this.details.container}, 1184857713, -1184857704, System.identityHashCode(this.details.container));
                        int i8 = opIndex;
                        opCounter = (((i8 | 101) << 1) - (i8 ^ 101)) % 128;
                    }
                    // Each label and value pair goes through DiagnosticReport.formatLine and is
                    // concatenated in this fixed order. The checksum below depends on this exact
                    // text.
                    String sb = new StringBuilder()
                            .append(DiagnosticReport.formatLine("APPROVE", this.details.getAppVersion()))
                            .append(DiagnosticReport.formatLine("BRAND", this.details.readProperty("brand")))
                            .append(DiagnosticReport.formatLine("KEYSTORE", this.details.readProperty("keystore")))
                            .append(DiagnosticReport.formatLine("MANUFACTURER", this.details.readProperty("manufacturer")))
                            .append(DiagnosticReport.formatLine("MODEL", this.details.readProperty("model")))
                            .append(DiagnosticReport.formatLine("NAME", this.details.readProperty("devicename")))
                            .append(DiagnosticReport.formatLine("OS", this.details.readProperty("os")))
                            .append(DiagnosticReport.formatLine("OS NAME", this.details.readProperty("osname")))
                            .append(DiagnosticReport.formatLine("OS VERSION", this.details.readProperty("osversion")))
                            .append(DiagnosticReport.formatLine("PRODUCT", this.details.readProperty("product")))
                            .append(DiagnosticReport.formatLine("LOCALE", this.details.readProperty("devicelocale")))
                            .append(DiagnosticReport.formatLine("PUSHID", this.details.getPushIdStatus()))
                            .append(DiagnosticReport.formatLine("NOTIFICATION", this.details.getNotificationStatus()))
                            .append(DiagnosticReport.formatLine("DEVICE LOCK", this.details.readProperty("devicelock")))
                            .append(DiagnosticReport.formatLine("FINGERPRINT CAPABILITY", this.details.readProperty("fingerprintcapable")))
                            .append(DiagnosticReport.formatLine("CONTAINERS", DiagnosticReport.getContainerCount()))
                            .append(DiagnosticReport.formatLine("CONTAINER KEYS", this.details.getContainerKeys()))
                            .append(DiagnosticReport.formatLine("CONTAINER PROTECTION POLICY", this.details.getProtectionPolicyType()))
                            .append(DiagnosticReport.formatLine("GOOGLE PLAY SERVICES", this.details.getPlayServicesVersion()))
                            .toString();
                    // The body is header, then the lines in sb, then a CHECKSUM line whose value
                    // is computed over sb before that line is appended.
                    intent3.putExtra("android.intent.extra.TEXT", builder.append(new StringBuilder().append(sb).append(DiagnosticReport.formatLine("CHECKSUM", DiagnosticReport.checksum(sb))).toString()).toString());
                    try {
                        // ActivityNotFoundException is caught here so the user sees the
                        // email-specific toast instead of the generic error.
                        startActivity(Intent.createChooser(intent3, "Send mail..."));
                        return;
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e2) {
                    e2.getMessage();
                }
            }
        }
        // Reached only after a phone, email or URL attempt threw; the duration 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(this, getResources().getString(com.fennevio.ia.trustops.R.string.Alert_Operation_Error), 0).show();
    }
}
