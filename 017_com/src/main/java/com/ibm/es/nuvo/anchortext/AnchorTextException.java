/*
 * Defines the error family of the anchor text component: a base exception that wraps a message key
 * and its parameters in a Message, plus nested subclasses that each hard-code one key and arrange
 * their constructor arguments into that message's parameters. Callers throw the subclass that
 * matches the failure. Later, log() reads the severity letter of the key through
 * logLevelFromMessage and writes the exception to the shared tracer only when that level is
 * enabled. checkString is a static guard that turns a string rejected by StringUtils.noData into
 * an InvalidArgumentValueException.
 */
package com.ibm.es.nuvo.anchortext;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.util.logging.Level;

/**
 * Every nested subclass extends this type, so catching AnchorTextException covers them all. The
 * two constructors differ only in whether a cause is attached, and the varargs values become the
 * message's substitution parameters in the order given.
 */
public class AnchorTextException extends ExtendedException implements Serializable{
	private static final String copyright = "Proprietary source materials.";
	private static final long serialVersionUID=1L;
   
	public AnchorTextException(String messageKey, Object... messageParms) {
	  super(new Message(messageKey, messageParms));
	}
	    
	/**
	 * When the second argument is a Throwable, Java picks this overload because it is more
	 * specific than the pure varargs one. A Throwable in that position therefore becomes the cause
	 * rather than a message parameter.
	 */
	public AnchorTextException(String messageKey, Throwable cause,Object... messageParms) {
    super(new Message(messageKey, messageParms),cause);
	}

	// ---------------------------------------------------------------------------------------
  
	/** Checks that a String object holds data according to StringUtils.noData.
	   If it does not, an error is generated that specifies that the
	   String parameter whose name is str_obj_name has an invalid value.  Otherwise
	   the String object as normalized by StringUtils.noData is returned.
		 
	   @param str_obj_name - The name of the String parameter.
	   @param str_obj - The String object.

	   @return The normalized String object.

	   @exception InvalidArgumentValueException
	 */
	public static String checkString (String str_obj_name,
	                                  String str_obj)
	  throws InvalidArgumentValueException {
			
	  // One-element array used as an out-parameter. Slot 0 is read back below as the normalized
	  // value, so it must be allocated before the call.
	  String [] trimmed_str_obj = new String [1];
			
	  boolean str_obj_invalid = StringUtils.noData(str_obj,trimmed_str_obj);
				
  	// The original argument, not the normalized one, goes into the exception, so the message shows
  	// what the caller passed. A null argument is rendered as the text null by
  	// InvalidArgumentValueException.
  	if(str_obj_invalid)
	    throw new InvalidArgumentValueException(str_obj_name,str_obj);
		 
  	return trimmed_str_obj[0];
	}

	public void log() {
		// The non-localized message is used so that the severity letter comes from the raw message
		// key rather than from translated text.
		Level logLevel = logLevelFromMessage(getNonLocalizedMessage());
		ExtendedLogger tracer = Loggers.tracer;
		// Because of the isLoggable check, nothing is handed to the tracer for a level it has
		// disabled.
		if (tracer.isLoggable(logLevel)) {			
			tracer.log(logLevel,this);
		}
	}
	
	// The log level is taken from the character just before the first '.' in the message key.
	static Level logLevelFromMessage(Message message) {
		// OFF is the fallback for a null message, a null key, a key with no '.', a key starting
		// with '.', or a letter not listed below.
		Level result = Level.OFF;
		if (message != null && message.getKey() != null) {
			int pos = message.getKey().indexOf('.');
			// Requiring pos > 0 keeps charAt(pos-1) in range. A leading '.' gives pos 0 and is
			// skipped. Example: for X0027W.ATP the first '.' is at index 6 and index 5 holds 'W',
			// so the result is WARNING.
			if (pos > 0) {
				// Only these six uppercase letters are mapped. R gives FINER and T gives FINEST,
				// both quieter than F, so keys using them need finer tracer settings to appear.
				switch (message.getKey().charAt(pos-1)) {
				case 'E':
					result = Level.SEVERE;
					break;
				case 'F':
					result = Level.FINE;
					break;
				case 'I':
					result = Level.INFO;
					break;
				case 'R':
					result = Level.FINER;
					break;
				case 'T':
					result = Level.FINEST;
					break;
				case 'W':
					result = Level.WARNING;
					break;
				}
			}
		}
		return result;
	}

