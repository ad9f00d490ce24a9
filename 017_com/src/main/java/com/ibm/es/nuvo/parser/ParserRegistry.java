package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.api.DocumentPipelineExtension;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.DocumentPipelineExtensionManager;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.normalizer.MimetypeNormalizer;
import com.ibm.es.nuvo.parser.config.ParserConfig;
import com.ibm.es.nuvo.parser.config.ParserServiceConfig;
import com.ibm.es.nuvo.parser.xml.XMLParser;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Serves one collection. It maps parser IDs to pools of parser instances and mime types to parser
 * IDs. It also records which pool each handed-out parser came from, so it can be returned there.
 */
public class ParserRegistry {

	private static final String copyright =
		"Example Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	/**
	 * The empty parser is always registered under this ID. acquire() uses it whenever detection is
	 * off.
	 */
	private static final String EMPTY_PARSER_ID = "_empty";

	private static final String EMPTY_PARSER_NAME = EmptyParser.class.getName();

	private static final String XML_PARSER_CLASS = "com.ibm.es.nuvo.parser.xml.XMLParser";
	private static final String ENRON_EMAIL_PARSER_CLASS = "com.ibm.es.nuvo.parser.enron.EnronEmailParser";

	/**
	 * These are read once and then cached for the life of the class; null means not yet read.
	 */
	private static Boolean xmlSearchSupported = null;
	private static Boolean compoundDocumentSupported = null;

	private ParserServiceConfig config;

	private Map<String, ParserPool> parsers = new HashMap<String, ParserPool>();

	private Map<String, String> mimeMaps;

	private String defaultParser;

	/**
	 * Borrowed instance to parser ID, so release() finds the right pool. Guarded by synchronizing
	 * on the map itself.
	 */
	private Map<Parser, String> borrowedParsers = new HashMap<Parser, String>();

	private String collectionID;

	/**
	 * Table for converting internal field names to external field names.
	 */
	private Map<String, String> nameMappings;

	/**
	 * Referenced field names.
	 */
	private Set<String> essentialFields;

	public ParserRegistry(CollectionConfiguration config) {
		this(config.getId(),
			config.getParserServiceConfig(),
			config.getFieldDefinitions());
	}

	private ParserRegistry(String collectionID, ParserServiceConfig config, FieldDefinitions fields) {

		this.config = config;
		this.collectionID = collectionID;

		mimeMaps = new HashMap<String, String>();

		nameMappings = config.getFieldMappings();

		// When fields is null or yields no definitions, essentialFields stays null and is passed
		// that way to SegmentMapper.
		if (fields != null) {
			// Get names of all hidden, built-in and predefined fields
			Map nameDefinitions =
				fields.getFieldDefinitions(EnumSet.of(FieldDefinitions.FieldType.Hidden,
					FieldDefinitions.FieldType.BuiltIn, FieldDefinitions.FieldType.Predefined));
			if (nameDefinitions != null) {
				essentialFields = nameDefinitions.keySet();
			}
		}

		Map<String, ParserConfig> parserConfigs = this.config.getParserConfigurations();

		for (Iterator<Entry<String, ParserConfig>> it = parserConfigs.entrySet().iterator();it.hasNext();) {
			Entry<String, ParserConfig> entry = it.next();
			String parserId = entry.getKey();
			ParserConfig parserConfig = entry.getValue();

			// Load class implementing this parser if it not excluded
			String className = parserConfig.getClassName();

			// The XML parser loads only when XML search is supported and compound documents are
			// not. The Enron email parser loads only when compound documents are supported. Every
			// other class is always attempted.
			if (className.equals(XML_PARSER_CLASS)) {
				if (! isXMLSearchSupported() || isCompoundDocumentSupported()) {
					continue; // skip excluded parser
				}
			} else if (className.equals(ENRON_EMAIL_PARSER_CLASS)) {
				if (! isCompoundDocumentSupported()) {
					continue; // skip excluded parser
				}
			}

			// A class that cannot be found or instantiated gives null and is skipped without a log
			// entry, so its mime types map to nothing.
			Parser parser = newParser(className);

			if (parser != null) {
				try {
					// A thread-safe parser is shared as one instance. Other parsers get a pool of
					// separately opened instances built from parserConfig.
					ParserPool pool =
						parser.isThreadSafe() ?
							new SharedParserPool(parser) : new DefaultParserPool(parserConfig);
					parsers.put(parserId, pool);

					// Map mime type (content type) to parser ID
					for (String mimeType : parserConfig.getMimeTypes()) {
						// If several parsers list the same mime type, the entry processed last in
						// map iteration wins.
						mimeMaps.put(mimeType, parserId);
					}
				} catch (ParserException e) {
					// A pool whose first instance fails to open is logged, and that parser ID
					// stays unregistered.
					Loggers.logger.log(e);
				}
			}
		}
		// Added after the loop, so it replaces any configured parser that uses the same ID.
		parsers.put(EMPTY_PARSER_ID, new SharedParserPool(newParser(EMPTY_PARSER_NAME)));

		// Without a configured default, documents whose type matches no parser get null from
		// acquire().
		if (this.config.getDefaultParserName() != null) {
			defaultParser = this.config.getDefaultParserName();
		}
	}

