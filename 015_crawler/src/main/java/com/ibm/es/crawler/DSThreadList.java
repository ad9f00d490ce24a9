package com.ibm.es.crawler;

import com.ibm.es.crawler.archive.ArchiveFileConfig;
import com.ibm.es.crawler.archive.PluginArchiveFileDescriptor;
import com.ibm.es.crawler.archive.UnexpectedArchiveFileException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.config.CrawlerType;
import com.ibm.es.crawler.optimize.OptimizationManager;
import com.ibm.es.crawler.publish.Publisher;
import com.ibm.es.crawler.publish.PublisherException;
import com.ibm.es.crawler.utilities.archive.ArchiveFileRegistory;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.thread.DSThreadAdapter;
import com.ibm.es.crawler.utilities.thread.DSThreadFactory;
import com.ibm.es.crawler.utilities.thread.DSThreadFactoryException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import com.ibm.es.oss.message.Codes;

/**
 * <pre>
 * 実行スレッドと待機スレッドを管理する。
 * （Passiveスレッドの場合）実行スレッドのみを保持する。
 * </pre>
 * 
 */
public class DSThreadList {

	private static Logger logger = LogManager.instance().getLogger(DSThreadList.class);

    static final int THREAD_TYPE_NORMAL = 0;
    static final int THREAD_TYPE_PASSIVE = 2; // This is a thread for Passive Crawl
    static final int THREAD_TYPE_COUNTING = 3; // This is a thread for Counting Crawl
    /**
     * With one slot, runningArrays and waitingArrays hold index 0 only and serve
     * THREAD_TYPE_NORMAL alone. Passive (2) and counting (3) threads use their own lists, and
     * indexing the arrays with those values would throw ArrayIndexOutOfBoundsException.
     */
    static final int MAX_NUM_OF_THREAD_TYPE = 1;

	private int numOfMaxThread = 0;

    private ArrayList[] runningArrays; // hold running threads for each thread type
    private ArrayList[] waitingArrays; // hold waiting threads for each thread type

    private ArrayList runningList;
    private ArrayList waitingList;
    private ArrayList runningPassiveThreadList;
    private ArrayList runningCountingThreadList;
    private ArrayList waitingCountingThreadList;

    private DSThreadManager threadManager;
    private ConfigurationManager configManager;
    private CDSRepositoryManager cdsrManager;
    private OptimizationManager optManager;
    private DSThreadFactory threadFactory;
    private ArrayList threadClassList;

    /**
     * Constructor.
     */
	public DSThreadList(int numOfMaxThread,
						DSThreadManager threadManager,
						ConfigurationManager configManager,
						CDSRepositoryManager cdsrManager,
						OptimizationManager optManager,
						DSThreadFactory threadFactory,
						ArrayList threadClassList
						) {
		logger.entry1(603983800, String.valueOf(numOfMaxThread));
		this.numOfMaxThread = numOfMaxThread;
		this.threadManager = threadManager;
		this.configManager = configManager;
		this.cdsrManager = cdsrManager;
		this.optManager = optManager;
		this.threadFactory = threadFactory;
		this.threadClassList = threadClassList;

        // runningArrays, waitingArrays
        this.runningArrays = new ArrayList[MAX_NUM_OF_THREAD_TYPE];
        this.waitingArrays = new ArrayList[MAX_NUM_OF_THREAD_TYPE];
		for (int i = 0; i < MAX_NUM_OF_THREAD_TYPE; i++ ) {
			this.runningArrays[i] = new ArrayList();
			this.waitingArrays[i] = new ArrayList();
		}

        // runningList, waitingList
		this.runningList = new ArrayList();
        this.waitingList = new ArrayList();
        // These lists stay null until enablePassiveThread or enableCountingThread is called.
        // Requesting a passive thread before that throws NullPointerException in add(), after the
        // new thread has already been started and put into threadClassList. A counting request
        // fails before any thread is made.
        this.runningPassiveThreadList = null; /* Disable the array list for a thread for Passive Crawl */
        this.runningCountingThreadList = null; /* Disable the array list for a thread for Counting Crawl */
        this.waitingCountingThreadList = null; 
		logger.exit1(603983800, 0);
	}

