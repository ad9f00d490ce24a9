/*
 * Pools InyoClient connections per server connection string through a single process-wide instance
 * whose constructor starts a daemon cleaner thread. Callers acquire a client with a short, middle
 * or long scope and must later hand it back to release, which pushes it onto the server's idle
 * stack and wakes waiting acquirers. Each HostStack guards its counters and idle stack with a
 * one-permit semaphore, and parks acquirers on a separate monitor while its scope limits are
 * reached. The cleaner periodically closes clients idle longer than the timeout, locking the
 * server map first and then each stack in turn.
 */
package com.ibm.ecmts.client.infra;

import com.ibm.ecmts.client.api.TextSearchServer;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Stack;
import java.util.concurrent.Semaphore;

/**
 * Pool of connections, kept per text search server.
 */
public class ConnectionPool  {

	private static final String 		className 			= ConnectionPool.class.getName();
	private static final String   copyright  						= "Confidential Source Materials. Copyright Example Corp. All Rights Reserved.";
	/**
	 * Built eagerly when the class initializes, so the cleaner thread is started exactly once.
	 */
	private static ConnectionPool s_pool 							= new ConnectionPool();
	/**
	 * Keyed by the server's connection string; entries are created on first acquire or release,
	 * and no code here removes them.
	 */
	private Hashtable<String, HostStack> m_connectionsMap 		= new Hashtable<String, HostStack>();
	/**
	 * Limits are nested: a middle-term client also counts toward the total, and a long-term client
	 * counts toward all three.
	 */
	private int m_maxConnectionPerServer 		= 100;
	private int m_maxMiddleTermConnectionPerServer = 50;
	private int m_maxLongTermConnectionPerServer 	= 25;

	private boolean debug = false;
	
	private ConnectionPool(){
		ConnectionPoolCleaner cleaner = new ConnectionPoolCleaner();
		cleaner.start();
	}
	
	/**
	 * Decides which counters a borrowed client increments on acquire and decrements on release.
	 */
	enum ConnectionScope
	{
		SHORT,
		MIDDLE,
		LONG
	};
	
	/**
	 * Per-server state: counts of checked-out clients by scope, a LIFO stack of idle clients, the
	 * mutex guarding both, and m_event, the monitor acquirers wait on while limits are full.
	 */
	class HostStack 
	{
		private int m_activeConnections = 0;
		private int m_activeMiddleTermConnections = 0;
		private int m_activeLongTermConnections = 0;
		private Stack<InyoClient> m_stack = new Stack<InyoClient>();
		/**
		 * One permit makes it a lock that, unlike a synchronized block, can be released inside the
		 * m_event block just before waiting.
		 */
		private Semaphore m_mutex = new Semaphore(1);
		private String m_event = "event";
		
		//only for debuging purpose
		public String m_connectionStr;
		
