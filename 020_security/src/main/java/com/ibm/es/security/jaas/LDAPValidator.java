/*
 * Runs LDAP configuration checks and reports each outcome as a code-and-arguments message on a
 * validation result object instead of throwing: server reachability, subtree entry discovery,
 * login-ID-to-DN resolution followed by a password bind, and group lookup. Each public method
 * loads Properties into the shared LDAPHelper with setConfiguration, opens a context through it,
 * and routes JNDI exceptions to the overloaded private handlers, which choose a Codes value. Every
 * call on one instance reuses the single helper field, so each method sets the configuration
 * before it connects. The static methods resolve message entries by string or numeric code and
 * copy arguments onto a Message.
 */
package com.ibm.es.security.jaas;

import com.ibm.es.oss.Message;
import com.ibm.es.oss.message.MessageEntry;
import com.ibm.es.oze.message.Codes;
import com.ibm.es.security.AbstractValidationResult;
import com.ibm.es.security.jaas.validate.EntryDiscoveryParams;
import com.ibm.es.security.jaas.validate.EntryDiscoveryResult;
import com.ibm.es.security.jaas.validate.GroupEntryValidationParams;
import com.ibm.es.security.jaas.validate.GroupEntryValidationResult;
import com.ibm.es.security.jaas.validate.ServerValidationParams;
import com.ibm.es.security.jaas.validate.ServerValidationResult;
import com.ibm.es.security.jaas.validate.UserEntryValidationParams;
import com.ibm.es.security.jaas.validate.UserEntryValidationResult;
import com.ibm.es.util.Lookup;

import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.naming.AuthenticationException;
import javax.naming.CommunicationException;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.InvalidSearchFilterException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;

/**
 * Helper class to process general validation.
 */
public class LDAPValidator {
	private static final String className = LDAPValidator.class.getName();
	private static final Logger logger = Logger.getLogger(className);
	/**
	 * Shared by all public methods; each one replaces its configuration, so getConnection always
	 * uses whatever was set last.
	 */
	private LDAPHelper helper;

