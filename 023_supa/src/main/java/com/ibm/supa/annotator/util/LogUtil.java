package com.ibm.supa.annotator.util;

public class LogUtil {
	  /**
	   * Returns the logger name for a given object, by looking up the package of the supplied object.
	   * 
	   * @param obj -
	   *          the object for which the logger name is being fetched.
	   * @return - the logger name for that object
	   */
	  public static String getLogName(Object obj) {
	    // Uses the runtime class, so a subclass in another package gets that package's name.
	    return getLogName(obj.getClass());
	  }

	  /**
	   * Returns the logger name for a given class, which is its package name.
	   * 
	   * @param c -
	   *          the class for which the logger name is being fetched.
	   * @return - the logger name for that class
	   */
	  public static String getLogName(Class c) {
	    // All classes of one package share a single logger name.
	    return c.getPackage().getName();
	  }

}
