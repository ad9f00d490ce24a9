package com.ibm.es.nuvo.overlayindex;

import com.ibm.es.nuvo.api.ExcludedTexts;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ExcludedTextsImpl;
import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.facet.taxi.HaifaTaxonomyIndexReader;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;
import com.ibm.es.nuvo.markup.search.spans.SpanMultiPhraseQuery;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenizerException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.analysis.Token;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.ParallelReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.MultiPhraseQuery;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;

/**
 * Create a new index by overlaying a text index over an existing index, in
 * order to apply a list of excluded texts.
 * <p>
 * <b>NB</b>: The text index used <b>must</b> cover the same set of documents (including deletes)
 * as the existing index. Otherwise, the overlay semantics do not work.
 */
public class OverlayIndexWriter
{
  private static final String COPYRIGHT = "Exampleco Confidential " + //$NON-NLS-1$
      "OCO Source Materials " + //$NON-NLS-1$
      "Program Number: 5724-V36 " + //$NON-NLS-1$
      "(c) Copyright Exampleco 2006, 2008. " + //$NON-NLS-1$
      "All Rights Reserved." + //$NON-NLS-1$
      "The source code for this program is not published or otherwise " + //$NON-NLS-1$
      "divested of its trade secrets, irrespective of what has been " + //$NON-NLS-1$
      "deposited with the U.S. Copyright Office."; //$NON-NLS-1$



  /** Term text used for exclude list positions */
  public static final String ExcludeListTermText = "term";//$NON-NLS-1$

  /** Exclude list field */
  public static final String ExcludeListField = "_exclude"; //$NON-NLS-1$

  /** Exclude list term */
  public static final Term ExcludeListTerm = new Term(ExcludeListField, ExcludeListTermText);

  /** Text field containing version of text index used to create the overlay */
  public static final String TextIndexVersionField = "__textIndexVersion";

  
  private static final String DEFAULT_FIELD = "_plain"; //$NON-NLS-1$

  /** Overlay index directory */
  private String targetDirectory = null;

  /** Collection config */
  protected CollectionConfiguration collectionConfig;


  /** Temp index writer - performs the query intersection to find matching documents */
  private TempIndex tempWriter;

  /** Excluding index reader - implements the index overlay */
  private ExcludingIndexReader excludingIndexReader;

  /** Excluded texts position increments */
  protected int[] excludedTextPositionIncrements;

  /** Excluded texts queries */
  protected SpanQuery[] excludedTextQueries;

  /** Terms to rewrite (including a dummy term for the exclude list if non-empty) */
  protected SortedSet<Term> termsToRewrite;
  
  /** Flag indicating if overlay index writer has been aborted */
  private volatile boolean aborted;

  /** Abort exception */
  private OverlayIndexAbortException abortException;

  /** Flag indicating if a write is running, guarded by the abort exception's monitor */
  private boolean writing;
      
  /** Counting list terms to recompute */
  private Set<Term> countingListsToRewrite;
  
  private String field;
  /**
   * Create an overlay index writer
   * 
   * @param collectionConfig Collection configuration
   * @param excludedTexts List of excluded texts
   * @param targetDirectory Target index directory
   * @throws TokenizerException 
   * @throws TaxonomyIndexerException 
   */
  public OverlayIndexWriter(CollectionConfiguration collectionConfig,
      ExcludedTexts excludedTexts,
      String targetDirectory) throws TokenizerException, TaxonomyIndexerException
  {
    this(collectionConfig, excludedTexts, targetDirectory, DEFAULT_FIELD);
  }

  /**
   * Create an overlay index writer
   * 
   * @param collectionConfig Collection configuration
   * @param excludedTexts List of excluded texts
   * @param targetDirectory Target index directory
   * @param field the name of the field to rewrite
   * @throws TokenizerException 
   * @throws TaxonomyIndexerException 
   */
  public OverlayIndexWriter(CollectionConfiguration collectionConfig,
      ExcludedTexts excludedTexts,
      String targetDirectory,
      String field) throws TokenizerException, TaxonomyIndexerException
  {
    // Fields are set under the monitor that abort() also takes, so a concurrent abort() sees them
    // fully initialised.
    synchronized(this)
    {
      this.collectionConfig = collectionConfig;
      this.targetDirectory = targetDirectory;
      this.termsToRewrite = new TreeSet<Term>();
      this.field = field;
      
      aborted = false;
      // One shared abort exception per writer. The temp index and the excluding reader throw it,
      // and writeIndex catches it to wake abort().
      abortException = new OverlayIndexAbortException();

      countingListsToRewrite = new HashSet<Term>();
    }

    // Runs after the fields are set because parsing fills termsToRewrite and reads
    // collectionConfig and field.
    parseExcludedTexts(excludedTexts);
  }

