package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.LogRecord;

/**
 * Class that loads the specified logs and displays them on the standard output
 * after performing the appropriate level of message externalization
 */
public final class LogViewer {

	private static final String	COPYRIGHT	= "Examplesoft Confidential " + "OCO Source Materials " + "Program Number: 5724-V36 " + "(c) Copyright Examplesoft 2006, 2008. All "
														+ "Rights Reserved." + "The source code for this program is not published or "
														+ "otherwise divested of its trade secrets, irrespective "
														+ "of what has been deposited with the U.S. Copyright Office.";

	private static final String	USAGE		= "Usage: logformatter.{bat|sh} -f logfile [-options]\n\n"

														+ "  Where:\n"

														+ "    -f logfile\n" + "       The log file to format\n"

														+ "    -l locale <for example \"en_US\", \"ja_JP\">\n"
														+ "       The locale to use when writing the reformatted messages. The system\n"
														+ "       default locale will be used if a locale is not specified (optional)\n"

														+ "    -o outputfile\n"
														+ "       The output file where the reformatted log messages will be written.\n"
														+ "       using UTF-8. Standard output will be used if not specified (optional)\n"

														+ "    -? Prints this help message (optional)\n"
														+ "    -v Specifies the verbose mode that will display debugging\n" + "       messages (optional)";

	/**
	 * This static state is shared by main, setConfiguration and formatLogFile. It is never reset,
	 * so files from earlier calls stay in the list within the same JVM.
	 */
	private static boolean					verbose		= false;
	private static List<String>				logFiles		= new ArrayList<String>(4);
	private static String						outputFileName	= null;
	private static final String				encoding		= "UTF-8";
	private static String						localeStr		= null;
	private static Locale					locale		= null;
	private static PrintWriter				writer		= null;

	/**
	 * Because this class is a utility tool only, prevent its instantiation
	 */
	private LogViewer() {

		// Do nothing
	} // End LogViewer()

	/**
	 * Displays the command line arguments
	 * 
	 * @param locale
	 *            The Locale to use when translating the USAGE message
	 */
	private static void displayUsage(Locale locale) {

		if (locale == null) {

			locale = Locale.getDefault();
			if (verbose)
				System.out.println("Using locale: " + locale.toString());

		}

		Message usage = new Message("G0010I.LOGVIEWER_USAGE");

		System.out.println();
		String text = usage.getText(locale);
		if (null == text) {
			if (verbose)
				System.out.println("Using the default USAGE text");
			System.out.println(USAGE);
		} else {
			System.out.println(usage.getFormattedText(locale));
		}
		System.out.println();

	} // End displayUsage(Locale)

