package com.ibm.es.nuvo.parser;

/**
 * flag masks and bit position definitions of the output
 * of a particular parser.
 */
public final class Flags {

	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	
	/** Content mask */
	public static final int MASK_BASE_TYPE = 0xffff;
	
	/** Content mask */
	public static final int MASK_ADDITIONAL_TYPE = 0xffff0000;

	/** ignore */
	public static final int FLAG_IGNORE = (1 << 8);    
	
	/** inline formatting */
	public static final int FLAG_INLINE = (1 << 9);    
	    
	/** anchor text */
	public static final int FLAG_ANCHORTEXT = (1 << 10);    
	
	/** text in summary field, e.g. doctitle */
	public static final int FLAG_IN_SUMMARY = (1 << 11);    

	/** paragraph start */
	public static final int FLAG_PARAGRAPH = (1 << 16);
	
	/** word boundary */
	public static final int FLAG_SPACE = (1 << 17);

	/** field end */
	public static final int FLAG_FIELDEND = (1 << 18); 
	
	/** target URL */
	public static final int FLAG_TARGETURL = (1 << 19);

    /** return flags as string */
    public static final String toString(int flags)
    {
        // One character per flag in this fixed order, '-' when clear; e.g. FLAG_INLINE |
        // FLAG_SPACE gives "-l---w--". Other bits are not shown. FLAG_IGNORE to FLAG_IN_SUMMARY
        // lie within MASK_BASE_TYPE, the rest within MASK_ADDITIONAL_TYPE.
        StringBuilder buf = new StringBuilder(16);            
        buf.append((flags & FLAG_IGNORE)      != 0 ? 'g' : '-');
        buf.append((flags & FLAG_INLINE)      != 0 ? 'l' : '-');
        buf.append((flags & FLAG_ANCHORTEXT)  != 0 ? 'a' : '-');
        buf.append((flags & FLAG_IN_SUMMARY)  != 0 ? 's' : '-');
        buf.append((flags & FLAG_PARAGRAPH)   != 0 ? 'p' : '-');
        buf.append((flags & FLAG_SPACE)       != 0 ? 'w' : '-');
        buf.append((flags & FLAG_FIELDEND)    != 0 ? 'e' : '-');
        buf.append((flags & FLAG_TARGETURL)   != 0 ? 'u' : '-');
        return buf.toString();
    }
}