  /**
   * Parse the excluded texts and prepare the SpansQuery
   * @param excludedTexts Excluded texts
   * @throws TokenizerException 
   */
  protected void parseExcludedTexts(ExcludedTexts excludedTexts) throws TokenizerException
  {

    Map<String, TokenVector> parsedExcludedTexts = 
      ExcludedTextsImpl.parseExcludedTexts(excludedTexts, 
          collectionConfig, 
          this.field);
    if ((parsedExcludedTexts != null) && !parsedExcludedTexts.isEmpty())
    {
      int nbExcludedTexts = parsedExcludedTexts.size();
      excludedTextPositionIncrements = new int[nbExcludedTexts];
      excludedTextQueries = new SpanQuery[nbExcludedTexts];

      // Names are walked in parallel with the loop index. Query i and position length i both
      // belong to the i-th name, and that name must be a key of the parsed map.
      Iterator<String> excludedTextIter = excludedTexts.getNamesOfExcludedTexts();
      for (int i=0; i<nbExcludedTexts; i++)
      {
        MultiPhraseQuery query = new MultiPhraseQuery();
        TokenVector tokens = null;
        try
        {
           tokens = parsedExcludedTexts.get(excludedTextIter.next());
           tokens.setReadMode(1);
           tokens.begin();
           Token nt = new Token();
           int termPosition = 0;
           while ((nt = tokens.next(nt)) != null)
           {
             // The sum of increments of every token, original or not, is the text's length in
             // positions. TempIndex stores it as the hit payload.
             excludedTextPositionIncrements[i] += nt.getPositionIncrement(); 
  
             String term = new String(nt.termBuffer(), 0, nt.termLength());
             Term t = new Term(this.field, term);
             // Every token is marked for rewriting, including ones that do not take part in the
             // phrase query.
             termsToRewrite.add(t);

             // Only ORIGINAL and BOTH tokens are placed in the phrase, and only they advance
             // termPosition.
             if (TToken.Type.ORIGINAL.equals(nt.type()) || TToken.Type.BOTH.equals(nt.type()))
             {
               // Keeps gaps from position increments. For example, increments 1, 1, 2 put terms at
               // positions 0, 1 and 3.
               termPosition += nt.getPositionIncrement() - 1;
               query.add(new Term[]{t}, termPosition);
               termPosition++;
             }
           }
        }
        finally
        {
          // Closed even when reading a token throws, so the token vector is released on every
          // path.
          if (tokens != null)
          {
            tokens.close();
          }
        }
        excludedTextQueries[i] = new SpanMultiPhraseQuery(query);
      }
    }
  }

  /**
   * Get the intersect query progress
   * @return Float between 0.0 and 1.0
   */
  public float getProgress()
  {
    float progress = 0.0f;
    if (tempWriter != null)
    {
      progress += tempWriter.getProgress();
    }
    if (excludingIndexReader != null)
    {
      // The excluding index reader is weighted double in the
      // progress bar
      progress += 2 * excludingIndexReader.getProgress();
    }
    // The excluding reader weighs twice the temp index. Temp done (1.0) and excluding half done
    // (0.5) give (1 + 2*0.5) / 3 = 0.67.
    return progress / 3.0f;
  }

  /**
   * Aborts the overlay writer operation
   */
  public void abort()
  {
    // First set abort flag to prevent further operations
    aborted = true;

    synchronized(this)
    {
      // First abort temp index writer
      if (tempWriter != null)
      {
        tempWriter.abort(abortException);
      }

      // Next abort excluding index reader
      if (excludingIndexReader != null)
      {
        excludingIndexReader.abort(abortException);
      }
    }

    // Wait for abort exception to be raised
    synchronized(abortException)
    {
      // Returns once writeIndex has caught the abort exception or no write is running. The loop
      // guards against spurious wakeups, and interrupts do not end the wait.
      while (!abortException.abortHappened && writing)
      {
        try
        {
          abortException.wait();
        }
        catch (InterruptedException ie)
        {
          // Do nothing
        }
      }
    }
  }

  /**
   * Write the overlay index
   * 
   * @param textIndexReader Text index
   * @throws ExtendedException
   */
  public void writeIndex(IndexReader textIndexReader) throws ExtendedException
  {
    IndexWriter targetIndexWriter = null;
    try
    {
      // Create the target index writer
      targetIndexWriter = new IndexWriter(FSDirectory.getDirectory(targetDirectory), 
                                    false, 
                                    new SimpleAnalyzer(),
                                    true);
      targetIndexWriter.setUseCompoundFile(true);
    }
    catch (Throwable t)
    {
      // Close target index writer, if open
      if (targetIndexWriter != null)
      {
        try
        {
          // Reached only when setUseCompoundFile fails. If the constructor throws, the writer is
          // still null.
          targetIndexWriter.close();
        }
        catch (Throwable t2)
        {
          // Ignore
        }
      }

      throw new ExtendedException(t);
    }

    // Write index
    writeIndex(textIndexReader, targetIndexWriter);
  }

