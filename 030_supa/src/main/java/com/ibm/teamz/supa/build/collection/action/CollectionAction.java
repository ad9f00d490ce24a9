/*
 * Manages the search engine's collections: it creates and removes them, keeps per-collection files
 * in an sjx directory, converts language pattern mappings to and from categorization regexes, and
 * drives a file-system crawl over one root directory. A single eager instance, returned by
 * getCollectionAction, holds the ConfigurationManager taken from GlobalSystem. Collection-level
 * calls go through that manager, while crawl and categorization calls build engine beans on each
 * call. Each collection keeps a workspaceUUID file and a config.properties file under sjx/.
 * startCrawl compares the rules and language mapping stored in config.properties with the new
 * ones, and writes them back whenever it adds a crawl directory. updateCategorizationSettings and
 * getCategorizationSettings form a round trip through makeRegexPatternStr and makeWildCardStr.
 */
package com.ibm.teamz.supa.build.collection.action;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.admin.beans.CategorizationSettingsBean;
import com.ibm.es.nuvo.common.admin.beans.CollectionBean;
import com.ibm.es.nuvo.common.admin.beans.DirectoryBean;
import com.ibm.es.nuvo.common.admin.beans.FileSystemCrawlerBean;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.ConfigurationObjectNotExistsException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;
import com.ibm.es.nuvo.crawler.framework.configuration.validator.HistoryEntry;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.synonym.request.ImportSynonymRequest;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.team.repository.common.TeamRepositoryException;
import com.ibm.teamz.supa.server.common.v1.dto.IConfiguration.ILanguagePatternMapping;
import com.ibm.teamz.supa.server.internal.common.v1.dto.Configuration;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.io.FileUtils;
import org.eclipse.core.runtime.IProgressMonitor;
import org.xml.sax.SAXException;

public class CollectionAction {

	/**
	 * Language names are stored as categorization values with this prefix, and
	 * getCategorizationSettings strips it again.
	 */
	private static final String CATEGORIZATION_CODE_PREFIX = "code/";
	/**
	 * Subdirectory of the collection's SUPA directory, as given by ConfigurationLoader, that holds
	 * the workspace UUID, properties and default synonym files named below.
	 */
	private static final String SJX_DIRNAME = "sjx";
	
	private static final String WORKSPACE_UUID_FILE = "workspaceUUID";	
	private static final String PROPERTIES_FILENAME = "config.properties";	
	private static final String DEFAULT_SYNONYMS_FILENAME = "default-synonyms.xml";

	private static final char SEPARATOR = '/';
	/**
	 * Regex text (?:.*\/)? is an optional run ending in '/', which matches zero or more leading
	 * directories. makeWildCardStr relies on this exact text and on its length of 9.
	 */
	private static final String WILDCARD_DIR_PATTERN = "(?:.*\\" + SEPARATOR + ")?";
	/**
	 * Regex text [^\/] matches one character other than the separator. makeRegexPatternStr always
	 * puts a '*' or '?' right after it.
	 */
	private static final String NOT_SEPARATOR_PATTERN = "[^\\" + SEPARATOR + "]";

	/**
	 * Created eagerly when the class loads, so the GlobalSystem lookup in the constructor runs at
	 * that point.
	 */
	private static CollectionAction collectionAction = new CollectionAction();

	/**
	 * Set once in the constructor. It is package-visible and not final.
	 */
	ConfigurationManager configurationManager;

	public static CollectionAction getCollectionAction() {
		return collectionAction;
	}

	private CollectionAction() {
		this.configurationManager = GlobalSystem.getSingleInstance().getConfigurationManager();
	}
	
	public boolean collectionExists(String collectionId) {

		return configurationManager.collectionExists(collectionId);

	}
	
	public void removeCollection(String collectionId) throws ConfigurationManagerException, ConfigurationObjectNotExistsException, InterruptedException {

		File file = getWorkspaceUUIDFile(collectionId);
		// The workspace UUID file goes first. The result of delete is ignored, so a missing file
		// does not stop the removal.
		file.delete();

		configurationManager.removeCollection(collectionId);

	}

	public void clearCollection(String collectionId) throws InterruptedException, ExtendedException, IOException {
		configurationManager.clearCollection(collectionId);
	}

