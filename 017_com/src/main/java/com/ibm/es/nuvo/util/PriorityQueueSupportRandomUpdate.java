package com.ibm.es.nuvo.util;

/**
 * A PriorityQueue maintains a partial ordering of its elements such that the 
 * least element can always be found in constant time.  Put()'s and pop()'s 
 * require log(size) time.
 */
public abstract class PriorityQueueSupportRandomUpdate {

    private static final String COPYRIGHT = 
        "Acme Confidential OCO Source Materials "
                + "Program Number: 5724-V36 "
                + "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."
                + "The source code for this program is not published or otherwise divested of its trade secrets, "
                + "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Invariant: for each i in 1..size, objectList[i].getObjectIndex() == i. Every move in this
     * class calls setObjectIndex to keep this true.
     */
    protected ObjectWithIndexInterface[] objectList; 
    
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
        this.size = 0;
        // Slot 0 is never used, so the parent of i is i/2 and its children are 2i and 2i+1.
        this.objectList = new ObjectWithIndexInterface[maxSize+1]; // leave slot 0 unused
        this.maxSize = maxSize;
    }

    /** Adds an Object to a PriorityQueue in log(size) time. */
    public final void put(Object element) {
        // Precondition: size < maxSize, because there is no capacity check. Elements must
        // implement ObjectWithIndexInterface or assignElement throws ClassCastException.
        size++;
        assignElement(size, element);
        upHeap(size);
    }
    
    /**
     * A null element leaves the slot unchanged. Otherwise the element is stored and told its slot.
     */
    private void assignElement(int objectIndex, Object element) {
    	if (element != null) {
    		objectList[objectIndex] = (ObjectWithIndexInterface)element;
    		objectList[objectIndex].setObjectIndex(objectIndex);
    	}
    }
    
    /**
     * Adds element to the PriorityQueue in log(size) time if either
     * the PriorityQueue is not full, or not lessThan(element, top()).
     * @param element
     * @return true if element is added, false otherwise.
     */
    public boolean insert(Object element) {
        if (size < maxSize) {
            put(element);
        	
            return true;
        } 
        else if (size > 0 && !lessThan(element, top())) {
        	assignElement(1, element);
            adjustTop();
            return true;
        } 
        else
            return false;
    }
    
    /**
     * Returns what did not fit. That is null when there was room, the former top when element
     * replaced it, or element itself when it is less than the top.
     */
    public Object insertWithOverflow(Object element) {
    	if (size < maxSize) {
    		put(element);
    		return null;
    	}
    	else if (size > 0 && !lessThan(element, top())) {
    		Object ret = top();
    		assignElement(1, element);
    		adjustTop();
    		return ret;
    	}
    	else return element;
    }
    /**
     * Represent a random update of an element within the list. 
     * The new element takes the original element's position and is then
     * moved up or down to restore the partial ordering.
     */
    public void randomUpdateObject(Object originalObject, Object newObject)
    {
    	
    	// newObject takes over the slot that originalObject records, so originalObject must
    	// currently be in the queue.
    	ObjectWithIndexInterface theOriginalObject = (ObjectWithIndexInterface)originalObject;
    	ObjectWithIndexInterface theNewObject = (ObjectWithIndexInterface)newObject;
    	
    	int objectIndex = theOriginalObject.getObjectIndex();
    
    	objectList[objectIndex] = theNewObject; // replace reference in the array list
    	// newObject's index is set by the final assignElement in upHeap or downHeap.
    	theOriginalObject.setObjectIndex(objectIndex);
    	
		// Two step update to keep partial ordering
    	{
			// If the new value is smaller, it rises, and its old slot then holds a former parent
			// that already fits, so downHeap does nothing. If it is larger, upHeap does nothing
			// and downHeap sinks it.
			upHeap(objectIndex);    		
    		downHeap(objectIndex);
    		
    		theOriginalObject=null;
    	}

    }
    
    /**
     * Represent a random update of an element within the list. 
     * The new element is placed at the given position and is then
     * moved up or down to restore the partial ordering.
     */
    public void randomUpdateObject(Object newObject, int objectIndexToBeAdjusted)
    {
    	// objectIndexToBeAdjusted must be in 1..size. The element previously there is overwritten
    	// and keeps its stored index.
    	ObjectWithIndexInterface theNewObject = (ObjectWithIndexInterface)newObject;
    	
    	objectList[objectIndexToBeAdjusted] = theNewObject; // replace reference in the array list
    	theNewObject.setObjectIndex(objectIndexToBeAdjusted);

    	{
			upHeap(objectIndexToBeAdjusted);    		
    		downHeap(objectIndexToBeAdjusted);
    	}

    }
    
    
    /** Returns the least element of the PriorityQueue in constant time. */
    public final Object top() {
        if (size > 0)
            return objectList[1];
        else
            return null;
    }

    /** Removes and returns the least element of the PriorityQueue in log(size)
      time. */
    public final Object pop() {
        if (size > 0) {
        	ObjectWithIndexInterface result = objectList[1];			  // save first value
            objectList[1] = objectList[size];			  // move last to first
            // The moved last element records its new slot before downHeap reads it.
            objectList[1].setObjectIndex(1);
            objectList[size] = null;			  // permit GC of objects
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
     * Removes the given object from the queue using its assigned index.
     * 
     * @param o the object to be removed
     * return true of object has been found and removed; or false otherwise. 
     */
    public final boolean remove (Object o) {
    	ObjectWithIndexInterface theObject = (ObjectWithIndexInterface)o;
        boolean ret = false;
        if (o != null) {
            // The stored index is used without checking that objectList holds o there, so o must
            // currently be in the queue. An index of 0 or less counts as absent.
            int objectIndex = theObject.getObjectIndex();
            if (objectIndex > 0) {
                // makeMinPriority must make the element compare less than the top so that upHeap
                // carries it to slot 1 for pop.
                makeMinPriority (objectList[objectIndex], objectList[1]);
                upHeap (objectIndex);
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
        for (int i = 0; i <= size; i++) {
            objectList[i] = null;
        }
        size = 0;
    }

    // binary heap require that if checked in pq, then current index = objectList.getObjectIndex(), and objectList(objectList.getObjectIndex()) = pqItem (pqItem is in the pq) 
    private final void upHeap(int index) {
        int i = index;							  // current position
        ObjectWithIndexInterface node = objectList[i];			  // save bottom node
        int j = i >>> 1;						  // parent
        // The strict lessThan stops an element at a parent that compares equal.
        while (j > 0 && lessThan(node, objectList[j])) {
            objectList[i] = objectList[j];	// shift parents down
            objectList[i].setObjectIndex(i);
            i = j;								// move to parent position
            j = j >>> 1;						  // next parent
        }
        
        // Also records the final slot in node, which keeps the index invariant.
        assignElement(i, node);								  // install saved node

    }

    private final void downHeap(int index) {
        int i = index;
        ObjectWithIndexInterface node = objectList[i];			  // save top node
        int j = i << 1;				  // find smaller child
        int k = j + 1;
        if (k <= size && lessThan(objectList[k], objectList[j])) {
            j = k;
        }
        while (j <= size && lessThan(objectList[j], node)) {
        	 objectList[i] = objectList[j];	  // shift up child
             objectList[i].setObjectIndex(i);
            i = j;
            j = i << 1;
            k = j + 1;
            if (k <= size && lessThan(objectList[k], objectList[j])) {
                j = k;
            }
        }
        assignElement(i, node);				  // install saved node
    }
    
    public final void printHeap() {
   	
    	System.out.print("Heap: ");
    	// Prints slots 1..size, each with its stored index, which should match its slot.
    	for (int i=1; i < size+1; i++) {
    		System.out.print(objectList[i].toString() + "(" + objectList[i].getObjectIndex() + ") ");
    	}
    	System.out.println("");
    }
    
}
