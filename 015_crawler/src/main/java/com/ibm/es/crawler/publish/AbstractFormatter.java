/*
 * Turns one crawled DSDataRecord into formatted output by filling an XMLCreator from a subclass
 * and handing it back to the subclass through setFormattedData. setConfiguration reads plug-in
 * settings into instance fields, and open and close create, initialize and terminate the crawler
 * plug-in client from those fields, so configuration must come before open. format runs once per
 * record: it settles linguistic info, copies common metadata, maps data source metadata through
 * the record's field map, then runs the security tokens, metadata and crawler plug-in stages in
 * that order. Each stage can override the fields, ACLs, language or content set before it, or end
 * the call early with a skip or exclusion code. The field map state and the warn-once flags are
 * instance fields shared by every format call on the same formatter.
 */
package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.BinaryContent;
import com.ibm.es.crawler.CommonMetadata;
import com.ibm.es.crawler.DSDataRecord;
import com.ibm.es.crawler.FieldMapAttrInfo;
import com.ibm.es.crawler.FieldMapElementInfo;
import com.ibm.es.crawler.FieldMapInfo;
import com.ibm.es.crawler.LinguisticInfo;
import com.ibm.es.crawler.Metadata;
import com.ibm.es.crawler.config.ConfigTypes;
import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawledDataAdapter;
import com.ibm.es.crawler.plugin.CrawlerPluginClient;
import com.ibm.es.crawler.plugin.CrawlerPluginClientException;
import com.ibm.es.crawler.plugin.CrawlerPluginContent;
import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.plugin.CrawlerPluginInternalException;
import com.ibm.es.crawler.plugin.FieldMetadata;
import com.ibm.es.crawler.plugin.MetadataGenerator;
import com.ibm.es.crawler.plugin.MetadataGeneratorException;
import com.ibm.es.crawler.plugin.socket.SocketCrawlerPluginClient;
import com.ibm.es.crawler.plugin.unfenced.UnfencedCrawlerPluginClient;
import com.ibm.es.crawler.publish.util.XMLCreator;
import com.ibm.es.crawler.security.SecurityTokensGenerator;
import com.ibm.es.crawler.security.SecurityTokensGeneratorException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.Utility;

import java.util.Iterator;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

/**
 * Abstract class for formatter that converts a DSDataRecord to other format
 * such as MIME document, XML message etc.
 */
public abstract class AbstractFormatter implements Formatter {

	/**
	 * One logger shared by all instances; each method brackets its work with entry and exit calls
	 * keyed by its own METHODID.
	 */
	private static Logger logger = LogManager.instance().getLogger(
			AbstractFormatter.class);

	/**
	 * format calls this once per record, so each record is built in a new creator and no fields
	 * carry over between records.
	 */
	protected abstract XMLCreator createCreator();

	/**
	 * Called only at the end of format, after all plug-in stages have run. It is not reached on
	 * the skip or excluded-by-plugin returns, or when a FormatterException is thrown.
	 */
	protected abstract void setFormattedData(DSDataRecord dobj,
			XMLCreator convertedData, IFormattedData formattedData)
			throws FormatterException;

	/**
	 * Part of the Formatter contract; this class never calls it, so callers create the target
	 * object and pass it into format.
	 */
	public abstract IFormattedData createFormattedData();

	/**
	 * Attribute strings are upper-cased and then matched against TRUE only, so "yes" and "True"
	 * count as true. FALSE just supplies the "NO" values written into the built-in default
	 * attributes.
	 */
	private static final String[] TRUE = { "YES", "TRUE" };

	private static final String[] FALSE = { "NO", "FALSE" };

	/**
	 * Attribute keys looked up in a FieldMapAttrInfo. ExactMatch and Sortable are read but never
	 * written into the built-in default, so any field that uses the default gets false for both.
	 */
	private static final String TAG_FIELDMAPATTR_SEARCHABLE = "Searchable";

	private static final String TAG_FIELDMAPATTR_FIELDSEARCHABLE = "FieldSearchable";

	private static final String TAG_FIELDMAPATTR_PARAMETRICSEARCHABLE = "ParametricSearchable";

	private static final String TAG_FIELDMAPATTR_METADATA = "Metadata";

	private static final String TAG_FIELDMAPATTR_RESOLVECONFLICT = "ResolveConflict";

	private static final String TAG_FIELDMAPATTR_ISCONTENT = "IsContent";

	private static final String TAG_FIELDMAPATTR_EXACTMATCH = "ExactMatch";

	private static final String TAG_FIELDMAPATTR_SORTABLE = "Sortable";

	/**
	 * Attributes used for a target that has no attributes of its own, and for unmapped metadata.
	 * setFieldMapInformation replaces it with the built-in set on every format call.
	 */
	private FieldMapAttrInfo defaultFieldMapAttrInfo = null;

	/**
	 * Field map of the current record's mapping target. It is left unchanged when the manager has
	 * no map for a record, so that record is mapped with the previous record's map.
	 */
	private FieldMapInfo fieldMapInfo = null;

	/**
	 * Each logflag field makes its warning appear only once for the life of this formatter,
	 * however many records trigger it.
	 */
	private boolean logflag_setFields = false;

	private boolean logflag_emptytoken = false;

	private boolean logflag_emptymetadata = false;

	private boolean logflag_invalidFieldName = false;

	/**
	 * Properties key for SecurityTokensGenerator plugin. Value type must be
	 * <code>SecurityTokensGenerator</code>.
	 */
	public static final String PROPKEY_SECURITYTOKENGENERATOR = "SecurityTokensGenerator";

	/**
	 * Properties key for Boolean value that represents whether it passes the
	 * entire document metadata to the security tokens plugin. Value type must
	 * be <code>Boolean</code>.
	 */
	public static final String PROPKEY_USEMETADATAFORSECURITYTOKEN = "UseMetadataForSecurityToken";

	/**
	 * Properties key for MetadataGenerator plugin. Value type must be
	 * <code>MetadataGenerator</code>.
	 */
	public static final String PROPKEY_METADATAGENERATOR = "MetadataGenerator";

	/**
	 * Properties key for Boolean value that represents whether it passes the
	 * entire document metadata to the metadata plugin. Value type must be
	 * <code>Boolean</code>.
	 */
	public static final String PROPKEY_USEMETADATAFORMETADATAPLUGIN = "UseMetadataForMetadataPlugin";

