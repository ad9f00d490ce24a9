package com.ibm.dltj.netgeneric;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Only works for nets with at most maxlink nodes on the same level - chars are encoding in the bits above the ceil(log2(maxlink))'th bit.
 */
final class TransitionTable_nBitChars extends TransitionTable {
	static final int SIGNATURE = 0x1AB4E122;
	private int[] table;
	
	private final int CHAR_SHIFT;
	private final int CHAR_MASK_SHIFTED;
    private final int CHAR_MASK;	
    private final int LINK_MASK;
    
    static String getCopyright(){return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";}
    
	static boolean acceptable(int maxchar, int maxlink) {
		// Counts bits for chars below maxchar and for links 0..maxlink. With maxchar 300 that is 9
		// bits, and with maxlink 1000 it is 10 bits, a total of 19 that fits.
		int nCharBits = 0;
		int nLinkBits = 0;
		while ((1L<<nCharBits)<maxchar) ++nCharBits;
		while ((1L<<nLinkBits)<=maxlink) ++nLinkBits;
		return (nCharBits+nLinkBits<=32);
	}
	
	/**
	 * Allocate a table with the given number of cells.
	 * @param size the number of table 'cells' to reserve.
	 */
	public TransitionTable_nBitChars(int size, int maxlink) {
		table = new int[size];
		int nLinkBits = 0;
		while ((1L<<nLinkBits)<maxlink) ++nLinkBits; // this is the number of bits used for links, the rest encodes the chars
		// With maxlink 1000, CHAR_SHIFT is 10, LINK_MASK is 0x3FF, and chars get the remaining 22
		// bits.
		CHAR_SHIFT = nLinkBits;
		CHAR_MASK_SHIFTED = (1<<(32-CHAR_SHIFT))-1;
	    CHAR_MASK = (CHAR_MASK_SHIFTED)<<CHAR_SHIFT; // all bits above the 'linkbits'
	    LINK_MASK = (1<<CHAR_SHIFT)-1; // all the lowest bits
	}
	/**
	 * Allocate a table with the given number of cells.
	 * The constructor copies all valid cells of sourceTable into the new table.
	 * @param size the number of table 'cells' to reserve.
	 */
	public TransitionTable_nBitChars(TransitionTable sourceTable, int size, int maxlink) {
		this(size, maxlink);
		if (sourceTable==null) return; // nothing to copy
		int themin = Math.min(size, sourceTable.getSize());
		for (int cell=0;cell<themin;++cell) {
			setCell(cell, sourceTable.getChar(cell), sourceTable.getLink(cell));
		}
	}
	public final int getByteSize() {return table.length*4;}
	public final int getSize() {return table.length;}
	public final int getMaxChar() {return CHAR_MASK_SHIFTED;}
    /**
     *  Gets the link of a given cell in this table.
     */
	@Override
	public final int getLink(int cell) {return table[cell] & LINK_MASK;}
    /**
     * Gets the char of a given cell in this table.
     */
	@Override
	public final int getChar(int cell) {return table[cell] >>> CHAR_SHIFT;};
    /**
     * Sets all fields of a given cell in this table.
     */
    public final void setCell(int cell, int newchar, int newlink) {
        // With CHAR_SHIFT 10, char 3 with link 5 is stored as 0xC05. Bits outside each field are
        // dropped.
        table[cell] = ((newchar << CHAR_SHIFT) & CHAR_MASK) | (newlink & LINK_MASK);
    }
	public void unassign(int cell) {
		table[cell] = 0;
	}
	@Override
	public int getTypeSignature() {
		return SIGNATURE;
	}
	@Override
	public void Load(DataInput oi) throws IOException {
        for(int i = 0; i < table.length; i++)
        {
            table[i] = oi.readInt();
        }
	}
	@Override
	public void Save(DataOutput oo) throws IOException {
        for(int i = 0; i < table.length; i++)
        {
        	oo.writeInt(table[i]);
        }		
	}
	@Override
	public boolean accepts(int newchar, int alternativeSize) {
		// The link width is fixed at construction, so sizes beyond LINK_MASK are refused.
		if (alternativeSize>LINK_MASK) return false;
		if (newchar>CHAR_MASK_SHIFTED) return false;
		return acceptable(newchar, Math.max(getSize(),alternativeSize));
	}
	
}
