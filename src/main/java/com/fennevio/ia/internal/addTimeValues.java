/*
 * Shows a license text in a fragment. newInstance puts the StringBuilder's text into the arguments
 * under "licenseMessage", and onCreate reads it back. onSaveInstanceState and onViewCreated carry
 * the text across recreation, and onViewCreated writes it into the txtLicense TextView of the
 * fragment_about layout. The static ints counter and sequence are recomputed in most methods, and
 * their parity chooses between branches, some of which throw.
 */
package com.fennevio.ia.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class addTimeValues extends Fragment {
    /**
     * Every assignment to counter or sequence goes through % 128, so non-negative sums are stored
     * as 0 to 127.
     */
    private static int counter = 1;
    private static int sequence = 0;
    private String licenseMessage;

    static {
        build.read(addTimeValues.class);
        // With counter at its initial 1 this gives 38, which is even, so the throw is not reached
        // when the class loads.
        int i = counter + 37;
        sequence = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public static addTimeValues newInstance(StringBuilder sb) {
        return (addTimeValues) dispatch(new Object[]{sb}, -1262161077, 1262161077, (int) System.currentTimeMillis());
    }

    @Override
    public void onCreate(Bundle bundle) {
        int i1 = counter;
        // ((a | b) << 1) - (a ^ b) equals a + b, so this is counter + 0x37; with counter 1 it is
        // 56, which is even, so the normal path runs.
        int i2 = ((i1 | 0x37) << 1) - (i1 ^ 0x37);
        sequence = i2 % 128;
        if (i2 % 2 != 0) {
            super.onCreate(bundle);
            getArguments();
            throw null;
        }
        super.onCreate(bundle);
        // With no arguments, licenseMessage is left unchanged.
        if (getArguments() != null) {
            int i3 = counter;
            int i4 = ((i3 | 0x4f) << 1) - (i3 ^ 0x4f);
            sequence = i4 % 128;
            if (i4 % 2 != 0) {
                this.licenseMessage = getArguments().getString("licenseMessage");
                throw null;
            }
            this.licenseMessage = getArguments().getString("licenseMessage");
            int i5 = counter + 91;
            sequence = i5 % 128;
            int i6 = i5 % 2;
        }
        int i3 = sequence + 17;
        counter = i3 % 128;
        int i4 = i3 % 2;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        int current = sequence;
        // (a ^ b) + ((a & b) << 1) is another form of a + b, here sequence + 0x13; an even result
        // takes the branch that throws.
        int i1 = (current ^ 0x13) + ((current & 0x13) << 1);
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            super.onSaveInstanceState(bundle);
            ((Object) null).hashCode();
            throw null;
        }
        super.onSaveInstanceState(bundle);
        if (bundle != null) {
            // Saving the message lets onViewCreated restore it after the fragment is recreated.
            bundle.putString("licenseMessage", this.licenseMessage);
            int i2 = sequence + 23;
            counter = i2 % 128;
            int i3 = i2 % 2;
        }
        int current1 = sequence;
        // (a & b) + (a | b) also equals a + b, here sequence + 0x67.
        int i2 = (current1 & 0x67) + (current1 | 0x67);
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int i1 = counter + 125;
        sequence = i1 % 128;
        int i2 = i1 % 2;
        super.onViewCreated(view, bundle);
        if (bundle != null) {
            int i3 = counter;
            int i4 = (i3 ^ 0x67) + ((i3 & 0x67) << 1);
            sequence = i4 % 128;
            int i5 = i4 % 2;
            try {
                // Any exception while reading the saved state is caught, so the view still
                // receives the current licenseMessage below.
                if (bundle.containsKey("licenseMessage")) {
                    int current = sequence;
                    int i6 = (current ^ 0x53) + ((current & 0x53) << 1);
                    counter = i6 % 128;
                    if (i6 % 2 != 0) {
                        this.licenseMessage = bundle.getString("licenseMessage");
                    } else {
                        this.licenseMessage = bundle.getString("licenseMessage");
                        int i8 = 95 / 0;
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        setLicenseText(view, com.fennevio.ia.trustops.R.id.txtLicense, this.licenseMessage);
        int i3 = counter;
        int i4 = (i3 ^ 0x43) + ((i3 & 0x43) << 1);
        sequence = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 33 / 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int current = sequence;
        int i1 = (current & 0x7d) + (current | 0x7d);
        counter = i1 % 128;
        int i2 = i1 % 2;
        // Inflated with attachToRoot false, so the container supplies only layout parameters and
        // the view is returned unattached.
        View inflate = layoutInflater.inflate(com.fennevio.ia.trustops.R.layout.fragment_about, viewGroup, false);
        int current1 = sequence;
        int i3 = ((current1 | 0x35) << 1) - (current1 ^ 0x35);
        counter = i3 % 128;
        int i4 = i3 % 2;
        return inflate;
    }

    private static void setLicenseText(View view, int i, String str) {
        int i2 = sequence + 5;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            ((TextView) view.findViewById(com.fennevio.ia.trustops.R.id.txtLicense)).setText(str);
            ((Object) null).hashCode();
            throw null;
        }
        ((TextView) view.findViewById(com.fennevio.ia.trustops.R.id.txtLicense)).setText(str);
        int i3 = counter;
        int i4 = (i3 ^ 0x69) + ((i3 & 0x69) << 1);
        sequence = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Hands args to write, which builds the fragment; args[0] must be a StringBuilder or the cast
     * fails.
     */
    public static Object dispatch(Object[] args, int i, int i2, int i3) {
        return write(args);
    }

    private static Object write(Object[] args) {
        StringBuilder sb = (StringBuilder) args[0];
        Fragment fragment = new addTimeValues();
        Bundle bundle = new Bundle();
        int i1 = counter + 7;
        sequence = i1 % 128;
        int i2 = i1 % 2;
        // toString copies the builder's current text, so later changes to sb do not reach the
        // fragment.
        bundle.putString("licenseMessage", sb.toString());
        int i3 = sequence + 121;
        counter = i3 % 128;
        int i4 = i3 % 2;
        fragment.setArguments(bundle);
        if (i4 == 0) {
            int i5 = 46 / 0;
        }
        return fragment;
    }
}
