package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.util.Vint8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

/**
 * Stores messages from parsing and other document processing steps.
 * 
 * This class allows additional information to be stored such as the ExtendedException
 * or a String representation of the stack trace.
 */
public class DocumentStatusMessages extends TokenStream implements Serializable, Iterable<DocumentStatusMessages.Entry>
{
    /**
     * The stored form comes from writeObject and readObject below, not from default serialization.
     * readObject accepts only VERSION_NUMBER, so a change of layout needs a new number there.
     */
    private static final long serialVersionUID = 4482511470221717828L;

	private final static String COPYRIGHT = "Example Vendor Confidential" +
	" OCO Source Materials" +
	" Program Number: 5724-V36" +
	" (c) Copyright Example Vendor 2006, 2008." +
	" All Rights Reserved." +
	"The source code for this program is not published or otherwise" +
	" divested of its trade secrets, irrespective of what has" +
	" been deposited with the U.S. Copyright Office.";

	/** The version number for the serialization algorithm */
	private static final int VERSION_NUMBER = 1;
	/** For writeObject()/readObject(); marks this Entry as having an ExtendedException */
	private static final int HAS_EXCEPTION = 0x01;
	/** For writeObject()/readObject(); marks this Entry as having a String stack trace */
	private static final int HAS_STACK_TRACE = 0x02;
	
	/** Iterator over no entries; next() always returns null */
	private static final Iterator<Entry> NULL_ITERATOR;
	
	/**
	 * A single stateless iterator over nothing, shared by all instances that have had no add yet,
	 * so callers never get a null iterator.
	 */
	static
	{
		NULL_ITERATOR = new Iterator<Entry>()
		{
			public boolean hasNext()
			{
				return false;
			}
	
			public Entry next()
			{
				return null;
			}
	
			public void remove() { /* NOOP */ }
			
		};
	}
	
	/**
	 * Represents a particular entry in the set of messages
	 */
	public static class Entry
	{
	    private int code;
	    private String fileName;
	    private ExtendedException exception;
	    private String stackTrace;
	    private Level level;

	    /** Utility function to reduce code redundancy in constructors */
	    Entry(int theCode, String theFileName, Level theLevel)
	    {
	        this.code = theCode;
	        this.fileName = theFileName;
	        this.level = theLevel;
	    }
	    
	    /**
	     * An entry holds either an exception or a stack trace; the three-argument constructor
	     * leaves both null.
	     */
	    Entry(int theCode, String theFileName, Level theLevel, ExtendedException theException)
	    {
	        this(theCode, theFileName, theLevel);
	        this.exception = theException;
	    }
	    
	    Entry(int theCode, String theFileName, Level theLevel, String theStrackTrace)
	    {
	        this(theCode, theFileName, theLevel);
	        this.stackTrace = theStrackTrace;
	    }

	    public int getCode()
	    {
	        return code;
	    }

	    public String getFileName()
	    {
	        return fileName;
	    }

	    /**
	     * Gets the {@link Message} asociated with this Entry
	     * @return
	     */
	    public Message getMessage()
	    {
	        // Null when only a stack trace was kept for this entry.
	        return exception != null?exception.getNonLocalizedMessage():null;
	    }

	    /**
	     * Gets the {@link ExtendedException} associated with this Entry
	     * <strong>Note: The return object may be null if only a stack trace
	     * was stored for this Entry</strong>
	     * @return
	     */
	    public ExtendedException getException()
	    {
	        return exception;
	    }

	    /**
	     * Gets the String representation of the stack trace of the {@link Exception}
	     * used when generating this Entry
	     * @return
	     */
	    public String getStackTrace()
	    {
	        return stackTrace;
	    }
	    
	    /**
	     * Gets the severity level
	     */
	    public Level getLevel() {
	    	return level;
	    }
	    
	    @Override
	    public String toString()
	    {
	        // Gives text like "(415) a.doc[ERROR] (message)"; the final part appears only when an
	        // exception is held.
	        StringBuilder sb = new StringBuilder(32);
	        sb.append("(").append(code).append(") ");
	        sb.append(fileName);
	        sb.append("[").append(level).append("]");
	        if (exception != null)
	        {
	            sb.append(" (").append(exception.getMessage()).append(")");
	        }
	        return sb.toString();
	    }
	}
	
	/** Represents a subset of severity level */
	public static enum Level {
		/**
		 * These int values are what writeObject stores, so renumbering them changes how stored
		 * messages are read.
		 */
		ERROR        (0),
		WARNING      (1),
		INFORMATIONAL(2);
		
