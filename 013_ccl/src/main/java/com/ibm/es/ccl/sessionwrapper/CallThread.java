/*
 * Runs one session API call on its own thread. It looks up a public method on the user session
 * class whose name is the request's message handler and whose parameters are (ESRequest,
 * ESResponse), invokes it on the shared user object, and sends the Integer it returns with the
 * filled response back over the socket. The class and instance are static, so setCls and
 * setUserObject must run before any thread starts.
 */
package com.ibm.es.ccl.sessionwrapper;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CallThread extends Thread {
	private static Class cls;
	private static Object userObject;
	private SocketConnection connection;
	private ESRequestWrapper requestWrapper;
	private Throwable throwable;

	public CallThread(SocketConnection connection, ESRequestWrapper requestWrapper) {
		this.connection = connection;
		this.requestWrapper = requestWrapper;
		// Daemon, so a call still running does not keep the JVM alive once the dispatcher loop has
		// ended.
		this.setDaemon(true);
	}

	public void run() {
		ESRequest request = requestWrapper.getRequest();
		ESResponse response = new ESResponse();
		Integer returnCode = null;
		Method me = null;

		try {
			try {
				MessageDispatcher.log("getting Method for " + request.getMessageHandler());
				// A NoSuchMethodException from this lookup falls to the generic catch below, which
				// reports a fixed error code.
				me = cls.getMethod(request.getMessageHandler(), new Class[] { ESRequest.class, ESResponse.class });
				MessageDispatcher.log("invoking " + request.getMessageHandler());
				returnCode = (Integer)me.invoke(userObject, new Object[] { request, response });
				// A handler that returns null makes intValue throw a NullPointerException, which
				// is caught below and turned into an error reply.
				MessageDispatcher.log("got a result from " + request.getMessageHandler() + ", rc= " + returnCode.intValue());
			} catch(IllegalAccessException iae) {
				if(me == null) {
					connection.writeCallResponse(requestWrapper.getFutureResponseHashcode(),
												251658479, null);
				} else {
					connection.writeCallResponse(requestWrapper.getFutureResponseHashcode(),
												251658491, null);
				}
				// Each failure path sends a fixed error code with no response body and returns, so
				// the success write below runs only after the handler returned normally.
				return;
			} catch(InvocationTargetException ite) {
				if(me == null) {
					connection.writeCallResponse(requestWrapper.getFutureResponseHashcode(),
												251658479, null);
				} else {
					connection.writeCallResponse(requestWrapper.getFutureResponseHashcode(),
												251658491, null);
				}
				return;
			} catch(Exception e) {
				connection.writeCallResponse(requestWrapper.getFutureResponseHashcode(),
												251658491, null);
				return;
			}

			MessageDispatcher.log("writing a response for " + request.getMessageHandler());
			connection.writeCallResponse(requestWrapper.getFutureResponseHashcode(), returnCode.intValue(), response);
			MessageDispatcher.log("returned a response for " + request.getMessageHandler());
		} catch(IOException ioe2) {
		}
	}

	/**
	 * Shared by every CallThread instance; MessageDispatcher.main sets both fields after loading
	 * the class.
	 */
	public static void setCls(Class cls) {
		CallThread.cls = cls;
	}

	public static void setUserObject(Object object) {
		CallThread.userObject = object;
	}
}
