package com.ibm.supa.config;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.supa.config.springUtils.ThreadScope;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Static class for loading configuration files. The location of the
 * configuration files is determined from the global and collection
 * configuration paths.
 * <p>
 * ClassLoader configuration
 * <p>
 * A classloader configuration is determined by looking in the configuration
 * directory for a supa/class-loader-config.xml file. If this file does
 * not exist then the classloader for this class is used. The file needs to be
 * formatted as a spring configuration with the classloader being stored in a
 * bean.
 * <p>
 * Global configuration
 * <p>
 * The global configuration is where session, admin, and other collection
 * independent services are stored. The location of the file is determined by
 * looking in the configuration directory for supa/global-config.xml
 * file.
 * <p>
 * Collection specific configuration
 * <p>
 * Collection specific configuration is determined by looking in the
 * collection directory for supa/analysis-scope.xml.
 * CollectionConfiguration.buildCollectionPath() is used to determine the
 * collection path from the supplied collection id.
 */
public class ConfigurationLoader {

	/**
	 * The sub-directory name under each scope directory for SUPA configuration
	 * files.
	 */
	private static final String SUPA_DIRECTORY_NAME = "supa";
	/**
	 * The name of the analysis scope configuration file.
	 */
	private static final String ANALYSIS_SCOPE_FILENAME = "analysis-scope.xml";
	/**
	 * The name of the global configuration file.
	 */
	private static final String GLOBAL_CONFIG_FILENAME = "global-config.xml";
	/**
	 * The name of the class loader configuration file.
	 */
	private static final String CLASS_LOADER_FILENAME = "class-loader-config.xml";
	/**
	 * A cache of configurations based on configuration file path.
	 */
	private static Map<String, ApplicationContext> CACHE = new ConcurrentHashMap<String, ApplicationContext>();
	/**
	 * A cache of configuration file paths based on configuration.
	 */
	private static Map<ApplicationContext, String> REVERSE_CACHE = new ConcurrentHashMap<ApplicationContext, String>();

	/**
	 * The exception message used when a BeanFactory intercept fails.
	 */
	final static String MISSING_INTERCEPT = "Missing intercept in Spring configuration file";

	/* ************************************************ */
	// File system access methods
	/* ************************************************ */

	public static String getSupaDirectoryPath(final String collectionName) {
		// Null when no collection path can be built. The file-path helpers then pass a null parent
		// to File, which resolves names against the working directory.
		String result = CollectionConfiguration.buildCollectionPath(collectionName);
		if (result != null) result = getSupaSubDirPath(result);
		return result;
	}

	public static String getSupaDirectoryPath() {
		String result = GlobalConfiguration.getConfiguration().getConfigPath();
		if (result != null) result = getSupaSubDirPath(result);
		return result;	
	}
	
	private static String getSupaSubDirPath(String baseDirPath) {
		String path;
		try {
			// The canonical form gives one cache key for different spellings of the same
			// directory. The absolute path is the fallback when the file system cannot resolve it.
			path = (new File(baseDirPath, SUPA_DIRECTORY_NAME)).getCanonicalPath();
		} catch (IOException e) {
			path = (new File(baseDirPath, SUPA_DIRECTORY_NAME)).getAbsolutePath();
		}
		return path;
	}
	
	private static String getSupaFilePath(final String collectionName, final String fileName) {
		String path;
		try {
			path = (new File(getSupaDirectoryPath(collectionName), fileName)).getCanonicalPath();
		} catch (IOException e) {
			path = (new File(getSupaDirectoryPath(collectionName), fileName)).getAbsolutePath();
		}
		return path;
	}

	private static String getSupaFilePath(final String fileName) {
		String path;
		try {
			path = (new File(getSupaDirectoryPath(), fileName)).getCanonicalPath();
		} catch (IOException e) {
			path = (new File(getSupaDirectoryPath(), fileName)).getAbsolutePath();
		}
		return path;
	}

	/* ******************************************************** */
	// Spring configuration methods.
	/* ******************************************************** */

