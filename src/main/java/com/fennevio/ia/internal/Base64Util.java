package com.fennevio.ia.internal;

import java.util.Arrays;

/**
 * Base 64 coding helpers.  Decoding accepts the standard (RFC 2045) and the URL safe
 * alphabet and skips characters outside both.  Encoding produces URL safe output
 * without pad characters.
 */
public final class Base64Util
{
    
    private static final char[] STANDARD_ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    
    private static final char[] URL_SAFE_ALPHABET =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();
    
    private static final  int[] STANDARD_DECODE = new int[256];

    private static final  int[] URL_SAFE_DECODE = new int[256];
    
    // initialize the decoding tables.
    static
    {
        // -1 marks characters outside the alphabet. '=' maps to 0, so a pad character contributes
        // zero bits.
        Arrays.fill( STANDARD_DECODE, -1 );

        int arrayLength = STANDARD_ALPHABET.length;
        for ( int i=0; i<arrayLength; i++ )
            STANDARD_DECODE[STANDARD_ALPHABET[i]] = i;
        
        // pad character
        STANDARD_DECODE['=']=0; 
        
        Arrays.fill(URL_SAFE_DECODE, -1);
        
        arrayLength=URL_SAFE_ALPHABET.length;
        
        for ( int i=0; i<arrayLength; i++ )
            URL_SAFE_DECODE[URL_SAFE_ALPHABET[i]] = i;
        
        // pad character
        URL_SAFE_DECODE['=']=0;
    }


 
    /**
     * Decode a BASE64 encoded string.
     * This is an extremely forgiving Base64 method.
     *
     * @param source a Base64 encoded String.  non-Base64 characters are ignored.
     *
     * @return the binary decoded form of the base64 String; when source is null or empty,
     *                           or its length does not fit, an empty byte[] array
     */
    public static byte[] decode( String source )
    {

        if (source == null ||  source.isEmpty() )
            {
                return new byte[0];
            }

        int pad=0;

        // number of pad characters needed to reach a multiple of four valid characters
        int inputLength = source.length();
        // '=' counts as a valid character here. For example, "QUI" has three valid characters, so
        // one pad is added and it becomes "QUI=".
        int extraCharNeeded = inputLength - countInvalid(source);

        if(extraCharNeeded%4 != 0) {
            pad =  4 - (extraCharNeeded % 4); 
        }
        
        final char[] copy = new char[inputLength+pad];
        // extend with pad character.
        source.getChars(0, inputLength, copy, 0);
        for(int i=0;i<pad; i++) {
            copy[i+inputLength] = '=';
        }
        
        // translate URL safe characters to the standard alphabet
        for (int i=0; i < copy.length; i++) {
            if(copy[i] == '_')
                copy[i]='/';
            else if (copy[i]=='-')
                copy[i] = '+';
            
        }

        source = new String( copy );

        // characters that can be mapped plus pad characters when present 
        int sourceLength = source.length() - countInvalid(source);


        if ( sourceLength % 4 != 0 )
            return new byte[0];


        int lastPadIndex = source.length();
        int padCount = 0;
        int decodedByteCount = 0;         

        //figure number of trailing padding character
        while( lastPadIndex>1 ) {
            lastPadIndex--;
            // The scan stops at the first character with a nonzero value, counting the '='
            // characters it passes.
            if ( standardCode( source.charAt(lastPadIndex) ) > 0 )
                break;
            else if (source.charAt(lastPadIndex)=='=')
                padCount ++;           
        }


       // every character carries six bits; trailing pad characters carry none
        decodedByteCount = ((sourceLength *6>>3))-padCount;  

        // dynamically allocate correct size
        byte[] decoded = new byte[ decodedByteCount ];

        int i = 0;
        int index =0;

        // translate each set of four to 3 bytes
        for ( byte currentByte: decoded )
            {
                if (index >= decodedByteCount)
                    break;

                int tri = 0;              

                for (int j=0; j < 4; j++) {                  
                    // Characters above U+00FF lie outside the 256 entry table and count as invalid.
                    int base64code  = standardCode( source.charAt(i++) );
                    // characters outside the alphabet are skipped
                    if ( base64code >= 0 )
                        tri |= ( base64code << (6*(3-j)) );
                    else
                        j--; 
                }
                 
                decoded[index++] = (byte)(tri >>16); //first 8bits
                
                // The last group may yield only one or two bytes, so the second and third writes
                // are guarded.
                if(index<decodedByteCount) {
                    decoded[index++] = (byte)(tri >>8); // second 8 bits
                    
                    if(index<decodedByteCount)
                        decoded[index++] = (byte)(tri); // last 8 bits
                }
                     
            }

        return decoded;
    }

   
    /**
     * Encodes a byte array into an unpadded URL safe base64 char array.
     *
     * @param input a byte[] to base64 encode.  Zero length or null okay.
     *
     * @return a char[] containing the input data encoded in base64.
     */
    private static char[] encodeChars( byte[] input, boolean shouldChunk )
    {
        int inputLength = (nullSafeBase64( input )).length;
        
        if ( inputLength == 0 )
            return new char[0];
        
        int blocks = inputLength / 3;
        int partial = inputLength % 3;

        // Each full group gives 4 characters, and a partial group gives partial + 1. For example,
        // 5 bytes give 4 + 3 = 7 characters.
        char[] output = new char[((inputLength == 0) ? 0 : ((blocks << 2) + (partial == 0 ? 0 : partial + 1)))];

        int triplet;

        int i=0;
        int j=0;

        // each group of three bytes becomes four characters
        for ( i=0, j=0; i < inputLength - partial; i += 3 )
            {
                triplet = Base64Util.toUnsigned(input[ i ]) << 16 | Base64Util.toUnsigned(input[ i + 1]) << 8 | Base64Util.toUnsigned(input[ i + 2]);

                output[ j++ ] = URL_SAFE_ALPHABET[ (triplet >>> 18) & 0x3f ];
                output[ j++ ] = URL_SAFE_ALPHABET[ (triplet >>> 12) & 0x3f ];
                output[ j++ ] = URL_SAFE_ALPHABET[ (triplet >>> 6) & 0x3f ];
                output[ j++ ] = URL_SAFE_ALPHABET[ triplet & 0x3f ];
            }

        if ( partial == 0 ) //nothing extra, all bytes are multiples of 3
            return output;

        // remaining one or two bytes, written without pad characters
        triplet = Base64Util.toUnsigned(input[ i ]) << 10;

        if ( partial == 2 )
            triplet |= ( (Base64Util.toUnsigned(input[ i + 1]) << 2));

        output[ j++ ] = URL_SAFE_ALPHABET[ triplet >> 12 ];
        output[ j++ ] = URL_SAFE_ALPHABET[ (triplet >>> 6) & 0x3f ];

        if ( partial == 2 )
            output[ j++ ] = URL_SAFE_ALPHABET[ triplet & 0x3f ];

        return output;
    }

