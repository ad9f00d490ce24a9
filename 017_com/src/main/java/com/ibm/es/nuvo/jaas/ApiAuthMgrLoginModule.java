/*
 * A JAAS login module that accepts a password checked against the API authentication module's
 * default user, then the bypass privilege, then the admin module with administrator rights. The
 * framework calls initialize, then login, then commit or abort, and later logout; state passes
 * between these calls through authenticated, committed and currentUser. On commit the subject
 * gains a JaasPrincipal for the user plus one JaasRole per role. UsernamePasswordHandler supplies
 * the name and password in the callback order that login builds.
 */
package com.ibm.es.nuvo.jaas;

import com.ibm.es.nuvo.authentication.AuthenticationManager;
import com.ibm.es.nuvo.authentication.AuthenticationModule;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class ApiAuthMgrLoginModule implements LoginModule {

	private static final String copyright 	  = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade "
		+ "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
		
	public final static String USER_REGISTRY_KEY = "userRegistry";
	public final static String DEFAULT_USER_REGISTRY = System.getProperty("whitney.home")+File.separator+"users.properties";

	protected String propertyFile;
		
	/**
	 * The callback handler. 
	 */
	protected CallbackHandler callbackHandler;
	
	/**
	 * The subject whose credentials are being validated. 
	 */
	protected Subject subject;
	
	/**
	 * The state shared between the various login modules. 
	 */
	protected Map<String, ?> sharedState;
	
	/**
	 * Options used to configure the login module. 
	 */
	protected Map<String, ?> options;

	/**
	 * Map containing the user password tuples. 
	 */
	protected Properties users;

	/**
	 * Was authentication successful. 
	 */
	protected boolean authenticated;

	/**
	 * A flag used to commit the authentication state to the subject. 
	 */
	protected boolean committed;
	
	/**
	 * Set by login only on success, and read by commit, abort and logout.
	 */
	protected User currentUser;

	
	protected AuthenticationModule apiModule = null;
	
	// Constructors
	public ApiAuthMgrLoginModule() {
		super();
	}

	public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
		this.subject = subject;
		this.callbackHandler = handler;
		this.sharedState = sharedState;
		this.options = options;
		
		// Fetched here because login dereferences it; abort sets it to null, so initialize must
		// run again before another login.
		apiModule = AuthenticationManager.getInstance().getApiModule();		
	}
	
	
	/**
	 * Returns false rather than throwing when every check fails.
	 */
	public boolean login() throws LoginException {

		if (this.callbackHandler == null) {
			throw new LoginException("Unable to login the user because callback handler is null.");
		}
		
		try {
			Callback[] callbacks = new Callback[2];
			callbacks[0] = new NameCallback("Enter username: ");
			callbacks[1] = new PasswordCallback("Enter password: ",false);
			
			this.callbackHandler.handle(callbacks);
			
			// The first check ignores the name the handler supplied and uses the API module's
			// default user ID with the typed password.
			String name = apiModule.getDefaultUserId();
			char password[] = ((PasswordCallback)callbacks[1]).getPassword();
			
			// These LoginExceptions are caught by the outer catch below, so callers receive a new
			// LoginException whose message is the original's toString.
			if (name == null || name.length() == 0) {
				throw new LoginException("Username may not be null.");
			}
	        else if (password == null || password.length == 0) {
	        	throw new LoginException("Password may not be null.");
			}
	        else {
	        	String passwd = new String(password);

	        	this.authenticated = apiModule.validate(name, passwd);

	        	// allow the bypass privilege password for the given user name
	        	if (!this.authenticated) {
	        		// Unlike the first check, the bypass check uses the name from the callback.
	        		this.authenticated = AuthenticationManager.allowByPassPrivilege(((NameCallback)callbacks[0]).getName(),passwd);
	        	}
	        	
	        	// fall back to the admin module, requiring administrator rights
	        	try {

	        		// The admin fallback needs both a valid password and administrator rights for
	        		// the typed name; an ExtendedException from it counts as failure instead of
	        		// ending login.
	        		if (!this.authenticated) {
	    	        	name = ((NameCallback)callbacks[0]).getName();

	        			AuthenticationModule authModule = AuthenticationManager.getInstance().getAdminModule();
	        			this.authenticated = authModule.validate(name,passwd);
	        			if (this.authenticated) {
	        				this.authenticated = authModule.isAdministrator(name, passwd);
	        			}
	        		}
	        	} catch (ExtendedException e) {
	        		this.authenticated = false;
	        	}
				// The principal name is the default user ID when either of the first two checks
				// succeeded, and the typed name only when the admin fallback did; the two-argument
				// constructor always gives an empty role list.
				if (this.authenticated) {
					this.currentUser = new User(name,passwd);
				}
				}	            
			
			return this.authenticated;
			} catch(Exception e) {
				LoginException le = new LoginException(e.toString());
				Loggers.logger.log(new ExtendedException(e));
				throw le;
			}
		}


	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#commit()
	 */
	public boolean commit() throws LoginException {
		// Adds the principal and roles only after a successful login; otherwise it clears the user
		// and reports false.
		if(this.authenticated) {
			this.committed = true;
			subject.getPrincipals().add(this.currentUser.getJaasPrincipal());
			subject.getPrincipals().addAll(this.currentUser.getJaasRoles());
		} else {
			// clean out state
			this.currentUser = null;
			this.committed 	 = false;
 			return false;
		}
		return true;
	}

	
	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#abort()
	 */
	public boolean abort() throws LoginException {
		// Removes whatever commit added; returns true only when both login and commit had
		// succeeded.
		if (this.committed) {
			subject.getPrincipals().remove(this.currentUser.getJaasPrincipal());
			subject.getPrincipals().removeAll(this.currentUser.getJaasRoles());
		}
		this.currentUser = null;
		apiModule = null;
		if (this.authenticated && this.committed) {
			return true;
		}
		else {
			return false;
		}
	}


	/* (non-Javadoc)
	 * @see javax.security.auth.spi.LoginModule#logout()
	 */
	public boolean logout() throws LoginException {
		// Requires a prior successful commit, since currentUser is dereferenced without a null
		// check.
		subject.getPrincipals().remove(this.currentUser.getJaasPrincipal());
		subject.getPrivateCredentials().remove(this.currentUser.getPassword());
		subject.getPrincipals().removeAll(this.currentUser.getJaasRoles());
		return true;
	}

	
	public static class User {
		private String username;
		private JaasPrincipal jaasPrincipal;
		private String password;
		private List<String> roles;
		private List<JaasRole> jaasRoles;
				
		public User(final String username,final String password) {
			this(username,password,new ArrayList<String>());
		}
		
		public User(final String username,final String password,final List<String> roles) {
			this.username 		= username;
			this.jaasPrincipal  = new JaasPrincipal(this.username);
			this.password 		= password;
			this.roles    		= roles;
			jaasRoles = new ArrayList<JaasRole>();
			// JAAS roles are derived once here, one per role in list order; later changes to the
			// roles list, which is kept by reference, do not update them.
			for(int i = 0; i < this.roles.size(); i++) {
				jaasRoles.add(new JaasRole(this.roles.get(i)));
			}
		}

		/**
		 * @return Returns the username.
		 */
		public String getUsername() {
			return this.username;
		}
		
		/**
		 * @return Returns the principal.
		 */
		public JaasPrincipal getJaasPrincipal() {
			return this.jaasPrincipal;
		}
		
		/**
		 * @return Returns the password.
		 */
		public String getPassword() {
			return this.password;
		}


		/**
		 * @return Returns the roles.
		 */
		public List<String> getRoles() {
			return this.roles;
		}
		
		/**
		 * @return Returns the jaasRoles.
		 */
		public List<JaasRole> getJaasRoles() {
			return this.jaasRoles;
		}

    }
	
	public static class UsernamePasswordHandler implements CallbackHandler {
		private final String username;
		private final String password;
		
		public UsernamePasswordHandler(final String username, final String password) {
			this.username = username;
			this.password = password;
		}

		/**
		 * Relies on the order that login builds: a NameCallback at index 0 and a PasswordCallback
		 * at index 1; any other order fails with ClassCastException.
		 */
		public void handle(final Callback[] callbacks) {
			
			// Callback[0] should be a Name callback.
			NameCallback nameCallback = (NameCallback)callbacks[0];
			nameCallback.setName(username);
			
			// Callback[1] should be a Password callback.
			PasswordCallback passwordCallback = (PasswordCallback)callbacks[1];
			passwordCallback.setPassword(password.toCharArray());
		}
	}
}
