package com.ibm.es.wc.ds;

import com.ibm.es.wc.err.TimeoutException;

import java.util.Stack;

/**
 * An abstract  class that implements a fixed-size pooling mechanism for maintaining 
 * instances of a given type.  
 * 
 */

public abstract class Pool {
	
	/**
	 * create a new object if needed by the pool.
	 */
	public abstract Object newPoolObject();

	/**maximum number of objects to be handed out */
	private int m_max = Integer.MAX_VALUE;

	/**objects currently handed out */
	private int m_out;
	
	/**total objects created and not destroyed */
	private int m_total;

	/** internal storage of pooled objects */
	private Stack<Object> m_pool = new Stack<Object>();

	/**
	 * Constructs object pool of unlimited size.
	 */
	public Pool() {
	}

	/**
	 * Constructs fixed-size object pool.  
	 */
	public Pool(int max) {
		// Size must be at least 1; the no-argument constructor leaves the limit at
		// Integer.MAX_VALUE.
		if (max < 1)
			throw new IllegalArgumentException("Nonpositive pool size");
		m_max = max;
	}

	/**
	 * @return maximum number of objects handed out by  pool
	 */
	public int getMax() {
		return m_max;
	}
	
	/**
	 * @return number of objects created and not destroyed
	 */
	public int getNumberCreated() { return m_total; }
	
	/**
	 * @return number of objects handed out and still valid
	 */
	public int getNumberInUse() { return m_out; }	

	/**
	 * Returns an available object for use.  If none are available in the pool the caller
	 * blocks until one is.  If the pool contains no objects but hasn't yet reached
	 * it's limit, a new one will be created.
	 * 
	 * @return object for use
	 */
	public Object get() throws InterruptedException 
	{
		Object o = null;
		
		synchronized(m_pool) 
		 {
 			 // A new object is created only when the stack is empty and fewer than m_max exist;
 			 // otherwise a pooled one is reused.
 			 if (m_total < m_max) {	    
				// Pool not yet full and we need a new object
			    if (m_pool.empty()) {
				     try {
					     // If the factory throws, the caller gets null and neither count changes.
					     o = newPoolObject();
				      }
				     catch (Exception e) { return null; }

				    m_total++;
				 }
//					Reuse a pooled object
				else
					o = m_pool.pop();
			 }
//				Wait for an object to become available
			 else {
				 // Waits in a loop because waking up does not guarantee the stack is still
				 // non-empty. A destroyed object frees a place for a new one.
				 while (m_pool.empty() && m_total >= m_max)
				     m_pool.wait();
				 if (m_pool.empty())
					 return get();
				 o = m_pool.pop();
			 }

			// Got an object
			m_out++;
			return o;
			
		}
	}
	
	/**
	 * Returns an available object for use.  If none are available in the pool the caller
	 * blocks until one is.  If the pool contains no objects but hasn't yet reached
	 * it's limit, a new one will be created.
	 * 
	 * If no object is available within timeoutMS milliseconds a timeout occurs.
	 * 
	 * @param timeoutMS maximum millisends to wait for an available object
	 * @return object for use
	 * @throws TimeoutException
	 */
	public Object get(long timeoutMS) throws InterruptedException, TimeoutException {
		int fid = 1073742399;
		Object o = null;
		synchronized(m_pool) 
		{
			if (m_total < m_max) { 	   			
				// Pool not yet full and we need a new object
				if (m_pool.empty()) {
					try {
						o = newPoolObject();
					}
					catch (Exception e) {
						return(null);
					}
				
					m_total++;
				}
				// Reuse a pooled object
				
				else 
				{
					o = m_pool.pop();
				}
				
			}
			else {
				// Wait for an object to become available
				long remainingMS = timeoutMS, startTime = System.currentTimeMillis();
				while (m_pool.empty() && m_total >= m_max) {
					// Checked before waiting, so a timeout of zero or less throws at once instead
					// of calling wait(0), which would wait with no limit.
					if (remainingMS <= 0)
						throw new TimeoutException(fid, timeoutMS, timeoutMS-remainingMS);
					
					m_pool.wait(remainingMS);
					// Recomputed from elapsed time so repeated wakeups cannot stretch the total
					// wait. For example, a 500 ms timeout woken after 200 ms leaves 300 ms.
					remainingMS = timeoutMS-(System.currentTimeMillis()-startTime);
				}
				if (m_pool.empty())
					return get(remainingMS);
				o = m_pool.pop();
							
			}
				
			// Got an object
			m_out++;
			return o;
		}
	}
    
	/**
	 * Returns an object to the pool.
	 * @param o object returned to pool
	 */
	public void put(Object o) 
	{
		synchronized (m_pool) 
		{
			// Null is ignored, so it never enters the stack.
			if (o != null) {
				m_pool.push(o);
				// One object pushed, so one waiter is woken.
				m_pool.notify();
			}
		}
	}
	
	/**
	 * Causes the pool to forget about an object it previously handed out.  This method
	 * should be called when the mechanism using this object detects that the object
	 * has been corrupted in some fashion.
	 * @param o object to be forgotten
	 */
	public void destroyed(Object o) {
		synchronized(m_pool) { 
			// Clamped so extra calls cannot drive the count below zero.
			m_out--;
			if (m_out < 0)
				m_out=0;
			m_total--;
			if (m_total < 0)
				m_total=0;
			m_pool.notify();
		}
	}
}
