package com.ibm.es.nuvo.api.servlets;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.common.IAPIConstants;
import com.ibm.es.nuvo.api.common.IndexList;
import com.ibm.es.nuvo.authentication.AuthenticationData;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.admin.beans.FileSystemCrawlerBean;
import com.ibm.es.nuvo.common.admin.beans.WebCrawlerBean;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.documentqueue.DataBufferStreamDocument;
import com.ibm.es.nuvo.documentqueue.DocumentStreamUtils;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.httplistener.HttpListenerServer;
import com.ibm.es.nuvo.indexer.AnalyzedDocMsg;
import com.ibm.es.nuvo.inyo.common.InyoFactoryWrapper;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.status.PingResults;
import com.ibm.es.nuvo.status.RemoteRequestStatistics;
import com.ibm.es.nuvo.status.StatusRouter;
import com.ibm.es.nuvo.util.Base64;
import com.ibm.es.nuvo.util.servlet.ServletErrorHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The API web application (ContextType.Api, lib/whitney_api.war at /api; its monitor also in ContextType.Inyo,
 * lib/whitney_inyo.war at /whitney/inyo). The request's values are its headers (a GET: its parameters):
 * <ul>
 * <li>/system: action requestSystemStop stops the server as the socket server's shutdown does, the lines it prints
 * (with sendprogress=true its progress) are the answer.</li>
 * <li>/admin (Basic credentials whose password is the API password) and /monitor: action ping answers PingResults
 * (the API password only to /admin); a request with statusAction, or without action, is StatusRouter's; /admin
 * alone: getIndexList (IndexList), createCollection (use, enablengram, language, timezone), analyzeDocument (the
 * body: the document stream; the answer: one AnalyzedDocMsg a document), startCrawl/stopCrawl of a collection's
 * file or web crawler (crawlType, recrawl); any other action goes to the socket server's handler of actionType
 * admin (/admin) or monitor, which authenticates it and answers an unknown action with D0027E.</li>
 * </ul>
 * 401 when the password is wrong; any other error is 500 with the messages, one a line, as its body.
 */