		/**
		 * A scope is refused when any counter it would increment is at its limit; with the
		 * defaults a LONG request blocks once 25 long-term, 50 middle-term (long included) or 100
		 * total clients are out, while SHORT checks only the total of 100.
		 */
		private boolean areLimitsFull(ConnectionScope expectedConnectionScope)
		{
			if (expectedConnectionScope == ConnectionScope.SHORT)
			{
				return m_activeConnections >= m_maxConnectionPerServer;
			}else if (expectedConnectionScope == ConnectionScope.MIDDLE)
			{
				return m_activeConnections >= m_maxConnectionPerServer || m_activeMiddleTermConnections >= m_maxMiddleTermConnectionPerServer;
			}else 
			{
				return m_activeConnections >= m_maxConnectionPerServer || m_activeMiddleTermConnections >= m_maxMiddleTermConnectionPerServer || m_activeLongTermConnections >= m_maxLongTermConnectionPerServer;
			}
		}
		
		
		/**
		 * Blocks until the scope's limits allow one more client, then reuses an idle client or
		 * opens a new one, tags it with the scope and raises the matching counters; the caller
		 * must pass the result to release.
		 */
		public InyoClient acquire(TextSearchServer serverObject, 
								  ConnectionScope expectedConnectionScope)
		{
			InyoClient client = null;
			boolean bMutexAcquired = false;
			try
			{
				this.m_mutex.acquireUninterruptibly();
				bMutexAcquired = true;
				
				while (areLimitsFull(expectedConnectionScope))
				{
					if (debug)
						printDebugMessage("Limits are full");
					
					// The mutex is given up only while this thread holds m_event's monitor, so a
					// release finishing between unlock and wait() cannot deliver its notifyAll
					// until this thread is waiting; the loop rechecks because another waiter may
					// have taken the freed slot.
					synchronized (this.m_event)
					{			
						this.m_mutex.release();
						bMutexAcquired = false;
						try {
							this.m_event.wait();
						} catch (InterruptedException e) {
							// An interrupt is only printed and the loop rechecks the limits, so
							// interrupting does not abort the acquire.
							e.printStackTrace();
						}
					}
					m_mutex.acquireUninterruptibly();
					bMutexAcquired = true;
				}
				
				// Pop reuses the most recently released client, so the longest-idle ones sink to
				// index 0, where cleanConnections looks first.
				if (this.m_stack.size() == 0)
				{
					client = new InyoClient(	serverObject.getHost(), 
												serverObject.getPort(), 
												serverObject.getLocale());
				}
				else
				{
					client = this.m_stack.pop();
				}
				
				// Set on reused clients too, because release reads this scope to decide which
				// counters to decrement.
				client.setConnectionScope(expectedConnectionScope); 
				
				if (expectedConnectionScope == ConnectionScope.SHORT)	
				{
					this.m_activeConnections++;
				}
				else if (expectedConnectionScope == ConnectionScope.MIDDLE)	
				{
					this.m_activeConnections++;
					this.m_activeMiddleTermConnections++;
				}
				else if (expectedConnectionScope == ConnectionScope.LONG)	
				{
					this.m_activeConnections++;
					this.m_activeMiddleTermConnections++;
					this.m_activeLongTermConnections++;
				}
			}
			finally
			{
				// The flag tracks whether the permit is currently held, since the wait loop gives
				// it up temporarily; releasing a semaphore that is not held would add an extra
				// permit.
				if (bMutexAcquired == true)
				{
					this.m_mutex.release();
				}
			}

			return client;
		}
		
		
		
		/**
		 * Stamps the release time before pushing, so the cleaner measures idle time from now, then
		 * undoes the increments for the scope recorded at acquire.
		 */
		public void release(InyoClient client) 
		{
			client.setLastReleasedTime(System.currentTimeMillis());
			boolean bMutexAcquired = false;

			try
			{
				this.m_mutex.acquireUninterruptibly();
				bMutexAcquired = true;
	
				this.m_stack.push(client);
				ConnectionScope connectionScope = client.getConnectionScope();
				
				if (connectionScope == ConnectionScope.SHORT)	
				{
					this.m_activeConnections--;
				}
				else if (connectionScope == ConnectionScope.MIDDLE)	
				{
					this.m_activeConnections--;
					this.m_activeMiddleTermConnections--;
				}
				else if (connectionScope == ConnectionScope.LONG)	
				{
					this.m_activeConnections--;
					this.m_activeMiddleTermConnections--;
					this.m_activeLongTermConnections--;
				}
			}
			finally
			{
				if (bMutexAcquired == true)
				{
					this.m_mutex.release();
				}
				
				// notifyAll rather than notify, because waiters may want different scopes and each
				// must recheck its own limits.
				synchronized (this.m_event)
				{
					this.m_event.notifyAll();
				}
				
				if (debug)
					printDebugMessage("notifying all " + m_connectionStr);
			}
		}
		
