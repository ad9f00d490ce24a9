/*
 * Loads a named plugin class through a new URLClassLoader built from local file paths, creates an
 * instance with its no-argument constructor, and keeps objects in a map keyed by space id. The
 * string form of setClassInfo splits a path list and hands it to the array form, while register
 * and terminate add and remove map entries under one shared lock. A bad URL, a missing class or a
 * failed instantiation becomes a UserPluginException carrying the class name and the joined paths.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.common.Message;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;

public final class UserPluginManager {
  private static final String COPYRIGHT  = "IBM Confidential OCO Source Materials 5724-R21 \u00A9 Copyright IBM Corp.  2006, 2007."
      + "   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade "
      + "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public static final String LOCAL_FILEPREFIX = "file:///"; //$NON-NLS-1$

  // Local Members:
  HashMap<String, Object> pluginMap;
  /**
   * Lock object for pluginMap, a plain HashMap; register and terminate both synchronize on it.
   */
  Object syncPluginMap = new Object();

  // Constructors:
  public UserPluginManager() {
    pluginMap = new HashMap<String, Object>();
  }

  public void intiaialize() {

  }

  public void terminalize() {

  }

  public Object setClassInfo(String classname, String pathnames) throws UserPluginException {

    Object rcObj = null;
	String[] pathList = null;
	if (pathnames != null)
	  pathList = pathnames.split(File.pathSeparator);  // tokenize path list into array by using pathSeparator
    rcObj = setClassInfo(classname, pathList);
  	
    return rcObj;
  }
  
  public Object setClassInfo(String pClsName, String[] paths) throws UserPluginException {

    Object rcObj = null;

    try {
      // Set up the URLs for the paths:
      URL[] urls = null;
      if (paths != null) {
        urls = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) {
          try {
            String path = paths[i];
            if (new File(path).isDirectory() && !path.endsWith("/"))
              path = path + "/";
            urls[i] = new URL(LOCAL_FILEPREFIX + path);
          } catch (MalformedURLException male) {
            Message msg = new Message("C3532E.CRWL_PLUGIN_CLASS_NOT_FOUND");
            msg.addArgument(pClsName);
            StringBuffer sb = new StringBuffer();
            for (String path: paths)
              sb.append(path).append(File.pathSeparator);
            msg.addArgument(sb.toString());
            throw new UserPluginException(msg, male);
          } 
        }
      } else
        urls = new URL[0];

      // Get the current class loader:
      ClassLoader currentLoader = this.getClass().getClassLoader();
      // The parent is this class's own loader, so the plugin can see the runtime's classes, and
      // the parent is asked first.
      ClassLoader subLoader = new URLClassLoader(urls, currentLoader);

      Class<?> pluginClass = subLoader.loadClass(pClsName);
      // Needs an accessible no-argument constructor; otherwise the catches below apply.
      rcObj = pluginClass.newInstance();
    } catch (ClassNotFoundException cnfe) {
      Message msg = new Message("C3532E.CRWL_PLUGIN_CLASS_NOT_FOUND");
      msg.addArgument(pClsName);
      StringBuffer sb = new StringBuffer();
      // The joined text ends with a separator, e.g. "a:b:", and is empty when paths is null.
      if (paths != null)
        for (String path: paths)
          sb.append(path).append(File.pathSeparator);
      msg.addArgument(sb.toString());
      throw new UserPluginException(msg, cnfe);
    } catch (InstantiationException ie) {
      Message msg = new Message("C3532E.CRWL_PLUGIN_CLASS_NOT_FOUND");
      msg.addArgument(pClsName);
      StringBuffer sb = new StringBuffer();
      if (paths != null)
        for (String path: paths)
          sb.append(path).append(File.pathSeparator);
      msg.addArgument(sb.toString());
      throw new UserPluginException(msg, ie);
    } catch (IllegalAccessException iae) {
      Message msg = new Message("C3532E.CRWL_PLUGIN_CLASS_NOT_FOUND");
      msg.addArgument(pClsName);
      StringBuffer sb = new StringBuffer();
      if (paths != null)
        for (String path: paths)
          sb.append(path).append(File.pathSeparator);
      msg.addArgument(sb.toString());
      throw new UserPluginException(msg, iae);
    }

    return rcObj;
  }

  public void register(String spaceId, Object obj) {

    synchronized (syncPluginMap) {
      // An earlier object under the same spaceId is replaced.
      pluginMap.put(spaceId, obj);
    }

  }

  public void terminate(String spaceId) {

    synchronized (syncPluginMap) {
      // Removing an unknown id changes nothing.
      pluginMap.remove(spaceId);
    }
  }
}
