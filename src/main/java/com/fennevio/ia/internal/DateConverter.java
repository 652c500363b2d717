package com.fennevio.ia.internal;

import net.minidev.asm.ConvertDate;
import net.minidev.json.writer.ArraysMapper;
import net.minidev.json.writer.JsonReaderI;

import java.util.Date;

/**
 * Base class for converters; holds the date converter.
 *
 */
public abstract class DateConverter<T> extends JsonReaderI<T> {


	/**
	 * A public mutable static; any value passed in is converted by ConvertDate.convertToDate.
	 */
	public static JsonReaderI<Date> DATE = new ArraysMapper(null) {

		@Override
		public final Object convert(Object value) {
			
			return ConvertDate.convertToDate(value);
		}
	};


	/**
	 * Creates a new {@code DateConverter} instance.
	 */
	protected DateConverter() {
		
		super(null);
	}
}
