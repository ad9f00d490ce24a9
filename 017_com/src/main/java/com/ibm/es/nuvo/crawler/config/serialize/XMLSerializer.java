/*
 * Reads and writes the crawler runtime configuration as XML, using either a file path or a
 * caller-supplied stream, chosen by the Property keys given to the constructor. deserialize opens
 * the source and passes it to CrawlerConfigReader, a SAX handler that rebuilds crawlers, nested
 * spaces, fields, properties, classpaths and schedule entries into the crawler map and schedule
 * list taken from the container. serialize takes the same two collections from the container and
 * passes them to CrawlerConfigWriter, which builds the whole document with an XMLTagger and writes
 * it as UTF-8. The reader keeps its parse position in mutable fields that startElement sets and
 * endElement consumes, so deserialize creates a new reader for each call.
 */
package com.ibm.es.nuvo.crawler.config.serialize;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.FieldType;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;
import com.ibm.es.nuvo.crawler.admin.ScheduledTask;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.config.AbstractConfigurationItem;
import com.ibm.es.nuvo.crawler.config.SimpleConfigurationBuilder;
import com.ibm.es.nuvo.crawler.config.SimpleListConfiguration;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredConfigurationFactory;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredCrawlerConfiguration;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredFieldConfiguration;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredSpaceConfiguration;
import com.ibm.es.nuvo.crawler.config.container.ConfigurationContainer;
import com.ibm.es.nuvo.crawler.config.id.IDExistingException;
import com.ibm.es.nuvo.crawler.config.schedule.ScheduleFactory;
import com.ibm.es.nuvo.crawler.util.text.DateFormatFactory;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Serializer whose source or target is chosen by the FILEPATH or STREAM entry in its own copy of
 * the properties. When both entries are present, FILEPATH is checked first and wins, in reading
 * and in writing.
 */
public class XMLSerializer implements CrawlerConfigurationSerializer {

    private static final String COPYRIGHT = "Acme Confidential "
            + "OCO Source Materials " + "Program Number: 5724-V36 "
            + "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or otherwise "
            + "divested of its trade secrets, irrespective of what has "
            + "been deposited with the U.S. Copyright Office.";

    private static final String className = XMLSerializer.class.getName();
    private static final ExtendedLogger logger 
            = ExtendedLogger.getLogger("com.ibm.es.nuvo." + className);
    private static final ExtendedLogger tracer
            = ExtendedLogger.getLogger("NuvoTracer." + className);

    /**
     * Keys looked up in the properties: FILEPATH maps to a String path and STREAM to an
     * InputStream or OutputStream. The enum constants themselves are the keys, not their names.
     */
    public enum Property {
        FILEPATH,
        STREAM,
    }

    /**
     * Private copy of the constructor's properties, filled once by putAll, so later changes to the
     * caller's Properties object do not affect this serializer.
     */
    private final Properties props = new Properties();

    /**
     * Element names shared by the reader and the writer; a name changed here changes both the
     * output format and what the reader recognises.
     */
    private static final String ELT_ROOT = "crawler-runtime";
    private static final String ELT_CRAWLER = "crawler";
    private static final String ELT_CRAWLSPACE = "crawlspace";
    private static final String ELT_SPACE = "space";
    private static final String ELT_FIELD = "field";
    
    // configuration elements
    private static final String ELT_SCHEDULE = "schedule";
    private static final String ELT_SCHEDULE_ENTRY = "schedule-entry";
    private static final String ELT_SCHEDULED_TASK = "schedule-task";
    
    private static final String ELT_PROPERTY = "property";
    private static final String ELT_ITEM = "item";
    private static final String ELT_CLASSPATH = "classpath";
    private static final String ELT_PATHELT = "path-element";

    /**
     * Attribute names, shared in the same way by reading and writing; "crawlspace-param" marks a
     * property that belongs to the crawl-space configurations of its space.
     */
    private static final String ATTR_ID = "id";
    private static final String ATTR_NAME = "name";
    private static final String ATTR_ISCRAWLSPACE = "crawlspace-param";
    private static final String ATTR_TYPE_NAME = "type-name";
    private static final String ATTR_ATTRIBUTES = "attributes";
    private static final String ATTR_TYPE = "type";
    private static final String ATTR_ENABLED = "enabled";
    private static final String ATTR_OPTIONS = "options";

    // for schedule and schedule entry
    private static final String ATTR_CRAWLER_ID = "crawler-id";
    /**
     * Optional on a scheduled task; the writer omits it when the task has no crawl space ID and
     * the reader then passes null.
     */
    private static final String ATTR_CRAWLSPACE_ID = "crawlspace-id";
    private static final String ATTR_SCHEDULE_MODE = "mode";
    private static final String ATTR_SCHEDULE_START = "start";
    private static final String ATTR_SCHEDULE_INTERVAL = "interval";
    private static final String ATTR_SCHEDULE_UNIT = "unit";
    private static final String ATTR_SCHEDULE_DAYOFWEEK = "day-of-week";
    private static final String ATTR_SCHEDULE_ENABLED = "enabled";

    /**
     * Written on a crawler element only when the crawler is set as a crawl space; the reader
     * accepts only the exact lowercase text "true".
     */
    private static final String ATTR_ISCRAWLSPACE_IN_CRAWLER =
            "is-crawlspace";

    /**
     * Separator used inside the attributes, options and day-of-week attribute values, for example
     * "a;b" for two tokens.
     */
    private static final String ATTRIBUTES_SEP = ";";

    /**
     * Package-private, so instances are created from inside this package; only the entries present
     * at this moment are used.
     */
    XMLSerializer(Properties props) {
        this.props.putAll(props);
    }

