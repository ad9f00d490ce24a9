package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.DateTimeFormatter;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 
 * Reads an audit log and displays it in text format. Each audit record is
 * printed with the following format:
 * 
 * [TimeStamp] [IsComplete] [Originator] [ActionType] [SeqIdsCount]
 * [ActionData]
 * [SeqId/URI ...]
 * 
 */
public class AuditLogViewer {

	private final static String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
			"The source code for this program is not published or otherwise " + //$NON-NLS-1$
			"divested of its trade secrets, irrespective of what has been " + //$NON-NLS-1$
			"deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	private final static String USAGE = "Usage: AuditLogViewer -d auditDir [-options]\n" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "  Where:\n" //$NON-NLS-1$
			+ "    -d auditDir\n" //$NON-NLS-1$
			+ "       The audit directory to view\n" //$NON-NLS-1$
			+ "    -l locale <for example \"en_US\", \"ja_JP\">\n" //$NON-NLS-1$
			+ "       The locale to use when writing the reformatted messages. The system\n" //$NON-NLS-1$
			+ "       default locale will be used if a locale is not specified (optional)\n" //$NON-NLS-1$
			+ "    -o outputfile\n" //$NON-NLS-1$
			+ "       The output file where the reformatted log messages will be written.\n" //$NON-NLS-1$
			+ "       using UTF-8. Standard output will be used if not specified (optional)\n" //$NON-NLS-1$
			+ "    -? Prints this help message (optional)\n" //$NON-NLS-1$
			+ "    -c Converts seqId to uri [default=NO] (optional)\n" //$NON-NLS-1$
			+ "    -v Specifies the verbose mode that will display debugging\n" //$NON-NLS-1$
			+ "       messages (optional)"; //$NON-NLS-1$

	private final static String LINE_SEPARATOR = System.getProperty("line.separator", "\n"); //$NON-NLS-1$ //$NON-NLS-2$

	private final static String FORMAT_HEADER = 
		"[TimeStamp] [IsComplete] [Originator] [ActionType] [SeqIdsCount]" //$NON-NLS-1$
			+ LINE_SEPARATOR + "[ActionData]" + LINE_SEPARATOR //$NON-NLS-1$
			+ "[SeqId/URI]*"; //$NON-NLS-1$

	// Indicates whether verbose debugging messages are printed
	private static boolean verbose = false;

	/* List of log files to view */
	private static ArrayList<String> logFiles = new ArrayList<String>(4);

	/* Holds the optional output file name */
	private static String outputFileName = null;

	/* Encoding used to write log messages */
	private final static String encoding = "UTF-8"; //$NON-NLS-1$

	/* Locale supplied on command line */
	private static String localeStr = null;

	/* Locale used to display messages */
	private static Locale locale = null;

	/* Writes the reformatted log messages to standard output or a file */
	private static java.io.PrintWriter writer = null;

	// Date and time formatters used to format date and time
	private static DateFormat dateFormat;
	private static DateFormat timeFormat;

	// whether to do the seq->uri conversion at display time
	private static boolean convertToUri = false;

	/**
	 * Constructor. Set private to prevent instances from being created.
	 */
	private AuditLogViewer() {
	}

	/**
	 * Displays the usage message using the specified locale
	 * 
	 * @param locale
	 *            the locale to be used to render the usage message
	 */
	private static void displayUsage(Locale locale) {

		// If a locale wasn't specified, use the default locale
		if (locale == null) {
			locale = Locale.getDefault();
			if (verbose)
				System.out.println("Using locale: " + locale.toString()); //$NON-NLS-1$
		}

		Message msg = new Message("G0010I.LOGVIEWER_USAGE"); //$NON-NLS-1$

		System.out.println();

		if (null == msg.getText(locale)) {
			if (verbose)
				System.out.println("Using the default USAGE text"); //$NON-NLS-1$
			System.out.println(USAGE);
		} else {
			System.out.println(msg.getFormattedText(locale));
		}

		System.out.println();
	}

