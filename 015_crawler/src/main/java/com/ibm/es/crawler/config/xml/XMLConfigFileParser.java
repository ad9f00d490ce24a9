/*
 * Reads a crawler configuration XML file into a DOM tree, optionally merges an extension file and
 * runs a migrator chosen by data source type, then walks the tree section by section and pushes
 * the values into an XMLConfig. loadCrawlerConfig drives a fixed sequence of set* steps, and later
 * steps depend on earlier ones: targets copy the DefaultSetting and document mappings stored
 * before DataSources is read. Most steps remove the elements they consume, so the catch-all
 * addOtherProperties and addUnknownProperties only see what no step claimed. The instance fields
 * dataSourceType, oldLanguageDef and extPropFilename carry state between the steps of one parse.
 */
package com.ibm.es.crawler.config.xml;

import com.ibm.es.crawler.DSCrawlFieldInfo;
import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.DSServerInfo;
import com.ibm.es.crawler.FieldMapAttrInfo;
import com.ibm.es.crawler.FieldMapElementInfo;
import com.ibm.es.crawler.FieldMapInfo;
import com.ibm.es.crawler.LinguisticInfo;
import com.ibm.es.crawler.ProtocolFactory;
import com.ibm.es.crawler.archive.ArchiveFileConfig;
import com.ibm.es.crawler.config.AbstractConfig;
import com.ibm.es.crawler.config.AbstractConfigFileParser;
import com.ibm.es.crawler.config.ConfigTypes;
import com.ibm.es.crawler.config.ConfigurationException;
import com.ibm.es.crawler.config.ElementTypes;
import com.ibm.es.crawler.config.SectionFormatException;
import com.ibm.es.crawler.schedule.IntervalEntry;
import com.ibm.es.crawler.schedule.ScheduleEntry;
import com.ibm.es.crawler.schedule.ScheduleItem;
import com.ibm.es.crawler.schedule.ServerScheduleItem;
import com.ibm.es.crawler.schedule.WeekEntry;
import com.ibm.es.crawler.security.SecurityTokensGenerator;
import com.ibm.es.crawler.utilities.AbstractKeepOrderMap;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.TimeFormatter;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.Cryption;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import com.ibm.es.oss.message.Codes;

/**
 * Parser of the XML Crawler configuration file. <br>
 * Parse a configuration file and register the configuration. <br>
 */
final class XMLConfigFileParser extends AbstractConfigFileParser implements ElementTypes
{
    /**
     * Class object used to name the logger; the initializer below fills it through loadClass on
     * first use, so a failed lookup surfaces as NoClassDefFoundError while the class is being
     * initialized.
     */
    static Class xmlConfigFileParserClass;

    private static Logger logger = LogManager.instance().getLogger(
            (xmlConfigFileParserClass == null ?
                    xmlConfigFileParserClass = loadClass("com.ibm.es.crawler.config.xml.XMLConfigFileParser") :
                        xmlConfigFileParserClass));
    
    /**
     * Marker texts for boolean attributes and values. Many checks use equalsIgnoreCase, so "true"
     * also works there, but UseDefaultSetting, ParametricSearchable and ExactMatch are compared
     * with equals and need exactly "True".
     */
    private static final String TRUE = "True";
    private static final String FALSE = "False";

    // Root Node name
    private static final String ROOT_ELEM = "Crawler";
  
    // Crawler property definitions
    private static final String[] CRAWLER_PROPS = { "CrawlerName", "Description",
        /*  2 CRAWLER_INTERVAL_IDX    */ "FetchInterval", 
        /*  3 CRAWLER_MAXTHREAD_IDX   */ "NumberOfMaxThreads",
        /*  4 CRAWLER_MAXCONN_IDX     */ "NumberOfMaxConnections",
        /*  5 CRAWLER_MAXDOC_IDX      */ "NumberOfMaxDocuments",
        /*  6 CRAWLER_MAXLEN_IDX      */ "MaxPageLength" };
    
    // Crawler property array indexes
    private static final int CRAWLER_NAME_IDX       = 0;
    /**
     * Each index equals the position of its name in CRAWLER_PROPS, because setGeneralProperties
     * passes the array position to setValueWithRangeCheck, which switches on these constants; a
     * new property needs an entry in both, in the same order.
     */
    private static final int CRAWLER_DESC_IDX       = 1;
    private static final int CRAWLER_INTERVAL_IDX   = 2;
    private static final int CRAWLER_MAXTHREAD_IDX  = 3;
    private static final int CRAWLER_MAXCONN_IDX    = 4;
    private static final int CRAWLER_MAXDOC_IDX     = 5;
    private static final int CRAWLER_MAXLEN_IDX     = 6;
    
//  XML element name
    private static final String TOKEN = "Token";
    /**
     * FIELD is both the tag name read by setDocumentInformation and getFieldEntry and a Type value
     * tested by setAccessControl and setRankDate.
     */
    private static final String FIELD = "Field";
    private static final String MODIFIEDDATE = "ModifiedDate";
    private static final String CREATEDDATE  = "CreatedDate";
    /**
     * ConnectionMethod Type values; only the exact lowercase jndi is kept, anything else is
     * replaced by direct.
     */
    private static final String JNDI = "jndi";
    private static final String DIRECT = "direct";
    /**
     * ResolveConflict value used when a Target has no such attribute or when addExchangeProperties
     * receives null.
     */
    private static final String METADATA_PREFERRED = "MetadataPreferred";
    
    
    /**
     * DOM pseudo-names of non-element nodes, such as those of text and comment nodes, begin with
     * this prefix; setGeneralProperties skips such names.
     */
    private static final String RESERVE_PREFIX = "#";
    private static final char ATTR_PREFIX = '@';
    
    // instance variables
    private String dataSourceType;
    
    /**
     * Path of the optional extension file, set by the filename overload of loadCrawlerConfig and
     * read by the stream overload; a direct stream-only call sees whatever an earlier file load
     * left here, or null.
     */
    private String extPropFilename = null;
    /**
     * Text of a Language element directly under the root, captured and removed by
     * setGeneralProperties; getLinguisticInfo uses it as the fallback for every target, default
     * setting or field without its own Language child. It is reset at the start of each parse.
     */
    private String oldLanguageDef  = null;

    private static final String EXTPROPSUCCESSMESSAGE = "Extended properties successfully applied";
    
    private static final int    GEN_CRWLID_IDX  = 0;
    
    /**
     * Top-level element names handled by setGeneralProperty; CrawlerId sits at position 0 to match
     * GEN_CRWLID_IDX.
     */
    private static final String[] GENERAL_PROPS = { "CrawlerId" };
    
    //  CRWLTABLES_PROPS[] array index
    private static final int CRW_SCHEMA_IDX = 0;
    private static final int CRW_RDS_IDX    = 1;
    private static final int CRW_SVR_IDX    = 2;
    private static final int CRW_TGT_IDX    = 3;
    private static final int CRW_CDS_IDX    = 4;

    /**
     * Child names of CrawlerInternalTables at the positions given by the CRW_ constants;
     * setCrawlerIntenalTables passes the matching position to setCrawlerInternalTablesProperty,
     * and children with other names are ignored.
     */
    private static final String[] CRWLTABLES_PROPS = { "DBSchema",  
            /* 1 CRW_RDS_IDX    */ "RDSTableName",
            /* 2 CRW_SVR_IDX    */ "SSTableName",
            /* 3 CRW_TGT_IDX    */ "TSTableName",
            /* 4 CRW_CDS_IDX    */ "CDSRTableName" 
                };
    
    //      CONNECTION_PROPS[] CON_ indexes 
    private static final int     CON_DBINST_IDX = 0;
    private static final int     CON_DBURL_IDX  = 1;
    private static final int     CON_DBUSER_IDX = 2;
    private static final int     CON_DBPASS_IDX = 3;
    private static final int     CON_JDBC_DRIVER_IDX = 4;
    private static final int     CON_JNDI_IDX   = 5;

    /**
     * Child names of ConnectionMethod in the order of the CON_ constants; children with any other
     * name are kept as extra connection properties instead.
     */
    private static final String[] CONNECTION_PROPS = { "DBInstance", 
            /* 1 CON_DBURL_IDX    */ "DBURL",
            /* 2 CON_DBUSER_IDX    */ "DBUsername",
            /* 3 CON_DBPASS_IDX    */ "DBPassword",
            /* 4 CON_JDBC_DRIVER_IDX    */ "JDBCDriverName",
            /* 5 CON_JNDI_IDX    */ "JNDIName" };
                
    /**
     * Exchange Field Definitions 
     */

