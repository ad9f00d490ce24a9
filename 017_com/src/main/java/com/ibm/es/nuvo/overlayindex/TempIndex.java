package com.ibm.es.nuvo.overlayindex;

import com.ibm.es.nuvo.util.FileUtils;
import com.ibm.es.nuvo.util.Vint8;

import java.io.IOException;
import java.util.Comparator;
import java.util.PriorityQueue;

import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.FilterIndexReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Payload;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.Spans;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.RAMDirectory;

/**
 * Temp Index - intersects the excluded texts queries with a given index reader to find docs to replace
 */
public class TempIndex
{
  private static final String COPYRIGHT = "Exampleco Confidential " + //$NON-NLS-1$
      "OCO Source Materials " + //$NON-NLS-1$
      "Program Number: 5724-V36 " + //$NON-NLS-1$
      "(c) Copyright Exampleco 2006, 2008. " + //$NON-NLS-1$
      "All Rights Reserved." + //$NON-NLS-1$
      "The source code for this program is not published or otherwise " + //$NON-NLS-1$
      "divested of its trade secrets, irrespective of what has been " + //$NON-NLS-1$
      "deposited with the U.S. Copyright Office."; //$NON-NLS-1$


      
  /** Excluded text queries */
  private SpanQuery[] excludedTextQueries;
  
  /** Excluded text position increments */
  private int[] excludeTextLengths;

  /** disk-based directory used for the index, if this was exhausting the buffer memory */
  private FSDirectory tempDiskDir;

  /** Progress variable */
  private volatile float progress;

  /** Inner exception used for aborts */
  private OverlayIndexWriter.OverlayIndexAbortException abortException;

  /** Constructor */
  @edu.umd.cs.findbugs.annotations.SuppressWarnings(
      value="EI2",
      justification="The arrays are never altered.")
  public TempIndex(SpanQuery[] excludedTextQueries, int[] excludeTextLengths)
  {
    this.excludedTextQueries = excludedTextQueries;
    this.excludeTextLengths = excludeTextLengths;
    tempDiskDir = null;
    abortException = null;
  }

  /** Get current progress */
  public float getProgress()
  {
    return progress;
  }
  
  /** Abort intersection */
  void abort(OverlayIndexWriter.OverlayIndexAbortException abortException)
  {
    this.abortException = abortException;
  }
  
  /**
   * Main intersection function
   * @param indexReader
   * @throws IOException
   */
  public IndexReader makeTempIndex(IndexReader indexReader) throws IOException
  {
    // Long.MAX_VALUE means the RAM directory never spills, so the null directory path is never
    // used.
    return makeTempIndex(indexReader, null, Long.MAX_VALUE);
  }
  
