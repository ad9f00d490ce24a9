package com.ibm.dltj.netgeneric;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Each cell holds one char and one link. Subclasses trade the range of chars and links against
 * bytes per cell.
 */
abstract class TransitionTable {
	static String getCopyright(){return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";}
    /**
     * Get the byte size of the transition table.
     *
     * @return size of the table in bytes
     */
	public abstract int getByteSize();
    /**
     * Return the size of this transition table, i.e. the number of 'cells' in it. This is not
     * the same as the number of chars in the table.
     */
	public abstract int getSize();
    /**
     * Return the maximum supported character that can be stored in this datastructure.
     */
	public abstract int getMaxChar();
    /**
     *  Gets the link of a given cell in this table.
     */
    public abstract int getLink(int cell);
    /**
     * Gets the char of a given cell in this table.
     */
    public abstract int getChar(int cell);
    /**
     * Create an empty table of the type given by its signature; returns null for unknown signatures.
     */
    public static final TransitionTable CreateTable(int signature, int size, int maxlink) {
    	// Formats that size their link field get the larger of cell count and maxlink, so a link
    	// up to either value can be stored.
    	int link_size = Math.max(size, maxlink);
    	TransitionTable table = null;
    	switch (signature) {
    	case TransitionTable_ByteChars.SIGNATURE : table = new TransitionTable_ByteChars(size); break;
    	case TransitionTable_nBitChars.SIGNATURE : table = new TransitionTable_nBitChars (size, link_size);  break;
    	case TransitionTable_Division.SIGNATURE : table = new TransitionTable_Division (size, link_size);  break;
    	case TransitionTable_Generic.SIGNATURE : table = new TransitionTable_Generic (size);  break;
    	case TransitionTable_Integer.SIGNATURE : table = new TransitionTable_Integer (size); break;
    	}
        return table;
    }
    public static final TransitionTable createTableCopy(TransitionTable sourceTable, int maxchar, int nHint, int maxlink) {
    	int link_size = Math.max(nHint, maxlink);
    	// Formats are tried from the most compact cell encoding to the widest, and the first that
    	// fits wins. Reordering changes which format, and so which signature and byte size, is
    	// chosen. Integer is the fallback with no check.
    	if (TransitionTable_ByteChars.acceptable(maxchar, link_size))  
    		return new TransitionTable_ByteChars  (sourceTable, nHint);
    	else if (TransitionTable_nBitChars.acceptable(maxchar, link_size))   
    		return new TransitionTable_nBitChars  (sourceTable, nHint, link_size);
    	else if (TransitionTable_Division.acceptable(maxchar, link_size))   
    		return new TransitionTable_Division   (sourceTable, nHint, link_size);
    	else if (TransitionTable_Generic.acceptable(maxchar, link_size))   
    		return new TransitionTable_Generic (sourceTable, nHint);
    	else return new TransitionTable_Integer (sourceTable, nHint);
    }
    /**
     * Get a signature describing the format of the transition buffer.
     * @return a number that should be equal to one of the constants of this class.
     */
    public abstract int getTypeSignature();
    /**
     * Read the number of bytes from a stream. Are read from the stream are determinded by
     * getByteSize(), so you probably should also write a structure to the stream that specifies
     * how big the buffer is.
     * @param oi stream from which the table is read
     * @throws IOException in case anything goes wrong while reading from the stream 
     */
    public abstract void Load(DataInput oi) throws IOException;
    /**
     * Writes the table to a stream, so it can be loaded later. The number of bytes written to
     * the stream is determined by getByteSize().
     * @param oo stream to write to
     * @throws IOException in case anything goes wrong while writing to the stream
     */
    public abstract void Save(DataOutput oo) throws IOException;
    /**
     * Sets all fields of a given cell in this table. The actual representation in the table will
     * depend on implementation of the class.
     */
    public abstract void setCell(int cell, int newchar, int newlink);
    /**
     * A cell counts as unassigned when its char is 0, so char 0 cannot mark a live transition.
     */
    public boolean isAssigned(int cell) {return getChar(cell)!=0;}
    /**
     * Determine whether a char and a link can be added to this table without increasing its size.
     * @return true iff a combination of char and link can be represented without increasing the table size
     */
    public abstract boolean accepts(int newchar, int alternativeSize);
    /**
     * Causes a cell to be unassigned in the table.
     */
    public void unassign(int cell) {
        // Writes char 0 so that isAssigned reports false afterwards. Subclasses here override this
        // with a direct zero write.
        setCell(cell, 0, 0);
    }
}
