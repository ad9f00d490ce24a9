/*
 * Turns each streamed document into a prepared document and drops it in the prepared document
 * queue. A parser is acquired from the registry for the URI, metadata and input stream, and its
 * output goes into a fresh DocumentWriter. When that parse fails and the parser named a fall-back
 * parser, the parse is retried once with the fall-back. The writer then tokenizes from the
 * document's cache stream and finalizes an indexable document. Failures are recorded on the
 * prepared document as an HTTP-style status plus the exception, and the document is still queued.
 * The sweet-spot similarity is built once and shared by every writer this instance creates.
 */
package com.ibm.es.nuvo.preparation;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.configuration.IndexDescriptorProperties;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.PreparedDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexWriter;
import com.ibm.es.nuvo.indexer.SpecialSimilarity;
import com.ibm.es.nuvo.parser.MalformedEncodingException;
import com.ibm.es.nuvo.parser.MalformedFormatException;
import com.ibm.es.nuvo.parser.Parser;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserIOException;
import com.ibm.es.nuvo.parser.ParserRegistry;
import com.ibm.es.nuvo.parser.TextExceedsLimitException;
import com.ibm.es.nuvo.parser.TextTruncatedException;
import com.ibm.es.nuvo.parser.UnsupportedFormatException;
import com.ibm.es.nuvo.parser.oits.OutsideInTSParser;
import com.ibm.es.nuvo.parser.transform.oi.OutsideInVersionException;
import com.ibm.es.nuvo.parser.xml.XMLParser;
import com.ibm.es.nuvo.tokenizer.DocumentWriter;
import com.ibm.es.nuvo.tokenizer.IndexableDocument;
import com.ibm.es.nuvo.tokenizer.PostTokenizeAnalyzer;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.search.Similarity;

/**
 * <p>
 * The preparer: <br>
 * - calls the parsers to process the documents <br>
 * - calls the tokenizers to process the documents <br>
 * - drops them in the prepared document queue <br>
 * </p>
 */

public class DocumentPreparer
{
  private static String s_className = DocumentPreparer.class.getName();
  private static final Logger s_logger = Logger.getLogger(s_className);

  /**
   * Set by shutdown(); volatile so a write from one thread is seen by others.
   */
  private volatile boolean shutdown_pending= false; // pending shutdown

  /**
   * Supplies parsers by URI or by fall-back name, takes them back after use, wraps the writer
   * handed to a parser and gives the XML and binary size limits.
   */
  private ParserRegistry parserRegistry; // registry of all available parser and tranformers

  private CollectionConfiguration collectionConfiguration; // collection configuration
  /**
   * Handed to the PostTokenizeAnalyzer created for each document.
   */
  private TaxonomyIndexWriter taxiWriter; // taxonomy index writer for fasceting
  /**
   * Built once in the constructor and passed to every DocumentWriter.
   */
  private SpecialSimilarity similarity; // lucene similarity
  /**
   * Gets each processed document, whether parsing succeeded or failed.
   */
  private DocumentQueueInterface preparedDocumentQueue; // prepared document queue
  
  /**
   * Constructor.
   * 
   * @param configuration Configuration of collection.
   * @throws PreparationException
   */
  public DocumentPreparer( CollectionConfiguration configuration
                        , DocumentQueueInterface preparedDocumentQueue
                        , ParserRegistry parserRegistry
                        , TaxonomyIndexWriter taxiWriter
                        ) throws PreparationException
  {
    this.collectionConfiguration= configuration;
    this.preparedDocumentQueue= preparedDocumentQueue;
    // Must follow the collectionConfiguration assignment, because createSpecialSimilarity reads
    // the text index properties through it.
    this.similarity= createSpecialSimilarity();

    this.parserRegistry= parserRegistry;
    this.taxiWriter= taxiWriter;

  } // constructor

  /**
   * Reads SweetSpotLength, SweetSpotMinValue and SweetSpotMaxValue from the Text index
   * descriptor's properties. A missing key keeps the default. A value that does not parse logs a
   * warning and also keeps the default, so "abc" for SweetSpotLength leaves it at 50. Each key is
   * parsed in its own try block, so one bad value does not reset the others.
   */
  private SpecialSimilarity createSpecialSimilarity() {
    IndexDescriptorProperties properties = this.collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Text).getProperties();
    
