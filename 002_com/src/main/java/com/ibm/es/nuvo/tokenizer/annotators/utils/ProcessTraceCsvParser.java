/*
 * Merges one or more process-trace CSV files into one output CSV ordered by end time. Each input
 * row describes a document: URI, end time, source size, content length, then name/time pairs for
 * each annotator. main parses the options and input paths, and loadAnnotatorNames fixes the
 * annotator columns with "Total time" first. mergeFiles then opens a PtCsvFile reader per input,
 * keeps an index array sorted by each reader's current end time, and repeatedly writes the
 * earliest row reduced to the chosen columns, after spreadsheet formula rows for sums, averages,
 * maxima and percentages. Total times also feed overall statistics, optional per-size buckets and
 * an optional file of slow rows, while helpers list annotator names from UIMA engine descriptions
 * or management trees in flow order.
 */
package com.ibm.es.nuvo.tokenizer.annotators.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.analysis_engine.AnalysisEngineManagement;
import org.apache.uima.analysis_engine.metadata.AnalysisEngineMetaData;
import org.apache.uima.analysis_engine.metadata.CapabilityLanguageFlow;
import org.apache.uima.analysis_engine.metadata.FixedFlow;
import org.apache.uima.analysis_engine.metadata.FlowConstraints;
import org.apache.uima.util.InvalidXMLException;

public class ProcessTraceCsvParser {
	/**
	 * Name of the annotator whose time is the document's total. loadAnnotatorNames puts it first
	 * so it becomes output column E, which the PERCENT row divides by. getTotalTime reads it for
	 * the slow-document check and for the statistics.
	 */
	private static final String TOTAL_TIME_ANNOTATOR_KEY = "Total time";
	private static final String COPYRIGHT = "Example Corp Confidential " + //$NON-NLS-1$
			"OCO Source Materials " + //$NON-NLS-1$
			"Program Number: 5724-V36 " + //$NON-NLS-1$
			"(c) Copyright Example Corp. 2006, 2008. " + //$NON-NLS-1$
			"All Rights Reserved." + //$NON-NLS-1$
			"The source code for this program is not published or otherwise " + //$NON-NLS-1$
			"divested of its trade secrets, irrespective of what has been " + //$NON-NLS-1$
			"deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * Output annotator columns in order. The header and every row written by mergeFiles use this
	 * same list, so they line up; setAnnotatorNames replaces it.
	 */
	Vector<String> annotatorNames = new Vector<String>();

	/**
	 * One name/time pair read from the annotator part of a trace row.
	 */
	class AnnotatorTime {
		private String name;
		private long time;

		public String getName() {
			return this.name;
		}

		public long getTime() {
			return this.time;
		}

		public AnnotatorTime(String name, long time) {
			this.name = name;
			this.time = time;
		}
	}

	/**
	 * One parsed trace row. The three valid flags start true and are cleared when a cell fails to
	 * parse; a false validEndTime makes toCleanString drop the row from the output.
	 */
	class ProcessTraceLine {
		private String uri;
		public long endTime;
		private boolean validEndTime = true;

		private int sourceSize = -1;
		private boolean validSourceSize = true;

		private int contentLength = -1;
		private boolean validContentLength = true;

		private Map<String, AnnotatorTime> annotatorTimes;

		public int getContentLength() {
			return this.contentLength;
		}

		public long getEndTime() {
			return this.endTime;
		}

		public int getSourceSize() {
			return this.sourceSize;
		}

		public String getUri() {
			return this.uri;
		}

		public boolean isValidEndTime() {
			return this.validEndTime;
		}

		public boolean isValidContentLength() {
			return this.validContentLength;
		}

		public boolean isValidSourceSize() {
			return this.validSourceSize;
		}

		/**
		 * A non-numeric cell yields -1 and marks the row invalid, so it is skipped on output.
		 */
		public void setEndTime(String endTime) {
			try {
				this.endTime = Long.parseLong(endTime);
			} catch (NumberFormatException nfe) {
				System.err
						.println("Number Format exception. (Embedded comma in URI?) Skipping entry: "
								+ endTime);
				this.endTime = -1;

				this.validEndTime = false;
			}
		}

		public void setContentLength(int contentLength) {
			this.contentLength = contentLength;
		}

		/**
		 * Same parse rule as setEndTime but silent: a bad value becomes -1, and the string getter
		 * below then prints an empty cell rather than -1.
		 */
		public void setContentLength(String contentLength) {
			try {
				this.contentLength = Integer.parseInt(contentLength);
			} catch (NumberFormatException nfe) {
				this.contentLength = -1;
				this.validContentLength = false;
			}
		}

