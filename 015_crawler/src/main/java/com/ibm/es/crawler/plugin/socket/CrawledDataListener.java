package com.ibm.es.crawler.plugin.socket;

import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawledDataAdapter;
import com.ibm.es.crawler.plugin.CrawlerPlugin;
import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Socket;
import com.ibm.es.oss.message.Codes;

/**
 * A class  receiving CrawledData and sending back resulting CrawledData.
 */
public class CrawledDataListener extends AbstractDataListener
{
    ///////////////////////////////////////////////////
    // Static Fields
    ///////////////////////////////////////////////////

     /**
      *  A Logger instance.
      */
     private static final Logger logger =
     LogManager.instance("OSS").getLogger(CrawledDataListener.class);
	
	///////////////////////////////////////////////////
	// Instance Fields
	///////////////////////////////////////////////////
	
	/** The CrawlerPlugin instance. */
	private final CrawlerPlugin crawlerPlugin;
    
	///////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////
	
	/**
	 * Constructor without arguments; always fails because all parameters are null.
	 * 
	 * @throws CrawlerPluginSocketServerException always.
	 *         In the exception, a message instance is contained. 
	 */
	private CrawledDataListener()
	throws CrawlerPluginSocketException
	{
	    this(null, null, null, null, null, null);
	}
	
	/**
	 * Constructor
	 * 
	 * @param newSocket the new socket instance. Post condition : the newSocket is held 
	 *        in this.socket without deep copyied.
     * @param newCrawlerPlugin the new crawler plugin instance. Post condition : the newCrawlerPlugin is held 
     *        in this.crawlerPlugin without deep copyied.
     * @param newInputStream the new input stream instance. Post condition : the newInputStream is held 
     *        in this.inputStream without deep copyied.
	 * @throws CrawlerPluginSocketServerException if the socket or any stream is null.
	 *         In the exception, a message instance is contained. 
	 */
	public CrawledDataListener(final Socket newSocket, final CrawlerPlugin newCrawlerPlugin, final InputStream newInputStream, final ObjectInputStream newObjectInputStream,  final OutputStream newOutputStream, final ObjectOutputStream newObjectOutputStream)
	throws CrawlerPluginSocketException
	{
		super(newSocket, newInputStream, newObjectInputStream, newOutputStream, newObjectOutputStream);
		logger.entry1(603983727);
        this.crawlerPlugin = newCrawlerPlugin;
        logger.exit1(603983727, 0);
	}
	
    
    ///////////////////////////////////////////////////
    // Instance Methods
    ///////////////////////////////////////////////////
	
    
    /**
     * Does something in update defined in each plugin.
     * 
     * @param serializableData one instance of CrawledData received.
     * @return a result of update
     * 
     * @throws CrawlerPluginException if some error occurs in update of the plugin.
     * @throws CrawlerPluginSocketException if ones error occurs in update of AbstractCrawlerPluginSocket.
     */
    public Serializable update(Serializable serializableData)
    throws CrawlerPluginException, CrawlerPluginSocketException
    {
        logger.entry1(603983729);
        
        CrawledData options = null;
        try
        {
            final CrawledData crawledData = (CrawledData)serializableData;
            
            
            // CrawlerPlugin.updateDocument(CrawledData)
            options = crawlerPlugin.updateDocument(crawledData);
            
            // CrawledDataAdapter.clearResource()
            if (options != null)
            {
                // Clears the resource of the returned data.
                final CrawledDataAdapter crawledDataAdapter = new CrawledDataAdapter(options);
                crawledDataAdapter.clearResource();
            }
            else if (crawledData != null)
            {
                // Clears all resources of the received data when the plugin returns null.
                final CrawledDataAdapter crawledDataAdapter = new CrawledDataAdapter(crawledData);
                crawledDataAdapter.clearFullResource();
            }
            
        }
        catch (final ClassCastException e)
        {
            final Message message = new Message(
                603983729,
                Codes.ES_ERR_CRWL_PLUGIN_SERVER_UNSUPPORTED_CLASS_OBJECT_RECEIVED, 
                e
            );
            logger.error(message);
            
            throw new CrawlerPluginSocketException(message);
        }
        catch (final CrawlerPluginException e)
        {
            final Message message = new Message(
                603983729,
                Codes.ES_ERR_CRWL_PLUGIN_USERUPDATE, 
                crawlerPlugin.getClass().toString(),
                e
            );
            logger.error(message);
            
            throw e;
        }
        catch (final Throwable e)
        {
            final Message message = new Message(
                603983729,
                Codes.ES_ERR_CRWL_PLUGIN_USERUPDATE, 
                crawlerPlugin.getClass().toString(),
                e
            );
            logger.error(message);
            
            throw new CrawlerPluginException(e);
        }
        
        logger.exit1(603983729, 0);
        return options;
    }
	
}
