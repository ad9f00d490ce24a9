/*
 * Builds HTML summaries of fields of Lucene documents and marks where query span matches fall in
 * them. The public entry points record each field's original position, sort the fields by document
 * id and then by start token, and walk one shared HighlightSpans cursor over them in that order.
 * The cursor only moves forward, so each field reads the matches left for it by the field before.
 * Each field gets either fragments from FragmentBuilder or a window from its start token, and
 * TextFormatter writes the field's text before the matches are marked. HTMLFormatter then renders
 * that text, and the results go back at the original positions.
 */
package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.summarizer.fragmentbuilder.Fragment;
import com.ibm.es.nuvo.search.summarizer.fragmentbuilder.FragmentBuilder;
import com.ibm.es.nuvo.search.summarizer.fragmentbuilder.FragmentFactory;
import com.ibm.es.nuvo.search.summarizer.fragmentbuilder.PooledFragmentFactory;
import com.ibm.es.nuvo.tokenizer.TokenVector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;

/**
 * The main public interface for the summarizer.
 */
public class Summarizer
{
    private static final String copyright = "Example Confidential " + "OCO Source Materials " + "Program Number: 5724-V36 "
            + "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or "
            + "otherwise divested of its trade secrets, " + "irrespective of what has been "
            + "deposited with the U.S. Copyright Office.";

    /**
     * One instance is shared by every Summarizer. It is set lazily from PooledFragmentFactory the
     * first time a Summarizer is built.
     */
    private static FragmentFactory fragmentFactory;

    // shared services, data, etc.
    private IndexReader reader;
    /**
     * Fragments handed out by this builder are given back through releaseFragments after each
     * summary that used them.
     */
    private	FragmentBuilder fragmentBuilder;
    /**
     * A new TextFormatter is given these rules for each field, so the rules are chained in list
     * order on every summary.
     */
    private	List<FormattingRule> formattingRules;
    /**
     * Used for any field whose own highlight strategy is null.
     */
    private HighlightStrategy defaultStrategy;

    /**
     * strategies for highlighting
     */
    public static enum HighlightStrategy {
        /**
         * Takes effect only when a short version is requested and the cursor has matches in the
         * field's document.
         */
        FindBestFragments,
        /**
         * Formats the field from its start token without choosing fragments.
         */
        UseBeginningOfDocument
    };

    public Summarizer( IndexReader reader, List<FormattingRule> formattingRules )
    {
        this( reader, formattingRules, HighlightStrategy.FindBestFragments );
    }

    public Summarizer( IndexReader reader, List<FormattingRule> formattingRules,
                       HighlightStrategy defaultStrategy )
    {
        this.reader = reader;
        this.formattingRules = formattingRules;
        this.defaultStrategy = defaultStrategy;
        this.fragmentBuilder = new FragmentBuilder( getFragmentFactory() );
    }

    private FragmentFactory getFragmentFactory()
    {
        if ( fragmentFactory == null ) {
            fragmentFactory = PooledFragmentFactory.instance();
        }
        return fragmentFactory;
    }

    /**
     * Turns each query term into a span query for the given index name, keeping only the non-null
     * ones. One HighlightSpans is built over all of them and then fed to the per-field overload
     * for each field. This relies on the fields already being in document and start-token order.
     */
    private void highlightTerms( String indexOfNotNull, SummarizeableField[] fields, Summary[] summaries,
                                 HighlightQueryTerms queryTerms, boolean shortVersionNeeded ) throws SummarizerException
    {

        try {
            List<SpanQueryWrapper> queries = new ArrayList<SpanQueryWrapper>();
            for ( int queryCount = 0; queryCount < queryTerms.size(); queryCount++ ) {
                SpanQueryWrapper sqWrapper = queryTerms.get( queryCount ).getSpanQuery( indexOfNotNull, reader );
                if ( sqWrapper != null ) {
                    // The id is the term's position in queryTerms, not in the filtered list, so
                    // ids have gaps when some terms give no span query.
                    sqWrapper.setId( queryCount );
                    queries.add( sqWrapper );
                }
            }

            HighlightSpans queryMatches = new HighlightSpans( queries, reader );

            for ( int i = 0; i < fields.length; i++ ) {

                TokenVector tokenVector = fields[i].getTokenVector();

                if ( null == tokenVector ) {
                    // No token vector (field not analyzer, etc.) Many times
                    // can give a null summary
                    summaries[fields[i].getIndexBeforeSort()] = new Summary( null, false );
                } else {
                    // The field's own strategy overrides the instance default, which this local
                    // variable hides.
                    HighlightStrategy defaultStrategy = this.defaultStrategy;
                    if ( fields[i].getHighlightStrategy() != null ) {
                        defaultStrategy = fields[i].getHighlightStrategy();
                    }
                    // Storing at the index from before the sort gives callers the summaries in
                    // their own order of fields.
                    summaries[fields[i].getIndexBeforeSort()] = highlightTerms( queryTerms, queryMatches,
                            fields[i].getDocId(), tokenVector, shortVersionNeeded, fields[i].getStartToken(), fields[i]
                                    .getEndToken(), defaultStrategy );
                }
            }

        } catch ( IOException e ) {
            // Any IOException from building the queries or spans is rethrown as a
            // SummarizerException that carries this message key.
            Message msg = new Message( "S0076E.CANNOT_ACCESS_INDEX" );
            throw new SummarizerException( msg, e );
        }

    }

