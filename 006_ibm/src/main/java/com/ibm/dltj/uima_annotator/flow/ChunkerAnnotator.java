package com.ibm.dltj.uima_annotator.flow;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.gloss.TokenClassGloss;
import com.ibm.langware.annotator.Messages;

import java.io.IOException;
import java.io.InputStream;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.HashSet;
import java.util.Set;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_component.CasMultiplier_ImplBase;
import org.apache.uima.cas.AbstractCas;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.resource.ResourceAccessException;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.util.Level;
import org.apache.uima.util.Logger;

/**
 * Annotator implementation that copies the document text to a new cas and introduces a document
 * state annotation in the index for flow control. The flow control annotation indicates whether the
 * document represents the start of, the end of or an intermediate piece of a document. The
 * document text is split into multiple cas instances containing the document state annotations at a
 * syntactically isolated part of the document.
 * 
 */

public class ChunkerAnnotator extends CasMultiplier_ImplBase {

    static String getCopyright() {
        return "\n\n" + //$NON-NLS-1$
        "(C) Copyright Example Software Ltd. 2003, 2009.\n\n"; //$NON-NLS-1$
    }

    /**
     * the logger object.
     */
    private Logger _logger;

    /**
     * the segment size of the chunker
     */
    private int _segmentSize;

    /**
     * the range of characters , the chunker is allowed to scan to find a syntactically isolated
     * part of the code. _range is one twentieth of the segment size, at least 200 but never more
     * than the segment size
     */
    private int _range;

    /**
     * Character iterator for the chunker
     */
    private CharacterIterator _characterIter;

    /**
     * Class that helps getting a break point
     */
    private TextChunkSeparator separator;

    /**
     * True if chunking is active for the current source cas.
     */
    private boolean _chunkingActive;

    /**
     * contains the document text of the original CAS.
     */
    private String _document;

    /**
     * contains the document size of the original document.
     */
    private int _documentSize;

    /**
     * contains the current offset position within the _document
     */
    private int _offset;

    /**
     * the Cas to be processed
     */
    private CAS _sourceCas;

    /**
     * the list of annotation types that will not be copied by the multiplier.
     */
    private final Set<String> _discardTypes = new HashSet<String>();

    /**
     * the name of the annotation type that carries the segment state
     */
    private String _stateTypeName;

    /**
     * The segment states are bit values. A first chunk can never also be the last, because only
     * documents longer than the segment size are chunked. As a result, only 1, 2 and 4 are ever
     * stored.
     */
    static final int SEGMENT_IDENTIFIER_STANDALONE = 0;

    private static final int SEGMENT_IDENTIFIER_START = 1;

    private static final int SEGMENT_IDENTIFIER_INTERMEDIATE = 2;

    static final int SEGMENT_IDENTIFIER_END = 4;

    static final String SEGMENT_STATE = "segmentState";

    /**
     * Tokenizer for establishing break points
     */
    private static class TextChunkSeparator {

        /** Match buffer reused for all lookups */
        private final MatchBuffer _matchBuffer;

        /** Used to identify text chunk boundaries (paragraph breaks etc.) */
        private final Dictionary _breakRule;

        TextChunkSeparator(final InputStream aBreakRuleInputStream) throws DLTException {
            _matchBuffer = new MatchBuffer();

            _breakRule = new Dictionary(aBreakRuleInputStream, 0);
        }

        /**
         * Returns a break position between aDelimiter and aDelimiter + aRange, or the end of the
         * text when it lies within that range. A match whose gloss carries flag 32 ends the search
         * at once; otherwise the last match with flag 16 is preferred, then the last matched
         * position.
         */
        int getBestBreakPoint(CharacterIterator aUnicodeText, final int aDelimiter,
                final int aRange) {
            int sfield = aUnicodeText.getEndIndex();
            // Clamps the start position to the end of the text.
            int position = aDelimiter > sfield ? sfield : aDelimiter;
            int limit = aDelimiter + aRange;

            // When the search window reaches the end of the text, the remaining text forms the
            // chunk. For the last chunk, next passes a window whose limit equals the document
            // size, so this always returns the end.
            if (limit >= sfield) {
                return sfield;
            }
            if (_breakRule == null) {
                return position;
            }

            // Holding the value limit means no flag-16 match has been seen yet.
            int secondbest = limit;
            int candidate;

            aUnicodeText.setIndex(position);

            _matchBuffer.clear();
            // After each lookup, idx follows the iterator's current index.
            for (int idx = aDelimiter; idx < limit; idx = aUnicodeText.getIndex()) {
                if (!_breakRule.lookupLongest(aUnicodeText, _matchBuffer)) {
                    break;
                } else {
                    final TokenClassGloss tkg = (TokenClassGloss) _matchBuffer.gloss[0].getFirst().getGloss();

                    candidate = tkg.getMatchEnd(idx, _matchBuffer.index[0]);

                    // Requiring forward progress within the window ensures the loop ends.
                    if (candidate <= position || candidate > limit) {
                        break;
                    }

                    position = candidate;

                    // flag 32: take this break point right away
                    if (tkg.is(32)) {
                        return position;
                    }
                    // flag 16: remember as preferred fallback
                    if (tkg.is(16)) {
                        secondbest = position;
                    }
                    // Positions the iterator at the accepted match end before the next lookup.
                    aUnicodeText.setIndex(position);
                }
            }
            // A flag-16 match is chosen over the last matched position.
            if (secondbest < limit) {
                return secondbest;
            }
            return position;
        }
    }