	/**
	 * Properties key for CrawlerPlugin plugin. Its presence enables the
	 * crawler plug-in.
	 */
	public static final String PROPKEY_CRAWLERPLUGIN = "CrawlerPlugin";

	/**
	 * Properties key for Boolean value that represents whether it passes the
	 * entire document metadata to the crawler plugin. Value type must be
	 * <code>Boolean</code>.
	 */
	public static final String PROPKEY_USEMETADATAFORCRAWLERPLUGIN = "UseMetadataForCrawlerPlugin";

	/**
	 * Properties key for Boolean value that represents whether it passes the
	 * entire content to the crawler plugin. Value type must be
	 * <code>Boolean</code>.
	 */
	public static final String PROPKEY_USECONTENTFORCRAWLERPLUGIN = "UseContentForCrawlerPlugin";

	/**
	 * Properties key for temporary directory where used to store temporary
	 * files by crawler plug-in processing
	 * {@link com.ibm.es.crawler.plugin.CrawlerPluginContent CrawlerPluginContent}.
	 * Value type must be <code>String</code>
	 */
	public static final String PROPKEY_CRAWLERPLUGINTEMPDIR = "CrawlerPluginTempDir";

	/**
	 * Properties key for port number that Crawler plug-in client uses to
	 * connect to the Crawler plug-in process as socket. Value type must be
	 * <code>Integer</code>. Required if Crawler Plugin is used
	 */
	public static final String PROPKEY_CRAWLERPLUGINPORT = "CrawlerPluginPort";

	/**
	 * Properties key for the timeout passed to
	 * {@link SocketCrawlerPluginClient SocketCrawlerPluginClient}. Value type
	 * must be <code>Integer</code>. The default is <code>-1</code>.
	 */
	public static final String PROPKEY_CRAWLERPLUGINTIMEOUT = "CrawlerPluginTimeout";

	/**
	 * Properties key for Boolean value that represents whether Crawler plug-in
	 * runs at fenced mode or not. Value type must be <code>Boolean</code>. The
	 * default is <code>true</code>
	 */
	public static final String PROPKEY_CRAWLERPLUGIN_FENCEDMODE = "CrawlerPluginFencedMode";

	/**
	 * Properties key for Boolean value that represents whether calling plug-ins
	 * even if ES crawler already determined document immediate exclusion. The
	 * default is <code>true</code>.
	 */
	public static final String PROPKEY_PLUGINENABLEDFOREXCLUDEDCONTENTS = "EnablingPluginForExcludedContents";

	/**
	 * Properties key for ES DS type.
	 */
	public static final String PROPKEY_DSTYPE = "DSType";

	/**
	 * Internal field name for metadata "Date".
	 */
	public static final String NATIVEFIELDNANE_DATE = "__$Date$__";

	/**
	 * Stays true unless setConfiguration finds the excluded-contents key while the crawler plug-in
	 * is enabled.
	 */
	private boolean isEnabledPluginForExcludedDocs = true;

	/**
	 * Generator and flag are set together in setConfiguration; the flag gates the security stage
	 * in format.
	 */
	private SecurityTokensGenerator securityTokenGenerator = null;

	private boolean isSecurityModuleEnabled = false;

	private boolean isUseMetadataForSecurityToken = true;

	/**
	 * Generator and flag are set together in setConfiguration; the flag gates the metadata stage
	 * in format.
	 */
	private MetadataGenerator metadataGenerator = null;

	private boolean isMetadataPluginEnabled = false;

	private boolean isUseMetadataForForMetadataPlugin = true;

	/**
	 * Created lazily in open and kept after close, so a later open reinitializes the same client.
	 */
	private CrawlerPluginClient crawlerPluginClient = null;

	private boolean isCrawlerPluginEnabled = false;

	private boolean isUseMetadataForCrawlerPlugin = false;

	private boolean isUseContentForCrawlerPlugin = false;

	private boolean isFencedModeForCrawlerPlugin = true;

	/**
	 * Stays -1 until the crawler plug-in keys are configured, and is only used by the fenced
	 * socket client.
	 */
	private int crawlerPluginPort = -1;

	/**
	 * The JVM temp directory is only the starting value. When the crawler plug-in key is present,
	 * it is replaced by the configured value, which is null if that key is absent.
	 */
	private String cpTempDir = System.getProperty("java.io.tmpdir");

	private int crawlerPluginTimeout = -1;

	/*
	 * setting this flag enable ignoring case of metadata name when mapping is
	 * performed.
	 */
	private boolean isIgnoreCaseMapping = false;

