/*
 * Authenticates a user name and password within the JAAS login flow by passing them to the
 * administrative authentication module obtained from AuthenticationManager. initialize stores the
 * subject and handler and fetches that module. login gathers credentials through the callback
 * handler and validates them. commit adds the user's principal and role principals to the subject,
 * and abort and logout remove them again. The authenticated and committed flags and currentUser
 * carry state from one phase to the next, so the methods must be called in JAAS order. A main
 * method and the nested User and UsernamePasswordHandler classes support a command-line test run.
 */
package com.ibm.es.nuvo.jaas;

import com.ibm.es.nuvo.authentication.AuthenticationManager;
import com.ibm.es.nuvo.authentication.AuthenticationModule;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

import org.mortbay.jetty.plus.jaas.callback.RequestParameterCallback;

/**
 * JAAS Login Module that validates user credentials against the
 * administrative authentication module.
 */
public class PropertyFileLoginModule implements LoginModule {

    private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or otherwise "
            + "divested of its trade secrets, irrespective of what has been "
            + "deposited with the U.S. Copyright Office.";
    
    public static final String USER_REGISTRY_KEY = "userRegistry";
    /**
     * Resolved once when the class loads by joining the system property with the platform
     * separator; if the property is unset, string concatenation makes the path start with the text
     * null.
     */
    public static final String DEFAULT_USER_REGISTRY = System.getProperty("whitney.home")+File.separator+"users.properties";
    
    protected String propertyFile;
    protected CallbackHandler callbackHandler;
    protected Subject subject;
    protected Map<String,?> sharedState;
    protected Map<String,?> options;
    protected Properties users;
    /**
     * Set by login and read by commit and abort; it stays false until a validation succeeds.
     */
    protected boolean authenticated;
    /**
     * True only after commit has added principals to the subject, which tells abort whether there
     * is anything to remove.
     */
    protected boolean committed;
    
    /**
     * Built by login on success and read by commit, abort and logout; commit resets it to null on
     * failure, and abort always resets it.
     */
    protected User currentUser;
    protected AuthenticationModule adminModule;
    
    /**
     * 
     * @see javax.security.auth.spi.LoginModule#initialize(javax.security.auth.Subject, javax.security.auth.callback.CallbackHandler, java.util.Map, java.util.Map)
     */
    public void initialize(Subject subject, CallbackHandler callbackHandler,
            Map<String,?> sharedState, Map<String,?> options) {
        this.subject = subject;
        this.callbackHandler = callbackHandler;
        this.sharedState = sharedState;
        this.options = options;
        
        // Fetched once per initialize, so login validates against the admin module the manager
        // returned at that moment.
        adminModule = AuthenticationManager.getInstance().getAdminModule();
    }
    
    /**
     * 
     * @return True if the password matches, otherwise false.
     * @throws LoginException
     */
    public boolean login() throws LoginException {
        // Without a handler there is no way to obtain credentials, so login fails outright instead
        // of returning false.
        if (callbackHandler == null) {
            throw new LoginException("Unable to login the user because callback handler is null.");
        }
        try {
            // The handler must fill the name callback at index 0 and the password callback at
            // index 1; UsernamePasswordHandler below relies on exactly this layout.
            Callback[] callbacks = new Callback[2];
            callbacks[0] = new NameCallback("Enter username: ");
            callbacks[1] = new PasswordCallback("Enter password: ", false);
            callbackHandler.handle(callbacks);
            String username = ((NameCallback) callbacks[0]).getName();
            char[] password = ((PasswordCallback) callbacks[1]).getPassword();
            // Missing or empty values are rejected before validation; the LoginException thrown
            // here is caught by the outer catch, logged, and rethrown as a new LoginException
            // carrying its text.
            if (username == null || username.length() == 0) {
                throw new LoginException("Username may not be null.");
            }
            if (password == null || password.length == 0) {
                throw new LoginException("Password may not be null.");
            }
            String stringPassword = new String(password);
            try {
                // A false return means bad credentials and login returns false; an
                // ExtendedException is recorded for the session and also treated as a failure
                // rather than thrown.
                authenticated = adminModule.validate(username, stringPassword);
            } catch (ExtendedException e) {
                // If recording the error itself throws, the outer catch turns that into a
                // LoginException.
                this.saveValidationError(e);
                authenticated = false;
            }
            if (authenticated) {
                currentUser = new User(username, stringPassword);
            }
            return authenticated;
        } catch (Exception e) {
            LoginException loginException = new LoginException(e.toString());
            Loggers.logger.log(new ExtendedException(e));
            throw loginException;
        }
    }
    
    /**
     * Asks the handler for the nuvo_j_session_id request parameter and, when at least one value
     * comes back, stores the validation error in AuthenticationManager under the first value so it
     * can be found by session ID.
     */
    private void saveValidationError(ExtendedException e) throws IOException, UnsupportedCallbackException
    {
        Callback[] callbacks = new Callback[1];
        RequestParameterCallback rcallback = new RequestParameterCallback();
        rcallback.setParameterName("nuvo_j_session_id");
        callbacks[0] = rcallback;
        callbackHandler.handle(callbacks);
        
        List paramValues = rcallback.getParameterValues();
        // With no parameter values there is no session ID to key on, and the error is not stored.
        if (paramValues.size() > 0) {
            String sessionID = paramValues.get(0).toString();
            AuthenticationManager.getInstance().insertLastError(
                sessionID, e);
        }        
    }
    