    @SuppressWarnings("deprecation")
    private Summary highlightTerms( HighlightQueryTerms queryTerms, HighlightSpans queryMatches, int docId,
                                    TokenVector tokenVector, boolean shortVersionNeeded, int startToken, int endToken,
                                    HighlightStrategy highlightStrategy ) throws SummarizerException
    {

        // A fresh formatter is built for each field because formatText chains the rules as streams
        // on each call.
        TextFormatter textFormatter = new TextFormatter();
        textFormatter.addRule( formattingRules );
        HighlightedText highlightedText = new HighlightedText( startToken, endToken );
        Fragment[] fragments = null;
        boolean fragmentsAreRetrieved = false;
        // Stays at MAX_VALUE except on the beginning-of-document path with a short version. It is
        // passed to HTMLFormatter either way.
        int windowSize = Integer.MAX_VALUE;
        try {
            // advance to our index
            if ( queryMatches.doc() < docId ) {
                // If the cursor is already past docId, it is not moved back, and this field is
                // treated as having no matches.
                queryMatches.skipTo( docId );
            }

            // we're finding best fragments if the query was successful on our
            // document and the HighlightStrategy is FindBestFragments
            boolean haveValidMatches = ( queryMatches.doc() == docId );
            boolean findFragments = shortVersionNeeded && haveValidMatches
                    && ( highlightStrategy == HighlightStrategy.FindBestFragments );
            List<HighlightedSpan> fragSpans = null;

            // find the fragments, assuming the above conditions have been met
            if ( findFragments ) {
                fragSpans = new ArrayList<HighlightedSpan>();
                fragments = fragmentBuilder.buildFragments( queryTerms, tokenVector, docId, queryMatches, fragSpans,
                        Constants.NUM_FRAGMENTS, Constants.MAX_FRAGMENT_LENGTH, startToken, endToken );
                // If the builder found no spans, the code falls back to the start of the field and
                // does no match highlighting.
                if ( fragSpans.isEmpty() ) {
                    // no highlighted text in fragments, use the beginning of
                    // the document instead
                    highlightStrategy = HighlightStrategy.UseBeginningOfDocument;
                    haveValidMatches = false;
                    fragments = null;
                }
            }

            // The window path is used when no fragments were built or the strategy is, or has
            // become, UseBeginningOfDocument.
            if ( fragments == null || fragments.length == 0
                    || highlightStrategy == HighlightStrategy.UseBeginningOfDocument ) {
                // retrieving by start
                fragmentsAreRetrieved = false;
                int localStartIndex = startToken;
                if ( shortVersionNeeded ) {
                    windowSize = 160;
                }
                // Example: with start 100, end 1000 and a short version, 160 < 900, so the window
                // ends at 260. With end 200, 160 < 100 is false, so the window ends at 200.
                // Without a short version, the window always reaches endToken.
                int localEndIndex = ( windowSize < ( endToken - startToken ) ) ? localStartIndex + windowSize : endToken;

                textFormatter.formatText( tokenVector, highlightedText, localStartIndex, localEndIndex );

                if ( haveValidMatches ) {
                    // Marks in-window matches of this document. The match that ends the loop is
                    // not consumed, so it stays for the next field, which may be the same document
                    // at a later start token.
                    do {
                        // break if we've moved past our document
                        if ( queryMatches.start() > localEndIndex || queryMatches.doc() != docId )
                            break;
                        // highlight in-bounds hits for the query
                        if ( queryMatches.start() >= localStartIndex ) {
                            // end() is exclusive, so end() - 1 is the last matched token.
                            highlightedText.addHighlightedSpan( queryMatches.start(), queryMatches.end() - 1,
                                    queryMatches.getMatchingQueryId(), queryMatches.getMatchingQueryType() );
                        }
                    } while ( queryMatches.next() );
                }
            } else {
                // copy our fragments into the highlightedText
                fragmentsAreRetrieved = true;
                for ( int i = 0; i < fragments.length; i++ ) {
                    // Registering the fragments first makes formatText copy only the tokens inside
                    // them.
                    highlightedText.addFragment( fragments[i].getStartToken(), fragments[i].getEndToken() );
                }

                // highlight in the entire document
                textFormatter.formatText( tokenVector, highlightedText );

                // highlight the spans found while building the fragments
                for ( HighlightedSpan fsp : fragSpans ) {
                    highlightedText.addHighlightedSpan( fsp );
                }

                // highlight any additional spans within the fragments
                int activeFragmentIndex = 0;
                if ( haveValidMatches ) {
                    while ( queryMatches.doc() == docId ) {
                        // Skips fragments that end before this match. If every fragment is passed,
                        // the inner break leaves the index at fragments.length and the outer check
                        // stops.
                        while ( queryMatches.start() > fragments[activeFragmentIndex].getEndToken() ) {
                            activeFragmentIndex++;
                            if ( activeFragmentIndex == fragments.length )
                                break;
                        }
                        if ( activeFragmentIndex == fragments.length )
                            break;
                        // Matches that fall between fragments are stepped over without
                        // highlighting.
                        if ( queryMatches.start() >= fragments[activeFragmentIndex].getStartToken() ) {
                            highlightedText.addHighlightedSpan( queryMatches.start(), queryMatches.end() - 1,
                                    queryMatches.getMatchingQueryId(), queryMatches.getMatchingQueryType() );
                        }
                        if ( !queryMatches.next() )
                            break;
                    }
                }
            }

        } catch ( IOException e ) {
            Message msg = new Message( "S0076E.CANNOT_ACCESS_INDEX" );
            throw new SummarizerException( msg, e );
        }

        // return the highlighted summary
        boolean containsHighlightedTerms = highlightedText.hasHighlightedSpans();
        if ( !containsHighlightedTerms ) {
            // A summary without highlights is rendered as the full version, whatever the caller
            // asked for.
            shortVersionNeeded = false;
        }
        Summary summary = new Summary( HTMLFormatter.formatHTML( highlightedText, windowSize, shortVersionNeeded ),
                containsHighlightedTerms );
        // Kept so that getHighlightedText can expose the token-level result.
        summary.highlightedText = highlightedText;

        // release the fragments if they were allocated
        if ( fragmentsAreRetrieved ) {
            // Fragments are released only on the path that used them. On the fallback path
            // fragments is null or unused.
            fragmentBuilder.releaseFragments( fragments );
        }

        return summary;
    }

