package com.ibm.dltj.netgeneric;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Two ints per cell, link first and then char. Neither value is packed, so neither is truncated.
 */
final class TransitionTable_Integer extends TransitionTable {
	static final int SIGNATURE = 0x1AB4E044;
	private int[] table;
	private static final int NODE_SIZE = 2;
	private final int size;
	static String getCopyright(){return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";}
	
	
	static boolean acceptable(int maxchar, int maxlink) {
		return (maxchar >= 0) && (maxlink >= 0);
	}
	
	/**
	 * Allocate a table with the given number of cells.
	 * @param size the number of table 'cells' to reserve.
	 */
	public TransitionTable_Integer(int size) {
		// Size 10 gives 20 ints, which is 80 bytes.
		table = new int[size*NODE_SIZE];
		this.size = size;		
	}

	public TransitionTable_Integer(TransitionTable table2, int size) {
		this(size);
		if (table2==null) return; // nothing to copy
		// A source with the same layout is copied as raw ints. Others are copied cell by cell.
		if (table2 instanceof TransitionTable_Integer) {
			TransitionTable_Integer rtabsource = (TransitionTable_Integer) table2;
			int themin = Math.min(rtabsource.table.length, table.length);
			System.arraycopy(rtabsource.table, 0, table, 0, themin);
		} else {
			int themin = Math.min(size, table2.getSize());
			for (int cell=0;cell<themin;++cell) {
				setCell(cell, table2.getChar(cell), table2.getLink(cell));
			}
		}
	}

	public final int getByteSize() {return size*NODE_SIZE*4;}
	/**
	 * Return the size of this transition table, i.e. the number of 'cells' in it. This is not
	 * the same as the number of chars in the table.
	 */
	public final int getSize() {return size;}
	public final int getMaxChar() {return Integer.MAX_VALUE;}
    /**
     *  Gets the link of a given cell in this table.
     */
	@Override
	public final int getLink(int cell) {
		return table[cell*NODE_SIZE];
	}
    /**
     * Gets the char of a given cell in this table.
     */
	@Override
	public final int getChar(int cell) {
		return table[cell*NODE_SIZE+1];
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
	public void setCell(int cell, int newchar, int newlink) {
		// The char goes in the odd slot and the link in the even slot, matching getChar and
		// getLink. Swapping them changes the saved format.
		table[cell*NODE_SIZE+1] = newchar;;
		table[cell*NODE_SIZE] = newlink;		
	}

	@Override
	public boolean accepts(int newchar, int alternativeSize) {
		// Accepts any non-negative char and size, which fits its role as the unconditional last
		// choice in createTableCopy.
		return acceptable(newchar, Math.max(getSize(),alternativeSize));
	}
	
}
