package com.ibm.ilel.parser;

/**
 * <p>Flags to indicate the nature of segments</p>
 * <p>This class describes the default policy for the relationship between segments.</p>
 *
 */
public final class Flags 
{
    /**
     * The low 16 bits hold the base-type flags (IGNORE, INLINE, ANCHORTEXT, IN_SUMMARY). The high
     * 16 bits hold the additional flags. A new flag must go in the half that matches its kind.
     */
    public static final int MASK_BASE_TYPE  = 0x0000FFFF;
    public static final int MASK_ADDITIONAL_TYPE = 0xFFFF0000;    
    
    /**
     * Base type of the segment which should not go to the indexer's output segment.
     */
    public static final int FLAG_IGNORE     = 0x00000100;
    /**
     * Type specifying that the segment should be merged with the previous segment without space.
     */
    public static final int FLAG_INLINE     = 0x00000200;
    /**
     * Type specifying that the segment was on the anchor text context.
     */
    public static final int FLAG_ANCHORTEXT = 0x00000400;
    /**
     * Type specifying that the segment was inside &lt;summary></summary> tag.
     */
    public static final int FLAG_IN_SUMMARY = 0x00000800;
    /**
     * Additional type indicating that the segment starts a new paragraph.
     */
    public static final int FLAG_PARAGRAPH  = 0x00010000;
    /**
     * Additional type indicating that the segment is separated by space if following.
     */
    public static final int FLAG_SPACE      = 0x00020000;   
    /**
     * Additional type indicating that the document segment will separate field segments if following.
     */
    public static final int FLAG_FIELDEND      = 0x00040000;   
    /**
     * Additional type indicating that the URL is stored or is to be stored (for example, anchor URL)
     */
    public static final int FLAG_TARGETURL     = 0x00080000;
    
    /**
     * Convert the flag to textual form.
     * @param flags the bit flags to convert to textual form.
     * @return the flags in text
     */
    public static final String  toString(int flags)
    {
        // The output is always eight characters, one per flag, in a fixed order. The base flags g,
        // l, a, s come first, then the additional flags p, w, e, u. A flag that is not set prints
        // as '-', and bits outside these eight flags are not shown. For example, FLAG_INLINE |
        // FLAG_SPACE gives "-l---w--".
        StringBuilder buffer = new StringBuilder(16);
        
        buffer.append((flags & FLAG_IGNORE) != 0 ? 'g' : '-');
        buffer.append((flags & FLAG_INLINE) != 0 ? 'l' : '-');
        buffer.append((flags & FLAG_ANCHORTEXT) != 0 ? 'a' : '-');
        buffer.append((flags & FLAG_IN_SUMMARY) != 0 ? 's' : '-');
        
        buffer.append((flags & FLAG_PARAGRAPH) != 0 ? 'p' : '-');
        buffer.append((flags & FLAG_SPACE) != 0 ? 'w' : '-');
        buffer.append((flags & FLAG_FIELDEND) != 0 ? 'e' : '-');
        buffer.append((flags & FLAG_TARGETURL) != 0 ? 'u' : '-');
        
        return buffer.toString();
    }
}
