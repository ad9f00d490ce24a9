package com.ibm.es.oze.searchui.actions;

import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.common.SystemPropertiesManager;
import com.ibm.es.oze.searchui.facet.FacetManager;
import com.ibm.es.oze.searchui.portal.PortalUtil;
import com.ibm.es.oze.searchui.query.ESCollection;
import com.ibm.es.oze.searchui.query.SearchOptions;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.es.oze.searchui.query.SearchPreferences;
import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.topresults.TopResultsAnalysisManager;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.es.searchui.helpers.IdentityManagementHelper;
import com.ibm.es.searchui.valueObjects.Titles;
import com.ibm.es.searchui.valueObjects.UserPrompt;
import com.ibm.es.oss.Cryption;
import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.siapi.SiapiException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * An action class used for initializing application and forwarding the request
 * to the render page
 * 
 */
public class ForwardAction extends DispatchAction {

	private static final String SSO_HEADER_NAME = "ssoCookieName";

	private static Logger logger = LogUtil.getLogger(ForwardAction.class
			.getName());

	protected static final String IMC_ENABLED = "ldap.sso.enable";
	protected static final String EXPIRATION = "imc.credential.expiration";

	public ForwardAction() {
		super();
	}

	/**
	 * the application initialization.
	 * 
	 * @param mapping
	 *            the custom action mapping
	 * @param form
	 *            <code>ActionForm</code>
	 * @param request
	 *            <code>HttpServletRequest</code>
	 * @param response
	 *            <code>HttpServletResponse</code>
	 * @return <code>ActionForward</code>
	 * @throws Exception
	 */
	public ActionForward index(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		logger.finest(ActionUtil.requestParamsToString(request));

		ActionMessages errors = new ActionMessages();
		ESExceptionHandler exceptionHandler = new ESExceptionHandler(request
				.getLocale());
		try {
			SessionUtil.initUserSession(request);
			if (PortalUtil.isPortletApplication()) {
				initActionForPortal(request);
			}
			/** step 1: init user session */
			initializeUserSession(request, exceptionHandler);

			/** step 2: get config properties */
			ConfigManager.getConfigProperties(request);

		} catch (Exception e) {
			// An ESExceptionHandler already carries its own errors, so only other exceptions are
			// pushed, under a general key.
			if (!(e instanceof ESExceptionHandler)) {
				exceptionHandler.push(e, "errors.general.exceptions");
			}
		}

		// initErrorJson is always written, as "{}" when nothing failed, so the render page never
		// reads a value left over from an earlier request.
		if (exceptionHandler.hasError()) {
			String initErrorJson = exceptionHandler.toJson();
			SessionUtil.setSessionAttribute(request, "initErrorJson",
					initErrorJson);
		} else {
			SessionUtil.setSessionAttribute(request, "initErrorJson", "{}");
		}

		/** step 3: forward request to the render page */
		ActionForward forward = mapping.findForward("renderPage");

		// The render page is returned even when initialization failed; the errors reach it only
		// through initErrorJson.
		return forward;
	}

