package com.ibm.es.nuvo.search;

import java.io.IOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.document.FieldSelectorResult;
import org.apache.lucene.index.IndexReader;

/*
 * Loads the values of a stored numeric field for all documents of an index into memory.
 */
public class FieldCache {
	private static final String copyright = 
		"Example Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	/**
	 * @param targetFieldName
	 *            A (numeric) field name for whose values, over the docs in the
	 *            reader, are to be returned
	 * @return array whose elements correspond to the name field of the document
	 *         with the corresponding position in the index. Deleted documents
	 *         will have 0 for their values in array and should be ignored when
	 *         those entries are accessed
	 */
	public static long[] getLongs(final IndexReader reader,
			final String targetFieldName) throws IOException {
		// Only the target field is loaded, and LOAD_AND_BREAK stops reading stored fields once it
		// is found.
		FieldSelector fieldSelector = new FieldSelector() {
			public FieldSelectorResult accept(String fieldName) {
				FieldSelectorResult fsResult = FieldSelectorResult.NO_LOAD;
				if (fieldName.equals(targetFieldName)) {
					fsResult = FieldSelectorResult.LOAD_AND_BREAK;
				}
				return fsResult;
			}
		};
		// There is one slot per doc id below maxDoc, so deleted docs are covered too and stay 0.
		// One stored-document read is made per live doc.
		long[] values = new long[reader.maxDoc()];
		for (int i = 0; i < values.length; i++) {
			if (reader.isDeleted(i))
				continue;
			Document doc = reader.document(i, fieldSelector);
			long value;
			try {
				// A missing field gives null, which parseLong rejects with NumberFormatException,
				// so 0 also stands for missing, non-numeric and deleted values.
				value = Long.parseLong(doc.get(targetFieldName));
				values[i] = value;
			} catch (NumberFormatException e) {
				// field not set or not numeric
			}
		}
		return values;
	}
}
