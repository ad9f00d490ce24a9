/*
 * Reads LDAP connection and lookup settings from Properties through EsJaasConfig, builds JNDI
 * environments to open directory contexts, and runs searches that resolve a user name to a DN,
 * read user attributes and collect the user's group names. The connection and search methods rely
 * on the fields setConfiguration fills, so the Properties constructor is the usual entry point.
 * Groups come either directly from a multi-valued attribute on the user entry, or indirectly by
 * searching group entries whose member attribute equals the user DN. isReadyForGroupExtraction
 * reports whether the settings needed by the chosen mode are complete.
 */
package com.ibm.es.security.jaas;

import com.ibm.es.control.jetty.common.EsJaasConfig;
import com.ibm.es.oss.BaseException;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LDAPHelper {
	private static final Logger logger = Logger.getLogger(LDAPHelper.class.getName());
	
	/**
	 * DirContext.search fills {0}, {1} and {2} from its argument array and escapes them as filter
	 * values; e.g. person, uid, jdoe gives (&(objectClass=person)(uid=jdoe)).
	 */
	private static final String USER_LOOKUP_FILTER = "(&(objectClass={0})({1}={2}))";
	private static final String DIRECT_FILTER = "(objectClass={0})";
	
	/**
	 * Count limit for the indirect group search, so one lookup returns at most 1000 groups.
	 */
	private static final long   ENTRY_MAX = 1000;

	private String factoryName;

	private String url;
	private String userDn;
	private String password;
	
	private String authMethod;
	
	private String userBaseDn;
	private String userObjClass;
	private String userIdAttribute;
	private String userRdnAttribute;

	private String groupBaseDn;
	private String groupObjClass;
	private String groupMemberAttribute;
	private String groupNameAttribute;

	private boolean isDirectExtraction;
	private String  userGroupAttribute;
	
	private boolean isReadyForGroupExtraction;

	protected LDAPHelper() {
	}
	
	public LDAPHelper(Properties props) {
		this.setConfiguration(props);
	}
	
	protected void setConfiguration(Properties props) {
		
		try {
			factoryName = EsJaasConfig.LDAP_ContextFactory.getValue(props);
			if (factoryName==null) {
				factoryName = EsJaasConfig.LDAP_ContextFactory.getDefaultValue();
			}
			
			String host = EsJaasConfig.LDAP_Hostname.getValue(props);
			String port = EsJaasConfig.LDAP_Port.getValue(props);
			// Host and port are joined as given; an unset value appears as the text null in the
			// URL.
			url = "ldap://"+host+":"+port;
			
			userDn = EsJaasConfig.LDAP_BindDn.getValue(props);
			
			password = EsJaasConfig.LDAP_BindPassword.getValue(props);
			// An empty string instead of null, because Properties.setProperty throws
			// NullPointerException on a null value in getEnvironment.
			if (password==null) { password = ""; }

			authMethod = EsJaasConfig.LDAP_AuthMethod.getValue(props);
			if (authMethod==null) {
				authMethod = EsJaasConfig.LDAP_AuthMethod.getDefaultValue();
			}


			userBaseDn = EsJaasConfig.LDAP_UserBaseDn.getValue(props);

			userIdAttribute = EsJaasConfig.LDAP_UserIdAttribute.getValue(props);

			userObjClass = EsJaasConfig.LDAP_UserObjectClass.getValue(props);

			userRdnAttribute = EsJaasConfig.LDAP_UserRdnAttribute.getValue(props);

			String isDirectStr = EsJaasConfig.LDAP_DirectGroupExtraction.getValue(props);
			
			// Starts false and is set true only when the chosen mode's required settings are
			// present.
			isReadyForGroupExtraction = false;
			
			isDirectExtraction = Boolean.parseBoolean(isDirectStr);

			if (isDirectExtraction) {
				
				userGroupAttribute = EsJaasConfig.LDAP_UserGroupAttribute.getValue(props);

				// Direct mode needs only a non-empty user group attribute.
				if (userGroupAttribute!=null && userGroupAttribute.length()>0) {
					isReadyForGroupExtraction = true;
				}
				
			} else {
				groupBaseDn = EsJaasConfig.LDAP_GroupBaseDn.getValue(props);

				groupMemberAttribute = EsJaasConfig.LDAP_GroupMemberAttribute.getValue(props);

				groupObjClass = EsJaasConfig.LDAP_GroupObjectClass.getValue(props);

				// Indirect mode needs member attribute, group object class and group base DN all
				// non-empty.
				if (groupMemberAttribute!=null && groupMemberAttribute.length()>0 && 
					groupObjClass!=null && groupObjClass.length()>0 &&
					groupBaseDn!=null && groupBaseDn.length()>0) {
					
					isReadyForGroupExtraction = true;
					
				}
				
			}

			groupNameAttribute = EsJaasConfig.LDAP_GroupNameAttribute.getValue(props);
			
			// A missing group name attribute turns extraction off in either mode.
			if (groupNameAttribute==null || (groupMemberAttribute!=null && groupMemberAttribute.length()==0)) {
				isReadyForGroupExtraction = false;
			}

			
			//
			// Override
			//
			if (props.getProperty("roleObjectClass")!=null && props.getProperty("roleNameAttribute")!=null && props.getProperty("roleMemberAttribute")!=null) {
				// When all three role properties are set, group extraction is switched off
				// whatever was decided above.
				isReadyForGroupExtraction = false;
			}
			
		} catch (BaseException be) {
			
		}
	}

	
	public InitialDirContext getConnection() throws NamingException{
		return new InitialDirContext(this.getEnvironment());
	}
	
	/**
	 * Same environment but binding as the given DN and password, e.g. to check a user's own
	 * credentials.
	 */
	public InitialDirContext getConnection(String lUserDn, String lPassword) throws NamingException{
		Properties env = this.getEnvironment();
		env.put(Context.SECURITY_PRINCIPAL, lUserDn);
		env.put(Context.SECURITY_CREDENTIALS, lPassword);

		return new InitialDirContext(env);
	}





	public Properties getEnvironment() {
		Properties env = new Properties();

		env.setProperty(Context.INITIAL_CONTEXT_FACTORY,  factoryName);
		env.setProperty(Context.PROVIDER_URL,  url);
		// Without a configured bind DN no authentication properties are added, so the context is
		// opened without credentials.
		if (userDn!=null) {
			env.setProperty(Context.SECURITY_AUTHENTICATION, authMethod);
			env.setProperty(Context.SECURITY_PRINCIPAL,  userDn);
			env.setProperty(Context.SECURITY_CREDENTIALS,  password);
		}

		return env;
	}

	/**
	 * Reads the directory's root entry ("" with object scope); true if that entry is returned.
	 */
	protected boolean verifyConnection(DirContext context) throws NamingException {
		boolean result = false;
		SearchControls control = new SearchControls();
		control.setCountLimit(1L);
		control.setSearchScope(SearchControls.OBJECT_SCOPE);// base object
		NamingEnumeration<SearchResult> results= context.search("", "(objectClass=*)", control);

		if (results.hasMoreElements()) {
			result = true;
		}

		return result;
	}

	
	/**
	 * Searches the subtree under userBaseDn for one entry of the user object class whose id
	 * attribute equals username; returns its full DN, or the username unchanged when nothing
	 * matches.
	 */
	protected String getUserDN(DirContext context, String username) throws NamingException {
		String lUserDn = username;

		SearchControls control = new SearchControls();
		control.setCountLimit(1L);
		control.setSearchScope(SearchControls.SUBTREE_SCOPE);
		Object[] params = {userObjClass, userIdAttribute, username};
		NamingEnumeration<SearchResult> results = context.search(userBaseDn, USER_LOOKUP_FILTER, params, control);


		if (results.hasMoreElements()) {
			SearchResult result = results.nextElement();
			lUserDn = result.getNameInNamespace();
		} 

		return lUserDn;

	}


	/**
	 * True only when an RDN attribute is configured and differs, ignoring case, from the id
	 * attribute.
	 */
	protected boolean hasUserRdn() {
		return (userRdnAttribute!=null && userRdnAttribute.length()>0 && 
				!userRdnAttribute.equalsIgnoreCase(userIdAttribute));
	}

	protected String getUserRdn(DirContext ctx, String username) throws NamingException {

		return getUserAttribute(ctx, username, userRdnAttribute);

	}
	
	/**
	 * Same lookup as getUserDN, but returns the first value of attrName, or null when no entry or
	 * no value is found.
	 */
	protected String getUserAttribute(DirContext ctx, String username, String attrName) throws NamingException {
		String attrValue = null;
		SearchControls control = new SearchControls();
		control.setCountLimit(1L);
		control.setSearchScope(SearchControls.SUBTREE_SCOPE);

		Object[] params = {userObjClass, userIdAttribute, username};

		control.setReturningAttributes(new String[]{attrName});

		NamingEnumeration<SearchResult> results = ctx.search(userBaseDn, USER_LOOKUP_FILTER, params, control);

		if (results.hasMoreElements()) { 
			SearchResult result = results.nextElement();
			Attributes attrs = result.getAttributes();
			Attribute attr = attrs.get(attrName);
			if (attr!=null && attr.size()>0) {
				attrValue = (String)attr.get(0);
			}
		} 

		return attrValue;
	}

	
	protected String getUserRdnFromDn(DirContext ctx, String lUserDn) throws NamingException {
		String attrName = userIdAttribute;
		// Falls back to the id attribute when no separate RDN attribute applies.
		if (hasUserRdn()) {
			attrName = userRdnAttribute;
		}
		return getUserAttributeFromDn(ctx, lUserDn, attrName);
	}
	
	/**
	 * Uses the user DN itself as search base, matching only the user object class; a null attrName
	 * returns null without searching.
	 */
	protected String getUserAttributeFromDn(DirContext ctx, String lUserDn, String attrName) throws NamingException {
		String attrValue = null;
		SearchControls control = new SearchControls();
		control.setCountLimit(1L);
		control.setSearchScope(SearchControls.SUBTREE_SCOPE);

		Object[] params = {userObjClass};

		if (attrName!=null) {
			control.setReturningAttributes(new String[]{attrName});
			NamingEnumeration<SearchResult> results = ctx.search(lUserDn, DIRECT_FILTER, params, control);
			if (results.hasMoreElements()) { 
				SearchResult result = results.nextElement();
				Attributes attrs = result.getAttributes();
				Attribute attr = attrs.get(attrName);
				if (attr!=null && attr.size()>0) {
					attrValue = (String)attr.get(0);
				}
			} 
		}

		return attrValue;
	}
	
	
	/**
	 * Always returns a new set, empty when nothing matched; at FINER level the names are logged
	 * joined by " / ".
	 */
	protected Set<String> getGroupsForUser(DirContext ctx, String lUserDn) throws NamingException {
		Set<String> groups = new HashSet<String>();

		if (isDirectExtraction) {
			directGroupExtraction(ctx, lUserDn, groups);
		} else {
			indirectGroupExtraction(ctx, lUserDn, groupNameAttribute, groups);
		}

		// DEBUG-
		if (logger.isLoggable(Level.FINER)) {
			StringBuilder buf = new StringBuilder();
			for (String g : groups) {
				buf.append(" / ");
				buf.append(g);
			}
			logger.log(Level.FINER, "Extracted Groups are: "+buf.toString());
		}
		
		return groups;
	}
	
	
	

	/**
	 * Searches the group base subtree for groups of the group object class whose member attribute
	 * equals the user DN. Each group is named by the first value of groupNameAttrName when that
	 * name is given and present, otherwise by its DN.
	 */
	protected void indirectGroupExtraction(DirContext ctx, String lUserDn, String groupNameAttrName, Set<String> result) throws NamingException {
		
		boolean useAttrForGroupName = (groupNameAttrName!=null && groupNameAttrName.length()>0);
		
		SearchControls control = new SearchControls();
		control.setCountLimit(ENTRY_MAX);
		control.setSearchScope(SearchControls.SUBTREE_SCOPE);
		if (useAttrForGroupName) {
			control.setReturningAttributes(new String[]{groupNameAttrName});
		}
		Object[] params = {groupObjClass, groupMemberAttribute, lUserDn};
		NamingEnumeration<SearchResult> results = ctx.search(groupBaseDn, USER_LOOKUP_FILTER, params, control);

		while (results.hasMoreElements()) { 
			SearchResult res = results.nextElement();
			String groupDn = null;
			if (useAttrForGroupName) {

				Attributes attrs = res.getAttributes();
				if (attrs!=null) {
					Attribute attr = attrs.get(groupNameAttrName);
					if (attr!=null && attr.size()>0) {
						groupDn = (String) attr.get(0);
						if (logger.isLoggable(Level.FINER)) {
							logger.log(Level.FINER, "Group name was extracted with the given attribute "+groupNameAttrName+
									" and the name is "+groupDn);
						}
					}
				}
				
				// Group entry lacked the name attribute, so its DN is used instead.
				if (groupDn==null) {
					groupDn = res.getNameInNamespace();
					if (logger.isLoggable(Level.FINER)) {
						logger.log(Level.FINER, "Group name could not be extracted with the given attribute "+
								groupNameAttrName);
					}
				}

				
				
			} else {
				groupDn = res.getNameInNamespace();
				if (logger.isLoggable(Level.FINER)) {
					logger.log(Level.FINER, "DN is used for group name. ");
				}
				

			}
			
			result.add(groupDn);
		} 

	}

	/**
	 * Reads every value of the user group attribute from the entry at lUserDn and adds each one
	 * unchanged; nothing is added when the entry lacks the attribute.
	 */
	protected void directGroupExtraction(DirContext ctx, String lUserDn, Set<String> result) throws NamingException {

		SearchControls control = new SearchControls();
		control.setCountLimit(1L);
		control.setSearchScope(SearchControls.SUBTREE_SCOPE);

		control.setReturningAttributes(new String[]{userGroupAttribute});

		Object[] params = {userObjClass};

		NamingEnumeration<SearchResult> results = ctx.search(lUserDn, DIRECT_FILTER, params, control);
		
		if (results.hasMoreElements()) { 
			SearchResult res = results.nextElement();
			Attribute attr = res.getAttributes().get(userGroupAttribute);
			if (attr!=null) {
				@SuppressWarnings("unchecked")
				NamingEnumeration<String> iter =  (NamingEnumeration)attr.getAll();
				while (iter.hasMoreElements()) {
					String e = iter.nextElement();
					result.add(e);
				}
			}
		}
	}
	
	public boolean isReadyForGroupExtraction() {
		return isReadyForGroupExtraction;
	}

	/**
	 * Lists each setting except the bind password.
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append("{ factoryName: ");
		buf.append(factoryName);
		buf.append("\nurl: ");
		buf.append(url);
		buf.append("\nuserDn: ");
		buf.append(userDn);
		buf.append("\nauthMethod: ");
		buf.append(authMethod);
		buf.append("\nuserBaseDn: ");
		buf.append(userBaseDn);
		buf.append("\nuserObjClass: ");
		buf.append(userObjClass);
		buf.append("\nuserIdAttribute: ");
		buf.append(userIdAttribute);
		buf.append("\nuserRdnAttribute: ");
		buf.append(userRdnAttribute);
		buf.append("\ngroupBaseDn: ");
		buf.append(groupBaseDn);
		buf.append("\ngroupObjClass: ");
		buf.append(groupObjClass);
		buf.append("\ngroupMemberAttribute: ");
		buf.append(groupMemberAttribute);

		buf.append("\ngroupNameAttribute: ");
		buf.append(groupNameAttribute);

		buf.append("\nisDirectExtraction: ");
		buf.append(isDirectExtraction);
		buf.append("\nuserGroupAttribute: ");
		buf.append(userGroupAttribute);
		buf.append("\nisReadyForGroupExtraction: ");
		buf.append(isReadyForGroupExtraction);
		buf.append(" }");

		return buf.toString();
	}

}
