/*
 * Builds one PluginConfig for each Plugin element under WebCrawlerConfig from the text of its
 * Classname and Classpath children; returnResults hands the collected m_results to
 * WCConfigParser.setPluginConfigurations. startElement validates the opening tag against
 * s_validEntries and, on entering a Plugin, clears the two pending strings. characters appends
 * text into them. endElement unwinds the state first and, once back at the configuration level,
 * checks and stores the plug-in.
 */
package com.ibm.es.wc.cfg;

import com.ibm.es.wc.WebCrawlerException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * SAX event handler for plug-ins parser
 */
public class PluginHandler
	extends AbstractHandler
{

	// =======================
	// AbstractHandler methods
	// =======================
	
	public void returnResults(WCConfigParser cp) 
	{
		cp.setPluginConfigurations(m_results);
		return;
	}

	public void startElement(
		String namespaceURI,
		String localName,
		String qName,
		Attributes atts) throws SAXException 
	{
		// Minimal validation
		_tryEntry(qName, s_validEntries);
		_pushAtts(atts);

		switch (_state()) {

			case S_STATE_PLUGIN:
				// Reset pending
				m_pendingClassPath = null;
				m_pendingClassName = null;
		}
		
		return;
	}

	public void endElement(
		String namespaceURI,
		String localName,
		String qName)
			throws SAXException 
	{
		// The exit runs before the switch, so _state() here is the parent's state. Reaching
		// S_STATE_CONFIG means a Plugin element has just closed.
		_tryExit(qName, s_validExits);
		_popAtts();
		
		switch (_state()) {

			// Back at the configuration level after a Plugin element
			case S_STATE_CONFIG:

				// Verify all Plugin components present
				boolean started = 
					(m_pendingClassPath != null)
					|| (m_pendingClassName != null);
				// A plug-in with only one of the two values is rejected here, with both shown in
				// the message. One with neither value skips this check and is left to
				// PluginConfig's argument checks.
				boolean complete = 
					(m_pendingClassPath != null)
					&& (m_pendingClassName != null);
				if (started && ! complete) {
					throw new SAXParseException(
						"Incomplete plug-in specification: cp="
						+ m_pendingClassPath
						+ ", cn="
						+ m_pendingClassName,
						m_locator);
				}
				
				// Save complete Plug-in configuration
				try {
					PluginConfig pc = new PluginConfig(
						m_pendingClassPath,
						m_pendingClassName);
					// A WebCrawlerException from PluginConfig is rethrown as a SAXParseException
					// so the parser reports the document position.
					m_results.add(pc);
				} catch (WebCrawlerException wce) {
					throw new SAXParseException(
						"Invalid plug-in specification: " + wce.getMessage(),
						m_locator);
				}
				break;
		
			// Closing Classname or Classpath returns to the Plugin state, where nothing needs
			// doing.
			case S_STATE_PLUGIN:
				break;
		}
	
		return;
	}

	public void characters(char[] ch, int start, int length)
		throws SAXException 
	{
		String s = new String(ch, start, length).trim();

		// Whitespace-only text is dropped in every state before the switch, so it never counts as
		// invalid text.
		if (s.length() == 0) {
			return;
		}	

		switch(_state()) {	
			
			// Invalid text contexts
			
			case S_STATE_NIL:
			case S_STATE_CONFIG:
			case S_STATE_PLUGIN:
				throw new SAXParseException("Invalid text characters", m_locator);

			// Legal text contexts
			
			case S_STATE_CLASSNAME:
				// Text may arrive in several calls, and the trimmed pieces join in order:
				// "org.foo" then ".Bar" gives "org.foo.Bar".
				if (m_pendingClassName == null) {
					m_pendingClassName = s;
				} else {
					m_pendingClassName += s;
				}
				break;

			case S_STATE_CLASSPATH:
				if (m_pendingClassPath == null) {
					m_pendingClassPath = s;
				} else {
					m_pendingClassPath += s;
				}
				break;
		}
	
		return;
	}

	// ===================
	// Private definitions
	// ===================

	// States
	private static final int S_STATE_PLUGIN = 2;
	/**
	 * States 0 and 1 appear as literals in the tables below, for the document root and
	 * WebCrawlerConfig; plug-in states continue from 2.
	 */
	private static final int S_STATE_CLASSNAME = 3;
	private static final int S_STATE_CLASSPATH = 4;

	// Keywords
	private static final String S_KEYWORD_PLUGIN = "Plugin";
	private static final String S_KEYWORD_CLASSNAME = "Classname";
	private static final String S_KEYWORD_CLASSPATH = "Classpath";

	// Valid entry transitions
	private static StateTransition s_validEntries[] = {
		new StateTransition(0, "WebCrawlerConfig", 1),
		new StateTransition(1, S_KEYWORD_PLUGIN, S_STATE_PLUGIN),
		new StateTransition(S_STATE_PLUGIN, S_KEYWORD_CLASSNAME, S_STATE_CLASSNAME),
		new StateTransition(S_STATE_PLUGIN, S_KEYWORD_CLASSPATH, S_STATE_CLASSPATH)		
	};
	
	// Valid exit transitions
	private static StateTransition s_validExits[] = {
		new StateTransition(1, "WebCrawlerConfig"),
		new StateTransition(S_STATE_PLUGIN, S_KEYWORD_PLUGIN),
		new StateTransition(S_STATE_CLASSNAME, S_KEYWORD_CLASSNAME),
		new StateTransition(S_STATE_CLASSPATH, S_KEYWORD_CLASSPATH)		
	};

	// Parsing state
	private String m_pendingClassPath;
	private String m_pendingClassName;
}