	/**
	 * Detection falls back to the default parser, and returns null when neither is available or
	 * the pool cannot supply an instance. Every non-null result should go back through release().
	 */
	public Parser acquire(String uri, Metadata properties, boolean detect) {

		String parserId = null;
		if (detect) {
			if (properties != null) {
				parserId =
					getParserId(uri, properties.get("ContentType"), properties.get("KnownContentType"));
			} else {
				parserId = getParserId(uri, null, null);
			}
		} else {
			parserId = EMPTY_PARSER_ID;
		}

		if (parserId == null) {
			parserId = defaultParser;
		}

		if (parserId != null) {
			return acquireParser(parserId);
		} else {
			return null;
		}
	}

	private Parser acquireParser(String parserId) {

		ParserPool pool = parsers.get(parserId);
		if (pool != null) {
			// The pool is called outside the borrowedParsers lock. A DefaultParserPool may wait up
			// to its pool.wait time, and holding the lock would block the release() that frees an
			// instance.
			Parser parser = pool.acquire();
			if (parser != null) {
				synchronized (borrowedParsers) {
					// A shared pool returns the same instance every time, so one entry stands for
					// all borrowers. The first release removes it, and later releases find
					// nothing, which does no harm since the shared pool's release does nothing.
					borrowedParsers.put(parser, parserId);
				}
				return parser;
			}
		}
		return null;
	}

	/**
	 * Get internal parser identifier for named file type
	 *
	 * First check the known mime type (if provided).
	 *
	 * Next try the Mime type of the file type based on the mapping to the file extension
	 *
	 * Finally fall back to the provided content type
	 */
	private String getParserId(String uri, String contentType, String knownContentType) {

		String mimeType = null;

		// A known content type is used exactly as given, without normalization.
		if (knownContentType != null && knownContentType.length() != 0) {
			mimeType = knownContentType;
		}

		if (mimeType == null || mimeType.length() == 0) {
			if (uri != null) {
				// Example: "/docs/Report.PDF" gives ".pdf" before normalizing. With no dot, or a
				// dot only at index 0, "." is passed instead.
				int ix = uri.lastIndexOf('.');
				String fileExt = MimetypeNormalizer.normalize((ix > 0) ? uri.substring(ix).toLowerCase() : ".");
				if (fileExt != null) {
					mimeType = fileExt;
				}
			}
		}

		if (mimeType == null || mimeType.length() == 0) {
			if (contentType != null) {
				String kct = MimetypeNormalizer.normalize(contentType);
				// If normalization gives null or empty, the raw content type is looked up
				// unchanged.
				mimeType = (kct != null && kct.length() != 0) ? kct : contentType;
			}
		}

		if (mimeType != null && mimeMaps.containsKey(mimeType)) {
			String parserId = mimeMaps.get(mimeType);
			// Only IDs with a registered pool are returned, so a type whose parser failed to load
			// yields null.
			if (parserId != null && parsers.containsKey(parserId)) {
				return parserId;
			}
		}

		return null;
	}

	public void release(Parser parser) {

		if (parser != null) {
			synchronized (borrowedParsers) {
				// Parsers not obtained here, or already released, are ignored. Lock order is
				// borrowedParsers, then the pool's own lock.
				String parserId = borrowedParsers.get(parser);
				if (parserId != null) {
					ParserPool pool = parsers.get(parserId);
					pool.release(parser);
					borrowedParsers.remove(parser);
				}
			}
		}
	}

	public void dispose() {

		// Afterwards the maps are empty, so acquire() returns null for every request.
		for (Iterator<String> it = parsers.keySet().iterator();it.hasNext();) {
			String parserId = it.next();
			ParserPool pool = parsers.get(parserId);
			closeParserForce(pool);
		}
		parsers.clear();
		mimeMaps.clear();
	}

