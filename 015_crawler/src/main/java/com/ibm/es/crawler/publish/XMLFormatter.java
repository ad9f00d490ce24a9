package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.BinaryContent;
import com.ibm.es.crawler.DSDataRecord;
import com.ibm.es.crawler.publish.util.XMLCreator;
import com.ibm.es.crawler.publish.util.XMLCreatorException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.IOException;
import java.io.InputStream;
import com.ibm.es.oss.message.Codes;

/**
 * This is default formatter. It converts the record to XML and, when the
 * record has separate content, passes the content stream along with the XML.
 */

public class XMLFormatter extends AbstractFormatter
{
    // default logger
	private static Logger logger = LogManager.instance()
						.getLogger(AbstractFormatter.class);
	
	// default fileread buffer is 1MB
	private static final int DEFAULT_FILEREAD_BUFFER_SIZE = 1024 * 1024;

    /**
     * Overridable hook; this version returns a plain XMLCreator.
     */
    protected XMLCreator createCreator()
    {
    	return new XMLCreator();
    }
    
    /**
     * Set formatted data record into IFormattedData.
     */
    protected void setFormattedData(
    	DSDataRecord record, XMLCreator creator, IFormattedData data) throws FormatterException{

		//----------------------------------------
		// Variables
		//----------------------------------------
		int messageId = 0x24001B8F;
		logger.entry2(messageId); 
    	
		//----------------------------------------
		// Convert to XML
		//----------------------------------------
		
		StringBuffer xmlSB;
		try {
			// Conversion runs before the content check, so a failure throws 3155 even for records
			// without separate content.
			xmlSB = creator.convertToXML();

		} catch (XMLCreatorException xce) {

			// XMLCreator's internal error
			Message msg = new Message(messageId, Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_CANNOT_CONVERT_TO_XML, xce);
			logger.error(msg);
			throw new FormatterException(PublisherException.ERROR_CANNNOT_CONVERT_TO_XML, msg, 0, xce.getText(), xce);
		}
		
		String dsDataRecordId = record.getURI();

		if (record.hasSeparateContent()) {

			// record with separate content
			BinaryContent content = record.getSeparateContent();

			// get stream
			try {
				InputStream is = content.getStream();
				long length  = content.getLength();
				
				// A null stream or zero length is published as XML only; a negative length still
				// takes the stream path.
				if ((is != null) && (length != 0)) {
					((RDSFormattedData)data).set(
						xmlSB, is, length, 
						XMLFormatter.DEFAULT_FILEREAD_BUFFER_SIZE, dsDataRecordId);
				} else {
					((RDSFormattedData)data).set(
							xmlSB, dsDataRecordId);
				}
				
			} catch (IOException e) {
				// fail to get inputstream
				Message msg = new Message(messageId, Codes.ES_ERR_CRWL_PUBL_RDSWRITER_WRITE_FILENOTFOUND,
									new Object[]{ content.getFilename() }, e);
				logger.error(msg);
				// Failure of getStream() or getLength() becomes 3555, naming the content's
				// filename.
				throw new FormatterException(PublisherException.ERROR_CANNOT_WRITE_BINARYDATA_FILENOTFOUND, msg, 0, e.toString(), e);
			}

		} else {

			// this is non binary case
			((RDSFormattedData)data).set(
				xmlSB, dsDataRecordId);
		}
		
		//----------------------------------------
		// EXIT from main logic
		//----------------------------------------
		logger.exit2(messageId, 0);
		return;
    }


    /**
     * 
     * @return IFormattedData
     */
	public IFormattedData createFormattedData(){
		// Must be RDSFormattedData, because setFormattedData casts the data to that type.
		return new RDSFormattedData();
	}
}
