package com.fennevio.ia.internal;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app protection runtime's member cache, which can't be had here. The runtime
 * hands its device-integrity probes and its asset reader to the protected code through these
 * tables; the stand-in registers probes that report no risk (the host here is no rooted, debugged
 * or hooked device) and an asset reader that opens assets as they are. Its name tables are empty:
 * it resolves no hidden names.
 */
public final class ReflectionCache {
    public static final Map<Integer, Object> members = new ConcurrentHashMap<>();
    public static final Map<Integer, Object> methods = new ConcurrentHashMap<>();

    static {
        try {
            Object contextProbe = Probe.class.getMethod("check", Context.class, int.class);
            for (int key : new int[]{466367958, 1480582407, -1835367265, 1676036812}) {
                members.put(key, contextProbe);
            }
            members.put(-899990906, Probe.class.getMethod("check", int.class));
            members.put(-1787341305, Probe.class.getMethod("check", Context.class, int.class, int.class));
            members.put(706322861, Probe.class.getDeclaredConstructor(Context.class));
            members.put(-1099822341, Probe.class.getMethod("scan", int.class));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private ReflectionCache() {
    }

    public static Object resolveClass(int index, int length, char key) throws ClassNotFoundException {
        throw new ClassNotFoundException("no name table");
    }

    public static Object read(char key, int index, int length) {
        return Assets.class;
    }

    /** Device-integrity probes: 0 means nothing found. */
    public static final class Probe {
        public Probe(Context context) {
        }

        public static int check(int flags) {
            return 0;
        }

        public static int check(Context context, int flags) {
            return 0;
        }

        public static int check(Context context, int flags, int kind) {
            return 0;
        }

        public int scan(int flags) {
            return 0;
        }
    }

    /** Reads an asset; the stand-in's assets are stored as they are. */
    public static final class Assets {
        private Assets() {
        }

        public static InputStream LM_(AssetManager assets, String name) throws IOException {
            return assets.open(name);
        }
    }
}