	public void createCollection(String collectionId) throws ExtendedException, IOException {
		
		// Search, spell correction, CJK n-grams and document caching are all switched on here.
		CollectionConfiguration collConfig = createCollectionConfiguration(collectionId, true /* isEnabledForSearch */, true /* isSpellSuggestions */, true  /* isEnabledForNgram */,
				true /* isCacheDocuments */);
		configurationManager.createCollection(collConfig);

		File sjxDir = getSjxDir(collectionId);
		// The sjx directory must exist before storeProperties writes into it. Synonyms are
		// imported only if default-synonyms.xml is already in that directory.
		sjxDir.mkdirs();
		
		File synonymFile = new File(sjxDir, DEFAULT_SYNONYMS_FILENAME);
		if(synonymFile.exists()) {
			addSynonymsToCollection(collectionId, synonymFile);
		}

	}
	
	public void addSynonymsToCollection(String collectionId, File synonymFile) throws IOException,
			ConfigurationManagerException, ConfigurationObjectNotExistsException {

		// The finally block closes the stream whether building or applying the import request
		// succeeds or throws.
		InputStream in = new BufferedInputStream(new FileInputStream(synonymFile));
		try {
			ImportSynonymRequest request = new ImportSynonymRequest(in);
			configurationManager.updateCollection(collectionId, request, true);
		} finally {
			in.close();
		}
	}

	public void updateCategorizationSettings(String collectionId, List<ILanguagePatternMapping> categorizations)
			throws ParserConfigurationException, SAXException, IOException, TransformerException {

		// Builds one object of the form
		// {"readField":"URL","entries":[{"regularExpression":regex,"values":["code/"+language]},
		// ...]} and passes its text to the bean as the whole setting.
		JSONArray catEntries = new JSONArray();

		JSONObject obj = new JSONObject();
		catEntries.add(obj);
		obj.put("readField", "URL");
		JSONArray uriEntries = new JSONArray();
		obj.put("entries", uriEntries);

		StringBuilder sBuf = new StringBuilder();
		// A null list still produces the URL object, with an empty entries array.
		if (categorizations != null) {
			for (ILanguagePatternMapping mapping : categorizations) {
				// Blank or whitespace-only patterns produce no row.
				if (mapping.getPattern().trim().length() == 0) {
					continue;
				}

				JSONObject row = new JSONObject();
				row.put("regularExpression", makeRegexPatternStr(mapping.getPattern().replace('\\', '/')));

				JSONArray values = new JSONArray();
				// The builder is reused for every row and reset after each value.
				sBuf.append(CATEGORIZATION_CODE_PREFIX).append(mapping.getLanguage());
				values.add(sBuf.toString());
				sBuf.setLength(0);
				row.put("values", values);

				uriEntries.add(row);
			}
		}

		CategorizationSettingsBean settingsBean = new CategorizationSettingsBean(collectionId);
		settingsBean.setBeanJSONArray(catEntries.toString());
		settingsBean.update();

	}

	public List<ILanguagePatternMapping> getCategorizationSettings(String collectionId) throws IOException,
			ParserConfigurationException, SAXException {

		// Reverses updateCategorizationSettings. Only objects whose readField is "URL" are read.
		// Each value of each entry becomes one mapping, with the "code/" prefix stripped and the
		// regex turned back into a wildcard. An entry with two values yields two mappings with the
		// same pattern, and values without the prefix are kept whole.
		List<ILanguagePatternMapping> result = new ArrayList<ILanguagePatternMapping>();

		// The stored text must be a JSON array of objects, because the helper casts throw
		// ClassCastException for any other element.
		JSONArray catEntries = (JSONArray) JSONArray.parse(getLanguageMappingString(collectionId));
		for (int i = 0; i < catEntries.size(); i++) {
			JSONObject catEntry = getJSONElement(catEntries, i);
			String readFieldString = (String) catEntry.get("readField");
			if ("URL".equals(readFieldString)) {
				JSONArray uriEntries = getJSONArray(catEntry, "entries");
				for (int j = 0; j < uriEntries.size(); j++) {
					JSONObject entry = getJSONElement(uriEntries, j);
					String regex = (String) entry.get("regularExpression");
					JSONArray values = getJSONArray(entry, "values");
					if (values != null) {
						for (int k = 0; k < values.size(); k++) {
							String value = (String) values.get(k);
							if (value.startsWith(CATEGORIZATION_CODE_PREFIX)) {
								value = value.substring(CATEGORIZATION_CODE_PREFIX.length());
							}

							result.add(new Configuration.LanguageWildCardMapping(value, makeWildCardStr(regex)));
						}
					}
				}
			}
		}

		return result;
	}

