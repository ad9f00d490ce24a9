package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.AsFacetSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.InclusionSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.PathComponentSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.RuleList;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpecs;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.parser.Segment;
import com.ibm.es.nuvo.parser.XMLTagInfo;
import com.ibm.es.nuvo.parser.XMLTagInfo.Attribute;
import com.ibm.es.nuvo.tokenizer.IndexingResultHandler;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;
import com.ibm.es.nuvo.tokenizer.uima.FieldCASSupport.ContentFieldSupport;
import com.ibm.es.nuvo.tokenizer.uima.FieldCASSupport.MetaFieldSupport;
import com.ibm.es.nuvo.tokenizer.uima.XMLLowLevelCASSupport.Tag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Stack;
import java.util.logging.Level;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASException;
import org.apache.uima.cas.FeaturePath;

/**
 * Uimafied implementation of our text indexing tokenizer.  The
 * tokenizer is implemented as just a layer over UIMA's CAS where all
 * of the language analysis has been done in annotators.  The
 * annotators put the results in the CAS.
 */
public class CASTokenizer extends AbstractCASTokenizer<IndexingResultHandler> implements IndexingTokenizer
{
	private static final String COPYRIGHT = "(c) Copyright Example Corp. All Rights Reserved.";
	
	private int tokenBegin;
	private int tokenEnd;
	private int tokenCount;
	private IndexingResultHandler resultHandler;
	private XMLTagIterator itTags;
	private Stack<Tag> tagStack;
	private LinkedList<AnnotationIndexingIterator> aisFacetIterators;
	private LinkedList<AnnotationIndexingIterator> aisFieldIterators;
	private AnnotationIndexingSpec metaFieldSpec;
	private AnnotationIndexingIterator metaFieldIterator;
	private PriorityQueue<TaxonomicAnnotation> workingTaxTokens;
	private PriorityQueue<TaxonomicAnnotation> completedTaxTokens;
	private Map<String,FieldDefinition> fieldDefs;
	private AnnotationIndexingSpecs annotationIndexingSpecs;
 	private XMLLowLevelCASSupport xll;
	private Map<String,Map<String,FeaturePath>> featurePathCache;