	/**
	 * Program command line entry point
	 * 
	 * @param args
	 *            The command line arguments
	 */
	public static void main(String[] args) {
		try {

			// Parse arguments...
			for (int i = 0; args != null && i < args.length; i++) {

				String arg = args[i];

				// Any token shorter than two characters or not starting with "-" is rejected.
				// Option values are skipped by the i++ in each branch.
				if (arg.length() < 2 || !arg.startsWith("-")) {

					if (verbose)
						System.out.println("ERROR: Invalid option specified: " + arg);
					displayUsage(locale);
					Message msg = new Message("G0007E.INVALID_ARGUMENT");
					msg.addArgument(arg);
					throw new ExtendedException(msg);
				}

				if (0 == arg.compareTo("-f")) { // File argument(s)

					// A trailing "-f" with no value adds nothing, and the loop then ends.
					i++;

					if (i < args.length) {

						logFiles.add(args[i]);
					}

					// Parse additionally arguments up to next added entry to
					// the logfiles list or end of argument list

					int j;
					// Further names are taken until the next token starting with "-". For example,
					// "-f a.log b.log -v" adds both files.
					for (j = i + 1; j < args.length && !args[j].startsWith("-"); j++) {
						logFiles.add(args[j]);
					}
					// i is set to j - 1 because the outer loop's i++ then lands on the next
					// option.
					i = j - 1;
				} else if (0 == arg.compareTo("-l")) { // Locale argument

					i++;
					if (i < args.length) {

						localeStr = args[i].trim();
					}
				} else if (0 == arg.compareTo("-o")) { // Output file name
														// argument

					i++;
					if (i < args.length) {

						outputFileName = args[i].trim();
					}
				} else if (0 == arg.compareTo("-v")) { // Verbose argument

					verbose = true;
				} else if (0 == arg.compareTo("-?")) { // Help argument

					// Help returns before any output is opened. writer is still null, so the
					// finally block closes nothing.
					displayUsage(locale);
					return;
				} else {

					if (verbose)
						System.out.println("ERROR: Invalid option specified: " + arg);
					displayUsage(locale);
					Message msg = new Message("G0007E.INVALID_ARGUMENT");
					msg.addArgument(arg);
					throw new ExtendedException(msg);
				}
			}

			if (logFiles.size() == 0) {
				if (verbose)
					System.out.println("ERROR: No log file was specified.");
				displayUsage(locale);
				Message msg = new Message("G0008E.MISSING_ARGUMENT");
				msg.addArgument("-f");
				throw new ExtendedException(msg);
			}

			// If an output file name was not specified, then we default to
			// standard output

			if (null == outputFileName) {

				try {
					// Autoflush makes each println reach standard output at once.
					writer = new PrintWriter(System.out, true);
				} catch (Exception e) {
					if (verbose)
						System.out.println("ERROR: Couldn't create a PrintWriter object using System.out");
					e.printStackTrace();
					return; // early exit from main()
				}
			} else {

				// Get Canonical representation of output file (to determine up
				// intent) and make sure that the output file does not
				// correspond to one of the input log files

				String canonicalOutputFile = new File(outputFileName).getCanonicalPath();

				// Canonical paths catch the same file named through different relative paths or
				// links. The check runs before the FileOutputStream below truncates the output.
				for (String inputFile : logFiles) {

					if (canonicalOutputFile.equals(new File(inputFile).getCanonicalPath())) { // input
																								// and
																								// output
																								// files
																								// are
																								// the
																								// same...
						if (verbose)
							System.out.println("ERROR: Input and output files are the same - Input File: " + inputFile + " Output " + "File: " + outputFileName + " Canonical Name: "
									+ canonicalOutputFile);
						displayUsage(locale);
						Message msg = new Message("G0003E.SAME_INPUT_OUTPUT_FILE");
						msg.addArgument(inputFile);
						msg.addArgument(outputFileName);
						throw new ExtendedException(msg);
					}
				}

				try {
					BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(outputFileName));
					OutputStreamWriter ow = null;
					ow = new OutputStreamWriter(fos, encoding);
					writer = new PrintWriter(ow, true);
				} catch (Exception e) {
					if (verbose)
						System.out.println("ERROR: Couldn't open file " + outputFileName + " for output");
					e.printStackTrace();
					return; // early exit from main()
				}
			} // End if-else

			// Process locale

			if (null != localeStr) {

				// The first two characters are the language and characters 3 to 5 are the country;
				// the separator is not checked. "ja_JP" gives ja/JP, "en" gives en, "fr_C" gives
				// fr only, and a one-character value leaves the default locale.
				if (localeStr.length() >= 2) {

					String language = localeStr.substring(0, 2);

					if (localeStr.length() >= 5) {

						String country = localeStr.substring(3, 5);
						locale = new Locale(language, country);
					} else {

						locale = new Locale(language);
					}
				}
			}
			if (null == locale) {
				locale = Locale.getDefault();
			}

			////////////////////////////////////////////////////////////////
			// All is good so far, continue...
			////////////////////////////////////////////////////////////////

			if (verbose)
				System.out.println("Verbose mode is enabled");

			// Make sure all log files exist

			for (String f : logFiles) {

				// This runs after the output file is opened, so the output is already created or
				// truncated when an input is rejected.
				if (!new File(f).isFile()) {
					if (verbose)
						System.out.println("ERROR: The specified log file is not a file: " + f);
					displayUsage(locale);
					Message msg = new Message("G0009E.ARGUMENT_INVALID_VALUE");
					msg.addArgument("-f");
					msg.addArgument(f);
					throw new ExtendedException(msg);
				}
			}

			// Process the files

			formatLogFile();
		} // try
		catch (ExtendedException e) {
			if (verbose)
				System.err.println("ERROR: An ExtendedExeption was caught");
			// locale may still be null here if the error came before locale processing.
			System.err.println(e.getFormattedText(locale));
		} // catch
		catch (Throwable t) {
			if (verbose)
				System.out.println("ERROR: An unknown exception was caught." + t.getMessage());
			t.printStackTrace(System.err);
		} // catch
		finally {
			// Only close the writer when it does not wrap System.out
			if (outputFileName != null && writer != null) {
				writer.close();
			}
		}

	} // End main()

	/**
	 * Use this method to do the same thing ad main() without the initialization
	 * that requires the command line.
	 * 
	 * @parameter List<String> logFiles List of log files to process
	 * @parameter String fileName Name of output file
	 * @parameter Locale locale Locale for formatting
	 */
	public static void setConfiguration(List<String> logFiles, String fileName, Locale loc) throws FileNotFoundException, UnsupportedEncodingException {

		// The list is used by reference, not copied. The output is opened and truncated at once,
		// with no check against the input files.
		LogViewer.logFiles = logFiles;
		outputFileName = fileName;
		BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(outputFileName));
		OutputStreamWriter ow = null;

		ow = new OutputStreamWriter(fos, encoding);
		writer = new PrintWriter(ow, true);
		locale = loc;
	} // End setConfiguration

	/**
	 * Format the logfiles
	 */
	public static void formatLogFile() throws FileNotFoundException {
		// Process each file one by one
		for (Iterator<String> iter = logFiles.iterator(); iter.hasNext();) {

			String filename = iter.next();
			File file = new File(filename);

			BufferedInputStream fis = new BufferedInputStream(new FileInputStream(file));

			CompactLogRecordIterator iterator = new CompactLogRecordIterator(fis);

			// A formatter is created for each file using the locale current at that point.
			LogRecordFormatter formatter = new LogRecordFormatter(locale);

			writer.println(formatter.getFormatHeader());
			writer.println();

			ExtendedException ee = null;
			int numErr = 0;

			while (iterator.hasNext()) {
				// numErr is incremented for every record read, whether or not it parses.
				numErr++;
				if (verbose)
					System.out.println("Log Record: " + numErr);
				LogRecord record = iterator.next();
				// A null record could not be read. Its error goes to standard output instead of
				// the writer, and the walk continues.
				if (null == record) {
					ee = iterator.getLastError();
					if (null != ee) {
						//For debugging purposes:
						System.out.println(ee.getFormattedText(locale, true));
						System.out.flush();
						ee = null;
					}
				} else {

					// Full stack traces are included in the output.
					writer.println(formatter.format(record, true));
					writer.println();
				}
			} // End while (iterator.hasNext())
		} // End for (Iterator<String> iter = logFiles.iterator(); iter.hasNext();)...
	} // formatLogFile
}
