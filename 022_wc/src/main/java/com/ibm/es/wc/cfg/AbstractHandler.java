package com.ibm.es.wc.cfg;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;
import com.ibm.es.oss.message.Codes;

/**
 * Abstract class extending DefaultHandler class for parsing engine DTDs
 */

public abstract class AbstractHandler extends DefaultHandler implements
		WCConfigParser.Handler {

	private static Logger logger = LogManager.instance().getLogger(
			AbstractHandler.class);

	/**
	 * Absolute path of the configuration directory.
	 */
	protected String m_configDirPath;

	/**
	 * Locator of the current parsing position.
	 */
	protected Locator m_locator;

	//////////////////////////////////////////////////////////////////////////////
	//
	// public methods
	//
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor (use constructor of super class).
	 */
	public AbstractHandler() {
		super();
		// The nil state is pushed first so _state() has something to peek at the first element;
		// peeking an empty stack throws.
		_enterState(S_STATE_NIL);
	}

	/**
	 * Must override. Returns parsing results.
	 * 
	 * @param digester
	 *            access to parser
	 */
	public abstract void returnResults(WCConfigParser digester);

	/**
	 * Set absolute path of dtd file.
	 * 
	 * @param configDirPath
	 *            absolute path of configuration directory
	 */
	public void setConfigDirPath(String configDirPath) {
		m_configDirPath = configDirPath;
	}

	//////////////////////////////////////////////////////////////////////////////
	//
	// xml parser methods
	//
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * Store locator (to use by sub class).
	 * 
	 * @param aLocator
	 *            a Locator object capable of locating events in the document
	 */
	public void setDocumentLocator(Locator aLocator) {
		// Kept so the SAXParseExceptions from _tryEntry and _tryExit carry the current position.
		m_locator = aLocator;
	}

	/**
	 * Read WebCrawlerConfig.dtd at a config directory
	 * 
	 * @param pubId
	 *            ignored
	 * @param sysId
	 *            file/path of a desired input
	 * @return a stream of an input to use as a DTD schema
	 */
	public InputSource resolveEntity(String pubId, String sysId)
			throws SAXException {

		final int fid = 1073741973;

		// Desired data descriptor file.
		if (sysId != null && sysId.indexOf("WebCrawlerConfig.dtd") >= 0) {
			try {
				FileInputStream fis = new FileInputStream(new File(
						m_configDirPath, "WebCrawlerConfig.dtd"));
				InputSource is = new InputSource();
				is.setByteStream(fis);
				// The DTD bytes are read as UTF-8.
				is.setEncoding("UTF-8");
				return is;

			} catch (IOException ioe) {
				Message msg = new Message(fid, Codes.ES_ERR_WC_ENTITY_RESOLUTION_ERROR,
						ioe.getMessage());
				logger.error(msg);
				// Returning null lets the parser resolve the entity itself, as it does for every
				// other system id.
				return null;
			}

		}
		// Unexpected data descriptor
		return null;
	}

	////////////////////////////////////////////////////////////////////////////////
	//
	// protected methods
	//
	// Helpers for a simple state machine driven from start/endElement().
	// Transitions are given as StateTransition tables sorted by entry state.
	//
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Current parsing state. All functions in this class and sub class must use
	 * it by calling _state().
	 */
	protected Stack<Integer> m_state = new Stack<Integer>();

	/**
	 * Nil state.
	 */
	protected final static int S_STATE_NIL = 0;

	/**
	 * State of entering WebCrawlerConfig tag.
	 */
	protected final static int S_STATE_CONFIG = 1;

	/**
	 * WebCrawlerConfig keyword.
	 */
	protected final static String S_KEYWORD_CONFIG = "WebCrawlerConfig";

	/**
	 * Return current state.
	 */
	protected int _state() {
		// The top of the stack is the current state. S_STATE_NIL stays at the bottom as long as
		// enters and leaves are paired.
		return m_state.peek().intValue();
	}

	/**
	 * Enter state.
	 */
	protected void _enterState(int newState) {
		m_state.push(newState);
	}

	/**
	 * Leave state.
	 */
	protected void _leaveState() {
		m_state.pop();
	}

	/**
	 * State transition table data structure. The same table is used when
	 * entering and when leaving an element.
	 */
	protected static class StateTransition {

		// entry state.
		public int m_entryState = -1;

		// input keyword.
		public String m_symbol = null;

		// exit state if keyword matches with the state.
		public int m_exitState = -1;

		// Constructor
		public StateTransition(int entryState, String symbol) {
			// The exit state defaults to -1.
			this(entryState, symbol, -1);
		}

		// Constructor
		public StateTransition(int entryState, String symbol, int exitState) {
			m_entryState = entryState;
			m_symbol = symbol;
			m_exitState = exitState;
		}
	}

	/**
	 * Try to go into next state. State transition variable must be defined in
	 * different place because 2 different functions (myStart/EndElement) would
	 * access to same data.
	 */
	protected void _tryEntry(String symbol, StateTransition[] transitions)
			throws SAXException {
		// A matching row pushes its exit state, and the element's end tag pops it through
		// _tryExit.
		int state = _state();
		for (int j = 0; j < transitions.length; j++) {
			// assert transitions must be declared in ascending manner based
			// on entry state number.
			StateTransition transition = transitions[j];
			// Rows below the current state are skipped and the loop stops at the first row above
			// it. The table must therefore be sorted by entry state, or later rows are never
			// reached.
			if (transition.m_entryState >= state) {
				if (transition.m_entryState > state)
					break;
				if (symbol.equals(transitions[j].m_symbol)) {
					// A row built with the two-argument constructor pushes -1 here.
					_enterState(transitions[j].m_exitState);
					return;
				}
			}
		}
		// When no row has both the current state and this symbol, the element is rejected at the
		// locator's position.
		throw new SAXParseException("Keyword " + symbol + " is invalid here.",
				m_locator);
	}

	/**
	 * Try to leave the current state. State transition variable must be defined in
	 * different place because 2 different functions (myStart/EndElement) would
	 * access to same data.
	 */
	protected void _tryExit(String symbol, StateTransition[] transitions)
			throws SAXException {
		// The current state here is the one entered by the element's start tag, so the matching
		// row must list that state with the element's name.
		int state = _state();
		for (int j = 0; j < transitions.length; j++) {
			// assert transitions must be declared in ascending manner based
			// on entry state number.
			StateTransition transition = transitions[j];
			if (transition.m_entryState >= state) {
				if (transition.m_entryState > state)
					break;
				if (symbol.equals(transitions[j].m_symbol)) {
					_leaveState();
					return;
				}
			}
		}
		throw new SAXParseException("Keyword " + symbol + " is invalid here.",
				m_locator);
	}

	//////////////////////////////////////////////////////////////////////////////
	//
	// protected fields
	//
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * Parsed results storage. Overwrite instance of extending class if you want
	 * to use derived objects.
	 */
	protected ArrayList<Object> m_results = new ArrayList<Object>();

	/**
	 * Saves a copy of the attributes on top of the attribute stack. Usually
	 * called from startElement() and paired with _popAtts() in endElement().
	 */
	protected void _pushAtts(Attributes atts) {
		// A copy is kept because a SAX parser may reuse the Attributes object once startElement
		// returns.
		m_atts.push(new AttributesImpl(atts));
	}

	/**
	 * Removes the last saved attributes.
	 */
	protected void _popAtts() {
		m_atts.pop();
	}

	/**
	 * returns attribute value of the last attribute collection if not found
	 * returns 'null'
	 */
	protected String _att(String name) {
		// The result is null when no collection is saved or when the attribute is absent.
		if (m_atts.empty()) {
			return null;
		}
		Attributes atts = (Attributes) m_atts.peek();
		return atts.getValue(name);
	}

	protected Stack<AttributesImpl> m_atts = new Stack<AttributesImpl>();

	/**
	 * Returns string representation of attributes.
	 * 
	 * @param atts
	 *            attributes
	 * @return string representation
	 */
	protected String _attToString(Attributes atts) {
		// Produces one tab-indented line per attribute, each ending in a newline; no attributes
		// give an empty string.
		StringBuffer sb = new StringBuffer();
		for (int j = 0; j < atts.getLength(); j++) {
			sb.append("\tatt[" + j + "] URI=").append(
					atts.getURI(j) + ", localName=").append(
					atts.getLocalName(j) + ", qName=").append(
					atts.getQName(j) + ", type=").append(
					atts.getType(j) + ", value=")
					.append(atts.getValue(j)).append("\n");
		}
		return sb.toString();
	}
}
