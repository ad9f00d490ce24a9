package com.ibm.ecmts.client.api;

import com.ibm.ecmts.client.exceptions.ClientVersionNotFoundException;
import com.ibm.ecmts.client.exceptions.SupportedServerVersionsNotFoundException;
import com.ibm.ecmts.client.infra.ConnectionPool;
import com.ibm.ecmts.client.infra.Constants;
import com.ibm.ecmts.client.infra.InyoClient;
import com.ibm.ecmts.client.infra.InyoClientUtil;
import com.ibm.ecmts.client.infra.Request;
import com.ibm.ecmts.client.infra.RequestParams;
import com.ibm.ecmts.client.infra.Response;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.StatusStructure;

import java.util.ArrayList;
import java.util.Locale;

/**
 * This class is responsible for the lifecycle of the Text Search server
 * providing methods to create and delete a collection, among others. An
 * application (user) must have a valid TextSearchServer object to be able to
 * invoke any of the facilities provided by the ECM Text Search API.
 * 
 */
public class TextSearchServer {
	private final static String className = TextSearchServer.class.getName();

	private final static String copyright = "IBM Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright IBM"
			+ " Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or "
			+ "otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * The Text Search server host name.
	 */
	private String host;

	/**
	 * The Text Search server port number.
	 */
	private int port;

	/**
	 * The locale used for error messages.
	 */
	private String locale;

	/**
	 * Authentication token used to check validity of a user with a Text Search
	 * server.
	 */
	private String authToken = null;

	/**
	 * Not used.
	 */
	private String separator = null;

	/**
	 * The client version.
	 */
	private static String clientVersion = null;

	/**
	 * The supported server versions.
	 */
	private static String[] supportedServerVersions;

	/**
	 * Number of socket connection retry attempts.
	 */
	private int retries;

	/**
	 * time to elapse before a socket connection times out.
	 */
	private int connectionTimeOut;

	private String m_connectionStr = "";

	/**
	 * Initializes the TextSearchServer object.
	 * 
	 * @param host
	 *            - the Text Search server host name
	 * @param port
	 *            - the Text Search server port number
	 * @param locale
	 *            - the locale used in the error messages
	 * @param authenticationToken
	 *            - the authentication token used with the Text Search server
	 * @throws GeneralClientException
	 */
	public TextSearchServer(String host, int port, String locale,
			String authenticationToken) throws GeneralClientException {
		this.host = host;
		this.port = port;
		this.locale = locale;
		authToken = authenticationToken;
		// Validation must run before the connection string is built, because it rejects a null or
		// empty host and so keeps host.toLowerCase() from failing. It also replaces an unusable
		// locale before any error message is formatted.
		validate();
		// Only the host is lowercased, so "Search01" on port 8191 gives "search01:8191".
		m_connectionStr = host.toLowerCase() + ":" + port;
		// Construction makes a network round trip. If the server reports FAILED for the version
		// check, the constructor throws its exception and no object is returned.
		validateClientServerVersionsCompatibility();
	}
	
	public String getConnectionStr(){
		return m_connectionStr;
	}

	/**
	 * Validates that the current client version is compatible with a Text
	 * Search server that is at a specific version
	 * 
	 * @exception GeneralClientException
	 */
	private void validateClientServerVersionsCompatibility()
			throws GeneralClientException {
		InyoTracer.entering(className, "validateClientServerVersionsCompatibility");
		String p_clientVersion = getClientVersion();
		String[] p_clinetSupportedServerVersions = getSupportedServerVersions();
		StatusStructure.StatusCode stats = null;

		// Only the text before the first "-" is sent, so "2.1.0-57" becomes "2.1.0". A version
		// without "-" is sent unchanged.
		String clientVersionWithoutBuild = p_clientVersion.split("-")[0];

		// Transform the SupportedServerversions
		String clinetSupportedServerVersions = "";
		String separator = "";
		// Joins the versions with commas and no trailing comma, so {"2.0", "2.1"} becomes
		// "2.0,2.1". An empty array gives an empty value.
		for (int i = 0; i < p_clinetSupportedServerVersions.length; i++) {
			separator = (i + 1 < p_clinetSupportedServerVersions.length) ? ","
					: "";
			clinetSupportedServerVersions += p_clinetSupportedServerVersions[i]
					+ separator;
		}

		
		RequestParams parameters; // Parameter object for the request
		parameters = new RequestParams("versionsValidation",
				"monitor", null, authToken, locale, host);

		ArrayList<String> specificParams = new ArrayList<String>();
		specificParams.add("Implementation-Version:" + clientVersionWithoutBuild);
		specificParams.add("Supported-Server-Versions:"
				+ clinetSupportedServerVersions);
		specificParams.add("conPersist:" + String.valueOf(true));
		parameters.setSpecialParms(specificParams);

		InyoClient client = null;
		try {
			client = ConnectionPool.getInstance().acquire(this);
			Request req = new Request(client, parameters);
			req.send();
			Response resp = new Response(client);
			resp.setResponseType(Response.Response_Type.Single);
			stats = resp.getStatusCode(req);
			if (stats == StatusStructure.StatusCode.FAILED) {
				// Only a FAILED status throws. Any other status counts as a passed check.
				throw (resp.getException());
			}
			InyoTracer.exiting(className, "validateClientServerVersionsCompatibility",
					stats);
		} finally {
			if (client != null) {
				// The client goes back to the pool in every case, including when send or the
				// status read throws. It is only released if acquire returned one.
				ConnectionPool.getInstance().release(client);
			}
		}
	}
	
