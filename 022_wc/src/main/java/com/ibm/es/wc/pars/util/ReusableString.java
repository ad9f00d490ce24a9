package com.ibm.es.wc.pars.util;

/**
 * Implements a variable-sized array of characters. 
 * Notice that the units of length are character units so 
 * the array is sometimes refered to as a string in the doc.
 * The class is kind of re-implementation of the StringBuffer.
 * 
 */

public class ReusableString {

/** The array of characters where the string is stored. */
    protected char[] value; 

/** The number of characters in the array. */
    private int count;

/** The hash code. */
    private int hash;

    /**
     * Lookup tables indexed by char value. encodingLength holds the UTF-8 byte count (1 to 3), and
     * encodingTriplet holds up to three bytes starting at offset 3*c.
     */
    private static int[] encodingLength = new int[65536];
    private static  byte[] encodingTriplet = new byte[3 * 65536];

/** The default capacity of the array. */
    protected final static int DEFAULT_CAPACITY = 64;

/** Creates a new array with a given capacity. */
    public ReusableString(int capacity) {
        value = new char[capacity];
    }

/**
 * Creates an array with the default 
 * capacity (DEFAULT_CAPACITY) 
 */
    public ReusableString(){
        this(DEFAULT_CAPACITY);
    }

/** Initializes the array with the contents of a String */   
    public ReusableString(String s){
        // Capacity equals the length here, so the first append reallocates.
        value = s.toCharArray();
        count = s.length();
    }

/** Rebuilds the ReusableString from the data of another ReusableString */
    public ReusableString(ReusableString s)
    {
        // The copy keeps the source's capacity but copies only its count chars, and it reuses the
        // cached hash.
        value = new char[s.value.length];
        System.arraycopy(s.value,0,value,0,s.count);
        count = s.count;
        hash = s.hash;
    }

/** Sets the string data */
    public final void set(String s) {
        int len = s.length();
        if (len > value.length) {
          // Allocate exactly the needed size instead of growing by a factor
            value = new char[len];
        } else {
          // Release memory if the new content is much smaller than the buffer
            shrink(len);
        }
	s.getChars(0,len,value,0);
        count = len;
        hash = 0;
    }

/** Appends data to the string */
    public final void append(String s) {
        int len = s.length();
        if(count + len > value.length) {
            // Grows to twice the needed size. For example, count 10 plus 5 new chars gives a
            // buffer of 30.
            char[] newvalue = new char[2*(count+len)];
            System.arraycopy(value,0,newvalue,0,count);
            value = newvalue;
        }
        s.getChars(0,len,value,count);
        count+=len;
        hash = 0;
    }

/** Appends a character to the string */    
    public final void append(char c) {
        if(count + 1 > value.length) {
            // A single char grows the buffer by only DEFAULT_CAPACITY (64) chars.
            char[] newvalue = new char[count+DEFAULT_CAPACITY];
            System.arraycopy(value,0,newvalue,0,count);
            value = newvalue;
        }
        value[count] = c;
        count++;
        hash = 0;
    }

/** Sets the string data */
    public final void set(char [] src, int start, int len) {
        if (len > value.length) {
          // Allocate exactly the needed size instead of growing by a factor
            value = new char[len];
        } else {
          // Release memory if the new content is much smaller than the buffer
            shrink(len);
        }
        // shrink may have replaced the buffer with a new one, so the old content is not kept. The
        // copy must come after it.
        System.arraycopy(src,start,value,0,len);
        count = len;
        hash = 0;
    }

