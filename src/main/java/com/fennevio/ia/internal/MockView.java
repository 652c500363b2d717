package com.fennevio.ia.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

public final class MockView {

	public static final <T> boolean contains(Iterable<? extends T> iterable, T t) {
		Intrinsics.checkNotNullParameter(iterable, "");
		// Collections use their own contains; any other iterable is scanned in order.
		return iterable instanceof Collection ? ((Collection<?>) iterable).contains(t) : indexOf(iterable, t) >= 0;
	}

	public static final <T> T first(List<? extends T> list) {
		Intrinsics.checkNotNullParameter(list, "");
		if (list.isEmpty()) {
			throw new NoSuchElementException("List is empty.");
		} else {
			return list.get(0);
		}
	}

	public static final <T> T getOrNull(List<? extends T> list, int i) {
		Intrinsics.checkNotNullParameter(list, "");
		// Out-of-range or negative indexes give null instead of throwing, so a stored null element
		// looks the same as a missing one.
		return i >= 0 && i < list.size() ? list.get(i) : null;
	}

	private static <T> int indexOf(Iterable<? extends T> iterable, T t) {
		Intrinsics.checkNotNullParameter(iterable, "");
		if (iterable instanceof List) {
			return ((List) iterable).indexOf(t);
		} else {
			int index = 0;

			for (Object element : iterable) {
				// The counter turns negative after Integer.MAX_VALUE elements; this stops it
				// before it returns a wrapped index.
				if (index < 0) {
					throw new ArithmeticException("Index overflow has happened.");
				}

				if (Intrinsics.areEqual(t, element)) {
					return index;
				}

				index++;
			}

			return -1;
		}
	}

	public static final <T> T last(List<? extends T> list) {
		Intrinsics.checkNotNullParameter(list, "");
		if (list.isEmpty()) {
			throw new NoSuchElementException("List is empty.");
		} else {
			Intrinsics.checkNotNullParameter(list, "");
			return list.get(list.size() - 1);
		}
	}

	public static final <T> T lastOrNull(List<? extends T> list) {
		Intrinsics.checkNotNullParameter(list, "");
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	public static final <T> List<T> reversed(Iterable<? extends T> iterable) {
		Intrinsics.checkNotNullParameter(iterable, "");
		// Collections of zero or one element need no reversing and come back as a toList copy.
		// Otherwise a new list is reversed, and the input is left unchanged.
		if (iterable instanceof Collection && ((Collection) iterable).size() <= 1) {
			return toList(iterable);
		} else {
			List<?> list = toMutableList(iterable);
			Intrinsics.checkNotNullParameter(list, "");
			Collections.reverse(list);
			return (List) list;
		}
	}

	public static final <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> iterable) {
		Intrinsics.checkNotNullParameter(iterable, "");
		if (iterable instanceof Collection) {
			Collection<T> collection = (Collection) iterable;
			// Collections of zero or one element are returned through toList without sorting.
			if (collection.size() <= 1) {
				return toList(iterable);
			}
			Object[] array = collection.toArray(new Comparable[0]);
			Comparable[] comparables = (Comparable[]) array;
			Intrinsics.checkNotNullParameter(comparables, "");
			if (comparables.length > 1) {
				Arrays.sort(comparables);
			}
			Intrinsics.checkNotNullParameter(array, "");
			// The result is a fixed-size view over the sorted copy: elements can be set but not
			// added or removed. The non-collection branch returns a growable list instead.
			List<T> sortedList = (List) Arrays.asList(array);
			Intrinsics.checkNotNullExpressionValue(sortedList, "");
			return sortedList;
		} else {
			List<T> list = (List<T>) toMutableList(iterable);
			Intrinsics.checkNotNullParameter(list, "");
			if (list.size() > 1) {
				Collections.sort(list);
			}

			return list;
		}
	}

	public static final int[] toIntArray(Collection<Integer> collection) {
		Intrinsics.checkNotNullParameter(collection, "");
		int[] values = new int[collection.size()];
		int index = 0;

		// A null element fails when unboxed to int.
		for (int value : collection) {
			values[index] = value;
			index++;
		}

		return values;
	}

	public static final <T, C extends Collection<? super T>> C toCollection(Iterable<? extends T> iterable, C collection) {
		Intrinsics.checkNotNullParameter(iterable, "");
		Intrinsics.checkNotNullParameter(collection, "");

		for (T element : iterable) {
			collection.add(element);
		}

		return collection;
	}

	public static final <T> List<T> toList(Iterable<? extends T> iterable) {
		Intrinsics.checkNotNullParameter(iterable, "");
		if (iterable instanceof Collection) {
			Collection<T> collection = (Collection) iterable;
			switch (collection.size()) {
				case 0:
					// Empty and single-element inputs get shared or immutable lists; larger inputs
					// get a new ArrayList copy.
					return (List<T>) EmptyList.INSTANCE;
				case 1:
					List<T> single = Collections.singletonList(iterable instanceof List ? ((List<T>) iterable).get(0) : iterable.iterator().next());
					Intrinsics.checkNotNullExpressionValue(single, "");
					return single;
				default:
					Intrinsics.checkNotNullParameter(collection, "");
					return (List) (new ArrayList<T>(collection));
			}
		} else {
			return (List) CollectionsKt.optimizeReadOnlyList(toMutableList(iterable));
		}
	}

