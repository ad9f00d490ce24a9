package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionBadStateException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.XMLTagger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.store.FSDirectory;

/**
 * Caches index statistics per collection name and keeps a bounded trace of indexer activity. It
 * registers with the configuration manager so a collection's cached entry is dropped when that
 * collection is created or removed.
 */
public class IndexerMonitor implements IndexerMonitoringInterface, PropertyChangeListener 
{
	private static final String copyright = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    private static final long NumIndexerTraceEntries = 30;
    private DocumentIndexer indexer;
	private Hashtable<String, IndexStatistics> statistics;
	private Vector<String> indexerObjTrace = null;
		            
    public IndexerMonitor(DocumentIndexer indexer)
    {
        this.indexer = indexer;
        this.statistics = new Hashtable<String, IndexStatistics>();
        this.indexerObjTrace = new Vector<String>();
        ConfigurationManager.getConfigurationManager().addPropertyChangeListener(this);
    }
    
    public void getStatus( XMLTagger xmlTaggedString) {
    	indexer.getStatus(xmlTaggedString);

    }

    public long getNumberOfDocuments(String collectionName)
    {      
    	return getIndexStatistics(collectionName).numberOfDocuments;
    }

    public long getNumberOfDeletedDocuments(String collectionName)
    {      
    	return getIndexStatistics(collectionName).numberOfDeletedDocuments;
    }
    
    public void flushStatisticsFor(String collectionName)
    {
    	statistics.remove(collectionName);
    }
    
    /**
     * Returns -1 if the collection's configuration can't be read or the rebuilder throws
     * IndexerException. The configuration failure is logged only when INFO is enabled.
     */
    public int getRebuildProgress(String collectionName)
    {
    	ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
        try
		{
			CollectionConfiguration collectionConfig = configurationManager.getCollection( collectionName );
			return IndexRebuilder.getRebuildProgress(collectionConfig);
		}
        catch (ConfigurationManagerException e)
        {
        	if (Loggers.logger.isLoggable(Level.INFO))
			{
				IndexerException ex = new IndexerException(new Message("I0018I.CANNOT_RETRIEVE_INDEX_STATISTICS",collectionName),e);
				Loggers.logger.log(Level.INFO, ex);
			}
        	return -1;
        }
        catch (IndexerException e)
        {
        	Loggers.logger.log(e);
        	return -1;
        }
    }
    
    public float getOverlayBuildProgress(String collectionName)
    {
    	//delegate to the indexer and get the progress
    	DocumentIndexer indexer = GlobalSystem.getSingleInstance().getIndexManager().getDocumentIndexer();
    	return indexer.getOverlayBuildStatus(collectionName);    	
    }
    
    /**
     * collectionName is not consulted. The call returns as soon as the lock is free, and
     * statistics loads that start afterwards are not held off.
     */
    public void quiesceCollection(String collectionName)
    {
    	// Waits until any statistics computation holding the lock has finished.
    	synchronized(statistics){
    		
    	}
    }

	private static long getSpace(String dirName)
	throws IOException
	{
		return getSpace(new File(dirName));
	}
	
	/**
	 * Sums file lengths in bytes under f, recursing into directories. A directory whose listing
	 * returns null counts as 0, and entries named "." or ".." add nothing. Example: files of 100
	 * and 250 bytes plus a subdirectory holding 50 bytes gives 400.
	 */
	private static long getSpace(File f)
	throws IOException
	{
		String name = f.getName();
		long size = 0;
		if (!name.equals(".") && !name.equals(".."))
		{
			if (f.isDirectory())
			{
				File[] files = f.listFiles();
				if (files != null)
				{
					for( int i=0; i<files.length ; i++)
					{
						size += getSpace(files[i]);
					}
				}
			}
			else
			{
				size = f.length();
			}
		}
		return size;
	}
	
	public long getIndexSize(String collectionName)
	{
		return getIndexStatistics(collectionName).size;
	}

