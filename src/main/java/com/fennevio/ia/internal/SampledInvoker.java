package com.fennevio.ia.internal;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.SecureRandom;

public class SampledInvoker {
    private static final byte[] ENCODED_NAMES = {};
    private static final int NAME_KEY;
    // Obfuscation counters that steer the parity-dependent branches below.
    private static int mixState;
    private static int mixCounter;

    static {
        NAME_KEY = 38;
        mixState = 0;
        mixCounter = 1;
        ClassRegistry.register(SampledInvoker.class);
        int step = mixState + 65;
        mixCounter = step % 128;
        int parity = step % 2;
    }

    // Selects one of the implementations from the key arguments through an obfuscated expression.
    public static Object dispatch(Object[] args, int key, int offset, int noise) {
        int notOffset = ~offset;
        int notNoise = ~noise;
        int mixed = ~(notNoise | offset);
        int notKey = ~key;
        int selector = key * -515 + offset * 517 + (~(notOffset | noise) | ~(notNoise | key) | mixed) * -516
                + (~(noise | (notOffset | notKey)) | ~(notKey | notNoise | offset)) * 516 + (~(notKey | offset) | mixed) * 516;
        return selector != 1 ? selector != 2 ? selector != 3 ? tertiaryContextCallImpl(args) : staticCallImpl(args)
                : instanceCallImpl(args) : secondaryContextCallImpl(args);
    }

    private static int rollOneToTen() {
        int roll = new SecureRandom().nextInt(10) + 1;
        int counter = SampledInvoker.mixCounter;
        int step = (counter & 0xd) + (counter | 0xd);
        mixState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return roll;
    }