    /**
     * Gets an available DSThread from the waiting threads,
     * or creates a new thread, depending on the thread type.
     * @param threadType a DSThread type
     * @param taskType a task type to be processed by a DSThread
     * @return available unit thread
     * @throws PublisherException A exception thrown by {@link com.ibm.es.crawler.publish.Publisher Publisher}
     * @throws DSThreadFactoryException A exception thrown while creating the thread
     */
    public synchronized DSThread getDSThread(int threadType, int taskType) throws PublisherException, DSThreadFactoryException {
        // The method is synchronized, so checking the waiting list, taking from it and registering
        // the thread happen as one step.
        DSThread thread = null;

        if (threadType == THREAD_TYPE_NORMAL) {
            // create new thread if no waiting thread exists, otherwise reuse a waiting one.
            if (waitingArrays[threadType].isEmpty()) {
                // A new thread is started through its adapter before it is registered as running.
                // A reused thread is already started and only gets its new task type.
                thread = createThread(threadType, taskType);
                thread.setOptimizeManager(optManager);
				DSThreadAdapter adapter = threadFactory.createThreadAdapter(thread);
                adapter.start();
                threadClassList.add(adapter);
			} else {
                thread = (DSThread) waitingArrays[threadType].remove(0);
                waitingList.remove(thread);
				thread.setThreadTaskType(taskType);
			}
        } else if (threadType == THREAD_TYPE_PASSIVE) { 
        		// THREAD_TYPE_PASSIVE
			thread = createThread(threadType, DSThread.TASK_MAIN);
			thread.setOptimizeManager(optManager);
			DSThreadAdapter adapter = threadFactory.createThreadAdapter(thread);
			adapter.start();
	        threadClassList.add(adapter);
	    } else if (threadType == THREAD_TYPE_COUNTING) { 
    		// THREAD_TYPE_COUNTING
	        if (waitingCountingThreadList.isEmpty()) {
				thread = createThread(threadType, DSThread.TASK_MAIN);
				DSThreadAdapter adapter = threadFactory.createThreadAdapter(thread);
				adapter.start();
		        threadClassList.add(adapter);
	        } else {
	        	thread=(DSThread)waitingCountingThreadList.remove(0);
	        }
	    } else {
        	throw new IllegalArgumentException("threadType = "+threadType);
        }
        if (thread != null) {
	        add(thread, threadType);
	        return thread;
        } else {
        	throw new IllegalArgumentException("threadType = "+threadType);
        }
    }

