package com.ibm.es.nuvo.crawler.adapter.file;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Stack;
import java.util.logging.Level;

/**
 * Represents a swap filed version of the java.util.Stack. This class Works with
 * large amount of items
 */
public class SwapFiledStack<T> {
    private static final String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 © Copyright Examplesoft Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static final int DEFAULT_THRESHOLD = 10 * 1000;

    private static final int DEFAULT_CAPACITY = 100;

    private static final ExtendedLogger logger = ExtendedLogger
	    .getLogger("com.ibm.es.nuvo." + SwapFiledStack.class.getName());

    private static final ExtendedLogger tracer = ExtendedLogger
	    .getLogger("NuvoTracer." + SwapFiledStack.class.getName());

    /**
     * The in-memory top segment. Once it holds threshold items, push writes it whole to a temp
     * file, and swapFiles keeps those segments with the newest on top.
     */
    private Stack<T> stack;

    private File swapDir;

    private Stack<File> swapFiles;

    private int threshold;

    /**
     * Initial capacity for each fresh in-memory segment.
     */
    private int initial;

    /**
     * Obtains the empty swap filed stack object specifying the directory and its threshold
     */
    public SwapFiledStack(int threshold, File swapDir) {
	this.stack = new Stack<T>();
	this.swapFiles = new Stack<File>();
	this.threshold = threshold;
	this.initial = SwapFiledStack.DEFAULT_CAPACITY;
	this.swapDir = swapDir;
    }

    /**
     * Obtains the empty swap filed stack object specifying the directory and initial capacity and threshold
     */
    public SwapFiledStack(int initial, int threshold, File swapDir) {
	this(threshold, swapDir);
	this.stack.ensureCapacity(initial);
	this.initial = initial;
    }

    /**
     * Obtains the empty swap filed stack object specifying the threshold
     */
    public SwapFiledStack(int threshold) {
	this(threshold, new File(System.getProperty("java.io.tmpdir")));
    }

    /**
     * Obtains the empty swap filed stack object
     *
     */
    public SwapFiledStack() {
	this(SwapFiledStack.DEFAULT_THRESHOLD);
    }

    /**
     * Predicate whether this stack is empty
     */
    public boolean empty() {
	// Empty only when no items remain in memory and no swapped segment is pending.
	if (this.stack.empty() && this.swapFiles.empty())
	    return true;
	else
	    return false;
    }

    /**
     * Erases all the contents, deleting the swap files as well
     */
    public void clear() {
	// Swapped segments are discarded with their files; the delete result is not checked.
	this.stack.clear();
	while (!this.swapFiles.empty()) {
	    File file = this.swapFiles.pop();
	    file.delete();
	}
    }

    /**
     * Deletes the item on the top of this stack.
     * 
     * @return The removed objects
     */
    public Object pop() {
	// When memory runs out, the most recently swapped segment is read back, keeping LIFO order
	// across segments. If loading fails it is only logged, memory stays empty and Stack.pop throws
	// EmptyStackException.
	if (this.stack.empty() && !this.swapFiles.empty()) {
	    this.loadStack();
	}

	return this.stack.pop();
    }

    /**
     * Puts the item onto this stack.
     * 
     * @param item
     *            The item to be pushed
     * @return method returns the item argument.
     */
    public T push(T item) {
	// The check runs before adding. With threshold 10000, the 10001st push swaps out the first
	// 10000 items.
	if (this.stack.size() >= this.threshold) {
	    this.storeStack();
	}
	return this.stack.push(item);
    }

    private void storeStack() {
	if (tracer.isLoggable(Level.FINE)) {
	    tracer
		    .log(Level.FINE, "exceed the item size threshold.");
	}
	try {
	    File file = File.createTempFile("~esfsp", ".tmp", this.swapDir);
	    try {

	if (tracer.isLoggable(Level.FINE)) {
		tracer.log(Level.FINE, new StringBuilder()
				.append("storing the items into the temporary file ")
				.append(file.getAbsolutePath()).toString());
	    }				
				
		FileOutputStream fos = new FileOutputStream(file);
		try {
		ObjectOutputStream out = new ObjectOutputStream(fos);
		// The stack is serialized whole, so items must be serializable. On a write failure the
		// error is only logged and the items stay in memory, past the threshold.
		out.writeObject(this.stack);
		out.close();
		} finally {
		fos.close();
		}
		this.swapFiles.push(file);
	if (tracer.isLoggable(Level.FINE)) {
		tracer.log(Level.FINE, new StringBuilder()
				.append("successfully stored the items into the temporary file ")
				.append(file.getAbsolutePath()).toString());
	    }			
		
		this.stack = new Stack<T>();
		this.stack.ensureCapacity(this.initial);
	    } catch (IOException e) {
		file.delete();
	if (logger.isLoggable(Level.SEVERE)) {
		Message msg = new Message("C4506E.FILE_FAILED_TO_STORE_TMPFILE");
		msg.addArgument(file);
		ExtendedException ee = new ExtendedException(msg, e);
		logger.log(Level.SEVERE, ee);
	}	
	    }
	    
	} catch (IOException e) {
	if (logger.isLoggable(Level.SEVERE)) {
		Message msg = new Message(
			"C4504E.FILE_NOT_CREATE_TEMPFILE");
		msg.addArgument(this.swapDir);
		ExtendedException ee = new ExtendedException(msg, e);
		logger.log(Level.SEVERE, ee);
	}		
	}
    }

    @SuppressWarnings("unchecked")
    private void loadStack() {
	// The file stays in swapFiles until it has been read, so a failed load is retried on a later
	// pop and the file is not deleted.
	File file = this.swapFiles.peek();
	try {
	if (tracer.isLoggable(Level.FINE)) {
		tracer.log(Level.FINE, new StringBuilder()
				.append("trying to load the item from the temporary file ")
				.append(file.getAbsolutePath()).toString());
	}				
		
	    FileInputStream fis = new FileInputStream(file);
	    try {
	    ObjectInputStream in = new ObjectInputStream(fis);
	    // The unchecked cast needs the SuppressWarnings above. The file is deleted only after a
	    // successful read.
	    this.stack = (Stack<T>) in.readObject();
	    this.swapFiles.pop();
	    in.close();
	    } finally {
	    fis.close();
	    }
	    file.delete();
	if (tracer.isLoggable(Level.FINE)) {
		tracer.log(Level.FINE, new StringBuilder()
				.append("successfully loaded the item from the temporary file ")
				.append(file.getAbsolutePath()).toString());
	}		    
	} catch (ClassNotFoundException e) {
	

	if (logger.isLoggable(Level.SEVERE)) {
		Message msg = new Message(
			"C4505E.FILE_FAILED_TO_LOAD_TMPFILE");
		msg.addArgument(file.getAbsolutePath());
		ExtendedException ee = new ExtendedException(msg, e);
		logger.log(Level.SEVERE, ee);
	}	
	} catch (IOException e) {
	
	if (logger.isLoggable(Level.SEVERE)) {
		Message msg = new Message(
			"C4505E.FILE_FAILED_TO_LOAD_TMPFILE");
		msg.addArgument(file.getAbsolutePath());
		ExtendedException ee = new ExtendedException(msg, e);
		logger.log(Level.SEVERE, ee);
	}		
	}
    }
}