	/**
	 * Checks if the Text Search server is running.
	 * 
	 * @return true if the Text Search server is running; false otherwise.
	 * @throws GeneralClientException
	 */
	public boolean isServerUp() throws GeneralClientException {
		InyoTracer.entering(className, "isServerUp");
		StatusStructure.StatusCode stats = null;
		
		InyoClient client = null;
		try {
			client = ConnectionPool.getInstance().acquire(this);
			
			RequestParams parameters; // Parameter object for the request
			parameters = new RequestParams("getStatus",
					"monitor", null, authToken, locale, host);
	
			ArrayList<String> specificParams = new ArrayList<String>();
			specificParams.add("scope:system");
			specificParams.add("conPersist:" + String.valueOf(true));
			parameters.setSpecialParms(specificParams);
			Request req = new Request(client, parameters);
			req.send();
			Response resp = new Response(client);
			resp.setResponseType(Response.Response_Type.Single);
			stats = resp.getStatusCode(req);
			if (stats == StatusStructure.StatusCode.FAILED) {
				throw (resp.getException());
			}
			InyoTracer.exiting(className, "isServerUp", stats);
		} finally {
			if (client != null) {
				ConnectionPool.getInstance().release(client);
			}
		}
		// Returns true only for DONE. A status that is neither DONE nor FAILED returns false
		// without throwing.
		return stats == StatusStructure.StatusCode.DONE;
	}

	/**
	 * Shuts down the Text Search server.
	 * 
	 * @throws GeneralClientException
	 */
	public void shutdown() throws GeneralClientException {
		InyoTracer.entering(className, "shutdown");
		StatusStructure.StatusCode stats = null;
		
		InyoClient client = null;
		try {
			client = ConnectionPool.getInstance().acquire(this);
			
			RequestParams parameters; // Parameter object for the request
			// This is the only request in this class sent without the "conPersist:true" parameter.
			parameters = new RequestParams("shutdown", "monitor",
					null, authToken, locale, host);
	
			Request req = new Request(client, parameters);
			req.send();
			Response resp = new Response(client);
			resp.setResponseType(Response.Response_Type.Single);
			stats = resp.getStatusCode(req);
			if (stats == StatusStructure.StatusCode.FAILED) {
				throw (resp.getException());
			}
			// The exit trace logs the server's status message, not the status code.
			InyoTracer.exiting(className, "shutdown", resp.getStatusMessage());
		} finally {
			if (client != null) {
				ConnectionPool.getInstance().release(client);
			}
		}
	}

	/**
	 * Gets the client version.
	 * 
	 * @return String - the client version.
	 * @throws ClientVersionNotFoundException
	 */
	public static String getClientVersion()
			throws ClientVersionNotFoundException {
		// The version is loaded once and shared by all instances. A failed load leaves the field
		// null, so the next call tries again.
		if (clientVersion == null) {
			try {
				clientVersion = InyoClientUtil.getVersion(InyoClient.class);
			} catch (Exception e) {
				Message msg = new Message("G0201E.FAILS_LOAD_CLIENT_VERSION", e
						.getMessage());
				throw new ClientVersionNotFoundException(msg, e);
			}
			if (clientVersion == null) {
				Message msg = new Message("G0201E.FAILS_LOAD_CLIENT_VERSION");
				throw new ClientVersionNotFoundException(msg, Locale
						.getDefault().toString());
			}
		}
		return clientVersion;
	}