    /**
     * Highlights each field over its whole range, without fragments or a window. The caller's
     * fields array is sorted in place.
     */
    public Summary[] highlightTerms( String indexOfNotNull, SummarizeableField[] fields, HighlightQueryTerms queryTerms )
            throws SummarizerException
    {
        if ( fields.length == 0 )
            return new Summary[0];
        Summary summaries[] = new Summary[fields.length];
        sortSummarizeableFields( fields );
        highlightTerms( indexOfNotNull, fields, summaries, queryTerms, false );
        return summaries;
    }

    /**
     * Same as highlightTerms, but asks for short versions: fragments, or a 160-token window.
     */
    public Summary[] getSummaries( String indexOfNotNull, SummarizeableField[] fields, HighlightQueryTerms queryTerms )
            throws SummarizerException
    {
        if ( fields.length == 0 )
            return new Summary[0];
        Summary summaries[] = new Summary[fields.length];
        sortSummarizeableFields( fields );
        highlightTerms( indexOfNotNull, fields, summaries, queryTerms, true );
        return summaries;
    }

    /**
     * Records each field's position and then orders by document id and start token. Example: (doc
     * 5, start 30), (doc 2, start 0), (doc 5, start 10) sort to doc 2, doc 5 at 10, doc 5 at 30.
     */
    private void sortSummarizeableFields( SummarizeableField[] fields )
    {
        for ( int i = 0; i < fields.length; i++ ) {
            fields[i].setIndexBeforeSort( i );
        }
        Arrays.sort( fields, new Comparator<SummarizeableField>() {

            public int compare( SummarizeableField o1, SummarizeableField o2 )
            {
                if ( o1.getDocId() == o2.getDocId() ) {
                    return o1.getStartToken() - o2.getStartToken();
                }
                return o1.getDocId() - o2.getDocId();
            }
        } );
    }

    /**
     * Holds one field's rendered HTML, whether it has highlighted terms, and the HighlightedText
     * it came from.
     */
    public static final class Summary
    {
        private String summary;
        private boolean containsHighlightedTerms;
        /**
         * Set only by the three-argument constructor. It is null for summaries built in
         * Summarizer.
         */
        private Document document;
        /**
         * Not set by Summarizer itself. It stays 0 unless a caller sets it.
         */
        private int shortVersionBreakPosition;
        private HighlightedText highlightedText;

        public Summary( String summary, boolean containsHighlightedTerms )
        {
            this( summary, containsHighlightedTerms, null );
        }

        public Summary( String summary, boolean containsHighlightedTerms, Document document )
        {
            super();
            this.summary = summary;
            this.containsHighlightedTerms = containsHighlightedTerms;
            this.document = document;
        }

        public HighlightedText getHighlightedText()
        {
            return highlightedText;
        }

        public String toString()
        {
            return summary;
        }

        public boolean containsHighlightedTerms()
        {
            return containsHighlightedTerms;
        }

        public Document getDocument()
        {
            return document;
        }

        public int getShortVersionBreakPosition()
        {
            return shortVersionBreakPosition;
        }

        public void setShortVersionBreakPosition( int shortVersionBreakPosition )
        {
            this.shortVersionBreakPosition = shortVersionBreakPosition;
        }

    }

}
