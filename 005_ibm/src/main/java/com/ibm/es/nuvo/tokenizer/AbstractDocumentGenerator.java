/*
 * Turns the tokenizer's callbacks for one input text into a Lucene Document plus a map of
 * per-field token vectors. The tokenizer calls startField, addToken and endField in order.
 * addToken sends each token to the plain full-text vector, to the active tokenized-field vector,
 * to the vector of the anchor that covers the token's span, and to the inner content-field
 * handler. When a content field closes, that handler turns its captured text span into stored,
 * parametric or sortable values through addField. Facet paths pass through a lazily created filter
 * into annotation streams, and storeFacetAnnotations writes those streams into the document. reset
 * clears the per-document state so one instance can be reused.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.configuration.FacetDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.normalizer.FieldNormalizer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.tokenizer.handlers.TokenHandler;
import com.ibm.es.nuvo.util.DateParser;
import com.ibm.ilel.tokenizer.DocumentGenerator;
import com.ibm.ilel.tokenizer.TokenizerHandler;
import com.ibm.ilel.tokenizer.handlers.FieldHandler;
import com.ibm.ilel.util.decimal.Decimal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

public abstract class AbstractDocumentGenerator<TV extends AbstractTokenVector> extends DocumentGenerator{ 
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		
	/**
	 * PreviewSupport turns whitespace runs into punctuation tokens in addToken. AbsolutePosition
	 * makes startField and endField() align the plain vector with the tokenized field vector.
	 */
	public static enum Option 
	{
		PreviewSupport, 
		AbsolutePosition, 
	}
	
	/**
	 * Computed once from the normalizer's space remove mode. When it is true, whitespace runs that
	 * hold newlines are compacted to one or two newline tokens.
	 */
	private static final boolean newlineCompaction = !NormalizedStringBufferType1.RemoveMode.None.equals(NormalizedStringBufferType1.getSpaceRemoveMode());
	private static final String SINGLE_NEWLINE = "\n";
	/**
	 * Stands for any run with two or more newlines, because the counting loop in addToken stops at
	 * the second one.
	 */
	private static final String MULTI_NEWLINE = "\n\n";

	/**
	 * Keyed by the Lucene field name of the facet's counting list, so facet roots that share a
	 * counting list also share one stream.
	 */
	protected HashMap<String,StorableFacetAnnotationStream> facetAnnotationStreams;
	protected FacetConfiguration facetConfig;
	protected CharSequence documentText;
	protected Document doc;
	protected int numberOfTextTokens;
	protected Map<String, TV> tokenVectors;
		
	/**
	 * currentAnchorIndex is the next unread entry in anchors, and currentAnchorEnd is the end
	 * offset of the last anchor consumed. reset and endField() set them back to 0 and -1.
	 */
	private int currentAnchorIndex;
	private int currentAnchorEnd;	
	private TV activeAnchorVector;
	private List<Anchor> anchors;
	private final boolean previewSupport;
	private final boolean absolutePosition;
	
	private String language;
	
	protected Map<String, FieldDefinition> fdMap;
	protected boolean isLemmatized;
	protected boolean isSummary;
	protected boolean isPlain;
	
	private String plainFieldName;
	private TV activeVector;
	private TV plainVector;
	private DateParser dateParser;
	
	/**
	 * Position of the plain vector after the last plain token or alignment; -1 before either has
	 * happened.
	 */
	protected int plainPosition;
	
	private FacetFilter facetFilter;
	private FacetFilter.TokenPositionFacetFilter positionedFacetFilter;
	
	/**
	 * getHandler returns this for every field. It forwards callbacks back to this generator, and
	 * its startField passes post=true.
	 */
	private TokenizerHandler post = new PostTokenizeHandler();
	/**
	 * Character offset where supplemental text begins. Tokens that end at or before it reach every
	 * vector; later tokens reach only the content-field handler.
	 */
	private int suppTextStart;

	private ContentFieldHandler contentFieldHandler;
	
	@Deprecated
	protected AbstractDocumentGenerator(String plainFieldName,
			Map<String,FieldDefinition> fdMap, 
			boolean previewSupport,
			FacetConfiguration facetConfig)
	{
		// A false flag becomes null, and the main constructor treats null as an empty option set.
		this(plainFieldName,
			 previewSupport? EnumSet.of(Option.PreviewSupport): null,
			 fdMap, facetConfig);
	}
	
	protected AbstractDocumentGenerator(String plainFieldName, 
			EnumSet<Option> options, 
			Map<String,FieldDefinition> fdMap, 
			FacetConfiguration facetConfig)
	{
		this.plainFieldName = plainFieldName;		
		this.fdMap = fdMap;
		tokenVectors = new LinkedHashMap<String, TV>();
		previewSupport = options!=null? options.contains(Option.PreviewSupport): false;
		absolutePosition = options!=null? options.contains(Option.AbsolutePosition): false;
		// Initialize the facet configuration
		this.facetConfig = facetConfig;
		
		doc = new Document();		
		plainPosition = -1;
		facetAnnotationStreams = new HashMap<String,StorableFacetAnnotationStream>();		
	}
	
	
	protected abstract TV createTokenVector(AbstractTokenVector.Header header);	
	
	protected abstract void addDelimiterTokens(String fieldName, TV tokenVector);
	
	/**
	 * Create a facet filter to be used for this documentGenerator.
	 * Subclasses may override this to supply another FacetFilter implementation.
	 */
	protected FacetFilter createFacetFilter() {
		// Wraps the forwarding filter in a TokenPositionFacetFilter and keeps it in
		// positionedFacetFilter, so addPlainToken and endField() can report token positions to it.
		// An override that returns some other filter gets no position updates.
		positionedFacetFilter = new FacetFilter.TokenPositionFacetFilter(new FacetFilter() 
		{
			public void addFacet(CharSequence[] pathComponents) {
				addToAnnotationStream(pathComponents);				
			}

			public void addFacet(CharSequence[] pathComponents, int begin, int end) {
				addToAnnotationStream(pathComponents, begin, end);
			}
		});
		return positionedFacetFilter;
	}
	
	public void addFacet(CharSequence[] pathElements)
	{
		if (facetFilter == null)
		{
			facetFilter = createFacetFilter();
		}
		facetFilter.addFacet(pathElements);
	}

	public void addFacet(CharSequence[] pathElements, int begin, int end)
	{	
		// A span facet keeps its offsets only if it ends inside the main text, or if an open
		// content field has turned plain processing on. Otherwise it becomes a document-level
		// facet. Example: with suppTextStart 100, a span ending at 80 stays positioned, and one
		// ending at 120 with no plain content field open is downgraded.
		if (suppTextStart >= end || (contentFieldHandler != null && contentFieldHandler
				.isPlainActive()))
		{
			if (facetFilter == null)
			{
				facetFilter = createFacetFilter();
			}
			facetFilter.addFacet(pathElements, begin, end);
		}
		else
		{
			addFacet(pathElements);
		}		
	}

	protected void addToAnnotationStream(CharSequence[] pathElements) {
		StorableFacetAnnotationStream as = getAnnotationStream(pathElements);
		if(as != null) {		
			// Errors from adding an annotation are swallowed, so one bad facet does not stop the
			// document.
			try {
				as.addAnnotation(new DocumentLevelFacet(pathElements));
			} catch (Throwable t) {
				// ignored
			}
		}
	}
	protected void addToAnnotationStream(CharSequence[] pathElements, int begin, int end)
	{
		StorableFacetAnnotationStream as = getAnnotationStream(pathElements);
		if (as != null) {
			try {
				// The offsets are stored as given, so they are character positions in
				// documentText.
				as.addAnnotation(new TextAnnotationFacet(begin, end, pathElements));
			} catch (Throwable t)
			{
				// ignored
			}
		}
	}

	/**
	 * Returns null when there is no facet configuration or when the first path element names no
	 * facet definition; callers then drop the facet. pathElements must hold at least one element.
	 * A stream is created the first time its field name is used.
	 */
	protected StorableFacetAnnotationStream getAnnotationStream(CharSequence[] pathElements)
	{	
		if (facetConfig == null)
		{
			return null;
		}

		FacetDefinition fd = facetConfig.getFacetDefinition(pathElements[0].toString());
		if (fd == null)
		{			
			return null;
		}
	
		String fieldNameToUse = fd.getCountingList().getLuceneFieldName();
		StorableFacetAnnotationStream as = facetAnnotationStreams.get(fieldNameToUse);
		if (as == null)
		{
			facetAnnotationStreams.put(fieldNameToUse, as = new StorableFacetAnnotationStream());
		}

		return as;
	}
			
	/**
	 * Must run before addToken, which reads characters of documentText at token offsets and
	 * compares them with suppTextStart.
	 */
	@Override 
	protected void setInput(com.ibm.ilel.tokenizer.TokenizerProcessInput tpi)  {
		super.setInput(tpi);
		documentText = tpi.getText();
		suppTextStart = tpi.getSupplementalTextBegin();	
	}
	
	@Deprecated
	void setDocumentText(String documentText){
		this.documentText = documentText;
	}
	
	@Deprecated
	void setDocumentText(String documentText, List<Anchor> anchors) {
		this.documentText = documentText;
		setAnchors(anchors);
	}
		
	public void setAnchors(List<Anchor> anchors) {
		this.anchors = anchors;
	}
	
	Document getDocument()
	{
		return doc;
	}
	
	public Map<String, TV> getTokenVectors()
	{
		return tokenVectors;
	}

	@Override
	protected TokenizerHandler getHandler(String field) {
		return post;
	}
	
	public void addToken(TToken token, int begin, int end, int flags) {
		// compact newlines
		if(previewSupport && TToken.Type.WHITESPACE.equals(token.getType())) 
		{
			if (newlineCompaction)
			{
				int cnt = 0;
				for (int i = begin; i < end; i++)
				{
					if (documentText.charAt(i) == '\n' && ++cnt == 2)
					{
						break;
					}
				}
				if (cnt > 0)
				{
					token = TToken.newToken(cnt==1? SINGLE_NEWLINE : MULTI_NEWLINE, TToken.Type.PUNCTUATION);
					token.setOriginalText(documentText.subSequence(begin, end));
				}
			} else if (!(end-begin ==1 && documentText.charAt(begin) == ' '))
			{
				token = TToken.newToken(documentText.subSequence(begin, end), TToken.Type.PUNCTUATION);
			}
		}			
		// NGRAM tokens take their original text from the document span.
		if (TToken.Type.NGRAM.equals(token.getType()))
		{
			token.setOriginalText(documentText.subSequence(begin, end));
		}
	
		// Runs before routing, so activeAnchorVector matches this token's span.
		switchAnchorIfNecessary(begin, end);
		
		// populate various token vectors
		TToken.Type type = token.getType();
		// A clear bit 0 in flags means the token counts toward the summary.
		boolean inSummary = (flags&1) == 0;
		
		if (suppTextStart >= end) 
		{
			// isLemmatized comes from the field definition in startField. For a non-lemmatized
			// field, BOTH is reduced to ORIGINAL, and LEMMA and SUB_ANALYSIS tokens are dropped
			// from every vector in this branch.
			if (!isLemmatized) 
			{
				if (TToken.Type.BOTH == type)
				{
					token = TToken.newToken(token, TToken.Type.ORIGINAL);
				} else if (TToken.Type.LEMMA == type || TToken.Type.SUB_ANALYSIS == type)
				{
					return;
				}
			}
			
			if (plainVector != null) 
			{
				// In the plain field the token's own summary flag is used; in other fields the
				// definition's isSummary set by startField is used.
				addPlainToken(token, begin, end, isPlain? inSummary: isSummary);
			}

			if (activeVector != null)
			{
				activeVector.addToken(token, begin, end, inSummary);
			}
			if (activeAnchorVector != null)
			{ 
				activeAnchorVector.addToken(token, begin, end, true);		
			}			
			if (contentFieldHandler != null)
			{
				contentFieldHandler.addFieldToken(token, begin, end, inSummary);
			}
		}
		else if(contentFieldHandler != null)
		{
			contentFieldHandler.addPlainToken(token, begin, end);
			contentFieldHandler.addFieldToken(token, begin, end, inSummary);
		}
	}
	
	/**
	 * Saves the plain vector's new position and tells the positioned facet filter which token
	 * position the character location maps to. Sentence tokens report their end offset and other
	 * tokens their begin offset. Whitespace and punctuation, including converted newlines, never
	 * move facet positions.
	 */
	protected void addPlainToken(TToken token, int begin, int end, boolean inSummary) 
	{
		plainVector.addToken(token, begin, end, inSummary);
		plainPosition = plainVector.getPosition();			
		if (positionedFacetFilter != null 	)
		{
			int location = begin;
			if (token.getType().equals(TToken.Type.SENTENCE))
			{
				location = end;
			}
			if (!(token.getType().equals(TToken.Type.WHITESPACE) || token.getType().equals(
					TToken.Type.PUNCTUATION)))
			{
				positionedFacetFilter.updateFacets(location, plainPosition);
			}
		}
		TToken.Type type = token.getType();
		// Only summary tokens of type ORIGINAL, BOTH or NGRAM are counted, so this count excludes
		// lemmas, punctuation and non-summary text.
		if (inSummary && (TToken.Type.ORIGINAL == type || TToken.Type.BOTH == type || TToken.Type.NGRAM == type))
		{
			numberOfTextTokens++;
		}
	}
	
	String getLanguage()
	{
		return language;
	}
	
	/**
	 * Passes the language to every vector. If a vector rejects it and is still empty, it is
	 * replaced by a new vector with header flag 0 and the new language; a non-empty vector that
	 * rejects it keeps its old state. activeVector, and plainVector when in the plain field, are
	 * redirected to the replacement so later tokens land in the map's entry.
	 */
	protected void setLanguage(String language) 
	{
		this.language = language;
		for (Map.Entry<String, TV> e: tokenVectors.entrySet())
		{
			if(!e.getValue().setLang(language))
			{
				if (e.getValue().isEmpty())
				{
					AbstractTokenVector.Header h = new AbstractTokenVector.Header(0, this.language);
					TV tv = createTokenVector(h);
					if (activeVector == e.getValue())
					{
						activeVector = tv;
					}
					e.setValue(tv);
					if (isPlain && e.getKey().equals(plainFieldName))
					{
						plainVector = tv;						
					}
				}
			}
		}
	
	}
	
	@Override
	public void addField(String name, String value){
		addField(name, value, null, true);
	}
	
	@Override
	public void addField(String name, String value, Decimal decimalValue){
		addField(name, value, decimalValue, true);
	}
	
	/**
	 * Ignores null or empty names and values, and fields with no definition after name
	 * normalization. The definition decides the routing. A tokenized field-searchable field goes
	 * to the superclass for tokenizing, but only when needTokenize is true. An untokenized one
	 * becomes a single ORIGINAL token, passing isNormalized=true unless it is case sensitive. A
	 * returnable field is stored in the Lucene document without indexing.
	 */
	private void addField(String name, String value, Decimal decimalValue, boolean needTokenize) 
	{
		if(name==null || value==null || name.length() == 0 || value.length() == 0)
			return;
						
		name = FieldNormalizer.normalize(name);
		FieldDefinition def = fdMap.get(name);
		if(def!=null) {
			boolean fullTextSearch = def.isFullTextSearchable();
			boolean fieldSearch = def.isFieldSearchable();
			boolean untokenizedFieldSearch = fieldSearch && !def.getFieldSearchAttr().isTokenized();
			boolean store = def.isReturnable();
			boolean caseSensitive = untokenizedFieldSearch && def.getFieldSearchAttr().isCaseSensitive();
			
			if(fieldSearch) {
				if(!untokenizedFieldSearch) { // a tokenized field
					if (needTokenize)
					{
						super.addField(name, value, decimalValue);
					}
					// Cleared so that a tokenized field-searchable value is not also sent down the
					// full-text path below.
					fullTextSearch = false;
				} else { // a non-tokenized field
					addField(name, value, false, true, !caseSensitive);
				}
			} 
			
			if(store) {
				addField(name, value, store, false);
				store = false;
			}
			
			if(fullTextSearch && needTokenize) {
				super.addField(name, value);
			}
			
			// parametric search indexing support
			if(def.isParametricSearchable()) {
				FieldDefinition.ParametricSearchAttributes attr = def.getParametricSearchAttr();
				try {
					// An explicit decimal is used as is. Otherwise a Date-typed field tries
					// DateParser and then a millisecond long. Other types try a long, then a date,
					// then a double at the attribute precision. Example: "42" becomes Decimal(42).
					// If the last fallback throws, the outer catch drops the field's parametric
					// value. The final value is rebuilt from doubleValue at the attribute
					// precision.
					Decimal decimal = decimalValue;
					if (decimal == null)
					{						
						switch (attr.getType())
						{
						
						case Date: 
							// parse date
							try {
								// Created lazily and kept for later fields and documents.
								if (dateParser == null) {
									dateParser = new DateParser();
								}
								decimal = new Decimal(dateParser.parse(value));
							} catch (Throwable t) {
								decimal = new Decimal(new Date(Long.parseLong(value)));
							}
							break;
						default: 
							// parse long
							try {
								decimal = new Decimal(Long.parseLong(value));
							} catch (Throwable t1) {
								// parse date, falling back to double
								try {
									if (dateParser == null) {
										dateParser = new DateParser();
									}
									decimal = new Decimal(dateParser.parse(value));
								} catch (Throwable t) {
									decimal = new Decimal(Double.parseDouble(value), attr.getPrecision());
								}
							}
						}
					}
					if (decimal != null)
					{
						addParametricField(name, "", new Decimal(decimal.doubleValue(), attr.getPrecision()), attr);
					}
				} catch (Throwable t) {
					// field value is invalid
				}
			}
			
			// Add sortable field processing
			if (def.isSortable()) {
				addSortableField(name, value);
			}
		}
	}	
	
	public int getNumberOfTextTokens() {
		return numberOfTextTokens;
	}
	
	/**
	 * The first value creates the field's vector with header flag 3. Each value adds a GENERIC
	 * token whose payload is the decimal's bytes, so repeated values build up in the same vector.
	 */
	@Deprecated
	protected void addParametricField(String name, String tokenText, Decimal value) {
		TV tv = tokenVectors.get(name);
		if (tv == null) {
			tv = createTokenVector(new AbstractTokenVector.Header(3, language));
			tokenVectors.put(name, tv);
		}
		TToken token = TToken.newToken(tokenText, TToken.Type.GENERIC);
		token.setPayload(value.toByteArray());
		tv.addToken(token);
	}
	
	/**
	 * This base version ignores attr and delegates, which leaves a hook for subclasses.
	 */
	protected void addParametricField(String name, String tokenText, Decimal value, FieldDefinition.ParametricSearchAttributes attr) {
		addParametricField(name, tokenText, value);
	}
	
	/**
	 * Records only when the name has no vector yet. Later values, or a name that already got a
	 * vector from field search, add nothing.
	 */
	protected void addSortableField(String name, String value) {		
		if (!tokenVectors.containsKey(name))
		{
			TV tv = createTokenVector(new AbstractTokenVector.Header(3, language));
			tokenVectors.put(name, tv);
			tv.addToken(TToken.newToken(value, TToken.Type.GENERIC));
		}
	}
	
	protected void addField(String name, String value, boolean store, boolean index){
		addField(name, value, store, index, false);
	}
	
	/**
	 * A stored value goes into the Lucene document, as NOT_ANALYZED when it is also indexed. An
	 * index-only value becomes one ORIGINAL token. The first value creates the vector with flag 1,
	 * or 1|2 = 3 when not normalized. Later values are preceded by delimiter tokens so separate
	 * values stay apart.
	 */
	protected void addField(String name, String value, boolean store, boolean index, boolean isNormalized){
		if(store) {
			doc.add(new Field(name, value, Field.Store.YES, index?Field.Index.NOT_ANALYZED:Field.Index.NO));
		} else if(index){
			TV tv = tokenVectors.get(name);
			if(tv == null) {
				int vectorFlag = 1;
				if(!isNormalized) { // need to normalize
					vectorFlag |= 2;
				}				
				tv = createTokenVector(new AbstractTokenVector.Header(vectorFlag, language));
				tokenVectors.put(name, tv);
			} else {
				addDelimiterTokens(name, tv);
			}			
			tv.addToken(TToken.newToken(value, TToken.Type.ORIGINAL));
		}
	}
	

	protected void storeFacetAnnotations() 
	{
		storeFacetAnnotations(null);
	}

	/**
	 * Writes one binary field with omitted norms for each non-empty stream.
	 */
	protected void storeFacetAnnotations(Deflater deflater)
	{
		if (facetAnnotationStreams != null && facetAnnotationStreams.size() > 0)
		{
			for (String fieldName : facetAnnotationStreams.keySet())
			{
				byte[] serialized;
				StorableFacetAnnotationStream as = facetAnnotationStreams
						.get(fieldName);
				if (as.size() > 0)
				{
					if (deflater != null)
					{
						// Reset before each stream so every stream is compressed on its own.
						// Closing the DeflaterOutputStream finishes the compressed data before
						// toByteArray, but does not end the caller's deflater, so it can be
						// reused. An IOException is ignored and whatever baos holds is stored.
						deflater.reset();
						ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
						DeflaterOutputStream os = new DeflaterOutputStream(baos, deflater);
						try
						{
							try
							{
								as.serialize(os);
							} finally
							{
								os.close();
							}
						} catch (IOException e)
						{
							// ignored
						}
						serialized = baos.toByteArray();
					} else
					{
						serialized = as.serialize();
					}
					Field f = new Field(fieldName, serialized);
					f.setOmitNorms(true);

					doc.add(f);
				}
			}
		}
	}
	
	/**
	 * Assumes anchors are ordered by offset and tokens arrive in increasing order. It skips
	 * anchors that end at or before the token's begin, and stops without an anchor vector when the
	 * list runs out or the next anchor starts after the token. Example: with anchor [10,20), token
	 * [12,15) creates and attaches a vector, and token [15,18) reuses it without switching. Token
	 * [18,22) overruns the anchor end, so activeAnchorVector stays null until a token begins at 20
	 * or later.
	 */
	private void switchAnchorIfNecessary(int begin, int end) {
		if (currentAnchorEnd <= begin) 
		{
			Anchor currentAnchor = null;
			while (currentAnchorEnd <= begin)
			{
				if (anchors == null || currentAnchorIndex >= anchors.size()) {
					activeAnchorVector = null;
					return;
				}
				currentAnchor = anchors.get(currentAnchorIndex);
				if (currentAnchor.begin > begin)
				{	
					activeAnchorVector = null;
					return;
				}
				currentAnchorEnd = currentAnchor.end;
				currentAnchorIndex++;
			}
			if(currentAnchorEnd < end) 
			{
				activeAnchorVector = null;				
				return;
			}
			activeAnchorVector = createTokenVector(null);
			currentAnchor.setTokenVector(activeAnchorVector);			
		}
	}
	
	@Override
	public void endField(String name, int begin, int end) {
		endFieldCommon(name, null, begin, end);
	}
	
	@Override
	public void endField(String name, Decimal decimalValue, int begin, int end) {
		endFieldCommon(name, decimalValue, begin, end);
	}
		
	/**
	 * Skips empty names and the plain field. Without a handler, which means no content field was
	 * ever started, nothing happens.
	 */
	private void endFieldCommon(String name, Decimal decimalValue, int begin, int end)
	{
		if(name == null || name.length() == 0 || name.equals(plainFieldName))
			return;
		
		if (contentFieldHandler != null)
		{
			contentFieldHandler.endField(name, decimalValue, end);
		}	
	}
	
	@Override
	public void startField(String name, int begin, int end)
	{
		startField(name, begin, end, true, false);
	}
	
	/**
	 * needValue asks the handler to capture the field's text span as a value, and post marks
	 * fields started through the post handler. The handler is created on first use and kept until
	 * reset.
	 */
	protected void startField(String name, int begin, int end, boolean needValue, boolean post)
	{
		if(name == null || name.length() == 0 || name.equals(plainFieldName)) 		
			return;
		
		if (contentFieldHandler == null)
		{
			contentFieldHandler = new ContentFieldHandler();
		}
		contentFieldHandler.startField(name, begin, needValue, post);		
	}
	
	/**
	 * Clears per-document state. The facet filter is reset but kept, and language and dateParser
	 * carry over to the next document.
	 */
	public void reset() 
	{			
		numberOfTextTokens = 0;
		plainPosition = -1;
		tokenVectors.clear();
		doc = new Document();
		facetAnnotationStreams.clear();
				
		activeAnchorVector = null;
		activeVector = null;
		plainVector = null;
				
		anchors = null;
		currentAnchorEnd = -1;
		currentAnchorIndex = 0;
		contentFieldHandler = null;
		if(facetFilter != null)
		{
			facetFilter.reset();
		}
	}
	
	@Override
	public void endField()
	{	
		// With absolute positions, a tokenized field that was not also full-text aligns the plain
		// vector to the field vector, and plainPosition takes the aligned position.
		if (plainVector == null && activeVector != null && absolutePosition)
		{			
			TV plain = tokenVectors.get(plainFieldName);
			AbstractTokenVector.align(plain, activeVector);					
			plainPosition = plain.getPosition();
		}
		activeVector = null;
		plainVector = null;
		
		// Anchors apply to one top-level field, so setAnchors must be called again before the next
		// field.
		anchors = null;
		currentAnchorEnd = -1;
		currentAnchorIndex = 0;
		activeAnchorVector = null;

		if (positionedFacetFilter != null)
		{
			// Reports the end of the document text at the current plain position.
			positionedFacetFilter.updateFacets(documentText.length(), plainPosition);
		}
	}
	
	@Override
	public void startField(String fieldName) 
	{		
		// isLemmatized defaults to true and stays true for plain and undefined fields.
		isLemmatized = true;	
		isPlain = false;
 
		// Ensures the plain vector exists before any branch, since alignment and delimiters use
		// it.
		TV plain = tokenVectors.get(plainFieldName);
		if(plain == null) {
			plain = createTokenVector(null);
			tokenVectors.put(plainFieldName, plain);
		}
		
		// A null or plain field name routes tokens to the plain vector with each token's own
		// summary flag.
		if(fieldName == null || fieldName.equals(plainFieldName)) {
			plainVector = plain;
			isPlain = true;
			return;
		} 
		
		FieldDefinition def = fdMap.get(fieldName);		
		
		// For an undefined field, neither vector is active, so tokens reach only anchors and
		// content fields.
		if(def==null){
			return;
		}	
		
		// A tokenized field-searchable field gets its own vector, with delimiter tokens when
		// reused. When absolute positions are on, that vector is aligned with the plain vector
		// first.
		if(def.isFieldSearchable() && def.getFieldSearchAttr().isTokenized()){
			activeVector = tokenVectors.get(fieldName);
			if(activeVector == null){
				activeVector = createTokenVector(null);
				tokenVectors.put(fieldName, activeVector);
			} else {
				addDelimiterTokens(fieldName, activeVector);
			}	
			isLemmatized = def.getFieldSearchAttr().isLemmatized();
			if (absolutePosition)
			{
				AbstractTokenVector.align(plain, activeVector);
			}
			plainPosition = plain.getPosition();
		}		
		// A full-text field also feeds the plain vector, after a delimiter. Both branches can
		// apply to one field.
		if(def.isFullTextSearchable()){
			plainVector = plain;
			addDelimiterTokens(plainFieldName, plainVector);			
			isSummary = def.getFullTextSearchAttr().isSummary();
		}						
	}
	
			
	@Override
	public void finalizeDocument() 
	{
		super.finalizeDocument();
		if (facetFilter != null) {
			facetFilter.flush();
		}
	}

	/**
	 * Called with a character location and the new token position whenever a content field's
	 * vector moves forward, and once more when the field closes.
	 */
	protected void updateTokenPosition(String fieldName, int charLocation, int tokenPosition)
	{
		// no-op by default; subclasses may override
	}
	
	/**
	 * Tracks fields opened inside the text by name and counts how many times each is open.
	 * Repeated opens share one entry until the count returns to zero. needPlain, needPlainSummary
	 * and needPlainLemma are ORs over the open fields that need plain processing.
	 */
	private class ContentFieldHandler
	{
		private class ContentField
		{
			int offset;
			int count;
			boolean needLemma;
			TV tv;
			boolean needPlain;
			boolean needSummary;
			boolean needValue;
			boolean needTokenize;
			
			/**
			 * Derives needs from the definition; an undefined field only counts. needPlain is true
			 * when exactly one of post and analyzable holds. needValue is copied only for
			 * searchable, returnable, sortable or parametric fields. Lemmatization for full-text
			 * is replaced by the field setting when the field is tokenized.
			 */
			ContentField(String field, int location, boolean needValue, boolean post)
			{
				FieldDefinition def = fdMap.get(field);	
				if (def != null)
				{			
					if(def.isFullTextSearchable()) {
						needSummary = def.getFullTextSearchAttr().isSummary();
						needLemma = true;
						needPlain = (!post && def.isAnalyzable()) || (post && !def.isAnalyzable());
					}		
				
					if(def.isFieldSearchable()){
						if(def.getFieldSearchAttr().isTokenized()) {
							tv = tokenVectors.get(field);
							if(tv == null){
								tv = createTokenVector(null);
								tokenVectors.put(field, tv);
							} else {
								int prevPos = tv.getPosition();
								addDelimiterTokens(field, tv);
								int curPos = tv.getPosition();
								if (curPos>prevPos)
								{
									updateTokenPosition(field, location, curPos);
								}
							}
							needTokenize = true;
							needLemma = def.getFieldSearchAttr().isLemmatized();
							this.needValue = needValue;
						} else
						{
							this.needValue = needValue;
						}
					}
					if (def.isReturnable() || def.isSortable() || def.isParametricSearchable()) {
						this.needValue = needValue;
					}	
				
				}
			}			
		}
		
		private Map<String, ContentField> contentFields;
		private boolean needPlain;
		private boolean needPlainSummary;
		private boolean needPlainLemma;
		
		ContentFieldHandler()
		{
			contentFields = new HashMap<String, ContentField>();
		}
		
		boolean isPlainActive()
		{
			return needPlain;
		}
		
		/**
		 * Only fields with a vector that do not capture a value get tokens directly.
		 * Value-capturing fields are tokenized later from their span through addField. Lemma
		 * filtering follows the field's own needLemma.
		 */
		void addFieldToken(TToken token, int begin, int end, boolean inSummary)
		{
			for (Map.Entry<String, ContentField> entry : contentFields.entrySet())
			{
				ContentField f = entry.getValue();
				if (!f.needValue && f.tv!=null)
				{
					TToken t = token;
					if (!f.needLemma) 
					{
						TToken.Type type = t.getType();
						if (TToken.Type.BOTH == type)
						{
							t = TToken.newToken(t, TToken.Type.ORIGINAL);
						} else if (TToken.Type.LEMMA == type || TToken.Type.SUB_ANALYSIS == type)
						{
							continue;
						}
					}
					int prevPos = f.tv.getPosition();
					f.tv.addToken(t, begin, end, inSummary);

					int curPos = f.tv.getPosition();
					if (curPos>prevPos)
					{
						updateTokenPosition(entry.getKey(), begin, curPos);
					}
				}
			}
		}
		
		void addPlainToken(TToken token, int begin, int end)
		{
			if (needPlain)
			{
				TToken t = token;
				if (!needPlainLemma)
				{
					TToken.Type type = t.getType();
					if (TToken.Type.BOTH == type)
					{
						t = TToken.newToken(t, TToken.Type.ORIGINAL);
					} else if (TToken.Type.LEMMA == type || TToken.Type.SUB_ANALYSIS == type)
					{
						return;
					}
				}
				AbstractDocumentGenerator.this.addPlainToken(t, begin, end, needPlainSummary);
			}
		}
		
		/**
		 * The first open creates the entry and saves its start offset. When it is the first
		 * plain-needing field and starts at or after suppTextStart, a delimiter separates its
		 * plain tokens from the text before it.
		 */
		public void startField(String name, int location, boolean needValue, boolean post)
		{	
			if(name == null || name.length() == 0) 
				return;

			name = FieldNormalizer.normalize(name);
			ContentField field = contentFields.get(name);
			if (field == null)
			{			   									
				field = new ContentField(name, location, needValue, post);
				contentFields.put(name, field);
				
				field.offset = location;			
				if (field.needPlain)
				{
					// add a leading delimiter to the plain text vector when plain processing starts
					if (!needPlain)
					{
						if (suppTextStart <= location)
						{
							TV plain = tokenVectors.get(plainFieldName);							
							addDelimiterTokens(plainFieldName, plain);
						}
						needPlain = true;
					}
					needPlainSummary |= field.needSummary;				
					needPlainLemma |= field.needLemma;
				}

			}
			field.count++;			
		}

		
		/**
		 * An end for a name that is not open is ignored. At count zero the entry is removed, the
		 * plain flags are recomputed from the remaining fields, and the final position is
		 * reported. Example: a field opened at 40 and closed at 55 passes characters 40 to 54 to
		 * addField, with needTokenize deciding whether it is tokenized.
		 */
		public void endField(String name, Decimal decimalValue, int location)
		{
			if(name == null || name.length() == 0) 
				return;
						
			name = FieldNormalizer.normalize(name);
			ContentField field = contentFields.get(name);
			if (field != null)
			{
				field.count--;
				if (field.count == 0)
				{
					contentFields.remove(name);		
					//check if we can turn off plain text processing
					if (field.needPlain)
					{												
						needPlainSummary = false;						
						needPlainLemma = false;
						needPlain = false;
						for (ContentField f : contentFields.values())
						{
							needPlain |= f.needPlain;
							needPlainSummary |= f.needSummary;
							needPlainLemma |= f.needLemma;
						}
					}		
					
					if (field.tv != null)
					{
						updateTokenPosition(name, location, field.tv.getPosition());
					}
					
					if (field.needValue)
					{
						addField(name, 
							documentText.subSequence(field.offset, location).toString(), decimalValue, field.needTokenize);						
					}
					
				}
			}	
		}	
	}

	
	/**
	 * addField callbacks are dropped here. Token and field-boundary callbacks go back to the
	 * generator, and startField opens content fields with needValue=false and post=true, so their
	 * tokens go straight into vectors.
	 */
	private class PostTokenizeHandler implements TokenHandler, FieldHandler
	{
		public void addToken(TToken token, int begin, int end, int flags)
		{				
			AbstractDocumentGenerator.this.addToken(token, begin, end, flags);
		}

		public void addField(String name, String value) 
		{
		}

		public void addField(String name, String value, Decimal decimalValue)
		{
		}
		
		public void endField(String name, int begin, int end)
		{
			AbstractDocumentGenerator.this.endField(name,begin, end);		
		}
						
		public void endField(String name, Decimal decimalValue, int begin, int end)
		{
			AbstractDocumentGenerator.this.endField(name, decimalValue, begin, end);			
		}
		
		public void startField(String name, int begin, int end)
		{
			AbstractDocumentGenerator.this.startField(name, begin, end, false, true);
		}
	}
}
