package com.ibm.es.crawler.plugin;

import com.ibm.es.crawler.loader.DSClassLoadException;
import com.ibm.es.crawler.loader.DSClassLoaderManager;
import com.ibm.es.crawler.plugin.socket.CrawlerPluginSocketException;
import com.ibm.es.crawler.plugin.socket.SocketCrawlerPluginServer;
import com.ibm.es.crawler.security.SecurityTokensGenerator;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

/**
 * Wrapper class to manage User Exit objects as well as the socket server
 * which allows User Exit configurators to establish communication
 * channel with the User Exit process.
 */
public class CrawlerPluginManager {

    static Logger                  logger   = LogManager.instance().getLogger(CrawlerPluginManager.class);

    private DSClassLoaderManager      loaderManager = null;
    private CrawlerPlugin             crawlerPluginObject = null;
    private SecurityTokensGenerator   securityPluginObject   = null;
    private SocketCrawlerPluginServer socketServer = null;
    
    private String className;
    private String classPath;

    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    
    int internalStatus = SUCCESS;

    static final int STATUS_NOERROR = 0;
    static final int STATUS_ERROR = -1;

    static final long DEFAULT_WAITTIME = 30000;
    static final long DEFAULT_PORT = 6001;

    /**
     * Default constructor
     */
    public CrawlerPluginManager() {
    
        // No class is given here. Until setClassInfo succeeds, isMetadataUsed returns 2000.
        this(null, null, null, 0);
        
    }
    
    /**
     * Constructor with class name and classpath settings.
     * 
     * @param className  a name of the User Exit
     * @param classPath  a classpath for the User Exit class
     */
    public CrawlerPluginManager(String className, String classPath) {
        
        this(className, classPath, null, 0);
        
    }
    
    /**
     * Constructor with full set of parameters.
     * 
     * Note:
     * options and port are currently unused. 
     * 
     * @param className Name of the User Exit
     * @param classPath classpath of the User Exit class
     * @param options Not used
     * @param port not used
     */
    public CrawlerPluginManager(String className, String classPath, String options, long port) {
        
        this.className = className;
        this.classPath = classPath;
        
        this.securityPluginObject = null;
        this.crawlerPluginObject = null;
        
        // The loader manager is created here. The socket server is created only by getPort.
        loaderManager = new DSClassLoaderManager();
        this.socketServer = null;
        
    }

    /**
     * Sets class info.
     * 
     * @param className Class name
     * @param classPath Class path
     * @throws DSClassLoadException DSClassLoadException
     */
    public void setClassInfo(String className, String classPath) throws DSClassLoadException {
        
        this.className = className;
        this.classPath = classPath;
        
        // Loads and instantiates the class. If it is not a CrawlerPlugin, crawlerPluginObject
        // keeps its previous value and DSClassLoadException is thrown.
        Object pluginObject = loaderManager.setClassInfo(this.className, this.classPath);
        
        logger.audit("object name:" + pluginObject.getClass().getName());
        
        if (pluginObject instanceof CrawlerPlugin) {
            Message message = new Message(603983694, Codes.ES_INFO_CRWL_PLUGIN_LOAD, this.className);
            logger.info(message);
            this.crawlerPluginObject = (CrawlerPlugin)pluginObject;
        } else {
            Message message = new Message(603983694, Codes.ES_ERR_CRWL_PLUGIN_LOADFAIL);
            logger.error(message);
            throw new DSClassLoadException(message);
        }
    }
    
