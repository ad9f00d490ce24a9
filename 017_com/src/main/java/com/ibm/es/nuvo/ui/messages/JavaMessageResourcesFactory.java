/*
 * Struts message-resources factory whose createResources builds a JavaMessageResources for the
 * given config, passing along the factory's returnNull setting.
 */
package com.ibm.es.nuvo.ui.messages;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.MessageResourcesFactory;

public class JavaMessageResourcesFactory extends MessageResourcesFactory {

	private static final long serialVersionUID = -4310481185539842073L;

	public MessageResources createResources(String config) {
        return new JavaMessageResources(this, config, returnNull);
	}
}
