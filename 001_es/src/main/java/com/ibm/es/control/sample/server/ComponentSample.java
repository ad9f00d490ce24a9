/*
 * Sample component, wrapped by ComponentSampleW, whose hello method returns the fixed text "Hello!
 * World".
 */
package com.ibm.es.control.sample.server;

import com.ibm.es.control.communication.server.ComponentBase;

public class ComponentSample extends ComponentBase {

	public ComponentSample() {
	}

	public String hello() {
		return "Hello! World";
	}

}
