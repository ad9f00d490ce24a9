package com.ibm.dltj.netgeneric;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Optimized transition table with chars (at most 256 of them) and links encoded in one int
 * (the links actually fit into 3 bytes).
 * The table is written and read in a big-endian format.
 *
 */
final class TransitionBuffer_ByteChars extends TransitionTable {
	/**
	 * Same value as TransitionTable_ByteChars.SIGNATURE: both save each cell as one big-endian int
	 * with the char in the top byte, so their saved forms are interchangeable.
	 */
	static final int SIGNATURE = 0x1AB4E031;
	
	private ByteBuffer table; // direct byte buffer cannot be backed by array (supposedly)
	
	private static final int CHAR_SHIFT = 24;
	private static final int CHAR_MASK_SHIFTED = 0xff;
    private static final int CHAR_MASK = 0xff000000;	
    private static final int LINK_MASK = 0x00ffffff;
    private static final int INDEXMUL = 4; // how the byte index of an cell is calculated from its number
    
    static String getCopyright(){return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";}

	static boolean acceptable(int maxchar, int maxlink) {
		return (maxchar < 0x100) && (maxlink < 0x1000000);
	}
	
	/**
	 * Allocate a table with the given number of cells.
	 * @param size the number of table 'cells' to reserve.
	 */
	public TransitionBuffer_ByteChars(int size) {
		// Four bytes per cell, so size 10 reserves 40 bytes. A buffer from allocate has a backing
		// array, so Load and Save take the array path.
		table = ByteBuffer.allocate(size * INDEXMUL);
        // Must stay big-endian. Load and Save copy the backing array as raw bytes, and that only
        // matches the DataInput.readInt and DataOutput.writeInt layout in this order.
        table.order(ByteOrder.BIG_ENDIAN);
	}
	/**
     * Allocate a table with the given number of cells.
     * The constructor copies all valid cells of sourceTable into the new table.
     * @param size the number of table 'cells' to reserve.
     */
	public TransitionBuffer_ByteChars(TransitionTable sourceTable, int size) {
		this(size);
		if (sourceTable==null) return; // nothing to copy
		int themin = Math.min(size, sourceTable.getSize());
		for (int cell=0;cell<themin;++cell) {
			setCell(cell, sourceTable.getChar(cell), sourceTable.getLink(cell));
		}
	}
    public final int getByteSize() {return table.capacity();}
    /**
     * Return the size of this transition table, i.e. the number of 'cells' in it. This is not
     * the same as the number of chars in the table.
     */
	public final int getSize() {return table.capacity() / INDEXMUL;}
	public final int getMaxChar() {return CHAR_MASK_SHIFTED;}
    /**
     *  Gets the link of a given cell in this table.
     */
    public final int getLink(int cell) {
        return table.getInt(cell * INDEXMUL) & LINK_MASK;
    }
    /**
     * Gets the char of a given cell in this table.
     */
    public final int getChar(int cell) {
       // In big-endian order the char is the first byte of a cell, so one byte read is enough:
       // cell 2 reads byte 8. The 0xff mask undoes sign extension.
       return table.get(cell * INDEXMUL) & CHAR_MASK_SHIFTED;
    }
    /**
     * Sets all fields of a given cell in this table.
     */
    public final void setCell(int cell, int newchar, int newlink) {
        // Char 0x41 with link 0x123 is stored as 0x41000123. Char bits above the low 8 and link
        // bits above the low 24 are dropped.
        table.putInt(cell * INDEXMUL, ((newchar << CHAR_SHIFT) & CHAR_MASK) | (newlink & LINK_MASK));
    }
    /**
     * Causes a cell to be unassigned in the table.
     */
    public void unassign(int cell) {
        table.putInt(cell * INDEXMUL, 0);
    }
    public int getTypeSignature() {return SIGNATURE;};
    
    public void Load(DataInput in) throws IOException {
        // Reads exactly getByteSize() bytes, and a shorter stream throws EOFException.
        if (table.hasArray()) {
        	in.readFully(table.array());
        }
        else {
            for (int nTable=0; nTable<getSize(); ++nTable) {
                table.putInt(nTable * INDEXMUL, in.readInt());
            }        	
        }
    }
    public void Save(DataOutput out) throws IOException {
        if (table.hasArray()) {
        	out.write(table.array());
        }
        else {
            for (int nTable=0; nTable<getSize(); ++nTable) {
                out.writeInt(table.getInt(nTable * INDEXMUL));
            }        	
        }
    }
	@Override
	public boolean accepts(int newchar, int alternativeSize) {
		return acceptable(newchar, Math.max(getSize(),alternativeSize));
	}

}
