package com.ibm.es.nuvo.util;

/**
 * A PriorityQueue maintains a partial ordering of its elements such that the 
 * least element can always be found in constant time.  Put()'s and pop()'s 
 * require log(size) time.
 */
public abstract class PriorityQueue {

    private static final String COPYRIGHT = 
        "Acme Confidential OCO Source Materials "
                + "Program Number: 5724-V36 "
                + "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."
                + "The source code for this program is not published or otherwise divested of its trade secrets, "
                + "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Simple class to hold objects in the priority queue.
     *
     */
    public static class QueueHandle {

        private Object obj;
        private int index;

        /**
         * A handle stores the slot where find saw obj. It goes stale as soon as a put, pop or
         * adjustment moves elements.
         */
        public QueueHandle (Object obj, int index) {
            this.obj = obj;
            this.index = index;
        }
        /**
         * 
         * @return the underlying object in the queue
         */
        public Object getObject() {
            return obj;
        }

        /**
         * 
         * @return the index within the queue
         */
        int getIndex () {
            return index;
        }
    }

    private Object[] heap;
    private int size;
    private int maxSize;

    /** Determines the ordering of objects in this priority queue.  Must not be
     * null when put is called.*/
    protected abstract boolean lessThan(Object a, Object b);

    /** Makes the given object compare lower than the top so that it can be
     * moved up to the root and removed.*/
    protected abstract void makeMinPriority(Object a, Object top);

    /** Subclass constructors must call this. */
    protected final void initialize(int maxSize) {
        size = 0;
        // Slot 0 is never used, so the children of i are 2i and 2i+1 and its parent is i/2. The
        // queue holds up to maxSize elements.
        heap = new Object[maxSize+1];	// leave heap[0] detached
        this.maxSize = maxSize;
    }

    /** Adds an Object to a PriorityQueue in log(size) time. */
    public final void put(Object element) {
        // Precondition: size < maxSize. There is no capacity check, so a full queue throws
        // ArrayIndexOutOfBoundsException. insert respects the bound.
        size++;
        heap[size] = element;
        upHeap(size);
    }

    /**
     * Adds element to the PriorityQueue in log(size) time if either
     * the PriorityQueue is not full, or not lessThan(element, top()).
     * @param element
     * @return true if element is added, false otherwise.
     */
    public boolean insert(Object element) {
        // When the queue is full, a new element replaces the least one only if it is not less than
        // it, so the queue keeps the maxSize greatest elements seen. With maxSize 0 nothing is
        // ever added.
        if (size < maxSize) {
            put(element);
            return true;
        } 
        else if (size > 0 && !lessThan(element, top())) {
            heap[1] = element;
            adjustTop();
            return true;
        } 
        else
            return false;
    }
    /** Returns the least element of the PriorityQueue in constant time. */
    public final Object top() {
        if (size > 0)
            return heap[1];
        else
            return null;
    }

    /** Removes and returns the least element of the PriorityQueue in log(size)
      time. */
    public final Object pop() {
        if (size > 0) {
            Object result = heap[1];			  // save first value
            // The last element fills the root and is sifted down. Clearing its old slot leaves no
            // stale reference past size.
            heap[1] = heap[size];			  // move last to first
            heap[size] = null;			  // permit GC of objects
            size--;
            downHeap(1);					  // adjust heap
            return result;
        } else
            return null;
    }

    /** Should be called when the Object at top changes values.  Still log(n)
     * worst case, but it's at least twice as fast to

        * { pq.top().change(); pq.adjustTop(); }

        * instead of

          { o = pq.pop(); o.change(); pq.push(o); }

     */
    public final void adjustTop() {
        downHeap(1);
    }

    /**
     * This is a linear O(size) search with element.equals, so a null element throws
     * NullPointerException. It returns null when no element matches.
     */
    public final QueueHandle find (Object element) {
        int index = -1;
        QueueHandle q = null;
        Object o;
        for (int i=1; i <= size; i++) {
            o = heap[i];
            if (element.equals (o)) {
                q = new QueueHandle (o, i);
                break;
            }
        }
        return q;
    }

    /**
     * The handle's index must still be current. After any change to the queue it may point at a
     * different element.
     */
    public final boolean remove (QueueHandle q) {
        boolean ret = false;
        if (q != null) {
            int index = q.getIndex();
            if (index > 0) {
                // makeMinPriority must make heap[index] compare less than the top. Otherwise
                // upHeap stops early and pop removes the real top instead.
                makeMinPriority (heap[index], heap[1]);
                upHeap (index);
                pop();
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 
     * @return the current size of the queue
     */
    public final int size() {
        return size;
    }

    /**
     * Removes all entries from the PriorityQueue.
     */
    public final void clear() {
        // Slot 0 is always null, so clearing it is harmless.
        for (int i = 0; i <= size; i++) {
            heap[i] = null;
        }
        size = 0;
    }

    private final void upHeap(int index) {
        int i = index;
        Object node = heap[i];			  // save bottom node
        int j = i >>> 1;
        // The strict lessThan stops an element at a parent that compares equal.
        while (j > 0 && lessThan(node, heap[j])) {
            heap[i] = heap[j];			  // shift parents down
            i = j;
            j = j >>> 1;
        }
        heap[i] = node;				  // install saved node
    }

    private final void downHeap(int index) {
        int i = index;
        Object node = heap[i];			  // save top node
        // Children of i are 2i and 2i+1. The lesser one is compared with the saved node.
        int j = i << 1;				  // find smaller child
        int k = j + 1;
        if (k <= size && lessThan(heap[k], heap[j])) {
            j = k;
        }
        while (j <= size && lessThan(heap[j], node)) {
            heap[i] = heap[j];			  // shift up child
            i = j;
            j = i << 1;
            k = j + 1;
            if (k <= size && lessThan(heap[k], heap[j])) {
                j = k;
            }
        }
        heap[i] = node;				  // install saved node
    }
}