    public ChunkerAnnotator() {
        super();
    }

    public void initialize(final UimaContext aContext) throws ResourceInitializationException {
        super.initialize(aContext);

        _logger = aContext.getLogger();

        _stateTypeName = (String) aContext.getConfigParameterValue("StateType"); //$NON-NLS-1$

        // SegmentSize must be set: unboxing a null value throws NullPointerException.
        _segmentSize = (Integer) aContext.getConfigParameterValue("SegmentSize"); //$NON-NLS-1$
        _logger.log(Level.CONFIG, 
                Messages.getFormattedMessage("ChunkerAnnotator.segsize", _segmentSize));

        final String[] discardTypes = (String[]) aContext.getConfigParameterValue("DiscardTypes"); //$NON-NLS-1$
        // DiscardTypes must be set as well; iterating a null array throws NullPointerException.
        for (final String discardType : discardTypes) {
            _discardTypes.add(discardType);
        }

        // Errors while loading the break rules are logged, not rethrown, so initialization still
        // completes.
        try {
            InputStream is = aContext.getResourceAsStream("BreakRuleDictionary"); //$NON-NLS-1$
            if (is != null) {
                separator = new TextChunkSeparator(is);
                is.close();
            }
        } catch (ResourceAccessException ex) {
            _logger.log(Level.SEVERE,
                    Messages.getMessage("ChunkerAnnotator.initerror"), ex);
        } catch (DLTException ex) {
           _logger.log(Level.SEVERE,
                    Messages.getMessage("ChunkerAnnotator.initerror"), ex);
        } catch (IOException ex) {
            _logger.log(Level.SEVERE,
                    Messages.getMessage("ChunkerAnnotator.initerror"), ex);
        }
        // For example, a segment size of 10000 gives 500, 2000 gives 100 raised to 200, and 150
        // gives 200 capped to 150.
        _range = _segmentSize / 20;
        if (_range < 200) {
            _range = 200;
        }

        if (_segmentSize < _range) {
            _range = _segmentSize;
        }
    }

    private void reset() {
        _document = null;
        _documentSize = 0;
        _offset = 0;
        _sourceCas = null;
        _chunkingActive = false;
    }

    public void process(final CAS aSourceCas) {
        _sourceCas = aSourceCas;
        _chunkingActive = false;

        _document = _sourceCas.getDocumentText();
        _documentSize = _document.length();

        // A document no longer than the segment size is not chunked: hasNext returns false and no
        // new CAS is produced.
        if (_documentSize <= _segmentSize) {
            // no chunking necessary
            reset();
            return;
        }

        final TypeSystem sourceTypeSystem = _sourceCas.getTypeSystem();
        // Chunking also requires the configured state type to be defined in the source type
        // system.
        final Type sourceStateType = sourceTypeSystem.getType(_stateTypeName);
        if (sourceStateType == null) {
            // state type is not defined in the type system - no chunking
            reset();
            return;
        }

        _offset = 0;

        // The iterator covers the whole document, so the break points it yields are document
        // offsets.
        _characterIter = new StringCharacterIterator(_document);

        _chunkingActive = true;
    }

    public boolean hasNext() {
        if (!_chunkingActive) {
            return false;
        }
        return _offset < _documentSize;
    }

