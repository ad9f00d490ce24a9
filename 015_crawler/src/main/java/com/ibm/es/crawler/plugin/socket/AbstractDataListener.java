package com.ibm.es.crawler.plugin.socket;

import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.EOFException;
import java.io.IOException;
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
abstract class AbstractDataListener implements Runnable
{
    ///////////////////////////////////////////////////
    // Static Fields
    ///////////////////////////////////////////////////

     /**
      *  A Logger instance.
      */
     private static final Logger logger =
     LogManager.instance("OSS").getLogger(AbstractDataListener.class);
	
	
	///////////////////////////////////////////////////
	// Instance Fields
	///////////////////////////////////////////////////
	
	/** The socket being listened. */
	private final Socket socket;

    /** The input stream which receives CrawledData */
    private final InputStream inputStream;
    
    private final ObjectInputStream objectInputStream;
    
    private final OutputStream outputStream;
    
    private final ObjectOutputStream objectOutputStream;
    
	///////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////
    
    /**
     * Constructor without arguments; always fails because all parameters are null.
     * 
     * @throws CrawlerPluginSocketServerException always.
     *         In the exception, a message instance is contained. 
     */
    private AbstractDataListener()
    throws CrawlerPluginSocketException
    {
        this(null, null, null, null, null);
    }
    
	/**
	 * Constructor
	 * 
	 * @param newSocket the new socket instance. Post condition : the newSocket is held 
	 *        in this.socket without deep copyied.
     * @param newInputStream the new input stream instance. Post condition : the newInputStream is held 
     *        in this.inputStream without deep copyied.
	 * @throws CrawlerPluginSocketServerException if any parameter is null.
	 *         In the exception, a message instance is contained. 
	 */
	public AbstractDataListener(final Socket newSocket, final InputStream newInputStream, final ObjectInputStream newObjectInputStream,  final OutputStream newOutputStream, final ObjectOutputStream newObjectOutputStream)
	throws CrawlerPluginSocketException
	{
		logger.entry1(603983737);
		if (newSocket == null
            | newInputStream == null
            | newObjectInputStream == null
            | newOutputStream == null
            | newObjectOutputStream == null)
		{
            final Message message = new Message(603983737, Codes.ES_ERR_CRWL_PLUGIN_SERVER_NOT_INITIALIZED);
          
			logger.error(message);
			logger.audit(
			    "Null parameter value is not allowed. " +
			    "newSocket=\"" + newSocket + "\", " +
                "newInputStream = " + "\"" + newInputStream + "\", " + 
                "newObjectInputStream = " + "\"" + newObjectInputStream + "\", " +
                "newOutputStream = " + "\"" + newOutputStream + "\", " +
                "newObjectOutputStream = " + "\"" + newObjectOutputStream
            );
			
			throw new CrawlerPluginSocketServerException(message);
		}
		else
		{
			this.socket = newSocket;
            this.inputStream = newInputStream;
            this.objectInputStream = newObjectInputStream;
            this.outputStream = newOutputStream;
            this.objectOutputStream = newObjectOutputStream;
		}
		logger.exit1(603983737, 0);
	}
	
	
    ///////////////////////////////////////////////////
    // Instance Methods
    ///////////////////////////////////////////////////
	
	/**
	 * Receives CrawledData and sends back resulting CrawledData.
	 */
    public void run()
    {
        logger.entry1(603983738);
        String infoForLog = socket.toString();
        try
        {
    		while(true)
    		{
			    logger.trace(603983738, "[DataListener] Listening : " + infoForLog);
    			final SocketData socketData = (SocketData)objectInputStream.readObject();
    			
    			Serializable crawledData = null;
    			try
    			{
    			    crawledData = socketData.getUserData();
    			}
                catch (CrawlerPluginException e)
                {
                    final Message message = new Message(603983738, Codes.ES_ERR_CRWL_PLUGIN_SOCKET_SERVER_EXCEPTION, e);
                    logger.error(message);
                }
    	        catch (CrawlerPluginSocketException e)
                {
                    final Message message = new Message(603983738, Codes.ES_ERR_CRWL_PLUGIN_SOCKET_SERVER_EXCEPTION, e);
                    logger.error(message);
                    
                }
                logger.trace(603983738, "[DataListener] Received a message : " + infoForLog);
                SocketData socketDataForUpdateResult = null;
    			Serializable updatedData = null;
    			try
    			{
    			    updatedData = update(crawledData);
                    socketDataForUpdateResult = SocketData.newInstance(updatedData);
    			}
    	        catch (CrawlerPluginException e)
    	        {
                    socketDataForUpdateResult = SocketData.newCrawlerPluginException(e);
    	        }
    	        catch (CrawlerPluginSocketException e)
                {
                    socketDataForUpdateResult = SocketData.newCrawlerPluginSocketException(e);
                }
    			
                
    			objectOutputStream.writeObject(socketDataForUpdateResult);
                objectOutputStream.reset();
    		}
        }
        catch(final EOFException e)
        {
            logger.debug(603983738, "[DataListener] Disconnecting : " + infoForLog);
    	}
		catch(final IOException e)
		{
		    logger.auditStackTrace(e);
		}
		catch(final ClassNotFoundException e)
		{
			// Program Error
		    logger.auditStackTrace(e);
		}
		catch(Throwable e)
		{
	        logger.auditStackTrace(e);
		}
		finally
		{
		    closeAll();
		}
        logger.debug(603983738, "[DataListener] Terminated : " + infoForLog);
        logger.exit1(603983738, 0);
    }
	
    /**
     * Closes the streams and the socket, logging any failure and continuing.
     */
    private void closeAll()
    {
        try { objectOutputStream.close(); } catch (Throwable e1) { logger.auditStackTrace(e1); }
        try { outputStream.close(); } catch (Throwable e1) { logger.auditStackTrace(e1); }
        try { objectInputStream.close(); } catch (Throwable e1) { logger.auditStackTrace(e1); }
        try { inputStream.close(); } catch (Throwable e1) { logger.auditStackTrace(e1); }
        try { socket.close(); } catch (Throwable e1) { logger.auditStackTrace(e1); }
    }

	/**
	 * Does something in update defined in each plugin.
	 * 
	 * @param serializableData one instance of CrawledData received.
	 * @return a result of update
	 * 
	 * @throws CrawlerPluginException if some error occurs in update of the plugin.
	 * @throws CrawlerPluginSocketException if ones error occurs in update of AbstractCrawlerPluginSocket.
	 */
	public abstract Serializable update(Serializable serializableData)
    throws CrawlerPluginException, CrawlerPluginSocketException;
	
}
