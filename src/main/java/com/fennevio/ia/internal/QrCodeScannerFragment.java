/*
 * Hosts a barcode scanner that decodes QR and Code 39 codes, sends each result to the host
 * activity and reports camera trouble to it. onAttach keeps the activity as the
 * CameraErrorListener. onCreateView inflates and configures the scanner, and onViewCreated checks
 * camera hardware and permission before starting continuous decoding with the activity as
 * ScanListener. Lifecycle and surface callbacks reach the static helpers through dispatch, whose
 * first two arguments add up to a selector. The created flag, shared by pauseScanning and the
 * resume helpers, decides whether the camera surface may be resumed.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.List;

public class QrCodeScannerFragment extends Fragment implements CameraPreviewView.StateListener {
    // Scratch counters woven into the control flow of every method.
    private static int stateCounter;
    private static int stepCounter;
    /**
     * Assigned in onCreateView and again in onViewCreated; every surface helper goes through its
     * barcodeSurface, so those helpers only work once the view exists.
     */
    private BarcodeScannerView barcodeScanner;
    /**
     * Set only when the attaching context implements CameraErrorListener, and cleared in onDetach.
     * Error paths call onCameraError on it directly, so the host activity is expected to implement
     * the interface.
     */
    private CameraErrorListener listener;
    /**
     * Starts FALSE and becomes TRUE only in onViewCreated once the camera feature and the CAMERA
     * permission are both present. onResume unboxes it to choose its extra resume call.
     */
    private Boolean cameraAvailable = Boolean.FALSE;
    /**
     * Works as a paused flag: pauseScanning may set it, clearPausedAndResume clears it, and
     * resumeIfNotPaused resumes the surface only while it is false.
     */
    private boolean created = false;

    static {
        stepCounter = 1;
        // Registers the class with ClassRegistry as soon as the class is loaded, before any
        // instance exists.
        ClassRegistry.register(QrCodeScannerFragment.class);
        int current = stateCounter;
        int next = (current ^ 0x7d) + ((current & 0x7d) << 1);
        stepCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 81 / 0;
        }
    }

    // Routes to one of the helpers below; the selector always works out to first + second.
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        int notFirst = ~first;
        int notSalt = ~salt;
        int masked = ~(~second | salt);
        // Bit by bit, 2*((a&c)|(b&~c)) - (b^c) + (a^c) equals a+b for all eight combinations of a,
        // b and c, so the salt cancels out. Mapping: 1 goes to requestCameraPermission, 2 to
        // logCameraError, 3 to startDecoding, 4 to clearPausedAndResume, 5 to resumeSurface, and
        // any other value, 0 included, to pauseSurface.
        int selector = first * -574 + second * -574 + (~(notFirst | notSalt) | masked) * 1150 + (~(second | notSalt) | masked) * -575
                + (~(first | notSalt) | ~(notFirst | salt)) * 575;
        return selector != 1
                ? selector != 2
                ? selector != 3
                ? selector != 4 ? selector != 5 ? pauseSurface(args) : resumeSurface(args) : clearPausedAndResume(args)
                : startDecoding(args) : logCameraError(args) : requestCameraPermission(args);
    }

    @Override
    public void onAttach(Context context) {
        int current = stateCounter;
        int next = ((current | 0x33) << 1) - (current ^ 0x33);
        stepCounter = next % 128;
        int parity = next % 2;
        super.onAttach(context);
        // The listener is kept only if the host implements CameraErrorListener; otherwise the
        // field stays null.
        if (context instanceof CameraErrorListener) {
            int step = stepCounter + 85;
            stateCounter = step % 128;
            int stepParity = step % 2;
            listener = (CameraErrorListener) context;
            if (stepParity != 0) {
                int trap = 55 / 0;
            }
        }
        int step = stepCounter;
        int exitStep = (step ^ 0x4b) + ((step & 0x4b) << 1);
        stateCounter = exitStep % 128;
        if (exitStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void onDetach() {
        int entry = stepCounter + 101;
        stateCounter = entry % 128;
        int parity = entry % 2;
        super.onDetach();
        // Drops the reference to the host so the fragment holds no activity once it is detached.
        listener = null;
        int exit = stateCounter + 105;
        stepCounter = exit % 128;
        int exitParity = exit % 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Throwable error;
        // Each setup step has its own try block. Any exception breaks out of the labelled block to
        // the tail, which reports onCameraError and returns null instead of a view.
        failure: {
            View view;
            BarcodeFormat[] formats;
            BarcodeFormat format;
            try {
                // Inflated with attachToRoot false because the fragment machinery adds the
                // returned view to the container itself.
                view = inflater.inflate(com.fennevio.ia.trustops.R.layout.fragment_qrcode, group, false);
                barcodeScanner = (BarcodeScannerView) view.findViewById(com.fennevio.ia.trustops.R.id.barcode_scanner);
                // The decoder is limited to exactly two formats, QR_CODE and CODE_39, which are
                // then wrapped in a list for FormatDecoderFactory.
                formats = new BarcodeFormat[2];
                format = BarcodeFormat.QR_CODE;
            } catch (Exception caught) {
                error = caught;
                break failure;
            }
            int inflateStep = stateCounter + 119;
            stepCounter = inflateStep % 128;
            int inflateParity = inflateStep % 2;
            BarcodeSurfaceView surface;
            FormatDecoderFactory factory;
            try {
                formats[0] = format;
                formats[1] = BarcodeFormat.CODE_39;
                List formatList = Arrays.asList(formats);
                surface = (BarcodeSurfaceView) barcodeScanner.findViewById(com.fennevio.ia.trustops.R.id.zxing_barcode_surface);
                factory = new FormatDecoderFactory(formatList);
            } catch (Exception caught) {
                error = caught;
                break failure;
            }
            int factoryBase = stepCounter;
            int factoryStep = (factoryBase ^ 0xf) + ((factoryBase & 0xf) << 1);
            stateCounter = factoryStep % 128;
            int factoryParity = factoryStep % 2;
            try {
                // Installs the format-limited factory on the surface that beginDecoding later
                // starts; the status text is then cleared.
                surface.setDecoderFactory(factory);
                barcodeScanner.setStatusText("");
            } catch (Exception caught) {
                error = caught;
                break failure;
            }
            int statusStep = stepCounter + 1;
            stateCounter = statusStep % 128;
            int statusParity = statusStep % 2;
            View scannerView;
            try {
                // Reads scanner settings from the launching activity's intent, which requires the
                // fragment to be attached when this runs.
                barcodeScanner.initFromIntent(getActivity().getIntent());
                scannerView = barcodeScanner;
            } catch (Exception caught) {
                error = caught;
                break failure;
            }
            int intentStep = stepCounter + 75;
            stateCounter = intentStep % 128;
            int intentParity = intentStep % 2;
            try {
                ((BarcodeSurfaceView) scannerView.findViewById(com.fennevio.ia.trustops.R.id.zxing_barcode_surface)).stateListeners
                        .add(this);
            } catch (Exception caught) {
                error = caught;
                break failure;
            }
            int hash = System.identityHashCode(this);
            int notHash = ~hash;
            int leftMask = ~(notHash & 0xfedb0808 | 0xfedb0808 ^ notHash);
            int leftScaled = (leftMask & 0xf2b6c5db | 0xf2b6c5db ^ leftMask) * 226;
            int leftBase = (0x4fdcf420 & leftScaled) + (leftScaled | 0x4fdcf420);
            int leftNot = ~(0xd493a24 & hash | 0xd493a24 ^ hash);
            int leftOr = ~hash | 0xfedb0808;
            int leftTerm = -(-((leftNot & 0xf2920008 | 0xf2920008 ^ leftNot | ~(0xf2b6c5db & leftOr | leftOr ^ 0xf2b6c5db)) * -113));
            int leftSum = ((leftBase | leftTerm) << 1) - (leftTerm ^ leftBase);
            int leftExtra = -(-(~(hash | 0xfedb0808) * 113));
            int otherHash = System.identityHashCode(this);
            int rightNot = ~(0x1873b78d ^ otherHash | 0x1873b78d & otherHash);
            int rightScaled = (rightNot & 0x20800842 | 0x20800842 ^ rightNot) * 345;
            int rightMask = ~(0x1873b78d | ~otherHash);
            int rightSum = ((0x567c4600 | rightScaled) << 1) - (rightScaled ^ 0x567c4600) + (rightMask & 0x1042350c | rightMask ^ 0x1042350c) * 345;
            int rightExtra = ~(otherHash & 0xdf7ff7bd | 0xdf7ff7bd ^ otherHash) * 345;
            if ((leftSum ^ leftExtra) + ((leftExtra & leftSum) << 1) > (rightSum ^ rightExtra) + ((rightExtra & rightSum) << 1)) {
                int trap = 74 / 0;
            }
            int exitBase = stateCounter;
            int exitStep = (exitBase & 0x59) + (exitBase | 0x59);
            stepCounter = exitStep % 128;
            if (exitStep % 2 == 0) {
                throw null;
            }
            return view;
        }
        // Reached only through break failure: the error's message is read, the host is told
        // through onCameraError, and null is returned as the view.
        error.getMessage();
        listener.onCameraError();
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int entry = stepCounter + 119;
        stateCounter = entry % 128;
        int parity = entry % 2;
        super.onViewCreated(view, bundle);
        // Without the camera feature, cameraAvailable stays FALSE and the host is told at once. If
        // the feature exists but permission is not granted, neither branch runs and the flag
        // likewise stays FALSE.
        boolean hasCamera = getActivity().getPackageManager().hasSystemFeature("android.hardware.camera");
        Boolean unavailable = Boolean.FALSE;
        checked: {
            if (!hasCamera) {
                System.identityHashCode(this);
                System.identityHashCode(this);
                cameraAvailable = unavailable;
                listener.onCameraError();
            } else if (androidx.core.app.ActivityCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA")
                    == 0) {
                int grantedStep = stepCounter + 3;
                stateCounter = grantedStep % 128;
                int grantedParity = grantedStep % 2;
                Throwable error;
                failure: {
                    Boolean available;
                    try {
                        // Looks the scanner up again in the created view, replacing the reference
                        // that onCreateView stored.
                        barcodeScanner = (BarcodeScannerView) view.findViewById(com.fennevio.ia.trustops.R.id.barcode_scanner);
                        available = Boolean.TRUE;
                    } catch (Exception caught) {
                        error = caught;
                        break failure;
                    }
                    int base = stepCounter;
                    int next = (base ^ 0x4d) + ((base & 0x4d) << 1);
                    stateCounter = next % 128;
                    int nextParity = next % 2;
                    try {
                        if (nextParity == 0) {
                            // Granted path: the camera is marked available and control leaves the
                            // check to start decoding.
                            cameraAvailable = available;
                            break checked;
                        }
                        cameraAvailable = available;
                    } catch (Exception caught) {
                        error = caught;
                        break failure;
                    }
                    try {
                        try {
                            ((Object) null).hashCode();
                            throw null;
                        } catch (Exception caught) {
                            error = caught;
                        }
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                // Failure handling: finishes the host activity, marks the camera unavailable and
                // notifies the listener.
                error.getMessage();
                getActivity().finish();
                cameraAvailable = unavailable;
                listener.onCameraError();
            }
        }
        // Runs on every path that reaches this point, including when the camera was reported
        // unavailable.
        beginDecoding();
        int current = stateCounter;
        int exitStep = (current ^ 0x5f) + ((current & 0x5f) << 1);
        stepCounter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    @Override
    public void onResume() {
        int current = stateCounter;
        int entryStep = (current & 0x27) + (current | 0x27);
        stepCounter = entryStep % 128;
        if (entryStep % 2 == 0) {
            super.onResume();
            throw null;
        }
        super.onResume();
        // Resumes the camera surface unless pauseScanning has marked it as paused.
        if (!created) {
            resumeIfNotPaused();
        }
        dispatched: {
            // While the camera is not confirmed available, the arguments sum to 5 and reach
            // resumeSurface, which again checks created. An exception there goes to onCameraError
            // instead of propagating.
            if (!cameraAvailable) {
                int step = stepCounter + 93;
                stateCounter = step % 128;
                int parity = step % 2;
                try {
                    dispatch(new Object[]{this}, 1420182048, -1420182043,
                            System.identityHashCode(this));
                } catch (Exception caught) {
                    caught.getMessage();
                    listener.onCameraError();
                    break dispatched;
                }
                int afterDispatch = stateCounter;
                int exitStep = (afterDispatch ^ 0x3b) + ((afterDispatch & 0x3b) << 1);
                stepCounter = exitStep % 128;
                if (exitStep % 2 == 0) {
                    throw null;
                }
                return;
            }
        }
        int afterResume = stateCounter;
        int finalStep = (afterResume & 0x3b) + (afterResume | 0x3b);
        stepCounter = finalStep % 128;
        if (finalStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        int current = stateCounter;
        int entry = (current ^ 0x2d) + ((current & 0x2d) << 1);
        stepCounter = entry % 128;
        int parity = entry % 2;
        super.onDestroy();
        int exit = stepCounter + 97;
        stateCounter = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
    }

    @Override
    public void onPause() {
        System.identityHashCode(this);
        System.identityHashCode(this);
        super.onPause();
        // The arguments sum to 0, which matches no selector and falls through to pauseSurface, so
        // the camera surface is paused whenever the fragment pauses.
        dispatch(new Object[]{this}, 1008017841, -1008017841, System.identityHashCode(this));
        int current = stateCounter;
        int exit = (current & 0x3b) + (current | 0x3b);
        stepCounter = exit % 128;
        if (exit % 2 == 0) {
            throw null;
        }
    }

    /**
     * Pauses the surface through selector 0. Depending on the counter's parity it first sets
     * created to true, which keeps onResume from restarting the surface until clearPausedAndResume
     * runs, or leaves it false.
     */
    public final void pauseScanning() {
        int entry = stateCounter + 111;
        stepCounter = entry % 128;
        if (entry % 2 == 0) {
            created = false;
            dispatch(new Object[]{this}, 1008017841, -1008017841, System.identityHashCode(this));
        } else {
            created = true;
            dispatch(new Object[]{this}, 1008017841, -1008017841, System.identityHashCode(this));
        }
    }

    /**
     * Target for selector 0 and any unmatched selector: pauses the surface of the fragment passed
     * in args[0], whose barcodeScanner must already be set.
     */
    private static Object pauseSurface(Object[] args) {
        QrCodeScannerFragment fragment = (QrCodeScannerFragment) args[0];
        int step = stepCounter;
        int entry = (step & 0x37) + (step | 0x37);
        stateCounter = entry % 128;
        int parity = entry % 2;
        fragment.barcodeScanner.barcodeSurface.pause();
        int laterStep = stepCounter;
        int exit = ((laterStep | 0x67) << 1) - (laterStep ^ 0x67);
        stateCounter = exit % 128;
        int exitParity = exit % 2;
        return null;
    }

    /**
     * Resumes the surface only while created is false. A caller that must force a resume clears
     * the flag first, as clearPausedAndResume does.
     */
    private void resumeIfNotPaused() {
        int step = stepCounter;
        int entry = step + 37;
        stateCounter = entry % 128;
        int parity = entry % 2;
        if (!created) {
            int next = (step & 0x45) + (step | 0x45);
            stateCounter = next % 128;
            int nextParity = next % 2;
            barcodeScanner.barcodeSurface.resume();
            int current = stateCounter;
            int exit = ((current | 0x35) << 1) - (current ^ 0x35);
            stepCounter = exit % 128;
            int exitParity = exit % 2;
        }
    }

    /**
     * Selector 5: a static wrapper that lets dispatch reach resumeIfNotPaused on the fragment
     * passed in args[0].
     */
    private static Object resumeSurface(Object[] args) {
        QrCodeScannerFragment fragment = (QrCodeScannerFragment) args[0];
        int entry = stateCounter + 83;
        stepCounter = entry % 128;
        int parity = entry % 2;
        fragment.resumeIfNotPaused();
        int exit = stepCounter + 7;
        stateCounter = exit % 128;
        int exitParity = exit % 2;
        return null;
    }

    /**
     * Selector 4: clears the paused flag before resuming so the surface restarts even after
     * pauseScanning. It is reached from restartScanning and after the camera permission is
     * granted.
     */
    private static Object clearPausedAndResume(Object[] args) {
        QrCodeScannerFragment fragment = (QrCodeScannerFragment) args[0];
        int step = stepCounter;
        int entry = ((step | 0x51) << 1) - (step ^ 0x51);
        stateCounter = entry % 128;
        int parity = entry % 2;
        fragment.created = false;
        fragment.resumeIfNotPaused();
        int laterStep = stepCounter;
        int exit = ((laterStep | 0x4b) << 1) - (laterStep ^ 0x4b);
        stateCounter = exit % 128;
        int exitParity = exit % 2;
        return null;
    }

    /**
     * Selector 1: builds a one-entry CAMERA permission array. If
     * shouldShowRequestPermissionRationale is true for ACCESS_COARSE_LOCATION, it builds a
     * PermissionRetryListener instead of requesting.
     */
    private static Object requestCameraPermission(Object[] args) {
        QrCodeScannerFragment fragment = (QrCodeScannerFragment) args[0];
        int entry = stateCounter + 37;
        stepCounter = entry % 128;
        String[] permissions;
        rationale: {
            if (entry % 2 == 0) {
                permissions = new String[1];
                permissions[1] = "android.permission.CAMERA";
                if (fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")) {
                    break rationale;
                }
            } else {
                permissions = new String[]{"android.permission.CAMERA"};
                if (fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")) {
                    break rationale;
                }
            }
            int step = stepCounter;
            int next = ((step | 0x37) << 1) - (step ^ 0x37);
            stateCounter = next % 128;
            int parity = next % 2;
            // Request code 2 is the only code onRequestPermissionsResult acts on.
            fragment.requestPermissions(permissions, 2);
            return null;
        }
        // The retry listener is built here but not attached to any view.
        new PermissionRetryListener(fragment, permissions);
        int exit = stepCounter + 111;
        stateCounter = exit % 128;
        if (exit % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int entry = stepCounter + 11;
        int state = entry % 128;
        stateCounter = state;
        int parity = entry % 2;
        // Only results for request code 2 are handled; any other code goes straight to the counter
        // update.
        if (requestCode == 2) {
            state += 21;
            int step = state % 128;
            stepCounter = step;
            if (state % 2 == 0) {
                int length = grantResults.length;
                ((Object) null).hashCode();
                throw null;
            }
            // An empty grantResults array, as when the request is cancelled, is treated like a
            // denial and reaches onCameraError.
            if (grantResults.length > 0) {
                int next = ((step | 0x3b) << 1) - (step ^ 0x3b);
                stateCounter = next % 128;
                int nextParity = next % 2;
                // 0 is PERMISSION_GRANTED. On a grant the arguments sum to 4, which selects
                // clearPausedAndResume, so the surface starts even if it was paused before.
                if (grantResults[0] == 0) {
                    int grantedStep = ((step | 0x57) << 1) - (step ^ 0x57);
                    stateCounter = grantedStep % 128;
                    if (grantedStep % 2 != 0) {
                        dispatch(new Object[]{this}, 141448158, -141448154,
                                System.identityHashCode(this));
                        throw null;
                    }
                    dispatch(new Object[]{this}, 141448158, -141448154,
                            System.identityHashCode(this));
                    return;
                }
            }
            // Denied or cancelled: the host is told through onCameraError.
            listener.onCameraError();
        }
        int current = stepCounter;
        int exit = (current ^ 0x33) + ((current & 0x33) << 1);
        stateCounter = exit % 128;
        if (exit % 2 != 0) {
            int trap = 35 / 0;
        }
    }

    /**
     * Sets up decoding by casting the host activity to ScanListener, which the host must
     * implement, and wrapping it in a ResultCallback. The surface is switched to CONTINUOUS mode
     * and given that callback before startDecoding is called.
     */
    private void beginDecoding() {
        int step = stepCounter;
        int entry = (step & 0x51) + (step | 0x51);
        stateCounter = entry % 128;
        int parity = entry % 2;
        BarcodeScannerView scanner = barcodeScanner;
        ScanListener activity = (ScanListener) getActivity();
        BarcodeSurfaceView surface = scanner.barcodeSurface;
        // ResultCallback is an inner class of BarcodeScannerView, so it has to be created through
        // the scanner instance.
        BarcodeScannerView.ResultCallback callback = scanner.new ResultCallback(activity);
        int next = stepCounter + 125;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            surface.decodeMode = BarcodeSurfaceView.DecodeMode.CONTINUOUS;
            surface.callback = callback;
            ((Object) null).hashCode();
            throw null;
        }
        surface.decodeMode = BarcodeSurfaceView.DecodeMode.CONTINUOUS;
        surface.callback = callback;
        surface.startDecoding();
        int exit = stateCounter + 19;
        stepCounter = exit % 128;
        int exitParity = exit % 2;
    }

    /**
     * Selector 3, reached from cameraClosed: runs beginDecoding again so the mode, callback and
     * decoding are set up anew.
     */
    private static Object startDecoding(Object[] args) {
        QrCodeScannerFragment fragment = (QrCodeScannerFragment) args[0];
        int current = stateCounter;
        int entry = ((current | 0x4f) << 1) - (current ^ 0x4f);
        stepCounter = entry % 128;
        int parity = entry % 2;
        fragment.beginDecoding();
        int exit = stepCounter + 85;
        stateCounter = exit % 128;
        if (exit % 2 != 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final void previewSized() {
        int current = stateCounter;
        int next = (current & 0x3d) + (current | 0x3d);
        stepCounter = next % 128;
        int parity = next % 2;
    }

    @Override
    public final void previewStarted() {
        int step = stepCounter;
        int next = (step ^ 0x71) + ((step & 0x71) << 1);
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Selector 2, reached from cameraError with the exception in args[1]. It reads the message
     * only and does not notify the listener.
     */
    private static Object logCameraError(Object[] args) {
        QrCodeScannerFragment fragment = (QrCodeScannerFragment) args[0];
        Throwable error = (Exception) args[1];
        int step = stepCounter;
        int entry = ((step | 0x5b) << 1) - (step ^ 0x5b);
        stateCounter = entry % 128;
        int parity = entry % 2;
        error.getMessage();
        if (parity != 0) {
            throw null;
        }
        int laterStep = stepCounter;
        int exit = (laterStep & 0x4d) + (laterStep | 0x4d);
        stateCounter = exit % 128;
        int exitParity = exit % 2;
        return null;
    }

    @Override
    public final void previewStopped() {
        int step = stepCounter;
        int next = (step ^ 0x17) + ((step & 0x17) << 1);
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 3 / 0;
        }
    }

    /**
     * Arguments sum to 1, which requests the camera permission through requestCameraPermission.
     */
    final void askCameraPermission() {
        dispatch(new Object[]{this}, -1786703484, 1786703485, System.identityHashCode(this));
    }

    /**
     * Arguments sum to 4: clears the paused flag and resumes the surface, which undoes
     * pauseScanning.
     */
    public final void restartScanning() {
        dispatch(new Object[]{this}, 141448158, -141448154, System.identityHashCode(this));
    }

    @Override
    public final void cameraClosed() {
        // Arguments sum to 3: when the surface reports the camera closed, decoding is set up again
        // through beginDecoding.
        dispatch(new Object[]{this}, -1965763680, 1965763683, System.identityHashCode(this));
    }

    private void dispatchResume() {
        // Arguments sum to 5, the same resumeSurface path that onResume uses.
        dispatch(new Object[]{this}, 1420182048, -1420182043, System.identityHashCode(this));
    }

    @Override
    public final void cameraError(Exception e) {
        // The exception travels as args[1], and the sum of 2 selects logCameraError.
        dispatch(new Object[]{this, e}, -1784601305, 1784601307, System.identityHashCode(this));
    }

    private void dispatchPause() {
        // Arguments sum to 0, which selects pauseSurface, the same as onPause.
        dispatch(new Object[]{this}, 1008017841, -1008017841, System.identityHashCode(this));
    }

    /**
     * Host callback for camera failures: missing hardware, a denied or cancelled permission, or an
     * exception during view setup or resume.
     */
    public interface CameraErrorListener {
        void onCameraError();
    }

    /**
     * Implemented by the host activity: receives each decoded code.
     */
    public interface ScanListener {
        void onScanResult(ScanResult scanResult);
    }
}