	/**
	 * Sets the configuration properties for the Formatter.
	 * 
	 * @param p
	 *            the properties, may be <code>null</code>
	 */
	public void setConfiguration(Properties p) {
		final int METHODID = 603986864;

		logger.entry2(METHODID);

		// A null argument leaves every setting exactly as it was before the call.
		if (p != null) {

			// The companion Boolean key is then required. A missing value unboxes null and throws
			// NullPointerException, and a value of another type throws ClassCastException.
			if (p.containsKey(PROPKEY_SECURITYTOKENGENERATOR)) {
				securityTokenGenerator = (SecurityTokensGenerator) p
						.get(PROPKEY_SECURITYTOKENGENERATOR);
				isSecurityModuleEnabled = true;

				isUseMetadataForSecurityToken = ((Boolean) p
						.get(PROPKEY_USEMETADATAFORSECURITYTOKEN))
						.booleanValue();
			} else {
				isSecurityModuleEnabled = false;
			}

			// Same pattern as the security generator: when the generator is present, the Boolean
			// companion key must be present too.
			if (p.containsKey(PROPKEY_METADATAGENERATOR)) {
				metadataGenerator = (MetadataGenerator) p
						.get(PROPKEY_METADATAGENERATOR);
				isMetadataPluginEnabled = true;

				isUseMetadataForForMetadataPlugin = ((Boolean) p
						.get(PROPKEY_USEMETADATAFORMETADATAPLUGIN))
						.booleanValue();
			} else {
				isMetadataPluginEnabled = false;
			}

			// Only the presence of this key matters; its value is never read. All five crawler
			// plug-in keys below must then be present with the documented types.
			if (p.containsKey(PROPKEY_CRAWLERPLUGIN)) {
				isCrawlerPluginEnabled = true;

				isUseMetadataForCrawlerPlugin = ((Boolean) p
						.get(PROPKEY_USEMETADATAFORCRAWLERPLUGIN))
						.booleanValue();

				isUseContentForCrawlerPlugin = ((Boolean) p
						.get(PROPKEY_USECONTENTFORCRAWLERPLUGIN)).booleanValue();

				cpTempDir = ((String) p.get(PROPKEY_CRAWLERPLUGINTEMPDIR));

				crawlerPluginPort = ((Integer) p.get(PROPKEY_CRAWLERPLUGINPORT))
						.intValue();

				crawlerPluginTimeout = ((Integer) p
						.get(PROPKEY_CRAWLERPLUGINTIMEOUT)).intValue();

			} else {
				isCrawlerPluginEnabled = false;
			}

			// The optional keys are only read when the crawler plug-in is enabled. Otherwise, and
			// when a key is absent, the current values stay, which default to true.
			if (isCrawlerPluginEnabled) {

				if (p.containsKey(PROPKEY_PLUGINENABLEDFOREXCLUDEDCONTENTS)) {
					isEnabledPluginForExcludedDocs = ((Boolean) p
							.get(PROPKEY_PLUGINENABLEDFOREXCLUDEDCONTENTS))
							.booleanValue();
				}

				if (p.containsKey(PROPKEY_CRAWLERPLUGIN_FENCEDMODE)) {
					isFencedModeForCrawlerPlugin = ((Boolean) p
							.get(PROPKEY_CRAWLERPLUGIN_FENCEDMODE))
							.booleanValue();

				}

			}

			// setting ignore case mapping flag
			if (p.containsKey(PROPKEY_DSTYPE)) {

				// The value must be stored as a String, because Properties.getProperty returns
				// null for non-String values, and equals would then throw.
				String dstype = p.getProperty(PROPKEY_DSTYPE);
				// The comparison is exact, so "Notes" turns on case-insensitive field-map lookups,
				// while "notes" or any other type turns them off.
				if (dstype.equals("Notes") || dstype.equals("DominoDoc")
						|| dstype.equals("QuickPlace")) {
					this.isIgnoreCaseMapping = true;
				} else {
					this.isIgnoreCaseMapping = false;
				}
			} else {
				// default mapping has no ignore case.
				this.isIgnoreCaseMapping = false;
			}

		} // end if p!=null

		logger.exit2(METHODID, 0);
	}

	/**
	 * Initializes the core module in the Formatter.
	 * 
	 * @throws FormatterException
	 *             if it could not initialize the underlying Formatter.
	 */
	public void open(boolean enabled) throws FormatterException {
		final int METHODID = 603986865;
		logger.entry1(METHODID);

		// When enabled is false, the call does nothing apart from logging.
		if (enabled) {

			if (isCrawlerPluginEnabled) {
				try {
					// The client is built only on the first open, but initialize runs on every
					// open, including after close.
					if (crawlerPluginClient == null) {
						// Fenced mode talks to a separate plug-in process over the configured port
						// and timeout. Unfenced mode uses a client that takes no port or timeout.
						if (isFencedModeForCrawlerPlugin) {
							logger
									.debug(
											METHODID,
											">>Crawler Plug-in Client : new SocketCrawlerPluginClient("
													+ crawlerPluginPort + ")");
							this.crawlerPluginClient = new SocketCrawlerPluginClient(
									crawlerPluginPort, crawlerPluginTimeout);
							logger
									.debug(
											METHODID,
											"<<Crawler Plug-in Client : new SocketCrawlerPluginClient("
													+ crawlerPluginPort + ")");

						} else {
							logger
									.debug(
											METHODID,
											">>Crawler Plug-in Client : new UnfencedCrawlerPluginClient()");
							this.crawlerPluginClient = new UnfencedCrawlerPluginClient();
							logger
									.debug(
											METHODID,
											">>Crawler Plug-in Fenced Client : new UnfencedCrawlerPluginClient()");
						}
					}
					logger
							.debug(METHODID,
									">>Crawler Plug-in Client : initialize()");
					this.crawlerPluginClient.initialize();
					logger.debug(METHODID,
							"<<Crawler Plug-in Client : initialize()");
				} catch (Throwable th) {
					Message message = new Message(METHODID, Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_CANNOT_OPEN, th);
					logger.error(message);
					throw new FormatterException(PublisherException.ERROR_CRAWLERPLUGIN_CANNOT_OPEN, message, -1, "", null);
				}
			}
		}

		logger.exit1(METHODID, 0);
	}

	/**
	 * Terminates the core module in the Formatter.
	 */
	public void close(boolean enabled) throws FormatterException {
		final int METHODID = 603986867;
		logger.entry1(METHODID);

		if (enabled) {
			if (isCrawlerPluginEnabled) {
				// The client reference is kept after terminate, so a later open reuses and
				// reinitializes the same instance.
				if (crawlerPluginClient != null) {
					try {
						logger.debug(METHODID,
								">>Crawler Plug-in Client : terminate()");
						crawlerPluginClient.terminate();
						logger.debug(METHODID,
								"<<Crawler Plug-in Client : terminate()");
					} catch (Throwable th) {
						Message message = new Message(METHODID, Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_CANNOT_CLOSE, th);
						logger.error(message);
						throw new FormatterException(PublisherException.ERROR_CRAWLERPLUGIN_CANNOT_CLOSE, message, -1, "",
								null);
					}
				}
			}
		}

		logger.exit1(METHODID, 0);
	}

