package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.BinaryContent;
import com.ibm.es.crawler.DSDataRecord;
import com.ibm.es.crawler.DSThread;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.IOException;
import java.util.Properties;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * Includes Formatter and Writer. Methods needed by DSDriver are defined. 
 * It maintains Formatter and Writer objects. Once Driver constructs this instance, 
 * it calls open method and close method to prevent resource leak.
 */
public class Publisher
{
    /**
     * The logger is keyed by this class; classPublisher is loaded once on first use and then
     * reused.
     */
    private static Logger logger 
        = LogManager.instance().getLogger((Publisher.classPublisher != null) ? Publisher.classPublisher : (classPublisher = loadClass("com.ibm.es.crawler.publish.Publisher"))); //$NON-NLS-1$
    private Formatter formatter = null;
    private MapperManager mapper = null;
    /**
     * Holds one Writer per configured writer name, in configuration order, and always has at least
     * one entry once the constructor finishes.
     */
    private Vector writers = new Vector();
    private int formatterRC = 0;
    /**
     * Per-writer return codes of the latest publish call, in the same order as writers. The Vector
     * is replaced on every call.
     */
    private Vector writerRCs = new Vector();
    private boolean isCompressionEnabled = false;
    
    /* return codes of Publisher.publish */
    public static final int PUBLISHER_RC_ERROR = -1;
    public static final int PUBLISHER_RC_UNKNOWN = 0;
    /** Data was published successfully */
    public static final int PUBLISHER_RC_SUCCESS = 1;
    /** Data was published successfully but content was truncated */
    public static final int PUBLISHER_RC_TRUNCATED = 2;
    /** Data was excluded so skipped */
    public static final int PUBLISHER_RC_SKIP = 3;
    /** Data was excluded and deleted */
    public static final int PUBLISHER_RC_DELETE = 4;
    /**
     * These negative codes come from the separate-content status of a record whose publish threw,
     * not from a writer.
     */
    public static final int PUBLISHER_RC_ERROR_UPDATE_FILESIZE = -100;    /* RC indicates error to update FILESIZE */
    public static final int PUBLISHER_RC_ERROR_UPDATE_MODIFIEDDATE = -101;/* RC indicates error to update MODIFIEDDATE */
    public static final int PUBLISHER_RC_ERROR_UPDATE_DELETED = -102;     /* RC indicates error to update DELETED */
    
    /* keys for property */
    public static final String PROPKEY_FORMATTERPKGNAME = "FormatterPkgName"; //$NON-NLS-1$
    public static final String PROPKEY_WRITERPKGNAME = "WriterPkgName"; //$NON-NLS-1$
    public static final String PROPKEY_FORMATTER = "Formatter"; //$NON-NLS-1$
    public static final String PROPKEY_WRITER = "Writer"; //$NON-NLS-1$
    /**
     * A single space separates entries in the WriterPkgName and Writer properties.
     */
    public static final String SEPARATE_STRING = " "; //$NON-NLS-1$
    public static final String DEFAULT_PKG = "com.ibm.es.crawler.publish"; //$NON-NLS-1$
    
	/**
	 * Counts consecutive publish failures that are tolerated for records with separate content. It
	 * is reset only when a publish reaches the writers without an exception.
	 */
	private int counter_publisher_exception = 0;
	/**
	 * Up to this many consecutive tolerated failures are absorbed. The next one is rethrown.
	 */
	public static final int MAX_CONT_PUBLISHEREXCEPTION = 10;
	
    private DSThread dsThread = null;
    
