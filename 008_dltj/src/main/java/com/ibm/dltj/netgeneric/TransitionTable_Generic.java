package com.ibm.dltj.netgeneric;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Three chars per cell: the link's low half, the link's high half, then the char. Chars go up to
 * 0xffff, and links may be any 32-bit int.
 */
final class TransitionTable_Generic extends TransitionTable {
	static final int SIGNATURE = 0x1AB4E042;
	private char[] table;
	private static final int NODE_SIZE = 3;
	private final int size;
	static String getCopyright(){return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";}
	
	static boolean acceptable(int maxchar, int maxlink) {
		return (maxchar >= 0) && (maxchar <= 0x10000) && (maxlink >= 0);
	}
	
	
	/**
	 * Allocate a table with the given number of cells.
	 * @param size the number of table 'cells' to reserve.
	 */
	public TransitionTable_Generic(int size) {
		// Size 10 gives 30 chars, which is 60 bytes as getByteSize reports.
		table = new char[size*NODE_SIZE];
		this.size = size;
	}
	/**
     * Allocate a table with the given number of cells.
     * The constructor copies all valid cells of sourceTable into the new table.
     * @param size the number of table 'cells' to reserve.
     */
	public TransitionTable_Generic(TransitionTable sourceTable, int size) {
		this(size);
		if (sourceTable==null) return; // nothing to copy
		// The same layout allows a raw copy of the chars. Other sources go through setCell, which
		// keeps only 16 bits of each char.
		if (sourceTable instanceof TransitionTable_Generic) {
			TransitionTable_Generic rtabsource = (TransitionTable_Generic) sourceTable;
			int themin = Math.min(rtabsource.table.length, table.length);
			System.arraycopy(rtabsource.table, 0, table, 0, themin);
		} else {
			int themin = Math.min(size, sourceTable.getSize());
			for (int cell=0;cell<themin;++cell) {
				setCell(cell, sourceTable.getChar(cell), sourceTable.getLink(cell));
			}
		}
	}
	public final int getByteSize() {return size*NODE_SIZE*2;}
	/**
	 * Return the size of this transition table, i.e. the number of 'cells' in it. This is not
	 * the same as the number of chars in the table.
	 */
	public final int getSize() {return size;}
	public final int getMaxChar() {return 0xffff;}
    /**
     *  Gets the link of a given cell in this table.
     */
	@Override
	public final int getLink(int cell) {
		// Chars are unsigned, so the low half does not sign-extend. Halves 0x0005 and 0x0001 give
		// 0x10005.
		return table[cell*NODE_SIZE]  | table[cell*NODE_SIZE+1]<<16;
	}
    /**
     * Gets the char of a given cell in this table.
     */
	@Override
	public final int getChar(int cell) {return table[cell*NODE_SIZE+2];};
	// the 32-bit link is split over two chars, low half first
	public final void setLink(int cell, int link) {
		table[cell*NODE_SIZE] = (char) link;
		table[cell*NODE_SIZE+1] = (char) (link>>16);
	}
	public final void clearLink(int cell) {
		setLink(cell, getDeadLink());
	}
	public final int getDeadLink() {return 0;}
	public final void setChar(int cell, int newchar) {
		// The cast keeps only the low 16 bits of newchar.
		table[cell*NODE_SIZE+2] = (char) newchar;
	}
	@Override
	public int getTypeSignature() {
		return SIGNATURE;
	}

	@Override
	public void Load(DataInput oi) throws IOException {
        for(int i = 0; i < table.length; i++)
        {
            // Each char is read as two big-endian bytes, and the stream must hold exactly 3 * size
            // chars.
            table[i] = oi.readChar();
        }
		
	}
	@Override
	public void Save(DataOutput oo) throws IOException {
        for(int i = 0; i < table.length; i++)
        {
        	oo.writeChar(table[i]);
        }		
	}
	@Override
	public void setCell(int cell, int newchar, int newlink) {
		setChar(cell, newchar);
		setLink(cell, newlink);
	}
	@Override
	public boolean accepts(int newchar, int alternativeSize) {
		return acceptable(newchar, Math.max(getSize(),alternativeSize));
	}
	
	
	
}
