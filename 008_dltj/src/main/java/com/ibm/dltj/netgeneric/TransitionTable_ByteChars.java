package com.ibm.dltj.netgeneric;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Optimized transition table with chars (at most 256 of them) and links encoded in one int
 * (the links actually fit into 3 bytes).
 *
 */
final class TransitionTable_ByteChars extends TransitionTable {
	static final int SIGNATURE = 0x1AB4E031;
	/**
	 * One int per cell: the char is in bits 24-31 and the link in bits 0-23.
	 */
	private final int[] table;  // the array that stores the transitions on its bytes.
	
	private static final int CHAR_SHIFT = 24;
	private static final int CHAR_MASK_SHIFTED = 0xff;
    private static final int CHAR_MASK = 0xff000000;	
    private static final int LINK_MASK = 0x00ffffff;
    
    static String getCopyright(){return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";}

	static boolean acceptable(int maxchar, int maxlink) {
		// Links below 0x1000000 fit the 24 link bits.
		return (maxchar <= 0x100) && (maxlink < 0x1000000);
	}
	
	/**
	 * Allocate a table with the given number of cells.
	 * @param size the number of table 'cells' to reserve.
	 */
	public TransitionTable_ByteChars(int size) {
		table = new int[size];
	}
	/**
     * Allocate a table with the given number of cells.
     * The constructor copies all valid cells of sourceTable into the new table.
     * @param size the number of table 'cells' to reserve.
     */
	public TransitionTable_ByteChars(TransitionTable sourceTable, int size) {
		this(size);
		if (sourceTable==null) return; // nothing to copy
		// A source with the same layout is copied as raw ints. Other sources go cell by cell
		// through setCell, which truncates chars beyond a byte and links beyond 24 bits.
		if (sourceTable instanceof TransitionTable_ByteChars) {
			TransitionTable_ByteChars rtabsource = (TransitionTable_ByteChars) sourceTable;
			// Only as many cells as both tables hold are copied. Extra target cells stay zero,
			// that is unassigned.
			int themin = Math.min(rtabsource.table.length, table.length);
			System.arraycopy(rtabsource.table, 0, table, 0, themin);
		} else {
			int themin = Math.min(size, sourceTable.getSize());
			for (int cell=0;cell<themin;++cell) {
				setCell(cell, sourceTable.getChar(cell), sourceTable.getLink(cell));
			}
		}
	}
	public final int getByteSize() {return table.length*4;}
    /**
     * Return the size of this transition table, i.e. the number of 'cells' in it. This is not
     * the same as the number of chars in the table.
     */
	public final int getSize() {return table.length;}
	public final int getMaxChar() {return CHAR_MASK_SHIFTED;}
    /**
     *  Gets the link of a given cell in this table.
     */
    public final int getLink(int cell) {
        return table[cell] & LINK_MASK;
    }
    /**
     * Gets the char of a given cell in this table.
     */
    public final int getChar(int cell) {
       // The unsigned shift keeps the top byte non-negative, so 0xC1000005 gives 0xC1 (193).
       return (table[cell] >>> CHAR_SHIFT) ;
    }
    /**
     * Sets all fields of a given cell in this table.
     */
    public final void setCell(int cell, int newchar, int newlink) {
        // Char 0x41 with link 5 is stored as 0x41000005.
        table[cell] = ((newchar << CHAR_SHIFT) & CHAR_MASK) | (newlink & LINK_MASK);
    }
    /**
     * Causes a cell to be unassigned in the table.
     */
    public void unassign(int cell) {
        table[cell] = 0;
    }
    public int getTypeSignature() {return SIGNATURE;};
    
    /**
     * Reads table.length big-endian ints, so the table must already have the size that was saved.
     */
    public void Load(DataInput oi) throws IOException {
        for(int i = 0; i < table.length; i++)
        {
            table[i] = oi.readInt();
        }
    }
    public void Save(DataOutput oo) throws IOException {
        for(int i = 0; i < table.length; i++)
        {
        	oo.writeInt(table[i]);
        }
    }
	@Override
	public boolean accepts(int newchar, int alternativeSize) {
		return newchar < 0x100 && acceptable(newchar, Math.max(getSize(),alternativeSize));
	}

}
