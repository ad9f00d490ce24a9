/*
 * Turns an analysed UIMA CAS into a stream of index tokens, fields, facets and XML fragments that
 * is handed to a TokenizerHandler. The tokenizer is configured first, then initialize and
 * preloadCAS prepare the CAS with XML tag support, the indexing specs and the content and meta
 * field annotations, and only then does extractAnnotations run. extractAnnotations emits the
 * document-level fields first and then walks the token iterator once, in document order. Before
 * each token it drains each side iterator (XML tags, sentences, paragraphs, facet annotations,
 * lemma entries) whose entries begin at or before that token, or strictly before it for lemmas, so
 * the output follows offset order. The fields tokenBegin and tokenEnd carry the current token
 * position to the helper methods, and the per-document iterators and handler are reset in a
 * finally block.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.AsFacetSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.AsFieldSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpec.AsXMLSpec;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpecs;
import com.ibm.es.nuvo.logging.LoggerAdapter;
import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.ilel.tokenizer.BulkTokenizer;
import com.ibm.ilel.tokenizer.TokenizerException;
import com.ibm.ilel.tokenizer.TokenizerHandler;
import com.ibm.ilel.tokenizer.TokenizerProcessInput;
import com.ibm.ilel.tokenizer.handlers.FacetHandler;
import com.ibm.ilel.util.decimal.Decimal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.CASException;

/**
 * Keeps per-document state such as the cursor, iterators and handler in instance fields, so calls
 * on one instance must not overlap.
 */
public class CASTokenizer extends AbstractCASTokenizer implements BulkTokenizer {


    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp."
            + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
            + " Contract with Example Corp.";

    private static Logger logger;

    static {
        logger = LoggerAdapter.getLogger(CASTokenizer.class);
    }

    /**
     * Offsets of the token being processed, which the helpers compare against side-iterator
     * positions; after the loop tokenBegin is set to Integer.MAX_VALUE so the final drains take
     * everything that is left.
     */
    private int tokenBegin;
    private int tokenEnd;
    /**
     * Wraps the caller's handler for one extractAnnotations call; updateXMLAnnotations writes
     * fragments to it directly, and it is set back to null in the finally block.
     */
    private HandlerAdapter resultHandler;
    /**
     * Cursor over the XML tags from xll; it is created and moved to its first tag once per
     * document, before the token loop.
     */
    private XMLTagIterator itTags;
    /**
     * Token-aligned iterators built per document from the indexing specs: the facet ones are
     * drained here, while the field and XML ones are passed to FieldedResultHandler; all three are
     * reset to null after each document so the next one builds fresh lists.
     */
    private Collection<AnnotationIndexingIterator<AsFacetSpec>> aisFacetIterators;
    private Collection<AnnotationIndexingIterator<AsFieldSpec>> aisFieldIterators;
    private Collection<AnnotationIndexingIterator<AsXMLSpec>> aisXMLIterators;
    /**
     * Document part taken from the process input; each facet path rule tests it through
     * appliesToDocPart.
     */
    private int documentPart;
    /**
     * Indexing specs of the current input, set in preloadCAS; when they are null, no field, facet
     * or XML iterators are built.
     */
    private AnnotationIndexingSpecs annotationIndexingSpecs;

    /**
     * Created per CAS in initialize; extractAnnotations reads from it, so initialize must run
     * before extraction.
     */
    private XMLLowLevelCASSupport xll;
    private AnnotationIteratorFactory.Creator aifCreator;

    /**
     * When non-null, the document language is added as a field under this name.
     */
    private String languageFieldName;
    /**
     * UIMA type names read in configure, which supplies defaults; preloadCAS writes field
     * annotations under the meta and content types, and the content type is also passed to
     * FieldedResultHandler.
     */
    private String sentenceAnnotation;
    private String paragraphAnnotation;
    private String metaFieldAnnotation;
    private String contentFieldAnnotation;

    /**
     * The Type1 normalizer is reused for field names and values and for facet path values;
     * type2Buffer is rebuilt per document because it is created with the document language.
     */
    private NormalizedStringBuffer tmpBuffer;
    private NormalizedStringBuffer type2Buffer;

    protected enum DelimiterType {
        SENTENCE, PARAGRAPH
    };

