package com.ibm.supa.search.resultsProcessors;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.tokenizer.TToken.Type;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenVectorIterator;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.common.SUPAUtils;
import com.ibm.supa.search.QueryFragment;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SpanResultImpl;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.spans.SpanResult;
import com.ibm.supa.search.spans.SpanResultUtils;
import com.ibm.supa.search.spans.extended.ExtSpanUtils;
import com.ibm.supa.search.spans.extended.tags.TagExtSpans;
import com.ibm.supa.search.summarizer.highlighter.ExtendedSummaryFormatter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.TreeSet;

import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

/**
 * This class calculates and sets the textLine field to the resultImpl objects 
 * according to the span returned by the search engine.
 * In addition, it visits all the results and does the necessary marking of the query terms
 * in the plain text documents, as well as in the marked up code documents.
 * For plain text documents, it cuts the lines if not containing a query term, and 
 * lets passable connection between lines where words have been deleted.
 * Only a maximal number of words are allowed in a row once a sentence was found. 
 * By a text chunk, we mean the text between a start sentence and end sentence.
 *
 */
public class SummarizingResultsProcessor implements ResultsProcessor {
    private static final String CONNECTION_WORD = " ... ";
    private static final int CONNECTION_WORD_LENGTH = CONNECTION_WORD.length();
    private static final int MAX_WORDS_BEFORE_RESULTS = 20;        //max number of words before the results browsing kick in
    private static final int NO_WORDS_REPLACED_BY_CONNECTION_WORD = 10;
    private static final int NO_WORDS_REPLACED_AFTER_RESULT = 5;
    
    private static class TVIter {
        TokenVector vector;
        TokenVectorIterator iter ;
        int endPos;
        int lineNum;
        int textLengthCoveredBySpan;
        boolean continued;  //true if the iteration goes on from an earlier result
        
        void reset(){
            iter = vector.iterator(TokenVectorIterator.Mode.SUMMARY);
            lineNum = 1;
            continued = false;
            textLengthCoveredBySpan = 0;
        }
        
        boolean next() {
            // Tokens at or past endPos are never visited, and lineNum counts the SENTENCE tokens
            // seen, starting at 1.
            boolean result = iter.next() && iter.getPosition() < endPos;
            if (result && iter.getType() == Type.SENTENCE)
              lineNum++;
            return result;
        }
    }
    
    /*Holds only the index of the beginning of the token in the buffer string, not the relative index
      related to last token*/
    private static class TokenInSbuf {
        static final int TOKEN_WORD = 0;
        static final int TOKEN_OTHER = 1;
        int sBufCHIndex;   //index in the sBuf of the character start
        int tokenLength;  //size of token (number of characters in the sBuf
        int tokenType;    //0 = word, 1 = other
        void set(int sBufCHIndexParm, int tokenLegthParm, int tokenTypeParm){
            sBufCHIndex = sBufCHIndexParm;
            tokenLength = tokenLegthParm;
            tokenType = tokenTypeParm;
        }
    }
    
    private static class TokensInSbuf {
        List<TokenInSbuf> tokensInsBuf;
        boolean externalReset;  //true only if the list was externally reset
        
        TokensInSbuf(){
            tokensInsBuf = new LinkedList<TokenInSbuf>();
            externalReset = false;
        }
        
        void reset(){
            tokensInsBuf.clear();
            externalReset = true;
        }

        /**
         * Adds a token to the tokensInsBuf. Clears the list and sets the externalReset flag
         * to false if the list gets full after externalReset was called.
         */
        void insert(int index, int length, int type){
            TokenInSbuf token = new TokenInSbuf();
            token.set(index, length, type);
            
            tokensInsBuf.add(token);
            
//Check if the list is full - eaual to container size of number of words in the list
            if (externalReset && numberOfWordTokens() == NO_WORDS_REPLACED_AFTER_RESULT) {
                tokensInsBuf.clear();
                externalReset = false;
            }
        }
        
