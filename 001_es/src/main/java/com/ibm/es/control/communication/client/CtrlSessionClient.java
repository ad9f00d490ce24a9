package com.ibm.es.control.communication.client;

import com.ibm.es.ccl.sessionclient.ESSession;
import com.ibm.es.ccl.sessionclient.ESSessionConfig;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.SessionClientConfig;
import com.ibm.es.oss.message.Codes;

/**<pre>
 *
 * <p> This class extends CtrlSessionBase and is the base client class
 * that contains code to get API to communicate with the
 * other sessions in an ES environment.
 *
 */
public class CtrlSessionClient extends CtrlSessionBase
{

	/**
	 * cclSession - initialize ESSession object for communicate with other ES sessions
	 *
	 */
	private ESSession cclSession;


	////////////////////////////////////////////////////////////////////////////////////////
	//
	//
	//  Start of ICtrlSessionBase interface override
	//
	//
	////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * clientConfig - initialize SessionClientConfig to be used for communication
	 */
	private SessionClientConfig	clientConfig;

	/**
	 * Replaces the configuration and immediately builds a new session from it, so the session
	 * always matches the most recent configuration. The configuration must not be null, because
	 * building the session reads it.
	 */
	public void setSessionConfig(SessionClientConfig clientConfig)
	{
		this.clientConfig = clientConfig;
		// Must follow the field assignment, since createCCLSession reads clientConfig rather than
		// taking it as an argument.
		cclSession = createCCLSession();
	}


	////////////////////////////////////////////////////////////////////////////////////////
	//
	//
	//  Start constructor and getter methods
	//
	//
	////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Create an instance of the class.
	 *
	 * @param clientConfig					session initialization object.
	 *
	 */
	public CtrlSessionClient(SessionClientConfig clientConfig)
	{
		// Going through setSessionConfig means the session exists as soon as the constructor
		// returns.
		setSessionConfig(clientConfig);
	}


	/**
	 * getSessionClientConfig -  returns SessionClientConfig object for ClientSession
	 */


	public SessionClientConfig getSessionClientConfig() {
		return clientConfig;
	}

	public String getSessionId()
	{
		return clientConfig.getSessionId();
	}


	/**
	 * getNodeId -  returns node id given in the Configuration file
	 */
	public String getNodeId()
	{
		return clientConfig.getNodeId();
	}

	public int getNodePort()
	{
		return clientConfig.getPort();
	}


	/**
	 * Builds a new ESSession from node id, port, session id, domain, user id and password of the
	 * current configuration. Each call returns a new object and does not update cclSession; only
	 * setSessionConfig stores it.
	 */
	public ESSession createCCLSession()
	{
		ESSessionConfig sc =
				new ESSessionConfig(clientConfig.getNodeId(),
						                clientConfig.getPort(),
						                clientConfig.getSessionId(),
						                clientConfig.getDomain(),
						                clientConfig.getUserId(),
						                clientConfig.getPassword());
		return new ESSession(sc);
	}


	////////////////////////////////////////////////////////////////////////////////////////
	//
	//
	//  Protected methods
	//
	//
	////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * getAPI - get the client API that can be used to communicate with the
	 * indicated session.
	 *
	 * @param action the session to which this API should be directed to.
	 *
	 * @return returns instance of ComponentAPI
	 *
	 * @throws CtrlException
	 *
	 * @see ComponentAPI
	 *
	 */
	protected ComponentAPI getAPI(String action) throws CtrlException
	{
		int funcId = 855640269;

		// The lookup key is this client's session id with an empty second argument.
		ClientInterface clientInterface  = ClientInterface.getInterface();

		ComponentClientInterface es_interface  = clientInterface.getInterface(clientConfig.getSessionId(), "");
		// A missing interface is reported as a CtrlException whose message argument names
		// "es_interface", instead of returning null to the caller.
		if (null == es_interface)
		{
			CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_NULL_VALUE);
			ctrlEx.getErrorMessage().addArgument("es_interface");
			throw ctrlEx;
		}

		return es_interface.getComponentAPI(action);
	}


	/**
	 * Returns the session built by the last setSessionConfig call.
	 */
	protected ESSession getCCLSession ()
	{
		return cclSession;
	}
}
