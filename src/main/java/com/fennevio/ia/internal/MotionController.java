/*
 * Shows an SDK start-up failure to the user and acts on the user's choice. attachHandle and
 * onPrimaryAction pack their arguments into arrays and pass them to dispatch, which picks
 * reportError or clearDatabase. reportError builds the message from string resources and text from
 * the given TransitionBase, then opens an ErrorDialogFragment with this controller as its
 * listener. That fragment calls back into onPrimaryAction or onBack. reportError stores the
 * TransitionBase in handle, and onBack reads it back, so a handle must be reported before onBack
 * is useful. Most methods also step the shared static counter and marker fields by a constant,
 * modulo 128.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.Objects;

/**
 * Implements the dialog's listener so that the buttons of the dialog it opens come back to this
 * same instance.
 */
public class MotionController implements ErrorDialogFragment.ErrorListener, Parcelable {
    private static int marker;
    public static final Parcelable.Creator<MotionController> CREATOR;
    private static int counter;
    /**
     * Written only by reportError and read by onBack. It stays null in a controller that has never
     * reported an error, including those made by the Creator.
     */
    private TransitionBase handle;
    /**
     * Used for string resources, the support fragment manager and database access. Only the public
     * constructor sets it, so the byte and no-argument constructors leave it null.
     */
    private AppCompatActivity activity;

    static {
        counter = 1;
        ClassRegistry.register(MotionController.class);
        // createFromParcel and newArray each wrap their argument in an array, with the Creator
        // itself at index 0, and pass it to choose with fixed keys.
        CREATOR = new Parcelable.Creator<MotionController>() {
            private static int creatorCounter = 1;
            private static int creatorMarker;

            // Routes to newController or allocateArray depending on the keys.
            public static Object choose(Object[] args, int x, int y, int z) {
                int notX = ~x;
                int notZY = ~(z | y);
                return x * -109 + y * 111 + (notX | notZY) * -220 + (notZY | ~(x | y)) * 220 + (~(x | ~y) | ~(notX | y)) * 110
                        != 1 ? newController(args) : allocateArray(args);
            }

            // Reads the requested length from args[1] as a Number and returns an array of that
            // many null slots.
            private static Object allocateArray(Object[] args) {
                int length = ((Number) args[1]).intValue();
                int current = creatorCounter;
                int step = (current & 0x6f) + (current | 0x6f);
                creatorMarker = step % 128;
                int parity = step % 2;
                MotionController[] controllers = newControllerArray(length);
                step = creatorCounter + 111;
                creatorMarker = step % 128;
                parity = step % 2;
                return controllers;
            }

            // Ignores args completely, so nothing is read from the parcel. The result carries no
            // activity and no handle.
            private static Object newController(Object[] args) {
                int step = creatorMarker + 119;
                creatorCounter = step % 128;
                int parity = step % 2;
                MotionController controller = createController();
                int current = creatorMarker;
                step = (current ^ 0x51) + ((current & 0x51) << 1);
                creatorCounter = step % 128;
                parity = step % 2;
                return controller;
            }

            private static MotionController createController() {
                MotionController controller = new MotionController((byte) 0);
                int current = creatorCounter;
                int step = ((current | 0x1d) << 1) - (current ^ 0x1d);
                creatorMarker = step % 128;
                if (step % 2 != 0) {
                    int trap = 91 / 0;
                }
                return controller;
            }

            private static MotionController[] newControllerArray(int length) {
                int current = creatorCounter;
                int step = current + 3;
                creatorMarker = step % 128;
                int parity = step % 2;
                MotionController[] controllers = new MotionController[length];
                if (parity != 0) {
                    int trap = 18 / 0;
                }
                current += 27;
                creatorMarker = current % 128;
                if (current % 2 != 0) {
                    throw null;
                }
                return controllers;
            }

            @Override
            public final MotionController[] newArray(int size) {
                return (MotionController[]) choose(new Object[]{this, Integer.valueOf(size)}, 376515564, -376515563, size);
            }

            @Override
            public final MotionController createFromParcel(Parcel parcel) {
                return (MotionController) choose(new Object[]{this, parcel}, 1484094503, -1484094503, System.identityHashCode(this));
            }
        };
        int step = marker + 71;
        counter = step % 128;
        int parity = step % 2;
    }

