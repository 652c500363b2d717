/*
 * Holds the lookup tables a transition uses to find views (by view, by id, by item id and by
 * name). It also nests two helpers: a fixed 20-slot ring of timestamped float samples and a
 * reflective loader for the platform's emoji consistency set.
 */
package com.fennevio.ia.internal;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.transition.TransitionValues;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

public final class TransitionViewMaps {
	/**
	 * Maps each view to the TransitionValues captured for it.
	 */
	public final ArrayMap<View, TransitionValues> viewValues = new ArrayMap();
	public final SparseArray<View> idViews = new SparseArray();
	public final LongSparseArray<View> itemIdViews = new LongSparseArray();
	public final ArrayMap<String, View> nameViews = new ArrayMap();

	public static class EmojiConsistency {
		public static Set<int[]> consistencySet() {
			return LongFloatRing.loadEmojiConsistencySet();
		}
	}

	public static final class LongFloatRing {
		public long[] timestamps;
		public float[] values;
		private static final int CAPACITY = 20;

		public int head = 0;

		public LongFloatRing() {
			timestamps = new long[CAPACITY];
			values = new float[CAPACITY];
			// Long.MIN_VALUE marks slots that have not been written yet.
			Arrays.fill(timestamps, Long.MIN_VALUE);
		}

		public final void add(long time, float value) {
			// Because head starts at 0, the first sample lands in slot 1 and the 20th in slot 0.
			// The 21st overwrites the first in slot 1, and head always indexes the newest sample.
			final int newest = (head + 1) % CAPACITY;
			head = newest;
			timestamps[newest] = time;
			values[newest] = value;
		}

		public static Set<int[]> loadEmojiConsistencySet() {
			try {
				// The class is found by name through reflection, so where it does not exist the
				// exception is caught below and an empty set is returned.
				final Class<?> clazz = Class.forName("android.text.EmojiConsistency");
				final Method method = clazz.getMethod("getEmojiConsistencySet");
				final Object invoke = method.invoke(null);
				if (invoke == null) {
					return Collections.emptySet();
				} else {
					final Set<?> rawSet = (Set<?>) invoke;
					// Every element must be an int[]. A single element of another type makes the
					// whole result empty instead of filtering it.
					for (Object item : rawSet) {
						if (!(item instanceof int[])) {
							return Collections.emptySet();
						}
					}
					//noinspection unchecked
					return (Set<int[]>) rawSet;
				}
			} catch (Throwable t) {
				// Every failure path yields an empty set, so callers never receive null.
				return Collections.emptySet();
			}
		}
	}
}
