/*
 * Shows a contact screen for one ServiceContainer: onCreate looks the container up by the
 * "containerId" extra, then populateContacts adds phone, email, link, device-id and serial-number
 * rows to two layouts through dispatch and createRow. While it builds those rows, populateContacts
 * stores phone, pivot and url. Taps then come back to onClick, which reads those fields through
 * dial, composeEmail or openBrowser, so they stay empty until their rows exist. The static
 * sequence and counter values are updated mod 128 on nearly every path, and their parity chooses
 * between paired branches.
 */
package com.fennevio.ia.internal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.trustops.R;

/**
 * The activity is the click listener for every row createRow builds, so taps on both a label and
 * its row arrive in onClick.
 */
public class KeyTrigger extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Takes the phone, email and link rows, while deviceInfoLayout takes the device-id and serial
     * rows, in the order populateContacts adds them.
     */
    private LinearLayout contentLayout;
    private LinearLayout deviceInfoLayout;
    /**
     * Set in onCreate from EntryRegistry; while it is null, populateContacts builds no rows and
     * sets no background.
     */
    private ServiceContainer holder;
    /**
     * Filled by populateContacts from the container's branding and read by dial when the label
     * with id 10002 is tapped.
     */
    private String phone;
    /**
     * Kept so composeEmail can build recipient, subject and body from the same object whose
     * address the email row shows.
     */
    private DiagnosticReport pivot;
    private String url;
    /**
     * Shared by all instances; every update is some value plus a constant, reduced mod 128, so
     * both stay in 0..127 from these starts.
     */
    private static int sequence = 0;
    private static int counter = 1;

    static
    {
        ClassRegistry.register(KeyTrigger.class);
        // With counter at 1 this gives (1 + 109) % 128 = 110.
        sequence = (counter + 0x6d) % 128;
    }

    // Routes to createRow or composeEmail depending on the key arguments.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3)
    {
        int notI3 = ~i3;
        int notI = ~i;
        int notI2 = ~i2;
        int notIOrNotI2 = notI | notI2;
        int notI3OrNotI2 = notI3 | notI2;
        // Checked bit by bit over all eight input combinations, the weighted terms add up to
        // exactly i + i2, and i3 drops out. Example: 1647821694 + (-1647821693) = 1 selects
        // createRow, while 951434296 + (-951434296) = 0 selects composeEmail.
        return i * 193 + i2 * 193 + (~(notI | i2) | notI3) * -192 + (~notI3OrNotI2 | ~notIOrNotI2) * -384
                + (~(i | i2 | i3) | (~(notI3OrNotI2 | i) | ~(notIOrNotI2 | i3))) * 192 != 1
                ? composeEmail(objArr) : createRow(objArr);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        counter = (sequence + 0x79) % 128;
        super.onCreate(bundle);
        // The layout has to be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_contact);
        int check = sequence + 5;
        counter = check % 128;
        if (check % 2 == 0)
        {
            contentLayout = (LinearLayout) findViewById(R.id.linearContent);
            int unused = 81 / 0;
        }
        else
        {
            contentLayout = (LinearLayout) findViewById(R.id.linearContent);
        }
        counter = (sequence + 0x79) % 128;
        deviceInfoLayout = (LinearLayout) findViewById(R.id.linearDeviceInfo);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            int step = sequence + 47;
            counter = step % 128;
            if (step % 2 == 0)
            {
                holder = (ServiceContainer) EntryRegistry.get(extras.getInt("containerId"));
                ((Object) null).hashCode();
                throw null;
            }
            // Bundle.getInt returns 0 when "containerId" is absent, so a missing id still reaches
            // the registry lookup.
            holder = (ServiceContainer) EntryRegistry.get(extras.getInt("containerId"));
        }
        else
        {
            // Finishing does not stop this method, so populateContacts still runs with holder null
            // and only does its toolbar call and counter updates.
            finish();
        }
        // Runs after both layouts and holder are set, because the rows are added to those layouts
        // and read from holder.
        populateContacts();
        int last = counter + 107;
        sequence = last % 128;
        if (last % 2 != 0)
        {
            throw null;
        }
    }

    private void populateContacts()
    {
        sequence = (counter + 0x27) % 128;
        ToolbarHelper.dispatch(new Object[]{this, true}, -1450429800, 1450429800, (int) System.currentTimeMillis());
        ServiceContainer current = holder;
        if (current != null)
        {
            // A phone row is added only when the branding has a number, and phone is stored only
            // here.
            if (current.branding.getPhoneNumber() != null)
            {
                counter = (sequence + 49) % 128;
                String number = phone = holder.branding.getPhoneNumber();
                int step = counter + 101;
                sequence = step % 128;
                int rowId;
                if (step % 2 != 0)
                {
                    rowId = 18022;
                }
                else
                {
                    rowId = 10002;
                }
                // The key pair sums to 1, so this goes to createRow, and the row id becomes the
                // label's id that onClick switches on.
                dispatch(new Object[]{this, rowId, number, R.drawable.ic_phone, "phone", contentLayout}, 1647821694, -1647821693, rowId);
            }
            if (holder.branding.getEmailContact() != null)
            {
                int step = sequence + 9;
                counter = step % 128;
                // 10001 is the id onClick routes to composeEmail.
                int rowId = (step % 2 == 0) ? 9765 : 10001;
                DiagnosticReport candidate = holder.branding.getEmailContact();
                pivot = candidate;
                // The key pair sums to 6, the same call composeEmail uses for the recipient, so
                // the row shows the address the mail will go to.
                String address = (String) DiagnosticReport.dispatch(new Object[]{candidate}, 1189080756, -1189080750,
                        System.identityHashCode(candidate));
                dispatch(new Object[]{this, rowId, address, R.drawable.ic_email, "email", contentLayout}, 1647821694, -1647821693, rowId);
            }
            // The link row appears only when this branding value is non-null, and the same call is
            // repeated below to store url.
            if ((String) AppCustomization.dispatch(new Object[]{holder.branding}, 116796713, -116796708,
                    System.identityHashCode(holder.branding)) != null)
            {
                int step = sequence + 7;
                counter = step % 128;
                if (step % 2 == 0)
                {
                    AppCustomization.dispatch(new Object[]{holder.branding}, 116796713, -116796708,
                            System.identityHashCode(holder.branding));
                    ((Object) null).hashCode();
                    throw null;
                }
                String link = url = (String) AppCustomization.dispatch(new Object[]{holder.branding}, 116796713, -116796708,
                        System.identityHashCode(holder.branding));
                // The fixed id 10003 makes a tap on this label go to openBrowser.
                dispatch(new Object[]{this, 10003, link, R.drawable.ic_browser, "url", contentLayout}, 1647821694, -1647821693, 10003);
            }

            try
            {
                // Each device row has its own try block, so a failure here, such as a null
                // property making the String constructor throw, drops only this row.
                String deviceId = new String(((Container) ServiceContainer.dispatch(new Object[]{holder}, 680983283,
                        -680983273, System.identityHashCode(holder))).getProperty("deviceid"));
                // The branding flag decides whether the device id is shown at all, and iconRes 0
                // makes createRow hide the icon.
                if ((Boolean) AppCustomization.dispatch(new Object[]{holder.branding}, -1541026099, 1541026108,
                        System.identityHashCode(holder.branding)))
                {
                    sequence = (counter + 9) % 128;
                    String text = getString(R.string.device_id, deviceId);
                    // onClick has no case for 10005, so taps on this row only reach the default
                    // branch.
                    dispatch(new Object[]{this, 10005, text, 0, "deviceId", deviceInfoLayout}, 1647821694, -1647821693, 10005);
                    counter = (sequence + 0x1b) % 128;
                }
            }
            catch (Throwable e)
            {
                e.getMessage();
            }

            try
            {
                String serial = new String(((Container) ServiceContainer.dispatch(new Object[]{holder}, 680983283,
                        -680983273, System.identityHashCode(holder))).getProperty("devicesn"));
                int step = sequence + 0x3b;
                counter = step % 128;
                if (step % 2 == 0)
                {
                    ((Boolean) AppCustomization.dispatch(new Object[]{holder.branding}, 916206958, -916206958,
                            System.identityHashCode(holder.branding))).booleanValue();
                    ((Object) null).hashCode();
                    throw null;
                }
                if ((Boolean) AppCustomization.dispatch(new Object[]{holder.branding}, 916206958, -916206958,
                        System.identityHashCode(holder.branding)))
                {
                    int next = sequence + 0x47;
                    counter = next % 128;
                    Object[] formatArgs;
                    int rowId;
                    if (next % 2 == 0)
                    {
                        formatArgs = new Object[0];
                        formatArgs[0] = serial;
                        rowId = 16253;
                    }
                    else
                    {
                        formatArgs = new Object[]{serial};
                        rowId = 10004;
                    }
                    // getString formats the serial into the device_serial_number resource with the
                    // given arguments.
                    String text = getString(R.string.device_serial_number, formatArgs);
                    dispatch(new Object[]{this, rowId, text, 0, "serialNumber", deviceInfoLayout}, 1647821694, -1647821693, rowId);
                }
            }
            catch (Throwable e)
            {
                e.getMessage();
            }

            View view = findViewById(android.R.id.content);
            background:
            {
                try
                {
                    ServiceContainer source = holder;
                    counter = (sequence + 119) % 128;
                    // Color.parseColor throws on a null or unparseable string, which the catch
                    // below turns into the default color.
                    view.setBackgroundColor(Color.parseColor(source.branding.getColor()));
                    sequence = (counter + 0x4b) % 128;
                    holder.branding.getColor();
                }
                catch (Exception e)
                {
                    // Leaving the labeled block skips the return, so execution reaches the
                    // default-color line after it.
                    break background;
                }
                int step = counter + 73;
                sequence = step % 128;
                if (step % 2 != 0)
                {
                    ((Object) null).hashCode();
                    throw null;
                }
                // Returning here keeps the parsed color by skipping the default-color line.
                return;
            }
            // Fall back to the default color when the container color is missing or invalid
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.default_background));
        }
        // Reached only when holder was null or the color fell back to the default.
        int last = sequence + 3;
        counter = last % 128;
        if (last % 2 == 0)
        {
            throw null;
        }
    }

    /**
     * Expects args as activity, row id, text, icon resource, content description and parent
     * layout, in that order.
     */
    private static Object createRow(Object[] args)
    {
        KeyTrigger trigger = (KeyTrigger) args[0];
        int rowId = ((Number) args[1]).intValue();
        String text = (String) args[2];
        int iconRes = ((Number) args[3]).intValue();
        String description = (String) args[4];
        ViewGroup parent = (LinearLayout) args[5];
        sequence = (counter + 79) % 128;
        // With a null root, the inflated layout's own layout_* attributes are not applied, so
        // addView later gives the row the parent's default layout params.
        View view = LayoutInflater.from(trigger).inflate(R.layout.item_contact, null);
        counter = (sequence + 61) % 128;
        ViewGroup row = (ViewGroup) view;
        // Relies on item_contact having an ImageView as child 0 and a TextView as child 1.
        ImageView icon = (ImageView) row.getChildAt(0);
        int state = counter;
        int step = state + 21;
        sequence = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        // Device rows pass 0 here, which hides the icon instead of loading a drawable.
        if (iconRes == 0)
        {
            state += 11;
            sequence = state % 128;
            icon.setVisibility(state % 2 != 0 ? 81 : 8);
        }
        else
        {
            icon.setImageDrawable(ResourcesCompat.getDrawable(trigger.getResources(), iconRes, null));
        }
        TextView label = (TextView) row.getChildAt(1);
        label.setText(text);
        int next = sequence + 123;
        counter = next % 128;
        if (next % 2 == 0)
        {
            label.setId(rowId);
            label.setOnClickListener(trigger);
            throw null;
        }
        // onClick switches on the label's id, so only the label carries the row id and the content
        // description.
        label.setId(rowId);
        label.setOnClickListener(trigger);
        sequence = (counter + 77) % 128;
        label.setContentDescription(description);
        // Unit 0 is pixels, matching getDimension, which already returns pixels, so the size is
        // not scaled a second time.
        label.setTextSize(0, trigger.getResources().getDimension(R.dimen.tool_bar_text_size));
        row.setOnClickListener(trigger);
        // Rows appear in call order: phone, email, then link in contentLayout.
        parent.addView(row);
        int last = sequence + 53;
        counter = last % 128;
        if (last % 2 == 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    private static Object composeEmail(Object[] args)
    {
        KeyTrigger trigger = (KeyTrigger) args[0];
        sequence = (counter + 0x6d) % 128;
        try
        {
            String[] recipients = new String[1];
            // pivot is set only when populateContacts built the email row, which is the row that
            // carries id 10001.
            DiagnosticReport candidate = trigger.pivot;
            recipients[0] = (String) DiagnosticReport.dispatch(new Object[]{candidate}, 1189080756, -1189080750,
                    System.identityHashCode(candidate));
            // SENDTO with a bare mailto: URI limits the chooser to email apps, and the recipients
            // go in EXTRA_EMAIL as a String array.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:"));
            sequence = (counter + 45) % 128;
            intent.putExtra("android.intent.extra.EMAIL", recipients);
            int step = counter + 89;
            sequence = step % 128;
            if (step % 2 != 0)
            {
                intent.putExtra("android.intent.extra.SUBJECT", trigger.pivot.resolveTemplate());
                ((Object) null).hashCode();
                throw null;
            }
            intent.putExtra("android.intent.extra.SUBJECT", trigger.pivot.resolveTemplate());
            counter = (sequence + 51) % 128;
            // The key pair sums to 2, and the returned string becomes the mail body.
            String body = (String) DiagnosticReport.dispatch(new Object[]{trigger.pivot}, 852071307, -852071305,
                    System.identityHashCode(trigger.pivot));
            sequence = (counter + 0x71) % 128;
            intent.putExtra("android.intent.extra.TEXT", body);
            try
            {
                trigger.startActivity(Intent.createChooser(intent, "Send mail..."));
            }
            catch (ActivityNotFoundException e)
            {
                // Failures other than a missing mail app fall to the outer catch and show the
                // generic error.
                Toast.makeText(trigger, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                return null;
            }
            counter = (sequence + 0x19) % 128;
            return null;
        }
        catch (Exception e)
        {
            e.getMessage();
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(trigger, trigger.getResources().getString(R.string.Alert_Operation_Error), 0).show();
            return null;
        }
    }

    /**
     * Builds a row through dispatch with keys that sum to 1, so it always reaches createRow.
     */
    private void addInfoRow(int i, String str, int i2, String str2, LinearLayout linearLayout) {
        dispatch(new Object[]{this, Integer.valueOf(i), str, Integer.valueOf(i2), str2, linearLayout}, 1647821694, -1647821693, i);
    }

    private void dial()
    {
        try
        {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            Intent intent = new Intent("android.intent.action.DIAL");
            StringBuilder builder = new StringBuilder("tel:");
            int step = sequence + 27;
            counter = step % 128;
            // The number stored by populateContacts is appended after the "tel:" scheme.
            String number = builder.append(phone).toString();
            if (step % 2 == 0)
            {
                int unused = 63 / 0;
            }
            intent.setData(Uri.parse(number));
            startActivity(intent);
        }
        catch (Exception e)
        {
            e.getMessage();
            // Any failure while building or starting the intent ends with this generic error
            // toast.
            Toast.makeText(this, getResources().getString(R.string.Alert_Operation_Error), 0).show();
            return;
        }
        int last = counter + 0x3d;
        sequence = last % 128;
        if (last % 2 != 0)
        {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private void openBrowser()
    {
        try
        {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            sequence = (counter + 1) % 128;
            intent.addCategory("android.intent.category.BROWSABLE");
            // Together with BROWSABLE, FLAG_ACTIVITY_REQUIRE_NON_BROWSER matches only a
            // non-browser app that handles the link, and otherwise throws
            // ActivityNotFoundException.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
            counter = (sequence + 0x37) % 128;
            startActivity(intent);
            sequence = (counter + 0x5f) % 128;
        }
        catch (ActivityNotFoundException e)
        {
            // The plain VIEW intent lets the user's default browser open the link.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    @Override
    public void onClick(View view)
    {
        sequence = (counter + 0x2d) % 128;
        // Only the label ids 10001, 10002 and 10003 start an action, and every other id, including
        // the device rows and the row containers, falls through to default.
        switch (view.getId())
        {
            case 10001:
                // The key arguments sum to 0, so dispatch sends this to composeEmail.
                dispatch(new Object[]{this}, 951434296, -951434296, System.identityHashCode(this));
                sequence = (counter + 23) % 128;
                return;
            case 10002:
                dial();
                return;
            case 10003:
            {
                openBrowser();
                int step = counter + 37;
                sequence = step % 128;
                if (step % 2 != 0)
                {
                    ((Object) null).hashCode();
                    throw null;
                }
                return;
            }
            default:
                sequence = (counter + 49) % 128;
                return;
        }
    }

    private void sendEmail() {
        // Same routing as the 10001 case in onClick: the keys sum to 0, so dispatch calls
        // composeEmail.
        dispatch(new Object[]{this}, 951434296, -951434296, System.identityHashCode(this));
    }
}