    /**
     * Returns a sentence-break token for SENTENCE and null for PARAGRAPH; the caller emits nothing
     * on null, so paragraphs produce no token unless a subclass overrides this method.
     */
    protected TToken createDelimiterToken(DelimiterType type) {
        if (type == DelimiterType.SENTENCE) {
            return TToken.newSentenceBreak();
        }
        return null;
    }

    public CASTokenizer(String languageFieldName) {
        super();
        this.languageFieldName = languageFieldName;
        // The Type1 buffer takes no language, so one instance is created here and reused for every
        // document.
        this.tmpBuffer = new NormalizedStringBufferType1();
    }

    /**
     * dateFieldName is ignored; only the language field name is kept.
     */
    @Deprecated
    public CASTokenizer(String dateFieldName, String languageFieldName) {
        this(languageFieldName);
    }

    /**
     * Reads the four annotation type names, using the defaults shown when a property is absent;
     * this must run before preloadCAS and extractAnnotations, which use these names.
     */
    @Override
    public void configure(Properties params) throws TokenizerException {

        super.configure(params);

        this.sentenceAnnotation = params.getProperty(CASTokenizerConstants.PARAM_ANNOTATION_SENTENCE,
                "uima.tt.SentenceAnnotation");

        this.paragraphAnnotation = params.getProperty(CASTokenizerConstants.PARAM_ANNOTATION_PARAGRAPH,
                "uima.tt.ParagraphAnnotation");

        this.metaFieldAnnotation = params.getProperty(CASTokenizerConstants.PARAM_ANNOTATION_META_FIELD,
                "com.ibm.es.nuvo.MetaField");

        this.contentFieldAnnotation = params.getProperty(CASTokenizerConstants.PARAM_ANNOTATION_CONTENT_FIELD,
                "com.ibm.es.nuvo.ContentField");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.es.nuvo.tokenizer.uima.AbstractCASTokenizer#extractAnnotations(org.apache.uima.cas.CAS, com.ibm.ilel.tokenizer.TokenizerHandler)
     */
    @Override
    protected void extractAnnotations(CAS tcas, TokenizerHandler orgHandler) {

        try {
            // Facet annotations are drained only when the caller's handler is a FacetHandler;
            // otherwise the facet iterators are built but never consumed.
            boolean processFacets = (orgHandler instanceof FacetHandler);
            this.resultHandler = new HandlerAdapter(orgHandler);
            String language = tcas.getDocumentLanguage();
            // Rebuilt for each document because the Type2 normalizer is created with the document
            // language, which can be null.
            this.type2Buffer = new NormalizedStringBufferType2(language);

            // The language field is added only when both the CAS language and a configured field
            // name are present.
            if (null != language && null != languageFieldName) {
                resultHandler.addField(languageFieldName, tcas.getDocumentLanguage());
            }

            // token iterator
            TokenIterator it = getTokenIterator(tcas, false);

            // sentence iterator
            CASIterator itSentences = new AbstractCASIterator(tcas, this.sentenceAnnotation) { };
            // Calling next() once here positions the iterator on its first annotation; an iterator
            // with nothing to offer is replaced by null, which the loops below treat as exhausted,
            // and the same pattern follows for paragraphs and lemmas.
            if (!itSentences.next()) {
                itSentences = null;
            }
            // ss and ps hold the sentence or paragraph that is currently open, meaning it began at
            // or before the current token and has not yet been closed with a delimiter token.
            AnnotationSpan ss = null;

            // paragraph iterator
            CASIterator itParagraphs = new AbstractCASIterator(tcas, this.paragraphAnnotation) {};
            if (!itParagraphs.next()) {
                itParagraphs = null;
            }
            AnnotationSpan ps = null;

            // lemma entry iterator
            LemmaEntryCASIterator itLemmas = LemmaEntryCASIterator.hasType(tcas) ? new LemmaEntryCASIterator(tcas)
                    : null;
            if (itLemmas != null) {
                if (!itLemmas.next()) {
                    itLemmas = null;
                }
            }

            // annotation indexing support
            List<AnnotationIndexingIterator<AsFieldSpec>> metaFieldIterators = null;
            List<AnnotationIndexingIterator<AnnotationIndexingSpec.AsFacetSpec>> metaFacetIterators = null;
            // Builds one indexing iterator for each view, spec, concrete type and output kind
            // (facet, field or XML); pattern specs are expanded into concrete type names, and a
            // pattern with no expansion is skipped.
            if (annotationIndexingSpecs != null) {
                aifCreator.setAnnotationIndexingSpecs(annotationIndexingSpecs);
                @SuppressWarnings("unchecked")
                Iterator<CAS> views = tcas.getViewIterator();
                while (views.hasNext()) {
                    CAS cas = views.next();
                    Map<String, AnnotationIteratorFactory<?>> factories = new HashMap<String, AnnotationIteratorFactory<?>>();
                    List<String> types = new ArrayList<String>();
                    for (AnnotationIndexingSpec spec : annotationIndexingSpecs.getSpecs()) {
                        String uimaType = spec.getUIMATypeName();
                        types.clear();
                        if (spec.isPattern()) {
                            List<String> expanded = expandType(uimaType);
                            if (expanded == null) {
                                continue;
                            }
                            else {
                                types.addAll(expanded);
                            }
                        } else {
                            types.add(uimaType);
                        }
                        for (String type : types) {
                            AnnotationIteratorFactory<?> factory = factories.get(type);
                            if (factories.containsKey(type)) {
                                factory = factories.get(type);
                            } else {
                                factory = aifCreator.create(spec, cas);
                            }
                            if (factory != null) {
                                // Annotation types get token-aligned TA iterators that are
                                // consumed as the token loop advances; other types get
                                // document-level DLA iterators that go into the meta lists and are
                                // consumed once by handleMetaFields, before any token.
                                boolean annotation = isAnnotation(type);
                                if (spec.hasFacets()) {
                                    if (annotation) {
                                        if (this.aisFacetIterators == null) {
                                            this.aisFacetIterators = new LinkedList<AnnotationIndexingIterator<AsFacetSpec>>();
                                        }
                                        for (AsFacetSpec sp : spec.getFacets()) {
                                            this.aisFacetIterators.add(new AnnotationIndexingIterator.TA<AsFacetSpec>(
                                                    factory, sp));
                                        }
                                    } else {
                                        if (metaFacetIterators == null) {
                                            metaFacetIterators = new LinkedList<AnnotationIndexingIterator<AsFacetSpec>>();
                                        }
                                        for (AsFacetSpec sp : spec.getFacets()) {
                                            metaFacetIterators.add(new AnnotationIndexingIterator.DLA(
                                                    factory, sp));
                                        }
                                    }

                                }
                                if (spec.hasFields()) {
                                    if (annotation) {
                                        if (this.aisFieldIterators == null) {
                                            this.aisFieldIterators = new LinkedList<AnnotationIndexingIterator<AsFieldSpec>>();
                                        }
                                        for (AsFieldSpec s : spec.getFields()) {
                                            this.aisFieldIterators.add(new AnnotationIndexingIterator.TA<AsFieldSpec>(
                                                    factory, s));
                                        }
                                    } else {
                                        if (metaFieldIterators == null) {
                                            metaFieldIterators = new LinkedList<AnnotationIndexingIterator<AsFieldSpec>>();
                                        }
                                        for (AsFieldSpec s : spec.getFields()) {
                                            metaFieldIterators.add(new AnnotationIndexingIterator.DLA(
                                                    factory, s));
                                        }
                                    }
                                }
                                // XML iterators are built only for annotation types;
                                // document-level types yield no XML output.
                                if (spec.hasXML()) {
                                    if (annotation) {
                                        if (this.aisXMLIterators == null) {
                                            this.aisXMLIterators = new LinkedList<AnnotationIndexingIterator<AsXMLSpec>>();
                                        }
                                        for (AsXMLSpec s : spec.getXMLs()) {
                                            this.aisXMLIterators.add(new AnnotationIndexingIterator.TA<AsXMLSpec>(
                                                    factory, s));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The field and XML iterators and the covered-text feature path go to
            // FieldedResultHandler, which receives every token; the covered-text path is null when
            // there are no indexing specs.
            FieldedResultHandler handler = new FieldedResultHandler(resultHandler, tcas, this.aisFieldIterators,
                    this.aisXMLIterators, this.annotationIndexingSpecs != null ? this.annotationIndexingSpecs
                            .getCoveredTextFeaturePathName() : null, this.contentFieldAnnotation);

            itTags = new XMLTagIterator(xll);
            // Positions the tag cursor on its first tag before updateXMLAnnotations reads it.
            itTags.next();

            // Document-level fields and facets are emitted before any token.
            handleMetaFields(metaFieldIterators, metaFacetIterators, handler);
            // Reused for every REGULAR token as the list that generateRegularTokens fills.
            List<TToken> tokens = new ArrayList<TToken>();

            while (it.next()) {

                this.tokenBegin = it.getBegin();
                this.tokenEnd = it.getEnd();

                // For each token the order is XML fragments, sentence and paragraph delimiters,
                // facets, lemmas and then the token itself.
                updateXMLAnnotations();

                // update sentence annotations
                while (true) {
                    // Closes the open sentence once it ends at or before the token start by
                    // emitting a break over its span, then opens the next sentence if it begins at
                    // or before the token. Example: with [0,10) open and a token at 12, 10 <= 12
                    // emits the break for 0..10; a sentence [11,25) then becomes ss, and since 25
                    // > 12 the loop stops until a later token.
                    if (ss != null) {
                        if (ss.getEnd() > tokenBegin) {
                            break;
                        }
                        TToken sentenceToken = createDelimiterToken(DelimiterType.SENTENCE);
                        if (null != sentenceToken) {
                            handler.addToken(sentenceToken, ss.getBegin(), ss.getEnd(), 0);
                        }
                        ss = null;
                    }
                    if (itSentences == null) {
                        break;
                    }
                    if (itSentences.getBegin() > tokenBegin) {
                        break;
                    }
                    ss = new AnnotationSpan(itSentences.getBegin(), itSentences.getEnd());
                    if (!itSentences.next()) {
                        itSentences = null;
                    }
                }

                // update paragraph annotations
                while (true) {
                    // Same scheme as for sentences; with the default createDelimiterToken no
                    // paragraph token is emitted, but ps still advances.
                    if (ps != null) {
                        if (ps.getEnd() > tokenBegin) {
                            break;
                        }
                        TToken token = createDelimiterToken(DelimiterType.PARAGRAPH);
                        if (null != token) {
                            handler.addToken(token, ps.getBegin(), ps.getEnd(), 0);
                        }
                        ps = null;
                    }
                    if (itParagraphs == null) {
                        break;
                    }
                    if (itParagraphs.getBegin() > tokenBegin) {
                        break;
                    }
                    ps = new AnnotationSpan(itParagraphs.getBegin(), itParagraphs.getEnd());
                    if (!itParagraphs.next()) {
                        itParagraphs = null;
                    }
                }

                // update annotation indexing support facets
                if (processFacets) {
                    // Emits the facets of every token-aligned annotation that begins at or before
                    // this token.
                    updateAISAnnotations(this.aisFacetIterators, handler);
                }

                // Lemma entries that begin before this token are emitted ahead of it; the returned
                // iterator becomes null once it is exhausted, so it must be stored back.
                itLemmas = handleLemmaEntries(itLemmas, handler);

                // store token in results
                GLOBAL_SWITCH: {
                    // WHITESPACE, PUNCTUATION and NGRAM map to one token each, REGULAR can yield
                    // several tokens that all share the token's offsets, and any other type emits
                    // nothing.
                    switch (it.getTokenType()) {
                    case WHITESPACE:
                        handler.addToken(TToken.newWhitespace(), tokenBegin, tokenEnd, 0);
                        break;
                    case PUNCTUATION:
                        handler.addToken(TToken.newToken(it.getOriginal(), TToken.Type.PUNCTUATION), tokenBegin,
                                tokenEnd, 0);
                        break;
                    case NGRAM:
                        TToken ngramToken = TToken.newToken(it.getOriginal(), TToken.Type.NGRAM);
                        handler.addToken(ngramToken, tokenBegin, tokenEnd, 0);
                        break;
                    case REGULAR:
                        generateRegularTokens(tokens, it);
                        for (TToken token : tokens) {
                            handler.addToken(token, tokenBegin, tokenEnd, 0);
                        }
                        break GLOBAL_SWITCH;
                    default:
                        break;
                    }
                }

            }

            // Set past every possible offset so the calls that follow drain each lemma entry,
            // facet annotation and XML tag left after the last token.
            tokenBegin = Integer.MAX_VALUE;
            
            itLemmas = handleLemmaEntries(itLemmas, handler);
            
            handler.flush();

            if (processFacets) {
                updateAISAnnotations(this.aisFacetIterators, handler);
            }

            updateXMLAnnotations();

        } finally {
            // Per-document state is cleared even when extraction throws, so the next document
            // rebuilds its iterator lists and handler instead of reusing these.
            resultHandler = null;
            itTags = null;
            aisFacetIterators = null;
            aisFieldIterators = null;
            aisXMLIterators = null;
        }

    }

    /**
     * Emits a LEMMA token for each entry that begins strictly before tokenBegin, skipping entries
     * whose lemma is null; entries at or after the token wait for a later call, and the method
     * returns null once the iterator runs out.
     */
    private LemmaEntryCASIterator handleLemmaEntries(LemmaEntryCASIterator itLemmas, FieldedResultHandler handler) {
        while (itLemmas != null) {
            if (itLemmas.getBegin() >= tokenBegin) {
                break;
            } else {
                CharSequence lemma = itLemmas.getLemma();
                if (lemma != null) {
                    TToken lemmaToken = TToken.newToken(lemma, TToken.Type.LEMMA);
                    handler.addToken(lemmaToken, itLemmas.getBegin(), itLemmas.getEnd(), 0);
                }
                if (!itLemmas.next()) {
                    itLemmas = null;
                }
            }
        }
        return itLemmas;
    }

    /**
     * Adds the fields and facets taken from document-level (meta) annotations.
     */
    private void handleMetaFields(final List<AnnotationIndexingIterator<AsFieldSpec>> metaFieldIterators,
            final List<AnnotationIndexingIterator<AnnotationIndexingSpec.AsFacetSpec>> metaFacetIterators,
            FieldedResultHandler handler) {
        // Walks each document-level iterator to its end; for each annotation, the field name and
        // value are either taken literally from the spec or read from a feature and passed through
        // tmpBuffer, and an annotation whose feature value is null is skipped.
        if (metaFieldIterators != null) {
            for (AnnotationIndexingIterator<AsFieldSpec> metaFieldIterator : metaFieldIterators) {
                AnnotationIndexingIterator<AsFieldSpec> aisIt = metaFieldIterator;
                for (; !aisIt.isEmpty(); aisIt.moveToNext()) {
                    AsFieldSpec fieldSpec = aisIt.getSpec();
                    AnnotationIndexingSpec.RuleList fieldNameRules = fieldSpec.getFieldNameRules();
                    AnnotationIndexingSpec.RuleList fieldValueRules = fieldSpec.getFieldValueRules();
                    String fieldName = fieldSpec.fieldName;
                    String fieldValue = fieldSpec.fieldValue;
                    String fieldDecimal = AsFieldSpec.fieldDecimal;
                    Decimal decimalValue = null;
                    String seekingThis = null;
                    try {
                        if (fieldSpec.isFieldNameFromFeature()) {
                            seekingThis = fieldName;
                            fieldName = aisIt.getFeatureValueAsString(fieldName);
                            if (fieldName == null) {
                                continue;
                            }
                            this.tmpBuffer.setLength(0);
                            this.tmpBuffer.append(fieldName);
                            fieldName = this.tmpBuffer.toString();
                        }
                        if (fieldSpec.isFieldValueFromFeature()) {
                            seekingThis = fieldValue;
                            fieldValue = aisIt.getFeatureValueAsString(fieldValue);
                            if (fieldValue == null) {
                                continue;
                            }
                            this.tmpBuffer.setLength(0);
                            this.tmpBuffer.append(fieldValue);
                            fieldValue = this.tmpBuffer.toString();
                        }
                        // The decimal value is read from the feature named by
                        // AsFieldSpec.fieldDecimal for every annotation, even when the name and
                        // value are literal.
                        seekingThis = fieldDecimal;
                        fieldDecimal = aisIt.getFeatureValueAsString(fieldDecimal);
                        decimalValue = Decimal.parseDecimal(fieldDecimal);
                    } catch (CASException ce) {
                        if (logger.isLoggable(Level.WARNING)) {
                            logger.log(Level.WARNING, "X0061W.CAS", new Object[] { seekingThis, aisIt.getTypeName() });
                            logger.log(Level.WARNING, null, ce);
                        }
                        continue;
                    }

                    AnnotationIndexingSpec.InclusionSpec applicableNameRule = fieldNameRules.appliesToValue(fieldName);
                    AnnotationIndexingSpec.InclusionSpec applicableValueRule = fieldValueRules
                            .appliesToValue(fieldValue);

                    // The field is added only when both the name rule and the value rule include
                    // it; each rule can substitute a replacement, which is applied after the
                    // inclusion test.
                    if (applicableNameRule.includes && applicableValueRule.includes) {
                        if (applicableNameRule.hasReplacementValue()) {
                            fieldName = applicableNameRule.getReplacementValue();
                        }
                        if (applicableValueRule.hasReplacementValue()) {
                            fieldValue = applicableValueRule.getReplacementValue();
                        }
                        handler.addField(fieldName, fieldValue, decimalValue);
                    }
                }
            }
        }
        // Document-level facets go through the same drain as token-aligned ones, so only
        // annotations that begin at or before the current tokenBegin are taken.
        if (metaFacetIterators != null) {
            updateAISAnnotations(metaFacetIterators, handler);
        }
    }

    /**
     * Emits the XML tag fragments that begin at or before the current token.
     */
    private void updateXMLAnnotations() {
        // Loops while the current tag starts at or before the token, and a null tag ends the loop
        // as the end of the cursor. Each tag reached is consumed, but a fragment is written only
        // when its attribute begin is also at or before the token.
        while (itTags.getBegin() <= tokenBegin) {
            XMLLowLevelCASSupport.Tag tag = this.itTags.getTag();
            if (tag == null) {
                break;
            }

            if (tag.getTagAttrBegin() <= tokenBegin) {
                resultHandler.addFragment(tag.getTagAttrName(), tag.getAttrIterator(), tag.getTagAttrBegin(), tag
                        .getTagAttrEnd());
            }
            itTags.next();
        }
    }

    private void updateAISAnnotations(Collection<AnnotationIndexingIterator<AsFacetSpec>> aiiList,
            FieldedResultHandler handler) {
        // A null list means no iterators of this kind were built for the document.
        if (aiiList == null){
            return;
        }
        for (AnnotationIndexingIterator<AsFacetSpec> aii : aiiList) {
            // Only iterators whose next annotation has already started are passed on;
            // handleFacetAnnotations then drains that iterator up to the token.
            if (!aii.isEmpty() && aii.getBegin() <= tokenBegin) {
                handleFacetAnnotations(aii, handler);
            }
        }
    }

    /**
     * Adds a facet for each annotation of the iterator that begins at or before the current token.
     */
    private void handleFacetAnnotations(AnnotationIndexingIterator<AsFacetSpec> aii, FieldedResultHandler handler) {
        AsFacetSpec spec = aii.getSpec();
        if (spec == null) {
            return;
        }
        String coveredTextFeature = this.annotationIndexingSpecs != null ? this.annotationIndexingSpecs
                .getCoveredTextFeaturePathName() : null;
        while (!aii.isEmpty() && aii.getBegin() <= tokenBegin) {
            // Once a spec has recorded 10 CAS failures, its remaining annotations are stepped over
            // without output.
            if (spec.getErrorCount() >= 10) {
                aii.moveToNext();
                continue;
            }
            // Path elements in component order; clearing the list means this annotation yields no
            // facet.
            LinkedList<CharSequence> pathElements = new LinkedList<CharSequence>();
            try {
                for (AnnotationIndexingSpec.PathComponentSpec pathSpec : spec.getPathComponents()) {
                    String value = pathSpec.getValueSource();
                    if (pathSpec.isFromFeature()) {
                        // Covered text is line-normalized instead of going through tmpBuffer, and
                        // a null feature value drops the whole path.
                        boolean isCoveredText = value.equals(coveredTextFeature);
                        value = aii.getFeatureValueAsString(value);
                        if (value == null) {
                            pathElements.clear();
                            break;
                        }
                        if (!isCoveredText) {
                            this.tmpBuffer.setLength(0);
                            this.tmpBuffer.append(value);
                            value = this.tmpBuffer.toString();
                        } else {
                            value = LineNormalizer.normalize(value);
                        }
                    }
                    // Optional per-component normalization applied after the feature read:
                    // toLowerCase, type2 using the document-language buffer, or line; any other
                    // name leaves the value unchanged.
                    String normalization = pathSpec.getNormalization();
                    if (normalization != null) {
                        if (normalization.equals("toLowerCase") && value != null) {
                            value = value.toLowerCase();
                        } else if (normalization.equals("type2") && value != null) {
                            this.type2Buffer.setLength(0);
                            this.type2Buffer.append(value);
                            value = this.type2Buffer.toString();
                        } else if (normalization.equals("line") && value != null) {
                            value = LineNormalizer.normalize(value);
                        }
                    }
                    AnnotationIndexingSpec.RuleList rules = pathSpec.getRules();
                    AnnotationIndexingSpec.InclusionSpec rule = rules.appliesToValue(value);
                    boolean docPartMatches = rule.appliesToDocPart(this.documentPart);
                    // The path is kept only when the rule's inclusion flag and its document-part
                    // match agree; for example, includes=true with a matching part keeps it, while
                    // includes=true with a non-matching part drops it.
                    if (rule.includes ^ docPartMatches) {
                        pathElements.clear();
                        break;
                    }

                    if (rule.hasReplacementValue()) {
                        value = rule.getReplacementValue();
                    }
                    pathElements.add(value);
                }
                if (pathElements.size() > 0) {
                    // The facet carries the annotation's span when the iterator supplies one, and
                    // no span otherwise.
                    AnnotationIndexingIterator.SpanAttribute span = aii.getSpanAttribute();
                    if (span != null) {
                        handler.addFacet(pathElements.toArray(new String[0]), span.getBegin(), span.getEnd());
                    } else {
                        handler.addFacet(pathElements.toArray(new String[0]));
                    }
                }
            } catch (CASException ce) {
                // The count is kept on the spec, so it grows across that spec's annotations and
                // feeds the limit of 10 checked above.
                spec.incrementErrorCount();
                if (logger.isLoggable(Level.WARNING)) {
                    logger.log(Level.WARNING, "X0058W.CAS", aii.getTypeName());
                    logger.log(Level.WARNING, null, ce);
                }
            }
            // Advancing outside the try keeps the loop moving after a failure, so each annotation
            // is visited once.
            aii.moveToNext();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.es.nuvo.tokenizer.uima.AbstractCASTokenizer#preloadCAS(org.apache.uima.cas.CAS, com.ibm.es.nuvo.tokenizer.uima.CASTokenizerProcessInput)
     */
    @Override
    protected void preloadCAS(CAS cas, CASTokenizerProcessInput tpi) {
        // Stores this input's indexing specs and document part for extractAnnotations, then writes
        // the input's content fields and meta fields into the CAS as annotations of the configured
        // types.
        super.preloadCAS(cas, tpi);

        annotationIndexingSpecs = tpi.getAnnotationIndexingSpecification();

        this.documentPart = tpi.getDocumentPart();

        List<TokenizerProcessInput.ContentField> contentFields = tpi.getContentFields();
        if (null != contentFields) {
            FieldCASSupport.ContentFieldSupport cfs = new FieldCASSupport.ContentFieldSupport(cas,
                    this.contentFieldAnnotation);
            for (TokenizerProcessInput.ContentField s : contentFields) {
                cfs.add(s);
            }
        }

        List<com.ibm.ilel.tokenizer.TokenizerProcessInput.Field> metaFields = tpi.getFields();
        if (null != metaFields) {
            FieldCASSupport.MetaFieldSupport mfs = new FieldCASSupport.MetaFieldSupport(cas,
                    this.metaFieldAnnotation);
            for (TokenizerProcessInput.Field f : metaFields) {
                mfs.add(f);
            }
        }

    }

    /*
     * (non-Javadoc)
     * @see com.ibm.es.nuvo.tokenizer.uima.AbstractCASTokenizer#initialize(org.apache.uima.cas.CAS)
     */
    @Override
    protected void initialize(CAS cas) {
        // Creates the XML tag support and the iterator-factory creator for this CAS, both of which
        // extractAnnotations uses.
        super.initialize(cas);

        xll = new XMLLowLevelCASSupport(cas);
        this.aifCreator = new AnnotationIteratorFactory.Creator();
    }

    /**
     * Fixed begin and end copy of a sentence or paragraph, kept after its iterator has moved on.
     */
    private static class AnnotationSpan {

        private int begin;
        private int end;

        AnnotationSpan(int begin, int end) {
            this.begin = begin;
            this.end = end;
        }

        public int getEnd() {
            return end;
        }

        public int getBegin() {
            return begin;
        }
    }

}
