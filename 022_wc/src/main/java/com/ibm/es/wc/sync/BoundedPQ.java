package com.ibm.es.wc.sync;

import com.ibm.es.wc.err.TimeoutException;

import java.util.LinkedList;

/**
 * BoundedPQ implements a bounded blocking priority queue.
 */
public class BoundedPQ
{
    /**
     * The level index is the priority: get serves the highest non-empty index first. Every level
     * gets the same capacity.
     */
    public BoundedPQ(int capacity, int numLevels)
    {
        m_numLevels = numLevels;
        m_capacity = new int [m_numLevels];
        m_lists = new LinkedList[m_numLevels];
        for (int j = 0; j < m_numLevels; j++) {
            m_capacity[j] = capacity;
            m_lists[j] = new LinkedList();
        }
    }
    /**
     * Creates a priority queue with capacities.length
     * levels, s.t. capacities[k] is the size of queue k.
     */
    public BoundedPQ(int[] capacities)
    {
        m_numLevels = capacities.length;
        m_capacity = new int [m_numLevels];
        m_lists = new LinkedList[m_numLevels];
        for (int j = 0; j < m_numLevels; j++) {
            m_capacity[j] = capacities[j];
            m_lists[j] = new LinkedList();
        }
    }
    /**
     * Returns one of the objects in the high priority queue
     * Only allows one extractor at a time.  If there are no
     * elements available, this threads blocks.
     */
    public Object get() throws InterruptedException
    {
        LinkedList list = null;
        Object extractedObject = null;
        synchronized (m_getLock) {
            // Loop while no elements are available in the queue.
            while (true) {
                synchronized (m_putLock) {
                    // Producers only raise m_nextHigh under m_putLock; the getter folds it into
                    // m_high here, so m_high is only touched while holding m_getLock.
                    if (m_nextHigh > m_high) {
                        m_high = m_nextHigh;
                        m_nextHigh = -1;
                    }
                }
                while (m_high >= 0 && m_lists[m_high].isEmpty()) m_high--;
                if (m_high >= 0) break;
                // wait releases m_getLock so put can take it to notify; the loop rechecks after
                // every wakeup.
                m_getLock.wait();
            }
            // Got an element.  Lock the queue from producers.
            list = m_lists[m_high];
            // The list lock keeps a put on the same level from interleaving with the removal;
            // notify wakes one putter blocked on a full level.
            synchronized (list) {
                extractedObject = list.removeFirst();
                // In case this queue was full, notify any blocked putters.
                list.notify();
            }
            return extractedObject;
        }
    }
    /**
     * Returns one of the objects in the high priority queue
     * Only allows one extractor at a time.  If there are no
     * elements available, this threads blocks for at most
     * timeoutMS milliseconds.
     */
    public Object get(long timeoutMS) throws InterruptedException, TimeoutException
    {
        // Passed through to TimeoutException as given.
        int fid = 1073743591;
        LinkedList list = null;
        Object extractedObject = null;
        synchronized (m_getLock) {
            // Taken once, so the total wait stays within timeoutMS across several wakeups: with
            // 2000 ms and a wakeup at 1500, at most 500 more.
            long startTime = System.currentTimeMillis();
            // Loop while no elements are available in the queue.
            while (true) {
                synchronized (m_putLock) {
                    if (m_nextHigh > m_high) {
                        m_high = m_nextHigh;
                        m_nextHigh = -1;
                    }
                }
                while (m_high >= 0 && m_lists[m_high].isEmpty()) m_high--;
                if (m_high >= 0) break;
                long soFar = System.currentTimeMillis() - startTime;
                // Throwing at zero or below also keeps wait from getting 0, which would wait with
                // no time limit.
                if (timeoutMS - soFar <= 0) throw new TimeoutException(fid, timeoutMS, soFar);
                m_getLock.wait(timeoutMS-soFar);
            }
            
            // Got an element.  Lock the queue from producers.
            list = m_lists[m_high];
            synchronized (list) {
                extractedObject = list.removeFirst();
                // In case this queue was full, notify any blocked putters.
                list.notify();
            }
            return extractedObject;
        }
    }
    /**
     * Adds an object to the queue of the given priority.
     * If there is no available space, inserter blocks.
     */
    public void put(Object obj, int priority) throws InterruptedException
    {
        // priority must be 0 to numLevels-1; unlike capacity and size, there is no range check
        // here.
        LinkedList list = m_lists[priority];
        synchronized (list) {
            // Loop while no space is available in the queue.
            while (list.size() >= m_capacity[priority]) {
                // Full queue.  Wait for space.
                list.wait();
            }
            // Got space.  Add element.
            list.addLast(obj);
            // Lock order is list then m_putLock here and m_getLock then m_putLock or list in get,
            // so no two threads wait on each other.
            synchronized (m_putLock) {
                if (m_nextHigh < priority) m_nextHigh = priority;
            }
        }
        // Taken only after the list lock is released, so a getter holding m_getLock and waiting
        // for the list cannot deadlock with this putter.
        synchronized (m_getLock)
        {
            // In case this queue was empty, notify any blocked getters.
            m_getLock.notify();
        }
    }
    /**
     * Adds an object to the queue of the given priority.
     * If there is no available space, inserter blocks for
     * at most timeoutMS milliseconds.
     */
    public void put(Object obj, int priority, long timeoutMS) throws InterruptedException, TimeoutException
    {
        int fid = 1073743593;
        LinkedList list = m_lists[priority];
        synchronized (list) {
            long startTime = System.currentTimeMillis();
            // Loop while no space is available in the queue.
            while (list.size() >= m_capacity[priority]) {
                // Full queue.  Wait for space.
                long soFar = System.currentTimeMillis() - startTime;
                // Same bound as in get: a remaining time of zero or less throws instead of
                // reaching wait(0).
                if (timeoutMS - soFar <= 0) throw new TimeoutException(fid, timeoutMS, soFar);
                list.wait(timeoutMS - soFar);
            }
            // Got space.  Add element.
            list.addLast(obj);
            synchronized (m_putLock) {
                if (m_nextHigh < priority) m_nextHigh = priority;
            }
        }
        synchronized (m_getLock)
        {
            // In case this queue was empty, notify any blocked getters.
            m_getLock.notify();
        }
    }    
    /**
     * Returns the maximum number of objects for a priority level
     */
    public int capacity(int level)
    {
        // A level outside the range reports 0 instead of throwing.
        if (level < 0 || level >= m_numLevels) {
            return 0;
        } else {
            return m_capacity[level];
        }
    }

