/*
 * Turns a document count and a type code into that count plus the amount it adds to a running
 * document total. The low eight bits of the type pick one kind (unchanged, insert, update, delete
 * or error), and bit 12 marks an error count.
 */
package com.ibm.es.crawler.state;

public class RecordCount {
	private static final int MASK = 0xff;
	
	public static final int ERROR_FLAG = 1 << 12;
	
	public static final int NOTCHANGED = 1;
	public static final int INSERT = 1 << 1;
	public static final int UPDATE = 1 << 2;
	public static final int DELETE = 1 << 3;
	
	private static final int _ERROR = 1 << 4;
	public static final int ERROR = (_ERROR | ERROR_FLAG);
	
	private long diffCountForTotal ;
	private long numOfDocuments;
	
	private boolean isError;
	private boolean onTheFly;
	private int countType;

	public RecordCount(long count, int type, boolean onthefly) {
		this.countType = type;
		this.onTheFly = onthefly;
		this.isError = false;
		calculateCountForTotal(count);
	}
	
	private void calculateCountForTotal(long count) {
			
		numOfDocuments = count;
		diffCountForTotal = 0;
		// Both ERROR bits must be set: type 4112 gives true, while 16 alone gives false.
		isError = (countType & ERROR) == ERROR;
		
		// The mask drops ERROR_FLAG, so ERROR (4112) reaches the _ERROR case (16).
		switch(countType & MASK) {
		
			case(NOTCHANGED):
			case(UPDATE):
				// When onTheFly is set, unchanged or updated documents add nothing to the total.
				// Otherwise they add the full count.
				if (onTheFly) diffCountForTotal = 0;
				else diffCountForTotal = count;
				break;
			case(INSERT):
				diffCountForTotal = count;
				break;
			case(DELETE):
				// When onTheFly is set, a delete lowers the total: count 5 gives -5. Otherwise a
				// delete adds nothing.
				if (onTheFly) diffCountForTotal = -count;
				else diffCountForTotal = 0;
				break;
			case(_ERROR):
				diffCountForTotal = count;
				break;
			default:
				// A combined type such as INSERT|UPDATE (6) matches no case and throws.
				throw new RuntimeException(new StringBuffer("RecordCount.calculateCount: invalid argument type:").append(countType).toString());
		}
		
	}
	
	public long getErrorCount() {
		if ( isError ) return numOfDocuments;
		else return 0;
		
	}

	/**
	 * Only the low eight bits are compared, so ERROR matches a count created with _ERROR or ERROR.
	 */
	public boolean isCountType(int type) {
		if ((MASK & countType) == (MASK & type))
			return true;
		else
			return false;
	}
	
	public long getNumOfDocuments() {
		return numOfDocuments;
	}
	
	public long getNumOfDocumentsForTotal() {
		return diffCountForTotal;
	}

}
