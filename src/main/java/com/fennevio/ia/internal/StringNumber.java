/*
 * Holds a number as its decimal text and parses that text on every conversion, so toString, equals
 * and hashCode work on the exact original string.
 */
package com.fennevio.ia.internal;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.math.BigDecimal;

public final class StringNumber extends Number {
   private final String value;

   public StringNumber(String value) {
      this.value = value;
   }

   @Override
   public int intValue() {
      // Tries int first, then long narrowed to its low 32 bits ("4294967297" gives 1), then
      // BigDecimal for decimals or exponents ("1.9" gives 1); text that is not a number throws
      // NumberFormatException.
      try {
         return Integer.parseInt(this.value);
      } catch (NumberFormatException e) {
         try {
            long longValue = Long.parseLong(this.value);
            return (int)longValue;
         } catch (NumberFormatException e1) {
            return (new BigDecimal(this.value)).intValue();
         }
      }
   }

   @Override
   public long longValue() {
      try {
         return Long.parseLong(this.value);
      } catch (NumberFormatException e) {
         return (new BigDecimal(this.value)).longValue();
      }
   }

   @Override
   public float floatValue() {
      return Float.parseFloat(this.value);
   }

   @Override
   public double doubleValue() {
      return Double.parseDouble(this.value);
   }

   @Override
   public String toString() {
      return this.value;
   }

   /**
    * The object is serialized as a BigDecimal, so deserializing gives back a BigDecimal rather
    * than a StringNumber.
    */
   private Object writeReplace() {
      return new BigDecimal(this.value);
   }

   /**
    * Stream data that claims to be a StringNumber is rejected outright.
    */
   private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
      throw new InvalidObjectException("Deserialization is unsupported");
   }

   @Override
   public int hashCode() {
      return this.value.hashCode();
   }

   /**
    * Compares the text, so "1.0" and "1" are unequal even though they have the same numeric value.
    */
   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof StringNumber)) {
         return false;
      } else {
         StringNumber anotherNumber = (StringNumber)object;
         String v = this.value;
         String anotherVal = anotherNumber.value;
         return v == anotherVal || v.equals(anotherVal);
      }
   }
}