	private static final void closeParserForce(ParserPool pool) {
		if (pool != null) {
			pool.close();
		}
	}

	/**
	 * Any failure, including errors thrown by the constructor, yields null instead of an
	 * exception.
	 */
	private static final Parser newParser(String className) {
		try {
			return (Parser) Class.forName(className).newInstance();
		} catch (IllegalAccessException e) {
		} catch (InstantiationException e) {
		} catch (ClassNotFoundException e) {
		} catch (Throwable t) {
		}
		return null;
	}

	/*
	 * Wraps and configures the Document Handler assigned to the parser.  
	 * 
	 * <ul>
	 *   <li> Segment Mapper converts source specific field names to the destination fields expected by the indexer
	 *   <li> Metadata Extractor extracts document properties
	 *   <li> TitleCleanser removes heading and trailing spaces from the title
	 *   <li> FileExtExtractor handles the file extension of the file name
	 *   <li> DocumentPipelineExtensionWrapper applies the collection's pipeline extension, if one is configured
	 *   <li> LargeTextTruncater prevents the segment values from growing larger than expected
	 *   <li> SegmentSorter sorts segments for the target handler
	 * </ul>
	 */
	public ParserHandler wrap(ParserHandler target) {

		// Sorts segments for downstream elements
		SegmentSorter sorter = new SegmentSorter(target);

		// Limits length of individual segments
		ParserStage stage = new LargeTextTruncater(sorter, config.getProperties());

		// Document pipeline extension of this collection, if any
		DocumentPipelineExtension extension =
			DocumentPipelineExtensionManager.getInstance().getExtension(collectionID);
		// For each document the extension wrapper borrows the parser registered under ID "xml"
		// through acquireParser, gets null when that ID has no pool, and releases it afterwards.
		if (extension != null) {
			stage = new DocumentPipelineExtensionWrapper(stage, null, extension) {
				@Override
				public void endDocument() throws ParserException {
					xmlParser = (XMLParser) acquireParser("xml");
					try {
						super.endDocument();
					} finally {
						release(xmlParser);
					}
				}
			};
		}

		// Removes whitespace prefix and suffixes from document titles
		TitleCleanser cleanser = new TitleCleanser(stage);

		// Extracts file extension properties when applicable
		FileExtExtractor fileExtExtractor = new FileExtExtractor(cleanser);

		// Extracts document properties
		MetadataExtractor metadataExtractor = new MetadataExtractor(fileExtExtractor);

		// Normalizes field names of document segments
		ParserHandler mapper = new SegmentMapper(metadataExtractor, nameMappings, essentialFields);
		// Events flow in the reverse order of construction: mapper, metadata, file extension,
		// title, extension wrapper, truncater, sorter, target. Extension output is therefore still
		// truncated and sorted.
		return mapper;
	}

	/**
	 * Check if we should support XML search based on runtime configuration information
	 * This will normally be specified in the product level information file
	 * 
	 * If the release information is not available, false is returned
	 */
	static final public boolean isXMLSearchSupported() {

		// A missing release info or a read error yields false, and that false is cached as well.
		if (xmlSearchSupported == null) {

			ReleaseInfo ri = ReleaseInfo.getReleaseInfo();

			try {
				xmlSearchSupported =
					(ri != null) ?
						ri.getValueAsBoolean("System", "XMLSearchSupported", false) : false;
			} catch (ExtendedException e) {
				xmlSearchSupported = false;
			}
		}
		return xmlSearchSupported;
	}

	/**
	 * Check if compound documents are supported based on system level configuration information
	 * This will normally be specified in the product level information file
	 * 
	 * If the release information is not available, false is returned
	 */
	static final boolean isCompoundDocumentSupported() {

		if (compoundDocumentSupported == null) {

			ReleaseInfo ri = ReleaseInfo.getReleaseInfo();

			try {
				compoundDocumentSupported =
					(ri != null) ?
						ri.getValueAsBoolean("System", "CompoundDocumentSupported", false) : false;
			} catch (ExtendedException e) {
				compoundDocumentSupported = false;
			}
		}
		return compoundDocumentSupported;
	}

	/**
	 * Pool of parser instances
	 */
	interface ParserPool {

		public Parser acquire();

		public void release(Parser parser);

		public void close();
	}