	/**
	 * Creates a new {@link IFormattedData} from the specified
	 * {@link DSDataRecord} by using the {@link SecurityTokensGenerator}
	 * plug-in.
	 */
	public int format(DSDataRecord dobj, MapperManager manager,
			IFormattedData formattedData) throws FormatterException {

		final int METHODID = 603986869;
		logger.entry2(METHODID);

		// WP and WCM records take the post-processed linguistic information
		// as is.
		LinguisticInfo li;
		// The data source type must be non-null here, because equalsIgnoreCase is called on it.
		String DSType = dobj.getCommonMetadata().getDataSourceType();
		// For WP and WCM, non-empty post-processed info replaces the original as a whole. For
		// other types it only fills in a charset or language the original does not know.
		if (DSType.equalsIgnoreCase("WP") || DSType.equalsIgnoreCase("WCM")) {
			li = getOverriddenLinguisticInfo(dobj.getOriginalLinguisticInfo(),
					dobj.getLinguisticInfo());
		} else {
			li = getLinguisticInfo(dobj.getOriginalLinguisticInfo(), dobj
					.getLinguisticInfo());
		}
		XMLCreator creator = createCreator();
		creator.setLanguage(li.getLanguage());
		CommonMetadata cm = dobj.getCommonMetadata();

		creator.setDataSource(cm.getDataSourceType());
		creator.setCrawlerId(cm.getCrawlerID());
		creator.setDatasourceName(cm.getDataSourceName());

		// set plugin call for excluded contents flag to dobj for all plugins in
		// this formatter
		if (!isEnabledPluginForExcludedDocs) {
			if (dobj.isContentExcluded()) {
				dobj.setPluginEnabled(false);
			}
		}

		// This starting public flag comes from the security type. The security and crawler plug-in
		// stages can later override it.
		if (isPublicSecurityToken(cm)) {
			creator.setSecurityToPublic(true);
		} else {
			creator.setSecurityToPublic(false);
		}
		creator.setDateLong(cm.getDate());
		// A missing score reference is written as "0".
		creator.setStaticScoreRef((cm.getScoreRef() == null) ? "0" : cm
				.getScoreRef());
		// For separate content, the MIME type and filename come from the binary content, and the
		// charset and language come from the linguistic info chosen above.
		if (dobj.hasSeparateContent()) {
			BinaryContent binaryContent = dobj.getSeparateContent();
			creator.setHasSeparateContent(true, binaryContent.getMIMEType(), binaryContent.getFilename(), li
					.getCharset(), li.isKnownCharset(), li.getLanguage(), li
					.isKnownLanguage(),false);
		} else {
			creator.setHasSeparateContent(false, null, null, null, false, li
					.getLanguage(), li.isKnownLanguage(),false);
		}

		creator.setNativeACLs(cm.getNativeACLs());

		creator.setMaxMetadataSize(dobj.getMaxMetadataSize());

		// The field map must be refreshed before the mapping loop, because the loop and the date
		// handling read the fields set there.
		setFieldMapInformation(manager, dobj);

		// the native date field is written only if no metadata maps to "date"
		boolean writeSpecialDateField = true;

		// Each data source metadata entry is either expanded through the field map or written
		// under its own name.
		for (Iterator itr = dobj.getDataSourceMetadata().iterator(); itr
				.hasNext();) {
			Metadata.Entry entry = (Metadata.Entry) itr.next();
			String metadataName = entry.getKey();
			String metadataValue = entry.getValue();
			// A null value is written as an empty string, so setFields never receives null from
			// this loop.
			if (metadataValue == null) { // the case happens if metadata was
				// modified by some plug-in.
				metadataValue = "";
			}

			// Returns null when there is no field map or no entry for this name. For Notes,
			// DominoDoc and QuickPlace data sources the name match ignores case.
			FieldMapElementInfo fmei = getFieldMapElementInfo(metadataName);

			if (fmei != null) {
				// One metadata can feed several target fields. Each target uses its own attributes
				// if it has any, otherwise the default set.
				for (Iterator iter = fmei.keyIterator(); iter.hasNext();) {
					final String targetFieldName = (String) iter.next();

					if (targetFieldName != null) {
						// For example, a metadata mapped to target "Date" suppresses the native
						// date field written after the loop.
						if (targetFieldName.toLowerCase().equals("date"))
							writeSpecialDateField = false;
					}

					FieldMapAttrInfo fmai = (FieldMapAttrInfo) fmei
							.get(targetFieldName);

					if (fmai != null) {
						setFields(creator, metadataName, targetFieldName, fmai,
								metadataValue);
					} else {
						setFields(creator, metadataName, targetFieldName,
								defaultFieldMapAttrInfo, metadataValue);
					}
				}
			} else {
				// An unmapped name called "DATE" also suppresses the native date. Names starting
				// with "__$", such as NATIVEFIELDNANE_DATE, are internal and are not written as
				// fields here.
				if (metadataName != null) {
					if (metadataName.toLowerCase().equals("date"))
						writeSpecialDateField = false;
				}

				// avoid crawler internal metadata as xml independent metadata
				if (!metadataName.startsWith("__$"))
					setFields(creator, metadataName, metadataName,
							defaultFieldMapAttrInfo, metadataValue);
			}
		}

		// The native date is written only when no metadata produced a date field and the field map
		// has an entry for NATIVEFIELDNANE_DATE. Its value is cm.getDate() turned into a string by
		// concatenation.
		if (writeSpecialDateField) {

			FieldMapElementInfo fmei = getFieldMapElementInfo(NATIVEFIELDNANE_DATE);

			if (fmei != null) {
				for (Iterator iter = fmei.keyIterator(); iter.hasNext();) {
					final String targetFieldName = (String) iter.next();

					FieldMapAttrInfo fmai = (FieldMapAttrInfo) fmei
							.get(targetFieldName);

					setFields(creator, NATIVEFIELDNANE_DATE, targetFieldName,
							(fmai != null) ? fmai : defaultFieldMapAttrInfo,
							(cm.getDate() + ""));
				}
			}
		}

		// The stage runs only when a generator is configured and the record still allows plug-ins.
		// Otherwise the record's own security ACLs are written unchanged.
		if (isSecurityModuleEnabled && dobj.isPluginEnabled()) {
			try {
				String securityTokens = "";

				// With metadata, the plug-in sees the creator's fields as already mapped, not the
				// raw data source metadata.
				if (isUseMetadataForSecurityToken) {
					logger
							.debug(METHODID,
									">>> Security Token plugin generateSecurityTokens() (with original metadata)");
					securityTokens = securityTokenGenerator
							.generateSecurityTokens(
									dobj.getURI(),
									creator.convertToPluginMetadata(), cm
											.getSecurityACLs(),
									isPublicSecurityToken(cm));
					logger
							.debug(METHODID,
									"<<< Security Token plugin generateSecurityTokens() (with original metadata)");
				} else {
					logger
							.debug(METHODID,
									">>> Security Token plugin generateSecurityTokens() (without original metadata)");
					securityTokens = securityTokenGenerator
							.generateSecurityTokens(dobj.getURI(), null, cm
									.getSecurityACLs(), isPublicSecurityToken(cm));
					logger
							.debug(METHODID,
									"<<< Security Token plugin generateSecurityTokens() (without original metadata)");
				}

				// A null result skips the record. Its binary content is disposed first, because
				// the record will not be published.
				if (securityTokens == null) { // if tokens == null , then
					// skip to register this
					// document into RDS.
					logger.debug(METHODID,
							"Security tokens plugin returned null."
									+ " Crawler will skip the registration"
									+ " of current document into RDS."
									+ " URI:" + dobj.getURI());
					this.flushBinaryContent(dobj);
					logger.exit2(METHODID, 0);
					// FORMATTER_RC_SKIP means the document is not registered. The metadata plug-in
					// path returns the same value, and the crawler plug-in path returns
					// FORMATTER_RC_EXCLUDED_BY_PLUGIN.
					return FORMATTER_RC_SKIP;
				}
				// Returned tokens replace the ACLs and mark the document non-public, whatever its
				// configured security type.
				creator.setSecurityACLs(securityTokens);
				creator.setSecurityToPublic(false);
			} catch (SecurityTokensGeneratorException e) {
				Message message = new Message(METHODID, Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_SECURITYPLUGIN_SECUIRITYTOKENSGENERATOREXCEPTION, e);
				logger.error(message);

				logger
						.audit("Security tokens plugin error (SecurityTokenGeneratorException occured.)"
								+ " URI:" + dobj.getURI());
				this.flushBinaryContent(dobj);
				throw new FormatterException(PublisherException.ERROR_SECURITYPLUGIN_SECUIRITYTOKENSGENERATOREXCEPTION, message, 0, e.getMessage(),
						e);
			} catch (Throwable th) {
				Message message = new Message(METHODID, Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_SECURITYPLUGIN_UNEXPECTED_EXCEPTION, th);
				logger.error(message);
				logger
						.audit("Security tokens plugin error (unexpected exception occured.)"
								+ " URI:" + dobj.getURI());
				this.flushBinaryContent(dobj);
				throw new FormatterException(PublisherException.ERROR_SECURITYPLUGIN_UNEXPECTED_EXCEPTION, message, 0,
						th.getMessage(), null);
			}
		} else
			creator.setSecurityACLs(cm.getSecurityACLs());

		// metadata plug-in
		if (isMetadataPluginEnabled && dobj.isPluginEnabled()) {
			// Metadata plug-in stage. It runs after the security stage, so with metadata enabled
			// it receives the fields as mapped so far.
			FieldMetadata[] fmetadatas = null;

			try {

				if (isUseMetadataForForMetadataPlugin) {
					logger
							.debug(METHODID,
									">>> Metadata plugin generateMetadata() (with original metadata)");

					fmetadatas = metadataGenerator.generateMetadata(dobj
							.getURI(), creator.convertToPluginMetadata());
					logger
							.debug(METHODID,
									"<<< Metadata plugin generateMetadata() (with original metadata)");
				} else {
					logger
							.debug(METHODID,
									">>> Metadata plugin generateMetadata() (without original metadata)");

					fmetadatas = metadataGenerator.generateMetadata(dobj
							.getURI(), null);
					logger
							.debug(METHODID,
									"<<< Metadata plugin generateMetadata() (without original metadata)");
				}

			} catch (MetadataGeneratorException e) {
				Message message = new Message(METHODID, Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_METADATAPLUGIN_METADATAGENERATOREXCEPTION, e);
				logger.error(message);

				logger
						.audit("Metadata plugin error (MetadataGeneratorException occured.)"
								+ " URI:" + dobj.getURI());
				this.flushBinaryContent(dobj);
				throw new FormatterException(PublisherException.ERROR_METADATAPLUGIN_METADATAGENERATOREXCEPTION, message, 0, e.getMessage(),
						e);
			} catch (Throwable th) {
				Message message = new Message(METHODID, Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_METADATAPLUGIN_UNEXPECTED_EXCEPTION, th);
				logger.error(message);
				logger
						.audit("Metadata plugin error (unexpected exception occured.)"
								+ " URI:" + dobj.getURI());
				this.flushBinaryContent(dobj);
				throw new FormatterException(PublisherException.ERROR_METADATAPLUGIN_UNEXPECTED_EXCEPTION, message, 0,
						th.getMessage(), null);
			}

			// A null array skips the record, like a null token result. An empty array skips
			// nothing and adds no fields.
			if (fmetadatas == null) { // if metadatas == null , then skip to
				// register this document into RDS.
				logger.debug(METHODID,
						"Metadata plugin returned null."
								+ " Crawler will skip the registration"
								+ " of current document into RDS." + " URI:"
								+ dobj.getURI());
				this.flushBinaryContent(dobj);
				logger.exit2(METHODID, 1);
				return FORMATTER_RC_SKIP;
			}

			// Null elements are ignored. Each generated field is added with no metadata name, and
			// a parametric flag on a non-numeric value is dropped by setFields.
			for (int i = 0; i < fmetadatas.length; i++) {
				if (fmetadatas[i] == null)
					continue;

				setFields(creator, null, fmetadatas[i].getFieldName(),
						fmetadatas[i].isSearchable(), fmetadatas[i]
								.isFieldSearchable(), fmetadatas[i]
								.isParametricSearchable(), fmetadatas[i]
								.isAsMetadata(),
						fmetadatas[i].getResolveConflict(), fmetadatas[i]
								.isContent(), fmetadatas[i].isExactMatch(),
						fmetadatas[i].isSortable(), fmetadatas[i].getValue());
			} // end for i
		}

		// The crawled data is built from the creator after the security and metadata stages, so
		// the plug-in sees their fields, and the original linguistic info is passed as is.
		if (isCrawlerPluginEnabled && dobj.isPluginEnabled()) {
			CrawledData crawledData = creator.convertToCrawledData(dobj
					.getURI(), this.isUseMetadataForCrawlerPlugin, dobj
					.getOriginalLinguisticInfo());
			CrawledDataAdapter adapter = new CrawledDataAdapter(crawledData);

			// When content is configured, the record's separate content, the chosen linguistic
			// info and the temp directory are wrapped for the plug-in. A failure to build it is
			// rethrown as a FormatterException.
			if (isUseContentForCrawlerPlugin) {
				try {
					adapter.setContentToCrawledData(CrawlerPluginContent
							.createCrawlerPluginContent(dobj
									.getSeparateContent(),
					li, cpTempDir));
				} catch (CrawlerPluginInternalException e) {
					Message message = new Message(
							METHODID,
							Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_GENERALERROR,
							new String[] { e.getMessage() }, e);
					throw new FormatterException(PublisherException.ERROR_CRAWLERPLUGIN_CANNOT_CREATE_PLUGIN_CONTENT, message, -1,
							e.getMessage(), null);
				}
			} else
				adapter.setContentToCrawledData(null);

			CrawledData ret = null;
			try {
				logger
						.debug(METHODID,
								">>Crawler Plug-in Client : update()");
				// The plug-in's reply replaces fields, ACLs, language and content below. Client
				// failures are caught by the first clause, other plug-in failures by the second,
				// and anything else by the third.
				ret = crawlerPluginClient.updateDocument(crawledData);
				logger
						.debug(METHODID,
								"<<Crawler Plug-in Client : update()");
			} catch (CrawlerPluginClientException cpce) {
				Message message = new Message(METHODID, Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_CRAWLERPLUGINSOCKETEXCEPTION, cpce);
				logger.error(message);
				throw new FormatterException(PublisherException.ERROR_CRAWLERPLUGIN_CRAWLERPLUGINSOCKETEXCEPTION, message, -1, "", null);
			} catch (CrawlerPluginException cpe) {
				Message message = new Message(METHODID, Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_CRAWLERPLUGINEXCEPTION, cpe);
				logger.error(message);
				throw new FormatterException(PublisherException.ERROR_CRAWLERPLUGIN_CRAWLERPLUGINEXCEPTION, message, -1, "", null);
			} catch (Throwable unex) {
				Message message = new Message(METHODID, Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_CRAWLERPLUGINEXCEPTION, unex);
				logger.error(message);
				throw new FormatterException(PublisherException.ERROR_CRAWLERPLUGIN_UNEXPECTED_EXCEPTION, message, -1, "", null);
			}

			// A null reply excludes the record. This return code differs from the skip code of the
			// other stages.
			if (ret == null) {
				logger
						.debug(
								METHODID,
								"Crawler plugin returned null. Crawler will skip the registration of current document into RDS. URI:"
										+ dobj.getURI());
				this.flushBinaryContent(dobj);

				logger.exit2(METHODID, 1);
				// FORMATTER_RC_EXCLUDED_BY_PLUGIN is returned without calling setFormattedData.
				return FORMATTER_RC_EXCLUDED_BY_PLUGIN;
			}

			// Fields are reconciled only when metadata was sent. A null list, while the sent list
			// was non-null, excludes the record and warns once. An empty list clears every field.
			// For example, with five fields sent and two returned, only those two remain.
			if (isUseMetadataForCrawlerPlugin) {
				if (ret.getMetadataList() == null) {
					if (crawledData.getMetadataList() != null) {
						if (!this.logflag_emptymetadata) {
							// warn message
							this.logflag_emptymetadata = true;
							Message message = new Message(METHODID, Codes.ES_WARN_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_RETURNS_NULLMETADATALIST);
							logger.warn(message);

						}

						logger.exit2(METHODID, 2);
						return FORMATTER_RC_EXCLUDED_BY_PLUGIN;
					}
				} else if (ret.getMetadataList().size() == 0) {
					if (crawledData.getMetadataList() != null)
						creator.clearFields();
				} else {
					// add metadata to document
					creator.clearFields();
					Iterator it = ret.getMetadataList().iterator();
					while (it.hasNext()) {
						FieldMetadata fmetadata = (FieldMetadata) it.next();

						setFields(creator, fmetadata.getInternalFieldName(),
								fmetadata.getFieldName(), fmetadata
										.isSearchable(), fmetadata
										.isFieldSearchable(), fmetadata
										.isParametricSearchable(), fmetadata
										.isAsMetadata(), fmetadata
										.getResolveConflict(), fmetadata
										.isContent(), fmetadata.isExactMatch(),
								fmetadata.isSortable(), fmetadata.getValue());
					} // end while
				}
			} // end if use metadata

			// set Tokens
			if (ret.getSecurityTokens() == null) {
				// Null tokens make the document public with empty ACLs. An empty string keeps it
				// non-public with empty ACLs and warns once. Any other value becomes the ACLs.
				// This overrides whatever the security stage set.
				creator.setSecurityACLs("");
				creator.setSecurityToPublic(true);
			} else if (ret.getSecurityTokens().equals("")) {
				if (!this.logflag_emptytoken) {
					logflag_emptytoken = true;
					// warn message
					Message message = new Message(METHODID, Codes.ES_WARN_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_RETURNS_NULLSECURITYTOKEN);
					logger.warn(message);
				}
				creator.setSecurityACLs("");
				creator.setSecurityToPublic(false);
			} else {
				creator.setSecurityACLs(ret.getSecurityTokens());
				creator.setSecurityToPublic(false);
			}

			// set language
			creator.setLanguage(ret.getLanguage());

			// The plug-in's language has already been applied even when it is null or empty; that
			// case is only logged.
			if (ret.getLanguage() == null || ret.getLanguage().length() <= 0)
				logger.debug(METHODID,
						"Crawler plug-in returned null or empty language : "
								+ ret.getLanguage());

			// set content
			// note: content and linguistic info are valid only if useContent is
			// set true.
			if (isUseContentForCrawlerPlugin) {
				// Content returned by the plug-in counts only when content was sent, as the note
				// above says.
				CrawlerPluginContent originalContent = (CrawlerPluginContent) ret
						.getOriginalContent();

				if (originalContent != null) {

					// New content from the plug-in replaces the record's content after the old one
					// is disposed. The known flags are the inverse of auto-detection, so a
					// codepage marked for auto-detection is passed as unknown.
					if (originalContent.isSubmittedByCrawlerPlugin()) {

						try {
							flushBinaryContent(dobj);
							dobj.setSeparateContent(new BinaryContent(
									originalContent.getTemporaryInputFile(),
									originalContent.getMimeType(),
									null));
							creator.setHasSeparateContent(true, originalContent
									.getMimeType(), null, originalContent
									.getCodepage(), originalContent
									.isCodepageAutoDetection() ? false : true,
									ret.getLanguage(), ret
											.isLanguageAutoDetection() ? false
											: true,false);
						} catch (CrawlerPluginInternalException e) {
							Message message = new Message(
									METHODID,
									Codes.ES_ERR_CRWL_PUBL_XMLFORMATTER_CRAWLERPLUGIN_GENERALERROR,
									new String[] { e.toString() });
							logger.error(message);
							throw new FormatterException(PublisherException.ERROR_CRAWLERPLUGIN_CANNOT_OBTAIN_RET_PLUGIN_CONTENT_LEN, message, -1,
									e.getMessage(), null);
						}

					} else {
						// Content not resubmitted keeps the record's content and filename but
						// takes the MIME type and codepage from the plug-in's view of it. With no
						// separate content, all of these become null or false.
						creator.setHasSeparateContent(
								dobj.hasSeparateContent(), dobj
										.hasSeparateContent() ? originalContent
										.getMimeType()
										: null, dobj
										.hasSeparateContent() ? dobj
										.getSeparateContent().getFilename()
										: null, dobj.hasSeparateContent() ? originalContent
										.getCodepage()
										: null,
								dobj.hasSeparateContent() ? originalContent
										.isCodepageAutoDetection() ? false : true
										: false, ret.getLanguage(), ret
										.isLanguageAutoDetection() ? false
										: true,false);
					}
				} else {
					// A null content object from the plug-in drops the record's content entirely
					// after disposing it.
					flushBinaryContent(dobj);
					dobj.setSeparateContent(null);
					creator.setHasSeparateContent(false, null, null, null,
							false, ret.getLanguage(), ret
									.isLanguageAutoDetection() ? false : true,false);
				}

			} else {
				// Without content exchange, the record's content, MIME type and charset stay. Only
				// the language and its known flag come from the plug-in.
				creator
						.setHasSeparateContent(
								dobj.hasSeparateContent(), dobj
										.hasSeparateContent() ? dobj
										.getSeparateContent().getMIMEType()
										: null, dobj
										.hasSeparateContent() ? dobj
										.getSeparateContent().getFilename()
										: null, dobj.hasSeparateContent() ? li
										.getCharset() : null, dobj
										.hasSeparateContent() ? li
										.isKnownCharset() : false, ret
										.getLanguage(), ret
										.isLanguageAutoDetection() ? false
										: true,false);
			}

		} // end isUseCrawlerPlugin

		// Called after every plug-in stage so the formatted data reflects their changes. The
		// creator's status then sets the return value: error, success and truncation give the
		// matching FORMATTER_RC_ code, and anything else gives FORMATTER_RC_UNKNOWN.
		setFormattedData(dobj, creator, formattedData);

		// Each creator status maps to one return code, and the exit trace codes 3 to 6 tell them
		// apart in the log.
		switch (creator.getStatus()) {

		case XMLCreator.XMLCREATOR_STATUS_ERROR:
			logger.exit2(METHODID, 3);
			return FORMATTER_RC_ERROR;

		case XMLCreator.XMLCREATOR_STATUS_SUCCEED:
			logger.exit2(METHODID, 4);
			return FORMATTER_RC_SUCCESS;

		case XMLCreator.XMLCREATOR_STATUS_TRUNCATTION:
			logger.exit2(METHODID, 5);
			return FORMATTER_RC_TRUNCATED;

		default:
			logger.exit2(METHODID, 6);
			return FORMATTER_RC_UNKNOWN;
		}
	}