    // ------------------------------------------------------------------------
	// Extract annotation information from the cas and process into our tokens
    // ------------------------------------------------------------------------
	@Override
	protected void extractAnnotations(final CAS cas, final IndexingResultHandler rh)
	{
		try {
			resultHandler = rh;

			// //////////////////////////////////////////////////////////////////////////
			// What we do in outline summary:
			//
			// 1. Initialize
			//    - Tool state initialization
			//    - Language set
			//    - AIS initialization and null checking
			//    - Field values from DLA meta field structures
			// 2. Main path
			//    - Generated token list
			//    - XML processing
			//    - Various iterators initialized from CAS data structures
			//    - Paragraph and sentence break processing
			//    - Iterate term token stream + [AIS annotation post processing]
			// 3. Cleanup and generate remaining facets and fields
			// //////////////////////////////////////////////////////////////////////////
			// 1. Initialization
			// //////////////////////////////////////////////////////////////////////////
			
			tokenCount = 0;	
			final String documentLanguage = cas.getDocumentLanguage();
			if (documentLanguage != null) {
				rh.setLanguage(cas.getDocumentLanguage());
			}

			final TokenIterator ia = this.getTokenIterator(cas, false);

			// Best effort sentence break, paragraph break semantics
			SentenceIterator isi = null;
			SentenceIterator si = null;
			si = new SentenceIterator(cas);
			if (si.next()) {
				isi = si;
			}

			AnnotationSpan sentenceAnnotation = null;

			ParagraphIterator isp = null;
			ParagraphIterator ipg = null;
			ipg = new ParagraphIterator(cas);
			if (ipg.next()) {
				isp = ipg;
			}

			AnnotationSpan paragraphAnnotation = null;

			if (this.annotationIndexingSpecs != null) {
				for (AnnotationIndexingSpec spec : this.annotationIndexingSpecs.getSpecs()) {
					AnnotationIndexingIterator iterator = null;
					if (spec.getUIMATypeName().equals("com.ibm.es.nuvo.MetaField")) {
						iterator = new AnnotationIndexingIterator.DLA(spec, cas, this.featurePathCache);
						this.metaFieldIterator = iterator.isEmpty() ? null : iterator;
						this.metaFieldSpec = iterator.isEmpty() ? null : spec;
					} else {
						iterator = new AnnotationIndexingIterator(spec, cas, this.featurePathCache);
						if (!iterator.isEmpty())
						{
							// Attach iterator appropriately based on whether or not it's a field,
							// a facet or both.

							if (spec.hasFacets()) {
								if (this.aisFacetIterators == null) {
									this.aisFacetIterators = new LinkedList<AnnotationIndexingIterator>();
								}
								this.aisFacetIterators.add(iterator);
							}
							
							if (spec.hasFields()) {
								if (this.aisFieldIterators == null) {
									this.aisFieldIterators = new LinkedList<AnnotationIndexingIterator>();
								}
								this.aisFieldIterators.add(iterator);
							}
						}
					}
				}
			}

			final FieldedResultHandler fieldedResultHandler = new FieldedResultHandler(rh, cas, this.fieldDefs, this.aisFieldIterators);
            
			this.itTags = new XMLTagIterator(this.xll);
			this.itTags.next();
			this.tagStack = new Stack<Tag>();

			// For holding a list of current taxonomic annotations.  Sort by
			// end gives us a cheap way of getting rid of annotations
			// that are complete on the fly.
			
			this.workingTaxTokens = new PriorityQueue<TaxonomicAnnotation>(100, new TaxonomicAnnotation.SortByEnd());
			this.completedTaxTokens = new PriorityQueue<TaxonomicAnnotation>(100, new TaxonomicAnnotation.SortByBegin());
			
			// //////////////////////////////////////////////////////////////////////////
			// DLA meta field data is added as fields, then its facet
			// annotations are emitted at the first position.
			// //////////////////////////////////////////////////////////////////////////
			
			if (this.metaFieldIterator != null)
			{
				final AnnotationIndexingIterator iterator = this.metaFieldIterator;
				while(!iterator.isEmpty() && this.metaFieldSpec.hasFields())
				{
					for (final AnnotationIndexingSpec.AsFieldSpec fieldSpec : iterator.getIndexingSpec().getFields()) {
						final RuleList nameRules = fieldSpec.getFieldNameRules(); 
						final RuleList valueRules = fieldSpec.getFieldValueRules();
						String name = fieldSpec.fieldName;
						String value = fieldSpec.fieldValue;
						String fss = null;
						final Level level = Level.WARNING;
						try
						{
							if (fieldSpec.isFieldNameFromFeature()) {
								fss = name;
								name = iterator.getFeatureValueAsString(name);
							}
							if (fieldSpec.isFieldValueFromFeature()) {
								fss = value;
								value = iterator.getFeatureValueAsString(value);
							}
						} catch (final CASException e) {
							if (Loggers.logger.isLoggable(level)) {
								Loggers.logger.log(level,
										new ExtendedException(new Message("X0061W.CAS",
												fss,
												iterator.getIndexingSpec().getUIMATypeName()),
												e));
							}
							continue;
						}

						// Process rules for both field name and value
						
						final InclusionSpec fieldNameInclusion = nameRules.appliesToValue(name);
						final InclusionSpec fieldValueInclusion = valueRules.appliesToValue(value);
						if (fieldNameInclusion.includes && fieldValueInclusion.includes) {
							if (fieldNameInclusion.hasReplacementValue()) {
								name = fieldNameInclusion.getReplacementValue();
							}
							if (fieldValueInclusion.hasReplacementValue()) {
								value = fieldValueInclusion.getReplacementValue();
							}
							fieldedResultHandler.addField(name,value);
						}
					}
					iterator.moveToNext();
				}

				// Run the DLA annotations through the facet handling at
				// position zero so their facet annotations are generated.
				
				this.tokenCount = 0;
				this.tokenBegin = this.tokenEnd = 0;
				final LinkedList<AnnotationIndexingIterator> dlaFacets = new LinkedList<AnnotationIndexingIterator>();
				dlaFacets.add(new AnnotationIndexingIterator.DLA(this.metaFieldSpec, cas, this.featurePathCache));
				this.updateAISAnnotations(dlaFacets);
			}

			// List of current tokens derived (from tokenIterator)
        
			final List<TToken> list = new ArrayList<TToken>();

			// //////////////////////////////////////////////////////////////////////////
			// 2. Main path
			// //////////////////////////////////////////////////////////////////////////

			// Iterate through tokens
			
			while (ia.next()) {
	
				this.tokenBegin = ia.getBegin();
				this.tokenEnd = ia.getEnd();
	
				// Emit XML annotations up to this token
				
				this.updateXMLAnnotations();
	
				// Sentence handling.  Get rid of old sentences if they have ended
				// and insert delimiters.

				boolean haveSentenceBreak = true;
				while (haveSentenceBreak) {
					haveSentenceBreak = false;
					if (sentenceAnnotation != null && sentenceAnnotation.getEnd() <= this.tokenBegin) {
						final TToken sdt = TToken.newSentenceBreak();
						fieldedResultHandler.addToken(sdt, sentenceAnnotation.getBegin(), sentenceAnnotation.getEnd());
						haveSentenceBreak = true;
						sentenceAnnotation = null;
						this.tokenCount += sdt.getPositionIncrement();
						this.resultHandler.endElement("<sentence>");
					}
					if (sentenceAnnotation == null && isi != null && isi.getBegin() <= this.tokenBegin) {
						sentenceAnnotation = new AnnotationSpan(isi.getBegin(), isi.getEnd());
						this.resultHandler.startElement("<sentence>", null);
						if (!isi.next()) {
							isi = null;
						}
						haveSentenceBreak = true;
					}
				}
	
				// Paragraph handling.  Get rid of old paragraphs if they have ended
				// and insert delimiters.
				
				haveSentenceBreak = true;
				while (haveSentenceBreak) {
					haveSentenceBreak = false;
					if (paragraphAnnotation != null && paragraphAnnotation.getEnd() <= this.tokenBegin) {
						fieldedResultHandler.addToken(TToken.newDelimiterToken("p\u0002", 0), paragraphAnnotation.getBegin(), paragraphAnnotation.getEnd());
						haveSentenceBreak = true;
						paragraphAnnotation = null;
					}
					if (paragraphAnnotation == null && isp != null && isp.getBegin() <= this.tokenBegin) {
						paragraphAnnotation = new AnnotationSpan(isp.getBegin(), isp.getEnd());
						if (!isp.next()) {
							isp = null;
						}
						haveSentenceBreak = true;
					}
				}
				
				// //////////////////////////////////////////////////////////////////////////
				// Process cleanup, facet matching and adding of annotations
				// as above on token iterator
				// //////////////////////////////////////////////////////////////////////////
				
				this.updateAISAnnotations(this.aisFacetIterators);
	
				// //////////////////////////////////////////////////////////////////////////
				// Process the tokens, etc.
				// //////////////////////////////////////////////////////////////////////////
				
				switch (ia.getTokenType()) {
					
				case REGULAR:
					this.tokenCount += this.generateRegularTokens(list, ia);
					for (final TToken token : list) {
						fieldedResultHandler.addToken(token, this.tokenBegin, this.tokenEnd);
					}
					break;
	
				case PUNCTUATION:
					fieldedResultHandler.addToken(TToken.newToken(ia.getOriginal(), TToken.Type.PUNCTUATION), this.tokenBegin, this.tokenEnd);
					break;
	
				case WHITESPACE:
					fieldedResultHandler.addToken(TToken.newWhitespace(), this.tokenBegin, this.tokenEnd);
					break;
	
				case NGRAM:
					final TToken token = TToken.newToken(ia.getOriginal(), TToken.Type.NGRAM);
					fieldedResultHandler.addToken(token, this.tokenBegin, this.tokenEnd);
					this.tokenCount += token.getPositionIncrement();
					break;
	
				default:
					break;
				}
			}
		
			if (sentenceAnnotation != null) {
				this.resultHandler.endElement("<sentence>");
			}
			
			// //////////////////////////////////////////////////////////////////////////
			// 3. Finishing work, ensures deferred annotations written out
			// //////////////////////////////////////////////////////////////////////////

			this.tokenBegin = Integer.MAX_VALUE;
			this.updateAISAnnotations(this.aisFacetIterators);
			this.updateXMLAnnotations();
			this.tokenCount++;

			// //////////////////////////////////////////////////////////////////////////
			// Add doc language field, if we have an explicit document
			// language set in the CAS.
			// //////////////////////////////////////////////////////////////////////////
			
			if (documentLanguage != null) {
				fieldedResultHandler.addField("language", documentLanguage);
			}
		}
		finally {

			// Reset per-document state so stale values are not kept
			// between calls.
			
			this.resultHandler = null;
			this.tagStack = null;
			this.itTags = null;
			this.aisFacetIterators = null;
			this.aisFieldIterators = null;
			this.metaFieldIterator = null;
		}
	}
	
