package com.ibm.es.ccl.server.utils;

import java.util.Vector;

/**
 * A simple pool of vectors, the main purpose is to save frequent
 * java heap consumptions. It tries to follow the following algorithm
 *   boolean[] inUse = ...;
 *   Vector[] pool = ...;
 *   Vector getVector() {
 *   for (from last to first) {
 *      if (not inUse) {
 *         inUse = true;
 *         return pool[i];
 *        }
 *    }
 *    pool += 10;
 *    return pool[last in new part];
 *   }
 *   void returnVector(Vector aV) {
 *   for (from last to first) {
 *      if (pool = aV) {
 *         inUse = false;
 *         return;
 *        }
 *    }
 *    throw RuntimeException
 *   }   
 */
public class ESListPoolManager {
	
	/**
	 * pool[i] and inUse[i] describe the same slot, and both arrays always have the same length.
	 */
	Vector[] pool;
	boolean[] inUse;
	/**
	 * construct a new pool manager
	 * @param aSize - the number of elements to create by default
	 */
	public ESListPoolManager(int aSize) {

		// aSize may be 0, in which case the first getVector grows the pool; a negative size throws
		// NegativeArraySizeException.
		pool = new Vector[aSize];
		inUse = new boolean[aSize];
		for (int i=pool.length-1; i>=0; i--) {
			pool[i] = new Vector();
			inUse[i] = false;
		}
	}
	/**
	 * return one vector object, if all current pool elements are in use, this will
	 * enlarge the current pool capacity by 10.
	 * @return - one new vector
	 */
	public synchronized Vector getVector() {
		
		// Scans from the end, so the newest slots are handed out first.
		for (int i=inUse.length-1; i>=0; i--) {
			if (!inUse[i]) {
				inUse[i] = true;
				return(pool[i]);
			}
		}
		
		// All slots are busy, so grow by 10: e.g. 5 slots in use become 15 and the last one, index
		// 14, is handed out. The pool never shrinks.
		boolean[] tempInUse = inUse;
		inUse = new boolean[tempInUse.length+10];
		System.arraycopy(tempInUse, 0, inUse, 0, tempInUse.length);
		
		Vector[] tempPool = pool;
		pool = new Vector[tempPool.length+10];
		System.arraycopy(tempPool, 0, pool, 0, tempPool.length);
		
		for (int i=tempPool.length; i<pool.length; i++) {
			pool[i] = new Vector();
			inUse[i] = false;
		}
		inUse[pool.length-1] = true;
		return(pool[pool.length-1]);
	}
	/**
	 * Return the vector and clean the vector content, if the vector was 
	 * not obtained from this pool, a runtime exception will be
	 * raised.
	 * @param aVector - the vector to return
	 */
	public synchronized void returnVector(Vector aVector) {
		
		for (int i=inUse.length-1; i>=0; i--) {
			// Matched by identity: two empty Vectors are equal, so equals could free the wrong
			// slot.
			if (pool[i]==aVector) {
				inUse[i] = false;
				// Cleared so the next borrower gets an empty vector.
				aVector.setSize(0);
				return;
			}
		}
		
		throw new RuntimeException("Vector was not obtained from the pool: " +
			aVector);
	}
} /* end of definition of class ESListPoolManager */