	/**
	 * Loads the attributes and field map for the record's mapping target, then installs the
	 * built-in default attributes.
	 */
	private void setFieldMapInformation(MapperManager manager,
			DSDataRecord dataobj) {

		final int METHODID = 603986870;

		logger.entry3(METHODID);

		FieldMap fm;
		FieldMapInfo fmi;

		fm = manager.getFieldMap(dataobj.getMappingTargetID());

		FieldMapAttrInfo fmai = null;

		// With no map for the target, both fields keep the values from the previous record.
		if (fm != null) {
			fmai = fm.getDefaultAttr();
			fmi = fm.getFieldMapInfo();

			this.defaultFieldMapAttrInfo = fmai;
			this.fieldMapInfo = fmi;
		}

		// Built-in default: searchable, not field or parametric searchable, not stored as
		// metadata, MetadataPreferred conflict resolution, not content. This replaces any default
		// taken from the field map above.
		fmai = new FieldMapAttrInfo(6);

		fmai.add(TAG_FIELDMAPATTR_SEARCHABLE, TRUE[0]);
		fmai.add(TAG_FIELDMAPATTR_FIELDSEARCHABLE, FALSE[0]);
		fmai.add(TAG_FIELDMAPATTR_PARAMETRICSEARCHABLE, FALSE[0]);
		fmai.add(TAG_FIELDMAPATTR_METADATA, FALSE[0]);
		fmai
				.add(TAG_FIELDMAPATTR_RESOLVECONFLICT,
						"MetadataPreferred");
		fmai.add(TAG_FIELDMAPATTR_ISCONTENT, FALSE[0]);
		this.defaultFieldMapAttrInfo = fmai;

		logger.exit3(METHODID, 0);
	}

