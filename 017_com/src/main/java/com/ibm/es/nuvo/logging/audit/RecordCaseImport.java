/*
 * Audit record for a case import that keeps a URI and an optional ExtendedException and converts
 * them to and from one action data string. The full constructor XML-escapes the URI and the
 * serialized exception, joins them with an apostrophe and stores the result in mData.
 * setActionData reverses this: it splits on the apostrophe, unescapes each part and deserializes
 * the second part.
 */
package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.IOException;
import java.util.logging.Level;

public class RecordCaseImport extends BaseAuditRecordSeqId
{
    private final static String COPYRIGHT = "Acme Confidential OCO Source Materials " +
            "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
            "The source code for this program is not published or otherwise divested of its trade " +
            "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    /**
     * Empty record with timestamp 0 and no user; the URI and error stay null until setActionData
     * parses stored data.
     */
    RecordCaseImport()
    {
    	super(0, null);
    }
    public RecordCaseImport(String user, String uri, ExtendedException ee)
        throws IOException
    {
        // Stamps the record with the current wall-clock time in milliseconds.
        this(System.currentTimeMillis(), user, uri, ee);
    }
    public RecordCaseImport(long ts, String user, String uri, ExtendedException ee)
    	throws IOException
  	{
  		super(ts, user);
  		mUri = uri;
  		mError = ee;
  		//Now build the action data string
  		//IMPORTANT: if this format changes, then update the setActionData method
  		StringBuilder buf = new StringBuilder(XMLTagger.escapeXMLValue(uri));
  		buf.append(SEPARATOR);
  		// Serializing the exception can throw IOException, which is why both public constructors
  		// declare it.
  		buf.append(XMLTagger.escapeXMLValue(StringUtils.serializeObjectAsString(ee)));
  		mData = buf.toString();
  	}
    
    public ActionType getActionType()
    {
        return ActionType.CaseImport;
    }
    
    public ExtendedException getException()
    {
    	return mError;
    }
    
    public String getUri()
    {
    	return mUri;
    }
    
    public void setActionData(String data)
    {
    	super.setActionData(data);
   		//unescape the values
		String parts[] = data.split(SEPARATOR);
		for (int i=0; i<parts.length;i++)
			parts[i] = XMLTagger.unescapeXMLValue(parts[i]);
		mUri = parts[0];
		
   		if (parts.length>1) //the error part is optional
   		{
   			// A part that cannot be restored is logged at SEVERE and mError keeps its prior value,
   			// so a bad error part never prevents the URI from being read.
   			try {
				mError = (ExtendedException)StringUtils.restoreObjectFromString(parts[1]);
			} 
   			catch (IOException ioe) {
				if (Loggers.logger.isLoggable(java.util.logging.Level.SEVERE))
					Loggers.logger.log(Level.SEVERE, new ExtendedException(ioe));
			}
   			catch (ExtendedException ee) {
				if (Loggers.logger.isLoggable(java.util.logging.Level.SEVERE))
					Loggers.logger.log(Level.SEVERE, new ExtendedException(ee));
			}
   			catch (ClassNotFoundException cnfe) {
				if (Loggers.logger.isLoggable(java.util.logging.Level.SEVERE))
					Loggers.logger.log(Level.SEVERE, new ExtendedException(cnfe));
			}
   		}
    }
    
    private String mUri = null;
    private ExtendedException mError = null;
    
    private final static String SEPARATOR = "\'"; //apostrophe character
}
