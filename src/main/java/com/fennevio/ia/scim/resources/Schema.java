package com.fennevio.ia.scim.resources;

/**
 * SCIM schema definitions; holds the attribute characteristics the query layer reads.
 */
public class Schema {

    public static class Attribute {

        /**
         * When an attribute is returned in a response: always, never, by default, or only when
         * requested by name.
         */
        public enum Returned {
            ALWAYS, NEVER, DEFAULT, REQUEST
        }
    }
}
