/*
 * Builds an index Document from a crawled record together with the values an XMLCreator has
 * already gathered. The content bytes come from the record, while the language, properties, ACLs
 * and fields come from the creator. A SiapiException becomes a SIAPICreatorException. An
 * IOException while reading the content becomes a FormatterException marked ERROR_SIAPI_SKIP.
 */
package com.ibm.es.crawler.publish.util;

import com.ibm.es.crawler.BinaryContent;
import com.ibm.es.crawler.DSDataRecord;
import com.ibm.es.crawler.publish.FormatterException;
import com.ibm.es.crawler.publish.PublisherException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.index.Document;
import com.ibm.siapi.index.Field;
import com.ibm.siapi.index.IndexFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import com.ibm.es.oss.message.Codes;

/**
 * This class generates SIAPI Document
 */
public class SIAPICreator extends XMLCreator {

	// logger
	private static Logger logger = LogManager.instance().getLogger(SIAPICreator.class);

    /**
     * This method creates and return SiapiDocument
     * 
     * @param IndexFactory
     * @param DSDataRecord
     * @param XMLCreator
     * @return SiapiDocument
     */
    public Document generateSIAPIDocument(IndexFactory factory, DSDataRecord record, XMLCreator creator) throws FormatterException, SIAPICreatorException {

        //----------------------------------------
        // Variables
        //----------------------------------------
        int messageId = 0x24001B75;
		// exit2 is reached only on the success path, because both catches throw.
		logger.entry2(messageId); 
		
        
        Document document = null;
        
        // These two values are passed to createDocument in both branches.
        String dataSource = creator.getDataSource();
        String datasourceName = creator.getDatasourceName();


		try {
	        //----------------------------------------
	        // Create document
	        //----------------------------------------
			if ( creator.isHasSeparateContent() ) {

				// read binary as byte array. Use 512KB as buffer.
				BinaryContent content = record.getSeparateContent();
				// The whole content is held in memory. For example, a 3 MB file read with the 512
				// KB buffer takes at least six reads and ends as a single 3 MB array.
				ByteArrayOutputStream webDataBuff = new ByteArrayOutputStream();
				BufferedOutputStream webDataStream = new BufferedOutputStream (webDataBuff);
	
				InputStream is = content.getStream();
				byte[] buffer = new byte[1024 * 512];
				int  len = -1;

				// it may throw IOException
				while ((len = is.read(buffer)) != -1) {
	                webDataStream.write (buffer, 0, len);
	            }
	
			    // The BufferedOutputStream can still hold the last bytes, so without this flush
			    // toByteArray would miss the tail.
			    webDataStream.flush();
			    byte[] dataBuff = webDataBuff.toByteArray();
	
			    is.close();
			    webDataBuff.close();
			    webDataStream.close();
	
			    // Create document with content
			    document = factory.createDocument (
			    					record.getURI(),
									dataBuff,
									dataSource,
									datasourceName
			    );
	
			} else {
	
			    // if not have any content, create document without content
			    document = factory.createDocument (
    					record.getURI(),
    					(byte[]) null,
    					dataSource,
    					datasourceName
				);
			}
			document.setLanguage (creator.getLanguage());
	
			// setting document property
			Date date = new Date(creator.getDateLong());
			// The helper skips null values, so a value the creator lacks leaves that property
			// unset.
			setProperty(document, "CrawlerId",         creator.getCrawlerId());
			document.setDate (date);
			// Every document gets "0" for this property.
			setProperty(document, "StaticScoreRef",      "0");
			// The same value is stored under a Known... name or a plain name, depending on whether
			// the creator marks it as known.
			if(creator.isKnownContentLang()){
				setProperty(document, "KnownLanguage",    creator.getSeparateContentLang());
			}else{
				setProperty(document, "Language",         creator.getSeparateContentLang());
			}
			if(creator.isKnownContentCharset()){
				setProperty(document, "KnownCharset",     creator.getSeparateContentCharset());
			}else{
				setProperty(document, "Charset",     creator.getSeparateContentCharset());
			}
	
			setProperty(document, "ContentType",  creator.getSeparateContentMimetype());
			setProperty(document, "Filename",     creator.getSeparateContentFilename());
			if (creator.isSeparateContentIsTruncated()) {
				// Truncated is set directly rather than through the helper, so it is present on
				// every document.
				document.setProperty("Truncated", "True");
			} else {
				document.setProperty("Truncated", "False");
			}
	
			// setting security information
			if (!creator.isSecurityToPublic()) {
				String[] acls = new String[1];
				acls[0] = creator.getSecurityACLs();
				document.setACL(acls);
			}
			setProperty(document, "NativeACLs", creator.generateNativeACLXML());
	
	
			// setting metadata information
			List fields = creator.getFields();
	
			// loop through all fields
			for (Iterator it = fields.iterator(); it.hasNext(); ) {
	
				// Every element of the list must be a FieldMetadata, or this cast throws.
				FieldMetadata fm = (FieldMetadata) it.next();
	
				// Add property
				if (document != null) {
					
					// create field type
					Field field = factory.createField(fm.getFieldName(), fm.getValue());
	
					// Set field property
					field.setContentSearchable(fm.isSearchable());
					field.setFieldSearchable(fm.isFieldSearchable());
					field.setParametric(fm.isParametricSearchable());
					field.setReturnable(fm.isAsMetadata());
					field.setProperty("IsContent", fm.isContent() + "");
					field.setSortable(fm.isSortable());
					field.setSupportExactMatch(fm.isExactMatch());
					
					// 2 = coexist, 0 = metadata preferred, 1 = content preferred
					String resolveConflict = fm.getResolveConflict();
					// The match ignores case, so "coexist" also maps to 2. Any unlisted text
					// leaves the field's policy as created.
					if(resolveConflict.equalsIgnoreCase("Coexist")){
						field.setConflictResolutionPolicy(2);
					}else if(resolveConflict.equalsIgnoreCase("MetadataPreferred")){
						field.setConflictResolutionPolicy(0);
					}else if(resolveConflict.equalsIgnoreCase("ContentPreferred")){
						field.setConflictResolutionPolicy(1);
					}
					
					
					document.addField(field);
				}
	
			}

		}
		catch ( SiapiException se ) {
			// The decoder turns every message attached to the exception into readable text for the
			// log. The thrown exception keeps se.getType() as its type.
			Message msg = new Message(messageId, Codes.ES_ERR_CRWL_PUBL_SIAPI_ERROR, new String[]{SIAPIExceptionDecorder.decode(se)},se);
			logger.error(msg);
			throw new SIAPICreatorException( SIAPICreatorException.ERROR_SIAPI, msg,
											se.getType(), se.getMessage() );
		}
		catch ( IOException ioe ) {
			Message msg = new Message(messageId, Codes.ES_WARN_CRWL_ARC_EXTRACT_ERROR, new String[]{ record.getURI() },ioe);
			// Logged as a warning, yet still thrown as a FormatterException with ERROR_SIAPI_SKIP.
			logger.warn(msg);
			throw new FormatterException( PublisherException.ERROR_SIAPI_SKIP, msg,
			 			  				  0, ioe.toString(), ioe );
		}

		//----------------------------------------
		// EXIT
		//----------------------------------------
		logger.exit2(messageId, 0);

        return document;
    }

    
    /**
     * A null document, name or value is skipped silently, while a failure from setProperty still
     * throws SiapiException.
     */
    private void setProperty(Document document, String propName, String val) throws SiapiException {
    	if ((document == null) ||  (propName == null) || (val == null)) {
    		return;
    	}
    	
	    document.setProperty(propName, val);
    }
    
    /**
     * Always returns 1.
     */
    public int getStatus(){
    	return 1;
    }
}
