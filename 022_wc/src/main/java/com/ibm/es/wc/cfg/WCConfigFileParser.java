package com.ibm.es.wc.cfg;

import com.ibm.es.crawler.config.ElementTypes;

import com.ibm.es.crawler.utilities.TimeFormatter;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.schedule.HostScheduleItem;
import com.ibm.es.wc.schedule.IntervalEntry;
import com.ibm.es.wc.schedule.WeekEntry;
import com.ibm.es.wc.util.Hash64;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.HashSet;
import java.util.Set;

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
 * This class reads and parses XML configuration file for crawler. 
 * This class uses DOM parser technique to load config file.
 */
public class WCConfigFileParser implements ElementTypes {
	/**
	 * Shared by all instances and by the static SimpleErrorHandler.
	 */
	private static Logger logger = LogManager.instance().getLogger(
			WCConfigFileParser.class);

	/** Relative path for context file name */
	public static final String WC_CONFIG_XML_FILENAME = "webcrawler.xml";

	/**
	 * Compared ignoring case, so "TRUE" and "true" also match.
	 */
	private static final String TRUE = "True";

	/**
	 * Elements whose names start with this prefix are skipped as reserved.
	 */
	private static final String RESERVE_PREFIX = "#";

	private static final char ATTR_PREFIX = '@';
	
	/**
	 * The order here must match CRAWLER_NAME_IDX, SUPPOR_RSS_ATOM_IDX and PARSE_RSS_IDX, because
	 * setValueWithRangeCheck dispatches on the array index.
	 */
	private static final String[] CRAWLER_PROPS = {"CrawlerName", "IsFollowsParsesRssAtom", "IsParsesRSS"};
	
	private static final int  CRAWLER_NAME_IDX = 0;
	
	private static final int	SUPPOR_RSS_ATOM_IDX = 1;
	
	private static final int   PARSE_RSS_IDX = 2;
	
	
	/**
	 * Thread-Per-Instance
	 */
	WCConfigFileParser() {
		logger.entry2(0);
		logger.exit2(0, 0);
	}

	/**
	 * Load (if validateDoc is true, the method also validate) and parse
	 * configuration file
	 * 
	 * @param file
	 *            config file to load and parse
	 * @param validateDocument
	 *            <code>true</code> if validation is needed
	 * @param config
	 *            config value for result
	 * @throws WCConfigurationException
	 */
	public void loadCrawlerConfig( File file, boolean validateDocument,
			XMLConfig config) throws WCConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		factory.setValidating(validateDocument);

		// The custom error handler is needed because otherwise the
		// default error handler does not rethrow SAXExceptions
		// (it only prints the error messages to the console).

		SimpleErrorHandler eh = new SimpleErrorHandler();