	/**
	 * Returns null when no field map has been loaded. Otherwise the lookup follows the case rule
	 * set from the data source type.
	 */
	private FieldMapElementInfo getFieldMapElementInfo(String name) {

		final int METHODID = 603986871;
		logger.entry3(METHODID);

		if (fieldMapInfo != null) {
			logger.exit3(METHODID, 0);
			return (FieldMapElementInfo) fieldMapInfo.get(name,
					this.isIgnoreCaseMapping);
		}

		logger.exit3(METHODID, 1);
		return null;
	}

	/**
	 * Writes one field to the creator after two adjustments: a parametric flag is kept only for
	 * numeric values, and an invalid field name is escaped.
	 */
	private void setFields(XMLCreator xmlCreator, String metadataName,
			String fieldName, boolean isSearchable, boolean isFieldSearchable,
			boolean isPametricSearchable, boolean isMetadata,
			String resolveConflict, boolean isContent, boolean exactMatch,
			boolean sortable, String fieldValue) {

		final int METHODID = 603986872;

		logger.entry3(METHODID);

		boolean pametricSearchable = isPametricSearchable;
		// The parametric flag needs a value that parses as a double. For example, "12.5" keeps it,
		// while "abc" drops it and warns once per formatter.
		if (isPametricSearchable) {
			try {
				Double.parseDouble(fieldValue);
			} catch (NumberFormatException nfe) {
				if (!logflag_setFields) {
					Message message = new Message(METHODID, Codes.ES_WARN_CRWL_PUBL_XMLFORMATTER_PSRCHABLE_FOR_NONPSRCHABLE_FLD);
					logger.warn(message);
					logflag_setFields = true;
				}
				pametricSearchable = false;
			}

		}

		// Invalid names are not rejected; they are written after Utility.escapeFieldName with '_'.
		// The warning is logged only for the first such name.
		if (Utility.isValidFieldName(fieldName)) {
			xmlCreator.setFields(metadataName, fieldName, isSearchable,
					isFieldSearchable, pametricSearchable, isMetadata,
					resolveConflict, isContent, exactMatch, sortable,
					fieldValue);
		} else {

			if (!this.logflag_invalidFieldName) {

				this.logflag_invalidFieldName = true;
				Message message = new Message(
						METHODID,
						Codes.ES_WARN_CRWL_PUBL_INVALID_FIELDNAME,
						new String[] { fieldName, "_" });
				logger.warn(message);

			}

			xmlCreator.setFields(metadataName, Utility.escapeFieldName(
					fieldName, '_'), isSearchable, isFieldSearchable,
					pametricSearchable, isMetadata, resolveConflict, isContent,
					exactMatch, sortable, fieldValue);
		}
		logger.exit3(METHODID, 0);

	}

