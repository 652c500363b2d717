/*
 * Builds a Jackson ObjectMapper that leaves out null properties, reads and writes enums through
 * toString, and formats dates with a fixed numeric-offset pattern. It also registers custom
 * deserializers for dates and resource references. Date parsing accepts a trailing Z by rewriting
 * it to +0000 before parsing with a copy of the shared format. Resource references are read field
 * by field from the JSON tree, with the value field required and the rest optional.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fennevio.ia.scim.resources.ResourceReference;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JsonMapperFactory
{
    /**
     * Shared pattern with a numeric zone offset such as +0000. Parsing in this class works on a
     * clone, because a SimpleDateFormat keeps mutable state while parsing.
     */
    private static final DateFormat DATE_FORMAT;
    
    static {
        DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    }
    
    public static ObjectMapper createMapper() {
        final ObjectMapper requiresFeature = new ObjectMapper();
        // NON_NULL for both value and content, so null fields and null entries inside properties
        // are not written.
        final JsonInclude.Value construct = JsonInclude.Value.construct(JsonInclude.Include.NON_NULL, JsonInclude.Include.NON_NULL);
        final ObjectMapper requiresFeature2 = requiresFeature;
        requiresFeature2.setDefaultPropertyInclusion(construct);
        final DateFormat dateFormat = JsonMapperFactory.DATE_FORMAT;
        final ObjectMapper requiresFeature3 = requiresFeature2;
        // The same date format is set on both the deserialization and serialization configs, so
        // written dates can be read back.
        requiresFeature3.setConfig(requiresFeature3.getDeserializationConfig().with(dateFormat));
        final ObjectMapper requiresFeature4 = requiresFeature3;
        requiresFeature4.setConfig(requiresFeature4.getSerializationConfig().with(dateFormat));
        final ObjectMapper requiresFeature5 = requiresFeature4;
        // Enums are written with toString and read by matching toString, so enum text follows
        // toString rather than the constant name.
        requiresFeature5.setConfig(requiresFeature5.getSerializationConfig().with(SerializationFeature.WRITE_ENUMS_USING_TO_STRING));
        final ObjectMapper requiresFeature6 = requiresFeature5;
        requiresFeature6.setConfig(requiresFeature6.getDeserializationConfig().with(DeserializationFeature.READ_ENUMS_USING_TO_STRING));
        final SimpleModule module = new SimpleModule();
        // The byte argument only selects the package-visible constructor, which delegates to the
        // private no-argument one.
        module.addDeserializer(ResourceReference.class, new ResourceReferenceDeserializer((byte)0));
        module.addDeserializer(Date.class, new DateDeserializer((byte)0));
        requiresFeature6.registerModule(module);
        return requiresFeature6;
    }
    
    static final class DateDeserializer extends JsonDeserializer<Date>
    {
        /**
         * Reads the current JSON value as a tree and takes its text, so a non-string node is
         * parsed from its text form.
         */
        private static Date parseDate(final JsonParser parser) throws IOException {
            final String text = ((JsonNode)parser.getCodec().readTree(parser)).asText();
            // A trailing "Z" is replaced by an explicit UTC offset so the date format can parse it
            final Matcher matcher = Pattern.compile("(Z)$").matcher(text);
            String normalized;
            // Only a Z at the very end is matched. Text without it is parsed unchanged, and
            // normalized stays null to mark that no rewrite happened.
            if (matcher.find()) {
                normalized = matcher.replaceFirst("+0000");
            }
            else {
                normalized = null;
            }
            final String s = normalized;
            try {
                String input;
                if ((input = normalized) == null) {
                    input = text;
                }
                return ((DateFormat)JsonMapperFactory.DATE_FORMAT.clone()).parse(input);
            }
            catch (ParseException ex) {
                // The message holds the original text and a format note only when no trailing Z
                // was rewritten. Otherwise the message is the rewritten text itself, and both
                // cases throw IOException.
                String message;
                if (s == null) {
                    message = text + " is in incorrect format";
                }
                else {
                    message = s;
                }
                throw new IOException(message);
            }
        }
        
        @Override
        public final Date deserialize(final JsonParser parser, final DeserializationContext context) throws IOException {
            return parseDate(parser);
        }
        
        DateDeserializer(final byte b) {
            this();
        }
        
        private DateDeserializer() {
        }
    }
    
    static final class ResourceReferenceDeserializer extends JsonDeserializer<ResourceReference>
    {
        @Override
        public final ResourceReference deserialize(final JsonParser parser, final DeserializationContext context) throws IOException {
            final JsonNode node = (JsonNode)parser.getCodec().readTree(parser);
            final String value = node.get("value").asText();
            String type;
            if (node.get("type") != null) {
                type = node.get("type").asText();
            }
            else {
                type = null;
            }
            String display;
            if (node.get("display") != null) {
                display = node.get("display").asText();
            }
            else {
                display = null;
            }
            Boolean primary;
            if (node.get("primary") != null && !node.get("primary").isNull()) {
                // "primary" is read with asBoolean(); a JSON null is treated as missing.
                primary = node.get("primary").asBoolean();
            }
            else {
                primary = null;
            }
            String ref;
            // The SCIM reference URI is read from the literal key "$ref".
            if (node.get("$ref") != null) {
                ref = node.get("$ref").asText();
            }
            else {
                ref = null;
            }
            return new ResourceReference(value, type, display, primary, ref);
        }
        
        ResourceReferenceDeserializer(final byte b) {
            this();
        }
        
        private ResourceReferenceDeserializer() {
        }
    }
}
