package com.ibm.supa.common;

public abstract class SUPAConstants {
	/**
	 * Special character inserted before lower case version of tokens in the index	
	 */
	public static final String LEMMA_MARKER_STRING = new String(new char[]{1});
	/**
	 * The string inserted before the first subword in a compound word. In the String version for indexing,
	 * the marker is followed by a character describing the number of subwords for the compound word that follows it.
	 */
	public static final char SUBWORD_MARKER = 2;
	/**
	 * One-character string form of SUBWORD_MARKER, for concatenating into index terms.
	 */
	public static final String SUBWORD_MARKER_STRING = new String(new char[]{2});
	/**
	 * The string inserted before the first subword in a compound word. In the String version for indexing,
	 * the marker is followed by a character describing the number of subwords for the compound word that follows it.
	 */
	public static final char SUBWORDLEMMA_MARKER = 3;
	public static final String SUBWORDLEMMA_MARKER_STRING = new String(new char[]{3});
	
	/**
	 * Characters used when indexing tokens. SUBWORD_MARKER and SUBWORDLEMMA_MARKER are followed by a single
	 * character describing the number of subwords in the compound word.
	 */
	public static final String INDEXED_LEMMA_MARKER = LEMMA_MARKER_STRING;
	/**
	 * The marker followed by (char)1 as its subword-count character, so this constant always has
	 * length two.
	 */
	public static final String INDEXED_SUBWORD_MARKER = SUBWORD_MARKER_STRING + (char)1;
	public static final String INDEXED_SUBWORDLEMMA_MARKER = SUBWORDLEMMA_MARKER_STRING + (char)1; 
		
	/**
	 * Starts with a tab. SUPAUtils.getCollectionIds treats an index string equal to this as every
	 * configured collection.
	 */
	public static final String ALL_COLLECTIONS = "\tAll";
}
