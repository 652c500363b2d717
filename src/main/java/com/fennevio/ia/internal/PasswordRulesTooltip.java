/*
 * Shows a popup that lists a password policy's requirements and marks each as met or unmet while
 * the user types. setPolicy comes first: it copies the policy's minimum and maximum counts into
 * fields and writes one text row per category. evaluate then counts the entry's upper-case,
 * lower-case, digit and other characters, restyles every row and stores a met flag per rule, which
 * hasUnmetRule reads. show and dismiss control the popup anchored under a view, and the limits and
 * flags can be carried through a Parcel. evaluate, setPolicy, checkValid and getMaximumLength all
 * funnel through the static dispatch method with an argument array whose first element is the
 * instance.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;
import com.fennevio.ia.trustops.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable carries only the policy limits and the met flags; the context, popup and text views
 * are rebuilt only by the public constructor.
 */
public class PasswordRulesTooltip implements Parcelable {

    /**
     * Static and shared by all instances; most methods rewrite these two values, each time reduced
     * modulo 128.
     */
    private static int sequenceCounter;
    /**
     * Rebuilds an instance from a Parcel through the private Parcel constructor, so a restored
     * instance holds limits and flags but no views.
     */
    public static final Parcelable.Creator<PasswordRulesTooltip> CREATOR;
    private static int sequenceSlot;

