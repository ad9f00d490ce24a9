/*
 * Finds, creates and caches one metadata plugin from a configured directory. The constructor puts
 * that directory on this loader's search path. getMetadataPlugin then has findMetadataPluginClass
 * scan the directory in sorted file-name order: each jar is added to the path, every class in jars
 * or in loose class files is loaded, and classes that directly implement MetadataPlugin are kept.
 * The first match is instantiated, initialized and cached until clearMetadataPlugin destroys it.
 */
package com.ibm.es.nuvo.plugin;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SystemSettings;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.logging.Level;

public class MetadataPluginClassLoader extends URLClassLoader {

	private static final String copyright = "Confidential Source Materials. (c) Copyright Example Vendor Corp. All Rights Reserved.";
	/**
	 * File URL of the plugin directory, ending in a slash. It stays null when no directory is
	 * configured or the URL cannot be built; findMetadataPluginClass then returns null.
	 */
	private URL pluginDirectoryURL = null;
    /**
     * The cached, initialized plugin. It is null until getMetadataPlugin succeeds, and null again
     * after clearMetadataPlugin.
     */
    private MetadataPlugin metadataPlugin = null;
	
    public MetadataPluginClassLoader() {
        // Starts with no search URLs; the directory and each jar are added as they are found.
        super(new java.net.URL [] {});
        
        SystemSettings systemSettings = (SystemSettings) (SettingsConfigurationManager.getConfigurationManager()).getSettings(SettingsConfigurationManager.SettingsType.SystemSettings);
        String pluginDirectory = systemSettings.getMetadataPluginDirectory();
        if (pluginDirectory != null) {
          // Backslashes become forward slashes, so a setting such as C:\plugins ends up as
          // C:/plugins/ in URL form.
          pluginDirectory = pluginDirectory.replaceAll("\\\\", "/");
          // The trailing slash makes URLClassLoader treat the URL as a directory rather than a
          // jar. It also lets jar URLs be built later by appending a bare file name.
          if (!pluginDirectory.endsWith("/")) {
        	pluginDirectory = pluginDirectory.concat("/");
          }
          try {
            pluginDirectoryURL = new URL("file", "", pluginDirectory);
          } catch (Exception e) {
            pluginDirectoryURL = null;
            Loggers.logger.log(Level.WARNING, new Message("P7000W.CANNOT_PROCESS_MD_PLUGIN_DIRECTORY", pluginDirectory, e.getMessage()));
          }
          this.addURL(pluginDirectoryURL);
        }
    }

