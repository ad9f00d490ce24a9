package com.ibm.es.nuvo.spell.querylog;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.httplistener.ContextType;
import com.ibm.es.nuvo.logging.ClickedResultMap;
import com.ibm.es.nuvo.logging.CompactLogRecordIterator;
import com.ibm.es.nuvo.logging.CountAndTimeStamp;
import com.ibm.es.nuvo.logging.LoggedQuery;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.logging.QueryCountAndTimeStamp;
import com.ibm.es.nuvo.search.common.FileFetcherURI;
import com.ibm.es.nuvo.util.ExpiryMap;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * This class performs the analysis of the Query Logs and provides helper
 * methods to obtain various reports.
 */
public class QueryLogReport {

	private final static String COPYRIGHT = "Contoso Confidential "
		+ "OCO Source Materials " + "Program Number: 5724-V36 "
		+ "(c) Copyright Contoso Ltd. 2006, 2008. " + "All Rights Reserved."
		+ "The source code for this program is not published or otherwise "
		+ "divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";

	/** The initial number of log lines held when reversing a log file. */
	private static int MAX_LOGS = 150000;
	private static String TMP_LOG_FILE_NAME = "TempQuery.log";
	private static long SESSION_TIMEOUT_DURATION = 30000; // 30 seconds.

	// temporary file holding the reversed log
	private File tmpLogFile = null;

	/**
	 * The number of most frequent query terms to obtain.
	 */
	private int numberOfTopTerms = 0;

	/**
	 * A cordinated fixed-size set representing the most frequent query terms.
	 */
	private BoundedFrequentWordSet mostFrequentQuerySet = null;
	
	/**
	 * A cordinated fixed-size set representing the most frequent query terms with no results.
	 */
	private BoundedFrequentWordSet mostFrequentNoResultSet = null;
	
	/**
	 * A cordinated fixed-size set representing the most frequent query terms with no clicked on results
	 */
	private BoundedFrequentWordSet mostFrequentNoClickedResultSet = null;	
	
	/**
	 * A cordinated fixed-size set representing the most frequent results that were clicked on
	 */
	private BoundedFrequentWordSet mostFrequentResultsSet = null;	

	/**
	 * A tree structure that is used as a way to get the most frequent terms.
	 */
	private DictionaryWordTreeSet accumulatedWords = null;

	/** key = normalized query words */
	private TreeMap<String, ClickedResultMap> queryClickedResults = null;

	/**
	 * The temporary directory location for any temporary files required.
	 */
	private File tempDirectory = null;
	private String cid = null;
	
	private ReportType currentReport;
	private boolean collectClickedResultsRecords = false;
	private boolean collectQueriesRecords = false;

	private static String apiFetchString = null;
	
	private int queriesProcessed = 0;
	private int queriesToProcess;
	private boolean requiredQueriesProcessed = false;
	
	/**
	 * Keep map sessions (string) that have been touched/used. Value will be the
	 * timestamp the session was last touched. Session removed if this token has
	 * not been touched for a designated period of time before the cutoff.
	 */
	private ExpiryMap openSessions;
	private long cutOffTimestamp = 0;

	private boolean onlyIncludeNoResultQueries = false;
	private boolean onlyIncludeResultQueries = false;
	
