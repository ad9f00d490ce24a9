package com.ibm.es.ccl.server.utils;

import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * provides common utilities used by other classes
 */
public class ESCommonUtilities {
	
	/**
	 * set the output stream to be used by the standard output stream
	 * @param aPrintStream - PrintStream
	 */
	public static void redirectStdOut(PrintStream aPrintStream) {
		System.setOut(aPrintStream);
	}
	/**
	 * set the output stream to be used by the standard error stream
	 * @param aPrintStream - PrintStream
	 */
	public static void redirectStdErr(PrintStream aPrintStream) {
		System.setErr(aPrintStream);
	}
	/**
	 * return the current java program heap size in bytes
	 * @return - the java heap size
	 */
	public static long getCurrentHeapSize() {
		return(Runtime.getRuntime().totalMemory());
	}
	/**
	 * return the current java program available heap size in bytes
	 * @return - the java heap size
	 */
	public static long getCurrentAvailableHeapSize() {
		return(Runtime.getRuntime().freeMemory());
	}
	/**
	 * the maximum java program heap size; currently always 0
	 * @return - 0
	 */
	public static long getMaximumHeapLimit() {
		
		return 0;
	}
	/**
	 * add a thread to run the aRunnable before shutdown
	 * @param aRunnable - the runnable to execute before system shutdown
	 */
	public static void addShutdownHook(Runnable aRunnable) {
		Runtime r = Runtime.getRuntime();
		// Each call registers a new hook thread, so passing the same Runnable twice runs it twice
		// at shutdown.
		r.addShutdownHook(new Thread(aRunnable, "ES Shutdown Hook"));
	}
	/**
	 * returns a string representing the location of the object specified
	 * @param aObj - The object to retreive location.
	 * @return    A location string.
	 */ 
	public static String getLocation(Object aObj)
	{
		Class theClass = aObj.getClass();
		URL url = theClass.getProtectionDomain().getCodeSource().getLocation();
		// The URL and class name are joined with no separator, e.g. "file:/lib/es.jar" and "a.B"
		// give "file:/lib/es.jara.B".
		return new StringBuffer().append(url).append(theClass.getName()).toString();
	}
	
    // Returns the descriptions of all threads, starting from the root thread group.
    public static Object[] listAllThreads(){
    	ThreadGroup root = Thread.currentThread().getThreadGroup().getParent();
     	// Climb to the topmost thread group so every thread in the JVM is listed.
     	while (root.getParent() != null)
    	  root = root.getParent();

    	// Visit each thread group
    	ArrayList v = new ArrayList();
    	visit(root, 0, v);
    	return v.toArray();
    }

    // This method recursively visits all thread groups under `group'.
    private static void visit(ThreadGroup group, int level, ArrayList v) {
    	// Get threads in `group'
    	Thread[] threads = new Thread[group.activeCount()*2];
    	// false keeps enumeration to this group alone; subgroups are reached by the recursion
    	// below, so true would list their threads twice.
    	int numThreads = group.enumerate(threads, false);
     	// Enumerate each thread in `group'
    	Thread thread;
    	for (int i=0; i<numThreads; i++) {
    		// Get thread
    		thread = threads[i];
    		v.add(thread.toString());
    	}
    	// Get thread subgroups of `group'

       	ThreadGroup[] groups = new ThreadGroup[group.activeGroupCount()*2];
    	// Same doubling and non-recursive enumeration as above, applied to subgroups.
    	int numGroups = group.enumerate(groups, false);

     	// Recursively visit each subgroup
    	for (int i=0; i<numGroups; i++)
    		visit(groups[i], level+1, v);
    }
    
    static int iNextId = 0;
    static Object[] idProtect = new Object[0];
    public static int getNextId() {
    	int iId;
    	// The lock makes read-and-increment atomic across threads; ids start at 0 and wrap to
    	// negative after Integer.MAX_VALUE.
    	synchronized(idProtect) {
    		iId = iNextId++;
    	}
    	return iId;
    }
    
} /* end of definition of class ESCommonUtilities */