    // ------------------------------------------------------------------------
	// Updates 'tag' information, which is actually just XML tag information.
	// Process here as an event loop.
	//
	// ASSUMPTION: all tags are 'strictly nested', no overlaps (that's why we
	// have stacks here)
	// ------------------------------------------------------------------------
	
	private void updateXMLAnnotations() {

		while (true) {
			if (this.tagStack.isEmpty() || this.tagStack.peek().getTagAttrEnd() > this.tokenBegin) {
				break;
			}

			final Tag tag = this.tagStack.pop();
			
			// Resuming a parent tag, so don't actually 'end' this.
			
			if (this.itTags.getBegin() <= this.tokenBegin && this.itTags.getEnd() <= this.tokenBegin &&
					this.itTags.getParent() == tag.getTagAttrSerial()) {
				this.tagStack.push(tag);
				final Tag t2 = this.itTags.getTag();
				this.resultHandler.startElement(t2.getTagAttrName(),t2.getAttrIterator());
				this.tagStack.push(t2);
				this.itTags.next();
			}
			else {
				this.resultHandler.endElement(tag.getTagAttrName());
			}
		}

		while (this.itTags.getBegin() <= this.tokenBegin) {
			final Tag t = this.itTags.getTag();
			if (t == null) {
				break;
			}
			if (t.getTagAttrBegin() <= this.tokenBegin) {
				this.resultHandler.startElement(t.getTagAttrName(),t.getAttrIterator());

				// Save it if the tag is still open
				
				if (t.getTagAttrEnd() > this.tokenBegin) {
					this.tagStack.push(t);
				}
				else {
					this.resultHandler.endElement(t.getTagAttrName());
				}
			}
			this.itTags.next();
		}
	}