	/**
	 * Gets the list of server supported versions.
	 * 
	 * @return array of string - the compatible server versions
	 * @throws SupportedServerVersionsNotFoundException
	 */
	public static String[] getSupportedServerVersions()
			throws SupportedServerVersionsNotFoundException {
		// Loaded once and cached like the client version. An exception or a null result leaves the
		// field null, so the next call retries.
		if (supportedServerVersions == null) {
			try {
				supportedServerVersions = InyoClientUtil
						.getSupportedServerVersions(InyoClient.class);
			} catch (Exception e) {
				Message msg = new Message(
						"G0202E.FAILS_LOAD_SUPPORTED_SERVER_VERSIONS", e
								.getMessage());
				throw new SupportedServerVersionsNotFoundException(msg, e);
			}
			if (supportedServerVersions == null) {
				Message msg = new Message(
						"G0202E.FAILS_LOAD_SUPPORTED_SERVER_VERSIONS");
				throw new SupportedServerVersionsNotFoundException(msg, Locale
						.getDefault().toString());
			}
		}
		return supportedServerVersions;
	}

	/**
	 * Does nothing.
	 */
	public void close() throws GeneralClientException {
	}

	/**
	 * Creates a query object that contains one query request to execute an
	 * operation on the collection described by the given configuration, with
	 * the specified criteria
	 * 
	 * @param collectionConf
	 *            - configuration of the collection to query
	 * @param queryLanguage
	 *            - character string that describes the query language that is
	 *            used to create the query
	 * @param query
	 *            - a valid query in the desired query language
	 * @return Query object to be used in a query to the engine
	 * @exception GeneralClientException
	 *                if a general error has occurred
	 */
	public Query getQueryInstance(CollectionConfiguration collectionConf,
			String queryLanguage, String query) throws GeneralClientException {
		Query q = null;

		// Needs a configuration with a non-null id. The query is bound to the id, not the
		// collection name.
		if ((collectionConf != null) && (collectionConf.getId() != null)) {
			q = new Query(this, collectionConf.getId(), queryLanguage, query);
			return q;
		} else {
			throw new GeneralClientException(
					"G0212E.COLLECTION_CONFIGURATION_NULL", getLocale()
							.toString());
		}
	}

	/**
	 * Creates an index object based on content in a collection configuration
	 * specifying indexing metadata to be used in asynchronous add, delete, and
	 * status requests
	 * 
	 * @param config
	 *            the collection configuration with the list of field definitions
	 * @return Collection to be used for adding, deleting and getting statuses of
	 *         documents
	 * @exception GeneralClientException
	 */
	public Collection getIndexInstance(CollectionConfiguration config)
			throws GeneralClientException {
		Collection collection = null;

		if ((config != null) && (config.getId() != null)) {
			collection = new Collection(this, config);
			// The client id is set before the collection is returned to the caller.
			collection.setClientId();
		} else {
			throw new GeneralClientException(
					"G0212E.COLLECTION_CONFIGURATION_NULL", getLocale()
							.toString());
		}
		return collection;
	}

	/**
	 * Creates entry point to inspect TextSearch server
	 * 
	 * @return ServerInspection item
	 * @exception GeneralClientException
	 */
	public ServerInspection getServerInspection() throws GeneralClientException {
		return new ServerInspection(this);
	}

