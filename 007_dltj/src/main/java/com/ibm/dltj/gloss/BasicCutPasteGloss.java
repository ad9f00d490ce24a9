package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/** a basic cut-paste gloss.  This gloss generates lemma by 
 *  cutting off end of the matched token (defined by cut）
 *  and pasting the glossure value to the cutted token.
 *  Also has conversion option
 *  (i.e., convert contents of token in different cases).
 */
public abstract class BasicCutPasteGloss extends AbstractCharVectorGloss 
    implements LemmaGenerator, Comparable
{
    /** cut and patse glossure must have a cut number (i.e. # of charcter to cut from
        the end of token) and a value（the string to paste for the resulting lemma） */
    private short cut;

    /** case conversion method, one of the DLT_CASE_CONV_* values.
    */
    private byte conv;
    
    /** fuzzy conversion bit-flags (DLT_FUZZY_CASE_*).
    */
    private byte options;
    
    /* methods of conversion of the source text for calculating the difference. */
    /** Do not do any conversion */
    public static final byte DLT_CASE_CONV_NOCONV      = 0x0000;
    /** Convert characters in the token to lower case */
    public static final byte DLT_CASE_CONV_TOLOWER     = 0x0001;
    /** Convert characters in the token to upper case */
    public static final byte DLT_CASE_CONV_TOUPPER     = 0x0002;
    /** Capitalize the first character in the token and lowercase others */
    public static final byte DLT_CASE_CONV_CAPITALIZE  = 0x0003;

    /* bit-flags for fuzzy conversion. */
    /** German "eszett" character maps to uppercased "SS" (two characters). */
    static final byte DLT_FUZZY_CASE_SS_IS_ONE_CHAR = 0x0001;
    /** Only convert the first character.  Keep the rest in it's original
     *  case.
     */
    static final byte DLT_FUZZY_CASE_FIRST_CHAR_ONLY = 0x0002;

    static final byte DLT_FUZZY_CASE_GREEK = 0x0020;
    static final byte DLT_FUZZY_CASE_GREEK_MASK = 0x0001C;

    static String copyright() { return "\n\n(C) Copyright Sample Vendor 2003, 2006.\n\n"; }

    BasicCutPasteGloss()
    {
        this.cut              = 0;
        this.conv             = DLT_CASE_CONV_NOCONV;
        this.options             = 0;
    }

    /** Create the gloss from the differences between token and lemma.
     */
    BasicCutPasteGloss(String token, String lemma)
    {
        // This picks the conversion whose output shares the longest prefix with the lemma. The
        // rest of the lemma becomes the pasted value, and the rest of the converted token becomes
        // the cut. For token "Running" and lemma "run", a plain copy shares 0 characters, while
        // lowercasing the first character gives "running", which shares 3. So the value is "" and
        // the cut is 7 - 3 = 4.
        int cut = -1;
        String result = null;
        ConvMethod method = null;
        for (int i = 0; i < METHODS.length; i++) {
            ConvMethod current = METHODS[i];
            String possibleResult = current.converter.process(token, current.options);
            int possibleCut = findDifferentPosition(lemma, possibleResult);
            // The comparison is strict, so on a tie the earlier METHODS entry wins. METHODS[0]
            // always beats the starting -1, so method and result are never null after the loop.
            if (cut < possibleCut) {
                cut = possibleCut;
                result = possibleResult;
                method = current;
            }
            // A prefix that covers the whole shorter string cannot grow, so the later methods are
            // skipped.
            if (possibleCut == Math.min(token.length(), lemma.length())) {
                break;
            }
        }
        
        this.conv = method.conv;
        this.options = method.options;
        this.value = new String(lemma.substring(cut)).intern();
        // The short cast keeps only the low 16 bits of the difference.
        this.cut = (short)(result.length() - cut);
    }

    /** Create a gloss with these (edit based) parameters,
     *  (used for interal canonical form work).
     */
    BasicCutPasteGloss(String value, int cut,
             byte conv, byte options)
    {
        this.value  = value.intern();
        this.cut    = (short) cut;
        this.conv   = conv;
        this.options   = options;
    }

    /* returns the length of the shorter string if one is a prefix of the other */
    private static int findDifferentPosition(String str1, 
                                             String str2)
    {
        int min = Math.min(str1.length(), str2.length());
        for (int i = 0; i < min; i++) {
            if (str1.charAt(i) != str2.charAt(i)) {
                return i;
            }
        }
        return min;
    }

    /**
     * Parse the Gloss from an binary input stream
     * 
     * @param dis DataInputStream to read from
     * @param length the stored length of this gloss (value length plus 2)
     * @exception java.io.IOException
     */
    public void read(java.io.DataInputStream dis, int length)
        throws java.io.IOException
    {
        this.rtData = dis.readInt();
        // The flags word holds conv in the top 2 bits and options in the low byte, matching
        // write(). Bits 8 to 13 are ignored.
        short s = dis.readShort();
        // upper 2 bits are the conversion mode.
        this.conv               = (byte) ((s & 0xffff) >>> 14);
        // lower-order byte is the options.
        this.options               = (byte)  (s & 0x00ff);
        this.cut                = dis.readShort();

        // The stored length is the number of value characters plus 2 for the flags and cut shorts.
        // The 2 added in write() is removed here.
        length -= 2;
        StringBuffer str = new StringBuffer(length);
        for(int i = 0; i < length; i++) {
            str.append((char) dis.readShort());
        }
        this.value = str.toString().intern();
    }
    
    /**
     * Write the Gloss to the output stream
     * 
     * @param dos Data Output Stream to write to
     * @exception java.io.IOException
     */
    public void write(java.io.DataOutputStream dos,
                      GlossMapper mapper)
        throws java.io.IOException, com.ibm.dltj.DLTException
    {
        dos.writeInt(mapper.getGlossIndex(this));
        // 2 bytes for flags, and 2 bytes for cut.

        dos.writeInt(value.length() + 2);
        dos.writeInt ((int) this.rtData);
        // conv goes into bits 14 and 15 and options is OR-ed into the low bits. writeShort keeps
        // only the low 16 bits.
        int s = (this.conv & 0xffff);
        s = (s << 14);
        s |= this.options;
        dos.writeShort (s);
        dos.writeShort(this.cut) ;
        int len = value.length();
        for(int i=0; i < len; i++) {
            dos.writeShort((int) value.charAt(i));
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    //   Apply Algorithms. (See get_lemma and get_value).

    private static final void memcpy(StringBuffer b, CharacterIterator source, int n)
    {
        // This appends current() and then n - 1 results of next(), so the iterator is left on the
        // last copied character, not past it. An n of 0 or less appends nothing.
        if (n-- > 0) {
            b.append(source.current());
        }
        while (n-- > 0) {
            b.append(source.next());
        }
        return;
    }
    
    /**
     * This converts count characters from the iterator's position into s, drops cut characters
     * from the end and appends value. Conversion can change the length (ß to "SS", "SS" to ß), so
     * the cut is taken from the converted text, not from count.
     */
    private final void apply(CharacterIterator token,
                             int count,
                             StringBuffer s) throws DLTException
    {
        // Precondition: count is not negative and does not run past the iterator's end index.
        if (count < 0 
            || token.getEndIndex() < token.getIndex() + count)
        {
            throw new DLTException(com.ibm.dltj.Messages.getString("error.wordboundary"));
        }
        s.setLength(0);
        // A conv read from a stream holds only 2 bits, so all of its values 0 to 3 have a case.
        switch (conv) {
          case DLT_CASE_CONV_NOCONV:
              memcpy(s, token, count);
              break;
          case DLT_CASE_CONV_TOLOWER:
              applyToLower(token, count, s, options);
              break;
          case DLT_CASE_CONV_CAPITALIZE:
              applyCapitalize(token, count, s, options);
              break;
          case DLT_CASE_CONV_TOUPPER:
              applyToUpper(token, count, s, options);
              break;
          default: throw new DLTException(com.ibm.dltj.Messages.getString("error.cutpaste"));
        }

        // Ok, now the source token has been converted.  Cut off the end.
        int newlen = s.length() - cut;
        if (newlen < 0) {
            throw new DLTException(com.ibm.dltj.Messages.getString("error.code"));   // should never happen
        }

        s.setLength(newlen);
        s.append(value);
        return;
    }

    /* convert must be the same as used in apply().*/
    static final void applyToUpper(CharacterIterator token,
                       int count,
                       StringBuffer s,
                       byte options)
    {
        char ch;
        if (count-- <= 0) return; // count was 0.  Nothing to do.
        ch = token.current();
        // The flag is tested first so that, with first-char-only, count is not decremented. The
        // copy below then takes the remaining count characters from the position that next() has
        // already moved to.
        do {
            switch (ch) {
            // With the SS flag, ß becomes "SS", one character longer. Without the flag it is kept
            // as is.
            case 0x00df: // German small sharp S 
                // if DLT_FUZZY_CASE_SS_IS_ONE_CHAR, convert sharp S to SS
                if ((options & DLT_FUZZY_CASE_SS_IS_ONE_CHAR) != 0) {
                    s.append('S');
                    ch = 'S';
                }
                break;
            default:
                ch = Character.toUpperCase(ch);
            }
            s.append(ch);
            ch = token.next();
        }
        while ((options & DLT_FUZZY_CASE_FIRST_CHAR_ONLY) == 0 &&  count-- > 0);
        if (count > 0) {
            memcpy(s, token, count);
        }
    }

    static final void applyToLower(CharacterIterator token,
                      int count,
                      StringBuffer s,
                      byte options)
    {
        char ch;
        if (count-- <= 0) return; 
        ch = token.current();
        do {
            switch(ch) {
            // With the SS flag, a pair "SS" is read as one ß, and count drops for the extra
            // character consumed, so the output is one character shorter.
            case 'S':
                if (((options 
                      & DLT_FUZZY_CASE_SS_IS_ONE_CHAR) != 0)
                    && count > 0)
                {
                    --count;
                    ch = token.next();
                    if (ch == 'S') {
                        ch = (char) 0x00df; // small sharp s
                    } else {
                        s.append('s');
                        if ((options & DLT_FUZZY_CASE_FIRST_CHAR_ONLY) == 0)
                            ch = Character.toLowerCase(ch);
                    }
                }
                else {
                    ch = Character.toLowerCase(ch);
                }
                break;
            default:
                ch = Character.toLowerCase(ch);
            }
            s.append(ch);
            ch = token.next();
        }
        while ((options & DLT_FUZZY_CASE_FIRST_CHAR_ONLY) == 0 && count-- > 0);

        if (count > 0) {
            memcpy(s, token, count);
        }
    }

    static final void applyCapitalize(CharacterIterator token,
                                int n,
                                StringBuffer s,
                                byte options)
    {
        if (n-- <= 0) return;
        char ch = token.current();    // first char
        switch (ch) {
        case 0x00df: // German small sharp S -> "SS"
            if (((options & DLT_FUZZY_CASE_SS_IS_ONE_CHAR) != 0))
            {
                s.append('S');
                ch = 'S';
            }
            break;
        // With the SS flag and a following 'S', the pair becomes a single 'S' and the second
        // character is consumed.
        case 'S':   // Should *german* "ss" be uppercase?
            if (((options & DLT_FUZZY_CASE_SS_IS_ONE_CHAR) != 0)
                && n > 0)
            {
                --n;
                ch = token.next();
                if (ch == 'S') {
                    break;   // "SS" becomes a single 'S'.
                }
                s.append('S');
                if ((options & DLT_FUZZY_CASE_FIRST_CHAR_ONLY) == 0)
                    ch = Character.toLowerCase(ch);
            }
            break;
        default:
            ch = Character.toUpperCase(ch);
        }

        s.append(ch);
        ch = token.next();  // second char
        
        // At this point n counts only the characters not yet consumed, starting at the iterator's
        // current position.
        if ((options & DLT_FUZZY_CASE_FIRST_CHAR_ONLY) != 0) {
            memcpy(s, token, n);
        } 
        else {
            applyToLower(token, n, s, options);
        }
    } // applyCapitalize()

    public final void getLemma(CharacterIterator token, int startOffset,
                               int afterOffset, StringBuffer out)
        throws com.ibm.dltj.DLTException
    {
        // On a normal return the caller's iterator position is put back.
        int saveOffset = token.getIndex();
        token.setIndex(startOffset);
        apply(token, afterOffset - startOffset, out);
        token.setIndex(saveOffset);
        return;
    }

    public final String getLemma(CharacterIterator token, int startOffset,
                               int afterOffset)
        throws com.ibm.dltj.DLTException
    {
        StringBuffer sb = new StringBuffer();
        getLemma(token, startOffset, afterOffset, sb);
        return sb.toString();
    }

    /** Return the lemma if the token matches the gloss. */
    public final String getLemma(String token) throws com.ibm.dltj.DLTException
    {
        return getLemma(new StringCharacterIterator(token),
                        0, token.length());
    }

    /* Convenience method that matches getLemma to toString pattern. */
    public String toString(String token) throws com.ibm.dltj.DLTException
    {
        return getLemma(new StringCharacterIterator(token),
                        0, token.length());
    }

    public boolean equals(Object o)
    {
        // Equality needs the superclass test to pass and value, cut, conv and options all to
        // match.
        if (super.equals(o) && o instanceof BasicCutPasteGloss) {
            BasicCutPasteGloss oc = (BasicCutPasteGloss) o;
            return (oc.value.equals(this.value)
                    && oc.cut == this.cut
                    && oc.conv == this.conv
                    && oc.options == this.options);
        }
        return false;
    }

    public int compareTo(BasicCutPasteGloss o)
    {
        int r = super.compareTo(o);
        if (r != 0) {
            return r;
        }
        r = this.cut - o.cut;
        if (r != 0) {
            return r;
        }
        r = this.conv - o.conv;
        if (r != 0) {
            return r;
        }
        r = this.options - o.options;
        if (r != 0) {
            return r;
        }
        return 0;
    }

    public int hashCode()
    {
        // Because + binds tighter than ^, this is (cut + conv*8 + options*32) XOR the hash of
        // value. It uses only fields that equals() compares.
        return  this.cut + (this.conv << 3) +  (this.options << 5) ^ 
            this.value.hashCode();
    }

    public String toString()
    {
        return new StringBuffer()
            .append("@")
            .append(cut)
            .append(" ")
            .append((int) conv)
            .append(" +\"")
            .append(value)
            .append("\"")
            .toString();
    }

    /** Return the minimum number of characters that the source token 
     *  must have.
     */
    public int getMinSourceLength()
    {
        return this.cut;
    }

    public byte getConv() { 
        return this.conv;
    }
    public short getCut() {
        return this.cut;
    }
    public byte getOptions() {
        return this.options;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // Implementation detail for choosing when to use conversion methods:
    //
    private interface Converter
    {
        String process(String data, byte mask);
    }
    private static class ConvMethod
    {
        final byte conv;
        final byte options;
        final Converter converter;
        public ConvMethod(byte conv, byte options, Converter converter)
        {
            this.conv = conv;
            this.options = options;
            this.converter = converter;
        }
    }
    private static final class NoConvConverter implements Converter
    {
        public String process(String data, byte mask)
        {
            return data;
        }
    }
    private static final class ToLowerConverter implements Converter
    {
        public String process(String data, byte mask)
        {
            CharacterIterator chars = new StringCharacterIterator(data);
            StringBuffer sb = new StringBuffer();
            applyToLower(chars, data.length(), sb, mask);
            return sb.toString();
        }
    }
    private static final class ToUpperConverter implements Converter
    {
        public String process(String data, byte mask)
        {
            CharacterIterator chars = new StringCharacterIterator(data);
            StringBuffer sb = new StringBuffer();
            applyToUpper(chars, data.length(), sb, mask);
            return sb.toString();
        }
    }
    private static final class CapitalizeConverter implements Converter
    {
        public String process(String data, byte mask)
        {
            CharacterIterator chars = new StringCharacterIterator(data);
            StringBuffer sb = new StringBuffer();
            applyCapitalize(chars, data.length(), sb, mask);
            return sb.toString();
        }
    }
    
    /**
     * Each converter must give, for a whole string, what apply() gives for the stored conv and
     * options. Entry order decides ties in the constructor. The CAPITALIZE entry with
     * first-char-only uses ToUpperConverter because, under that flag, it yields the same text as
     * applyCapitalize: the first character uppercased and the rest unchanged.
     */
    static final ConvMethod[] METHODS = {
        new ConvMethod(DLT_CASE_CONV_NOCONV, (byte) 0x00, new NoConvConverter()),
        new ConvMethod(DLT_CASE_CONV_TOLOWER, DLT_FUZZY_CASE_FIRST_CHAR_ONLY, new ToLowerConverter()),
        new ConvMethod(DLT_CASE_CONV_CAPITALIZE, DLT_FUZZY_CASE_FIRST_CHAR_ONLY, new ToUpperConverter()),
        new ConvMethod(DLT_CASE_CONV_TOLOWER, (byte) 0x00, new ToLowerConverter()),
        new ConvMethod(DLT_CASE_CONV_TOUPPER, (byte) 0x00, new ToUpperConverter()),
        new ConvMethod(DLT_CASE_CONV_CAPITALIZE, (byte) 0x00, new CapitalizeConverter()),
        new ConvMethod(DLT_CASE_CONV_TOLOWER, DLT_FUZZY_CASE_SS_IS_ONE_CHAR, new ToLowerConverter()),
        new ConvMethod(DLT_CASE_CONV_TOUPPER, DLT_FUZZY_CASE_SS_IS_ONE_CHAR, new ToUpperConverter()),
        new ConvMethod(DLT_CASE_CONV_CAPITALIZE, DLT_FUZZY_CASE_SS_IS_ONE_CHAR, new CapitalizeConverter())
    };
}