	/**
	 * Return the indexing statistics for the collection
	 * @param collectionName the name of the collection
	 * @return the statistics
	 */
	public IndexStatistics getIndexStatistics(String collectionName)
	{
		// The unlocked get is the fast path. On a miss the map is checked again under the lock, so
		// only one thread loads a given collection. A loaded entry, even a partial one after a
		// failure, stays cached until flushStatisticsFor or a create/remove event evicts it.
		IndexStatistics is = this.statistics.get(collectionName);
		if (is == null) {
			// It may not be the best idea to lock while doing the
			// calculation of index statistics, but so be it, since at
			// least it won't be locked all the time.
			synchronized(statistics){
				// Another thread may have calculated it while waiting to
				// get the lock.
				is = this.statistics.get(collectionName);
				if (is == null) {
					is = loadIndexStatistics(collectionName);
					statistics.put(collectionName, is);				
				}
			}
		}
		return is;
	}

	private IndexStatistics loadIndexStatistics(String collectionName)
	{
        ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
		IndexStatistics is = new IndexStatistics(collectionName);
		IndexReader indexReader = null;
		try
		{
			try
			{
				CollectionConfiguration collectionConfig = configurationManager.getCollection( collectionName );
	    		String indexPath = collectionConfig.getIndexPath(IndexDescriptor.IndexType.Text);
	    		{
					// With no text index directory, the document counts keep IndexStatistics'
					// initial values, but size is still computed.
					if (new File(indexPath).exists()) {
						indexReader = IndexReader.open(FSDirectory.getDirectory(indexPath));
			    		is.numberOfDocuments = indexReader.numDocs();
			    		// maxDoc includes deleted slots. Example: maxDoc 1200 and numDocs 1150
			    		// give 50 deleted.
			    		is.numberOfDeletedDocuments = (indexReader.maxDoc() - is.numberOfDocuments);
					}
	    		}
	    		is.size = getSpace(collectionConfig.getCollectionDirectory());
	    		// Free space is always reported as -1 here.
	    		is.freeSpace = -1;
			}
			catch (IOException e)
			{
				
			} 
			catch (CollectionBadStateException e) 
			{
				// Fields set before the exception keep their values, and the bad state is recorded
				// alongside them.
				is.indexState = e.getState();
			} 
			catch (ConfigurationManagerException e) 
			{
				if (Loggers.logger.isLoggable(Level.INFO))
				{
					IndexerException ex = new IndexerException(new Message("I0018I.CANNOT_RETRIEVE_INDEX_STATISTICS",collectionName),e);
					Loggers.logger.log(Level.INFO, ex);
				}
			}
		}
        finally
        {
            // The reader is closed on every path. A failure to close is ignored so the statistics
            // are still returned.
            try
            {
            	if (indexReader != null)
            		indexReader.close();
            }
            catch (IOException e)
            {
            }
        }
		return is;
	}

	
	/**
	 * This is the implementation of PropertyChangeListener
	 */
	public void propertyChange(PropertyChangeEvent evt) 
	{
		// indexer is interest in any add or delete of collection
		if ( "ConfigurationObjectRemoved".equals(evt.getPropertyName())
			 || "ConfigurationObjectCreated".equals(evt.getPropertyName()))
		{
			// The event's new value is taken as the collection name. A null value evicts nothing.
			String collectionName = (String) evt.getNewValue();
			if (collectionName!=null)
				statistics.remove(collectionName);
		}					
	}

	/**
	 * Add a message to the Indexer trace
	 * @param msgType The meaning varies based on the context in which the method is being invoked
	 * @param msgDesc Any description associated with the message
	 */
	public void addIndexerTraceMsg(String msgType, String msgDesc) 
	{
		StringBuilder sb = new StringBuilder(500);
		sb.append(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(new Date()));
		sb.append("  ");
		sb.append(msgType);
		sb.append("  ");
		sb.append(msgDesc);
		indexerObjTrace.add(sb.toString());
		// Keeps at most NumIndexerTraceEntries (30) entries by dropping the oldest. Each entry
		// reads "<long date-time>  <type>  <desc>".
		if ( indexerObjTrace.size() > NumIndexerTraceEntries )
			indexerObjTrace.remove(0);
	}

	/**
	 * Get the Indexer's trace of activities that were perfomed
	 * @return The String messages that have been logged in the trace
	 */
	public Vector<String> getIndexerObjTrace() 
	{
		// This is the live Vector, not a copy, so callers see later additions and removals.
		return indexerObjTrace;
	}
}
