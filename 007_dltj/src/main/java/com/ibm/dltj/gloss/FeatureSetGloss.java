/*
 * Packs a word's features into the single int allflags: an 8-bit part-of-speech number, an 8-bit
 * decomposition constraint mask (bofa), determiner and stop bits, correct-spelling and suggestion
 * bits, and 12 user bits. Constructors build the packed value, read and write move it to and from
 * a binary stream, and the accessors mask and shift it back apart. is(int) maps the tag numbers in
 * FeatureTags onto those fields. Equality and hashing depend on allflags alone.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Messages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Equivalent to a gloss pointing to a struct in the TDS.
 */
public class FeatureSetGloss extends com.ibm.dltj.Gloss {
    /**
     * These are the same bits that is() tests in the bofa mask; 0x01 through 0x10 correspond in
     * order to tags DECOMP_FLAG_ALONE through DECOMP_FLAG_INVALID (101 to 105).
     */
    public static final int DLT_SIMPLE_DECOMP_FLAG_ALONE      =  0x0001;
    public static final int DLT_SIMPLE_DECOMP_FLAG_BEGINNING  =  0x0002;
    public static final int DLT_SIMPLE_DECOMP_FLAG_MIDDLE     =  0x0004;
    public static final int DLT_SIMPLE_DECOMP_FLAG_END        =  0x0008;
    public static final int DLT_SIMPLE_DECOMP_FLAG_INVALID    =  0x0010;

    /**
     * Indexed by the POS_* numbers 0 to 8; slot 0 is also the fallback for any number outside that
     * range.
     */
    private static String[] nameMap = new String[9];

    static 
    {
        nameMap[0] = "Unknown";
        nameMap[1] = "Pronoun";
        nameMap[2] = "Verb";
        nameMap[3] = "Noun";
        nameMap[4] = "Adjective";
        nameMap[5] = "Adverb";
        nameMap[6] = "Adposition";
        nameMap[7] = "Interjection";
        nameMap[8] = "Conjunction ";
    }

    static String copyright()
    {
        return "\n\n(C) Copyright Sample Vendor 2003, 2006.\n\n";
    }

    /** Return an English string approximating the POS for the parameter.
     */
    public static String getPOSName(int pos)
    {
        // For example, 3 gives "Noun", while 0, 9 or -1 give "Unknown".
        return (pos > 0 && pos < 9)
            ? nameMap[pos]
            : nameMap[0];
    }

    /**
     * Tags 1 to 8 are compared with the stored part of speech, 101 to 105 test bofa bits, and 200
     * and above select single flags; any tag that is() has no case for yields false.
     */
    public interface FeatureTags {
        public static final int POS_UNKNOWN = 0;
        //
        // IMPORTANT NOTE:  These tag numbers are accessible through
        //                  is(int).
        //
        public static final int POS_PRONOUN =1;

        public static final int POS_VERB =2;
        public static final int POS_NOUN =3;
        public static final int POS_ADJECTIVE =4;
        public static final int POS_ADVERB =5;
        public static final int POS_ADPOSITION = 6;  // Used like preposition.
        public static final int POS_INTERJECTION = 7;
        public static final int POS_CONJUNCTION = 8;

        // DLT tags start at 100.
        public static final int DECOMP_FLAG_ALONE      = 101; // 0x0001;
        public static final int DECOMP_FLAG_BEGINNING  = 102; // 0x0002;
        public static final int DECOMP_FLAG_MIDDLE     = 103; // 0x0004;
        public static final int DECOMP_FLAG_END        = 104; // 0x0008;
        public static final int DECOMP_FLAG_INVALID    = 105; // 0x0010;

        // PROPER TAGS start at 200.
        public static final int STOPWORD               = 200;
        public static final int DETERMINER             = 201;
        public static final int ENDOFSENTENCE          = 202;
        public static final int PROPERCASE             = 203;
        public static final int ABBREVIATION           = 204;
        public static final int ACRONYM                = 205;
        public static final int CORRECTLYSPELT         = 206;
        public static final int SUGGESTION             = 207;
    }

    //
    //  The C struct feature_set has four parts:
    //        int pos
    //        byte bofa
    //        byte det
    //        byte stop
    //
    //  we combine these in a 32 bit field.
    //        bits 31-20: user flags(12 bits)
    //        bit 18: set for "correct spelling"
    //        bit 19: set for "suggestion"
    //        bit 17: stop
    //        bit 16: det
    //        bits 015-008: bofa
    //        bits 007-000: pos
    //
    //  user bits vary based on language (and the user dictionary).
    //
    int allflags = 0;

    ////////////////////////////////////////////////////////////////////////////
    //  Binary TDS access
    ///////////////////////////////////////////////////////////////////////////

    private static final byte bofaOff = 8;
    private static final byte detOff  = 16;
    private static final byte stopOff = 17;
    private static final byte correctOff = 18;
    private static final byte suggestOff = 19;
    private static final byte userOff = 20;

    public FeatureSetGloss()
    {}