    /** Appends data to the string */
    public final void append(char [] src, int start, int len) {
        if(count + len > value.length) {
            char[] newvalue = new char[2*(count+len)];
            System.arraycopy(value,0,newvalue,0,count);
            value = newvalue;
        }
        System.arraycopy(src,start,value,count,len);
        count+=len;
        hash = 0;
    }

                                                
/** Compares this string to the specified object */
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (obj instanceof ReusableString) {
            ReusableString cmp = (ReusableString) obj;
            if (count == cmp.count) {
                int n = count;
                char[] v1 = value;
                char[] v2 = cmp.value;
                // Compares from the last char backwards and only up to count; buffer capacity does
                // not matter.
                while (n-- > 0) {
                    if (v1[n] != v2[n]) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

/** Returns a hashcode for this array. */
    public final int hashCode() {
        // A hash of 0 means not yet computed, so content that really hashes to 0 is recomputed on
        // every call. This is the same formula as String.hashCode.
        int h = hash;
        if (h == 0) {
            char val[] = value;
            int len = count;
            for (int i = 0; i < len; i++) {
                h = 31*h + val[i];
            }
            hash = h;
        }
        return h;
    }

/** Resets the array.*/
    public void clear() {
    	count = 0;
        hash = 0;
    }

/** Returns the length (count) of the array. */
    public final int length() {
        return count;
    }

   /** Copies the content of this string to the provided ReusableString buffer */
    public final void copyTo(ReusableString s) {
        s.set(value,0,count);
    }
      
/** Returns true if and only if all the content is alphabetic */
    public final boolean isAlpha() {
        for(int i = 0; i < count; i++) {
            if(!Character.isLetter(value[i])) return false;
        }
        return true;
    }

/* Returns a reference to the internal array */
    public final char[] getValue() {
        // This is the live buffer. It can be longer than length(), and a later append may replace
        // it.
        return value;
    }

/** Get a string of srcLength characters starting at position srcBegin */
    public final String copyValueOf(int srcBegin, int srcLength) {
	return new String(value,srcBegin,srcLength);
    }

/** Sets the length of the array */
    public final void setLength(int newLength) {
       // Only count changes. Chars beyond the old length keep whatever the buffer already held.
       count = newLength;
       hash = 0;
    }

/** Returns the character at a given position */
    public final char charAt(int index) {
        return value[index];
    }

/** Returns the content of the array in the form of a String */
    public String toString() {
        return new String(value,0,count);
    }

/** Returns the content of the array starting from a given position */
    public String toString(int srcStart) {
        // srcStart equal to count gives an empty String; any larger value gives null.
        if( srcStart <= count)
            return new String(value,srcStart,count-srcStart);
        return null;
    }

    public boolean startsWith(ReusableString s) {
        if (s == null || s.count > count) return false;
        for (int i=0;i<s.count;i++) {
            if (s.value[i] != value[i])
                return false;
        }
        return true;
    }

    public final void toUpper() {
        char[] value = this.value;
        int len = this.count;
        for (int i = 0; i < len; i++) {
            // Each char maps to exactly one char, so no case mapping changes the length.
            value[i] = Character.toUpperCase(value[i]);
        }
        hash = 0;
    }

    public final void toLower() {
        char[] value = this.value;
        int len = this.count;
        for (int i = 0; i < len; i++) {
            value[i] = Character.toLowerCase(value[i]);
        }
        hash = 0;
    }

    /** this method encode chars into its UTF-8 bytes.
     * It copies encoded UTF-8 bytes in <I>dest</I> from position
     * 0 and returns the number of bytes added.
     */
    public final int writeUTF(byte[] dest) {
        int place = 0;
	int encodingOffset;
	char c;
	
	for (int i = 0 ; i < count ; i++) {
	  c = value[i];
	  // Example: 'é' (0xE9) reads offset 699 and gives C3 A9, with length 2.
	  encodingOffset = c * 3;
	  // All three bytes are always written even for shorter encodings. place advances only by the
	  // real length, so the next char overwrites the extra bytes. dest needs 3*count bytes to be
	  // safe.
	  dest[place] = encodingTriplet[encodingOffset++];
	  dest[place + 1] = encodingTriplet[encodingOffset++];
	  dest[place + 2] = encodingTriplet[encodingOffset];
	    place += encodingLength[c];
        }
        return place;
    }


    /** this method expects that all chars are really ASCII:
     * 0 &lt = char &lt= 127.
     * It copies encoded UTF-8 bytes in <I>dest</I> from position
     * 0 and returns the number of bytes added;
     */
    public final int writeAsciiUTF(byte[] dest) {
        for (int i = 0 ; i < count ; i++) {
            // Each char is cast to its low 8 bits, so this matches UTF-8 only for chars 0 to 127.
            dest[i] = (byte) value[i];
        }
        return count;
    }

    /** check if all values of this ReusableString are ASCII:
     * 0 &lt = char &lt= 127.
     */
    public boolean isAllAscii() {
        for (int i = 0 ; i < count ; i++) {
            if (value[i] >= 128) return false;
        }
        return true;
    }


/** Sets a capacity for the array */
    private void shrink(int newCount) {
	// Just create new  char array when is a shrink > 4 hight
        if (newCount < (value.length/4))
          value = new char[2 * newCount];
        hash = 0;
    }

/** Sets a capacity for the array. 
 * Is used when the caller of the class knows the max size is possible that the
 * string have. It's better to use this method than default constructor
 */
    public final void ensureCapacity(int minimumCapacity) {
	// Allocates exactly minimumCapacity and keeps the current content.
	if (value.length < minimumCapacity) {
	    char[] newBuffer = new char[minimumCapacity];
            if (this.count > 0) {
        	System.arraycopy(value, 0, newBuffer, 0, count);
	    }
            value = newBuffer;
        }
       	hash = 0;
    }

    public ReusableString trim() {
        // Returns a new object and leaves this one unchanged.
        return new ReusableString(this.toString().trim());
    }

    public boolean endsWith(char c) {
        if (count == 0 )
            return false;
        else
            return (value[count - 1] == c);
    }

    static {

       /* Create char to UTF-8 conversion table.
	*
	* UCS-4 range (hex.)           UTF-8 octet sequence (binary)
	* 0000 0000-0000 007F   0xxxxxxx
	* 0000 0080-0000 07FF   110xxxxx 10xxxxxx
	* 0000 0800-0000 FFFF   1110xxxx 10xxxxxx 10xxxxxx
	*
	* Char 0 is encoded with two bytes, as in modified UTF-8.
        */

    	for (int i = 0 ; i < 0x10000 ; i++) {
	  // Char 0 falls into the two-byte branch and becomes C0 80.
	  if (i >=  0x0001 && i <= 0x007F) {
	    // 1. char is ASCII (7 bits) -> one byte in UTF-8 encoding
	    encodingLength[i] = 1;
	    encodingTriplet[3 * i] = (byte) i;
	    
	  } else if (i > 0x07FF) {
	    // 3. char needs three bytes ->
            // enc = 11100000 10000000 10000000
            //         3 bytes      2 bytes      1 byte    --- number of bytes
            //         4 bits      6 bits       6 bits     --- number of bits,
            //      ( i >> 12 ) (i >> 6 )           i      --- (i>>x)&0x3f
	    encodingLength[i] = 3;
 	    // Example: U+20AC gives E2 82 AC. Surrogate halves are encoded one by one, three bytes
 	    // each, never as a four-byte sequence.
 	    encodingTriplet[3 * i] = (byte) (0xE0 |  ((i >> 12) & 0x0F));
 	    encodingTriplet[3 * i + 1] = (byte) (0x80 |  ((i >> 6) & 0x3F));
 	    encodingTriplet[3 * i + 2] = (byte) (0x80 |  ((i >> 0) & 0x3F));
	    
	  } else {
	    // 2. char needs two bytes ->
            // enc = 11000000 10000000
            //         2 bytes      1 byte    --- number of bytes
            //        5 bits      6 bits       --- number of bits
            //         i >> 6        i         --- (i>>x)&0x3f
	    encodingLength[i] = 2;
 	    encodingTriplet[3 * i] = (byte) (0xC0 |  ((i >> 6) & 0x1F));
 	    encodingTriplet[3 * i + 1] = (byte) (0x80 |  ((i >> 0) & 0x3F));
	  }
    	}
    }

    public void removeLastChar() {
    	  // A single-char string is left unchanged; only lengths above 1 are reduced.
    	  if (count > 1 ) {
            count--;
            hash = 0;
          }
    }

}