	/**
	 * Create a query log analyzer.
	 * 
	 * @param numberOfTopTerms
	 *                the number of most frequent terms to collect statistics
	 *                for.
	 * @param tempDirectory
	 *                an existing temporary directory that can be used for any
	 *                tmporary files.
	 * @param cid
	 *                the collection ID whose records are analyzed.
	 * @param currentReport
	 *                the kind of report to produce.
	 */
	private QueryLogReport(int numberOfTopTerms, File tempDirectory, String cid, ReportType currentReport)
		throws IOException, ExtendedException {

		this.currentReport = currentReport;
		
		this.numberOfTopTerms = numberOfTopTerms;
		this.tempDirectory = tempDirectory;
		this.cid = cid;

		// Clicked-result records are gathered only for the three reports that rank or filter by
		// clicks.
		if (this.currentReport == ReportType.TOP_CLICKED_RESULTS || 
				this.currentReport == ReportType.QUERIES_WITH_NO_CLICKS ||
				this.currentReport == ReportType.TOP_QUERIES_WITH_CLICKED_RESULT) {
			collectClickedResultsRecords = true;
		} else {
			collectClickedResultsRecords = false;
		}

  		// TOP_CLICKED_RESULTS is built from click records alone, so it is the only report that
  		// skips query records.
  		if (this.currentReport == ReportType.TOP_CLICKED_RESULTS) {
  			collectQueriesRecords = false;
  		} else {
  			collectQueriesRecords = true;
  		}
  		
  		// This report keeps only queries whose result count is zero; the filter runs while reading
  		// records.
  		if (this.currentReport == ReportType.QUERIES_WITH_NO_RESULTS) {
  			this.mostFrequentNoResultSet = new BoundedFrequentWordSet(this.numberOfTopTerms);
  			this.onlyIncludeNoResultQueries = true;
  		}
  		
  		// This report keeps only queries that returned results, since a query with none could not
  		// have been clicked.
  		if (this.currentReport == ReportType.QUERIES_WITH_NO_CLICKS) {
  			this.mostFrequentNoClickedResultSet = new BoundedFrequentWordSet(this.numberOfTopTerms);
  			this.onlyIncludeResultQueries = true;
  		}
  		
  		if (this.currentReport == ReportType.TOP_CLICKED_RESULTS) {
  			this.mostFrequentResultsSet = new BoundedFrequentWordSet(this.numberOfTopTerms);
  		}
	
		// accumulatedWords and mostFrequentQuerySet exist only when query records are collected;
		// the process steps that read them depend on this.
		if (collectQueriesRecords) {
			this.mostFrequentQuerySet = new BoundedFrequentWordSet(this.numberOfTopTerms);
			this.accumulatedWords = new DictionaryWordTreeSet(this.numberOfTopTerms, this.tempDirectory, 
															 new DictionaryWordComparatorByWord());	
		}
		
		if (collectClickedResultsRecords) {
			this.queryClickedResults = new TreeMap<String, ClickedResultMap>();
		}
 		
 		// Defaults to 100000 when the release info gives no value (or none is loaded, as in the
 		// stand-alone main). This quota bounds how many records are counted before a cutoff is set.
 		queriesToProcess = ReleaseInfo.getReleaseInfo() == null ? 100000 : ReleaseInfo.getReleaseInfo().getValueAsInt("System", "QueriesToProcess", 100000);
 		// One temp file per instance; it is overwritten for each log file that is reversed.
 		this.tmpLogFile = new File(this.tempDirectory + File.separator + TMP_LOG_FILE_NAME);
 		openSessions = new ExpiryMap (SESSION_TIMEOUT_DURATION);
	}

	/**
	 * For testing purposes.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

		if (null == args || args.length <= 1) {
			System.out.println("QueryLogReport cid inputFile");
			System.exit(1);
		}

		// args[0] is the collection ID and every later argument is a log file.
		File[] queryLog = new File[args.length - 1];
		for (int i = 1; i < args.length; ++i) {
			queryLog[i - 1] = new File(args[i]);
		}

		File tempDR = new File(queryLog[0].getAbsolutePath()).getParentFile();
		try {
			QueryLogReport fqa = QueryLogReport.generateReport(100,
				tempDR, queryLog, args[0],
				ReportType.TOP_QUERIES);
			DictionaryWord[] fqaMostFrequentQueries = fqa.getMostFrequentQueries();
			System.out.println ("**** MOST FREQUENT ****");
			for (DictionaryWord rec : fqaMostFrequentQueries) {
				System.out.println (rec.getWord());
			}
			System.out.println();
			System.out.println ("**** MOST FREQUENT NO RESULT ****");
			fqaMostFrequentQueries = fqa.getMostFrequentQueriesWithNoResults();
			for (DictionaryWord rec : fqaMostFrequentQueries) {
				System.out.println (rec.getWord());
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ExtendedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The list of most frequently query terms.
	 * 
	 * @return the list of most frequently query terms.
	 */
	public DictionaryWord[] getMostFrequentQueries() {
		
		// Each set is built only for its own report type, so the other getters return an empty
		// array rather than null.
		if (null == mostFrequentQuerySet) {
			return new DictionaryWord[] {};
		}
		return mostFrequentQuerySet.getWords();
	}
	 public DictionaryWord[] getMostFrequentQueriesWithNoResults() {
		 if (null == mostFrequentNoResultSet) {
			 return new DictionaryWord[] {};
		 }
		 return mostFrequentNoResultSet.getWords();
	 }
	 public DictionaryWord[] getMostFrequentQueriesWithNoClickedResults() {
		 if (null == mostFrequentNoClickedResultSet) {
			 return new DictionaryWord[] {};
		 }
		 return mostFrequentNoClickedResultSet.getWords();
	 }
	 public DictionaryWord[] getMostFrequentResults() {
		 if (null == mostFrequentResultsSet) {
			 return new DictionaryWord[] {};
		 }
		 return mostFrequentResultsSet.getWords();
	 }

