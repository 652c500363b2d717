/*
 * Models a chain of class frames, where each frame points to its parent, so recursive type
 * handling can find an enclosing frame for a class and notify listeners once the type is resolved.
 * The nested EnumValues turns an enum type's constants into encoded output names, indexed by
 * ordinal. Names come from the introspector first, then from a fallback, and are optionally
 * lowercased. The nested StringIds holds integer resource ids and caches the root name computed
 * for each class. A static helper fetches a MessageDigest, allowing a second attempt.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public final class ClassStack {
	/**
	 * Stays null until listeners are added; dispatch and toString treat null as an empty list.
	 */
	public ArrayList<SelfReference> listeners;

	private ClassStack parent;
	private Class<?> type;

	public ClassStack() { }

	public ClassStack(Class<?> cls) { this(null, cls); }

	/**
	 * Links this frame in front of the parent, so find and toString walk from the innermost frame
	 * outward.
	 */
	public ClassStack(ClassStack parent, Class<?> cls)
	{ this.parent = parent; this.type = cls; }

	// Tries twice to get the digest; returns null if the algorithm is unavailable
	public static MessageDigest getMessageDigest(String algorithm) {
		MessageDigest result =null;
		int retry =0;
		while (retry < 2) {
			try {
				result = MessageDigest.getInstance(algorithm);
				// A successful lookup ends the loop at once, so a second attempt happens only
				// after NoSuchAlgorithmException.
				if (result != null) {
					break;
				}
			} catch (NoSuchAlgorithmException e){
				result= null;
            }
			retry +=1;
		}
		return result;
	}

	public final void dispatch(ResolvedClassType resolved) {
		if(listeners != null)
			for(SelfReference ref : listeners)
				ref.resolve(resolved);
	}

	/**
	 * Classes are compared by identity and the search starts at this frame, so the nearest match
	 * wins. For example, with frames C, then B, then A, find(A) returns the outermost frame and
	 * find(D) returns null.
	 */
	public final ClassStack find(Class<?> cls) {
		if (type == cls)
			return this;

		for (ClassStack node = parent; node != null; node = node.parent)
			if (node.type == cls)
				return node;

		return null;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[ClassStack (self-refs: ")
		  .append((listeners == null) ? "0" : String.valueOf(listeners.size()))
		  .append(')');

		// Prints the innermost frame first, e.g. "[ClassStack (self-refs: 0) C B A]"; every frame
		// reached here needs a non-null type.
		for (ClassStack node = this; node != null; node = node.parent)
			sb.append(' ').append(node.type.getName());

		return sb.append(']').toString();
	}

	/**
	 * A {@link Serializable} holder of an enum type and the serialized names of its constants.
	 */
	public static final class EnumValues implements Serializable {
		public Class<Enum<?>> enumType;
		public EncodedName[] values;

		public EnumValues(Class<Enum<?>> cls, EncodedName[] vs)
		{ enumType = cls; values = vs; }

		public EnumValues() { }

		public static Enum<?>[] enumConstants(Class<?> enumClass) {
			// getEnumConstants returns null for a type that is not an enum, which is reported as
			// IllegalArgumentException instead of being returned.
			Enum<?>[] constants = (Enum<?>[]) TypeUtils.findEnumType(enumClass).getEnumConstants();
			if (constants == null) {
				throw new IllegalArgumentException("No enum constants for class "+enumClass.getName());
			}
			return constants;
		}

		public static EnumValues of(MapperSettings<?> serializer, AnnotatedEnumClass src)
		{
			NameIntrospector intr = serializer.getIntrospector();
			boolean lowercase = serializer.isEnabled(OutputFeature.WRITE_ENUMS_TO_LOWERCASE);
			Class<Enum<?>> enumType = (Class<Enum<?>>) src.getRawType();

			// First: let the introspector provide names for the constants
			final Enum<?>[] enums = enumConstants(enumType);
			// The returned array is used, not the one passed in, so the introspector may either
			// fill the given array or return another one of the same length.
			String[] names = intr.findEnumValues(src, enums, new String[enums.length]);
			EncodedName[] serializedValues = new EncodedName[enums.length];

			// Second: constants without a name use their declared name
			int i = 0;

			for (int len = enums.length; i < len; ++i) {
				Enum<?> e = enums[i];
				String n = names[i];
				if (n == null) {
					n = e.name();
				}
				// Lowercasing runs after the fallback, so both introspected and declared names are
				// affected; an unnamed BLUE_SKY becomes "blue_sky", using the default locale.
				if (lowercase) n = n.toLowerCase();
				// getEnumConstants lists constants in ordinal order, so the ordinal equals i and
				// this slot matches the one ofNamingSource fills.
				serializedValues[e.ordinal()] = MapperSettings.compileName(n);
			}

			return new EnumValues(enumType, serializedValues);
		}

		public static EnumValues ofNamingSource(MapperSettings<?> serializer, AnnotatedEnumClass src,
				NamingSource native_desc)
		{
			NameIntrospector intr = serializer.getIntrospector();
			boolean lowercase = serializer.isEnabled(OutputFeature.WRITE_ENUMS_TO_LOWERCASE);
			Class<Enum<?>> enumType = (Class<Enum<?>>) src.getRawType();

			// First: if there is an introspector, let it provide names for the constants
			final Enum<?>[] enums = enumConstants(enumType);
			String[] names = new String[enums.length];

			// The introspector is optional here, and its return value is ignored, so only names it
			// writes into this array take effect.
			if (intr != null)
				intr.findEnumValues(src, enums, names);

			EncodedName[] serializedValues = new EncodedName[enums.length];

			// Second: constants without a name use the naming source
			int i = 0;

			for (int len = enums.length; i < len; ++i) {
				String n = names[i];
				if (n == null) {
					// The naming source converts the constant's own name.
					n = native_desc.defaultName(enums[i].name());
				}
				if (lowercase) n = n.toLowerCase();
				serializedValues[i] = MapperSettings.compileName(n);
			}

			return new EnumValues(enumType, serializedValues);
		}
	}

	// String resource ids, and a per-class cache of root names
	public static final class StringIds implements Serializable {
		public static int installButton = com.fennevio.ia.trustops.R.string.common_google_play_services_install_button;
		public static int updateTitle = com.fennevio.ia.trustops.R.string.common_google_play_services_update_title;
		public static int installText = com.fennevio.ia.trustops.R.string.common_google_play_services_install_text;
		public static int enableText = com.fennevio.ia.trustops.R.string.common_google_play_services_enable_text;
		public static int notificationTicker = com.fennevio.ia.trustops.R.string.common_google_play_services_notification_ticker;
		public static int wearUpdateText = com.fennevio.ia.trustops.R.string.common_google_play_services_wear_update_text;
		public static int updatingText = com.fennevio.ia.trustops.R.string.common_google_play_services_updating_text;
		public static int updateText = com.fennevio.ia.trustops.R.string.common_google_play_services_update_text;
		public static int enableTitle = com.fennevio.ia.trustops.R.string.common_google_play_services_enable_title;
		public static int unsupportedText = com.fennevio.ia.trustops.R.string.common_google_play_services_unsupported_text;
		public static int updateButton = com.fennevio.ia.trustops.R.string.common_google_play_services_update_button;
		public static int installTitle = com.fennevio.ia.trustops.R.string.common_google_play_services_install_title;
		public static int enableButton = com.fennevio.ia.trustops.R.string.common_google_play_services_enable_button;
		/**
		 * The cache holds at most 200 entries; a transient field's initializer does not run on
		 * deserialization, so readResolve swaps in a fresh instance with its own cache.
		 */
		private transient LookupCache<ClassCacheKey,RootName> cache = new LookupCache<>(20, 200);

		public StringIds() { }

		protected final Object readResolve()
		{
			return new StringIds();
		}

		/**
		 * Cached per class, so later lookups skip introspection. For example, a class Order
		 * without a usable root name resolves to "Order".
		 */
		public final RootName lookup(Class<?> key, MapperSettings<?>cfg)
		{
			ClassCacheKey cls = new ClassCacheKey(key);
			RootName db = cache.map.get(cls);
			if (db != null) {
				return db;
			}
			// ask the introspector; without a non-empty name fall back to the simple class name
			AnnotatedClassInfo coord = cfg.introspectClass(key);
			NameIntrospector intr = cfg.getIntrospector();
			db = intr.findRootName(coord.annotations());
			if ((db == null) || db.name.isEmpty())
				db = RootName.construct(key.getSimpleName());
			// Fallback names are cached as well, so a class with an empty or absent root name is
			// introspected only once.
			cache.map.put(cls, db);
			return db;
		}
	}
}
