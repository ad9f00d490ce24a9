/*
 * Asks the JVM's com.ibm.jvm.Dump class, looked up by reflection, for a Java dump and then a heap
 * dump, and writes every system property to the audit log. Each dump has its own try block, so one
 * failing is logged and does not stop the other or the property listing.
 */
package com.ibm.es.crawler.utilities.jvm;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Properties;

public class JVMUtil {
    private static Logger logger = 
       LogManager.instance().getLogger(JVMUtil.class);

    public static void getJavaCore() {
        try {
           Class dumpClass = Class.forName("com.ibm.jvm.Dump");
           // A null parameter-type array selects the no-argument JavaDump method.
           Method javaDumpMethod = dumpClass.getMethod("JavaDump", null);
           javaDumpMethod.invoke(dumpClass, null);
        } catch (Throwable e) {
           logger.audit("An internal error occurred while dumping java core files.");
           logger.auditStackTrace(e);
        }
        try {
           Class dumpClass = Class.forName("com.ibm.jvm.Dump");
           Method heapDumpMethod = dumpClass.getMethod("HeapDump", null);
           heapDumpMethod.invoke(dumpClass, null);
        } catch (Throwable e) {
           logger.audit("An internal error occurred while dumping heap dump files.");
           logger.auditStackTrace(e);
        }

        // dump system properties
        Properties props = System.getProperties();
        Iterator iterator = props.keySet().iterator();

        // All properties go into one audit entry, one tab-indented key=value line each.
        StringBuffer buf = new StringBuffer("System Properties\n");
        while (iterator.hasNext()) {
           String key = (String)iterator.next();
           String value = props.getProperty(key);
           buf.append("\t").append(key).
               append("=").append(value).append("\n");
        }
        logger.audit(buf.toString());
    }
}