        /**
         * Counts the number of TOKEN_WORD tokens
         */
        int numberOfWordTokens(){
            Iterator<TokenInSbuf> iter = tokensInsBuf.iterator();
            TokenInSbuf token;
            int nWords = 0;

            while (iter.hasNext()){
                token = iter.next();
                if (token.tokenType == TokenInSbuf.TOKEN_WORD)
                    nWords ++;
            }

            return nWords;
        }

        void printContent() {
            Iterator<TokenInSbuf> iter = tokensInsBuf.iterator();
            TokenInSbuf token;
            
            while (iter.hasNext()){
                token = iter.next();
                System.out.println(" Index = " + token.sBufCHIndex + " Length = " + token.tokenLength + " Type = " +token.tokenType);
            }
        }
        
        /**
         * Deletes numTokens from the sBuf, updates the sBufCHIndex of the rest of tokens in tokensInsBuf and add connection word
         */
        void deleteTokens(int numTokens, StringBuilder sBuf) {
            ListIterator <TokenInSbuf> iter = tokensInsBuf.listIterator();
            TokenInSbuf token;
            int accumulatedLength = 0;  //the amount of characters actually deleted from the sBuf
            int index = 0;
            int nTokens = 0;
			
            nTokens = numTokens;
            while (iter.hasNext() && nTokens > 0) {
                token = iter.next();
					
                //delete substring token.index + accumulated_length - delta for every token in the list till numTokens has been deleted
                index = token.sBufCHIndex - accumulatedLength;
                if (token.tokenLength != 0) {  //in this case we have delta = 0
                    sBuf.delete(index, index + token.tokenLength);
                    accumulatedLength += token.tokenLength;
                }
				
                if (token.tokenType == TokenInSbuf.TOKEN_WORD) 
                    nTokens --;
	
                //remove this token from the list
                iter.remove();
            }
		
            //Now add connection word in the first place in the list and in the sBuf and update all the rest of tokens
            token = new TokenInSbuf();
            // The new token's index is set so that the shift applied to every token below cancels
            // out and leaves it exactly at the insertion point. Example: tokens at 10 (word,
            // length 3), 13 (other, length 1), 14 (word, length 4) and 18 (word, length 2),
            // deleteTokens(2) removes the first three, so accumulatedLength is 8 and index is 10.
            // The connection token gets 10 + 8 - 5 = 13, then 13 + 5 - 8 = 10, and the remaining
            // word moves from 18 to 18 + 5 - 8 = 15.
            token.set(index + accumulatedLength - CONNECTION_WORD_LENGTH, CONNECTION_WORD_LENGTH, TokenInSbuf.TOKEN_WORD);
            sBuf.insert(index, CONNECTION_WORD);
            // The connection word is stored as a TOKEN_WORD, so it counts toward later word totals
            // and can itself be deleted in a later call.
            tokensInsBuf.add(0, token);
		
            //Update all the others
            iter = tokensInsBuf.listIterator();
            while (iter.hasNext()){
                token = iter.next();
                token.sBufCHIndex += CONNECTION_WORD_LENGTH;
                token.sBufCHIndex -= accumulatedLength;
            }
        }
    }
			
    private class ResultImplHandler implements SpanResultUtils.VisitHandler<SpanResultImpl> {
        SupaQuery query;
        Map<List<QueryFragment>, Integer> fragmentNums;
        Map<ExtSpanQuery, List<QueryFragment>> fragmentLookup;
        PriorityQueue<ExtSpans> leafSpans;
        PriorityQueue<ExtSpans> sameDocExtSpans;
        TVIter tvi;
        StringBuilder sBuf;
        ArrayList<String> lines;
        Vint8.Position pos = new Vint8.Position();
        TokensInSbuf tokensInsBuf;
        
