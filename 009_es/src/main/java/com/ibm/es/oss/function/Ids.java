/*
 * Turns integer ids into function or component names by asking Lookup. Where Lookup returns null,
 * the caller's default is returned instead; the one-argument forms use null as that default.
 */
package com.ibm.es.oss.function;

public class Ids {
	
  public static String getFunctionName (int id) {
    return getFunctionName(id,null);
  }

  public static String getFunctionName (int id,String defaultName) {
    String s = Lookup.getFunctionEntry(id);
    return (null == s ? defaultName : s);
  }

  public static String getComponentName (int id) {
    return getComponentName(id,null);
  }

  public static String getComponentName (int id,String defaultName) {
    String s = Lookup.getComponentEntry(id);
    return (null == s ? defaultName : s);
  }  
  
}
