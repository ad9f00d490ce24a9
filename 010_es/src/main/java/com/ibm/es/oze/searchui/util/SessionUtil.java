package com.ibm.es.oze.searchui.util;

import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.portal.PortalUtil;

import java.util.logging.Logger;

import javax.portlet.PortletSession;
import javax.servlet.http.HttpServletRequest;

/**
 * this class holds functions which are related to user's session
 */
public class SessionUtil {
    private static Logger logger = LogUtil.getLogger(SessionUtil.class.getName());

    /**
     * The session counts as alive only while this key holds the string "true".
     */
    private static final String IS_SESSION_ALIVE = "isSessionAlive";

    /**
     * initUserSession  
     *
     * initialize the user session. 
     * 
     */
    public static void initUserSession(HttpServletRequest request) {
        // set the session alive flag
        setSessionAttribute(request, IS_SESSION_ALIVE, "true");
    }

    /**
     * validateSession  
     * 
     * validate if the user session is still alive. 
     * 
     */
    public static void validateSession(HttpServletRequest request, ESExceptionHandler exceptions)
            throws Exception {
        // check whether the user session has been expired
        if (isSessionExpired(request)) {
            logger.info("execute - session expired, forwarding to login");
            // The handler itself is thrown after the expired-session key is pushed. Callers must
            // catch it to forward to login.
            exceptions.push("errors.session.expired", null, true);
            throw exceptions;
        }
    }

    /**
     * isSessionExpired  
     * 
     * check whether the user session has been expired. 
     * 
     */
    public static boolean isSessionExpired(HttpServletRequest request) {
        String isSessionAlive = (String) getSessionAttribute(request, IS_SESSION_ALIVE);
        // A missing attribute counts as expired, so initUserSession must run before
        // validateSession can pass.
        return (isSessionAlive == null || !isSessionAlive.equals("true"));
    }

    // invalidate the user session
    public static void invalidateSession(HttpServletRequest request) {
        // Prefers the portlet session. Otherwise it falls back to the HTTP session, which
        // request.getSession() creates if none exists.
        PortletSession session = PortalUtil.getPortletSession(request);
        if (session != null) {
            session.invalidate();
        } else {
            request.getSession().invalidate();
        }
    }

    /**
     * getSessionAttribute
     * 
     * get a session attribute from the session
     * 
     * @param request
     * @param key
     * @return session attribute
     */
    public static Object getSessionAttribute(HttpServletRequest request, String key) {
        // prefix the key with the portlet namespace
        key = PortalUtil.getPortletNamespace(request) + key;

        PortletSession session = PortalUtil.getPortletSession(request);

        // Keys are always prefixed with the portlet namespace. APPLICATION_SCOPE makes the value
        // visible to servlets of the same application, such as the thumbnail servlet.
        return (session != null) ? session.getAttribute(key, PortletSession.APPLICATION_SCOPE) : request.getSession()
                .getAttribute(key);
    }

    /**
     * getSessionAttribute
     * 
     * get a session attribute from the session
     * 
     * @param request
     * @param key
     * @param option
     * @return session attribute
     */
    public static Object getSessionAttribute(HttpServletRequest request, String key, int option) {
        // prefix the key with the portlet namespace
        key = PortalUtil.getPortletNamespace(request) + key;

        PortletSession session = PortalUtil.getPortletSession(request);

        // option is a PortletSession scope. The HTTP fallback ignores it.
        return (session != null) ? session.getAttribute(key, option) : request.getSession().getAttribute(key);

    }

    /**
     * setSessionAttribute
     * 
     * set a session attribute in the session.
     * 
     * @param request
     * @param key
     * @param value
     */
    public static void setSessionAttribute(HttpServletRequest request, String key, Object value) {
        // prefix the key with the portlet namespace
        key = PortalUtil.getPortletNamespace(request) + key;

        PortletSession session = PortalUtil.getPortletSession(request);

        if (session != null) {
            // A value is found later only if it is read with the same namespace prefix and scope.
            session.setAttribute(key, value, PortletSession.APPLICATION_SCOPE);
        } else {
            request.getSession().setAttribute(key, value);
        }
    }

    /**
     * setSessionAttribute
     * 
     * set a session attribute in the session.
     * 
     * @param request
     * @param key
     * @param value
     * @param option
     */
    public static void setSessionAttribute(HttpServletRequest request, String key, Object value, int option) {
        // prefix the key with the portlet namespace
        key = PortalUtil.getPortletNamespace(request) + key;

        PortletSession session = PortalUtil.getPortletSession(request);

        if (session != null) {
            session.setAttribute(key, value, option);
        } else {
            // The scope option has no effect on the HTTP session path.
            request.getSession().setAttribute(key, value);
        }
    }
}