    // ------------------------------------------------------------------------
	// Update annotation based tokens.  Add if they are going to be added,
	// end them out if they are done.
	//
	// TaxonomicAnnotation == Facet annotation
	// ------------------------------------------------------------------------
	
	private void updateAISAnnotations(LinkedList<AnnotationIndexingIterator> facetIterators) {
		
		// //////////////////////////////////////////////////////////////////////////
		// Cleanup facets
		// //////////////////////////////////////////////////////////////////////////
		
		if (facetIterators == null) {
			return;
		}

		for (final AnnotationIndexingIterator i : facetIterators) {
			if (!i.isEmpty()) {
				if (i.getBegin() <= this.tokenBegin) {
					this.handleFacetAnnotations(i);
				}
			}
		}
		
		// //////////////////////////////////////////////////////////////////////////
		// 1. Pull off completed taxon tokens.  The priority queue is sorted
		// by end, so it's easy and cheap to get rid of them as we move the
		// token iterator.
		//
		// 2. If there are any remaining taxonomic annotations, then we don't
		// yet have sufficient data to add them.  Overlaps mean one may start
		// after an existing one that has started, so wait until all are done
		// and write them out (in order).
		// //////////////////////////////////////////////////////////////////////////

		while (true) {
			final TaxonomicAnnotation ta = this.workingTaxTokens.peek();
			if (ta == null || ta.getEnd() > this.tokenBegin) {
				break;
			}
			this.workingTaxTokens.remove();
			ta.setEnd(this.tokenCount+1);
			this.completedTaxTokens.add(ta);
		}

		// //////////////////////////////////////////////////////////////////////////
		// 3. Pull off taxonomic annotations in order.
		// //////////////////////////////////////////////////////////////////////////
		
		if (this.workingTaxTokens.size() == 0) {
			while(this.completedTaxTokens.size() > 0) {
				final TaxonomicAnnotation ta = this.completedTaxTokens.remove();
				this.resultHandler.addFacet(ta.getPathElements(),ta.getTokenBegin(), ta.getEnd());
			}
		}
	}
	