  /**
   * Main intersection function
   * @param indexReader the index to intersect
   * @param tempDirPath the path of the temporary directory
   * @param buffer the RAM limit buffer
   * @return the computed temporary index
   * @throws IOException
   */
  public IndexReader makeTempIndex(IndexReader indexReader, String tempDirPath, long buffer) throws IOException
  {
    progress = 0.0f;
    RAMDirectory ramDir = new RAMDirectory();
    
    boolean noExistingIndex = false;
    IndexWriter tmpWriter = new IndexWriter(ramDir, 
                                            noExistingIndex, 
                                            new SimpleAnalyzer(),
                                            true);
      
    int maxDoc = indexReader.maxDoc();
    boolean hasMoreDocs = false;
    
    // Construct the list of Spans for each query
    SpansWrapper[] eqSpans = new SpansWrapper[excludedTextQueries.length];
    for(int i=0;i<excludedTextQueries.length;i++)
    {
      // The wrapper id is the excluded text's index, used to look up its length for the payload.
      eqSpans[i] = new SpansWrapper(excludedTextQueries[i].getSpans(indexReader), i);
      // Each Spans is moved to its first hit. hasMoreDocs is true if any query matches anywhere.
      hasMoreDocs |= eqSpans[i].next();       
    }
  
      
    // If there are no spans at all, return NULL
    if(!hasMoreDocs)
    {
      return null;      
    }
      
    // Create token stream which returns the terms for the queries
    PriorityQueue<SpansWrapper> excludeSpansQueue = new PriorityQueue<SpansWrapper>(excludedTextQueries.length, SpansComparator);
      
    // The stream reads hits from the queue while the positive document is being indexed. The queue
    // is refilled for each document before addDocument.
    ExcludedTextSpansTokenStream excludeReader = new ExcludedTextSpansTokenStream(excludeSpansQueue);
    Field field = new Field(OverlayIndexWriter.ExcludeListField, excludeReader);
    field.setOmitNorms(true);

    // Pre-allocate documents to save time
    Document positiveDoc = new Document();
    // An empty document for each document without hits, so temp document numbers stay aligned with
    // the text index, deleted documents included.
    Document negativeDoc = new Document();
    positiveDoc.add(field);
    
    // Update the progress once every 1% of the documents
    int notificationStep = maxDoc / 100; 
    if (notificationStep == 0){
      notificationStep = 1;
    }
    
    // Create the temp index
    for (int i = 0; i < maxDoc; i++)
    {
      // For example, maxDoc 1000 gives step 10, and i = 500 reports 500 / (10*100) = 0.5.
      if ((i % notificationStep) == 0)
        progress = ((float)i)/ (((float)notificationStep) * 100); 
      excludeSpansQueue.clear();
      for (int j = 0; j < eqSpans.length; j++) {
    	  SpansWrapper spansWrapper = eqSpans[j];
    	  // Only a Spans that is behind is advanced. One already at or past i keeps its position
    	  // for a later document.
    	  if (spansWrapper.doc()<i) {
    		spansWrapper.skipTo(i);
    	  }
    	  if (spansWrapper.doc() != i) {
    		// There are no hits in the current document
    		continue;
    	  }
    	  // Only wrappers whose current hit is in document i are queued, ordered by start
    	  // position.
    	  excludeSpansQueue.offer(spansWrapper);
      }
      if (!excludeSpansQueue.isEmpty()) {
    	  tmpWriter.addDocument(positiveDoc);
      } else {
        tmpWriter.addDocument(negativeDoc);
      }
      
      //if the size of this still in-memory index exceeds a limit, 
      //copy what we got so far into a disk directory, then continue indexing in the disk directory
      if (tempDiskDir==null && (ramDir.sizeInBytes() > buffer)){
      	
  		// The null check limits the copy to disk to at most once.
  		tempDiskDir = FSDirectory.getDirectory(tempDirPath);
      	tmpWriter.close();
      	RAMDirectory.copy(ramDir, tempDiskDir, true);
      	tmpWriter = new IndexWriter(tempDiskDir, 
                noExistingIndex, 
                new SimpleAnalyzer(),
                false);
      }
    }
    
    // Close index writer
    tmpWriter.close();

    //open an IndexReader on the final (copied to disk-based) directory, if needed
    IndexReader tmpReader = IndexReader.open((tempDiskDir!=null) ? tempDiskDir : ramDir);
    progress = 1.0f;
    
    // Return indexReader
    return new TempIndexReader(tmpReader, indexReader);
  }
  
  /**
   * Only the spilled disk directory is cleaned; the RAM directory needs no cleanup.
   */
  public void close() throws IOException{
	  //cleanup the temporary directory
	  if (tempDiskDir!=null)
		  FileUtils.cleanDirectory(tempDiskDir.getFile());
  }


  /**
   * The temp index has no deletions of its own. It reports the text index's deletions so both
   * sides of the ParallelReader agree.
   */
  static class TempIndexReader extends FilterIndexReader
  {
    /** Delegate text index reader to retrieve the deletes */
    private IndexReader textIndexReader;

    /** Constructor */
    public TempIndexReader(IndexReader in, IndexReader textIndexReader)
    {
      super(in);
      this.textIndexReader = textIndexReader;
    }