		public void setSourceSize(int sourceSize) {
			this.sourceSize = sourceSize;
		}

		public void setSourceSize(String sourceSize) {
			try {
				this.sourceSize = Integer.parseInt(sourceSize);
			} catch (NumberFormatException nfe) {
				this.sourceSize = -1;
				this.validSourceSize = false;
			}
		}

		/**
		 * Empty string when parsing failed, so the output cell is blank rather than -1.
		 */
		public String getSourceSizeString() {
			if (this.validSourceSize) {
				return String.valueOf(this.sourceSize);
			} else {
				return "";
			}
		}

		public String getContentLengthString() {
			if (this.validContentLength) {
				return String.valueOf(this.contentLength);
			} else {
				return "";
			}
		}

		/**
		 * Expects cells uri, end time, source size, content length, then name,time pairs. For
		 * "d1,1000,500,400,Total time,120,Tok,80" the map gets Total time=120 and Tok=80. A row
		 * that fails CSV parsing or has fewer than four cells keeps a null uri and all flags
		 * false.
		 */
		public ProcessTraceLine(String line) {

			this.annotatorTimes = new HashMap<String, AnnotatorTime>();
			String[] cells = new String[0];

			try {
				cells = CSVUtil.parseLine(line);
			} catch (CSVUtil.InvalidCSVException ice) {
				validContentLength = false;
				validEndTime = false;
				validSourceSize = false;
				return;
			}
			if (cells.length < 4) {
				validContentLength = false;
				validEndTime = false;
				validSourceSize = false;
				return;
			}

			// Escape commas in the URI so it stays a single CSV cell
			uri = cells[0].replaceAll(",", "%2C");

			setEndTime(cells[1]);
			setSourceSize(cells[2]);
			setContentLength(cells[3]);
			// The cells after the four fixed ones, copied out so the pairs can be indexed from
			// zero.
			String[] ptList = new String[cells.length - 4];

			System.arraycopy(cells, 4, ptList, 0, ptList.length);

			int index = 0;
			// Reads two cells per step. An empty name cell ends the list early, so trailing empty
			// cells are ignored.
			while (index < ptList.length) {
				try {
					if (ptList[index].length() != 0) {
						// A name in the last cell has no time, so index + 1 runs past the array
						// and the row is rejected below. A duplicate name keeps the later time.
						AnnotatorTime anTime = new AnnotatorTime(ptList[index],
								Long.parseLong(ptList[index + 1]));
						this.annotatorTimes.put(anTime.getName(), anTime);
						index += 2;
					} else
						break;
				} catch (NullPointerException e) {
					System.err.println("index=" + index);
					System.err.println(line);
					throw e;
				} catch (NumberFormatException nfe) {
					// A non-numeric annotator time rejects the whole row through validEndTime,
					// even when the end time itself parsed.
					System.err.println("Number Format exception. (Embedded comma in URI?) Skipping entry: " + line);
					validEndTime = false;
					break;
				} catch (ArrayIndexOutOfBoundsException aioobe) {
					System.err.println("Unpaired annotator cell. (Embedded comma in URI?) Skipping entry: " + line);
					validEndTime = false;
					break;
				}
			}

		}

		/**
		 * Returns null for rejected rows. Otherwise writes the four fixed cells, then one cell per
		 * name in annNames, each followed by a comma and left empty if this row lacks that
		 * annotator. With annNames [Total time, Tok, X] and the example row above, the result is
		 * "d1,1000,500,400,120,80,,".
		 */
		public String toCleanString(Vector<String> annNames) {
			if (!isValidEndTime()) {
				return null;
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append(uri).append(",").append(endTime).append(",").append(
						getSourceSizeString()).append(",").append(
						getContentLengthString()).append(",");

				for (String annName : annNames) {
					AnnotatorTime annTime = this.annotatorTimes.get(annName);
					if (null != annTime)
						sb.append(annTime.getTime());
					sb.append(",");
				}
				return sb.toString();
			}
		}
	}

	/**
	 * Reader over one trace file that holds its next unconsumed row in currentLine. A null
	 * currentLine means the file is done, and getTimeStamp then reports Long.MAX_VALUE so finished
	 * files sort after all others.
	 */
	class PtCsvFile {
		private BufferedReader br = null;
		private ProcessTraceLine currentLine = null;

		public PtCsvFile(File inFile) throws FileNotFoundException {
			this.br = new BufferedReader(new FileReader(inFile));
			// Loads the first row at once so the merge can compare readers before consuming
			// anything.
			readNextLine(); // get first line
		}

		public PtCsvFile(String inFile) throws FileNotFoundException {
			this(new File(inFile));
		}

