/*
 * Lists the value types an Attribute can declare. Each constant overrides toString with a
 * lower-camel form, so DATETIME prints "dateTime", while name() still returns "DATETIME".
 */
package com.fennevio.ia.scim.ftress;

public enum AttributeType {
    STRING {
        @Override
        public final String toString() {
            return "string";
        }
    },
    DATETIME {
        @Override
        public final String toString() {
            return "dateTime";
        }
    },
    INTEGER {
        @Override
        public final String toString() {
            return "integer";
        }
    },
    LONG {
        @Override
        public final String toString() {
            return "long";
        }
    },
    BOOLEAN {
        @Override
        public final String toString() {
            return "boolean";
        }
    }
}