    public static int sampleContextCall(Context context, double chance) {
        try {
            int step = mixCounter + 15;
            int state = step % 128;
            mixState = state;
            int parity = step % 2;
            int result = 0;
            sampled: {
                if ((parity != 0 ? chance >= 0.0 : chance >= 0.0) && chance <= 1.0) {
                    int next = (state ^ 0x6d) + ((state & 0x6d) << 1);
                    mixCounter = next % 128;
                    if (next % 2 == 0) {
                        if (rollOneToTen() > (int) (chance - 10.0)) {
                            result = 1;
                            break sampled;
                        }
                    } else if (rollOneToTen() > (int) (chance * 10.0)) {
                        break sampled;
                    }
                    try {
                        Object[] callArgs = new Object[2];
                        callArgs[1] = 0;
                        callArgs[0] = context;
                        Object member = ReflectionCache.members.get(466367958);
                        if (member == null) {
                            Class target = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "", 0, 0) + 45,
                                    405 - (ViewConfiguration.getTouchSlop() >> 8), (char) TextUtils.indexOf("", ""));
                            byte offsetByte = (byte) NAME_KEY;
                            byte[] names = ENCODED_NAMES;
                            byte seedByte = names[10];
                            byte lengthByte = names[35];
                            Object[] nameOut = new Object[1];
                            decodeName(offsetByte, seedByte, lengthByte, nameOut);
                            member = target.getMethod((String) nameOut[0], Context.class, int.class);
                            ReflectionCache.members.put(466367958, member);
                        }
                        result = (Integer) ((Method) member).invoke(null, callArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // Obfuscated condition over the current time.
            int now = (int) System.currentTimeMillis();
            int firstTerm = ~(0xcacc93d0 ^ now | 0xcacc93d0 & now);
            int secondTerm = ~(0x557f4b0a ^ now | 0x557f4b0a & now);
            int invertedNow = ~now;
            int thirdTerm = ~(invertedNow & 0x557f4b0a | invertedNow ^ 0x557f4b0a);
            int later = (int) System.currentTimeMillis();
            int invertedLater = ~later;
            int invertedLaterCopy = ~later;
            int fourthTerm = ~(invertedLaterCopy & 0xa4da62a1 | 0xa4da62a1 ^ invertedLaterCopy);
            int fifthTerm = fourthTerm & 0xa059904 | 0xa059904 ^ fourthTerm;
            int sixthTerm = ~(later & 0x7fe7dfff | 0x7fe7dfff ^ later);
            if (-2056619567 + (firstTerm & 0x1533480a | 0x1533480a ^ firstTerm) * 336
                    + (secondTerm & 0x8a8090d0 | 0x8a8090d0 ^ secondTerm) * -168
                    + (thirdTerm & 0xcacc93d0 | 0xcacc93d0 ^ thirdTerm) * 168 <= 1487905013
                    - ~-(-((invertedLater & 0x2ec7dba5 | 0x2ec7dba5 ^ invertedLater) * -757))
                    - ~-(-(~(0xaedffba5 & later | 0xaedffba5 ^ later) * 1514)) - 1
                    + (sixthTerm & fifthTerm | fifthTerm ^ sixthTerm) * 757) {
                ((Object) null).hashCode();
                throw null;
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Object staticCallImpl(Object[] args) {
        try {
            int result = 0;
            double chance = ((Number) args[0]).doubleValue();
            // Obfuscated condition over the current time.
            int now = (int) System.currentTimeMillis();
            int firstTerm = ~(0x37f1ffb7 & now | 0x37f1ffb7 ^ now);
            int secondTerm = ~(0xfabf5e5d | now);
            int thirdTerm = ~(0x7e0f9a3 & now | 0x7e0f9a3 ^ now);
            int fourthTerm = thirdTerm & 0x30110614 | 0x30110614 ^ thirdTerm;
            int fifthTerm = ~(now & 0xcaae5849 | 0xcaae5849 ^ now);
            int combined = 36456899 - ~-(-((firstTerm & secondTerm | firstTerm ^ secondTerm) * 69))
                    - ~-(-((fifthTerm & fourthTerm | fourthTerm ^ fifthTerm) * -69)) - 1;
            int later = (int) System.currentTimeMillis();
            int sixthTerm = ~(0x87839642 & later | 0x87839642 ^ later);
            int seventhTerm = -(-((sixthTerm & 0x8619d | 0x8619d ^ sixthTerm) * 104));
            int invertedLater = ~later;
            int eighthTerm = invertedLater & 0x589719f | invertedLater ^ 0x589719f;
            if ((((combined | 0xb537b845) << 1) - (0xb537b845 ^ combined) > (0x4ba4bdfc & seventhTerm)
                    + (seventhTerm | 0x4ba4bdfc)
                    - ~-(-(~(eighthTerm & 0x787c69bd | eighthTerm ^ 0x787c69bd) * -104)) - 1
                    + (later & 0x589719f | 0x589719f ^ later) * 104
                    ? chance >= 1.0 : chance >= 0.0) && chance <= 1.0) {
                int state = SampledInvoker.mixState;
                int step = (state ^ 0x45) + ((state & 0x45) << 1);
                mixCounter = step % 128;
                if (step % 2 == 0 ? rollOneToTen() <= (int) (chance + 10.0)
                        : rollOneToTen() <= (int) (chance * 10.0)) {
                    int next = mixCounter + 55;
                    SampledInvoker.mixState = next % 128;
                    int parity = next % 2;
                    try {
                        Object[] callArgs = {0};
                        Object member = ReflectionCache.members.get(-899990906);
                        if (member == null) {
                            int classIndex = 45 - View.combineMeasuredStates(0, 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class target = (Class) ReflectionCache.resolveClass(classIndex,
                                    406 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) Color.red(0));
                            byte[] names = ENCODED_NAMES;
                            byte offsetByte = names[27];
                            byte lengthByte = names[17];
                            Object[] nameOut = new Object[1];
                            decodeName(offsetByte, offsetByte, lengthByte, nameOut);
                            member = target.getMethod((String) nameOut[0], int.class);
                            ReflectionCache.members.put(-899990906, member);
                        }
                        result = (Integer) ((Method) member).invoke(null, callArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int after = mixCounter + 25;
                    SampledInvoker.mixState = after % 128;
                    int afterParity = after % 2;
                }
            }
            int state = SampledInvoker.mixState;
            int exit = (state ^ 0x39) + ((state & 0x39) << 1);
            mixCounter = exit % 128;
            int exitParity = exit % 2;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Object secondaryContextCallImpl(Object[] args) {
        try {
            int result = 0;
            Context context = (Context) args[0];
            double chance = ((Number) args[1]).doubleValue();
            int state = SampledInvoker.mixState;
            int step = (state ^ 0x33) + ((state & 0x33) << 1);
            SampledInvoker.mixCounter = step % 128;
            if (step % 2 == 0) {
                if (!(chance >= 1.0)) {
                    result = 1;
                    int exit = SampledInvoker.mixCounter + 93;
                    SampledInvoker.mixState = exit % 128;
                    int exitParity = exit % 2;
                    return result;
                }
            } else if (!(chance >= 0.0)) {
                int exit = SampledInvoker.mixCounter + 93;
                SampledInvoker.mixState = exit % 128;
                int exitParity = exit % 2;
                return result;
            }
            int nextStep = ((state | 0x11) << 1) - (state ^ 0x11);
            SampledInvoker.mixCounter = nextStep % 128;
            if (nextStep % 2 == 0) {
                if (!(chance <= 0.0)) {
                    result = 1;
                    int exit = SampledInvoker.mixCounter + 93;
                    SampledInvoker.mixState = exit % 128;
                    int exitParity = exit % 2;
                    return result;
                }
            } else if (!(chance <= 1.0)) {
                int exit = SampledInvoker.mixCounter + 93;
                SampledInvoker.mixState = exit % 128;
                int exitParity = exit % 2;
                return result;
            }
            int threshold = (int) (chance * 10.0);
            int roll = rollOneToTen();
            int counter = SampledInvoker.mixCounter;
            int rollStep = ((counter | 0x53) << 1) - (counter ^ 0x53);
            SampledInvoker.mixState = rollStep % 128;
            int rollParity = rollStep % 2;
            if (roll <= threshold) {
                int callStep = (counter ^ 0x19) + ((counter & 0x19) << 1);
                SampledInvoker.mixState = callStep % 128;
                int callParity = callStep % 2;
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = 0;
                    callArgs[0] = context;
                    Object member = ReflectionCache.members.get(1480582407);
                    if (member == null) {
                        Class target = (Class) ReflectionCache.resolveClass(ExpandableListView.getPackedPositionType(0L)
                                + 45, 404 - TextUtils.indexOf("", '0', 0, 0), (char) TextUtils.getOffsetAfter("", 0));
                        byte[] names = ENCODED_NAMES;
                        byte offsetByte = (byte) (names[34] - 1);
                        byte seedByte = names[6];
                        byte lengthByte = names[27];
                        Object[] nameOut = new Object[1];
                        decodeName(offsetByte, seedByte, lengthByte, nameOut);
                        member = target.getMethod((String) nameOut[0], Context.class, int.class);
                        ReflectionCache.members.put(1480582407, member);
                    }
                    result = (Integer) ((Method) member).invoke(null, callArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = SampledInvoker.mixState;
                int afterStep = ((after | 0x67) << 1) - (after ^ 0x67);
                SampledInvoker.mixCounter = afterStep % 128;
                int afterParity = afterStep % 2;
            }
            int exit = SampledInvoker.mixCounter + 93;
            SampledInvoker.mixState = exit % 128;
            int exitParity = exit % 2;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int sampleFlaggedContextCall(Context context, double chance) {
        try {
            int counter = SampledInvoker.mixCounter;
            int step = (counter & 0x5f) + (counter | 0x5f);
            mixState = step % 128;
            int parity = step % 2;
            int result = 0;
            if (chance >= 0.0) {
                int rangeStep = (counter & 0x2f) + (counter | 0x2f);
                mixState = rangeStep % 128;
                if (rangeStep % 2 != 0 ? chance <= 0.0 : chance <= 1.0) {
                    int rollStep = ((counter | 0x4b) << 1) - (counter ^ 0x4b);
                    mixState = rollStep % 128;
                    int rollParity = rollStep % 2;
                    if (rollOneToTen() <= (int) (chance * 10.0)) {
                        int callStep = SampledInvoker.mixCounter + 35;
                        mixState = callStep % 128;
                        if (callStep % 2 != 0) {
                            try {
                                Object[] callArgs = new Object[3];
                                callArgs[2] = 2;
                                callArgs[1] = 1;
                                callArgs[0] = context;
                                Object member = ReflectionCache.members.get(-1787341305);
                                if (member == null) {
                                    Class target = (Class) ReflectionCache.resolveClass(45
                                            - (android.os.Process.myPid() >> 22), Color.red(0) + 450,
                                            (char) KeyEvent.keyCodeFromString(""));
                                    byte[] names = ENCODED_NAMES;
                                    byte offsetByte = names[5];
                                    byte seedByte = (byte) (NAME_KEY | 0x10);
                                    byte lengthByte = names[6];
                                    Object[] nameOut = new Object[1];
                                    decodeName(offsetByte, seedByte, lengthByte, nameOut);
                                    member = target.getMethod((String) nameOut[0], Context.class, int.class, int.class);
                                    ReflectionCache.members.put(-1787341305, member);
                                }
                                result = (Integer) ((Method) member).invoke(null, callArgs);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        } else {
                            try {
                                Object[] callArgs = new Object[3];
                                callArgs[2] = 4;
                                callArgs[1] = 0;
                                callArgs[0] = context;
                                Object member = ReflectionCache.members.get(-1787341305);
                                if (member == null) {
                                    int classIndex = 45 - View.MeasureSpec.makeMeasureSpec(0, 0);
                                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class target = (Class) ReflectionCache.resolveClass(classIndex,
                                            450 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                            : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                            (char) (ViewConfiguration.getEdgeSlop() >> 16));
                                    byte[] names = ENCODED_NAMES;
                                    byte offsetByte = names[5];
                                    byte seedByte = (byte) (NAME_KEY | 0x10);
                                    byte lengthByte = names[6];
                                    Object[] nameOut = new Object[1];
                                    decodeName(offsetByte, seedByte, lengthByte, nameOut);
                                    member = target.getMethod((String) nameOut[0], Context.class, int.class, int.class);
                                    ReflectionCache.members.put(-1787341305, member);
                                }
                                result = (Integer) ((Method) member).invoke(null, callArgs);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                        }
                    }
                }
            }
            int finalCounter = SampledInvoker.mixCounter;
            int exit = (finalCounter ^ 9) + ((finalCounter & 9) << 1);
            mixState = exit % 128;
            int exitParity = exit % 2;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Object tertiaryContextCallImpl(Object[] args) {
        try {
            int result = 0;
            Context context = (Context) args[0];
            double chance = ((Number) args[1]).doubleValue();
            int step = mixCounter + 9;
            int state = step % 128;
            mixState = state;
            int parity = step % 2;
            if (chance >= 0.0) {
                int rangeStep = (state & 0x49) + (state | 0x49);
                int counter = rangeStep % 128;
                mixCounter = counter;
                int rangeParity = rangeStep % 2;
                if (chance <= 1.0) {
                    counter += 7;
                    mixState = counter % 128;
                    int rollParity = counter % 2;
                    if (rollOneToTen() <= (int) (chance * 10.0)) {
                        int callStep = mixCounter + 41;
                        mixState = callStep % 128;
                        int callParity = callStep % 2;
                        try {
                            Object[] callArgs = new Object[2];
                            callArgs[1] = 0;
                            callArgs[0] = context;
                            Object member = ReflectionCache.members.get(-1835367265);
                            if (member == null) {
                                Class target = (Class) ReflectionCache.resolveClass((ViewConfiguration.getScrollBarFadeDuration()
                                        >> 16) + 45, TextUtils.indexOf("", '0') + 534,
                                        (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1));
                                byte[] names = ENCODED_NAMES;
                                byte offsetByte = (byte) (names[34] - 1);
                                byte seedByte = names[6];
                                byte lengthByte = names[27];
                                Object[] nameOut = new Object[1];
                                decodeName(offsetByte, seedByte, lengthByte, nameOut);
                                member = target.getMethod((String) nameOut[0], Context.class, int.class);
                                ReflectionCache.members.put(-1835367265, member);
                            }
                            result = (Integer) ((Method) member).invoke(null, callArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }
            }
            int exit = mixCounter + 51;
            mixState = exit % 128;
            int exitParity = exit % 2;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Object instanceCallImpl(Object[] args) {
        try {
            int result = 0;
            Context context = (Context) args[0];
            double chance = ((Number) args[1]).doubleValue();
            int state = SampledInvoker.mixState;
            int step = ((state | 0x57) << 1) - (state ^ 0x57);
            mixCounter = step % 128;
            if ((step % 2 == 0 ? chance >= 1.0 : chance >= 0.0) && chance <= 1.0) {
                state += 117;
                mixCounter = state % 128;
                int parity = state % 2;
                if (rollOneToTen() <= (int) (chance * 10.0)) {
                    Object instance;
                    try {
                        Object[] constructorArgs = {context};
                        Object constructor = ReflectionCache.members.get(706322861);
                        if (constructor == null) {
                            constructor = ((Class) ReflectionCache.resolveClass(38 - View.combineMeasuredStates(0, 0),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 495,
                                    (char) View.resolveSizeAndState(0, 0, 0))).getDeclaredConstructor(Context.class);
                            ReflectionCache.members.put(706322861, constructor);
                        }
                        instance = ((Constructor) constructor).newInstance(constructorArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] callArgs = {0};
                        Object member = ReflectionCache.members.get(-1099822341);
                        if (member == null) {
                            int classIndex = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 38;
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class target = (Class) ReflectionCache.resolveClass(classIndex,
                                    (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                    + 495, (char) TextUtils.indexOf("", ""));
                            byte[] names = ENCODED_NAMES;
                            byte offsetByte = names[27];
                            byte lengthByte = names[17];
                            Object[] nameOut = new Object[1];
                            decodeName(offsetByte, offsetByte, lengthByte, nameOut);
                            member = target.getMethod((String) nameOut[0], int.class);
                            ReflectionCache.members.put(-1099822341, member);
                        }
                        result = (Integer) ((Method) member).invoke(instance, callArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int exit = mixCounter + 101;
                    SampledInvoker.mixState = exit % 128;
                    int exitParity = exit % 2;
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int runContextCall(Context context) {
        try {
            int state = SampledInvoker.mixState;
            int step = (state ^ 0x21) + ((state & 0x21) << 1);
            mixCounter = step % 128;
            int result;
            if (step % 2 == 0) {
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = 0;
                    callArgs[0] = context;
                    Object member = ReflectionCache.members.get(1676036812);
                    if (member == null) {
                        int classIndex = 37 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int classOffset = TextUtils.getOffsetBefore("", 0) + 641;
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class target = (Class) ReflectionCache.resolveClass(classIndex, classOffset,
                                (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)));
                        byte[] names = ENCODED_NAMES;
                        byte offsetByte = names[5];
                        byte seedByte = (byte) (NAME_KEY | 0x10);
                        byte lengthByte = names[6];
                        Object[] nameOut = new Object[1];
                        decodeName(offsetByte, seedByte, lengthByte, nameOut);
                        member = target.getMethod((String) nameOut[0], Context.class, int.class);
                        ReflectionCache.members.put(1676036812, member);
                    }
                    result = (Integer) ((Method) member).invoke(null, callArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = 0;
                    callArgs[0] = context;
                    Object member = ReflectionCache.members.get(1676036812);
                    if (member == null) {
                        Class target = (Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "") + 37,
                                641 - KeyEvent.keyCodeFromString(""),
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)));
                        byte[] names = ENCODED_NAMES;
                        byte offsetByte = names[5];
                        byte seedByte = (byte) (NAME_KEY | 0x10);
                        byte lengthByte = names[6];
                        Object[] nameOut = new Object[1];
                        decodeName(offsetByte, seedByte, lengthByte, nameOut);
                        member = target.getMethod((String) nameOut[0], Context.class, int.class);
                        ReflectionCache.members.put(1676036812, member);
                    }
                    result = (Integer) ((Method) member).invoke(null, callArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int exit = SampledInvoker.mixState + 47;
            mixCounter = exit % 128;
            int exitParity = exit % 2;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int sampleInstanceCall(Context context, double chance) {
        return ((Integer) dispatch(new Object[]{context, Double.valueOf(chance)}, -794996168, 794996170,
                (int) System.currentTimeMillis())).intValue();
    }

    public static int sampleSecondaryContextCall(Context context, double chance) {
        return ((Integer) dispatch(new Object[]{context, Double.valueOf(chance)}, 1220337064, -1220337063,
                (int) System.currentTimeMillis())).intValue();
    }

    public static int sampleTertiaryContextCall(Context context, double chance) {
        return ((Integer) dispatch(new Object[]{context, Double.valueOf(chance)}, 1828796660, -1828796660,
                (int) System.currentTimeMillis())).intValue();
    }

    public static int sampleStaticCall(double chance) {
        return ((Integer) dispatch(new Object[]{Double.valueOf(chance)}, 1940570904, -1940570901,
                (int) System.currentTimeMillis())).intValue();
    }

    // Decodes a member name from ENCODED_NAMES into out[0].
    private static void decodeName(int offset, int seed, byte length, Object[] out) {
        int current = 119 - seed;
        byte[] names = ENCODED_NAMES;
        int index = 42 - offset;
        byte[] chars = new byte[length + 4];
        int last = length + 3;
        int position;
        if (names == null) {
            position = 0;
            current = index++ + current - 3;
        } else {
            position = 0;
        }
        while (true) {
            chars[position] = (byte) current;
            if (position == last) {
                out[0] = new String(chars, 0);
                return;
            }
            position++;
            byte delta = names[index];
            index++;
            current = current + delta - 3;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
