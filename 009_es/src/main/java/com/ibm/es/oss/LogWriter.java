package com.ibm.es.oss;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.text.Collator;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Vector;

/**
 * log file management.
 *
 * <h4> Behaviour </h4>
 *
 * <p> Log files are always opened in append mode.
 *
 * <p>During object creation and property (directory, file name prefix, maximum file size and maximum
 * number of files) setup, the directory is created if it does not exist.
 *
 * </p>
 * <p>The log file name is based on the name prefix and the current date.  Should the
 * file exceed the specified maximum file size when appending a message, then numbered
 * and current files are renamed/created by Directory.rotateFile.
 *
 * </p>
 * <p>If the instance has the keepOpen flag set, the log file is left open until the
 * file is rotated or reset.
 *
 * </p>
 * <p>Before a message is appended to the log, the current date is compared to the date
 * of the current log file.  If the date has changed, a new log file is used
 * and the oldest logs are erased above the maximum number of files.
 *
 * </p>
 */
public final class LogWriter {

	/** default size between rotations, default = 1Meg. */
	public static final long DEFAULT_MAX_FILE_SIZE = (1024 * 1024); //  1Meg

	/** default maximum number of log files to keep in rotation. */
	public static final int DEFAULT_MAX_NUMBER_FILES = 3;

	/** default log encoding UTF-8. */
	public static final String DEFAULT_LOG_ENCODING = "UTF-8"; //$NON-NLS-1$

	/** date format is YYYYMMDD; its length is used for matching log file names. */
	public static final String DATE_FORMAT =
		"YYYYMMDD"; //$NON-NLS-1$

	/** log file extension .log */
	public static final String LOGFILE_EXTENSION =
		".log"; //$NON-NLS-1$

	/** string separating file name prefix from date stamp */
	public static final String DATE_FORMAT_PREFIX = "_"; //$NON-NLS-1$

	/** string used to separate the log entries */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$

	// prefix based on the current time
	public static String getDefaultPrefix() {
		return Long.toString(System.currentTimeMillis());
	}

	/** maximum file size for the log file rotation to take place. */
	private long logMaxFileSize = DEFAULT_MAX_FILE_SIZE;

	/** maximum number of log files to keep in rotation. */
	private int logMaxNumFiles = DEFAULT_MAX_NUMBER_FILES;

	/** directory to write log file in. */
	private String logFileDirectoryName = "";

	/** name prefix for the log file name. */
	private String logFileNamePrefix = getDefaultPrefix();

	/** encoding of text in the log file. */
	private String logFileEncoding = DEFAULT_LOG_ENCODING;

	/** single log file for this instance. */
	private File logFile = null;

	/**
	 * single directory containing logged files belonging to this instance.
	 * filtered via file name prefix matching.
	 */
	private File logFileDirectory = null;

	/**
	 * month day year of current log file, for control of daily file rotation.
	 */
	private YearMonthDay logFileCurrentDay = new YearMonthDay();

	/**
	 * filenames matching the prefix held herein for maintaining details in memory
	 * instead of routine scans of the directory to get a list of files.
	 */
	private Vector filenamesVector = new Vector();

	/**
	 * log file open/close initialization flag.
	 * true means keep the log file open until a reset or size rotation occurrence.
	 */
	private boolean logFileKeepOpen = false;

	/**
	 * file operation object.
	 */
	private FileOutputStream fileOutputStream = null;

	/**
	 * filter for checking file names for matching date-stamped prefix strings.
	 */
	private static class PrefixFileFilter implements FilenameFilter {

		// only allow object instantiation with prefix string argument
		private PrefixFileFilter(String fileNamePrefix) {
			prefix = fileNamePrefix;
		}