	/**
	 * Creates and adds the application context to the cache if it does not
	 * exist already.
	 * 
	 * @param filePath
	 */
	private static ApplicationContext getAppContext(final String filePath, final String classLoaderPath,
			final String baseClassLoaderPath, boolean addGlobalClassLoader) {

		/* Get the cached application context */
		ApplicationContext appContext = CACHE.get(filePath);
		// Lock-free fast path. The ConcurrentHashMap only ever holds fully initialised contexts.
		if (appContext == null) {
			// Synchronize on the file path reference as it *must* be unique
			String lock = filePath.intern();
			synchronized (lock) {
				try {
					// Checked again under the lock, because another thread may have finished
					// loading this file while this one waited.
					appContext = CACHE.get(lock);
					if (appContext == null) {
						ClassLoader loader = ConfigurationLoader.class.getClassLoader();
						ClassLoader newLoader = loader;
						ClassLoader parent = null;
						if (addGlobalClassLoader) {
							
							/*
							 * Non-global configs should use the global configuration classloader as their parent, so create
							 * (if it does not exist) the global configuration
							 */
							String globalFilePath = getSupaFilePath(ConfigurationLoader.GLOBAL_CONFIG_FILENAME);
							// Loads the global context first so its class loader can become the
							// parent. getGlobalConfig passes false here, so that call does not
							// come back into this branch.
							ApplicationContext globalContext = CACHE.get(globalFilePath);
							if (globalContext == null) {
								getGlobalConfig();
								globalContext = CACHE.get(globalFilePath);	
							}
							if (globalContext != null) parent = globalContext.getClassLoader();	
						}
						
						/*
						 *  check if we have a class loader configuration, then create the classloader
						 */
						if (classLoaderPath != null && (new File(classLoaderPath)).exists()) {
							try {
								ClassLoaderConfig config = getBean(createFileSystemXMLAppContext(classLoaderPath), ClassLoaderConfig.class);
								newLoader = config.createClassLoader(baseClassLoaderPath, parent);
							} catch (RuntimeException e) {
								System.err.println("Error loading class-loader, problems may occur. Exception is:");
								e.printStackTrace();
							}
						} 
						
						/*
						 * If we don't have a classloader then use our parent
						 */
						if (newLoader == loader && parent != null) newLoader = parent; 
						
						/*
						 * Now load the spring configuration file
						 */
						FileSystemXmlApplicationContext ctx = null;
						if (newLoader != loader) {		
							Thread currentThread = Thread.currentThread();
				
							/*
							 *  Set the class loader so anything can see it (e.g., uima)
							 */
							try {
								loader = currentThread.getContextClassLoader();
								// If the context loader is already newLoader, ctx stays null here
								// and is created further down.
								if (newLoader != loader) { 
									currentThread.setContextClassLoader(newLoader);
									ctx = createFileSystemXMLAppContext(lock);
									currentThread.setContextClassLoader(loader);
								} 
							} catch (SecurityException e) {
								/*
								 * If we do run into a security manager (e.g., in
								 * the web-app). Just reflectively create the object.
								 */
								try {
									// Loads the context class through newLoader itself, since the
									// thread's context loader could not be changed.
									Class [] paramTypes = {String.class};
									Class<FileSystemXmlApplicationContext> clazz = 
										(Class<FileSystemXmlApplicationContext>)newLoader.loadClass(FileSystemXmlApplicationContext.class.getName());
									Constructor<FileSystemXmlApplicationContext> cons = clazz.getConstructor(paramTypes);  
									ctx = cons.newInstance(lock);
								} catch (Exception ex) {
									System.err.println("Unable to load class-loader, exception was: ");
									ex.printStackTrace();
								}
	
							}
						} 
						// Covers the same-loader case and a failed reflective creation.
						if (ctx == null) ctx = createFileSystemXMLAppContext(lock);
						// The constructor has already read the file once. refresh() reloads the
						// bean definitions so bean classes resolve through newLoader.
						ctx.setClassLoader(newLoader);	
						ctx.refresh();
						
						/*
						 * Register the thread scope
						 */
						ConfigurableBeanFactory beanFactory = ctx.getBeanFactory();
						// Registered after refresh, so no singleton built during refresh can
						// depend on a bean with scope "thread".
						beanFactory.registerScope("thread", new ThreadScope());
						
						
						appContext = ctx;

						/*
						 * Add the application context to the cache
						 */
						CACHE.put(filePath, appContext);
						// The reverse entry lets getFilePath map a context back to its file.
						REVERSE_CACHE.put(appContext, filePath);
					} 
				} catch(RuntimeException e){
					//only the first exception appears in the stack trace
					e.printStackTrace();

					//we want the caller to see the exception
					throw e;
				}
			}
		}

		return appContext;

	}

	private static FileSystemXmlApplicationContext createFileSystemXMLAppContext(final String filePath) {
		// The "file:" prefix makes Spring read the path as a file URL, not as a classpath
		// resource.
		return new FileSystemXmlApplicationContext("file:"+filePath);
	}
	
	/**
	 * Removes a SUPA file configuration from the cache.
	 * 
	 * @param filePath
	 * @return the configuration for the file (if it exists) or null.
	 */
	private static ApplicationContext removeAppContext(String filePath) {
		// The removed context is not closed here. The next request for the same path loads a new
		// one.
		ApplicationContext result = CACHE.remove(filePath);
		if (result != null) REVERSE_CACHE.remove(result);
		return result;
	}