	public String getLanguageMappingString(String collectionId) throws ParserConfigurationException, SAXException,
			IOException {

		CategorizationSettingsBean settingsBean = new CategorizationSettingsBean(collectionId);
		return settingsBean.getBeanJSONArray();

	}
	
	/**
	 * Turns a '/'-separated wildcard into a case-insensitive regex that may start below any number
	 * of directories. Each literal character is quoted on its own, a single '*' becomes [^\/]*,
	 * '?' becomes [^\/]?, and '**' before '/' becomes the optional directory group. For example,
	 * "*.cbl" becomes (?i)(?:.*\/)?[^\/]*\Q.\E\Qc\E\Qb\E\Ql\E.
	 */
	private String makeRegexPatternStr(String input) {
		
		StringBuilder result = new StringBuilder();
		result.append("(?i)");
		result.append(WILDCARD_DIR_PATTERN);

		// numStars counts stars read but not yet emitted, because what they mean depends on the
		// next character. endsWithDir records whether the output so far ends at a directory
		// boundary.
		int numStars = 0;
		boolean endsWithDir = false;
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);

			// Count the number of stars, don't emit them to regexp yet
			if (c == '*') {
				numStars++;
				continue;
			}
			
			if(numStars >= 2) {
				if(c == SEPARATOR || i == (input.length() - 1)) {
					result.append(WILDCARD_DIR_PATTERN); 
					endsWithDir = true;
					numStars = 0;
					continue;
				} else {
					numStars = 1;
				}
			}

			endsWithDir = false;

			if (numStars == 1) {
				result.append(NOT_SEPARATOR_PATTERN).append('*');
				numStars = 0;
			}

			// example "http://.*\/[^\/]?foo.html"
			if (c == '?') {
				// '?' allows zero or one non-separator character, not exactly one.
				result.append(NOT_SEPARATOR_PATTERN).append('?');
				continue;
			}

			// A literal '/' marks a directory boundary, and any later non-star character clears it
			// again.
			if(c == SEPARATOR) {
				endsWithDir = true;
			}
			
