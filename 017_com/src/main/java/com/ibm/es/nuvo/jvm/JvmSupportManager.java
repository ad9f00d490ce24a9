package com.ibm.es.nuvo.jvm;

/**
 * This class serves as a central store for JVM specific implementations of items.
 */
public class JvmSupportManager {
    
    private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or otherwise "
            + "divested of its trade secrets, irrespective of what has been "
            + "deposited with the U.S. Copyright Office.";
    
    /**
     * Created on the first call and reused afterwards. The vendor check runs only once.
     */
    private static JvmSupportInterface jvmInterface = null;
    
    /**
     * Gets the appropriate JVM support class for the current JVM.
     * 
     * @return an instance of the appropriate support class for this JVM.
     */
    public static JvmSupportInterface getJvmSupportInterface() {
        if (jvmInterface == null) {
            // The choice rests solely on the java.vendor system property. Any other vendor gets
            // the generic support with the default providers.
            if (System.getProperty("java.vendor").contains("IBM")) {
                jvmInterface = new IBMJvmSupport();
            } else {
                jvmInterface = new GenericJvmSupport();
            }
        }
        return jvmInterface;
    }
}
