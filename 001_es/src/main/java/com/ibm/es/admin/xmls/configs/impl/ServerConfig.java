/*
 * Reads and writes the Password and BindDNPassword children of one Server element directly in the
 * DOM. Values set here are therefore part of what the owning CrawlerConfig serializes.
 */
package com.ibm.es.admin.xmls.configs.impl;

import com.ibm.es.admin.xmls.configs.IServerConfig;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;

import org.w3c.dom.Element;

public class ServerConfig implements IServerConfig {
	private Element element;

	public ServerConfig(Element element) {
		this.element = element;
	}

	public String getPassword() { return text("Password"); }
	public void setPassword(String password) { set("Password", password); }
	public String getBindDNPassword() { return text("BindDNPassword"); }
	public void setBindDNPassword(String password) { set("BindDNPassword", password); }

	private String text(String name) {
		Element e = ListElement.child(element, name);
		// Returns the trimmed text, or null when the child is missing.
		return e == null ? null : e.getTextContent().trim();
	}

	private void set(String name, String value) {
		Element e = ListElement.child(element, name);
		// A missing child is created and appended at the end of the Server element before its text
		// is set.
		if (e == null)
			e = (Element) element.appendChild(element.getOwnerDocument().createElement(name));
		e.setTextContent(value);
	}
}
