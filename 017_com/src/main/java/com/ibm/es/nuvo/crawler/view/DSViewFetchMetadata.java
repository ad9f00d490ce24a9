/*
 * Base for one named, typed metadata value of a fetched document. Subclasses supply the name,
 * external name and Type. Every typed getter defaults to an empty or zero value: an empty string,
 * false, 0, 0.0, the epoch date or a reader already at end. A subclass therefore overrides only
 * the getter that matches its type.
 */
package com.ibm.es.nuvo.crawler.view;

import java.io.IOException;
import java.io.Reader;
import java.util.Date;

public abstract class DSViewFetchMetadata {
	private static final String DEFAULT_STRING = ""; //$NON-NLS-1$

	private static final long DEFAULT_LONG = 0L;

	private static final double DEFAULT_DOUBLE = 0.0D;

	private static final boolean DEFAULT_BOOLEAN = false;

	private static final long DEFAULT_DATE = 0L;

	/**
	 * Every read reports end of input at once and close does nothing, so one instance serves all
	 * callers.
	 */
	private static final Reader DEFAULT_READER = new Reader() {
		public int read(char[] cbuf, int off, int len) throws IOException {
			return -1;
		}

		public void close() throws IOException {
		}
	};

	public String getString() throws ViewFetchException {
		return DEFAULT_STRING;
	}

	public boolean getBoolean() throws ViewFetchException {
		return DEFAULT_BOOLEAN;
	}

	public Reader getReader() throws ViewFetchException {
		return DEFAULT_READER;
	}

	public long getLong() throws ViewFetchException {
		return DEFAULT_LONG;
	}

	public double getDouble() throws ViewFetchException {
		return DEFAULT_DOUBLE;
	}

	/**
	 * Builds a new Date on each call, so a caller changing it leaves later results unchanged.
	 */
	public Date getDate() throws ViewFetchException {
		return new Date(DEFAULT_DATE);
	}

	public abstract String getName();

	public abstract String getExternalName();

	public abstract Type getType();

	public static enum Type {
		STRING,

		BOOLEAN,

		LONG,

		DOUBLE,

		DATE,

		READER,

		UNKNOWN;

		private Type() {
		}
	}
}
