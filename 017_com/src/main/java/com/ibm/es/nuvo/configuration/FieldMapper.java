package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Metadata;

/**
 * Maps the native metadata names of one crawlspace to index field names.
 */
public interface FieldMapper {

	/** A new Metadata with the mapped names; the given one is left as it is. */
	Metadata map(Metadata metadata);
}
