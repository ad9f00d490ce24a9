/*
 * Loads the thread factory for a data source by name and hands out DSThreadAdapter objects that
 * run DSTask work. newInstance builds a class name from the data-source name, instantiates it by
 * reflection and calls initialize with the configuration path before returning it. Subclasses
 * therefore need a public no-argument constructor, and they supply initialize and
 * createThreadAdapter.
 */
package com.ibm.es.crawler.utilities.thread;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

/**
 * <p>
 * This is a factory for producing instances for different implementations of 
 * <code>DSThreadAdapter</code>. The <code>createThreadAdapter</code> factory
 * method will return the appropriate <code>DSThreadAdapter</code>.
 */
public abstract class DSThreadFactory {
    
    private static Logger logger = LogManager.instance().getLogger(DSThreadFactory.class);
    
    // The following constants are used to construct the correct DSThreadFactory
    private static final String packageName = "com.ibm.es.crawler.utilities.thread";  
    private static final String clzName = "ThreadFactory";
    
    public static synchronized DSThreadFactory newInstance(String dsName, String configFilePath) 
                                                    throws DSThreadFactoryException {
        
        logger.entry2(603982890);
        DSThreadFactory factory = null;
        try {
            // e.g. <packageName>.es.ESThreadFactory
            StringBuffer sb = new StringBuffer(packageName);
            // For dsName "es" this yields com.ibm.es.crawler.utilities.thread.es.ESThreadFactory.
            // The package part keeps the name's case, while the class prefix is upper-cased. A
            // null dsName throws NullPointerException, which none of the catch blocks handle.
            sb.append(".").append(dsName).append(".").
                    append(dsName.toUpperCase()).append(clzName);
        
            // A class that is not a DSThreadFactory subclass fails this cast with a
            // ClassCastException, which is not caught here.
            factory = (DSThreadFactory)Class.forName(sb.toString()).newInstance();
            factory.initialize(configFilePath);
        
            logger.exit2(603982890, 0);
        }
        catch (InstantiationException ie){
            // Each reflection failure logs its own exit code (1, 2 or 3) and prints the stack
            // trace. It is then wrapped in a DSThreadFactoryException that carries the generic
            // factory error code.
            logger.exit2(603982890, 1);
            ie.printStackTrace();
            Message message = new Message(603982890,
                    Codes.ES_ERR_CRWL_GEN_FACTORY_ERR, ie);
            throw new DSThreadFactoryException(message);
        } 
        catch (IllegalAccessException iae) {
            logger.exit2(603982890, 2);
            iae.printStackTrace();
            Message message = new Message(603982890,
                    Codes.ES_ERR_CRWL_GEN_FACTORY_ERR, iae);
            throw new DSThreadFactoryException(message);
        }
        catch (ClassNotFoundException cnfe) {
            logger.exit2(603982890, 3);
            cnfe.printStackTrace();
            Message message = new Message(603982890,
                    Codes.ES_ERR_CRWL_GEN_FACTORY_ERR, cnfe);
            throw new DSThreadFactoryException(message);
        } 
        
        return factory;
        
    }
    
    /**
     * This initialize method should perform any data source specific
     * setup pertaining to threading.
     */
    abstract public void initialize(String configFilePath) throws DSThreadFactoryException;
    
    abstract public DSThreadAdapter createThreadAdapter(DSTask task) 
                                            throws DSThreadFactoryException;

}
