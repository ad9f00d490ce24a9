package com.ibm.es.nuvo.tokenizer.annotators.ngram;

/**
 * The UIMA shared resource that holds the n-gram dictionary of an annotator.
 */
public interface DictionaryResource {

	Dictionary get();
}
