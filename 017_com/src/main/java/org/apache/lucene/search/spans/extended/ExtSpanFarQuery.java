/*
 * Matches spans from the include clause that have no exclude span close by in the same document.
 * The iterator from getExtSpans walks both clauses forward in document order. For each include
 * span, it first passes exclude spans ending at least minSlopBefore positions before the include
 * start. It then accepts the include span if the next exclude span lies in another document, is
 * missing, or starts at least minSlopAfter positions after the include end. Field, terms and
 * included clauses come only from the include clause, and rewrite and optimize return a clone only
 * when a clause changes.
 */
package org.apache.lucene.search.spans.extended;

import java.io.IOException;
import java.util.Collection;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Query;
import org.apache.lucene.util.ToStringUtils;

public class ExtSpanFarQuery extends ExtSpanQuery {

  /**
   * Not final so that rewrite and optimize can replace clauses on a clone.
   */
  private ExtSpanQuery include, exclude;
  /**
   * Minimum gap in positions required between an exclude span and the include span's start
   * (before) or end (after).
   */
  private int minSlopBefore, minSlopAfter;

  /**
   * Construct an ExtSpanFarQuery matching spans from <code>include</code>
   * which have no spans from <code>exclude</code> between <code>slop</code>
   * positions before the start of a span to <code>slop</code> positions
   * after the end of a span.
   */
  public ExtSpanFarQuery(ExtSpanQuery include, ExtSpanQuery exclude, int slop) {
    this(include, exclude, slop, slop);
  }

  /**
   * Construct an ExtSpanFarQuery matching spans from <code>include</code>
   * which have no spans from <code>exclude</code> between <code>minSlopBefore</code>
   * positions before the start of a span to <code>minSlopAfter</code> positions
   * after the end of a span.
   */
  public ExtSpanFarQuery(ExtSpanQuery include, ExtSpanQuery exclude, int minSlopBefore, int minSlopAfter) {
    this.include = include;
    this.exclude = exclude;
    this.minSlopBefore = minSlopBefore;
    this.minSlopAfter = minSlopAfter;

    // The check runs only when both fields are non-null, so a clause with a null field can be
    // paired with any other.
    if (include.getField() != null && exclude.getField() != null
        && !include.getField().equals(exclude.getField()))
      throw new IllegalArgumentException("Clauses must have same field.");
  }

  public ExtSpanQuery getInclude() {
    return include;
  }

  public ExtSpanQuery getExclude() {
    return exclude;
  }

  public String getField() {
    return include.getField();
  }

  /**
   * Exclude terms are left out, since the exclude clause only removes matches.
   */
  public Collection getTerms() {
    return include.getTerms();
  }

  public void extractTerms(Set terms) {
    include.extractTerms(terms);
  }

  public String toString(String field) {
    StringBuffer buffer = new StringBuffer();
    buffer.append("extSpanFar(");
    buffer.append(include.toString(field));
    buffer.append(", ");
    buffer.append(exclude.toString(field));
    buffer.append(" {");
    buffer.append(minSlopBefore);
    buffer.append(", ");
    buffer.append(minSlopAfter);
    buffer.append("})");
    buffer.append(ToStringUtils.boost(getBoost()));
    return buffer.toString();
  }