    // ------------------------------------------------------------------------
	// Handle taxonomic paths for a given iterator and context
	//
	// Drop paths with a component that the rules exclude
	// ------------------------------------------------------------------------
	
	private void handleFacetAnnotations(final AnnotationIndexingIterator iterator) {

		final AnnotationIndexingSpec spec = iterator.getIndexingSpec();
		final Collection<AsFacetSpec> facets = spec.getFacets();
		if (facets == null) {
			return;
		}
		
		while (!iterator.isEmpty() && iterator.getBegin() <= this.tokenBegin) {
			for (final AsFacetSpec asFacet : facets) {

				final int maxErrors = 10;
				if (asFacet.getErrorCount() >= maxErrors)
				{
					continue;
				}
			
				// Value source (feature) not there or not accessible, produce log
				// error event.  Get rid of this annotation.
				
				final List<String> pes = new LinkedList<String>();
				try
				{
					final Collection<PathComponentSpec> spcs = asFacet.getPathComponents();
					for (final PathComponentSpec spc : spcs) {
						String value = spc.getValueSource();
						if (spc.isFromFeature()) {
							value = iterator.getFeatureValueAsString(value);
						}
						else if (spc.isFromCoveredText()) {
							value = iterator.getCoveredText().toString();
						}

						// Normalize value if necessary
						
						final String normalization = spc.getNormalization();
						if (normalization != null && normalization.equals("toLowerCase")) {
							if (value != null) {
								value = value.toLowerCase();
							}
						}

						// Process rules
						
						final InclusionSpec inclusionSpec = spc.getRules().appliesToValue(value);
						if (inclusionSpec.includes)
						{
							if (inclusionSpec.hasReplacementValue())
							{
								value = inclusionSpec.getReplacementValue();
							}
							pes.add(value);
						}
						else
						{
							pes.clear();
							break;
						}
					}
					if (pes.size() > 0) {
						final TaxonomicAnnotation ta = new TaxonomicAnnotation(pes.toArray(new String[0]), this.tokenCount+1, iterator.getEnd());
						this.workingTaxTokens.add(ta);
					}
				}
				catch (final CASException e)
				{
					asFacet.incrementErrorCount();
					final Level v = Level.WARNING;
					if (Loggers.logger.isLoggable(v)) {
						Loggers.logger.log(v,
								new ExtendedException(new Message("X0058W.CAS",
										iterator.getIndexingSpec().getUIMATypeName()),
														  e));
					}
				}
			}
			iterator.moveToNext();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.tokenizer.uima.AbstractCASTokenizer#preloadCAS(org.apache.uima.cas.CAS, com.ibm.es.nuvo.tokenizer.TokenizerProcessInput)
	 */
	@Override
	protected void preloadCAS(CAS cas, final TokenizerProcessInput input)
	{
		// Call superclass first
		
		super.preloadCAS(cas, input);
	
		this.annotationIndexingSpecs = input.getAnnotationIndexingSpecification();
		
		// Get list of tag information
		
		final Iterator itTags = input.getXMLTagInfo();
		if (itTags != null) {
			while(itTags != null) {
				if (!itTags.hasNext()) {
					break;
				}
				final XMLTagInfo tag = (XMLTagInfo) itTags.next();
				final int begin = tag.getTagTextStartPos();
				final int end = begin + tag.getTagTextLength();
				final int serialNumber = tag.getSerialNumber();
				final Tag ti = this.xll.new Tag();
				ti.setTagAttrBegin(begin);
				ti.setTagAttrEnd(end);
				ti.setTagAttrName(tag.getTagName());
				ti.setTagAttrSerial(serialNumber);
				ti.setTagParent(tag.getTagParent());
				final Iterator attrs = tag.getAttributes();
				while (attrs != null) {
					if (!attrs.hasNext()) {
						break;
					}
					final Attribute a = (Attribute) attrs.next();
					ti.addAttribute(a.getName(),a.getText());
				}
				ti.addToIndex();
			}
		}

		List<Segment> list = input.getContentFields();
		if (list != null) {
			final ContentFieldSupport cfSupport = new ContentFieldSupport(cas);
			for (final Segment s : list) {
				cfSupport.addField(s);
			}
		}
		
		list = input.getMetaFields();
		if (list != null) {
			final MetaFieldSupport cfSupport = new MetaFieldSupport(cas);
			for (final Segment s : list) {
				cfSupport.addField(s);
			}
		}

		// Configure those fields we know about
		
		this.fieldDefs = input.getFieldDefinitions();
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.tokenizer.uima.AbstractCASTokenizer#initialize(org.apache.uima.cas.CAS)
	 */
	@Override
	protected void initialize(CAS cas) {
		super.initialize(cas);
		this.xll = new XMLLowLevelCASSupport(cas);
		this.featurePathCache = new HashMap<String, Map<String,FeaturePath>>();
	}
    // ------------------------------------------------------------------------
	// Begin and end character offsets of a sentence or paragraph annotation.
	// ------------------------------------------------------------------------
	
	private static class AnnotationSpan {

		private int begin;
		private int end;

		AnnotationSpan(int begin, int end) {
			this.begin = begin;
			this.end = end;
		}

		public int getEnd() {
			return this.end;
		}

		public int getBegin() {
			return this.begin;
		}
	}

    // ------------------------------------------------------------------------
	// Facet annotation: path elements with token begin and end positions.
	// ------------------------------------------------------------------------
	
	public static class TaxonomicAnnotation {

		private String[] pathElements;
		private int end;
		private int tokenBegin;

        @edu.umd.cs.findbugs.annotations.SuppressWarnings(value="EI2", justification="We don't copy the value of the array for performance reason.  Caller should make sure it doesn't change while being used.")
		public TaxonomicAnnotation(String[] pathElements, int tokenBegin, int end) {
			this.pathElements = pathElements;
			this.tokenBegin = tokenBegin;
			this.end = end;
		}

		public int getEnd() {
			return this.end;
		}

        @edu.umd.cs.findbugs.annotations.SuppressWarnings(value="EI", justification="We don't copy the array for performance reason.  Caller should make sure it is not changed.")
		public String[] getPathElements() {
			return this.pathElements;
		}

		public int getNumberOfPathElements() {
			return this.pathElements != null ? this.pathElements.length : 0;
		}

		public int getTokenBegin() {
			return this.tokenBegin;
		}

		public void setEnd(int i) {
			this.end = i;
		}

		@Override
		public String toString() {
			final StringBuffer s = new StringBuffer();
			s.append("TaxonomicAnnotation[");
			s.append(" tokenBegin=" + this.getTokenBegin());
			s.append(" charEnd=" + this.getEnd());
			for (int i=0; i < this.getNumberOfPathElements(); i++) {
				s.append(" pe=" + "(" + this.pathElements[i] + ")");
			}
			s.append(" ]");
			return s.toString();
		}

		public static class SortByEnd implements Comparator<TaxonomicAnnotation>, Serializable {
			private static final long serialVersionUID = 7797049447145817936L;
			public int compare(TaxonomicAnnotation o1, TaxonomicAnnotation o2) {
				final int v1 = o1.getEnd();
				final int v2 = o2.getEnd();
				return v1 < v2 ? -1 : v1 == v2 ? 0 : 1;
			}
		}

		public static class SortByBegin implements Comparator<TaxonomicAnnotation>, Serializable {
			private static final long serialVersionUID = -9116817748666385843L;
			public int compare(TaxonomicAnnotation o1, TaxonomicAnnotation o2) {
				final int v1 = o1.getTokenBegin();
				final int v2 = o2.getTokenBegin();
				return v1 < v2 ? -1 : v1 == v2 ? 0 : 1;
			}
		}
	}
}
