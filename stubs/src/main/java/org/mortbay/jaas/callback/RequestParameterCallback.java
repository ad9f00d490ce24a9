package org.mortbay.jaas.callback;

import java.util.ArrayList;
import java.util.List;

import javax.security.auth.callback.Callback;

/**
 * Stand-in for the JAAS callback of the Jetty 5 "plus" module, which Maven Central does not serve:
 * a login module asks its CallbackHandler, through this callback, for the values of one HTTP
 * request parameter. Only the members that jaas/PropertyFileLoginModule calls.
 */
public class RequestParameterCallback implements Callback {

	private String parameterName;
	private List parameterValues = new ArrayList();

	public void setParameterName(String name) {
		this.parameterName = name;
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterValues(List values) {
		this.parameterValues = values == null ? new ArrayList() : values;
	}

	public List getParameterValues() {
		return parameterValues;
	}
}
