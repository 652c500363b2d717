/*
 * A CharSequence kept in its own char array, so callers can overwrite the contents when they are
 * done, which a String does not allow. Equality and hashing go by contents, while ordering
 * compares length first.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import java.util.Arrays;

public final class SecureString implements Serializable, Comparable, CharSequence {

	public char[] chars = new char[0];

	public SecureString(char[] input)
	{
		if(input == null){
		    chars = new char[0];
		    return;
		}
		// Copies the input, so zeroing chars later leaves the caller's array untouched.
		chars = Arrays.copyOf(input,input.length);
	}

	public SecureString() {
         chars = new char[0];
	}

	/**
	 * Constructs a secure string from the specified string
	 *
	 * Note, though, that the specifed string is not destroyed.
	 *
	 * @param str
	 */
	public SecureString(CharSequence str)
	{
		 if(str == null){
		    chars = new char[0];
		    return;
		 }
		 chars = new char[str.length()];
		 for(int i = 0; str != null && i < str.length(); i++){
			  chars[i] = str.charAt(i);
		 }
	}

	public int length()
	{

	   return this.chars.length;

	}

	public char charAt(int index)
	{
	    return this.chars[index];
	}

	public CharSequence subSequence(int start, int end) {

        char[] subSequence = Arrays.copyOfRange(this.chars, start, end);
        SecureString newSecureString = new SecureString(subSequence);
        // The constructor keeps its own copy, so the temporary slice can be wiped at once.
        Arrays.fill(subSequence, '\0');

	    return newSecureString;
	}

	// never exposes the contents
	public String toString() {
		return "SecureString";
	}
	
	public int compareTo(Object o) {
        
		SecureString other = (SecureString)o;
		if(other==null){
			// A null argument returns this string's length, so a nonempty string sorts after null.
			return this.chars.length;
		}
			if(this.chars.length != other.length()){
				// A shorter string sorts first whatever its characters, so a one-character string
				// sorts before any two-character one; strings of equal length compare character by
				// character.
				return(this.chars.length - other.length());
			} else if (Arrays.equals(this.chars, other.chars)) {
				return 0;
			}else {
				int i=0;
				while((i < this.chars.length)) {
					if((this.chars[i] > other.chars[i])) {
						return 1;
					}else if((this.chars[i] < other.chars[i])) {
						return -1;
					}
					i++;
				}
			}
			return -1;
	}
	
	public int hashCode() {
		return Arrays.hashCode(this.chars);
	}
	
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}else if (obj instanceof SecureString) {
			return Arrays.equals(this.chars, ((SecureString) obj).chars);
		} else return false;
	}

}
