/*
 * Shared stateless copy handler that claims no resource reuse and ignores every copied, free and
 * freeAll notification.
 */
package org.apache.lucene.search.spans.extended;

public class DefaultExtSpanCopyHandler implements ExtSpanCopyHandler {

  public static final DefaultExtSpanCopyHandler instance = new DefaultExtSpanCopyHandler();

  public boolean usesResourcesForShallowCopies() {
    return false;
  }

  public void copied(ExtSpans original, ExtSpans shallowCopy) {
  }

  public void free(ExtSpans copy) {
  }

  public void freeAll() {
  }

}