		private int intValue;
		
		private Level(int theValue) {
			this.intValue = theValue;
		}

		public int getIntValue() {
			return intValue;
		}
		
		/**
		 * The reverse of getIntValue, used when reading. An unknown number throws
		 * IllegalArgumentException, which fails the whole read.
		 */
		static Level valueOf(int theValue) {
			for (Level level : Level.values()) {
				if (level.getIntValue() == theValue)
					return level;
			}
			
			throw new IllegalArgumentException("Invalid value for Level : " + theValue);
		}
	}
	
	/**
	 * Stays null until the first add, and every reader checks for null.
	 */
	private List<Entry> entries;
	/**
	 * The token stream's cursor, not part of the saved state. Null means next() starts again from
	 * the first entry.
	 */
	private transient Iterator<Entry> it;

	/**
     * Utility method for Serializing a DocumentStatusMessages object
     * @param theDsm DocumentStatusMessage instance to serialize
     * @param theOS OutputStream to write the serialized object to
     * @throws IOException
     */
    public static void serialize(DocumentStatusMessages theDsm, OutputStream theOS)
            throws IOException
    {
        // The deflater compresses the stored bytes, and deserialize mirrors it with an inflater.
        // Closing oos finishes the deflated data and also closes theOS.
        ObjectOutputStream oos = new ObjectOutputStream(new DeflaterOutputStream(theOS));
        try {
            oos.writeObject(theDsm);
        }      
        finally {
            oos.close();
        }
    }

    /**
     * Utility method for deserializing a DocumentStatusMessages object from a stream
     * @param theIS InputStream containing the serialized object
     * @return Deserialized instance of a DocumentStatusMessages object
     * @throws IOException
     * @throws ClassNotFoundException
     * @see serialize
     */
    public static DocumentStatusMessages deserialize(InputStream theIS)
            throws IOException, ClassNotFoundException
    {
        // Nothing is closed here; theIS stays with the caller.
        ObjectInputStream ois = new ObjectInputStream(new InflaterInputStream(theIS));
        return (DocumentStatusMessages) ois.readObject();
    }

	/**
	 * Adds a message to this object
	 * @param theCode Numeric code indicating the error message
     * @param theFileName Name of the pertinent file that caused the error
     * @param theException ({@link ExtendedException} thrown when the error occured
     */
    public void add(int theCode, String theFileName, ExtendedException theException)
    {
        // A message added without a level counts as an error.
        add(theCode, theFileName, theException, Level.ERROR);
    }

    /**
     * Adds a message to this object
     * @param theCode Numeric code indicating the error message
     * @param theFileName Name of the pertinent file that caused the error
     * @param theException ({@link ExtendedException} thrown when the error occured
     * @param theLevel severity
     */
     public void add(int theCode, String theFileName,
    		 ExtendedException theException, Level theLevel)
     {
         if (entries == null)
         {
             entries = new ArrayList<Entry>();
         }
         entries.add(new Entry(theCode, theFileName, theLevel, theException));
     }

     /**
      * Adds a message to this object
      * @param theFileName Name of the pertinent file that caused the error
      * @param theException ({@link ParserException} thrown when the error occured
      */
     public void add(String theFileName, ParserException theException)
     {
         // Both the code and the level come from the parser exception itself.
         add(theException.getCode(), theFileName, theException, theException.getLevel());
     }

    /**
     * Gets an iterator over all the entries
     */
    public Iterator<Entry> iterator()
    {
        return entries != null?entries.iterator():NULL_ITERATOR;
    }

    /**
     * Gets the size of the messages array
     * @return
     */
    public int size()
    {
        return entries != null?entries.size():0;
    }

    @Override
    public Token next(Token theToken) throws IOException
    {
        // The iterator is created on first use, so the stream works whether or not any entry
        // exists.
        if (it == null)
        {
            // We set up the Iterator to make this TokenStream "fail safe"
            if (entries != null)
            {
                it = entries.iterator();
            }
            else
            {
                it = NULL_ITERATOR;
            }
        }
        // Return null as the Token if we are at the end of the stream
        if (!it.hasNext())
            return null;
        // Get the next entry
        String theCode = String.valueOf(it.next().getCode());
        // Set the termText to the next code
        return new Token(theCode, 0, theCode.length());
    }

    @Override
    public void reset() throws IOException
    {
        // Makes the next call to next() start over at the first entry.
        it = null;
    }
    