    /** 
     * Constructor of Publisher. Publisher keeps Formatter and Writer objects. Formatter takes
     * care of the format of data for downstream processing, and writer takes care of how to publish 
     * the data. In constructor, Formatter and Writer class objects are created to be ready to publish. Properties of 
     * Formatter and writer are also configured based on user specification.
     * @param manager ConfigurationManager which maintains the properties of crawl task 
     */ 
    public Publisher(ConfigurationManager manager) throws PublisherException
    {
    	final int thisMethodName=603980530; // Publisher.constructor

        logger.entry2(thisMethodName);
        
        // get properties from configuration manager
        String formatterPkgName = manager.getProperty(PROPKEY_FORMATTERPKGNAME);
        String formatterName = manager.getProperty(PROPKEY_FORMATTER);
        String writerPkgName = manager.getProperty(PROPKEY_WRITERPKGNAME);
        String writerName = manager.getProperty(PROPKEY_WRITER);
        isCompressionEnabled = manager.isCompressionEnabled();
        
        // convert pkg name string to vector
        Vector writerPkgNames = new Vector();
        if(writerPkgName != null) {
            int offset = 0;
            int index = -1;
            // Splits on single spaces, so "a b" gives ["a","b"] and two adjacent spaces give an
            // empty entry between them.
            while((index = writerPkgName.indexOf(SEPARATE_STRING, offset)) != -1){
                writerPkgNames.add(writerPkgName.substring(offset, index));
                offset = index + 1;
            }
            writerPkgNames.add(writerPkgName.substring(offset));
        }
        
        // convert writer name string to vector
        Vector writerNames = new Vector();
        if(writerName != null) {
            int offset = 0;
            int index = -1;
            // Uses the same space split as the package names, so the i-th name pairs with the i-th
            // package.
            while((index = writerName.indexOf(SEPARATE_STRING, offset)) != -1){
                writerNames.add(writerName.substring(offset, index));
                offset = index + 1;
            }
            writerNames.add(writerName.substring(offset));
        }
        
        // get properties for writers
        String pubPropKeys[] = new String[] {
        	PROPKEY_WRITER + ".MetadataFilePath", //$NON-NLS-1$
        	PROPKEY_WRITER + ".MetadataFileName", //$NON-NLS-1$
        	PROPKEY_WRITER + ".BinaryFilePath", //$NON-NLS-1$
        	PROPKEY_WRITER + ".BinaryFileName", //$NON-NLS-1$
            PROPKEY_WRITER + ".Encode", //$NON-NLS-1$
            PROPKEY_WRITER + ".FilePath", //$NON-NLS-1$
            PROPKEY_WRITER + ".MetadataFileNameExtension", //$NON-NLS-1$
            PROPKEY_WRITER + ".BinaryFileNameExtension", //$NON-NLS-1$
            PROPKEY_WRITER + ".Encode", //$NON-NLS-1$
            PROPKEY_WRITER + ".DBName", //$NON-NLS-1$
            PROPKEY_WRITER + ".DBSchema", //$NON-NLS-1$
            PROPKEY_WRITER + ".DBUserName", //$NON-NLS-1$
            PROPKEY_WRITER + ".DBPassword", //$NON-NLS-1$
            PROPKEY_WRITER + ".DBTableName", //$NON-NLS-1$
            PROPKEY_WRITER + ".DLServer", //$NON-NLS-1$
            PROPKEY_WRITER + ".DLPort", //$NON-NLS-1$
            PROPKEY_WRITER + ".DLID", //$NON-NLS-1$
            PROPKEY_WRITER + ".DLPassword", //$NON-NLS-1$
        	PROPKEY_WRITER + ".DLColName" //$NON-NLS-1$
        };
        
        // create properties for formatter and writer
        Properties fmtProperties = new Properties();
        Properties wrtProperties = new Properties();
        String dbName = manager.getRepositoryDBName();
        if(dbName != null) {
        	wrtProperties.setProperty("DBName", dbName); //$NON-NLS-1$
        }
        String schema = manager.getRepositorySchema();
        if(schema != null) {
            wrtProperties.setProperty("DBSchema", schema); //$NON-NLS-1$
        }
        String dbUser = manager.getRepositoryUser();
        if(dbUser != null) {
            wrtProperties.setProperty("DBUserName", dbUser); //$NON-NLS-1$
        }
        String dbPassword = manager.getRepositoryPassword();
        if(dbPassword != null) {
            wrtProperties.setProperty("DBPassword", dbPassword); //$NON-NLS-1$
        }
        String tableName = manager.getRDSTableName();
        if(tableName != null) {
            wrtProperties.setProperty("DBTableName", tableName); //$NON-NLS-1$
        }
        
		// -1 means no connection ID, so DBConnectionID is left unset.
		long connID = manager.getID();
		if(connID != -1)
			wrtProperties.put("DBConnectionID", new Long(connID));

		// get properties for publisher
		for(int i = 0; i < pubPropKeys.length; i++) {
			String value = manager.getProperty(pubPropKeys[i]);
			if(value != null) {
				if(pubPropKeys[i].startsWith(Publisher.PROPKEY_FORMATTER)) {
					fmtProperties.setProperty(pubPropKeys[i].substring(PROPKEY_WRITER.length()+1), value);
				} else if(pubPropKeys[i].startsWith(Publisher.PROPKEY_WRITER)) {
					// Strips the "Writer." prefix: "Writer".length()+1 = 7, so "Writer.DBName" is
					// stored as "DBName".
					wrtProperties.setProperty(pubPropKeys[i].substring(PROPKEY_WRITER.length()+1), value);
				}
			}
		}
		
		if(manager.isSecurityModuleEnabled()){
	    	fmtProperties.put("SecurityTokensGenerator", manager.getSecurityTokenGenerator());
	    	fmtProperties.put("UseMetadataForSecurityToken", new Boolean(manager.useMetadataForSecurityToken()));
	    	logger.debug(thisMethodName, "Use security plug-in:true, Use metadata:" + manager.useMetadataForSecurityToken());
		}
		else{
			logger.debug(thisMethodName, "Use security plug-in:false");
		}
		
		if(manager.isMetadataPluginEnabled()){
	    	fmtProperties.put("MetadataGenerator", manager.getMetadataGenerator());
	    	fmtProperties.put("UseMetadataForMetadataPlugin", new Boolean(manager.isUseOfPluginMetadataMap()));
	    	logger.debug(thisMethodName, "Use metadata plug-in:true, Use metadata:" + manager.isUseOfPluginMetadataMap());
		}
		else{
			logger.debug(thisMethodName, "Use metadata plug-in:false");
		}
		
		if(manager.isCrawlerPluginEnabled()){
			fmtProperties.put("CrawlerPlugin", "YES");
	    	fmtProperties.put("CrawlerPluginPort", new Integer(manager.getFencedPluginPort()));
	    	fmtProperties.put("CrawlerPluginTimeout", new Integer(manager.getCrawlerPluginTimeout()));
			fmtProperties.put("UseMetadataForCrawlerPlugin", new Boolean(manager.useMetadataForCrawlerPlugin()));
			fmtProperties.put("UseContentForCrawlerPlugin", new Boolean(manager.useContentForCrawlerPlugin()));
	    	fmtProperties.put("CrawlerPluginTempDir", manager.getTempDirName());
	    	fmtProperties.put("EnablingPluginForExcludedContents", new Boolean(manager.isEnabledPluginForExcludedContents()));
	    	fmtProperties.put("CrawlerPluginFencedMode", new Boolean(manager.isFencedGenericPlugin()));
	    	logger.debug(thisMethodName, "Use crawler plug-in:true");
	    	logger.debug(thisMethodName, "Use metadata:" + manager.useMetadataForCrawlerPlugin());
	    	logger.debug(thisMethodName, "Use content:" + manager.useContentForCrawlerPlugin());
	    	logger.debug(thisMethodName, "Enable plugin for excluded contents:" + manager.isEnabledPluginForExcludedContents());
	    }
	    else{
	    	logger.debug(thisMethodName, "Use crawler plug-in:false");
	    }
		
		// DSType is always set, whichever plug-ins are enabled.
		fmtProperties.put("DSType", manager.getDataSourceType());

        logger.debug(thisMethodName, "Formatter:" + formatterPkgName + "." + formatterName //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + ", FormatterProperties:" + fmtProperties); //$NON-NLS-1$ 
        logger.debug(thisMethodName, "Writer:" + writerPkgNames + "." + writerNames //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + ",WriterProperties:" + wrtProperties); //$NON-NLS-1$ 
        
        // create instance
        formatter = FormatterFactory.createFormatter(formatterPkgName, formatterName);
        // set properties to formatter
        formatter.setConfiguration(fmtProperties);
        
        for(int i=0; i<writerNames.size(); i++) {
            String pkg = null;
            // Writers are paired with packages by position. Writers beyond the package list reuse
            // its last entry, and with no packages at all, null is passed.
            if(i < writerPkgNames.size()) {
                pkg = (String)writerPkgNames.get(i); 
            } else if(writerPkgNames.size() != 0) {
                pkg = (String)writerPkgNames.lastElement();
            }
            // create instance
            Writer wrt = WriterFactory.createWriter(pkg, (String)writerNames.get(i));
            // set properties to writer
            wrt.setConfiguration(wrtProperties);
            // Every writer starts with temp-file deletion off. Only the last writer is switched on
            // below.
            wrt.setIsDeleteTmpFile(false);
            writers.add(wrt);
        }
        
        // With no Writer property configured, a single default writer from WriterFactory is used.
        if(writers.size() == 0) {
            Writer writer = WriterFactory.createWriter();
            // set properties to writer
            writer.setConfiguration(wrtProperties);
            writer.setIsDeleteTmpFile(false);
            writers.add(writer);
        }
        // Only the last writer in the list is told to delete the temporary file.
        if(writers.size() > 0) {
            ((Writer)writers.lastElement()).setIsDeleteTmpFile(true);
        }
        
        mapper = manager.getMapperManager();
        
 		this.counter_publisher_exception = 0;
 		
        logger.exit2(thisMethodName, 0);
    }
    
    /** 
    * Opens the target of formatter and writers.
    * This method should be called by Driver before beginning to publish documents
    * 
    * @param full true if opening for full index
    * @throws PublisherException
    */ 
    public void open(boolean full, DSThread dsThread) throws PublisherException
    {
    	// Kept only between open and close. reportLastError does nothing outside that window.
    	this.dsThread = dsThread;	//store reference for latter usage: reportLastError()
    	
        if (formatter != null) {
            // The formatter is opened before any writer. Each writer receives this Publisher as
            // its owner.
            formatter.open(full);
        }
        if (writers != null && writers.size() > 0) {
            for(int i = 0 ; i < writers.size(); i++)
                ((Writer)writers.elementAt(i)).open(this, isCompressionEnabled);
        }
    }
    
    
    /** 
    * Closes the target of formatter and writers.
    * This method should be called by Driver after finishing to publish documents
    * 
    * @param full true if closing for full index
    * @throws PublisherException
    */ 
    public void close(boolean full) throws PublisherException
    {
    	// Cleared first, so errors reported while closing are not forwarded to the thread.
    	this.dsThread = null;
        if (formatter != null) {
            formatter.close(full);
        }
        if (writers != null && writers.size() > 0) {
            for(int i = 0 ; i < writers.size(); i++)
                ((Writer)writers.elementAt(i)).close();
        }
    }
    
    /** 
    * Closes the target of formatter and writers, same as close(true).
    * 
     * @throws PublisherException
     */ 
    public void close() throws PublisherException
    {
    	this.close(true);
    }
    
    /** 
     * Publish the information taken from a document.
     * This method should be called once a document is crawled.
     * @param dataRecord A data record taken from a document.
     * @return return code of publish<br>
     * -1: error in formatter or writer<br>
     *  0: unknown<br>
     *  1: success<br>
     *  2: success but content was truncated<br>
     *  3: skipped<br>
     *  4: excluded and deleted<br>
     *  PUBLISHER_RC_ERROR_UPDATE_FILESIZE, PUBLISHER_RC_ERROR_UPDATE_MODIFIEDDATE,
     *  PUBLISHER_RC_ERROR_UPDATE_DELETED: the separate content changed while publishing
     */ 
    public int publish(DSDataRecord dataRecord) throws PublisherException
    {
    	final int thisMethodName=603980535; // Publisher.publish

        logger.entry2(thisMethodName);
        
        // initialize return code
        formatterRC = 0;
        // The codes are appended by the write or delete loops below, one per writer in writer
        // order.
        writerRCs = new Vector(writers.size());
        for(int i=0; i<writerRCs.size(); i++) {
            writerRCs.add(new Integer(0));
        }
        
        // Every path, including exceptions, passes the finally block, which disposes any separate
        // content on the record.
        try{
        
        	// record type 2: delete, 3: not needed
        	if (dataRecord.getRecordType() == DSDataRecord.RECORD_DELETE || (dataRecord.getRecordType() == DSDataRecord.RECORD_EXCLUDED && dataRecord.isDeletionNeededWhenExcluded()))
                {
        		for (int i = 0; i < writers.size(); i++)
			{
                            int wrc = ((Writer) writers.get(i)).delete(dataRecord.getURI());
                        writerRCs.add(new Integer(wrc));
                    }
                    
    		// A combined writer code of 1 and any code other than -1 or 0 both map to success.
    		switch (getWriterRCCalculated())
    		{
                    case Writer.WRITER_RC_ERROR:
    			    logger.exit2(thisMethodName, 0);
                        return PUBLISHER_RC_ERROR;
    
                    case Writer.WRITER_RC_UNKNOWN:
    			    logger.exit2(thisMethodName, 2);
                            return PUBLISHER_RC_UNKNOWN;

                    case Writer.WRITER_RC_SUCCESS:
    			    logger.exit2(thisMethodName, 1);
                            return PUBLISHER_RC_SUCCESS;
                            
                    default: 
    			    logger.exit2(thisMethodName, 3);
                            return PUBLISHER_RC_SUCCESS;
                    }
                }

        	    if (formatter == null)
                {
            	    Message msg = new Message(thisMethodName, Codes.ES_ERR_CRWL_PUBL_PUBLISHER_FORMATTER_NOT_INITIALIZED);
                	    logger.error(msg);
                
                	    throw new PublisherException(
                    	com.ibm.es.crawler.publish.PublisherException.ERROR_FORMATTER_NOT_INITIALIZED,
                    	msg, 0, 
                    	"", //$NON-NLS-1$
                    	null);
            	    }
       
            // Formatter codes: -1 error, 1 success, 2 truncated, 3 skip, 4 delete. Skip and delete
            // return before any writer runs.
            IFormattedData formatterOutput = formatter.createFormattedData();
            int frc = formatter.format(dataRecord, mapper, formatterOutput);
            formatterRC = frc;
            if (frc == Formatter.FORMATTER_RC_SKIP)
            {
				logger.exit2(thisMethodName, 4);
                return PUBLISHER_RC_SKIP;
			}
			else if (frc == Formatter.FORMATTER_RC_EXCLUDED_BY_PLUGIN)
			{
				logger.exit2(thisMethodName, 13);
				return PUBLISHER_RC_DELETE;
		    }

            // A content stream reads once: with more than one writer, it is read into memory first.
            if (writers.size() > 1 && formatterOutput instanceof RDSFormattedData
                    && ((RDSFormattedData) formatterOutput).getBinaryStatus() == RDSFormattedData.BINARY_STREAM) {
                RDSFormattedData data = (RDSFormattedData) formatterOutput;
                try {
                    data.set(data.getText(), data.getBinaryStream().readAllBytes(), data.getUri());
                } catch (IOException e) {
                    Message msg = new Message(thisMethodName, Codes.ES_ERR_CRWL_PUBL_RDSWRITER_WRITE_FILENOTFOUND, new Object[]{ dataRecord.getURI() }, e);
                    logger.error(msg);
                    throw new PublisherException(PublisherException.ERROR_CANNOT_WRITE_BINARYDATA_FILENOTFOUND, msg, 0, e.toString(), e);
                }
            }

            // Every writer receives the same formatted output, in list order, and all of them run
            // even if an earlier one reports an error.
            for(int i = 0; i < writers.size(); i++) {
                int wrc = ((Writer)writers.get(i)).write(formatterOutput);
                writerRCs.add(new Integer(wrc));
            }
            
			// Purge temporary binary file
			if(dataRecord.hasSeparateContent()) {
			    dataRecord.getSeparateContent().dispose();
			    dataRecord.setSeparateContent(null);
			}
			
			// Reaching this point without an exception ends any run of consecutive failures.
			this.counter_publisher_exception = 0;
			
			int RCWriterCalculated = getWriterRCCalculated();
			
			// An error from either the formatter or any writer wins over truncation or success.
			if(frc == Formatter.FORMATTER_RC_ERROR || RCWriterCalculated == Writer.WRITER_RC_ERROR) {
				logger.exit2(thisMethodName, 5);
                return PUBLISHER_RC_ERROR;
			}
			else if(frc == Formatter.FORMATTER_RC_TRUNCATED && RCWriterCalculated == Writer.WRITER_RC_SUCCESS) 
			{
				logger.exit2(thisMethodName, 6);
				return PUBLISHER_RC_TRUNCATED;
			}
			else if(frc == Formatter.FORMATTER_RC_SUCCESS && RCWriterCalculated == Writer.WRITER_RC_SUCCESS) 
			{
				logger.exit2(thisMethodName, 7);
				return PUBLISHER_RC_SUCCESS;
			}
			else{
				logger.exit2(thisMethodName, 8);
				return PUBLISHER_RC_UNKNOWN;
			}

        }catch(PublisherException e){
		   
			// ERROR_SIAPI_SKIP is returned as a skip without counting toward the consecutive-failure
			// limit.
			if(e.getErrorCode()==PublisherException.ERROR_SIAPI_SKIP)//for skip
				return PUBLISHER_RC_SKIP;
			else if(this.isPluginError(e.getErrorCode()) )
				throw e;
		   
        	// Only failures on records with separate content can be absorbed. The remaining checks
        	// decide whether this one is.
        	if(dataRecord.hasSeparateContent() ){
        	   BinaryContent bc = dataRecord.getSeparateContent();
        	   if(bc != null){
	        	   int c = bc.checkStatus();
	        	   // Content statuses 0 and -1 rethrow. Statuses 1, 2 and 3 select one of the
	        	   // UPDATE error codes below.
	        	   if(c == BinaryContent.UPDATE_NOT || c == -1)
	        	   		throw e;
	        	   
		           // count consecutive exceptions
		           this.counter_publisher_exception++;
				   // With a limit of 10, the counter reaching 11 rethrows, so at most ten such
				   // failures in a row are absorbed.
				   if(this.counter_publisher_exception > Publisher.MAX_CONT_PUBLISHEREXCEPTION)
				   	throw e;
	
	        	   // This write error is turned into a skip, but it still counts toward the limit
	        	   // above.
	        	   if(e.getErrorCode()==PublisherException.ERROR_RDSWRITER_CANNOT_INSERT_DOC_WRITE_IOEXCEPTION){
					logger.exit2(thisMethodName, 9); // continue....
					return PUBLISHER_RC_SKIP;
	        	   }
	        	   else{
		        	   switch(c){
		        	   case BinaryContent.UPDATE_FILESIZE:
		        	   		logger.exit2(thisMethodName, 10);
		           			return PUBLISHER_RC_ERROR_UPDATE_FILESIZE;
		        	   case BinaryContent.UPDATE_MODIFIEDDATE:
		        	   		logger.exit2(thisMethodName, 11);
		           			return PUBLISHER_RC_ERROR_UPDATE_MODIFIEDDATE;
		        	   case BinaryContent.UPDATE_DELETED:
		        	   		logger.exit2(thisMethodName, 12);
		           			return PUBLISHER_RC_ERROR_UPDATE_DELETED;
		        	   default:
				           throw e;
		        	   }
	        	   }
        	   }
        	   else{
	        	   throw e;
	           }
	        }
        	else{
	           throw e;
	        }
        }finally{
        	if(dataRecord != null && dataRecord.hasSeparateContent()) {
    		    dataRecord.getSeparateContent().dispose();
    		    dataRecord.setSeparateContent(null);
    		}
        }
    }
    
    public int getFormatterRC()
    {
        return formatterRC;
    }
    
    /**
     * Returns the live Vector, which the next publish call replaces.
     */
    public Vector getWriterRCs()
    {
        return writerRCs;
    }
    
    /**
     * index must be below the number of codes recorded by the last publish call.
     */
    public int getWriterRC(int index) 
    {
        return ((Integer)writerRCs.get(index)).intValue();
    }
    
    /**
     * An empty code list counts as 1, because containsAll of an empty collection is true.
     */
    public int getWriterRCCalculated()
    {
        // combine the return codes of all writers into one
	    Vector vSuccess = new Vector(1);
	    Vector vError = new Vector(1);
	    vSuccess.add(new Integer(Writer.WRITER_RC_SUCCESS));
	    vError.add(new Integer(Writer.WRITER_RC_SUCCESS));
	    vError.add(new Integer(Writer.WRITER_RC_UNKNOWN));

        if(vSuccess.containsAll(writerRCs)) {
            return Writer.WRITER_RC_SUCCESS;
        }
    
        if(vError.containsAll(writerRCs)) {
            return Writer.WRITER_RC_UNKNOWN;
        }
        
        return Writer.WRITER_RC_ERROR;
    }
    
 
    /**
     * Forwards to the thread given to open. It does nothing before open or after close.
     */
    public void reportLastError(Throwable t)
    {
    	if(dsThread != null)
    	{	
    		dsThread.reportLastError(t);
    	}
    }
    
    
    /**
     * The range is inclusive, 3160 to 3200, so it covers every code from
     * ERROR_CRAWLERPLUGIN_CRAWLERPLUGINSOCKETEXCEPTION up to ERROR_CRAWLERPLUGIN_OTHERS.
     */
    private boolean isPluginError(int id)
    {
    	if(id < PublisherException.ERROR_CRAWLERPLUGIN_CRAWLERPLUGINSOCKETEXCEPTION || id > PublisherException.ERROR_CRAWLERPLUGIN_OTHERS){
    			return false;
    	}
    	else
    		return true;
    }

	/**
	 * A missing class becomes an Error rather than a checked exception, so the static logger
	 * initializer can call this.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class classPublisher;

}