    /**
     * Initializes plugin, and returns metadata usage information.
     * 
     * @return metadata usage information.
     */
    public synchronized int isMetadataUsed() {
        // This method also runs the plugin's init(). Result codes: 2000 means no plugin loaded,
        // 2001 means init or a usage query failed, 3001 means metadata and content used, 3002
        // metadata only, 3003 content only, 3004 neither.
        int exitStatus = STATUS_ERROR;
        boolean isMetadataUsed = false;
        logger.entry1(603983695);
        if (this.crawlerPluginObject != null) {
            try {
                logger.trace(603983695, "in_user_init");
                this.crawlerPluginObject.init();
                logger.trace(603983695, "out_user_init");
                exitStatus = STATUS_NOERROR;
            } catch (CrawlerPluginException cpe) {
                Message message = new Message(603983695, Codes.ES_ERR_CRWL_PLUGIN_USERINIT, this.crawlerPluginObject.getClass().toString(), cpe);
                logger.error(message);
                // Throwable is caught as well, so runtime exceptions and errors from plugin code
                // are logged and reported as 2001 instead of propagating.
                exitStatus = 2001;
            } catch (Throwable t) {
                Message message = new Message(603983695, Codes.ES_ERR_CRWL_PLUGIN_USERINIT, this.crawlerPluginObject.getClass().toString(), t);
                logger.error(message);
                exitStatus = 2001;
            }
            // The usage flags are queried only after init succeeded.
            if ( exitStatus == STATUS_NOERROR ) {
            	try {
            		boolean isMetaUsed = false;
            		boolean isContentUsed = false;
            		// Checks whether the plugin uses the metadata list or not.
            		isMetaUsed = this.crawlerPluginObject.isMetadataUsed();

            		// Checks whether the plugin is a old or new.
            		if ( this.crawlerPluginObject instanceof AbstractCrawlerPlugin ) {
            			// Plugins that implement CrawlerPlugin directly have no isContentUsed and
            			// count as not using content.
            			isContentUsed = ((AbstractCrawlerPlugin)this.crawlerPluginObject).isContentUsed();
            		}

            		// Returns a constant related metadata usage information to the caller.
            		if ( isMetaUsed == true && isContentUsed == true ) {
            			exitStatus = 3001;
            		} else if ( isMetaUsed == true ){
            			exitStatus = 3002;
            		} else if ( isContentUsed == true ){
            			exitStatus = 3003;
            		} else {
            			exitStatus = 3004;
            		}
            	} catch (Throwable t) {
            		Message message = new Message(603983695, Codes.ES_ERR_CRWL_PLUGIN_USERMETA, this.crawlerPluginObject.getClass().toString(), t);
            		logger.error(message);
            		exitStatus = 2001;
            	}
            }
        } else {
            exitStatus = 2000;
        }
        logger.exit1(603983695, exitStatus);
        return exitStatus;
    }
    
     /**
     * Starts the socket server for the plug-in.
     * @param port requested port
     * @return the port the server was started on
     * @throws DSClassLoadException if the server can not be started
     */
    public synchronized int getPort(int port) throws DSClassLoadException {
        logger.entry1(603983696);
        // The requested port is kept for the trace, because port is overwritten with the value
        // startServer returns.
        int inPort = port;
        try {
            logger.trace(603983696, "in_CrawlerPluginServer_constructor");
            // The server is built around the plugin loaded at this moment, so setClassInfo should
            // be called first.
            this.socketServer = new SocketCrawlerPluginServer(this.crawlerPluginObject);
            logger.trace(603983696, "out_CrawlerPluginServer_constructor");
            logger.trace(603983696, "in_CrwalerPluginServer_startServer");
            port = this.socketServer.startServer(inPort);
            logger.trace(603983696, "out_CrawlerPluginSever_startServer inPort:" + inPort + " port:" + port);
        } catch (CrawlerPluginSocketException e) {
            Message message = new Message(603983696, Codes.ES_ERR_CRWL_PLUGIN_LOADFAIL, e);
            logger.error(message);
            throw new DSClassLoadException(message);
        }
        logger.exit1(603983696, port);
        return port;
    }

    /**
     * Obtains the specified class through the specified class loader, if any,
     * and checks that it is a CrawlerPlugin.
     *  
     */
    public synchronized void checkClassForCrawlerPlugin() throws DSClassLoadException {
        
        // Only checks the type. crawlerPluginObject is not replaced.
        Object pluginObject = loaderManager.setClassInfo(this.className, this.classPath);
        
        logger.audit("object name:" + pluginObject.getClass().getName());
        if (pluginObject instanceof CrawlerPlugin) {
            return;
        } else {
            Message message = new Message(603983697, Codes.ES_ERR_CRWL_PLUGIN_LOADFAIL);
            logger.error(message);
            throw new DSClassLoadException(message);
        }
    }
    
