package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ExtendedException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/** Implements a result fetcher that fetches results in batches from an underlying
    ResultFetcher instance, and applies filters (ResultFilter instances)
    on the results and discards non-matching ones. Additional results will be fetched if
    not enough results were fetched matching all filters.
 */
public class FilteringAndBatchingResultFetcher implements ResultFetcher {
    /** Copyright statement. */
    private static final String copyright =
      "Acme Confidential OCO Source Materials 5724-R21 \u00A9 Copyright Acme Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    
    /** Underlying ResultFetcher the result candidates are fetched from */
    private ResultFetcher resultFetcher;
    
    /** Filters that will be applied to the result objects returned by #fetch */
    private List<ResultFilter> filters = new LinkedList<ResultFilter>();
    
    /** Factor applied to the number of still missing results to get the batch size */
    private float loadFactor;

    /** Maximum number of results fetched per request */
    private int maxBatchSize;
    
    /** Number of executions, used to weight the load factor average */
    private int numExecutions;
    
    /** Constructor. */
    public FilteringAndBatchingResultFetcher(ResultFetcher resultFetcher) {
        this.resultFetcher = resultFetcher;
        // These are the defaults: at most 50 candidates per request, and 1.5 times the number of
        // results still missing.
        maxBatchSize = 50;
        loadFactor = 1.5f;
    }

    /** Adds a ResultFilter to the set of filters to be applied
        before the result is returned by fetch. */
    public void addFilter(ResultFilter filter) {
        filters.add(filter);
    }
    
    /** @see ResultFetcher#fetch(int, int) */
    public ResultImpl[] fetch(int firstResult, int numResultsRequested) throws ExtendedException {
        ArrayList<ResultImpl> results = new ArrayList<ResultImpl>();
        int numResultsFilterAccepted = 0;  // counts all positive results of previously checked filters including duplicates
        int numResultsDiscarded = 0;
        
        int curFirstResult = 0;
        boolean doFilter = true;
        
        // loadFactor is an instance field, so the value 1 set here stays in place for later calls
        // on this fetcher.
        if (filters.isEmpty()) {
            // no filters yet; just count out to skip the first firstResults.
            // then go after maximum numbers of results after that
            loadFactor = 1f;
            curFirstResult = firstResult;
            doFilter = false;
        }
        
        boolean more = true;
        
        while (more) {
            // Example: 10 results requested, none found yet, load factor 1.5 gives a batch of 15.
            // With 40 missing, 60 is capped to 50.
            int batchSize = Math.min(maxBatchSize, (int) ((numResultsRequested - results.size())*loadFactor));
            
            // At least 2 candidates are fetched, so a small remainder, or a product that rounds to
            // 0, still makes progress.
            if (batchSize < 2) {
                batchSize = 2;
            }
            
            // curFirstResult is a position in the underlying fetcher's result list, not in the
            // filtered list.
            ResultImpl[] resultCandidates = resultFetcher.fetch(curFirstResult, batchSize);
            
            if (resultCandidates == null) {
                // no more results; finished
                break;
            }
            
            // A short batch means the underlying results are exhausted, so this batch is the last
            // one.
            if (resultCandidates.length < batchSize) {
                // the document space is exhausted
                more = false;
            }
            
            for (int i=0; i<resultCandidates.length; ++i) {
                boolean accept = true;
                
                if (doFilter) {
                    Iterator<ResultFilter> it = filters.iterator();
                    while (it.hasNext()) {
                        ResultFilter filter = it.next();
                        
                        // A filter that reports itself disabled is removed from the shared list,
                        // so it stays removed for later calls on this instance.
                        if (filter.disableFilter(numResultsFilterAccepted)) {
                            it.remove();
                        } else {
                            // A candidate is accepted only if every remaining filter accepts it.
                            // The first rejection counts it as discarded and skips the other
                            // filters.
                            accept = filter.accept(resultCandidates[i]);
                            if (!accept) {
                                numResultsDiscarded++;
                                break;
                            }
                        }
                    }
                }

                if (accept) {
                    numResultsFilterAccepted++;
                    
                    if (doFilter && filters.isEmpty()) {
                        // no filters left, stop the filtering process
                        doFilter = false;
                        // Once filtering stops, the requested window starts at firstResult +
                        // numResultsDiscarded in underlying positions. Example: firstResult 10
                        // with 3 discarded resumes at 13.
                        if (firstResult + numResultsDiscarded > curFirstResult) {
                            // more than just one of the results will be skipped that already have
                            // been passed by the available filters
                            int newCurFirstResult = firstResult + numResultsDiscarded;
                            // If that start lies inside the rest of this batch, i jumps to it.
                            // Otherwise the next batch is fetched from that position.
                            if (newCurFirstResult < curFirstResult + resultCandidates.length - i) {
                              // all results will be within the remaining part of this batch of fetched results!
                              int skip = (newCurFirstResult - curFirstResult) - 1;
                              i += skip;
                              // also step past the current result, as the end of the loop body does
                              curFirstResult += skip + 1;
                              continue;
                            } else {
                              // the skip is so large that more results will have to be fetched to fill the gap
                              curFirstResult = newCurFirstResult;
                              break;
                            }
                        }
                    }
                    
                    // Accepted results before the requested window are counted but not returned.
                    if (curFirstResult >= firstResult + numResultsDiscarded) {
                      // this result is requested by caller
                      results.add(resultCandidates[i]);
                      // Breaks out of both loops once exactly numResultsRequested results have
                      // been collected.
                      if (results.size() == numResultsRequested) {
                          more = false;
                          break;
                      }
                    }
                }
                
                curFirstResult++;
            }
        }
        
        return results.toArray(new ResultImpl[results.size()]);
    }
    
    /** Adjusts loadFactor to the weighted average of the previous loadFactor and the new one, with a lower limit of 1. */
    private void adjustLoadFactor(float adjustedLoadFactor) {
        loadFactor = (loadFactor * (numExecutions - 1) + adjustedLoadFactor) / numExecutions;
        if (loadFactor < 1f) {
            loadFactor = 1f;
        }
    }
}
