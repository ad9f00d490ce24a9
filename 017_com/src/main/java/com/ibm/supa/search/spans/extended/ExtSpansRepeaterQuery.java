package com.ibm.supa.search.spans.extended;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.IterableExtSpans;

/**
 * extended spans query that repeats a given extended spans result set as its output
 *
 */
public class ExtSpansRepeaterQuery extends ExtSpanQuery
{
  private static final long serialVersionUID = -6622940948820777645L;

  /**
   * Entries must be sorted by doc for skipTo. Each entry's current doc, start and end are read
   * when accessed.
   */
  private final ExtSpans[] extSpans;

  public ExtSpansRepeaterQuery(ExtSpans... extSpans)
  {
    this.extSpans = extSpans;
  }

  @Override
  public ExtSpans getExtSpans(IndexReader reader) throws IOException
  {
    return new IterableExtSpans(reader) {

      // doc, start and end are valid only after next or skipTo returned true.
      int index = -1;
      @Override
      public int doc()
      {
        return ExtSpansRepeaterQuery.this.extSpans[index].doc();
      }

      @Override
      public int start()
      {
        return ExtSpansRepeaterQuery.this.extSpans[index].start();
      }

      @Override
      public int end()
      {
        return ExtSpansRepeaterQuery.this.extSpans[index].end();
      }

      @Override
      public boolean next() throws IOException
      {
        index++;
        return index < ExtSpansRepeaterQuery.this.extSpans.length;
      }

      @Override
      public boolean skipTo(int target) throws IOException
      {
        // use binary search
        int low = index + 1;
        int high = ExtSpansRepeaterQuery.this.extSpans.length;
        while (low < high)
        {
          int mid = (low + high) >>> 1;
          if (ExtSpansRepeaterQuery.this.extSpans[mid].doc() < target)
          {
            low = mid + 1;
          }
          else
          {
            high = mid;
          }
        }
        index = low;
        return index < ExtSpansRepeaterQuery.this.extSpans.length;
      }

      @Override
      public ExtSpanQuery query()
      {
        return ExtSpansRepeaterQuery.this;
      }

      @Override
      public int numSubExtSpans()
      {
        return 1;
      }

      @Override
      public ExtSpans subExtSpan(int index)
      {
        return ExtSpansRepeaterQuery.this.extSpans[index];
      }

    };
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof ExtSpansRepeaterQuery))
      return false;
    ExtSpansRepeaterQuery other = (ExtSpansRepeaterQuery)o;
    return Arrays.equals(extSpans, other.extSpans);
  }

  @Override
  public int hashCode()
  {
    int result = Arrays.hashCode(extSpans);
    result ^= (result << 20) | (result >>> 11);
    return result;
  }

  @Override
  public ExtSpanQuery includedClause(int i)
  {
    return null;
  }

  @Override
  public int numIncludedClauses()
  {
    return 0;
  }

  @Override
  public ExtSpanQuery optimize(boolean recurseToClauses) {
    return this;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String getField()
  {
    // With no entries there is no field or terms to report, so null is returned; otherwise the
    // first entry decides.
    if (extSpans.length == 0)
      return null;
    return extSpans[0].query().getField();
  }

  @SuppressWarnings("unchecked")
  @Override
  @Deprecated
  public Collection getTerms()
  {
    if (extSpans.length == 0)
      return null;
    return extSpans[0].query().getTerms();
  }

  @Override
  public String toString(String field)
  {
    return "repeater";
  }
}