		/**
		 * Tests if a specified file should be included in a file list.
		 * 
		 * @param dir  the directory in which the file was found.
		 * @param name  the name of the file.
		 * @return <code>true</code> is the name matches the filter 
		 */
		public boolean accept(final File dir, final String name) {
			boolean ss = false;

			String nameTrimmed = name.trim();

			if (name.startsWith(prefix)) {
				String tail = name.substring(prefix.length());

				if ((tail.length() >=
				    (LogWriter.DATE_FORMAT_PREFIX.length() +
				    LogWriter.DATE_FORMAT.length() +
				    LogWriter.LOGFILE_EXTENSION.length())) &&
				    (tail.startsWith(LogWriter.DATE_FORMAT_PREFIX)) &&
				    (tail.substring(LogWriter.DATE_FORMAT.length() + 1)
				           .startsWith(LogWriter.LOGFILE_EXTENSION))) {
					File file_to_check = null;

					ss = true;
					file_to_check = new File(dir, name);
					ss = file_to_check.isFile();
					file_to_check = null;
				}
			}

			return ss;
		}

		private String prefix = null;
	}

	/**
	 * log file object for convenient relation in file name for date string comparison.
	 */
	private static class YearMonthDay {

		// only allow date instantiation; either on today's date or using YYYY MM DD
		private YearMonthDay(int y, int m, int d) {
			if (y >= 1900) {
				year = y;
			}

			if ((m >= 1) && (m <= 12)) {
				month = m;
			}

			if ((d >= 1) && (d <= 31)) {
				dayOfMonth = d;
			}
		}

		private YearMonthDay() {
			Calendar cal = Calendar.getInstance();

			year = cal.get(Calendar.YEAR);
			month = cal.get(Calendar.MONTH) + 1;
			dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		}

		/**
		 * Indicates whether some other object is "equal to" this one.
		 * 
		 * @param other
		 * @return <code>true<code> if the objects are equal; otherwise <code>false<code>
		 */
		private boolean equals(final YearMonthDay other) {
			return (this.year == other.year) && (this.month == other.month) &&
			(this.dayOfMonth == other.dayOfMonth);
		}

		/**
		 * Returns String representation of the object.
		 * 
		 * @return a String representation of the object
		 */
		public String toString() {
			StringBuffer buf = new StringBuffer();
			NumberFormat df = null;

			df = NumberFormat.getInstance();
			df.setGroupingUsed(false);
			df.setMinimumIntegerDigits(4);
			buf.append(df.format(this.year));

			// all numbers in year month day sub fields have two digits
			df.setMinimumIntegerDigits(2);

			buf.append(df.format(this.month));
			buf.append(df.format(this.dayOfMonth));

			return buf.toString();
		}

		int year = 1900;
		int month = 1;
		int dayOfMonth = 1;
	}

	/**
	 * creates the log directory if non-existent.
	 * @param directoryName  log file directory name
	 * @param fileNamePrefix  log file prefix string.
	 * @throws 	IOException         if the current log file cannot be closed.
	 */
	private void setFileNamePrefix(final String directoryName, final String fileNamePrefix)
		throws IOException {
		synchronized (this) {
			String prefix = null;
			StringBuffer dir = null;
			String dirName = null;

			File dirFileObj = null;

			if (null == directoryName) {
				dirName = "";
			} else {
				dirName = directoryName;
			}

			if (null != fileNamePrefix) {
				prefix = fileNamePrefix.trim();
				dir = new StringBuffer(dirName.trim());
			} else // since setting a null prefix has no meaning 
			{
				return;
			}

			if ((dir.length() > 0) &&
			    (dir.charAt(dir.length() - 1) != File.separatorChar)) {
				dir.append(File.separatorChar);
			}

			dirName = dir.toString();
			dirFileObj = new File(dirName);

			if (!dirFileObj.isDirectory()) {
				dirFileObj.mkdirs();
			}

			if (!dirName.equals(this.logFileDirectoryName) ||
			    !prefix.equals(this.logFileNamePrefix)) {
				this.logFileDirectoryName = dirName;
				this.logFileNamePrefix = new String(prefix);

				this.resetFile(new YearMonthDay());
				this.loadFilenames();
				this.truncateAndDelete();
			}
		}

		return;
	}

