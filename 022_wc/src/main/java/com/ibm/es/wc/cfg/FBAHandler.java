/*
 * Turns SAX events for FBA elements nested under WebCrawlerConfig and FBAs into FBA records
 * gathered in m_results, which returnResults hands to WCConfigParser.setFBA. startElement checks
 * each opening tag against s_validEntries and pushes its attributes, then resets or fills the
 * pending fields for the state just entered. characters appends URL pattern, start URL and
 * parameter text into those fields. endElement acts while the closing element's state is still
 * current: it turns a finished Param into an EncNVPair and a finished FBA into an FBA. The pending
 * fields describe one FBA at a time and are shared by all three callbacks, so each FBA start must
 * clear what the previous one left.
 */
package com.ibm.es.wc.cfg;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.ds.EncNVPair;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * SAX event handler for FBAs parser
 */
public class FBAHandler 
	extends AbstractHandler 
{

	// =======================
	// AbstractHandler methods
	// =======================
	
	@Override
	public void returnResults(WCConfigParser cp) {
		cp.setFBA(m_results);
	}

	/**
	 * The switch sees the state of the element just opened, because _tryEntry runs before it.
	 */
	@Override
	public void startElement(
		String namespaceURI,
		String localName,
		String qName,
		Attributes atts)
			throws SAXException 
	{
		// Minimal validation
		_tryEntry(qName, s_validEntries);
		_pushAtts(atts);

		// Interesting types
		String t;

		switch (_state()) {

			case S_STATE_FBA:
				// Request type
				t = _att(S_KEYWORD_REQTYPE);
				// RequestType may be absent, which leaves null here; endElement then defaults it
				// to DIRECT.
				setPendingRequestType(t);
				// Every pending field is cleared so nothing from an earlier FBA carries into this
				// one. The parameter map is set to null rather than emptied, so
				// addPendingFormParameter builds a fresh map and the map already handed to an
				// earlier FBA is not touched.
				setPendingURLPattern(null);
				setPendingFormName(null);
				setPendingFormAction(null);
				setPendingFormMethod(null);	
				setPendingFormParameters(null);
				setPendingStartURL(null);
				break;
			
			case S_STATE_FORM:
				// Form details
				t = _att(S_KEYWORD_NAME);
				// Name, Action and Method come only from Form attributes; any one left missing
				// stays null and makes the FBA incomplete when it ends.
				setPendingFormName(t);
				t = _att(S_KEYWORD_ACTION);
				setPendingFormAction(t);
				t = _att(S_KEYWORD_METHOD);
				setPendingFormMethod(t);
				break;

			case S_STATE_PARAM:
				// Form parameters
				setPendingParameterText(null);
				// Each Param starts with no text, so text from the previous Param is not joined
				// onto this one.
				break;
		}
		
		return;
	}

	/**
	 * The switch runs before _popAtts and _tryExit, so _state() is still the closing element's own
	 * state and _att still reads that element's attributes.
	 */
	@Override
	public void endElement(
		String namespaceURI,
		String localName,
		String qName)
			throws SAXException 
	{
		// Various types
		EncNVPair e;
		FBA fba;
		
		switch (_state()) {

			case S_STATE_FBA:

				// Verify all FBA components present
				boolean started = 
					(getPendingURLPattern() != null)
					|| (getPendingFormName() != null)
					|| (getPendingFormAction() != null) 
					|| (getPendingFormMethod() != null)
					|| (getPendingFormParameters() != null);
				// started is true if any of the five parts is set; complete needs all five plus at
				// least one parameter. Example: a URLPattern and a Form with Name, Action and
				// Method but no Param gives started true and complete false, so the Incomplete FBA
				// error is thrown. RequestType and StartURL take part in neither test, so an FBA
				// with none of the five parts passes this check and is left to the FBA
				// constructor.
				boolean complete =
					(getPendingURLPattern() != null) 
					&& (getPendingFormName() != null)
					&& (getPendingFormAction() != null)
					&& (getPendingFormMethod() != null)
					&& (getPendingFormParameters() != null)
					&& getPendingFormParameters().size() > 0;
				if (started && ! complete) {
					throw new SAXParseException("Incomplete FBA",m_locator);
				}
				
				// Default request type
				if (complete) {
					// With no RequestType the FBA is DIRECT. INTERACTIVE, compared without case,
					// also needs a StartURL: RequestType="interactive" with no StartURL element
					// fails here.
					if (getPendingRequestType() == null) {
						setPendingRequestType("DIRECT");
					} else {
						if (getPendingRequestType().equalsIgnoreCase("INTERACTIVE")) {
							if (getPendingStartURL() == null) {
								throw new SAXParseException("Incomplete FBA StartURL is not defined.", m_locator);
							}
						}
					}
				}
				
				// Save complete FBA configuration
				// Validity of FBA record will be checked upon creation
				try {
					fba = new FBA(
						getPendingRequestType(),
						getPendingURLPattern(), 
						getPendingStartURL(),
						getPendingFormName(),
						getPendingFormAction(), 
						getPendingFormMethod(), 
						getPendingFormParameters());
					// Only FBAs the constructor accepts are added; its WebCrawlerException is
					// rethrown as a SAXParseException that carries the document position from
					// m_locator.
					m_results.add(fba);
				}
				catch (WebCrawlerException we) {
					throw new SAXParseException(
						"Invalid FBA: " + we.getMessage(),
						m_locator);
				}
				break;

			case S_STATE_PARAM:
				// Form parameter structure
				String pn, es;
				boolean isEncrypted;
				// A Param without a Name attribute is an error. The value is the text gathered by
				// characters, which stays null if the element had no text event at all.
				pn = _att(S_KEYWORD_NAME);
				if (pn == null) {
					throw new SAXParseException("No name for FORM parameter",m_locator);
				}
				es = _att(S_KEYWORD_ENCRYPTED);
				// Only an Encrypted value equal to true, in any case, marks the pair as encrypted;
				// an absent or any other value means plain.
				isEncrypted = es != null && es.equalsIgnoreCase("true");
				e = new EncNVPair(
					pn,
					getPendingParameterText(),
					isEncrypted);
				// Params are keyed by name, so a later Param with the same Name replaces the
				// earlier one in the map.
				addPendingFormParameter(e);
				break;
		}
	
		// Popping comes after the switch because the PARAM case above still reads this element's
		// attributes.
		_popAtts();		
		_tryExit(qName, s_validExits);
	}

	@Override
	public void characters(char[] ch, int start, int length)
		throws SAXException 
	{
		String s = new String(ch, start, length).trim();

		switch(_state()) {
			
			// Whitespace between structural elements is ignored, but any other text outside
			// URLPattern, StartURL and Param fails the parse.
			case S_STATE_NIL:
			case S_STATE_CONFIG:
			case S_STATE_FBAS:
			case S_STATE_FBA:
			case S_STATE_FORM:
				if (s.length() == 0) {
					return;
				} 
				throw new SAXParseException("Invalid text characters", m_locator);

			case S_STATE_URLPATTERN:
				if (s.length() == 0) {
					return;
				}
				addPendingURLPattern(s);
				break;
			
			case S_STATE_STARTURL:
				if (s.length() == 0) {
					return;
				}
				addPendingStartURL(s);
				break;
			
			case S_STATE_PARAM:
				// Unlike the other text states, empty text is kept here, so a Param holding only
				// whitespace gets an empty value instead of null.
				addPendingParameterText(s);
				break;

		}
	
		return;
	}

	// =====================
	// Pending FBA accessors
	// =====================

	private String getPendingRequestType() 
	{
		return m_pendingRequestType;
	}

	private void setPendingRequestType(String rtype) 
	{
		m_pendingRequestType = rtype;
	}
	
	private String getPendingStartURL() 
	{
		return m_pendingStartURL;
	}

	private void setPendingStartURL(String startURL) 
	{
		m_pendingStartURL = startURL;
	}
	
	private void addPendingStartURL(String surl) 
	{
		// The first piece is stored as it is and later pieces are appended, so a start URL split
		// across characters calls is rebuilt whole.
		if (getPendingStartURL() == null) {
			setPendingStartURL(surl);
		} else {
			StringBuffer sb = new StringBuffer(getPendingStartURL());
			sb.append(surl);
			setPendingStartURL(new String(sb));
		}
	}
	
	private synchronized HashMap<String, EncNVPair> getPendingFormParameters() 
	{
		return m_pendingFormParameters;
	}

	private synchronized void setPendingFormParameters(HashMap<String, EncNVPair> formParams) 
	{
		m_pendingFormParameters = formParams;
	}

	private synchronized void addPendingFormParameter(EncNVPair param) 
	{
		// The map is created on the first Param of an FBA, so an FBA with no Param keeps null and
		// fails the completeness check.
		if (null == getPendingFormParameters()) {
			m_pendingFormParameters = new HashMap<String, EncNVPair>();
		}
		m_pendingFormParameters.put(param.getName(), param);
	}
	
	private String getPendingParameterText() 
	{
		return pendingParameterText;
	}

	private void setPendingParameterText(String txt) 
	{
		pendingParameterText = txt;
	}

	private void addPendingParameterText(String txt) 
	{
		if (null == getPendingParameterText()) {
			setPendingParameterText(txt);
		} else {
			StringBuffer sb = new StringBuffer(getPendingParameterText());
			sb.append(txt);
			setPendingParameterText(new String(sb));
		}
	}

	private String getPendingFormAction() 
	{
		return m_pendingFormAction;
	}

	private void setPendingFormAction(String formAction) 
	{
		m_pendingFormAction = formAction;
	}

	private String getPendingFormMethod() 
	{
		return m_pendingFormMethod;
	}

	private void setPendingFormMethod(String formMethod) 
	{
		m_pendingFormMethod = formMethod;
	}

	private String getPendingFormName() 
	{
		return m_pendingFormName;
	}

	private void setPendingFormName(String formName) 
	{
		m_pendingFormName = formName;
	}

	private String getPendingURLPattern() 
	{
		return m_pendingURLPattern;
	}

	private void setPendingURLPattern(String pattern) 
	{
		m_pendingURLPattern = pattern;
	}

	private void addPendingURLPattern(String pat) 
	{
		if (null == getPendingURLPattern()) {
			setPendingURLPattern(pat);
		} else {
			StringBuffer sb = new StringBuffer(getPendingURLPattern());
			sb.append(pat);
			setPendingURLPattern(new String(sb));
		}
	}

	// ===================
	// Private definitions
	// ===================

	// States
	private static final int S_STATE_FBAS = 2;
	/**
	 * States 0 and 1 appear as literals in the tables below, for the document root and
	 * WebCrawlerConfig. Entry rows read current state, element name and next state; exit rows pair
	 * a state with the element that may close it.
	 */
	private static final int S_STATE_FBA = 3;
	private static final int S_STATE_URLPATTERN = 4;
	private static final int S_STATE_STARTURL = 5;
	private static final int S_STATE_FORM = 6;
	private static final int S_STATE_PARAM = 7;

	// Keywords
	private static final String S_KEYWORD_FBAS = "FBAs";
	private static final String S_KEYWORD_FBA = "FBA";
	private static final String S_KEYWORD_REQTYPE = "RequestType";
	private static final String S_KEYWORD_URLPATTERN = "URLPattern";
	private static final String S_KEYWORD_STARTURL = "StartURL";
	private static final String S_KEYWORD_FORM = "Form";
	private static final String S_KEYWORD_NAME = "Name";
	private static final String S_KEYWORD_ACTION = "Action";
	private static final String S_KEYWORD_METHOD = "Method";
	private static final String S_KEYWORD_PARAM = "Param";
	private static final String S_KEYWORD_ENCRYPTED = "Encrypted";

	// Valid entry transitions
	private static StateTransition s_validEntries[] = {
		new StateTransition(0, "WebCrawlerConfig", 1),
		new StateTransition(1, S_KEYWORD_FBAS, S_STATE_FBAS),
		new StateTransition(S_STATE_FBAS, S_KEYWORD_FBA, S_STATE_FBA),
		new StateTransition(S_STATE_FBA, S_KEYWORD_URLPATTERN, S_STATE_URLPATTERN),
		new StateTransition(S_STATE_FBA, S_KEYWORD_STARTURL, S_STATE_STARTURL),
		new StateTransition(S_STATE_FBA, S_KEYWORD_FORM, S_STATE_FORM),
		new StateTransition(S_STATE_FORM, S_KEYWORD_PARAM, S_STATE_PARAM)
	};

	// Valid exit transitions
	private static StateTransition s_validExits[] = {
		new StateTransition(1, "WebCrawlerConfig"),
		new StateTransition(S_STATE_FBAS, S_KEYWORD_FBAS),
		new StateTransition(S_STATE_FBA, S_KEYWORD_FBA),
		new StateTransition(S_STATE_URLPATTERN, S_KEYWORD_URLPATTERN),
		new StateTransition(S_STATE_STARTURL, S_KEYWORD_STARTURL),
		new StateTransition(S_STATE_FORM, S_KEYWORD_FORM),
		new StateTransition(S_STATE_PARAM, S_KEYWORD_PARAM)
	};

	// Parsing state
	private String m_pendingURLPattern;
	private String m_pendingFormName;
	private String m_pendingFormAction;
	private String m_pendingFormMethod;
	private HashMap<String,EncNVPair> m_pendingFormParameters;

	/**
	 * Text of the current Param, reset when each Param opens and read when it closes.
	 */
	private String pendingParameterText;
	private String m_pendingRequestType;
	private String m_pendingStartURL;
}
