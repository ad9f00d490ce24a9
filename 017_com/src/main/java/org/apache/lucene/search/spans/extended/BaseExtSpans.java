package org.apache.lucene.search.spans.extended;

import org.apache.lucene.index.IndexReader;

/**
 * Base class for implementations of <code>ExtSpans</code> that are
 * supplied with an <code>IndexReader</code> in their constructor
 * and return that same <code>IndexReader</code>, as opposed to returning
 * a sub span's reader.  Note, however, that the reader doesn't actually
 * have to be the same one from which the sub spans were created.
 */
public abstract class BaseExtSpans implements ExtSpans {

  /** The reader returned by <code>reader()</code> */
  private IndexReader reader;

  /**
   * Subclasses report this reader from reader() no matter which reader their sub spans came from.
   */
  public BaseExtSpans(IndexReader reader) {
    this.reader = reader;
  }

  public IndexReader reader() {
    return reader;
  }

  /**
   * Package-private, so only classes in this package can replace the reader after construction.
   */
  void setReader(IndexReader reader) {
    this.reader = reader;
  }

}
