package com.ibm.es.control.parserservice.server;

import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.cpm.CpmFatalException;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.parser.ParserTokenizerException;
import com.ibm.es.parser.ParserUtilities;
import com.ibm.es.parser.outsidein.OutsideInRestartException;
import com.ibm.es.parser.parserservice.server.ParserDriverWriteAccessor;
import com.ibm.es.parser.parserservice.server.RDSDocument;
import com.ibm.es.parser.parserservice.server.Throttle;
import com.ibm.es.tt.DocumentMetaData;
import org.apache.uima.cas.CAS;
import org.apache.uima.collection.EntityProcessStatus;
import org.apache.uima.collection.StatusCallbackListener;
import org.apache.uima.collection.impl.base_cpm.container.ServiceConnectionException;
import org.apache.uima.collection.impl.cpm.engine.CPMChunkTimeoutException;

import java.util.Iterator;

/**
 * This class handles callbacks from the CPM.
 */
public class CPMStatusListener
	implements StatusCallbackListener
{
	private static final String ES_FILE = "CPMStatusListener";
	private static final String URI_STRING = "URI";

	/**
	 * The lock is static, so messages from concurrent callbacks on any instance are written as
	 * whole lists and never interleaved.
	 */
	private static final Object logMessageListMutex = new Object();

	private ParseServerHandler handler = null;

	private ParserDriverWriteAccessor writeAccessor = null;
	private Throttle throttle = null;

	private int numCpmThreads = 1;
	private int initializationCount = 0;
	private boolean bShutdownParser = false;
	private boolean bAborted = false;

	/**
	 * stateMutex guards initializationCount and bAborted. bShutdownMutex guards bShutdownParser
	 * and the retry and restart decision made under it.
	 */
	private Object stateMutex = new Object();
	private Object bShutdownMutex = new Object();

	/**
	 * Set the number of CPM threads.
	 * @param _numCpmThreads The number of CPM threads.
	 */
	public void setNumCpmThreads(int _numCpmThreads)
	{
		numCpmThreads = _numCpmThreads;
	}

	/**
	 * Determine if initialization is complete.
	 * @return <code>true</code> if initialization is complete for all CPM threads.
	 */
	public boolean isInitializationCompleted()
	{
		boolean result;
		synchronized (stateMutex)
		{
			// The test uses >=, so extra calls still read as complete. With numCpmThreads set to 0
			// it is complete at once.
			result = (initializationCount >= numCpmThreads);
		}
		return result;
	}

	/**
	 * Wait for all threads to have completed initialization.
	 */
	public boolean waitForInitializationComplete()
	{
		// Polls every 500 ms with no timeout and returns only on completion or abort. Interrupts
		// are swallowed and do not end the wait.
		while (!isInitializationCompleted())
		{
			if (isAborted())
			{
				return false;
			}
			else
			{
				// Wait a little before checking again.
				try
				{
					Thread.sleep(500);
				}
				catch (InterruptedException e)
				{
				}
			}
		}
		return true;
	}

	/**
	 * Determine if the CPM was aborted.
	 * @return <code>true</code> if the CPM was aborted.
	 */
	public boolean isAborted()
	{
		boolean result;
		synchronized (stateMutex)
		{
			result = bAborted;
		}
		return result;
	}

	/**
	 * Initialize the CPM status listener.
	 * @param aHandler A handler used for coordinating shutdown across threads.
	 */
	public void init(ParseServerHandler aHandler)
	{
		handler = aHandler;
		writeAccessor = aHandler.getWriteAccessor();
	}

	/**
	 * Set the throttle that is used to control work queue size.
	 * @param aThrottle The throttle to use.
	 */
	public void setThrottle(Throttle aThrottle)
	{
		throttle = aThrottle;
	}

	/**
	 * This is called by the CPM after all collection readers have been initialized and started.
	 */
	public void initializationComplete()
	{
		System.out.println("Initialization listener has received init complete call for thread " + Thread.currentThread());
		synchronized (stateMutex)
		{
			// Each call counts one thread toward numCpmThreads.
			initializationCount++;
		}
	}

	/**
	 * This callback method is called by UIMA when a batch of CASes has been completely processed.
	 */
	public void batchProcessComplete()
	{
	}
	
	/**
	 * This callback method is called by UIMA when the CPM has been successfully paused.
	 */
	public void paused()
	{
	}

	/**
	 * Logs a list of messages from the message list that is to be issued to a UIMA callback method.
	 * @param msgs A list of message objects
	 */
	public static void logMessageList(MessageList msgs)
	{
		int functionId = 0x3300064D;
		// Any Throwable is caught, including a null msgs, so a logging failure never escapes into
		// the CPM callback.
		synchronized(logMessageListMutex)
		{
			try
			{
				Iterator iter = msgs.getMessages();
				while ((iter != null) && (iter.hasNext()))
				{
					Message msg = (Message) iter.next();
					Logger.log(msg);
				}
			}
			catch (Throwable e)
			{
				new BaseException(functionId,50336469,e);
			}
		}
	}
	
	/**
	 * This method is called by the CPM when final processing has been completed for a collection. 
	 * If the collection has been stopped, then processing has completed for all items that were 
	 * read before the stop was requested.
	 */
	public void collectionProcessComplete()
	{
		int functionId = 0x3300064B;
		/* No need to force this call.
		 */		
		boolean bForce = false;
		handler.shutdownHandler(functionId,bForce);
	}

	/**
	 * This method is called by the CPM when the collection has been aborted.
	 */
	public void aborted()
	{
		int functionId = 0x3300064E;
		synchronized (stateMutex)
		{
			// The flag is set before the sleep, so waitForInitializationComplete returns false
			// within one 500 ms poll.
			bAborted = true;
		}
		/* Give the system a tad more time to let CPM shutdown
		 */
		try
		{
			// Pauses one second before shutting the handler down.
			Thread.sleep(1000);
		}
		catch(InterruptedException e)
		{
		}
		/* Shut down the handler without forcing.
		 */
		boolean bForce = false;
		handler.shutdownHandler(functionId,bForce);
	}

	/**
	 * This method is called by the CPM when the collection has been resumed from a paused state.
	 */
	public void resumed()
	{
	}

	/* (non-Javadoc)
	 * @see com.ibm.uima.collection.StatusCallbackListener#entityProcessComplete(com.ibm.uima.cas.CAS, com.ibm.uima.collection.EntityProcessStatus)
	 */
	public void entityProcessComplete(CAS aCas, EntityProcessStatus aStatus)
	{
		int functionId = 0x33000650;
		String collId = null;
		String uri = null;
		String throttleID = null;
		MessageList messages = new MessageList();
		boolean bDocumentError = false;
		RDSDocument rdsDoc = null;

        	boolean bWroteErrorMsg = false;
		try
		{
			if (aCas != null)
			{
				DocumentMetaData docMetaData = ParserUtilities.getMetaDataObject(aCas);
				if (docMetaData != null)
				{
					uri = docMetaData.getUrl();
					throttleID = docMetaData.getThrottleID();
					// rdsDoc stays null when the CAS or its metadata is missing, and writeErrorMsg
					// then receives null.
					rdsDoc = new RDSDocument(docMetaData.getUrl(),docMetaData.getHttpcode(),0,docMetaData.getRdstype());
					rdsDoc.setDocumentID(docMetaData.getDocumentId() );
				}
			}
			// A null status is thrown into the outer catch, which writes the error and shuts the
			// parser down.
			if (aStatus == null)
			{
				BaseException b = new BaseException(functionId,50334678);
				b.getErrorMessage().addArgument(uri);
				throw b;
			}
			if (aStatus.isException() == false)
			{
				// Success path. bDocumentError is still false here, so the finally block frees no
				// throttle slot.
				logMessageList(messages);
				return;
			}
			bDocumentError = true;
			Throwable aThrowable = null;
			// Only the first exception of the status is examined.
			aThrowable = (Throwable) aStatus.getExceptions().get(0);
			// Skip this for the CPM timeout exception.
			if ( !(aThrowable instanceof CPMChunkTimeoutException ) ) {
				if (aThrowable.getCause() != null)
				{
					aThrowable = aThrowable.getCause();
				}
			}
			if (aThrowable == null)
			{
				Message msg = new Message(Message.LevelError,functionId,50334682,ES_FILE,0);
				msg.addArgument(uri);
				messages.insertMessage(msg);
				writeAccessor.writeErrorMsg(rdsDoc,messages);
                bWroteErrorMsg = true;
				return;
			}
			collId = handler.getCollId();
			if (aThrowable instanceof ParserTokenizerException)
			{
				ParserTokenizerException ex = (ParserTokenizerException)aThrowable;
				// Values from the metadata take precedence. The exception only fills in what is
				// missing.
				if (uri == null)
				{
					uri = ex.getDocumentURL();
				}
				if (throttleID == null)
				{
					throttleID = ex.getThrottleID();
				}
			}
			else if (aThrowable instanceof CPMChunkTimeoutException )
			{
					CPMChunkTimeoutException ex = (CPMChunkTimeoutException) aThrowable;
					if(uri == null)
					{
						uri = ex.getDocumentURL();
					}
					if(throttleID == null)
					{
						throttleID = ex.getThrottleID();
					}	
			}
			if (uri == null)
			{
				// The document URL is unknown.
				Message msg = new Message(Message.LevelError,functionId,50336459);
				msg.addArgument(URI_STRING);
				messages.insertMessage(msg);
			}

			
	
			// Rethrowing sends the error to the outer catch, which shuts the parser down.
			if ((aThrowable instanceof CpmFatalException) ||
				(aThrowable instanceof ServiceConnectionException))
			{
				// Fatal error
				new BaseException(functionId,50336469,aThrowable);
				throw aThrowable;
			}
			else if (aThrowable instanceof OutsideInRestartException)
			{
				OutsideInRestartException ex = (OutsideInRestartException) aThrowable;
				boolean retryURL =
					handler.procStellentException(ex,uri,collId,messages);
				// This lock is also taken by the outer catch, which sets bShutdownParser, so a
				// restart never starts after shutdown has begun.
				synchronized(bShutdownMutex)
				{
					/* If we are in shutdown, do not retry.
					 */
					if (bShutdownParser == true)
					{
						if (retryURL == true)
						{
							retryURL = false;
						}
					}
					if (bShutdownParser == false)
					{
						/* Restart Stellent. If there was a problem restarting it, throw a fatal exception.
						 */
						try
						{
							handler.restartStellent();
						}
						catch (CtrlException b)
						{
							CtrlException e = new CtrlException(functionId,50334651);
							e.getErrorMessage().addArgument(collId);
							e.addMessages(b.getMessages());
							throw e;
						}
					}
					else if (retryURL == true)
					{
						// System is being shutdown. Set this to false so a document 
						// that gives a INS_ERROR but system has stopped does not get retried.
						bDocumentError = false;
					}
				}
				
				/* If the parser is instructed to retry the document, an error message is not written.
				 */ 
				if (!retryURL ) {
					writeAccessor.writeErrorMsg(rdsDoc,messages);
					bWroteErrorMsg = true;
				}
				return;
			}
			else if (aThrowable instanceof Error)
			{
				new BaseException(functionId,50336469,aThrowable);
				// OutOfMemoryError also requests a stop of the whole component. Every Error is
				// rethrown into the outer catch.
				if (aThrowable instanceof OutOfMemoryError)
				{
					ComponentParserService.setComponentStopRequest(functionId,collId);
				}
				throw aThrowable;
			}
			else
			{
				if (aThrowable instanceof BaseException)
				{
					BaseException b = (BaseException)aThrowable;
					CtrlException.insertMessages(messages,b.getMessages());
				}
				else
				{
					handler.addMessage(functionId,messages,aThrowable);
				}
	
				// Write error message.
				writeAccessor.writeErrorMsg(rdsDoc,messages);
                bWroteErrorMsg = true;
				return;
			}
		}
		catch (Throwable e)
		{
			Throwable aThrowable = e;
			synchronized(bShutdownMutex)
			{
				try
				{
					// Log error message messages.
					if (aThrowable.getCause() != null)
					{
						aThrowable = aThrowable.getCause();
					}

					if (aThrowable instanceof BaseException)
					{
						BaseException b = (BaseException) aThrowable;
						CtrlException.insertMessages(messages, b.getMessages());
					}
					else
					{
						handler.addMessage(functionId, messages, aThrowable);
					}
					// If known, include document URL.
					if (uri != null)
					{
						BaseException b =
							new BaseException(
								functionId,
								50334684);
						b.getErrorMessage().addArgument(uri);
						CtrlException.insertMessages(messages, b.getMessages());
					}
					// Write error message.
					if (!bWroteErrorMsg)
					{
						writeAccessor.writeErrorMsg(rdsDoc, messages);
						bWroteErrorMsg = true;
					}
				}
				catch (Throwable t)
				{
					// Log exceptions and do nothing.
					new BaseException(
						functionId,
						50336469,
						t);
				}
				finally
				{
					// Runs even if writing the error fails. The flag is set under bShutdownMutex,
					// so later restart handling stops retrying.
					bShutdownParser = true;

					// Start and monitor parser shutdown.
					handler.shutdownParser(functionId);
					handler.monitorShutdownParser(functionId);
				}
			}
		}
		finally
		{
			/* If no error message was written, log the collected messages.
			 */
			if (!bWroteErrorMsg)
			{
				// Messages not written to the document record go to the log.
				logMessageList(messages);
			}

			// Update throttle.
			if (bDocumentError)
			{				
				if (throttle != null)
				{
					throttle.free(throttleID);
				}
			}
			
			// Records the URI only for failed documents whose URI is known.
			if (uri != null && bDocumentError) {
				handler.setLastDocErrorReported( uri );			
			}
		}
	}
}