    /**
     * Writes this object out to an {@link ObjectOutputStream}
     * We do this because the various contained Objects can't be
     * relied upon to be transient
     */
    private void writeObject(ObjectOutputStream theOS) throws IOException
    {
        // Write the version number
        Vint8.encode(VERSION_NUMBER, theOS);
        // Get the entries, exit if null
        if (entries != null)
        {
            // Write the number of entries we have
            Vint8.encode(entries.size(), theOS);
            // Loop through the Entries and write each out
            for (Entry e : entries)
            {
                // Per entry the layout is: code, file name, level, type code, then the exception
                // or stack trace the type code names. readObject reads in exactly this order.
                Vint8.encode(e.getCode(), theOS);
                theOS.writeObject(e.getFileName());
                Vint8.encode(e.getLevel().getIntValue(), theOS);
                String stackStr = null;
                // Try and write out the message - may fail
                // because one of the classes it refers to may not be
                // present in this environment
                ExtendedException ee = e.getException();
                // 0 means neither the exception nor a stack trace is written. At most one of
                // HAS_EXCEPTION and HAS_STACK_TRACE is ever set.
                int typeCode = 0; // 0: nothing :0)
                if (ee != null)
                {
                    try
                    {
                        // The exception is first serialized into a buffer that is then thrown
                        // away, only as a test. Only if that succeeds is it written to theOS,
                        // because a failure partway through theOS would leave a partial object in
                        // the real stream.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        ObjectOutputStream oos = new ObjectOutputStream(baos);
                        try
                        {
                            oos.writeObject(ee);
                        }
                        finally
                        {
                            oos.close();
                        }
                        // Mark the entry as carrying the exception itself
                        typeCode |= HAS_EXCEPTION;
                    }
                    catch (NotSerializableException nse)
                    {
                        // generate the stack trace as a string 
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        // When the exception cannot be serialized, its printed stack trace is kept
                        // as text instead.
                        ee.printStackTrace(pw);
                        pw.close();
                        sw.close();
                        stackStr = sw.toString();
                        // Set the type code to the stackTrace
                        typeCode |= HAS_STACK_TRACE;
                    }
                }
                // Write the type code for this entry
                Vint8.encode(typeCode, theOS);
                // Write the ExtendedException
                if ((typeCode & HAS_EXCEPTION) > 0)
                {
                    // Add the Exception method
                    theOS.writeObject(ee);
                }
                // Write the stack trace
                else if ((typeCode & HAS_STACK_TRACE) > 0)
                {
                    theOS.writeObject(stackStr);
                }
            }
        }
        else
        {
            // Write out 0 which indicates no input
            Vint8.encode(0, theOS);
        }
    }
    
    /**
     * Reads this object out off an {@link java.io.ObjectInputStream}
     */
    private void readObject(ObjectInputStream theIS) throws IOException, ClassNotFoundException
    {
        // Get the version number
        int version = Vint8.decode(theIS);
        // Rejects data from any other layout version. This throws UnsupportedOperationException,
        // not IOException.
        if (version != VERSION_NUMBER)
        {
            throw new UnsupportedOperationException("Unsupported version : " + version);
        }
        // Read the number of entries
        int numEntries = Vint8.decode(theIS);
        // A count of 0 leaves entries null, the same state as an instance that never had add
        // called.
        if (numEntries > 0)
        {
            // Create the message array;
            entries = new ArrayList<Entry>(numEntries);
            // Read this object from the input stream
            for (int i = 0; i < numEntries; i++)
            {
                // Initialize Entry parameters
                int code = Vint8.decode(theIS);
                // Reads must follow writeObject field for field, or every later value is misread.
                String fileName = (String)theIS.readObject();
                // An unknown level number throws here.
                Level severity = Level.valueOf(Vint8.decode(theIS));
                // Now load the exception
                int typeCode = Vint8.decode(theIS);
                // HAS_EXCEPTION is tested first; the writer never sets both bits.
                if ((typeCode & HAS_EXCEPTION) != 0)
                {
                    // Restore the ExtendedException
                    ExtendedException nwee = (ExtendedException)theIS.readObject();
                    entries.add(new Entry(code, fileName, severity, nwee));
                }
                else if ((typeCode & HAS_STACK_TRACE) != 0)
                {
                    // Restore the stack trace
                    String stackTrace = (String)theIS.readObject();
                    entries.add(new Entry(code, fileName, severity, stackTrace));
                }
                else
                {
                    // Neither an exception nor a stack trace was stored for this entry
                    entries.add(new Entry(code, fileName, severity));
                }
            }
            // Readies the token cursor. When no entries were read it stays null, and next() falls
            // back to the empty iterator.
            it = entries.iterator();
        }
    }

}
