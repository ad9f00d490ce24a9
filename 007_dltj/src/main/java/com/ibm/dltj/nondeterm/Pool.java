package com.ibm.dltj.nondeterm;

/**
 * Fixed set of reusable objects, each registered with its slot index; isAvailable marks the free
 * slots.
 */
public class Pool {
    private int poolSize;
    private Poolable[] pool;
    Class elementClass = null;
    private boolean[] isAvailable;
    public int numAvailable = 0;
    private int nextProbable = 0;

    static String getCopyright() {
	return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n";
    }
    
    /**
     * Consistency check: the number of free flags must equal numAvailable.
     */
    public boolean valid() {
        int n;
        int realnum = 0;
        for (n = 0; n < poolSize ; n++) {
            if (isAvailable[n])
                realnum++;
        }
        return (realnum == numAvailable);
    }

    /**
     * check isAvailable[i] to find free element
     *
     */
    public Poolable evoke() {
        
       	// Fast path: reclaim points nextProbable at the slot just returned, so the last-in,
       	// first-out use of a recursive walk hits this branch. The index wraps to 0 after the last
       	// slot.
       	if (isAvailable[nextProbable] == true) {
         	isAvailable[nextProbable] = false;
            numAvailable--;
            int rtn = nextProbable;
            if (nextProbable < poolSize-1)
                nextProbable ++;
            else
                nextProbable = 0;
         	return pool[rtn];
        }
        for (int n = 0; n < poolSize; n++) {
	    if (isAvailable[n] == true) {
		isAvailable[n] = false;
		numAvailable--;
		return pool[n];
	    }
	}
        // currently no element is available. create new object here
        try {
	    // Pool exhausted: the new object is never registered, so its id stays -1 and reclaim
	    // ignores it. Returns null if instantiation fails.
	    return  (Poolable)elementClass.newInstance();
        } catch (InstantiationException ex)
        {ex.printStackTrace();
        } catch (IllegalAccessException ex)
         {ex.printStackTrace();
        }
        return null;
    }

    // call this when user find that PoolObject is already good to be returned to the pool
    public void reclaim(int n) {
	// An id of -1 marks an object created outside the pool; there is no slot to free.
	if (n != -1) {
	    isAvailable[n] = true;
	    numAvailable++;
	    nextProbable = n;
	}
    }

    // call this to init the pool.
    // type'll limit the element to be inserted
    public synchronized boolean init(
		      Class type, int poolSize)
    {
        this.poolSize = poolSize;
        this.elementClass = type;
	pool = new Poolable[poolSize];
	isAvailable = new boolean[poolSize];
	for (int n = 0; n < this.poolSize ; n++) {
	    try {
		pool[n] = (Poolable)this.elementClass.newInstance();
	    } catch (InstantiationException ex)
	    	{ex.printStackTrace();
        } catch (IllegalAccessException ex)
	    {ex.printStackTrace();
	    }
	    pool[n].reg4pool(n, this);

	    isAvailable[n] = true;
	}
	numAvailable = this.poolSize;
	nextProbable = 0;
        // Returns whether the free count matches the flags after setup.
        return valid();
    }
}
