package com.ibm.teamz.supa.build.engine.util;

import java.io.PrintWriter;

/**
 * A simple wrapper around a PrintWriter.
 */
public class SimpleWriter {
	/**
	 * volatile so a writer set by one thread is seen by others without locking.
	 */
	private static volatile SimpleWriter defaultWriter;
	private PrintWriter writer;

	/**
	 * @return the global default writer
	 */
	public static SimpleWriter getDefaultWriter() {
		return defaultWriter;
	}

	/**
	 * Sets the global default writer
	 * @param default_writer
	 */
	public static void setDefaultWriter(SimpleWriter default_writer) {
		defaultWriter = default_writer;
	}

	/**
	 * Create a new simple writer based on a PrintWriter 
	 * @param writer
	 */
	public SimpleWriter(PrintWriter writer) {
		this.writer = writer;
	}

	/**
	 * @return the underlying writer
	 */
	public PrintWriter getWriter() {
		return writer;
	}

	/**
	 * Print a message to the stream plus a newline char
	 * @param message
	 */
	public synchronized void printMessage(String message) {
		// The writer is null after close, so printing after close is ignored.
		if (writer != null) {
			writer.println(message);
		}
	}
	
	/**
	 * Flush the stream
	 */
	public synchronized void flush() {
		if (writer != null) {
			writer.flush();
		}
	}

	/**
	 * Close the stream
	 */
	public synchronized void close() {
		if (writer != null) {
			writer.close();
			// Cleared so repeated close calls do nothing.
			writer = null;
		}
	}

	/**
	 * Print the stack trace of the given Throwable
	 * @param t
	 */
	public synchronized void logThrowable(Throwable t) {
		// A null throwable is ignored.
		if (writer != null && t != null) {
	        writer.println("Throwable caught, details:");
			t.printStackTrace(writer);
		}
	}
}
