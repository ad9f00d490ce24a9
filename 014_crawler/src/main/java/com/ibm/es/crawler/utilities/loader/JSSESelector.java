package com.ibm.es.crawler.utilities.loader;

import com.ibm.es.crawler.FetchOperationException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.security.Provider;
import java.security.Security;
import com.ibm.es.oss.message.Codes;

/**
 * This class selects JSSE implementation. The selected provider is
 * inserted as the most preferred security provider.
 *
 */
public class JSSESelector {

    public static final String IBMJSSE_CLASS = 
        "com.ibm.jsse.IBMJSSEProvider";
	
    public static final String IBMJSSE2_CLASS = 
        "com.ibm.jsse2.IBMJSSEProvider2";

    private static final Logger logger = 
        LogManager.instance().getLogger(JSSESelector.class);

    /**
     * Switches to the JSSE implementation IBM JSSE.
     * @throws  FetchOperationException if it could not load the specified 
     *          JSSE implementation class.
     */
    public static void switchToIBMJSSE() 
        throws FetchOperationException {

        switchImpl(IBMJSSE_CLASS);
    }
	
    /**
     * Switches to the JSSE implementation IBM JSSE2.
     * @throws  FetchOperationException if it could not load the specified 
     *                                  JSSE implementation class.
     */
    public static void switchToIBMJSSE2() throws FetchOperationException {
        switchImpl(IBMJSSE2_CLASS);
    }
	
    /**
     * Switches to the JSSE implementation.
     * @throws  FetchOperationException if it could not load the specified 
     *                                  JSSE implementation class.
     */
    public static synchronized void switchImpl(String jsseImplClassName)
        throws FetchOperationException {

        int methodId = 0;
        logger.entry2(methodId);
        Provider p = null;

        try {
            Class c = Class.forName(jsseImplClassName);
            // Requires a public no-argument constructor on the provider class.
            p = (Provider) c.newInstance();
            logger.audit("JSSE implementation class " + jsseImplClassName
                         + " successfuly loaded.");
            String providerName = p.getName();
            // Any provider with the same name is removed first. insertProviderAt() does nothing
            // for a name already installed, so without this the new instance would not take
            // position 1.
            Security.removeProvider(providerName);
            logger.audit("JSSE: " + providerName + 
                         " has been removed or does not exist.");
            // Position 1 makes it the most preferred provider.
            Security.insertProviderAt(p, 1);
            logger.audit("JSSE: " + providerName + " has been inserted.");			
        } catch (ClassNotFoundException cnf) {
           // Exit codes 1 to 3 tell which failure occurred. 0 marks success.
           logger.exit1(methodId, 1);
           Message msg
               = new Message(methodId, Codes.ES_ERR_CRWL_GEN_CLASS_LOADFAIL, jsseImplClassName);
           throw(new FetchOperationException(msg, cnf));
        } catch (InstantiationException inst) {
           logger.exit1(methodId, 2);
           Message msg 
               = new Message(methodId, Codes.ES_ERR_CRWL_GEN_CLASS_LOADFAIL, jsseImplClassName);
           throw(new FetchOperationException(msg, inst));
        } catch (IllegalAccessException illegal) {
           logger.exit1(methodId, 3);
           Message msg 
               = new Message(methodId, Codes.ES_ERR_CRWL_GEN_CLASS_LOADFAIL, jsseImplClassName);
           throw(new FetchOperationException(msg, illegal));
	}
        logger.exit1(methodId,0);
    }	
}