	/**
	 * Switches the session to customizing mode and initializes the
	 * application.
	 * 
	 * @param mapping
	 *            the custom action mapping
	 * @param form
	 *            <code>ActionForm</code>
	 * @param request
	 *            <code>HttpServletRequest</code>
	 * @param response
	 *            <code>HttpServletResponse</code>
	 * @return <code>ActionForward</code>
	 * @throws Exception
	 */
	public ActionForward customize(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		logger.finest(ActionUtil.requestParamsToString(request));

		Properties properties = ConfigManager.getConfigProperties(request);
		// A null or any value other than "true" (case ignored) leaves the customizer enabled.
		if ((properties.getProperty("customizerDisabled") != null)
				&& properties.getProperty("customizerDisabled")
						.equalsIgnoreCase("true")) {
			logger.severe("Customizer is disabled.");
			// Writes a redirect page straight into the response and returns null, so Struts
			// performs no forward for this request.
			response.setContentType("text/html");
			response.getWriter()
					.print("<html><script type='text/javascript'>location.href='/ESAdmin';</script></html>");
			return null;
		}

		// Set before the token is read and before index runs, so the customizing flag is in place
		// for the whole initialization.
		SessionUtil.setSessionAttribute(request, "customizing", "true");

		String token = request.getParameter("token");
		String configDir = "";
		String appType = "";
		String notifyUrl = "";

		if (token != null) {
			String decryptedToken = Cryption.decrypt(token);
			// The decrypted token is a list of key=value pairs joined by ";", for example
			// "configDir=/cfg;appType=search" gives configBaseDir "/cfg" + separator + "search".
			// Pairs with no "=" or an empty key are skipped, a repeated key overwrites the earlier
			// one, and a value may itself contain "=" because only the first one splits.
			String[] tokenKeyValues = decryptedToken.split(";");

			for (String keyValue : tokenKeyValues) {
				int index = keyValue.indexOf("=");
				if (index > 0) {
					String key = keyValue.substring(0, index);
					String value = keyValue.substring(index+1);
					
					if ("configDir".equals(key)) {
						configDir = value;
					} else if ("appType".equals(key)) {
						appType = value;
					} else if ("notifyUrl".equals(key)) {
						notifyUrl = value;
					}
				}
			}

			// A missing configDir or appType stays "", so the path can start or end with the
			// separator.
			String configBaseDir = configDir + File.separator + appType;
			SessionUtil.setSessionAttribute(request, "configBaseDir",
					configBaseDir);
			SessionUtil.setSessionAttribute(request, "notifyUrl", notifyUrl);
		}

		// Ends with the normal index flow, so the customizer gets the same session setup and
		// render page.
		return index(mapping, form, request, response);
	}

	/**
	 * Portlet deployments set up configuration, build info and logging on each index call.
	 */
	private void initActionForPortal(HttpServletRequest request) {
		ConfigManager.setupPortletConfigManager(request);
		InitAction.loadBuildInfo(getServlet().getServletContext());
		LogUtil.setupRootLogger(request);
	}

	/**
	 * initialize user session.
	 * 
	 * @param request
	 *            <code>HttpServerletRequest</code>
	 * @param exceptions
	 *            a list of exceptions
	 * 
	 * @throws Exception
	 *             if an exception has occurred, that is not handled by this
	 *             method
	 */
	public static boolean initializeUserSession(HttpServletRequest request,
			ESExceptionHandler exceptions) throws Exception {
		// Drops any helper held from an earlier initialization before the configuration is
		// reloaded.
		SessionUtil.setSessionAttribute(request, "SearchHelper", null);

		/** step 1: init config manager */
		ConfigManager.reloadConfigProperties(request);

		/**
		 * step 1.1: we need to make sure the log level we use is what specified
		 * in the config properties right after it is loaded.
		 */
		Properties prop = ConfigManager.getConfigProperties(request);
		LogUtil.changeLogLevel(prop);

		/** step 1.2: if configuration is null, show an error */
		if (prop == null) {
			logger.severe("ForwardAction: No configuration file. Check config.properties is correctly placed under master_config/searchapp or WEB-INF directory.");

			return false;
		}

		String helpBaseUrl = "http://publib.boulder.ibm.com/infocenter/discover/v9r1m0/topic";
		// Help base URL precedence: the DB2ICDocs4ES config property, then the system property of
		// the same name, then the built-in default.
		if (prop.getProperty("DB2ICDocs4ES") != null) {
			helpBaseUrl = prop.getProperty("DB2ICDocs4ES");
		} else if (SystemPropertiesManager.getInstance().getSystemPropertie(
				"DB2ICDocs4ES") != null) {
			helpBaseUrl = (String) SystemPropertiesManager.getInstance()
					.getSystemPropertie("DB2ICDocs4ES");
		}
		SessionUtil.setSessionAttribute(request, "helpBaseUrl", helpBaseUrl);

		/** step 1.3: check if application port is up-to-date. */
		if ((ConfigManager.getConfigProperties(request)).get("port") == null) {
			// the configuration has no port, so fall back to the search
			// server port from the system properties.
			String searchPort = (String) SystemPropertiesManager.getInstance()
					.getSystemPropertie("SearchServerPort");
			// The port is only filled in when the configuration has none: first from
			// SearchServerPort, then a fixed default.
			if (searchPort == null) {
				searchPort = "8394";
			}
			Properties properties = ConfigManager.getConfigProperties(request);
			properties.setProperty("port", searchPort);
		}

		/** step 2: init identity management component */
		initializeIdentityManagementComponent(request, exceptions);

		/** step 3: load appid mapping */
		loadAppIdMapping(request);

		/** step 4: initialize user interface */
		initializeUserInterface(request, exceptions);

		// Returns false only when no configuration could be loaded; the identity, app id and UI
		// steps are skipped in that case.
		return true;
	}