    /**
     * Creates an active, passive or counting thread.
     * Creates a Publisher for each created Thread.<br>
     * @param threadType The type of the created DSThread for specifying DSThread subclass named "DS*Thread"
     * @param taskType a task type to be processed by an active thread
     * @return created thread
     * @throws PublisherException
     * @throws DSThreadFactoryException
     */
    private synchronized DSThread createThread(int threadType, int taskType) throws PublisherException,DSThreadFactoryException {
		DSThread thread = null;

        // Each new thread gets its own archive registry and Publisher. The registry reflects the
        // archive file list as it stands when the thread is created.
        Fetcher fetcher = threadManager.getFetcher(threadType);
        fetcher.setConfigManager(configManager);
        fetcher.setCDSRManager(cdsrManager);
        
        ArchiveFileRegistory registry = new ArchiveFileRegistory(this.configManager.isNestedArchiveEnabled());
        {
            List list = configManager.getArchiveFileList();
            Iterator itr = list.iterator();
            while (itr.hasNext()) {
                ArchiveFileConfig config = (ArchiveFileConfig) itr.next();
                String name = config.getType();
                String cls = config.getClassName();
                try {
                    // The plug-in class is loaded and initialized through the calling thread's
                    // context class loader.
                    PluginArchiveFileDescriptor descriptor = new PluginArchiveFileDescriptor(name, Class.forName(cls, true, Thread.currentThread().getContextClassLoader()));
                    for (Iterator itr2 = config.getExtensions(); itr2.hasNext();)
                        registry.registerExtension((String) itr2.next(), descriptor);
                    // Mime types are registered with the same registerExtension call as
                    // extensions.
                    for (Iterator itr2 = config.getMimetypes(); itr2.hasNext();)
                        registry.registerExtension((String) itr2.next(), descriptor);
                }
                catch (ClassNotFoundException e) {
                    // A missing class or a rejected archive type aborts creation of the thread. By
                    // then the fetcher has already been configured.
                    throw new DSThreadFactoryException(new Message(603984449, Codes.ES_ERR_CRWL_GEN_ARCHIVEPLUGIN_CANNOT_LOAD, cls), e);
                }
                catch (UnexpectedArchiveFileException e) {
                    throw new DSThreadFactoryException(new Message(603984449, Codes.ES_ERR_CRWL_GEN_ARCHIVEPLUGIN_CANNOT_LOAD, cls), e);
                }
            }
        }
        fetcher.setArchiveRegistry(registry);

 		Publisher publisher = new Publisher(this.configManager);
        long timeoutInterval = configManager.getInterval();
        switch (threadType){
        case THREAD_TYPE_NORMAL:
            // Only normal threads receive the task type. Passive and counting threads are built
            // without one.
            thread = new DSActiveThread(threadManager, fetcher, publisher, cdsrManager, timeoutInterval, taskType);
            break;
        case THREAD_TYPE_PASSIVE:
            thread = new DSPassiveThread(threadManager, fetcher, publisher, cdsrManager, timeoutInterval);
            break;
        case THREAD_TYPE_COUNTING:
            thread = new DSCountingThread(threadManager, fetcher, publisher, cdsrManager, timeoutInterval);
            break;
        default :
        	throw new IllegalArgumentException("threadType = "+threadType);
        }

        return thread;
    }

    /**
     * Check if available threads exist.<br>
     * Compares the number of running threads with the maximum thread number.<br>
     * For example, if the maximum is 5 and 3 threads are already running,
     * assume that 2 spare threads exist.
     * @return if any available thread is, true. Or else false.
     */
    public synchronized boolean hasAvailableThread() {
        // Counts only normal threads, so passive and counting threads never use up capacity here.
        // With a maximum of 5 and 3 running, this returns true.
        if (runningList.size() < numOfMaxThread) {
            return true;
        }
        return false;
    }

	/**
	 * Returns an iterator over the live list, and the lock is released on return. If the list
	 * changes while the caller iterates, the iterator throws ConcurrentModificationException.
	 */
	public synchronized Iterator getIteratorOfRunningThreads() {
		return runningList.iterator();
	}
	
	public synchronized Iterator getIteratorOfWaitingThreads() {
		return waitingList.iterator();
	}
	
    /**
     * Adds a thread to the running list of its thread type.
     * @param thread thread to be added
     */
    private void add(DSThread thread, int threadType) {
        switch (threadType){
        case THREAD_TYPE_NORMAL:
            runningList.add(thread);
            runningArrays[threadType].add(thread);
        	break;
        case THREAD_TYPE_PASSIVE:
            runningPassiveThreadList.add(thread);
        	break;
        case THREAD_TYPE_COUNTING:
        	// Any other idle counting threads are dropped from tracking here but not stopped.
        	this.waitingCountingThreadList.clear(); // Clear any existing waiting Thread
            runningCountingThreadList.add(thread);
        	break;
        default:
        	throw new IllegalArgumentException("threadType = "+threadType);
        }
    }