    public static String encodeToString(byte[] input)
    {
        // A null or empty input gives an empty string.
        return new String( encodeChars( input, true ) );
    }

    
    /**
     * Return number of invalid characters from Base64 encoded string based 
     * standard and url safe character sets 
     *      
     * @param input a String to count invalid characters  
     * @return number of invalid characters 
     */
    private static int countInvalid(String input) {
        int count=0;
        int sourceLength=input.length();

        for (int i=0; i<sourceLength;i++) {
            char currentChar= input.charAt(i);
            if(currentChar >= STANDARD_DECODE.length || (STANDARD_DECODE[currentChar]==-1 && URL_SAFE_DECODE[currentChar]==-1)) {
                count++;
            }
        }
        return count;
    }

    private static int standardCode(char c) {
        return c < STANDARD_DECODE.length ? STANDARD_DECODE[c] : -1;
    }

    private static int toUnsigned(final byte value) {
        // This masks off sign extension, so (byte)0x80 becomes 128 rather than -128.
        return value & 0xff;
    }

    /**
     * given source array will return it as it is if source is
     * not null or
     * return empty byte[] if parameter source is null
     *
     * @param source byte[] to encoded or decoded
     * @return byte[]
     */
    private static byte [] nullSafeBase64(byte[] source){
        return (source==null) ? new byte[0] : source;
    }
    
    Base64Util() {
        super();
    }
}
