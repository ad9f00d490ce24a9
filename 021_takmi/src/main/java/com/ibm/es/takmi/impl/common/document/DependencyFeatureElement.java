/*
 * Holds one dependency link that cannot change after construction: a category string plus a source
 * and a destination KeywordFeatureElement. Equality and hashing use the category and the two
 * endpoints' occurrence IDs.
 */
package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.FeatureElement;

public class DependencyFeatureElement implements FeatureElement {
	
	
	private final String category;
	
	private final KeywordFeatureElement source;
	
	private final KeywordFeatureElement destination;
	
	
	/**
	 * Any null argument is rejected with the checked InternalMilneException, so every final field
	 * is non-null and the methods below can dereference them freely.
	 */
	public DependencyFeatureElement(final String category,
			final KeywordFeatureElement source,
			final KeywordFeatureElement destination) throws InternalMilneException {
		if (category == null) {
			throw new InternalMilneException("Null category.");
		}
		if (source == null) {
			throw new InternalMilneException("Null source.");
		}
		if (destination == null) {
			throw new InternalMilneException("Null destination.");
		}
		this.category = category;
		this.source = source;
		this.destination = destination;
	}


	public String getCategory() {
		return this.category;
	}


	public KeywordFeatureElement getSource() {
		return this.source;
	}


	public KeywordFeatureElement getDestination() {
		return this.destination;
	}
	
	
	public String toString() {
		return "<entry cat=\"" + this.category + "\" src=\"" + this.source.getOccurrenceID() + "\" dst=\"" + this.destination.getOccurrenceID() + "\"/>";
	}
	
	
	/**
	 * Sums the category hash and both occurrence IDs, which keeps it consistent with equals; the
	 * sum wraps on int overflow. Example: IDs 3 and 5 give the category hash plus 8, the same as
	 * IDs 5 and 3, and equals still separates those two.
	 */
	public int hashCode() {
		return this.category.hashCode() + this.source.getOccurrenceID() + this.destination.getOccurrenceID();
	}


	/**
	 * Endpoints are compared by occurrence ID only, so distinct element objects with matching IDs
	 * count as equal.
	 */
	public boolean equals(final Object o) {
		if (!(o instanceof DependencyFeatureElement)) {
			return false;
		}
		final DependencyFeatureElement e = (DependencyFeatureElement)o;
		return this.category.equals(e.category)
				&& this.source.getOccurrenceID() == e.source.getOccurrenceID()
				&& this.destination.getOccurrenceID() == e.destination.getOccurrenceID();
	}


}