    /**
     * Removes a thread from the running list of its thread type.
     * Normal and counting threads are moved to the waiting list.
     * @param thread thread to be removed
     */
    synchronized void remove(DSThread thread, int threadType) {
        switch (threadType){
        case THREAD_TYPE_NORMAL:
            runningList.remove(thread);
            runningArrays[threadType].remove(thread);
            
            waitingList.add(thread);
            waitingArrays[threadType].add(thread);
        	break;
        case THREAD_TYPE_PASSIVE:
            runningPassiveThreadList.remove(thread);
        	break;
        case THREAD_TYPE_COUNTING:
            runningCountingThreadList.remove(thread);

			this.waitingCountingThreadList.add(thread); // Add a thread to the waitng thread
        	break;
        default:
        	throw new IllegalArgumentException("threadType = "+threadType);
        }
    }

    /**
     * Enables Passive Thread. 
     */
    public synchronized void enablePassiveThread(int maxNumberOfPassiveThread) {
    	// The argument sets only the initial capacity, not a limit. Calling this again replaces
    	// the list and loses track of passive threads already running.
    	this.runningPassiveThreadList= new ArrayList(maxNumberOfPassiveThread);
    }
    
    /**
     * Get an Iterator of running threads for Passive Crawl. 
	 * @return an Iterator of running threads for Passive Crawl
     */
	public synchronized Iterator getIteratrOfPassiveThread() {
		// Returns null, not an empty iterator, when passive threads were never enabled.
		if(this.runningPassiveThreadList != null)
			return this.runningPassiveThreadList.iterator();
		return null;
	}

    /**
     * Enables Counting Thread. 
     */
    public synchronized void enableCountingThread(int maxNumberOfCountingThread) {
    	// Calling this again discards both counting lists, including idle threads waiting there.
    	this.runningCountingThreadList= new ArrayList(maxNumberOfCountingThread);
    	this.waitingCountingThreadList= new ArrayList(maxNumberOfCountingThread);
    }

    /**
     * Get an Iterator of running threads for Counting Crawl. 
	 * @return an Iterator of running threads for Counting Crawl
     */
	public synchronized Iterator getIteratrOfRunningCountingThread() {
		if(this.runningCountingThreadList != null)
			return this.runningCountingThreadList.iterator();
		return null;
	}

    /**
     * Get an Iterator of waiting threads for Counting Crawl. 
	 * @return an Iterator of waiting threads for Counting Crawl
     */
	public synchronized Iterator getIteratrOfWaitingCountingThread() {
		if(this.waitingCountingThreadList != null)
			return this.waitingCountingThreadList.iterator();
		return null;
	}
	
    /**
     * Stop the counting process referred by sid
     * @param sid original sid of the counting process
     */
	public synchronized void stopCounting(long sid) {
		if(this.runningCountingThreadList != null) {
			for(Iterator itr=this.runningCountingThreadList.iterator();itr.hasNext();){
				// Only DSCountingThread instances are put in this list, so the cast holds.
				DSCountingThread thread=(DSCountingThread)itr.next();
				// Every running counting thread with this original sid is flagged, and no match
				// changes nothing. Waiting counting threads are not examined.
				if (thread.getOriginalSid()==sid) {
					thread.setStatus(DSThread.STATUS_READY);
				}
			}
		}
	}

    /**
     * Gets number of thread which are processing tasks at this moment.
     * @return the number of this DataSource's running threads
     */
    public synchronized int getNumberOfRunningThreads() {
        int runningCounts = runningList.size();
        // When the fetcher consumes multiple threads, any running work counts as the full maximum.
        // With a maximum of 5, one running thread reports 5 and none reports 0.
        if (CrawlerType.isFetcherConsumingMultiThreads(this.configManager.getDataSourceType())) {
            if (runningCounts > 0) {
                runningCounts = numOfMaxThread;
            }
        }
        return runningCounts;
    }
}