    /**
     * Returns the number of levels
     */
    public int getNumLevels()
    {
        return m_numLevels;
    }
    
    /**
     * Sets the maximum number of objects for a priority level
     */
    public void setCapacity(int priority, int capacity)
    {
        if (priority < 0 || priority >= m_numLevels) return;
        // Blocks all operations on this priority queue.
        LinkedList list = m_lists[priority];
        synchronized (list)
        {
            // Lowering the capacity drops nothing; putters simply wait until size falls below it.
            // notifyAll lets a raised limit admit several waiting putters.
            m_capacity[priority] = capacity;
            // In case waiting to add an element, notify
            // to unblock.
            list.notifyAll();
        }
    }
    /**
     * Returns the number of elements in a priority level
     */
    public int size(int level)
    {
        if (level < 0 || level >= m_numLevels) {
            return 0;
        } else {
            return m_lists[level].size();
        }
    }

    private int m_numLevels;
    private int [] m_capacity;
    private LinkedList[] m_lists;
    /**
     * -1 means no level is known to hold an element.
     */
    private int m_high = -1;
    private int m_nextHigh = -1;

    // Used to protect concurrent accesses to the high queue level.
    private Object m_getLock = new Object();
    private Object m_putLock = new Object();

    // These are for a test program only.
    
    private static final int numInserters = 100;
    private static final int numExtractors = 1;
    private static final int perInserter = 10000;
    private static final long insertTimeout = 2000;
    private static final long extractTimeout = 2000;
    
    /**
     * Test driver: 100 inserters put 10000 each, 1,000,000 in all, over two levels of capacity 10;
     * the one extractor takes all 1,000,000.
     */
    public static void main(String args[])
    {
        try {
            LinkedList exl = new LinkedList();
            Extractor ex = null;
            BoundedPQ pq = new BoundedPQ(new int [] {10,10});
            for (int j = 0; j < numInserters; j++) {
                // Inserter j puts the values 10000*j up to 10000*j+9999, alternating levels by j %
                // 2.
                new Inserter(perInserter*j, perInserter, pq).start();
                if (j < numExtractors) {
                    exl.addLast(ex = new Extractor((numInserters*perInserter)/numExtractors, pq));
                    ex.start();
                }
            }
            while (!exl.isEmpty()) {
                ex = (Extractor) exl.removeFirst();
                ex.join();
                System.out.println(ex.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error er) {
            System.out.println("Error " + er);
            System.out.flush();
        }
        
    }
    
    private static class Extractor extends Thread {
        private int m_quantity;
        private int m_serial = s_serial++;
        private BoundedPQ m_pq;
        private int m_count;
        public Extractor(int quantity, BoundedPQ pq) {
            m_quantity = quantity;
            m_pq = pq;
        }
        public String toString() {
            return "" + m_serial + " got " + m_count;
        }
        public void run() {
            try {
                for (int j = 0; j < m_quantity; j++) {
                    m_pq.get(extractTimeout);
                    m_count++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        private static int s_serial = 2000;
    }
    private static class Inserter extends Thread {
        private int m_initial;
        private int m_quantity;
        private int m_numLevels;
        private BoundedPQ m_pq;
        public Inserter(int initial, int quantity, BoundedPQ pq) {
            // Daemon, so the program can end once the extractors are joined, even if an inserter
            // is still blocked.
            setDaemon(true);
            m_initial = initial;
            m_quantity = quantity;
            m_pq = pq;
            m_numLevels = pq.getNumLevels();
        }
        public void run() {
            try {
                for (int j = 0; j < m_quantity; j++) {
                    Integer i = m_initial + j;
                    m_pq.put(i, j%m_numLevels, insertTimeout);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