	/**
	 * setter for max size of log files for size-based rotation.
	 * @param maxFileSize  bytes to allow per log before size-based rotation.
	 */
	private void setMaximumFileSize(final long maxFileSize) {
		synchronized (this) {
			this.logMaxFileSize = maxFileSize;
		}

		return;
	}

	/**
	 * setter for max number of log files for size-based rotation.
	 * @param maxFiles  max number of files to keep from size-based rotation.
	 */
	private void setMaximumNumberOfFiles(int maxFiles) {
		synchronized (this) {
			if (maxFiles <= 0) {
				maxFiles = DEFAULT_MAX_NUMBER_FILES;
			}

			if (this.logMaxNumFiles != maxFiles) {
				this.logMaxNumFiles = maxFiles;
			}
		}
	}

	private void setEncoding(String encoding) {
		synchronized (this) {
			if (encoding != null) {
				this.logFileEncoding = encoding;
			}
		}

		return;
	}

	/**
	 * setup for changing or specifying various properties of the logger.
	 * @param directoryName  directory that contains log files, created if it does not exist
	 * @param fileNamePrefix  log file prefix, such as "mycomp"
	 * @param maxFileSize     the maximum size between rotations
	 * @param maxNumberFiles  maximum number of files to keep in rotation, at or below 0 gives
	 *						  DEFAULT_MAX_NUMBER_FILES value.
	 * @return int message code indicating success. Zero means all updates reloaded, nonzero
	 *				means some value not changed.
	 */
	public int setProperties(final String directoryName, final String fileNamePrefix,
	                         final long maxFileSize, final int maxNumberFiles) {
		// do not throw, catch after calling supporting methods and print warning
		int success = 0;

		this.setMaximumNumberOfFiles(maxNumberFiles);
		this.setMaximumFileSize(maxFileSize);

		try {
			this.setFileNamePrefix(directoryName, fileNamePrefix);
		} catch (IOException ioe) {
			// return code to indicate error, message, continue processing
			success = ioe.getErrorMessage().getMessageCode();

			ioe.printStackTrace(System.err);
		}

		return success;
	}

	/**
	 * default constructor uses constraints defined in constants.
	 */
	public LogWriter() {
		this(false);
	}

	/**
	 * default constructor uses constraints defined in constants.
	 *
	 * @param keepOpen  <code>true</code> if the file should be kept opened after a write. The file
	 *					is still rotated. Closing a file will prevent an open file lock from being created.
	 */
	public LogWriter(final boolean keepOpen) {
		this("", getDefaultPrefix(), DEFAULT_MAX_FILE_SIZE, DEFAULT_MAX_NUMBER_FILES, keepOpen);
	}

	/**
	 * Creates a LogWriter with the constraints provided.
	 *
	 * @param mLogFileDirectoryName  log file directory name
	 * @param mLogFileNamePrefix    log file prefix, such as "mycomp"
	 * @param mLogMaxFileSize       maximum size between rotations
	 * @param mLogMaxNumFiles       maximum number of files to keep in rotation
	 */
	public LogWriter(final String mLogFileDirectoryName, final String mLogFileNamePrefix,
	                 final long mLogMaxFileSize, final int mLogMaxNumFiles) {
		this(mLogFileDirectoryName, mLogFileNamePrefix, mLogMaxFileSize, mLogMaxNumFiles,
		    false);
	}

	/**
	 * Creates a LogWriter with the constraints provided.
	 *
	 * @param mLogFileDirectoryName  log file directory name
	 * @param mLogFileNamePrefix    log file prefix, such as "mycomp"
	 * @param mLogMaxFileSize       maximum size between rotations
	 * @param mLogMaxNumFiles       maximum number of files to keep in rotation
	 * @param mlogKeepFileOpen       <code>true</code> if the file should be kept open after a write. The file
	 *				 is still rotated. Closing a file will prevent an open file lock from being created.
	 */
	public LogWriter(final String mLogFileDirectoryName, final String mLogFileNamePrefix,
	                 final long mLogMaxFileSize, final int mLogMaxNumFiles,
	                 final boolean mlogKeepFileOpen) {
		this.logFileKeepOpen = mlogKeepFileOpen;

		this.setProperties(mLogFileDirectoryName, mLogFileNamePrefix, mLogMaxFileSize,
		    mLogMaxNumFiles);
	}

