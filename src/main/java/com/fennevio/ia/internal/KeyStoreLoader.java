/*
 * Builds a KeyStore for the app: the constructor decodes a file name, copies a bundled asset into
 * the files directory through a cipher stream, then loads that file as a BKS store with no
 * password. Asset, class and method names are rebuilt at runtime by decodeString from the shared
 * data table. getKeyStore goes through dispatch and readKeyStore to return the loaded field. The
 * static controlValue and controlState are rewritten by readKeyStore, loadKeyStore and copyAsset,
 * so their parity branches depend on the calls made before them across all instances.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.ImageFormat;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.KeyStore;

/**
 * Each instance does all its work in the constructor; afterwards it only hands out the KeyStore it
 * built.
 */
public final class KeyStoreLoader {
    // Counters that drive the opaque control-flow checks.
    private static int controlValue;
    /**
     * Starts at 1; later values are sums stored modulo 128, so each call sees whatever the
     * previous call left here.
     */
    private static int controlState = 1;
    /**
     * copyAsset ORs this with 0x6e or 0x11 to get the first decodeString argument for the class
     * name, and casts it to a byte as the third argument for the method name.
     */
    private static final int maskBase = 14;
    /**
     * decryptStream splits this into its high and low 32-bit halves, and each half is XORed with
     * the caller's last argument to form the two key words.
     */
    private static long keyBits = 3326517304980488145L;
    /**
     * Read by decodeString as a run of per-character deltas; single entries at indexes 5, 13 and
     * 24 also serve as decodeString arguments.
     */
    private static final byte[] data = {76, -36, -78, -121, -4, 11, 1, -12, -9, 1, -4, 1, -2, 0, -2, 4, -4, 12, 54, -53, -10, -9, -14, 9, -15, 2, 5, 4, 53, -54, -13, 0, -7, 14, -10, -7, 69, -69, 12, -15, 68, -20, -51, -1, 13, -16, 38, -21, -14, 12, -7, 1, -14, -2, 10, -10};
    private final Context context;
    private final File keyStoreFile;
    private final KeyStore keyStore;

