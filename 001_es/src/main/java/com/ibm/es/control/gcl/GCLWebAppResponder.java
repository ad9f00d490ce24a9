/*
 * Registers a GCL message handler named es_gcl_webapp when this ESResponder is initialized and may
 * switch on handler tracing from its initial parameters.
 */
package com.ibm.es.control.gcl;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.server.impl.ESResponder;

import java.util.Map;

/**
 * Object for Message Receiver of GCL Adapter.
 */

public class GCLWebAppResponder extends ESResponder
{
    public static final String SHORT_NAME = "GCL WebApp";
	static Class essSysResponderClass;
    public GCLWebAppResponder()
    {
    	super();
    }
    public GCLWebAppResponder(Map mapParams)
    {
    	super(mapParams);
    }
    public String getName()
    {
        return SHORT_NAME;
    }
    public String getDescription()
    {
        return "GCL WebApp Responder";
    }
    public String getFullyQualifiedClassName()
    {
        // Loads ESSysResponder once and caches it in the static field, so the name returned is
        // that class's name, not this one's.
        if (essSysResponderClass == null)
        {
            essSysResponderClass = classForName("com.ibm.es.ccl.server.responders.sys.ESSysResponder");
        }
        return essSysResponderClass.getName();

    }
    public int initResponder() throws ESException
    {
        registerMsgHandler(new GCLMessageHandler(this, "es_gcl_webapp"));
        try {
        	String value = (String) getInitialParameters().get("trace");
        	// Only a value of exactly 1 after trimming enables tracing; any exception while
        	// reading parameters is ignored, so init still returns 0.
        	if (value != null && value.trim().equals("1") == true) {
        	    GCLMessageHandler.setTrace(true);
        	}
        }catch(Exception e) {}
        return 0;
    }
    
    
    static Class classForName(String className) {	
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns a missing class into an unchecked error, so callers need no checked-exception
			// handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
