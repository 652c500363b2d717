package com.fennevio.ia.internal;

import java.io.IOException;
import java.util.Iterator;

/**
 * Provides static methods for JSON serialization and parsing.
 * 
 */
public final class JsonUtil {
	
	
	/**
	 * Default output style.
	 */
	public static JsonOutputStyle options = JsonOutputStyle.DEFAULT;


	private static JsonWriterRegistry registry = new JsonWriterRegistry();
	
	
	public static final JsonText TEXT = new JsonText();


	/**
	 * Parses the specified JSON string. Any exception is suppressed and
	 * {@code null} is returned.
	 *
	 * @param json The JSON string.
	 *
	 * @return The parsed value or {@code null} on exception.
	 */
	public static Object parse(final String json) {

		// Any parser exception, such as on malformed input, gives null.
		try {
			JsonParserFactory parser = new JsonParserFactory(JsonParserFactory.DEFAULT_MODE);
			// the string parser is created on first use
			if (parser.stringParser == null) {
				parser.stringParser = new StringJsonParser(parser.mode);
			}
			return parser.stringParser.parse(json);
		} catch (Exception e) {
			return null;
		}
	}
	
	
	public static void write(Object map, Appendable out, JsonOutputStyle options) throws IOException {
	     if (map == null) {
	    	 // A null value is written as the literal null, unlike write(String, ...), which
	    	 // writes nothing.
	    	 out.append("null");
	         return;
	     }

	     Class<?> clazz = map.getClass();
	     // Lookup order: writer cached for the exact class, array writer, first registered
	     // interface writer whose type accepts the class, then the bean writer.
	     JsonValueWriter mapper = registry.writersByClass.get(clazz);

	     if (mapper == null) {
	         if (clazz.isArray()) {
	             mapper = JsonWriterRegistry.ARRAY_WRITER;
	         } else {
	             // first registered writer whose type accepts the class
	             Iterator<JsonWriterRegistry.InterfaceWriter> iterator = registry.interfaceWriters.iterator();
	             while (iterator.hasNext()) {
	                 JsonWriterRegistry.InterfaceWriter entry = iterator.next();
	                 if (entry.type.isAssignableFrom(clazz)) {
	                     mapper = entry.writer;
	                     break;
	                 }
	             }
	             if (mapper == null)
	            	 mapper = JsonWriterRegistry.BEAN_WRITER;
	         }

	         // Cached under the concrete class, so the search runs once per class and the first
	         // match stays in use.
	         registry.register(mapper, clazz);
	     }

	     mapper.writeJson(map, out, options);
	 }
	
	
	/**
	 * Returns the string escaped with the default style, or {@code null}
	 * for {@code null}.
	 */
	public static String quote(final String string) {

	     JsonOutputStyle style = options;
	     if (string == null) {
	         return null;
	     }
	     StringBuilder builder = new StringBuilder();
	     style.escaper.escape(string, builder);
	     return builder.toString();
	 }
	
	/**
	 * Writes the string escaped with the given style; does nothing for
	 * {@code null}.
	 */
	public static void write(final String string, final Appendable out, JsonOutputStyle options) {

	     if (string == null) {
	         return;
	     }
	     // Null writes nothing; only the escaped text is appended here.
	     options.escaper.escape(string, out);
	 }
}
