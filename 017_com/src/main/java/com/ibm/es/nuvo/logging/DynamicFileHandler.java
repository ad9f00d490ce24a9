/*
 * Forwards log records to an inner FileHandler that can be rebuilt at run time with new size and
 * count limits, keeping its formatter, rotation notifier and level. Until setLimits first succeeds
 * there is no inner handler: publish and flush do nothing, records are dropped and setFormatter
 * has no effect. Rebuilding and the forwarding calls synchronize on this object, so a record is
 * never sent to a closed or half-built handler. The class also filters a directory's file names
 * down to the ones under its prefix.
 */
package com.ibm.es.nuvo.logging;

import java.io.File;
import java.io.FilenameFilter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class DynamicFileHandler extends Handler implements FilenameFilter {
	private final static String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Company 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Name suffix with the %g placeholder passed to FileHandler; the regex below accepts suffixes
	 * such as .0.log or .12.log.
	 */
	private static final String LOG_FILE_POSTFIX_PATTERN = ".%g.log"; //$NON-NLS-1$
	private static final String LOG_FILE_POSTFIX_REGEX_PATTERN = "\\.[0-9]+\\.log"; //$NON-NLS-1$

	public static final String DEFAULT_DIRECTORY = "%h";
	public static final String DEFAULT_PREFIX = "nuvo";
	public static final int DEFAULT_LIMIT = 8388608;
	public static final int DEFAULT_COUNT = 5;

	public static final String LOG_FILE_ENCODING = "UTF-8";

	private FileHandler fileHandler = null;
	private File directory = null;
	private String prefix = null;
	private int limit = 0;
	private int count = 0;

	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "ignore mkdirs() failure because it'll be handle accordingly at write time")
	public DynamicFileHandler(String directoryName, String prefix) {
		// A null directory name falls back to the user's home directory.
		if (null == directoryName) {
			directoryName = System.getProperty("user.home"); //$NON-NLS-1$
		}
		directory = new File(directoryName);
		if (! directory.isDirectory()) {
			// ignore mkdirs failure because it'll be handle accordingly at write time
			directory.mkdirs();
		}

		this.prefix = prefix;
	}

	/**
	 * This DynamicFileHandler can change the 'running' FileHandler without losing any log records.
	 */
	public void setLimits(int limit, int count) throws DynamicFileHandlerException {
		// limit and count start at 0, so a first call with 0 and 0 returns here and creates no
		// handler.
		if (limit == this.limit && count == this.count) {
			return; // no change
		}

		String directoryPath = directory.getAbsolutePath();

		// For example, directory /tmp/logs and prefix nuvo give the pattern /tmp/logs/nuvo.%g.log.
		StringBuffer pattern = new StringBuffer(directoryPath);
		if (! directoryPath.endsWith(File.separator)) {
			pattern.append(File.separatorChar);
		}
		pattern.append(prefix);
		pattern.append(LOG_FILE_POSTFIX_PATTERN);

		setLimitsSync(limit, count, pattern);
	}

	private synchronized void setLimitsSync(int limit, int count, StringBuffer pattern) throws DynamicFileHandlerException {
		try {
			Formatter formatter = null;
			Object logRotationNotifier = null;

			// The old handler is flushed and closed before the new one opens, and its formatter
			// and notifier carry over. If construction fails, fileHandler stays null until a later
			// call succeeds.
			if (null != fileHandler) {
				fileHandler.flush();
				fileHandler.close();
				formatter = fileHandler.getFormatter();
				logRotationNotifier = fileHandler.getLogRotationNotifier();
				fileHandler = null;
			}

			if (null == formatter) {
				formatter = new CompactLogRecordFormatter();
			}

			String patternStr = pattern.toString();
			fileHandler = new FileHandler(patternStr, limit, count, true);
			fileHandler.setFormatter(formatter);
			fileHandler.setEncoding(LOG_FILE_ENCODING);
			fileHandler.setLogRotationNotifier(logRotationNotifier);
			// The new handler takes this handler's level, which setLevel keeps in step.
			fileHandler.setLevel(getLevel());

			// Limits are recorded only after success, so a failed call can be retried with the
			// same values.
			this.limit = limit;
			this.count = count;

		} catch (Throwable t) {
			throw new DynamicFileHandlerException(t);
		}
	}

	@Override
	public synchronized void publish(LogRecord record) {
		if (null != fileHandler) {
			fileHandler.publish(record);
		}
	}

	@Override
	public synchronized void flush() {
		if (null != fileHandler) {
			fileHandler.flush();
		}
	}

	@Override
	public synchronized void close() throws SecurityException {
		if (null != fileHandler) {
			fileHandler.close();
			fileHandler = null;
		}
	}

	/**
	 * Formatter calls go only to the inner handler and never to the base Handler, so before
	 * setLimits getFormatter returns null.
	 */
	@Override
	public synchronized void setFormatter(Formatter newFormatter)
			throws SecurityException {
		if (null != fileHandler) {
			fileHandler.setFormatter(newFormatter);
		}
	}

	@Override
	public synchronized Formatter getFormatter() {
		if (null != fileHandler) {
			return fileHandler.getFormatter();
		}

		return null;
	}

	public synchronized void setLogRotationNotifier(Object listener) {
		if (null != fileHandler) {
			fileHandler.setLogRotationNotifier(listener);
		}
	}

	/**
	 * Accepts the prefix followed by a dot, digits and .log. With prefix nuvo, nuvo.3.log passes,
	 * but nuvo.log and nuvox.3.log do not.
	 */
	public boolean accept(File directory, String name) {
		return name.startsWith(prefix)
				&& name.substring(prefix.length()).matches(LOG_FILE_POSTFIX_REGEX_PATTERN);
	}

	public String[] getLogFileNames() {
		return directory.list(this);
	}

	public File[] getLogFiles() {
		return directory.listFiles(this);
	}

	public int getCount() {
		return count;
	}

	public int getLimit() {
		return limit;
	}

	public String getPrefix() {
		return prefix;
	}

	@Override
	public void setLevel(Level newLevel) {
		// The base level is set first, so a rebuild that runs between these two steps still copies
		// the new value.
		super.setLevel(newLevel);

		synchronized (this) {
			if (null != fileHandler) {
				fileHandler.setLevel(newLevel);
			}
		}
	}

	public static void main(String[] args) {
	}
}
