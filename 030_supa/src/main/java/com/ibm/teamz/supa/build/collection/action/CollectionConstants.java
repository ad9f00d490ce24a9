/*
 * Property keys used in a collection's config.properties by CollectionAction.startCrawl and
 * ConfigurationHandler.
 */
package com.ibm.teamz.supa.build.collection.action;

public interface CollectionConstants {

	public static final String INCLUSION_RULES = "InclusionRules";
	public static final String FETCH_DIR_LANGUAGE_MAPPING = "fetchDir.langMapping";
	public static final String FETCH_DIR_INCLUSION_RULES = "fetchDir.inclusionRules";
}
