/*
 * Runs as a worker thread that repeatedly asks the manager for a batch of documents from one
 * collection, builds and prepares them into the manager's prepared-document queue, and sleeps with
 * a growing back-off when no batch is available. Parser registries and taxonomy index writers are
 * cached per collection and built on first use. On a non-master node, the configuration timestamp
 * is recorded when a registry is created, and both caches for a collection are dropped once that
 * configuration is reported outdated. stopProcessing sets the stop flag and then disposes every
 * cached object under the same lock that guards batch processing.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexWriter;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;
import com.ibm.es.nuvo.indexer.DocumentConstructor;
import com.ibm.es.nuvo.indexer.DocumentsPopulateException;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.parser.ParserRegistry;
import com.ibm.es.nuvo.preparation.DocumentPreparer;
import com.ibm.es.nuvo.preparation.PreparationException;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Preparation threads, created by the {@link DocumentPreparationManager}, to
 * process document queue.
 * 
 */
public class PreparationThread extends Thread {
	private static String s_className = PreparationThread.class.getName();

	private static final Logger s_logger = Logger
			.getLogger(PreparationThread.s_className);

	/**
	 * Upper bound, in milliseconds, for the idle sleep in run.
	 */
	private static int maxIdleWait = 1000;

	private DocumentPreparationManager manager;

	/**
	 * Volatile so that a stop set by another thread in stopProcessing is seen by the loop in run.
	 */
	private volatile boolean stop = false;

	/**
	 * Starting idle sleep in milliseconds, and the value the back-off returns to after each batch
	 * that succeeds.
	 */
	private int emptyWait;

	/**
	 * Reused buffer that the manager fills with each batch and that both processing steps in run
	 * read.
	 */
	private LinkedList<StreamedDocument> list;

	private Hashtable<String, ParserRegistry> parserRegPerCollection;

	private Hashtable<String, TaxonomyIndexWriter> taxiWriterPerCollection;
	/**
	 * Configuration timestamps recorded at registry creation, filled only on non-master nodes and
	 * compared in run to detect changes.
	 */
	private Hashtable<String, Date> collectionConfTimestamp;
	private boolean master;

	/**
	 * Guards the cached registries and writers between run and stopProcessing.
	 */
	private final Object cacheLock = new Object();

	public PreparationThread(DocumentPreparationManager manager,
			int emptyWaitMillis, String name, boolean isMaster) {
		super(name);
		this.manager = manager;
		this.emptyWait = emptyWaitMillis;
		this.list = new LinkedList<StreamedDocument>();
		this.parserRegPerCollection = new Hashtable<String, ParserRegistry>();
		this.taxiWriterPerCollection = new Hashtable<String, TaxonomyIndexWriter>();
		this.collectionConfTimestamp = new Hashtable<String, Date>();
		this.master = isMaster;
	}

	private CollectionConfiguration getCollectionConfiguration(
			String collectionId) throws ConfigurationManagerException,
			PreparationException {
		// Lookup goes to the local configuration manager on the master node and to the collection
		// configuration manager otherwise.
		CollectionConfiguration conf = null;

		// This thread is running on master node?
		if (master) {
			// Return the collection configuration 
			// in current VM where this thread is running.
			conf = GlobalSystem.getSingleInstance()
					.getConfigurationManager().getCollection(
							collectionId);
		} else {
			try {
				// Return the collection configuration on proxy node
				conf = GlobalSystem.getSingleInstance()
						.getCollectionConfigurationManager()
						.getCollectionConfiguration(collectionId);
			} catch (GeneralClientException gce) {
				if (s_logger.isLoggable(Level.SEVERE)) {
					PreparationException prepException = null;

					// Wraps the client failure in a message that names the collection.
					prepException = new PreparationException(
							new Message(
									"R0056E.FAILED_GET_COLLECTION_CONFIGURATION",
									collectionId), gce);
					s_logger.logp(Level.SEVERE, s_className,
							"getCollectionConfiguration", prepException
									.getLocalizedMessage());
					throw prepException;

				}
			}
		}

		return conf;
	}