    // Routes to clearDatabase or reportError depending on the keys.
    public static Object dispatch(Object[] args, int x, int y, int z) {
        int notX = ~x;
        int notZ = ~z;
        int notY = ~y;
        int xOrNotZ = x | notZ;
        return x * 905 + y * -903 + (~(notX | z) | ~(notZ | y)) * -1808 + (~(xOrNotZ | y) | ~(notX | notY | z)) * 904
                + (~xOrNotZ | (~(y | notX) | ~(z | notY))) * 904 != 1 ? clearDatabase(args) : reportError(args);
    }

    /**
     * Keeps the activity for later resource, fragment and database calls. It also builds an
     * ActivityMonitor over the activity, but does not keep a reference to it.
     */
    public MotionController(AppCompatActivity activity) {
        this.activity = activity;
        new ActivityMonitor(this.activity);
    }

    private MotionController() {}

    /**
     * Expects args[0] to be the controller and args[1] the TransitionBase. The message reads
     * "<init-failed text> <details>\n<reset hint>" and the dialog is titled with the product name.
     */
    private static Object reportError(Object[] args) {
        // The layout of args matches the two-element array that attachHandle builds: the
        // controller first, then the TransitionBase.
        MotionController controller = (MotionController) args[0];
        Object[] infoArgs = new Object[1];
        TransitionBase info = (TransitionBase) args[1];
        // Saved on the controller so that a later onBack call can fetch details from the same
        // TransitionBase.
        controller.handle = info;
        infoArgs[0] = info;
        StringBuilder builder = new StringBuilder();
        Context context = controller.activity;
        int step = counter + 23;
        marker = step % 128;
        int parity = step % 2;
        builder.append(context.getString(com.fennevio.ia.trustops.R.string.SDK_initialization_failed));
        builder.append(" ");
        // The detail text comes from a one-element array that holds only the TransitionBase, with
        // that object's identity hash as the last key. onBack reuses the same keys to get the same
        // text.
        String details = (String) TransitionBase.dispatch(infoArgs, 362401125, -362401122,
                System.identityHashCode(info));
        int current = marker;
        step = ((current | 0x35) << 1) - (current ^ 0x35);
        counter = step % 128;
        parity = step % 2;
        builder.append(details);
        builder.append("\n");
        String resetHint = controller.activity.getString(com.fennevio.ia.trustops.R.string.upgrade_issue_reset);
        current = counter;
        step = (current & 0x43) + (current | 0x43);
        marker = step % 128;
        if (step % 2 != 0) {
            builder.append(resetHint).toString();
            throw null;
        }
        // With failure text "A", details "B" and hint "C", the message is "A B\nC".
        String message = builder.append(resetHint).toString();
        Context appContext = controller.activity;
        current = marker;
        step = (current & 0x11) + (current | 0x11);
        counter = step % 128;
        if (step % 2 == 0) {
            // Passes the fixed type "reset" and the controller as listener, so the dialog's
            // buttons return to onPrimaryAction and onBack.
            controller.showDialog("reset",
                    appContext.getString(com.fennevio.ia.trustops.R.string.Product_Name), message);
            int trap = 36 / 0;
        } else {
            controller.showDialog("reset",
                    appContext.getString(com.fennevio.ia.trustops.R.string.Product_Name), message);
        }
        return null;
    }

