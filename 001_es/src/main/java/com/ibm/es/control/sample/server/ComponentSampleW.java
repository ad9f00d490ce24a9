package com.ibm.es.control.sample.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.server.ComponentBaseW;

public class ComponentSampleW extends ComponentBaseW {

	public ComponentSampleW() {
		super();
		// Create and register the wrapped component here so every callAPI has a target.
		this.component = new ComponentSample();
		setComponent(this.component);
	}

	// Forwards the request to the "hello" API of the wrapped component.
	public int hello(ESRequest request, ESResponse response) {
		return callAPI("hello", response);
	}
}
