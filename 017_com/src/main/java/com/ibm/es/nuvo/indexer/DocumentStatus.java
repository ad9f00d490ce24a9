package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.tokenizer.ListedTokenStream;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.stream.DocumentFieldOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.Term;

/**
 * <p>Holds status information about the successful indexing of a document</p>
 * <p>This class exposes only static methods.</p>
 */
public class DocumentStatus
{
	private final static String COPYRIGHT = "Example Vendor Confidential" +
	" OCO Source Materials" +
	" Program Number: 5724-V36" +
	" (c) Copyright Example Vendor 2006, 2008." +
	" All Rights Reserved." +
	"The source code for this program is not published or otherwise" +
	" divested of its trade secrets, irrespective of what has" +
	" been deposited with the U.S. Copyright Office.";
	
	// To be used in the response codes
	/** Response code for an operation that completely succeeds */
	public final static int SC_OK = 200;
	/** Response code for an operation that succeeded [as much as possible] with errors */
	public final static int SC_TRUNCATED = 206;
	/** Response code for an operation that caused an exception or other error */
	public final static int SC_ERROR = 404;
	/** Response code for when a source document format is not known */
	public final static int SC_UNSUPPORTED_TYPE = 415;
	/** Response code for when a source document appears to be encoded incorrectly */
	public final static int SC_MALFORMED_ENCODING = 421;
	/** Response code for a source document that appears to be of the wrong format */
	public final static int SC_MALFORMED_FORMAT = 422;
	/** Response code for when a rebuild Marker is added to the queue */
	public final static int SC_REBUILD_MARKER = 110;

	// Useful terms for checking the responses
	private final static String STR_OK = Integer.toString(DocumentStatus.SC_OK);
	/**
	 * Both 200 and 206 count as success, so a truncated document is still marked ok.
	 */
	private final static String STR_TRUNCATED = Integer.toString(DocumentStatus.SC_TRUNCATED);
	public final static String SUCCESS_STRING = "ok";
	public final static Term SUCCESS_TERM = new Term("_code", SUCCESS_STRING);
	public final static String ERROR_STRING = "error";
	public final static Term ERROR_TERM = new Term("_code", ERROR_STRING);


	/**
	 * Tests a response code to see is the operation was a success
	 * @param theCode
	 * @return
	 */
	public final static boolean isSuccess(String theCode){
		// The code is compared as text: only "200" and "206" succeed, and null, "0200" or any
		// other string count as failure.
		if (STR_OK.equals(theCode) ||
			STR_TRUNCATED.equals(theCode))
			return true;
		return false;
	}
	
	/**
	 * Generates a Field for the document
	 * @param theCode
	 * @return
	 */
	public final static Field newStatusField(int theCode){
		Field result;
		
		// The numeric code is stored so it can be read back. Norms are omitted because the length
		// of this field should not affect scoring.
		result = new Field("_code", Integer.toString(theCode), Field.Store.YES, Field.Index.TOKENIZED);
        result.setOmitNorms(true);
		
		return result;
	}
	
	/**
	 * Generates a TokenStream for this field
	 * @param theBody
	 * @return
	 */
	public final static TokenStream tokenStream(Reader theBody){
		// Yields the raw code followed by "ok" or "error". For example, "206" gives ["206", "ok"]
		// and "404" gives ["404", "error"], so a query can match SUCCESS_TERM or ERROR_TERM
		// instead of listing every code. If the body cannot be read, the stream is empty.
		List<String> tokens = new ArrayList<String>();
		try {
			String theCode = StringUtils.readerToString(theBody);
			
			tokens.add(theCode);
			if (isSuccess(theCode))
				tokens.add(DocumentStatus.SUCCESS_STRING);
			else
				tokens.add(DocumentStatus.ERROR_STRING);
		} catch (IOException e) {
			// Something very bad has happened when we can't read the field
			e.printStackTrace();
		}
		return new ListedTokenStream(tokens);
	}

    /**
     * The messages go into _messages twice: first as compressed serialized bytes through the field
     * output stream, then as the object itself, which as a token stream yields one token per
     * message code.
     */
    public final static void writeStatusMessages(Document theDocument, DocumentStatusMessages theMessages)
    {
        // Write the serialized messages into the _messages field
        OutputStream os = new DocumentFieldOutputStream(theDocument, "_messages");
        try
        {
            DocumentStatusMessages.serialize(theMessages, os);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try { os.close(); } catch (IOException ioe) {}
        }
        // Add the Messages Object to the _messages Field
        Field messagesField = new Field("_messages", theMessages);
        // Norms are omitted here as for the status field.
        messagesField.setOmitNorms(true);
        theDocument.add(messagesField);
    }

}