    /**
     * The three int arguments are ignored; only args reaches readKeyStore.
     */
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
        return readKeyStore(args);
    }

    /**
     * Order matters: keyStoreFile must be set before copyAsset writes it, and copyAsset must
     * finish before loadKeyStore reads the file back.
     */
    public KeyStoreLoader(Context context) {
        this.context = context;
        File filesDir = context.getFilesDir();
        // Start offset 49 with length and first-character arguments taken from the table; the same
        // three values are passed on one copyAsset path.
        byte b = (byte) (-data[24]);
        byte b2 = data[5];
        Object[] out = new Object[1];
        decodeString((byte) 49, b, b2, out);
        String decodeString = (String) out[0];
        this.keyStoreFile = new File(filesDir, decodeString);
        copyAsset();
        this.keyStore = loadKeyStore();
    }

    /**
     * args[0] must be a KeyStoreLoader, as getKeyStore supplies.
     */
    private static Object readKeyStore(Object[] args) {
        KeyStoreLoader loader = (KeyStoreLoader) args[0];
        int state = controlState;
        // The xor-plus-shifted-and form equals state + 0x79, so with state 1 this is 122; the
        // result modulo 128 goes to controlValue and its parity picks the branch.
        int i1 = (state ^ 0x79) + ((state & 0x79) << 1);
        controlValue = i1 % 128;
        int i2 = i1 % 2;
        KeyStore store = loader.keyStore;
        if (i2 != 0) {
            throw null;
        }
        // The shifted-or minus xor form is again state + 0x79, so the parity matches the one
        // checked above.
        int i3 = ((state | 0x79) << 1) - (state ^ 0x79);
        controlValue = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return store;
    }

    /**
     * Reads the file written by copyAsset and returns the loaded store; any failure from opening,
     * loading or closing ends up wrapped in a RuntimeException.
     */
    private KeyStore loadKeyStore() {
        Exception e;
        l1: {
            KeyStore instance;
            InputStream stream;
            try {
                // BKS is the Bouncy Castle keystore format, and a null password to load means the
                // store's integrity is not checked.
                instance = KeyStore.getInstance("BKS");
                stream = new FileInputStream(this.keyStoreFile);
            } catch (Exception e1) {
                e = e1;
                break l1;
            }
            int value = controlValue;
            // (a & b) + (a | b) equals a + b, so this is controlValue + 0x69.
            int i1 = (value & 0x69) + (value | 0x69);
            controlState = i1 % 128;
            int i2 = i1 % 2;
            l2: {
                try {
                    if (i2 != 0) {
                        // The stream is closed on each path, including when load throws.
                        instance.load(stream, null);
                        break l2;
                    }
                    instance.load(stream, null);
                } catch (Throwable e1) {
                    try {
                        stream.close();
                        throw e1;
                    } catch (Exception e2) {
                        e = e2;
                        break l1;
                    }
                }
                try {
                    stream.close();
                } catch (Exception e1) {
                    e = e1;
                    break l1;
                }
                throw null;
            }
            try {
                stream.close();
                return instance;
            } catch (Exception e1) {
                e = e1;
            }
        }
        throw new RuntimeException(e);
    }

    /**
     * Decodes an asset name, opens that asset through a reflected one-String method called on the
     * AssetManager, skips 5 bytes, decrypts the rest and copies it into keyStoreFile in 1024-byte
     * chunks.
     */
    private void copyAsset() {
        try {
            int value = controlValue;
            int i1 = (value ^ 0x43) + ((value & 0x43) << 1);
            controlState = i1 % 128;
            int i2 = i1 % 2;
            IOException e;
            l1: {
                AssetManager assets;
                int i3;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Whichever branch runs, assets is the same; the branch only sets the
                    // decodeString start offset to 39 or 49.
                    if (i2 == 0) {
                        assets = this.context.getAssets();
                        i3 = 39;
                    } else {
                        assets = this.context.getAssets();
                        i3 = 49;
                    }
                } catch (IOException e1) {
                    e = e1;
                    break l1;
                }
                byte b = (byte) i3;
                // controlState + 65, reduced modulo 128, is both stored in controlValue and kept
                // as i5 for the next step.
                int i4 = controlState + 65;
                int i5 = controlValue = i4 % 128;
                int i6 = i4 % 2;
                byte[] table;
                byte b1;
                byte b2;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    table = data;
                    b1 = (byte) -table[24];
                    b2 = table[5];
                } catch (IOException e1) {
                    e = e1;
                    break l1;
                }
                int i7 = i5 + 55;
                controlState = i7 % 128;
                int i8 = i7 % 2;
                String assetName;
                l2: {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        if (i8 != 0) {
                            Object[] out = new Object[1];
                            decodeString(b, b1, b2, out);
                            assetName = (String) out[0];
                            break l2;
                        }
                        Object[] out = new Object[1];
                        decodeString(b, b1, b2, out);
                        assetName = (String) out[0];
                    } catch (IOException e1) {
                        e = e1;
                        break l1;
                    }
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            int i9 = 6 / 0;
                        } catch (IOException e1) {
                            e = e1;
                            break l1;
                        }
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                // The controlState + 0x71 parity only chooses which mask and constant feed b3 and
                // i11 below.
                int state = controlState;
                int i9 = (state & 0x71) + (state | 0x71);
                controlValue = i9 % 128;
                int i10 = i9 % 2;
                Throwable failure;
                l3: {
                    Object[] args;
                    byte b3;
                    int identityHashCode;
                    int i11;
                    try {
                        if (i10 != 0) {
                            args = new Object[]{assetName};
                            int base = maskBase;
                            // (x & y) | (x ^ y) equals x | y: with maskBase 14 this gives 0x6e
                            // (110) here and 0x1f (31) in the other branch.
                            b3 = (byte) (base & 0x6e | base ^ 0x6e);
                            identityHashCode = System.identityHashCode(this);
                            i11 = -314;
                        } else {
                            args = new Object[]{assetName};
                            int base = maskBase;
                            b3 = (byte) (base & 0x11 | base ^ 0x11);
                            identityHashCode = System.identityHashCode(this);
                            i11 = 951;
                        }
                    } catch (Throwable e2) {
                        failure = e2;
                        break l3;
                    }
                    // Combines b3, i11 and the identity hash code with weights 319, -318 and 318
                    // in mixed bitwise-arithmetic form; the byte cast keeps only the low 8 bits as
                    // the decodeString length argument.
                    int i12 = b3 * 319;
                    int i13 = (i11 ^ i12) + ((i11 & i12) << 1);
                    int i14 = ~b3;
                    int i15 = 2 | i14;
                    int i16 = ~(i15 & identityHashCode | i15 ^ identityHashCode);
                    int i17 = ~identityHashCode;
                    int i18 = ~(i17 & ~2 | i17 ^ 0xfffffffd | b3);
                    int i19 = (i16 & i18 | i16 ^ i18) * -318;
                    int i20 = (i13 & i19) + (i19 | i13);
                    int i21 = (~(i14 ^ 0xfffffffd | i14 & ~2) | ~(0xfffffffd ^ identityHashCode | ~2 & identityHashCode))
                            * -318;
                    int i22 = ((i20 | i21) << 1) - (i21 ^ i20);
                    int i23 = ~(identityHashCode | 2);
                    int i24 = -(-((i23 & i14 | i14 ^ i23) * 318));
                    byte b4 = (byte) (((i22 | i24) << 1) - (i24 ^ i22));
                    int value1 = controlValue;
                    int i25 = (value1 & 0x11) + (value1 | 0x11);
                    controlState = i25 % 128;
                    int i26 = i25 % 2;
                    Method method;
                    try {
                        // The class name and the method name are both decoded here, and the method
                        // is looked up with a single String parameter.
                        byte b5 = table[13];
                        Object[] className = new Object[1];
                        decodeString(b3, b4, b5, className);
                        Class<?> type = Class.forName((String) className[0]);
                        byte b6 = table[13];
                        byte b7 = (byte) maskBase;
                        Object[] methodName = new Object[1];
                        decodeString(b6, b6, b7, methodName);
                        method = type.getMethod((String) methodName[0], String.class);
                    } catch (Throwable e2) {
                        failure = e2;
                        break l3;
                    }
                    int value2 = controlValue;
                    int i27 = (value2 ^ 9) + ((value2 & 9) << 1);
                    controlState = i27 % 128;
                    int i28 = i27 % 2;
                    int i29;
                    int identityHashCode1;
                    int i30;
                    InputStream stream;
                    l4: {
                        l5: {
                            try {
                                if (i28 == 0) {
                                    // The decoded asset name is the only argument, and the result
                                    // must be an InputStream or the cast fails.
                                    stream = (InputStream) method.invoke(assets, args);
                                    break l5;
                                }
                                stream = (InputStream) method.invoke(assets, args);
                            } catch (Throwable e2) {
                                failure = e2;
                                break l3;
                            }
                            try {
                                // The first 5 bytes of the asset are dropped before decryption;
                                // InputStream.skip may skip fewer than asked.
                                stream.skip(5L);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                // i29 is the negated sign of comparing the group-0 packed position
                                // with 0 here, and with 1 in the other branch, where i30 is 75
                                // instead of 8.
                                i29 = -(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                                identityHashCode1 = System.identityHashCode(this);
                                i30 = 8;
                                break l4;
                            } catch (IOException e2) {
                                e = e2;
                                break l1;
                            }
                        }
                        try {
                            stream.skip(5L);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            i29 = -(packedPositionForGroup < 1L ? -1 : packedPositionForGroup == 1L ? 0 : 1);
                            identityHashCode1 = System.identityHashCode(this);
                            i30 = 75;
                        } catch (IOException e2) {
                            e = e2;
                            break l1;
                        }
                    }
                    // Folds i29, i30 and identityHashCode1 with weights 866, -864 and -865 into
                    // i39, which seeds the cipher parameter i42 below.
                    int i31 = i29 * 866;
                    int i32 = -(-(i30 * -864));
                    int i33 = ((i31 | i32) << 1) - (i31 ^ i32);
                    int i34 = ~i30;
                    int i35 = ~i29;
                    int i36 = ~identityHashCode1;
                    int i37 = ~(i35 & i36 | i35 ^ i36);
                    int i38 = (i34 & i37 | i34 ^ i37) * -865;
                    int i39 = (i33 ^ i38) + ((i38 & i33) << 1);
                    int state1 = controlState;
                    int i40 = ((state1 | 0x73) << 1) - (state1 ^ 0x73);
                    controlValue = i40 % 128;
                    int i41 = i40 % 2;
                    try {
                        int i42;
                        byte[] iv;
                        int i43;
                        // Both branches use the same 8-byte iv; they differ only in how i42 and
                        // i43 are derived from i39 and getBitsPerPixel(0).
                        if (i41 != 0) {
                            int i44 = i39 / (865 % ~(i29 ^ identityHashCode1 | i29 & identityHashCode1));
                            int i45 = ~i30;
                            int i46 = ~identityHashCode1;
                            i42 = i44 * (865 >> (~(i29 & i36 | i36 ^ i29) | ~(i46 & i45 | i45 ^ i46)));
                            iv = new byte[]{55, -90, 121, -99, -113, -56, 96, -48};
                            int i47 = -(-ImageFormat.getBitsPerPixel(0));
                            i43 = ((i47 | 1) << 1) - (i47 ^ 1);
                        } else {
                            int i44 = ~i30;
                            int i45 = ~identityHashCode1;
                            int i46 = ~(i44 & i45 | i44 ^ i45);
                            int i47 = ~(i29 | i45);
                            i42 = i39 + ~(i29 | identityHashCode1) * 865 + (i47 & i46 | i46 ^ i47) * 865;
                            iv = new byte[]{55, -90, 121, -99, -113, -56, 96, -48};
                            i43 = 1 - ImageFormat.getBitsPerPixel(0);
                        }
                        // The last argument becomes i3 in decryptStream, where it is XORed into
                        // both halves of keyBits.
                        InputStream decryptStream = decryptStream(stream, i42, iv, i43,
                                1662738652 + MotionEvent.axisFromString(""));
                        OutputStream fileOutputStream;
                        try {
                            fileOutputStream = new FileOutputStream(this.keyStoreFile);
                        } catch (IOException e3) {
                            decryptStream.close();
                            throw e3;
                        }
                        // read returning -1 at end of stream, or 0, stops the copy; the finally
                        // block closes the input and flushes and closes the output even when a
                        // read or write throws.
                        byte[] buffer = new byte[1024];
                        try {
                            while (true) {
                                int count = decryptStream.read(buffer);
                                if (count <= 0) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, count);
                            }
                        } finally {
                            decryptStream.close();
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                    } catch (IOException e2) {
                        e = e2;
                        break l1;
                    }
                    int value3 = controlValue;
                    int i42 = (value3 ^ 0x39) + ((value3 & 0x39) << 1);
                    controlState = i42 % 128;
                    if (i42 % 2 == 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return;
                }
                // Reflection errors usually wrap the real exception, so its cause is rethrown when
                // present; IOExceptions end up in a RuntimeException, and other throwables reach
                // the outer catch.
                try {
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                } catch (IOException e2) {
                    e = e2;
                }
            }
            throw new RuntimeException(e);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * i is passed through as-is and also decides the boolean flag (i <= 6); i2 and iv go to the
     * cipher stream unchanged.
     */
    private InputStream decryptStream(InputStream inputStream, int i, byte[] iv, int i2, int i3) {
        int[] key = new int[2];
        // The index expressions evaluate to 0 and 1, so key[0] takes the high half of keyBits and
        // key[1] the low half.
        key[(2 + 0) % 2] = i3 ^ ((int) (keyBits >>> 32));
        key[(6 - 5) % 6] = i3 ^ ((int) keyBits);
        BlockCipherInputStream cipherStream = new BlockCipherInputStream(inputStream, key, iv, i, i <= 6, i2);
        NonMarkableBufferedInputStream wrappedStream = new NonMarkableBufferedInputStream(cipherStream);
        return wrappedStream;
    }

    // Rebuilds an obfuscated string from the delta-encoded data table.
    private static void decodeString(byte b, short s, short s2, Object[] out) {
        // i starts at s2 + 97 as the first character code, and i1 = 52 - b is one before the first
        // delta index; for b = 49 the first delta read is data[4]. The output holds s + 4
        // characters.
        int i = s2 + 97;
        byte[] table = data;
        int i1 = 52 - b;
        byte[] chars = new byte[s + 4];
        int i2 = s + 3;
        int i3;
        if (table == null) {
            i3 = -1;
            i = i + -i1 - 1;
        } else {
            i3 = -1;
        }
        while (true) {
            i3++;
            i1++;
            chars[i3] = (byte) i;
            if (i3 == i2) {
                // The two-argument byte constructor sets each char's high byte to 0, so every byte
                // maps to the char with its unsigned value.
                out[0] = new String(chars, 0);
                return;
            }
            // Each following character is the previous one minus the next table entry minus one;
            // i1 is incremented before each read, so deltas are consumed in order.
            i = i + -table[i1] - 1;
        }
    }

    /**
     * The three int arguments only fill dispatch's signature; the returned object is the field
     * built by the constructor.
     */
    public final KeyStore getKeyStore() {
        return (KeyStore) dispatch(new Object[]{this}, 309432194, -309432194, System.identityHashCode(this));
    }

    /**
     * Erasure turns the cast to T into a no-op, so the throwable is thrown as-is; the
     * RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler sees
     * the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
