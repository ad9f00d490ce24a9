package com.ibm.es.nuvo.tokenizer.annotators.ngram;

/**
 * Defaults of the n-gram annotator's configuration parameters; the category names are those
 * of {@link NgramTokenizerConfig.CharCategory} and give the same sets as its defaults.
 */
public interface Constants {

	/** "NgramCharacters": the character categories that are split into n-grams */
	String[] DEFAULT_NGRAM_CHARS = {"number", "other"};

	/** "IgnoreWhitespace": the categories whose n-grams run across white space */
	String[] DEFAULT_IGNORE_WHITESPACE = {"number", "other"};
}
