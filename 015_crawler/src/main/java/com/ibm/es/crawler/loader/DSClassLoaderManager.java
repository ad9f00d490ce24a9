package com.ibm.es.crawler.loader;

import com.ibm.es.crawler.loader.metadata.MetadataPluginClassFactory;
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
 * Loads classes at run time from a given class path
 * and manages the metadata generator plugin.
 */

public class DSClassLoaderManager {

    static Logger logger = LogManager.instance().getLogger( DSClassLoaderManager.class );

    public static final String LOCAL_FILEPREFIX = "file:///"; 

    MetadataPluginClassFactory metaPluginFactory = null;

    /**
	 * set class and classpath, and create an instance of the class.
	 * 
	 * @param clsName -Load Class Name
	 * @param clsPath -Load Class Path. Multiple Class Path should be separated by File.pathSeparator
	 * @return	instance of load class
	 * @throws DSClassLoadException
	 */
    public Object setClassInfo(String clsName, String clsPath) throws DSClassLoadException { logger.entry1(603983343);

	/* split class path on File.pathSeparator */
    String[] clsPathArray = null;

	// A null class path means only the parent loader is searched.
	if(clsPath != null){
	    clsPathArray = clsPath.split(File.pathSeparator);
	}

	Object obj = setClassInfo(clsName, clsPathArray);

	logger.exit1(603983343, 0);
	return obj;

    }

    /**
	 * set class and classpath, and create an instance of the class.
	 * 
	 * @param clsName -Load Class Name
	 * @param clsPath -Load Class Path.
	 * @return	instance of load class
	 * @throws DSClassLoadException
	 */
    public Object setClassInfo(String clsName, String[] clsPath) throws DSClassLoadException { logger.entry1(603983344);

	Object runtimeClass = null;
	try{

	    URL[] pathURLs = null;

	    if(clsPath != null){
		pathURLs = new URL[clsPath.length];
		for(int i=0;i<clsPath.length;i++){
		    try{
			String path = clsPath[i];
			if(new File(path).isDirectory() && !path.endsWith("/")){
			    path = path + "/";
			}
			pathURLs[i] = new URL(LOCAL_FILEPREFIX + path);
		    }catch(MalformedURLException e){
			Message msg = new Message(603983344, Codes.ES_WARN_CRWL_GEN_METAPLUGIN_CLSPATHINVALID, e);
			logger.warn(msg);
			// continue to loading class
		    }
		}
	    } else {
		// no extra class path: load through the parent class loader only
		pathURLs = new URL[0];
	    }

	    ClassLoader myClassLoader = getClass().getClassLoader();
	    // A new loader is created on every call, with this class's loader as parent. Classes the
	    // parent can see therefore win over the given path, and loading the same class twice gives
	    // two distinct Class objects.
	    URLClassLoader ucLoader = new URLClassLoader( pathURLs, myClassLoader );
	    // The class needs an accessible no-argument constructor. Otherwise InstantiationException
	    // or IllegalAccessException becomes a DSClassLoadException.
	    runtimeClass = ucLoader.loadClass(clsName).newInstance();

	} catch (ClassNotFoundException e) {
	    Message msg = new Message(603983344, Codes.ES_ERR_CRWL_PLUGIN_LOADFAIL, e);
	    logger.error(msg);
	    logger.exit1(603983344, 1);
	    throw new DSClassLoadException(msg);
	} catch (InstantiationException e) {
	    Message msg = new Message(603983344, Codes.ES_ERR_CRWL_PLUGIN_LOADFAIL, e);
	    logger.error(msg);
	    logger.exit1(603983344, 1);
	    throw new DSClassLoadException(msg);
	} catch (IllegalAccessException e) {
	    Message msg = new Message(603983344, Codes.ES_ERR_CRWL_PLUGIN_LOADFAIL, e);
	    logger.error(msg);
	    logger.exit1(603983344, 1);
	    throw new DSClassLoadException(msg);
	}

	logger.exit1(603983344, 0);
	return runtimeClass;
    }


    /**
	 * set Metadata Class/Classpath.
	 * 
	 * @param metaPluginClsName metadata plugin class name
	 * @param metaPluginClsPath metadata plugin class path
	 * @throws DSClassLoadException
	 */
    public void setMetaPlugin(String metaPluginClsName, String[] metaPluginClsPath) throws DSClassLoadException {

	metaPluginFactory = new MetadataPluginClassFactory();
	metaPluginFactory.setMetaPluginInfo(metaPluginClsName, metaPluginClsPath);
    }

    /**
	 * gets Metadata Generator
	 * 
	 * @return the metadata generator of the configured plugin
	 * @throws DSClassLoadException
	 */
    public MetadataGenerator getMetadataGenerator() throws DSClassLoadException {
	// setMetaPlugin must be called first. Until then the factory is null and this throws
	// NullPointerException.
	return metaPluginFactory.getGenerator();
    }

}
