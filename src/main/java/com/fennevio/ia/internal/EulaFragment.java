/*
 * Shows a license or privacy text in a scrollable screen and records whether the user accepted it.
 * newInstance packs two texts, two titles and a status string into the fragment arguments.
 * onCreate reads them back, onSaveInstanceState writes them out, and onViewCreated restores them
 * before it finds the buttons and the scroll view. View setup, text binding, the acceptance check
 * and the scroll-view lookup are all reached through the static dispatch method, which is called
 * with integer keys. The accept button starts disabled and a scroll listener enables it near the
 * end of the content. Pressing accept stores a status in the "eula" SharedPreferences and then
 * dispatches again.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The type Eula fragment.
 */
public class EulaFragment extends Fragment {
    /**
     * Static, so every instance and static helper shares this counter and cycleMark; nearly every
     * method rewrites one of them with a sum taken modulo 128.
     */
    static int cycleCount;
    /**
     * Created once when the class loads; getCreator returns this same instance each time.
     */
    private static final AppLogger creator;
    static int cycleMark;

    /**
     * Body texts for txtLicense. They are filled from the arguments in onCreate and may be
     * overwritten from saved state in onViewCreated.
     */
    private String eula;
    private String privacy;
    /**
     * Headings for txtLicenseTitle, chosen together with the matching body text.
     */
    private String eulaTitle;
    private String privacyTitle;
    /**
     * Status string: "default" (any case) selects the privacy text and makes acceptance store
     * "privacy_accepted"; any other value selects the EULA text and stores "eula_accepted".
     * saveAcceptance replaces it with the stored status. setupViews and saveAcceptance call
     * equalsIgnoreCase on it, so it must be non-null by then.
     */
    private String eulaAccepted;


    /**
     * View passed to onViewCreated; all view lookups and applyText calls search within it.
     */
    private View rootView;

    private ScrollView scrollView;
    private Button declineButton;
    /**
     * Package-private; the anonymous listeners reach it through the captured fragment.
     */
    Button acceptButton;
    /**
     * Kept so the listener can be removed before a replacement is added in setupViews and again in
     * onDestroyView; otherwise a listener holding the fragment would stay registered on the
     * observer.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    static {
        cycleMark = 1;
        creator = AppLoggers.forClass(EulaFragment.class);
        int i = cycleCount + 55;
        cycleMark = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * New instance eula fragment.
     *
     * @param eula           the eula
     * @param privacy        the privacy
     * @param eulaTitle      the eula title
     * @param privacyTitle   the privacy title
     * @param priorityAccept string status about privacy or eula
     * @return the eula fragment
     */