	/**
	 * Creates the collection named by the configuration. The request targets the collection name,
	 * while optimize and its status check target the id. A null configuration or id throws before
	 * any request is built.
	 */
	public void createCollection(CollectionConfiguration config)
			throws GeneralClientException {
		InyoTracer.entering(className, "createCollection");

		StatusStructure.StatusCode stats=null;
		if ((config != null) && (config.getId() != null)) {
			RequestParams parameters; // Parameter object for the request
			parameters = new RequestParams("createCollection",
					"admin", config.getCollectionName(), authToken,
					locale, host);

			ArrayList<String> specificParams = new ArrayList<String>();

			String physicalPath = config.getPhysicalPath();
			// A null or empty data directory is left out, so the server's own choice applies.
			if ((physicalPath != null) && (!physicalPath.equals(""))) {
				specificParams.add("dataDir:"
						+ physicalPath);
			}

			String constructorName = config.getDefaultConstructorName();
			// Only null is filtered out here. An empty constructor name is still sent as
			// "ctor.name:".
			if (constructorName != null)
				specificParams.add("ctor.name:"
						+ constructorName);

			String comment = config.getComment();
			if ((comment != null) && (!comment.equals("")))
				specificParams.add("desc:" + comment);

			String configurationPath = config.getConfigurationPath();
			if ((configurationPath != null)
					&& (!configurationPath.equals("")))
				specificParams.add("colConfDir:" + configurationPath);
			specificParams.add("conPersist:" + String.valueOf(true));
			
			// The list is never empty at this point because conPersist was added just above, so
			// the special parameters are always set.
			if (!specificParams.isEmpty())
				parameters.setSpecialParms(specificParams);

			InyoClient client = null;
			try {
				client = ConnectionPool.getInstance().acquire(this);
				Request req = new Request(client, parameters);
				req.send();
				Response resp = new Response(client);
				resp.setResponseType(Response.Response_Type.Single);
				stats = resp.getStatusCode(req);
				if (stats == StatusStructure.StatusCode.FAILED) {
					throw (resp.getException());
				}
			} finally {
				if (client != null) {
					ConnectionPool.getInstance().release(client);
				}
			}
			InyoTracer.exiting(className, "createCollection");
		} else {
			throw new GeneralClientException(
					"G0212E.COLLECTION_CONFIGURATION_NULL", getLocale()
							.toString());
		}
	}

	/**
	 * Deletes the collection by name. The configuration directory is passed along only when it is
	 * non-empty.
	 */
	public void deleteCollection(CollectionConfiguration config)
			throws GeneralClientException {
		if ((config != null) && (config.getId() != null)) {
			StatusStructure.StatusCode stats;
			InyoTracer.entering(className, "deleteCollection");
			RequestParams parameters; // Parameter object for the request
			parameters = new RequestParams("deleteCollection",
					"admin", config.getCollectionName(), authToken,
					locale, host);

			ArrayList<String> specificParams = new ArrayList<String>();
			String configurationPath = config.getConfigurationPath();
			if ((configurationPath != null)
					&& (!configurationPath.equals("")))
				specificParams.add("colConfDir:" + configurationPath);
			specificParams.add("conPersist:" + String.valueOf(true));
			
			if (!specificParams.isEmpty())
				parameters.setSpecialParms(specificParams);

			InyoClient client = null;
			try {
				client = ConnectionPool.getInstance().acquire(this);
				Request req = new Request(client, parameters);
				req.send();
				Response resp = new Response(client);
				resp.setResponseType(Response.Response_Type.Single);
				stats = resp.getStatusCode(req);
				if (stats == StatusStructure.StatusCode.FAILED)
					throw (resp.getException());
			} finally {
				if (client != null) {
					ConnectionPool.getInstance().release(client);
				}
			}
			InyoTracer.exiting(className, "deleteCollection");
		} else {
			throw new GeneralClientException(
					"G0212E.COLLECTION_CONFIGURATION_NULL", getLocale()
							.toString());
		}
	}

	public void optimizeCollection(CollectionConfiguration config)
			throws GeneralClientException {
		if ((config != null) && (config.getId() != null)) {
			StatusStructure.StatusCode stats;
			InyoTracer.entering(className, "optimizeCollection");
			RequestParams parameters; // Parameter object for the request
			// Optimization addresses the collection by id, not by name.
			parameters = new RequestParams("indexOptimize",
					"admin", config.getId(), authToken, locale, host);

			ArrayList<String> specificParams = new ArrayList<String>();
			String configurationPath = config.getConfigurationPath();
			if ((configurationPath != null)
					&& (!configurationPath.equals("")))
				specificParams.add("colConfDir:" + configurationPath);
			specificParams.add("conPersist:" + String.valueOf(true));
			
			if (!specificParams.isEmpty())
				parameters.setSpecialParms(specificParams);

			InyoClient client = null;
			try {
				client = ConnectionPool.getInstance().acquire(this);
				Request req = new Request(client, parameters);
				req.send();
				Response resp = new Response(client);
				resp.setResponseType(Response.Response_Type.Single);
				stats = resp.getStatusCode(req);
				if (stats == StatusStructure.StatusCode.FAILED) {
					throw (resp.getException());
				}
			} finally {
				if (client != null) {
					ConnectionPool.getInstance().release(client);
				}
			}
			InyoTracer.exiting(className, "optimizeCollection");
		} else {
			throw new GeneralClientException(
					"G0212E.COLLECTION_CONFIGURATION_NULL", getLocale()
							.toString());
		}
	}

