package org.apache.lucene.search.spans.extended;

import java.io.IOException;

/**
 * Wraps a single <code>ExtSpans</code> and delegates to that wrapped copy by default.
 * An <code>ExtSpansFilter</code> may be set to accept or reject a found span.
 *
 * <p><strong>Note:</strong>This implementation is not thread safe.</p>
 */
public class DelegatedExtSpans extends IterableExtSpans {

  /** The wrapped original spans */
  private final ExtSpans extSpans;
  /** Original query to return */
  private final ExtSpanQuery originalQuery;
  /** Filter that determines whether a span is used or not. */
  private final ExtSpansFilter filter;
  /**
   * If non-null, then this is the sub query whose sub spans
   * are  being delegated to.  If null, then this is being delegated to directly.
   */
  private final ExtSpanQuery targetSubQuery;

  /**
   * Constructs a new instance representing <code>extSpans</code> with <code>originalQuery</code> as <code>query()</code>.
   * Accepts all spans without filtering
   * @param extSpans the wrapped spans
   * @param originalQuery the original query
   */
  public DelegatedExtSpans(ExtSpans extSpans, ExtSpanQuery originalQuery) {
    this(extSpans, originalQuery, null);
  }

  /**
   * Constructs a new instance representing <code>extSpans</code> with <code>originalQuery</code> as <code>query()</code>.
   * @param extSpans the wrapped spans
   * @param originalQuery the original query
   * @param filter filters spans - <code>null</code> accepts all spans.
   */
  public DelegatedExtSpans(ExtSpans extSpans, ExtSpanQuery originalQuery, ExtSpansFilter filter) {
    this(extSpans, originalQuery, filter, null);
  }

  /**
   * Constructs a new instance representing <code>extSpans</code> with <code>originalQuery</code> as <code>query()</code>.
   * Sub spans are delegated for <code>targetSubQuery</code> instead of <code>extSpans</code> if it's found in the wrapped spans of <code>extSpans</code>.
   * @param extSpans the wrapped spans
   * @param originalQuery the original query
   * @param filter filters spans - <code>null</code> accepts all spans.
   * @param targetSubQuery the subquery to delegate for, or <code>null</code> if this instance is the delegate
   */
  public DelegatedExtSpans(ExtSpans extSpans, ExtSpanQuery originalQuery, ExtSpansFilter filter,
      ExtSpanQuery targetSubQuery) {
    super(extSpans.reader());
    this.extSpans = extSpans;
    this.originalQuery = originalQuery;
    // A null filter is replaced with ACCEPT_ALL, so filter is never null afterwards.
    this.filter = filter == null ? ExtSpansFilter.ACCEPT_ALL : filter;
    this.targetSubQuery = targetSubQuery;
  }

  /**
   * Gets the ExtSpans instance to feed values to
   */
  private ExtSpans getTargetSpans() {
    if (targetSubQuery == null) return extSpans;
    // Compares queries by identity, not equals(). If no sub span was built for targetSubQuery,
    // position data comes from the wrapped spans.
    for (int i = 0; i < extSpans.numSubExtSpans(); i++) {
      if (extSpans.subExtSpan(i).query() == targetSubQuery) return extSpans.subExtSpan(i);
    }
    return extSpans;
  }

  /**
   * Position methods read from the target spans, but iteration always moves the wrapped spans.
   */
  public int doc() {
    return getTargetSpans().doc();
  }

  public int end() {
    return getTargetSpans().end();
  }

  public boolean next() throws IOException {
    // Skips rejected spans. The filter sees the wrapped spans, not the target sub spans.
    while (extSpans.next()) {
      if (filter.accept(extSpans)) return true;
    }
    // not found
    return false;
  }

  public boolean skipTo(int target) throws IOException {
    // The span reached by skipTo is checked first; only if it is rejected does the search continue
    // with next().
    if (!extSpans.skipTo(target)) return false;
    if (filter.accept(extSpans)) return true;
    return next();
  }

  public int start() {
    return getTargetSpans().start();
  }

  public int numSubExtSpans() {
    return 1;
  }

  /**
   * The index is ignored; the only sub span is the wrapped spans.
   */
  public ExtSpans subExtSpan(int index) {
    return extSpans;
  }

  public ExtSpanQuery query() {
    return originalQuery;
  }

}