    /**
     * Obtains the specified calss, if any.
     * This method works for Security Plug-in. 
     * 
     * @param isLogOutput is true: the method record the message about an error to a log file.
     *                    is false: the method do not record the message
     * @return true: If a class loaded, it is Securty Plug-in. otherwise, return false. 
     */
    public synchronized boolean checkClassForOldSecurityPlugin( boolean isLogOutput ) {
        Object pluginObj;
        boolean isSecurityPlugin = false;
        if ( (this.className != null) && (this.className.length() > 0) ) {
        	try {
        		// Class.forName uses the loader of this class, not loaderManager, so classPath
        		// plays no part here.
        		pluginObj = Class.forName( className ).newInstance();
        		if ( pluginObj instanceof SecurityTokensGenerator ) {
        			this.securityPluginObject = (SecurityTokensGenerator)pluginObj;
        			isSecurityPlugin = true;
        		} else {
        			this.securityPluginObject = null;
        			isSecurityPlugin = false;
        		}
        	} catch ( InstantiationException e ) {
        		// On any load failure, securityPluginObject is left unchanged and false is
        		// returned.
        		if ( isLogOutput ) {
        			Message message = new Message(603983698, Codes.ES_ERR_CRWL_GEN_CLASS_LOADFAIL, e);
        			logger.error(message);
        		}
        	} catch ( IllegalAccessException e ) {
        		if ( isLogOutput ) {
        			Message message = new Message(603983698, Codes.ES_ERR_CRWL_GEN_CLASS_LOADFAIL, e);
        			logger.error(message);
        		}
        	} catch ( ClassNotFoundException e ) {
        		if ( isLogOutput ) {
        			Message message = new Message(603983698, Codes.ES_ERR_CRWL_GEN_CLASS_LOADFAIL, e);
        			logger.error(message);
        		}
        	}
        }
        return isSecurityPlugin;
    }
    
    /**
     * Gets plug-in object.
     * 
     * @return plug-in object
     */
    public CrawlerPlugin getCrawlerPluginObject() {
        return this.crawlerPluginObject;
    }

    /**
     * Gets security plug-in object.
     * 
     * @return security plug-in object.
     */
    public SecurityTokensGenerator getSecuirtyPluginObject() {
        return this.securityPluginObject;
    }

    /**
     * Starts up manager. Currently only logs entry and exit.
     */
    public synchronized void start() {
        logger.entry1(603981976);
        // There is nothing to start; only entry and exit are logged.
        int status = CrawlerPluginManager.STATUS_NOERROR;
        logger.exit1(603981976, status);
    }

    /**
     * Stops User Exit services
     */
    public synchronized int stop() {
        logger.entry1(603983702);
        int status = STATUS_NOERROR;

        try {
            if (crawlerPluginObject != null) {
                logger.debug(603983702, "in_user_term");
                this.crawlerPluginObject.term();
                logger.debug(603983702, "out_user_term");
                status = STATUS_NOERROR;
            } else {
                // 2000 means no plugin was loaded. 2004 below means term() failed.
                status = 2000;
            }
        } catch (CrawlerPluginException cpe) {
            Message message = new Message(603983702, Codes.ES_ERR_CRWL_PLUGIN_USERINIT, this.crawlerPluginObject.getClass().toString(), cpe);
            logger.error(message);
            status = 2004;
        } catch (Throwable t) {
            Message message = new Message(603983702, Codes.ES_ERR_CRWL_PLUGIN_FAILED_STOP, t);
            logger.error(message);
            status = 2004;
        } finally {
            try {
                // Stopping the server is attempted even when term() failed. A failure here
                // replaces any earlier status with 1001.
                this.socketServer.stopServer();
            } catch (Throwable t) {
                Message message = new Message(603983702, Codes.ES_ERR_CRWL_PLUGIN_FAILED_STOP, t);
                logger.error(message);
                status =  1001;
            }
        }
             
        logger.exit1(603983702, status);
        
        return status; 
        
    }
    
}