    /**
     * 
     * @return True if the user has been authenticated, otherwise false.
     * @throws LoginException
     */
    public boolean commit() throws LoginException {
        // A failed login clears the pending user so nothing is added to the subject.
        if (!authenticated) {
            currentUser = null;
            committed = false;
            return false;
        } else {
            this.committed = true;
            // The user principal and each role principal go into the subject's principal set;
            // login builds the user with an empty role list, so in that path only the user
            // principal is added.
            this.subject.getPrincipals().add(currentUser.getJaasPrincipal());
            this.subject.getPrincipals().addAll(currentUser.getJaasRoles());
            return true;
        }
    }
    
    /**
     * 
     * @return True if the user has been authenticated and committed, otherwise false.
     * @throws LoginException
     */
    public boolean abort() throws LoginException {
        // Only a committed login has put principals into the subject, so removal is skipped
        // otherwise.
        if (committed) {
            this.subject.getPrincipals().remove(currentUser.getJaasPrincipal());
            this.subject.getPrincipals().removeAll(currentUser.getJaasRoles());
        }
        currentUser = null;
        adminModule = null;
        // Returns true only when both login and commit had succeeded, that is, when there was
        // something to undo.
        return authenticated && committed;
    }
    
    /**
     * 
     * @return True always.
     * @throws LoginException
     */
    public boolean logout() throws LoginException {
        // Removes the principal, the password string from the private credentials and the role
        // principals, using the user stored by login, so it expects a prior successful login in
        // this instance.
        this.subject.getPrincipals().remove(currentUser.getJaasPrincipal());
        this.subject.getPrivateCredentials().remove(currentUser.getPassword());
        this.subject.getPrincipals().removeAll(currentUser.getJaasRoles());
        return true;
    }
    
    /**
     * Registers this module as REQUIRED under a configuration named test, then runs a full login
     * and logout with the given name and password.
     */
    public static void main(String[] args) {
        if (args.length < 3) {
            System.out.println("Usage: <Username> <Password> <Properties file>");
            return;
        }
        String username = args[0];
        String password = args[1];
        String file = args[2];
        UsernamePasswordHandler handler = new UsernamePasswordHandler(username, password);
        try {
            Map<String,Object> options = new HashMap<String,Object>();
            options.put(USER_REGISTRY_KEY, file);
            options.put("debug", Boolean.TRUE);
            AppConfigurationEntry entry = new AppConfigurationEntry(
                PropertyFileLoginModule.class.getCanonicalName(), 
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options);
            JaasConfiguration config = new JaasConfiguration();
            config.setAppConfigurationEntry("test", entry);
            // Installing the configuration process-wide is what lets LoginContext find the test
            // entry by name.
            Configuration.setConfiguration(config);
            LoginContext context = new LoginContext("test", handler);
            // When the only REQUIRED module's login returns false, LoginContext.login throws,
            // which lands in the catch below.
            context.login();
            System.out.println("authentication successful");
            Subject subject = context.getSubject();
            System.out.println("authenticated subject: "+subject);
            context.logout();
        } catch (LoginException e) {
            System.out.println("authentication unsuccessful: "+e);
            e.printStackTrace();
        }
        
    }
    
    /**
     * Holds one user's name, password and roles, with the matching JAAS principal and role objects
     * built once in the constructor.
     */
    public static class User {
        private String username;
        private JaasPrincipal jaasPrincipal;
        private String password;
        private List<String> roles;
        private List<JaasRole> jaasRoles;
        
        public User(String username, String password) {
            this(username, password, new ArrayList<String>());
        }
        
        /**
         * Each role string becomes one JaasRole in the same order; the roles list is stored by
         * reference, so later changes to it do not update jaasRoles.
         */
        public User(String username, String password, List<String> roles) {
            this.username = username;
            this.jaasPrincipal = new JaasPrincipal(this.username);
            this.password = password;
            this.roles = roles;
            this.jaasRoles = new ArrayList<JaasRole>();
            for (int i=0;i<this.roles.size();i++) {
                this.jaasRoles.add(new JaasRole(this.roles.get(i)));
            }
        }

        /**
         * @return the username
         */
        public String getUsername() {
            return username;
        }

        /**
         * @return the jaasPrincipal
         */
        public JaasPrincipal getJaasPrincipal() {
            return jaasPrincipal;
        }

        /**
         * @return the password
         */
        public String getPassword() {
            return password;
        }

        /**
         * @return the roles
         */
        public List<String> getRoles() {
            return roles;
        }
        
        /**
         * @return the jaasRoles
         */
        public List<JaasRole> getJaasRoles() {
            return jaasRoles;
        }
    }
    
    /**
     * Callback handler for the command-line test that answers with fixed credentials.
     */
    public static class UsernamePasswordHandler implements CallbackHandler {

        private final String username;
        private final String password;

        public UsernamePasswordHandler(String username, String password) {

            this.username = username;
            this.password = password;
        }

        /**
         * Assumes the two-callback layout used by login, with the name at index 0 and the password
         * at index 1; any other array fails with a cast or index exception.
         */
        public void handle(Callback[] callbacks) {
            ((NameCallback) callbacks[0]).setName(username);
            ((PasswordCallback) callbacks[1]).setPassword(password.toCharArray());
        }
    }
}
