/*
 * Holds the settings that NgramTokenizer reads once in its constructor: the gram length, which
 * character categories are split into ngrams or have whitespace ignored, the boundary character,
 * the punctuation and sentence-breaker flags, and an optional RuntimeConfig. Either constructor
 * yields a filled bean: the no-argument one applies the defaults, and the other takes every field
 * from an existing config. Setters can change fields afterwards, but a tokenizer already built
 * from the bean keeps the options it derived at construction.
 */
package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import java.util.EnumSet;

/**
 * tokenizer config bean
 */
public class NgramTokenizerConfig {
	private static final String copyright = "Example Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Example Corp. 2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

    /**
     * Gram length n, so each NGRAM token covers up to two code points by default, e.g. three
     * ideographs give two overlapping bigrams.
     */
    public static final int DEFAULT_GRAM = 2;

    /**
     * ALPHABET is left out, so the tokenizer's classifier gets only the NGRAM_NUMBER and
     * NGRAM_OTHER options and letter runs are emitted as WORD tokens.
     */
    public static final EnumSet<CharCategory> DEFAULT_NGRAM_CATEGORIES = EnumSet.of(
    		CharCategory.NUMBER, CharCategory.OTHER);

    /**
     * Each category here is turned into the matching IGNORE_SPACE option of the classifier.
     */
    public static final EnumSet<CharCategory> DEFAULT_IGNORE_WHITESPACE_CATEGORIES = EnumSet.of(
    		CharCategory.NUMBER, CharCategory.OTHER);

    /**
     * Fed into the rotated ngram buffer between a word or sentence end and an adjoining ngram run,
     * so grams that straddle the join contain it.
     */
    public static final char DEFAULT_BOUNDARY_CHAR = (char) 32;

	public static final boolean DEFAULT_IGNORE_PUNCTUATION = false;

	public static final boolean DEFAULT_IGNORE_SENTENCE_BREAKERS = false;

	/**
	 * A null runtime config means the tokenizer runs with isRuntime false and sets no wildcards on
	 * its classifier.
	 */
	public static final RuntimeConfig DEFAULT_RUNTIME_CONFIG = null;
	
	public static final char DEFAULT_SINGLE_WILDCARD = (char) 63;
	
	public static final char DEFAULT_MULTI_WILDCARD = (char) 42;

    
	private int gram;
    private EnumSet<CharCategory> ngramCategories;
    private EnumSet<CharCategory> ignoreWhitespaceCategories;
    private boolean ignorePunctuation;
    private boolean ignoreSentenceBreakers;
    // boundary char for words
    private char boundaryChar;
	// To distinguish runtime mode
	private RuntimeConfig runtimeConfig;

	// char category enum
    public static enum CharCategory{
    	ALPHABET, // (a-z, A-Z)
   		NUMBER, // (0-9)
   		OTHER // the chars that are left over
    };
    
    /**
     * constructor
     */
	public NgramTokenizerConfig() {
		// Passing null sends construction down the defaults branch of the copy constructor.
		this(null);
	}
    /**
     * copy constructor
     */
	public NgramTokenizerConfig(NgramTokenizerConfig other) {
		// The category sets and the RuntimeConfig are taken by reference, so editing a set in
		// place through one config changes it for the other.
		if (other!=null) {
			gram = other.getGram();
			ngramCategories = other.getNgramCategories();
			ignoreWhitespaceCategories = other.getIgnoreWhitespaceCategories();
			boundaryChar = other.getBoundaryChar();
			ignorePunctuation = other.isIgnorePunctuation();
			ignoreSentenceBreakers = other.isIgnoreSentenceBreakers();
			runtimeConfig = other.getRuntimeConfig();
		} else {
			gram = DEFAULT_GRAM;
			// Cloned so that editing this config's set in place cannot alter the shared static
			// default.
			ngramCategories = DEFAULT_NGRAM_CATEGORIES.clone();
			ignoreWhitespaceCategories = DEFAULT_IGNORE_WHITESPACE_CATEGORIES.clone();
			boundaryChar = DEFAULT_BOUNDARY_CHAR;
			ignorePunctuation = DEFAULT_IGNORE_PUNCTUATION;
			ignoreSentenceBreakers = DEFAULT_IGNORE_SENTENCE_BREAKERS;
			runtimeConfig = DEFAULT_RUNTIME_CONFIG;
		}
	}
	
	/**
	 * get word boundary char
	 * @return char
	 */
	public char getBoundaryChar(){
		return boundaryChar;
	}
	/**
	 * set word boundary char
	 * @param boundaryChar char
	 */
	public void setBoundaryChar(char boundaryChar){
		this.boundaryChar = boundaryChar;
	}
	
	/**
	 * get gram length
	 * @return int
	 */
	public int getGram() {
		return gram;
	}
	