	/**
	 * get ParserRegistry for collection
	 * 
	 * @param collectionId
	 * @return cached or newly created ParserRegistry
	 * @throws ConfigurationManagerException
	 * @throws PreparationException 
	 */
	private ParserRegistry getParserRegistry(String collectionId)
			throws ConfigurationManagerException, PreparationException,
			GeneralClientException {
		// The registry is created once per collection and reused until clearParserRegistry removes
		// it.
		if (!this.parserRegPerCollection.containsKey(collectionId)) {
			CollectionConfiguration colConf = getCollectionConfiguration(collectionId);
			ParserRegistry pr = new ParserRegistry(colConf);
			this.parserRegPerCollection.put(collectionId, pr);

			// Keep the collection configuration time stamp
			if (!master)
				this.collectionConfTimestamp.put(collectionId,
						GlobalSystem
								.getSingleInstance()
								.getCollectionConfigurationManager()
								.getCollConfTimeStamp(collectionId));
			return pr;
		} else {
			return this.parserRegPerCollection.get(collectionId);
		}
	}

	/**
	 * Removes the cached registry and disposes it, so the next getParserRegistry call builds a
	 * fresh one.
	 */
	private void clearParserRegistry(String collectionId) {
		ParserRegistry pr = this.parserRegPerCollection.get(collectionId);
		this.parserRegPerCollection.remove(collectionId);
		pr.dispose();
	}

	/**
	 * Remove TaxonomyIndexWriter for collection from caching list so it can be
	 * refreshed.
	 * 
	 * @param collectionId
	 */
	private void clearTaxonomyIndexWriter(String collectionId) {
		// Drops the cache entry and closes the writer.
		TaxonomyIndexWriter tw = this.taxiWriterPerCollection.remove(collectionId);
		// remove returns null when no writer was cached for the collection, so there is nothing to
		// close.
		if (tw != null) {
			closeTaxonomyIndexWriter(tw, "clearTaxonomyIndexWriter");
		}
	}

	/**
	 * Closes a TaxonomyIndexWriter. A close failure is logged under sourceMethod, not thrown.
	 */
	private void closeTaxonomyIndexWriter(TaxonomyIndexWriter tw, String sourceMethod) {
		// A close failure is logged at SEVERE rather than thrown, so cache clearing and shutdown
		// carry on.
		try {
			tw.close();
		} catch (TaxonomyIndexerException e) {
			Message msg = new Message("I0006E.CANNOT_CLOSE_INDEX");
			IndexerException ex = new IndexerException(msg, e);
			s_logger.logp(Level.SEVERE, s_className, sourceMethod, ex
					.getLocalizedMessage());
		}
	}

	/**
	 * Get TaxonomyIndexWriter for collection
	 * 
	 * @param collectionId
	 * @return TaxonomyIndexWriter or null, if facet index is disabled for
	 *         collection
	 * @throws ConfigurationManagerException
	 * @throws TaxonomyIndexerException
	 * @throws PreparationException 
	 */
	private TaxonomyIndexWriter getTaxonomyIndexWriter(String collectionId)
			throws ConfigurationManagerException, TaxonomyIndexerException,
			PreparationException {
		// The configuration is fetched on every call, but the writer itself is cached once
		// created.
		CollectionConfiguration colConf = getCollectionConfiguration(collectionId);

		// get taxonomy index descriptor
		IndexDescriptor taxiDescriptor = colConf
				.getIndexDescriptorFor(IndexDescriptor.IndexType.Facet);
		// A null result tells the preparer that facet indexing is off, either because there is no
		// facet descriptor or because it is disabled.
		if (taxiDescriptor != null && taxiDescriptor.isEnabled()) {
			if (!this.taxiWriterPerCollection.containsKey(collectionId)) {
				TaxonomyIndexWriter taxiWriter = new TaxonomyIndexWriter(
						colConf);
				this.taxiWriterPerCollection.put(collectionId, taxiWriter);
				return taxiWriter;
			} else {
				return this.taxiWriterPerCollection.get(collectionId);
			}
		} else {
			return null;
		}
	}