	/**
	 * Turns a map attribute set into flags. A missing attribute gives false; a present one gives
	 * true only if it upper-cases to YES or TRUE. For example, "yes" gives true, while "Y" and
	 * "NO" give false. resolveConflict passes through unchanged and may be null.
	 */
	private void setFields(XMLCreator xmlCreator, String metadataName,
			String fieldName, FieldMapAttrInfo fmai, String fieldValue) {

		final int METHODID = 603986873;

		String searchable = (String) fmai.get(TAG_FIELDMAPATTR_SEARCHABLE),
		fieldSearchable = (String) fmai.get(TAG_FIELDMAPATTR_FIELDSEARCHABLE),
		parametricSearchable = (String) fmai
				.get(TAG_FIELDMAPATTR_PARAMETRICSEARCHABLE), isMetadata = (String) fmai
				.get(TAG_FIELDMAPATTR_METADATA),
				resolveConflict = (String) fmai
						.get(TAG_FIELDMAPATTR_RESOLVECONFLICT),
				isContent = (String) fmai.get(TAG_FIELDMAPATTR_ISCONTENT),
				exactMatch = (String) fmai.get(TAG_FIELDMAPATTR_EXACTMATCH),
				sortable = (String) fmai.get(TAG_FIELDMAPATTR_SORTABLE);


		this.setFields(xmlCreator, metadataName, fieldName,
				(searchable == null ? false : contains(searchable
						.toUpperCase(), TRUE)),
				(fieldSearchable == null ? false : contains(fieldSearchable
						.toUpperCase(), TRUE)),
				(parametricSearchable == null ? false : contains(
						parametricSearchable.toUpperCase(), TRUE)),
				(isMetadata == null ? false : contains(
						isMetadata.toUpperCase(), TRUE)),
				resolveConflict,
				(isContent == null ? false : contains(
						isContent.toUpperCase(), TRUE)),
				(exactMatch == null ? false : contains(
						exactMatch.toUpperCase(), TRUE)),
				(sortable == null ? false : contains(
						sortable.toUpperCase(), TRUE)), fieldValue);

		logger.exit3(METHODID, 0);
	}

