package com.ibm.dltj.netgeneric;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Each cell is stored as char * MULTIPLIER + link in one unsigned 32-bit int, so the link range
 * need not be a power of two.
 */
final class TransitionTable_Division extends TransitionTable {
	static final int SIGNATURE = 0x1AB4E244;
	private int[] table;
	private final int MULTIPLIER;
	private final int MAX_CHAR;
	static String getCopyright(){return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";}
	
	// treats number as an unsigned 32-bit value
	static final int safemod(int number, int multiplier) {
		// The mask reads a negative int as unsigned before the remainder, so -1 becomes
		// 4294967295.
		return (int) ((number & 0xffffffffL) % ((long) multiplier));
	}
	
	// treats number as an unsigned 32-bit value
	static final int safediv(int number, int divider) {
		return (int) ((number & 0xffffffffL) / ((long) divider));
	}
	
	static boolean acceptable(int maxchar, int maxlink) {
		// Chars 0..maxchar-1 with links 0..maxlink give codes up to maxchar*(maxlink+1)-1, which
		// must fit an unsigned 32-bit int.
		return ((long) maxchar) * (maxlink+1) <= (1L<<32);
	}
	
	/**
	 * Allocate a table with the given number of cells.
	 * @param size the number of table 'cells' to reserve.
	 */
	public TransitionTable_Division(int size, int maxlink) {
		table = new int[size];
		// Links run from 0 to maxlink. With maxlink 999, MULTIPLIER is 1000, and char 3 with link
		// 42 is stored as 3042.
		MULTIPLIER = maxlink + 1;
		// With MULTIPLIER 1000, MAX_CHAR is 4294967296/1000 - 1 = 4294966.
		if (size != 0)
			MAX_CHAR = (int) ((1L<<32) / MULTIPLIER) - 1;
		else
			MAX_CHAR = 0xffffffff;
	}
	/**
     * Allocate a table with the given number of cells.
     * The constructor copies all valid cells of sourceTable into the new table.
     * @param size the number of table 'cells' to reserve.
     */
	public TransitionTable_Division(TransitionTable sourceTable, int size, int maxlink) {
		this(size, maxlink);
		if (sourceTable==null) return; // nothing to copy
		int themin = Math.min(size, sourceTable.getSize());
		for (int cell=0;cell<themin;++cell) {
			setCell(cell, sourceTable.getChar(cell), sourceTable.getLink(cell));
		}
	}
	public final int getByteSize() {return table.length*4;}
	public final int getSize() {return table.length;}
	public final int getMaxChar() {return MAX_CHAR;}
    /**
     *  Gets the link of a given cell in this table.
     */
    public final int getLink(int cell) {
        return safemod(table[cell], MULTIPLIER);
    }
    /**
     * Gets the char of a given cell in this table.
     */
    public final int getChar(int cell) {
        return safediv(table[cell], MULTIPLIER);
    }
    /**
     * Sets all fields of a given cell in this table.
     */
    public final void setCell(int cell, int newchar, int newlink) {
    	assert newchar >= 0;
    	assert newchar <= MAX_CHAR;
    	assert newlink >= 0;
    	assert newlink < MULTIPLIER;
        // The product may pass Integer.MAX_VALUE and wrap negative. safediv and safemod read it
        // back as unsigned.
        table[cell] = newchar * MULTIPLIER + newlink;
    }
    /**
     * Causes a cell to be unassigned in the table.
     */
    public void unassign(int cell) {
        table[cell] = 0;
    }
    public int getTypeSignature() {return SIGNATURE;};
    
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
		// The link range is fixed by MULTIPLIER at construction, so larger sizes cannot be taken.
		if (alternativeSize >= MULTIPLIER) return false;
		if (newchar >= MAX_CHAR) return false;
		return acceptable(newchar, Math.max(getSize(),alternativeSize));
	}

}