    private static final ExchangeProperty EXCHANGE_PROPERTIES[] = new ExchangeProperty[] {
        new ExchangeProperty("urn:schemas:httpmail:subject",     "Title",    false, true),
        new ExchangeProperty("urn:schemas:httpmail:sender",  "Creator",  false, true),
        new ExchangeProperty("urn:schemas:httpmail:textdescription",        "Body",     false, true),
        new ExchangeProperty("DAV:contenttype", "CotentType",   false, false),
        new ExchangeProperty("urn:schemas:httpmail:hasattachment", "HasAttachment",  false, false),
        new ExchangeProperty("urn:schemas-microsoft-com:office:office#Keywords",  "Categories", false,   true),
        
        new ExchangeProperty("urn:schemas:contacts:cn",        "Name",     false, true),
        new ExchangeProperty("http://schemas.microsoft.com/exchange/companies",     "Company",  false, true),
        new ExchangeProperty("urn:schemas:contacts:title",    "JobTitle", false, true),
        
        new ExchangeProperty("urn:schemas:contacts:email1",      "Mail",     false, true),
        new ExchangeProperty("urn:schemas:contacts:email2",      "Mail",     false, true),
        new ExchangeProperty("urn:schemas:contacts:email3",      "Mail",     false, true),
        
        new ExchangeProperty("urn:schemas:contacts:postalcode", "PostalCode",   false, false),
        new ExchangeProperty("urn:schemas:contacts:mailingpostalcode", "PostalCode",   false, false),
        new ExchangeProperty("urn:schemas:contacts:homePostalCode", "PostalCode",   false, false),
        new ExchangeProperty("urn:schemas:contacts:otherpostalcode", "PostalCode",   false, false),

        new ExchangeProperty("urn:schemas:contacts:workaddress",    "Address",      false, false),
        new ExchangeProperty("urn:schemas:contacts:mailingpostaladdress",    "Address",      false, false),
        new ExchangeProperty("urn:schemas:contacts:homepostaladdress",    "Address",      false, false),
        new ExchangeProperty("urn:schemas:contacts:otherpostaladdress",    "Address",      false, false),

        new ExchangeProperty("urn:schemas:contacts:office2telephonenumber",      "Phone",        false, false),
        new ExchangeProperty("urn:schemas:contacts:officetelephonenumber",      "Phone",        false, false),
        new ExchangeProperty("urn:schemas:contacts:organizationmainphone",      "Phone",        false, false),
        new ExchangeProperty("urn:schemas:contacts:internationalisdnnumber",      "Phone",        false, false),
        new ExchangeProperty("urn:schemas:contacts:telephoneNumber",      "Phone",        false, false),
        new ExchangeProperty("urn:schemas:contacts:telephonenumber2",      "Phone",        false, false),
        new ExchangeProperty("urn:schemas:contacts:telexnumber",      "Phone",        false, false),
        new ExchangeProperty("urn:schemas:contacts:ttytddphone",      "Phone",        false, false),
        new ExchangeProperty("urn:schemas:contacts:mobile",      "Phone",        false, false),
        new ExchangeProperty("urn:schemas:contacts:othermobile",     "Phone",        false, false),

        new ExchangeProperty("urn:schemas:contacts:facsimiletelephonenumber",        "Fax",          false, false),
        new ExchangeProperty("urn:schemas:contacts:otherfax",        "Fax",          false, false),
        new ExchangeProperty("urn:schemas:contacts:homefax",        "Fax",          false, false),

        new ExchangeProperty("urn:schemas:contacts:pager",      "Pager",        false, false),
        new ExchangeProperty("urn:schemas:contacts:otherpager",      "Pager",        false, false),

        new ExchangeProperty("urn:schemas:contacts:department",  "Organization",     false, true),
        new ExchangeProperty("urn:schemas:contacts:profession",    "Profession",     false, true),
        new ExchangeProperty("urn:schemas:contacts:location", "Location",     false, true),
        new ExchangeProperty("urn:schemas:httpmail:fromname",  "From",     false, true),
        new ExchangeProperty("urn:schemas:httpmail:fromemail", "From",     false, true),
        
        new ExchangeProperty("urn:schemas:httpmail:to", "To",     false, true),
        new ExchangeProperty("urn:schemas:httpmail:displayto", "To",     false, true),
        new ExchangeProperty("urn:schemas:httpmail:cc", "Cc",     false, true),
        new ExchangeProperty("urn:schemas:httpmail:displaycc", "Cc",     false, true),
        new ExchangeProperty("urn:schemas:httpmail:bcc", "Bcc",     false, true),
        
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8105", "DueDate", false, false),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8104", "StartDate", false, false),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x810F", "EndDate", false, false),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8110", "ActualWork", true, false),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8111", "TotalWork", true, false),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x811F", "Owner", false, true),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{00062002-0000-0000-C000-000000000046}/0x8208", "Location", false, true),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/proptag/x00600040", "StartDate", false, false),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/proptag/x00610040", "EndDate", false, false),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{00062002-0000-0000-C000-000000000046}/0x8213", "Duration", true, true),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{0006200A-0000-0000-C000-000000000046}/0x8700", "Type", false, true),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{0006200A-0000-0000-C000-000000000046}/0x8712", "Type", false, true),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{0006200A-0000-0000-C000-000000000046}/0x8706", "StartDate", false, false),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{0006200A-0000-0000-C000-000000000046}/0x8708", "EndDate", false, false),
        new ExchangeProperty("http://schemas.microsoft.com/mapi/id/{0006200A-0000-0000-C000-000000000046}/0x8707", "Duration", true, false)
    };
    
    /**
     * Constructor
     */
    XMLConfigFileParser()
    {
        // The constructor only records entry and exit in the trace log and sets no state of its
        // own.
        int debugCode = 603981480;
        logger.entry2(debugCode);
        logger.exit2(debugCode, 0);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.es.crawler.config.AbstractConfigFileParser#createNewConfig(long)
     */
    protected AbstractConfig createNewConfig(long confIndex) {
        // The stream overload of loadCrawlerConfig rejects any config that is not an XMLConfig, so
        // configs created here are the kind it accepts.
        return new XMLConfig(confIndex);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.es.crawler.config.AbstractConfigFileParser#loadCrawlerConfig(java.lang.String, com.ibm.es.crawler.config.AbstractConfig)
     */
    protected void loadCrawlerConfig(String filename, AbstractConfig config)
            throws ConfigurationException
    {
        InputStream in;
        
        extPropFilename = filename.replaceFirst(".xml\\Z", "_ext.xml");
        if (filename.equals(extPropFilename)) {
            // Assume there is no extended config file
            extPropFilename = null;
        }
        // Opens the file and parses it without DTD validation and with the extra property check
        // turned on; a missing file becomes a ConfigurationException carrying the file name.
        try {
            in = new FileInputStream(filename);
            loadCrawlerConfig(in, config, false, true);
        }
        catch (FileNotFoundException e) {
            int errCode = 603981482;
            Message msg = new Message(errCode, Codes.ES_ERR_CRWL_CFG_XML_FILE_NOT_FOUND, new Object[] {filename});
            logger.auditStackTrace(e);
            logger.audit(msg);
            logger.error(msg);
            throw new ConfigurationException(msg);
        }
    }
        
    /* (non-Javadoc)
     * @see com.ibm.es.crawler.config.AbstractConfigFileParser#loadCrawlerConfig(java.io.InputStream, com.ibm.es.crawler.config.AbstractConfig, boolean, boolean)
     */
    protected synchronized void loadCrawlerConfig(InputStream in, AbstractConfig config, boolean validating, 
            boolean loadExtraProperties) throws ConfigurationException
    {
        // Synchronized because extPropFilename, dataSourceType and oldLanguageDef are instance
        // fields that one parse writes and reads across many steps.
        int debugCode = 603981482;
        if (!(config instanceof XMLConfig)) {
            int errCode = 603981482;
            Message msg = new Message(errCode, Codes.ES_ERR_CRWL_CFG_UNKNOWN_CONFIG);
            logger.error(msg);
            throw new ConfigurationException(msg);
        }

        XMLConfig xmlConfig = (XMLConfig)config;
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        
        // validating turns on DTD validation; with it, each validity error reaches
        // SimpleErrorHandler.error, which rethrows and ends the parse.
        docFactory.setValidating(validating);
        SimpleErrorHandler errorHandler = new SimpleErrorHandler();
        try {
            // Do not resolve external general entities
            docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // setFeature and newDocumentBuilder can throw ParserConfigurationException, which the
            // first catch below turns into a document builder error.
            DocumentBuilder db = docFactory.newDocumentBuilder();
            db.setErrorHandler((ErrorHandler)errorHandler);
            Document doc = db.parse(in);
            ExtendedConfigHandler extHandler = null;
            
            // The handler wraps the parsed tree so that the extension merge and the migrator below
            // can rebuild it through processEntries.
            extHandler = new ExtendedConfigHandler(doc);

            try {
                // The merge runs only when an extension path exists and extend returns true; an
                // ExtendedConfigException is only logged as a warning, and parsing continues with
                // the unmerged doc.
                if ((extPropFilename != null) && extHandler.extend(extPropFilename)) {
                    doc = extHandler.processEntries();
                    logger.audit(EXTPROPSUCCESSMESSAGE);
                }
            } catch (ExtendedConfigException e) {
                Message msg = new Message(debugCode, Codes.ES_WARN_CRWL_CFG_XML_WARN, e);
                logger.warn(msg);
            }
            
            // Analize crawler config file. 
            // this analysis is for just checking root node name and get version
            // and DataSourceType.
            try {
                // checkRootNode must run first because it stores the version and data source type
                // that the migrator lookup and later steps read; on failure the raw tree is dumped
                // at trace level before the exception is rethrown.
                checkRootNode(doc, xmlConfig);
            } catch ( SectionFormatException e ) {
                if (logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
                    logger.trace(debugCode,">>> Dump of Crawler Config Tree structure");
                    logger.trace(debugCode,displayDocument(doc));
                    logger.trace(debugCode,"<<< Dump of Crawler Config Tree structure");
                }
                throw e;
            }
            // Retrieve plugin and migrate if necessary
            ProtocolFactory.initialize(xmlConfig.getDataSourceType());
            // The factory is initialized with the data source type from the root element, and a
            // null migrator means no migration. preprocess returns the version the tree now
            // represents; when it differs, the entries are reprocessed into a new doc and the
            // config version is updated, while a failure there is only audited and parsing
            // continues with the earlier doc and version.
            XMLConfigMigrator migratorPlugin = ProtocolFactory.newInstance().createConfigMigrator();
            if (migratorPlugin != null) {
                 String currentVersion = migratorPlugin.preprocess(extHandler, xmlConfig.getVersion());
                 if (!xmlConfig.getVersion().equals(currentVersion)) {
                     // Treat migrated file as current version
                     try {
                         doc = extHandler.processEntries();
                         xmlConfig.setVersion(currentVersion);
                     } catch (ExtendedConfigException e) {
                         logger.auditStackTrace(e);
                     }
                 }
            }
            if (logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
                logger.trace(debugCode,">>> Dump of Crawler Config Tree structure");
                logger.trace(debugCode,displayDocument(doc));
                logger.trace(debugCode,"<<< Dump of Crawler Config Tree structure");
            }
            // The steps below run in a fixed order. setGeneralProperties comes first because it
            // removes the top-level Language and sets oldLanguageDef; setDocumentInformation and
            // setDefaultSetting precede setDataSources because setTargets copies the document
            // mapping and default setting from config. checkGeneralProperties runs only when
            // loadExtraProperties is set, after the plugin and security settings are stored, and
            // receives the inverse of validating.
            setGeneralProperties(doc,xmlConfig);
            setCrawlerIntenalTables(doc,xmlConfig);
            setConnectionMethod(doc,xmlConfig);
            setSecurityModule(doc,xmlConfig);
            setCrawlerPluginParameters(doc,xmlConfig);
            if (loadExtraProperties)
                xmlConfig.checkGeneralProperties(!validating);
            setDocumentInformation(doc,xmlConfig);
            setDefaultSetting(doc,xmlConfig);
            // Parse DataSources/Server and Target element.
            setDataSources(doc,xmlConfig);
            
            setArchiveFileList(doc,xmlConfig);
            
        } catch (ParserConfigurationException e) {
            int errCode = 603981482;
            Message msg = new Message(errCode, Codes.ES_ERR_CRWL_CFG_XML_DOCUMENT_BUILDER_ERROR, e);
            logger.error(msg);
            throw new ConfigurationException(msg);
        } catch (SAXException e) {
            // SimpleErrorHandler stores a message in error and fatalError before rethrowing, so
            // this exception is reported with the message recorded last.
            throw new ConfigurationException(errorHandler.getLastMessage());
        } catch (SectionFormatException e) {
            int errCode = 603981482;
            Message msg = new Message(errCode, Codes.ES_ERR_CRWL_CFG_XML_FORMAT_ERROR);
            logger.auditStackTrace(e);
            logger.audit(msg);
            logger.error(msg);
            throw new ConfigurationException(msg);
        } catch (IOException e) {
            int errCode = 603981482;
            Message msg = new Message(errCode, Codes.ES_ERR_CRWL_CFG_XML_IO_ERROR, e);
            logger.error(msg);
            throw new ConfigurationException(msg);
        } catch (NoClassDefFoundError e) {
            int errCode = 603981482;
            Message msg = new Message(errCode,
                                Codes.ES_ERR_CRWL_GEN_SECURITYTOKENPLUGIN_CANNOT_LOAD,
                                new Object[]{xmlConfig.getSecurityTokenGeneratorClassName()},
                                e);
            logger.error(msg);
            logger.audit(msg);
            throw new ConfigurationException(msg);
        } catch (ClassNotFoundException e) {
            int errCode = 603981482;
            Message msg = new Message(errCode,
                                Codes.ES_ERR_CRWL_GEN_SECURITYTOKENPLUGIN_CANNOT_LOAD,
                                new Object[]{xmlConfig.getSecurityTokenGeneratorClassName()},
                                e);
            logger.error(msg);
            logger.audit(msg);
            throw new ConfigurationException(msg);
        } catch (CrawlerException e) {
            logger.error(e.getCrawlerMessage());
            logger.auditStackTrace(e);
            throw new ConfigurationException(e.getCrawlerMessage());
        } catch (Throwable t) {
            int errCode = 603981482;
            Message msg = new Message(errCode, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, t);
            logger.auditStackTrace(t);
            logger.error(msg);
            throw new ConfigurationException(msg);
        }
    }
    
    /**
     * This check the root node name is  <code>Crawler</code> and
     * if it is, then gets crawler version and data source type and
     * apply them to the configuration instance (XMLConfig instance).
     * @param doc Document object
     * @param config configuration
     * @throws SectionFormatException
     */
    private void checkRootNode(Document doc, XMLConfig config)
        throws SectionFormatException 
    {
        // check doc root node name
        Node node = doc.getDocumentElement();

        String name = node.getNodeName();
        
        // The root must be named Crawler and carry both Version and DataSourceType; each missing
        // piece raises SectionFormatException, which loadCrawlerConfig reports as a format error
        // after the trace dump.
        if (!name.equals(ROOT_ELEM)) {
            int errCode = 603981485;
            Message msg = new Message(errCode, Codes.ES_ERR_CRWL_CFG_XML_ROOT_NOT_FOUND, new Object[] {ROOT_ELEM, name});
            logger.error(msg);
            throw new SectionFormatException(msg);
        }
        
        NamedNodeMap attrs = node.getAttributes();
        Attr attrNode = (Attr)attrs.getNamedItem("Version");
        if (attrNode == null) {
            int errCode = 603981485;
            Message msg = new Message(errCode, Codes.ES_ERR_CRWL_CFG_XML_ATTR_REQUIRED, new Object[] {"Version", ROOT_ELEM});
            logger.error(msg);
            throw new SectionFormatException(msg);
        } else {
            //set version
            config.setVersion(attrNode.getValue());
        }
        // check DataSourceType attribute exists.
        attrNode = (Attr)attrs.getNamedItem("DataSourceType");
        if (attrNode == null) {
            int errCode = 603981485;
            Message msg = new Message(errCode, Codes.ES_ERR_CRWL_CFG_XML_ATTR_REQUIRED, new Object[] {"DataSourceType", ROOT_ELEM});
            logger.error(msg);
            throw new SectionFormatException(msg);
        }else {
            //set data source type
            dataSourceType = attrNode.getValue();
            // The type is also kept in this parser because addFieldInfo, getFieldEntry, setServers
            // and replaceLinguisticInfoFromCrawlFields read dataSourceType later in the same
            // parse.
            config.setDataSourceType(dataSourceType);
        }
    }
    
    /**
     * Read General property value from Crawler configuration file
     * @param doc - Element
     * @param config - XMLConfig
     */
    private void setGeneralProperties( Document doc, XMLConfig config)
        throws SectionFormatException {
        
        Element root = doc.getDocumentElement();
        // Cleared so a Language element from a previous parse never leaks into this one.
        oldLanguageDef = null;
        
        // A Language element directly under the root is taken out before the loop so it is not
        // stored as an unknown property; its text becomes the fallback language used by
        // getLinguisticInfo.
        Element elm = getFirstElementByName( root, "Language" );
        if ( elm != null ) {
            oldLanguageDef = getTextValue( elm );
            root.removeChild( elm );
        }
        
        // Version and DataSourceType attributes are stored first; since setCrawlerAttributes
        // stores DataSourceType as the description, a Description child met in the loop replaces
        // that value.
        setCrawlerAttributes( root, config );
        
        NodeList list = root.getChildNodes();
        int length = list.getLength();
        
        for (int i=0; i<length; i++) { // for each property  
            Node node = list.item(i);
            
            String name = node.getNodeName();
            // Only element children count; the section names in ignoreInFirstStep are parsed by
            // their own steps later in loadCrawlerConfig.
            if ( node.getNodeType() != Node.ELEMENT_NODE ||
                    name.startsWith( RESERVE_PREFIX ) ||
                    ignoreInFirstStep( name )) {
                continue;
            } 
            
            // A name is tried against CRAWLER_PROPS, then GENERAL_PROPS, and anything else goes to
            // addUnknownProperties; for example <Foo a="1">bar</Foo> yields the properties Foo=bar
            // and Foo@a=1.
            boolean isSet = false;
            // check value in Crawler property names
            for(int j=0; j < CRAWLER_PROPS.length; j++){
                if ( name.equals(CRAWLER_PROPS[j]) ) {
                    String value = getTextValue( (Element)node );
                    setValueWithRangeCheck(value, j, config);
                    
                    isSet = true;
                    break;
                }
            }
            if ( !isSet ) {
                // check value in general property names
                for(int j=0; j < GENERAL_PROPS.length; j++){
                    if ( name.equals(GENERAL_PROPS[j]) ) {
                        String value = getTextValue( (Element)node );
                        setGeneralProperty( value, j, config );
                        isSet = true;
                        break;
                    }
                }
                
                if ( !isSet ) {
                    addUnknownProperties( (Element)node, config);
                }
            }
        } // end of for
        return;
    }
    
    /**
     * Crawler version and DataSource Type are set in first step.
     * @param elem 
     * @param config
     */
    private void setCrawlerAttributes( Element elem,  XMLConfig config) {
        config.setCrawlerVersion(elem.getAttribute("Version"));
        config.setCrawlerDescription(elem.getAttribute("DataSourceType"));
    }

     
    /**
     * Check value range
     * @param value
     * @param idx
     * @param config
     */
    private void setValueWithRangeCheck(
            String value, int idx, 
            XMLConfig config) 
        throws SectionFormatException {
        
        int debugCode = 603981488;
        
        // Each numeric property is parsed and checked against its minimum from ConfigTypes; a
        // value below it throws the exception built by getExceptionForOutofRange, and text that is
        // not a number throws NumberFormatException, which loadCrawlerConfig reports as a generic
        // error.
        switch (idx) {
        
        case CRAWLER_NAME_IDX:    // CrawlerProperty case
            config.setCrawlerName(value);
            break;
            
        case CRAWLER_DESC_IDX:    // CRAWLER_DESC_IDX
            config.setCrawlerDescription(value);
            break;
            
        case CRAWLER_INTERVAL_IDX: { // long value 
            // FetchInterval is parsed as a long, so values beyond the int range are accepted as
            // long as they reach MINIMUM_INTERVAL.
            long longVal = Long.parseLong(value);
            if ( ConfigTypes.MINIMUM_INTERVAL > longVal )  {
                throw getExceptionForOutofRange( debugCode, 
                        CRAWLER_PROPS[idx], value );
            }
            config.setInterval(longVal);
            } break;

        case CRAWLER_MAXTHREAD_IDX: { // int value 
            int intVal = Integer.parseInt(value);
            if ( ConfigTypes.MINIMUM_MAX_THREADS > intVal )  {
                throw getExceptionForOutofRange( debugCode, 
                        CRAWLER_PROPS[idx], value );
            }
            config.setMaxThreads( intVal );
            } break;
            
        case CRAWLER_MAXCONN_IDX: { // int value 
            int intVal = Integer.parseInt(value);
            if ( ConfigTypes.MINIMUM_MAX_CONNECTIONS > intVal )  {
                throw getExceptionForOutofRange( debugCode, 
                        CRAWLER_PROPS[idx], value );
            }
            config.setMaxConnections( intVal );
            } break;

        case CRAWLER_MAXDOC_IDX: { // int value 
            int intVal = Integer.parseInt(value);
            if ( ConfigTypes.MINIMUM_MAX_DOCUMENTS > intVal )  {
                throw getExceptionForOutofRange( debugCode, 
                        CRAWLER_PROPS[idx], value );
            }
            config.setMaxDocuments( intVal );
            } break;

        case CRAWLER_MAXLEN_IDX: { // value in kilobytes 
            int intVal = Integer.parseInt(value);
            // MaxPageLength is given in kilobytes and stored in bytes, so 512 becomes 524288
            // before being checked against both the minimum and the maximum; a value of 2097152 or
            // more overflows int during this multiplication, before the check runs.
            intVal = intVal*1024;
            if ( ConfigTypes.MINIMUM_MAX_LENGTH > intVal ||
                    ConfigTypes.MAXIMUM_MAX_LENGTH < intVal)  {
                throw getExceptionForOutofRange( debugCode, 
                        CRAWLER_PROPS[idx], value );
            }
            config.setMaxPageLength( intVal );
            } break;

        default:
            break;
        }
    }
    
    /**
     * Setter for Properties
     * @param value
     * @param idx
     * @param config
     */
    private void setGeneralProperty( String value, int idx, XMLConfig config ){
        
        // Missing or empty text leaves the current value untouched;
        // setCrawlerInternalTablesProperty and setConnectionProperty follow the same rule.
        if ( value == null || value.length() <= 0 ) return;
        
        switch (idx) {
        
        case GEN_CRWLID_IDX: // Crawler ID Attribute
            config.setCrawlerID(value);
            break;
            
        default: 
            break;
        }
    }
    
    /**
     * Entry for CrawlerInternalTables property
     * @param value
     * @param idx
     * @param config
     */
    private void setCrawlerInternalTablesProperty( String value, int idx, XMLConfig config ){
        
        if ( value == null || value.length() <= 0 ) return;
        
        switch (idx) {

        case CRW_SCHEMA_IDX: // DBSchema
            config.setSchemaName( value );
            break;

        case CRW_RDS_IDX: // RDSTableName
            config.setRDSTableName( value );
            break;

        case CRW_SVR_IDX: // SSTableName
            config.setServerTableName( value );
            break;

        case CRW_TGT_IDX: // TSTableName
            config.setTargetTableName( value );
            break;

        case CRW_CDS_IDX:
            config.setRecordTableName( value );
            break;

        default:
            // ignore
        }
        
    }
    
    /**
     * Entry for Connection property
     * @param value
     * @param idx
     */
    private void setConnectionProperty( String value, int idx, XMLConfig config) 
        throws ConfigurationException {
        
        if ( value == null || value.length() <= 0 ) return;
        switch (idx) {

        case CON_DBINST_IDX:
            config.setInstanceName( value );
            break;

        case CON_DBURL_IDX: // DBURL
            config.setDbURL( value );
            break;

        case CON_DBUSER_IDX: // DBUsername
            config.setUserName( value );
            break;

        case CON_DBPASS_IDX: // DBPassword  
            // When the inherited encryptionEnabled flag is set the stored password is decrypted
            // first; any failure is wrapped in a ConfigurationException with the decryption
            // message and the original cause.
            if ( encryptionEnabled ) {
                try {
                    value = Cryption.decrypt( value );
                } catch (Throwable e) {
                    int errCode = 603981491;
                    Message msg = new Message(errCode, Codes.ES_ERR_CRWL_GEN_PASSWORD_DECRYPTION_FAILED);
                    logger.auditStackTrace(e);
                    logger.audit(msg);
                    logger.error(msg);
                    throw new ConfigurationException( msg, e );
                }
            }
            config.setPassword( value );
            break;
            
        case CON_JDBC_DRIVER_IDX: // JDBCDriverName 
            config.setJDBCDriver( value );
            break;
            
        case CON_JNDI_IDX: // JNDIName 
            config.setJNDIName( value );
            break;
            
        default:
            // do nothing
        }
    }
    
    /**
     * Sections skipped by setGeneralProperties because later steps read them from the whole
     * document; a null name is treated as skipped as well.
     */
    private boolean ignoreInFirstStep( String name ) {
        if ( name == null ||
                name.equals( "CrawlerInternalTables" ) ||
                name.equals( "ConnectionMethod" ) ||
                name.equals( "DefaultSetting" ) ||
                name.equals( "DocumentInformation" ) ||
                name.equals( "DataSources" )) {
            return true;
        }
        return false;
    }
    
    /**
     * Add an unknown element to the config properties.
     * The element's text value is added under the element name, and each
     * attribute value is added under the element name followed by '@' and
     * the attribute name.
     * @param elem - Element
     */ 
    private void addUnknownProperties( Element elem, XMLConfig config) {
        
        String key = elem.getNodeName();
        String value = getTextValue( elem );
        // The text is stored only when non-empty, but every attribute is stored below even when
        // its value is empty.
        if ( value != null && value.length() > 0 ) {
            config.addProperty( key, value );
            
        }
        NamedNodeMap attrs = elem.getAttributes();
        int length = attrs.getLength();
        
        StringBuffer strBuf = new StringBuffer( key );
        char delim = ATTR_PREFIX;
        strBuf.append(delim);
        
        // The buffer holds the key plus @ and is cut back to this length before each attribute
        // name is appended, so each key is built from the same prefix.
        int firstLen = strBuf.length();
        for( int i = 0; i < length; i++ ) {
            strBuf.delete( firstLen, strBuf.length() );
            Attr n = (Attr)attrs.item(i);
            strBuf.append( n.getName() );
            config.addProperty( strBuf.toString(), n.getNodeValue() );
        }
    }
    
    /**
     * Get the trimmed value of the first text child node.
     * @param elem
     * @return text value, or null if there is no text child
     */
    private String getTextValue( Element elem ){
        String value = null;
        
        NodeList list = elem.getChildNodes();
        int length = list.getLength();
        // Only the first child of type TEXT_NODE counts; CDATA sections are a different node type
        // and are passed over. For an element whose content starts with a newline and indentation
        // before child elements, that first text node is whitespace, so the result is an empty
        // string, which callers treat as no value; null is returned when there is no text child.
        for (int i=0; i<length; i++) { // for each property
            Node node = list.item(i);
            if ( node.getNodeType() == Node.TEXT_NODE ) {
                // store text node property value
                value = node.getNodeValue();
                // strip spaces
                if ( value != null ) {
                    value = value.trim();
                }
                break;
            }
        }
        return value;
    }
    
    /**
     * Setup  CrawlerInternalTables property.
     * @param doc
     * @param config
     */
    private void setCrawlerIntenalTables(Document doc, XMLConfig config){
        
        //<CrawlerInternalTables>
        String nodeName = "CrawlerInternalTables";
        
        // getElementsByTagName searches the whole document, so the first CrawlerInternalTables
        // found in document order is used and any later one is ignored.
        NodeList nlist = doc.getElementsByTagName(nodeName);
        if ( nlist.getLength() < 1 ) {
            // No CrawlerInternalTables
            return;
        }
        
        Element crwlElm = (Element)nlist.item(0);
        NodeList list = crwlElm.getChildNodes();
        String value = null;
        // get child's text
        if (list != null) {
            int length = list.getLength();
            for (int i=0; i<length; i++) { // for each property
                Node node = list.item(i);
                int nodeType = node.getNodeType();
                String name  = node.getNodeName();
                if (nodeType == Node.ELEMENT_NODE) {
                    value = getTextValue( (Element)node );
                            
                    for(int j=0; j < CRWLTABLES_PROPS.length; j++){
                        if (CRWLTABLES_PROPS[j].equals(name)){
                            //set value
                            setCrawlerInternalTablesProperty(value, j, config);
                            break;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Set ConnectionMethod property to XMLConfig instance
     * @param doc
     * @param config
     */
    private void setConnectionMethod( Document doc, XMLConfig config)
        throws ConfigurationException {
        
        String type;
        String value;
        
        NodeList nlist = 
            doc.getElementsByTagName( "ConnectionMethod" );
        if ( nlist.getLength() < 1 ) {
            // No Connection
            return;
        }
        
        Element elm = (Element)nlist.item(0);
        
        type = elm.getAttribute( "Type" );
        // Type must be exactly jndi to select JNDI; any other value, including a missing
        // attribute, selects direct.
        if ( !JNDI.equals( type ) ) {
            type = DIRECT;
        }
        config.setConnectionType( type );
        
        value = elm.getAttribute( "DBMS" );
        if ( value != null && value.length() > 0 )  {
            config.setDBMSName( value );
        }
        
        NodeList list = elm.getChildNodes();
        if ( list != null ) {
            int length = list.getLength();
            for (int i=0; i<length; i++) { // for each property
                Node node = list.item(i);
                int nodeType = node.getNodeType();
                String name  = node.getNodeName();
                if (nodeType == Node.ELEMENT_NODE) {
                    value = getTextValue( (Element)node );
                            
                    boolean propSet = false;
                    for(int j=0; j < CONNECTION_PROPS.length; j++){
                        if (CONNECTION_PROPS[j].equals(name)){
                            //set value
                            setConnectionProperty(value, j, config);
                            propSet = true;
                            break;
                        }
                    }
                    // Unknown children are kept with their text, which may be null or empty, so
                    // connection code can read settings not listed in CONNECTION_PROPS.
                    if ( !propSet ) {
                        // unknown ConnectionMethod property
                        config.addConnectionProperty( name, value );
                    }
                }
            }
        }
        return;
    }
    
    /**
     * Set { SecurityModule }
     * This can be   
     *      <SecurityModule Enabling="TRUE">com.ibm.es.test.security.SecurityMoudle</SecurityModule>
     * @param doc
     * @param config
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    private void setSecurityModule( Document doc, XMLConfig config)
        throws ClassNotFoundException, IllegalAccessException, InstantiationException{
        
        String className;
        String attrValue;
        
        NodeList nlist = 
            doc.getElementsByTagName( "SecurityModule" );
        if ( nlist.getLength() < 1 ) {    // no SecurityModule
            return;
        }
        Element elm = (Element)nlist.item(0);
        
        // A missing or empty Enabling counts as enabled; any other value that is not True in any
        // case skips the whole module.
        attrValue = elm.getAttribute( "Enabling" );
        if ( attrValue != null && 
                !attrValue.equals("") &&
                ! attrValue.equalsIgnoreCase( TRUE ) ) {
            return;
        }
        attrValue = elm.getAttribute( "UseMetadata" );
        config.setUseMetadataForSecurityToken( 
                attrValue != null && attrValue.equalsIgnoreCase(TRUE) );

        // The class name is stored even when empty so error messages can name it; a non-empty name
        // is loaded and instantiated through its no-argument constructor, and a load failure
        // propagates to loadCrawlerConfig as ClassNotFoundException or NoClassDefFoundError.
        className = getTextValue( elm );
        config.setSecurityTokenGeneratorClassName(className);
        
        if ( className != null && className.length() > 0 ) {
            config.setSecurityTokenGenerator( (SecurityTokensGenerator)
                    Class.forName(className).newInstance() );
        }
        return;
    }

    /* ********************************************************************
     * Specifying crawler plug-in parameters
     * ********************************************************************
     */
    private void setCrawlerPluginParameters (Document doc , XMLConfig config )
    {
        String enabling, useMetadata, enabledForExcluded, fenced;
        Element plugin, classname, classpath, timeout;
        Element port;

        NodeList nlist =
            doc.getElementsByTagName( "Plugin" );
        // With no Plugin element the plug-in is marked disabled; with Enabling present and not
        // True, the method returns below without touching that flag.
        if ( nlist.getLength() < 1 ) {    // no plugin tag found
            config.setCrawlerPluginEnabled(false);
            return;
        }
        plugin = (Element)nlist.item(0);

        // 
        // if "Enabling" is "False" this plug-in is disabled
        enabling = plugin.getAttribute( "Enabling" );
        
        if ( enabling != null && 
                !enabling.equals("") &&
                ! enabling.equalsIgnoreCase( TRUE ) ) {
            return;
        }

        useMetadata = plugin.getAttribute( "UseMetadata" );
        config.setUseMetadataForCrawlerPlugin ( 
                useMetadata != null && useMetadata.equalsIgnoreCase(TRUE) );

        // Classname, Classpath, Timeout and Port are read only as direct children of Plugin;
        // non-empty Timeout and Port text must be an integer or the parse fails.
        classname = getFirstElementByName(plugin, "Classname");
        classpath = getFirstElementByName(plugin, "Classpath");
        
        if ( classname != null ) 
            config.setCrawlerPluginClassname ( getTextValue(classname));

        if ( classpath != null ) 
            config.setCrawlerPluginClasspath ( getTextValue(classpath));

        // get <Timeout> </Timeout>
        timeout = getFirstElementByName(plugin, "Timeout");
        if (timeout != null) {
            String str = getTextValue(timeout);
            
            if (str != null && str.length() != 0)
                config.setCrawlerPluginTimeout(Integer.parseInt(str));
        }
        
        // get <Port> </Port>
        port = getFirstElementByName(plugin, "Port");
        if (port != null) {
            String str = getTextValue(port);
            
            if (str != null && str.length() != 0)
                config.setCrawlerPluginPort(Integer.parseInt(str));
        }
        
        // Plug-in for excluded contents
        enabledForExcluded = plugin.getAttribute("EnablingForExcludedContents");
        // EnablingForExcludedContents and Fenced change the config only when they equal False in
        // any case; every other value, including a missing attribute, keeps what the config
        // already holds.
        if (enabledForExcluded != null && enabledForExcluded.equalsIgnoreCase(FALSE)) {
            config.setEnabledPluginForExcludedContents(false);
        }

        // Crawler plug-in fencing
        fenced = plugin.getAttribute("Fenced");
        if (fenced != null && fenced.equalsIgnoreCase(FALSE)) {
            config.setFencedCrawlerPlugin(false);
        }

        // Reached only when Enabling is missing, empty or True, after all plug-in values are
        // stored.
        config.setCrawlerPluginEnabled(true);
        return;
    }

    /** 
     * Get archive file class name and wrap/unwrap classes.
     * Reads the ArchiveFileRegistry element (Nested attribute) and its
     * ArchiveFile children with Type, Class, Classpath and Path attributes
     * and optional Extensions/Extension and Mimetypes/Mimetype children.
     * @param doc
     * @param config
     */
    private void setArchiveFileList(Document doc, XMLConfig config){
        
        String type;
        String className;
        String path;
        String classpath;
        String nested;
        
        NodeList registry = doc.getElementsByTagName("ArchiveFileRegistry");
        if ( registry.getLength() < 1 ) {    // no ArchiveFileRegistry
            return;
        }
        
        Element regElm = (Element)registry.item(0);
        
        // Nested equal to False in any case disables nested archives; ArchiveFile elements are
        // then collected from any depth under the first ArchiveFileRegistry.
        nested = regElm.getAttribute("Nested");
        if (nested != null && nested.equalsIgnoreCase(FALSE)) {
            config.setNestedArchiveEnabled(false);
        }

        Element arcElm;
        NodeList ArchiveList = regElm.getElementsByTagName("ArchiveFile");
        int length = ArchiveList.getLength();
        for (int i=0; i <length; i++) { // for each property
            arcElm = (Element)ArchiveList.item(i);
            type = arcElm.getAttribute( "Type");
            className = arcElm.getAttribute( "Class" );
            classpath = arcElm.getAttribute( "Classpath" );
            path = arcElm.getAttribute( "Path" );
            NodeList nl;
            Element e = null;
            List extensions = new ArrayList();
            List mimetypes = new ArrayList();
            //
            //Remove Extensions element
            e = getFirstElementByName(arcElm, "Extensions");
            // Each Extension is read and removed until none remain, then Extensions itself is
            // removed; removeChild requires each Extension to be a direct child of Extensions, and
            // empty texts are dropped. The Mimetypes block below follows the same steps.
            if (e != null) {
                nl = e.getElementsByTagName("Extension");
                while(nl.getLength() > 0) {
                    Element elem = (Element)nl.item(0);
                    String extension = getTextValue(elem);
                    if (extension != null && !extension.equals("")) {
                        extensions.add(extension);
                    }
                    e.removeChild(elem);
                    nl = e.getElementsByTagName("Extension");
                }

                arcElm.removeChild(e);
            }
            e = null;
            //
            //Remove Mimetypes element
            e = getFirstElementByName(arcElm, "Mimetypes");
            if (e != null) {
                nl = e.getElementsByTagName("Mimetype");
                while(nl.getLength() > 0) {
                    Element elem = (Element)nl.item(0);
                    String mimetype = getTextValue(elem);
                    if (mimetype != null && !mimetype.equals("")) {
                        mimetypes.add(mimetype);
                    }
                    e.removeChild(elem);
                    nl = e.getElementsByTagName("Mimetype");
                }
                arcElm.removeChild(e);
            }
            // An archive entry is registered only when both Type and Class are non-empty;
            // Classpath and Path may be empty strings, since getAttribute gives an empty string
            // for a missing attribute.
            if ( type != null && className != null &&
                    type.length() > 0 && className.length() > 0) {
                config.addArchiveFile(new ArchiveFileConfigImpl(
                    type,
                    className,
                    classpath,
                    path,
                    extensions,
                    mimetypes));
            }
        }
    }
    
    /**
     * Set DocumentInformation property to XMLConfig.<BR>
     * <CODE>DocumentInformation</CODE> element in configuration
     * file has <CODE>field</CODE> element as its sub component.<BR>
     * @param doc 
     * @param config
     */
    private void setDocumentInformation( Document doc, XMLConfig config)
        throws SectionFormatException {
        
        NodeList docInfoList =
            doc.getElementsByTagName( "DocumentInformation");
        
        if ( docInfoList.getLength() < 1 ) {    // no DocumentInformation
            return;
        }
        
        Element docInfoElm = (Element)docInfoList.item(0);

        // Field elements at any depth under the first DocumentInformation are read in document
        // order without being removed; no primary keys apply, so each field's Enabling alone
        // decides whether it is kept.
        NodeList fields=docInfoElm.getElementsByTagName(FIELD);
        
        int length = fields.getLength();
        if ( length <= 0 ) {
            return;
        }
        DSCrawlFieldInfo crawlFields = new DSCrawlFieldInfo();
        // The mapping is sized for one entry per Field element, even though disabled or binary
        // fields add none.
        FieldMapInfo fieldMaps = new FieldMapInfo( length );
        
        for ( int i = 0; i < length; i ++ ) {
            Element elm = (Element)fields.item(i);
            addFieldInfo( elm, crawlFields, fieldMaps, null );
        }
        
        config.setDocumentFieldInfo( crawlFields );
        config.setDocumentMapInfo( fieldMaps );
    }
    
    /**
     * Create DSCrawlFieldInfo.Attribute instance  from attributes and child elements
     * under <Field> element. 
     * Then add it to the crawl field map.
     * And its children which is <Searchfield> sub element is converted to 
     * FieldMapInfo map and associated with this FieldInfo instance.  
     * @param elm Field element
     * @param crawlFields crawl field map
     * @param fieldMaps field map
     * @param primaryKeys primary key names or null
     */ 
    private void addFieldInfo( Element elm, DSCrawlFieldInfo crawlFields, FieldMapInfo fieldMaps, Set primaryKeys ) 
        {
        
        DSCrawlFieldInfo.Attribute attr = new DSCrawlFieldInfo.Attribute();
        
        // 'Enabling' attribute check and ignore this field if it is not 'True'
        // and not a primary key.
        String attrValue= elm.getAttribute("Enabling");
        String name = elm.getAttribute( "Name" );
        // A field named in the target's primary keys is kept even when Enabling says otherwise and
        // is then stored with enabling false; a missing or empty Enabling counts as enabled.
        boolean isPrimaryKey = ( primaryKeys != null && primaryKeys.contains( name ));
        boolean enabling = ( attrValue == null || 
                attrValue.equals("") ||
                attrValue.equalsIgnoreCase( TRUE ));
        if ( isPrimaryKey || enabling ) {
            attr.setPrimaryKey( isPrimaryKey );
            attr.setEnabling( enabling );
        
            // 'Content' attribute 'True' makes this a binary field.
            attrValue= elm.getAttribute("Content");
            attr.setDataTypeName(elm.getAttribute("DataType"));
            // Content equal to True in any case marks a binary field: its MIME child and
            // linguistic settings are read, and getLinguisticInfo removes the field's Language and
            // CharacterSet children. Search field mappings are built only for non-binary fields.
            if (attrValue != null && attrValue.equalsIgnoreCase(TRUE)) {
                attr.setBinaryField( true );
                
                Element mimeElm = getFirstElementByName( elm, "MIME" );
                if ( mimeElm != null ) {
                    attr.setMimeType(getTextValue(mimeElm));
                }
                attr.setLinguisticInfo( getLinguisticInfo( elm, oldLanguageDef ) );
            } else {
                // Create FieldMapInfo
                NodeList fields = elm.getElementsByTagName( "SearchField" );
                // SearchField elements at any depth under the field each give one mapping entry,
                // keyed by the SearchField text, with all its attributes copied into a
                // FieldMapAttrInfo.
                int length = fields.getLength();
                if ( length > 0 ) {
                    FieldMapElementInfo fme = new FieldMapElementInfo( length );
                    for ( int i = 0; i < length; i ++ ) {
                        Element searchfieldElem = (Element)fields.item(i);
                        FieldMapAttrInfo attrInfo = new FieldMapAttrInfo ( 6 );
                        
                        // Add all attributes with values
                        NamedNodeMap attrs = searchfieldElem.getAttributes();
                
                        boolean isContent = false;
                        int attrsLength = attrs.getLength();    
                        for (int j=0; j<attrsLength; j++) {
                            Attr attrNode = (Attr)attrs.item(j);
                            String key = attrNode.getName();
                            String value = attrNode.getValue();
                            // ParametricSearchable and ExactMatch set flags on the field attribute
                            // shared by all its SearchFields, so one of them equal to exactly True
                            // marks the whole field; any IsContent attribute, whatever its value,
                            // stops the default from being added.
                            if ( "ParametricSearchable".equals( key )
                                    && TRUE.equals(value)) {
                                attr.setParametricField( true );
                            } else if ( "IsContent".equals( key )) {
                                isContent = true;
                            } else if ( "ExactMatch".equals( key )
                                    && TRUE.equals(value)) {
                                attr.setExactMatchField( true );
                            }
                                
                            attrInfo.add( key, value );
                        }
                        if ( ! isContent ) {
                            /*****   Rules for putting IsContent attribute
                             * 1. Title Field in File System case:
                             *      <Field Name="__$Title$__" ..> value should be 'True' 
                             * 2. __$name$__ form but not 1: False  
                             * 3. Parametric field: False
                             * 4. Otherwise:  True
                             */
                            String value = FALSE;
                            
                            // attr.isParametricField reflects every SearchField seen so far for
                            // this field. For example, with type UnixFS a field named __$Title$__
                            // gets True, a field named __$Date$__ gets False, a field whose
                            // earlier SearchField was parametric gets False, and a plain field
                            // such as Author gets True.
                            String dt = dataSourceType;

                            if    ( ( dt.equalsIgnoreCase( "UnixFS"    ) || 
                                      dt.equalsIgnoreCase( "WinFS"     )    ) &&
                                      name.equalsIgnoreCase("__$Title$__")         ) {
                                value = TRUE;
                            }
                            else if ( name.startsWith("__$") &&
                                      name.endsWith("$__")   ) {
                                // do nothing
                            }
                            else if ( attr.isParametricField()               ) {
                                // do nothing
                            }
                            else {
                                value = TRUE;
                            }
                            attrInfo.add("IsContent", value);
                        }
                        // fieldSearchName and attributes of it are set here
                        String searchName = getTextValue( searchfieldElem );
                            
                        fme.add(searchName, attrInfo);
                    }
                    // fieldName as key of FieldMap and its linkage information as 
                    // value are set here.
                    fieldMaps.add( name, fme );
                }
            }
            
            // Disabled fields that are not primary keys reach neither crawlFields nor fieldMaps.
            crawlFields.add(name, attr);
        }
    }
    
    /**
     * Get first found and not nested named element out of all child
     * elements under the parent element.
     */
    private Element getFirstElementByName( Element parent, String name ) {
        Element result = null;
        Node child = parent.getFirstChild();
        // Only direct children are scanned, unlike getElementsByTagName, which also finds deeper
        // descendants; null is returned when no child has the name.
        for( ; child != null; child = child.getNextSibling() ) {
            if ( child.getNodeType() == Node.ELEMENT_NODE ) {
                // check this element name
                if ( name.equals(child.getNodeName() )) {
                    result = (Element)child;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Get DefaultSetting value 
     * @param doc
     * @param config
     */
    private void setDefaultSetting( Document doc, XMLConfig config)
        throws SectionFormatException {
        
        NodeList nlist = doc.getElementsByTagName( "DefaultSetting");
        
        if ( nlist.getLength() < 1 ) {    // no DefaultSetting
            return;
        }
        
        Element elm = (Element)nlist.item(0);

        // Each setter below removes the child it reads, so afterwards getFieldEntry takes the
        // Field children and addOtherProperties collects whatever remains plus the attributes of
        // DefaultSetting itself.
        DSDataInfo ds = new DSDataInfo();
        setCrawlMode( elm, ds );
        // add Impersonate property
        setImpersonate( elm, ds );
        setACLCrawled( elm, ds );
        setIncludibleTypes( elm, ds );
        setExcludibleTypes( elm, ds );
        setExcludibleFields( elm, ds );
        setExcludibleMIMETypes( elm, ds );
        setIncludibleMIMETypes( elm, ds );
        setAccessControl( elm, ds );
        setLinguisticInfo( elm, ds, oldLanguageDef );
        
        setRankDate( elm, ds );
        
        // getFieldEntry is called without a config, so its type-specific block is skipped for
        // DefaultSetting; the crawl fields go into the DSDataInfo, while the mapping becomes
        // config's default mapping, which targets with UseDefaultSetting copy.
        FieldEntry result = getFieldEntry( elm );
        ds.setCrawlFieldInfo( result.getCrawlFieldInfo());
        config.setDefaultMapping( result.getFieldMapInfo() );
        
        addOtherProperties( elm, ds ); // unknown properties
        
        config.setDefaultSetting( ds );
    }

    /**
     * Set Impersonate flag.<BR>
     * Impersonate -&gt; (#PCDATA)<BR>
     * Impersonate  Value: True/False<BR>
     * @param elm 
     * @param ds
     */
    private void setImpersonate( Element elm, DSDataInfo ds ) {
        Element impElm = getFirstElementByName(elm, "Impersonate");
        if ( impElm != null ) {
            String value = getTextValue(impElm);
            // Only True in any case sets the flag; other text leaves the DSDataInfo default. The
            // element is removed either way so it does not reappear as an unknown property, and
            // setACLCrawled below works the same way.
            if (value != null && value.equalsIgnoreCase(TRUE)) {
                ds.setImpersonated( true );
            }
            elm.removeChild( impElm );
        }
    }
    
    /**
     * Set CrawlACL flag.<BR>
     * CrawlACL -&gt; (#PCDATA)<BR>
     * CrawlACL  Value: True/False<BR>
     * @param elm 
     * @param ds
     */
    private void setACLCrawled( Element elm, DSDataInfo ds ) {
        Element crawlACLElm = getFirstElementByName(elm, "CrawlACL");
        if ( crawlACLElm != null ) {
            String value = getTextValue(crawlACLElm);
            if (value != null && value.equalsIgnoreCase(TRUE)) {
                ds.setACLCrawled( true );
            }
            elm.removeChild( crawlACLElm );
        }
    }
    
    /**
     * Separate CrawlFieldInfo map and FieldMapInfo map from Field elements
     * defined under the Parent node.
     */
    private FieldEntry getFieldEntry( Element parent ) {
        // Delegates with no conflict rule, no primary keys and no config, so only the Field
        // elements themselves are read.
        return getFieldEntry( parent, null, null, null );
    }
    
    /**
     * Separate CrawlFieldInfo map and FieldMapInfo map from Field elements
     * defined under the Parent node.
     * The Field elements are removed from the parent.
     * @param parent parent node under which Field element and their sub elements
     */
    private FieldEntry getFieldEntry( 
            Element parent, String resolveConflict, Set primaryKeys, XMLConfig config ) {

        Object obj = null;
        
        NodeList fields=parent.getElementsByTagName( FIELD );
        
        int length = fields.getLength();
        
        DSCrawlFieldInfo crawlFields = new DSCrawlFieldInfo();
        FieldMapInfo fieldMaps = new FieldMapInfo( length );
        
        // With a config and the data source type tested here, the version string times 100 selects
        // extra entries: 1.0 gives 100 and adds the built-in mappings from EXCHANGE_PROPERTIES,
        // while an unparsable version keeps the initial 101 and copies the default setting's crawl
        // fields and the default mapping. Case 101 falls into default, which only breaks; other
        // versions add nothing.
        if ( dataSourceType.equalsIgnoreCase( "Exchange" ) && config != null ) {
            int versionCode = 101;
            try {
                versionCode = (int)( Float.parseFloat( config.getVersion() ) * 100f );
            } catch ( Throwable t ) {}
            switch ( versionCode ) {
            case 100 : {
                addExchangeProperties( crawlFields, fieldMaps, resolveConflict );
                break;
                }
            case 101 : {
                appendKeepOrderMap( config.getDefaultSetting().getCrawlFieldInfo(), crawlFields );
                appendKeepOrderMap( config.getDefaultMapping(), fieldMaps );
            }  // no other switch operation
            default : 
               break;
            }
        }
        // Fields are taken from the front and removed, re-querying after each removal; each Field
        // must be a direct child of parent for removeChild to succeed. Entries added before this
        // loop keep their place in the ordered maps.
        while( fields.getLength() > 0 ) {
            Node child = fields.item(0);
            addFieldInfo( (Element)child, crawlFields, fieldMaps, primaryKeys );
            parent.removeChild( child );
            fields=parent.getElementsByTagName( FIELD );
        }
        return new FieldEntry( crawlFields, fieldMaps );
    }
    
    /**
     * Add the parent's attributes and other unknown child properties
     * to the keep order map.
     * Child element properties are keyed by their path from the parent,
     * e.g. Password[0] and Password[1] for two Password elements.
     * @param parent
     * @param ds
     */
    private void addOtherProperties(Element parent,
            AbstractKeepOrderMap ds ) {
        // Attributes of the parent itself are stored under their bare names before the children
        // are walked with an empty path prefix.
        NamedNodeMap attrs = parent.getAttributes();
        int length = attrs.getLength();
        for ( int i = 0; i < length; i ++ ) {
            Attr attr = (Attr)attrs.item(i);
            ds.add( attr.getName(), attr.getValue());
        }
        addOtherProperties( parent, ds, "" );
    }
    
    /**
     * Add attribute values and child and its attribute value of the parent node
     * to the keep order map.
     * Keys and values are added as follows. childElemXpath expression is from the child
     * of parent to that of child element under parent element.
     * <pre>
     * key            value
     * childElemXpath elem value ; only for the first element of that name
     * childElemXpath[i] elem value ; where i is unique index for each element
     * childElemXpath[i]@attrname  attr value ; where attrname is a name of an attribute.
     * childElemXpath@attrname attr value ; only for the first element of that name
     * </pre>
     * All child nodes are removed from the parent.
     * @param parent
     * @param map
     * @param pathName
     */
    private void addOtherProperties(Element parent,
            AbstractKeepOrderMap map,
            String pathName ) {
        NodeList children = parent.getChildNodes();
        Map nameCount = new HashMap();
        
        // Children are consumed from the front and each is removed after processing. For
        // <Password>a</Password><Password b="x">c</Password> the first gives Password=a and
        // Password[0]=a, the second Password[1]=c and Password[1]@b=x; a child Q of the first
        // would be recorded as Password/Q and Password/Q[0].
        while ( children.getLength() > 0 ) {
            Node child = children.item(0);
            
            if ( child.getNodeType()  == Element.ELEMENT_NODE ) {
                String name = child.getNodeName();
                String parmName = pathName + name;
                String value = getTextValue( (Element)child );
                // nameCount holds the last index used for each name under this parent: a name not
                // seen yet gets 0, then 1, 2 and so on, and the counts start over in each
                // recursive call.
                Integer count = (Integer)nameCount.get( name );
                int index = 0;
                if ( count != null ) {
                    index = count.intValue()+1;
                } 
                nameCount.put( name, new Integer( index ));
                parmName += "[" + index + "]";
                if ( value != null && value.length() > 0 ) {
                    if ( index == 0 ) {
                        map.add( pathName + name, value );
                    }
                    map.add( parmName, value );
                }
                NamedNodeMap attrs1 = child.getAttributes();
                int len = attrs1.getLength();
                for ( int k = 0; k < len; k ++ ) {
                    Attr attr = (Attr)attrs1.item(k);
                    map.add( 
                            new StringBuffer().append( parmName ).append( ATTR_PREFIX ).append(attr.getName()).toString(), 
                            attr.getValue());
                    if ( index == 0 ) {
                        map.add( 
                                new StringBuffer().append( pathName + name ).append( ATTR_PREFIX ).append(attr.getName()).toString(), 
                                attr.getValue());
                    }
                }
                // Recursing before the removal below records nested elements under the extended
                // path; the recursion empties the child, and removeChild then detaches it. Text
                // and comment nodes skip this block and are only removed.
                addOtherProperties( (Element)child, map, pathName + name + "/" );
            }
            parent.removeChild( child );
        }
    }
    
    /**
     * Get DataSources value 
     * @param doc
     * @param config
     */
    private void setDataSources( Document doc, XMLConfig config)
        throws SectionFormatException, ConfigurationException {
        
        //<DataSources>
        String nodeName = "DataSources";
        
        NodeList nlist = doc.getElementsByTagName(nodeName);
        if ( nlist.getLength() < 1 ) {
            // No DataSources
            return;
        }
        
        Element datasources = (Element)nlist.item(0);
        // Only the first DataSources element is read; setServers fills config with the servers
        // found under it.
        setServers( datasources, config );
    }

    /**
     * Extract Server entires.
     * @param elm DataSources element
     * @param config configuration
     */
    private void setServers( Element elm, XMLConfig config )
        throws SectionFormatException, ConfigurationException {
        
        // Server attributes
        String svrName;
        String svrAttrDirMode;
        
        NodeList servers=elm.getElementsByTagName("Server");
        if (servers.getLength() > 0) {
        // Server name must be unique
        // If multiple entries with the same name are found, error
        Set svrNames = new HashSet();
        
        // Servers are taken from the front of a list that spans any depth under DataSources and
        // are removed from elm after processing, so each must be a direct child of DataSources;
        // the list is fetched again after each removal.
        while( servers.getLength() > 0 ) {
          Element serverElem = (Element)servers.item(0);
            
            DSServerInfo svrInfo = new DSServerInfo();
            svrInfo.setDataSourceType( config.getDataSourceType());
            // Each server starts from the crawler-wide data source type and thread limit set
            // earlier in the parse.
            svrInfo.setMaxThreads( config.getMaxThreads());
            
            //extracting Server entry
            svrName = serverElem.getAttribute("Name");
            if ( svrName == null ) { // no Name
                int errCode = 603981514;
                Message msg = new Message(errCode, 
                        Codes.ES_ERR_CRWL_CFG_XML_ATTR_REQUIRED, 
                        new Object[] { "Name","Server" });
                logger.error(msg);
                throw new SectionFormatException( msg );
            }
            // Name and DirectoryMode are removed once read so that addOtherProperties does not
            // copy them into the server's property map.
            serverElem.removeAttribute( "Name" );
            // set server name to target 
            svrInfo.setServerName( svrName );
            
            // A second server with the same name stops the parse with a duplicate error.
            if ( svrNames.contains( svrName ) ) {
                int errCode = 603981514;
                Message msg = new Message(errCode, 
                        Codes.ES_ERR_CRWL_CFG_XML_DETECT_DUPLICATE, 
                        new Object[] { svrName,"Server" });
                logger.error(msg);
                throw new SectionFormatException( msg );
            }
            svrNames.add( svrName );
            
            // get DirectoryMode attribute
            svrAttrDirMode = serverElem.getAttribute( "DirectoryMode" );
            /* get DirectoryMode attribute
             * AggretationLevel is following 
             *   0: not aggregation
             *   1: directory mode
             */
            serverElem.removeAttribute( "DirectoryMode" );
            // NNTP servers default to aggregation level 1 and others to 0; DirectoryMode True or
            // False in any case overrides that, so an NNTP server with DirectoryMode False gets 0,
            // while any other value keeps the default.
            int aggregateLevel = 0;
            if ("NNTP".equalsIgnoreCase(dataSourceType)) {
                aggregateLevel = 1;
            }
            if ( TRUE.equalsIgnoreCase( svrAttrDirMode ) )  {
                aggregateLevel = 1;
            } else if ( FALSE.equalsIgnoreCase( svrAttrDirMode )) {
                aggregateLevel = 0;
            } 
            svrInfo.setAggregationLevel( aggregateLevel);
            // get User
            Element userElm = getFirstElementByName(serverElem,"User");
            if (userElm != null) {
                String svrUser=getTextValue(userElm);
                svrInfo.setUserName( svrUser );
                // remove user conf parameter from server elem list
                serverElem.removeChild(userElm);
            }
            // get Password
            Element pwdElm = getFirstElementByName(serverElem,"Password");
            if (pwdElm != null) {
                String svrPwd= getTextValue(pwdElm);
                // An empty password is stored as read; only non-empty text is decrypted when
                // encryption is enabled, and a decryption failure aborts the parse.
                if ( encryptionEnabled ) {
                    if (svrPwd != null && svrPwd.length() > 0) {
                        try {
                            svrPwd = Cryption.decrypt(svrPwd);
                        } catch (Throwable e) {
                            int errCode = 603981514;
                            Message msg = new Message(errCode, Codes.ES_ERR_CRWL_GEN_PASSWORD_DECRYPTION_FAILED);
                            logger.auditStackTrace(e);
                            logger.audit(msg);
                            logger.error(msg);
                            throw new ConfigurationException(msg, e);
                        }
                    }
                }
                svrInfo.setPassword( svrPwd );
                // remove password conf parameter from server elem list
                serverElem.removeChild(pwdElm);
            }
            // ***** Set Schedule *****
            ServerScheduleItem si =
                                	getServerScheduleItem( serverElem);
            // getServerScheduleItem consumes the Schedule and ScheduleList children, and
            // assignSchedule hands the resulting entries to config together with the server.
            config.assignSchedule( svrInfo, si);

            // CrawlerId and CrawlerName come from setGeneralProperties, which loadCrawlerConfig
            // ran earlier.
            svrInfo.setCrawlerID( config.getCrawlerID() );
            svrInfo.setCrawlerName( config.getCrawlerName() );
            
            // Each of these removes what it reads, so addOtherProperties records only the server's
            // remaining attributes and children. setPatterns runs twice, once for ExcludedPatterns
            // and once for IncludedPatterns.
            setTargets( serverElem, config, svrInfo );
            setExcludibleDatabases( serverElem, svrInfo );
            setPatterns( serverElem, svrInfo, true );
            setPatterns( serverElem, svrInfo, false );
            setPublishingQMapConfigurations( serverElem, svrInfo );
            addOtherProperties( serverElem, svrInfo );
            // Properties stored in config from unknown top-level elements are copied into the
            // server only where it has no key of the same name, so server-level values win.
            Iterator keys = config.keyIterator();
            String key = null;
            while ( keys.hasNext() ) {
                key = (String)keys.next();
                if ( !svrInfo.containsKey( key )) {
                    // copy global property
                    svrInfo.add( key, config.getProperty( key ));
                }
            }
            // set Document BufferSize to Server
            svrInfo.setBufferSize( config.getBufferSize() );
            // A server is registered only if setTargets added at least one target to it; a server
            // without targets is dropped without a message.
            if (svrInfo.dataInfoIterator().hasNext()) {
                config.addServerInfoTemporary( svrInfo );
            }
            // remove analysed server from DataSources    
            elm.removeChild(serverElem);
            servers=elm.getElementsByTagName("Server");   
        }
        }
    }

    /**
     * Extract Schedule entries.
     * @param elm parent element
     * @return created crawling schedule
     */
    private ScheduleItem getSchedule( Element elm ) throws SectionFormatException {
            ScheduleItem result = null;
                                        
            //ServerInfo childs
            Element scheduleElm = getFirstElementByName( elm, "Schedule" );
            String enabling;
            if ( scheduleElm != null ) {
                enabling = scheduleElm.getAttribute( "Enabling" );
                
                // Only Enabling True in any case builds a ScheduleItem; otherwise null is
                // returned, but the Schedule element is still removed.
                if ( enabling != null && enabling.equalsIgnoreCase( TRUE )) {
                    result = new ScheduleItem();
                    result.setEnable( true );
                    
                    // get Date
                    Element dateElm = getFirstElementByName( scheduleElm, "Date" );
                    String dateStr = ( dateElm == null ) ? null : getTextValue( dateElm );
                    if (dateStr != null && dateStr.length() > 0) {
                        try{
                            // A Date that setStartTime cannot parse becomes a
                            // SectionFormatException naming Date.
                            result.setStartTime(dateStr);
                        }catch (ParseException e) {
                            int errCode = 603981515;
                            Message msg = new Message(errCode, Codes.ES_ERR_CRWL_CFG_XML_DATE_FORMAT_ERROR, 
                                   "Date",e);
                            logger.error(msg);
                            throw new SectionFormatException(msg);
                        }
                    }
                    // get Schedule Interval 
                    Element intervalElm = getFirstElementByName( scheduleElm, "Interval" );
                    String intervalStr = ( intervalElm == null ) ? null : getTextValue( intervalElm );
                    if (intervalStr != null && intervalStr.length() > 0) {
                        try{
                            // Interval text must be a whole number; otherwise a
                            // SectionFormatException naming Interval is thrown.
                            result.setInterval(Long.parseLong(intervalStr));
                        }catch (NumberFormatException e) {
                            int errCode = 603981515;
                            Message msg = new Message(errCode, 
                                    Codes.ES_ERR_CRWL_CFG_XML_INTERVAL_FORMAT_ERROR, 
                                    "Interval", e );
                            logger.error(msg);
                            throw new SectionFormatException(msg);
                        }
                    }
                } 
                // remove Schedule conf parameters from server elem list
                elm.removeChild(scheduleElm);
            }
            return result;
    }
    
    /**
     * Extract Target entires.
     * @param elm Server element
     * @param config XMLConfig instance
     */
    private void setTargets( Element elm, XMLConfig config, DSServerInfo server )
        throws SectionFormatException {
        
        // Target attributes
        String tgtName;
        String tgtAttrUseDefault;
        String tgtResolveConflict;
        String tgtAttrCrawlExcluded;
        // Targets are consumed from the front, each removed from the server element at the end and
        // the list fetched again, so each Target must be a direct child of the server.
        NodeList targets=elm.getElementsByTagName("Target");
        if ( targets.getLength() > 0 ) {
            // Target name must be unique within in a Server.
            // If multiple entries with the same name are found, error
            Set tgtNames = new HashSet();
            
            while( targets.getLength() > 0 ) {
                DSDataInfo data = new DSDataInfo();
            
                Element targetElm = (Element)targets.item(0);
                //attributes of target
                tgtAttrUseDefault = targetElm.getAttribute( "UseDefaultSetting" );
                boolean useDefault = false;
                // UseDefaultSetting must be exactly True; a lowercase true leaves useDefault
                // false.
                if ( TRUE.equals( tgtAttrUseDefault )) {
                    useDefault = true;
                } 
                targetElm.removeAttribute( "UseDefaultSetting" );
                tgtName = targetElm.getAttribute( "Name" );
                if ( tgtName == null ) {
                    int errCode = 603981516;
                    Message msg = new Message(errCode, 
                            Codes.ES_ERR_CRWL_CFG_XML_ATTR_REQUIRED, 
                            new Object[] { "Name","Target" });
                    logger.error(msg);
                    throw new SectionFormatException( msg );
                }
                targetElm.removeAttribute( "Name" );
                // set tareget name to target 
                data.setTargetName( tgtName );
                
                tgtResolveConflict = targetElm.getAttribute( "ResolveConflict" );
                // A missing or empty ResolveConflict falls back to MetadataPreferred, which
                // getFieldEntry passes on to addExchangeProperties.
                if ( tgtResolveConflict == null || tgtResolveConflict.length() == 0 ) {
                    tgtResolveConflict = METADATA_PREFERRED;
                }
                targetElm.removeAttribute( "ResolveConflict" );

                // get CrawlExcludedContents attribute
                tgtAttrCrawlExcluded = targetElm.getAttribute( "CrawlExcludedContents" );
                // CrawlExcludedContents equal to False in any case turns off crawling of excluded
                // content. The attribute is not removed, so in the branch that calls
                // addOtherProperties it also appears among the target properties.
                if (tgtAttrCrawlExcluded != null && tgtAttrCrawlExcluded.equalsIgnoreCase( FALSE )) {
                    data.setExcludedContentCrawled( false );
                }
                
                // The name set is created per server, so two servers may each have a target with
                // the same name, but one server may not.
                if ( tgtNames.contains( tgtName ) ) {
                    int errCode = 603981516;
                    Message msg = new Message(errCode, 
                            Codes.ES_ERR_CRWL_CFG_XML_DETECT_DUPLICATE, 
                            new Object[] { tgtName, "Target" });
                    logger.error(msg);
                    throw new SectionFormatException( msg );
                }
                tgtNames.add( tgtName );

                String primaryKey = targetElm.getAttribute( "PrimaryKey" );
                Set primaryKeys = null;
                // Under DOM, getAttribute returns an empty string for a missing attribute, so
                // primaryKeys is normally a set that may be empty. Tokens are split on commas
                // without trimming: ID,NAME gives ID and NAME, while ID, NAME gives ID and a name
                // with a leading space.
                if ( primaryKey != null ) {
                    targetElm.removeAttribute( "PrimaryKey" );
                    primaryKeys = new HashSet();
                    StringTokenizer tokens = new StringTokenizer( primaryKey, "," );
                    while ( tokens.hasMoreTokens() ) {
                        primaryKeys.add( tokens.nextToken() );
                    }
                }
                // set document BufferSize to target
                data.setBufferSize( config.getBufferSize() );
                data.setMaxPageLength( config.getMaxPageLength());
                
                setDisplayName( targetElm, data );
                
                // use DefaultSetting or not
                DSCrawlFieldInfo crawlFields = null;
                FieldMapInfo fieldMaps = null;
                if ( useDefault ) {
                    // use Default value
                    DSDataInfo defaultSetting = config.getDefaultSetting();
                    // With UseDefaultSetting the target's own child settings are not read; values
                    // come from the stored DefaultSetting, and the field maps are new copies, the
                    // mapping sized by the number of crawl fields copied. Without a stored
                    // DefaultSetting crawlFields and fieldMaps stay null.
                    if ( defaultSetting != null ) {
                        data.setCrawlMode( defaultSetting.getCrawlMode());
                        data.setACLCrawled( defaultSetting.isACLCrawled() );
                        data.setImpersonated( defaultSetting.isImpersonated());
                        data.addIncludibleTypes( defaultSetting.getIncludibleTypes());
                        data.addExcludibleFields( defaultSetting.getExcludibleFields());
                        data.addExcludibleTypes( defaultSetting.getExcludibleTypes());
                        data.setAccessType( defaultSetting.getAccessType());
                        data.setAccessControl( defaultSetting.getAccessControl());
                        data.setLinguisticInfo(defaultSetting.getLinguisticInfo());
                        data.setDateType(defaultSetting.getDateType());
                        data.setDateString(defaultSetting.getDateString());

                        crawlFields = new DSCrawlFieldInfo();
                        int len = appendKeepOrderMap( defaultSetting.getCrawlFieldInfo(), crawlFields );
                        fieldMaps = new FieldMapInfo( len );
                        appendKeepOrderMap( config.getDefaultMapping(), fieldMaps );
                        // Copies the default setting's remaining ordered properties, such as those
                        // gathered by addOtherProperties, that the target does not already hold.
                        appendKeepOrderMap( defaultSetting, data );
                    }
                } else {
                    // Each setter consumes its child element, then getFieldEntry removes the Field
                    // children and addOtherProperties records what is left; setDeleteMode leaves
                    // the TimestampColumn element in place, so it is recorded there too.
                    setLinguisticInfo(targetElm, data, oldLanguageDef);
                    setIncludibleTypes(targetElm, data);
                    setExcludibleTypes(targetElm, data);
                    setExcludibleFields(targetElm, data);
                    setExcludibleMIMETypes( targetElm, data );
                    setIncludibleMIMETypes( targetElm, data );
                    setExcludibleFolders( targetElm, data );
                    setExcludibleDatabases( targetElm, data );
                    setAccessControl(targetElm, data);
                    setRankDate(targetElm, data );
                    setCrawlMode(targetElm, data );
                    setDeleteMode(targetElm, data);
                    // add Impersonate property
                    setImpersonate( targetElm, data );
                    setACLCrawled( targetElm, data );

                    FieldEntry result = getFieldEntry( targetElm, tgtResolveConflict, primaryKeys, config );

                    crawlFields = result.getCrawlFieldInfo();
                    fieldMaps = result.getFieldMapInfo();

                    addOtherProperties( targetElm, data ); // unknown properties
                }
                // add document information to use Event mapping
                appendKeepOrderMap( config.getDocumentMapInfo(), fieldMaps );
                // The document mappings were merged into fieldMaps just above only for field names
                // the target did not already map; the document crawl fields from
                // setDocumentInformation are attached as a whole.
                data.setDocumentInfo( config.getDocumentFieldInfo());
                data.setCrawlFieldInfo( crawlFields );
                config.assignFieldMap( data, fieldMaps );
                
                // Runs after setCrawlFieldInfo so that, for the data source type tested inside,
                // field-level linguistic settings can replace the target's own.
                replaceLinguisticInfoFromCrawlFields( data, crawlFields );
                
                // add new target to the server info
                server.addDataInfo( data );    

                // remove analysed Target from Server    
                elm.removeChild(targetElm);
                targets=elm.getElementsByTagName("Target"); 
            }
        }
    }

    /**
     * Setup Linguistic information from CrawlFieldInfo map's BINARY field's 
     * value to the DSDataInfo's LinguisticInfo.
     *
     */
    private void replaceLinguisticInfoFromCrawlFields( 
            DSDataInfo data, DSCrawlFieldInfo fieldInfos ){
        
        int debugCode = 603984848;
        LinguisticInfo binaryLInfo = null;
        LinguisticInfo dbInfo = null;
        Object key = null;
        DSCrawlFieldInfo.Attribute value = null;
        // Runs only for the data source type named in this test; other types keep the linguistic
        // info read for the target.
        if ( dataSourceType.equalsIgnoreCase( "DB2" ) ) {
            boolean set = false; 
            for (Iterator it=fieldInfos.keyIterator(); it.hasNext();) {
                key     = it.next();
                value   = (DSCrawlFieldInfo.Attribute)fieldInfos.get(key);
                binaryLInfo = value.getLinguisticInfo();
                // Binary CLOB and DBCLOB columns get text/plain when no MIME type is given, and
                // their character set is replaced by UTF-8 while the field's language is kept; a
                // different charset is audited first.
                if (value.getDataTypeName().equalsIgnoreCase("CLOB") == true ||
                    value.getDataTypeName().equalsIgnoreCase("DBCLOB") == true) {
                    if (value.isBinaryField() == true) {
                        if (value.getMimeType()==null || value.getMimeType().trim().length()==0) {
                            logger.audit(new StringBuffer().
                                         append("MimeType is not specified for the CLOB column: ").
                                         append(key).
                                         append(". text/plain is assigned.").toString());
                            value.setMimeType("text/plain");
                        }
                        if ((binaryLInfo != null) && 
                            (binaryLInfo.getCharset()!=null) && 
                            binaryLInfo.getCharset().equals("UTF-8") == false)
                          {
                            logger.audit(new StringBuffer().append("CharacterSet:").append(binaryLInfo.getCharset()).
                                                            append(" is specified to the CLOB / DBCLOB Column:").
                                                            append(key).
                                                            append(". UTF-8 is assigned instead.  Data are crawled with UTF-8.").toString());
                          }
                        binaryLInfo = new LinguisticInfo("UTF-8", true, binaryLInfo.getLanguage(), binaryLInfo.isKnownLanguage());
                    }
                }
                // Each field with linguistic info overwrites the target's, so when several have
                // one, the last in field order wins, and each replacement after the first is
                // logged.
                if ( binaryLInfo != null ) {
                    if ( set == true ) {
                        logger.debug( debugCode,
                                new StringBuffer().append("Linguistic Information has been already found. " +
                                        "Replaced with new Information in ").append( key ).toString());
                        logger.audit( new StringBuffer().append("Linguistic Information has been already found. " +
                                        "Replaced with new Information in ").append( key ).toString());
                    }
                    dbInfo = new LinguisticInfo(binaryLInfo.getCharset(),
                                                binaryLInfo.isKnownCharset(), 
                                                binaryLInfo.getLanguage(), 
                                                binaryLInfo.isKnownLanguage());
                    data.setLinguisticInfo( dbInfo );
                    set = true;
                }
            }
        }
    }
    
    /**
     * Extract Schedule entries of a server.
     * @param elm parent element
     * @return created crawling schedule
     */
    private ServerScheduleItem getServerScheduleItem( Element elm )
        throws SectionFormatException {
        final int debugCode = 603984157;
        ServerScheduleItem result = new ServerScheduleItem();
        // Generate schedule info from Start and Interval
                ScheduleItem si1 = getSchedule( elm );
                // A Schedule element becomes one interval entry through convertToIntervalEntry;
                // ScheduleList items are added after it in document order.
                if ( si1 != null ) {
                    result.addEntry( si1.convertToIntervalEntry());
                }
                
                //Crawler child Schedule entries can be enabled to Server 
                //elements
        Element scheduleListElm = getFirstElementByName(elm, "ScheduleList");
        if ( scheduleListElm != null ) {
            NodeList scheduleItems = 
                    scheduleListElm.getElementsByTagName("ScheduleItem");
            int schedlen = scheduleItems.getLength();
            for ( int j = 0; j < schedlen; j ++ ) {
                Element scheduleItemElm = (Element)scheduleItems.item(j);
                // get Enabling
                boolean isEnable = true;
                String enabling = scheduleItemElm.getAttribute("Enabling");

                // Items whose Enabling is not True in any case are skipped entirely, so each
                // ScheduleList entry added here is marked enabled.
                if (enabling != null && enabling.equalsIgnoreCase(TRUE)) {
                    
                    // get StartDate
                    long start = 0l;
                    Element startDateElem = getFirstElementByName(scheduleItemElm, "StartDate");
                    if ( startDateElem != null ) {
                        String startDateValue = getTextValue(startDateElem );
                        try{
                            // StartDate stays 0 when the element is missing; text that
                            // TimeFormatter cannot parse raises SectionFormatException.
                            start = TimeFormatter.getMilliSeconds(startDateValue);
                        }catch (ParseException e) {
                            int errCode = 603984157;
                            Message msg = new Message(errCode, 
                                                      Codes.ES_ERR_CRWL_CFG_XML_DATE_FORMAT_ERROR, 
                                                      "Date",e);
                            logger.error(msg);
                            throw new SectionFormatException(msg);
                        }
                    }
                    // get Mode (Normal/Force/Quick)
                    int mode = 0;
                    // Mode text maps Normal to 0, Force to 1 and Quick to 2, in any case; other
                    // text is a section error, while a missing Mode keeps 0.
                    Element modeElm = getFirstElementByName(scheduleItemElm, "Mode");
                    if ( modeElm != null ) {
                        String modeValue = getTextValue(modeElm );
                        if ( modeValue != null ) {
                            if (modeValue.equalsIgnoreCase("Force")) {
                                mode = 1;
                            } else if (modeValue.equalsIgnoreCase("Quick")) {
                                mode = 2;
                            } else if (modeValue.equalsIgnoreCase("Normal")) {
                                mode = 0;
                            } else {
                                int errCode = 603984157;
                                Message msg = new Message(errCode, Codes.ES_ERR_CRWL_CFG_XML_SECTION_ERROR,"Mode");
                                logger.error(msg);
                                throw new SectionFormatException(msg);
                            }
                        }
                    }
                    
                    // get value of interval or weekly entry
                    Element intervalElem = getFirstElementByName(scheduleItemElm, "Interval");
                    Element weeklyElem  = getFirstElementByName(scheduleItemElm, "Weekly");
                    
                    // Interval takes precedence over Weekly when both exist; an item with neither
                    // adds no entry.
                    if ( intervalElem != null ) { // Interval Schedule
                        IntervalEntry ie = new IntervalEntry();
                        String intervalStr = getTextValue( intervalElem );
                        // Interval is given in minutes and stored in milliseconds: 30 becomes 30 ×
                        // 60 × 1000 = 1,800,000.
                        ie.setIntervalMills( Long.parseLong(intervalStr) * 60L*1000L );
                        ie.setCrawlMode( mode );
                        ie.setStartTimeMills( start );
                        ie.setEnabled( isEnable );
                        result.addEntry( ie );
                    
                    } else if ( weeklyElem != null ) { // Weekly Schedule
                        WeekEntry we = new WeekEntry();
                        int dayOfWeek = 0;
                        String dayOfWeekStr;
                        // Days are combined as bit flags from Sunday 1 to Saturday 0x40; Monday
                        // and Friday give 2 | 0x20 = 0x22. A repeated day sets the same bit again,
                        // and an unknown name is a section error.
                        NodeList nlist = weeklyElem.getElementsByTagName("DayOfWeek");
                        int length = nlist.getLength();
                        for ( int i = 0; i < length; i ++ ) {
                            Element child = (Element)nlist.item(i);
                            dayOfWeekStr = getTextValue(child );
                            if ( dayOfWeekStr != null ) {
                                if (dayOfWeekStr.equalsIgnoreCase("Monday")) {
                                    dayOfWeek |= 2;
                                } else if (dayOfWeekStr.equalsIgnoreCase("Tuesday")) {
                                    dayOfWeek |= 4;
                                } else if (dayOfWeekStr.equalsIgnoreCase("Wednesday")) {
                                    dayOfWeek |= 8;
                                } else if (dayOfWeekStr.equalsIgnoreCase("Thursday")) {
                                    dayOfWeek |= 0x10;
                                } else if (dayOfWeekStr.equalsIgnoreCase("Friday")) {
                                    dayOfWeek |= 0x20;
                                } else if (dayOfWeekStr.equalsIgnoreCase("Saturday")) {
                                    dayOfWeek |= 0x40;
                                } else if (dayOfWeekStr.equalsIgnoreCase("Sunday")) {
                                    dayOfWeek |= 1;
                                } else {
                                    int errCode = 603984157;
                                    Message msg = new Message( errCode, Codes.ES_ERR_CRWL_CFG_XML_SECTION_ERROR,"DayOfWeek");
                                    logger.error(msg);
                                    throw new SectionFormatException(msg);
                                }
                            }
                        }
                        we.setDayOfWeek( dayOfWeek );
                        we.setCrawlMode( mode );
                        we.setStartTimeMills( start );
                        we.setEnabled( isEnable );
                        result.addEntry( we );
                    } 
                } // end of if
            } // end of for
            // remove Schedule conf parameters from server elem list
            elm.removeChild( scheduleListElm );
        } // end of if
        
        // trace newly added schedule
        if (logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {
            // At trace level each entry's class and enabled flag are dumped, numbered from 1.
            logger.trace(debugCode,">>> Dump of Schedule entries");
            if (result == null) {
                logger.trace(debugCode,"Schedule is empty.");
            } else {
                int order = 1;
                for(Iterator i = result.iterator(); i.hasNext(); order++) {
                    ScheduleEntry entry = (ScheduleEntry)i.next();
                    logger.trace(debugCode,new StringBuffer().append("---- ").append(order).
                                                           append("th ScheduleEntry").toString());
                    logger.trace(debugCode,new StringBuffer().append("Schedule Type:").
                                                           append(entry.getClass().getName()).toString());
                    logger.trace(debugCode,new StringBuffer().append("isEnabled :").
                                                           append(entry.isEnabled()).toString());
                }
            }
            logger.trace(debugCode,"<<< Dump of Schedule entries");
        }
        return result;
    }
    
    private static int appendKeepOrderMap( 
            AbstractKeepOrderMap source, AbstractKeepOrderMap target ) {
        // Copies source keys missing from target in source iteration order, so existing target
        // values win; returns the number copied, or 0 when either map is null.
        int result = 0;
        if ( source != null && target != null ) {
            Iterator it = source.keyIterator();
            Object key = null;
            while( it.hasNext() ) {
                key = it.next();
                if ( ! target.containsKey( key ) ) {
                    target.add( key, source.get( key ));
                    result ++;
                }
            }
        }
        return result;
    }
    
    /**
     * Set DisplayName information to target instance.
     * @param targetElm 
     * @param data
     */
    private void setDisplayName( Element targetElm, DSDataInfo data ) {
        // Get initial value for target name to be displayed
        Element displayElm = getFirstElementByName(targetElm, "DisplayName");
        // DisplayName text, when present, becomes the display name; the element is removed even
        // when its text is null.
        if (displayElm != null) {
            String displayName = getTextValue(displayElm);
            if ( displayName != null ) {
                data.setTargetDisplayName( displayName );
            }
            targetElm.removeChild(displayElm);
        }
    }

    /**
     * Set CrawlMode information to DSDataInfo instance.
     * @param targetElm
     * @param data
     */
    private void setCrawlMode( Element targetElm, DSDataInfo data ) {
        // Get initial Crawlmode for target
        Element crawlModeElm = getFirstElementByName(targetElm, "CrawlMode");
        if (crawlModeElm != null) {
            String crawlMode = getTextValue(crawlModeElm);
            if ( crawlMode != null ) {
                // Auto maps to -1, Force to 1 and Normal to 0, in any case; other text leaves the
                // mode unchanged. These numbers differ from ScheduleList Mode, where 2 means
                // Quick.
                if (crawlMode.equalsIgnoreCase("Auto")) {
                    data.setCrawlMode( -1 );
                } else if (crawlMode.equalsIgnoreCase("Force")) {
                    data.setCrawlMode( 1 );
                } else if (crawlMode.equalsIgnoreCase("Normal")) {
                    data.setCrawlMode( 0 );
                }
            }
            targetElm.removeChild(crawlModeElm);
        }
    }
    
    /**
     * Set DeleteMode information (default value) to DSDataInfo instance.
     * @param targetElm
     * @param data
     */
    private void setDeleteMode( Element targetElm, DSDataInfo data ) {
        // DetectDelete on TimestampColumn is checked first; only when it is not True is the
        // Target's own DetectDelete used, so a target with DetectDelete true and a TimestampColumn
        // without it still gets 1.
        Element elem = getFirstElementByName(targetElm, "TimestampColumn");
        int val = 0;
        if ( elem != null ) {
            val = TRUE.equalsIgnoreCase( 
                    elem.getAttribute( "DetectDelete" )) ? 1 : 0;
            data.setDeleteMode( val );
            elem.removeAttribute( "DetectDelete" );
        }
        if ( val == 0 ) {
            val = TRUE.equalsIgnoreCase( 
                    targetElm.getAttribute( "DetectDelete" )) ? 1 : 0;
            data.setDeleteMode( val );
            targetElm.removeAttribute( "DetectDelete" );
        }
    }

    /**
     * Set language definition data to LinguisticInfo instance and set to
     * DSDataInfo insntace.
     * @param elm parent element
     * @param data data instance
     * @param oldDef definition defined by old XML file
     */
    private void setLinguisticInfo( Element elm, DSDataInfo data, String oldDef )
            throws SectionFormatException {
        data.setLinguisticInfo( getLinguisticInfo( elm, oldDef ) );
    }

    private LinguisticInfo getLinguisticInfo( Element elm, String oldDef ) {
        String language = null;
        boolean known = false;
        // check Linguistic definition
        Element languageElm = getFirstElementByName(
                elm, "Language" );

        // A Language child of elm wins over the old top-level definition, whose use is audited;
        // both Known attributes must be True in any case. Language and CharacterSet are removed
        // once read, and without CharacterSet the charset stays null.
        if ( languageElm != null ) {
            language = getTextValue( languageElm );
            known = TRUE.equalsIgnoreCase( languageElm.getAttribute("Known") );

            elm.removeChild( languageElm );
        } else if ( oldDef != null ) {
            language = oldDef;
            logger.audit( "Old XML format for Language definition is used for all targets." );
        }

        String charset = null;
        boolean knownCharset = false;
        Element charsetElm = getFirstElementByName( elm, "CharacterSet" );
        if ( charsetElm != null ) {
            charset = getTextValue( charsetElm );
            knownCharset = TRUE.equalsIgnoreCase(charsetElm.getAttribute("Known") );
            
            elm.removeChild( charsetElm );
        }
        
        return new LinguisticInfo(charset, knownCharset, language, known);
    }
    
    /**
     * Get Crawler property out of range exception
     * @param code
     * @param propName
     * @param value
     * @return created exception
     */
    private static SectionFormatException 
        getExceptionForOutofRange( int code, String propName, String value ) {
        // Logs the out-of-range message with the property name and the raw text, and returns the
        // exception for the caller to throw.
        Message msg = new Message(code, 
                Codes.ES_ERR_CRWL_CFG_XML_OUT_OF_RANGE, 
                new Object[] {propName, value});
        logger.error(msg);
        return new SectionFormatException(msg );
    }

    /**
     * set included types to config.
     */
    private void setIncludibleTypes( Element ele, DSDataInfo config )
        {
        Element includeExt;

        includeExt = getFirstElementByName( ele, "IncludedExtensions" );
        if ( includeExt != null ) {
            String value;

            // Extension elements are read and removed from the front until none remain, so each
            // must be a direct child of IncludedExtensions; empty texts are skipped and the
            // container is removed at the end.
            NodeList exts = includeExt.getElementsByTagName("Extension");
            while ( exts.getLength() > 0 ) {
                Element ext = (Element)exts.item(0);
                value = getTextValue( ext );
                if ( value != null && ! value.equals( "" )) {
                    config.addIncludibleType( value );
                }
                includeExt.removeChild(ext);
                exts=includeExt.getElementsByTagName("Extension");
            }
            ele.removeChild(includeExt);
            }
        return;
    }

    /**
     * Set excluded types to config.
     */
    private void setExcludibleTypes( Element ele, DSDataInfo config )
        {
        Element excldExt;
        // Same consume-and-remove steps as setIncludibleTypes, applied to ExcludedExtensions.
        excldExt = getFirstElementByName( ele, "ExcludedExtensions" );
        if ( excldExt != null ) {
            String value;
            NodeList exts = excldExt.getElementsByTagName("Extension");
            while(exts.getLength()>0) {
                Element ext = (Element)exts.item(0);
                value = getTextValue( ext );
                if ( value != null && ! value.equals( "" )) {
                    config.addExcludibleType( value );
                }
                excldExt.removeChild(ext);
                exts=excldExt.getElementsByTagName("Extension");
            }
            ele.removeChild(excldExt);
        }
        return;
    }
    
    /**
     * Set excluded fieldlist.
     */
    private void setExcludibleFields( Element elem, DSDataInfo config )
        {
        String fieldName;
        
        // Consumes FieldName children of ExcludedFieldNames one at a time, adding each non-empty
        // name, then removes the container.
        Element excludedFields = getFirstElementByName( elem, "ExcludedFieldNames" );
        
        if ( excludedFields != null ) { // specified field
            NodeList nList = excludedFields.getElementsByTagName("FieldName");
            
            while( nList.getLength() > 0 ) {
                Element child = (Element)nList.item(0);
                fieldName = getTextValue( child );
                if ( fieldName != null && ! fieldName.equals( "" )) {
                    config.addExcludibleField( fieldName );
                }
                excludedFields.removeChild(child);
                nList=excludedFields.getElementsByTagName("FieldName");
            }
            elem.removeChild(excludedFields);
        }
        return;
    }
    
    /**
     * Set mime type filter list to config.
     */
    private void setExcludibleMIMETypes( Element elem, DSDataInfo config )
        {
        String mimeType;
        
        // ExcludedMimetypes and IncludedMimetypes below are read the same way from their Mimetype
        // children.
        Element excludedMimes = getFirstElementByName( elem, "ExcludedMimetypes" );
        
        if ( excludedMimes != null ) { // specified field 
            NodeList nList = excludedMimes.getElementsByTagName("Mimetype");
            
            while(nList.getLength()>0) {
                Element child = (Element)nList.item(0);
                mimeType = getTextValue( child );
                if ( mimeType != null && ! mimeType.equals( "" )) {
                    config.addExcludibleMIMEType( mimeType );
                }
                excludedMimes.removeChild(child);
                nList=excludedMimes.getElementsByTagName("Mimetype");
            }
            elem.removeChild(excludedMimes);
        }
        return;
    }

    /**
     * Set mime type filter list to config.
     */
    private void setIncludibleMIMETypes( Element elem, DSDataInfo config )
        {
        String value = null;
        
        Element includeMimes = getFirstElementByName( elem, "IncludedMimetypes" );
        
        if ( includeMimes != null ) { // specified field 
            NodeList  nList = includeMimes.getElementsByTagName("Mimetype");
            
            while(nList.getLength()>0) {
                Element child = (Element)nList.item(0);
                value = getTextValue( child );
                if ( value != null && ! value.equals( "" )) {
                    config.addIncludibleMIMEType( value );
                }
                includeMimes.removeChild(child);
                nList=includeMimes.getElementsByTagName("Mimetype");
            }
            elem.removeChild(includeMimes);
        }
        return;
    }
    
    /**
     * Set Databases that cannot be crawled.
     * @param elem server element
     * @param config configuration
     */
    private void setExcludibleDatabases( Element elem, DSServerInfo config )
        {
        String value;
        
        // Server-level overload, fed the ExcludedDatabases element directly under Server; the
        // overload taking DSDataInfo reads the same structure under a Target.
        Element excluded = getFirstElementByName( elem, "ExcludedDatabases" );
        
        if ( excluded != null ) { // specified field 
            NodeList nList = excluded.getElementsByTagName("Database");
            
            while(nList.getLength()>0) {
                Element child = (Element)nList.item(0);
                value = getTextValue( child );
                if ( value != null && ! value.equals( "" )) {
                    config.addExcludibleDatabase( value );
                }
                excluded.removeChild(child);
                nList=excluded.getElementsByTagName("Database");
            }
            elem.removeChild(excluded);
        }
        return;
    }
    
    /**
     * Set inclusive or exclusive pattern.
     * @param elem server element
     * @param config configuration
     * @param isExclusive when true, exclusive pattern list is used.
     */
    private void setPatterns( Element elem, DSServerInfo config, boolean isExclusive )
    {
        String value;

        // One method serves both pattern lists: the flag picks the container name and whether each
        // Pattern is added as excluded or included.
        String tagName = isExclusive ? "ExcludedPatterns" : "IncludedPatterns";
        Element patternsE = getFirstElementByName( elem, tagName );

        if ( patternsE != null ) { // specified field 
            NodeList nList = patternsE.getElementsByTagName("Pattern");

            while(nList.getLength()>0) {
                Element child = (Element)nList.item(0);
                value = getTextValue( child );
                if ( value != null && ! value.equals( "" )) {
                    if ( isExclusive ) {
                        config.addExcludiblePattern( value );
                    } else {
                        config.addIncludiblePattern( value );
                    }
                }
                patternsE.removeChild(child);
                nList=patternsE.getElementsByTagName("Pattern");
            }
            elem.removeChild(patternsE);
        }
        return;
    }
    
    /**
     * Set Folders that cannot be crawled.
     * @param elem target element
     * @param config configuration
     */
    private void setExcludibleFolders( Element elem, DSDataInfo config )
        {
        String value;
        
        Element excluded = getFirstElementByName( elem, "ExcludedFolders" );
        
        if ( excluded != null ) { // specified field 
            NodeList nList = excluded.getElementsByTagName("Folder");
            
            while(nList.getLength()>0) {
                Element child = (Element)nList.item(0);
                value = getTextValue( child );
                // A Folder without Level gets -1; a Level that is not a number throws
                // NumberFormatException and ends the parse.
                int level = -1; // default value
                String levelStr = child.getAttribute( "Level" );
                if ( levelStr != null && levelStr.length() != 0 ) {
                    level = Integer.parseInt( levelStr );
                }
                if ( value != null && ! value.equals( "" )) {
                    config.addExcludibleFolder( value, level );
                }
                excluded.removeChild(child);
                nList=excluded.getElementsByTagName("Folder");
            }
            elem.removeChild(excluded);
        }
        return;
    }
    
    /**
     * Set PublishingQMap configuration into the DataSources Server entry information.
     * @param elem server element
     * @param config configuration
     */
    private void setPublishingQMapConfigurations( Element elem, DSServerInfo config ) {
        
        String value = null;
        
        // Each PublishingQMap under the first direct EventPublishing child is consumed in turn;
        // its attributes are copied as given, and only a non-empty Port is parsed as an integer.
        Element eventPublishingE = getFirstElementByName( elem, "EventPublishing" );
        
        if ( eventPublishingE != null ) { // specified field 
            NodeList  list = eventPublishingE.getElementsByTagName( "PublishingQMap" );
            
            while( list.getLength() > 0 ) {
                DSServerInfo.PublishingQMapConfig pub = 
                                                    new DSServerInfo.PublishingQMapConfig();
                Element child = (Element)list.item(0);
                value = null;
                pub.setQRepSchema( child.getAttribute( "QRepSchema" ));
                pub.setName( child.getAttribute( "Name" ));
                pub.setQueueManager( child.getAttribute( "QueueManager" ));
                pub.setQueue( child.getAttribute( "Queue" ));
                pub.setServer( child.getAttribute( "Server" ));
                pub.setChannel( child.getAttribute( "Channel" ));
                
                value = child.getAttribute( "Port" );

                if ( value != null && value.length() != 0 ) {
                    pub.setPort( Integer.parseInt( value ));
                }
                
                // get Source elements
                for ( NodeList slist = child.getElementsByTagName("Source");
                    slist.getLength() > 0;
                    slist=child.getElementsByTagName("Source")) {
                    Element src = (Element)slist.item(0);
                    String schema = src.getAttribute( "Schema" );
                    String table = getTextValue( src );
                    StringBuffer buf = new StringBuffer();
                    // Schema S and text T give S.T; a Source with empty text is skipped even when
                    // Schema is set, and one without Schema gives just T.
                    if ( schema != null && schema.length() != 0 ) {
                        buf.append( schema ).append( "." );
                    }
                    if ( table != null && table.length() != 0 ) {
                        buf.append( table );
                        pub.addSource( buf.toString() );
                    }
                    // remove the child element
                    child.removeChild( src );
                }
                config.addPublishingQMapConfig( pub );
                eventPublishingE.removeChild(child);
                list = eventPublishingE.getElementsByTagName( "PublishingQMap" );
            }
            elem.removeChild( eventPublishingE );
        }
        return;
    }    
    
    /**
     * Set Databases that cannot be crawled.
     * @param elem target element
     * @param config configuration
     */
    private void setExcludibleDatabases( Element elem, DSDataInfo config )
        {
        // Target-level overload, fed the ExcludedDatabases element directly under Target.
        String value;
        
        Element excluded = getFirstElementByName( elem, "ExcludedDatabases" );
        
        if ( excluded != null ) { // specified field 
            NodeList nList = excluded.getElementsByTagName("Database");
            
            while(nList.getLength()>0) {
                Element child = (Element)nList.item(0);
                value = getTextValue( child );
                if ( value != null && ! value.equals( "" )) {
                    config.addExcludibleDatabase( value );
                }
                excluded.removeChild(child);
                nList=excluded.getElementsByTagName("Database");
            }
            elem.removeChild(excluded);
        }
        return;
    }
    
    /**
     * Set AccessControl information into targetInfo.
     */
    private void setAccessControl( Element ele, DSDataInfo config )
        {
        Element accessControl;
        String value;
        
        accessControl = getFirstElementByName(ele, "AccessControl");
        if ( accessControl != null ) {
            value = accessControl.getAttribute("Type");
            if ( value != null ) {
                // Type must be exactly Token or Field to store the element text as the access
                // control value; any other Type, including a missing one, means public access.
                if (value.equals(TOKEN)) {
                    config.setAccessType(ConfigTypes.ACCESS_TOKEN);
                    config.setAccessControl( getTextValue( accessControl ));
                } else if (value.equals(FIELD)) {
                    config.setAccessType(ConfigTypes.ACCESS_FIELD);
                    config.setAccessControl( getTextValue( accessControl ));
                } else {
                    config.setAccessType(ConfigTypes.ACCESS_PUBLIC);
                }
            }
            ele.removeChild(accessControl);
        }
        return;
    }
    
    /**
     * Set rank date setting information into targetInfo.
     */
    private void setRankDate( Element elem, DSDataInfo data )
        {
        Element temp;
        String value;

        temp = getFirstElementByName(elem, "RankDate");
        if ( temp != null ) {
            value = temp.getAttribute("Type");
            // ModifiedDate, Field and CreatedDate are matched exactly, with Field also storing the
            // element text as the date string; any other or missing Type selects the crawled date.
            if ( MODIFIEDDATE.equals( value )) {
                data.setDateType( ConfigTypes.RANKDATE_MODIFIED );
            } else if ( FIELD.equals( value ) ) {
                data.setDateType( ConfigTypes.RANKDATE_FIELD );
                data.setDateString( getTextValue( temp ));
            } else if ( CREATEDDATE.equals( value ) ) {
                data.setDateType( ConfigTypes.RANKDATE_CREATED );
            } else {
                data.setDateType( ConfigTypes.RANKDATE_CRAWLED );
            }
            elem.removeChild(temp);
        }
        return;
    }
    
    /**
     * Add Exchange Server properties
     * @param crawlFields
     * @param fieldMaps
     */
    private void addExchangeProperties(
            DSCrawlFieldInfo crawlFields,
            FieldMapInfo fieldMaps,
            String resolveConflict) {
        
        if ( resolveConflict == null ) {
            resolveConflict = METADATA_PREFERRED;
        }

        // Each EXCHANGE_PROPERTIES entry becomes a crawl field keyed by its property URI plus a
        // one-entry mapping to its field name, so several URIs can feed one field, as the three
        // contacts email URIs all feed Mail. Each mapping is searchable, field-searchable and
        // metadata, with ParametricSearchable and IsContent taken from the entry's flags and
        // ResolveConflict from the target.
        for ( int i = 0; i < EXCHANGE_PROPERTIES.length; i ++ ) {
            ExchangeProperty ep = EXCHANGE_PROPERTIES[i];
            String propName = ep.getPropertyName();
            FieldMapElementInfo fme = new FieldMapElementInfo(1);
            DSCrawlFieldInfo.Attribute crawlField = new DSCrawlFieldInfo.Attribute();
            FieldMapAttrInfo attrInfo = new FieldMapAttrInfo(6);
            attrInfo.add("Searchable", TRUE );
            attrInfo.add("FieldSearchable", TRUE );
            if ( ep.isParametric() ) {
                crawlField.setParametricField( true );
                attrInfo.add("ParametricSearchable", TRUE );
            } else {
                attrInfo.add("ParametricSearchable", FALSE );
            }
            attrInfo.add("Metadata", TRUE );
            attrInfo.add("ResolveConflict", resolveConflict );
            String contentValue = FALSE;
            if ( ep.isContent() ) {
                contentValue = TRUE;
            }
            attrInfo.add( "IsContent", contentValue );
            fme.add(ep.getFieldName(), attrInfo);
            fieldMaps.add( propName, fme );
            crawlFields.add( propName, crawlField );
        }
    }
    
    /**
     * Exchange property and the field it is mapped to.
     */

    private static class ExchangeProperty {
        /**
         * Immutable row of EXCHANGE_PROPERTIES: the property URI, the search field it maps to, and
         * whether it is parametric and content.
         */
        private final String propertyName;
        private final String fieldName;
        private final boolean isParametric;
        private final boolean isContent;
        
        public ExchangeProperty ( String propName,
                String fieldName, 
                boolean isParametric, boolean isContent ) {
            this.propertyName = propName;
            this.fieldName = fieldName;
            this.isParametric = isParametric;
            this.isContent = isContent;
        }

        public String getFieldName() {
            return fieldName;
        }

        public boolean isContent() {
            return isContent;
        }

        public boolean isParametric() {
            return isParametric;
        }

        public String getPropertyName() {
            return propertyName;
        }
        
    }
    /** 
     * Put Dom document information into StringWriter.
     * @param doc parsed Dom document
     * @return xml document information. 
     */
    private String displayDocument( Document doc) {
        // Serializes the tree with indentation and UTF-8 encoding for trace dumps; a
        // transformation error returns an explanatory string instead of throwing.
        StringWriter sw = new StringWriter();
        Source source = new DOMSource( doc );
        Result result = new StreamResult( sw );
        Transformer transform;
        try {
            transform = TransformerFactory.newInstance().newTransformer();
            transform.setOutputProperty(OutputKeys.INDENT,"yes");
            transform.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
            transform.transform(source, result);
        } catch (TransformerException e) {
            return new StringBuffer().append("An error occured while transformation config XML tree. Cause :").append(e.getMessageAndLocation()).toString();
        }
        return sw.toString();
    }
    
    /**
     * Load a class by name.
     */
    static Class loadClass(String className) {
        // A missing class is rethrown as NoClassDefFoundError, an unchecked error, since this runs
        // from the static logger initializer, which cannot throw checked exceptions.
        Class loadedClass = null;
        try {
            loadedClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return loadedClass;
    }
    
    /**
     * Immutable holder of one ArchiveFile entry; the constructor keeps the given lists, using
     * empty ones for null, and the getters return iterators over them.
     */
    private static final class ArchiveFileConfigImpl implements ArchiveFileConfig
    {
        private final String type;
        private final String classname;
        private final String classpath;
        private final String path;
        private final List extensions;
        private final List mimetypes;
        
        private ArchiveFileConfigImpl(String type, String classname,
                                     String classpath, String path, 
                                     List extensions, List mimetypes)
        {
            this.type = type;
            this.classname = classname;
            this.classpath = classpath;
            this.path = path;
            this.extensions = ((extensions != null) ? extensions : new ArrayList());
            this.mimetypes = ((mimetypes != null) ? mimetypes : new ArrayList());
        }

        // (non-Javadoc)
        // @see com.ibm.es.crawler.archive.ArchiveFileConfig#getType()
        public String getType()
        {
            return type;
        }

        // (non-Javadoc)
        // @see com.ibm.es.crawler.archive.ArchiveFileConfig#getClassName()
        public String getClassName()
        {
            return classname;
        }

        // (non-Javadoc)
        // @see com.ibm.es.crawler.archive.ArchiveFileConfig#getClassPath()
        public String getClassPath()
        {
            return classpath;
        }
        
        // (non-Javadoc)
        // @see com.ibm.es.crawler.archive.ArchiveFileConfig#getPath()
        public String getPath()
        {
            return path;
        }

        // (non-Javadoc)
        // @see com.ibm.es.crawler.archive.ArchiveFileConfig#getExtensions()
        public Iterator getExtensions()
        {
            return extensions.iterator();
        }

        // (non-Javadoc)
        // @see com.ibm.es.crawler.archive.ArchiveFileConfig#getMimetypes()
        public Iterator getMimetypes()
        {
            return mimetypes.iterator();
        }
    }

    /**
     * Error handler for the configuration file parsing.
     */
    private class SimpleErrorHandler implements ErrorHandler {
        /**
         * warning only logs, so parsing continues; error and fatalError store the message in
         * lastMessage and rethrow, which aborts parsing and lets loadCrawlerConfig build its
         * ConfigurationException from getLastMessage.
         */
        private Message lastMessage;
        
        public void warning( SAXParseException e ) {
            int errCode = 603981523;
            Message msg = new Message( errCode, Codes.ES_WARN_CRWL_CFG_XML_WARN );
            logger.auditStackTrace(e);
            logger.audit(msg);
            logger.warn(msg);
        }
        
        public void error( SAXParseException e ) throws SAXException {
            int errCode = 603981524;
            lastMessage = new Message( errCode, Codes.ES_ERR_CRWL_CFG_XML_ERROR, e);
            logger.error(lastMessage);
            throw e;
        }
        public void fatalError( SAXParseException e ) throws SAXException {
            int errCode = 603981525;
            lastMessage = new Message( errCode, Codes.ES_ERR_CRWL_CFG_XML_FATAL, e);
            logger.error(lastMessage);
            throw e;
        }
        
        public Message getLastMessage() {
            return lastMessage;
        }
    }
    
    /**
     * Pairs the crawl field map and the field mapping that getFieldEntry builds together for one
     * parent element.
     */
    private class FieldEntry {
        DSCrawlFieldInfo crawlFields;
        FieldMapInfo fieldMaps;
        
        FieldEntry( DSCrawlFieldInfo crawlFields, FieldMapInfo fieldMaps ) {
            this.crawlFields = crawlFields;
            this.fieldMaps   = fieldMaps;
        }
        
        DSCrawlFieldInfo getCrawlFieldInfo() {
            return crawlFields;
        }
            
        FieldMapInfo getFieldMapInfo() {
            return fieldMaps;
        }
    }
}
