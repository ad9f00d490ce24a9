/*
 * Runs a batch of streamed documents through the constructors held in ConstructorsRepository, then
 * fails any document that a constructor flagged with an error. processDocuments first groups the
 * documents by constructor name, using the collection's default name when a document has none. It
 * then hands each group to that constructor's populateDocuments in slices no larger than the
 * constructor's batch size, sharing one filter service built at construction. Documents whose
 * constructor is not ready, or whose slice throws, go to returnDocumentWithExcpetionToDocQueue,
 * which puts a failed PreparedDocument on the prepared queue and marks it done on the global
 * document queue. A final pass logs each document's constructor messages and fails those carrying
 * an ERROR; every document reported as failed is then removed from the caller's list.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.ecmts.common.IMessage;
import com.ibm.ecmts.constructor.ConstructorsList;
import com.ibm.ecmts.constructor.ConstructorsRepository;
import com.ibm.ecmts.constructor.IConstructedDocument;
import com.ibm.ecmts.constructor.IConstructor;
import com.ibm.ecmts.constructor.exceptions.FilterServiceException;
import com.ibm.ecmts.constructor.exceptions.PopulateDocumentsException;
import com.ibm.ecmts.constructor.service.ConstructorFilterService;
import com.ibm.ecmts.constructor.service.IFilterService;
import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.PreparedDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.documentqueue.TeeStreamDocument;
import com.ibm.es.nuvo.parser.ParserRegistry;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DocumentConstructor {
  /** Used for logging, define full classname */
  private static String s_className = DocumentConstructor.class.getName();
  /** Logger instance */
  private static final Logger s_logger = Logger.getLogger(s_className);
  /**
   * Supplies the default constructor name and the collection id used in error messages and in
   * every queue call.
   */
  private CollectionConfiguration configuration = null;
  /**
   * Built once from the configuration and parser registry and passed to every populateDocuments
   * call, so all constructors and chunks share it.
   */
  private IFilterService filterService = null;

  /**
   * Constructor
   * @param configuration Collection configuration
   * @param parerRegistry Parser registry
   */
  public DocumentConstructor (CollectionConfiguration configuration, ParserRegistry parerRegistry)
  {
    this.configuration = configuration;
    this.filterService = new ConstructorFilterService(configuration, parerRegistry);
  }
  
  /**
   * Process documents
   * @param list StreamedDocument list
   * @param preparedDocumentQueue Prepared document queue
   * @throws ConfigurationManagerException
   * @throws DocumentsPopulateException
   */
  public void processDocuments(LinkedList<StreamedDocument> list, DocumentQueueInterface preparedDocumentQueue) throws ConfigurationManagerException, DocumentsPopulateException
  {
    /*
     * Group documents by constructor name
     */
    Hashtable<String, LinkedList<IConstructedDocument>> documentAggrigator = new Hashtable<String, LinkedList<IConstructedDocument>>();

    // May be null or blank; a document with no constructor name of its own then joins no group, is
    // never populated or failed here, and stays in the list.
    String defaultConstructorName = configuration.getDefaultConstructorName();
    String collectionId = configuration.getId();
    for (int i = 0; i < list.size(); i++) {
      // Every element must be a TeeStreamDocument, which is also the IConstructedDocument type the
      // groups hold; any other StreamedDocument fails this cast with a ClassCastException.
      TeeStreamDocument teeDoc = (TeeStreamDocument) list.get(i);
      String ctorName = teeDoc.getConstructorName();
      ctorName = (ctorName == null)?defaultConstructorName:ctorName;
      // A name of only whitespace counts as missing, but a non-blank name is not trimmed before it
      // becomes the group key, so "a" and "a " form separate groups.
      if  (ctorName != null && !ctorName.trim().equals(""))
      {
        LinkedList<IConstructedDocument> aggrigatorEntry = documentAggrigator.get(ctorName);
        if (aggrigatorEntry == null)
        {
          documentAggrigator.put(ctorName, new LinkedList<IConstructedDocument>());
          aggrigatorEntry = documentAggrigator.get(ctorName);
        }
        aggrigatorEntry.add(teeDoc);
      }
    }
    LinkedList<StreamedDocument> documentWithError = new LinkedList<StreamedDocument>();

    // Hashtable key order is unspecified, so constructors are not processed in a fixed order; each
    // group is handled on its own and a failure in one does not stop the others.
    for (String costructorName : documentAggrigator.keySet()) {
      // Check if the constructor is ready
      if (ConstructorsRepository.getConstructorStatus(costructorName) == ConstructorsRepository.ConstructorStatus.IS_READY)
      {
        // The constructor and its configuration are looked up only once the status is ready; the
        // configuration supplies the batch size used below.
        IConstructor ctor = ConstructorsRepository.getConstructor(costructorName);
        ConstructorsList.ConstructorConfig ctorConfiguratopn = ConstructorsRepository.getConstructorConfiguration(costructorName);
        if (documentAggrigator.get(costructorName).size() > 0)
        {
          LinkedList<IConstructedDocument> aggrigatorEntry = documentAggrigator.get(costructorName);
          int chuckSize = ctorConfiguratopn.getBatchSize();
          // A group no larger than the batch size goes to the constructor in one call; for
          // example, batch size 10 with 4 documents makes a single call with all 4.
          if (chuckSize >= aggrigatorEntry.size())
          {
            try {
              ctor.populateDocuments(documentAggrigator.get(costructorName), this.filterService);
            } catch (PopulateDocumentsException e) {
              // On failure every document of the group is reported failed with one shared message
              // whose arguments are constructor name, collection id and the exception text.
              Message msg = new Message("G0194E.CONSTRUCTOR_POPULATE_DOCUMENTS_ERROR");
              msg.addArgument(costructorName);
              msg.addArgument(collectionId);
              msg.addArgument(e.getFormattedMessage());
              for (IConstructedDocument doc : aggrigatorEntry)
              {
                returnDocumentWithExcpetionToDocQueue((StreamedDocument)doc, preparedDocumentQueue, documentWithError, msg);
              }
            } catch (FilterServiceException e) {
              Message msg = new Message("G0195E.CONSTRUCTOR_TEXT_DOCUMENTS_FILTER_ERROR");
              msg.addArgument(costructorName);
              msg.addArgument(collectionId);
              msg.addArgument(e.getFormattedMessage());
              for (IConstructedDocument doc : aggrigatorEntry)
              {
                returnDocumentWithExcpetionToDocQueue((StreamedDocument)doc, preparedDocumentQueue, documentWithError, msg);
              }
            }
          }
          else
          {
            // Populate the documents in chunks of the constructor's batch size
            LinkedList<IConstructedDocument> aggrigatorEntryChuck = new LinkedList<IConstructedDocument>();
            // Documents are gathered until the chunk reaches the batch size; with batch size 3 and
            // 7 documents this makes calls with 3, 3, and then the 1 left after the loop. A batch
            // size of zero or less never equals a chunk size, so all documents reach the
            // constructor in the trailing call.
            for (IConstructedDocument constructedDocument : aggrigatorEntry) {
              aggrigatorEntryChuck.add(constructedDocument);
              if (aggrigatorEntryChuck.size() == chuckSize)
              {
                try {
                  ctor.populateDocuments(aggrigatorEntryChuck, this.filterService);
                } catch (PopulateDocumentsException e) {
                  Message msg = new Message("G0194E.CONSTRUCTOR_POPULATE_DOCUMENTS_ERROR");
                  msg.addArgument(costructorName);
                  msg.addArgument(collectionId);
                  msg.addArgument(e.getFormattedMessage());
                  for (IConstructedDocument doc : aggrigatorEntryChuck)
                  {
                    returnDocumentWithExcpetionToDocQueue((StreamedDocument)doc, preparedDocumentQueue, documentWithError, msg);
                  }
                } catch (FilterServiceException e) {
                  Message msg = new Message("G0195E.CONSTRUCTOR_TEXT_DOCUMENTS_FILTER_ERROR");
                  msg.addArgument(costructorName);
                  msg.addArgument(collectionId);
                  msg.addArgument(e.getFormattedMessage());
                  for (IConstructedDocument doc : aggrigatorEntryChuck)
                  {
                    returnDocumentWithExcpetionToDocQueue((StreamedDocument)doc, preparedDocumentQueue, documentWithError, msg);
                  }
                }
                // The same list object is reused for the next chunk, so it is cleared only after
                // populateDocuments has returned and any failures were reported.
                aggrigatorEntryChuck.clear();
              }
            }
            // Handles the remainder left when the group size is not a multiple of the batch size.
            if (aggrigatorEntryChuck.size() > 0)
            {
              try {
                ctor.populateDocuments(aggrigatorEntryChuck, this.filterService);
              } catch (PopulateDocumentsException e) {
                Message msg = new Message("G0194E.CONSTRUCTOR_POPULATE_DOCUMENTS_ERROR");
                msg.addArgument(costructorName);
                msg.addArgument(collectionId);
                msg.addArgument(e.getFormattedMessage());
                for (IConstructedDocument doc : aggrigatorEntryChuck)
                {
                  returnDocumentWithExcpetionToDocQueue((StreamedDocument)doc, preparedDocumentQueue, documentWithError, msg);
                }
              } catch (FilterServiceException e) {
                Message msg = new Message("G0195E.CONSTRUCTOR_TEXT_DOCUMENTS_FILTER_ERROR");
                msg.addArgument(costructorName);
                msg.addArgument(collectionId);
                msg.addArgument(e.getFormattedMessage());
                for (IConstructedDocument doc : aggrigatorEntryChuck)
                {
                  returnDocumentWithExcpetionToDocQueue((StreamedDocument)doc, preparedDocumentQueue, documentWithError, msg);
                }
              }
              aggrigatorEntryChuck.clear();
            }
          }
        }
      }
      else // Constructor is not ready
      {
        if (documentAggrigator.get(costructorName).size() > 0)
        {
          LinkedList<IConstructedDocument> aggrigatorEntry = documentAggrigator.get(costructorName);
          // Without a ready constructor nothing is attempted; every document of the group is
          // failed with this error-typed message naming the constructor.
          Message msg = new Message("G0188E.COULD_NOT_POPULATE_DOC_CONSTRUCTOR_IS_NOR_READY", costructorName);
          msg.setType(IMessage.MessageType.ERROR);
          for (IConstructedDocument doc : aggrigatorEntry)
          {
            returnDocumentWithExcpetionToDocQueue((StreamedDocument)doc, preparedDocumentQueue, documentWithError, msg);
          }
        }
      }
    }
    // Second pass over the whole input list, including documents already failed above, reads the
    // messages constructors attached to each document.
    for (StreamedDocument doc : list)
    {
      TeeStreamDocument teDoc = (TeeStreamDocument)doc;
      if (teDoc.getConstructorMessages() != null && teDoc.getConstructorMessages().size() > 0)
      {
        LinkedList<IMessage> errors = teDoc.getConstructorMessages();
        String messageStr = "";
        IMessage.MessageType error_type = null;
        IMessage.MessageType warning_type = null;
        
        // Each message is logged at the level matching its type and appended to one string; a
        // message with code 12 and text t adds "[code:(12) t] ", while a code of zero or less adds
        // just "[t] ".
        for (IMessage message : errors) {
          if (message.getType() == IMessage.MessageType.ERROR)
          {
            if (s_logger.isLoggable(Level.SEVERE)) {
              s_logger.logp(Level.SEVERE, s_className, "processDocuments", message.getFormattedText());
            }
            error_type = message.getType();
          }
          if (message.getType() == IMessage.MessageType.WARNING)
          {
            if (s_logger.isLoggable(Level.WARNING)) {
              s_logger.logp(Level.WARNING, s_className, "processDocuments", message.getFormattedText());
            }
            warning_type = message.getType();
          }
          if (message.getType() == IMessage.MessageType.INFO && s_logger.isLoggable(Level.INFO)) {
            s_logger.logp(Level.INFO, s_className, "processDocuments", message.getFormattedText());
          }
          if (message.getMessageCode() > 0)
          {
            messageStr += "[code:(" + message.getMessageCode() + ") "+ message.getFormattedText()+"] ";
          }
          else
          {
            messageStr += "["+ message.getFormattedText() +"] ";
          }
        }
        
        Message aggrigatedMessage = null;

        // A single ERROR message fails the whole document, and the aggregated text includes all
        // its messages, warnings and info ones too.
        if (error_type != null)
        {
          aggrigatedMessage = new Message("G0196E.CONSTRUCTED_DOCUMENT_AGGRIGATED_ERROR_MESSAGE");
          aggrigatedMessage.addArgument(messageStr);
          PreparedDocument preparedDocument = new PreparedDocument(teDoc.getUri());
          preparedDocument.setTaskId(teDoc.getTaskId());
          preparedDocument.setBatchId(teDoc.getBatchId());
          preparedDocument.setStatus(405);
          preparedDocument.setException( new ExtendedException(aggrigatedMessage));
          // Report the failed document to the queue and mark its processing as done
          try
          {
            // Same reporting as returnDocumentWithExcpetionToDocQueue; the document joins the
            // removal list only if the queue insert succeeds.
            preparedDocumentQueue.addDocument(configuration.getId(), preparedDocument);
            GlobalSystem.getSingleInstance().getDocumentQueue().documentProcessDone(configuration.getId(), preparedDocument.getUri());
            documentWithError.add(doc);
          }
          catch(DocumentQueueInsertException x)
          {
            if (s_logger.isLoggable(Level.SEVERE)) {
              s_logger.logp(Level.SEVERE, s_className, "processDocuments",
                  x.getLocalizedMessage());
            }
          }
        }
        else if (warning_type != null)
        {
          // Documents with only warning or info messages are not failed and stay in the list.
          aggrigatedMessage = new Message("G0197W.CONSTRUCTED_DOCUMENT_AGGRIGATED_WARNING_MESSAGE");
          aggrigatedMessage.addArgument(messageStr);
        }
        else
        {
          aggrigatedMessage = new Message("G0198I.CONSTRUCTED_DOCUMENT_AGGRIGATED_INFO_MESSAGE");
          aggrigatedMessage.addArgument(messageStr);
        }
      }
    }
    // Remove the documents that were already returned to the queue
    for (StreamedDocument streamedDocument : documentWithError) {
      // LinkedList.remove drops the first equal element and returns false when none is found, so a
      // document recorded twice, once above and once in the message pass, is still removed.
      list.remove(streamedDocument);
    }
  }

  /**
   * Reports one document as failed: builds a PreparedDocument carrying its uri, task id, batch id,
   * status 405 and msg, adds it to preparedDocumentQueue under the collection id, marks the uri
   * done on the global document queue, and records the document in documentWithError so
   * processDocuments later drops it from its list.
   */
  public void returnDocumentWithExcpetionToDocQueue(StreamedDocument doc, DocumentQueueInterface preparedDocumentQueue, LinkedList<StreamedDocument> documentWithError, Message msg) {
    try
    {
      TeeStreamDocument teDoc = (TeeStreamDocument)doc;
      PreparedDocument preparedDocument = new PreparedDocument(teDoc.getUri());
      preparedDocument.setTaskId(teDoc.getTaskId());
      preparedDocument.setBatchId(teDoc.getBatchId());
      preparedDocument.setStatus(405);
      preparedDocument.setException( new ExtendedException(msg));
      // Report the failed document to the queue and mark its processing as done
      preparedDocumentQueue.addDocument(configuration.getId(), preparedDocument);
      // This goes to the global document queue, not to the queue passed in, and runs only after
      // the insert succeeded.
      GlobalSystem.getSingleInstance().getDocumentQueue().documentProcessDone(configuration.getId(), preparedDocument.getUri());
      documentWithError.add(teDoc);
    }
    catch(DocumentQueueInsertException x)
    {
      // When the insert fails, the document is neither marked done nor recorded, so it stays in
      // the caller's list and only the log shows the failure.
      if (s_logger.isLoggable(Level.SEVERE)) {
        s_logger.logp(Level.SEVERE, s_className, "returnDocumentWithExcpetionToDocQueue",
            x.getLocalizedMessage());
      }
    }
  }
}
