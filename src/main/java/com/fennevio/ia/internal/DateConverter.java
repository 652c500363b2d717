package com.fennevio.ia.internal;

import java.util.Date;

/**
 * Base class for converters; holds the date converter.
 *
 */
public abstract class DateConverter<T> extends ValueConverter<T> {


	/**
	 * A public mutable static; any value passed in is converted by DateValues.toDate.
	 */
	public static ValueConverter<Date> DATE = new BaseConverter(null) {

		@Override
		public final Object convert(Object value) {
			
			return DateValues.toDate(value);
		}
	};


	/**
	 * Creates a new {@code DateConverter} instance.
	 */
	protected DateConverter() {
		
		super(null);
	}
}
