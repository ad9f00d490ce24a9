/*
 * Serves a session's secured-source credential prompts as JSON on GET and applies submitted
 * credentials on POST. For an authenticated caller, GET makes sure a helper is stored in the
 * session, built from the user name, SSO cookie, request and config properties, and then lists
 * that helper's prompts. POST reads indexed form fields and copies them onto the helper's prompts
 * by domain. It runs them through processUserPrompts and validate, writes and stores the security
 * context, and answers with a success flag and error list. POST depends on a helper that an
 * earlier GET stored under the shared session key.
 */
package com.ibm.es.oze.searchui.security;

import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.es.searchui.helpers.IdentityManagementHelper;
import com.ibm.es.searchui.valueObjects.UserPrompt;
import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.siapi.SiapiException;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class SecurityServlet extends HttpServlet  {

	private static final long serialVersionUID = 1L;
	private static final String IMC_ENABLED = "ldap.sso.enable";
	private static final String EXPIRATION = "imc.credential.expiration";
	/**
	 * This constant is passed as the cookie name to extractSSOCookie, so the cookie looked up is
	 * the one literally named ssoCookieName, not the LtpaToken default.
	 */
	private static final String SSO_HEADER_NAME = "ssoCookieName";
	/**
	 * Session key for the helper, shared by doGet, doPost, getUserInfoJson and processUserPrompts;
	 * processUserPrompts reads it straight from the HttpSession instead of through SessionUtil.
	 */
	private static final String iMC_HELPER_NAME = "IdentityManagementHelper";
	private static final String SECURITY_CONTEXT_NAME = "IdentityManagementHelper";

	private Logger logger = LogUtil.getLogger(SecurityServlet.class.getName());

	/**
	 * Handles getUserInfo request. Response is a encoded JSON object.
	 */
	
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
		
		// Check if we are logged in.
		String userName = extractUserName(request);
		Properties properties = ConfigManager.getConfigProperties(request);
		// Anonymous callers skip helper setup entirely, so the JSON reports securedSourcesPresent
		// false with no prompts.
		if (userName != null ) {

			Cookie ssoCookie = extractSSOCookie(request, SSO_HEADER_NAME);
			IdentityManagementHelper imcHelper = (IdentityManagementHelper)SessionUtil.getSessionAttribute(request, iMC_HELPER_NAME);
			// The helper is built once per session; later GETs reuse the stored one, keeping the
			// cookie and properties from the request that created it.
			if (imcHelper == null){
				imcHelper = new IdentityManagementHelper();
				try {
					imcHelper.initialize(userName, ssoCookie, request, properties);				
					// Stored only after initialize returns, so when initialize throws no helper is
					// kept and the next GET tries again.
					SessionUtil.setSessionAttribute(request, iMC_HELPER_NAME, imcHelper);
				}
				catch (Exception e) {
					// Log and leave the helper off the session so a later request retries.
					logger.log(Level.WARNING, "doGet - helper initialization failed", e);
				}
			} 
		}
		// Runs even with no user or helper, in which case the result is securedSourcesPresent
		// false and an empty prompts list.
		String json = getUserInfoJson(request);

		response.setContentType("application/json");
		response.setCharacterEncoding("UTF-8");
		response.getWriter().write(json);
		response.flushBuffer();
		
	}

	
	/**
	 * Applies the submitted credentials to the secured sources and answers with a JSON result.
	 */
	@Override
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		ActionMessages errors = new ActionMessages();
		IdentityManagementHelper imcHelper = (IdentityManagementHelper)SessionUtil.getSessionAttribute(request, iMC_HELPER_NAME);

		// Go get the prompts from the helper.
		UserPrompt[] prompts = new UserPrompt[0];
		try {
			// With no helper the prompts stay an empty array, so the matching loop below changes
			// nothing.
			if (imcHelper != null) prompts = imcHelper.getSecuredDataSources(request);
		} catch(SiapiException ex) {
			// A lookup failure aborts the request before any form field is read.
			throw new ServletException(ex);
		}
		
		// count is the number of indexed groups domain.N, username.N, password.N and enabled.N;
		// count=2 reads the groups for N=0 and N=1. A missing or non-numeric value makes parseInt
		// throw before any prompt is touched.
		int count = Integer.parseInt(request.getParameter("count"));
		
		for (int ii=0;ii<count;ii++) {
			String domain = request.getParameter("domain."+ii);
			String username = request.getParameter("username."+ii);
			String password = request.getParameter("password."+ii);
			String checked =  request.getParameter("enabled."+ii);

			// Match the submitted entry to its prompt by domain.
			for (int pp=0;pp<prompts.length;pp++) {
				UserPrompt prompt = prompts[pp];
				// Every prompt whose domain equals the submitted one gets these values, and
				// prompts with no matching entry keep their earlier state; a missing domain.N
				// parameter is null and matches nothing.
				if(prompt.getDomain().equals(domain)) {
					prompt.setUserName(username);
					prompt.setProvidedPassword(password);					
					// Only the exact value checked enables the prompt; an absent checkbox
					// parameter disables it.
					if("checked".equals(checked)) {
						prompt.setEnabled(true);
					} else {
						prompt.setEnabled(false);
					}
				}
			}
		}

		try {			
			// Pushes each prompt into the helper and then validates, collecting problems in
			// errors; the true flag reaches updateIdentitiesUserInformation as isApplied.
			this.processUserPrompts(request, errors, prompts, true);
			// Runs only once processUserPrompts has returned; if that throws, nothing is written
			// and the catch below answers with status 500.
			imcHelper.writeSecurityContext();
			
			// Without a security context no response body is written at all.
			if (imcHelper.getSecurityContext() !=null) {
				// In a portlet environment both serialized forms are also stored with the extra
				// argument 1, on top of the plain session attributes set just after.
				if (PortletApiUtils.getUtilsInstance() != null ) {
		   			SessionUtil.setSessionAttribute(request, "SecurityContext", imcHelper.getSecurityContext().serialize(true), 1);
		   			SessionUtil.setSessionAttribute(request, "DecodedSecurityContext", imcHelper.getSecurityContext().serialize(false), 1);
				}
			   	// serialize(true) is stored as SecurityContext and serialize(false) as
			   	// DecodedSecurityContext.
			   	SessionUtil.setSessionAttribute(request, "SecurityContext", imcHelper.getSecurityContext().serialize(true));
			   	SessionUtil.setSessionAttribute(request, "DecodedSecurityContext", imcHelper.getSecurityContext().serialize(false));				
			
				response.setContentType("application/json");
				response.setCharacterEncoding("UTF-8");
				PrintWriter writer = response.getWriter();
				
				StringBuffer sb = new StringBuffer();
				boolean success = true;
				if(!errors.isEmpty()) {
					success = false;
				}
				sb.append(JsonBuilder.buildBooleanJsonField("success", success, false));
				sb.append("\"errors\":[");
				Iterator<ActionMessage> it = errors.get();
				while(it.hasNext()) {
					ActionMessage error = it.next();
					String key = error.getKey();
					// The domain is taken from the first value of each message and sent with its
					// key as one object.
					String domain = (String)error.getValues()[0];
					String anError = JsonBuilder.buildJsonField("key", key, false);
					anError = anError + JsonBuilder.buildJsonField("domain", domain, true);
					// !it.hasNext() is true only for the last error, so only that object is built
					// as the final entry of the array.
					sb.append(JsonBuilder.buildJsonObject(anError, !it.hasNext()));
				}
				
				sb.append("]");
				String json = JsonBuilder.buildJsonObject(sb.toString(), true);
				writer.write(json);
				writer.close();
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			logger.log(Level.SEVERE, "doPost - applying credentials failed", e);
			// A 500 is sent only when nothing has been committed yet; otherwise the client keeps
			// whatever was already written.
			if (!response.isCommitted()) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
			
		}
			
	}
	
	/**
	 * Builds the GET reply as an object holding securedSourcesPresent and a prompts array, with
	 * one object per prompt carrying its domain, user name, passwords and enabled flag.
	 */
	private String getUserInfoJson(HttpServletRequest request) {

		IdentityManagementHelper imcHelper = (IdentityManagementHelper)SessionUtil.getSessionAttribute(request, iMC_HELPER_NAME);
		
		UserPrompt[] prompts = new UserPrompt[0];
		String securedSourcesPresent = String.valueOf(false);

		try {
			
			if (imcHelper != null) {
				//get user prompts for the secured datsources
				prompts = imcHelper.getSecuredDataSources(request);
				//check whether SecuredDataSources are present
				securedSourcesPresent = String.valueOf(imcHelper.areSecuredSourcesPresent());
			} else {
				securedSourcesPresent = "false";
			}
		} catch (SiapiException se1) {

			// The failure is logged and not rethrown. securedSourcesPresent is assigned last in
			// the try, so it is still false here and no prompts are emitted.
			logger.info(se1.toString());
		}
		
		StringBuffer sb = new StringBuffer();

		sb.append(JsonBuilder.buildJsonField("securedSourcesPresent",
				securedSourcesPresent, false));
		sb.append("prompts:[");

		// Prompts are listed only when the flag is true; a helper returning three prompts but
		// reporting no secured sources still yields an empty array.
		if("true".equals(securedSourcesPresent)) {
			for (int i = 0; i < prompts.length; i++) {

				UserPrompt prompt = prompts[i];
				StringBuffer content = new StringBuffer();
				content.append(JsonBuilder.buildJsonField("domain", prompt.getDomain(),
						false));
				content.append(JsonBuilder.buildJsonField("username", prompt
						.getUserName(), false));
				content.append(JsonBuilder.buildJsonField("password", prompt
						.getPassword(), false));
				content.append(JsonBuilder.buildJsonField("providedPassword", prompt.getProvidedPassword(), false)); 
				content.append(JsonBuilder.buildBooleanJsonField("enabled", prompt.isEnabled(), true));
				String promptJson = "";
				// The last argument marks the final object: with three prompts, indexes 0 and 1
				// pass false and index 2 passes true.
				if (i != (prompts.length - 1)) {
					sb.append(JsonBuilder.buildJsonObject(content.toString(), false));
				} else {
					sb.append(JsonBuilder.buildJsonObject(content.toString(),
							true));
				}
			}
		}
		sb.append("]");
		return JsonBuilder.buildJsonObject(sb.toString(), true);
	}

	/**
	 * Returns the first cookie whose name exactly matches (case-sensitive), using LtpaToken when
	 * the name is null; returns null when the request has no cookies or none match.
	 */
	public static Cookie extractSSOCookie(HttpServletRequest request, String ssoCookieName) {
		// Retrieve cookie form the current request
		Cookie[] cookies = null;
		if ( ssoCookieName == null ){
			// LtpaToken is default
			ssoCookieName = "LtpaToken";
		}

		cookies = request.getCookies();
		if (cookies != null) {
			for (int i = 0; i < cookies.length; i++) {
				String cookieName = cookies[i].getName();
				if ( cookieName.equals(ssoCookieName) ) {
					// return the corresponding cookie instance
					return cookies[i];
				}
			}
		}
		return null;
	}
	
	/**
	 * Prefers the container's remote user, then the principal name, and returns null for an
	 * unauthenticated request.
	 */
	public String extractUserName(HttpServletRequest request) {
		String userId = null;
		if (request.getRemoteUser() != null) {
			userId = request.getRemoteUser();
		}
		else if (request.getUserPrincipal() != null) {
			userId = request.getUserPrincipal().getName();
		}
		return userId;
	}
	
	/**
	 * First validates the helper's identities into errors, then passes a credential expiration,
	 * read from the helper's properties, to updateIdentitiesUserInformation along with isApplied.
	 */
	public void validate(HttpServletRequest request, IdentityManagementHelper imcHelper, ActionMessages errors, boolean isApplied) throws Exception {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine("validate - calling validateUser");			
		}
		imcHelper.validateIdentities(errors, request.getLocale());
		long expiration = 3; // in days
		
		//check for the expiration time in configuration properties
		String value = imcHelper.getIdentityManagementProperties().getProperty(EXPIRATION);
		if ( value != null ){
			try {
				expiration = Long.parseLong(value); // expiration in days
			}
			catch (Exception e) {
				logger.fine("validate - received an invalid expiration of: "+value+"; defaulting to 3");
				expiration = 3L;
			}	
			// A configured value in days becomes milliseconds: 2 gives 2*24*60*60*1000 =
			// 172800000, and an unparsable value falls back to 3, giving 259200000.
			expiration = expiration * 24 * 60 * 60 * 1000; // expiration in days--> milliseconds
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("validate - expiration: "+expiration+"ms");
			}
		}
		
		// check for the validation time in the user credentials
		imcHelper.updateIdentitiesUserInformation(errors,request.getLocale(),expiration, isApplied);
	}
	
	/**
	 * Takes the helper straight from the HttpSession, hands each prompt to updateIdentities with
	 * the request locale, and then always calls validate.
	 */
	protected void processUserPrompts(HttpServletRequest request, ActionMessages errors, UserPrompt[] prompts, boolean isApplied)	throws Exception {

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("processUserPrompts - entered");
		}

		IdentityManagementHelper imcHelper = (IdentityManagementHelper) request.getSession().getAttribute(iMC_HELPER_NAME);

		// A null or empty array skips the updates, but validate still runs.
		if( prompts != null && prompts.length > 0) {
			for (int i = 0; i < prompts.length; i++) {
				imcHelper.updateIdentities(prompts[i], request.getLocale());
			}
		}

		validate(request, imcHelper, errors, isApplied);

		if (logger.isLoggable(Level.FINE)) {
			logger.fine("processUserPrompts - returning");
		}
	}
	
}