	/**
	 * resets the file name and the 'expiry date' for the log file.
	 * encapsulation: alters the file name and date of use.
	 * @param 	today  in the form of a year-month-day of 'today's date'.  This date is used for examining the log file rotation 'expiry date.'
	 * @throws IOException  if cannot close the current log.
	 */
	private void resetFile(final YearMonthDay today) throws IOException {
		StringBuffer sb = new StringBuffer();

		// be in the directory if it exists, else write locally
		if ((this.logFileDirectoryName.length() > 0) &&
		    (new File(this.logFileDirectoryName)).isDirectory()) {
			sb.append(this.logFileDirectoryName);
		}

		sb.append(this.logFileNamePrefix);

		this.logFile =
			new File(constructLogFileName(sb.toString(), today));

		String absoluteFileName = this.logFile.getAbsolutePath();

		File newLogDir =
			new File(absoluteFileName.substring(0,
			        absoluteFileName.lastIndexOf(File.separatorChar)));

		this.logFileDirectory = newLogDir;

		this.logFileCurrentDay = today;

		if (null != fileOutputStream) {
			try {
				fileOutputStream.close();
				fileOutputStream = null;
			} catch (java.io.IOException ioe) {
				throw new IOException(
					16780249, ioe);
			}
		}
	}

	/**
	 * helper method for loadFilenames -- uses java.util.Collator for
	 * alphabetized file names via multi-language issues.
	 * @param fileName  String to insert in this list of file names managed locally
	 */
	private void insertFileNameSorted(String fileName) {
		int index = 0;
		boolean insert = true;
		Collator collator = Collator.getInstance();

		for (index = 0; index < this.filenamesVector.size(); index++) {
			int comp =
				collator.compare(fileName,
				        (String) this.filenamesVector.elementAt(index));

			if (comp < 0) { // insert prior to vec[i] when strictly less
				break;
			} else if (comp == 0) // no need then to 'insert'
				{
				insert = false;

				break;
			}
		}

		// add or append at end of vector
		if (insert) {
			if (index >= this.filenamesVector.size()) {
				this.filenamesVector.add(fileName);
			} else {
				this.filenamesVector.insertElementAt(fileName, index);
			}
		}

		return;
	}

	/**
	 * filenamesVector is a container that houses log file names of this directory locally.
	 */
	private void loadFilenames() {
		synchronized (this) {
			this.filenamesVector.clear(); // clears the internal vector

			if ((null != this.logFileDirectory) &&
			    this.logFileDirectory.isDirectory()) {
				int index_of_last_separator = 0;
				String[] filenamesRelative = null;
				String prefixFileNamePatternWithoutDirectories = this.logFileNamePrefix;

				index_of_last_separator =
					this.logFileNamePrefix.lastIndexOf(File.separatorChar);

				// be certain there is actually a directory in the prefix 
				if (index_of_last_separator != -1) {
					prefixFileNamePatternWithoutDirectories =
						this.logFileNamePrefix.substring(index_of_last_separator +
						    1);
				}

				PrefixFileFilter prefixFilenameFilter =
					new PrefixFileFilter(prefixFileNamePatternWithoutDirectories);

				// this just returns a list of names without path name evaluation
				filenamesRelative =
					this.logFileDirectory.list(prefixFilenameFilter);

				if ((null != filenamesRelative) &&
				    (filenamesRelative.length > 0)) {
					for (int i = 0; i < filenamesRelative.length; i++) {
						insertFileNameSorted(filenamesRelative[i]);
					}
				}
			} // else no log names
		}

		return;
	}