    public AbstractCas next() {
        final CAS newCas = getEmptyCAS();
        // copy the document language from the source cas
        newCas.setDocumentLanguage(_sourceCas.getDocumentLanguage());

        // Example with segment size 10000, range 500 and a 25000-character document. The first
        // chunk breaks in [9500, 10000], say at 9800. The second chunk breaks in [19300, 19800],
        // say at 19700. The third chunk is clamped to 25000 and marked as the end.
        int subStringEnd = _offset + _segmentSize;
        int state = SEGMENT_IDENTIFIER_STANDALONE;
        if (_offset == 0) {
            state = SEGMENT_IDENTIFIER_START;
        }
        if (subStringEnd >= _documentSize) {
            subStringEnd = _documentSize;
            state |= SEGMENT_IDENTIFIER_END;
        }
        // A chunk that is neither first nor last is marked as intermediate.
        if (state == SEGMENT_IDENTIFIER_STANDALONE) {
            state = SEGMENT_IDENTIFIER_INTERMEDIATE;
        }
        _characterIter.setIndex(_offset);
        // The delimiter is never before _offset, because _range never exceeds _segmentSize.
        int breakPoint = separator == null ? subStringEnd
                : separator.getBestBreakPoint(_characterIter, subStringEnd - _range, _range);
        if (breakPoint <= _offset) {
            // no break point after the offset: the chunk ends at the segment size
            breakPoint = subStringEnd;
        }
        newCas.setDocumentText(_document.substring(_offset, breakPoint));
        copyAnnotations(newCas, _offset, breakPoint);

        final TypeSystem destTypeSystem = newCas.getTypeSystem();
        final Type destStateType = destTypeSystem.getType(_stateTypeName);
        final Feature destStateFeature = destStateType
                .getFeatureByBaseName(ChunkerAnnotator.SEGMENT_STATE);
        // The state annotation has zero length at offset 0 of each chunk.
        final AnnotationFS docInfoFS = newCas.createAnnotation(destStateType, 0, 0);
        docInfoFS.setIntValue(destStateFeature, state);
        newCas.getIndexRepository().addFS(docInfoFS);

        _offset = breakPoint;
        // Once the document is consumed, reset makes hasNext return false.
        if (_offset >= _documentSize) {
            reset();
        }
        return newCas;
    }

    private void copyAnnotations(CAS newCas, int aStart, int aEnd) {
        final LrwCasCopier copier = new LrwCasCopier(_sourceCas, newCas);
        final Set<FeatureStructure> copiedFS = new HashSet<FeatureStructure>();
        // The source document annotation is pre-marked so it is never copied; the new CAS keeps
        // its own.
        copiedFS.add(_sourceCas.getDocumentAnnotation());

        // length of the chunk text; begin/end offsets in the new cas are relative to aStart
        final int length = aEnd - aStart;

        final TypeSystem sourceTypeSystem = _sourceCas.getTypeSystem();
        final TypeSystem destTypeSystem = newCas.getTypeSystem();
        final Feature sourceBeginFeature = sourceTypeSystem
                .getFeatureByFullName(CAS.FEATURE_FULL_NAME_BEGIN);
        final Feature sourceEndFeature = sourceTypeSystem
                .getFeatureByFullName(CAS.FEATURE_FULL_NAME_END);
        final Feature destBeginFeature = destTypeSystem
                .getFeatureByFullName(CAS.FEATURE_FULL_NAME_BEGIN);
        final Feature destEndFeature = destTypeSystem.getFeatureByFullName(CAS.FEATURE_FULL_NAME_END);
        // The whole source index is scanned for every chunk, so the total cost grows with the
        // number of chunks times the number of annotations.
        final FSIterator itr = _sourceCas.getAnnotationIndex().iterator();
        while (itr.hasNext()) {
            // process all the elements in the AnnotationIndex - this is sorted
            final FeatureStructure sourceFS = (FeatureStructure) itr.next();
            // copiedFS is local, so it only prevents duplicates within one chunk.
            if (_discardTypes.contains(sourceFS.getType().getName()) || copiedFS.contains(sourceFS)) {
                // don't copy discarded types
                // don't copy types that have been copied already
                continue;
            }
            copiedFS.add(sourceFS);

            final int sourceBegin = sourceFS.getIntValue(sourceBeginFeature);
            final int sourceEnd = sourceFS.getIntValue(sourceEndFeature);
            final int newBegin;
            int newEnd;
            // Zero-length annotations at offset 0 are kept at 0 and are copied into every chunk.
            if ((sourceBegin == 0) && (sourceEnd == 0)) {
                newBegin = 0;
                newEnd = 0;
            } else {
                // adjust begin/end according to filter parameter aStart and aEnd
                newBegin = Math.max(sourceBegin - aStart, 0);
                newEnd = sourceEnd - aStart;
            }
            if ((newEnd < 0) || (newBegin >= length)) {
                // the annotation comes out of range completely
                continue;
            }

            // the annotation needs to be copied
            final FeatureStructure copiedFs;
            // Example for the chunk [9800, 19800), whose length is 10000: an annotation at 19790
            // to 19810 becomes 9990 to 10010, and its end is cut to 10000.
            if (newEnd > length) {
                // the annotation comes out of range a little bit
                newEnd = length;
            }
            copiedFs = copier.copyFS(sourceFS);
            // The begin/end features need adjustment.
            copiedFs.setIntValue(destBeginFeature, newBegin);
            copiedFs.setIntValue(destEndFeature, newEnd);
            newCas.addFsToIndexes(copiedFs);
        }
    }
}