	/**
	 * Exact, case-sensitive match, which is why callers upper-case the word before calling.
	 */
	private boolean contains(String word, String[] options) {

		for (int i = 0; i < options.length; i++) {
			if (word.equals(options[i])) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Public and any unlisted security type count as public; field and token security do not.
	 */
	private boolean isPublicSecurityToken(CommonMetadata cm) {
		final int METHODID = 603986875;

		logger.entry3(METHODID);

		// ACCESS_PUBLIC and any unlisted value count as public; ACCESS_FIELD and ACCESS_TOKEN do not.
		switch (cm.getSecurityType()) {
		case ConfigTypes.ACCESS_PUBLIC:
			logger.exit3(METHODID, 2);
			return true;
		case ConfigTypes.ACCESS_FIELD:
			logger.exit3(METHODID, 0);
			return false;
		case ConfigTypes.ACCESS_TOKEN:
			logger.exit3(METHODID, 1);
			return false;
		}

		logger.exit3(METHODID, 3);
		return true;
	}

	/**
	 * Releases the record's binary content on the skip, exclusion, error and replacement paths.
	 * The record still refers to the disposed object afterwards unless the caller replaces it.
	 */
	private void flushBinaryContent(DSDataRecord dobj) {

		final int METHODID = 603986876;

		logger.entry3(METHODID);

		if (dobj.hasSeparateContent()) {
			BinaryContent binaryContent = dobj.getSeparateContent();
			if (binaryContent != null)
				binaryContent.dispose();
		}

		logger.exit3(METHODID, 0);

	}

	/**
	 * Merges the two infos: post-processed values fill only unknown fields, and the known flags
	 * always come from the original. For example, a known original "UTF-8" stays even if
	 * post-processing says otherwise, while an unknown one is replaced.
	 */
	private LinguisticInfo getLinguisticInfo(LinguisticInfo original,
			LinguisticInfo postprocess) {
		if (original == null && postprocess == null)
			return new LinguisticInfo("", false, "", false);

		if (original == null)
			return postprocess;

		if (postprocess == null)
			return original;

		// these conditions must follow after above two conditions !!
		if (postprocess.getCharset() == null
				&& postprocess.getLanguage() == null)
			return original;
		// Do not down grade overriden linguistic information.
		String charset = (postprocess.getCharset() != null && !original
				.isKnownCharset()) ? postprocess.getCharset() : original
				.getCharset();
		String language = (postprocess.getLanguage() != null && !original
				.isKnownLanguage()) ? postprocess.getLanguage() : original
				.getLanguage();
		return new LinguisticInfo(charset, original.isKnownCharset(), language,
				original.isKnownLanguage());
	}

	/**
	 * Same null handling as getLinguisticInfo, but any non-empty post-processed info is returned
	 * whole, overriding the original even where it was known.
	 */
	private LinguisticInfo getOverriddenLinguisticInfo(LinguisticInfo original,
			LinguisticInfo postprocess) {
		if (original == null && postprocess == null)
			return new LinguisticInfo("", false, "", false);

		if (original == null)
			return postprocess;

		if (postprocess == null)
			return original;

		// these conditions must follow after above two conditions !!
		if (postprocess.getCharset() == null
				&& postprocess.getLanguage() == null)
			return original;
		return postprocess;
	}
}