    @Override
    public boolean isDeleted(int n)
    {
      return textIndexReader.isDeleted(n);
    }

    @Override
    public boolean hasDeletions()
    {
      return textIndexReader.hasDeletions();
    }

    @Override
    public int numDocs()
    {
      return textIndexReader.numDocs();
    }
  }
  
  /** Comparator used to sort the SpansWrapper list */
  private final static Comparator<Spans> SpansComparator = new Comparator<Spans>(){
      public int compare(Spans s1, Spans s2){
          if(s1.doc() == s2.doc()){
              // Subtraction cannot overflow because document numbers and positions are
              // non-negative.
              return s1.start() - s2.start();
          }
          return s1.doc() - s2.doc();
      }
  };
  
  private final class ExcludedTextSpansTokenStream extends TokenStream
  {
    private byte[] buffer = new byte[5];
    private Payload payload = new Payload();
    private PriorityQueue<SpansWrapper> excludeSpansQueue;
    private int lastPosition;
    
    ExcludedTextSpansTokenStream(PriorityQueue<SpansWrapper> excludeSpansQueue)
    {
      this.excludeSpansQueue = excludeSpansQueue;
    }
    
    @Override
    public Token next(final Token reusableToken) throws IOException
    {
      if (excludeSpansQueue.isEmpty()) {
          // There are no more hits
    	  return null;
      }
      
      // Check for abort
      if (abortException != null)
      {
        // An abort is noticed only while a document with hits is indexed. The exception escapes
        // addDocument and makeTempIndex up to writeIndex.
        throw abortException;
      }
      
      SpansWrapper spansWrapper = excludeSpansQueue.poll();
      // The payload is the excluded text's length in positions, Vint8-encoded. The 5-byte buffer
      // holds the encoding, and it is copied to an array of exactly the used length.
      int len = Vint8.encode(excludeTextLengths[spansWrapper.getId()], buffer, 0);
      byte[] payloadBuf = new byte[len];
      System.arraycopy(buffer, 0, payloadBuf, 0, len);
      payload.setData(payloadBuf);
      reusableToken.setPayload(payload);

      // Set term for hit
      reusableToken.setTermText(OverlayIndexWriter.ExcludeListTermText);

      // Set position increment from last hit
      final int startPosition = spansWrapper.start();
      // Relies on reset() before each document. For example, hits starting at 3 and 7 give
      // increments 4 and 4 and land at positions 3 and 7; equal starts give increment 0.
      reusableToken.setPositionIncrement(startPosition - lastPosition);
      lastPosition = startPosition;

      // Advance spans in the closest wrapper and requeue it
      final int curDoc = spansWrapper.doc();
      // A wrapper is requeued only while it stays in the current document. Otherwise it now sits
      // on its next document, which the outer loop picks up.
      if (spansWrapper.next() && (spansWrapper.doc() == curDoc)) {
      	excludeSpansQueue.offer(spansWrapper);
      }
      
      // Return token
      return reusableToken;
    }
    
    @Override
    public void reset(){
        // Starting at -1 makes a first hit at start s produce increment s+1, placing it at
        // position s.
        lastPosition = -1;
    }
  }
  
  /** Wrapper around Spans - to add the excluded text ID */
  private final static class SpansWrapper implements Spans{
      private Spans in;
      private int id;
      SpansWrapper(Spans in, int id){
          this.in = in;
          this.id = id;
      }
      
      public int doc(){
          return in.doc();
      }
      public int start(){
          return in.start();
      }
      public int end(){
          return in.end();
      }
      public boolean next() throws IOException{
          return in.next();
      }
      public boolean skipTo(int target) throws IOException{
          return in.skipTo(target);
      }
      public int getId(){
          return this.id;
      }
      public String toString(){
          return "[doc=" + doc() + ",start=" + start() + ",end=" + end() + "]";
      }
  }
}