	// ----------------------------------------------------------------------------------------------
   
	public static class AsyncDocumentException
	  extends AnchorTextException implements Serializable {
  
		/**
		 * The letter before the dot is W, so log() reports this at WARNING. The document ID and
		 * the error text fill the two message parameters in that order, after the cause.
		 */
		public static final String MESSAGE_CODE = "X0027W.ATP";
    
		private static final long serialVersionUID=1L;
   
		public AsyncDocumentException(Throwable t,
		                              String docID,
		                              String errorMessage) {
			super(MESSAGE_CODE,t,docID,errorMessage);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class AsyncProcessingException
	  extends AnchorTextException implements Serializable {
  
		/**
		 * W before the dot gives WARNING. The status string is the only message parameter.
		 */
		public static final String MESSAGE_CODE = "X0028W.ATP";
    
		private static final long serialVersionUID=1L;
   
		public AsyncProcessingException(Throwable t,
		                                String status) {
			super(MESSAGE_CODE,t,status);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class CallAfterShutdownException
	  extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0032I.ATP";
    
		private static final long serialVersionUID=1L;
   
		public CallAfterShutdownException() {
			super(MESSAGE_CODE);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class DatabaseConnectException
	  extends AnchorTextException implements Serializable {
  
		/**
		 * E before the dot puts this at SEVERE in log(). The cause is kept and the message string
		 * is the only parameter; the other database exceptions below follow the same layout.
		 */
		public static final String MESSAGE_CODE = "X0019E.ATP";
    
		private static final long serialVersionUID=1L;
   
		public DatabaseConnectException(Throwable t,
		                                String message) {
			super(MESSAGE_CODE,t,message);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class DatabaseConstructURLException
	  extends AnchorTextException implements Serializable {
  
		/**
		 * Same layout as the connect exception, with its own key, also mapped to SEVERE.
		 */
		public static final String MESSAGE_CODE = "X0018E.ATP";
    
		private static final long serialVersionUID=1L;
   
		public DatabaseConstructURLException(Throwable t,
		                                     String message) {
			super(MESSAGE_CODE,t,message);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class DatabaseInitException
	  extends AnchorTextException implements Serializable {
  
		/**
		 * Same cause-plus-one-parameter layout, SEVERE level.
		 */
		public static final String MESSAGE_CODE = "X0020E.ATP";
    
		private static final long serialVersionUID=1L;
   
		public DatabaseInitException(Throwable t,
		                             String message) {
			super(MESSAGE_CODE,t,message);
		}
	}
   
	// ---------------------------------------------------------------------------------------
   
	public static class DatabaseLoadDriverException
	  extends AnchorTextException implements Serializable {
  
		/**
		 * Same cause-plus-one-parameter layout, SEVERE level.
		 */
		public static final String MESSAGE_CODE = "X0017E.ATP";
    
		private static final long serialVersionUID=1L;
   
		public DatabaseLoadDriverException(Throwable t,
		                                   String message) {
			super(MESSAGE_CODE,t,message);
		}
	}
   
	// ---------------------------------------------------------------------------------------
   
	public static class DeleteInCollectionException extends AnchorTextException implements Serializable {
  
		/**
		 * Both constructors fill the same key but with different pairs of values. Without a cause
		 * the two slots hold the anchor text and the URL; with a cause they hold the URL and the
		 * collection ID.
		 */
		public static final String MESSAGE_CODE = "X0026W.ATP";
    
		private static final long serialVersionUID=1L;
   
		/**
		 * Here slot one is anchor text and slot two is a URL.
		 */
		public DeleteInCollectionException(String anchorText,
		                                   String URL) {
			super(MESSAGE_CODE,anchorText,URL);
		}
    
		/**
		 * Here slot one is a URL and slot two is a collection ID.
		 */
		public DeleteInCollectionException(Throwable t,
		                                   String URL,
		                                   String collectionID) {
			super(MESSAGE_CODE,t,URL,collectionID);
		}
	}
  
	// ---------------------------------------------------------------------------------------
   
	public static class DeleteURLException extends AnchorTextException implements Serializable {
  
		/**
		 * Both constructors put the URL in the single parameter slot, so the message reads the
		 * same with or without a cause.
		 */
		public static final String MESSAGE_CODE = "X0024W.ATP";
    
		private static final long serialVersionUID=1L;
   
		public DeleteURLException(String URL) {
			super(MESSAGE_CODE,URL);
		}
    
		public DeleteURLException(Throwable t,
		                          String URL) {
			super(MESSAGE_CODE,t,URL);
		}
	}
  
	// ---------------------------------------------------------------------------------------
   
	public static class InitException
	  extends AnchorTextException implements Serializable {
  
		/**
		 * The single parameter slot carries an error message when no cause is given.
		 */
		public static final String MESSAGE_CODE = "X0001E.ATP";
    
		private static final long serialVersionUID=1L;
   
		public InitException(String error_message) {
			super(MESSAGE_CODE,error_message);
		}

	  
		/**
		 * With a cause, the same slot carries a class name instead of an error message.
		 */
		public InitException(Throwable t,
		                     String exception_class_name) {
			super(MESSAGE_CODE,t,exception_class_name);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class InvalidArgumentValueException
	  extends AnchorTextException implements Serializable {
  
		/**
		 * Unlike the .ATP keys of its siblings, this key has a G prefix. The letter before the dot
		 * is still E, so log() reports it at SEVERE.
		 */
		public static final String MESSAGE_CODE = "G0009E.ARGUMENT_INVALID_VALUE";
    
		private static final long serialVersionUID=1L;
   
		public InvalidArgumentValueException(String argument_name,
		                                     Object argument_value) {
		 	// A null value becomes the string null, so toString is never called on a null
		 	// reference and the message always gets a non-null second parameter.
		 	super(MESSAGE_CODE,
			      argument_name,
			      (argument_value == null)
			      ? "null"
			      : argument_value.toString());
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class InvalidConfigParamException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0030W.ATP";
    
		private static final long serialVersionUID=1L;
   
		public InvalidConfigParamException(Object value,
		                                   String param_name,
		                                   String message) {
			// The value comes first in the message, before the parameter name and the explanatory
			// text. It is turned into a string with the same null guard as
			// InvalidArgumentValueException.
			super(MESSAGE_CODE,
			      (value != null) ? value.toString() : "null",
			      param_name,
			      message);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class InvalidStateException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0002E.ATP";
    
		private static final long serialVersionUID=1L;
   
		/**
		 * Two plain string parameters, operation then path, and no cause.
		 */
		public InvalidStateException(String operation,
		                             String directory_or_file) {
			super(MESSAGE_CODE,
			      operation,
			      directory_or_file);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class NoDirectoryException
	  extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0003E.ATP";
    
		private static final long serialVersionUID=1L;
   
		public NoDirectoryException(Throwable t,
		                            File directory_or_file) {
			// getAbsolutePath runs during construction, so a null File raises NullPointerException
			// here instead of yielding this exception. A relative path is expanded against the
			// working directory before it reaches the message.
			super(MESSAGE_CODE,
			      t,
			      directory_or_file.getAbsolutePath());
		}
    
		/**
		 * Same single absolute-path parameter as the constructor above, without a cause.
		 */
		public NoDirectoryException(File directory_or_file) {
			super(MESSAGE_CODE,directory_or_file.getAbsolutePath());
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class NotADirectoryException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0007E.ATP";
    
		private static final long serialVersionUID=1L;
   
		/**
		 * The path is made absolute the same way; the File must not be null.
		 */
		public NotADirectoryException(File file_or_directory) {
			super(MESSAGE_CODE,file_or_directory.getAbsolutePath());
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class NoWritePermissionException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0008E.ATP";
    
		private static final long serialVersionUID=1L;
   
		/**
		 * The absolute path of the File is the only parameter; a null File throws
		 * NullPointerException.
		 */
		public NoWritePermissionException(File file_or_directory) {
			super(MESSAGE_CODE,file_or_directory.getAbsolutePath());
		}
	}

	// ----------------------------------------------------------------------------------------------
   
	public static class OperationException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0013W.ATP";
    
		private static final long serialVersionUID=1L;
   
		/**
		 * The target URL and then the BOWAID fill the two slots, after the cause.
		 */
		public OperationException(Throwable t,
		                          String target_URL,
		                          String BOWAID) {
			super(MESSAGE_CODE,
			      t,
			      target_URL,
			      BOWAID);
		}

    /**
     * Same two parameters in the same order, with no cause attached.
     */
    public OperationException(String target_URL,
		                          String BOWAID) {
			super(MESSAGE_CODE,
			      target_URL,
			      BOWAID);
		}	  
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class RecursiveDeleteException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0023W.ATP";
    
		private static final long serialVersionUID=1L;
   
		/**
		 * The caller's text is the only parameter, with or without a cause.
		 */
		public RecursiveDeleteException(String message) {
			super(MESSAGE_CODE,message);
		}
    
		public RecursiveDeleteException(Throwable t,
		                                String message) {
			super(MESSAGE_CODE,t,message);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class ReferrerIterationAdvanceException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0015W.ATP";
    
		private static final long serialVersionUID=1L;
   
		/**
		 * The caller's text is the only parameter in both constructors.
		 */
		public ReferrerIterationAdvanceException(String message) {
			super(MESSAGE_CODE,message);
		}
    
		public ReferrerIterationAdvanceException(Throwable t,
		                                         String message) {
			super(MESSAGE_CODE,t,message);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class ReferrerIterationDeleteException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0016W.ATP";
    
		private static final long serialVersionUID=1L;
   
		public ReferrerIterationDeleteException(Throwable t,
		                                        String targetBOWAID,
		                                        String referrerURL) {
			// The message receives referrerURL first and targetBOWAID second, the reverse of the
			// constructor's parameter order. Keep that in mind when matching the message text to
			// its slots.
			super(MESSAGE_CODE,t,referrerURL,targetBOWAID);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class ReferrerIterationStartException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0022W.ATP";
    
		private static final long serialVersionUID=1L;
   
		public ReferrerIterationStartException(Throwable t,
		                                       String targetBOWAID) {
			// Only the target BOWAID is passed as a parameter, along with the cause.
			super(MESSAGE_CODE,t,targetBOWAID);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class StoreInsertException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0011W.ATP";
    
		private static final long serialVersionUID=1L;

		public StoreInsertException(Throwable t,
		                            String anchorText,
		                            String targetBOWAID) {
			// Anchor text and then target BOWAID, the same order as StoreUpdateException below.
			super(MESSAGE_CODE,t,anchorText,targetBOWAID);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class StoreOperationException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0009E.ATP";
    
		private static final long serialVersionUID=1L;
   
		/**
		 * The operation name and the absolute store directory path fill the two slots. E before
		 * the dot gives SEVERE.
		 */
		public StoreOperationException(String operation,
		                               File database_store_directory) {
			super(MESSAGE_CODE,
			      operation,
			      database_store_directory.getAbsolutePath());
		}
    
		/**
		 * Same parameters as the constructor above, with the cause attached; the directory must
		 * not be null.
		 */
		public StoreOperationException(Throwable t,
		                               String operation,
		                               File database_store_directory) {
			super(MESSAGE_CODE,
			      t,
			      operation,
			      database_store_directory.getAbsolutePath());
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class StoreTargetLookupException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0012W.ATP";
    
		private static final long serialVersionUID=1L;
   
		/**
		 * A single BOWAID parameter, with or without a cause.
		 */
		public StoreTargetLookupException(String targetBOWAID) {
			super(MESSAGE_CODE,targetBOWAID);
		}
    
		public StoreTargetLookupException(Throwable t,
		                                  String targetBOWAID) {
			super(MESSAGE_CODE,t,targetBOWAID);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class StoreUpdateException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0021W.ATP";
    
		private static final long serialVersionUID=1L;

		public StoreUpdateException(Throwable t,
		                            String anchorText,
		                            String targetBOWAID) {
			// Same parameter order as StoreInsertException, under a separate key.
			super(MESSAGE_CODE,t,anchorText,targetBOWAID);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class TargetLookupException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0025W.ATP";
    
		private static final long serialVersionUID=1L;
   
		public TargetLookupException(Throwable t,
		                             String URL,
		                             String collectionID) {
			// URL then collection ID, matching the caused constructor of
			// DeleteInCollectionException.
			super(MESSAGE_CODE,t,URL,collectionID);
		}
	}
  
	// ---------------------------------------------------------------------------------------
   
	public static class UpdateReferrerException extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0010W.ATP";
    
		private static final long serialVersionUID=1L;
   
		public UpdateReferrerException(Throwable t,
		                               String referrerURL,
		                               String targetBOWAID) {
			// Referrer URL then target BOWAID, in the same order as the constructor's parameters.
			super(MESSAGE_CODE,t,referrerURL,targetBOWAID);
		}
	}
   
	// ----------------------------------------------------------------------------------------------
   
	public static class DeleteCrawlSpaceException
	  extends AnchorTextException implements Serializable {
  
		public static final String MESSAGE_CODE = "X0031W.ATP";
    
		private static final long serialVersionUID=1L;
   
		public DeleteCrawlSpaceException(String m) {
			// Without a cause the only slot holds free text.
			super(MESSAGE_CODE,m);
		}
    
		public DeleteCrawlSpaceException(Throwable t,
		                                 String collection_ID) {
			// With a cause the same slot holds a collection ID.
			super(MESSAGE_CODE,t,collection_ID);
		}	
	  	    
	}
  
	// ----------------------------------------------------------------------------------------------

	public static class InconsistentStateException extends AnchorTextException implements Serializable {

		private static final String msgPrefix = "Inconsistent internal state: ";
    
		private static final long serialVersionUID=1L;
   
		public InconsistentStateException(String msg) {
			// String concatenation turns a null msg into the text null after the prefix instead of
			// failing.
			super("G0002I.TRACE_MESSAGE",msgPrefix + msg);
		}

		/**
		 * The arguments are ordered (msg, cause), unlike the base class's (key, cause, params)
		 * order. The cause still reaches the base constructor's Throwable slot.
		 */
		public InconsistentStateException(String msg,Throwable cause) {
			super("G0002I.TRACE_MESSAGE",cause,msgPrefix + msg);
		}
	}	  
	// ----------------------------------------------------------------------------------------------
  
	public static class RebuildFIFOLoadException extends AnchorTextException implements Serializable {

		/**
		 * Same trace key and INFO level; only this prefix distinguishes load failures in the
		 * message.
		 */
		private static final String msgPrefix = "Rebuild FIFO load error: ";
    
		private static final long serialVersionUID=1L;
   
		public RebuildFIFOLoadException(String msg) {
			super("G0002I.TRACE_MESSAGE",msgPrefix + msg);
		}

		public RebuildFIFOLoadException(String msg,Throwable cause) {
			super("G0002I.TRACE_MESSAGE",cause,msgPrefix + msg);
		}
	}	  
	// ----------------------------------------------------------------------------------------------
  
	public static class RebuildFIFOSaveException extends AnchorTextException implements Serializable {

		/**
		 * Same trace key and INFO level; this prefix marks save failures.
		 */
		private static final String msgPrefix = "Rebuild FIFO save error: ";
    
		private static final long serialVersionUID=1L;
   
		public RebuildFIFOSaveException(String msg) {
			super("G0002I.TRACE_MESSAGE",msgPrefix + msg);
		}

		public RebuildFIFOSaveException(String msg,Throwable cause) {
			super("G0002I.TRACE_MESSAGE",cause,msgPrefix + msg);
		}
	}	  }
