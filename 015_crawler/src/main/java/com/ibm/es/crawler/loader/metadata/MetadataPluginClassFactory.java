package com.ibm.es.crawler.loader.metadata;

import com.ibm.es.crawler.loader.DSClassLoadException;
import com.ibm.es.crawler.plugin.MetadataGenerator;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import com.ibm.es.oss.message.Codes;

/**
 * Load Metadata plugin class using its own classpath
 */
public class MetadataPluginClassFactory {
    public static final String LOCAL_FILEPREFIX = "file:///";

    static Logger logger = LogManager.instance().getLogger(
            MetadataPluginClassFactory.class);

    private URLClassLoader metaPluginloader = null;

    private String metaPluginClassname = null;

    /**
     * Set by setMetaPluginInfo. getGenerator must not be called before that method succeeds,
     * because a null class here throws NullPointerException.
     */
    private Class userClass = null;

    /**
     * Set up class loader information for the metadata plugin class.
     * 
     * @param DLPClassname String name of the metadata plugin class
     * @param classpathEntries String[] classpath entries for the plugin
     * @throws DSClassLoadException
     */
    public void setMetaPluginInfo(String DLPClassname, String[] classpathEntries)
            throws DSClassLoadException {
        logger.entry1(603983186);
        // Set up the classpath for the plugin
        try {
            // All entries go into one loader whose parent is the loader of this class, so the
            // MetadataGenerator type the plugin sees is the one the cast in getGenerator checks
            // against.
            URL[] localURLs = new URL[classpathEntries.length];
            for (int index = 0; index < classpathEntries.length; index++) {
                try {
                    String entry = classpathEntries[index];
                    if (new File(entry).isDirectory() && !entry.endsWith("/")) {
                        entry = entry + "/";
                    }
                    localURLs[index] = new URL(LOCAL_FILEPREFIX + entry);
                } catch (MalformedURLException umExc) {
                    Message message = new Message(603983186, Codes.ES_WARN_CRWL_GEN_METAPLUGIN_CLSPATHINVALID, umExc);
                    logger.warn(message);
                }
            }
            // Set the parent class loader
            ClassLoader parentLoader = MetadataPluginClassFactory.class.getClassLoader();

            // set up an URL Class loader for the plugin
            metaPluginloader = new URLClassLoader(localURLs, parentLoader);

            // set up the metadata plugin info
            metaPluginClassname = DLPClassname;

            // Load the metadata plugin class
            userClass = metaPluginloader.loadClass(metaPluginClassname);
        } catch (ClassNotFoundException e) {
            // Only a missing class is turned into DSClassLoadException. The exit trace records 1
            // here and 0 on success.
            Message message = new Message(603983186, Codes.ES_ERR_CRWL_GEN_METAPLUGIN_LOADFAIL, e);
            logger.error(message);
            logger.exit1(603983186, 1);
            throw new DSClassLoadException(message);
        }// end try
        logger.exit1(603983186, 0);
    }

    /**
     * load the metadata plugin class
     * 
     * @return MetadataGenerator
     * @throws DSClassLoadException
     */
    public MetadataGenerator getGenerator() throws DSClassLoadException {
        MetadataGenerator metaObj = null;
        try {
            // The plugin class needs an accessible no-argument constructor. A class that does not
            // implement MetadataGenerator fails the cast with an unwrapped ClassCastException.
            metaObj = (MetadataGenerator) userClass.newInstance();
        } catch (InstantiationException e) {
            Message message = new Message(603983187, Codes.ES_ERR_CRWL_GEN_METAPLUGIN_LOADFAIL, e);
            logger.error(message);
            throw new DSClassLoadException(message);
        } catch (IllegalAccessException ex) {
            Message message = new Message(603983187, Codes.ES_ERR_CRWL_GEN_METAPLUGIN_LOADFAIL, ex);
            logger.error(message);
            throw new DSClassLoadException(message);
        }
        return metaObj;
    }
}