        public ResultImplHandler(SupaQuery query, Map<ExtSpanQuery, List<QueryFragment>> fragmentLookup) {
            this.query = query;
            // A null lookup acts as an empty map, so every highlight then gets fragment number 0.
            if (fragmentLookup == null)
                fragmentLookup = Collections.emptyMap();
            fragmentNums = new IdentityHashMap<List<QueryFragment>, Integer>();
            for (List<QueryFragment> fragments : fragmentLookup.values()) {
                // Each distinct fragment list instance gets a number starting at 1, in the order
                // the map's values are iterated. An identity map is used, so lists that are equal
                // but different objects get different numbers. Queries with no entry are
                // highlighted with fragment number 0.
                fragmentNums.put(fragments, fragmentNums.size() + 1);
            }
            
            this.fragmentLookup = fragmentLookup;
            
            leafSpans = new PriorityQueue<ExtSpans>(10, ExtSpanUtils.POSITION_COMPARATOR);
            sameDocExtSpans = new PriorityQueue<ExtSpans>(10, ExtSpanUtils.POSITION_COMPARATOR);
            
            tvi = new TVIter();
            sBuf = new StringBuilder();
            
            tokensInsBuf = new TokensInSbuf();
        }

        /**
         * Restarts the iteration from line 1 and clears the buffer from bufStart if
         * the iteration continued from an earlier result, the line is not deleted and the summary has more than 2 lines.
         * @return true if the iteration was restarted
         */
        private boolean resetIfNeeded(SpanResult result, boolean lineDeleted, int bufStart){
            // In an iteration continued from an earlier result, lineDeleted still false past line 2
            // means the start of the current line was never kept. The iteration therefore
            // restarts from the document start, and since the restarted iteration no longer
            // continues from an earlier result, this cannot repeat.
            if (tvi.continued && !lineDeleted && tvi.lineNum > 2){
                tvi.reset();
                sBuf.delete(bufStart, sBuf.length());
                tokensInsBuf.reset();
                // The same-doc queue was drained while iterating, so it must be refilled for the
                // rerun.
                extractSameDocExtSpans(result);
                return true;
            }
            return false;
        }
        
        /**
         * Collects the leaves of the result's same-doc spans, taking tag spans only if no other leaves were found.
         */
        private void extractSameDocExtSpans(SpanResult result) {
            if (result.getSameDocExtSpans() != null) {
                sameDocExtSpans.clear();
                for (ExtSpans extSpans : result.getSameDocExtSpans()) {
                    extractContainedLeaves(sameDocExtSpans, extSpans, false, result, false, true);
                }
                // Tag spans are taken only as a fallback when no other same-doc leaves exist.
                if (sameDocExtSpans.isEmpty()) {
                    for (ExtSpans extSpans : result.getSameDocExtSpans()) {
                        extractContainedLeaves(sameDocExtSpans, extSpans, false, result, true, true);
                    }
                }
            }
        }
        
        /**
         * @return the first item as deemed by the ExtSpanUtils.POSITION_COMPARATOR. Either one of these may be null.
         * Null is returned only if both are null.
         */
        private ExtSpans getFirst(ExtSpans leaf, ExtSpans sameDocLeaf) {
            if (sameDocLeaf == null) 
                return leaf;
            if (leaf == null)
                return sameDocLeaf;
            return ExtSpanUtils.POSITION_COMPARATOR.compare(leaf, sameDocLeaf) <= 0 ? leaf : sameDocLeaf;
        }
        
        /**
         * Pushes the leaves of root into the resultSpans queue.
         * @param resultSpans - a queue to put the found leaves.
         * @param root - the extSpans, we want to extract it's leaves.
         * @param subSpansNotRecursivelyContainedOk - this allows us to take subspans which are not contained in their parent.
         * @param containingResult - the result a leaf must be contained in, unless notContainedInSpanResultOk is set.
         * @param tagSpansOk - whether TagExtSpans leaves are taken.
         * @param notContainedInSpanResultOk - this allows us to take leaves which are not contained in containingResult.
         */
        private void extractContainedLeaves(PriorityQueue<ExtSpans> resultSpans, ExtSpans root, boolean subSpansNotRecursivelyContainedOk, 
                SpanResult containingResult, boolean tagSpansOk, boolean notContainedInSpanResultOk) {
            if (root.numSubExtSpans() == 0) {
//leaf                
                if ((tagSpansOk || !(root instanceof TagExtSpans)) && 
                        (notContainedInSpanResultOk || (containingResult.start() <= root.start() && root.end() <= containingResult.end())))
                    resultSpans.add (root);
                
                return;
            }

            for (int i = 0; i < root.numSubExtSpans(); ++i) {
                ExtSpans subSpan = root.subExtSpan(i);
                // Subspans are followed only while they lie inside their parent, unless that check
                // is switched off.
                if (subSpansNotRecursivelyContainedOk || (root.start() <= subSpan.start() && subSpan.end() <= root.end())) 
                    // subSpan is contained in root, or containment is not required.
                    extractContainedLeaves(resultSpans, subSpan, subSpansNotRecursivelyContainedOk, containingResult, tagSpansOk, notContainedInSpanResultOk);
            }
        }
        