    public static EulaFragment newInstance(StringBuilder eula, StringBuilder privacy, String eulaTitle, String privacyTitle, String priorityAccept) {
        // Bundle stores Strings, so both builders are converted with toString; a null eula or
        // privacy throws NullPointerException there. Each value goes under the same key that
        // onCreate, onSaveInstanceState and onViewCreated read.
        EulaFragment fragment = new EulaFragment();
        Bundle bundle = new Bundle();
        int i2 = cycleCount;
        int i3 = (i2 & 0x39) + (i2 | 0x39);
        cycleMark = i3 % 128;
        if (i3 % 2 == 0) {
            bundle.putString("eula", eula.toString());
            int i4 = 57 / 0;
        } else {
            bundle.putString("eula", eula.toString());
        }
        bundle.putString("privacy", privacy.toString());
        int i5 = cycleMark + 47;
        cycleCount = i5 % 128;
        int i6 = i5 % 2;
        bundle.putString("privacyTitle", privacyTitle);
        bundle.putString("eulaTitle", eulaTitle);
        int i7 = cycleCount;
        int i8 = ((i7 | 0x71) << 1) - (i7 ^ 0x71);
        cycleMark = i8 % 128;
        int i9 = i8 % 2;
        // The caller's priorityAccept becomes the eulaAccepted field once onCreate runs.
        bundle.putString("eulaAccepted", priorityAccept);
        // Arguments have to be set before the fragment is attached so that onCreate can read them.
        fragment.setArguments(bundle);
        int i10 = cycleCount;
        int i11 = (i10 ^ 0x4d) + ((i10 & 0x4d) << 1);
        cycleMark = i11 % 128;
        int i12 = i11 % 2;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int i2 = cycleMark;
        int i3 = ((i2 | 0x35) << 1) - (i2 ^ 0x35);
        cycleCount = i3 % 128;
        if (i3 % 2 != 0) {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            int i4 = 48 / 0;
        } else {
            super.onCreate(savedInstanceState);
        }
        // Arguments are null when the fragment was built without newInstance. All five fields then
        // stay null unless saved state later supplies them, and eulaAccepted still has to be
        // non-null before setupViews runs.
        if (getArguments() != null) {
            int i5 = cycleMark + 37;
            cycleCount = i5 % 128;
            int i6 = i5 % 2;
            this.eula = getArguments().getString("eula");
            int i7 = cycleCount;
            int i8 = (i7 & 0x37) + (i7 | 0x37);
            cycleMark = i8 % 128;
            int i9 = i8 % 2;
            this.privacy = getArguments().getString("privacy");
            int i10 = cycleCount;
            int i11 = ((i10 | 0x37) << 1) - (i10 ^ 0x37);
            cycleMark = i11 % 128;
            int i12 = i11 % 2;
            this.privacyTitle = getArguments().getString("privacyTitle");
            int i13 = cycleCount;
            int i14 = (i13 & 0x1d) + (i13 | 0x1d);
            cycleMark = i14 % 128;
            if (i14 % 2 == 0) {
                this.eulaTitle = getArguments().getString("eulaTitle");
                throw null;
            }
            this.eulaTitle = getArguments().getString("eulaTitle");
            this.eulaAccepted = getArguments().getString("eulaAccepted");
        }
        int i15 = cycleCount + 29;
        cycleMark = i15 % 128;
        if (i15 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        int i2 = cycleMark + 33;
        cycleCount = i2 % 128;
        String str;
        if (i2 % 2 != 0) {
            super.onSaveInstanceState(outState);
            str = this.eula;
            int i3 = 59 / 0;
        } else {
            super.onSaveInstanceState(outState);
            str = this.eula;
        }
        int i4 = cycleMark + 91;
        cycleCount = i4 % 128;
        int i5 = i4 % 2;
        // Writes the same five keys as the arguments. After recreation, onViewCreated can then
        // bring back the current eulaAccepted, which may differ from the argument value after
        // saveAcceptance.
        outState.putString("eula", str);
        outState.putString("privacy", this.privacy);
        int i6 = cycleCount;
        int i7 = (i6 & 0x49) + (i6 | 0x49);
        cycleMark = i7 % 128;
        if (i7 % 2 == 0) {
            outState.putString("privacyTitle", this.privacyTitle);
            ((Object) null).hashCode();
            throw null;
        }
        outState.putString("privacyTitle", this.privacyTitle);
        int i8 = cycleCount + 117;
        cycleMark = i8 % 128;
        if (i8 % 2 == 0) {
            outState.putString("eulaTitle", this.eulaTitle);
            throw null;
        }
        outState.putString("eulaTitle", this.eulaTitle);
        String str3 = this.eulaAccepted;
        int i9 = cycleCount + 121;
        cycleMark = i9 % 128;
        int i10 = i9 % 2;
        outState.putString("eulaAccepted", str3);
        if (i10 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i11 = cycleCount + 67;
        cycleMark = i11 % 128;
        if (i11 % 2 == 0) {
            int i12 = 53 / 0;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int i2 = cycleMark;
        int i3 = (i2 ^ 0x1b) + ((i2 & 0x1b) << 1);
        cycleCount = i3 % 128;
        int i4 = i3 % 2;
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        // Saved state is applied after onCreate has loaded the arguments, so saved values take
        // precedence. Each key is checked on its own, and a missing key leaves the argument value
        // in place. For example, a saved "eula_accepted" replaces an argument of "default".
        if (savedInstanceState != null) {
            try {
                if (savedInstanceState.containsKey("eula")) {
                    this.eula = savedInstanceState.getString("eula");
                }
                if (savedInstanceState.containsKey("privacy")) {
                    int i5 = cycleMark + 83;
                    cycleCount = i5 % 128;
                    int i6 = i5 % 2;
                    if (i6 == 0) {
                        this.privacy = savedInstanceState.getString("privacy");
                    } else {
                        this.privacy = savedInstanceState.getString("privacy");
                        int i7 = 22 / 0;
                    }
                }
                if (savedInstanceState.containsKey("privacyTitle")) {
                    this.privacyTitle = savedInstanceState.getString("privacyTitle");
                    int i8 = cycleCount + 69;
                    cycleMark = i8 % 128;
                    int i9 = i8 % 2;
                }
                if (savedInstanceState.containsKey("eulaTitle")) {
                    this.eulaTitle = savedInstanceState.getString("eulaTitle");
                    int i10 = cycleCount + 47;
                    cycleMark = i10 % 128;
                    int i11 = i10 % 2;
                }
                if (savedInstanceState.containsKey("eulaAccepted")) {
                    int i12 = cycleCount + 11;
                    cycleMark = i12 % 128;
                    int i13 = i12 % 2;
                    this.eulaAccepted = savedInstanceState.getString("eulaAccepted");
                    int i14 = cycleCount;
                    int i15 = (i14 & 0x4d) + (i14 | 0x4d);
                    cycleMark = i15 % 128;
                    int i16 = i15 % 2;
                }
            } catch (Exception e) {
                // A failure while reading saved state is caught so the view lookups and setup
                // below still run with whatever the fields already hold.
                e.getMessage();
            }
        }
        // Views come from the layout inflated in onCreateView. The casts require btnAccept and
        // btnDecline to be Buttons and scrollView to be a ScrollView.
        Button button = (Button) this.rootView.findViewById(com.fennevio.ia.trustops.R.id.btnAccept);
        int i17 = cycleCount + 83;
        cycleMark = i17 % 128;
        int i18 = i17 % 2;
        this.acceptButton = button;
        View scrollContainer = this.rootView.findViewById(com.fennevio.ia.trustops.R.id.scrollView);
        int i19 = cycleMark;
        int i20 = (i19 ^ 0x51) + ((i19 & 0x51) << 1);
        cycleCount = i20 % 128;
        if (i20 % 2 != 0) {
            this.scrollView = (ScrollView) scrollContainer;
            ((Object) null).hashCode();
            throw null;
        }
        this.scrollView = (ScrollView) scrollContainer;
        this.declineButton = (Button) this.rootView.findViewById(com.fennevio.ia.trustops.R.id.btnDecline);
        int i21 = cycleMark;
        int i22 = (i21 ^ 0x57) + ((i21 & 0x57) << 1);
        cycleCount = i22 % 128;
        if (i22 % 2 != 0) {
            dispatch(new Object[]{this}, -1823945991, 1823945991, System.identityHashCode(this));
            ((Object) null).hashCode();
            throw null;
        }
        // Runs only after acceptButton, scrollView and declineButton are assigned. checkAccepted's
        // fallback and checkAcceptedState pass this same key pair.
        dispatch(new Object[]{this}, -1823945991, 1823945991, System.identityHashCode(this));
    }


    private static Object setupViews(Object[] objArr) {
        // Wires the screen for the fragment in objArr[0]. It disables and restyles accept, styles
        // decline, scrolls to the top, swaps in a fresh scroll listener, fills the title and body,
        // and sets both click listeners. The old listener is removed before the new one is added,
        // so a repeated run with the same scroll view leaves one listener registered.
        EulaFragment eulaFragment = (EulaFragment) objArr[0];
        eulaFragment.acceptButton.setEnabled(false);
        Button button = eulaFragment.acceptButton;
        Context context = eulaFragment.getContext();
        int i2 = cycleCount;
        int i3 = (i2 ^ 0xf) + ((i2 & 0xf) << 1);
        cycleMark = i3 % 128;
        int i4 = i3 % 2;
        button.setTextAppearance(context, com.fennevio.ia.trustops.R.style.MyBordelessButtonStyleDisabled);
        eulaFragment.declineButton.setTextAppearance(eulaFragment.getContext(), com.fennevio.ia.trustops.R.style.MyBordelessButtonStyle);
        // Starting at the top means the user scrolls the text again, and accept stays disabled
        // until the listener enables it.
        eulaFragment.scrollView.scrollTo(0, 0);
        if (eulaFragment.scrollListener != null) {
            eulaFragment.scrollView.getViewTreeObserver().removeOnScrollChangedListener(eulaFragment.scrollListener);
        }
        eulaFragment.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            private static int listenerCount;
            private static int listenerMark = 1;

            @Override
            public void onScrollChanged() {
                // Called on every scroll change. Each time, the scroll view is fetched through
                // dispatch with the fragment as the only array element, and the result is cast to
                // ScrollView.
                int i6 = listenerCount;
                int i7 = (i6 ^ 0x53) + ((i6 & 0x53) << 1);
                listenerMark = i7 % 128;
                int i8 = i7 % 2;
                // The null check skips all work while the fragment has no scroll view.
                if ((ScrollView) dispatch(new Object[]{eulaFragment}, -1226508468, 1226508471, (int) System.currentTimeMillis()) != null) {
                    int i9 = listenerMark + 57;
                    listenerCount = i9 % 128;
                    // bottom is the lower edge of a child of the scroll view, in the scroll view's
                    // content coordinates, so it can be compared with the scroll offset plus the
                    // visible height.
                    int bottom = (i9 % 2 != 0 ? ((ScrollView) dispatch(new Object[]{eulaFragment}, -1226508468, 1226508471, (int) System.currentTimeMillis())).getChildAt(1) : ((ScrollView) dispatch(new Object[]{eulaFragment}, -1226508468, 1226508471, (int) System.currentTimeMillis())).getChildAt(0)).getBottom();
                    int height = ((ScrollView) dispatch(new Object[]{eulaFragment}, -1226508468, 1226508471, (int) System.currentTimeMillis())).getHeight();
                    View scrolled = (ScrollView) dispatch(new Object[]{eulaFragment}, -1226508468, 1226508471, (int) System.currentTimeMillis());
                    int i10 = listenerCount;
                    int i11 = (i10 & 0x41) + (i10 | 0x41);
                    listenerMark = i11 % 128;
                    int i12 = i11 % 2;
                    int scrollY = scrolled.getScrollY();
                    int identityHashCode = System.identityHashCode(this);
                    int i13 = listenerMark;
                    int i14 = i13 + 89;
                    listenerCount = i14 % 128;
                    int i15;
                    if (i14 % 2 != 0) {
                        i15 = (-432 >> scrollY) * (434 % height);
                    } else {
                        int i16 = scrollY * -432;
                        int i17 = -(-(height * 434));
                        i15 = (i16 | i17) + (i16 & i17);
                    }
                    int i18 = ~scrollY;
                    int i19 = ~identityHashCode;
                    int i20 = i18 & i19 | i18 ^ i19;
                    int i21 = i15 - ~-(-(~(i20 & height | i20 ^ height) * 433)) - 1;
                    int i22 = ~scrollY;
                    i13 += 39;
                    int i23 = i13 % 128;
                    listenerCount = i23;
                    int i24;
                    if (i13 % 2 != 0) {
                        int i25 = ~(~height | identityHashCode);
                        int i26 = -(i25 & i22 | i22 ^ i25);
                        i24 = i21 << ((i26 | 0xfffffe4f) << 1) - (i26 ^ 0xfffffe4f);
                    } else {
                        int i25 = ~height;
                        int i26 = -(-((~(i25 & identityHashCode | i25 ^ identityHashCode) | i22) * -433));
                        i24 = ((i21 | i26) << 1) - (i26 ^ i21);
                    }
                    int i27 = 433 * (~(height | scrollY) | ~(identityHashCode | i22));
                    // Accept becomes available once the content bottom is within the visible area
                    if (bottom <= ((i24 | i27) << 1) - (i24 ^ i27)) {
                        i23 += 5;
                        listenerMark = i23 % 128;
                        if (i23 % 2 == 0) {
                            eulaFragment.acceptButton.setEnabled(false);
                        } else {
                            eulaFragment.acceptButton.setEnabled(true);
                        }
                        // Gives accept the same normal style that decline received in setupViews.
                        eulaFragment.acceptButton.setTextAppearance(eulaFragment.getContext(), com.fennevio.ia.trustops.R.style.MyBordelessButtonStyle);
                    } else {
                        getCreator();
                        int i28 = listenerCount + 99;
                        listenerMark = i28 % 128;
                        int i29 = i28 % 2;
                    }
                    // canScrollVertically(1) is false once the view cannot move further down. This
                    // test enables accept regardless of how the comparison above came out.
                    if (!((ScrollView) dispatch(new Object[]{eulaFragment}, -1226508468, 1226508471, (int) System.currentTimeMillis())).canScrollVertically(1)) {
                        int i30 = listenerMark + 53;
                        listenerCount = i30 % 128;
                        int i31 = i30 % 2;
                        eulaFragment.acceptButton.setEnabled(true);
                        TextView acceptView = eulaFragment.acceptButton;
                        Fragment fragment = eulaFragment;
                        int i32 = listenerMark + 125;
                        listenerCount = i32 % 128;
                        if (i32 % 2 != 0) {
                            acceptView.setTextAppearance(fragment.getContext(), com.fennevio.ia.trustops.R.style.MyBordelessButtonStyle);
                            getCreator();
                            throw null;
                        }
                        acceptView.setTextAppearance(fragment.getContext(), com.fennevio.ia.trustops.R.style.MyBordelessButtonStyle);
                        getCreator();
                        int i33 = listenerMark;
                        int i34 = (i33 & 0x2d) + (i33 | 0x2d);
                        listenerCount = i34 % 128;
                        int i35 = i34 % 2;
                    }
                }
            }
        };
        eulaFragment.scrollView.getViewTreeObserver().addOnScrollChangedListener(eulaFragment.scrollListener);
        // Must be non-null here. Because equalsIgnoreCase is used, "DEFAULT" and "Default" also
        // select the privacy text.
        String accepted = eulaFragment.eulaAccepted;
        int i5 = cycleCount;
        int i6 = (i5 & 0x5f) + (i5 | 0x5f);
        cycleMark = i6 % 128;
        if (i6 % 2 == 0) {
            accepted.equalsIgnoreCase("default");
            throw null;
        }
        if (accepted.equalsIgnoreCase("default")) {
            // Privacy title and text go into the same two TextViews that the EULA branch fills, so
            // only one document is visible at a time.
            eulaFragment.applyText(eulaFragment.rootView, com.fennevio.ia.trustops.R.id.txtLicenseTitle, eulaFragment.privacyTitle);
            int i7 = cycleMark + 95;
            cycleCount = i7 % 128;
            if (i7 % 2 != 0) {
                eulaFragment.applyText(eulaFragment.rootView, com.fennevio.ia.trustops.R.id.txtLicense, eulaFragment.privacy);
                int i8 = 63 / 0;
            } else {
                eulaFragment.applyText(eulaFragment.rootView, com.fennevio.ia.trustops.R.id.txtLicense, eulaFragment.privacy);
            }
        } else {
            eulaFragment.applyText(eulaFragment.rootView, com.fennevio.ia.trustops.R.id.txtLicenseTitle, eulaFragment.eulaTitle);
            eulaFragment.applyText(eulaFragment.rootView, com.fennevio.ia.trustops.R.id.txtLicense, eulaFragment.eula);
            int i9 = cycleCount;
            int i10 = (i9 ^ 0x71) + ((i9 & 0x71) << 1);
            cycleMark = i10 % 128;
            int i11 = i10 % 2;
        }
        // Decline finishes the host activity without writing anything to preferences.
        eulaFragment.declineButton.setOnClickListener(new View.OnClickListener() {
            private static int listenerMark = 1;
            private static int listenerCount;

            @Override
            public void onClick(View view) {
                int i13 = listenerCount + 83;
                listenerMark = i13 % 128;
                if (i13 % 2 == 0) {
                    eulaFragment.getActivity();
                    ((Object) null).hashCode();
                    throw null;
                }
                // getActivity returns null once the fragment is detached, and finish is only
                // called while it is attached.
                if (eulaFragment.getActivity() != null) {
                    int i14 = listenerCount + 15;
                    listenerMark = i14 % 128;
                    int i15 = i14 % 2;
                    eulaFragment.getActivity().finish();
                    int i16 = listenerMark;
                    int i17 = (i16 & 0xd) + (i16 | 0xd);
                    listenerCount = i17 % 128;
                    if (i17 % 2 != 0) {
                    }
                }
                int i19 = listenerCount + 7;
                listenerMark = i19 % 128;
                int i20 = i19 % 2;
            }
        });
        Button button3 = eulaFragment.acceptButton;
        // Accept delegates to saveAcceptance, which stores the status and then runs the follow-up
        // dispatch.
        View.OnClickListener acceptListener = new View.OnClickListener() {
            private static int listenerMark = 1;
            private static int listenerCount;

            @Override
            public void onClick(View view) {
                int i13 = listenerCount;
                int i14 = (i13 ^ 0x73) + ((i13 & 0x73) << 1);
                listenerMark = i14 % 128;
                int i15 = i14 % 2;
                eulaFragment.saveAcceptance();
                if (i15 == 0) {
                    int i16 = 65 / 0;
                }
            }
        };
        int i12 = cycleMark + 87;
        cycleCount = i12 % 128;
        int i13 = i12 % 2;
        // Set last, after the listener and texts are in place; the button is still disabled at
        // this point.
        button3.setOnClickListener(acceptListener);
        return null;
    }

    /**
     * Stores the acceptance in the "eula" preferences file (mode 0, Context.MODE_PRIVATE) under
     * "appLastStatus". Status "default" stores "privacy_accepted" and any other value stores
     * "eula_accepted". The field is set to the stored value, so the final dispatch and any later
     * onSaveInstanceState see it. apply writes asynchronously. getContext must be non-null, so the
     * fragment has to be attached.
     */
    final void saveAcceptance() {
        int i2 = cycleMark + 53;
        cycleCount = i2 % 128;
        int i3 = i2 % 2;
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("eula", 0);
        String accepted = this.eulaAccepted;
        int i4 = cycleCount;
        int i5 = (i4 & 0x51) + (i4 | 0x51);
        cycleMark = i5 % 128;
        int i6 = i5 % 2;
        if (!accepted.equalsIgnoreCase("default")) {
            SharedPreferences.Editor putString2 = sharedPreferences.edit().putString("appLastStatus", "eula_accepted");
            int i7 = cycleCount;
            int i8 = (i7 & 0x2b) + (i7 | 0x2b);
            cycleMark = i8 % 128;
            if (i8 % 2 == 0) {
                putString2.apply();
                this.eulaAccepted = "eula_accepted";
                throw null;
            }
            putString2.apply();
            this.eulaAccepted = "eula_accepted";
            int i9 = cycleMark;
            int i10 = (i9 & 0x35) + (i9 | 0x35);
            cycleCount = i10 % 128;
            int i11 = i10 % 2;
        } else {
            int i12 = cycleMark + 11;
            cycleCount = i12 % 128;
            int i13 = i12 % 2;
            SharedPreferences.Editor putString = sharedPreferences.edit().putString("appLastStatus", "privacy_accepted");
            int i14 = cycleMark + 91;
            cycleCount = i14 % 128;
            if (i14 % 2 != 0) {
                putString.apply();
                this.eulaAccepted = "privacy_accepted";
                int i15 = 59 / 0;
            } else {
                putString.apply();
                this.eulaAccepted = "privacy_accepted";
            }
        }
        // refreshViews sends this same key pair. It runs after eulaAccepted has been updated, so
        // whatever it reaches reads the new status.
        dispatch(new Object[]{this}, -558029908, 558029910, System.identityHashCode(this));
        int i16 = cycleMark + 107;
        cycleCount = i16 % 128;
        int i17 = i16 % 2;
    }

    private static Object checkAccepted(Object[] objArr) {
        // Decides what happens after a stored acceptance, with the fragment taken from objArr[0].
        EulaFragment eulaFragment = (EulaFragment) objArr[0];
        int i2 = cycleMark;
        int i3 = ((i2 | 0x15) << 1) - (i2 ^ 0x15);
        cycleCount = i3 % 128;
        if (i3 % 2 != 0) {
            eulaFragment.eulaAccepted.equalsIgnoreCase("eula_accepted");
            ((Object) null).hashCode();
            throw null;
        }
        // Once the EULA is accepted, the host activity and its intent extras are passed to
        // ActivityNavigator. Any other value, such as "privacy_accepted", falls through to the same
        // dispatch that onViewCreated ends with.
        if (eulaFragment.eulaAccepted.equalsIgnoreCase("eula_accepted")) {
            // getActivity must be non-null here. getExtras may return null when the intent carries
            // none, and both values are passed on as the array for ActivityNavigator.dispatch.
            // Because the "qrcode" extra is removed in onPause, it is missing here after a pause.
            Bundle extras = eulaFragment.getActivity().getIntent().getExtras();
            FragmentActivity activity = eulaFragment.getActivity();
            int i4 = cycleCount + 121;
            cycleMark = i4 % 128;
            if (i4 % 2 == 0) {
                ActivityNavigator.dispatch(new Object[]{activity, extras}, 818987684, -818987683, (int) System.currentTimeMillis());
                ((Object) null).hashCode();
                throw null;
            }
            ActivityNavigator.dispatch(new Object[]{activity, extras}, 818987684, -818987683, (int) System.currentTimeMillis());
            int i5 = cycleMark + 65;
            cycleCount = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            return null;
        }
        // For example, after accepting the privacy text the field holds "privacy_accepted", so
        // control comes here and re-enters the same dispatch as the end of onViewCreated.
        dispatch(new Object[]{eulaFragment}, -1823945991, 1823945991, System.identityHashCode(eulaFragment));
        return null;
    }

    private static Object applyText(Object[] objArr) {
        // The array holds the root view, a view id (any Number, read as an int) and the text.
        // findViewById returns null for an id not found in the view, and the TextView cast fails
        // for a non-text view, so the id must name a TextView inside it.
        View view = (View) objArr[0];
        int intValue = ((Number) objArr[1]).intValue();
        String str = (String) objArr[2];
        int i2 = cycleCount + 83;
        cycleMark = i2 % 128;
        int i3 = i2 % 2;
        ((TextView) view.findViewById(intValue)).setText(str);
        int i4 = cycleCount;
        int i5 = ((i4 | 0x3d) << 1) - (i4 ^ 0x3d);
        cycleMark = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the scroll listener while the old view tree still exists. The null checks
        // cover a view destroyed before setupViews had assigned both fields.
        if (scrollView != null && scrollListener != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        // Cleared so the next setupViews has no stale listener to remove from a new observer.
        scrollListener = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        int i2 = cycleMark + 11;
        cycleCount = i2 % 128;
        int i3 = i2 % 2;
        super.onPause();
        // Removes the "qrcode" extra from the host intent on every pause. checkAccepted reads its
        // extras from that same intent, so they no longer carry it.
        if (getActivity() != null) {
            int i4 = cycleMark + 123;
            cycleCount = i4 % 128;
            if (i4 % 2 != 0) {
                getActivity().getIntent().removeExtra("qrcode");
                throw null;
            }
            getActivity().getIntent().removeExtra("qrcode");
        }
        int i5 = cycleCount;
        int i6 = (i5 ^ 0x17) + ((i5 & 0x17) << 1);
        cycleMark = i6 % 128;
        int i7 = i6 % 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i2 = cycleCount;
        int i3 = ((i2 | 0x77) << 1) - (i2 ^ 0x77);
        cycleMark = i3 % 128;
        int i4 = i3 % 2;
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View inflate = inflater.inflate(com.fennevio.ia.trustops.R.layout.fragment_license, container, false);
        int i5 = cycleMark + 119;
        cycleCount = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return inflate;
    }

    private static Object getScrollView(Object[] objArr) {
        // Returns the scrollView field of the fragment in objArr[0]. The value is null until
        // onViewCreated assigns it.
        EulaFragment eulaFragment = (EulaFragment) objArr[0];
        int i2 = cycleCount + 113;
        cycleMark = i2 % 128;
        int i3 = i2 % 2;
        ScrollView scrollView = eulaFragment.scrollView;
        if (i3 == 0) {
            int i4 = 72 / 0;
        }
        System.currentTimeMillis();
        System.currentTimeMillis();
        return scrollView;
    }

    /**
     * Boxes the arguments into the layout the Object[] overload reads: view, id, text. The id also
     * goes in as dispatch's fourth argument.
     */
    private static void applyText(View view, int i, String str) {
        dispatch(new Object[]{view, Integer.valueOf(i), str}, -533478172, 533478173, i);
    }

    /**
     * Same dispatch as the end of onViewCreated, with this fragment as the only array element.
     */
    private void checkAcceptedState() {
        dispatch(new Object[]{this}, -1823945991, 1823945991, System.identityHashCode(this));
    }

    /**
     * Same dispatch that saveAcceptance ends with.
     */
    private void refreshViews() {
        dispatch(new Object[]{this}, -558029908, 558029910, System.identityHashCode(this));
    }

    static AppLogger getCreator() {
        int i2 = cycleMark;
        int i3 = i2 + 101;
        cycleCount = i3 % 128;
        int i4 = i3 % 2;
        // Returns the class-wide logger from the static initializer; the callers in this class
        // discard it.
        AppLogger result = EulaFragment.creator;
        int i5 = ((i2 | 0xb) << 1) - (i2 ^ 0xb);
        cycleCount = i5 % 128;
        int i6 = i5 % 2;
        return result;
    }

    // Routes to one of the static helpers, selected by the encoded key arguments
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        // Each helper gets objArr unchanged and its return value is passed back. Helpers with
        // nothing to return give null.
        int i4 = ~i3;
        int i5 = ~(i4 | i);
        int i6 = ~(~i | i2);
        Object createView;
        switch (i * 765 + i2 * -1527 + (i2 | i5) * 764 + (~(i4 | i2) | i6) * -1528 + (~(i | ~i2) | i6 | i5) * 764) {
            case 1:
                createView = applyText(objArr);
                break;
            case 2:
                createView = checkAccepted(objArr);
                break;
            case 3:
                createView = getScrollView(objArr);
                break;
            // Any selector other than 1, 2 or 3 lands here and runs setupViews, which casts
            // objArr[0] to EulaFragment.
            default:
                createView = setupViews(objArr);
                break;
        }
        return createView;
    }
}