	private static <T> List<T> toMutableList(Iterable<? extends T> iterable) {
		Intrinsics.checkNotNullParameter(iterable, "");
		if (iterable instanceof Collection) {
			Collection<T> collection = (Collection) iterable;
			Intrinsics.checkNotNullParameter(collection, "");
			return (List) (new ArrayList<T>(collection));
		} else {
			return (List) toCollection(iterable, (Collection) (new ArrayList()));
		}
	}

	public static final <T> Set<T> toSet(Iterable<? extends T> iterable) {
		Intrinsics.checkNotNullParameter(iterable, "");
		if (iterable instanceof Collection) {
			Collection<T> collection = (Collection) iterable;
			// Sizes 0 and 1 get shared or immutable sets. Larger inputs go into a LinkedHashSet,
			// which keeps first-seen order and drops duplicates.
			switch (collection.size()) {
				case 0:
					return (Set<T>) EmptySet.INSTANCE;
				case 1:
					Set<T> single = Collections.singleton(iterable instanceof List ? ((List<T>) iterable).get(0) : iterable.iterator().next());
					Intrinsics.checkNotNullExpressionValue(single, "");
					return single;
				default:
					return (Set<T>) toCollection(iterable, (Collection) (new LinkedHashSet<T>(MapsKt.mapCapacity(collection.size()))));
			}
		} else {
			return SetsKt.optimizeReadOnlySet((Set) toCollection(iterable, (Collection) (new LinkedHashSet())));
		}
	}

	public static final <T> List<T> plus(Collection<? extends T> collection, T t) {
		Intrinsics.checkNotNullParameter(collection, "");
		// Sized for one extra element so adding t needs no resize. The input collection is never
		// modified.
		ArrayList<T> arrayList = new ArrayList<T>(collection.size() + 1);
		arrayList.addAll((Collection) collection);
		arrayList.add(t);
		return arrayList;
	}

	public static Appendable joinTo$default(Iterable iterable, Appendable appendable, CharSequence separator) {
		// Limit -1 means no truncation, and there is no prefix, postfix or transform.
		return joinTo(iterable, appendable, separator, (CharSequence) "", (CharSequence) "", -1, (CharSequence) "...", null);
	}

	private static <T, A extends Appendable> A joinTo(Iterable<? extends T> iterable, A appendable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform) {
		try {
			Intrinsics.checkNotNullParameter(iterable, "");
			Intrinsics.checkNotNullParameter(appendable, "");
			Intrinsics.checkNotNullParameter(separator, "");
			Intrinsics.checkNotNullParameter(prefix, "");
			Intrinsics.checkNotNullParameter(postfix, "");
			Intrinsics.checkNotNullParameter(truncated, "");
			appendable.append(prefix);
			int count = 0;

			for (T element : iterable) {
				// The separator is written before the limit check, so truncated text follows a
				// separator. Example: [a, b, c] with ", " and limit 2 gives "a, b, ...". With
				// limit 0 the result is just "...", and an empty iterable gives prefix plus
				// postfix.
				count++;
				if (count > 1) {
					appendable.append(separator);
				}

				if (limit < 0 || count <= limit) {
					StringsKt.appendElement(appendable, element, transform);
				} else {
					break;
				}
			}

			if (limit >= 0 && count > limit) {
				appendable.append(truncated);
			}

			appendable.append(postfix);
			return appendable;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask) {
		// Each set mask bit selects a default: 1 separator ", ", 2 prefix, 4 postfix, 8 limit -1,
		// 16 "...", 32 no transform. Example: mask 9 keeps the given prefix, postfix and truncated
		// text, with separator ", " and no limit.
		return joinToString(
			iterable,
			(mask & 1) != 0 ? (CharSequence)", " : separator,
			(mask & 2) != 0 ? (CharSequence)"" : prefix,
			(mask & 4) != 0 ? (CharSequence)"" : postfix,
			(mask & 8) != 0 ? -1 : limit,
			(mask & 16) != 0 ? (CharSequence)"..." : truncated,
			(mask & 32) != 0 ? null : transform
		);
	}

	private static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform) {
		Intrinsics.checkNotNullParameter(iterable, "");
		Intrinsics.checkNotNullParameter(separator, "");
		Intrinsics.checkNotNullParameter(prefix, "");
		Intrinsics.checkNotNullParameter(postfix, "");
		Intrinsics.checkNotNullParameter(truncated, "");
		String result = ((StringBuilder) joinTo(iterable, (Appendable) (new StringBuilder()), separator, prefix, postfix, limit, truncated, transform))
			.toString();
		Intrinsics.checkNotNullExpressionValue(result, "");
		return result;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
