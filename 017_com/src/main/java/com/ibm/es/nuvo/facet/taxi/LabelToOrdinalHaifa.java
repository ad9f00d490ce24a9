package com.ibm.es.nuvo.facet.taxi;

import com.ibm.search.facet.taxind.TaxonomyIndex;

import java.io.File;
import java.io.IOException;

/**     Connects between two entities: path string (label) and its ordinal
 */

public abstract class LabelToOrdinalHaifa {
	private static final String COPYRIGHT =
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	public static final int INVALID_ORDINAL = -2;

	public static final int FIRST_ORDINAL = 0;

	protected final File indexDir;
	protected int occupancy = 0;


	protected long activeInd;
	protected static final String EMPTY_DELIMITER = "empty delimiter";

	/**
	 * Ctor that connects to an existing mapping, or creates a new one
	 * when opened with CREATE_READ_WRITE and none exists
	 */
	public LabelToOrdinalHaifa(File indexDir, String delimiter, TaxonomyIndex.createStatus createStatus) throws IOException {		
		this.indexDir = indexDir;
		// Called during this constructor, before any subclass field initializers run.
		initParams();

		
		boolean readOnly = (createStatus == TaxonomyIndex.createStatus.READ_ONLY) ? true : false;
		// Modes other than CREATE_READ_WRITE must find an existing mapping and connect with
		// EMPTY_DELIMITER. CREATE_READ_WRITE passes the real delimiter and creates a file if
		// connecting fails.
		if (createStatus != TaxonomyIndex.createStatus.CREATE_READ_WRITE) {
		    
		    if (!connectToFile(readOnly)) {
			throw new IOException("Collection does not exist or is not valid");
		    }
		}
		else {
		    
		    if (!connectToFile(delimiter, readOnly)) {
			createNewFile(delimiter);
		    }
		}
	}

	/**
	 * Get the next ordinal that we have not seen before.
	 */
	protected abstract int getNextOrdinal() throws IOException;
	
	protected abstract void initParams();
	
	
	protected abstract boolean connectToFile(String delimiter, boolean readOnly) throws IOException;
	protected abstract void createNewFile(String delimiter) throws IOException;

	/**
	 * Add a new <label, ordinal> pair in the hash table.
	 * @param path
	 * @param id
	 * @throws IOException 
	 */
	public abstract void addLabel(String path, int id) throws IOException;
	
	/**
	 * Return the ordinal of the node (cat/year/month) whose label is path.
	 * Remember the delimiter was already added in "path" in such a way that
	 * invoking getOrdinal(path) would get the id for the node associated with 
	 * "path".
	 * @param path
	 * @throws IOException
	 */
	public int getOrdinal(String path) throws IOException {
		// Lookup uses only the 64-bit hash, so two labels with equal hashes resolve to the same
		// ordinal.
		return getOrdinal(hash(path));
	}
	/**
	 * Return the ordinal of the node whose label has the given hash.
	 * @param hash
	 * @throws IOException
	 */
	public abstract int getOrdinal(long hash) throws IOException;

	public int getMaxOrdinal() {
		return occupancy;
	}

	/**
	 * Computes a 64-bit hash of the label.
	 */

	public static long hash(String s){
		// Case-sensitive, unlike LabelToOrdinal.hash. The low 32 bits come from String.hashCode
		// and the high 32 bits from the loop. An empty string gives h2 equal to h1.
		int h1 = s.hashCode();
		char b[] = s.toCharArray();
		int h2 = h1;
		for (int i=0; i<b.length; i++) {
			int x = h2;
			h2 = x ^ (x << 1);
			h2 = ((h2 >> 15) ^ (h2 >> 13)) & 65535;
			// 65536 * 32767 is 0x7FFF0000, so bit 31 is cleared and h2 is non-negative after every
			// iteration.
			h2 = ((x << 16) & (65536 * 32767)) ^ h2 ^ b[i];
		}
		return ((long)h2<<32)+h1;
	}
	
	/**
	 * @return the delimiter for this index
	 * @throws IOException
	 */
	public abstract String getDelimiter() throws IOException;
	
	/**
	 * Converts a 4 bytes integer coded delimiter to corresponding string
	 * @param delimiterInt
	 * @return delimiter
	 */
	protected String decodeDelimiter(int delimiterInt) {
		StringBuffer sb = new StringBuffer();
		int x = delimiterInt;
		// Reads the int as base-256 digits, lowest first, one char per digit. Zero or negative
		// input gives "". For example, 25185 = 97 + 98*256 decodes to "ab".
		while (x>0) {
			int q = x/256;
			sb.append((char)(x-q*256));
			x = q;
		}
		return sb.toString();
	}
	
	protected int encodeDelimiter(String delimiter) throws IOException {
		// At most four 8-bit digits fit in an int. A char above 255 spills into the next digit, so
		// it does not decode back to itself.
		if (delimiter.length() > 4)
			throw new IOException("too long delimiter");
		int delimiterInt = 0;
		for (int i=delimiter.length()-1; i>=0; i--)
			delimiterInt = 256 * delimiterInt + delimiter.charAt(i);
		return delimiterInt;
	}
	
	/**
	 * Connects LabelToOrdinalHaifa to a persistent mapping structure
	 * @param readOnly - read only mode ?
	 * @return true if success
	 * @throws IOException
	 */
	private boolean connectToFile(boolean readOnly) throws IOException {
		return connectToFile(EMPTY_DELIMITER, readOnly);
	}
	
    public abstract void close() throws IOException;

}