	@Override
	public void run() {
		// Back-off example: with emptyWait 100, idle passes sleep 200, 400, 800, then 1000 each
		// time after that. With emptyWait 1500, the first doubling gives 3000, which is capped to
		// 1000. An emptyWait of 0 stays 0 under doubling.
		int duration = this.emptyWait;
		while (!stop) {
			try {
				String collectionId = this.manager.getNextDocuments(this.list,
						GlobalConfiguration.getConfiguration()
								.getDocumentBatchSize());
				// A batch is processed only when the list is non-empty and a collection id was
				// returned; otherwise the thread backs off.
				if (this.list.size() != 0 && !collectionId.equals("")) {
					// Holding cacheLock keeps stopProcessing from disposing registries or closing
					// writers while a batch is using them.
					synchronized (this.cacheLock) {
					// The stop flag is checked again after taking the lock, so a batch never uses
					// caches that stopProcessing has already disposed.
					if (stop)
						break;
					try {
						// Check collection configuration was changed
						if (!master)
							if (GlobalSystem.getSingleInstance()
									.getCollectionConfigurationManager()
									.isCollConfOutdated(collectionId, collectionConfTimestamp.get(collectionId))) {
								// Clearing both caches makes getParserRegistry rebuild the
								// registry and record a new timestamp, and getTaxonomyIndexWriter
								// open a new writer, both from the current configuration.
								clearParserRegistry(collectionId);
								clearTaxonomyIndexWriter(collectionId);
							}

						// Construction runs before preparation on the same list. Both steps use
						// the same cached registry and feed the manager's prepared-document queue.
						DocumentConstructor docConstructor = new DocumentConstructor(
								getCollectionConfiguration(collectionId),
								getParserRegistry(collectionId));
						docConstructor.processDocuments(this.list,
								this.manager.preparedDocumentQueue);
						DocumentPreparer docPreparer = new DocumentPreparer(getCollectionConfiguration(collectionId),
								this.manager.preparedDocumentQueue, 
								getParserRegistry(collectionId),
								getTaxonomyIndexWriter(collectionId));
						docPreparer.processDocuments(this.list);

						// Only a batch that succeeds resets the back-off; a failed batch leaves
						// duration unchanged.
						duration = this.emptyWait;
					} catch (ConfigurationManagerException e) {
						PreparationException prepException = new PreparationException(
								new Message(
										"I0014E.CANNOT_PROCESSS_DOCUMENTS",
										collectionId), e);
						s_logger.log(Level.SEVERE, prepException
								.getFormattedText(true));
					} catch (IndexerException e) {
						PreparationException prepException = new PreparationException(
								new Message("I0019E.CANNOT_INDEX_DOCUMENT",
										collectionId), e);
						s_logger.log(Level.SEVERE, prepException
								.getFormattedText(true));
					} catch (DocumentsPopulateException e) {
						PreparationException prepException = new PreparationException(
								new Message("G0199E.CANNOT_POPULATE_DOCUMENTS",
										collectionId, e.getFormattedText()), e);
						s_logger.log(Level.SEVERE, prepException
								.getFormattedText(true));
					} catch (PreparationException e) {
						s_logger.log(Level.SEVERE, "PreparationException: "
								+ e.getFormattedText(true));
					} catch (GeneralClientException e) {
						s_logger.log(Level.SEVERE, "GeneralClientException: "
								+ e.getFormattedText(true));
					} catch (Throwable e) {
						PreparationException prepException = new PreparationException(
								new Message("I0019E.CANNOT_INDEX_DOCUMENT",
										collectionId), e);
						s_logger.log(Level.SEVERE, "Throwable: "
								+ prepException.getFormattedText(true));
					}
					}
				} else {

					// Doubling happens only while idle, and the cap below keeps the sleep at or
					// under maxIdleWait.
					duration <<= 1;

					if (duration > maxIdleWait) {
						duration = maxIdleWait;
					}

					Thread.sleep(duration);
				}

			} catch (InterruptedException e) {
				// An interrupt, such as one during the idle sleep, ends run without disposing the
				// caches.
				break;
			}
		}
	}

	/**
	 * Stop the thread.
	 * 
	 * @param force
	 */
	void stopProcessing(boolean force) {
		// Setting the flag before taking the lock lets a batch already in progress finish, and a
		// waiting batch then sees the flag and leaves.
		this.stop = true;

		// Registries are disposed and writers closed, but the maps keep their entries.
		synchronized (this.cacheLock) {
		// clean up of parserRegistry objects
		Set<String> keySet = this.parserRegPerCollection.keySet();
		Iterator<String> iter = keySet.iterator();
		while (iter.hasNext()) {
			String collectionID = iter.next();
			ParserRegistry pr = this.parserRegPerCollection.get(collectionID);
			// Null values are skipped, as a guard.
			if (pr != null)
				pr.dispose();
		}
		
		// close all TaxonomyIndexWriter
		keySet = this.taxiWriterPerCollection.keySet();
		iter = keySet.iterator();
		while(iter.hasNext()) {
			String collectionID = iter.next();
			TaxonomyIndexWriter taxiWriter = this.taxiWriterPerCollection.get(collectionID);
			if (taxiWriter!=null) {
				// The close goes through the shared helper, so a failure is logged under
				// stopProcessing and the remaining writers are still closed.
				closeTaxonomyIndexWriter(taxiWriter, "stopProcessing");
			}
		}
		}
	}
}