    /**
     * Creates the fragment, adds it with no container under the tag "AppErrorMgr", and commits.
     * Any Exception raised while creating or committing is caught and ignored, so no dialog
     * appears and nothing is rethrown.
     */
    private void showDialog(String type, String title, String message) {
        int current = marker;
        // Adds 0x1d to marker. For example, a marker of 0 gives (0^29)+0 = 29, so counter becomes
        // 29.
        int step = (current ^ 0x1d) + ((current & 0x1d) << 1);
        counter = step % 128;
        int parity = step % 2;
        Throwable e;
        done: {
            ErrorDialogFragment layout;
            FragmentTransaction transaction;
            created: {
                try {
                    if (parity != 0) {
                        layout = ErrorDialogFragment.newInstance(type, this, title, message);
                        transaction = activity.getSupportFragmentManager().beginTransaction();
                        break created;
                    }
                    layout = ErrorDialogFragment.newInstance(type, this, title, message);
                    transaction = activity.getSupportFragmentManager().beginTransaction();
                } catch (Exception ex) {
                    e = ex;
                    break done;
                }
                try {
                    int trap = 32 / 0;
                } catch (Exception ex) {
                    e = ex;
                    break done;
                }
            }
            current = counter;
            step = ((current | 0x35) << 1) - (current ^ 0x35);
            marker = step % 128;
            parity = step % 2;
            try {
                if (parity == 0) {
                    transaction.add(layout, "AppErrorMgr");
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its instance state, where a plain commit would throw
                    // IllegalStateException.
                    transaction.commitAllowingStateLoss();
                    return;
                }
                transaction.add(layout, "AppErrorMgr");
                transaction.commitAllowingStateLoss();
            } catch (Exception ex) {
                e = ex;
                break done;
            }
            try {
                int trap = 64 / 0;
                return;
            } catch (Exception ex) {
                e = ex;
            }
        }
        // Only reads the message of the caught exception, so a failure ends the method without any
        // report.
        e.getMessage();
    }