    /** The parameter field may be an OR of any of the DecompRestictions
        constraints flags.
    */
    public FeatureSetGloss(int pos, int bofa,
                           int det,
                           int stop,
                           int userFlags)
    {
        // Each argument is masked to its field width, so a too-large value cannot spill into the
        // next field, and this constructor always sets the correct-spelling and suggestion bits.
        // Example: pos=3, bofa=0x05, det=1, stop=0, userFlags=0x2 gives 0x03 | 0x0500 | 0x10000 |
        // 0x40000 | 0x80000 | 0x200000 = 0x2D0503.
        allflags = (pos & 0xff)
            | ((bofa & 0xff) << bofaOff)
            | ((det & 0x01) << detOff)
            | ((stop & 0x01) << stopOff)
            | (0x01 << correctOff)
            | (0x01 << suggestOff)
            | ((userFlags & 0x0fff) << userOff);
    }

    public FeatureSetGloss(int pos,
                           int bofa,
                           boolean det,
                           boolean stop,
                           boolean correctSpelling,
                           boolean suggestion)
    {
        // Here the user bits stay zero, and the spelling and suggestion bits follow the arguments
        // instead of always being set.
        allflags = (pos & 0xff)
            | ((bofa & 0xff) << bofaOff)
            | ((det ? 1 : 0) << detOff)
            | ((stop ? 1 : 0) << stopOff)
            | ((correctSpelling ? 1 : 0) << correctOff)
            | ((suggestion ? 1 : 0) << suggestOff);
    }

    public final void read(DataInputStream is, int tag)
        throws IOException, DLTException
    {
        // Exactly one int is consumed whatever the tag argument is, so the stream must already be
        // past the gloss index that write emits first.
        this.allflags = is.readInt();
    }

    public final void write(DataOutputStream os,
                            GlossMapper mapper)
        throws IOException, DLTException
    {
        // The record is the mapper's index for this gloss followed by the packed flags.
        os.writeInt(mapper.getGlossIndex(this));
        os.writeInt(this.allflags);
    }

    public final boolean equals(Object o)
    {
        // Only allflags is compared, so glosses with identical bits, user bits included, count as
        // equal and hash alike.
        return o instanceof FeatureSetGloss
            && allflags == ((FeatureSetGloss) o).allflags;
    }

    public final int hashCode()
    {
        return allflags;
    }

    public final int getPOS()
    {
        return  allflags & 0xff;
    }

    public final int getBOFA()
    {
        // Masks before shifting, so the upper fields drop out; 0x2D0503 gives 0x05.
        return (allflags & 0xff00) >> bofaOff;
    }

    public final int getConstraintsMask()
    {
        return getBOFA();
    }
    
    public final int getDet()
    {
        return (allflags & 0x010000) >> detOff;
    }
    
    public final int getStop()
    {
        return (allflags & 0x020000) >> stopOff;
    }

    public final int getUser()
    {
        // Shifts first and then keeps 12 bits, which discards the sign extension that the
        // arithmetic shift copies down from bit 31; 0x2D0503 gives 0x2.
        return (allflags >> userOff) & 0x0fff;
    }

    public final boolean isCorrectSpelling() {
        return (allflags & 0x040000) != 0;
    }

    public final boolean isSuggestion() {
        return (allflags & 0x080000) != 0;
    }

    /**
     * Gets a gloss type specified
     */
    public final int getType()
    {
        return 15;
    }

    public final String toString()
    {
        // Only the part of speech, the bofa bits in binary and a stop marker are printed, so
        // glosses that differ in det, spelling, suggestion or user bits print alike.
        return new StringBuffer()
            .append("FSET(\"")
            .append(getPOSName(getPOS()))
            .append("\" constr=")
            .append(Integer.toBinaryString(getBOFA()))
            .append(" ")
            .append((getStop() > 0) ? "st" : " ")
            .append(")")
            .toString();
    }

    ///////////////////////////////////////////////////////////////////////////
    //  Returns true iff "value" is a active feature tag for this set of features.
    ///////////////////////////////////////////////////////////////////////////
    public final boolean is(int value)
    {
        // Every tag from 1 to 100 is compared with the 8-bit POS field, so is(3) is true for a
        // noun. Tag 0 does not enter this branch; it reaches the switch and returns false.
        if (value > 0 && value < 101) {
            // handle POS
            // (this counts on the values POS_UNKNOWN .. POS_CONJUNCTION to be 0..8)
            return value == getPOS();
        }
        // Tags 101 to 105 test bofa bits 0x01, 0x02, 0x04, 0x08 and 0x10 in turn.
        switch(value) {
        case FeatureTags.DECOMP_FLAG_ALONE:
            return (getBOFA() & 0x01) != 0;
        case FeatureTags.DECOMP_FLAG_BEGINNING:
            return (getBOFA() & 0x02) != 0;
        case FeatureTags.DECOMP_FLAG_MIDDLE:
            return (getBOFA() & 0x04) != 0;
        case FeatureTags.DECOMP_FLAG_END:
            return (getBOFA() & 0x08) != 0;
        case FeatureTags.DECOMP_FLAG_INVALID:
            return (getBOFA() & 0x10) != 0;
        case FeatureTags.STOPWORD:
            return getStop() != 0;
        case FeatureTags.DETERMINER:
            return getDet() != 0;
        case FeatureTags.CORRECTLYSPELT:
            return this.isCorrectSpelling();
        case FeatureTags.SUGGESTION:
            return this.isSuggestion();
        default:
            return false;
        }
    }

    /** Reserved for future development.
     */
    public final void set(int value)
        throws com.ibm.dltj.DLTException
    {
        // Every call throws, and allflags is left unchanged.
        throw new DLTException(Messages.getString("notimplement.method"));
    }
}