	/**
	 * Analyze a Query log to obtain as much information as possible.
	 * 
	 * @param queryLog
	 *                the Query log to analyze.
	 * @return a new query log analyzer.
	 * @throws IOException
	 * @throws ExtendedException
	 */
	public static QueryLogReport generateReport(int numberOfTopTerms,
		File[] queryLog, String cid, ReportType currentReport)
		throws IOException, ExtendedException {

		return generateReport (numberOfTopTerms, new File(GlobalConfiguration.getConfiguration()
			.getTempDirectory()), queryLog, cid, currentReport);
		
	}

	/**
	 * Analyze a Query log to obtain as much information as possible.
	 * 
	 * @param numberOfTopTerms
	 *                the number of most frequent terms to collect statistics
	 *                for.
	 * @param tempDirectory
	 *                an existing temporary directory that can be used for any
	 *                temporary files.
	 * @param queryLog
	 *                the Query log to analyze.
	 * @param cid
	 *                the collection ID whose records are analyzed.
	 * @param currentReport
	 *                the kind of report to produce.
	 * @return a new query log analyzer.
	 * @throws IOException
	 * @throws ExtendedException
	 */
	public static QueryLogReport generateReport(int numberOfTopTerms,
		File tempDirectory, File[] queryLog, String cid, ReportType currentReport)
		throws IOException, ExtendedException {

		QueryLogReport fdl = new QueryLogReport(numberOfTopTerms,
			tempDirectory, cid, currentReport);
		fdl.analyzeQueryLog(queryLog);
		// Exactly one process step runs, chosen by report type, and only after every log has been
		// read.
		if (fdl.currentReport == ReportType.TOP_QUERIES) {
			fdl.processTopTerms();
		}
		if (fdl.currentReport == ReportType.QUERIES_WITH_NO_RESULTS) {
			fdl.processTopTermsWithNoResults();
		}
		if (fdl.currentReport == ReportType.TOP_QUERIES_WITH_CLICKED_RESULT) {
			fdl.processTopTermsWithClickedResults();
		}
		if (fdl.currentReport == ReportType.QUERIES_WITH_NO_CLICKS) {
			fdl.processTopTermsWithNoClickedResults();
		}
		if (fdl.currentReport == ReportType.TOP_CLICKED_RESULTS) {
			fdl.processTopClickedResult();
		}
		return fdl;
	}

	/** Query with most frequent top x number of terms. */
	private void processTopTerms() throws IOException {
		
		// accumulate to disk
		accumulatedWords.mergeToDisk();

		// read the dictionary off the disk
		DictionaryWordFileIterator it = accumulatedWords.getFileIterator();
		while (it.hasNext()) {
			DictionaryWord word = it.next();
			mostFrequentQuerySet.add(word);
		}

		// clear out for next time
		accumulatedWords.clear();
		accumulatedWords.clearDisk(); // delete the file
	}

