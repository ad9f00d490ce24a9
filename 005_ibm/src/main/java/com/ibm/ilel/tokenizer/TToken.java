package com.ibm.ilel.tokenizer;

/**
 * TToken represents (modified) tokens for application layer.
 * 
 * In addition, sub token, immutable token API is provided to share char buffer.
 */
public abstract class TToken implements CharSequence, Cloneable {
    
    private static final String COPYRIGHT = "Copyright Example Corp.";
    /** text is used as an original (surface) token */
    public static final int TYPE_ORIGINAL = 0x1;
    
    /** text is used as a lemma (dictionary form) */
    public static final int TYPE_LEMMA = 0x2;
    
    /**
     * The flags are bits, so this is 0x3: original and lemma at once.
     */
    public static final int TYPE_ORIGINAL_AND_LEMMA = (TYPE_ORIGINAL|TYPE_LEMMA);

    /** text is used as a punctuation (period, comma etc.) */
    public static final int TYPE_PUNCTUATION = 0x4;

    // --------------------------------------------------------
    // These fields are internal use only. Final values can be set by constructor.
    // --------------------------------------------------------

    protected final int type;

    /**
     * Defaults to 0 until set.
     */
    protected int positionIncrement;

    /**
     * The payload array is stored and returned by reference by the setter and the getter.
     */
    protected byte[] payload;

    protected TToken(int t) {
        this.type = t;
    }
    
    // ----------------------------------------------------------------------------
    // TToken APIs
    // ----------------------------------------------------------------------------

    public final int type() {
        return type;
    }

    public int getPositionIncrement() {
        return positionIncrement;
    }

    public void setPositionIncrement(int incr) {
        this.positionIncrement = incr;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /** 
     * Create a sub token from the original. 
     * 
     * The token attributes such as position increment and payload are not copied to subtoken.
     * @see java.lang.CharSequence#subSequence(int, int)
     */
    public CharSequence subSequence(int start, int end) {
        // Shares this token's chars without copying. Offsets are relative to this token, so
        // subSequence(1,3) of "hello" is "el". The increment is 0 and the payload is null.
        return new SubToken(this, start, end);
    }

    /**
     * Copies through charAt, so it works for any backing storage.
     */
    public String toString() {
        int sz = length();
        StringBuffer sb = new StringBuffer(sz);
        for (int i=0; i<sz; i++) {
            sb.append(charAt(i));
        }
        return sb.toString();
    }


    // ----------------------------------------------------------------------------
    // TToken Builder
    // ----------------------------------------------------------------------------

    protected Object clone() throws CloneNotSupportedException {
        // Init token
        // TODO Optimize
        char[] tokenarr = new char[length()];
        // Copying the chars detaches the clone from the original's buffer or sequence.
        for (int i=0; i<length(); i++) {
            tokenarr[i] = charAt(i);
        }
        // The clone is always a char-array token, whatever the original's backing. The type is
        // kept.
        TToken t = newToken(tokenarr, 0, tokenarr.length, type);

        // Clone fields
        if (payload != null) {
            byte[] p = new byte[payload.length];
            // Deep copy, so changing the clone's payload bytes leaves the original untouched.
            System.arraycopy(payload, 0, p, 0, payload.length);
            t.payload = p;
        }
        t.positionIncrement = positionIncrement;
        return t;
    }

   
    // ----------------------------------------------------------------------------
    // Static builders
    // ----------------------------------------------------------------------------
    
    /**
     * Create a new TToken backed by a range of the char sequence.
     * @param sequence
     * @return TToken instance
     */
    public static final TToken newToken(CharSequence sequence, int start, int end, int type) {
        // The sequence is not copied, so later changes to a mutable sequence show through the
        // token.
        return new TokenCharSequence(sequence, start, end, type);
    }
    
    /**
     * The array is referenced, not copied.
     */
    public static final TToken newToken(char[] buffer, int start, int end, int type) {
        return new TokenCharArray(buffer, start, end, type);
    }

    // ====================================================================================
    //
    // CharSequence implementations
    //
    // ====================================================================================
    private static final class TokenCharArray extends TToken {
        private final char[] text;
        private final int begin;
        private final int length;
        
        TokenCharArray(char[] text, int start, int end, int type) {
            super(type);
            if (text == null) throw new NullPointerException();
            // Rejects an end past the array or an end before start.
            if (text.length < end || end < start)  throw new IndexOutOfBoundsException();
            
            this.text = text;
            this.begin = start;
            this.length = end-start;
        }

        public char charAt(int i) {
            // Index i is relative to begin.
            return text[begin+i];
        }

        public int length() {
            return length;
        }
    }

    private static final class TokenCharSequence extends TToken {
        private final CharSequence sequence;
        private final int begin;
        private final int length;

        private TokenCharSequence(CharSequence sequence, int begin, int end, int type) {
            super(type);
            if (sequence == null) throw new NullPointerException();
            if (sequence.length() < end || end < begin)  throw new IndexOutOfBoundsException();
            this.sequence = sequence;
            this.begin = begin;
            this.length = end-begin;
            
        }

        public char charAt(int i) {
            return sequence.charAt(begin+i);
        }

        public int length() {
            return length;
        }
    }
    
    /**
     * Create sub-sequence from TToken. SubToken does NOT copy
     * any properties of the original (such as payload and position increment).
     *
     */
    private static final class SubToken extends TToken {
        private final TToken token;
        private final int start;
        private final int length;

        private SubToken(TToken token, int start, int end) {
            // A subtoken keeps the parent's type.
            super(token.type);
            this.token = token;
            this.start = start;
            this.length = end-start;
        }

        public int length() {
            return length;
        }

        public char charAt(int i) {
            // Offsets compose: a subtoken of a subtoken adds both starts onto the root token.
            return token.charAt(start + i);
        }
    }
}