        @Override
        public void handleNewDoc(TokenizedDocument tDoc) throws ExtendedException, IOException, SiapiException {
            // Summaries are built from the "_plain" field only, and iteration stops at the end of
            // the plain text.
            tvi.vector = tDoc.getField("_plain");
            // A null iterator makes the next result restart from the document start.
            tvi.iter = null;
            tvi.endPos = SUPAUtils.getEndPlainTextPos(tDoc.getDocument(), pos);
            
            // avoid any unwanted cached hits from before.
            sameDocExtSpans.clear();
        }

        @Override
        public void handle(SpanResultImpl resultImpl, TokenizedDocument tDoc) throws ExtendedException, IOException, SiapiException {
            if (resultImpl.getTokenizedDocument() != null && resultImpl.getTokenizedDocument() != tDoc) {
                // With assertions disabled, the handler recovers by switching to the result's own
                // document.
                assert(false);
                handleNewDoc (resultImpl.getTokenizedDocument());
            }
            
            boolean isCode = SUPAUtils.isStructured(tDoc.getDocument());
            if (isCode) {
                formatter.appendPreStylePrefix(sBuf);
                handleCode(resultImpl, tDoc);
            } else {
                handleDocument(resultImpl, tDoc);
            }
        }
        
        private void handleDocument(SpanResultImpl resultImpl, TokenizedDocument tDoc) throws ExtendedException, IOException, SiapiException {
            SpanResult spanResult = resultImpl.getSpanResult();
            boolean sentenceFound = false;  //flag that indicated that we've got at least one sentence
            int tokenType = 1;
            
            tokensInsBuf.reset();           //used for storing the last tokens in the sBuf

            //restart the iteration if the span starts before the current position
            tvi.continued = true;
            if (tvi.iter == null || spanResult.start() < tvi.iter.getPosition() + 1 || tvi.lineNum == 1){
                tvi.reset();
                sameDocExtSpans.clear();
            }

            sBuf.delete(0, sBuf.length());
            tvi.textLengthCoveredBySpan = 0;
            int bufStart = sBuf.length();
            
            leafSpans.clear();
            extractSpans(spanResult);
            
            ExtSpans leaf = leafSpans.poll();
            ExtSpans sameDocLeaf = sameDocExtSpans.poll();

            ExtSpans curr = getFirst(leaf, sameDocLeaf);
            // When both queues are empty, curr and leaf are both null, so the fallback span counts
            // as primary.
            boolean currIsPrimary = curr == leaf;
            int currStart = curr != null ? curr.start() : spanResult.start();
            int currEnd = curr != null ? curr.end() : spanResult.end();
            // Only primary leaves decide where the summary and the start line begin; same-doc
            // leaves are only highlighted.
            int firstLeafStart = leaf != null ? leaf.start() : spanResult.start(); // first in priority queue
            int lastLeafEnd = spanResult.end();

            int fragNum = -1;
            boolean spanOpened = false;
            boolean open = false;
            boolean lineDeleted = false;
            
            while (tvi.next()) {
                // the span (start, end] holds the tokens whose end, one past their index position, lies in it
                int position = tvi.iter.getPosition() + 1;

                if (tvi.iter.getType() == Type.SENTENCE) {
                    // reset if textLine not found
                    if (position <= firstLeafStart) {
                        lineDeleted = true;
                        sBuf.delete(bufStart, sBuf.length());
                        tokensInsBuf.reset();       //the sBuf is reset, so reset tokensInsBuf also
                        sentenceFound = true;      //we've found a first sentence
                    } else {
                        // The first sentence at or after the span end finishes the summary, unless
                        // a restart is needed.
                        if (position >= lastLeafEnd) {
                            // the line ends after the span
                            if (resetIfNeeded(spanResult, lineDeleted, bufStart))
                                continue;//resets lines and regenerates summary if line is undeleted
                            break;
                        }
                    }
                } else {
                    // A token at position p is treated as inside a span when start < p <= end. The
                    // same rule is used when counting covered text and when closing the highlight
                    // below.
                    if (!open && position > currStart) {
                        if (resetIfNeeded(spanResult, lineDeleted, bufStart))
                            continue;//resets lines and regenerates summary if line is undeleted
                        open = true;
                        if (!spanOpened && position > firstLeafStart) {
                            resultImpl.setStartLine(tvi.lineNum);
                            spanOpened = true;
                        }
                        if (curr != null) {
                            Integer fragNumInteger = fragmentNums.get(fragmentLookup.get(curr.query()));
                            fragNum = fragNumInteger == null ? 0 : fragNumInteger;
                        } else {
                            // no span to highlight
                            fragNum = 0;
                        }
                        if (currIsPrimary) {
                            formatter.appendHighlightGroupPrefix(sBuf);
                            formatter.appendHighlightPrefix(sBuf, fragNum);
                            // Resetting after the markup means no later deletion can reach back
                            // across a highlight prefix.
                            tokensInsBuf.reset();        //the sBufCHIndex is messed up, reset tokensInsBuf
                        } else {
                            formatter.appendSecondaryHighlightGroupPrefix(sBuf);
                            formatter.appendSecondaryHighlightPrefix(sBuf, fragNum);
                            tokensInsBuf.reset();        //the sBufCHIndex is messed up, reset tokensInsBuf
                        }
                    }
                    
                    if (tvi.iter.getType() == Type.BOTH || tvi.iter.getType() == Type.ORIGINAL) 
                            tokenType = TokenInSbuf.TOKEN_WORD;
                    else
                            tokenType = TokenInSbuf.TOKEN_OTHER;

                    //insert in tokensInsBuf the current token
                    tokensInsBuf.insert(sBuf.length(), tvi.iter.length(), tokenType);
                    
                    // append the token text
                    formatter.appendText(sBuf, tvi.iter);
                    
                    //count text inside the span; outside it, shorten long runs of words once a sentence was found
                    if (firstLeafStart < position  && (position < lastLeafEnd || (position == lastLeafEnd && open))){
                            tvi.textLengthCoveredBySpan += tvi.iter.length();
                    } else if (sentenceFound == true && tokensInsBuf.numberOfWordTokens() > MAX_WORDS_BEFORE_RESULTS){
                            //replace NO_WORDS_REPLACED_BY_CONNECTION_WORD with CONNECTION_WORD in sBuf  
                            tokensInsBuf.deleteTokens(NO_WORDS_REPLACED_BY_CONNECTION_WORD, sBuf);
                    } 
                    if (open && position >= currEnd) {
                        open = false;
                        if (currIsPrimary) {
                            formatter.appendHighlightPostfix(sBuf, fragNum);
                            formatter.appendHighlightGroupPostfix(sBuf);
                            // Resetting after the postfix keeps deletions from removing
                            // highlighted text or the markup around it.
                            tokensInsBuf.reset();       //the sBufCHIndex are messed up
                        } else {
                            formatter.appendSecondaryHighlightPostfix(sBuf, fragNum);
                            formatter.appendSecondaryHighlightGroupPostfix(sBuf);
                            tokensInsBuf.reset();       //the sBufCHIndex are messed up
                        }

                        // Leaves that end at or before this position are finished. Once none are
                        // left, lastLeafEnd shrinks from the span end to the end of the last leaf,
                        // and that line becomes the end line.
                        int lastEnd = lastLeafEnd;
                        while (leaf != null && position >= leaf.end()) {
                            lastEnd = leaf.end();
                            leaf = leafSpans.poll();
                        }
                        if (leaf == null) {
                            lastLeafEnd = lastEnd;
                            resultImpl.setEndLine(tvi.lineNum);
                        }
                        
                        while (sameDocLeaf != null && position >= sameDocLeaf.end()) {
                            sameDocLeaf = sameDocExtSpans.poll();
                        }
                        // If curr was null from the start, it stays null, so the fallback
                        // highlight opens at most once.
                        if (curr != null) {
                            curr = getFirst(leaf, sameDocLeaf);
                            currIsPrimary = curr == leaf;
                        }
                        // Integer.MAX_VALUE keeps position > currStart from ever being true, so no
                        // further highlight opens.
                        currStart = curr != null ? curr.start() : Integer.MAX_VALUE;
                        currEnd = curr != null ? curr.end() : Integer.MAX_VALUE;
                    }
                }
            }
            // The buffer is cleared after use because one handler is shared by all results.
            resultImpl.setDescription(sBuf.toString());
            resultImpl.setTextLengthCoveredBySpan(tvi.textLengthCoveredBySpan);
            sBuf.delete(0, sBuf.length());
        }
        
