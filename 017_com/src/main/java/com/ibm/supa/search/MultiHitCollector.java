/*
 * Hands each Lucene hit to several collectors, in array order, so one search pass feeds them all.
 */
package com.ibm.supa.search;

import org.apache.lucene.search.HitCollector;

public class MultiHitCollector extends HitCollector
{
    private final HitCollector[] collectors;

    public MultiHitCollector(HitCollector... collectors)
    {
        // The varargs array is stored as given, and getCollectors returns that same array.
        this.collectors = collectors;
    }

    @Override
    public void collect(int doc, float score)
    {
        // Propagate the scores to all of our collectors
        for (HitCollector collector : collectors)
        {
            collector.collect(doc, score);
        }
    }

    public HitCollector[] getCollectors()
    {
        return this.collectors;
    }
}
