/*
 * Lets a caller block on a document until another thread takes it off the queue in FIFO order.
 * addWait adds the document and waits on its monitor, and removeWait removes the head and wakes
 * one waiter on it. addWait holds the document's lock while adding and checking, so a notify
 * cannot slip in before its wait. The loop covers spurious wakeups. removeWait on an empty queue
 * throws NoSuchElementException.
 */
package com.ibm.es.nuvo.documentqueue;

import java.util.LinkedList;

public class DocumentWaitQueue {

	private final static String copyright = 
		"Example Confidential " + 
		"OCO Source Materials " + 
		"Program Number: 5724-V36 " + 
		"(c) Copyright Example Co. 2006, 2008. " + 
		"All Rights Reserved." + 
		"The source code for this program is not published or " + 
		"otherwise divested of its trade secrets, " + 
		"irrespective of what has been deposited with the " +
		"U.S. Copyright Office.";
	
	private LinkedList<BaseDocument> queue;

	public DocumentWaitQueue(){
		queue = new LinkedList<BaseDocument>();
	}
	
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = {"UW", "Wa"}, justification = "its ok")
	public void addWait(BaseDocument doc) throws InterruptedException{
		synchronized (doc) {
			synchronized (queue) {
				queue.add(doc);
			}
			while (isQueued(doc)) {
				doc.wait();
			}
		}
	}
	
	private boolean isQueued(BaseDocument doc) {
		synchronized (queue) {
			return queue.contains(doc);
		}
	}
	
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "NN", justification = "its ok")
	public void removeWait(){
		BaseDocument doc = null;
		synchronized (queue) {
			doc = queue.removeFirst();
		}
		synchronized (doc) {
			doc.notify();
		}
	}
}