	/**
	 * Unlike the other collection operations, a FAILED status does not throw here. It is returned
	 * inside the StatusResponse with the server's exception attached. Errors while acquiring or
	 * sending still propagate.
	 */
	public StatusResponse optimizeCollectionStatus(CollectionConfiguration config)
			throws GeneralClientException {
		InyoTracer.entering(className, "areDocumentsPending");
		StatusStructure.StatusCode stats;
		boolean status = true;
		if ((config != null) && (config.getId() != null)) {
			InyoTracer.entering(className, "optimizeCollection");
			RequestParams parameters; // Parameter object for the request
			parameters = new RequestParams("isIndexOptimizeRunning",
					"admin", config.getId(), authToken, locale, host);

			ArrayList<String> specificParams = new ArrayList<String>();
			String configurationPath = config.getConfigurationPath();
			if ((configurationPath != null)
					&& (!configurationPath.equals("")))
				specificParams.add("colConfDir:" + configurationPath);
			specificParams.add("conPersist:" + String.valueOf(true));
			
			if (!specificParams.isEmpty())
				parameters.setSpecialParms(specificParams);

			InyoClient client = null;
			StatusResponse response = null;
			try {
				client = ConnectionPool.getInstance().acquire(this);
			
				Request req = new Request(client, parameters);
				req.send();
				Response resp = new Response(client);
				resp.setResponseType(Response.Response_Type.Single);
				stats = resp.getStatusCode(req);

				response = new StatusResponse(stats);

				if (stats == StatusStructure.StatusCode.FAILED) {
					response.setError(resp.getException());
				}
			} finally {
				if (client != null) {
					ConnectionPool.getInstance().release(client);
				}
			}
			InyoTracer.exiting(className, "optimizeCollection");
			return response;
		} else {
			throw new GeneralClientException(
					"G0212E.COLLECTION_CONFIGURATION_NULL", getLocale()
							.toString());
		}
	}
	
	/**
	 * Only stored. Within this class nothing but the getter reads this value, and it is not
	 * checked for range.
	 */
	public void setTimeout(int value) throws GeneralClientException {
		InyoTracer.entering(className, "setTimeout");
		connectionTimeOut = value;
		InyoTracer.exiting(className, "setTimeout");
	}

	public int getTimeout() throws GeneralClientException {
		return connectionTimeOut;
	}

	/**
	 * Only stored, with no range check. Within this class only the getter reads it.
	 */
	public void setNumRetries(int value) throws GeneralClientException {
		InyoTracer.entering(className, "setNumRetries");
		retries = value;
		InyoTracer.exiting(className, "setNumRetries");
	}

	public int getNumRetries() throws GeneralClientException {
		return retries;
	}

	/**
	 * Gets the Text Search server host name
	 * 
	 * @return String - the Text Search server host name
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Gets the Text Search server port number
	 * 
	 * @return int - the Text Search server port number
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Gets the locale
	 * 
	 * @return String - the locale
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * Return authentication token
	 * 
	 * @return the authentication token
	 */
	public String getAuthToken() {
		return authToken;
	}

	/**
	 * Normalizes the locale and checks host, port and token. It runs before any request is made.
	 */
	private void validate() throws GeneralClientException {
		// Fall back to the default locale when none is usable
		if (locale == null || locale.equals("") || locale.length() < 2) {
			locale = Constants.DEFAULT_LOCALE;
		}

		// Validate host and port
		if (host == null || host.equals("")) {
			// A null host is replaced by the text "null" so the message has a value to show. The
			// constructor still throws right after.
			if (host == null) {
				host = "null";
			}
			throw new GeneralClientException(new Message(
					"A0134E.INVALID.HOST.PORT", host, new Integer(port)),
					locale);
		} else if (port == 0) {
			throw new GeneralClientException(new Message(
					"A0134E.INVALID.HOST.PORT", host, new Integer(port)),
					locale);
		}

		// Every request sends this token, so a null or empty token fails construction.
		if (authToken == null || authToken.equals("")) {
			throw new GeneralClientException(new Message(
					"D0040E.INVALID_AUTH_TOKEN", authToken), locale);
		}
	}

}
