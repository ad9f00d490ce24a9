/*
 * Manages the crawlers of one collection. The constructor turns each adapter type from the adapter
 * service into a crawler type and opens the metadata stores. It loads the XML crawler
 * configuration from the adapter directory and creates one crawler control per stored
 * configuration and one schedule entry control per enabled schedule entry. It then drops, on a
 * background thread, crawlspaces known from session history that no configured crawler still
 * exposes. Public methods read, build and submit crawler configurations and schedules; each submit
 * or removal persists through the one serializer and then updates the controls and schedules maps,
 * which are locked while entries are added or removed. Package-level methods let crawler controls
 * enqueue work through CollectionControl, schedule on the single-thread scheduler, open sessions
 * and obtain adapter class loaders.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement;
import com.ibm.es.nuvo.crawler.adapter.URINormalizer;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceControl;
import com.ibm.es.nuvo.crawler.admin.CrawledDocumentStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntryControl;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.cdsr.DocumentStatusManager;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreManager;
import com.ibm.es.nuvo.crawler.cdsr.SessionInfo;
import com.ibm.es.nuvo.crawler.cdsr.SessionInfoManager;
import com.ibm.es.nuvo.crawler.cdsr.lucene.LuceneMetadataStoreManager;
import com.ibm.es.nuvo.crawler.cdsr.lucenenr.LuceneNoURIMetadataStoreManager;
import com.ibm.es.nuvo.crawler.cdsr.view.ViewMetadataStoreManager;
import com.ibm.es.nuvo.crawler.config.SimpleConfigurationBuilder;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredConfigurationFactory;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredCrawlerConfiguration;
import com.ibm.es.nuvo.crawler.config.discoverable.DiscoverableConfigurationFactory;
import com.ibm.es.nuvo.crawler.config.discoverable.DiscoverableCrawlerConfiguration;
import com.ibm.es.nuvo.crawler.config.listener.CollectionListener;
import com.ibm.es.nuvo.crawler.config.manager.ConfigurationManagerImpl;
import com.ibm.es.nuvo.crawler.config.manager.CrawlerConfigurationManager;
import com.ibm.es.nuvo.crawler.config.serialize.CrawlerConfigurationSerializer;
import com.ibm.es.nuvo.crawler.config.serialize.CrawlerConfigurationSerializerFactory;
import com.ibm.es.nuvo.crawler.config.serialize.XMLSerializer;
import com.ibm.es.nuvo.crawler.scheduler.Schedule;
import com.ibm.es.nuvo.crawler.scheduler.ScheduledTask;
import com.ibm.es.nuvo.crawler.scheduler.Scheduler;
import com.ibm.es.nuvo.crawler.scheduler.SingleThreadScheduler;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;

public final class BaseCrawlerManager implements CrawlerManager
{
	private static final String className = BaseCrawlerManager.class.getName();
	/**
	 * The logger records user-visible errors built from messages, while the tracer records entry,
	 * exit and debug detail; both are named after this class with different prefixes.
	 */
	private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo." + className);
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + className);

	/**
	 * Looked up inside adapterDir by the main constructor; its absolute path is bound into
	 * configSerializer.
	 */
	public static final String CONFIG_FILENAME = "crawler_config.xml";

	/**
	 * Supplies temporary loaders for building configurations and named loaders keyed by loaderId,
	 * which removeCrawlerClassLoader discards.
	 */
	private final ClassLoaderManager loaderManager;
	private final String colId;

	
	// Adapter Service
	private final AdapterService adapterService;

	// Crawler Configuration Manager
	private final CrawlerConfigurationManager configManager;
	/**
	 * Bound to one file for the manager's lifetime; submitCrawlerConfiguration, submitSchedule and
	 * removeCrawler each persist through it after changing configManager.
	 */
	private final CrawlerConfigurationSerializer configSerializer;

	// Collection level control
	private final CollectionControl collectionCtrl;

	// Crawler / CrawlSpace level control
	private final Map<String, BaseCrawlerControl> controls;

	// Schedule
	private final Map<String, BaseScheduleEntryControl> schedules;

	// crawler types
	private final List<CrawlerTypeImpl> crawlerTypes;

	// metadata store manager
	private final MetadataStoreManager metadataManager;
	// for view CDSR
	private MetadataStoreManager viewMetadataManager;
	/**
	 * Static, so the choice applies to every instance; while true a separate view store supplies
	 * sessions and is closed in shutdown alongside the main store.
	 */
	private static boolean flagForViewCDSR = true;

	/**
	 * Comes from the view store when flagForViewCDSR is set, otherwise from metadataManager;
	 * openSession and getLatestSessionHistory both read from it.
	 */
	private SessionInfoManager sessionManager;
	/**
	 * Taken from metadataManager regardless of the view store flag.
	 */
	private final DocumentStatusManager documentStatusManager;

	/**
	 * One scheduler thread per collection, named with the collection id so it can be told apart in
	 * thread dumps.
	 */
	private final Scheduler scheduler;


	/**
	 * Uses the SYSTEM queue type; otherwise identical to the next constructor.
	 */
	public BaseCrawlerManager(String colId, boolean deleteExisting,
			AdapterService adapterService, String adapterDir, String metadataPath)
			throws ExtendedException
	{
		this(colId, deleteExisting, adapterService, adapterDir, metadataPath, QueueWriter.QueueType.SYSTEM);
	}
	
	/**
	 * deleteExisting is consumed only by the QueueWriter built here.
	 */
	public BaseCrawlerManager(String colId, boolean deleteExisting,
			AdapterService adapterService, String adapterDir, String metadataPath,
			QueueWriter.QueueType type)
			throws ExtendedException
	{
		this(colId,
				adapterService,
				adapterDir,
				metadataPath,
				new QueueWriter(colId, deleteExisting, type));
	}

	/**
	 * Order matters here: controls must exist before upsertCrawlerControl runs, schedules after
	 * configurations are loaded, and the removal set is pruned only once every control has been
	 * created.
	 */
	public BaseCrawlerManager(String colId,
			AdapterService adapterService, String adapterDir, String metadataPath,
			QueueWriter writer)
		throws ExtendedException	
	{
		final String methodName = "<init>";
		tracer.entering(className, methodName, new Object[]{ colId, adapterDir, metadataPath });
		
		this.colId = colId;

		loaderManager = new ClassLoaderManager( null );

		// Adapter Service
		this.adapterService = adapterService;

		// Each CrawlerTypeImpl instantiates its adapter once, so adapter construction cost is paid
		// for every type at manager startup.
		AdapterType[] adapterTypes = this.adapterService.getAdapterTypes();
		crawlerTypes = new ArrayList<CrawlerTypeImpl>();
		for (int i = 0; i < adapterTypes.length; i++) {
			if (tracer.isLoggable(Level.FINER)) {
				tracer.finer("Crawler Adapter type - " + adapterTypes[i]);
			}

			crawlerTypes.add(new CrawlerTypeImpl(adapterTypes[i]));
		}
			
		// metadata store manager
		if (isRecordedURI()) {
			metadataManager = new LuceneMetadataStoreManager(metadataPath);
		} else {
			metadataManager = new LuceneNoURIMetadataStoreManager(metadataPath);
		}
		try {
			// for view CDSR :  
			if (flagForViewCDSR) {
				// For example a metadataPath of "/data/meta" puts the view store at "/data/meta2".
				String metadataPath4viewCDSR = metadataPath + "2";
				viewMetadataManager = new ViewMetadataStoreManager(metadataPath4viewCDSR);
				sessionManager = viewMetadataManager.getSessionInfoManager();
			} else {
				sessionManager = metadataManager.getSessionInfoManager();
			}
			documentStatusManager = metadataManager.getDocumentStatusManager();
		} catch (MetadataStoreException e) {
			// Store failures are rethrown unchecked, so they surface as IllegalStateException
			// rather than ExtendedException.
			throw new IllegalStateException(e);
		}

		// Get the list of crawlspaces created in the historical data
		List<String> storedCrawlspaces = sessionManager.getKnownCrawlSpaceNames();
		// Starts as every crawlspace named in session history; configured ones are subtracted
		// later, and a name listed twice collapses to one entry.
		Set<String> crawlspacesToBeRemoved = new HashSet<String>();
		for (String crawlspace : storedCrawlspaces) {
			crawlspacesToBeRemoved.add(crawlspace);
		}

		// The message is only built when FINE tracing is on, avoiding the string work otherwise.
		if (tracer.isLoggable(Level.FINE)) {
			StringBuilder b = new StringBuilder();
			b.append("The list of known crawlspaces :");
			
			for (String cs : crawlspacesToBeRemoved) {
				b.append(' ').append(cs);
			}
			
			tracer.fine(b.toString());
		}

		// Scheduler
		this.scheduler = new SingleThreadScheduler("scheduler [col:" + colId + "]");

		// Collection level control
		ArrayList<MetadataStoreManager> mstoreMgrs = new ArrayList<MetadataStoreManager>();
		// The main store goes first and the view store second, so CollectionControl receives both
		// stores when the view flag is set.
		mstoreMgrs.add( metadataManager );
		if (flagForViewCDSR) {
			mstoreMgrs.add( viewMetadataManager );
		}
		collectionCtrl = new CollectionControl(colId,
				this.adapterService,
				mstoreMgrs,
				writer);

		// Crawler / CrawlSpace level control
		controls = new HashMap<String, BaseCrawlerControl>();

		// Load the crawler configurations
		configManager = new ConfigurationManagerImpl();
		File config_def = new File(adapterDir, CONFIG_FILENAME);

		Properties property = new Properties();
		property.put(XMLSerializer.Property.FILEPATH, config_def.getAbsolutePath());
		configSerializer = CrawlerConfigurationSerializerFactory.getSerializer(
				CrawlerConfigurationSerializerFactory.Type.XML,
				property);
		try {
			// Each stored configuration gets a control; a null array from the manager is treated
			// as no crawlers.
			configManager.loadConfiguration(configSerializer);
			ConfiguredCrawlerConfiguration[] configs = configManager.getCurrentPersistentConfigurations();
			if (configs != null) {
				for (int i = 0; i < configs.length; i++) {
					upsertCrawlerControl(configs[i]);
				}
			}
		} catch (CrawlerConfigurationException e) {
			throw e;
		}

		// Create the list of schedule entry controllers
		schedules = new HashMap<String, BaseScheduleEntryControl>();
		// Only enabled entries get controls, as upsertScheduleEntryControl skips disabled ones.
		upsertScheduleEntryControl( configManager.getSchedule() );

		// Keep the crawlspaces that are still configured
		for (BaseCrawlerControl control : controls.values()) {
			for (BaseCrawlSpaceControl ctrl : control.getAvailableCrawlSpaceControls()) {
				crawlspacesToBeRemoved.remove(ctrl.getID());
			}
		}
		
		// Kick the cleanup task
		RemoveCrawlSpaceTask cleanupTask = new RemoveCrawlSpaceTask(crawlspacesToBeRemoved);
		(new Thread(cleanupTask)).start();

		tracer.exiting(className, methodName);
	}

	/**
	 * Returns a new array on each call, in the order the adapter service listed its types.
	 */
	@SuppressWarnings("unchecked")
	public CrawlerType[] getAvailableCrawlerTypes()
	{
		return crawlerTypes.toArray(new CrawlerType[0]);
	}

	/**
	 * Linear search matching the adapter type name; returns null when no type has that name.
	 */
	@SuppressWarnings("unchecked")
	public CrawlerType getCrawlerType(String id)
	{
		for (Iterator iter = crawlerTypes.iterator(); iter.hasNext();) {
			CrawlerTypeImpl ctype = (CrawlerTypeImpl)iter.next();
			if (ctype.getName().equals(id)) {
				return ctype;
			}
		}

		return null;
	}

	/**
	 * Returns null for an unknown crawler id instead of throwing.
	 */
	public CrawlSpaceControl[] getAvailableCrawlSpaceControls(String cid)
			throws CrawlerControlException
	{
		BaseCrawlerControl control = controls.get(cid);
		if (control != null) {
			return control.getAvailableCrawlSpaceControls().toArray(new CrawlSpaceControl[0]);
		} else {
			return null;
		}
	}

	/**
	 * Copies the current values of controls into a new array without taking the controls lock.
	 */
	public CrawlerControl[] getAvailableCrawlerControls()
			throws CrawlerControlException
	{
		return controls.values().toArray(new CrawlerControl[0]);
	}

	/**
	 * Two-level lookup: null for an unknown crawler, otherwise the crawler control decides the
	 * crawlspace result.
	 */
	public CrawlSpaceControl getCrawlSpaceControl(String cid, String csid)
			throws CrawlerControlException
	{
		BaseCrawlerControl control = controls.get(cid);
		if (control != null) {
			return control.getCrawlSpaceControl(csid);
		} else {
			return null;
		}
	}

	public CrawlerControl getCrawlerControl(String cid)
			throws CrawlerControlException
	{
		return controls.get(cid);
	}

	/**
	 * Rebuilds a discoverable configuration from the stored one: a temporary loader gets the
	 * adapter type's classpaths plus the configuration's own entries, a fresh adapter is created
	 * in it, and the factory runs with that loader as the thread context loader.
	 */
	public CrawlerConfiguration getCrawlerConfiguration(String id)
		throws CrawlerConfigurationException
	{
		final String methodName = "getCrawlerConfiguration";
		tracer.entering(className, methodName, id);
		tracer.exiting(className, methodName);

		ConfiguredCrawlerConfiguration config =
			configManager.getCurrentPersistentConfiguration(id);

		CrawlerType ctype = config.getType();
		AdapterType atype = adapterService.getAdapterType(ctype.getName());

		ClassLoaderManager.CrawlerClassLoader loader = newTempClassLoader(atype);
		List<String> cpEntries = config.getClasspathEntries();
		if (cpEntries != null) {
			for (String cp : cpEntries) {
				loader.addClasspath(cp);
			}
		}

		Adapter adapter = null;
		try {
			adapter = adapterService.newAdapter(atype, loader);
		} catch (AdapterException e) {
			// Adapter creation failures reach callers as configuration exceptions.
			throw new CrawlerConfigurationException( e );
		}

		Thread thread = Thread.currentThread();
		ClassLoader currentLoader = thread.getContextClassLoader();
		try {
			thread.setContextClassLoader(loader);
			return DiscoverableConfigurationFactory.
				getNewDiscoverableCrawlerConfiguration(adapter, config);
		} finally {
			// Restored in finally so the caller's thread keeps its own loader even when the
			// factory throws.
			thread.setContextClassLoader(currentLoader);
		}
	}

	/**
	 * Like getCrawlerConfiguration, but for a new configuration whose extra classpath entries are
	 * checked on disk first, so a bad entry aborts before any adapter is created.
	 */
	public CrawlerConfiguration newCrawlerConfiguration(String id, CrawlerType ctype, 
			List<Configuration> config, List<String> cpEntries)
			throws CrawlerConfigurationException
	{
		final String methodName = "newCrawlerConfiguration";
		tracer.entering(className, methodName, new Object[]{ id, ctype, config });

		try {
			AdapterType atype = adapterService.getAdapterType(ctype.getName());
	
			ClassLoaderManager.CrawlerClassLoader loader = newTempClassLoader(atype);
			if (cpEntries != null) {
				for (String cp : cpEntries) {
					// Each entry may hold several paths joined by the platform path separator;
					// validateClasspath checks them all.
					validateClasspath(cp);
					loader.addClasspath(cp);
				}
			}
	
			Adapter adapter = adapterService.newAdapter(atype, loader);
	
			DiscoverableCrawlerConfiguration cconfig = null;
			Thread thread = Thread.currentThread();
			ClassLoader currentLoader = thread.getContextClassLoader();
			try {
				thread.setContextClassLoader(loader);
				cconfig = DiscoverableConfigurationFactory.
					getNewDiscoverableCrawlerConfiguration(adapter, id, ctype, config, cpEntries);
			} finally {
				thread.setContextClassLoader(currentLoader);
			}

			tracer.exiting(className, methodName);
			return cconfig;

		} catch (AdapterException e) {
			throw new CrawlerConfigurationException( e );
		}
	}

	/**
	 * A null id throws NullPointerException, while an unknown id returns quietly with nothing
	 * changed.
	 */
	public void removeCrawler(String crawlerId)
			throws CrawlerConfigurationException
	{
		final String methodName = "removeCrawler";
		tracer.entering(className, methodName, crawlerId);

		if (crawlerId == null) {
			throw new NullPointerException();
		}

		Set<String> crawlSpaceIds = new HashSet<String>();

		BaseCrawlerControl control = controls.get(crawlerId);
		if (control == null) 
			return;

		
		// Crawlspaces are checked one by one in iteration order. If a running one is found, the
		// exception is thrown before any crawlspace has been disposed.
		for (BaseCrawlSpaceControl ctrl : control.getAvailableCrawlSpaceControls()) {
			boolean isRunning = ctrl.isRunning();
			if (tracer.isLoggable(Level.FINE)) {
				tracer.log(Level.FINE, "The crawlspace " + ctrl.getName() + " [" + ctrl.getID() + "] is " + 
						(isRunning?"":"not ") + "running");
			}
			if (isRunning) {
				throw new CrawlerConfigurationException(
						new Message("C3529E.CRWL_GEN_CANNOT_DROP_CRAWLER", control.getName()));
			}
		}
		// Disposes each crawlspace control and collects its id for the data drop that follows.
		for (BaseCrawlSpaceControl ctrl : control.getAvailableCrawlSpaceControls()) {
			ctrl.dispose();

			crawlSpaceIds.add(ctrl.getID());
		}
		
		// Crawlspace data is dropped on a background thread while the configuration removal is
		// persisted at once; the control is shut down and unmapped last.
		dropCrawlSpacesTask(crawlSpaceIds);
		configManager.removeCrawlerConfiguration(crawlerId);
		configManager.persistConfiguration(configSerializer);
		if (tracer.isLoggable(Level.FINE)) {
			tracer.log(Level.FINE, "Removed the crawler configuration for the crawlspace [" + crawlerId + "]");
		}

		control.shutdown();
		// Locks the same monitor that upsertCrawlerControl uses for insertion.
		synchronized(controls) {
			controls.remove(crawlerId);
		}
		if (tracer.isLoggable(Level.FINE)) {
			tracer.log(Level.FINE, "Removed the crawler controller for the crawler [" + crawlerId + "]");
		}

		
		tracer.exiting(className, methodName);
		return;
	}

	/**
	 * The configuration is closed before submission, and the persisted result is what the control
	 * is built from; an existing control with the same id stays in place rather than being
	 * replaced.
	 */
	public void submitCrawlerConfiguration(CrawlerConfiguration config)
			throws CrawlerConfigurationException
	{
		final String methodName = "submitCrawlerConfiguration";
		tracer.entering(className, methodName, new Object[]{ config.getID(), config.getName() });

		config.close();
		ConfiguredCrawlerConfiguration cconfig = configManager.submitCrawlerConfiguration(config);
		configManager.persistConfiguration(configSerializer);
		upsertCrawlerControl(cconfig);

		tracer.exiting(className, methodName);
		return;
	}

	/**
	 * The scheduler is stopped before the crawler controls, and the metadata stores are closed
	 * last.
	 */
	public void shutdown()
	{
		tracer.entering(className, "shutdown");

		scheduler.shutdown();

		for (BaseCrawlerControl control : controls.values()) {
			control.shutdown();
		}

		// close
		try {
			// A MetadataStoreException from either close is caught and not rethrown, so shutdown
			// always returns normally.
			metadataManager.close();
			// for view CDSR :  
			if (flagForViewCDSR) {
				viewMetadataManager.close();
			}
		} catch (MetadataStoreException e) {
		}

		tracer.exiting(className, "shutdown");
		return;			
	}

	/**
	 * Uses the named loader for loaderId, so adapters requested with the same loaderId come from
	 * that same loader.
	 */
	public Adapter getAdapter(String typeId, String loaderId)
		throws AdapterException
	{
		final String methodName = "getAdapter";
		tracer.entering(className, methodName, new Object[]{ typeId, loaderId });

		AdapterType atype = adapterService.getAdapterType(typeId);

		ClassLoaderManager.CrawlerClassLoader loader = getCrawlerClassLoader(typeId, loaderId);
		Adapter adapter = adapterService.newAdapter(atype, loader);

		tracer.exiting(className, methodName);
		return adapter;
	}

	//
	// methods for internal crawlers
	//

	// queue
	final void enqueueTask(
			SpaceConfiguration config,
			CrawlThreadPoolExecutor executor,
			CrawlSpaceMonitor csMonitor,
			SessionInfo sessionInfo,
			CrawlMode mode,
			ClassLoader crawlerClassLoader)
	{
		// Pure delegation; CollectionControl owns the queue these tasks go to.
		collectionCtrl.enqueueTask(config, executor, csMonitor, sessionInfo, mode, crawlerClassLoader);
	}

	final void cancelTask(
			SpaceConfiguration config,
			CrawlThreadPoolExecutor executor)
	{
		collectionCtrl.cancelTask(config, executor);
	}

	// schedule
	final ScheduledTask schedule(Runnable task, Schedule schedule)
	{
		// All scheduled tasks of the collection share the one scheduler thread.
		return scheduler.schedule(task, schedule);
	}

	// sessions
	final SessionInfo openSession(String csid)
	{
		return sessionManager.openSession(csid);
	}

	/**
	 * Picks the finished session with the greatest finish time; e.g. finish times 100, 300 and 200
	 * yield the 300 one. Unfinished sessions are skipped, ties keep the earlier one, and null
	 * comes back when none has finished.
	 */
	final SessionInfo getLatestSessionHistory(String csid)
	{
		SessionInfo session = null;
		for (SessionInfo s : sessionManager.getSessionHistory(csid)) {
			if (s.isFinished()) {
				session = (session == null || session.getFinishTime() < s.getFinishTime())?s:session;
			}
		}

		return session;
	}

	final DocumentStatusManager getDocumentStatusManager()
	{
		return documentStatusManager;
	}

	/**
	 * Each call starts its own thread and returns immediately.
	 */
	final void dropCrawlSpacesTask(Set<String> crawlSpaceIds)
	{
		RemoveCrawlSpaceTask task = new RemoveCrawlSpaceTask(crawlSpaceIds);
		Thread t = new Thread(task);
		t.start();
	}

	// crawler class loaders
	private ClassLoaderManager.CrawlerClassLoader newTempClassLoader
		(final AdapterType adapterType)
	{
		// A fresh temporary loader with every classpath of the adapter type added, in the order
		// the type lists them.
		final ClassLoaderManager.CrawlerClassLoader loader = loaderManager.newTempLoader();

		for (Iterator<String> iter = adapterType.getClasspaths().iterator(); iter.hasNext();) {
			String cp = iter.next();
			loader.addClasspath(cp);
		}

		return loader;
	}

	/**
	 * Returns the loader registered under loaderId and adds the adapter type's classpaths on each
	 * call; an unknown type leaves the loader as it is.
	 */
	final ClassLoaderManager.CrawlerClassLoader getCrawlerClassLoader(final String typeId, final String loaderId)
	{
		ClassLoaderManager.CrawlerClassLoader loader = loaderManager.getLoader(loaderId);

		AdapterType adapterType = adapterService.getAdapterType(typeId);
		if (adapterType != null) {
			for (Iterator<String> iter = adapterType.getClasspaths().iterator(); iter.hasNext();) {
				String cp = iter.next();
				loader.addClasspath(cp);
			}
		}

		return loader;
	}

	final URINormalizer getURINormalizer(final String typeId, final String loaderId)
	{
		try {
			Adapter adapter = getAdapter(typeId, loaderId);
			return adapter.createURINormalizer();
		} catch (AdapterException e) {
			return new URINormalizer() {
				
				public String normalize(String uri) {

					return uri;
				}
			};			
		}
	}

	final void removeCrawlerClassLoader(String loaderId)
	{
		loaderManager.removeLoader(loaderId);
	}

	//
	// Implementation
	//
	private final class CrawlerTypeImpl implements CrawlerType
	{
		/**
		 * Every label and name of this crawler type is read from this adapter type.
		 */
		private final AdapterType adapterType;
		/**
		 * Filled once in the constructor with default-valued configurations; callers only ever see
		 * clones of them.
		 */
		private List<Configuration> required;

		/**
		 * Instantiates the adapter in a temporary loader and turns each configuration element of
		 * its root space into a Configuration of the same name, type, options and default value.
		 */
		CrawlerTypeImpl(AdapterType at)
		{
			final String methodName = "<init>";
			final String _className = getClass().getName();
			tracer.entering(_className, methodName, at);

			adapterType = at;

			required = new ArrayList<Configuration>();
			Adapter adapter = null;

			Thread thread = Thread.currentThread();
			ClassLoader currentLoader = thread.getContextClassLoader();
			try {
				ClassLoaderManager.CrawlerClassLoader tmpLoader = newTempClassLoader(adapterType);
				adapter = adapterService.newAdapter(adapterType, tmpLoader);

				// The context loader is switched only after the adapter exists, so the element
				// reads below run under the adapter's classpaths.
				thread.setContextClassLoader(tmpLoader);

				// required space configurations
				Iterator<? extends ConfigurationElement> iter = adapter.getRootSpace().getConfigurations().getElements();
				while (iter.hasNext()) {
					ConfigurationElement element = iter.next();
					if (tracer.isLoggable(Level.FINEST)) {
						tracer.finest("Required configuration - " + element);
					}

					// The element's attributes are translated into the admin option set shared by
					// all three branches.
					EnumSet<Configuration.Attribute> options = SimpleConfigurationBuilder.
					optionBridge(element.getAttributes());

					switch (element.getType()) {
					case STRING:
					{
						Configuration config = SimpleConfigurationBuilder.create(
								element.getName(),
								Configuration.Type.STRING,
								options);

						config.setString( element.getString() );
						required.add(config);
					}
					break;
					
					case BOOLEAN:
					{
						Configuration config = SimpleConfigurationBuilder.create(
								element.getName(),
								Configuration.Type.BOOLEAN,
								options);
						config.setBoolean( element.getBoolean() );
						required.add(config);
					}
					break;

					case LONG:
					{
						Configuration config = SimpleConfigurationBuilder.create(
								element.getName(),
								Configuration.Type.LONG,
								options);
					
						config.setLong( element.getLong() );
						required.add(config);
					}
					break;

					// Any other element type throws unchecked, which escapes this constructor and
					// so the manager's constructor.
					default:
						throw new IllegalArgumentException();
					}
				}
				
			} catch (AdapterException e) {
				
				// On adapter failure a warning is logged and the required list keeps whatever was
				// added before the failure, possibly nothing.
				Message msg = new Message("C3022W.CRWL_GEN_CANNOT_CREATE_REQ_CONFIGS", adapterType.getName()); 
				if (logger.isLoggable(Level.SEVERE)) {
					logger.log(new ExtendedException(msg, e));
				}
			} finally {
				// The nested finally restores the caller's context loader even if closing the
				// adapter throws something unchecked.
				try {
					if (adapter != null) {
						try {
							adapter.close();
						} catch (AdapterException e) {
							// ignore
						}
					}
				} finally {
					thread.setContextClassLoader(currentLoader);
				}
			}

			tracer.exiting(_className, methodName);
		}

		public String getLabel()
		{
			return adapterType.getLabel();
		}

		public String getName()
		{
			return adapterType.getName();
		}

		/**
		 * Builds a new list of configured clones on each call, so callers get fresh objects rather
		 * than the stored defaults.
		 */
		public List<Configuration> getRequiredConfigurations()
		{
			final String methodName = "getRequiredConfigurations";
			final String _className = getClass().getName();
			tracer.entering(_className, methodName, adapterType);

			List<Configuration> list = new ArrayList<Configuration>();
			Iterator<Configuration> iter = required.iterator();
			while (iter.hasNext()) {
				Configuration config = iter.next();
				list.add( ConfiguredConfigurationFactory.getConfiguredClone(config) );
			}

			tracer.exiting(_className, methodName);
			return list;
		}
	}

	/**
	 * Drops each listed crawlspace through collectionCtrl, renaming the running thread with the
	 * collection id for the duration.
	 */
	private final class RemoveCrawlSpaceTask implements Runnable
	{
		private final Set<String> crawlspaces;
		private RemoveCrawlSpaceTask(Set<String> crawlspaces)
		{
			this.crawlspaces = crawlspaces;
		}

		public void run()
		{
			Thread thread = Thread.currentThread();
			String ownName = thread.getName();
			// The original name is captured first so the finally block can put it back.
			Thread.currentThread().setName(ownName + " - cleanup [col:" + colId + "]");

			try {
				if (tracer.isLoggable(Level.FINE)) {
					StringBuilder b = new StringBuilder();
					b.append("The list of removed crawlspaces :");
					
					for (String cs : crawlspaces) {
						b.append(' ').append(cs);
					}
					
					tracer.fine(b.toString());
				}
				for (String csid : crawlspaces) {
					try {
						// Throwable is caught per id, so one failing crawlspace does not stop the
						// rest from being dropped.
						collectionCtrl.dropCrawlSpace(csid);
					} catch (Throwable e) {
						// Failed to remove the CrawlSpace data 
						logger.log(new CannotRemoveCrawlSpaceException(csid));
					}
				}
			} finally {
				thread.setName(ownName);
			}
		}
	}

	
	/**
	 * Carries the crawlspace id in its message and is only logged by RemoveCrawlSpaceTask, never
	 * thrown.
	 */
	private final static class CannotRemoveCrawlSpaceException extends CrawlerControlException
	{
		private static final long serialVersionUID = 5655053368951066998L;

		private CannotRemoveCrawlSpaceException(String csid)
		{
			super(new Message("C3528E.CRWL_GEN_CANNOT_DROP_CRAWL_SPACE", csid));
		}		
	}

	// Pools the crawled document statuses of several crawlspaces
	static class CrawledDocumentStatusStack implements CrawledDocumentStatus {
		/**
		 * Sources are consumed from the front, so results come in the order add was called.
		 */
		List<CrawledDocumentStatus> stack = new ArrayList<CrawledDocumentStatus>();

		/**
		 * Null until the first next() call; the getters and toString assume next() has returned
		 * true.
		 */
		CrawledDocumentStatus current = null;
		/**
		 * A value of zero or less disables the limit, as next() only checks it when positive.
		 */
		int maxCount;
		int count;
		
		public CrawledDocumentStatusStack(int maxCount)
		{
			this.maxCount = maxCount;
		}
		
		public int getCode() {
			return current.getCode();
		}

		public Date getDate() {
			return current.getDate();
		}

		public String getURI() {
			return current.getURI();
		}

		public Throwable getLastError() {
			return current.getLastError();
		}

		/**
		 * Advances across sources until the limit is reached. Example: with maxCount 3 and sources
		 * holding 2 and 5 entries, it yields 2 from the first and 1 from the second, then returns
		 * false. Each exhausted or empty source adds one level of recursion.
		 */
		public boolean next() {
			if (0 < maxCount && count == maxCount)
				return false;
			
			if (current == null) {
				// With no sources at all, next() is false on the first call.
				if (stack.size() == 0)
					return false;
				
				current = stack.remove(0);
				return next();
			}
			
			if (current.next()) {
				++count;
				return true;
			}
			
			// Moves to the next source once the current one is exhausted; the recursive call then
			// advances inside it.
			if (stack.size() > 0) {
				current = stack.remove(0);
				return next();
			}
			
			return false;
		}

		public void add(CrawledDocumentStatus s)
		{
			stack.add(s);
		}

		public String toString() {
			// Reads through current, so it is only meaningful after a successful next().
			StringBuilder sb = new StringBuilder(getURI());
			sb.append("\n").append(" Crawler status:").append(getCode());
			sb.append("\n").append(" Last crawled:").append(getDate());
			return sb.toString();
		}
	}

	/**
	 * Splits cp on the platform path separator, e.g. "a.jar:b.jar" on Unix, and opens and reads
	 * one byte of each path. A missing path, or a directory since FileInputStream refuses those,
	 * gives one message key; any other read error gives the other.
	 */
	private void validateClasspath(String cp) throws CrawlerConfigurationException {
		StringTokenizer tokenizer = new StringTokenizer(cp, File.pathSeparator);
		while (tokenizer.hasMoreTokens()) {
			String next = tokenizer.nextToken();
			File jar = new File(next);
			InputStream is = null;
			try {
				is = new FileInputStream(jar);
				is.read();
				is.close();
			} catch (FileNotFoundException e) {
				Message msg = new Message("C3530E.CRWL_GEN_INVALID_ADDITIONAL_CLASSPATH");
				msg.addArgument(next);
				throw new CrawlerConfigurationException(msg);
			} catch (IOException e) {
				Message msg = new Message("C3531E.CRWL_GEN_CANNOT_LOAD_ADDITIONAL_CLASSPATH");
				msg.addArgument(next);
				throw new CrawlerConfigurationException(msg);
			} finally {
				if (null != is) {
					try {
						is.close();
					} catch (IOException e) {}
				}
			}
		}
	}
	
	/**
	 * Creates and registers a control only for an id not yet mapped, and registers it as a
	 * configuration listener on configManager.
	 */
	private final void upsertCrawlerControl(CrawlerConfiguration config)
		throws CrawlerConfigurationException
	{
		synchronized(controls) {
			String cid = config.getID();
			BaseCrawlerControl control = controls.get(cid);
			if (control == null) {
				control = new BaseCrawlerControl(this, config);
				configManager.addCrawlerConfigurationListner( control );
	
				controls.put(cid, control);
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, "Create the a crawler controller for the crawler [" + cid + "]");
				}
			}
		}
		return;
	}
	
	/**
	 * Starts from every existing schedule id, removes the ids of enabled entries, and cancels and
	 * unregisters what is left. Example: existing e1 and e2, new schedule with e2 and e3 enabled
	 * and e1 disabled, so e3 is created and e1 cancelled.
	 */
	private final void upsertScheduleEntryControl(
			com.ibm.es.nuvo.crawler.admin.Schedule schedule)
		throws CrawlerConfigurationException
	{
		// the list of schedule ids (which should be deleted)
		Set<String> toBeRemoved = new HashSet<String>(schedules.keySet());

		synchronized (schedules) {
			for (ScheduleEntry entry : schedule.getEntries()) {
				if (entry.isEnabled()) {
					String eid = entry.getID();
					BaseScheduleEntryControl control = schedules.get(eid);
					if (control == null) {
						control = new BaseScheduleEntryControl(this, entry);
						configManager.addScheduleEntryListener(control);
						schedules.put(eid, control);
						if (tracer.isLoggable(Level.FINE)) {
							tracer.log(Level.FINE, "Create the a schedule entry controller for the entry [" + eid + "]");
						}
					}

					toBeRemoved.remove(eid);
				}
			}
		}
		
		if (tracer.isLoggable(Level.FINE)) {
			StringBuilder b = new StringBuilder();
			b.append("The list of scheduled entries to be removed :");
			
			for (String s : toBeRemoved) {
				b.append(' ').append(s);
			}
			
			tracer.fine(b.toString());
		}
		
		// Cancel the schedules to be removed
		for (String eid : toBeRemoved) {
			BaseScheduleEntryControl control = schedules.remove(eid);
			if (control != null) {
				control.cancel();
				configManager.removeScheduleEntryListener(control);
			}
		}
		
		return;
	}

	/**
	 * Returns the stored form without rebuilding through an adapter, unlike
	 * getCrawlerConfiguration.
	 */
	public CrawlerConfiguration getCurrentPersistentCrawlerConfiguration(
            String cid) throws CrawlerConfigurationException {
        tracer.entering(className, "getCurrentPersistentCrawlerConfiguration",
                cid);

        CrawlerConfiguration config = configManager
                .getCurrentPersistentConfiguration(cid);

        tracer.exiting(className, "getCurrentPersistentCrawlerConfiguration");
        return config;
    }

    public CrawlerConfiguration[] getCurrentPersistentCrawlerConfigurations()
            throws CrawlerConfigurationException {
        tracer.entering(className, "getCurrentPersistentCrawlerConfigurations");

        CrawlerConfiguration[] list = configManager
                .getCurrentPersistentConfigurations();

        tracer.exiting(className, "getCurrentPersistentCrawlerConfigurations");
        return list;
    }

    /**
     * Returns whatever configurations the configuration manager hands back on registration.
     */
    public ConfiguredCrawlerConfiguration[] addCollectionCrawlerConfigurationListener
        (CollectionListener listener) throws CrawlerConfigurationException {
        return configManager.addCollectionListener( listener );
    }
    
	/**
	 * Collects one status source per crawlspace of every crawler; each crawlspace gets maxCount
	 * and the stack also caps the combined total at maxCount.
	 */
	public CrawledDocumentStatus getCrawledDocumentStatus(String uri, int maxCount) throws CrawlerControlException {
		CrawledDocumentStatusStack stack = new CrawledDocumentStatusStack(maxCount);
		CrawlerControl[] crawlerControls = getAvailableCrawlerControls();

		for (int i = 0; i < crawlerControls.length; i++) {
			CrawlSpaceControl[] crawlSpaceControls = 
				getAvailableCrawlSpaceControls(crawlerControls[i].getID());
			for (int j = 0; j < crawlSpaceControls.length; j++) {
				stack.add(crawlSpaceControls[j].getCrawledDocumentStatus(uri, maxCount));
			}
		}
		
		return stack;
	}

	public com.ibm.es.nuvo.crawler.admin.Schedule getSchedule() {
		return configManager.getSchedule();
	}

	/**
	 * Persists the submitted schedule, then rebuilds entry controls from the schedule read back
	 * from configManager.
	 */
	public void submitSchedule(com.ibm.es.nuvo.crawler.admin.Schedule schedule)
		throws CrawlerConfigurationException
	{
		final String methodName = "submitCrawlerConfiguration";
		tracer.entering(className, methodName);

		configManager.submitSchedule(schedule);
		configManager.persistConfiguration(configSerializer);
		upsertScheduleEntryControl(configManager.getSchedule());

		tracer.exiting(className, methodName);
		return;
	}

	/**
	 * Copies the current entry controls into a new array without locking schedules.
	 */
	public ScheduleEntryControl[] getScheduleEntryControl() throws CrawlerControlException {
		return schedules.values().toArray(new ScheduleEntryControl[0]);
	}

	private boolean isRecordedURI()
	{
		// Fixed to true, so the Lucene store that records URIs is always chosen.
		return true;
	}

	/**
	 * Null when flagForViewCDSR was false at construction.
	 */
	public MetadataStoreManager getViewMetadataManager() {
		return viewMetadataManager;
	}

	/**
	 * Same aggregation as getCrawledDocumentStatus, for error statuses.
	 */
	public CrawledDocumentStatus getErrorDocumentStatus(int maxCount) throws CrawlerControlException {
		CrawledDocumentStatusStack stack = new CrawledDocumentStatusStack(maxCount);
		CrawlerControl[] crawlerControls = getAvailableCrawlerControls();

		for (int i = 0; i < crawlerControls.length; i++) {
			CrawlSpaceControl[] crawlSpaceControls = 
				getAvailableCrawlSpaceControls(crawlerControls[i].getID());
			for (int j = 0; j < crawlSpaceControls.length; j++) {
				stack.add(crawlSpaceControls[j].getErrorDocumentStatus(maxCount));
			}
		}
		
		return stack;
	}

	final List<String> getCrawlerInternalStatus(SpaceConfiguration config)
	{
		return collectionCtrl.getInternalStatus(config);
	}

	/**
	 * Flattens the internal status lines of every crawlspace, in the iteration order of the
	 * controls map.
	 */
	public List<String> getCrawlerStateSnapshot() throws CrawlerControlException {
		List<String> snapshot = new ArrayList<String>();
		for (BaseCrawlerControl control : controls.values()) {
			for (BaseCrawlSpaceControl ctrl : control.getAvailableCrawlSpaceControls()) {
				snapshot.addAll(ctrl.getInternalStatus());
			}
		}
		return snapshot;
	}
}