public class ApiServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/** The values the handlers read. */
	private static final String[] Keys = {"action", "index", "collection", "crawlType", "recrawl", "replace", "fileName",
		"use", "enablengram", "language", "timezone", "statusAction", "name", "value", "jvmOnly",
		"collectionDetails", "scope", "opcode", "ver", "trace", "dataDir", "desc", "forceMorphologicalForCJK", "sendprogress"};

	/** The actions of /admin that this servlet performs itself. */
	private static final List<String> AdminActions = Arrays.asList(IAPIConstants.ACTION_GET_COLLECTION_LIST,
		IAPIConstants.ACTION_CREATE_COLLECTION, IAPIConstants.ACTION_ANALYZE_DOCUMENT, "startCrawl", "stopCrawl");

	protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		Hashtable<String, String> params = new Hashtable<String, String>();
		// a POST's body is a document stream, not form parameters
		boolean get = "GET".equals(req.getMethod());
		for (String key : Keys) {
			String value = get ? req.getParameter(key) : req.getHeader(key);
			if (value != null) {
				params.put(key, value);
			}
		}
		Locale locale = req.getLocale();
		String path = req.getServletPath();
		String action = params.get(IAPIConstants.PARAM_ACTION);
		boolean admin = "/admin".equals(path);
		try {
			String password = password(req.getHeader("Authorization"));
			if ("/system".equals(path)) {
				if (!"requestSystemStop".equals(action)) {
					throw new ExtendedException(new Message("D0027E.UNSUPORTED_ACTION", action));
				}
				resp.setContentType(IAPIConstants.DOCTYPE_PLAIN + "; charset=" + IAPIConstants.ENCODING_UTF8);
				GlobalSystem.getSingleInstance().shutdown(true, true, resp.getOutputStream(), locale, true,
					"true".equals(params.get("sendprogress")));
				return;
			}
			boolean status = action == null || params.get("statusAction") != null;
			if (!status && !IAPIConstants.ACTION_PING.equals(action) && !(admin && AdminActions.contains(action))) {
				handle(params, admin ? "admin" : "monitor", password, req, resp);
			} else if (admin && !password.equals(apiPassword())) {
				resp.sendError(HttpServletResponse.SC_UNAUTHORIZED);
			} else if (IAPIConstants.ACTION_PING.equals(action)) {
				ping(resp, admin);
			} else if (status) {
				resp.setContentType(IAPIConstants.DOCTYPE_XML + "; charset=" + IAPIConstants.ENCODING_UTF8);
				resp.getOutputStream().write(StatusRouter.processStatusRequest(path, params, admin).getBytes("UTF-8"));
			} else if (IAPIConstants.ACTION_GET_COLLECTION_LIST.equals(action)) {
				indexList(resp);
			} else if (IAPIConstants.ACTION_CREATE_COLLECTION.equals(action)) {
				createCollection(params);
			} else if (IAPIConstants.ACTION_ANALYZE_DOCUMENT.equals(action)) {
				analyze(req, resp, params.get(IAPIConstants.PARAM_COLLECTION_ID));
			} else {
				crawl(params, "startCrawl".equals(action));
			}
		} catch (Throwable t) {
			ServletErrorHandler.logServletError(req, resp, t);
			ExtendedException e = t instanceof ExtendedException ? (ExtendedException) t : new ExtendedException(t);
			resp.setStatus(e.isACause("D0040E.INVALID_AUTH_TOKEN") ? HttpServletResponse.SC_UNAUTHORIZED
				: HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			resp.setContentType(IAPIConstants.DOCTYPE_PLAIN + "; charset=" + IAPIConstants.ENCODING_UTF8);
			resp.getOutputStream().write(e.getFormattedText(locale, true).getBytes("UTF-8"));
		}
	}

	/**
	 * The password of Basic credentials: Base64 of "user:password" (ManageCrawler, NodeCommunication), or the token
	 * as it is (SynonymTool); "" when there are none.
	 */
	private static String password(String authorization) throws ExtendedException {
		if (authorization == null || !authorization.startsWith("Basic ")) {
			return "";
		}
		String credentials = authorization.substring(6).trim();
		if (credentials.equals(apiPassword())) {
			return credentials;
		}
		String decoded = new String(Base64.decode(credentials.toCharArray(), credentials.length()), java.nio.charset.StandardCharsets.UTF_8);
		return decoded.indexOf(':') < 0 ? credentials : decoded.substring(decoded.indexOf(':') + 1);
	}

	private static String apiPassword() throws ExtendedException {
		AuthenticationData data = (AuthenticationData) SettingsConfigurationManager.getConfigurationManager().getSettings(
			SettingsConfigurationManager.SettingsType.AuthenticationData);
		return data.getApiPassword();
	}

	/** The socket server's handler of the action type, as InyoFactoryWrapper gives it (and authenticates). */
	private static void handle(Hashtable<String, String> params, String actionType, String password,
			HttpServletRequest req, HttpServletResponse resp) throws Exception {
		params.put("actionType", actionType);
		params.put("Authorization", password);
		InyoFactoryWrapper wrapper = InyoFactoryWrapper.getInstance();
		InyoHandler handler = wrapper.getHandler(params);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			handler.execute(params, new DataInputStream(req.getInputStream()), new DataOutputStream(out));
			out.writeTo(resp.getOutputStream());
		} finally {
			wrapper.removeHandler(params);
		}
	}

	private static void ping(HttpServletResponse resp, boolean admin) throws Exception {
		PingResults results = new PingResults();
		results.setTime(System.currentTimeMillis());
		results.setVersion(GlobalSystem.getSingleInstance().getBuildProperties().getProperty("build.version"));
		if (admin) {
			results.setApiToken(apiPassword());
		}
		HttpListenerServer server = HttpListenerManager.getSingleInstanceListenerServer();
		results.setHttpPort(server.getPort(HttpListenerServer.PortUse.AdminAPI, HttpListenerServer.PortType.nonSSL));
		results.setHttpsPort(server.getPort(HttpListenerServer.PortUse.AdminAPI, HttpListenerServer.PortType.SSL));
		resp.setContentType(IAPIConstants.DOCTYPE_XML + "; charset=" + IAPIConstants.ENCODING_UTF8);
		results.writeTo(resp.getOutputStream());
	}

	private static void indexList(HttpServletResponse resp) throws Exception {
		IndexList list = new IndexList();
		ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
		for (String id : cm.getCollectionIds()) {
			CollectionConfiguration cc = cm.getCollection(id, (CollectionConfiguration.State) null);
			IndexList.IndexItem item = list.buildIndexItem();
			item.setName(id);
			item.setState(cc.getState().toString());
			if (cc.getCollectionUse() != null) {
				item.setUse(cc.getCollectionUse().toString());
			}
			item.setLanguage(cc.getKnownLanguage());
			item.setTimezone(cc.getTimezone());
			item.setNgram(cc.isForceNgramForCJK());
		}
		resp.setContentType(IAPIConstants.DOCTYPE_XML + "; charset=" + IAPIConstants.ENCODING_UTF8);
		resp.getOutputStream().write(list.toXML().getBytes("UTF-8"));
	}

	/** As CollectionAdmin creates one, with the settings of the collection it stands in for (RemoteCollectionMap). */
	private static void createCollection(Hashtable<String, String> params) throws Exception {
		String id = params.get(IAPIConstants.PARAM_COLLECTION_ID);
		CollectionConfiguration cc = CollectionConfiguration.createDefault();
		cc.setId(id);
		if (params.get(IAPIConstants.PARAM_USE) != null) {
			cc.setCollectionUse(CollectionConfiguration.Use.valueOf(params.get(IAPIConstants.PARAM_USE)));
		}
		cc.setForceNgramForCJK(Boolean.parseBoolean(params.get(IAPIConstants.PARAM_ENABLE_NGRAM)));
		cc.setKnownLanguage(params.get(IAPIConstants.PARAM_LANGUAGE));
		cc.setTimezone(params.get(IAPIConstants.PARAM_TIMEZONE));
		try {
			ConfigurationManager.getConfigurationManager().createCollection(cc, false);
		} catch (Exception e) {
			throw new ExtendedException(new Message("R0007E.CREATE_COLLECTION_ERROR", id), e);
		}
	}

	/** Each document of the stream analyzed by the collection's indexer, answered in the order sent. */
	private static void analyze(HttpServletRequest req, HttpServletResponse resp, String collection) throws Exception {
		if (collection == null || !ConfigurationManager.getConfigurationManager().getCollectionIds().contains(collection)) {
			throw new ExtendedException(new Message("R0012E.COLLECTION_NOT_EXISTS", collection));
		}
		RemoteRequestStatistics statistics = GlobalSystem.getSingleInstance().getRemoteRequestStatistics();
		String node = req.getRemoteAddr();
		ObjectOutputStream out = null;
		for (DataBufferStreamDocument doc : DocumentStreamUtils.fromDataStream(req.getInputStream())) {
			statistics.incrementDocsReceivedForAnalysis(node, 1);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream document = new ObjectOutputStream(bytes);
			document.writeObject(GlobalSystem.getSingleInstance().getDocumentIndexer().analyzeDocument(collection, doc));
			document.close();
			doc.dispose();
			statistics.incrementDocsAnalyzedSuccessfully(node, 1);
			if (out == null) {
				out = new ObjectOutputStream(resp.getOutputStream());
			}
			out.writeObject(new AnalyzedDocMsg(doc.getUri(), bytes.toByteArray()));
			out.flush();
			statistics.incrementDocsSuccessfullyAnalysisReplySent(node, 1);
		}
	}

	/** The collection's file or web crawler started (recrawl: all documents again) or stopped, as the admin beans do. */
	private static void crawl(Hashtable<String, String> params, boolean start) throws Exception {
		String collection = params.get(IAPIConstants.PARAM_COLLECTION_ID);
		String type = params.get("crawlType");
		boolean recrawl = Boolean.parseBoolean(params.get("recrawl"));
		if (IAPIConstants.CRAWLER_TYPE_FILE.equals(type)) {
			FileSystemCrawlerBean crawler = new FileSystemCrawlerBean(collection);
			if (start) {
				crawler.start(recrawl);
			} else {
				crawler.stop();
			}
		} else if (IAPIConstants.CRAWLER_TYPE_WEB.equals(type)) {
			WebCrawlerBean crawler = new WebCrawlerBean(collection);
			if (start) {
				crawler.start(!recrawl);
			} else {
				crawler.stop();
			}
		} else {
			throw new ExtendedException(new Message("D0027E.UNSUPORTED_ACTION", params.get("action") + " " + type));
		}
	}
}