    //now we get the sweet spot length, min value and max value from the index properties.
    
    int sweetSpotLength = 50;
    // Defaults used unless a property overrides them.
    float sweetSpotMinValue = 0.02F;
    float sweetSpotMaxValue = 0.5F;
    
    try {
      String prop = properties.get("SweetSpotLength");
      if (prop != null) {
        sweetSpotLength = Integer.parseInt(prop);
      }
    }
    catch (NumberFormatException e) {
      Message msg= new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", properties.get("SweetSpotLength"), CollectionConfiguration.getDefaultCollectionFileName(), this.collectionConfiguration.getId());
      ExtendedException ee= new ExtendedException(msg, e);
      s_logger.log( Level.WARNING, ee.getFormattedText(true));
    }
    
    try {
      String prop = properties.get("SweetSpotMinValue");
      if (prop != null) {
        sweetSpotMinValue = Float.parseFloat(prop);
      }
    } catch (NumberFormatException e) {
      Message msg= new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", properties.get("SweetSpotMinValue"), CollectionConfiguration.getDefaultCollectionFileName(), this.collectionConfiguration.getId());
      ExtendedException ee= new ExtendedException(msg, e);
      s_logger.log( Level.WARNING, ee.getFormattedText(true));
    }
    try {
      String prop = properties.get("SweetSpotMaxValue");
      if (prop != null) {
        sweetSpotMaxValue = Float.parseFloat(prop);
      }
    } catch (NumberFormatException e) {
      // Unlike the two keys above, this failure is logged directly through logp, without wrapping
      // it in an ExtendedException.
      s_logger.logp(Level.WARNING, s_className, "createSpecialSimilarity",
        new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", properties.get("SweetSpotMaxValue"), CollectionConfiguration.getDefaultCollectionFileName(), this.collectionConfiguration.getId()).getFormattedTextWithDisplayKey());
    }

    // Wraps Lucene's default Similarity with the three sweet-spot values.
    return new SpecialSimilarity(Similarity.getDefault(), sweetSpotLength, sweetSpotMinValue, sweetSpotMaxValue);
  }
  
  /**
   * Only raises the pending-shutdown flag; nothing is closed here.
   */
  public void shutdown() throws IOException
  {
    shutdown_pending= true;
  }

  /**
   * Debug dump used only when FINER logging is enabled. It stops early when either the indexable
   * document or its Lucene document is null. A field with both a string value and a token stream
   * value produces two output lines.
   */
  static void printoutDocument( PreparedDocument preparedDocument) 
  {
    IndexableDocument indexableDocument= preparedDocument.getIndexableDocumet();
    if ( indexableDocument == null ) {
      s_logger.finer( "IndexableDocument = NULL");
      return;
    }
    Document doc= indexableDocument.getDocument();
    if ( doc == null ) {
      s_logger.finer( "Lucene Document = NULL");
      return;
    }
    List fields= doc.getFields();
    ListIterator fieldsIter= fields.listIterator();
    String output= "Lucene fields:\n";
    while ( fieldsIter.hasNext() ) {
      Field field= (Field)fieldsIter.next();
      if ( field.stringValue() != null ) {
        output += ( field.name() + " (string) = "+ field.stringValue() + "\n");
      }//end-if
      if ( field.tokenStreamValue() != null ) {
        output += ( field.name() + " (token stream) = "+ field.tokenStreamValue() + "\n");
      }//end-if
    }
    s_logger.finer( output);
    return;
  }
  
  /**
   * Holds no resources to release.
   */
  public void close() { }

  /**
   * Process all documents one after another.
   * @param list documents to process
   */
  public void processDocuments( LinkedList<StreamedDocument> list) {
    // Documents are handled one at a time, in list order. Parse and tokenize errors are caught
    // inside processUpsert, so such an error does not stop the loop.
    ListIterator<StreamedDocument> iterator= list.listIterator();
    while ( iterator.hasNext() ) {
      processUpsert( iterator.next());
    }
  }
  