	/**
	 * set gram length
	 * @param gram int
	 */
	public void setGram(int gram) {
		// NgramTokenizer sizes its rotated buffer from this value and allocates gram-1 incomplete
		// buffers, so a gram of 0 makes that array size -1 and the tokenizer constructor fails.
		this.gram = gram;
	}

    public RuntimeConfig getRuntimeConfig() {
		return runtimeConfig;
	}


	public EnumSet<CharCategory> getIgnoreWhitespaceCategories() {
		return ignoreWhitespaceCategories;
	}


	public void setIgnoreWhitespaceCategories(
			EnumSet<CharCategory> ignoreWhitespaceCategories) {
		this.ignoreWhitespaceCategories = ignoreWhitespaceCategories;
	}


	public EnumSet<CharCategory> getNgramCategories() {
		return ngramCategories;
	}


	public void setNgramCategories(EnumSet<CharCategory> ngramCategories) {
		this.ngramCategories = ngramCategories;
	}


	public void setRuntimeConfig(
            RuntimeConfig runtimeConfig) {
		this.runtimeConfig = runtimeConfig;
	}

	public boolean isIgnorePunctuation() {
		return ignorePunctuation;
	}


	public void setIgnorePunctuation(boolean ignorePunctuation) {
		this.ignorePunctuation = ignorePunctuation;
	}


	public boolean isIgnoreSentenceBreakers() {
		return ignoreSentenceBreakers;
	}


	public void setIgnoreSentenceBreakers(boolean ignoreSentenceBreakers) {
		this.ignoreSentenceBreakers = ignoreSentenceBreakers;
	}


	@Override
	public boolean equals(Object o) {
		if (o ==null || !(o instanceof NgramTokenizerConfig)) {
			return false;
		}
		NgramTokenizerConfig that = (NgramTokenizerConfig) o;
		
		// Compares gram, both category sets, the boundary char and the runtime config, with
		// null-safe handling only for the runtime config.
		boolean ret = this.gram == that.gram;
		ret = ret && this.ngramCategories.equals(that.ngramCategories);
		ret = ret && this.ignoreWhitespaceCategories.equals(that.ignoreWhitespaceCategories);
		ret = ret && this.boundaryChar == that.boundaryChar;
		if (ret) {
    		ret = (runtimeConfig == null) ? (that.runtimeConfig == null) : (runtimeConfig.equals(that.runtimeConfig));
		}
		return ret;
	}
	@Override
	public int hashCode() {
		// Sums the hashes of the same fields that equals compares, so equal configs hash alike.
		return Integer.valueOf(this.gram).hashCode()
			+ this.ngramCategories.hashCode()
			+ this.ignoreWhitespaceCategories.hashCode()
			+ Character.valueOf(this.boundaryChar).hashCode()
			+ ((runtimeConfig!=null) ? runtimeConfig.hashCode() : 0);
	}
	
	@Override
	public String toString() {
		return "Gram=" + this.gram 
				+ ", NgramCategories=" + this.ngramCategories
				+ ", IgnoreWhitespaceCategories=" + this.ignoreWhitespaceCategories
				+ ", BoundaryChar=" + this.boundaryChar				
				+ ", RuntimeConfig="+ this.runtimeConfig;
	}
	
    public static class RuntimeConfig {
    	/**
    	 * Slot 0 holds the single wildcard and slot 1 the multi wildcard; the tokenizer passes
    	 * both to its classifier and also appends the multi wildcard to an ngram run that produced
    	 * no token.
    	 */
    	private char[] wildcards = new char[2];
    	
    	public RuntimeConfig() {
    		wildcards[0] = DEFAULT_SINGLE_WILDCARD;
    		wildcards[1] = DEFAULT_MULTI_WILDCARD;
    	}

    	public RuntimeConfig(char singleWildcard, char multiWildcard) {
    		wildcards[0] = singleWildcard;
    		wildcards[1] = multiWildcard;
    	}
		public char getSingleWildcard() {
			return wildcards[0];
		}
		public char getMultiWildcard() {
			return wildcards[1];
		}
		
		@Override
		public boolean equals(Object o) {
			if (o ==null || !(o instanceof RuntimeConfig)) {
				return false;
			}
			RuntimeConfig that = (RuntimeConfig) o;
			// Equal only when both wildcards match in their own slots, so swapping the two
			// characters gives a different config.
			return this.wildcards[0]==that.wildcards[0] && this.wildcards[1]==that.wildcards[1];
		}
		@Override
		public int hashCode() {
			return Character.valueOf(this.wildcards[0]).hashCode()
				+ Character.valueOf(this.wildcards[1]).hashCode();
		}
		
		@Override
		public String toString() {
			return "(" + this.wildcards[0] + ","+ this.wildcards[1] + ")";
		}
    }
}