		/**
		 * Advances to the next row. End of stream or an I/O error closes the reader. A stream that
		 * reports not ready also sets currentLine to null, and either way the file then counts as
		 * exhausted.
		 */
		public void readNextLine() {
			try {
				if (this.br.ready()) {
					String nextLine = this.br.readLine();
					if (nextLine != null)
						this.currentLine = new ProcessTraceLine(nextLine);
					else
						close();
				} else
					currentLine = null;
			} catch (IOException ioe) {
				close();
			}
		}

		/**
		 * The merge key. A row whose end time failed to parse gives -1 and so sorts before valid
		 * rows.
		 */
		public long getTimeStamp() {
			if (this.currentLine != null)
				return this.currentLine.getEndTime();
			else
				return Long.MAX_VALUE;
		}

		public boolean isValid() {
			return (this.currentLine != null);
		}

		public String toCleanString(Vector<String> annNames) {
			return this.currentLine.toCleanString(annNames);
		}

		/**
		 * Content length, not source size, is what the size buckets use; it is -1 when that cell
		 * failed to parse.
		 */
		public int getDocSize() {
			return this.currentLine.getContentLength();
		}

		/**
		 * Time of the Total time annotator in the current row, or 0 when the row has none, so such
		 * rows never exceed the slow-document threshold.
		 */
		public long getTotalTime() {
			AnnotatorTime totalAnno = this.currentLine.annotatorTimes
					.get(TOTAL_TIME_ANNOTATOR_KEY);
			if (totalAnno != null) {
				return totalAnno.getTime();
			} else
				return 0;
		}

		/**
		 * The four fixed column titles; writeOutputFileHeader adds the annotator names after them.
		 */
		public String getStaticHeaderLine() {
			return "uri,time,source size,content length";
		}

		/**
		 * Builds four formula rows. With the header as spreadsheet row 1, these are rows 2 to 5, a
		 * blank line is row 6 and data starts at row 7, hence the 7:50000 ranges. Column D is
		 * content length and column E the first annotator. Code 69 is E, so for three annotator
		 * columns the loops add F and G.
		 */
		public String getStaticStatisticsLine(int numAnnotatorColumns) {
			// SUM, AVERAGE, MAX and PERCENT spreadsheet rows, one formula per
			// annotator column starting at column E
			StringBuilder sb = new StringBuilder();
			sb.append(",SUM,,=SUM(D7:D50000),=SUM(E7:E50000)");
			// One less than the count because column E is written explicitly above.
			for (int i = 0; i < numAnnotatorColumns - 1; i++) {
				char columnId = Character.toChars(69 + i + 1)[0];
				sb.append(",=SUM(" + columnId + "7:" + columnId + "50000)");
			}
			sb.append("\n");

			sb.append(",AVERAGE,,=AVERAGE(D7:D50000),=AVERAGE(E7:E50000)");
			for (int i = 0; i < numAnnotatorColumns - 1; i++) {
				char columnId = Character.toChars(69 + i + 1)[0];
				// The IF guards against a zero sum in row 2. The formula contains commas, so it is
				// quoted to stay a single CSV cell.
				sb.append(",\"=IF(" + columnId + "2=0,0,AVERAGE(" + columnId
						+ "7:" + columnId + "50000))\"");
			}
			sb.append("\n");

			sb.append(",MAX,,=MAX(D7:D50000),=MAX(E7:E50000)");
			for (int i = 0; i < numAnnotatorColumns - 1; i++) {
				char columnId = Character.toChars(69 + i + 1)[0];
				sb.append(",=MAX(" + columnId + "7:" + columnId + "50000)");
			}
			sb.append("\n");

			// Each annotator's sum in row 2 as a share of E2, the Total time sum; $E keeps the
			// column fixed when the formula is copied.
			sb.append(",PERCENT,,,=E2/$E2");
			for (int i = 0; i < numAnnotatorColumns - 1; i++) {
				char columnId = Character.toChars(69 + i + 1)[0];
				sb.append(",\"=IF(" + columnId + "2=0,0," + columnId
						+ "2/$E2)\"");
			}

			sb.append("\n\n");

			return sb.toString();
		}

		/**
		 * Clearing currentLine here is what marks the file finished for isValid and getTimeStamp.
		 */
		public void close() {
			try {
				this.br.close();
			} catch (IOException ioe) {
				// Do nothing - just make sure it is closed
			}
			this.br = null;
			this.currentLine = null;
		}
	}

	/**
	 * When true, mergeFiles skips the first row of each input.
	 */
	private boolean discardFirstLine = false;
	/**
	 * Bucket width for content-length statistics; 0 turns bucketing off.
	 */
	private long intervalSize = 0;
	private int slowDocThreas = Integer.MAX_VALUE; // default to max so it never
	// happens using an int

