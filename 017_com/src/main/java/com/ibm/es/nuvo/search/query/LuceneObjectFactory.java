package com.ibm.es.nuvo.search.query;

import com.ibm.es.nuvo.search.query.lucene.ParsedQuery;

/**
 * Holds what the query-tree processors and builders need from the linguistic query parser while
 * it turns a query tree into Lucene queries.
 */
public class LuceneObjectFactory {

	/**
	 * The parser's configuration for one parse: its options (collection, tokenizers, language,
	 * synonyms), the field configuration of the collection, and the parsed query that collects
	 * what the parse extracts.
	 */
	public static class QueryConfig {
		public QueryProperties.Options options;
		public QueryFieldConfiguration fieldConfig;
		public ParsedQuery parsedQuery;
	}
}