  public ExtSpans getExtSpans(final IndexReader reader) throws IOException {
    return new IterableExtSpans(reader) {

      private ExtSpans includeExtSpans = include.getExtSpans(reader);
      private boolean moreInclude = true;

      private ExtSpans excludeExtSpans = exclude.getExtSpans(reader);
      // The exclude side is primed with its first span at construction. The include side is
      // advanced only on the first next or skipTo.
      private boolean moreExclude = excludeExtSpans.next();

      public boolean next() throws IOException {
        if (moreInclude)                        // move to next include
          moreInclude = includeExtSpans.next();

        while (moreInclude && moreExclude) {

          // Only the exclude side is jumped forward. If exclude is already in a later document,
          // atMatch succeeds because the documents differ.
          if (includeExtSpans.doc() > excludeExtSpans.doc())        // skip exclude
            moreExclude = excludeExtSpans.skipTo(includeExtSpans.doc());

          // while exclude is before
          moveExclude();

          if (atMatch()) {
            break;                          // we have a match
          }

          moreInclude = includeExtSpans.next();                // trying next include
        }

        // True both after a break on a match and when exclude runs out, since the loop then stops
        // with include on a span that no exclude can reject.
        return moreInclude;
      }

      // Example with minSlopAfter 2 and an include span 5 to 7: an exclude starting at 9 passes
      // because 7 + 2 <= 9, while one starting at 8 rejects it.
      private boolean atMatch() {
        // at match if either no more exclude docs match or
        // the end of the include is enough towards the exclude start
        return !moreExclude
            || includeExtSpans.doc() != excludeExtSpans.doc()
            || includeExtSpans.end() + minSlopAfter <= excludeExtSpans.start();
      }

      // Example with minSlopBefore 2 and an include starting at 5: an exclude span ending at 3 is
      // passed because 3 + 2 <= 5. Exclude only moves forward and is shared by all later include
      // spans.
      private void moveExclude() throws IOException {
        // while exclude is before
        while (moreExclude
            && includeExtSpans.doc() == excludeExtSpans.doc()
            && excludeExtSpans.end() + minSlopBefore <= includeExtSpans.start()) {
          moreExclude = excludeExtSpans.next();        // increment exclude
        }
      }

      public boolean skipTo(int target) throws IOException {
        if (moreInclude)
          moreInclude = includeExtSpans.skipTo(target);

        // Once include is exhausted, later calls return false without moving either clause.
        if (!moreInclude) {
          return false;
        }

        if (moreExclude && includeExtSpans.doc() > excludeExtSpans.doc()) {
          moreExclude = excludeExtSpans.skipTo(includeExtSpans.doc());
        }

        moveExclude();

        if (atMatch()) {
          return true;
        }

        // The include span reached by skipTo was rejected, so next() advances include and resumes
        // the normal search.
        return next();
      }

      public int doc() {
        return includeExtSpans.doc();
      }

      public int start() {
        return includeExtSpans.start();
      }

      public int end() {
        return includeExtSpans.end();
      }

      public int numSubExtSpans() {
        return 1;
      }

      public ExtSpans subExtSpan(int index) {
        return includeExtSpans;
      }

      public ExtSpanQuery query() {
        return ExtSpanFarQuery.this;
      }

      public String toString() {
        return "spans(" + ExtSpanFarQuery.this.toString() + ")";
      }

    };
  }

  public Query rewrite(IndexReader reader) throws IOException {
    ExtSpanFarQuery clone = null;

    // Copy-on-write: when neither clause rewrites, this same instance is returned, so callers can
    // tell that nothing changed by checking identity.
    ExtSpanQuery rewrittenInclude = (ExtSpanQuery) include.rewrite(reader);
    if (rewrittenInclude != include) {
      clone = (ExtSpanFarQuery) this.clone();
      clone.include = rewrittenInclude;
    }

    ExtSpanQuery rewrittenExclude = (ExtSpanQuery) exclude.rewrite(reader);
    if (rewrittenExclude != exclude) {
      if (clone == null) clone = (ExtSpanFarQuery) this.clone();
      clone.exclude = rewrittenExclude;
    }

    if (clone != null) {
      return clone;                        // some clauses rewrote
    } else {
      return this;                        // no clauses rewrote
    }
  }

  public ExtSpanQuery includedClause(int i) {
    // Only the include clause counts as included. The exclude clause is never exposed here.
    if (i != 0) throw new IndexOutOfBoundsException();
    return include;
  }

  public int numIncludedClauses() {
    return 1;
  }

  public ExtSpanQuery optimize(boolean recurseToClauses) {
    // With recursion off, this is returned without looking at either clause.
    if (!recurseToClauses) return this;

    ExtSpanFarQuery clone = null;

    ExtSpanQuery optimizedInclude = include.optimize(true);
    if (optimizedInclude != include) {
      clone = (ExtSpanFarQuery) this.clone();
      clone.include = optimizedInclude;
    }

    ExtSpanQuery optimizedExclude = exclude.optimize(true);
    if (optimizedExclude != exclude) {
      if (clone == null) clone = (ExtSpanFarQuery) this.clone();
      clone.exclude = optimizedExclude;
    }

    if (clone != null) {
      return clone;                        // some clauses were optimized
    } else {
      return this;                        // no clauses were optimized
    }
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ExtSpanFarQuery)) return false;

    ExtSpanFarQuery other = (ExtSpanFarQuery) o;
    return include.equals(other.include)
        && exclude.equals(other.exclude)
        && minSlopBefore == other.minSlopBefore
        && minSlopAfter == other.minSlopAfter
        && getBoost() == other.getBoost();
  }

  /**
   * Rotates left by one bit before each XOR and then adds both slops. The hash uses the same
   * fields that equals compares.
   */
  public int hashCode() {
    int h = include.hashCode();
    h = (h << 1) | (h >>> 31);
    h ^= exclude.hashCode();
    h = (h << 1) | (h >>> 31);
    h ^= Float.floatToRawIntBits(getBoost());
    h += minSlopBefore;
    h += minSlopAfter;
    return h;
  }

}
