/*
 * Holds the fixed paths and file names the linker reads and writes; every path is relative to the
 * process working directory.
 */
package com.ibm.supa.linker;

public class LinkerConfiguration {

	/**
	 * Same path as CreateOutput.SOURCE_DIRECTORY, so the section files CreateOutput writes are the
	 * files LuceneIndexer.execute indexes.
	 */
	public static final String DOCUMENTS = "../tests/SOURCE_DIRECTORY/";
	/**
	 * Stop-word list loaded by the StopAnalyzer in both LuceneIndexer and CreateLuceneIndexOutput.
	 */
	public static final String COMMON_WORDS = "../tests/common_words/common_words";
	/**
	 * Must already exist as a directory before a LuceneIndexer is built; LinkerFactoryForLucene
	 * searches here.
	 */
	public static final String LUCENE_INDEX_DIRECTORY = "../tests/lucene_index/";
	/**
	 * Passed to LuceneSearch together with a result file name by both factories.
	 */
	public static final String RESULT_DIRECTORY = "../tests/results/";
	public static final String OFF_LINE_RESULT_FILE_NAME = "offLineResults";
	public static final String LUCENE_RESULT_FILE_NAME = "lucene_results";
	public static final String LUCENE_WORDNET_SYN_RESULT_FILE_NAME = "lucene_wordnet_synonym_results";
	public static final String LUCENE_MOTI_SYN_RESULT_FILE_NAME = "lucene_moti_synonym_results";
	public static final String LUCENE_RESULT_WITHOUT_SUBWORDS_FILE_NAME = "lucene_without_subwords_results";
	public static final String LUCENE_RESULT_WITHOUT_COMMENTS_FILE_NAME = "lucene_without_comments_results";
	public static final String GTP_RESULT_FILE_NAME = "gtp_results";
	public static final String GTP_RESULT_WITHOUT_SUBWORDS_FILE_NAME = "gtp_without_subwords_results";
	public static final String GTP_RESULT_WITHOUT_COMMENTS_FILE_NAME = "gtp_without_Comments_results";
	public static final String GTP_QUERY_FILE_NAME = "./gtp_query";
	public static final String GTP_WITHOUT_COMMENTS_QUERY_FILE_NAME = "./gtp_query_without_comments";
	public static final String GTP_WITHOUT_SUBWORDS_QUERY_FILE_NAME = "./gtp_query_without_subewords";
	
	public static final String INPUT_JAVA_FILE = "../tests/input_file/ResourceOperationsImpl.java";
	public static final String WORD_NET_SYNONYMS_FILE = "../wordnet/prolog/wn_s.pl";
	
	public static final String WORKING_COLLECTION_NAME = "linker";
	
	/**
	 * Written by CreateLuceneIndexOutput and searched through FullKnowledgeLuceneFactory.
	 */
	public static final String LUCENE_FULL_KNOWLEDGE_INDEX = "../tests/lucene_full_knowledge_index/";
	public static final String GTP_INDEX = "../tests/gtp_index/";
	
	
}
