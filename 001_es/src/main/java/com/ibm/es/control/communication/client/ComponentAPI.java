/*
 * Describes one callable API of a component: its client name, the name used on the server side,
 * the class names of its request, response, exception and formatter types, and a timeout. The
 * constructor fills gaps with defaults, and setTimeout turns the timeout text into a long.
 * ComponentInterface builds these from its default table and from interface files.
 */
package com.ibm.es.control.communication.client;

import com.ibm.es.control.common.Env;

public class ComponentAPI {
	public static String DEFAULT_API_TIMEOUT_STRING = "0";
	public static String RUNTIME_STOP_COMPONENT_API_TIMEOUT_STRING = "180000";
	private String name = null;
	private String serverAPIName = null;
	private String requestClassName = null;
	private String responseClassName = null;
	private String exceptionClassName = null;
	private String formatterClassName = null;
	private long timeout = Long.parseLong(DEFAULT_API_TIMEOUT_STRING);

	private static final String DEFAULT_EXCEPTION_CLASS = "com.ibm.es.control.communication.common.CtrlException";
	private static final String DEFAULT_FORMATTER_CLASS = "com.ibm.es.control.cmdline.format.SimpleFormatter";

	public ComponentAPI(String name,
		String serverAPIName,
		String requestClassName,
		String responseClassName,
		String exceptionClassName,
		String formatterClassName,
		String timeoutStr) {

		this.name = name;
		if (serverAPIName == null) {
			// With no server name given, the client name is reused, so the two match unless
			// overridden.
			this.serverAPIName = name;
		} else {
			this.serverAPIName = serverAPIName;
		}

		this.requestClassName = requestClassName;
		this.responseClassName = responseClassName;

		// Missing exception or formatter names take the CtrlException and SimpleFormatter
		// defaults; missing request and response names stay null.
		this.exceptionClassName = (exceptionClassName == null) ? DEFAULT_EXCEPTION_CLASS : exceptionClassName;
		this.formatterClassName = (formatterClassName == null) ? DEFAULT_FORMATTER_CLASS : formatterClassName;
		setTimeout(timeoutStr);
	}
	
	/**
	 * Null text and text Long.parseLong rejects both give 0: "180000" yields 180000, while "3s" or
	 * "" yields 0. May be called after construction, as the loader does for the runtime
	 * stopComponent entry.
	 */
	public void setTimeout(String timeoutStr) {
		if ( null == timeoutStr ) {
			timeout = Long.parseLong( DEFAULT_API_TIMEOUT_STRING );
		} else {
			
			try {
				timeout = Long.parseLong(timeoutStr);
			} catch ( Throwable t ) {
				timeout = Long.parseLong( DEFAULT_API_TIMEOUT_STRING );
			}
		}
	}
	
	public String getName() {
		return name;
	}
	
	public String getServerAPIName() {
		return serverAPIName;
	}

	public String getRequestClassName() {
		return requestClassName;
	}

	public String getResponseClassName() {
		return responseClassName;
	}

	public String getExceptionClassName() {
		return exceptionClassName;
	}

	public String getFormatterClassName() {
		return formatterClassName;
	}

	public long getTimeoutValue() {
		return timeout;
	}

	public String toString() {
		return (new StringBuffer()
			.append("API").append(Env.line_separator)
			.append("  Name:      ").append(name).append(Env.line_separator)
			.append("  ServerAPI: ").append(serverAPIName).append(Env.line_separator)
			.append("  Request:   ").append(requestClassName).append(Env.line_separator)
			.append("  Response:  ").append(responseClassName).append(Env.line_separator)
			.append("  Exception: ").append(exceptionClassName).append(Env.line_separator)
			.append("  Formatter: ").append(formatterClassName).append(Env.line_separator)
			.append("  Timeout:   ").append(timeout).append(Env.line_separator)
			.toString());
	}
}
