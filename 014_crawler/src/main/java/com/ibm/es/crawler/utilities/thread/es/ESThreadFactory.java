package com.ibm.es.crawler.utilities.thread.es;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.thread.DSTask;
import com.ibm.es.crawler.utilities.thread.DSThreadAdapter;
import com.ibm.es.crawler.utilities.thread.DSThreadFactory;

/**
 * <p>
 * This is a factory for producing instances of 
 * <code>ESThreadAdapter</code>. The <code>createThreadAdapter</code> factory
 * method will return an instance of <code>ESThreadAdapter</code>.
 */
public class ESThreadFactory extends DSThreadFactory {
    
    private static Logger logger = LogManager.instance().getLogger(ESThreadFactory.class);
    
    /**
     * Returns an instance of <code>ESThreadAdapter</code> with a
     * corresponding task.
     */
    public DSThreadAdapter createThreadAdapter(DSTask task) {
        
        logger.entry1(603982876);
    
        // Each call returns a new adapter around an unstarted Thread, and the caller must start
        // it. configFilePath is ignored because initialize does nothing.
        return new ESThreadAdapter(task);
    }

    /**
     * @see DSThreadFactory#initialize(String)
     */
    public void initialize(String configFilePath) {
        // no-op
    }

}
