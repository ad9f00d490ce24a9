/*
 * Authenticates DataListener clients against user id and password pairs read from
 * dlAuthentication.prp under the configuration root, and gives each one the single DataListener
 * role. getUserInfo asks the callback handler for the password and copies the pairs returned by
 * getAuthenticationMap. It then returns a UserInfo whose Credential does the comparison when check
 * is called. The parsed file is kept in static fields that all instances share, and only the
 * synchronized static loader touches them.
 */
package com.ibm.es.security.jaas;

import com.ibm.es.control.common.Env;
import com.ibm.es.oss.Cryption;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.PasswordCallback;

import org.mortbay.jetty.plus.jaas.spi.AbstractLoginModule;
import org.mortbay.jetty.plus.jaas.spi.UserInfo;
import org.mortbay.jetty.security.Credential;

/**
 * This class provides DataListener login module <br/>
 * 
 */
public class DataListenerLoginModule extends AbstractLoginModule {

    private static final Logger logger = Logger.getLogger(DataListenerLoginModule.class.getName());

    private static final String PARAM_PASSWORD = "password";
    private static final String DATALISTENER_ROLE_NAME = "DataListener";

    /**
     * retrieve the information for the given user name
     * 
     * @see org.mortbay.jetty.plus.jaas.spi.AbstractLoginModule#getUserInfo(java.lang.String)
     */
    @Override
    public UserInfo getUserInfo(final String username) throws Exception {
        final Callback[] callbacks = new Callback[1];
        // Only the password is requested here; the user name arrives as the method argument.
        callbacks[0] = new PasswordCallback(PARAM_PASSWORD, false);
        getCallbackHandler().handle(callbacks);
        final char[] password = ((PasswordCallback) callbacks[0]).getPassword();
        // Both the plain and the encrypted form are kept because check accepts a stored value that
        // matches either one.
        final String plainInputPassword = new String(password);
        final String encryptedInputPassword = Cryption.encrypt(plainInputPassword);
        final String inputUserId = username;

        List<String> rolenames = new ArrayList<String>();

        rolenames.add(DATALISTENER_ROLE_NAME);

        final Map<String,String> authMap = getAuthenticationMap();

        // The Credential compares the password captured by this call's callback, not the
        // credentials object passed to check.
        return new UserInfo(inputUserId, new Credential() {
            public boolean check(Object credentials) {
                for(Map.Entry<String,String> entry : authMap.entrySet()) {
                    String dlUserId = entry.getKey();
                    String dlPassword = entry.getValue();
                    // Map keys are unique, so at most one entry can match the user id, and an
                    // empty map always yields false. For example, a stored value secret accepts
                    // the input secret through the plain branch, and a stored value equal to
                    // Cryption.encrypt of the input is accepted through the encrypted branch.
                    if (inputUserId.equals(dlUserId)) {
                            if (encryptedInputPassword.equals(dlPassword)) {
                                return true;
                            } else if (plainInputPassword.equals(dlPassword)){
                                return true;
                            }
                    }
                }
                return false;
            }
        }, rolenames);
    }

    /**
     * Starts at Long.MIN_VALUE so the first call that finds the file always loads it.
     */
    private static long lastModified = Long.MIN_VALUE;

    private static ExtendedProperties authCache;

    private static synchronized Map<String,String> getAuthenticationMap() {
        // A new map on each call gives each UserInfo its own copy, which later reloads of
        // authCache do not change.
        final Map<String,String> authMap = new HashMap<String,String>();

        // Resolves to <config root>/datalistener/dlAuthentication.prp.
        final File authFile = new File(Env.getConfigRoot() + File.separator + "datalistener" + File.separator + "dlAuthentication.prp");
        if (!authFile.exists()){
            logger.warning(authFile.getAbsolutePath() + " doesn't exist");
        } else {
            if (authFile.lastModified() > lastModified) {
                // The cache is replaced before loading; if load throws IOException, the trace is
                // printed and the new, possibly incomplete, cache is still copied below.
                authCache = new ExtendedProperties();
                InputStream input = null;
                try {
                    input = new FileInputStream(authFile);
                    authCache.load(input);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
            // The casts assume every loaded key and value is a String.
            for (Map.Entry<Object,Object> entry : authCache.entrySet()) {
                authMap.put((String)entry.getKey(), (String)entry.getValue());
            }
        }

        return authMap;
    }

}
