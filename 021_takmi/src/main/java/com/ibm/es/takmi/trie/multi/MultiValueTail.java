package com.ibm.es.takmi.trie.multi;

/**
 * Stores key suffixes below leaf nodes with their int array values, addressed by record ids.
 */
public interface MultiValueTail {
	/**
	 * Information of a old leaf and a new leaf if divides.
	 * 
	 */
	static class Branch {
		/**
		 * length is the number of shared leading bytes. originalAlphabet is the old key's byte
		 * where the keys part. renewId and newId are the old and new records after the split.
		 */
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

	/**
	 * Returns object of the corresponding key.
	 */
	public int[] get(int id, byte[] s, int offset);

	public byte[] get(int id);

	public MultiValueTail.Branch put(int id, byte[] s, int offset, int[] newValue);

	public int[] getValue(int id);

	/**
	 * Change value for the given id
	 */
	public int setValue(int id, int[] value);

	public int append(byte[] s, int offset, int[] value);

	public int[] remove(int id);

	public int size();

	public void close();

}