	/**
	 * Main entry point that reformats audit log records in text format
	 * 
	 * @param args
	 *            Audit log files to display
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "STCAL", justification = "this is a single threaded cmdline tool")
	public static void main(String[] args) {
		try {
			// Parse and validate the options

			for (int i = 0; args != null && i < args.length; i++) {
				String opt = args[i];
				if (opt.length() < 2 || !opt.startsWith("-")) { //$NON-NLS-1$
					if (verbose)
						System.out
								.println("ERROR: Invalid option specified: " + opt); //$NON-NLS-1$
					displayUsage(locale);
					Message msg = new Message("G0007E.INVALID_ARGUMENT"); //$NON-NLS-1$
					msg.addArgument(opt);
					throw new ExtendedException(msg);
				} else if (opt.compareTo("-d") == 0) { // Audit log dir //$NON-NLS-1$
					i++;
					if (i < args.length) {
						logFiles.add(args[i]);
					}
					int j = i + 1;
					while (j < args.length && !args[j].startsWith("-")) { //$NON-NLS-1$
						logFiles.add(args[j]);
						j++;
					}
					i = j - 1;
				} else if (opt.compareTo("-l") == 0) { // Output locale //$NON-NLS-1$
					i++;
					if (i < args.length) {
						localeStr = args[i].trim();
					}
				} else if (opt.compareTo("-o") == 0) { // Output file //$NON-NLS-1$
					i++;
					if (i < args.length) {
						outputFileName = args[i].trim();
					}
				} else if (opt.compareTo("-v") == 0) { // Verbose(debug) mode //$NON-NLS-1$
					verbose = true;
				} else if (opt.compareTo("-?") == 0) { // Display usage //$NON-NLS-1$
					displayUsage(locale);
					return;
				} else if (opt.compareTo("-c") == 0) {
					convertToUri = true;
				} else {
					if (verbose)
						System.out
								.println("ERROR: Invalid option specified: " + opt); //$NON-NLS-1$
					displayUsage(locale);
					Message msg = new Message("G0007E.INVALID_ARGUMENT"); //$NON-NLS-1$
					msg.addArgument(opt);
					throw new ExtendedException(msg);
				}
			}

			// Ensure that the at least one input file was specified

			if (logFiles.size() == 0) {
				if (verbose) {
					System.out.println("ERROR: No log file was specified."); //$NON-NLS-1$
				}
				displayUsage(locale);
				Message msg = new Message("G0008E.MISSING_ARGUMENT"); //$NON-NLS-1$
				msg.addArgument("-d"); //$NON-NLS-1$
				throw new ExtendedException(msg);
			}

			// Create a writer to print the audit log records
			if (outputFileName == null) {
				try {
					writer = new java.io.PrintWriter(System.out, true);
				} catch (Exception e) {
					if (verbose) {
						System.out
								.println("ERROR: Couldn't create a PrintWriter object using System.out"); //$NON-NLS-1$
					}
					e.printStackTrace();
					return;
				}
			} else {
				// Check whether the input and output files are the same

				java.io.File outFile = new java.io.File(outputFileName);
				String outFilePath = outFile.getCanonicalPath();

				for (String logFile : logFiles) {
					File inFile = new java.io.File(logFile);
					String inFilePath = inFile.getCanonicalPath();

					if (outFilePath.equals(inFilePath)) {
						if (verbose) {
							System.out
									.println("ERROR: Input and output files are the same - Input File: " //$NON-NLS-1$
											+ logFile
											+ " Output " //$NON-NLS-1$
											+ "File: " + outputFileName + " Canonical Name: " + outFilePath); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
						displayUsage(locale);
						Message msg = new Message("G0003E.SAME_INPUT_OUTPUT_FILE"); //$NON-NLS-1$
						msg.addArgument(logFile);
						msg.addArgument(outputFileName);
						throw new ExtendedException(msg);
					}
				}

				// Create a writer to print the audit log records to the output
				// file
				try {
					BufferedOutputStream bos = new BufferedOutputStream(
							new java.io.FileOutputStream(outputFileName));
					java.io.Writer out = null;
					out = new OutputStreamWriter(bos, encoding);
					writer = new java.io.PrintWriter(out, true);
				} catch (Exception e) {
					if (verbose) {
						System.out
								.println("ERROR: Couldn't open file " + outputFileName + " for output"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					e.printStackTrace();
					return;
				}
			}

			// Determine the locale that will be used to display messages
			if (null != localeStr && localeStr.length() >= 2) {
				String lang = localeStr.substring(0, 2);

				// If the country code was specified, include it
				if (localeStr.length() >= 5) {
					String country = localeStr.substring(3, 5);
					locale = new Locale(lang, country);
				} else {
					locale = new Locale(lang);
				}
			}

			// If the locale hasn't been set, using the default system locale
			if (null == locale) {
				locale = Locale.getDefault();
			}

			if (verbose) {
				System.out.println("Verbose mode is enabled"); //$NON-NLS-1$
			}

			// Setup the date and times formatter
			dateFormat = DateTimeFormatter.getDateFormatter(locale);
			timeFormat = DateTimeFormatter.getTimeFormatter(locale);

			// Validate that each specified log location is a directory

			for (String logFile : logFiles) {
				File inFile = new java.io.File(logFile);
				if (!inFile.isDirectory()) {
					if (verbose) {
						System.out
								.println("ERROR: The specified log file is not a file: " //$NON-NLS-1$
										+ logFile);
					}
					displayUsage(locale);
					Message msg = new Message(
							"G0009E.ARGUMENT_INVALID_VALUE"); //$NON-NLS-1$
					msg.addArgument("-d"); //$NON-NLS-1$
					msg.addArgument(logFile);
					throw new ExtendedException(msg);
				}
			}

			// Open each file, read it audit records, and print them

			for (String logFile : logFiles) {
				AuditLogReader reader = new AuditLogReader(logFile);
				SequenceToUriMapReader sequenceReader = null;

				try {
					if (convertToUri) {
						// open the map
						sequenceReader = new SequenceToUriMapReader();
						sequenceReader.open(new File(logFile));
					}

					// write the header line with the field names
					writer.println(FORMAT_HEADER);

					int auditRecordNumber = 0;

					// Read each audit record one at a time until there are no
					// more records
					while (reader.hasNext()) {
						++auditRecordNumber;

						if (verbose) {
							System.out.println("Audit Record: " //$NON-NLS-1$
									+ auditRecordNumber);
						}

						// Extract common audit record values
						AuditRecordInterface auditRecord = reader.next();

						// Format and write the audit record timestamp
						java.util.Date timeStamp = new java.util.Date(
								auditRecord.getTimeStamp());
						writer.print('[' + dateFormat.format(timeStamp) + ' '
								+ timeFormat.format(timeStamp) + "] "); //$NON-NLS-1$

						// Write the audit record complete flag
						writer.print('['
								+ Boolean.toString(auditRecord.isComplete())
								+ "] "); //$NON-NLS-1$

						// Write the audit record originator
						writer.print('[' + auditRecord.getOriginator() + "] "); //$NON-NLS-1$

						// Write the action type
						writer.print('[' + auditRecord.getActionType().toString()
								+ "] "); //$NON-NLS-1$

						// Get and write the number of sequence numbers in the
						// audit record
						int seqNumCount = auditRecord.getSequenceIdsCount();
						writer.println('[' + String.valueOf(seqNumCount) + "] "); //$NON-NLS-1$

						// Write the action data
						writer.println('[' + auditRecord.getActionData() + "] "); //$NON-NLS-1$

						// Print each sequence number, separated by white space
						writer.print('['); //$NON-NLS-1$
						for (int j = 0; j < seqNumCount; j++) {
							int seqNum = auditRecord.getSequenceIdAt(j);

							String writeStr = String.valueOf(seqNum);
							if (null != sequenceReader) {
								try {
									writeStr = sequenceReader.getUri(seqNum);
								} catch (ExtendedException e) {
									System.err
											.println("Audit Record: " + auditRecordNumber); //$NON-NLS-1$
									e.printStackTrace(System.err);
								}
							}

							writer.print(writeStr);
							writer.print(' ');
						}
						writer.println(']');

						writer.flush();
					}
				} finally {
					reader.close();
					if (null != sequenceReader) {
						sequenceReader.close();
						sequenceReader = null;
					}
				}
			}
		} catch (ExtendedException e) {
			if (verbose)
				System.err.println("ERROR: An ExtendedExeption was caught"); //$NON-NLS-1$
			e.printStackTrace();
			System.err.println(e.getFormattedText(locale));
			return;
		} catch (Throwable e) {
			if (verbose)
				System.out
						.println("ERROR: An unknown exception was caught." + e.getMessage()); //$NON-NLS-1$
			e.printStackTrace(System.err);
			return;
		} finally {
			if (outputFileName != null && writer != null) {
				writer.close();
			}
		}
	}
}
