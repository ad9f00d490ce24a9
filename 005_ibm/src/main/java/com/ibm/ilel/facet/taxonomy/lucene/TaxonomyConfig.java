package com.ibm.ilel.facet.taxonomy.lucene;

/**
 * Settings of a Lucene taxonomy: the delimiter that separates the components of a full label
 * (by default U+F749, the separator the facet annotations use).
 */
public class TaxonomyConfig {

	private String delimiter = "\uf749";

	public TaxonomyConfig() {
	}

	public String getDelimiter() {
		return delimiter;
	}
}
