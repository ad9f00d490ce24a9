/*
 * Forwards every JAAS phase to a second login module that it creates from a separate JAAS
 * configuration file. initialize reads the entry name and the file path from its own options and
 * parses that file. It loads the class of the first module listed under the entry through the
 * thread's context class loader, then initializes that module with the entry's options in place of
 * its own. login, commit, abort and logout return the delegate's result, so initialize must
 * succeed before any of them is called.
 */
package com.ibm.es.nuvo.jaas;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.StringUtils;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * The ProxyLoginModule delegates to a login module taken from a separate JAAS configuration
 * file.  The options of this login module specify the file and the application entry name
 * of the JAAS configuration that will be used.
 */
public class ProxyLoginModule implements LoginModule {
    
    private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or otherwise "
            + "divested of its trade secrets, irrespective of what has been "
            + "deposited with the U.S. Copyright Office.";
    
    /**
     * Option keys read by initialize; both must be present or initialization fails.
     */
    public static final String PROXY_APP_ENTRY = "com.ibm.es.nuvo.jaas.proxy.app.entry";
    public static final String PROXY_CONFIG_FILE = "com.ibm.es.nuvo.jaas.proxy.config.file";
    
    /**
     * Set only by initialize; it stays null if initialize throws.
     */
    protected LoginModule module = null;
    
    @Override
    public void initialize(Subject subject,
                           CallbackHandler handler,
                           Map<String, ?> sharedState,
                           Map<String, ?> options) {
        // Configuration problems are reported as IllegalStateException because the LoginModule
        // initialize signature declares no checked exceptions.
        String appEntryName = (String)options.get(PROXY_APP_ENTRY);
        if (appEntryName == null) {
            throw new IllegalStateException("No JAAS application entry has been specified.  Please specify a JAAS aplication entry at key '"+PROXY_APP_ENTRY+".");
        }
        String configFileName = (String)options.get(PROXY_CONFIG_FILE);
        if (configFileName == null) {
            throw new IllegalStateException("No JAAS configuration file has been specified.  Please specify a JAAS configuration file at key '"+PROXY_CONFIG_FILE+".");
        }
        String configFilePath = StringUtils.replaceWhitneyHome(configFileName);
        JaasConfiguration configuration = null;
        try {
            configuration = JaasConfigurationReader.read(configFilePath);
        } catch (ExtendedException e) {
            throw new IllegalStateException("Unable to read specified JAAS configuration file.  Exception: "+e);
        }
        // A missing entry yields null and is reported. When an entry lists several modules, only
        // the first is used, and the other modules and their control flags are ignored.
        AppConfigurationEntry[] entries = configuration.getAppConfigurationEntry(appEntryName);
        if (entries == null) {
            throw new IllegalStateException("Unable to locate JAAS application entry: "+appEntryName);
        }
        AppConfigurationEntry entry = entries[0];
        String moduleClassName = entry.getLoginModuleName();
        Class moduleClass = null;
        try {
            // The context class loader lets the module class come from the calling thread's class
            // path rather than from the loader of this class.
            moduleClass = Thread.currentThread().getContextClassLoader().loadClass(moduleClassName);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Unable to find login module class "+moduleClassName+".  Exception: "+e);
        }
        try {
            // Requires an accessible no-argument constructor; the two reflection failures are
            // reported separately so the message shows which one occurred.
            module = (LoginModule)moduleClass.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalStateException("Unable to instantiate login module "+moduleClassName+".  Exception: "+e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unable to access login module "+moduleClassName+".  Exception: "+e);
        }
        // The delegate shares the subject, handler and shared state but receives the proxied
        // entry's options, not this module's.
        module.initialize(subject, handler, sharedState, entry.getOptions());
    }

    @Override
    public boolean login() throws LoginException {
        return module.login();
    }

    @Override
    public boolean commit() throws LoginException {
        return module.commit();
    }

    @Override
    public boolean abort() throws LoginException {
        return module.abort();
    }

    @Override
    public boolean logout() throws LoginException {
        return module.logout();
    }
}