	private BufferedWriter slowDocWriter = null;

	/**
	 * Null or empty intervalSize and slowDocThreas keep the defaults. The threshold is multiplied
	 * by 1000 before it is compared with Total time, so "5" gives 5000, and only then is
	 * slowDocs.csv opened in filesDir. If opening fails, the writer stays null and slow rows are
	 * not written. A non-numeric option throws NumberFormatException from the constructor.
	 */
	public ProcessTraceCsvParser(boolean discardFirstLine, String intervalSize,
			String slowDocThreas, String filesDir) {
		this.discardFirstLine = discardFirstLine;
		if (intervalSize != null && intervalSize.length() > 0)
			this.intervalSize = Long.valueOf(intervalSize);

		if (slowDocThreas != null && slowDocThreas.length() > 0) {
			this.slowDocThreas = Integer.valueOf(slowDocThreas);
			this.slowDocThreas *= 1000;
			try {
				String slowFile = filesDir + File.separator + "slowDocs.csv";
				slowDocWriter = new BufferedWriter(new FileWriter(slowFile));
				System.out.println("Writing documents slower than "
						+ slowDocThreas + " seconds to file " + slowFile);
			} catch (IOException e) {
				System.out.println(e.toString());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Delegate keys in flow order for capability-language or fixed flows; any other constraint
	 * type, or none, gives an empty array.
	 */
	private String[] getFlowList(AnalysisEngineMetaData md) {
		FlowConstraints fc = md.getFlowConstraints();
		String[] flowList = new String[0];
		if (fc instanceof CapabilityLanguageFlow) {
			CapabilityLanguageFlow clf = (CapabilityLanguageFlow) fc;
			flowList = clf.getCapabilityLanguageFlow();
		} else if (fc instanceof FixedFlow) {
			FixedFlow ff = (FixedFlow) fc;
			flowList = ff.getFixedFlow();
		}
		return flowList;
	}

	/**
	 * With recurse, returns the full depth-first list. Otherwise returns the engine's own name
	 * followed by its direct delegates in flow order. Flow keys not found among the delegates are
	 * reported and skipped.
	 */
	private Vector<String> getAnnotatorList(AnalysisEngineDescription aed,
			boolean recurse) {
		if (recurse)
			return getAnnotatorList(aed);
		else {
			Vector<String> list = new Vector<String>();
			list.add(aed.getAnalysisEngineMetaData().getName());
			if (!aed.isPrimitive()) {

				try {
					// Get the annotator list in the flow list,
					Map delegateAnalysisEngineSpecifiers = aed
							.getDelegateAnalysisEngineSpecifiers();
					@SuppressWarnings("unchecked")
					Map<String, AnalysisEngineDescription> map = delegateAnalysisEngineSpecifiers;
					String[] flowList = getFlowList(aed
							.getAnalysisEngineMetaData());

					for (String flow : flowList) {
						AnalysisEngineDescription childAed = map.get(flow);
						if (childAed != null)
							list.add(childAed.getAnalysisEngineMetaData()
									.getName());
						else
							System.err.println("flow " + flow
									+ " not found in descriptor");
					}
				} catch (InvalidXMLException ixe) {
				}
			}
			return list;
		}
	}

	/**
	 * Maps each delegate's name to its full recursive annotator list, in the flow order of the
	 * given aggregate. A primitive engine or an XML error gives an empty table.
	 */
	private Hashtable<String, Vector<String>> getSubAnnotatorLists(
			AnalysisEngineDescription aed) {
		Hashtable<String, Vector<String>> table = new Hashtable<String, Vector<String>>();
		if (!aed.isPrimitive()) {
			try {
				// Get the annotator list in the flow list,
				Map delegateAnalysisEngineSpecifiers = aed
						.getDelegateAnalysisEngineSpecifiers();
				@SuppressWarnings("unchecked")
				Map<String, AnalysisEngineDescription> map = delegateAnalysisEngineSpecifiers;
				String[] flowList = getFlowList(aed
						.getAnalysisEngineMetaData());

				for (String flow : flowList) {
					AnalysisEngineDescription childAed = map.get(flow);
					String name = childAed.getAnalysisEngineMetaData()
							.getName();
					Vector<String> list = new Vector<String>();

					if (childAed != null)
						list = getAnnotatorList(childAed);
					else
						System.err.println("flow " + flow
								+ " not found in descriptor");

					table.put(name, list);
				}

			} catch (InvalidXMLException ixe) {
			}
		}

		return table;
	}

	/**
	 * Same mapping built from a management tree; each component, including any flow controller
	 * entry, gets its own recursive list.
	 */
	private Hashtable<String, Vector<String>> getSubAnnotatorLists(
			AnalysisEngineManagement mg) {
		Hashtable<String, Vector<String>> table = new Hashtable<String, Vector<String>>();

		Map<String, AnalysisEngineManagement> map = mg.getComponents();
		Set<Map.Entry<String, AnalysisEngineManagement>> eSet = map.entrySet();
		for (Map.Entry<String, AnalysisEngineManagement> entry : eSet) {
			String key = entry.getKey();

			Vector<String> list = new Vector<String>();

			AnalysisEngineManagement cmg = entry.getValue();
			list = getAnnotatorList(cmg);
			String name = cmg.getName();

			table.put(name, list);

		}

		return table;
	}

	/**
	 * Depth-first, pre-order: the engine's name, then each delegate's list in flow order, then a
	 * label for the flow controller kind if the flow is fixed or capability-language. Names are
	 * also printed as they are visited. An XML error leaves the list as built so far.
	 */
	private Vector<String> getAnnotatorList(AnalysisEngineDescription aed) {
		Vector<String> list = new Vector<String>();
		String name = aed.getAnalysisEngineMetaData().getName();
		System.out.println(name);
		list.add(name);
		if (!aed.isPrimitive()) {
			try {
				// Get the annotator list in the flow list,
				Map delegateAnalysisEngineSpecifiers = aed
						.getDelegateAnalysisEngineSpecifiers();
				@SuppressWarnings("unchecked")
				Map<String, AnalysisEngineDescription> map = delegateAnalysisEngineSpecifiers;
				String[] flowList = getFlowList(aed
						.getAnalysisEngineMetaData());

				for (String flow : flowList) {
					AnalysisEngineDescription childAed = map.get(flow);
					if (childAed != null)
						list.addAll(getAnnotatorList(childAed));
					else
						System.err.println("flow " + flow
								+ " not found in descriptor");
				}
				FlowConstraints fc = aed.getAnalysisEngineMetaData()
						.getFlowConstraints();
				if (fc instanceof CapabilityLanguageFlow) {
					list.add("Capability Language Flow Controller");
				} else if (fc instanceof FixedFlow) {
					list.add("Fixed Flow Controller");
				}
			} catch (InvalidXMLException ixe) {
			}
		}
		return list;
	}

	/**
	 * The non-recursive form gives the name plus the direct component names, leaving out the
	 * _FlowController entry; their order follows the components map.
	 */
	private Vector<String> getAnnotatorList(AnalysisEngineManagement mg,
			boolean recurse) {
		if (recurse)
			return getAnnotatorList(mg);
		else {
			Vector<String> list = new Vector<String>();
			String annName = mg.getName();
			list.add(annName);

			Map<String, AnalysisEngineManagement> map = mg.getComponents();
			Set<Map.Entry<String, AnalysisEngineManagement>> eSet = map
					.entrySet();
			for (Map.Entry<String, AnalysisEngineManagement> entry : eSet) {
				String key = entry.getKey();
				if (!key.equals("_FlowController")) {

					AnalysisEngineManagement cmg = entry.getValue();
					list.add(cmg.getName());
				}
			}

			return list;
		}
	}

	/**
	 * Recursive form: the name, then each non-controller component's list, and the _FlowController
	 * subtree last so it follows the annotators, as in the description-based version.
	 */
	private Vector<String> getAnnotatorList(AnalysisEngineManagement mg) {
		Vector<String> list = new Vector<String>();
		String annName = mg.getName();
		list.add(annName);

		Map<String, AnalysisEngineManagement> map = mg.getComponents();
		Set<Map.Entry<String, AnalysisEngineManagement>> eSet = map.entrySet();
		for (Map.Entry<String, AnalysisEngineManagement> entry : eSet) {
			String key = entry.getKey();
			if (!key.equals("_FlowController")) {

				AnalysisEngineManagement cmg = entry.getValue();
				list.addAll(getAnnotatorList(cmg));
			}
		}

		if (map.containsKey("_FlowController")) {
			AnalysisEngineManagement cmg = map.get("_FlowController");

			list.addAll(getAnnotatorList(cmg));
		}

		return list;
	}

	/**
	 * Load annotator names from the specified file with those names each on a
	 * separate line.
	 * 
	 * @param annotatorListFile
	 *            the file containing the names of the annotators to load
	 * @return the names of the annotators in the file as a vector of names
	 */
	public Vector<String> loadAnnotatorNames(String annotatorListFile) {

		BufferedReader reader = null;
		Vector<String> annList = new Vector<String>();

		try {
			// Any I/O failure, including a missing file or an empty file name, is swallowed and
			// leaves whatever names were already read.
			reader = new BufferedReader(new FileReader(annotatorListFile));
			// Reading stops at end of stream or at the first empty line; names are taken as they
			// are, without trimming.
			while (reader.ready()) {
				String line = reader.readLine();

				// If the line is emtpy assume we are done
				if (line.length() == 0) {
					break;
				} else {
					annList.add(line);
				}
			}
		} catch (IOException e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ioe) {
					// Do nothing - just make sure it is closed
				}
			}
		}

		// Makes Total time the first column, E in the spreadsheet. If the file lists it somewhere
		// other than first, it appears twice.
		if (annList.isEmpty()
				|| !annList.get(0).equals(TOTAL_TIME_ANNOTATOR_KEY)) {
			annList.add(0, TOTAL_TIME_ANNOTATOR_KEY);
		}
		return annList;
	}

	void switchInts(int[] array, int index1, int index2) {
		int temp = array[index1];
		array[index1] = array[index2];
		array[index2] = temp;
	}

	/**
	 * Returns reader indexes sorted by current end time, using a bubble sort over the index array;
	 * the readers themselves stay in place. Exhausted readers carry Long.MAX_VALUE and end up
	 * last. For example, timestamps [30, 10, MAX] give [1, 0, 2].
	 */
	int[] orderCsvInputs(PtCsvFile[] csvList) {
		int[] indexList = new int[csvList.length];
		long[] timeArray = new long[csvList.length];

		for (int i = 0; i < csvList.length; i++) {
			indexList[i] = i;
			timeArray[i] = csvList[i].getTimeStamp();
		}

		// Simple sort - worst case is n^2
		for (int curIndex = csvList.length - 1; curIndex > 0; curIndex--) {
			for (int i = 0; i < curIndex; i++) {
				if (timeArray[indexList[i]] > timeArray[indexList[i + 1]])
					switchInts(indexList, i, i + 1);
			}
		}
		return indexList;

	}

	/**
	 * Restores order after only the head reader advanced. One forward pass moves the head down
	 * past smaller timestamps and stops at the first pair already in order, since the rest is
	 * still sorted. For example, times [50, 20, 40] with indexes [0,1,2] give [1,2,0].
	 */
	void reorgCsvInputs(PtCsvFile[] csvList, int[] indexList) {
		for (int i = 0; i < indexList.length - 1; i++) {
			if (csvList[indexList[i]].getTimeStamp() > csvList[indexList[i + 1]]
					.getTimeStamp()) {
				switchInts(indexList, i, i + 1);
			} else {
				return;
			}
		}
	}

	/**
	 * The annotator names as one CSV row, written after the fixed header titles.
	 */
	String getAnnotatorNameString() {
		return CSVUtil.writeToCsv(
				this.annotatorNames);
	}

	/**
	 * Total times grouped by content-length interval; filled only when intervalSize is above 0.
	 */
	private DocSizeBuckets docSizeBuckets = new DocSizeBuckets();

	private static class DocSizeBuckets {
		HashMap<Integer, DocSizeBucket> buckets = new HashMap<Integer, DocSizeBucket>(); // key=bucket number,
		// value=DocSizeBucket

		public Iterator<Integer> getDocBucketIterator() { 
			Set<Integer> keys = buckets.keySet();
			return keys.iterator();
		}

		/**
		 * Collects total times for one interval. mergeFiles also uses one with key 0 for all rows.
		 */
		public static class DocSizeBucket {

			private int intervalKey;
			ArrayList<Long> times = new ArrayList<Long>();

			public DocSizeBucket(int key) {
				intervalKey = key;

			}

			public void addtime(long time) {
				times.add(time);

			}

			public int getIntervalKey() {
				return intervalKey;
			}
			public long getCount() {
				return times.size();
			}
			
			/**
			 * Integer division truncates: times 10 and 11 give 10.
			 */
			public long getAverage() {
				times.trimToSize();
				return getSum() / times.size();
			}

			public long getSum() {
				long sum = 0;
				for (Long t : times) {
					sum += t;
				}
				return sum;
			}

			/**
			 * For [10,20,30,40] the middle pair 20 and 30 gives 25; for [10,20,30] the middle
			 * value gives 20. With no times the result is 0, and division truncates.
			 */
			public long getMedian() {
				long[] timeArray = sort();
				if (timeArray == null)
					return 0;

				int len = timeArray.length;

				if (len == 1) {
					return timeArray[0];
				} else if (len == 2) {
					return (timeArray[0] + timeArray[1]) / 2;
				} else {
					if (len % 2 == 0) {
						len = len / 2;
						long a = timeArray[len - 1];
						long b = timeArray[len];
						return (a + b) / 2;
					} else {
						len = len / 2;
						return timeArray[len];
					}

				}
			}

			/**
			 * Sorts the stored list in place and copies it to a primitive array. Returns null when
			 * empty, so getMedian can return 0.
			 */
			private long[] sort() {

				if (times == null || times.size() == 0)
					return null;

				times.trimToSize();

				Collections.sort(times);
				long[] timeInts = new long[times.size()];
				for (int i = 0; i < times.size(); i++) {
					timeInts[i] = times.get(i);
				}
				return timeInts;
			}

			@Override
			public String toString() {
				long avg = getAverage();
				long sum = getSum();
				long median = getMedian();
				long count = getCount();
				return "bucket " + intervalKey + " count " + count + " avg "
						+ avg + " median " + median + " sum " + sum;
			}
		}

		/**
		 * The bucket number is size divided by width, truncated toward zero. With width 10000,
		 * 9999 is bucket 0, 10000 and 19999 are bucket 1, and a failed content length of -1 also
		 * lands in bucket 0. Buckets are created on first use.
		 */
		public DocSizeBucket getBucket(long size, long intervalSize) {

			int bucketNumber=(int) (size/intervalSize);
			DocSizeBucket b = buckets.get(bucketNumber);
			if (b == null) {
				b = new DocSizeBucket(bucketNumber);
				buckets.put(bucketNumber, b);
			}

			return b;
		}
	}

	/**
	 * Performs the k-way merge. Each input gets a reader, and the header goes to the output and to
	 * slowDocs.csv if open. The loop then repeatedly takes the head of indexList, the reader with
	 * the smallest end time. Any exception is printed and ends the merge. Both writers are closed
	 * in finally, slowDocWriter included, so its file is finished after one call.
	 */
	public void mergeFiles(Vector<String> inputs,
			File outFile) {

		DocSizeBuckets.DocSizeBucket globalBucket = new DocSizeBuckets.DocSizeBucket(0);
		BufferedWriter bw = null;

		try {
			bw = new BufferedWriter(new FileWriter(outFile));
			PtCsvFile[] csvInputs = new PtCsvFile[inputs.size()];
			for (int i = 0; i < inputs.size(); i++) {
				csvInputs[i] = new PtCsvFile(inputs.get(i));
				// Reads past the first row of each input before ordering.
				if (discardFirstLine)
					csvInputs[i].readNextLine();
			}
			int[] indexList = orderCsvInputs(csvInputs);

			// The header uses this reader only for its fixed titles and formula rows, which are
			// the same for every reader.
			PtCsvFile csvLine = csvInputs[indexList[0]];
			writeOutputFileHeader(bw, csvLine);

			if (slowDocWriter != null) {
				writeOutputFileHeader(slowDocWriter, csvLine);
			}

			// The loop ends when the head reader is exhausted; since exhausted readers sort last,
			// by then every reader is.
			while (csvLine.isValid()) {
				String outString = csvLine.toCleanString(this.annotatorNames);

				// Rejected rows are not written, yet their total time still counts in the
				// statistics below.
				if (outString != null) {
					bw.write(outString);
					bw.write("\n");
					if (slowDocWriter != null) {
						long totaltime = csvLine.getTotalTime();
						// Strict comparison: a total equal to the threshold is not counted as
						// slow.
						if (totaltime > slowDocThreas) {
							slowDocWriter.write(outString);
							slowDocWriter.write("\n");
						}
					}

				}

				globalBucket.addtime(csvLine.getTotalTime());

				if (intervalSize > 0) {
					long docSize = csvLine.getDocSize();
					DocSizeBuckets.DocSizeBucket bucket = docSizeBuckets.getBucket(docSize,
							intervalSize);
					bucket.addtime(csvLine.getTotalTime());
				}

				// Only the head reader advanced, so a single reorg pass is enough to restore
				// order.
				csvLine.readNextLine();

				reorgCsvInputs(csvInputs, indexList);
				csvLine = csvInputs[indexList[0]];
			}
			
			if (intervalSize > 0) {
				
				// Prints one line per bucket, in the iteration order of the map's key set.
				Iterator<Integer> keys = docSizeBuckets.getDocBucketIterator();
				if (keys != null) {
					while (keys.hasNext()) {
						int key = keys.next();
						//increase to interval boundaries
						int size = (key * (int)intervalSize)+ 1;
						DocSizeBuckets.DocSizeBucket bucket = docSizeBuckets.getBucket(size, intervalSize);
						if (bucket == null)
							continue;
						System.out.println("Bucket stats: size " + size + " "
								+ bucket);
					}
				}
			}
			System.out.println("Global stats: " + globalBucket);
		} catch (Exception oe) {
			System.out.println("Failed: " + oe.toString());
			oe.printStackTrace();
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}

			if (slowDocWriter != null) {
				try {
					slowDocWriter.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}

		}
	}

	/**
	 * Writes the fixed titles, the annotator names, then the formula rows sized to the annotator
	 * count, so it must run after setAnnotatorNames.
	 */
	private void writeOutputFileHeader(BufferedWriter bw, PtCsvFile csvLine)
			throws IOException {
		bw.write(csvLine.getStaticHeaderLine());
		bw.write(",");
		bw.write(getAnnotatorNameString());
		bw.write("\n");
		bw.write(csvLine.getStaticStatisticsLine(this.annotatorNames.size()));
	}

	public Vector<String> getAnnotatorNames() {
		return annotatorNames;
	}

	public void setAnnotatorNames(Vector<String> annotatorNames) {
		this.annotatorNames = annotatorNames;
	}

	/**
	 * Arguments are matched by prefix in the order -o, -discardFirstLine, -t, -b, -alf, -i, and
	 * anything else is an input path. For example, "trace.1 -i10000 -t5 -alfnames.txt" merges
	 * trace.1 into trace.1-result.csv using the names listed in names.txt.
	 */
	public static void main(String[] args) {
		if (args.length < 1) {
			System.out
					.println("Usage: <input file 1> <input file 2> ... -b<input file base pattern> [-o<output filename>] [-i<bucketSize>] [-t<timeThreas>] [-discardFirstLine] -alf<fname>");
			System.out
					.println("\tSpecifying input file base pattern will find all files that start with the pattern");
			System.out.println("-alf uses a file with a list of Annotator names");
			System.out
					.println("-discardFirstLine discards the first document which incurs the "
							+ " initial annotator startup time, to avoid skewing the resulting numbers");
			System.out
					.println("-i<number> turns on reporting by bucket size for documents, "
							+ "e.g. 10000, creates "
							+ " buckets 0-10000, 10001-20000, and so on, for summary reporting ");
			System.out
					.println("-t<timeThreashold> documents URI's whose time is over this threashold"
							+ " are output the current dir file slowdocs.txt");
			System.exit(0);
		}
		Vector<String> inputFiles = new Vector<String>();
		File outFile = null;
		String annotatorListFile = "";
		boolean discardFirstLine = false;
		String intervalSize = null;
		String slowDocThreas = null;

		for (String arg : args) {
			if (arg.startsWith("-o")) {
				outFile = new File(arg.substring(2));
			} else if (arg.startsWith("-discardFirstLine")) {
				discardFirstLine = true;
			} else if (arg.startsWith("-t")) {
				slowDocThreas = arg.substring(2);
			} else if (arg.startsWith("-b")) // base file pattern
			{
				// Lists files in the pattern's directory whose names start with the pattern plus a
				// dot: -b/logs/trace picks up trace.1 and trace.2 but not tracefile.
				File filepat = new File(arg.substring(2));
				String filepatname = filepat.getName();
				if (!filepatname.endsWith("."))
					filepatname = filepatname + ".";
				final String basefile = filepatname;
				File dir = filepat.getAbsoluteFile().getParentFile();
				FilenameFilter filter = new FilenameFilter() {

					public boolean accept(File dirname, String fname) {

						return fname.startsWith(basefile);
					}

				};
				File masInputFiles[] = dir.listFiles(filter);
				for (File miFile : masInputFiles)
					inputFiles.add(miFile.getAbsolutePath());
			} else if (arg.startsWith("-alf")) {
				annotatorListFile = arg.substring(4);
			} else if (arg.startsWith("-i")) {
				intervalSize = arg.substring(2);
			} else {
				inputFiles.add(arg);
			}
		}
		// The first input sets the default output, its name plus -result.csv in the same
		// directory, and the directory for slowDocs.csv.
		File fname = new File(inputFiles.firstElement());
		String filesDir = fname.getAbsoluteFile().getParent();
		if (outFile == null)
			outFile = new File(fname.getParent(), fname.getName()
					+ "-result.csv");

		try {
			ProcessTraceCsvParser parser = new ProcessTraceCsvParser(
					discardFirstLine, intervalSize, slowDocThreas, filesDir);

			Vector<String> annotatorList = new Vector<String>();

			// Now load the annotator names from the file specified on the
			// command line
			annotatorList = parser.loadAnnotatorNames(annotatorListFile);
			parser.setAnnotatorNames(annotatorList);
			parser.mergeFiles(inputFiles, outFile);

			System.out.println("Output written to: " + outFile);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
