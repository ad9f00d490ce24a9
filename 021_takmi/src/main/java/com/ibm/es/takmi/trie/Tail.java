/*
 * Declares storage for key suffixes, each carrying an int value and addressed by an int id; put
 * splits a stored suffix against a new key and reports the split as a Branch.
 */
package com.ibm.es.takmi.trie;

public interface Tail {
    public void close();
    public int get(int id, byte[] key, int offset);
    public byte [] get(int id);
    public Branch put(int id, byte[] key, int offset, int value);
    public int getValue(int id);
    public int setValue(int id, int value);
    public int append(byte[] key, int offset, int value);
    public int remove(int id);
    public int size();
    /**
     * Holds the number of bytes before the split, the stored suffix's byte at the split, and the
     * tail ids of both remainders.
     */
    public class Branch {
	public int length;
	public byte originalAlphabet;
	public int renewId;
	public int newId;
	
	public Branch(int length, byte originalAlphabet, int renewId, int newId) {
	    this.length = length;
	    this.originalAlphabet = originalAlphabet;
	    this.renewId = renewId;
	    this.newId = newId;
	}
    }
    
}
