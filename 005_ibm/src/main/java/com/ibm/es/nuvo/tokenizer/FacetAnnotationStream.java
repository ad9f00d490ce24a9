/*
 * Collects facet annotations in insertion order and exposes them as a sequence of
 * CategoryAttribute values. The iterator walks the annotation list and, for each annotation,
 * refills one shared CategoryAttribute with its category path and, for text facets, its begin and
 * end token positions. The work happens in hasNext, so callers must call hasNext once before each
 * next. They must also copy any attribute they want to keep, because the following hasNext
 * overwrites it.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.ilel.facet.index.attributes.CategoryAttribute;
import com.ibm.ilel.facet.index.attributes.CategoryAttributeImpl;
import com.ibm.ilel.facet.index.attributes.PositionProperty;

import java.util.Iterator;
import java.util.LinkedList;

public class FacetAnnotationStream implements Iterable<CategoryAttribute> {

	protected final LinkedList<FacetAnnotation> annotations 
		= new LinkedList<FacetAnnotation>();

	/**
	 * Adds a facet annotation to this stream
	 * @param fa a facet annotation
	 */
	public void addAnnotation(FacetAnnotation fa) {
		annotations.add(fa);
	}

	/**
	 * Returns a <code>CategoryAttribute</code> iterator for the annotations
	 * in this stream
	 * 
	 * @see com.ibm.ilel.facet.index.attributes.CategoryAttribute
	 * 
	 * @return a <code>CategoryAttribute</code> iterator.
	 */
	public Iterator<CategoryAttribute> iterator() {
		// Each call starts a fresh iterator at the first annotation of the current list.
		return new CategoryAttributeIterator(this);
	}

	/**
	 * Iterator for {@code CategoryAttribute} objects that convert the internal
	 * representation of a facet to {@code CategoryAttribute}.
	 * 
	 */
	protected static class CategoryAttributeIterator 
		implements Iterator<CategoryAttribute> {

		/**
		 * Created once per iterator and returned by every next call; its contents are replaced on
		 * each successful hasNext.
		 */
		protected final CategoryAttribute categoryAttribute;
		protected final PositionProperty positionProperty;
		protected final Iterator<FacetAnnotation> annotationIterator;

		public CategoryAttributeIterator(FacetAnnotationStream annotationStream) {

			this.annotationIterator = annotationStream.annotations != null ? 
				annotationStream.annotations.iterator() : null;
			this.categoryAttribute = new CategoryAttributeImpl();
			this.positionProperty = new PositionProperty();
			categoryAttribute.addProperty(positionProperty);
		}

		public boolean hasNext() {
			
			if (annotationIterator == null) {
				return false;
			}
			
			if (annotationIterator.hasNext()) {
				FacetAnnotation fa = annotationIterator.next();
				categoryAttribute.clear();
				categoryAttribute.setCategoryPath(fa.getCategoryPath());
				categoryAttribute.addProperty(positionProperty);
				// Only text facets carry a token span; for other facets the position property is
				// cleared, so no span is left over from the previous annotation.
				if (fa instanceof TextAnnotationFacet) {
					TextAnnotationFacet taf = (TextAnnotationFacet) fa;
					positionProperty.reset(taf.getBeginTokenPosition(), 
							taf.getEndTokenPosition());
				} else {
					positionProperty.clear();
				}
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Does not advance: it returns the attribute filled by the most recent hasNext that
		 * returned true.
		 */
		public CategoryAttribute next() {
			return categoryAttribute;
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
}