			// Quoting each character separately keeps regex metacharacters such as '.' or '('
			// literal.
			result.append("\\Q");
			result.append(c);
			result.append("\\E");

		}

		// Stars left at the end are handled the same way: two or more become the directory group,
		// one becomes [^\/]*, and either case clears endsWithDir.
		if(numStars >= 2) {
			result.append(WILDCARD_DIR_PATTERN);
			endsWithDir = false;
			numStars = 0;
		}

		if (numStars == 1) {
			result.append(NOT_SEPARATOR_PATTERN).append('*');
			numStars = 0;
			endsWithDir = false;
		}

		// We could end with '**' match 0 or more dirs
		if(endsWithDir) {
			result.append(WILDCARD_DIR_PATTERN);
		}
		
		return result.toString();
	}

	public String makeWildCardStr(String input) {
		
		String result = input;
		// Math.min keeps an input shorter than 13 characters from throwing; such an input comes
		// out as an empty string.
		result = result.substring(Math.min(result.length(), 4 + WILDCARD_DIR_PATTERN.length()));
		result = result.replace(NOT_SEPARATOR_PATTERN, "");
		result = result.replace(WILDCARD_DIR_PATTERN, "**" + SEPARATOR);
		result = result.replace("\\Q", "");
		result = result.replace("\\E", "");

		return result;
	}

	private JSONObject getJSONElement(JSONArray array, int i) {
		return (JSONObject) array.get(i);
	}

	private JSONArray getJSONArray(JSONObject o, String key) {
		return (JSONArray) o.get(key);
	}
	
	/**
	 * Returns the sjx directory inside the SUPA directory of the collection.
	 * 
	 * @param collectionId
	 * @return new File object
	 */
	private File getSjxDir(String collectionId) {
		File supaDir = new File(ConfigurationLoader.getSupaDirectoryPath(collectionId));
		return new File(supaDir, SJX_DIRNAME);
	}

	private File getPropertiesFile(String collectionId) {
		File sjxDir = getSjxDir(collectionId);
		return new File(sjxDir, PROPERTIES_FILENAME);
	}

	/**
	 * Only builds the path. setWorkspaceUUIDValue writes the file and removeCollection deletes it.
	 */
	private File getWorkspaceUUIDFile(String collectionId) {
		File sjxDir = getSjxDir(collectionId);
		return new File(sjxDir, WORKSPACE_UUID_FILE);
	}

	public void setWorkspaceUUIDValue(String collectionId, String workspaceUUIDValue) throws IOException {
		File file = getWorkspaceUUIDFile(collectionId);
		// Overwrites the file as UTF-8 and then marks it read-only. The result of setReadOnly is
		// ignored.
		FileUtils.writeStringToFile(file, workspaceUUIDValue, "UTF-8");
		file.setReadOnly();
	}

	public String getWorkspaceUUIDValue(String collectionId) throws IOException, TeamRepositoryException {
		File file = getWorkspaceUUIDFile(collectionId);
		// A missing file is reported as a TeamRepositoryException, not an IOException. The whole
		// file content is returned untrimmed.
		if (!file.exists())
			throw new TeamRepositoryException("Workspace file not found! Index should be removed and rebuilt");
		return FileUtils.readFileToString(file, "UTF-8");
	}

	/**
	 * Look in the directory and find the config.properties file.
	 * @param collectionId	
	 * @return Property object
	 * @throws IOException
	 */
	public Properties readProperties(String collectionId) throws IOException {

		Properties result = new Properties();
		File propFile = getPropertiesFile(collectionId);
		
		// A missing config.properties yields empty Properties, not an error; only a failed read
		// throws.
		if (propFile.exists()) {
			
			BufferedInputStream in = new BufferedInputStream(new FileInputStream(propFile));
			try {
				result.load(in);
			} finally {
				in.close();
			}
		} 
		
		return result;
	}

	/**
	 * Writes the properties to config.properties.
	 * @param collectionId
	 * @throws IOException
	 */
	public void storeProperties(String collectionId, Properties properties) throws IOException {

		File propFile = getPropertiesFile(collectionId);
		
		// The file is replaced, not merged, so callers read, change and store the full set.
		// FileOutputStream does not create the sjx directory, which createCollection makes.
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(
					propFile));
		
		try {
			properties.store(out, "automatically generated, edits by hand may be overwritten");
			out.flush();
		} finally {
			out.close();
		}

	}

	/**
	 * Private and called only by createCollection, which passes true for every flag. It starts
	 * from the engine defaults, and the Cache index descriptor is removed only when caching is
	 * off.
	 */
	private CollectionConfiguration createCollectionConfiguration(String collectionId, boolean isEnabledForSearch, boolean isSpellSuggestions,
			boolean isEnabledForNgram, boolean isCacheDocuments) throws ExtendedException {

		CollectionConfiguration collConfig = CollectionConfiguration.createDefault();

		collConfig.setId(collectionId);
		collConfig.setEnabledForSearch(isEnabledForSearch);
		collConfig.setEnabledForSpellCorrection(isSpellSuggestions);
		collConfig.setForceNgramForCJK(isEnabledForNgram);

		// If not caching documents
		if (!isCacheDocuments) {
			collConfig.getIndexDescriptors().remove(collConfig.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache));
		}

		return collConfig;
	}

	/**
	 * Points the collection's file-system crawler at dirPathRoot. It then either restarts a crawl
	 * over the existing directory, or deletes that directory and adds a freshly configured one.
	 * Every failure, including invalid rules, reaches the caller as an R0002E.ADMIN_ACTION_ERROR
	 * ExtendedException built with the original exception.
	 */
	public void startCrawl(String collectionId, Set<String> topLevelNames, String dirPathRoot, String inclusionRules, String languageMapping) throws ExtendedException {

		CollectionBean collBean = null;
		FileSystemCrawlerBean fcBean = null;
		DirectoryBean directoryBean = null;

		try {
			boolean forceCleanCrawl = false;
			
			Properties properties;
			try {
				properties = readProperties(collectionId);
			} catch (IOException e) {
				// Only a read failure forces a clean crawl. A missing file reads as empty
				// properties, leaving both old values as "".
				forceCleanCrawl = true;
				properties = new Properties();
			}
		
			PropertiesWrapper pWrapper = new PropertiesWrapper(properties);
			String ruleKey = CollectionConstants.FETCH_DIR_INCLUSION_RULES;
			String langKey = CollectionConstants.FETCH_DIR_LANGUAGE_MAPPING;
			String oldInclusionRules = pWrapper.get(ruleKey, "");
			String oldLangMapping = pWrapper.get(langKey, "");
			
			
			collBean = new CollectionBean();
			collBean.setId(collectionId); 
			
			fcBean = collBean.getFileSystemCrawlerBean();

			directoryBean = new DirectoryBean();
			directoryBean.setRoot(dirPathRoot);
			directoryBean.setCrawlerId(fcBean.getCrawlerId());
			
			Vector<String> denyRules = new Vector<String>();
			boolean setRules = false;
			
			StringBuilder buff = new StringBuilder();			
			
			// Any top level directories are added to deny rules
			if(topLevelNames != null) {
				setRules = true;
				for (String name : topLevelNames) {
					buff.append('<').append(denyRules.size()).append('>').append("!+").append(name).append("/**/*");
					denyRules.add(buff.toString());
					buff.setLength(0);
				}
				buff.append('<').append(denyRules.size()).append('>').append("!-*/**/*");
				denyRules.add(buff.toString());
				buff.setLength(0);
			}
			
			if(inclusionRules != null && inclusionRules.length() > 0) {
				setRules = true;
				// Rules are split on CR and LF. StringTokenizer skips empty tokens, so blank lines
				// and CRLF pairs add no rules.
				StringTokenizer sTok = new StringTokenizer(inclusionRules,"\r\n");
				while(sTok.hasMoreTokens()) {
					buff.append('<').append(denyRules.size()).append('>').append(sTok.nextToken());
					denyRules.add(buff.toString());
					buff.setLength(0);
				}
			}
			
			// When no rules were built, the directory bean keeps whatever deny rules it was
			// created with.
			if(setRules == true) {
				directoryBean.setDenyRules(denyRules);
			}

			// This throw is inside the try block, so the caller gets R0033E only wrapped inside
			// the R0002E exception.
			List<HistoryEntry> errors = directoryBean.validate(collBean.getId());
			if (errors.size() > 0) {
				Message msg = new Message("R0033E.PROCESS_DIRECTORY_INVALID_ERROR");
				msg.addArgument(collectionId);
				msg.addArgument(dirPathRoot);
				throw new ExtendedException(msg);
			}
			
			DirectoryBean dupBean = null;
			// Roots are compared with equals. The loop stops at the first bean with the same root,
			// and each bean with a different root seen before it is deleted from the crawler.
			List<DirectoryBean> beans = fcBean.getDirectoryBeans();
			if(beans != null) {
				for(DirectoryBean bean : beans) {
					if(directoryBean.getRoot().equals(bean.getRoot())) {
						dupBean = bean;
						break;
					} else {
						// Other crawl directories are removed
						FileSystemCrawlerBean.deleteDirectory(collectionId, bean.getRoot());
					} 
				}
			}
			
			if(dupBean != null) {
				// If the inclusion or deny rules have changed, remove the directory. The crawler keeps
				// its rules sorted as text ("<10>" before "<2>"); their "<n>" gives the order, so they
				// are compared as sets. Unknown top-level names change nothing.
				if(forceCleanCrawl || oldInclusionRules.equals(inclusionRules)==false
						|| (topLevelNames != null && new HashSet<String>(dupBean.getDenyRulesList())
								.equals(new HashSet<String>(denyRules))==false)) {
					// The properties are stored before the directory is re-added, so the next call
					// compares against these rules and this mapping.
					FileSystemCrawlerBean.deleteDirectory(collectionId, dirPathRoot);
					
					pWrapper.set(ruleKey, inclusionRules);
					pWrapper.set(langKey, languageMapping);
					storeProperties(collectionId,pWrapper.getProperties());
					
					
					fcBean.addDirectory(directoryBean, collBean.getId());	
				} else {
					// When the rules are unchanged, the existing directory is restarted. start
					// receives true only when the stored language mapping differs from
					// languageMapping, and a null languageMapping always counts as different.
					if(oldLangMapping.equals(languageMapping)) {
						fcBean.start(false);
					} else {
						fcBean.start(true);
					}
				}
			} else {
				// No directory with this root exists yet, so the rules are stored and the
				// directory is added without any comparison.
				pWrapper.set(ruleKey, inclusionRules);
				pWrapper.set(langKey, languageMapping);
				storeProperties(collectionId,pWrapper.getProperties());
				
				
				fcBean.addDirectory(directoryBean, collBean.getId());	
			}
		} catch (Exception e) {
			Message msg = new Message("R0002E.ADMIN_ACTION_ERROR");
			throw new ExtendedException(msg, e);
		}

	}

	public void stopCrawling(String collectionId) throws ExtendedException {
		CollectionBean collBean = new CollectionBean();
		collBean.setId(collectionId);
		FileSystemCrawlerBean fcBean = collBean.getFileSystemCrawlerBean();
		fcBean.stop();
	}
	
	public void removeCrawlDirectory(String collectionId, String dirPathRoot) throws ExtendedException {

		DirectoryBean.delete(collectionId, dirPathRoot);

	}

	public String[] getCollectionsIds() {

		Vector<String> colVec = configurationManager.getCollectionIds();
		// Copies the manager's Vector into a new array of the same size.
		String[] collections = new String[colVec.size()];
		return colVec.toArray(collections);

	}

	public Vector<String> getCollectionIdsVector() {

		return configurationManager.getCollectionIds();

	}

	/**
	 * Calls the Infosphere method of the same name.
	 */
	public CollectionConfiguration getCollectionForUpdate(String collectionId) throws ConfigurationManagerException {

		return configurationManager.getCollectionForUpdate(collectionId);

	}

	public void updateCollection(CollectionConfiguration collection) throws ConfigurationManagerException,
			ConfigurationObjectNotExistsException {

		// The engine update runs first; if it throws, the analysis-scope configuration is not
		// unloaded.
		configurationManager.updateCollection(collection);
		ConfigurationLoader.unloadAnalysisScopeConfig(collection.getId());

	}

	public boolean isSearchEnabled(String collectionId) {

		// Returns false instead of throwing when the collection cannot be read or comes back null.
		CollectionConfiguration config;
		try {
			config = configurationManager.getCollection(collectionId);
		} catch (ConfigurationManagerException e) {
			return false;
		}

		if (config == null) {
			return false;
		}

		return config.isEnabledForSearch();
	}

	public String[] getSearchableCollections(String[] collectionIds) {

		// Keeps the input order and drops ids that do not exist or have search disabled.
		ArrayList<String> result = new ArrayList<String>();
		for (String collectionId : collectionIds) {
			if (collectionExists(collectionId) && isSearchEnabled(collectionId)) {
				result.add(collectionId);
			}
		}

		return result.toArray(new String[result.size()]);
	}

	public String getCollectionBaseDir(String collectionId) {
		CollectionBean collBean = new CollectionBean();
		collBean.setId(collectionId);

		// Returns the root of the first crawl directory, or null when the crawler's directory
		// beans cannot be read or there are none.
		List<DirectoryBean> beans;
		try {
			beans = collBean.getFileSystemCrawlerBean().getDirectoryBeans();
		} catch (ExtendedException e) {
			return null;
		}

		if (beans != null && beans.size() > 0) {
			return beans.get(0).getRoot();
		} else {
			return null;
		}

	}
	
	public boolean waitToFinishCrawling(IProgressMonitor monitor) throws CrawlerControlException, InterruptedException {

		// Polls the shared document queue every 100 ms until its counter drops to zero, and takes
		// no collection id. The monitor is checked only while the queue is non-empty, so an empty
		// queue returns true at once, and a cancel returns false.
		DocumentQueueInterface docQueue = GlobalSystem.getSingleInstance().getDocumentQueue();

		// Waits until the document queue is empty or the monitor is canceled
		while (docQueue.getCounter() > 0) {
			if(monitor.isCanceled()) return false;
			Thread.sleep(100);
		}
		
		return true;

	}

}
