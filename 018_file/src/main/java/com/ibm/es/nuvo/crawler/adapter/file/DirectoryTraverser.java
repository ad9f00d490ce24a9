package com.ibm.es.nuvo.crawler.adapter.file;

import java.io.File;

/**
 * Sequentially iterates all directories and files on the file system
 */
public class DirectoryTraverser extends FilteredFileCursor {

	private static final String copyright = Copyright.COPYRIGHT;

	private FSFile root = null;
	private SwapFiledStack<FSFile> fileStack;
	private FSFile file = null;

	/**
	 * Create an object to use this file traverser iterator
	 */
	public DirectoryTraverser() {
		
		// Get swap directory from java.io.tmpdir property
		File swapDir = new File(System.getProperty("java.io.tmpdir"));
		
		// Create new swapped stack to store pending entries to scan
		this.fileStack = new SwapFiledStack<FSFile>(1000, 10000, swapDir);
	}

	/**
	 * Sets the traversal start. The node is activated because list() needs its File object. Only
	 * its direct children are listed and pushed here.
	 */
	public void pushRoot(FSFile node) {
	    
		this.root = node;
		this.root.deactivate();
		
		this.file = node;
		
		file.activate();

		// The list contains the entries to process; create FSFile
		// objects for the accepted ones
		String[] list = file.list();
		if (list != null) {
            
            // Subdirectories are stored only if the filter accepts the parent's children. Files
            // also need accept() on the parent and on each file.
            boolean acceptChildren = acceptChildren(file);
            boolean accept = accept(file);
            
            storeChildren(file, list, acceptChildren, accept);
		}
	}
	
	/**
	 * Must be called before next(). It releases the File of the entry returned last, then pops and
	 * activates the next one. The stack is LIFO, so the most recently stored entry comes out
	 * first.
	 */
	public boolean hasNext() throws FSException {
		
		if (this.file != null) this.file.deactivate();
		
		if (!this.fileStack.empty()) {
			
			this.file = (FSFile) this.fileStack.pop();
			file.activate();
			
			return true;
		} else {
			// End of scan
			return false;
		}
	}
	
	private void storeChildren(FSFile parent, 
							   String[] children,
							   boolean storeDirs,
							   boolean storeFiles) {
		
		for (int i = 0; i < children.length; i++) {
			
			// Check for thread interruption every 5 entries processed
			if (((i % 5) == 0)
			      && Thread.currentThread().isInterrupted()) return;
			
			FSFile child = new FSFile(parent, children[i]);
			// The child is active only while the filter looks at it. It is stored released, and
			// hasNext() activates it again.
			child.activate();
			if (child.isDirectory() && storeDirs) {
				this.fileStack.push(child);
			} else if (child.isFile() && storeFiles && accept(child)) {
				this.fileStack.push(child);
			}
			child.deactivate();
		}
	}

	public FSFile next() throws FSException {
			
		return this.file;
	}

	public void close() throws FSException {
		
		// Also removes the stack's entries, including any swapped out to the temporary directory.
		if (file != null) {
			file.deactivate();
			file = null;
		}
		// Delete residual files
		fileStack.clear();
	}

}