    static {
        sequenceSlot = 1;
        ClassRegistry.register(PasswordRulesTooltip.class);
        CREATOR = new Parcelable.Creator() {
            private static int creatorCounter = 1;
            private static int creatorSlot = 0;

            // Routes to the parcel factory or the array factory, chosen by the mixed key values.
            public static Object creatorDispatch(Object[] args, int key, int check, int salt) {
                int mixed = ~key | check;
                int notSalt = ~salt;
                switch (key * 141 + check * -279 + (check | salt) * 140 + (~mixed | ~(notSalt | check)) * -280
                        + (~(key | notSalt) | ~(~check | key) | ~(mixed | salt)) * 140) {
                    case 1:
                        return createSplineSetArray(args);
                    default:
                        return createSplineSet(args);
                }
            }

            // Passes the parcel, wrapped in a one-element array, to creatorDispatch; the fields
            // come back in the order writeToParcel wrote them.
            @Override // android.os.Parcelable.Creator
            public final Object createFromParcel(Parcel parcel) {
                int slot = creatorSlot;
                int next = (slot ^ 107) + ((slot & 107) << 1);
                creatorCounter = next % 128;
                int nextParity = next % 2;
                PasswordRulesTooltip set = (PasswordRulesTooltip) creatorDispatch(new Object[]{parcel}, -1430701939, 1430701939, (int) System.currentTimeMillis());
                int next2 = creatorCounter + 11;
                creatorSlot = next2 % 128;
                int nextParity2 = next2 % 2;
                return set;
            }

            // Returns an array of the requested length whose slots are all null, as the Creator
            // contract expects of newArray.
            @Override // android.os.Parcelable.Creator
            public final Object[] newArray(int size) {
                int next = creatorSlot + 37;
                creatorCounter = next % 128;
                PasswordRulesTooltip[] sets;
                if (next % 2 == 0) {
                    sets = newSplineSetArray(size);
                    int i2 = 19 / 0;
                } else {
                    sets = newSplineSetArray(size);
                }
                int counter = creatorCounter;
                int next2 = (counter ^ 105) + ((counter & 105) << 1);
                creatorSlot = next2 % 128;
                if (next2 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return sets;
            }

            // Takes the same route as createFromParcel: the parcel travels to creatorDispatch
            // inside a one-element array.
            private static PasswordRulesTooltip createSplineSetFromParcel(Parcel parcel) {
                return (PasswordRulesTooltip) creatorDispatch(new Object[]{parcel}, -1430701939, 1430701939, (int) System.currentTimeMillis());
            }

            // Unwraps the parcel from the argument array and calls the package-private
            // constructor; the byte argument only selects that overload.
            private static PasswordRulesTooltip createSplineSet(Object[] objArr) {
                Parcel parcel = (Parcel) objArr[0];
                PasswordRulesTooltip set = new PasswordRulesTooltip(parcel, (byte) 0);
                int next = creatorSlot + 1;
                creatorCounter = next % 128;
                int nextParity = next % 2;
                return set;
            }

            // Boxes the size into a one-element array for creatorDispatch, whose array branch
            // reads it back through Number.intValue.
            private static PasswordRulesTooltip[] newSplineSetArray(int size) {
                return (PasswordRulesTooltip[]) creatorDispatch(new Object[]{Integer.valueOf(size)}, -1375180792, 1375180793, size);
            }

            private static Object createSplineSetArray(Object[] objArr) {
                // A negative size makes the array allocation below throw
                // NegativeArraySizeException.
                int intValue = ((Number) objArr[0]).intValue();
                int next = creatorSlot + 101;
                creatorCounter = next % 128;
                int nextParity = next % 2;
                PasswordRulesTooltip[] setArr = new PasswordRulesTooltip[intValue];
                if (nextParity == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return setArr;
            }
        };
        int counter = sequenceCounter;
        int next = ((counter | 27) << 1) - (counter ^ 27);
        sequenceSlot = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    // Routes to the private implementation chosen by the mixed key values.
    public static Object dispatch(Object[] objArr, int key, int check, int salt) {
        int notKey = ~key;
        int notSalt = ~salt;
        int notCheck = ~check;
        int shared = ~(key | notCheck | salt);
        switch (key * 714 + check * -712 + (~(notKey | check) | ~(notKey | notSalt) | shared) * -713 + shared * 1426
                + ~(notCheck | notSalt) * 713) {
            case 1:
                return styleLabel(objArr);
            case 2:
                return isUpperConfigured(objArr);
            case 3:
                return getMaxLength(objArr);
            case 4:
                return applyPolicy(objArr);
            default:
                return evaluatePassword(objArr);
        }
    }

    /**
     * Policy limits per category, copied in by applyPolicy. A value of -1 means no limit has been
     * set yet, and evaluatePassword and isUpperConfigured test minUpper against -1 to tell whether
     * any policy has been applied.
     */
    private int minLength = -1;
    private int maxLength = -1;
    private int minUpper = -1;
    private int minLower = -1;
    private int minNumeric = -1;
    private int minAlpha = -1;
    private int minNonAlpha = -1;
    /**
     * Maximum counts; setRequirementText compares them against maxLength, so a maximum that
     * reaches the overall length is shown as no cap at all.
     */
    private int maxUpper = -1;
    private int maxLower = -1;
    private int maxNumeric = -1;
    private int maxAlpha = -1;
    private int maxNonAlpha = -1;
    /**
     * Requirement rows taken from the inflated tooltip layout. dynamicText is a spare row whose
     * text and id setRequirementLabel rewrites to report a forbidden category, and weakPinText
     * reports the sequence check.
     */
    private TextView lengthText;
    private TextView upperText;
    private TextView lowerText;
    private TextView numericText;
    private TextView specialText;
    private TextView alphaText;
    private TextView dynamicText;
    private TextView weakPinText;
    /**
     * True when the matching rule is met. hasUnmetRule needs every one of these flags, weakPin
     * included, to be true. weakPin true means no sequence was found or none was checked.
     */
    private boolean lengthValid = false;
    private boolean upperValid = false;
    private boolean lowerValid = false;
    private boolean numericValid = false;
    private boolean specialValid = false;
    private boolean alphaValid = false;
    /**
     * Copied from the policy; when false, the weak-PIN row is shown and evaluatePassword checks
     * the entry with SequenceChecker.
     */
    private boolean sequenceAllowed = false;
    private boolean weakPin = false;
    /**
     * Supplies strings, colours, drawables and display density. Only the public constructor sets
     * it, so an instance built from a Parcel has no context, popup or rows.
     */
    private Context context;
    /**
     * Created once in the constructor and reused by every show; dismiss checks it for null because
     * the Parcel constructor leaves it unset.
     */
    private PopupWindow popupWindow;
    /**
     * Parent of all rows; it becomes the popup's content only when show runs.
     */
    private View tooltipView;

    /**
     * Builds the popup and binds each row of the inflated layout. Every row then starts styled as
     * unmet, except the weak-PIN row, which starts styled as met.
     */
    public PasswordRulesTooltip(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
        // Mode 1 is PopupWindow.INPUT_METHOD_NEEDED, which keeps the popup working alongside the
        // soft keyboard while the user types.
        this.popupWindow.setInputMethodMode(1);
        // Inflated without a parent, so no layout params from a container apply until show sets it
        // as the popup content.
        this.tooltipView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.layout_tooltip, null);
        this.lengthText = (TextView) this.tooltipView.findViewById(R.id.txtLong);
        this.lowerText = (TextView) this.tooltipView.findViewById(R.id.txtLower);
        this.upperText = (TextView) this.tooltipView.findViewById(R.id.txtUpper);
        this.numericText = (TextView) this.tooltipView.findViewById(R.id.txtNumeric);
        this.alphaText = (TextView) this.tooltipView.findViewById(R.id.txtLetter);
        this.specialText = (TextView) this.tooltipView.findViewById(R.id.txtSpecial);
        this.dynamicText = (TextView) this.tooltipView.findViewById(R.id.txtDynamic);
        this.weakPinText = (TextView) this.tooltipView.findViewById(R.id.txtWeakPin);
        // The dynamic and weak-PIN lines stay hidden until a policy or an entry calls for them.
        this.dynamicText.setVisibility(View.GONE);
        this.weakPinText.setVisibility(View.GONE);
        // Must run after the lookups above, since it styles those views and would fail on unset
        // fields.
        initValidity();
    }

    /**
     * Reads the limits and flags in exactly the order writeToParcel writes them: twelve ints, then
     * seven bytes, where a zero byte means false. sequenceAllowed is never read, so it stays
     * false, and the context, popup and rows stay null.
     */
    private PasswordRulesTooltip(Parcel parcel) {
        this.minLength = parcel.readInt();
        this.maxLength = parcel.readInt();
        this.minUpper = parcel.readInt();
        this.minLower = parcel.readInt();
        this.minNumeric = parcel.readInt();
        this.minAlpha = parcel.readInt();
        this.minNonAlpha = parcel.readInt();
        this.maxUpper = parcel.readInt();
        this.maxLower = parcel.readInt();
        this.maxNumeric = parcel.readInt();
        this.maxAlpha = parcel.readInt();
        this.maxNonAlpha = parcel.readInt();
        boolean lengthFlag;
        if (parcel.readByte() != 0) {
            lengthFlag = true;
        } else {
            int slot = sequenceSlot;
            int next = (slot ^ 3) + ((slot & 3) << 1);
            sequenceCounter = next % 128;
            if (next % 2 == 0) {
            }
            lengthFlag = false;
        }
        this.lengthValid = lengthFlag;
        boolean upperFlag;
        if (parcel.readByte() != 0) {
            int counter = sequenceCounter;
            int next = counter + 41;
            sequenceSlot = next % 128;
            upperFlag = next % 2 != 0;
            int next2 = (counter & 5) + (counter | 5);
            sequenceSlot = next2 % 128;
            int nextParity = next2 % 2;
        } else {
            upperFlag = false;
        }
        this.upperValid = upperFlag;
        boolean lowerFlag;
        if (parcel.readByte() != 0) {
            int slot = sequenceSlot;
            int next = (slot & 113) + (slot | 113);
            sequenceCounter = next % 128;
            int nextParity = next % 2;
            lowerFlag = true;
        } else {
            lowerFlag = false;
        }
        this.lowerValid = lowerFlag;
        boolean numericFlag;
        if (parcel.readByte() != 0) {
            int next = sequenceCounter + 15;
            sequenceSlot = next % 128;
            if (next % 2 != 0) {
            }
            numericFlag = true;
        } else {
            int counter = sequenceCounter;
            int next = ((counter | 101) << 1) - (counter ^ 101);
            sequenceSlot = next % 128;
            int nextParity = next % 2;
            numericFlag = false;
        }
        this.numericValid = numericFlag;
        boolean alphaFlag;
        if (parcel.readByte() != 0) {
            int slot = sequenceSlot;
            int next = ((slot | 85) << 1) - (slot ^ 85);
            sequenceCounter = next % 128;
            alphaFlag = next % 2 == 0;
        } else {
            alphaFlag = false;
        }
        this.alphaValid = alphaFlag;
        boolean specialFlag;
        if (parcel.readByte() != 0) {
            specialFlag = true;
        } else {
            specialFlag = false;
        }
        this.specialValid = specialFlag;
        // The weak-PIN flag is the last value written, so it is read last.
        this.weakPin = parcel.readByte() != 0;
        int next = sequenceCounter + 111;
        sequenceSlot = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Package-private entry used by the CREATOR; the byte is ignored and only tells this overload
     * apart from the private one.
     */
    PasswordRulesTooltip(Parcel parcel, byte b) {
        this(parcel);
    }

    /**
     * Gives every row its starting look before any policy is known and stores each result as that
     * row's flag. Any exception is swallowed, and rows after the failing one are left as inflated.
     */
    private void initValidity() {
        try {
            this.specialValid = styleTextView(this.specialText, false);
            this.alphaValid = styleTextView(this.alphaText, false);
            int next = (sequenceSlot & 33) + (sequenceSlot | 33);
            sequenceCounter = next % 128;
            this.numericValid = styleTextView(this.numericText, false);
            this.lowerValid = styleTextView(this.lowerText, false);
            int next2 = sequenceSlot + 45;
            sequenceCounter = next2 % 128;
            this.upperValid = styleTextView(this.upperText, false);
            int next3 = (sequenceSlot & 57) + (sequenceSlot | 57);
            sequenceCounter = next3 % 128;
            this.lengthValid = styleTextView(this.lengthText, false);
            // Styling the weak-PIN row as met leaves weakPin true, so a policy that allows
            // sequences never fails hasUnmetRule on this rule.
            boolean weakPinValid = styleTextView(this.weakPinText, true);
            int next4 = sequenceSlot + 19;
            sequenceCounter = next4 % 128;
            this.weakPin = weakPinValid;
            // The dynamic row gets the unmet icon and colour now, so when setRequirementLabel
            // later reveals it, only its text and id need changing.
            styleTextView(this.dynamicText, false);
            int next5 = (sequenceCounter & 43) + (sequenceCounter | 43);
            sequenceSlot = next5 % 128;
            if (next5 % 2 == 0) {
                this.dynamicText.setVisibility(60);
            } else {
                this.dynamicText.setVisibility(View.GONE);
            }
            int next6 = (sequenceCounter ^ 1) + ((sequenceCounter & 1) << 1);
            sequenceSlot = next6 % 128;
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    /**
     * Argument array is {PasswordRulesTooltip, TextView, Boolean}. It styles the row as met or unmet with an
     * icon, text colour and content description, and returns the same Boolean so callers can store
     * it as the row's flag.
     */
    private static Object styleLabel(Object[] objArr) {
        PasswordRulesTooltip splineSet = (PasswordRulesTooltip) objArr[0];
        TextView textView = (TextView) objArr[1];
        boolean booleanValue = (Boolean) objArr[2];
        // Display density converts the 14dp icon size into pixels.
        float density = splineSet.context.getResources().getDisplayMetrics().density;
        int counter = sequenceCounter;
        int next = ((counter | 109) << 1) - (counter ^ 109);
        int slot = next % 128;
        sequenceSlot = slot;
        // Rounds to the nearest pixel: at density 2.0, 2.0 * 14 + 0.5 = 28.5, truncated to 28; at
        // density 1.5, 21.5 becomes 21.
        int size = (int) (density * 14.0f + 0.5f);
        int next2 = slot + 13;
        sequenceCounter = next2 % 128;
        if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        Drawable drawable;
        if (!booleanValue) {
            drawable = splineSet.context.getResources().getDrawable(R.drawable.invalid);
            int next3 = sequenceSlot + 29;
            sequenceCounter = next3 % 128;
            // The content description gives the outcome as text, alongside the icon and the
            // colour.
            textView.setContentDescription("invalidPolicy");
            Resources resources = splineSet.context.getResources();
            int next4 = sequenceCounter + 109;
            sequenceSlot = next4 % 128;
            textView.setTextColor(resources.getColor(R.color.tooltip_text_invalid));
        } else {
            slot += 61;
            sequenceCounter = slot % 128;
            drawable = splineSet.context.getResources().getDrawable(R.drawable.valid);
            int slot2 = sequenceSlot;
            int next3 = ((slot2 | 109) << 1) - (slot2 ^ 109);
            sequenceCounter = next3 % 128;
            textView.setContentDescription("validPolicy");
            Resources resources = splineSet.context.getResources();
            int next4 = sequenceCounter + 9;
            sequenceSlot = next4 % 128;
            if (next4 % 2 == 0) {
                textView.setTextColor(resources.getColor(R.color.tooltip_text_valid));
                throw null;
            }
            textView.setTextColor(resources.getColor(R.color.tooltip_text_valid));
        }
        // setCompoundDrawables draws the drawable at the bounds it already has, unlike the
        // WithIntrinsicBounds variant, so the bounds must be set first; the icon is a square of
        // the computed size.
        drawable.setBounds(0, 0, size, size);
        int next5 = sequenceCounter + 61;
        sequenceSlot = next5 % 128;
        if (next5 % 2 == 0) {
            textView.setCompoundDrawables(drawable, null, null, null);
            throw null;
        }
        // Puts the icon on the left side only; the top, right and bottom positions are cleared.
        textView.setCompoundDrawables(drawable, null, null, null);
        // Returns the input unchanged, boxed, so each caller can assign the dispatch result
        // straight to its flag.
        return booleanValue;
    }

    /**
     * Argument array is {PasswordRulesTooltip, PasswordPolicy}. It copies the policy's limits into the fields
     * and writes the requirement texts. A null policy changes nothing, so every limit stays -1. An
     * exception mid-way is swallowed, and limits read before it are kept.
     */
    private static Object applyPolicy(Object[] objArr) {
        PasswordRulesTooltip splineSet = (PasswordRulesTooltip) objArr[0];
        PasswordPolicy passwordPolicy = (PasswordPolicy) objArr[1];
        if (passwordPolicy != null) {
            try {
                // Length limits are stored first because setRequirementText compares every
                // category's maximum against maxLength.
                splineSet.minLength = passwordPolicy.getMinLength();
                splineSet.maxLength = passwordPolicy.getMaxLength();
                // Used below only for hasNoMaxLimits, which decides whether the length row shows.
                PasswordValidator metrics = new PasswordValidator(passwordPolicy, splineSet.context);
                int next = (sequenceCounter ^ 47) + ((sequenceCounter & 47) << 1);
                sequenceSlot = next % 128;
                // Equal limits mean a fixed length, shown with one number: min 8 and max 8 give
                // the singular text with "8", while min 8 and max 16 give the range text with "8"
                // and "16".
                if (splineSet.minLength == splineSet.maxLength) {
                    Object[] singularArgs = new Object[1];
                    String minText = new StringBuilder("").append(splineSet.minLength).toString();
                    int next2 = sequenceCounter + 31;
                    sequenceSlot = next2 % 128;
                    singularArgs[0] = minText;
                    splineSet.lengthText.setText(splineSet.context.getString(R.string.Password_Length_Singular, singularArgs));
                    if (next2 % 2 == 0) {
                        int i = 31 / 0;
                    }
                } else {
                    Object[] rangeArgs = new Object[2];
                    StringBuilder minBuilder = new StringBuilder("");
                    int next2 = sequenceSlot + 101;
                    sequenceCounter = next2 % 128;
                    rangeArgs[next2 % 2 != 0 ? 1 : 0] = minBuilder.append(splineSet.minLength).toString();
                    StringBuilder maxBuilder = new StringBuilder("");
                    int next3 = sequenceCounter + 107;
                    sequenceSlot = next3 % 128;
                    String maxText = maxBuilder.append(splineSet.maxLength).toString();
                    int next4 = (sequenceCounter & 5) + (sequenceCounter | 5);
                    sequenceSlot = next4 % 128;
                    rangeArgs[1] = maxText;
                    splineSet.lengthText.setText(splineSet.context.getString(R.string.Password_Length, rangeArgs));
                    if (next4 % 2 == 0) {
                        throw null;
                    }
                }
                // Six string resources per category, in the fixed order that setRequirementText
                // indexes into: 0 exact count, 1 minimum, 2 maximum, 3 interval, 4 singular, 5
                // singular minimum. The same list is cleared and refilled for each category.
                List<Integer> arrayList = new ArrayList<>();
                // Each category's limits are stored before its row text is written;
                // setRequirementText itself reads only its arguments and maxLength.
                splineSet.minUpper = passwordPolicy.getMinUpperCase();
                splineSet.maxUpper = passwordPolicy.getMaxUpperCase();
                arrayList.add(Integer.valueOf(R.string.Password_Uppercase));
                arrayList.add(Integer.valueOf(R.string.Password_Uppercase_Min));
                arrayList.add(Integer.valueOf(R.string.Password_Uppercase_Max));
                arrayList.add(Integer.valueOf(R.string.Password_Uppercase_Interval));
                int next5 = ((sequenceCounter | 95) << 1) - (sequenceCounter ^ 95);
                sequenceSlot = next5 % 128;
                arrayList.add(Integer.valueOf(R.string.Password_Uppercase_Singular));
                arrayList.add(Integer.valueOf(R.string.Password_Uppercase_Min_Singular));
                splineSet.setRequirementText(splineSet.upperText, splineSet.minUpper, splineSet.maxUpper, arrayList);
                splineSet.minLower = passwordPolicy.getMinLowerCase();
                splineSet.maxLower = passwordPolicy.getMaxLowerCase();
                arrayList.clear();
                int next6 = ((sequenceCounter | 3) << 1) - (sequenceCounter ^ 3);
                sequenceSlot = next6 % 128;
                arrayList.add(Integer.valueOf(R.string.Password_Lowercase));
                arrayList.add(Integer.valueOf(R.string.Password_Lowercase_Min));
                arrayList.add(Integer.valueOf(R.string.Password_Lowercase_Max));
                arrayList.add(Integer.valueOf(R.string.Password_Lowercase_Interval));
                arrayList.add(Integer.valueOf(R.string.Password_Lowercase_Singular));
                arrayList.add(Integer.valueOf(R.string.Password_Lowercase_Min_Singular));
                int next7 = (sequenceCounter & 33) + (sequenceCounter | 33);
                sequenceSlot = next7 % 128;
                splineSet.setRequirementText(splineSet.lowerText, splineSet.minLower, splineSet.maxLower, arrayList);
                splineSet.minNumeric = passwordPolicy.getMinNumeric();
                splineSet.maxNumeric = passwordPolicy.getMaxNumeric();
                arrayList.clear();
                arrayList.add(Integer.valueOf(R.string.Password_Numeric));
                arrayList.add(Integer.valueOf(R.string.Password_Numeric_Min));
                arrayList.add(Integer.valueOf(R.string.Password_Numeric_Max));
                int next8 = ((sequenceCounter | 3) << 1) - (sequenceCounter ^ 3);
                sequenceSlot = next8 % 128;
                arrayList.add(Integer.valueOf(R.string.Password_Numeric_Interval));
                arrayList.add(Integer.valueOf(R.string.Password_Numeric_Singular));
                arrayList.add(Integer.valueOf(R.string.Password_Numeric_Min_Singular));
                splineSet.setRequirementText(splineSet.numericText, splineSet.minNumeric, splineSet.maxNumeric, arrayList);
                splineSet.minAlpha = passwordPolicy.getMinAlpha();
                splineSet.maxAlpha = passwordPolicy.getMaxAlpha();
                arrayList.clear();
                int next9 = (sequenceSlot ^ 79) + ((sequenceSlot & 79) << 1);
                sequenceCounter = next9 % 128;
                arrayList.add(Integer.valueOf(R.string.Password_Alpha));
                arrayList.add(Integer.valueOf(R.string.Password_Alpha_Min));
                arrayList.add(Integer.valueOf(R.string.Password_Alpha_Max));
                arrayList.add(Integer.valueOf(R.string.Password_Alpha_Interval));
                arrayList.add(Integer.valueOf(R.string.Password_Alpha_Singular));
                arrayList.add(Integer.valueOf(R.string.Password_Alpha_Min_Singular));
                int next10 = sequenceSlot + 43;
                sequenceCounter = next10 % 128;
                splineSet.setRequirementText(splineSet.alphaText, splineSet.minAlpha, splineSet.maxAlpha, arrayList);
                // The non-alpha limits drive the special-characters row.
                splineSet.minNonAlpha = passwordPolicy.getMinNonAlpha();
                splineSet.maxNonAlpha = passwordPolicy.getMaxNonAlpha();
                arrayList.clear();
                arrayList.add(Integer.valueOf(R.string.Password_Special));
                arrayList.add(Integer.valueOf(R.string.Password_Special_Min));
                arrayList.add(Integer.valueOf(R.string.Password_Special_Max));
                arrayList.add(Integer.valueOf(R.string.Password_Special_Interval));
                arrayList.add(Integer.valueOf(R.string.Password_Special_Singular));
                arrayList.add(Integer.valueOf(R.string.Password_Special_Min_Singular));
                splineSet.setRequirementText(splineSet.specialText, splineSet.minNonAlpha, splineSet.maxNonAlpha, arrayList);
                // With maximum limits in force, the length row always shows. Without them it shows
                // only while the numeric row is hidden, since a visibility of 0 is View.VISIBLE.
                if (!metrics.hasNoMaxLimits()) {
                    splineSet.lengthText.setVisibility(View.VISIBLE);
                    int next11 = sequenceSlot + 29;
                    sequenceCounter = next11 % 128;
                } else {
                    int next11 = (sequenceCounter ^ 109) + ((sequenceCounter & 109) << 1);
                    sequenceSlot = next11 % 128;
                    if (next11 % 2 != 0) {
                        if (splineSet.numericText.getVisibility() == 0) {
                            splineSet.lengthText.setVisibility(View.GONE);
                        } else {
                            splineSet.lengthText.setVisibility(View.VISIBLE);
                            int next12 = sequenceSlot + 29;
                            sequenceCounter = next12 % 128;
                        }
                    } else {
                        splineSet.numericText.getVisibility();
                        int i = 55 / 0;
                    }
                }
                // When sequences are forbidden, the weak-PIN row is revealed so that
                // evaluatePassword has a row to report them on.
                splineSet.sequenceAllowed = passwordPolicy.isSequenceAllowed();
                if (splineSet.sequenceAllowed) {
                    splineSet.weakPinText.setVisibility(View.GONE);
                } else {
                    splineSet.weakPinText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * Picks one of four texts for a category row from its min and max, and hides the row when no
     * case fits. The overall maxLength marks where a maximum stops being a real cap, so maxLength
     * must already be set; applyPolicy stores it first.
     */
    private void setRequirementText(TextView textView, int min, int max, List<Integer> list) {
        int slot = sequenceSlot;
        int next = (slot ^ 95) + ((slot & 95) << 1);
        int counter = next % 128;
        sequenceCounter = counter;
        // Exact count: min = max = 3 shows text 0 formatted with "3".
        if (min > 0 && min == max) {
            textView.setVisibility(View.VISIBLE);
            // A required count of exactly one uses a text that takes no number argument.
            if (min == 1) {
                int next2 = ((sequenceCounter | 103) << 1) - (sequenceCounter ^ 103);
                sequenceSlot = next2 % 128;
                Context context2 = this.context;
                Integer resId = next2 % 2 == 0 ? list.get(2) : list.get(4);
                int next3 = ((sequenceSlot | 79) << 1) - (sequenceSlot ^ 79);
                sequenceCounter = next3 % 128;
                textView.setText(context2.getString(resId.intValue()));
                int next4 = ((sequenceCounter | 91) << 1) - (sequenceCounter ^ 91);
                sequenceSlot = next4 % 128;
                return;
            }
            Context context2 = this.context;
            int intValue = list.get(0).intValue();
            Object[] args = {"".concat(String.valueOf(max))};
            int slot2 = sequenceSlot;
            int next2 = (slot2 ^ 59) + ((slot2 & 59) << 1);
            sequenceCounter = next2 % 128;
            int next3 = (slot2 ^ 81) + ((slot2 & 81) << 1);
            sequenceCounter = next3 % 128;
            if (next3 % 2 != 0) {
                textView.setText(context2.getString(intValue, args));
                ((Object) null).hashCode();
                throw null;
            }
            textView.setText(context2.getString(intValue, args));
            return;
        }
        // Minimum only: with maxLength 16, min 2 and max 16 show text 1 formatted with "2", and
        // min 1 uses text 5.
        if (min > 0) {
            int next2 = (counter ^ 45) + ((counter & 45) << 1);
            int slot2 = next2 % 128;
            sequenceSlot = slot2;
            if (next2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // A maximum at or above the overall length cannot bind, so only the minimum is shown.
            if (max >= this.maxLength && max > 0) {
                slot2 += 23;
                sequenceCounter = slot2 % 128;
                textView.setVisibility(View.VISIBLE);
                if (min == 1) {
                    textView.setText(this.context.getString(list.get(5).intValue()));
                    return;
                }
                Context context2 = this.context;
                int intValue = list.get(1).intValue();
                Object[] args = {"".concat(String.valueOf(min))};
                int slot3 = sequenceSlot;
                int next3 = slot3 + 1;
                sequenceCounter = next3 % 128;
                int next4 = slot3 + 65;
                sequenceCounter = next4 % 128;
                if (next4 % 2 != 0) {
                    textView.setText(context2.getString(intValue, args));
                    ((Object) null).hashCode();
                    throw null;
                }
                textView.setText(context2.getString(intValue, args));
                return;
            }
        }
        // Maximum only: min 0, max 3 and maxLength 16 show text 2 with "3". A maximum of 0 falls
        // through, so a forbidden category gets no row here; evaluatePassword reports it through
        // the dynamic row instead.
        if (min == 0 && max < this.maxLength) {
            int next2 = sequenceSlot + 55;
            sequenceCounter = next2 % 128;
            if (next2 % 2 != 0) {
                throw null;
            }
            if (max > 0) {
                textView.setVisibility(View.VISIBLE);
                Context context3 = this.context;
                int next3 = sequenceCounter + 97;
                sequenceSlot = next3 % 128;
                int intValue2 = list.get(2).intValue();
                int next4 = ((sequenceCounter | 41) << 1) - (sequenceCounter ^ 41);
                sequenceSlot = next4 % 128;
                String text = context3.getString(intValue2, "".concat(String.valueOf(max)));
                int next5 = sequenceSlot + 61;
                sequenceCounter = next5 % 128;
                textView.setText(text);
                return;
            }
        }
        // Bounded interval: min 2, max 4 and maxLength 16 show text 3 with both numbers, passed as
        // Integers rather than strings.
        if (min > 0) {
            int slot2 = sequenceSlot;
            int next2 = (slot2 ^ 97) + ((slot2 & 97) << 1);
            sequenceCounter = next2 % 128;
            if (next2 % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            if (max < this.maxLength && max > 0) {
                textView.setVisibility(View.VISIBLE);
                Context context4 = this.context;
                int slot3 = sequenceSlot;
                int next3 = (slot3 & 15) + (slot3 | 15);
                sequenceCounter = next3 % 128;
                int intValue3 = list.get(3).intValue();
                Object[] args = new Object[2];
                args[0] = min;
                int next4 = sequenceCounter + 11;
                sequenceSlot = next4 % 128;
                args[1] = max;
                textView.setText(context4.getString(intValue3, args));
                return;
            }
        }
        // Reached when the category has no effective limit, for example min 0 with max at or above
        // maxLength, min above 0 with max 0, or limits still at -1.
        textView.setVisibility(View.GONE);
    }

    /**
     * Argument array is {PasswordRulesTooltip, char[]}. It counts the entry's characters per category and
     * restyles each row as met or unmet, storing each result in its flag. Nothing happens while
     * minUpper is still -1, which means no policy has been applied.
     */
    private static Object evaluatePassword(Object[] objArr) {
        PasswordRulesTooltip splineSet = (PasswordRulesTooltip) objArr[0];
        char[] cArr = (char[]) objArr[1];
        int next = sequenceSlot + 59;
        sequenceCounter = next % 128;
        // The dynamic row is hidden first and reappears only if this pass finds a forbidden
        // category, so a message from an earlier entry does not linger.
        splineSet.dynamicText.setVisibility(View.GONE);
        int minUpper = splineSet.minUpper;
        int next2 = sequenceSlot + 45;
        sequenceCounter = next2 % 128;
        if (next2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Before any policy is applied, minUpper is -1 and the whole evaluation is skipped,
        // leaving every flag as it was.
        if (minUpper != -1) {
            // A null entry is treated as empty and judged like a zero-length password.
            if (cArr == null) {
                cArr = new char[0];
            }
            int length = cArr.length;
            // Both length bounds are inclusive: with limits 8 and 16, lengths 8 and 16 pass and 17
            // fails.
            if (length >= splineSet.minLength && length <= splineSet.maxLength) {
                splineSet.lengthValid = (Boolean) dispatch(new Object[]{splineSet, splineSet.lengthText, true}, 1970942049, -1970942048, System.identityHashCode(splineSet));
            } else {
                splineSet.lengthValid = (Boolean) dispatch(new Object[]{splineSet, splineSet.lengthText, false}, 1970942049, -1970942048, System.identityHashCode(splineSet));
            }
            int length2 = cArr.length;
            int next3 = ((sequenceCounter | 93) << 1) - (sequenceCounter ^ 93);
            sequenceSlot = next3 % 128;
            int lowerCount = 0;
            int upperCount = 0;
            int specialCount = 0;
            int digitCount = 0;
            // Each character lands in exactly one bucket, tested in the order upper-case,
            // lower-case, digit, then everything else, so spaces, punctuation and letters without
            // case all count as special. The step ((i | 1) << 1) - (i ^ 1) equals i + 1.
            for (int index = 0; index < length2; index = ((index | 1) << 1) - (index ^ 1)) {
                int next4 = (sequenceSlot & 59) + (sequenceSlot | 59);
                sequenceCounter = next4 % 128;
                char c = cArr[index];
                if (next4 % 2 != 0) {
                    boolean upperCase = Character.isUpperCase(c);
                    int i = 42 / 0;
                    if (upperCase) {
                        upperCount++;
                        continue;
                    }
                } else if (Character.isUpperCase(c)) {
                    upperCount++;
                    continue;
                }
                if (Character.isLowerCase(c)) {
                    lowerCount++;
                } else if (Character.isDigit(c)) {
                    int next5 = (sequenceSlot ^ 115) + ((sequenceSlot & 115) << 1);
                    sequenceCounter = next5 % 128;
                    if (next5 % 2 != 0) {
                        digitCount = ((digitCount | 17) << 1) - (digitCount ^ 17);
                    } else {
                        digitCount++;
                    }
                } else {
                    specialCount++;
                }
            }
            // The same identity gives lowerCount + upperCount, the letter total; for example
            // "Ab1!" yields upper 1, lower 1, digit 1, special 1 and letters 2.
            int letterCount = ((lowerCount | upperCount) << 1) - (lowerCount ^ upperCount);
            // Each category passes when its count lies within the inclusive min-to-max range;
            // hasUnmetRule later reads these results.
            if (upperCount >= splineSet.minUpper && upperCount <= splineSet.maxUpper) {
                int next6 = ((sequenceCounter | 103) << 1) - (sequenceCounter ^ 103);
                sequenceSlot = next6 % 128;
                splineSet.upperValid = (Boolean) dispatch(new Object[]{splineSet, splineSet.upperText, true}, 1970942049, -1970942048, System.identityHashCode(splineSet));
            } else {
                splineSet.upperValid = (Boolean) dispatch(new Object[]{splineSet, splineSet.upperText, false}, 1970942049, -1970942048, System.identityHashCode(splineSet));
            }
            // Lower-case is tested max first, then min; the outcome is the same inclusive range
            // test.
            boolean lowerOk = false;
            if (lowerCount <= splineSet.maxLower) {
                int next7 = ((sequenceCounter | 125) << 1) - (sequenceCounter ^ 125);
                sequenceSlot = next7 % 128;
                if (next7 % 2 == 0) {
                    throw null;
                }
                lowerOk = lowerCount >= splineSet.minLower;
            }
            splineSet.lowerValid = (Boolean) dispatch(new Object[]{splineSet, splineSet.lowerText, lowerOk}, 1970942049, -1970942048, System.identityHashCode(splineSet));
            boolean numericOk = false;
            if (digitCount >= splineSet.minNumeric) {
                int next8 = ((sequenceSlot | 19) << 1) - (sequenceSlot ^ 19);
                sequenceCounter = next8 % 128;
                if (next8 % 2 != 0) {
                    int maxNumeric = splineSet.maxNumeric;
                    int i = 39 / 0;
                    numericOk = digitCount <= maxNumeric;
                } else {
                    numericOk = digitCount <= splineSet.maxNumeric;
                }
            }
            if (numericOk) {
                splineSet.numericValid = (Boolean) dispatch(new Object[]{splineSet, splineSet.numericText, true}, 1970942049, -1970942048, System.identityHashCode(splineSet));
            } else {
                splineSet.numericValid = (Boolean) dispatch(new Object[]{splineSet, splineSet.numericText, false}, 1970942049, -1970942048, System.identityHashCode(splineSet));
                int next9 = (sequenceSlot ^ 65) + ((sequenceSlot & 65) << 1);
                sequenceCounter = next9 % 128;
            }
            if (letterCount >= splineSet.minAlpha && letterCount <= splineSet.maxAlpha) {
                int next10 = sequenceSlot + 87;
                sequenceCounter = next10 % 128;
                splineSet.alphaValid = (Boolean) dispatch(new Object[]{splineSet, splineSet.alphaText, true}, 1970942049, -1970942048, System.identityHashCode(splineSet));
            } else {
                splineSet.alphaValid = (Boolean) dispatch(new Object[]{splineSet, splineSet.alphaText, false}, 1970942049, -1970942048, System.identityHashCode(splineSet));
            }
            if (specialCount >= splineSet.minNonAlpha && specialCount <= splineSet.maxNonAlpha) {
                splineSet.specialValid = (Boolean) dispatch(new Object[]{splineSet, splineSet.specialText, true}, 1970942049, -1970942048, System.identityHashCode(splineSet));
            } else {
                splineSet.specialValid = (Boolean) dispatch(new Object[]{splineSet, splineSet.specialText, false}, 1970942049, -1970942048, System.identityHashCode(splineSet));
                int next11 = sequenceCounter + 121;
                sequenceSlot = next11 % 128;
            }
            // Both letter maxima at 0 means letters are forbidden outright. Any letter shows the
            // single no-letters message; with no letters, the per-category labels run and find
            // nothing to report.
            if (splineSet.maxLower == 0 && splineSet.maxUpper == 0) {
                int next12 = (sequenceCounter ^ 75) + ((sequenceCounter & 75) << 1);
                sequenceSlot = next12 % 128;
                if (next12 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                if (letterCount > 0) {
                    splineSet.dynamicText.setVisibility(View.VISIBLE);
                    splineSet.dynamicText.setText(splineSet.context.getString(R.string.Password_No_Alpha));
                } else {
                    splineSet.setRequirementLabel(R.string.Password_No_Uppercase, splineSet.maxUpper, upperCount, R.id.txtUpper);
                    splineSet.setRequirementLabel(R.string.Password_No_Lowercase, splineSet.maxLower, lowerCount, R.id.txtLower);
                    splineSet.setRequirementLabel(R.string.Password_No_Alpha, splineSet.maxAlpha, letterCount, R.id.txtLetter);
                }
            } else {
                // Otherwise, each letter category with a maximum of 0 that still appears in the
                // entry reports itself through the dynamic row, and a later call overwrites an
                // earlier one.
                splineSet.setRequirementLabel(R.string.Password_No_Uppercase, splineSet.maxUpper, upperCount, R.id.txtUpper);
                splineSet.setRequirementLabel(R.string.Password_No_Lowercase, splineSet.maxLower, lowerCount, R.id.txtLower);
                splineSet.setRequirementLabel(R.string.Password_No_Alpha, splineSet.maxAlpha, letterCount, R.id.txtLetter);
            }
            // Runs only when sequences are forbidden. SequenceChecker decides what counts as a
            // sequence, and an entry without one marks the weak-PIN rule met.
            if (!splineSet.sequenceAllowed) {
                splineSet.weakPinText.setVisibility(View.VISIBLE);
                if (SequenceChecker.containsSequence(cArr)) {
                    int next13 = (sequenceSlot ^ 123) + ((sequenceSlot & 123) << 1);
                    sequenceCounter = next13 % 128;
                    splineSet.weakPin = (Boolean) dispatch(new Object[]{splineSet, splineSet.weakPinText, next13 % 2 != 0}, 1970942049, -1970942048, System.identityHashCode(splineSet));
                } else {
                    splineSet.weakPin = (Boolean) dispatch(new Object[]{splineSet, splineSet.weakPinText, true}, 1970942049, -1970942048, System.identityHashCode(splineSet));
                    int next13 = sequenceCounter + 71;
                    sequenceSlot = next13 % 128;
                }
            }
            // Digits and specials are reported last, so when several forbidden categories appear,
            // the last one present wins: special over numeric over the letter categories.
            splineSet.setRequirementLabel(R.string.Password_No_Numeric, splineSet.maxNumeric, digitCount, R.id.txtNumeric);
            splineSet.setRequirementLabel(R.string.Password_No_Special, splineSet.maxNonAlpha, specialCount, R.id.txtSpecial);
        }
        return null;
    }

    /**
     * Argument array is {PasswordRulesTooltip}. It reports whether a policy has been applied,
     * using minUpper's default of -1 as the marker.
     */
    private static Object isUpperConfigured(Object[] objArr) {
        boolean z = false;
        PasswordRulesTooltip splineSet = (PasswordRulesTooltip) objArr[0];
        int counter = sequenceCounter;
        int next = counter + 99;
        int slot = next % 128;
        sequenceSlot = slot;
        int next2;
        if (splineSet.minUpper != -1) {
            z = true;
            next2 = ((slot | 3) << 1) - (slot ^ 3);
            sequenceCounter = next2 % 128;
        } else {
            next2 = (counter & 71) + (counter | 71);
            sequenceSlot = next2 % 128;
        }
        return z;
    }

    /**
     * Reports a forbidden category. When its maximum is 0 and the entry holds at least one such
     * character, the dynamic row is shown with textRes and given viewId as its id; otherwise
     * nothing visible changes. For example, maxNumeric 0 and the entry "ab1" give count 1, so the
     * numeric message shows.
     */
    private void setRequirementLabel(int textRes, int max, int count, int viewId) {
        int counter = sequenceCounter;
        int next = counter + 101;
        sequenceSlot = next % 128;
        if (max == 0) {
            counter += 63;
            int slot = counter % 128;
            sequenceSlot = slot;
            if (counter % 2 == 0) {
                throw null;
            }
            if (count > 0) {
                int next2 = (slot & 1) + (slot | 1);
                sequenceCounter = next2 % 128;
                if (next2 % 2 != 0) {
                    this.dynamicText.setVisibility(1);
                } else {
                    this.dynamicText.setVisibility(View.VISIBLE);
                }
                this.dynamicText.setId(viewId);
                this.dynamicText.setText(textRes);
            }
        }
        int counter2 = sequenceCounter;
        int next3 = (counter2 ^ 101) + ((counter2 & 101) << 1);
        sequenceSlot = next3 % 128;
    }

    /**
     * Returns false only when all seven flags are true: special, length, upper, lower, numeric,
     * alpha and weakPin. Any false flag, including one still unmet from initValidity, makes it
     * return true, so call evaluate first to get flags for the current entry.
     */
    public final boolean hasUnmetRule() {
        int next = sequenceCounter + 39;
        int slot = next % 128;
        sequenceSlot = slot;
        if (next % 2 == 0) {
            throw null;
        }
        boolean result = true;
        if (this.specialValid && this.lengthValid) {
            int next2 = slot + 13;
            sequenceCounter = next2 % 128;
            if (next2 % 2 != 0) {
                throw null;
            }
            if (this.upperValid && this.lowerValid) {
                int next3 = (slot ^ 5) + ((slot & 5) << 1);
                int counter = next3 % 128;
                sequenceCounter = counter;
                if (next3 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                if (this.numericValid && this.alphaValid) {
                    int next4 = counter + 13;
                    sequenceSlot = next4 % 128;
                    if (next4 % 2 == 0) {
                        boolean weak = this.weakPin;
                        int i = 95 / 0;
                        if (weak) {
                            counter += 9;
                            sequenceSlot = counter % 128;
                            return false;
                        }
                    } else if (this.weakPin) {
                        counter += 9;
                        sequenceSlot = counter % 128;
                        return false;
                    }
                }
            }
        }
        int counter2 = sequenceCounter;
        int next5 = ((counter2 | 99) << 1) - (counter2 ^ 99);
        sequenceSlot = next5 % 128;
        return result;
    }

    /**
     * Argument array is {PasswordRulesTooltip}; returns maxLength boxed as an Integer, which is -1
     * until a policy is applied.
     */
    private static Object getMaxLength(Object[] objArr) {
        PasswordRulesTooltip splineSet = (PasswordRulesTooltip) objArr[0];
        int slot = sequenceSlot;
        int next = (slot & 13) + (slot | 13);
        sequenceCounter = next % 128;
        int nextParity = next % 2;
        int max = splineSet.maxLength;
        if (nextParity != 0) {
            throw null;
        }
        int next2 = (slot & 71) + (slot | 71);
        sequenceCounter = next2 % 128;
        return max;
    }

    /**
     * Passes this instance and the entry in the {tooltip, char[]} shape that evaluatePassword
     * reads; the instance's identity hash is the salt argument.
     */
    public final void evaluate(char[] cArr) {
        dispatch(new Object[]{this, cArr}, -367024517, 367024517, System.identityHashCode(this));
    }

    /**
     * The argument array holds only this instance, and the result is unboxed as a Boolean, so the
     * method it reaches must return one.
     */
    public final boolean checkValid() {
        return ((Boolean) dispatch(new Object[]{this}, -724325422, 724325424, System.identityHashCode(this))).booleanValue();
    }

    /**
     * Passes {tooltip, policy}, the shape applyPolicy reads. Call it before evaluate, since
     * evaluation is skipped while no limits are set.
     */
    public final void setPolicy(PasswordPolicy passwordPolicy) {
        dispatch(new Object[]{this, passwordPolicy}, 221184932, -221184928, System.identityHashCode(this));
    }

    /**
     * Unboxes the Integer result; before a policy is applied the stored maximum length is -1.
     */
    public final int getMaximumLength() {
        return ((Integer) dispatch(new Object[]{this}, -1884671767, 1884671770, System.identityHashCode(this))).intValue();
    }

    /**
     * Shows the tooltip below the anchor, centred on it horizontally. For example, an anchor 400px
     * wide and a tooltip measuring 300px give centre 200, half width 150 and x offset 50, so the
     * tooltip spans 50 to 350 from the anchor's left edge.
     */
    public final void show(View view) {
        int next = sequenceSlot + 51;
        sequenceCounter = next % 128;
        if (next % 2 != 0) {
            this.popupWindow.setHeight(115);
        } else {
            this.popupWindow.setHeight(-2);
        }
        // -2 is WRAP_CONTENT, so the popup takes the width of its content.
        this.popupWindow.setWidth(-2);
        // Touches outside the popup dismiss it. The transparent ColorDrawable background lets that
        // work on platform versions that handle outside touches only when a background is set.
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setContentView(this.tooltipView);
        // The rectangle uses the anchor's own coordinates, so centerX is half the anchor's width.
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        int next2 = sequenceSlot + 81;
        sequenceCounter = next2 % 128;
        // Measures the content so its width is known before the popup is placed.
        this.tooltipView.measure(-2, -2);
        View tooltip = this.tooltipView;
        int counter = sequenceCounter;
        int next3 = (counter & 109) + (counter | 109);
        sequenceSlot = next3 % 128;
        int measuredWidth = tooltip.getMeasuredWidth();
        int centerX = rect.centerX();
        int halfWidth = measuredWidth / 2;
        PopupWindow popupWindow2 = this.popupWindow;
        int counter2 = sequenceCounter;
        int next4 = ((counter2 | 23) << 1) - (counter2 ^ 23);
        sequenceSlot = next4 % 128;
        int offset = -halfWidth;
        // The offset expression equals centerX + (-halfWidth), and the y offset of 0 places the
        // popup directly under the anchor.
        popupWindow2.showAsDropDown(view, ((centerX | offset) << 1) - (centerX ^ offset), 0);
        int slot = sequenceSlot;
        int next5 = (slot ^ 85) + ((slot & 85) << 1);
        sequenceCounter = next5 % 128;
        if (next5 % 2 != 0) {
            int i = 32 / 0;
        }
    }

    /**
     * Closes the popup only if it exists and is showing, so repeated calls, or calls on an
     * instance restored from a Parcel, do nothing.
     */
    public final void dismiss() {
        int counter = sequenceCounter;
        int next = (counter ^ 13) + ((counter & 13) << 1);
        int slot = next % 128;
        sequenceSlot = slot;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        PopupWindow popupWindow2 = this.popupWindow;
        if (popupWindow2 != null) {
            slot += 53;
            sequenceCounter = slot % 128;
            if (popupWindow2.isShowing()) {
                int counter2 = sequenceCounter;
                int next2 = (counter2 ^ 29) + ((counter2 & 29) << 1);
                sequenceSlot = next2 % 128;
                int nextParity = next2 % 2;
                this.popupWindow.dismiss();
                if (nextParity == 0) {
                    int i = 18 / 0;
                }
            }
        }
        int slot2 = sequenceSlot;
        int next3 = (slot2 ^ 45) + ((slot2 & 45) << 1);
        sequenceCounter = next3 % 128;
    }

    @Override
    public int describeContents() {
        int counter = sequenceCounter;
        int next = (counter ^ 89) + ((counter & 89) << 1);
        sequenceSlot = next % 128;
        return next % 2 != 0 ? 0 : 1;
    }

    /**
     * Writes twelve limit ints, then seven flag bytes (1 for true, 0 for false), in the order the
     * Parcel constructor reads them, and any change here must be mirrored there. sequenceAllowed,
     * the context and the views are not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.minLength);
        parcel.writeInt(this.maxLength);
        int minUpperValue = this.minUpper;
        int next = sequenceSlot + 47;
        sequenceCounter = next % 128;
        if (next % 2 != 0) {
            parcel.writeInt(minUpperValue);
            parcel.writeInt(this.minLower);
            parcel.writeInt(this.minNumeric);
            throw null;
        }
        parcel.writeInt(minUpperValue);
        parcel.writeInt(this.minLower);
        parcel.writeInt(this.minNumeric);
        parcel.writeInt(this.minAlpha);
        parcel.writeInt(this.minNonAlpha);
        int maxUpperValue = this.maxUpper;
        int next2 = sequenceCounter + 39;
        sequenceSlot = next2 % 128;
        parcel.writeInt(maxUpperValue);
        parcel.writeInt(this.maxLower);
        parcel.writeInt(this.maxNumeric);
        int counter = sequenceCounter;
        int next3 = (counter ^ 29) + ((counter & 29) << 1);
        sequenceSlot = next3 % 128;
        int lengthFlag;
        if (next3 % 2 == 0) {
            parcel.writeInt(this.maxAlpha);
            parcel.writeInt(this.maxNonAlpha);
            lengthFlag = this.lengthValid ? 1 : 0;
            int i = 24 / 0;
        } else {
            parcel.writeInt(this.maxAlpha);
            parcel.writeInt(this.maxNonAlpha);
            lengthFlag = this.lengthValid ? 1 : 0;
        }
        parcel.writeByte((byte) lengthFlag);
        parcel.writeByte((byte) (this.upperValid ? 1 : 0));
        parcel.writeByte((byte) (this.lowerValid ? 1 : 0));
        int next4 = sequenceSlot + 53;
        sequenceCounter = next4 % 128;
        if (next4 % 2 != 0) {
            parcel.writeByte((byte) (this.numericValid ? 1 : 0));
            parcel.writeByte((byte) (this.alphaValid ? 1 : 0));
            int i = 58 / 0;
        } else {
            parcel.writeByte((byte) (this.numericValid ? 1 : 0));
            parcel.writeByte((byte) (this.alphaValid ? 1 : 0));
        }
        parcel.writeByte((byte) (this.specialValid ? 1 : 0));
        parcel.writeByte((byte) (this.weakPin ? 1 : 0));
        int next5 = sequenceSlot + 41;
        sequenceCounter = next5 % 128;
        if (next5 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Wraps a row-styling call in the {tooltip, TextView, Boolean} shape that styleLabel reads,
     * and returns the Boolean so the caller can store it as the row's flag.
     */
    private boolean styleTextView(TextView textView, boolean z) {
        return ((Boolean) dispatch(new Object[]{this, textView, Boolean.valueOf(z)}, 1970942049, -1970942048, System.identityHashCode(this))).booleanValue();
    }
}