	/**
	 * This method is used to initialize Security Context and IdentityManagement
	 * Component.
	 * 
	 * @param request
	 *            <code>HttpServerletRequest</code>
	 * @param exeptions
	 *            a list of exceptions
	 * 
	 * @throws SiapiException
	 *             if an SIAPI exception has occurred, that is not handled by
	 *             this method
	 */
	protected static void initializeIdentityManagementComponent(
			HttpServletRequest request, ESExceptionHandler exeptions)
			throws SiapiException {
		ActionMessages errors = new ActionMessages();
		Properties properties = ConfigManager.getConfigProperties(request);

		// get userName
		String userName = ActionUtil.extractUserName(request);
		// Stored as "" when no user is known, so the attribute is never null.
		SessionUtil.setSessionAttribute(request, "username",
				userName == null ? "" : userName);

		// get ssoCookie;
		Cookie ssoCookie = ActionUtil.extractSSOCookie(request, SSO_HEADER_NAME);

		if (logger.isLoggable(Level.INFO)) {
			logger.info("execute - userName: " + userName);

			if (ssoCookie != null) {
				logger.info("execute - ssoCookie: " + ssoCookie.getName());
			}
		}

		if (userName != null) {
			IdentityManagementHelper imcHelper = (IdentityManagementHelper) SessionUtil
					.getSessionAttribute(request, "IdentityManagementHelper");

			// The helper is built once per session and reused afterwards. A failed initialize is
			// only printed; the helper is then not stored, so a later request builds it again.
			if (imcHelper == null) {
				imcHelper = new IdentityManagementHelper();
				try {
					imcHelper.initialize(userName, ssoCookie, request,
							properties);
					SessionUtil.setSessionAttribute(request,
							"IdentityManagementHelper", imcHelper);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			String isSecurityInitialized = (String) SessionUtil
					.getSessionAttribute(request, "isSecurityInitialized");
			// A missing, blank or "false" flag is turned into "true"; any other value is left as
			// it is.
			if ((isSecurityInitialized == null)
					|| (isSecurityInitialized.trim().length() < 1)
					|| isSecurityInitialized.equalsIgnoreCase("false")) {
				SessionUtil.setSessionAttribute(request,
						"isSecurityInitialized", "true");
			}

			// Load data from database, if using shared store
			// if not using shared store - security context is already set up
			Properties imcProperties = imcHelper
					.getIdentityManagementProperties();
			if (imcProperties != null && !imcProperties.isEmpty()) {
				String isEnabled = imcProperties
						.getProperty(ForwardAction.IMC_ENABLED);
				if ("false".equalsIgnoreCase(isEnabled)) {
					if (logger.isLoggable(Level.INFO))
						logger.info("execute - ldap.sso.enable is false");
				} else {
					// The security context is read from the database only when SSO is not switched
					// off and the context holds no identities yet.
					if (imcHelper.getSecurityContext().getIdentities().length == 0) {
						if (logger.isLoggable(Level.INFO))
							logger.info("execute - reading from database");
						// read information from database for each request.
						imcHelper.readSecurityContext();
					}
				}
			} else {
				if (logger.isLoggable(Level.INFO))
					logger.info("execute - sso.properties file is empty");
			}

			// Profile failures are printed and ignored so the security context below is still
			// written.
			try {
				ForwardAction.loadProfile(request, errors);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Write to database, once it has been initialized

			if (logger.isLoggable(Level.INFO))
				logger.info("execute - writing to database");
			// write to database for each request.
			imcHelper.writeSecurityContext();

			if (imcHelper.getSecurityContext() != null) {
				// keep the security context in the session
				if ((PortletApiUtils.getUtilsInstance() != null)) {
					// When the portlet utilities are present the request is used as a
					// PortletRequest, and both forms of the context go into application scope,
					// where other portlets of the application share them.
					PortletRequest portletRequest = (PortletRequest) request;
					PortletSession session = portletRequest.getPortletSession();

					session.setAttribute("SecurityContext", imcHelper
							.getSecurityContext().serialize(true),
							PortletSession.APPLICATION_SCOPE);
					session.setAttribute("DecodedSecurityContext", imcHelper
							.getSecurityContext().serialize(false),
							PortletSession.APPLICATION_SCOPE);

				}

				// Both serialize(true) and serialize(false) forms are kept under separate session
				// keys.
				SessionUtil.setSessionAttribute(request, "SecurityContext",
						imcHelper.getSecurityContext().serialize(true));
				SessionUtil.setSessionAttribute(request,
						"DecodedSecurityContext", imcHelper
								.getSecurityContext().serialize(false));
			}

		} else {
			if (logger.isLoggable(Level.INFO))
				logger.info("execute - userName was null so global security must not be enabled");
			// With no user name no identities are handled, so no secured sources are reported.
			SessionUtil.setSessionAttribute(request, "securedSourcesPresent",
					"false");
		}

	}

	/**
	 * This method is used to initialize user interface
	 * 
	 * @param request
	 *            <code>HttpServerletRequest</code>
	 * @param exceptions
	 *            a list of exceptions
	 * 
	 * @throws Exception
	 *             if an exception has occurred, that is not handled by this
	 *             method
	 */
	protected static void initializeUserInterface(HttpServletRequest request,
			ESExceptionHandler exceptions) throws Exception {
		try {
			// The loadSearchable function may throw if there's a failure
			// connecting.
			// Means we were unable to load the collections or category tree.
			// So, try to continue loading the UI, but the user should be
			// notified.
			Exception loadSearchableException = null;

			// A failure in loadSearchable is held back, so the rest of the session attributes are
			// still set and the UI can render; it is rethrown near the end.
			SiapiHelper helper = ActionUtil.getSiapiHelper(request, true);

			SearchOptionsBean options = ActionUtil.getDefaultSearchOptions(
					helper, request, exceptions, true);
			SearchPreferencesBean preferences = ActionUtil
					.getDefaultSearchPreferences(helper, request, exceptions,
							false);

			// Load the collections from the selected DASes.
			try {
				helper.loadSearchable(options, exceptions, true, true);

				// Get the search options again since loading the searchable
				// may have changed them.
				options = ActionUtil.getDefaultSearchOptions(helper, request,
						exceptions, true);
			} catch (Exception e) {
				loadSearchableException = e;
			}

			// load the bookmark parameters from the request
			loadBookmarkParameters(request, options, preferences);

			// update search options with request parameters
			options = SearchOptions.updateSearchOptions(request, options);
			preferences = SearchPreferences.updateSearchPreferencess(request,
					preferences);

			// If we specify collections or faceted collection, then we have to
			// reload everything.
			String strCollections = request.getParameter("collections");
			String strFacetedCollection = request
					.getParameter("facetedCollection");
			// A second load runs only when the collections or facetedCollection parameter is
			// non-empty; its failure replaces any earlier one.
			if ((strCollections != null && strCollections.length() != 0)
					|| (strFacetedCollection != null && strFacetedCollection
							.length() != 0)) {
				try {
					helper.loadSearchable(options, exceptions, true, true);
					options = ActionUtil.getDefaultSearchOptions(helper,
							request, exceptions, true);
				} catch (Exception e) {
					loadSearchableException = e;
				}
			}

			options = SearchOptions.getUpdatedSearchOptions(helper, options,
					request, exceptions);
			SessionUtil.setSessionAttribute(request, "defaultSearchOptions",
					options);

			preferences = SearchPreferences.getUpdatedSearchPreferences(helper,
					request, preferences, exceptions);
			SessionUtil.setSessionAttribute(request,
					"defaultSearchPreferences", preferences);

			SessionUtil.setSessionAttribute(request, "facetTreeBean",
					FacetManager.getFacetTreeBean(request));
			SessionUtil.setSessionAttribute(request, "documentLabelTreeBean",
					FacetManager.getDocumentLabelTreeBean(request));
			SessionUtil.setSessionAttribute(request, "facetChartBeans",
					FacetManager.getFacetChartBeans(request));
			SessionUtil.setSessionAttribute(request, "fieldChartBeans",
					TopResultsAnalysisManager.getFieldChartBeans(request));
			SessionUtil
					.setSessionAttribute(request, "isCategoryTreeEnabled",
							(helper.hasCategoryTree() ? "true" : "false"));

			// The faceted or plain collection list is chosen by the same flag that is stored as
			// isFacetedSearch.
			ESCollection[] collections = (options.getIsFascetedSearch() ? options
					._getFacetedCollections() : options._getCollections());
			SessionUtil.setSessionAttribute(request, "collections", collections);

			SessionUtil.setSessionAttribute(request, "isFacetedSearch",
					(options.getIsFascetedSearch() ? "true" : "false"));

			boolean isExportEnabled = preferences.getIsExportEnabled();
			// Flags are stored as the strings "true" or "false", not as Boolean objects.
			SessionUtil.setSessionAttribute(request, "isExportEnabled",
					(isExportEnabled ? "true" : "false"));
			boolean isDocCacheEnabled = preferences.getIsDocCacheEnabled();
			SessionUtil.setSessionAttribute(request, "isDocCacheEnabled",
					(isDocCacheEnabled ? "true" : "false"));
			boolean isThumbnailEnabled = preferences.getIsThumbnailEnabled();
			SessionUtil.setSessionAttribute(request, "isThumbnailEnabled",
					(isThumbnailEnabled ? "true" : "false"));
			boolean isDeepInspectionEnabled = preferences
					.getIsDeepInspectionEnabled();
			SessionUtil.setSessionAttribute(request, "isDeepInspectionEnabled",
					(isDeepInspectionEnabled ? "true" : "false"));
			boolean isSecureCollection = preferences.getIsSecureCollection();
			SessionUtil.setSessionAttribute(request, "isSecureCollection",
					(isSecureCollection ? "true" : "false"));

			Properties properties = ConfigManager.getConfigProperties(request);
			ConfigManager.initializeDocumentTypes(properties);

			/** step 4.1: get list of titles for inappropriate titles */
			Titles titles = new Titles(new String[0], new String[0]);
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("initialize - loading the list of title cleaning");
			}
			titles = getTitles(properties);
			SessionUtil.setSessionAttribute(request, "titles", titles);

			SessionUtil.setSessionAttribute(request, "bodyDir", (ActionUtil
					.isRtl(request) ? "rtl" : "ltr"));

			// The held-back load failure is thrown before the handler's own errors are checked.
			if (loadSearchableException != null) {
				throw loadSearchableException;
			}

			if (exceptions.hasError()) {
				throw exceptions;
			}

		} catch (Exception e) {
			// Anything other than the handler is pushed under the titles key, and the handler is
			// always thrown, so callers only ever receive an ESExceptionHandler.
			if (!(e instanceof ESExceptionHandler)) {
				exceptions.push(e, "errors.loadTitles.exception");
			}
			throw exceptions;
		}
	}

	/**
	 * Reads the mapping file and sets applicationName from the first entry, in document order,
	 * that has a role the user holds. With no file or no match the configured name is left
	 * unchanged.
	 */
	protected static void loadAppIdMapping(HttpServletRequest request) {
		// If the mapping xml file exists, read it
		String path = System.getenv("ES_NODE_ROOT") + File.separator + "config"
				+ File.separator + "searchapp" + File.separator
				+ "appid_mapping.xml";
		File mappingFile = new File(path);
		if (mappingFile.exists()) {
			// We have a mapping file, so read it

			logger
					.info("BaseAction - loadAppIdMapping(): appid mapping file found. loading from \""
							+ path + "\".");

			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();

			try {
				// do not resolve external entities
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setExpandEntityReferences(false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document document = builder.parse(mappingFile);
				Element root = document.getDocumentElement();
				@SuppressWarnings("unused")
				HashMap<String, String> appIdMap = new HashMap<String, String>();

				NodeList nl = root.getElementsByTagName("entry");
				for (int i = 0; i < nl.getLength(); i++) {
					Element entry = (Element) nl.item(i);
					String appid = entry.getAttribute("appid");
					String roles = entry.getAttribute("roles");
					// Roles are split on "," without trimming, so roles="admin, user" checks "
					// user" with its leading space.
					String[] roleArray = roles.split(",");
					for (int j = 0; j < roleArray.length; j++) {
						String role = roleArray[j];
						if (request.isUserInRole(role)) {
							// Save the appid that matches the role and finish
							Properties properties = ConfigManager
									.getConfigProperties(request);
							properties.setProperty("applicationName", appid);

							logger
									.info("BaseAction - loadAppIdMapping(): Application id is set to \""
											+ appid + "\".");
							return;
						}
					}
				}
			} catch (ParserConfigurationException e) {
				// Parse and read failures are only logged; the configured application name stays
				// in effect.
				logger.severe(e.toString());
			} catch (SAXException e) {
				logger.severe(e.toString());
			} catch (IOException e) {
				logger.severe(e.toString());
			}
		}
	}

	/**
	 * Each attribute is always written, as "" when its parameter is missing or empty, so values
	 * from an earlier request never carry over.
	 */
	protected static void loadBookmarkParameters(HttpServletRequest request,
			SearchOptionsBean options, SearchPreferencesBean preferences) {

		// get the bookmarkable search query
		String query = request.getParameter("query");
		// "query" takes precedence; "q" is only read when "query" is missing or empty.
		if (query == null || query.length() == 0) {
			query = request.getParameter("q");
		}
		if (query != null && query.length() != 0) {
			SessionUtil.setSessionAttribute(request, "initialQuery", query);
		} else {
			SessionUtil.setSessionAttribute(request, "initialQuery", "");
		}

		// get the bookmarkable search view
		String view = request.getParameter("view");
		if (view != null && view.length() != 0) {
			SessionUtil.setSessionAttribute(request, "initialView", view);
		} else {
			SessionUtil.setSessionAttribute(request, "initialView", "");
		}

		// get the bookmarkable selected facets
		String facets = request.getParameter("facets");
		if (facets != null && facets.length() != 0) {
			SessionUtil.setSessionAttribute(request, "initialFacets", facets);
		} else {
			SessionUtil.setSessionAttribute(request, "initialFacets", "");
		}

	}

	/**
	 * Needs the IdentityManagementHelper already stored in the session by
	 * initializeIdentityManagementComponent.
	 */
	protected static void loadProfile(HttpServletRequest request,
			ActionMessages errors) throws Exception {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("loadProfile - entered");
		}

		IdentityManagementHelper imcHelper = (IdentityManagementHelper) SessionUtil
				.getSessionAttribute(request, "IdentityManagementHelper");

		// Get user prompts for and validate any identities with fake
		// credentials.
		UserPrompt[] prompts = (UserPrompt[]) SessionUtil
				.getSessionAttribute(request, "userPrompts");

		// The prompts are fetched once per session and then reused from the session.
		if (prompts == null) {
			prompts = imcHelper.getSecuredDataSources(request);
			SessionUtil.setSessionAttribute(request, "userPrompts", prompts);
		}

		if (!imcHelper.areSecuredSourcesPresent()) {
			// there are no secured data sources for this user
			SessionUtil.setSessionAttribute(request, "securedSourcesPresent",
					"false");
		} else {
			SessionUtil.setSessionAttribute(request, "securedSourcesPresent",
					"true");
			// This user has some secured data source but we can't show prompts.
			// Try to login the current values.
			processUserPrompts(request, errors, prompts, false);
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("loadProfile - returning");
		}
	}

	/**
	 * Updates the identities with the values from the user prompts and
	 * validates them.
	 * 
	 * @param request
	 *            Handle for the http servlet request object
	 * @param errors
	 *            The request's error messages
	 * @throws Exception
	 *             if there are designated exceptions
	 */
	protected static void processUserPrompts(HttpServletRequest request,
			ActionMessages errors, UserPrompt[] prompts, boolean isApplied)
			throws Exception {

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("processUserPrompts - entered");
		}

		IdentityManagementHelper imcHelper = (IdentityManagementHelper) SessionUtil
				.getSessionAttribute(request, "IdentityManagementHelper");

		// A null or empty prompt array skips the updates, but validation still runs.
		if (prompts != null && prompts.length > 0) {
			for (int i = 0; i < prompts.length; i++) {
				imcHelper.updateIdentities(prompts[i], request.getLocale());
			}
		}

		// validate the updated identities
		validate(request, imcHelper, errors, isApplied);

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("processUserPrompts - returning");
		}
	}