  /**
   * Write the overlay index
   * 
   * @param textIndexReader Text index
   * @param targetIndexWriter Target index writer (open)
   * @throws ExtendedException
   */
  void writeIndex(IndexReader textIndexReader, IndexWriter targetIndexWriter) throws ExtendedException
  {
    // With no excluded texts, this aborts the target writer and returns at once.
    if ((excludedTextQueries == null) ||
        (excludedTextQueries.length == 0))
    {
      try
      {
        if (targetIndexWriter != null)
        {
          targetIndexWriter.abort();
        }
      }
      catch (Throwable t)
      {
        throw new ExtendedException(t);
      }
      return;
    }

    synchronized(this)
    {
      // Create the TempIndex
      tempWriter = new TempIndex(excludedTextQueries, excludedTextPositionIncrements);
      synchronized(abortException)
      {
        writing = true;
      }

      // Abort if needed
      if (aborted)
      {
        tempWriter.abort(abortException);
      }
    }

    IndexReader tempIndexReader = null;
    TaxonomyIndexReader taxonomyReader = null;
    IndexReader directoryReader = null;
    ParallelReader parallelReader = null;

    boolean indexWriterClosed = false;
    boolean indexModifierClosed = false;
    Throwable exception = null;
    try
    {
      // Create the temporary index
      tempIndexReader = tempWriter.makeTempIndex(textIndexReader);
      
      // No excluded text occurs in the index
      if (tempIndexReader==null )
      {
        // No hits at all: the finally block aborts the target writer, so no overlay index is
        // committed.
        return;
      }
      
      // Add the exclude list term to the list of terms to rewrite
      termsToRewrite.add(ExcludeListTerm);
      
      //create the Taxonomy reader (if needed)
      IndexDescriptor facDesc = collectionConfig.getIndexDescriptorFor(IndexDescriptor.IndexType.Facet);
      // The taxonomy reader stays null unless a facet index is enabled, and it is passed as null
      // to the filter in that case.
      if (facDesc!=null && facDesc.isEnabled()){
          String useHaifa = facDesc.getProperty("UseHaifaTaxonomy");
          if (useHaifa!=null && Boolean.parseBoolean(useHaifa)){
              taxonomyReader = new HaifaTaxonomyIndexReader(collectionConfig);
          }
          else{
              taxonomyReader = new TaxonomyIndexReader(collectionConfig);
          }          
      }
      
      //add as terms to rewrite all the counting lists which have their positions stored 
      for(FacetConfiguration.FacetDefinition def : collectionConfig.getFacetConfiguration().getFacetsDefs()){
          if(def.isStorePositions()){
              // Only counting lists with stored positions need rewriting; their positions live
              // under the name plus "_pi".
              countingListsToRewrite.add(new Term("_categories", def.getCountingListName()));
          }
      }
      
      CountingListFilter filter = new CountingListFilter(textIndexReader.maxDoc());
      for (Term curTerm : countingListsToRewrite){
          //find the positions list term
          Term positionsTerm = new Term(curTerm.field(), curTerm.text() + "_pi");
          TermPositions positions = textIndexReader.termPositions(positionsTerm);          
          //find the facets which need to be rewritten because of this list intersected with the excluded texts list
          filter.findFacetsToRewrite(tempIndexReader.termPositions(ExcludeListTerm), positions, taxonomyReader, termsToRewrite);
          //also, add the terms of this list itself, so that the filter will find them too
          termsToRewrite.add(curTerm);
      }

      // Initialize excluding index reader
      parallelReader = new ParallelReader();
      // termsToRewrite must be complete here, since the excluding reader receives it at
      // construction.
      synchronized(this)
      {
        excludingIndexReader = new ExcludingIndexReader(textIndexReader, 
                                                        tempIndexReader, 
                                                        termsToRewrite,
                                                        countingListsToRewrite);
  
        // Same handshake as for the temp index: an abort() that came before creation is applied
        // now.
        if (aborted)
        {
          excludingIndexReader.abort(abortException);
        }
      }
      // ParallelReader needs both readers to have the same maxDoc. The temp index holds exactly
      // one document per text index document, in the same order.
      parallelReader.add(excludingIndexReader);
      parallelReader.add(tempIndexReader);

      // Add the overlaid readers to the target index
      targetIndexWriter.addIndexes(new IndexReader[] { parallelReader });

      // Add a dummy document with a fake term
      // representing the list of rewritten fields and the
      // index version from which the overlay index was built
      Document dummyDoc = new Document();
      // termsToRewrite is a sorted set, so the dummy fields are added in term order.
      for (Term term : termsToRewrite)
      {
        // Unstored, untokenized and without norms: each rewritten term exists only as an indexed
        // term on this document.
        Field dummyField = new Field(term.field(),
            term.text(),
            Field.Store.NO,
            Field.Index.UN_TOKENIZED,
            Field.TermVector.NO);
        dummyField.setOmitNorms(true);
        dummyDoc.add(dummyField);
      }
      
      // The version is stored but not indexed, so it can only be read back as a stored field.
      dummyDoc.add(new Field(TextIndexVersionField,
          Long.toString(textIndexReader.getVersion()),
          Field.Store.YES,
          Field.Index.NO));
      
      targetIndexWriter.addDocument(dummyDoc);
      
      // Close IndexWriter
      Directory targetDirectory = targetIndexWriter.getDirectory();
      // The writer must be closed before an IndexReader can delete from the same directory,
      // because both need the write lock.
      targetIndexWriter.close();
      indexWriterClosed = true;

      // Apply the deletions of the text index to the target index
      directoryReader = IndexReader.open(targetDirectory);
      // Deletes are reapplied by document number, which relies on target document i matching text
      // index document i. The appended dummy document lies past maxDoc and is never visited.
      for (int i = 0; i < textIndexReader.maxDoc(); i++)
      {
        if (textIndexReader.isDeleted(i))
        {
          directoryReader.deleteDocument(i);
        }
      }
      // Closing commits the deletions. The flag is set only afterwards, so a failure before this
      // point undoes them in the finally block.
      directoryReader.close();
      indexModifierClosed = true;
    }
    catch (OverlayIndexAbortException oiae)
    {
      // abortHappened is guarded by the exception's monitor, which abort() waits on. The abort is
      // not rethrown, so writeIndex returns normally, and abort() may wake while the cleanup below
      // is still running.
      synchronized(oiae)
      {
        oiae.abortHappened = true;
        oiae.notify();
      }
    }
    catch (Throwable t)
    {
      // Only the first failure is kept. Failures during cleanup are reported only if nothing
      // failed earlier.
      exception = t;
    }
    finally
    {
      // Close index writer if it is open
      if (targetIndexWriter != null && !indexWriterClosed)
      {
        try
        {
          // abort() rather than close(), so an incomplete overlay is never committed.
          targetIndexWriter.abort();
        }
        catch (Throwable t)
        {
          if (exception == null)
          {
            exception = t;
          }
        }
      }

      // Undo deletes on the target index reader if it is still open
      if (directoryReader != null && !indexModifierClosed)
      {
        try
        {
          directoryReader.undeleteAll();
          directoryReader.close();
        }
        catch (Throwable t)
        {
          if (exception == null)
          {
            exception = t;
          }
        }
      }

      if (parallelReader != null)
      {
    	 try
    	 {
    		 parallelReader.close();
    	 }
    	 catch (Throwable t)
    	 {
    		 if (exception == null)
    			 exception = t;
    	 }
      }
      
      // Close temp index reader
      if (tempIndexReader != null)
      {
        try
        {
          tempIndexReader.close();
        }
        catch (Throwable t)
        {
          if (exception == null)
          {
            exception = t;
          }
        }
      }
      
      // Close excluding index reader
      if (excludingIndexReader != null) 
      {
        try {
          excludingIndexReader.close();
        }
        catch (Throwable t) {
          if (exception == null) {
            exception = t;
          }
        }
      }
      
      // Close temp writer
      if (tempWriter != null)
      {
        try
        {
          // Closed after the temp index reader because it removes the temp directory that reader
          // may read from.
          tempWriter.close();
        }
        catch (Throwable t)
        {
          if (exception == null)
          {
            exception = t;
          }
        }
      }
      
      // Close taxonomy reader
      if (taxonomyReader != null){
          try{
              taxonomyReader.close();
          }
          catch (Throwable t)
          {
            if (exception == null)
            {
              exception = t;
            }
          }
      }

      synchronized(abortException)
      {
        writing = false;
        abortException.notifyAll();
      }
    }

    // Raise exception if needed
    if (exception != null)
    {
      throw new ExtendedException(exception);
    }
  }

  /**
   * Inner exception used for aborts
   */
  final static class OverlayIndexAbortException extends RuntimeException
  {
    /** serial version UID */
    private static final long serialVersionUID = 1L;

    /** Flag that indicates whether this exception has been caught */
    boolean abortHappened;
    
    /** Constructor */
    OverlayIndexAbortException()
    {
      // The flag starts false and is set only by writeIndex when it catches this exception.
      super();
      abortHappened = false;
    }
  }
}