	/**
	 * delete the oldest files while more than the maximum number of log files are known.
	 */
	private void truncateAndDelete() {
		while (this.filenamesVector.size() > logMaxNumFiles) {
			removeOldest();
		}

		return;
	}

	/**
	 * delete the oldest log file in the log rotation.
	 */
	private void removeOldest() {
		if (this.filenamesVector.size() > 0) {
			String fileNameToCompare = null;
			String currentFile = null;
			String tempNum = null;
			File file_to_delete = null;

			// set placeholders
			int highestRotation = 0;
			int indexForHighest = 0;

			int tempInt = -1;

			// get first file name in sorted list to establish non-numbered file name
			fileNameToCompare =
				(String) this.filenamesVector.elementAt(0);

			for (int i = 1;
			    (i < this.filenamesVector.size()) &&
			    (0 == ((String) this.filenamesVector.elementAt(i)).indexOf(fileNameToCompare)); i++) {
				currentFile =
					(String) this.filenamesVector.elementAt(i);

				// if name is longer then file.ext.# ok
				if (fileNameToCompare.length() + 1 <=
				    currentFile.length()) {
					tempNum =
						currentFile.substring(fileNameToCompare.length() +
						    1);

					try {
						tempInt = Integer.parseInt(tempNum);

						if (tempInt > highestRotation) {
							highestRotation = tempInt;
							indexForHighest = i;
						}
					} catch (NumberFormatException nfe) {
					}
				}
			}

			// the highest numbered rotation of the first file is the oldest
			if (highestRotation > 0) {
				fileNameToCompare =
					fileNameToCompare + "." + Integer.toString(highestRotation); //$NON-NLS-1$
			}

			file_to_delete =
				new File(new StringBuffer().append(this.logFileDirectory.getAbsolutePath()).append(File.separatorChar).append(fileNameToCompare).toString());

			if (file_to_delete.exists() && file_to_delete.isFile()) {
				file_to_delete.delete();
			}

			// delete file and reset vector
			this.filenamesVector.removeElementAt(indexForHighest);
		}

		return;
	}

	/**
	 * Writes message to log file and will rotate in the event the date has changed
	 * or max file size has been exceeded.
	 *
	 * @param	argument  string containing data for writing into log.
	 * @return 0 for successful write, otherwise error code
	 */
	private int writeLocally(String argument) {
		int rc = 0;
		byte[] buffer_for_write = null;
		long buffer_length = 0;
		final YearMonthDay today = new YearMonthDay();

		try {
			if (null == argument) {
				argument =
					"Logger.writeLocally(null)"; //$NON-NLS-1$

				rc = 117440516;
			}

			{
				buffer_for_write = null;

				StringBuffer sb = new StringBuffer();

				sb.append(argument);
				sb.append(LINE_SEPARATOR);

				String s = sb.toString();

				sb = null;
				buffer_for_write = s.getBytes(this.logFileEncoding);
				s = null;
			}

			{
				buffer_length = buffer_for_write.length;
			}

			synchronized (this) {
				if (null == this.logFile) {
					this.resetFile(today);
					this.loadFilenames();
					this.truncateAndDelete();
				}

				// check if day has expired
				if (!today.equals(this.logFileCurrentDay)) {
					// roll over to new file
					this.resetFile(today);

					// since rollover, add the file name
					this.insertFileNameSorted(this.logFile.getName());
					this.truncateAndDelete();
				}

				// check if max size is exceeded (0 means no limit)
				if ((0 != this.logMaxFileSize) &&
				    ((buffer_length + this.logFile.length()) >
				    this.logMaxFileSize)) {
					// rotate file to make space
					if (null != this.fileOutputStream) {
						this.fileOutputStream.close();
						this.fileOutputStream = null;
					}

					if (this.logMaxNumFiles > 1) {
						int rotateCount = 1;

						try {
							rotateCount =
								Directory.rotateFile(this.logFile,
								    this.logMaxNumFiles);
						} catch (IOException e) {
							e.printStackTrace(System.err);
						}

						if (rotateCount > 1) {
							this.insertFileNameSorted(this.logFile.getName() +
							    "." +
							    Integer.toString(rotateCount -
							    1));
						}

						this.truncateAndDelete();
					} else {
						// only one file is kept, start it anew
						if (this.logFile.exists() && this.logFile.isFile()) {
							this.logFile.delete();
						}
					}
				}

				rc = this.writeAtomic(buffer_for_write);
				buffer_for_write = null;
			}
		} catch (Exception e) {
			rc = 117440536;
			e.printStackTrace(System.err);
		}

		return rc;
	}