        private void extractSpans(SpanResult spanResult) {
            boolean tagSpansOk = Boolean.parseBoolean(query.getProperty("displayTagSpans"));
            extractContainedLeaves (leafSpans, spanResult.getExtSpans(), true, spanResult, tagSpansOk, false);
            // When tag spans are not to be displayed, they are still used if nothing else would be
            // highlighted.
            if (!tagSpansOk && leafSpans.isEmpty())
                extractContainedLeaves (leafSpans, spanResult.getExtSpans(), true, spanResult, true, false);
            // Same-doc leaves left from an earlier result in the same document are kept rather
            // than collected again.
            if (sameDocExtSpans.isEmpty())
                extractSameDocExtSpans(spanResult);
        }

        private void handleCode(SpanResultImpl resultImpl, TokenizedDocument tDoc) throws ExtendedException, IOException, SiapiException {
            SpanResult spanResult = resultImpl.getSpanResult();
            // Code documents keep every line whole; no tokens are tracked and nothing is shortened
            // here.
            tvi.continued = true;
            if (tvi.iter == null || spanResult.start() < tvi.iter.getPosition() + 1 || tvi.lineNum == 1){
                tvi.reset();
                sameDocExtSpans.clear();
            }
            sBuf.delete(0, sBuf.length());
            tvi.textLengthCoveredBySpan = 0;
            formatter.appendPreStylePrefix(sBuf);
            // bufStart lies after the pre-style prefix, so discarding lines keeps the prefix.
            int bufStart = sBuf.length();
            formatter.appendLineStart(sBuf, tvi.lineNum);

            leafSpans.clear();
            extractSpans(spanResult);
            
            ExtSpans leaf = leafSpans.poll();
            ExtSpans sameDocLeaf = sameDocExtSpans.poll();
            ExtSpans curr = getFirst(leaf, sameDocLeaf);
            boolean currIsPrimary = curr == leaf;
            int currStart = curr != null ? curr.start() : spanResult.start();
            int currEnd = curr != null ? curr.end() : spanResult.end();
            int firstLeafStart = leaf != null ? leaf.start() : spanResult.start(); // first in priority queue
            int lastLeafEnd = spanResult.end();

            int fragNum = -1;
            boolean spanOpened = false;
            boolean open = false;
            boolean lineDeleted = false;
            
            while (tvi.next()) {
                // the span (start, end] holds the tokens whose end, one past their index position, lies in it
                int position = tvi.iter.getPosition() + 1;

                if (tvi.iter.getType() == Type.SENTENCE) {
                    if (position <= firstLeafStart) {
                        lineDeleted = true;
                        // reset if textLine not found
                        sBuf.delete(bufStart, sBuf.length());
                    } else {
                        // next() already counted the sentence token, so the line being closed is
                        // lineNum - 1.
                        formatter.appendLineEnd(sBuf, tvi.lineNum - 1);
                        // the line ends after the span; a restarted iteration goes on with a new line start
                        if (position >= lastLeafEnd && !resetIfNeeded(spanResult, lineDeleted, bufStart))
                            break;
                    }
                    formatter.appendLineStart(sBuf, tvi.lineNum);
                } else {
                    if (!open && position > currStart) {
                        if (resetIfNeeded(spanResult, lineDeleted, bufStart)){
                            formatter.appendLineStart(sBuf, tvi.lineNum); //new line was appended - needs re-sync
                            continue;//resets lines and regenerates summary if line is undeleted
                        }
                        open = true;
                        if (!spanOpened && position > firstLeafStart) {
                            resultImpl.setStartLine(tvi.lineNum);
                            spanOpened = true;
                        }
                        if (curr != null) {
                            Integer fragNumInteger = fragmentNums.get(fragmentLookup.get(curr.query()));
                            fragNum = fragNumInteger == null ? 0 : fragNumInteger;
                        } else {
                            // no span to highlight
                            fragNum = 0;
                        }
                        if (currIsPrimary) {
                            formatter.appendHighlightGroupPrefix(sBuf);
                            formatter.appendHighlightPrefix(sBuf, fragNum);
                        } else {
                            formatter.appendSecondaryHighlightGroupPrefix(sBuf);
                            formatter.appendSecondaryHighlightPrefix(sBuf, fragNum);
                        }
                    }
                    // append the token text
                    formatter.appendText(sBuf, tvi.iter);
                    //count text inside the span
                    if (firstLeafStart < position  && (position < lastLeafEnd || (position == lastLeafEnd && open))){
                            tvi.textLengthCoveredBySpan += tvi.iter.length();
                    }
                    if (open && position >= currEnd) {
                        open = false;
                        if (currIsPrimary) {
                            formatter.appendHighlightPostfix(sBuf, fragNum);
                            formatter.appendHighlightGroupPostfix(sBuf);
                        } else {
                            formatter.appendSecondaryHighlightPostfix(sBuf, fragNum);
                            formatter.appendSecondaryHighlightGroupPostfix(sBuf);
                        }
                        int lastEnd = lastLeafEnd;
                        while (leaf != null && position >= leaf.end()) {
                            lastEnd = leaf.end();
                            leaf = leafSpans.poll();
                        }
                        if (leaf == null) {
                            lastLeafEnd = lastEnd;
                            resultImpl.setEndLine(tvi.lineNum);
                        }
                        while (sameDocLeaf != null && position >= sameDocLeaf.end()) {
                            sameDocLeaf = sameDocExtSpans.poll();
                        }
                        if (curr != null) {
                            curr = getFirst(leaf, sameDocLeaf);
                            currIsPrimary = curr == leaf;
                        }
                        currStart = curr != null ? curr.start() : Integer.MAX_VALUE;
                        currEnd = curr != null ? curr.end() : Integer.MAX_VALUE;
                    }
                }
            }
            formatter.appendPreStylePostfix(sBuf);
            resultImpl.setDescription(sBuf.toString());
            resultImpl.setTextLengthCoveredBySpan(tvi.textLengthCoveredBySpan);
            sBuf.delete(0, sBuf.length());
        }
    }

    
    private final ExtendedSummaryFormatter formatter;
    
    public SummarizingResultsProcessor(ExtendedSummaryFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public void process(SpanResultImpl[] resultImpls, SupaQuery query, Map<ExtSpanQuery, List<QueryFragment>> fragmentLookup) throws SiapiException {
        try {
            // Results are visited in the TreeSet's order, so results in the same document come in
            // sequence and the iteration can go on from the previous one.
            TreeSet<SpanResultImpl> orderedImpls = SpanResultUtils.toTreeSet(resultImpls);
            TokenizedDocument[][] tDocs = SpanResultImpl.toTokenizedDocuments(orderedImpls);
            SpanResultUtils.visit(orderedImpls, tDocs, new ResultImplHandler(query, fragmentLookup));
        } catch (Exception e) {
            // Any exception other than SiapiException is wrapped in a RuntimeException.
            if (e instanceof SiapiException) 
                throw (SiapiException)e;
            else
                throw new RuntimeException(e);
        }
    }
}
