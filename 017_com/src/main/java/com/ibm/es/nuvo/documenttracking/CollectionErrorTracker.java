package com.ibm.es.nuvo.documenttracking;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.DocumentError;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.exception.FileMissingException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.logging.audit.AuditLogManager;
import com.ibm.es.nuvo.logging.audit.AuditLogReader;
import com.ibm.es.nuvo.logging.audit.AuditLogReaderReverse;
import com.ibm.es.nuvo.logging.audit.AuditRecordInterface;
import com.ibm.es.nuvo.logging.audit.RecordCaseImport;
import com.ibm.es.nuvo.util.threadpool.Task;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

/**
 * The CollectionErrorTracker is a simple utility class to access errors for
 * a specific collection. 
 * 
 *
 */
public class CollectionErrorTracker {
	private static final String COPYRIGHT =
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source "
			+ "code for this program is not published or otherwise divested of its "
			+ "trade secrets, irrespective of what has been deposited with the U.S. "
			+ "Copyright Office.";


	private static class CacheErrorInfo {

		public long totalErrorCount = 0;
		// errors arrayList is sorted by date - newest error first
		public ArrayList<DocumentError> errors = null; 
		
		public  CacheErrorInfo(long errorCount, ArrayList<DocumentError> errors) {
			this.totalErrorCount = errorCount;
			this.errors = errors;
		}
		
	}
	
	/**
	 * Keyed by collection ID and shared by all callers. Each entry holds the error count it was
	 * read at, so a newer count in the log makes it stale.
	 */
	private static Hashtable<String, CacheErrorInfo> cachedErrorInfo = new Hashtable<String, CacheErrorInfo>();


	
	
	
	/**
	 * Return a collection error summary for the collection
	 * 
	 * @param collectionId
	 * @throws ExtendedException 
	 * @throws IOException 
	 */
	public static CollectionErrorSummary getErrorSummaryFor(String collectionId) throws ExtendedException, IOException{
		CollectionErrorSummary s = new CollectionErrorSummary();
		
		s.setNumErrors((int)AuditLogManager.getErrorCountForCollection(collectionId));

		// Only one error is requested, and lists come back newest first, so the summary's date and
		// exception are the most recent error's.
		List<DocumentError> errors = getErrorsFor(collectionId,1);
		if(errors.size() > 0) {
			DocumentError recentError = errors.get(0);			
			s.setErrorDate(recentError.getErrorDate());
			s.setException(recentError.getError());
		}

		return s;
	}
	
	
		
	/**
	 * Synchronized to prevent two attempts to read log at the same time.
	 * 
	 * @param collectionId collectionId to fetch errors for
	 * @param numErrorsToRetrieve how many errors to retrieve
	 * 
	 * @return a list of document errors, 0 length if collection has no errors
	 * @throws ExtendedException 
	 * @throws IOException 
	 */
	
	public static synchronized List<DocumentError> getErrorsFor(String collectionId, int numErrorsToRetrieve) throws ExtendedException, IOException{
		// start with empty list, add all errors newest first

		ArrayList<DocumentError> newErrors = new ArrayList<DocumentError>();
		
		// Zero or a negative count returns an empty list without opening the audit log.
		if(numErrorsToRetrieve <=0){
			return newErrors;
		}

		// Get the count of errors for the collection
		long errorCount = AuditLogManager.getErrorCountForCollection(collectionId);

		// See if we have any cached info concerning this collection
		CacheErrorInfo cInfo = cachedErrorInfo.get(collectionId);

			
		// Try and fufill on behalf of cache, i.e. all the ones the caller wants are already in 
		// the cache and the collection has not has more errors since created
				
		if (cInfo!=null && errorCount == cInfo.totalErrorCount  && 
				(cInfo.errors.size() >= numErrorsToRetrieve || errorCount==0 ) ){
			// Cached lists are newest first, so the first numErrorsToRetrieve entries are the
			// newest errors.
			for (int i = 0; i< numErrorsToRetrieve; i++){
				newErrors.add(cInfo.errors.get(i));
			}
		}

		// if we did not get enough
		// search backwards maintaining enough

		if(newErrors.size() == 0 && errorCount > 0) {
			// The reverse reader starts at the end of the log, so errors are collected newest
			// first. Reading stops once enough are found.
			AuditLogReaderReverse reader = null;
			try{
				// Open at current end of file
				reader = AuditLogManager.openAuditLogReaderReverse(collectionId );
				
				// Keep reading until we have the errors we need or no more records

				while(reader.hasPrevious() &&  newErrors.size()<numErrorsToRetrieve){
					AuditRecordInterface rec = reader.previous();
					// Only RecordCaseImport records count as errors; other record types are
					// skipped.
					if(rec instanceof RecordCaseImport) {
						RecordCaseImport errorRec = (RecordCaseImport)rec;
						
						// Convert to DocumentError Class
						DocumentErrorImpl err = new DocumentErrorImpl();
						err.setException(errorRec.getException());
						err.setErrorDate(new Date(errorRec.getTimeStamp()));					
						newErrors.add(err);
					}
				}
			} catch(FileMissingException e){
				// Not an error
			} finally {
				if(reader != null){
					AuditLogManager.closeAuditLogReaderReverse(reader);
				}
			}
			// Save newly found errors in the cache
			CacheErrorInfo newInfo = new CacheErrorInfo(errorCount, (ArrayList<DocumentError>)newErrors.clone());
			cachedErrorInfo.put(collectionId, newInfo);
		}

		return newErrors;
	}