		/**
		 * Scans from index 0, the longest-idle end, closing and removing each client idle for at
		 * least CONNECTION_IDLE_TIMEOUT; it stops at the first younger client and returns that
		 * client's idle age, or 0 if the stack empties. Example: idle ages of 300000, 250000 and
		 * 10000 ms from the bottom up close two clients and return 10000.
		 */
		public long cleanConnections()
		{
			InyoClient inyoClient = null;
			boolean bMutexAcquired = false;
			long ageOfOldestConnection = 0;
			
			try
			{
				this.m_mutex.acquireUninterruptibly();
				bMutexAcquired = true;
				this.m_stack.size();
				
				if (debug)
					printDebugMessage("ConnectionPoolCleaner start clean process on hostStack=[" + " size=" + this.m_stack.size() + "]");			
				
				while (this.m_stack.size() > 0)
				{
					inyoClient = this.m_stack.get(0);
					
					if (debug)
						printDebugMessage("ConnectionPoolCleaner process " + inyoClient + " connection which idles for " + (System.currentTimeMillis() - inyoClient.getLastReleasedTime()) + " milliseconds");
					
					if (System.currentTimeMillis() - inyoClient.getLastReleasedTime() < CONNECTION_IDLE_TIMEOUT)
					{
						ageOfOldestConnection = System.currentTimeMillis() - inyoClient.getLastReleasedTime();
						break;
					}
					
					if (debug)
						printDebugMessage("ConnectionPoolCleaner remove " + inyoClient + " from hostStack[" + m_stack + " size=" + this.m_stack.size() + "]");
					
					this.m_stack.remove(0);
					
					if (debug)
						printDebugMessage("ConnectionPoolCleaner close " + inyoClient + " connection which idle for " + (System.currentTimeMillis() - inyoClient.getLastReleasedTime()) + " milliseconds");
					
					// close() runs while the mutex is held, so acquire and release on this server
					// wait until cleaning finishes.
					inyoClient.close();
				}
			}
			finally
			{
				if (bMutexAcquired == true)
				{
					this.m_mutex.release();

				}
			}
			return ageOfOldestConnection;
		}
		
		@Override
		public String toString() 
		{			
			try
			{
				// Held so that the four figures form one consistent snapshot.
				m_mutex.acquireUninterruptibly();
					return "HostStack (" + m_connectionStr + "): " +
							"Active=" + m_activeConnections +
							", ActiveMiddleTerm=" + m_activeMiddleTermConnections +
							", ActiveLongTerm=" + m_activeLongTermConnections +
							", Idle=" + m_stack.size();
			}
			finally
			{
				m_mutex.release();
			}
		}
	};
	
	/**
	 * Finds or creates the server's HostStack under the map lock, then blocks in HostStack.acquire
	 * outside that lock, so a full server does not stall other servers or the cleaner's scan.
	 */
	private InyoClient acquire(TextSearchServer serverObject, ConnectionScope expectedConnectionScope)
	{
		HostStack stack;
		
		synchronized (m_connectionsMap)
		{
			stack = this.m_connectionsMap.get(serverObject.getConnectionStr());
			
			if (stack == null)
			{
				stack = new HostStack();
				stack.m_connectionStr = serverObject.getConnectionStr();
				this.m_connectionsMap.put(serverObject.getConnectionStr(), stack);
			}
		}
		return stack.acquire(serverObject, expectedConnectionScope);
	}
	
	public InyoClient acquire(TextSearchServer serverObject)
	{
		return acquire(serverObject, ConnectionScope.SHORT);
	}
	public InyoClient acquireMiddleTerm(TextSearchServer serverObject)
	{
		return acquire(serverObject, ConnectionScope.MIDDLE);
	}
	public InyoClient acquireLongTerm(TextSearchServer serverObject)
	{
		return acquire(serverObject, ConnectionScope.LONG);
	}
	
	/**
	 * The client's own connection string picks the stack, so it must match the one used at acquire
	 * for the counters to balance.
	 */
	public void release(InyoClient client) 
	{
		HostStack stack;
		
		synchronized (m_connectionsMap)
		{
			stack = this.m_connectionsMap.get(client.getConnectionStr());

			if (stack == null)
			{
				stack = new HostStack();
				stack.m_connectionStr = client.getConnectionStr();
				this.m_connectionsMap.put(client.getConnectionStr(), stack);
			}
		}
		stack.release(client);
	}		
	
	/**
	 * The only instance, since the constructor is private.
	 */
	public static ConnectionPool getInstance()
	{
		return s_pool;
	}

	/**
	 * @return returns the number of the maximum number of connections per server
	 */
	public int getMaxConnectionPerServer() 
	{
		return m_maxConnectionPerServer;
	}

	/**
	 * @param maxConnectionPerServer the maximum number of connections per server
	 */
	public void setMaxConnectionPerServer(int maxConnectionPerServer) 
	{
		// Read without locking on each areLimitsFull check; blocked acquirers see a new limit only
		// after the next release wakes them.
		this.m_maxConnectionPerServer = maxConnectionPerServer;
	}

	/**
	 * @return the maxLongTermConnectionPerServer
	 */
	public int getMaxLongTermConnectionPerServer() {
		return m_maxLongTermConnectionPerServer;
	}

