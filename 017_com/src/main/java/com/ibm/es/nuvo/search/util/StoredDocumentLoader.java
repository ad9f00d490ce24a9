package com.ibm.es.nuvo.search.util;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.io.IOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.document.FieldSelectorResult;
import org.apache.lucene.index.IndexReader;

/** Abstract class for classes that load stored documents for search and
 *  ranking components. */
public abstract class StoredDocumentLoader {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of " +
  "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  private static FieldSelector loadAllSelector = new FieldSelector() {
    private static final long serialVersionUID = 1L;
    public FieldSelectorResult accept(String fieldName)
    {
      return FieldSelectorResult.LOAD;
    }
  };

  /**
   * Loads a stored document with all its fields using a given IndexReader.
   * @param indexReader the index reader to read the document from.
   * @param docNo the document number.
   * @return the loaded stored document
   * @throws ExtendedException if the document could not be loaded
   */
  public Document loadStoredDocument(IndexReader indexReader, int docNo) throws ExtendedException {
    return loadStoredDocument(indexReader, docNo, loadAllSelector);
  }

  /** Reads a stored document and populates the fields accepted by <code>fieldSelector</code>.
   *
   *  @return                         A <code>Document</code> that represents the stored document.
   *  @throws ExtendedException       Thrown if a document with docId <code>docNo</code> could not
   *                                  be read. */
  public Document loadStoredDocument(IndexReader indexReader, int docNo, FieldSelector fieldSelector) throws ExtendedException {
    try {
      return doLoadStoredDocument(indexReader, docNo, fieldSelector);
    } catch (Exception e) {
      Message m = new Message("S0075E.CANNOT_LOAD_STORED_DOCUMENT");
      m.addArgument(docNo);
      throw new ExtendedException(m, e);
    }
  }


  abstract protected Document doLoadStoredDocument(IndexReader indexReader, int docNo, FieldSelector fieldSelector)
    throws Exception;

  public static class SimpleStoredDocumentLoader extends StoredDocumentLoader {
    protected Document doLoadStoredDocument(IndexReader indexReader, int docNo, FieldSelector fieldSelector) throws IOException
    {
     return indexReader.document(docNo, fieldSelector);
    }
  }
}

/* end of StoredDocumentLoader.java */