	public static void writeToStream(String collectionId, OutputStream os, String encoding, Locale locale, 
			String lineSep) throws IOException, ExtendedException, InterruptedException {
		// write the errors
		
		Object notifyObject = new Object();
		ExportErrorsTask task = new ExportErrorsTask(collectionId, os, encoding, locale, lineSep, notifyObject);
		
		// The task must take this same monitor to notify. Scheduling while holding it means the
		// notify cannot run until wait() has released the lock. Without that, the notify could
		// come first and the caller would wait forever.
		synchronized (notifyObject){
			GlobalSystem.getSingleInstance().getTaskPool().schedule(task);
			notifyObject.wait();
		}
		
		// Failures come back through getEvent. Checked exceptions of the three declared types are
		// rethrown, and any other exception is only logged at SEVERE.
		Object event = task.getEvent();
		if (event != null && event instanceof Exception){
			if(event instanceof ExtendedException){
				throw (ExtendedException)event;
			} else if ( event instanceof IOException){
				throw (IOException)event;
			} else if (event instanceof InterruptedException){
				throw (InterruptedException)event;
			} else {
				// any other exception is wrapped and logged, but not thrown
				Exception e = (Exception) event;
				if(Loggers.logger.isLoggable(Level.SEVERE)){
					Loggers.logger.log(Level.SEVERE, new ExtendedException(e));
				}
			}
		}

		
	}
	
	
	/**
	 * Runs on the shared task pool and writes to the caller's stream. It never closes that stream.
	 */
	private static class ExportErrorsTask extends Task {

		private OutputStream os = null;
		private String encoding = null;
		private Locale locale = null;
		private String lineEndChars = null;
		private Exception error = null;
		private Object notifyObject = null;
		
		public ExportErrorsTask(String collectionId, OutputStream os, String encoding, Locale locale, String lineEndChars, Object notifyObject){
			super();
			setCollectionId(collectionId);
			this.os = os;
			this.encoding = encoding;
			this.locale = locale;
			this.lineEndChars = lineEndChars;
			this.notifyObject = notifyObject;
		}
		
		
		@Override
		public void executeTask() {
			try {
				int index = 1;
				
				// Short date with medium time, in the caller's locale.
				DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, locale);
				NumberFormat numFormat = NumberFormat.getIntegerInstance(locale);
				
				String indexDesc = Message.getText("A2205I.EXPORT_HEADER_COUNT", locale);
				String dateDesc = Message.getText("A2205I.EXPORT_HEADER_DATE", locale);
				String uriDesc = Message.getText("A2205I.EXPORT_HEADER_URI", locale);
				String messageDesc = Message.getText("A2205I.EXPORT_HEADER_MESSAGE", locale);
				// An unknown encoding raises an IOException here, which is stored and rethrown to
				// the caller.
				byte[] eolChars = lineEndChars.getBytes(encoding);
				byte[] sepChars = " ".getBytes(encoding);
				
				// write header
				os.write(indexDesc.getBytes(encoding));
				os.write(sepChars);
				os.write(dateDesc.getBytes(encoding));
				os.write(sepChars);
				os.write(uriDesc.getBytes(encoding));
				os.write(sepChars);
				os.write(messageDesc.getBytes(encoding));
				os.write(sepChars);
				os.write(eolChars);
				
				
				AuditLogReader reader = null;
				try{
					reader = AuditLogManager.openAuditLogReader(getCollectionId());

					while (reader.hasNext()) {
						// Checking the interrupt clears the flag and ends the export; the partial
						// output stays written.
						if(Thread.interrupted()){
							throw new InterruptedException();
						}
						AuditRecordInterface rec = reader.next();
						if(rec instanceof RecordCaseImport){
							// write error record
							RecordCaseImport errRec = (RecordCaseImport)rec;
							// The row number is 1-based and grouped by locale, e.g. 1234 becomes
							// "1,234" with a US locale.
							os.write(numFormat.format(index).getBytes(encoding));
							index++;
							os.write(sepChars);
							// Fields in a row are separated by three spaces; the header uses one.
							os.write(sepChars);
							os.write(sepChars);
							Date errorDate = new Date(errRec.getTimeStamp());
							os.write(dateFormat.format(errorDate).getBytes(encoding));
							os.write(sepChars);
							os.write(sepChars);
							os.write(sepChars);
							String uri = errRec.getUri();
							// A record with no URI is written as "?" so the columns stay in place.
							uri = uri == null ? "?" : uri;
							os.write(uri.getBytes(encoding));
							os.write(sepChars);
							os.write(sepChars);
							os.write(sepChars);
							ExtendedException exception = errRec.getException();
							// A record with no exception still gets its number, date and URI.
							if (exception  != null){
								List<Message> messages = exception.getChainedMessages();
								if (messages != null){
									for(Message m : messages){
										byte[] messageBytes = m.getFormattedTextWithDisplayKey(locale).getBytes(encoding);
										os.write(messageBytes);
										os.write(sepChars);
										os.write(sepChars);
										os.write(sepChars);
									}
								}
							}
							os.write(eolChars);
						}
					}
					os.flush();
				}
				catch(FileMissingException e){
					// No audit log file present; not an error case.
				}
				finally{
					if(reader != null){
						AuditLogManager.closeAuditLogReader(reader);
					}
				}
			}
			catch (IOException e){
				this.error = e;
			}
			catch (ExtendedException e){
				this.error = e;
			}
			catch (InterruptedException e){
				this.error = e;
			}
			finally{
				// Notify runs in finally so the waiting caller always wakes, whether the export
				// succeeded or failed.
				synchronized (notifyObject){
					notifyObject.notifyAll();
				}
			}
		}
		
		@Override
		public Object getEvent() {
			return error;
		}
		
	}
	
}