	/**
	 * @param maxLongTermConnectionPerServer sets the maximum number of long term connection per server
	 */
	public void setMaxLongTermConnectionPerServer(
			int maxLongTermConnectionPerServer) {
		this.m_maxLongTermConnectionPerServer = maxLongTermConnectionPerServer;
	}

	/**
	 * @return returns the maximum number of middle term connections per server
	 */
	public int getMaxMiddleTermConnectionPerServer() {
		return m_maxMiddleTermConnectionPerServer;
	}

	/**
	 * @param mMaxMiddleTermConnectionPerServer the maximum number of middle term connections per server
	 */
	public void setMaxMiddleTermConnectionPerServer(
			int mMaxMiddleTermConnectionPerServer) {
		this.m_maxMiddleTermConnectionPerServer = mMaxMiddleTermConnectionPerServer;
	}
	
	/**
	 * Milliseconds a client may sit idle in a stack before the cleaner closes it.
	 */
	private static final int CONNECTION_IDLE_TIMEOUT = 240000; // 4 min
	/**
	 * Added to every cleaner sleep, so clients due at wake-up have clearly passed the timeout when
	 * they are checked.
	 */
	private static final int CONNECTION_IDLE_TIMEOUT_GRACE = 30000; // 30 sec
	
	class ConnectionPoolCleaner  extends Thread
	{
		/**
		 * Time until the next idle client could expire; it is reset to the full timeout after each
		 * sleep and lowered by each stack's result.
		 */
		long waitForTheNextCleanInvocation = CONNECTION_IDLE_TIMEOUT;
		
		ConnectionPoolCleaner()
		{
			super();
			// As a daemon, this endless loop does not keep the JVM alive.
			this.setDaemon(true);
		}
		
		public void run() 
		{
			while (true)
			{
				try 
				{
					if (debug)
						printDebugMessage("ConnectionPoolCleaner start waiting for " + (waitForTheNextCleanInvocation + CONNECTION_IDLE_TIMEOUT_GRACE) + " miliseconds");
					
					Thread.sleep(waitForTheNextCleanInvocation + CONNECTION_IDLE_TIMEOUT_GRACE);
					waitForTheNextCleanInvocation = CONNECTION_IDLE_TIMEOUT;
				} 
				catch (InterruptedException e) 
				{
					// An interrupt skips the reset and goes straight to a cleaning pass.
					System.err.println(e.getLocalizedMessage());
				}
									
				if (debug)
					printDebugMessage("ConnectionPoolCleaner start clean process");			

				// Holding the map lock keeps new servers from being added while values() is
				// iterated.
				synchronized (m_connectionsMap)
				{
					if (debug)
						printDebugMessage("ConnectionPoolCleaner entered synchronized section");						

					Collection<HostStack> serversPoolStack = m_connectionsMap.values();
					for (HostStack hostStack : serversPoolStack)
					{
						long ageOfOldestConnection = hostStack.cleanConnections(); 
											
						// Example: if a stack's oldest remaining client has idled 200000 ms, the
						// next sleep is min(240000, 40000) = 40000 plus the 30000 grace, 70000 ms
						// in all; an emptied stack returns 0 and leaves the full 240000.
						waitForTheNextCleanInvocation = Math.min(waitForTheNextCleanInvocation, CONNECTION_IDLE_TIMEOUT - ageOfOldestConnection);
						
						if (debug)
							printDebugMessage("ConnectionPoolCleaner stop clean process on hostStack=[" + hostStack  + "]");			
					}
				}
				
				if (debug)
					printDebugMessage("ConnectionPoolCleaner exit synchronized section with next wait interval=[" + waitForTheNextCleanInvocation + "]");				
			}
		}
	}
	
	 public static void printDebugMessage(String message)
	 {
		  // The thread id lets interleaved output from acquirers and the cleaner be told apart.
		  System.out.println(message + ",threadID[" + Thread.currentThread().getId()+"]");
	 }

	 @Override
	 public String toString() 
	 {
		String str = "";
		
		// Takes the map lock and then each stack's mutex, the same order the cleaner uses.
		synchronized (m_connectionsMap)
		{
			Collection<HostStack> serversPoolStack = this.m_connectionsMap.values();
			
			for (HostStack hostStack : serversPoolStack)
			{
				str += hostStack.toString() + "\n";
			}
		}
		return str;						  
	}
}
