package org.apache.lucene.search.spans.extended;

/**
 * Keeps track of copies of <code>ExtSpans</code> instances and which query it was originally generated for.
 * Implementations of this interface may reuse the underlying resources for reuse later
 * after the user marks them as free for reuse via <code>free(ExtSpans)</code>.
 *
 * <p><strong>Note:</strong>Each implementation must be thread safe.</p>
 */
public interface ExtSpanCopyHandler {

  /**
   * Whether or not this presently uses recycled resources for gotten shallow copies.
   * @return <code>true</code> if this uses recycled resources for newly obtained shallow copies.
   */
  public boolean usesResourcesForShallowCopies();

  /**
   * Notifies this handler when a subiterator of <code>original</code>
   * or <code>original</code> itself is copied.
   * @param original the original spans that was copied
   * @param shallowCopy the target sub spans or the same spans that was copied
   */
  public void copied(ExtSpans original, ExtSpans shallowCopy);

  /**
   * Puts <code>copy</code> back as a free instance for reuse later.
   * All subspans of <code>copy</code> are freed, as well as <code>copy</code>.
   * @param copy the instance to free for reuse
   */
  public void free(ExtSpans copy);

  /**
   * Calls <code>free(ExtSpans)</code> on each <code>ExtSpans</code> not already marked as free.
   */
  public void freeAll();

}
