/*
 * Controls one crawler at runtime: it builds a control object for each crawl space in its
 * configuration tree, owns a thread pool sized from the max-connections setting, and hands enqueue
 * and cancel requests to the manager along with that pool and a class loader extended with the
 * crawler's classpath entries. Enqueue, cancel and shutdown each lock on the executor, so they
 * never interleave. When the configuration listener fires, the crawl-space map is reconciled with
 * the new tree: known spaces are reconfigured, new ones added and missing ones dropped from both
 * the manager and the map.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerControl;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.cdsr.SessionInfo;
import com.ibm.es.nuvo.crawler.common.CrawlerConstants;
import com.ibm.es.nuvo.crawler.config.listener.CrawlerConfigurationListener;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

final class BaseCrawlerControl implements CrawlerControl, CrawlerConfigurationListener {

	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + 
		"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/* Trace */
	private static final String className = BaseCrawlerControl.class.getName();
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + className);

	/**
	 * Not final because crawlerConfigurationUpdated replaces it; getName and getType read the
	 * current value.
	 */
	private CrawlerConfiguration config;
	/**
	 * Keyed by space ID; only spaces flagged as crawl spaces are stored.
	 */
	private final Map<String, BaseCrawlSpaceControl> crawlspaces;
	private final ClassLoaderManager.CrawlerClassLoader loader;

	private final String crawlerId;
	
	private final BaseCrawlerManager manager;
	private final CrawlThreadPoolExecutor executor;	

	BaseCrawlerControl(BaseCrawlerManager manager, CrawlerConfiguration config) {
		Object[] params = {config.getName()};
		tracer.entering(className, "<init>", params);
		
		this.manager = manager;
		
		this.crawlerId = config.getID();
		this.config = config;
		// The manager supplies the loader by crawler type name and ID; the loop below adds this
		// crawler's classpath entries to it.
		this.loader = manager.getCrawlerClassLoader(this.config.getType().getName(), this.config.getID());
		
		for(String classpath:this.config.getClasspathEntries()){
			loader.addClasspath(classpath);
		}

		this.crawlspaces = new HashMap<String, BaseCrawlSpaceControl>();

		// Setup the crawl spaces
		Iterator<SpaceConfiguration> iter = new CrawlSpaceTraverser(config);
		while (iter.hasNext()) {
			SpaceConfiguration child = iter.next();
			this.crawlspaces.put(child.getID(), new BaseCrawlSpaceControl(manager, this, child));
		}
		
		// The value is used only if the setting is present, of LONG type and non-negative, for
		// example 5 gives 5 and -1 gives the default.
		int maxConnection = getMaxConnection(this.config.getConfigurations().get("es:max_connections"));
		if(tracer.isLoggable(Level.FINE)) tracer.finer("max connections for " + crawlerId + " is " + maxConnection);

		// The pool bound is maxConnection, idle threads are reclaimed after 10 seconds, and queued
		// work goes into an unbounded LinkedBlockingQueue.
		this.executor = new CrawlThreadPoolExecutor(
				0, maxConnection, 10, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
	
		tracer.exiting(className, "<init>");
	}

	void shutdown() {	
		tracer.entering(className, "shutdown");
				
		if(tracer.isLoggable(Level.FINER))tracer.log(Level.FINER, "shutdown '" + config.getName() + "' crawler [" + config.getID() + "]");
		synchronized (executor) {
			// Interrupts running tasks and discards queued ones, then waits up to 30 seconds; an
			// interruption during the wait is swallowed and shutdown returns anyway.
			executor.shutdownNow();

			try {
				executor.awaitTermination(30, TimeUnit.SECONDS);
			} catch (InterruptedException e) {}
		}

		tracer.exiting(className, "shutdown");
	}

	public String getID() {
		return crawlerId;
	}

	public String getName() {
		return config.getName();

	}

	public String getType() {
		return config.getType().getName();		
	}

	Collection<BaseCrawlSpaceControl> getAvailableCrawlSpaceControls() {
		return this.crawlspaces.values();
	}

	BaseCrawlSpaceControl getCrawlSpaceControl(String crawlSpaceId) {
		return this.crawlspaces.get(crawlSpaceId);
	}
	
	final void enqueueTask(SpaceConfiguration config, CrawlSpaceMonitor monitor,
			final SessionInfo sessinfo, CrawlMode mode) {
		synchronized (executor) {
			// The manager receives this crawler's executor and loader, so a task runs on this
			// crawler's pool with its classpath.
			manager.enqueueTask(config, executor, monitor, sessinfo, mode, loader);
		}
	}

	final void cancelTask(SpaceConfiguration config) {
		synchronized (executor) {
			manager.cancelTask(config, executor);
			// Queues are cleared after the manager cancels, while the lock still blocks a
			// concurrent enqueue.
			executor.clearQueues();
		}
	}
	
	// Start:  Implement "CrawlerConfigurationListener" interface
	
	public String getCrawlerID (){
		return getID (); 
	}
	
	public void crawlerConfigurationUpdated (CrawlerConfiguration config){
		
		synchronized(this.crawlspaces){
			//look at the spaces in the input config
			
			//look for all matches in current crawler controller
			//if match found then update config for that space/crawlspace
			//else create a new SpaceControl for the space/crawlspace
			
			//then look for all entries non-matching in controller
			//this means some space/crawlspace had been deleted 
			//from original config but still in crawler controller 
			//so we need to delete it from crawler controller too
			
			Set<String> removeKeys = new HashSet<String>(this.crawlspaces.keySet());
			// removeKeys starts as every current ID and loses each ID found in the new tree; for
			// example current {a,b} and new {b,c} reconfigure b, create c and leave {a} for
			// removal.
			Iterator <SpaceConfiguration> spacesItr= new CrawlSpaceTraverser(config);
			while (spacesItr.hasNext()){
				SpaceConfiguration child = spacesItr.next();
				String crawlspaceId = child.getID();
				BaseCrawlSpaceControl controller = this.crawlspaces.get(crawlspaceId);
				if(controller == null){
					controller = new BaseCrawlSpaceControl(this.manager, this, child);
					this.crawlspaces.put(crawlspaceId, controller);
					if(tracer.isLoggable(Level.FINE))
						tracer.log(Level.FINE, "Create the a crawlspace controller for the crawlspace [" + crawlspaceId + "]");						
				} else {
					controller.reconfigure(child);
					if(tracer.isLoggable(Level.FINE))
						tracer.log(Level.FINE, "Reconfigure the existing crawlspace controller for the crawlspace [" + crawlspaceId + "]");
				}
				removeKeys.remove(crawlspaceId);
			}
			
			// drop the tasks for crawl spaces that were removed
			// from the configuration
			manager.dropCrawlSpacesTask(removeKeys);
			
			for(String cid:removeKeys){				
				this.crawlspaces.remove(cid);
			}	
		}
	
		// Replaced outside the crawlspaces lock, after the map already reflects the new tree.
		this.config = config;
		
		if(tracer.isLoggable(Level.FINE))
			tracer.log(Level.FINE, "Reconfigure the existing crawler controller for the crawler [" + this.crawlerId + "]");
	}
	
	// End:  Implement "CrawlerConfigurationListener" interface
	
	private final int getMaxConnection(Configuration maxConnSetting){
		// Non-LONG types and negative values both fall back to
		// CrawlerConstants.DEFAULT_MAX_CONNECTION.
		return (int)((maxConnSetting != null &&
				maxConnSetting.getType() == Configuration.Type.LONG &&
				maxConnSetting.getLong() >= 0)?maxConnSetting.getLong():CrawlerConstants.DEFAULT_MAX_CONNECTION);
	}
	
	public List<String> getInternalStatus(SpaceConfiguration config){
		return manager.getCrawlerInternalStatus(config);		
	}
		
	/**
	 * Filters SpaceTraverser down to spaces flagged as crawl spaces; like that traverser, hasNext
	 * does the advancing, so callers must call hasNext exactly once before each next.
	 */
	private static class CrawlSpaceTraverser implements
		Iterator<SpaceConfiguration> {	
		private final SpaceTraverser traverser;
		
		private CrawlSpaceTraverser(SpaceConfiguration root){
			this.traverser = new SpaceTraverser(root);
		}
		
		// Advances the underlying traverser to the next space marked as a crawl space
		public boolean hasNext() {
			SpaceConfiguration nxt = null;
			boolean hasMore = false;			
			// Keeps popping until a crawl space turns up or the stack runs out, so non-crawl
			// spaces are skipped silently.
			while((hasMore = traverser.hasNext()) &&
					!(nxt = traverser.next()).isSetAsCrawlSpace());			
			return hasMore? nxt.isSetAsCrawlSpace(): false;
		}

		public SpaceConfiguration next() {
			return traverser.next();
		}

		public void remove() {
			throw new UnsupportedOperationException();			
		}
	}

	/**
	 * Pushes the whole tree eagerly in pre-order, so popping yields the reverse: for root R with
	 * children A then B, the order is B, A, R.
	 */
	private static class SpaceTraverser implements
	Iterator<SpaceConfiguration> {
		
		private final Stack<SpaceConfiguration> stack = new Stack<SpaceConfiguration>();
		private SpaceConfiguration current;
		
		private SpaceTraverser(SpaceConfiguration root){
			// current stays null until the first hasNext call, so a next before that returns null.
			pushSpacesRecursively(root);
			current = null;
		}
		
		private void pushSpacesRecursively(SpaceConfiguration root){
			stack.push(root);
			try {
				Iterator<SpaceConfiguration> subSpacesItr = root.getSubSpaces();
				while(subSpacesItr.hasNext()){
					pushSpacesRecursively(subSpacesItr.next());
				}
			} catch (CrawlerConfigurationException cce){
				// The parent has already been pushed, so a failure only omits its remaining
				// children from the traversal.
				tracer.log(cce);
			}
		}

		// Pops the next space; next() then returns it
		public boolean hasNext() {
			if (!stack.empty()) {
				// hasNext consumes an element; calling it twice in a row skips one space.
				current = stack.pop();
				return true;
			} else {
				return false;
			}
		}

		public SpaceConfiguration next() {
			return current;
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}		
	}	
}