	/**
	 * Validates the credentials for all of the identities and collects any
	 * failures in the error messages.
	 * 
	 * @param request
	 *            Handle for the http servlet request object
	 * @param imcHelper
	 *            the identity management helper
	 * @param errors
	 *            The request's error messages
	 * @throws Exception
	 *             if there are designated exceptions
	 */
	public static void validate(HttpServletRequest request,
			IdentityManagementHelper imcHelper, ActionMessages errors,
			boolean isApplied) throws Exception {

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("validate - calling validateUser");
		}

		imcHelper.validateIdentities(errors, request.getLocale());

		// Default of three days when the property is missing or not a whole number.
		long expiration = 3;
		// the expiration is stored in days, so we convert it to milliseconds
		String value = imcHelper.getIdentityManagementProperties().getProperty(
				EXPIRATION);
		if (value != null) {
			try {

				expiration = Long.parseLong(value);

			} catch (Exception e) {
				logger
						.fine("validate - received an invalid expiration of: "
								+ value + "; defaulting to 3");

				// Default to three days.
				expiration = 3;
			}
		}

		// Days to milliseconds: the default 3 gives 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms.
		expiration = expiration * 24 * 60 * 60 * 1000;

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("validate - expiration: " + expiration + "ms");
		}

		imcHelper.updateIdentitiesUserInformation(errors, request.getLocale(),
				expiration, isApplied);

	}

	/**
	 * Gets a list of titles to clean and a list of prefixes to truncate.
	 * 
	 * @param titles
	 *            the configuration properties
	 * @return the titles to clean and the prefixes to truncate
	 */
	protected static Titles getTitles(Properties titles) {
		// Both properties are comma-separated lists. StringTokenizer skips empty tokens, so "a,,b"
		// yields ["a", "b"], and a missing property yields an empty array.
		Vector titlesVector = new Vector();
		String titlesList = titles.getProperty("titles.clean");
		if (titlesList != null) {
			StringTokenizer titlesTokens = new StringTokenizer(titlesList, ",");
			while (titlesTokens.hasMoreTokens()) {
				String temp = titlesTokens.nextToken().trim();
				titlesVector.add(temp);
			}
		}
		String[] titleObjs = new String[titlesVector.size()];
		titleObjs = (String[]) titlesVector.toArray(titleObjs);

		Vector prefixVector = new Vector();
		String prefixList = titles.getProperty("titles.truncatePrefix");
		if (prefixList != null) {
			StringTokenizer prefixTokens = new StringTokenizer(prefixList, ",");
			while (prefixTokens.hasMoreTokens()) {
				String temp = prefixTokens.nextToken().trim();
				// Prefixes are trimmed and lower-cased, for example " Re:,FW: " gives ["re:",
				// "fw:"]; clean titles keep their case.
				prefixVector.add(temp.toLowerCase());
			}
		}
		String[] prefixObjs = new String[prefixVector.size()];
		prefixObjs = (String[]) prefixVector.toArray(prefixObjs);

		return new Titles(titleObjs, prefixObjs);
	}
}