		// Features must be set before newDocumentBuilder so the builder picks them up. A parser
		// that rejects either feature throws ParserConfigurationException, and loading fails.
		try {
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			DocumentBuilder parser = factory.newDocumentBuilder();

			// Without this handler, validation errors would not stop the parse.
			parser.setErrorHandler(eh);

			Document doc = parser.parse(file);
			try {
				// The root is checked before any property is read. On failure the tree is still
				// dumped at trace level before rethrowing.
				checkRootNode(doc);
			} catch (SectionFormatException tfa) {
				// dump out XML structure instance
				if (logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {					
					logger.trace(0, ">>> Dump of Crawler Config Tree structure");
					logger.trace(0, displayDocument(doc));
					logger.trace(0, "<<< Dump of Crawler Config Tree structure");
				}

				throw tfa;
			}

			if (logger.wouldLog(Logger.LOG_LEVEL_TRACE)) {				
				logger.trace(0, ">>> Dump of Crawler Config Tree structure");
				logger.trace(0, displayDocument(doc));
				logger.trace(0, "<<< Dump of Crawler Config Tree structure");
			}

			setGeneralProperties(doc, config);

			setDataSources(doc, config);

		} catch (ParserConfigurationException e) {
			Message msg = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_DOCUMENT_BUILDER_ERROR, e);

			logger.error((msg));
			throw new WCConfigurationException(msg);
		} catch (SAXException e) {
			// The error handler has already logged the cause and kept it as its last message.
			throw new WCConfigurationException(eh.getLastMessage());
		} catch (IOException e) {
			Message msg = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_IO_ERROR, e);
			logger.error(msg);
			throw new WCConfigurationException(msg);
		} catch (Throwable e) {
			// Report on any other failure, e.g. ClassCastExceptions
			// and LinkageErrors

			Message msg = new Message(0, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, e);
			// display
			logger.auditStackTrace(e);
			logger.audit("Loading the user-defined security module failed.");
			// log
			logger.error(msg);
			throw new WCConfigurationException(msg);
		}

	}

	/**
	 * General Properties
	 * 
	 * @param doc
	 *            Document to hold XML tree
	 * @param config
	 *            Config value to be set result value
	 * 
	 */
	private void setGeneralProperties( Document doc, XMLConfig config) {

		// Root attributes are read first, then the direct child elements.
		Element root = doc.getDocumentElement();

		setCrawlerAttributes(root, config);

		NodeList childList = root.getChildNodes();
		int childNum = childList.getLength();
		Node node;
		String name;

		for (int i = 0; i < childNum; i++) {
			node = childList.item(i);
			name = node.getNodeName();
			if (node.getNodeType() != Node.ELEMENT_NODE
					|| name.startsWith(RESERVE_PREFIX)) {
				// Not a entry or reserved tag.
				continue;
			}

			// DataSources is skipped here and handled afterwards by setDataSources.
			if (ignoreInFirstStep(name)) {
				continue;
			}

			boolean knownProps = false;
			for (int j = 0; j < CRAWLER_PROPS.length; j++) {
			  if (name.equals(CRAWLER_PROPS[j])) {
				setValueWithRangeCheck(getTextValue((Element) node), j, config);
				knownProps = true;				
				break;
			  }
			}
			if (!knownProps) {
			    // Any element not in CRAWLER_PROPS is kept as a generic property, so new settings
			    // need no code change.
			    addUnknownProperties((Element) node, config);
			}

		} // for loop

	}

	/**
	 * Attibutes of <crawler></crawler>
	 * @param root Crawler element
	 * @param config XML Configuraion
	 */
	private void setCrawlerAttributes(Element root, XMLConfig config) {
        config.setCrawlerVersion(root.getAttribute("Version"));
        config.setDataSourceType(root.getAttribute("DataSourceType"));
	}
	
	/**
	 * Stores the element text under its name, and each attribute under name@attribute. For
	 * example, <Foo a="1" b="2">x</Foo> gives Foo=x, Foo@a=1 and Foo@b=2. Empty text is not
	 * stored, but the attributes still are.
	 */
	private void addUnknownProperties(Element element, XMLConfig config) {
	    String name = element.getNodeName();
	    String val = getTextValue(element);
	    if (val != null && val.length() > 0) {
	        config.addProperty(name, val);    
	    }
	    NamedNodeMap nodeMap = element.getAttributes();
	    int len = nodeMap.getLength();
	    StringBuffer buf = new StringBuffer(name);
	    buf.append(ATTR_PREFIX);
	    for (int i = 0; i < len; i++) {
	        // Cuts back to "name@" so each attribute name replaces the previous one.
	        buf.delete(name.length() + 1, buf.length());
	        Attr attr = (Attr) nodeMap.item(i);
	        buf.append(attr.getName());
	         config.addProperty(buf.toString(), attr.getNodeValue());
	    }
	}

	/**
	 * Ignore in this step, it is processed in the second step.
	 * 
	 * @param name
	 *            name to check
	 * @return <code>true<code> if the name should be ignored
	 */
	private boolean ignoreInFirstStep( String name) {
		return (name == null || name.equals("DataSources"));
	}

	/**
	 * @param elem
	 *            Element to get value
	 * @return Text value or <code>null</code>
	 */
	private String getTextValue( Element elem) {
		// Only the first text child is used, trimmed. Null means no text child. If whitespace
		// precedes a child element, the result is "".
		String ret = null;
		NodeList nodeList = elem.getChildNodes();
		int len = nodeList.getLength();
		Node node;
		for (int i = 0; i < len; i++) {
			node = nodeList.item(i);
			if (node.getNodeType() == Node.TEXT_NODE) {
				ret = node.getNodeValue();
				if (ret != null) {
					ret = ret.trim();
				}
				break;
			}
		}
		return ret;
	}

	/**
	 * Get first child element by given element
	 * 
	 * @param elem
	 *            parent element
	 * @return child element whose name is <code>name</code>, or
	 *         <code>null</code> it does not exists
	 */
	private Element getFirstElementByName( Element elem, String name) {
		// Searches direct children only, unlike getElementsByTagName, which also returns deeper
		// descendants.
		Node child = elem.getFirstChild();

		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE
					&& name.equals(child.getNodeName())) {
				return (Element) child;
			}
			child = child.getNextSibling();
		}
		return null;
	}

	/**
	 * Set servers for crawl
	 * 
	 * @param doc
	 *            Document to hold XML tree
	 * @param config
	 *            config object to set the result
	 * @throws WCConfigurationException
	 * 
	 */
	private void setDataSources( Document doc, XMLConfig config)
			throws SectionFormatException, WCConfigurationException {
		// we assume there is only one datasources block in the tree
		NodeList nodeList = doc.getElementsByTagName("DataSources");
		// Only the first DataSources element anywhere in the document is used.
		if (nodeList.getLength() < 1) {
			return; // nothing to do
		}
		Element dsElem = (Element) nodeList.item(0);
		setServers(dsElem, config);
	}

	/**
	 * @param elem
	 *            dataSources element
	 * @param config
	 *            to set values
	 * @throws SectionFormatException
	 * @throws WCConfigurationException
	 */
	private void setServers( Element elem, XMLConfig config)
			throws SectionFormatException, WCConfigurationException {

		NodeList childNodes = elem.getElementsByTagName("Server");
		int len = childNodes.getLength();
		Element child;
		String name;
		String id;
		WCServerInfo serverInfo;
		HostScheduleItem schedule;
		Long lSid;
		if (len > 0) {
			Set<String> knownNames = new HashSet<String>();
			CURL url = null;
			// The NodeList is re-fetched after each removal, so the next Server is always at index
			// 0, and the loop ends when none remain.
			while(childNodes.getLength() > 0) {
				child = (Element) childNodes.item(0);				
				serverInfo = new WCServerInfo();
				name = child.getAttribute("Name");				

				url = new CURL(name);
				// Servers with an unusable name are logged and dropped rather than failing the
				// whole load.
				if(!url.isValid()){
					logger.audit("[The host \"" + name + "\" is invalid. It will not be added to schedule list.]");
					elem.removeChild(child);
					childNodes = elem.getElementsByTagName("Server");
					continue;
				}
				
				name = url.getRootURLString();
				if (name == null) {
					// miss Name attribute
					Message msg = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_ATTR_REQUIRED, new Object[] { "Name", "Server" });
					logger.error(msg); 
					throw new SectionFormatException(msg); 
				}
				// remove Name attribute
				child.removeAttribute("Name");
				serverInfo.setServerName(name);
				config.setServerName(name);
				
				id = child.getAttribute("ID");
				if (id == null) {
					// miss ID attribute
					Message msg = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_ATTR_REQUIRED, new Object[] { "ID", "Server" }); 
					logger.error(msg);
					throw new SectionFormatException(msg);
				}
				
				// remove ID attribute
				child.removeAttribute("ID");
				serverInfo.setServerID(id);
				config.setServerID(id);

				config.addServerInfo(serverInfo);
				
				// Servers are keyed by root URL, so two names with the same root count as
				// duplicates.
				if (knownNames.contains(name)) {
					Message msg = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_DETECT_DUPLICATE, new Object[] { name, "Server" }); 
					logger.error(msg);
					throw new SectionFormatException(msg);
				}
				knownNames.add(name);
				
				// Host schedule
				schedule = getHostScheduleItem(child);
				// Takes the name just stored on config for this server. Equal names therefore hash
				// to the same sid.
				schedule.setServerName(config.getServerName());
				lSid = new Hash64(schedule.getServerName()).longValue();
				schedule.setSid(lSid);
				
				config.addHostScheduleItem(schedule);
				config.assignSchedule(serverInfo, schedule);

				elem.removeChild(child);
				childNodes = elem.getElementsByTagName("Server");
			}
			
		}
	}

	/**
	 * Check the root node of the document and its Version attribute
	 * 
	 * @param doc
	 *            document to check
	 * @throws SectionFormatException
	 */
	private void checkRootNode( Document doc) throws SectionFormatException {

		Node root = doc.getDocumentElement();
		String name = root.getNodeName();

		if (!name.equals("Crawler")) {
			// missing Crawler
			Message msg = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_ROOT_NOT_FOUND, new Object[] {"Crawler", name });
			logger.error(msg);
			throw new SectionFormatException(msg);
		}

		// Version attribute
		NamedNodeMap attrs = root.getAttributes();
		Attr attr = (Attr) attrs.getNamedItem("Version");
		if (attr == null) {
			// miss Version attribute
			Message msg = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_ATTR_REQUIRED, new Object[] { "Version", "Crawler" });
		    logger.error(msg);
		    throw new SectionFormatException(msg);
		}
	}

	/**
	 * For debug
	 * 
	 * @param doc
	 *            document to transform
	 * @return XML document represent as text
	 */
	private String displayDocument( Document doc) {
		StringWriter sw = new StringWriter();
		Source source = new DOMSource(doc);
		Result result = new StreamResult(sw);

		// Transformation errors are returned as text so that a trace dump never aborts loading.
		try {
			Transformer xformer = TransformerFactory.newInstance()
					.newTransformer();

			xformer.setOutputProperty(OutputKeys.INDENT, "yes");
			xformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

			xformer.transform(source, result);
		} catch (TransformerException e) {
			return "An error occured while transformation config XML tree. Cause :" + e.getMessageAndLocation();
		}

		return sw.toString();
	}
	
	/**
	 * Set value based on the index
	 * 
	 * @param value
	 *          value to set
	 * @param idx
	 *          index
	 */
	private void setValueWithRangeCheck( String value, int idx, XMLConfig config) {
		switch (idx) {
		case CRAWLER_NAME_IDX:
			config.setCrawlerName(value);
			break;
	    case SUPPOR_RSS_ATOM_IDX:
			// Null, or anything other than "True" in any case, gives false. For example, "yes" is
			// false.
			boolean isSupportRSS_ATOM = (value != null && value.equalsIgnoreCase(TRUE)) ? true : false;
			config.setSupportRSS_ATOM(isSupportRSS_ATOM);
			break;
	    case PARSE_RSS_IDX:
			boolean isParseRSS = (value != null && value.equalsIgnoreCase(TRUE)) ? true : false;
			config.setParsingRSS(isParseRSS);
			break;
		default:
			// ignored;
			break;

		}
	}
	
	/**
	 * Warnings are only logged. Errors and fatal errors are kept for loadCrawlerConfig and
	 * rethrown, which stops the parse at the first one.
	 */
	private static class SimpleErrorHandler implements ErrorHandler {
		private Message lastMessage;

		/**
		 * Receives notification of a warning
		 * 
		 * @param exception
		 *            warning exception
		 * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
		 */
		public void warning( SAXParseException exception) {
			// ignored
			// log this
			Message msg = new Message(0, Codes.ES_WARN_CRWL_CFG_XML_WARN); 
			// display
			logger.auditStackTrace(exception);
			logger.audit(msg);
			// log
			logger.warn(msg);

		}

		/**
		 * Receives notification of validation error.
		 * 
		 * @param exception
		 *            validation error exception
		 * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
		 */
		public void error( SAXParseException exception) throws SAXException {
			lastMessage = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_ERROR, exception);
			// log the message.
			logger.error(lastMessage);
			throw exception;
		}

		/**
		 * Receives notification of a fatal error
		 * 
		 * @param exception
		 *            fatal error exception
		 * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
		 */
		public void fatalError( SAXParseException exception)
				throws SAXException {
			lastMessage = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_FATAL, exception);
			// log the message.
			logger.error(lastMessage);
			throw exception;
		}

		/**
		 * @return the lastMessage
		 */
		public Message getLastMessage() {
			return lastMessage;
		}
	}

	/**
	 * 
	 * @param serverElem Server element
	 * @return schedule item of the host
	 * @throws SectionFormatException
	 */
	private HostScheduleItem getHostScheduleItem( Element serverElem)
			throws SectionFormatException {

		/*
		 * <ScheduleList>
		 *     <ScheduleItem Enabling="True">
					<StartDate>2007-12-30 15:59:33</StartDate>
					<Mode>Normal</Mode>
					<Interval>10080</Interval>
				</ScheduleItem>
			</ScheduleList> 
		 */

		Element child;
		Element scheduleList;
		HostScheduleItem serverScheduleItem = new HostScheduleItem();

		scheduleList = getFirstElementByName(serverElem, "ScheduleList");
		String value = null;
		int crawlMode;
		NodeList childNodes;

		Element item;
		// <ScheduleItem Enabling="True">
		String sEnabled;
		boolean bEnabled;

		long startTimeMills;
		long intervalMills;
		IntervalEntry entry;
		WeekEntry weekEntry;
		
		String urlBasedSchedule = serverElem.getAttribute("URLBasedSchedule");;
		// Only "disable", in any case, turns URL-based scheduling off. Otherwise the default of
		// HostScheduleItem is kept.
		if (urlBasedSchedule != null && urlBasedSchedule.equalsIgnoreCase("disable")) {
			serverScheduleItem.setUrlBasedSchedule(false);
		}

		if (scheduleList != null) {
			// items that are not enabled are ignored

			childNodes = scheduleList.getElementsByTagName("ScheduleItem");

			// ScheduleItem is matched at any depth below ScheduleList.
			for (int i = 0; i < childNodes.getLength(); i++) {

				item = (Element) childNodes.item(i);

				sEnabled = item.getAttribute("Enabling");

				// Only items with Enabling "True", in any case, are kept. A missing attribute
				// skips the item, so bEnabled is true for every entry added.
				if (sEnabled == null
						|| !sEnabled.equalsIgnoreCase("True")) {
					continue;
				}
				bEnabled = true;

				// A missing StartDate leaves the start at 0.
				startTimeMills = 0;

				Element dateElem = getFirstElementByName(item, "StartDate");

				if (dateElem != null) {
					String strDate = getTextValue(dateElem);
					try {
						startTimeMills = TimeFormatter.getMilliSeconds(strDate);
					} catch (ParseException e) {
						Message msg = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_DATE_FORMAT_ERROR, "Date", e);
						logger.error(msg);
						throw new SectionFormatException(msg);
					}
				}

				// Normal is 0, Force is 1 and Quick is 2. A missing Mode or a Mode without text
				// means Normal. Any other text, including whitespace only, is rejected.
				crawlMode = 0;
				child = getFirstElementByName(item, "Mode");
				if (child != null) {
					value = getTextValue(child);
					if (value != null) {
						if (value.equalsIgnoreCase("Force")) {
							// Force
							crawlMode = 1;
						} else if (value.equalsIgnoreCase("Quick")) {
							// Quick
							crawlMode = 2;
						} else if (value.equalsIgnoreCase("Normal")) {
							// Normal
							crawlMode = 0;
						} else {
							Message msg = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_SECTION_ERROR, "Mode");
							logger.error(msg);
							throw new SectionFormatException(msg);
						}
					}
				}

				Element intervalNode = getFirstElementByName(item, "Interval");
				
				Element weeklyNode = getFirstElementByName(item, "Weekly");
				// Interval wins when both Interval and Weekly are present. An item with neither
				// adds no entry.
				if (intervalNode != null) {
					entry = new IntervalEntry();

					// <Interval>
					child = intervalNode;
					value = getTextValue(child);
							
					// value is interval minute
					intervalMills = Long.parseLong(value) * 60L * 1000L;
					entry.setIntervalMills(intervalMills);
					entry.setCrawlMode(crawlMode);
					entry.setStartTimeMills(startTimeMills);
					entry.setEnabled(bEnabled);
					serverScheduleItem.addEntry(entry);

				} else if (weeklyNode != null) {
	
					weekEntry = new WeekEntry();
					// <Weekly>
					child = weeklyNode;

					// <DayOfWeek>Monday</DayOfWeek>
					int dayOfWeek = 0;
					NodeList dayList = child.getElementsByTagName("DayOfWeek");
					Element dayItem;
					String dayOfWeekStr;
					// One bit per day: Sunday 1, Monday 2, up to Saturday 0x40. Monday plus Friday
					// gives 0x22. Repeated days change nothing, and a DayOfWeek without text is
					// skipped.
					for (int j = 0; j < dayList.getLength(); j++) {
						dayItem = (Element) dayList.item(j);
						dayOfWeekStr = getTextValue(dayItem);
						if (dayOfWeekStr != null) {
							if (dayOfWeekStr.equalsIgnoreCase("Monday")) {
								dayOfWeek = dayOfWeek | 2;
							} else if (dayOfWeekStr.equalsIgnoreCase("Tuesday")) {
								dayOfWeek = dayOfWeek | 4;
							} else if (dayOfWeekStr.equalsIgnoreCase("Wednesday")) {
								dayOfWeek = dayOfWeek | 8;
							} else if (dayOfWeekStr.equalsIgnoreCase("Thursday")) {
								dayOfWeek = dayOfWeek | 0x10;
							} else if (dayOfWeekStr.equalsIgnoreCase("Friday")) {
								dayOfWeek = dayOfWeek | 0x20;
							} else if (dayOfWeekStr.equalsIgnoreCase("Saturday")) {
								dayOfWeek = dayOfWeek | 0x40;
							} else if (dayOfWeekStr.equalsIgnoreCase("Sunday")) {
								dayOfWeek = dayOfWeek | 1;
							} else {
								Message msg = new Message(0, Codes.ES_ERR_CRWL_CFG_XML_SECTION_ERROR, "DayOfWeek");
								logger.error(msg);
								throw new SectionFormatException(msg);
							}
						}
					} //for

					weekEntry.setDayOfWeek(dayOfWeek);
					weekEntry.setCrawlMode(crawlMode);
					weekEntry.setStartTimeMills(startTimeMills);
					weekEntry.setEnabled(bEnabled);
					serverScheduleItem.addEntry(weekEntry);
				} //if

			}//for

			// The schedule is detached from the Server element once read.
			serverElem.removeChild(scheduleList);
		}//if

		return serverScheduleItem;
	}
}