	/** Query with most frequent top x number of terms with the most clicked on result. */
	private void processTopTermsWithClickedResults() throws IOException {
		
		// accumulate to disk
		accumulatedWords.mergeToDisk();

		// read the dictionary off the disk
		DictionaryWordFileIterator it = accumulatedWords.getFileIterator();
		while (it.hasNext()) {
			DictionaryWord word = it.next();
			ClickedResultMap clickedResults = queryClickedResults.get(word.getWord());
			if (null != clickedResults) {
				String topResultURL = "";
				String topResultTitle = "";
				
				int totalCount = 0;
				int topResultCount = 0;
				long topResultTimeStamp = 0;
					
				// Picks the top result by highest click count, with ties going to the later
				// timestamp. For example, A=3@t100, B=3@t200 and C=1 give a total of 7 with B on
				// top.
				for(Iterator<Map.Entry<String, CountAndTimeStamp>> itx = clickedResults.entrySet().iterator(); itx.hasNext(); ) {
				    Map.Entry<String, CountAndTimeStamp> clickedResultEntry = itx.next();
				    CountAndTimeStamp cnts = clickedResultEntry.getValue();
					totalCount += cnts.count;
					if (cnts.count > topResultCount ||
							(cnts.count == topResultCount && cnts.timestamp > topResultTimeStamp)) {
						topResultURL = cnts.clickableUrl;
						topResultTitle = cnts.title;
						topResultTimeStamp = cnts.timestamp;
						topResultCount = cnts.count;
					}
				}
				
				word.setClickedResultsCount(totalCount);
				word.setTopClickedResult(topResultURL);
				word.setTopClickedTitle(topResultTitle);
			}
			// Every query word is added whether or not it has click data.
			mostFrequentQuerySet.add(word);
		}
		
		// clear out for next time
		queryClickedResults.clear();
		accumulatedWords.clear();
		accumulatedWords.clearDisk(); // delete the file
	}

	
	/** Query with most frequent top x number of terms, with no results. */
	private void processTopTermsWithNoResults() throws IOException {
		
		// accumulate to disk
		accumulatedWords.mergeToDisk();

		// read the dictionary off the disk
		DictionaryWordFileIterator it = accumulatedWords.getFileIterator();
		while (it.hasNext()) {
			DictionaryWord word = it.next();
			if (0 == word.getResultsCount())
				mostFrequentNoResultSet.add(word);
		}

		// clear out for next time
		accumulatedWords.clear();
		accumulatedWords.clearDisk(); // delete the file
	}
	 
	 /** Query results with no clicks */
	private void processTopTermsWithNoClickedResults() throws IOException {
		
		// accumulate to disk
		accumulatedWords.mergeToDisk();

		// read the dictionary off the disk
		DictionaryWordFileIterator it = accumulatedWords.getFileIterator();
		while (it.hasNext()) {
			DictionaryWord word = it.next();
			ClickedResultMap clickedResults = queryClickedResults.get(word.getWord());
			// A word is kept only if it has no click entry under its normalized text,
			// click-through was on, and it returned at least one result.
			if (null == clickedResults && word.getClickedThroughOn() && word.getResultsCount() > 0) {
				mostFrequentNoClickedResultSet.add(word);
			}
		}

		// clear out for next time
		queryClickedResults.clear();
		accumulatedWords.clear();
		accumulatedWords.clearDisk(); // delete the file
	}
	
	/** Get the most frequently clicked on results */
	private void processTopClickedResult() {
		
		// Keyed by base URL so clicks on one result merge across queries. totalClickCount sums
		// every query, while count, timestamp and query track the single query that clicked it
		// most, ties going to the later timestamp.
		TreeMap<String, QueryCountAndTimeStamp> resultData = new TreeMap<String, QueryCountAndTimeStamp> ();

		for(Iterator<Map.Entry<String, ClickedResultMap>> it = queryClickedResults.entrySet().iterator(); it.hasNext(); ) {
			Map.Entry<String, ClickedResultMap> queryEntry = it.next();
			String query = queryEntry.getKey();
			
			ClickedResultMap clickedResults = queryEntry.getValue();
			for(Iterator<Map.Entry<String, CountAndTimeStamp>> itx = clickedResults.entrySet().iterator(); itx.hasNext(); ) {
				Map.Entry<String, CountAndTimeStamp> clickedResultEntry = itx.next();
				String url = clickedResultEntry.getKey();
				CountAndTimeStamp cnts = clickedResultEntry.getValue();
				QueryCountAndTimeStamp existingCnts = resultData.get(url);
				if (null == existingCnts) {
					resultData.put(url, new QueryCountAndTimeStamp(query, 
							cnts.count, cnts.timestamp, cnts.title, cnts.clickableUrl, cnts.count));
				} else {
					// For example, 4 clicks from "a" then 6 from "b" give a total of 10 with "b"
					// as the query.
					existingCnts.totalClickCount += cnts.count; 
					if (cnts.count > existingCnts.count ||
							(cnts.count == existingCnts.count && cnts.timestamp > existingCnts.timestamp)) {
						existingCnts.query = query;
						existingCnts.count = cnts.count;
						existingCnts.timestamp = cnts.timestamp;
					}
				}
			}
		}
		
		for(Iterator<Map.Entry<String, QueryCountAndTimeStamp>> itq = resultData.entrySet().iterator(); itq.hasNext(); ) {
			Map.Entry<String, QueryCountAndTimeStamp> queryEntry = itq.next(); 
			QueryCountAndTimeStamp cnts = queryEntry.getValue(); 
			mostFrequentResultsSet.add(new DictionaryWord(cnts.query, 
					cnts.clickableUrl, cnts.title, cnts.timestamp, cnts.totalClickCount));
		}
		
		queryClickedResults.clear();
	}
	
