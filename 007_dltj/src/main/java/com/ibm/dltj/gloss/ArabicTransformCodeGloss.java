package com.ibm.dltj.gloss;

import com.ibm.dltj.UniLexAnalyzer;

import java.text.CharacterIterator;

/** Arabic specific transform code gloss. Used for transform codes for normalization.
 *  @exclude
*/
public class ArabicTransformCodeGloss extends AbstractCharVectorGloss implements LemmaGenerator.ForLemma {

    // Characters for the code language
    private static final char codeDelete = '~'; // Delete the character to the left (like backspace)
    private static final char codeDeleteAll = '^'; // Delete all the preceding characters.
    private static final char codeAccept = '!'; // Accept the preceding character in the output
                                                // (default behavior)

    static String copyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2006.\n\n";
    }

    public ArabicTransformCodeGloss() { super(); }
    public ArabicTransformCodeGloss(String value) { super(value); }

    /**
     * The output is rebuilt from the token. The loop stops when the code is used up or j falls
     * below 0, and characters left of j stay as copied unless a '^' is met.
     */
    public void getLemma(CharacterIterator token, int startOffset, int afterOffset, StringBuffer out)
    {
        out.setLength(0);
        // Code characters line up with the right end of the token, and j is the output position
        // the current code character acts on. For token "abc" and code "~x", 'x' is inserted at 3
        // to give "abcx", then '~' removes index 2 to give "abx".
        UniLexAnalyzer.memcpy(out, token, startOffset, afterOffset);  // Start with token
        // Walk the code backwards from the end of the token.
        for (int i=value.length()-1, j=out.length(); i>=0 && j>=0; )
        {
            char ch = value.charAt(i);
            if (ch == codeDelete)
            {
                out.deleteCharAt(j-1);
                --j;
                --i;
            }
            else if (ch == codeDeleteAll)
            {
                // This removes everything left of j, so j moves to 0.
                out.replace(0, j, "");
                j = 0;
                --i;
            }
            else if (ch == codeAccept)
            {
                --i;
                --j;   // assumes j-1 char is the one to leave.
            }
            else
            {
                // Inserting at an unchanged j while i moves left keeps literal code characters in
                // the order they are written.
                out.insert(j, ch);
                --i;
            }
        }
    }

    public void getLemma(CharacterIterator token, int startOffset, int afterOffset, StringBuilder out)
    {
        out.setLength(0);
        appendLemma(token, startOffset, afterOffset, out);
    }

    public void appendLemma(CharacterIterator token, int startOffset, int afterOffset, StringBuilder out)
    {
        out.append(getLemma(token, startOffset, afterOffset));
    }

    public String getLemma(CharacterIterator token, int startOffset, int afterOffset)
    {
        StringBuffer sb = new StringBuffer();
        getLemma(token, startOffset, afterOffset, sb);
        return sb.toString();
    }

    public int getType() {
        return 71;
    }

    /**
     * Parse the Gloss from an binary input stream
     * 
     * @param dis DataInputStream to read from
     * @param length the number of bytes to read for this gloss
     */
    public void read(java.io.DataInputStream dis, int length) throws java.io.IOException {
        super.read_(dis, length);
    }

    /**
     * Write the Gloss to the output stream
     * 
     * @param dos Data Output Stream to write to
     * @exception java.io.IOException
     */
    public void write(java.io.DataOutputStream dos, GlossMapper mapper)
            throws java.io.IOException, com.ibm.dltj.DLTException
    {
        super.write_(dos, mapper);
    }

    /** Return the minimum number of chars that matching source must have */
    public int getMinSourceLength()
    {
        return 0;
    }

    public String toString()
    {
        return new StringBuffer()
            .append("ArabicTC(")
            .append(value)
            .append(")")
            .toString();
    }

    public int compareTo(Object o)
    {
        return super.compareTo((ArabicTransformCodeGloss) o);
    }
}