	/**
	 * Gets bean of the specific class from the given application context. The
	 * bean is looked up by the simple class name first and, if that yields
	 * null, by the fully qualified class name. See
	 * getBean(BeanFactory, Class, String)
	 * 
	 * @param <E>
	 *            the specified type
	 * @param factory
	 *            the bean factory or application context to find the bean in
	 * @param clazz
	 *            the class to search for
	 * @return the bean for the class
	 */
	protected static <E> E getBean(BeanFactory factory, Class<E> clazz) {
		// look for 'name' starting with capital letter
		E result = factory.containsBean(clazz.getSimpleName()) ? getBean(factory, clazz, clazz.getSimpleName()) : null;
		// if still null, look for fully qualified class name
		if (result == null)
			result = getBean(factory, clazz, clazz.getName());
		return result;
	}

	/**
	 * Returns the bean of the specified name within the given bean factory
	 * for the specified class.
	 * 
	 * @param <E>
	 *            the type of the object being retrieved
	 * @param factory
	 *            the bean factory to get the object from
	 * @param clazz
	 *            the class of the bean to search for
	 * @param name
	 *            the name of the object that will be returned
	 * @return the bean with the given name implementing the given interface
	 */
	protected static <E> E getBean(BeanFactory factory, Class<E> clazz, String name) {
		// Spring checks the type and throws on a mismatch, so the cast that follows cannot fail.
		return clazz.cast(factory.getBean(name, clazz));
	}

	/* ******************************************************** */
	// Public Spring configuration methods.
	/* ******************************************************** */

	/**
	 * Gets the path of a Spring application context that was previously loaded by this class.
	 * 
	 * @param ctx
	 *            the application context the file path is looked up for
	 * @return the path of the application context
	 */
	public static String getFilePath(ApplicationContext ctx) {	
		// Null for a context that was not loaded here or has since been unloaded.
		return REVERSE_CACHE.get(ctx);
	}

	/**
	 * Creates an Analysis scope configuration based on the configuration file
	 * for the specified collection. This is stored in the collection directory
	 * identified by CollectionConfiguration.buildCollectionPath()
	 * 
	 * @param collectionName
	 *            the collection to get the configuration for.
	 * @return the analysis scope configuration.
	 */
	public static AnalysisScopeConfig getAnalysisScopeConfig(final String collectionName) {
		// Both files sit in the collection's supa directory, for example <collection
		// path>/supa/analysis-scope.xml and <collection path>/supa/class-loader-config.xml.
		final String supaFilePath = getSupaFilePath(collectionName, ANALYSIS_SCOPE_FILENAME);
		final String classLoaderPath = getSupaFilePath(collectionName, CLASS_LOADER_FILENAME);
		final String baseDirPath = getSupaDirectoryPath(collectionName);
		// true makes the global configuration's class loader the parent of this collection's
		// loader.
		return getBean(getAppContext(supaFilePath, classLoaderPath, baseDirPath, true), AnalysisScopeConfig.class);
	}

	/**
	 * Creates an global configuration based on the name configuration file
	 * stored in the configuration directory.
	 * 
	 * @return the global configuration.
	 */
	public static GlobalConfig getGlobalConfig() {
		final String supaFilePath = getSupaFilePath(GLOBAL_CONFIG_FILENAME);
		final String classLoaderPath = getSupaFilePath(CLASS_LOADER_FILENAME);
		final String baseDirPath = getSupaDirectoryPath();
		// false keeps global loading from trying to load itself as a parent.
		return getBean(getAppContext(supaFilePath, classLoaderPath, baseDirPath, false), GlobalConfig.class);
	}

	/**
	 * Creates a default analysis scope configuration for the named collection.
	 * 
	 * @param collectionName
	 */
	public static void createDefaultAnalysisScopeConfig(final String collectionName) {
		/*
		 *  Determine the paths to the default and target configuration directories
		 */
		String defaultSupaDirPath = GlobalConfiguration.getConfiguration().getConfigFileName("defaults", SUPA_DIRECTORY_NAME);
		File defaultSupaDir = new File(defaultSupaDirPath);
		File targetSupaDir = new File(getSupaDirectoryPath(collectionName));
		
		/*
		 *  Copy the default configuration directory to the collection scope
		 */
		try {
			// Also copies into an existing directory, overwriting files with the same name and
			// leaving other files in place.
			FileUtils.copyDirectory(defaultSupaDir, targetSupaDir);
		} catch (IOException e) {
			// The IOException is wrapped, so callers get an unchecked failure.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Removes the specific analysis scope configuration from the cache.
	 * 
	 * @param collectionName
	 * @return true if the configuration was found and removed.
	 */
	public static boolean unloadAnalysisScopeConfig(String collectionName) {
		// The key is built exactly as in getAnalysisScopeConfig. A path spelled any other way
		// would miss the cache entry.
		return removeAppContext(getSupaFilePath(collectionName,ANALYSIS_SCOPE_FILENAME)) != null;
	}

	/**
	 * Removes the global configuration from the cache.
	 * 
	 * @return true if the configuration was found and removed.
	 */
	public static boolean unloadGlobalConfig() {
		return removeAppContext(getSupaFilePath(GLOBAL_CONFIG_FILENAME)) != null;
	}

}