	/**
	 * Process log file from the end to the beginning.
	 * 
	 * @param logFiles
	 *            Log files to be analyzed
	 * @throws ExtendedException
	 */
	private void analyzeQueryLog(File[] logFiles) throws ExtendedException {

		if (null == logFiles)
			throw new ExtendedException(new Message(
				"G0035E.FILE_NOT_EXIST", "null"));

		// Files are read in the given order. Once the quota and its trailing window are done,
		// later files are not opened.
		for (File file : logFiles) {
			analyzeQueryLog(file, true);
			if (requiredQueriesProcessed) {
				return;
			}
		}
	}

	private void analyzeQueryLog(File file, boolean reverse)
		throws ExtendedException {

		if (reverse) {
			// The copy is read last line first, which is the order the cutoff and session-window
			// logic is written for.
			reverseFile(file);
			analyzeQueryLog(tmpLogFile);
		} else
			analyzeQueryLog(file);
	}

	private void reverseFile(File file) throws ExtendedException {

		try {
			// A leftover temp file must be removable; otherwise G0119E is raised before anything
			// is read.
			if (tmpLogFile.exists() && !tmpLogFile.delete())
				throw new ExtendedException(new Message(
					"G0119E.FILE_DELETE_ERROR", tmpLogFile.getAbsolutePath()));

			InputStreamReader in = new InputStreamReader(new FileInputStream(
				file), "UTF-8");
			BufferedReader inputStream = new BufferedReader(in);
			BufferedWriter outputStream = new BufferedWriter(
				new OutputStreamWriter(new FileOutputStream(tmpLogFile),
					"UTF-8"));

			// The buffer starts at MAX_LOGS lines and grows as needed.
			String[] lines = new String[MAX_LOGS];
			int count = 0;
			// the terminating null is stored and counted as well
			while ((lines[count++] = inputStream.readLine()) != null)
				if (count == lines.length)
					lines = Arrays.copyOf(lines, count * 2);
			inputStream.close();
			// count includes the null slot, so the last real line is at count - 2. For example, 3
			// lines give count 4 and write indexes 2, 1 and 0.
			for (int i = count - 2; i >= 0; --i) {
				outputStream.write(lines[i]);
				outputStream.newLine();
			}
			outputStream.close();
		} catch (FileNotFoundException e) {
			throw new ExtendedException(new Message(
				"G0035E.FILE_NOT_EXIST", file.getAbsolutePath()), e);
		} catch (IOException e) {
			throw new ExtendedException(e);
		}
	}

	/**
	 * Process Query log file
	 * 
	 * @param file
	 *            File that is to be read
	 * @throws ExtendedException
	 */
	private void analyzeQueryLog(File file) throws ExtendedException {

		if (null == file)
			throw new ExtendedException(new Message(
				"G0035E.FILE_NOT_EXIST", "null"));

		InputStream is = null;
		try {
			FileInputStream fis = new FileInputStream(file);
			// emulate blocked record read.
			is = new BufferedInputStream(fis, 20 * 1024 * 1024);
		} catch (FileNotFoundException e) {
			throw new ExtendedException(new Message(
				"G0035E.FILE_NOT_EXIST", file.getAbsolutePath()), e);
		}

		analyzeQueryLog(is);

		try {
			is.close();
		} catch (IOException e) {
			throw new ExtendedException(e);
		}
	}

	private void analyzeQueryLog(InputStream is) {

		CompactLogRecordIterator it = new CompactLogRecordIterator(is);
		analyzeQueryLog(it);
	}

	/**
	 * Only the first timestamp seen for a session is stored; later sightings do not update it.
	 */
	private void checkAndAddSession (String session, long timestamp) {
		if (!openSessions.containsKey(session))
			openSessions.put(session, timestamp);
	}

	/**
	 * The cutoff is the timestamp of the record that filled the quota. Sessions already expired
	 * relative to it are dropped immediately.
	 */
	private void setCutoff (long timestamp) {
		cutOffTimestamp = timestamp;
		openSessions.removeExpired(cutOffTimestamp);
	}

