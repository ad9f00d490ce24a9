package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec;

import org.apache.uima.cas.CASException;

/**
 * This class represents an iterator used for iterating through annotations according to 
 * the configured <code>AnnotationIndexingSpecs</code>.  
 * Instances of this class are constructed from an {@link AnnotationIteratorFactory}.
 */
class AnnotationIndexingIterator<T extends AnnotationIndexingSpec.AbstractSpec>
{
	/**
	 * Iterator variant that reports an empty span: begin and end are always 0.
	 */
	public static class DLA<T extends AnnotationIndexingSpec.AbstractSpec> extends AnnotationIndexingIterator<T>
	{
		public DLA(AnnotationIteratorFactory<?> factory, T spec)
		{
			super(factory, spec);
		}
		
		public int getBegin()
		{
			// Fixed at zero whatever the current annotation is; the underlying cursor is never
			// consulted for spans.
			return 0;
		}
		
		public int getEnd()
		{
			return 0;
		}
	}
	
	/**
	 * Iterator variant that exposes itself as the span attribute of the current annotation.
	 */
	public static class TA<T extends AnnotationIndexingSpec.AbstractSpec> extends AnnotationIndexingIterator<T> implements SpanAttribute
	{
		public TA(AnnotationIteratorFactory<?> factory, T spec)
		{
			super(factory, spec);
		}
		
		@Override
		SpanAttribute getSpanAttribute()
		{
			// Span values come from the inherited getBegin and getEnd, so they follow the current
			// annotation.
			return this;
		}
		
	}
	
	/** internals */
	private AnnotationIteratorFactory<?> factory = null;
	private AnnotationIteratorFactory.Iterator iterator = null;
	private T spec = null;
	
	/*
	 * This interface is used to abstract the retrieval of span information.
	 */
	public interface SpanAttribute
	{
		public abstract int getBegin();
		public abstract int getEnd();
	}
	
	/**
	 * Construct an AnnotationIndexingIterator instance using the given Factory and Specification
	 * @param factory
	 * @param spec
	 */
	protected AnnotationIndexingIterator(AnnotationIteratorFactory<?> factory, T spec)
	{
		this.factory = factory;
		// Each wrapper gets its own cursor, so wrappers built from one factory advance
		// independently. The cursor already sits on the first annotation that passes the filters.
		this.iterator = factory.create();
		this.spec = spec;
	}
	
	/**
	 * Get span information for current annotation instance
	 */
	public int getBegin(){
		// Meaningful only while isEmpty() is false.
		return iterator.getBegin();
	}
	
	/**
	 * Get span information for current annotation instance
	 */
	public int getEnd(){
		return iterator.getEnd();
	}
	
	/**
	 * Get the value of the indicated feature as a String for current annotation instance.
	 * @param name
	 * @throws CASException
	 */
	public String getFeatureValueAsString(String name) throws CASException
	{
		return iterator.getFeatureValueAsString(name);
	}
	
	/**
	 * Check to discover whether we are at the end of the list of annotations.
	 */
	public boolean isEmpty()
	{
		return iterator.isEmpty();
	}
	
	/**
	 * Move to the next annotation instance in the set of annotations returned by the iterator.
	 */
	public void moveToNext()
	{
		iterator.moveToNext();
	}
	
	/*
	 * Internal API
	 */
	SpanAttribute getSpanAttribute()
	{
		// Only TA overrides this; every other variant has no span attribute.
		return null;
	}
	
	String getTypeName()
	{
		return factory.getTypeName();
	}
	
	T getSpec()
	{
		return spec;
	}
}
