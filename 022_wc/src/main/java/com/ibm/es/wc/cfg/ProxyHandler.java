package com.ibm.es.wc.cfg;

import com.ibm.es.wc.WebCrawlerException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Class wrapper for the SAX handler of the configuration file's 
 * <code>&lt;Proxies&gt;</code> element.
 */
public class ProxyHandler
  extends AbstractHandler
{
  /**
   * The only proxy type. It equals the default 0 of m_pendingProxyType, so every proxy built in
   * endElement is an HTTP proxy.
   */
  private static final int S_PROXYTYPE_HTTP = 0;

  /**
   * States 0 (outside) and 1 (inside WebCrawlerConfig) appear only as literals in the transition
   * tables and in characters().
   */
  private static final int S_STATE_PROXIES   = 2;
  private static final int S_STATE_HTTPPROXY = 3;

  private static final String S_KEYWORD_PROXIES   = "Proxies";
  private static final String S_KEYWORD_HTTPPROXY = "HTTPProxy";
  private static final String S_KEYWORD_DOMAIN    = "Domain";
  private static final String S_KEYWORD_SERVER    = "Server";
  private static final String S_KEYWORD_PORT      = "Port";
  private static final String S_KEYWORD_BASICID   = "BasicID";
  private static final String S_KEYWORD_BASICPW   = "BasicPW";
  private static final String S_KEYWORD_BASICENC  = "BasicEnc";
  private static final String S_KEYWORD_AUTHTYPE  = "AuthType";
  private static final String S_KEYWORD_NTDOMAIN  = "NTDomain";

  /**
   * Class constructor.
   * <p>
   */
  public ProxyHandler()
  {
    super();
  }

  /**
   * Copies the results of parsing the <code>&lt;Proxies&gt;</code>
   * section to the given <code>WCConfigParser</code> object.
   * <p>
   *
   * @param  cp  the <code>WCConfigParser</code> to receive the results
   */
  public void returnResults(WCConfigParser cp)
  {
    cp.setProxies(m_results);
  }

  /**
   * Processes a start element event for the <code>&lt;Proxies&gt;</code>
   * section.
   * <p>
   *
   * The following states are defined for the finite automaton:
   * <ul>
   *   <li> state 0 - no <code>&lt;WebCrawlerConfig&gt;</code> element
   *   encountered </li>
   *   <li> state 1 - <code>&lt;WebCrawlerConfig&gt;</code> element
   *   encountered </li>
   *   <li> state 2 - <code>&lt;Proxies&gt;</code> element encountered </li>
   *   <li> state 3 - <code>&lt;HTTPProxy&gt;</code> element encountered </li>
   * </ul>
   * </p>
   *
   * @param   uri         namespace URI
   * @param   localName   name of the element without any namespace
   *                      associated with it, or the empty string
   * @param   qName       the element type name
   * @param   atts        the list of attributes attached to the element
   * @throws  SAXException
   */
  public void startElement(String    uri,
                           String    localName,
                           String    qName,
                           Attributes atts)
                    throws SAXException
  {
    // The switch below reads the state after this transition, so state 3 means an HTTPProxy start
    // tag was just accepted from state 2.
    _tryEntry(qName, s_validEntries);
    _pushAtts(atts);

    switch (_state()) {
      default:
        break;
      case S_STATE_PROXIES:
        // Waiting for the systematic startElement() call
        break;
      case S_STATE_HTTPPROXY:
        // All pending fields are overwritten on each HTTPProxy start, so values from an earlier
        // proxy never carry over, even though they are not cleared after use.
        m_pendingProxyType = S_PROXYTYPE_HTTP;
        m_pendingDomain    = _att(S_KEYWORD_DOMAIN);
        m_pendingServer    = _att(S_KEYWORD_SERVER);
        m_pendingPort      = _att(S_KEYWORD_PORT);
        m_pendingBasicID   = _att(S_KEYWORD_BASICID);
        m_pendingBasicPW   = _att(S_KEYWORD_BASICPW);
        m_pendingBasicEnc  = _att(S_KEYWORD_BASICENC);
        m_pendingAuthType  = _att(S_KEYWORD_AUTHTYPE);
        m_pendingNTDomain  = _att(S_KEYWORD_NTDOMAIN);
        break;
    }

    return;  // startElement()
  }

  /**
   * Processes an end element event for the <code>&lt;Proxies&gt;</code>
   * section.
   * <p>
   *
   * @param   uri         namespace URI
   * @param   localName   name of the element without any namespace
   *                      associated with it, or the empty string
   * @param   qName       the element type name
   * @throws  SAXException
   */
  public void endElement(String uri, String localName, String qName)
                  throws SAXException
  {
    _tryExit(qName, s_validExits);
    _popAtts();

    // The switch sees the state after the exit, so closing HTTPProxy lands in state 2. That is
    // where a finished proxy is validated and built.
    switch (_state()) {
      default:
        break;
      case S_STATE_PROXIES:
        switch (m_pendingProxyType) {
          case S_PROXYTYPE_HTTP:
            // Validate the proxy specification

            boolean bPartial = ((m_pendingDomain   != null)
                                 || (m_pendingServer   != null)
                                 || (m_pendingPort     != null)
                                 || (m_pendingBasicID  != null)
                                 || (m_pendingBasicPW  != null)
                                 || (m_pendingBasicEnc != null)
                                 || (m_pendingAuthType != null)
                                 || (m_pendingNTDomain != null));
            // Domain, Server and Port are the minimum. The error below fires only when some
            // attribute is given but one of these three is missing.
            boolean bComplete = ((m_pendingDomain != null)
                                 && (m_pendingServer != null)
                                 && (m_pendingPort   != null));

            if (bPartial && (! bComplete)) {
              // We have started a proxy specification but we did
              // not receive the minimum required data for creating
              // an HTTPProxy object for it.

              throw new SAXParseException("Incomplete proxy specification",
                                          m_locator);
            }

            // 0 = no authentication, 1 = basic, 2 = basic and NTLM
            int iAuthMode = 0;

            // The mode depends on BasicID. With it, AuthType "NTLM" in any case gives 2, and any
            // other or absent AuthType gives 1. Without BasicID, AuthType is ignored and the mode
            // stays 0.
            if (m_pendingBasicID != null) {
              iAuthMode = ("NTLM".equalsIgnoreCase(m_pendingAuthType)
                            ? 2
                            : 1);
            }

            // Encryption stays on unless BasicEnc is "false" in any case. Values such as "no" or
            // "0" keep it on.
            boolean bEncrypt = true;

            if ((m_pendingBasicEnc != null)
                 && (m_pendingBasicEnc.equalsIgnoreCase("false"))) {
              bEncrypt = false;
            }

            try {
              HTTPProxy proxy
                = new HTTPProxy(m_pendingDomain, m_pendingServer,
                                m_pendingPort, iAuthMode, m_pendingBasicID,
                                m_pendingBasicPW, bEncrypt, m_pendingNTDomain);
              m_results.add(proxy);
            } catch (WebCrawlerException wce) {
              // This exception is thrown when a proxy specification is
              // invalid. It is a rare case due to the validation checks
              // done above.

              throw new SAXParseException("Invalid proxy specification: "
                                          + wce.getMessage(), m_locator);
            }
            break;
        }
        break;
      case S_STATE_HTTPPROXY:
        // Waiting for the proxy specification to be completed and
        // validated
        break;
    }

    return;  // endElement()
  }

  /**
   * Processes a characters event for the <code>&lt;Proxies&gt;</code>
   * section.
   * <p>
   *
   * @param   ch       an array containing the character data
   * @param   start    the start position in the array
   * @param   length   the number of characters to use from the array
   * @throws  SAXException
   */
  public void characters(char[] ch, int start, int length)
                  throws SAXException
  {
    // Indentation whitespace also arrives here. Trimming lets it pass, while any other text is
    // rejected below.
    String s = new String(ch, start, length).trim();

    if (s.length() == 0) {
      // No significant text to process
      return;
    }

    switch (_state()) {
      // Non-blank text is an error in every state the transition tables can reach.
      case S_STATE_NIL:
      case S_STATE_CONFIG:
      case S_STATE_PROXIES:
      case S_STATE_HTTPPROXY:
        // No text characters are expected in these states

        throw new SAXParseException("Invalid text characters", m_locator);

      default:
        break;
    }

    return;  // characters()
  }

  /**
   * Each row reads (current state, element name, next state). Only WebCrawlerConfig, then Proxies,
   * then HTTPProxy nest in that order.
   */
  private static StateTransition[] s_validEntries = {
    new StateTransition(0,
                        "WebCrawlerConfig",
                        1),
    new StateTransition(1,  S_KEYWORD_PROXIES,   S_STATE_PROXIES),
    new StateTransition(S_STATE_PROXIES,   S_KEYWORD_HTTPPROXY, S_STATE_HTTPPROXY)
  };

  /**
   * Each row pairs an element with the state it must be closed in: HTTPProxy in 3, Proxies in 2.
   */
  private static StateTransition[] s_validExits = {
    new StateTransition(1,
                        "WebCrawlerConfig"),
    new StateTransition(S_STATE_PROXIES,   S_KEYWORD_PROXIES),
    new StateTransition(S_STATE_HTTPPROXY, S_KEYWORD_HTTPPROXY)
  };

  private int m_pendingProxyType;
  private String m_pendingDomain;
  private String m_pendingServer;
  private String m_pendingPort;
  private String m_pendingBasicID;
  private String m_pendingBasicPW;
  private String m_pendingBasicEnc;
  private String m_pendingAuthType;
  private String m_pendingNTDomain;
}