	/**
	 * Processing stops once a record is more than SESSION_TIMEOUT_DURATION before the cutoff. For
	 * example, a cutoff of 1,000,000 ms stops at a timestamp below 970,000.
	 */
	private boolean checkExitCondition (long timestamp) {
		return (timestamp < cutOffTimestamp - SESSION_TIMEOUT_DURATION);
	}
	
	private boolean checkAndRemoveExpiredSession (String session,
			long timestamp) {
		return openSessions.checkAndRemoveExpired(session, timestamp);
	}
	
	/**
	 * Process log records while extracting stop terms, search terms etc.
	 * 
	 * @param it
	 *            iterator of log records
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value="REC", justification="Enter Description Here")
	private void analyzeQueryLog(CompactLogRecordIterator it) {

		// query records and clicked result records are handled in the same pass.
		while (it.hasNext()) {

			LogRecord rec = it.next();
			if (null == rec) {
				continue;
			}

			try {

				LoggedQuery lq = new LoggedQuery(rec);
				if (collectQueriesRecords && lq.isQueryRecord()) {

					// Past the quota, records are still read inside the trailing window. They are
					// kept only when ExpiryMap accepts their session; otherwise they are skipped.
					if (queriesProcessed >= queriesToProcess) {
						if (checkExitCondition(lq.getTimeStamp())) {
							requiredQueriesProcessed = true;
							return;
						}
						if (!checkAndRemoveExpiredSession(lq.getSessionId(), lq.getTimeStamp()))
							continue;
					}

					// These filters run before counting, so excluded records never use up the
					// quota.
					if (onlyIncludeNoResultQueries && lq.getResultsCount() != 0)
						continue;
					else if (onlyIncludeResultQueries && lq.getResultsCount() == 0)
						continue;

					if (lq.getCollectionID().equals(cid)) {
						DictionaryWord w = new DictionaryWord(lq);
						accumulatedWords.put(w); // accumulate this word's count
					}

					// Matching query records count toward the quota even when their collection ID
					// is not cid.
					queriesProcessed++;

					// Sessions are registered only while filling the quota; after that, records
					// can only match sessions already open.
					if (queriesProcessed <= queriesToProcess) {
						checkAndAddSession(lq.getSessionId(), lq.getTimeStamp());
					}

					// Equality ensures the cutoff is set exactly once, on the record that reaches
					// the quota.
					if (queriesProcessed == queriesToProcess) {
						setCutoff(lq.getTimeStamp());
					}
				}

				// This check is independent of the query branch above, so both are tested against
				// every record.
				if (collectClickedResultsRecords && lq.isClickedResultRecord()) {

					if (queriesProcessed >= queriesToProcess) {
						if (checkExitCondition(lq.getTimeStamp())) {
							requiredQueriesProcessed = true;
							return;
						}
						if (!checkAndRemoveExpiredSession(lq.getSessionId(), lq.getTimeStamp()))
							continue;
					}
					
					if (lq.getCollectionID().equals(cid)) {
						// Clicks are grouped by base URL under the normalized query text.
						// Different link forms that parse to the same base URL therefore merge
						// into one entry.
						String baseURL = parseBaseUrl(lq.getClickedResult());
						String clickableURL = getClickableUrl(lq.getClickedResult(), baseURL, cid,
								lq.getCharset(), lq.getMimeType(), lq.getSpaceId());
						String ttl = lq.getResultTitle();
						// A missing or empty title falls back to the base URL so the report always
						// has a label.
						if (null == ttl || 0 == ttl.length()) {
							ttl = baseURL;
						}

						String normalizedQueryWords = DictionaryWord.normalizeQueryWords(lq.getQueryText());
						ClickedResultMap clickedResults = queryClickedResults.get(normalizedQueryWords);
						if (null == clickedResults) {
							ClickedResultMap cr = new ClickedResultMap();
							cr.put(baseURL, new CountAndTimeStamp (1, lq.getTimeStamp(), ttl, clickableURL));
							queryClickedResults.put(normalizedQueryWords, cr);
						} else {
							CountAndTimeStamp cas = clickedResults.get(baseURL);
							if (null == cas) {
								clickedResults.put(baseURL,
									new CountAndTimeStamp(1, lq.getTimeStamp(), ttl, clickableURL));
							} else {
								++cas.count;
								// The latest click time is kept because it breaks count ties in
								// the later ranking.
								if (cas.timestamp < lq.getTimeStamp()) {
									cas.timestamp = lq.getTimeStamp();
								}
							}
						}
					}
					
					// Query records are not read for this report, so click records fill the quota
					// and set the cutoff instead.
					if (currentReport == ReportType.TOP_CLICKED_RESULTS) {
						queriesProcessed++;
						if (queriesProcessed <= queriesToProcess) {
							checkAndAddSession(lq.getSessionId(), lq.getTimeStamp());
						}
						if (queriesProcessed == queriesToProcess) {
							setCutoff(lq.getTimeStamp());
						}
					}
				}
			} catch (ExtendedException e) {
				Loggers.logger.log(Level.WARNING, e);
				// error in record,
				// have to ignore and continue with next record.
			}
		}
	}

	/**
	 * Parse out the URL passed in query log for a query. This is MAY not be the
	 * actual URL that the user clicked on. Users are generally clicking on one
	 * of: - a cache URL (only for cached results) - an action URL (if spell and
	 * or thesaurus are enabled) - An item URL
	 * 
	 * @param fullURL
	 *                A raw URL sent to search as per the Site Search format
	 * @return The <qualifiedURL> part of the passed URL, a leading "cache::"
	 *         of the query parameter is stripped. In case of exceptions, entire
	 *         URL is returned without any processing.
	 */
	public static String parseBaseUrl(String fullURL) {

		// not a relative URL, return it as is
		if (!fullURL.startsWith("/")) {
			// Absolute URLs are already the target and are returned unchanged.
			return fullURL;
		}
		// string beginning with slash means that is is not a fully qualified
		// URL so prefix one to allow it to be parsed as URL
		try {
			// The host is added only so java.net.URL can parse the path and query.
			String absoluteURL = "http://localhost" + fullURL;
			URL url = new URL(absoluteURL);

			// get query
			String urlQuery = url.getQuery();

			// check if passed URL has a queryString associated with it
			if (urlQuery.length() == 0)
				return fullURL;

			// query string exists; now tokenize to find the query param
			StringTokenizer st = new StringTokenizer(urlQuery, "&=");
			String qualifiedURL = "";
			while (st.hasMoreTokens()) {
				String tkn = st.nextToken();
				if (tkn.equalsIgnoreCase("query")) {
					qualifiedURL = st.nextToken();
					if (qualifiedURL.startsWith("cache::"))
						qualifiedURL = qualifiedURL.substring(7);
					break;
				} else if (tkn.equalsIgnoreCase("url")) {
					qualifiedURL = st.nextToken();
					break;
				}
			}

			// If neither parameter is present, qualifiedURL is still "" and an empty string is
			// returned.
			qualifiedURL = URLDecoder.decode(qualifiedURL, "UTF-8");
			return qualifiedURL;
		} catch (Exception e) {
			// Any parse failure returns the input unchanged.
			return fullURL;
		}
	}