	/**
	 * Hands one thread-safe instance to every caller, and release does nothing. Instances that are
	 * not thread safe are rejected with IllegalArgumentException.
	 */
	private static class SharedParserPool implements ParserPool {

		private Parser instance;

		public SharedParserPool(Parser instance) {

			if (! instance.isThreadSafe()) {
				throw new IllegalArgumentException(
					"This parser is not thread safe." + instance.getClass().getName());
			}

			this.instance = instance;
		}

		public Parser acquire() {
			return instance;
		}

		public void release(Parser parser) {}

		public void close() {
			try {
				// Close errors are swallowed so dispose() continues with the remaining pools.
				instance.close();
			} catch (ParserException e) {}
		}
	}

	/**
	 * Holds at most pool.size open instances (default 6). When all are out, callers wait up to
	 * pool.wait milliseconds (default 600000, ten minutes), then get null.
	 */
	private static class DefaultParserPool implements ParserPool {

		// Number of instances controlled by this pool
		private static final String PROP_MAX_POOL_SIZE = "pool.size";

		// Time to wait for available instance if greater than pool size
		private static final String PROP_MAX_POOL_WAIT = "pool.wait";

		private static final int DEFAULT_POOL_SIZE = 6;

		private static final int DEFAULT_POOL_WAIT = 600000;

		private ParserConfig parserConfig;

		/**
		 * Pool of open parsers that can be reused
		 */
		private List<Parser> pooledParsers;

		/**
		 * Count of open parsers managed by this pool object
		 */
		private int count;

		/**
		 * Maximum number of parsers to be kept open
		 */
		private int maxSize = DEFAULT_POOL_SIZE;

		/**
		 * Maximum time to wait to acquire an open parser
		 */
		private int maxWait = DEFAULT_POOL_WAIT;

		DefaultParserPool(ParserConfig parserConfig)
			throws ParserException {

			this.parserConfig = parserConfig;

			pooledParsers = new LinkedList<Parser>();
			// The first instance opens eagerly, so a bad configuration throws here and the
			// registry skips the parser.
			pooledParsers.add(newInstance());

			// Missing or non-numeric values keep the defaults. A size below 1 or a wait below 0 is
			// reset. A wait of 0 means no waiting.
			try {
				maxSize = Integer.parseInt(parserConfig.getProperties().getProperty(PROP_MAX_POOL_SIZE));
			} catch (Throwable e) {}

			if (maxSize < 1) {
				maxSize = DEFAULT_POOL_SIZE;
			}

			try {
				maxWait = Integer.parseInt(parserConfig.getProperties().getProperty(PROP_MAX_POOL_WAIT));
			} catch (Throwable e) {}

			if (maxWait < 0) {
				maxWait = DEFAULT_POOL_WAIT;
			}
		}

		public Parser acquire() {

			synchronized (pooledParsers) {

				if (pooledParsers.size() == 0) {
					// count includes the eager first instance, so pool.size 6 allows five more.
					// New instances join the list only when released.
					if (count < maxSize) {
						try {
							return newInstance();
						} catch (ParserException e) {
							Loggers.logger.log(e);
							return null;
						}
					} else {
						long stopTime = System.currentTimeMillis();
						// The loop rechecks because wait can wake spuriously, or another thread
						// can take the freed instance. An interrupt restores the flag and gives
						// up.
						while (pooledParsers.size() == 0) {
							try {
								long delay = stopTime + maxWait - System.currentTimeMillis();
								if (delay > 0) {
									pooledParsers.wait(delay);
								} else {
									// Wait time has elapsed
									break;
								}
							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
								break;
							}
						}
						if (pooledParsers.size() == 0) {
							return null;
						}
					}
				}

				return pooledParsers.remove(0);
			}
		}

		public void release(Parser parser) {

			synchronized (pooledParsers) {
				pooledParsers.add(parser);
				// One instance was added, so waking one waiter is enough.
				pooledParsers.notify();
			}
		}

		public void close() {
			// Only idle instances are closed; those still borrowed are not.
			for (Iterator<Parser> it = pooledParsers.iterator();it.hasNext();) {
				try {
					it.next().close();
				} catch (ParserException e) {}
			}
		}

		private Parser newInstance()
			throws ParserException {

			Parser parser = ParserRegistry.newParser(parserConfig.getClassName());
			if (parser != null) {
				parser.open(parserConfig);
				count++;
			}
			return parser;
		}
	}
}