	/**
	 * Appends the buffer to the log file, creating the file if needed.
	 *
	 * @param	buffer_for_write  byte buffer assumed converted to required encoding
	 * @return   0 - OK, <br />
	 *               117440522 if the log file could not be created. <br /> 
	 */
	private int writeAtomic(final byte[] buffer_for_write) throws IOException {
		int rc = 0;

		try {
			// insure file is instantiated all the way to existence 
			if (false == this.logFile.exists()) {
				try {
					this.logFile.createNewFile();
				} catch (java.io.IOException ioe) {
					System.err.write(buffer_for_write, 0, buffer_for_write.length);
					ioe.printStackTrace(System.err);

					rc = 117440522;

					return rc;
				}
			}

			if (null == this.fileOutputStream) {
				this.fileOutputStream =
					new FileOutputStream(this.logFile, true);
			}

			if (null != this.fileOutputStream) {
				// write
				this.fileOutputStream.write(buffer_for_write);

				// ensure close
				if (!logFileKeepOpen) {
					this.fileOutputStream.close();
					this.fileOutputStream = null;
				} else this.fileOutputStream.flush();
			} else {
				System.err.write(buffer_for_write, 0, buffer_for_write.length);

				rc = 117440522;
			}
		} catch (java.io.IOException ioe) {
			// pass up
			throw new IOException(
				16780255, ioe);
		}

		return rc;
	}

	/**
	 * appends the date info and extension to the file prefix specified in properties.
	 *
	 * @param  logFileBasePrefix  String set in encapsulation
	 * @param  today  log date, today if null
	 * @return String representing full file path w/ name of the current log file of this instance
	 */
	private static String constructLogFileName(final String logFileBasePrefix,
	                                           final YearMonthDay today) {
		StringBuffer sb = new StringBuffer(128);

		sb.append(logFileBasePrefix);

		// insure day not null
		YearMonthDay day = today;

		if (null == day) {
			day = new YearMonthDay();
		}

		sb.append(DATE_FORMAT_PREFIX);
		sb.append(day.toString());
		sb.append(LOGFILE_EXTENSION);

		return sb.toString();
	}

	private static boolean printStackTrace = false;

	/**
	 * Sets the print stack trace flag, initially <code>false</code>.
	 *
	 * @param flag  new value of the flag
	 */
	public static void setPrintStackTrace(final boolean flag) {
		printStackTrace = flag;
	}

	/**
	 * Writes data to the log file.
	 * @param ap  String containing data to be written in accordance with the file write and file rotate rules specified by state properties.
	 * @return int indicating success or error code.
	 */
	public int write(final String ap) {
		return this.writeLocally(ap);
	}

	/**
	 * Used locally only.
	 * @param 	args  arguments from main entry point: none used.
	 */
	public static void main(final String[] args) {
		try {
			LogWriter l = new LogWriter("", "hello",
			        1024 * 1024 * 2, 12);

			l.write("sequence 1");
			l.write("sequence 2");

			new LogWriter("", "hello",
			        1024 * 1024 * 2, 12, true);

			do {
				l.setProperties("", "hello",
				        1024 * 1024 * 2, 12);

				l.write("sequence 1");
				l.write("sequence 2");
				l.write("a");
			} while (true);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
}