    private Class<?> findMetadataPluginClass() {
      if (pluginDirectoryURL == null) {
    	return null;
      } else {
        List matchingClasses = new ArrayList();
        Vector classNameVector = new Vector();
        try {
          File pluginDir = new File(pluginDirectoryURL.getFile());
          if (pluginDir.isDirectory()) {
        	String[] filenames = pluginDir.list();
            if (filenames != null) {
              // Sorting makes the choice depend on file names: if a.jar and b.jar both hold a
              // plugin, the one in a.jar comes first.
              Arrays.sort(filenames);
              for (String filename : filenames) {
                Enumeration classEntries = null;
            	// The empty enumeration is the default, so a file that is neither .jar nor .class
            	// contributes no entries to the loop below.
            	classNameVector.clear();
                classEntries = classNameVector.elements();
                if (filename.endsWith(".jar")) {
    	          try {
    	            URL pluginJarURL = new URL("jar", "", pluginDirectoryURL + filename + "!/");
    	            // The jar goes on this loader's path before its entries are listed, so
    	            // loadClass can then find the classes it names.
    	            this.addURL(pluginJarURL);
    	            JarURLConnection pluginJarURLConnection = (JarURLConnection) pluginJarURL.openConnection();
    	            JarFile pluginJarFile = pluginJarURLConnection.getJarFile();
    	            classEntries = pluginJarFile.entries();
    	          } catch (Throwable t) {
    	            Loggers.logger.log(Level.WARNING, new Message("P7001W.CANNOT_PROCESS_MD_PLUGIN_JAR", filename, t.getMessage()));
    	            // A jar that cannot be opened is logged and skipped, and the scan goes on with
    	            // the next file.
    	            continue;
    	          }
                } else if (filename.endsWith(".class")) {
    	          // A loose class file yields only its own name. Subdirectories are not listed, so
    	          // only a default-package class stored directly in the directory can load this
    	          // way.
    	          classNameVector.add(filename);
    	          classEntries = classNameVector.elements();
                }
                while (classEntries.hasMoreElements()) {
                  String entryName = classEntries.nextElement().toString();
                  if (entryName.endsWith(".class")) {
                    // A jar entry such as com/x/MyPlugin.class becomes the binary name
                    // com.x.MyPlugin.
                    String className = entryName.replaceAll("/", ".");
                    className = className.substring(0, className.length() - ".class".length());
                    Class newClass = null;
                    try {
                      // Any failure here, including a missing dependency, skips just this entry.
                      newClass = loadClass(className);
                    } catch (Throwable t) {
                      Loggers.logger.log(Level.WARNING, new Message("P7002W.CANNOT_PROCESS_MD_PLUGIN_CLASS", entryName, t.getMessage()));
                      continue;
                    }
                    // Only interfaces the class declares itself are checked, and they are compared
                    // by name. A class that gets MetadataPlugin through a superclass or a
                    // subinterface is not picked.
                    if (!(newClass.isInterface())) {
                      Class[] interfaceClasses = newClass.getInterfaces();
                      for (Class interfaceClass : interfaceClasses) {
                        String interfaceClassName = interfaceClass.getName();
                        if (interfaceClassName.equals(MetadataPlugin.class.getName())) {
                          matchingClasses.add(newClass);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        } catch (Throwable t) {
          // Any other failure ends the scan but keeps the classes matched so far.
          Loggers.logger.log(Level.WARNING, new Message("P7000W.CANNOT_PROCESS_MD_PLUGIN_DIRECTORY", pluginDirectoryURL.getFile(), t.getMessage()));
        }
        // With several matches only the first, in sorted-file then jar-entry order, is used; the
        // whole list is reported.
        if (matchingClasses.size() > 1) {
          Loggers.logger.log(Level.WARNING, new Message("P7003W.FOUND_MULTIPLE_MD_PLUGINS", matchingClasses.toString(), ((Class) matchingClasses.get(0)).toString()));
        }
        return matchingClasses.size() > 0 ? (Class) matchingClasses.get(0) : null;
      }
    }

    public final MetadataPlugin getMetadataPlugin() {
        // While nothing is cached, each call rescans the directory, so a failed load or a false
        // init is retried on the next call.
        if (metadataPlugin == null) {
          Class metadataPluginClass = findMetadataPluginClass();
          if (metadataPluginClass !=null) {
            try {
              // This needs an accessible no-argument constructor; any failure leaves no plugin.
              metadataPlugin = (MetadataPlugin) metadataPluginClass.newInstance();
            } catch (Throwable t) {
              metadataPlugin = null;
              Loggers.logger.log(Level.WARNING, new Message("P7004W.CANNOT_INSTANTIATE_MD_PLUGIN_CLASS", metadataPluginClass.getName(), t.getMessage()));
            }
            if (metadataPlugin != null) {
              try {
                // A false result or an exception discards the instance without calling destroy.
                if (metadataPlugin.init() == false) {
                  metadataPlugin = null;
                  Loggers.logger.log(Level.WARNING, new Message("P7005W.MD_PLUGIN_INIT_FALSE", metadataPluginClass.getName()));
                }
              } catch (Throwable t) {
                metadataPlugin = null;
                Loggers.logger.log(Level.WARNING, new Message("P7006W.MD_PLUGIN_INIT_ERROR", metadataPluginClass.getName(),t.getMessage()));
              }
            }
            if (metadataPlugin != null) {
              Loggers.logger.log(Level.INFO, new Message("P7007I.USING_MD_PLUGIN_CLASS", metadataPlugin.getClass().getName()));
            }
          }
        }
        return metadataPlugin;
    }

    /**
     * destroy runs once per cached instance, and a false result or an exception is only logged.
     * The reference is dropped either way, so the next getMetadataPlugin scans again and creates a
     * fresh instance.
     */
    public final void clearMetadataPlugin() {
        if (metadataPlugin != null) {
          try {
            if (metadataPlugin.destroy() == false) {
              Loggers.logger.log(Level.WARNING, new Message("P7008W.MD_PLUGIN_DESTROY_FALSE", metadataPlugin.getClass().getName()));
            }
          } catch (Throwable t) {
            Loggers.logger.log(Level.WARNING, new Message("P7009W.MD_PLUGIN_DESTROY_ERROR", metadataPlugin.getClass().getName(),t.getMessage()));
          }
          metadataPlugin = null;
        }
    }

}