    @Override
    public final void onBack() {
        int current = marker;
        int step = (current ^ 0x23) + ((current & 0x23) << 1);
        counter = step % 128;
        if (step % 2 == 0) {
            Object[] infoArgs = new Object[1];
            String details = (String) TransitionBase.dispatch(infoArgs, 362401125, -362401122,
                    System.identityHashCode(infoArgs[0] = handle));
            throw null;
        }
        AppCompatActivity currentActivity = activity;
        Object[] infoArgs = new Object[1];
        // Uses the same keys as reportError, so details matches the text shown in the dialog. The
        // second call below uses other keys.
        String details = (String) TransitionBase.dispatch(infoArgs, 362401125, -362401122,
                System.identityHashCode(infoArgs[0] = handle));
        Object[] extraArgs = new Object[1];
        // Sends the activity, the error details and a second string taken from the same TransitionBase.
        AppUtils.report(currentActivity, details,
                (String) TransitionBase.dispatch(extraArgs, 1196317742, -1196317741,
                System.identityHashCode(extraArgs[0] = handle)));
        step = counter + 79;
        marker = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    // Deletes the device database and every other database whose name contains "hid".
    private static Object clearDatabase(Object[] args) {
        int index = 0;
        // Only args[0] is read, which matches the one-element array that onPrimaryAction passes.
        MotionController controller = (MotionController) args[0];
        int current = counter;
        int step = (current ^ 0x5d) + ((current & 0x5d) << 1);
        marker = step % 128;
        int parity = step % 2;
        cleared: {
            Throwable e;
            failed: {
                File databasePath;
                try {
                    // getDatabasePath only resolves the file location. Its parent is the app's
                    // database directory, which is listed later.
                    databasePath = controller.activity.getDatabasePath("hid_device.db");
                    databasePath.getAbsolutePath();
                } catch (Exception ex) {
                    e = ex;
                    break failed;
                }
                current = counter;
                step = (current ^ 0x2d) + ((current & 0x2d) << 1);
                marker = step % 128;
                parity = step % 2;
                File parentFile;
                Context context;
                try {
                    parentFile = databasePath.getParentFile();
                    context = controller.activity;
                } catch (Exception ex) {
                    e = ex;
                    break failed;
                }
                current = marker;
                step = (current ^ 0x6b) + ((current & 0x6b) << 1);
                counter = step % 128;
                parity = step % 2;
                File[] files;
                int length;
                listed: {
                    try {
                        if (parity != 0) {
                            // The device database is removed before the directory is listed, so
                            // the loop below does not see that file again. Context.deleteDatabase
                            // also removes SQLite's companion journal files.
                            context.deleteDatabase("hid_device.db");
                            // If the directory or its listing is null, requireNonNull throws a
                            // NullPointerException. This is caught and skips the whole loop, but
                            // the reset callback still runs.
                            files = Objects.requireNonNull(parentFile).listFiles();
                            Objects.requireNonNull(files);
                            length = files.length;
                            break listed;
                        }
                        context.deleteDatabase("hid_device.db");
                        Objects.requireNonNull(parentFile).listFiles();
                    } catch (Exception ex) {
                        e = ex;
                        break failed;
                    }
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Exception ex) {
                        e = ex;
                        break failed;
                    }
                }
                current = marker;
                step = (current & 0x43) + (current | 0x43);
                counter = step % 128;
                parity = step % 2;
                while (true) {
                    if (index >= length) {
                        break cleared;
                    }
                    File file;
                    try {
                        file = files[index];
                        file.getName();
                    } catch (Exception ex) {
                        e = ex;
                        break;
                    }
                    step = marker + 31;
                    counter = step % 128;
                    parity = step % 2;
                    boolean contains;
                    checked: {
                        try {
                            if (parity != 0) {
                                contains = file.getName().contains("hid");
                                break checked;
                            }
                            file.getName().contains("hid");
                        } catch (Exception ex) {
                            e = ex;
                            break;
                        }
                        try {
                            ((Object) null).hashCode();
                            throw null;
                        } catch (Exception ex) {
                            e = ex;
                            break;
                        }
                    }
                    if (contains) {
                        current = marker;
                        step = ((current | 0x37) << 1) - (current ^ 0x37);
                        counter = step % 128;
                        parity = step % 2;
                        boolean deleted;
                        try {
                            // Deletes by bare file name through the Context. A false result only
                            // leads to a name lookup, and the loop goes on to the next file.
                            deleted = controller.activity.deleteDatabase(file.getName());
                        } catch (Exception ex) {
                            e = ex;
                            break;
                        }
                        if (!deleted) {
                            current = counter;
                            step = (current ^ 0x23) + ((current & 0x23) << 1);
                            marker = step % 128;
                            parity = step % 2;
                            named: {
                                try {
                                    if (parity == 0) {
                                        file.getName();
                                        break named;
                                    }
                                    file.getName();
                                } catch (Exception ex) {
                                    e = ex;
                                    break;
                                }
                                try {
                                    throw null;
                                } catch (Exception ex) {
                                    e = ex;
                                    break;
                                }
                            }
                            current = marker;
                            step = (current & 0x43) + (current | 0x43);
                            counter = step % 128;
                            parity = step % 2;
                        }
                    }
                    // Advances by one: for index 0, (0^34)+((0&34)<<1)-33 = 34-33 = 1.
                    index = (index ^ 0x22) + ((index & 0x22) << 1) - 33;
                    step = marker + 47;
                    counter = step % 128;
                    if (step % 2 == 0) {
                    }
                }
            }
            // The exception path also reaches AppUtils.afterReset below, after this read of the
            // message.
            e.getMessage();
        }
        // Runs whether the loop finishes or an Exception is caught along the way.
        AppUtils.afterReset(controller.activity);
        step = counter + 41;
        marker = step % 128;
        parity = step % 2;
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int current = marker;
        int step = (current ^ 0x79) + ((current & 0x79) << 1);
        counter = step % 128;
        if (step % 2 == 0) {
            int trap = 74 / 0;
        }
    }

    /**
     * Passes the controller and the TransitionBase as a two-element array, the layout that
     * reportError expects.
     */
    public final void attachHandle(TransitionBase info) {
        dispatch(new Object[]{this, info}, 1524504234, -1524504233, System.identityHashCode(this));
    }

    @Override
    public final void onPrimaryAction() {
        dispatch(new Object[]{this}, 1654880386, -1654880386, System.identityHashCode(this));
    }

    @Override
    public int describeContents() {
        int step = counter + 87;
        int current = step % 128;
        marker = current;
        int parity = step % 2;
        int next = (current & 0x7b) + (current | 0x7b);
        counter = next % 128;
        if (next % 2 == 0) {
            int trap = 83 / 0;
        }
        return 0;
    }

    /**
     * Lets the Creator build an instance through the private constructor, leaving both fields
     * null.
     */
    MotionController(byte ignored) {
        this();
    }
}
