/*
 * Runs a search request in pages against the requested components that are known locally,
 * streaming each page to the client through the client library. The query is registered with the
 * shared tracker so a cancel can clear its flag; that flag and the global active flag are checked
 * before each page and again when a queued report runs. Each result gets a path relative to its
 * collection's crawl directory and a plain-text summary.
 */
package com.ibm.teamz.supa.search.action;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.url.URLEncoderDecoder;
import com.ibm.siapi.search.Result;
import com.ibm.supa.search.SpanResultImpl;
import com.ibm.supa.search.spans.SpanResult;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.teamz.supa.build.collection.action.CollectionAction;
import com.ibm.teamz.supa.build.engine.util.SimpleWriter;
import com.ibm.teamz.supa.server.client.ISUPAServerClientLibrary;
import com.ibm.teamz.supa.server.common.v1.dto.ISearchQuery;
import com.ibm.teamz.supa.server.common.v1.dto.ISearchResult;
import com.ibm.teamz.supa.server.common.v1.messages.ISearchMessage;
import com.ibm.teamz.supa.server.internal.common.v1.dto.SearchResult;
import com.ibm.teamz.supa.server.messageClient.IMessageHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchHandler implements IMessageHandler<ISearchMessage> {

    private ISUPAServerClientLibrary library;
    private QueryTracker tracker;
    /**
     * Shared switch; when false, no further pages are fetched and queued reports are dropped.
     */
    private AtomicBoolean globallyActive;

    public SearchHandler(ISUPAServerClientLibrary library, QueryTracker tracker, AtomicBoolean globallyActive) {
        this.library = library;
        this.tracker = tracker;
        this.globallyActive = globallyActive;
    }

    public boolean handle(ISearchMessage message) {
        ISearchQuery query = message.getSearchQuery();
        long queryId = message.getQueryId();
        // FIXME: refactor to get from one of the projects, or from somewhere centralized
        Vector<String> availableIds = CollectionAction.getCollectionAction().getCollectionIdsVector();
        // Keeps only requested ids the collection action knows; unknown ids are silently dropped.
        List<String> colIds = new ArrayList<String>();
        for (String collection : message.getComponentUUIDs()) {
            if (availableIds.contains(collection)) {
                colIds.add(collection);
            }
        }

        // Registered before the try so the finally always removes it.
        AtomicBoolean status = tracker.startSearch(queryId);
        try {
            if (!colIds.isEmpty()) {
                final String[] collectionIds = colIds.toArray(new String[colIds.size()]);
                Map<String, String> workspaceUUIDs = new HashMap<String, String>();
                CollectionAction collectionAction = CollectionAction.getCollectionAction();
                for (String collectionId : collectionIds) {
                    workspaceUUIDs.put(collectionId, collectionAction.getWorkspaceUUIDValue(collectionId));
                }


                final int numResults = 50;
                final long queryTimeout = 15000;
                boolean outerMoreResultsPending = false;
                // Pages of 50 at offsets 0, 50, ..., 950, so at most 20 pages and 1000 results;
                // stops early on cancel or global deactivation.
                for (int start = 0; start < 1000 && status.get() && globallyActive.get(); start += numResults) {
                    Result[] searchResults = SearchAction.getSearchAction().search(
                        collectionIds, query.getQueryText(),
                        query.getQueryExecutor(), start, numResults, queryTimeout
                    );
                    final List<ISearchResult> results = new ArrayList<ISearchResult>();

                    // A full page counts as more possibly pending; a page of 49 is reported with
                    // moreResultsPending false and ends the loop.
                    final boolean moreResultsPending = searchResults != null && searchResults.length >= 50;
                    outerMoreResultsPending = moreResultsPending;
                    if (searchResults != null) {
                        for (Result result : searchResults) {
                            String compUUID = result.getCollectionID();
                            String workspaceUUID = workspaceUUIDs.get(compUUID);
                            // A result whose collection has no base directory yields null and is
                            // skipped.
                            ISearchResult searchResult = createSearchResult((SpanResultImpl)result, compUUID, workspaceUUID);
                            if (searchResult != null) {
                                results.add(searchResult);
                            }
                        }
                    }

                    submitResults(queryId, status, results, moreResultsPending);

                    if (!moreResultsPending) {
                        break;
                    }
                }
                // Reached when the loop stopped after a full page, such as the 20th at offset 950
                // or after a cancel.
                if (outerMoreResultsPending) {
                    // the last page still announced more results, so tell the client the search is over
                    completeSearch(queryId, status);
                }
            } else {
                // No requested component is available locally, so the client gets one empty, final
                // report.
                completeSearch(queryId, status);
            }
        } catch (Exception e) {
            // On any failure the client still gets a final empty report before the error is logged
            // and false returned.
            completeSearch(queryId, status);
            SimpleWriter writer = SimpleWriter.getDefaultWriter();
            if (writer != null) {
              writer.logThrowable(e);
            }
            return false;
        }
        finally {
            // Runs on every path, so a later cancel for this id finds nothing.
            tracker.removeStatus(message.getQueryId());
        }
        return true;
    }

    private ISearchResult createSearchResult(SpanResultImpl spanResult, String compUUIDValue, String workspaceUUIDValue) {
        // The id is XML-escaped then URL-decoded before a prefix is cut from it.
        String docID = URLEncoderDecoder.decode(XMLTagger.escapeXMLValue(spanResult.getDocumentID()));
        // strip the collection's base crawl directory from the document URL
        String baseCrawlDir = CollectionAction.getCollectionAction().getCollectionBaseDir(spanResult.getCollectionID());
        if (baseCrawlDir == null) return null;
        String basePath = "file://localhost";
        if (!baseCrawlDir.startsWith("/")) {
            basePath = basePath + '/';
        }
        basePath += baseCrawlDir;
        String relativePath = docID.substring(basePath.length());
        return new SearchResult(
                spanResult.getStartLine(),
                spanResult.getEndLine(),
                spanResult.getDocumentID(),
                parseSummary(spanResult.getDescription()),
                spanResult.getSpanScore(),
                spanResult.getSpanType().equals(SpanResult.Type.COMPLETE_DOC),
                compUUIDValue,
                relativePath,
                workspaceUUIDValue,
                null // FIXME provide language here
        );
    }

    /**
     * For "<SPAN class="supaPre">x<b>y</b></SPAN>" the first replace leaves "<b>y</b></SPAN>", no
     * SPAN pair matches, and stripping tags gives "y"; the SPAN pattern is case-sensitive and
     * stays within one line.
     */
    private String parseSummary(String summary) {
        Pattern p = Pattern.compile("<SPAN.*</SPAN>");
        String parsedSummary = summary.replaceAll("(?i)(?s)(?m)\\<SPAN class=\"supaPre\"\\>.*?\\<", "<");
        Matcher m = p.matcher(parsedSummary);
        if (m.find()) {
          parsedSummary = m.group();
        }
        parsedSummary = parsedSummary.replaceAll("(?i)(?s)(?m)\\<.*?\\>", "");
        return parsedSummary;
    }

    /**
     * An empty report with moreResultsPending false, telling the client the query is over.
     */
    private void completeSearch(long queryId, AtomicBoolean status) {
        submitResults(queryId, status, Collections.<ISearchResult>emptyList(), false);
    }

    /**
     * Reports are queued on the library rather than sent inline; the flags are read when the task
     * runs, so a cancel after queuing still suppresses the report.
     */
    private void submitResults(final long queryId, final AtomicBoolean status, final List<ISearchResult> results, final boolean moreResultsPending) {
        library.submitRunnable(new Runnable() {
            public void run() {
                try {
                    if (status.get() && globallyActive.get()) {
                        library.reportResults(
                                results,
                                queryId,
                                moreResultsPending
                        );
                    }
                } catch (TeamRepositoryException e) {
                    SimpleWriter writer = SimpleWriter.getDefaultWriter();
                    if (writer != null) {
                      writer.logThrowable(e);
                    }
                }
            }
        });
    }
}
