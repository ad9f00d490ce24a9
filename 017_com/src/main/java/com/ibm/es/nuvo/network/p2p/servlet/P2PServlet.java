package com.ibm.es.nuvo.network.p2p.servlet;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.remote.RemoteConfigurationNotificationService;
import com.ibm.es.nuvo.documentqueue.DocumentQueueXmitServices;
import com.ibm.es.nuvo.network.p2p.P2PDispatcher;
import com.ibm.es.nuvo.network.remote.LocalFSDirectoryService;
import com.ibm.es.nuvo.network.remote.LocalIndexOutputService;
import com.ibm.es.nuvo.util.servlet.ServletErrorHandler;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that hands incoming peer-to-peer messages to the P2PDispatcher.
 */
public class P2PServlet extends HttpServlet {

	/** Copyright notice embedded in the class. */
	private final static String copyright = "Example Corp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -3037822864054518415L;

	/** Name of the document queue whose service other nodes send documents to. */
	private static final String DocumentQueueName = "DocumentQueue";

	/**
	 * Registers this node's P2P services with the dispatcher; the document queue's service only
	 * where the release supports node replication.
	 */
	public void init() throws ServletException {
		LocalFSDirectoryService.getService();
		LocalIndexOutputService.getService();
		RemoteConfigurationNotificationService.getInstance().intialize();
		try {
			if (ReleaseInfo.getReleaseInfo().getValueAsBoolean("System", "NodeReplicationSupported", false)
					&& DocumentQueueXmitServices.getServiceFor(DocumentQueueName) == null) {
				DocumentQueueXmitServices.createServiceForQueue(DocumentQueueName,
						GlobalSystem.getSingleInstance().getDocumentQueue());
			}
		} catch (ExtendedException e) {
			throw new ServletException(e);
		}
	}

	/**
	 * Handles a get, using the request parameters as the message parameters.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp) {
		try {
			// add all of the parameters to a table, and deal with it there..
			Hashtable<String, String> params = new Hashtable<String, String>();
			Enumeration paramsEnum = req.getParameterNames();
			while (paramsEnum.hasMoreElements()) {
				String name = (String) paramsEnum.nextElement();
				params.put(name, req.getParameter(name));
			}
			handleRequest(params, req, resp);
		} catch (Throwable t) {
			ServletErrorHandler.handleErrorNoThrow(req, resp, t);
		}
	}

	/**
	 * Handles a post, using the request headers as the message parameters.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse resp) {
		try {
			// add all of the headers to a table, and deal with it there..
			Hashtable<String, String> params = new Hashtable<String, String>();
			Enumeration paramsEnum = req.getHeaderNames();
			while (paramsEnum.hasMoreElements()) {
				String name = (String) paramsEnum.nextElement();
				params.put(name, req.getHeader(name));
			}
			handleRequest(params, req, resp);
		} catch (Throwable t) {
			ServletErrorHandler.handleErrorNoThrow(req, resp, t);
		}
	}

	private void handleRequest(Hashtable<String, String> params,
			HttpServletRequest req, HttpServletResponse resp) {
		P2PDispatcher dispatcher = P2PDispatcher.getInstance();
		dispatcher.dispatchMsg(params, req, resp);
	}

}