    /**
     * De-serialize the configuration and set to the container.
     *
     * @param config The configuration container to which the deserialized
     *               configuration is set.
     *
     * @throws CrawlerConfigurationException If some errors are detected during
     *                                       the deserialization of the
     *                                       configuration.
     */
    public void deserialize(ConfigurationContainer config)
            throws CrawlerConfigurationException {
        tracer.entering(className, "deserialize");

        String sourcePath = null;
        InputStream is = null;

        try {
            // A FILEPATH entry takes priority; its value is cast to String, so any other value
            // type would raise a ClassCastException here.
            if (props.containsKey(XMLSerializer.Property.FILEPATH)) {
                sourcePath = (String) props.get(XMLSerializer.Property.FILEPATH);
                if (logger.isLoggable(Level.FINE)) {
                   logger.log(Level.FINE, "The " +
                        XMLSerializer.Property.FILEPATH.name() +
                        " property is specified. Value:" + sourcePath);
                }

                File f = new File(sourcePath);
                // A missing path, or a path naming a directory, is treated as "nothing to load":
                // the method returns without touching the container or raising an error.
                if (!f.exists() || !f.isFile()) {
                    return;
                }
                is = new ReliableFileInputStream(sourcePath);

            } else if (props.containsKey(XMLSerializer.Property.STREAM)) {
                // The STREAM branch leaves sourcePath null, so both this log line and any later
                // error message carry null as the path.
                if (logger.isLoggable(Level.FINE)) {
                    logger.log(Level.FINE, "The " +
                        XMLSerializer.Property.STREAM.name() +
                        " property is specified. :" + sourcePath);
                }
                is = (InputStream) props.get(XMLSerializer.Property.STREAM);
            }

            is = new BufferedInputStream(is);

            // The reader writes straight into the map and list that the container returned, so the
            // container sees the results without using the map returned by loadConfiguration.
            CrawlerConfigReader reader = new CrawlerConfigReader(config);
            reader.loadConfiguration(is);
            tracer.exiting(className, "deserialize");

        } catch (IOException ioe) {
             // Only IOException is converted here; CrawlerConfigurationException from the reader,
             // including SAX failures it has wrapped, passes through unchanged.
             Message message = new Message(
                    "C3017E.CRWL_GEN_CONFIG_IOERROR");
             message.addArgument(sourcePath);
             throw new CrawlerConfigurationException(message, ioe);
        } finally {
            // The stream is closed in both the file and the caller-stream cases, so a STREAM
            // supplied by the caller cannot be used after this call.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                    Message message = new Message(
                            "C3017E.CRWL_GEN_CONFIG_IOERROR");
                    message.addArgument(sourcePath);
                    throw new CrawlerConfigurationException(message, ioe);
                }
            }
        }
        tracer.exiting(className, "deserialize");
    }

    /**
     * Serialize the configuration.
     *
     * @param config The configuration container whose configurations are serialized.
     *
     * @throws CrawlerConfigurationException If the configuration cannot be
     *                                       written.
     */
    public void serialize(ConfigurationContainer config)
            throws CrawlerConfigurationException {
        tracer.entering(className, "serialize");

        // Both collections are fetched before any output is opened; if the file cannot be created,
        // nothing is written at all.
        Map<String, CrawlerConfiguration> crawlerConfigs =
                config.getCrawlerConfigurations();
        List<ScheduleEntry> schedEntries =
                config.getScheduleEntries();
        
        String sourcePath = null;
        OutputStream os = null;

        try {
            if (props.containsKey(XMLSerializer.Property.FILEPATH)) {
                sourcePath = (String) props.get(XMLSerializer.Property.FILEPATH);
                
                File f = new File(sourcePath);
                // Fails when the file is missing and cannot be created, or when the path is a
                // directory; an existing regular file passes and is overwritten.
                if (!f.exists() && !f.createNewFile() || f.exists() && f.isDirectory()) {
                    Message message = new Message(
                            "C3019E.CRWL_GEN_CONFIG_FILE_CANNOT_CREATE");
                     message.addArgument(sourcePath);
                     throw new CrawlerConfigurationException(message);
                }
                
                // As in deserialize, the FILEPATH value must be a String, and a STREAM value must
                // be an OutputStream.
                os = new ReliableFileOutputStream(sourcePath);
            } else if (props.containsKey(XMLSerializer.Property.STREAM)) {
                os = (OutputStream) props.get(XMLSerializer.Property.STREAM);
            }

            // Buffering matters because the writer produces the whole document in a single write
            // call, followed by one flush.
            os = new BufferedOutputStream(os);
            
            CrawlerConfigWriter cw = new CrawlerConfigWriter();
            // The writer closes its own wrapper around os, and the finally block below then calls
            // close on os again.
            cw.saveConfiguration(os, schedEntries, crawlerConfigs);

        } catch (IOException ioe) {
             Message message = new Message(
                    "C3017E.CRWL_GEN_CONFIG_IOERROR");
             message.addArgument(sourcePath);
             throw new CrawlerConfigurationException(message, ioe);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ioe) {
                    Message message = new Message(
                            "C3017E.CRWL_GEN_CONFIG_IOERROR");
                    message.addArgument(sourcePath);
                    throw new CrawlerConfigurationException(message, ioe);
                }
            }
        }

        tracer.exiting(className, "serialize");
    }

    /**
     * SAX handler that turns the XML into configuration objects, using fields as a cursor: crawler
     * and space hold the open elements, current receives properties, and state decides whether
     * characters() collects text.
     */
    private static class CrawlerConfigReader extends DefaultHandler {
    
        /**
         * ISO 8601 formatter fetched at the start of each load; schedule start times are parsed
         * with it.
         */
        private DateFormat dateFormat = null;
        // canonical crawler configurations stored in an enterprise search
        // runtime
        private final Map<String, CrawlerConfiguration> crawlerConfigMap;
        /**
         * Parsed schedule entries are appended to this list; loadConfiguration clears the crawler
         * map but not this list, so entries already present remain.
         */
        private final List<ScheduleEntry> schedEntries;
        /**
         * Entry whose schedule-task children are being read; it is null outside a schedule-entry
         * element, and startElement relies on that to reject stray tasks.
         */
        private ScheduleEntry currEntry;
        private ScheduledTask currTask;

        /* States of content reading */
        private static final int C = 1;
        private static final int F = 4;
        private static final int P = 5;
        private static final int SCH = 6;
        private static final int SCH_ENTRY = 7;
        private static final int I = 8;
        private static final int CP = 9;
        private static final int PE = 10;
        private static final int SCH_TASK = 11;

        // variables to store analysis result temporarily
        private StringBuilder value = new StringBuilder();
        /**
         * pname, ptype and poptions hold the open property's attributes from its start tag until
         * endElement builds the configuration from them.
         */
        private String pname;
        private String ptype;
        private EnumSet<Configuration.Attribute> poptions;

        /**
         * Innermost open crawler and space; space is null when the open element sits directly
         * under the crawler, which is how fields and subspaces find their owner.
         */
        private ConfiguredCrawlerConfiguration crawler;
        private ConfiguredSpaceConfiguration space;
        private ConfiguredFieldConfiguration field;
        /**
         * Target for scalar and list properties; set to each new crawler or space on its start tag
         * and moved back to the parent when a space closes.
         */
        private AbstractConfigurationItem current;
        /**
         * List built on a list property's start tag; item elements add to it and the property's
         * end tag attaches it and resets it to null.
         */
        private SimpleListConfiguration list;
        /**
         * Selection flag from the open item element, applied once the item's text is complete.
         */
        private boolean selected;
        private boolean isCrawlSpaceParameter;

        /**
         * Parents of the open space: each nested space start pushes the current space, and each
         * space end pops it back. For example, crawler > space A > space B pushes A when B opens,
         * and B's end pops A and attaches B to it.
         */
        private Stack<ConfiguredSpaceConfiguration> stack 
                = new Stack<ConfiguredSpaceConfiguration>();
        /**
         * Text of each path-element inside the open classpath element, copied to the crawler when
         * the classpath closes.
         */
        private List<String> classpaths = new ArrayList<String>();
        /**
         * 0 means no text is being collected; every endElement sets it back to 0.
         */
        private int state;

        /**
         * Constructor
         */
        private CrawlerConfigReader(ConfigurationContainer config) {
            // Keeps the container's own collections so that results are put in place as the parse
            // runs.
            this.crawlerConfigMap = config.getCrawlerConfigurations();
            this.schedEntries = config.getScheduleEntries();
        }

        /**
         * Fetches the date format, clears the crawler map, then parses the stream with this
         * handler; the callbacks fill the map and schedule list. Returns an unmodifiable copy of
         * the map. SAX and parser setup errors, including the SAXExceptions thrown by the
         * callbacks, are wrapped with the read-error message and their text.
         */
        private Map<String, CrawlerConfiguration> loadConfiguration(InputStream is)
            throws IOException, CrawlerConfigurationException {
            tracer.entering(className, "loadConfiguration");
            Message message = new Message(
                                "C3021E.CRWL_GEN_CONFIG_READERROR");
            try {
                // The three reflective exceptions from the factory are all reported the same way,
                // with the cause's message as the argument.
                this.dateFormat = DateFormatFactory.getInstance("ISO8601");
            } catch (ClassNotFoundException cnfe) {
                message.addArgument(cnfe.getMessage());
                throw new CrawlerConfigurationException(message, cnfe);
            } catch(InstantiationException ie) {
                message.addArgument(ie.getMessage());
                throw new CrawlerConfigurationException(message, ie);
            } catch (IllegalAccessException iae) {
                message.addArgument(iae.getMessage());
                throw new CrawlerConfigurationException(message, iae);
            }
            
            try {
                // Done before parsing, so the map holds only what this document defines even if
                // parsing later fails partway through.
                this.crawlerConfigMap.clear();
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // external entities are not resolved
                factory.setFeature(
                        "http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature(
                        "http://xml.org/sax/features/external-parameter-entities", false);
                SAXParser parser = factory.newSAXParser();
                
                // Drives startElement, characters and endElement on this instance; a SAXException
                // thrown in a callback aborts the parse.
                parser.parse(is, this);
                tracer.exiting(className, "loadConfiguration");
                // The copy is taken after the parse, so later changes to the container's map are
                // not reflected in the returned value.
                return Collections.unmodifiableMap(
                        new HashMap<String, CrawlerConfiguration>(
                        this.crawlerConfigMap));
            } catch (ParserConfigurationException pce) {
                message.addArgument(pce.getMessage());
                throw new CrawlerConfigurationException(message, pce);
                
            } catch (SAXException se) {
                message.addArgument(se.getMessage());
                throw new CrawlerConfigurationException(message, se);
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                Attributes attrs) throws SAXException {
            tracer.entering(className, "startElement", localName);
            // Matching uses the qualified name, because a SAXParserFactory is not namespace-aware
            // unless configured to be, and localName may then be empty. A prefixed element such as
            // "x:crawler" would not match.
            String lname = qName;

            if (ELT_CRAWLER.equals(lname)) {
                String name = attrs.getValue(ATTR_NAME);
                String id = attrs.getValue(ATTR_ID);
                String type = attrs.getValue(ATTR_TYPE);
                String isCrawlSpace = attrs.getValue(ATTR_ISCRAWLSPACE_IN_CRAWLER);
                
                // A crawler with no type attribute, or an empty one, stops the parse; the message
                // reports the element "crawler" and the value "null".
                if (type == null || type.length() == 0) {
                    Message message = new Message(
						"C3024E.CRWL_GEN_CONFIG_FILE_DETECT_INVALID_VALUE");
					String _qname = "crawler";
                    message.addArgument(_qname);
                    message.addArgument("null");
                    throw new SAXException(
					    new CrawlerConfigurationException(message));
                }
                
                // The type attribute holds the name the writer takes from CrawlerType.getName, and
                // this factory call turns it back into a type.
                CrawlerType crawlerType = ConfiguredConfigurationFactory
                    .getCrawlerType(type);
                // Create a new configured crawler
				try {
					this.crawler = ConfiguredConfigurationFactory
						.getNewConfiguredCrawlerConfiguration(id, name, crawlerType);
					
					this.crawler.setEnabled(true);
					// Any value other than exactly "true", including a missing attribute, leaves
					// the crawler not set as a crawl space; only "true" also makes it available as
					// one.
					if (isCrawlSpace == null || 
							!isCrawlSpace.equals(Boolean.toString(true))) {
						this.crawler.setAsCrawlSpace(false);
					} else {
						this.crawler.setAvailableAsCrawlSpace(true);
						this.crawler.setAsCrawlSpace(true);
					}
					// Properties that follow now attach to the crawler until a nested space opens.
					this.current = this.crawler;
				} catch (IDExistingException e) {
					throw new SAXException(e);
				}
				// Crawlers are always marked enabled on load, because the writer skips disabled
				// spaces and crawlers entirely.
				this.state = C;
            } else if (ELT_SPACE.equals(lname) || ELT_CRAWLSPACE.equals(lname)) {

                // A space nested in another saves its parent on the stack; a space directly under
                // the crawler finds space null and pushes nothing.
                if (this.space != null) {
                    this.stack.push(this.space);
			    }
                // The element name alone decides the kind: "crawlspace" makes the space both
                // available and set as a crawl space, while "space" makes it neither.
                boolean isCrawlSpace = ELT_CRAWLSPACE.equals(lname);

                String name = attrs.getValue(ATTR_NAME);
                String id = attrs.getValue(ATTR_ID);

                try {
                    this.space = ConfiguredConfigurationFactory
                        .getNewConfiguredSpaceConfiguration(id, name);
                
                    this.space.setEnabled(true);
                    this.space.setAvailableAsCrawlSpace(isCrawlSpace);
                    this.space.setAsCrawlSpace(isCrawlSpace);
                    this.current = space;
                } catch (IDExistingException iee) {
                    // A duplicate ID aborts the parse; the message names the space, and the
                    // factory's exception is not kept as the cause.
                    throw new SAXException(new IllegalStateException(
                        "Existing ID is detected for a space:" + name));
                }

            } else if (ELT_FIELD.equals(lname)) {
                // The field's own text is collected into value but is not used in endElement; only
                // its attributes define it.
                this.state = F;
                this.value.setLength(0);

                String fname = attrs.getValue(ATTR_NAME);
                String ftypeName = attrs.getValue(ATTR_TYPE_NAME);
                String ftype = attrs.getValue(ATTR_TYPE);
                String fenabled = attrs.getValue(ATTR_ENABLED);

                // check field type
                FieldType fieldType = FieldType.createFieldType(ftype);
                // An unknown or missing type attribute, for which createFieldType returns null
                // here, stops the parse with "type" and "null" as arguments.
                if (fieldType == null) {
                    Message message = new Message(
						"C3024E.CRWL_GEN_CONFIG_FILE_DETECT_INVALID_VALUE");
					String _qname = "type";
                    message.addArgument(_qname);
                    message.addArgument("null");
                    throw new SAXException(
                        new CrawlerConfigurationException(message));
                }

                // check field attribute
                String attrStr = attrs.getValue(ATTR_ATTRIBUTES);
                // Starts empty, so a field without an attributes attribute gets no attributes.
                EnumSet<FieldConfiguration.Attribute> attributes =
                    EnumSet.noneOf(FieldConfiguration.Attribute.class);

                if (attrStr != null) {
                    StringTokenizer st = new StringTokenizer(attrStr,
                                                             ATTRIBUTES_SEP);
                    while (st.hasMoreTokens()) {
                        // Tokens are upper-cased before valueOf because the writer stores them in
                        // lowercase. An unknown token is logged as a warning and skipped; the
                        // others are still added.
                        String attr = st.nextToken().toUpperCase();
                        FieldConfiguration.Attribute fieldAttr = null;
                        try {
                            fieldAttr = FieldConfiguration.Attribute
                                .valueOf(attr);
                            // add to the set
                            attributes.add(fieldAttr);
                        } catch (IllegalArgumentException iae) {
                            Message message = new Message(
                                "C3025W.CRWL_GEN_CONFIG_FILE_DETECT_MEANINGLESS_VALUE");
                            message.addArgument(attr);
                            message.addArgument(fieldAttr);
                            logger.log(Level.WARNING, message);
                        } catch (NullPointerException npe) {
                            Message message = new Message(
                                "C3025W.CRWL_GEN_CONFIG_FILE_DETECT_MEANINGLESS_VALUE");
                            message.addArgument(attr);
                            message.addArgument("null");
                            logger.log(Level.WARNING, message);
                        }
                    }
                }
                
                // create field configuration
                ConfiguredSpaceConfiguration owner =
                    this.space != null ? this.space : this.crawler;
                // A field is accepted only when its owner (the innermost open space, or else the
                // crawler) is set as a crawl space; any other owner causes an Error to be thrown,
                // which escapes the SAX wrapping.
                if (!owner.isSetAsCrawlSpace()) {
                    throw new IllegalAccessError();
                } else {
                    this.field = ConfiguredConfigurationFactory
                        .getNewConfiguredFieldConfiguration(
                            fname, ftypeName, fieldType, attributes,
                            new Vector<Configuration>());
                    // Only a missing enabled attribute defaults to true; any value other than
                    // "true", ignoring case, disables the field.
                    boolean enabled = fenabled == null 
                        ? true 
                        : Boolean.parseBoolean(fenabled);
                    this.field.setEnabled(enabled);
                }
            } else if (ELT_PROPERTY.equals(lname)) {
                // Reset on each property, so the flag from an earlier property does not carry
                // over.
                this.isCrawlSpaceParameter = false;
                this.state = P;

                this.pname = attrs.getValue(ATTR_NAME);
                this.ptype = attrs.getValue(ATTR_TYPE);
                // Options are checked strictly: one unknown token stops the whole parse, unlike
                // field attributes, which are only warned about.
                this.poptions = parseOptions(attrs.getValue(ATTR_OPTIONS));
                String _isCrawlSpace = attrs.getValue(ATTR_ISCRAWLSPACE);
                // parseBoolean ignores case here, so "TRUE" also marks a crawl-space parameter, in
                // contrast with the crawler's is-crawlspace check.
                if (Boolean.parseBoolean(_isCrawlSpace)) {
                    this.isCrawlSpaceParameter = true;
                }
                // The type attribute is stored in lowercase by the writer and upper-cased here; a
                // missing type attribute throws at this call.
                Configuration.Type propType = Configuration.Type.valueOf(ptype.toUpperCase());

                // Only list types build their container now, because their items arrive as child
                // elements; scalar types are built in endElement once the text is complete.
                if(propType == Configuration.Type.LIST_MULTI || propType == Configuration.Type.LIST_SINGLE) {
                    boolean multiple = (propType == Configuration.Type.LIST_MULTI);
                    this.list = SimpleConfigurationBuilder
                        .createList(pname, multiple, this.poptions);
                }
                // Clears leftover text so that only this property's content is read when it
                // closes.
                this.value.setLength(0);

            } else if (ELT_ITEM.equals(lname)) {
                this.state = I;

                this.value.setLength(0);

                // A missing enabled attribute selects the item; the writer always writes the
                // attribute, so this default only applies to hand-written files.
                String _selected = attrs.getValue(ATTR_ENABLED);
                this.selected = (_selected == null) 
                    ? true 
                    : Boolean.parseBoolean(_selected);

            } else if (ELT_CLASSPATH.equals(lname)) {
                this.state = CP;
                // Each classpath element starts from an empty list, so entries from an earlier
                // classpath are not added twice.
                this.classpaths.clear();
            } else if (ELT_PATHELT.equals(lname)) {
                this.state = PE;
                this.value.setLength(0);
            } else if (ELT_SCHEDULE.equals(lname)) {
                this.state = SCH;
            } else if (ELT_SCHEDULE_ENTRY.equals(lname)) {
                // new schedule entry found

                this.state = SCH_ENTRY;

                // Entry attributes are read in order: type, then start time, then the
                // type-specific interval or day fields, then enabled.
                String id = attrs.getValue(ATTR_ID);
                String name = attrs.getValue(ATTR_NAME);
                String typeStr = attrs.getValue(ATTR_TYPE);
                ScheduleEntry.Type type = null;
                try {
                    // valueOf is case-sensitive, so the type must match the enum name exactly, as
                    // the writer produces with name(); a missing type leads to valueOf(null),
                    // which throws a NullPointerException rather than this error.
                    type = ScheduleEntry.Type.valueOf(typeStr);
                } catch (IllegalArgumentException iae) {
                     Message message = new Message(
                        "C3024E.CRWL_GEN_CONFIG_FILE_DETECT_INVALID_VALUE");
                     message.addArgument("type");
                     message.addArgument(typeStr);
                     throw new SAXException(
                        new CrawlerConfigurationException(message));
                }

               // The entry is added to the list before its start time and schedule values are
               // parsed, so a later failure leaves a partly built entry in the container's list.
               this.currEntry = ScheduleFactory.createScheduleEntry(id);
               this.currEntry.setName(name);
               this.currEntry.setType(type);
               this.schedEntries.add(this.currEntry);

               String _startTime = attrs.getValue(ATTR_SCHEDULE_START);
               Date startTime = null;

               try {
                   // The start value must be in the ISO 8601 format the writer uses; a
                   // ParseException is wrapped and ends the parse.
                   startTime = this.dateFormat.parse(_startTime);
               } catch (ParseException pe) {
                    throw new SAXException(pe);
               }

               this.currEntry.setStartTime(startTime);

               // For INTERVAL, the unit defaults to DAY and a missing or unknown unit is only a
               // warning. The interval must parse as an integer: for example, unit="hour" and
               // interval="6" give setInterval(6, HOUR), while a missing interval makes
               // parseInt(null) throw NumberFormatException, which is reported as an invalid
               // "interval" value.
               if (type == ScheduleEntry.Type.INTERVAL) {
                   ScheduleEntry.IntervalUnit unit =
                            ScheduleEntry.IntervalUnit.DAY;
                   int interval = 1;

                   String _unit = attrs.getValue(ATTR_SCHEDULE_UNIT);
                   String _interval = attrs.getValue(ATTR_SCHEDULE_INTERVAL);

                   if (_unit != null) {
                       if (_unit.equalsIgnoreCase(ScheduleEntry.IntervalUnit.DAY.toString())) {
                           unit = ScheduleEntry.IntervalUnit.DAY;
                       } else if (_unit.equalsIgnoreCase(ScheduleEntry.IntervalUnit.HOUR.toString())) {
                           unit = ScheduleEntry.IntervalUnit.HOUR;
                       } else if (_unit.equalsIgnoreCase(ScheduleEntry.IntervalUnit.MINUTE.toString())) {
                           unit = ScheduleEntry.IntervalUnit.MINUTE;
                       } else if (_unit.equalsIgnoreCase(ScheduleEntry.IntervalUnit.WEEK.toString())) {
                           unit = ScheduleEntry.IntervalUnit.WEEK;
                       } else {
                           // wrong unit, set the default value
                            Message message = new Message(
                                "C3025W.CRWL_GEN_CONFIG_FILE_DETECT_MEANINGLESS_VALUE");
                            String _qname = "unit";
                            message.addArgument(_qname);
                            message.addArgument(_unit);
                            logger.log(Level.WARNING, message);
                       }
                   } else {
                       // wrong unit, set the default value
                       Message message = new Message(
                         "C3025W.CRWL_GEN_CONFIG_FILE_DETECT_MEANINGLESS_VALUE");
                       String _qname = "unit";
					   message.addArgument(_qname);
					   message.addArgument("null");
					   logger.log(Level.WARNING, message);
                   }

                   try {
                       interval = Integer.parseInt(_interval);
                   } catch (NumberFormatException nfe) {
                         Message message = new Message(
                            "C3024E.CRWL_GEN_CONFIG_FILE_DETECT_INVALID_VALUE");
                         message.addArgument("interval");
                         message.addArgument(_interval);
						 throw new SAXException(
						    new CrawlerConfigurationException(message));
                   }

                   this.currEntry.setInterval(interval, unit);

               } else if (type == ScheduleEntry.Type.FIXED_TIME) {
                   // For FIXED_TIME, each ';'-separated token is trimmed and upper-cased before
                   // lookup; unknown days are warned about and skipped, and duplicates collapse in
                   // the set.
                   String daysStr = attrs.getValue(ATTR_SCHEDULE_DAYOFWEEK);
                   StringTokenizer dtstk 
                        = new StringTokenizer(daysStr, ATTRIBUTES_SEP);
                   Set<ScheduleEntry.DayOfWeek> days = new HashSet<ScheduleEntry.DayOfWeek>();

                   while (dtstk.hasMoreTokens()) {
                        String token = dtstk.nextToken().trim();
                        try {
                             ScheduleEntry.DayOfWeek dow
                                    = ScheduleEntry.DayOfWeek.valueOf(
                                            token.toUpperCase());
                             days.add(dow);
                        } catch (IllegalArgumentException iae) {
                            // meaningless day-of-week attribute
                            Message message = new Message(
                                "C3025W.CRWL_GEN_CONFIG_FILE_DETECT_MEANINGLESS_VALUE");
                            String _qname = "day-of-week";
                            message.addArgument(_qname);
                            message.addArgument(token);
                            logger.log(Level.WARNING, message);
                        }
                    }
                    this.currEntry.setDaysOfWeek(days);
                }

                // Unlike fields and items, a schedule entry with no enabled attribute is disabled,
                // because parseBoolean(null) is false.
                String enabledStr = attrs.getValue(ATTR_ENABLED);
                boolean enabled = false;
                enabled = Boolean.parseBoolean(enabledStr);
                this.currEntry.setEnabled(enabled);

            } else if (ELT_SCHEDULED_TASK.equals(lname)) {
                // new scheduled task found

                this.state = SCH_TASK;

                // A schedule-task outside any schedule-entry throws an unchecked exception, which
                // is not converted into a configuration error.
                if (this.currEntry == null) {
                    // unexpected situation
                    throw new IllegalStateException();
                }
                String crawlerId = attrs.getValue(ATTR_CRAWLER_ID);
                // The crawler ID is required; a missing or empty value stops the parse.
                if (crawlerId == null || crawlerId.length() == 0) {
                     Message message = new Message(
                                "C3024E.CRWL_GEN_CONFIG_FILE_DETECT_INVALID_VALUE");
                     message.addArgument(ATTR_CRAWLER_ID);
                     message.addArgument(crawlerId);
					 throw new SAXException(
                        new CrawlerConfigurationException(message));
                }

               String crawlSpaceId = attrs.getValue(ATTR_CRAWLSPACE_ID);

               // The entry creates and owns the task; crawlSpaceId may be null when the attribute
               // was omitted.
               this.currTask = this.currEntry.addScheduledTask(
                                crawlerId, crawlSpaceId);
               CrawlMode mode = CrawlMode.NORMAL;
               
               // The mode is matched ignoring case against NORMAL, FORCE and QUICK; a missing or
               // other value keeps NORMAL and logs a warning.
               String _mode = attrs.getValue(ATTR_SCHEDULE_MODE);
               if (_mode != null) {
                   if (_mode.equalsIgnoreCase(CrawlMode.NORMAL.toString())) {
                       mode = CrawlMode.NORMAL;
                   } else if (_mode.equalsIgnoreCase(CrawlMode.FORCE.toString())) {
                       mode = CrawlMode.FORCE;
                   } else if (_mode.equalsIgnoreCase(CrawlMode.QUICK.toString())) {
                       mode = CrawlMode.QUICK;
                   } else {
                       // wrong mode, set default value
                       Message message = new Message(
                                "C3025W.CRWL_GEN_CONFIG_FILE_DETECT_MEANINGLESS_VALUE");
                        String _qname = "mode";
                        message.addArgument(_qname);
                        message.addArgument(_mode);
                        logger.log(Level.WARNING, message);
                   }
               } else {
                    // wrong mode, set default value
                    Message message = new Message(
                                "C3025W.CRWL_GEN_CONFIG_FILE_DETECT_MEANINGLESS_VALUE");
                    String _qname = "mode";
                    message.addArgument(_qname);
                    message.addArgument("null");
                    logger.log(Level.WARNING, message);
               }

               this.currTask.setCrawlMode(mode);

                // As for entries, a task with no enabled attribute is disabled.
                String enabledStr = attrs.getValue(ATTR_ENABLED);
                boolean enabled = false;
                enabled = Boolean.parseBoolean(enabledStr);
                this.currTask.setEnabled(enabled);
            }
            tracer.exiting(className, "startElement", localName);
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            tracer.entering(className, "endElement", localName);
            // endElement first commits the element that is closing into its parent, then clears
            // the collection state.
            String lname = qName;
            if (ELT_CRAWLER.equals(lname)) {
                // Clears any space left open so the next crawler starts with the crawler itself as
                // field owner.
                this.space = null;
                // The crawler is registered as its own crawler before being stored under its ID;
                // if the map already holds that key, put replaces the earlier value.
                this.crawler.setCrawler(this.crawler);
                this.crawlerConfigMap.put(
                     this.crawler.getID(), this.crawler);

                this.crawler = null;
                this.current = null;
                this.state = 0;
                
                // A non-empty stack here means space tags were unbalanced inside this crawler; the
                // stack is cleared so those spaces cannot become parents in the next crawler.
                if (!this.stack.empty()) {
                   System.err.println("unexpected format!!");
                   this.stack.clear();
                }
            } else if (ELT_SPACE.equals(lname) || ELT_CRAWLSPACE.equals(lname)) {
                // attach this space to its parent space or crawler configuration

                // temporarily store the finished space
                ConfiguredSpaceConfiguration tmpSpace = this.space;

                // An empty stack means this space sat directly under the crawler; otherwise the
                // popped parent becomes the open space again and receives it as a subspace.
                if (this.stack.isEmpty()) {
                    // this space is the crawler-level config
                    this.space = null;
                    this.crawler.addSubSpace(tmpSpace);
                    this.current = this.crawler;
                } else {
                    // this space is the subspace config
                    this.space = this.stack.pop();
                    this.space.addSubSpace(tmpSpace);
                    this.current = this.space;
                }
            } else if (ELT_FIELD.equals(lname)) {
                ConfiguredSpaceConfiguration owner =
                    this.space != null ? this.space : this.crawler;
                // The owner is found in the same way as in startElement, so the field goes to the
                // space or crawler that was open when it started.
                if (owner.isSetAsCrawlSpace()) {
                    owner.addField(field);
                    this.field = null;
                }
            } else if (ELT_PROPERTY.equals(lname)) {
                // Empty text is stored as null, so a property written with no value (the writer
                // omits text for a null value) reads back as null.
                String pval = value.length() > 0
                        ? value.toString()
                        : null;

                Configuration.Type ctype = null;
                try {
                     ctype = Configuration.Type.valueOf(ptype.toUpperCase());
                } catch (IllegalArgumentException iae) {
                    // illegal type
                    Message message = new Message(
                        "C3024E.CRWL_GEN_CONFIG_FILE_DETECT_INVALID_VALUE");
                    message.addArgument("type");
                    message.addArgument(ptype);
                    throw new SAXException(
                                new CrawlerConfigurationException(message));
                }

                try {
                    // Decryption applies only when the options include ENCRYPT and there is text;
                    // a decryption failure is reported as invalid "options".
                    if(poptions.contains(Configuration.Attribute.ENCRYPT) && null != pval) {
                        pval = Encryption.decrypt(pval);
                    }
                } catch (ExtendedException emce) {
                    Message message = new Message(
                        "C3024E.CRWL_GEN_CONFIG_FILE_DETECT_INVALID_VALUE");
                     message.addArgument("options");
                     message.addArgument(poptions);
					 throw new SAXException(
					    new CrawlerConfigurationException(message));
                }
                
                Configuration config = null;
                // Scalar types get a fresh configuration holding the text; list types attach the
                // list that their items filled. A property flagged as a crawl-space parameter goes
                // to the crawl-space configurations when current is a space, and otherwise to the
                // ordinary configurations.
                switch (ctype) {
                    case STRING:
                    case BOOLEAN:
                    case LONG:
                        config = SimpleConfigurationBuilder.create(
                            this.pname, ctype, this.poptions);
                        config.setString(pval);
                        // The crawler also passes this instanceof check, because it is assignable
                        // to ConfiguredSpaceConfiguration, as the owner selection in the field
                        // branches shows.
                        if (this.current instanceof ConfiguredSpaceConfiguration 
                                && this.isCrawlSpaceParameter) {
                            ((ConfiguredSpaceConfiguration)this.current)
                                    .addCrawlSpaceConfiguration(config);
                        } else {
                            this.current.addConfiguration(config);
                        }
                        break;

                    case LIST_MULTI:
                    case LIST_SINGLE:
                        if (this.current instanceof ConfiguredSpaceConfiguration 
                                && this.isCrawlSpaceParameter) {
                            ((ConfiguredSpaceConfiguration)this.current)
                                .addCrawlSpaceConfiguration(this.list);
                        } else {
                            this.current.addConfiguration(this.list);
                        }
                        // Reset so that a stray item after this point fails at once instead of
                        // adding to a finished list.
                        this.list = null;
                        break;
                }
            } else if (ELT_ITEM.equals(lname)) {
                // The item keeps the full collected text, including any whitespace around it, and
                // the selection read from its start tag.
                this.list.addItem(value.toString()).setSelected(this.selected);
            } else if (ELT_CLASSPATH.equals(lname)) {
                // The classpath is always added to the crawler, even if the element appears inside
                // a space.
                if (!this.classpaths.isEmpty()) {
                    for (String class_path : this.classpaths) {
                        this.crawler.getClasspathEntries().add(class_path);
                    }
                }
            } else if (ELT_PATHELT.equals(lname)) {
                // Each path element becomes one classpath entry; an empty element adds an empty
                // string.
                this.classpaths.add(value.toString());
            } else if (ELT_SCHEDULE.equals(lname)) {
                //do nothing currently
            } else if (ELT_SCHEDULE_ENTRY.equals(lname)) {
                // Clearing currEntry makes a later schedule-task outside an entry fail the check
                // in startElement.
                this.currEntry = null;
            } else if (ELT_SCHEDULED_TASK.equals(lname)) {
                this.currTask = null;
            } 

            // Runs for every end tag, so text that follows a nested child's end tag (for example
            // after an item inside a property) is not collected.
            this.state = 0;
            tracer.exiting(className, "endElement", localName);
        }

        @Override
        public void characters(char[] ch, int index, int length)
                throws SAXException {
            // SAX may deliver one text node in several calls, so the chunks are appended instead
            // of replacing the value.
            switch (this.state) {
                case F:
                case P:
                case I:
                case PE:
                    this.value.append(ch, index, length);
                    break;
            }
        }

        /**
         * Turns a ';'-separated option string such as "encrypt" into an attribute set; null or
         * empty input gives an empty set, and any unknown token stops the parse with the full
         * string in the message.
         */
        private EnumSet<Configuration.Attribute> parseOptions(String options)
                throws SAXException {
            EnumSet<Configuration.Attribute> attrs =
                    EnumSet.noneOf(Configuration.Attribute.class);
            
            if (null == options || options.length() <= 0) {
                return attrs;
            }
            
            // Tokens are trimmed and upper-cased, so "encrypt ; " style spacing is accepted, but
            // an empty token, as in "a;;b", fails valueOf and aborts.
            for (String s: options.split(ATTRIBUTES_SEP) ) {
                String _s = s.trim();
                try {
                    Configuration.Attribute attr = Configuration.Attribute
                            .valueOf(_s.toUpperCase());
                    attrs.add(attr);
                } catch (IllegalArgumentException iae) {
                    Message message = new Message(
						"C3024E.CRWL_GEN_CONFIG_FILE_DETECT_INVALID_VALUE");
					String _qname = "options";
                    message.addArgument(_qname);
                    message.addArgument(options);
					throw new SAXException(
					    new CrawlerConfigurationException(message));
                } catch (NullPointerException npe) {
                    Message message = new Message(
						"C3024E.CRWL_GEN_CONFIG_FILE_DETECT_INVALID_VALUE");
					String _qname = "options";
                    message.addArgument(_qname);
                    message.addArgument(options);
					throw new SAXException(
					    new CrawlerConfigurationException(message));
                }
            }
            return attrs;
        }
    }

    /**
     * Builds the full XML document in memory in the order of the format the reader expects: the
     * root element holds one schedule element first, then one element per enabled crawler.
     */
    private static class CrawlerConfigWriter {
        private DateFormat dateFormat = null;
        
        /**
         * Fetches the date format, renders everything into the tagger, then writes the text once
         * as UTF-8 and closes the writer, which also closes os.
         */
        private void saveConfiguration(OutputStream os,
                      List<ScheduleEntry> schedEntries,
                      Map<String, CrawlerConfiguration> crawlerConfigMap)
            throws CrawlerConfigurationException, IOException {
            tracer.entering(className, "saveConfiguration");
             Message message = new Message(
                    "C3023E.CRWL_GEN_CONFIG_WRITEERROR");
            try {
                // Same ISO 8601 format as the reader, so written start times can be parsed back.
                this.dateFormat = DateFormatFactory.getInstance("ISO8601");
            } catch (ClassNotFoundException cnfe) {
                message.addArgument(cnfe.getMessage());
                throw new CrawlerConfigurationException(message, cnfe);
            } catch(InstantiationException ie) {
                message.addArgument(ie.getMessage());
                throw new CrawlerConfigurationException(message, ie);
            } catch (IllegalAccessException iae) {
                message.addArgument(iae.getMessage());
                throw new CrawlerConfigurationException(message, iae);
            }
            
            BufferedWriter writer = new BufferedWriter(
                                        new OutputStreamWriter(os, "UTF-8"));
            // The whole document is held in the tagger until getXML, so an exception partway
            // through writes nothing to the stream.
            XMLTagger tagger = new XMLTagger(true, true);
            tagger.startElement(ELT_ROOT);
            writeSchedule(tagger, schedEntries);
            // Crawlers are written in the map's iteration order; the reader does not depend on
            // that order.
            for (CrawlerConfiguration crawler : crawlerConfigMap.values()) {
                writeSpace(tagger, crawler);
            }
            tagger.endElement(ELT_ROOT);
            writer.write(tagger.getXML());
            writer.flush();
            writer.close();
            tracer.exiting(className, "saveConfiguration");
        }

        /**
         * Writes the schedule element even when the list is null or empty, and skips null entries
         * and null tasks.
         */
        private void writeSchedule(XMLTagger tagger,
                                   List<ScheduleEntry> schedules) {
            tracer.entering(className, "writeSchedule");
            tagger.openStartElement(ELT_SCHEDULE);
            tagger.closeTag();
            if(schedules != null) {
                for (ScheduleEntry entry : schedules) {
                    if(entry == null)
                        continue;
                    tagger.openStartElement(ELT_SCHEDULE_ENTRY);
                    // Entry attributes mirror what startElement reads: type as the exact enum
                    // name, and enabled always written so the reader's false default is never
                    // used.
                    tagger.writeAttr(ATTR_ID, entry.getID());
                    tagger.writeAttr(ATTR_NAME, entry.getName());
                    tagger.writeAttr(ATTR_TYPE, entry.getType().name());
                    tagger.writeAttr(ATTR_ENABLED,
                                     Boolean.toString(entry.isEnabled()));
                    tagger.writeAttr(ATTR_SCHEDULE_START,
                             dateFormat.format(entry.getStartTime()));

                    // set the type-depending values
                    switch(entry.getType()) {
                        // The interval unit is written with toString, which the reader matches
                        // ignoring case against the unit names.
                        case INTERVAL:
                            tagger.writeAttr(ATTR_SCHEDULE_INTERVAL,
                                             entry.getInterval());
                            tagger.writeAttr(ATTR_SCHEDULE_UNIT,
                                             entry.getIntervalUnit().toString());
                            break;
                        case FIXED_TIME:
                            // Joins the days with ';' and then drops the trailing separator; for
                            // example, two days give "X;Y;" and then "X;Y". With no days the
                            // string stays empty and the check does not fire, because lastIndexOf
                            // returns -1 and the length minus one is also -1.
                            StringBuilder days = new StringBuilder("");
                            for (ScheduleEntry.DayOfWeek dow : entry.getDaysOfWeek())
                                days.append(dow.getCaseSensitiveString())
                                    .append(";");
                            if (days.lastIndexOf(";") == days.length() -1)
                                days.deleteCharAt(days.length() -1);
                            tagger.writeAttr(ATTR_SCHEDULE_DAYOFWEEK,
                                             days.toString());
                            break;
                    }
                    tagger.closeTag();

                    List<ScheduledTask> tasks = entry.getScheduledTasks();
                    if(tasks != null) {
                        for (ScheduledTask task : tasks) {
                            if (task == null)
                                continue;
                            tagger.openStartElement(ELT_SCHEDULED_TASK);
                            tagger.writeAttr(ATTR_CRAWLER_ID, task.getCrawlerID());
                            // The crawl-space ID is omitted when null, so the reader receives null
                            // for it.
                            if (task.getCrawlSpaceID() != null)
                                tagger.writeAttr(ATTR_CRAWLSPACE_ID, task.getCrawlSpaceID());
                            tagger.writeAttr(ATTR_ENABLED,
                                   Boolean.toString(task.isEnabled()));
                            tagger.writeAttr(ATTR_SCHEDULE_MODE,
                                   task.getCrawlMode().name());
                            // A task has no children, so its tag is closed as an end element
                            // directly, unlike the entry, which wraps its tasks.
                            tagger.closeEndElementTag();
                        }
                    }
                    tagger.endElement(ELT_SCHEDULE_ENTRY);
                }
            }
            tagger.endElement(ELT_SCHEDULE);
            tracer.exiting(className, "writeSchedule");
        }

        /**
         * Writes one crawler, crawl space or space with its properties, fields and subspaces,
         * recursing through subspaces; disabled ones are skipped along with all their children.
         */
        private void writeSpace(XMLTagger tagger, SpaceConfiguration space)
                throws CrawlerConfigurationException {
            tracer.entering(className, "writeSpace");
            if (!space.isEnabled()) {
                return;
            }
            
            String spaceElementName = ELT_SPACE;
            // A crawler is checked first, so a crawler set as a crawl space is still written as
            // "crawler" with is-crawlspace="true", and not as "crawlspace".
            if (space instanceof CrawlerConfiguration) {
                // crawler
                CrawlerConfiguration crawler = (CrawlerConfiguration) space;
                spaceElementName = ELT_CRAWLER;
                tagger.openStartElement(spaceElementName);
                tagger.writeAttr(ATTR_ID, crawler.getID());
                tagger.writeAttr(ATTR_NAME, crawler.getName());
                tagger.writeAttr(ATTR_TYPE, crawler.getType().getName());
                if (crawler.isSetAsCrawlSpace()) {
                    tagger.writeAttr(ATTR_ISCRAWLSPACE_IN_CRAWLER, Boolean.toString(true));
                }
                tagger.closeTag();
                // The classpath is written only for crawlers, right after the start tag, where the
                // reader's classpath handling expects it.
                writeClasspath(tagger, crawler.getClasspathEntries());
            } else if (space.isSetAsCrawlSpace()) {
                // crawlspace
                spaceElementName = ELT_CRAWLSPACE;
                tagger.openStartElement(spaceElementName);
                tagger.writeAttr(ATTR_ID, space.getID());
                tagger.writeAttr(ATTR_NAME, space.getName());
                tagger.closeTag();
            } else {
                // space
                spaceElementName = ELT_SPACE;
                tagger.openStartElement(spaceElementName);
                tagger.writeAttr(ATTR_ID, space.getID());
                tagger.writeAttr(ATTR_NAME, space.getName());
                tagger.closeTag();
            }

            // Ordinary configurations are written first, without the crawl-space flag; the reader
            // attaches them through addConfiguration.
            for (Configuration config : space.getConfigurations().values()) {
                writeConfiguration(tagger, config, false);
            }

            // Crawl-space configurations and fields are written only for spaces set as crawl
            // spaces, which matches the reader accepting fields only under such owners.
            if(space.isSetAsCrawlSpace()) {
                for(Configuration config : space.getCrawlSpaceConfigurations().values()) {
                    writeConfiguration(tagger, config, true);
                }
            }
            
            // Failures while writing fields or subspaces are rewrapped with the message C3021E,
            // carrying the inner message.
            if (space.isSetAsCrawlSpace()) {
                try {
                    for (Iterator i = space.getFields(); i.hasNext();) {
                        writeField(tagger, (FieldConfiguration)i.next());
                    }
                } catch (CrawlerConfigurationException cce) {
                    Message message = new Message(
						"C3021E.CRWL_GEN_CONFIG_READERROR");
                    message.addArgument(cce.getMessage());
				    throw new CrawlerConfigurationException(message, cce);
                }
            }
            
            // Recursion gives nested space elements that the reader's stack turns back into the
            // same parent–subspace structure.
            if (space.hasSubSpaces()) {
                try {
                    for (Iterator i = space.getSubSpaces(); i.hasNext();) {
                        writeSpace(tagger, (SpaceConfiguration)i.next());
                    }
                } catch (CrawlerConfigurationException cce) {
                    Message message = new Message(
						"C3021E.CRWL_GEN_CONFIG_READERROR");
                    message.addArgument(cce.getMessage());
				    throw new CrawlerConfigurationException(message, cce);
                }
            }
            
            tagger.endElement(spaceElementName);
            tracer.exiting(className, "writeSpace");
        }

        /**
         * Writes one property element: name, lowercase type (upper-cased again by the reader), the
         * optional crawl-space flag and options, then either the scalar text or one item element
         * per list item.
         */
        private void writeConfiguration(XMLTagger tagger,
                                        Configuration config,
                                        boolean isCrawlSpaceParam) 
                                    throws CrawlerConfigurationException {
            tracer.entering(className, "writeConfiguration");
            tagger.openStartElement(ELT_PROPERTY);
            tagger.writeAttr(ATTR_NAME, config.getName());
            tagger.writeAttr(ATTR_TYPE, config.getType().name().toLowerCase());

            if (isCrawlSpaceParam) {
                tagger.writeAttr(ATTR_ISCRAWLSPACE,
                                 Boolean.valueOf(true).toString());
            }

            EnumSet<Configuration.Attribute> attrs = config.getAttributes();
            
            // Options are written before closeTag because they are attributes of the property's
            // start tag.
            writeConfigurationOptions(tagger, attrs);
            tagger.closeTag();

            // output value depending on its type
            
            switch (config.getType()) {
                case STRING:
                case BOOLEAN:
                case LONG:
                    // A null value writes no text, which the reader turns back into null; values
                    // with the ENCRYPT option are encrypted here and decrypted on read.
                    String value = config.getString();
                    if (value != null) {
                        if (attrs.contains(Configuration.Attribute.ENCRYPT)) {
                            try {
                                value = Encryption.encrypt(value);
                            } catch (ExtendedException eme) {
                                throw new CrawlerConfigurationException(eme);
                            }
                        }
                        tagger.writeText(value);
                    }
                    break;
                case LIST_MULTI:
                case LIST_SINGLE:
                    // Every item gets an explicit enabled attribute carrying its selection, so the
                    // reader's default of true does not apply.
                    for (Configuration.ListItem item : config.getItems()) {
                        tagger.openStartElement(ELT_ITEM);
                        tagger.writeAttr(ATTR_ENABLED,
                                         Boolean.toString(item.isSelected()));
                        tagger.closeTag();
                        tagger.writeText(item.getValue());
                        tagger.endElement(ELT_ITEM);
                    }
                    break;
            }
            tagger.endElement(ELT_PROPERTY);
            tracer.exiting(className, "writeConfiguration");
            return;
        }

        /**
         * Writes the options attribute only for a non-empty set; names are lowercased and joined
         * with ';', and the substring drops the final separator, for example {ENCRYPT} gives
         * "encrypt".
         */
        private void writeConfigurationOptions(XMLTagger tagger, EnumSet<Configuration.Attribute> attrs) {
            if (attrs.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (Configuration.Attribute attr : attrs) {
                    sb.append(attr.name().toLowerCase()).append(ATTRIBUTES_SEP);
                }
                if(sb.length() > 0)
                    tagger.writeAttr(ATTR_OPTIONS, sb.substring(0, sb.length() - 1));
            }            
        }

        private void writeField(XMLTagger tagger,
                                FieldConfiguration field) {
            tracer.entering(className, "writeField");
            tagger.openStartElement(ELT_FIELD);
            tagger.writeAttr(ATTR_NAME, field.getName());
            // The field type is written in lowercase and the type name only when non-empty; the
            // reader passes the type text to FieldType.createFieldType.
            tagger.writeAttr(ATTR_TYPE, field.getType().name().toLowerCase());
            String typeName = field.getTypeName();
            if (typeName != null && typeName.length() > 0) {
                tagger.writeAttr(ATTR_TYPE_NAME, field.getTypeName());
            }
            tagger.writeAttr(ATTR_ENABLED,
                             Boolean.toString(field.isEnabled()));

            // The separator is appended only between names, so no trailing ';' needs removing; the
            // joined text is lowercased, and the reader upper-cases each token again.
            StringBuffer sb = new StringBuffer();
            Iterator attrs = field.getAttributes().iterator();
            while (attrs.hasNext()) {
                FieldConfiguration.Attribute attr
                        = (FieldConfiguration.Attribute) attrs.next();
                sb.append(attr.name());
                if (attrs.hasNext()) {
                    sb.append(ATTRIBUTES_SEP);
                }
            }
            String fieldAttrs = sb.toString();
            // An empty attribute set writes no attributes attribute, and the reader then starts
            // from an empty set.
            if (fieldAttrs != null && fieldAttrs.trim().length() != 0) {
                tagger.writeAttr(ATTR_ATTRIBUTES, fieldAttrs.toLowerCase());
            }

            tagger.closeTag();
            tagger.endElement(ELT_FIELD);
            tracer.exiting(className, "writeField");
        }

        /**
         * Writes nothing for an empty list, so the reader's classpath handling only runs when
         * entries exist; each path becomes one path-element whose text is the entry.
         */
        private void writeClasspath(XMLTagger tagger,
                                    List<String> classpathEntries) {
            tracer.entering(className, "writeClasspath");
            if (classpathEntries.isEmpty()) {
                return;
            }

            tagger.openStartElement(ELT_CLASSPATH);
            tagger.closeTag();
            for (String path : classpathEntries) {
                tagger.openStartElement(ELT_PATHELT);
                tagger.closeTag();
                tagger.writeText(path);
                tagger.endElement(ELT_PATHELT);
            }
            tagger.endElement(ELT_CLASSPATH);
            tracer.exiting(className, "writeClasspath");
        }
    }
}