	public LDAPValidator() {
		helper = new LDAPHelper();
	}
	/**
	 * Validates LDAP server connection
	 * @param svParams
	 * @return result
	 */
	public ServerValidationResult validateServer(ServerValidationParams svParams) {
		logger.entering(className,"validateServer");
		
		ServerValidationResult result = new ServerValidationResult();
		// Starts invalid so that every exception path leaves it false; only a connect, verify and
		// close that all succeed mark it valid.
		result.setValid(false);
		
		Properties prop = svParams.getConfigurationPart();
		if(logger.isLoggable(Level.FINER)) {
			logger.finer("params: "+prop.toString());
		}
		// Must precede getConnection, because the helper connects with the most recently set
		// configuration.
		helper.setConfiguration(prop);
		
        try {
        	InitialDirContext ctx = helper.getConnection();
        	helper.verifyConnection(ctx);
        	ctx.close();
        	result.setValid(true);
		} catch (AuthenticationException ae) {
			// AuthenticationException and CommunicationException are NamingException subclasses,
			// so Java requires them to be caught before the general NamingException catch; the
			// error message names the configured bind DN.
			handleException(ae, 
					svParams.getHost(), svParams.getPort(), svParams.getBindDn(), result);
		} catch (CommunicationException ce) {
			handleException(ce,
					svParams.getHost(), svParams.getPort(), svParams.getBindDn(), result);
		} catch (NamingException ne) {
			// Any other NamingException is reported as a connection failure carrying only its
			// cause's message, or an empty string when it has no cause.
			handleConnectionExeption(ne, svParams, result);
		}
		
		logger.exiting(className,"validateServer");
		return result;
	}
	/**
	 * Discover entries. 
	 * @param svParams
	 * @param edParams
	 * @return result
	 */
	public EntryDiscoveryResult discoverEntries(ServerValidationParams svParams, EntryDiscoveryParams edParams) {
		logger.entering(className,"discoverEntries");
		
		EntryDiscoveryResult result = new EntryDiscoveryResult();
		
		Properties prop = svParams.getConfigurationPart();
		if(logger.isLoggable(Level.FINER)) {
			logger.finer("server params: "+prop.toString());
			logger.finer("discovery params:"+edParams.toString());
		}
		
		helper.setConfiguration(prop);

		try {
			DirContext ctx = helper.getConnection();
			SearchControls control = new SearchControls();
			// Caps the number of entries returned; in JNDI a limit of 0 means no limit.
			control.setCountLimit(edParams.getNumMaxResult());
			control.setSearchScope(SearchControls.SUBTREE_SCOPE);
			// A null attribute list asks JNDI to return every attribute of each entry.
			control.setReturningAttributes(null);
			// Parsing the base DN here throws InvalidNameException for a malformed DN, which is
			// reported with the DN text.
			Name name = new LdapName(edParams.getDn());
			NamingEnumeration<SearchResult> rset = ctx.search(name, edParams.getFilter(), control);
			while(rset.hasMoreElements()) {
				SearchResult res = rset.nextElement();
				// Entries are keyed by their full DN in the directory, not by the name relative to
				// the search base.
				EntryDiscoveryResult.LDAPEntry entry = result.createNewEntry(res.getNameInNamespace());
				Attributes attrsObj = res.getAttributes();
				NamingEnumeration<? extends Attribute> attrs = attrsObj.getAll();
				while(attrs.hasMoreElements()) {
					Attribute attr = attrs.nextElement();
					String key = attr.getID();
					NamingEnumeration<?> attrValues = attr.getAll();
					while(attrValues.hasMoreElements()) {
						Object obj = attrValues.nextElement();
						// A multi-valued attribute calls upsertAttribute once per value under the
						// same key, each value turned into text with toString.
						entry.upsertAttribute(key, obj.toString());
					}
				}
				result.addEntry(entry);
			}
			ctx.close();
		} catch (AuthenticationException ae) {
			handleException(ae,
					svParams.getHost(), svParams.getPort(), svParams.getBindDn(), result);
		} catch (CommunicationException ce) {
			handleException(ce,
					svParams.getHost(), svParams.getPort(), svParams.getBindDn(), result);
		} catch (InvalidSearchFilterException ifse) {
			handleException(ifse, edParams.getFilter(), result);
		} catch (InvalidNameException ine) {
			handleException(ine, edParams.getDn(), result);
		} catch (NamingException ne) {
			handleSearchExeption(ne, edParams.getDn(), edParams.getFilter(), result);
		} catch (IndexOutOfBoundsException iobe) {
			// Reported as ES_ERR_LDAP_EMPTY_DN with no arguments; the DN and filter are not passed
			// on.
			handleSearchExeption(iobe, edParams.getDn(), edParams.getFilter(), result);
		}
		
		logger.exiting(className,"discoverEntries");
		return result;
	}
	/**
	 * Check if LoginID (simple username) with password belong to user attrName specified according to objectclass specified
	 * @param svParams
	 * @param ueParams
	 * @return result
	 */
	public UserEntryValidationResult validateUserEntry(ServerValidationParams svParams, UserEntryValidationParams ueParams) {
		logger.entering(className,"validateUserEntry");
		
		// merge two Properties (one from the server and the other from the user)
		Properties prop = svParams.getConfigurationPart();
		Properties tmpProp = ueParams.getConfigurationPart();
		
		String username = ueParams.getValidateLoginID();
		String password = ueParams.getValidatePassword();
		if(logger.isLoggable(Level.FINER)) {
			logger.finer("server params: "+prop.toString());
			logger.finer("user validation params:"+tmpProp.toString());
			logger.finer("validation user: "+username);
		}
		// Keys present in both sets take the user-validation value, because it is copied in last.
		prop.putAll(tmpProp);
		helper.setConfiguration(prop);

		// helper.getUserRDN require the binding, to make it independent
		UserEntryValidationResult result = new UserEntryValidationResult();
		
		// dn stays null unless the lookup returns one; lookupDone separates a lookup that ran and
		// found nothing from one that threw, which has already been reported.
		String dn = null;
		boolean bindingResult = false;
		boolean lookupDone = false;
		DirContext ctx = null;
		try {
			// Opens the connection with the configured credentials, which is why its errors name
			// the server bind DN.
			ctx = helper.getConnection();
			dn = helper.getUserDN(ctx, username);
			lookupDone = true;

		}catch (AuthenticationException ae) {
			handleException(ae,
					svParams.getHost(), svParams.getPort(), svParams.getBindDn(), result);
		} catch (CommunicationException ce) {
			handleException(ce, 
					svParams.getHost(), svParams.getPort(), svParams.getBindDn(), result);
		} catch (InvalidSearchFilterException ifse) {
			handleException(ifse, "filter", result);
		} catch (InvalidNameException ine) {
			handleException(ine, "dn", result);
		} catch (NamingException ne) {
			handleSearchExeption(ne, "dn" , "filter", result);
		} finally {
			// we should go on in case of the close() failure.
			if(ctx!=null) {
				try {
					// A failed close is ignored so that it does not replace a result or message
					// that is already set.
					ctx.close();
				}catch (NamingException ne) {
					// ignore
				}
			}
		}
		
		// verify the binding
		if(dn!=null && !dn.equals(username)) {
			// Binding is attempted only when lookup gave a DN that differs from the login ID; a
			// null DN or one equal to the login ID goes to the else branch, which reports that the
			// FQDN could not be expanded when the lookup itself did not fail.
			try {
				// Binds as the user with the resolved DN and the supplied password; a wrong
				// password raises AuthenticationException, reported here with the user's DN
				// instead of the bind DN.
				DirContext userConnection = helper.getConnection(dn, password);
				// if #bindingResult is true, #usernameResolved is meaningless unless it has a rdn
				String usernameResolved = username;
				try {
					if(helper.hasUserRdn()) {
						// When an RDN attribute is configured, the web name is read over the
						// user's own connection; a null answer falls back to the login ID, so
						// "jdoe" stays "jdoe".
						usernameResolved = helper.getUserRdn(userConnection, username);
						if(usernameResolved == null) {
							usernameResolved = username;
						}
					}
					else {
						// check USER_DN_FILTER even when its RDN is not used but used for group lookup
						helper.getUserDN(userConnection, username);
					}
					// Set only after the second lookup returns; if it throws, the setters below
					// are skipped and the catch blocks record the error.
					bindingResult = true;
				}finally {
					// Closes the user connection even when the lookup throws, before the exception
					// reaches the outer catches.
					userConnection.close();
				}
				result.setAuthenticated(bindingResult);
				result.setWebName(usernameResolved);
				result.setUserFQDN(dn);
			}catch (AuthenticationException ae) {
				handleException(ae, 
						svParams.getHost(), svParams.getPort(), dn, result);
			} catch (CommunicationException ce) {
				handleException(ce, 
						svParams.getHost(), svParams.getPort(), dn, result);
			} catch (InvalidSearchFilterException ifse) {
				handleException(ifse, "filter", result);
			} catch (InvalidNameException ine) {
				handleException(ine, "dn", result);
			} catch (NamingException ne) {
				handleSearchExeption(ne, "dn" , "filter", result);
			}
		}
		else if(lookupDone) {
			// case that entry could not be found or dn is referral (duplicate entries found)
			if(logger.isLoggable(Level.FINER)) {
				LogRecord r = new LogRecord(Level.FINER, "FQDN could not be obtained for the user "+username);
				logger.log(r);
			}
			
			// Focus is wether resolution of LoginID to FQDN has succeeded or not
			Object[] args = {username, ueParams.getAttNameForLoginID(),
					ueParams.getAttNameForWebUserName(), ueParams.getBaseDNForUser(), ueParams.getObjectClassForUser()};
			// Message arguments are, in order: login ID, login attribute name, web-name attribute
			// name, user base DN and user object class.
			result.setErrorMessage(Codes.ES_ERR_LDAP_COULD_NOT_EXPAND_FQDN, args);
			result.setAuthenticated(false);
		}
		
		logger.exiting(className,"validateUserEntry");
		return result;
	}
	/**
	 * Lookup group associated with the user. All parameter should be specified for group lookup.
	 * If entry does not have specified attribute name or its object class, no result is returned. 
	 * @param svParams
	 * @param geParams
	 * @return result
	 */
	public GroupEntryValidationResult validateGroupEntry(ServerValidationParams svParams, GroupEntryValidationParams geParams) {
		logger.entering(className,"validateGroupEntry");
		
		Properties prop = svParams.getConfigurationPart();
		Properties tmpProp = geParams.getConfigurationPart();
		String userDn = geParams.getValidateUserFQDN();
		if(logger.isLoggable(Level.FINER)) {
			logger.finer("server params: "+prop.toString());
			logger.finer("group validation params:"+tmpProp.toString());
			logger.finer("validation user FQDN: "+userDn);
		}
		prop.putAll(tmpProp);
		helper.setConfiguration(prop);
		
		GroupEntryValidationResult result = new GroupEntryValidationResult();
		
		DirContext ctx = null;
		try {
			ctx = helper.getConnection();
			// Looks up groups for the FQDN given in geParams over the configured connection; no
			// user bind is done here.
			Set<String> groups = helper.getGroupsForUser(ctx, userDn);
			result.addGroups(groups);
		}catch(AuthenticationException ae) {
			handleException(ae, 
					svParams.getHost(), svParams.getPort(), svParams.getBindDn(), result);
		} catch (CommunicationException ce) {
			handleException(ce, 
					svParams.getHost(), svParams.getPort(), svParams.getBindDn(), result);
		} catch (InvalidSearchFilterException ifse) {
			handleException(ifse, "filter", result);
		} catch (InvalidNameException ine) {
			handleException(ine, "dn", result);
		} catch (NamingException ne) {
			handleSearchExeption(ne, "dn" , "filter", result);
		} finally {
			if(ctx!=null) {
				try {
					ctx.close();
				} catch (NamingException ne) {
					// ignore
				}
			}
		}
		
		logger.exiting(className,"validateGroupEntry");
		return result;
	}
	// auxiliary
	private void handleException(AuthenticationException ae, 
			String host, String port, String bindDn,
			AbstractValidationResult result) {
		if(logger.isLoggable(Level.FINER)) {
			LogRecord r = new LogRecord(Level.FINER, "AuthenticationException");
			r.setThrown(ae);
			logger.log(r);
		}
		// Arguments are host, port, bind DN and the exception's class name and message.
		Object[] args = {host, port, bindDn, getOriginalErrorMessage(ae)};
		result.setErrorMessage(Codes.ES_ERR_LDAP_AUTHENTICATION_FAILED, args);
	}
	private void handleException(CommunicationException ce, 
			String host, String port, String bindDn,
			AbstractValidationResult result) {
		if(logger.isLoggable(Level.FINER)) {
			LogRecord r = new LogRecord(Level.FINER, "CommunicationException");
			r.setThrown(ce);
			logger.log(r);
		}
		// The cause picks the code: UnknownHostException gives HOST_UNKNOWN with the host only,
		// ConnectException gives SERVER_INVALID with host and port, and any other cause, or none,
		// gives CONNECTION_FAILED with the bind DN too.
		Throwable t = ce.getCause();
		if(t!=null) {
			if(t instanceof UnknownHostException) {
				Object[] args = {host, getOriginalErrorMessage(t)};
				result.setErrorMessage(Codes.ES_ERR_LDAP_HOST_UNKNOWN, args);
			}
			else if(t instanceof ConnectException) {
				Object[] args = {host, port, getOriginalErrorMessage(t)};
				result.setErrorMessage(Codes.ES_ERR_LDAP_SERVER_INVALID, args);
			}
			else {
				Object[] args = {host, port, bindDn, getOriginalErrorMessage(t)};
				result.setErrorMessage(Codes.ES_ERR_LDAP_CONNECTION_FAILED, args);
			}
		}
		else {
			Object[] args = {host, port, bindDn, getOriginalErrorMessage(ce)};
			result.setErrorMessage(Codes.ES_ERR_LDAP_CONNECTION_FAILED, args);
		}
	}
	private void handleException(InvalidSearchFilterException isfe, String filter, AbstractValidationResult result) {
		if(logger.isLoggable(Level.FINER)) {
			LogRecord r = new LogRecord(Level.FINER, "InvalidSearchFilterException");
			r.setThrown(isfe);
			logger.log(r);
		}
		Object[] args = {filter, getOriginalErrorMessage(isfe)};
		result.setErrorMessage(Codes.ES_ERR_LDAP_FILTER_INVALID, args);
	}
	private void handleException(InvalidNameException ine, String dn, AbstractValidationResult result) {
		if(logger.isLoggable(Level.FINER)) {
			LogRecord r = new LogRecord(Level.FINER, "InvalidNameException");
			r.setThrown(ine);
			logger.log(r);
		}
		Object[] args = {dn, getOriginalErrorMessage(ine)};
		result.setErrorMessage(Codes.ES_ERR_LDAP_NAME_INVALID, args);
	}
	private void handleSearchExeption(NamingException ne, String dn, String filter, AbstractValidationResult result) {
		if(logger.isLoggable(Level.FINER)) {
			LogRecord r = new LogRecord(Level.FINER, "NamingException");
			r.setThrown(ne);
			logger.log(r);
		}
		Throwable t = ne.getCause();
		// Prefers the cause's text, since a wrapped exception usually carries the underlying
		// failure; without a cause the exception's own class and message are used.
		String originalMsg = "";
		if(t!=null) {
			originalMsg = getOriginalErrorMessage(t);
		}
		else {
			originalMsg = getOriginalErrorMessage(ne);
		}
		Object[] args = {dn, filter, originalMsg};
		result.setErrorMessage(Codes.ES_ERR_LDAP_GENERAL_SEARCH_EXCEPTION, args);
	}
	private void handleConnectionExeption(NamingException ne, ServerValidationParams params, AbstractValidationResult result) {
		if(logger.isLoggable(Level.FINER)) {
			LogRecord r = new LogRecord(Level.FINER, "NamingException");
			r.setThrown(ne);
			logger.log(r);
		}
		Throwable t = ne.getCause();
		// Unlike the search handler, a missing cause leaves an empty message instead of falling
		// back to the exception itself.
		String originalMsg = "";
		if(t!=null) {
			originalMsg = getOriginalErrorMessage(t);
		}
		Object[] args = {params.getHost(), params.getPort(), params.getBindDn(), originalMsg};
		result.setErrorMessage(Codes.ES_ERR_LDAP_CONNECTION_FAILED, args);
	}
	private void handleSearchExeption(IndexOutOfBoundsException iobe, String dn, String filter, AbstractValidationResult result) {
		if(logger.isLoggable(Level.FINER)) {
			LogRecord r = new LogRecord(Level.FINER, "NamingException");
			r.setThrown(iobe);
			logger.log(r);
		}
		// Only the code is set; no DN, filter or exception text goes into the message.
		result.setErrorMessage(Codes.ES_ERR_LDAP_EMPTY_DN);
	}
	private String getOriginalErrorMessage(Throwable t) {
		// Class name, a space, then the message; a null message prints as "null" through string
		// concatenation.
		return t.getClass().getName()+" "+t.getMessage();
	}
	// static access
	/**
	 * Obtain the MessageEntry from the message code.
	 * @param ccode : message number in string
	 * @return the entry, or null if none is found
	 */
	public static MessageEntry getMessageEntry(String ccode) {
		// The code is first looked up as a string; the numeric form is tried only when that gives
		// null.
		MessageEntry ce = Lookup.getMessageEntry(ccode);
		if(ce!=null) {
			return ce;
		}
		else {
			// fall back to lookup by numeric code
			try {
				// A non-numeric code such as "abc" makes Integer.valueOf throw
				// NumberFormatException, which the catch turns into null.
				ce = Lookup.getMessageEntry(Integer.valueOf(ccode).intValue());
				return ce;
			}catch(Exception e) {
				return null;
			}
		}
	}
	/*
	 * Adds each non-null argument to the message: byte arrays as binary,
	 * others through a matching addArgument overload or as a string.
	 */
	public static void convertArgs(Message message, Object[] as) {
	   // A null message, a null array or an empty array adds nothing.
	   if (message == null || as == null || as.length == 0)
		     return;
		Method method;
		for(Object arg : as) {
			if(arg == null) {
				continue;
			}
	    	// Only an exact byte[] goes to addBinary, passing its full length.
	    	if (byte[].class == arg.getClass())
	    	{
	    		byte[] bs = (byte[]) arg;
	    		message.addBinary(bs, bs.length);
	    	}
	    	else
	    	{
	    		try {
					// getMethod matches the exact runtime class, so an Integer argument needs an
					// addArgument(Integer) overload, not addArgument(int); when there is none,
					// NoSuchMethodException sends it to the String.valueOf fallback.
					method = Message.class.getMethod("addArgument", new Class[]{arg.getClass()});
					method.invoke(message, new Object[]{arg});
				}catch(Exception e) {
					message.addArgument(String.valueOf(arg));
				}
	    	}
		}
	}
}