  /**
   * Method to be called to process (any) upsert documents. Parses and tokenizes the document
   * and adds the result to the prepared document queue.
   * @param sdoc  Upsert/streamed document.
   */
  public void processUpsert( StreamedDocument sdoc ) {
    String uri= sdoc.getUri();
    Metadata metadata= sdoc.getMetadata();

    PreparedDocument preparedDocument= new PreparedDocument( uri );
    preparedDocument.setTaskId( sdoc.getTaskId());
    preparedDocument.setBatchId( sdoc.getBatchId());
    // Starts at 200; each failure below overwrites it with its own code, and truncation sets 206.
    preparedDocument.setStatus(HttpServletResponse.SC_OK);

    IndexableDocument indexableDocument= null;

    DocumentWriter documentWriter= null;
    try {
      InputStream is= sdoc.getInputStream();
      // A new writer and post-tokenize analyzer are built for every document. They share the
      // global tokenizer pool, the taxonomy writer and this instance's similarity.
      TokenizerPool pool = GlobalSystem.getSingleInstance().getTokenizerPool();
      PostTokenizeAnalyzer postAnalyzer = new PostTokenizeAnalyzer(taxiWriter);
      documentWriter = new DocumentWriter( collectionConfiguration
                            , pool
                            , postAnalyzer
                            , similarity
                            );

      // Clears the writer before the parser feeds it.
      documentWriter.resetDocument();
      boolean isError= false;
      Parser parser= this.parserRegistry.acquire(uri, metadata, is);
			String fallBackParserName= null;
			
      try {
        // Size limits by parser kind. The parser is cleaned and released before the throw, because
        // the inner finally that normally does this is never reached on this path. A null parser
        // fails both instanceof tests, so these checks can safely come before the null check.
        if ( (parser instanceof XMLParser) && (sdoc.getDocumentSize() > this.parserRegistry.getMaxXMLTextSize()) ) {
          // do not parse xml documents larger than the configured limit
          parser.clean();
          this.parserRegistry.release(parser);
          throw new TextExceedsLimitException(uri);
        }
        else if ( (parser instanceof OutsideInTSParser) && (sdoc.getDocumentSize() > this.parserRegistry.getMaxBinaryTextSize()) ) {
          // do not parse binary documents larger than the configured limit
          parser.clean();
          this.parserRegistry.release(parser);
          throw new TextExceedsLimitException(uri);
        }

        if ( parser == null ) {
          Message msg = new Message("I0002E.NO_PARSER_FOUND");
					msg.addArgument(uri);
          throw new PreparationException(msg);
        }
				// Captured before parsing so the fall-back name is still known in the finally
				// block when parse throws.
				fallBackParserName= parser.getFallBackParserName();
        try {
          parser.parse( uri, metadata
                      , is, this.parserRegistry.wrap(documentWriter));
        } finally {
          // Runs whether or not parse succeeds, so every acquired parser goes back to the
          // registry.
          parser.clean();
          this.parserRegistry.release(parser);
        }
      } catch ( TextTruncatedException e ) {
        preparedDocument.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
      } catch (UnsupportedFormatException e) {
        preparedDocument.setStatus(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE);
        preparedDocument.setException(e);
        isError= true;
      } catch (MalformedEncodingException e) {
        // Encoding faults map to 421 and format faults to 422, which separates them from the
        // generic 404 used for the other failures.
        preparedDocument.setStatus(421);//Misdirected Request
        preparedDocument.setException(e);
        isError= true;
      } catch (MalformedFormatException e) {
        preparedDocument.setStatus(422);//Unprocessable Entity
        preparedDocument.setException(e);
        isError= true;
      } catch (ParserIOException e) {
        preparedDocument.setStatus(HttpServletResponse.SC_NOT_FOUND);
        preparedDocument.setException(e);
        isError= true;
      } catch ( OutsideInVersionException e ) {

        preparedDocument.setStatus(HttpServletResponse.SC_NOT_FOUND);
        preparedDocument.setException(e);
        isError = true;
      
        //no try with supposed document parser
        fallBackParserName= null;
        
      } catch (ParserException e) {
        preparedDocument.setStatus(HttpServletResponse.SC_NOT_FOUND);
        preparedDocument.setException(e);
        isError= true;
      } catch ( Throwable e ) {
        preparedDocument.setStatus(HttpServletResponse.SC_NOT_FOUND);
        preparedDocument.setException(e);
        isError= true;
      } finally {
        // Close and reset happen whether or not the parse failed. reset() repositions the stream
        // to its mark, which is where the fall-back parse below reads from. An IOException here
        // marks the document as an error.
        if (is != null) {
          try {
            is.close();
            is.reset();
          }
          catch (IOException e) {
            preparedDocument.setStatus(HttpServletResponse.SC_NOT_FOUND);
            preparedDocument.setException(e);
            isError = true;
          }
        }
        //try to call parser with supposed document type
				if (isError && (fallBackParserName != null)) {
          // The first parser's exception and status are kept, so they can be restored if the
          // fall-back also fails.
          Throwable parserExceptionHolder= preparedDocument.getExcption();
          int parserStatusHolder= preparedDocument.getStatus();
					if(s_logger.isLoggable(Level.FINE))
					{
						Message msg=new Message("G0002I.TRACE_MESSAGE");
						msg.addArgument("uri="+uri+" "+metadata.toString()+" suggested parser failed try fall-back parser "
								+ "["+fallBackParserName+"]");
						s_logger.logp(Level.FINE, s_className, "processUpsert", msg.getFormattedTextWithDisplayKey());
					}
          
          boolean isFallBackIsError= false;
          
          // A fresh writer drops whatever the failed parse had already written.
          documentWriter = new DocumentWriter( collectionConfiguration, pool, postAnalyzer, similarity);
          documentWriter.resetDocument();

          // The fall-back parser is looked up by the name the first parser supplied.
          Parser fallbackParser= this.parserRegistry.acquireFallBackParser( uri, metadata, is, fallBackParserName);
          Throwable warningException = null;
          try {
            if ( fallbackParser == null ) {
              Message msg = new Message("I0002E.NO_PARSER_FOUND");
							msg.addArgument(uri);
              throw new PreparationException(msg);
            }
            try {
              fallbackParser.parse( uri, metadata
                          , is, this.parserRegistry.wrap(documentWriter));
            } finally {
              fallbackParser.clean();
              this.parserRegistry.release(fallbackParser);
            }
						if(s_logger.isLoggable(Level.FINE))
						{
							Message msg=new Message("G0002I.TRACE_MESSAGE");
							msg.addArgument("uri="+uri+" "+metadata.toString()+" fall-back parser "
									+ "["+fallBackParserName+"] successed");
							s_logger.logp(Level.FINE, s_className, "processUpsert", msg.getFormattedTextWithDisplayKey());
						}
            // After a successful fall-back, the first parser's exception is downgraded to a
            // warning for logging, and the document is reset to 200 with no exception.
            warningException = preparedDocument.getExcption();
            isError = false;
            preparedDocument.setStatus(HttpServletResponse.SC_OK);
            preparedDocument.setException(null);
          } catch ( TextTruncatedException e ) {
            preparedDocument.setStatus(HttpServletResponse.SC_PARTIAL_CONTENT);
          } catch ( Throwable e ) {
            // Any other fall-back failure, including a missing fall-back parser, counts as failed.
            isFallBackIsError= true;
          }

          // The report shows the original parser's error, not the fall-back's. The document is
          // queued without an indexable document and marked done, and tokenization is skipped.
          if (isFallBackIsError) {
            preparedDocument.setException(parserExceptionHolder);
            preparedDocument.setStatus(parserStatusHolder);
						if(s_logger.isLoggable(Level.FINE))
						{
							Message msg=new Message("G0002I.TRACE_MESSAGE");
							msg.addArgument("uri="+uri+" "+metadata.toString()+" fall-back parser "
									+ "["+fallBackParserName+"] failed");
							s_logger.logp(Level.FINE, s_className, "processUpsert", msg.getFormattedTextWithDisplayKey());
						}
            try {
              preparedDocumentQueue.addDocument(this.collectionConfiguration.getId(), preparedDocument);
              GlobalSystem.getSingleInstance().getDocumentQueue().documentProcessDone(this.collectionConfiguration.getId(), preparedDocument.getUri());
            }
            catch ( DocumentQueueInsertException x ) {/* ignore */}
            Message msg = new Message("P0009W.CANNOT_PARSE_DOCUMENT");
            msg.addArgument(preparedDocument.getUri());
            // The stored exception's message text is used as the message key for the details.
            Message details_msg = new Message(preparedDocument.getExcption().getMessage());
            details_msg.addArgument(preparedDocument.getUri());
            s_logger.logp(Level.SEVERE, s_className, "processUpsert", msg.getDisplayKey()+" Document Status:"+preparedDocument.getStatus()+" Error details:"+details_msg.getFormattedText());
            return;
          } else if (warningException != null) {
            Message details_msg = new Message(warningException.getMessage());
            s_logger.logp(Level.WARNING, s_className, "processUpsert", details_msg.getDisplayKey()+" Document Status:"+preparedDocument.getStatus()+" Error details:"+details_msg.getFormattedText());
          }
        }
      }

			InputStream cs= null;

      try {
        // Tokenization reads the cache stream, not the stream the parser consumed.
        cs= sdoc.getCacheStream();
        documentWriter.setDocumentInputStream(cs);
        if ( ! documentWriter.tokenizeDocument() ) {
        }
      } catch (TokenizerException e) {
        preparedDocument.setStatus(HttpServletResponse.SC_NOT_FOUND);
        preparedDocument.setException(e);
        isError= true;
      } catch ( Throwable e ) {
        preparedDocument.setStatus(HttpServletResponse.SC_NOT_FOUND);
        preparedDocument.setException(e);
        isError= true;
      } finally {
				if (cs != null)
					try {
						cs.close();
					}
          catch (IOException e) {
            preparedDocument.setStatus(HttpServletResponse.SC_NOT_FOUND);
            preparedDocument.setException(e);
            isError = true;
          }
      }

      // On an error from parsing or tokenizing, the document is queued without an indexable
      // document, marked done, logged as SEVERE and the method returns. The outer finally still
      // resets and disposes the writer.
      if ( isError ) {
        try {
          preparedDocumentQueue.addDocument(this.collectionConfiguration.getId(), preparedDocument);
          GlobalSystem.getSingleInstance().getDocumentQueue().documentProcessDone(this.collectionConfiguration.getId(), preparedDocument.getUri());
        }
        catch(DocumentQueueInsertException x) {/* ignore */}
        Message msg= new Message("P0009W.CANNOT_PARSE_DOCUMENT");
				msg.addArgument(preparedDocument.getUri());
        Message details_msg = new Message(preparedDocument.getExcption().getMessage());
        details_msg.addArgument(preparedDocument.getUri());
        s_logger.logp(Level.SEVERE, s_className, "processUpsert", msg.getFormattedTextWithDisplayKey()+" Document Status:"+preparedDocument.getStatus()+" Error details: "+details_msg.getFormattedText());
        return;
      }

      // ok, we were able to parse the document, let's now create the lucene document with the results from the tokenizer
      try {
        // A failure here sets 404 and the exception but does not take the error path. The document
        // is therefore still queued below, with a null indexable document.
        indexableDocument= documentWriter.finalizeDocument();
      } catch ( Throwable e ) {
        preparedDocument.setStatus(HttpServletResponse.SC_NOT_FOUND); // horrible technical exception  
        preparedDocument.setException(e);
      }

		} finally {
      // Runs on every exit from the outer try, including the early returns, so the writer's
      // stateful parts are always released.
      documentWriter.resetDocument();
      // dispose any stateful components
      documentWriter.dispose();
		}

    // A truncated document keeps its indexable content but carries a P0012W warning exception
    // alongside the 206 status.
    if (preparedDocument.getStatus()==HttpServletResponse.SC_PARTIAL_CONTENT) {
      preparedDocument.setException(new PreparationException(new Message("P0012W.TEXT_TRUNCATED",uri)));
    }
    preparedDocument.setIndexableDocumet(indexableDocument);

    if ( s_logger.isLoggable(Level.FINER) ) printoutDocument(preparedDocument);

    // Insert failures are ignored, and documentProcessDone is still called for the URI.
    try {
      preparedDocumentQueue.addDocument(this.collectionConfiguration.getId(), preparedDocument);
    }
    catch(DocumentQueueInsertException x) {/* ignore */}
    
    GlobalSystem.getSingleInstance().getDocumentQueue().documentProcessDone(this.collectionConfiguration.getId(), preparedDocument.getUri());
  }
}