	public static String getClickableUrl(String passedUrl, String baseUrl, String cid,
		String charSetStr, String mimeType, String spaceId) {
		
		// The fetch prefix is built on first use and kept in a static field for all later calls.
		if (null == apiFetchString) {
			apiFetchString = ContextType.Search.getContextPath() + "/fetch?";
		}
		
		// If url isn't a search URL, then assume it doesn't need a prefix.
		if (!passedUrl.startsWith("/")) {
			return passedUrl;
		}
		
		// If url is a search API with fetch
		// then the clickableUrl was captured and we don't need to construct one
		// based on the result
		if (passedUrl.startsWith(apiFetchString)) {
			return passedUrl;
		}
		
		// A base URL that does not start with "http" (https also matches) is wrapped in a fetch
		// URI built from the collection, MIME type, charset and space.
		if (!baseUrl.startsWith("http")) {
			return FileFetcherURI.constructFetchableURI(baseUrl, cid,
				mimeType, charSetStr, spaceId);
		}

		return baseUrl;
	}

	public int getQueriesProcessed() {
		return queriesProcessed;
	}
	
	public enum ReportType {
		TOP_QUERIES,
		TOP_QUERIES_WITH_CLICKED_RESULT,
		QUERIES_WITH_NO_RESULTS,
		QUERIES_WITH_NO_CLICKS,
		TOP_CLICKED_RESULTS
	}
}
