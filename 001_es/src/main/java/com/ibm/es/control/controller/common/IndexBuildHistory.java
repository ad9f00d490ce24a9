package com.ibm.es.control.controller.common;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.util.Date;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * Index Build History. The class holds all fields of entries of the BuildHistory file.
 * A history entry consists of fields:<br>
 * <li>type: main, delta, ...</li>
 * <li>start, end: start and end time in ms</li>
 * <li>startTime, endTime: human readable start and end time</li>
 * <li>docs: number of documents</li>
 * <li>duration: (end - start) in seconds</li>
 * 
 * Each attribute consists of a key and a value, e.g.
 *	build1.build.type = main<br>
 *  build1.build.duration = 1234<br>
 */
public class IndexBuildHistory {

	/** ES FILE name */
	private static final String ES_FILE = "IndexBuildHistory.java";
	/** File name of the file containing the history entries */
	private String fileName = null;

	/** Index Build History */
	private ExtendedProperties historyFile;
	/** build field name */
	private static final String FIELD_PREFIX = "build";
	/** build information */
	private static final String FIELD_BUILD = "build";
	/** exit code of the build job */
	private static final String FIELD_BUILD_EXITCODE = "exitcode";
	/** build type */
	private static final String FIELD_BUILD_TYPE = "type";
	/** field name for the number of docs */
	private static final String FIELD_BUILD_DOCS = "docs";
	/** field name for the main generation */
	private static final String FIELD_BUILD_GENERATION_MAIN = "generation.main";
	/** field name for the delta generation */
	private static final String FIELD_BUILD_GENERATION_DELTA = "generation.delta";
	/** field name for start build in ms */
	private static final String FIELD_START = "start";
	/** field name for start build human readable */
	private static final String FIELD_START_TIME = "startTime";
	/** field name for end build in ms */
	private static final String FIELD_END = "end";
	/** field name for end build human readable */
	private static final String FIELD_END_TIME = "endTime";
	/** field name for duration in sec */
	private static final String FIELD_DURATION = "duration";
	/** field name for duration time */
	private static final String FIELD_DURATION_TIME = "durationTime";
	/** field name for JobId */
	private static final String FIELD_JOB_ID = "JobId";
	/** field name for MasterJobId */
	private static final String FIELD_MASTER_JOB_ID = "MasterJobId";

	/** max number of history entries */
	private int max = 50;
	/** number of main entries */
	private int numMain = 0;
	/** number of delta entries */
	private int numDelta = 0;
	/** history records */
	private Vector records = new Vector();
	/** logger whose job logs are deleted along with dropped history entries */
	private ChainedMessageLogger cmLogger = null;

	/**
	 * creates an empty index build history
	 * 
	 */
	public IndexBuildHistory() {

	}
	/**
	 * Entries dropped by addEntry also have their job logs removed through this logger. The
	 * no-argument constructor leaves job logs alone.
	 */
	public IndexBuildHistory(ChainedMessageLogger cmLogger) {
		this.cmLogger = cmLogger;
	}

	/**
	 * returns the content of the build history file. If any errors occurs or the file does
	 * not exist an empty string is returned 
	 * @return String (file content)
	 */
	public synchronized String getFileContent() {
		String content = "";
		try {
			content = new String(FileUtility.getFile(fileName));
		} catch (Throwable t) {			
			return "";
		}
		return content;
	}

	/**
	 * initialize build history from file.
	 * If the file does not exists or any errors occurs, the history will be empty
	 * @param fileName name of the file where the history is stored
	 */
	public void initFromFile(String fileName) {

		int functionId = 855638586;
		Message msg = null;
		// Set before the existence check so that a later save() creates the file even when no
		// history exists yet.
		this.fileName = fileName;
		// file does not exist
		File file = new File(fileName);
		if (!file.exists()) {
			msg =  new Message(Message.LevelInformational,
					functionId,
					Codes.ES_INFO_FILE_DOES_NOT_EXIST,
					ES_FILE, 0 );
			msg.addArgument(fileName);
			AuditLogger.log(msg);
			// Records are not reset here, so the history keeps whatever it held before.
			return;
		}

		// open file and parse
		try {
			historyFile = new ExtendedProperties(fileName);
		} catch (PropertiesException e) {
			msg =  new Message(Message.LevelError,
					functionId,
					50336865,
					ES_FILE, 0 );
			msg.addArgument(fileName);
			Logger.log(msg);
		}

		initContent();
	}

	/**
	 * initialize build history from string
	 * @param fileContent content of the history file
	 */
	public void initFromStream(String fileContent) {

		int functionId = 855638587;
		Message msg = null;

		// parse the content
		try {
			// No file name is set here, so save() writes nothing unless initFromFile has run
			// before.
			historyFile = new ExtendedProperties();
			historyFile.loadFromString(fileContent);			
			initContent();
		} catch (PropertiesException e) {
			msg =  new Message(Message.LevelError,
					functionId,
					50336870,
					ES_FILE, 0 );				
			Logger.log(msg);
		}

	}

	/**
	 * sets the maximum number of history entries
	 * @param max maximum number
	 */
	public void setMaxHistory(int max) {
		// Takes effect on the next load or addEntry. Existing records are not trimmed here.
		this.max = max;
	}

	/**
	 * builds the records from the loaded history properties
	 */
	private void initContent() {
		int functionId = 855638589;		
		Message msg = null;
		// Entries are numbered from 0 and read in order until the first index without a type key.
		// With build0 to build2 present and build3.build.type missing, three records load. A gap
		// in the numbering ends loading.
		records.clear();
		long deltaGen = -1;
		long mainGen = -1;

		try {
			int i = 0;
			String buildType;
			long buildStart;
			long buildEnd;
			long exitcode;
			long noOfDocs;
			String strValue;
			// as long as there are history entries
			while ((buildType = historyFile.getProperty(FIELD_PREFIX
					+ i
					+ "."
					+ FIELD_BUILD
					+ "."
					+ FIELD_BUILD_TYPE))
					!= null) {	

					strValue = historyFile.getProperty(FIELD_PREFIX
							+ i
							+ "."
							+ FIELD_BUILD
							+ "."
							+ FIELD_BUILD_EXITCODE);
					// -1 marks an exit code not yet known. save() omits it, so an unfinished build
					// is read back as -1 again.
					exitcode = strValue != null ? Long.parseLong(strValue) : -1;	
				
				strValue = historyFile.getProperty(FIELD_PREFIX
						+ i
						+ "."
						+ FIELD_BUILD
						+ "."
						+ FIELD_START);
				// 0 stands for an absent key. Such times are not applied below, so the record
				// keeps its own default.
				buildStart = strValue != null ? Long.parseLong(strValue) : 0;

				strValue = historyFile.getProperty(FIELD_PREFIX
						+ i
						+ "."
						+ FIELD_BUILD
						+ "."
						+ FIELD_END);
				buildEnd = strValue != null ? Long.parseLong(strValue) : 0;

				strValue = historyFile.getProperty(FIELD_PREFIX
						+ i
						+ "."
						+ FIELD_BUILD
						+ "."
						+ FIELD_BUILD_DOCS);
				noOfDocs = strValue != null ? Long.parseLong(strValue) : 0;

				strValue = historyFile.getProperty(FIELD_PREFIX
						+ i
						+ "."
						+ FIELD_BUILD
						+ "."
						+ FIELD_BUILD_GENERATION_MAIN);
				// -1 when no generation was stored.
				mainGen = strValue != null ? Long.parseLong(strValue) : -1;
				strValue = historyFile.getProperty(FIELD_PREFIX
						+ i
						+ "."
						+ FIELD_BUILD
						+ "."
						+ FIELD_BUILD_GENERATION_DELTA);
				deltaGen = strValue != null ? Long.parseLong(strValue) : -1;
				
				
				IndexBuildRecord record = new IndexBuildRecord();
				record.setBuildType(buildType);
				if ( buildStart != 0 )
					record.setBuildStart(buildStart);
				if ( buildEnd != 0 )
					record.setBuildEnd(buildEnd);				
				record.setExitCode(exitcode);
				record.setNoOfDocs(noOfDocs);
				record.setGenerations(mainGen, deltaGen);
				// Job ids that were never stored load as 0.
				record.setJobId(historyFile.getPropertyAsLong(FIELD_PREFIX
						+ i
						+ "." 
						+ FIELD_BUILD
						+ "."
						+ FIELD_JOB_ID, 0));
				record.setMasterJobId(historyFile.getPropertyAsLong(FIELD_PREFIX
						+ i
						+ "." 
						+ FIELD_BUILD
						+ "."
						+ FIELD_MASTER_JOB_ID, 0));
				
				// load phase information
				for(int j=0; j < IndexBuildRecord.PHASES.length; j++) {
					// Phase keys use the phase name in place of "build", e.g.
					// build2.<phase>.start. A missing or 0 time leaves the phase unset.
					strValue = historyFile.getProperty(FIELD_PREFIX
						+ i
						+ "."
						+ IndexBuildRecord.PHASES[j]
						+ "."
						+ FIELD_START);
					buildStart = strValue != null ? Long.parseLong(strValue) : 0;
					
					if ( buildStart != 0 )
						record.updatePhaseStart(j, buildStart);

					strValue = historyFile.getProperty(FIELD_PREFIX
						+ i
						+ "."
						+ IndexBuildRecord.PHASES[j]
						+ "."
						+ FIELD_END);
					buildEnd = strValue != null ? Long.parseLong(strValue) : 0;
						
					if ( buildEnd != 0 )
						record.updatePhaseEnd(j, buildEnd);
				}

				records.addElement(record);
				// Any type other than "main" counts as delta, the same split deleteBalanced uses.
				if (buildType.equals("main"))
					numMain++;
				else
					numDelta++;				
				i++;
			}
		} // try
		catch (Throwable t) {
			// A non-numeric value or any other failure stops loading. Records read before it are
			// kept.
			CtrlException.logStackTrace(t);
			msg =  new Message(Message.LevelError,
					functionId,
					50333676,
					ES_FILE, 0 );
			msg.addArgument(fileName);
			msg.addArgument(BaseException.throwableStackTrace(t));
			Logger.log(msg);

		}
		
		// Trims to max after a load, e.g. 53 loaded with max 50 drops three. Unlike addEntry,
		// their job logs are not deleted.
		while (records.size() > max) {
			deleteBalanced();
		}		

	}

	/** 
	 * saves the index build history to the file
	 */
	public synchronized void save() {
		int functionId = 855638590;
		Message msg = null;
		
		if (fileName == null)			
			return;
			
		// A fresh property set, so keys of dropped records do not survive. Indices are renumbered
		// from 0 without gaps, as initContent requires.
		historyFile = new ExtendedProperties();

		try {
			int i = 0;
			while (i < records.size()) {
				IndexBuildRecord record =
					(IndexBuildRecord) records.elementAt(i);
					
				historyFile.setProperty(
					FIELD_PREFIX
						+ i
						+ "."
						+ FIELD_BUILD
						+ "."
						+ FIELD_BUILD_TYPE,
						record.getBuildType());
				
				// exit code is only written once it is known
				long exitcode = record.getExitCode();
				if ( exitcode != -1 )
					historyFile.setProperty(
						FIELD_PREFIX
							+ i
							+ "."
							+ FIELD_BUILD
							+ "."
							+ FIELD_BUILD_EXITCODE,
							Long.toString(exitcode));
								
				long noOfDocs = record.getNoOfDocs();					
				historyFile.setProperty(
					FIELD_PREFIX
						+ i
						+ "."
						+ FIELD_BUILD
						+ "."
						+ FIELD_BUILD_DOCS,
						Long.toString(noOfDocs));
	
				long mainGen = record.getMainGeneration();
				historyFile.setProperty(
						FIELD_PREFIX
						+ i
						+ "."
						+ FIELD_BUILD
						+ "."
						+ FIELD_BUILD_GENERATION_MAIN,
						Long.toString(mainGen));
				long deltaGen = record.getDeltaGeneration();
				historyFile.setProperty(
						FIELD_PREFIX
						+ i
						+ "."
						+ FIELD_BUILD
						+ "."
						+ FIELD_BUILD_GENERATION_DELTA,
						Long.toString(deltaGen));						
				Date start = record.getBuildStart();
				Date end = record.getBuildEnd();

				historyFile.setProperty(
					FIELD_PREFIX
						+ i
						+ "."
						+ FIELD_BUILD
						+ "."
						+ FIELD_JOB_ID,
						Long.toString(record.getJobId()));

				historyFile.setProperty(
					FIELD_PREFIX
						+ i
						+ "."
						+ FIELD_BUILD
						+ "."
						+ FIELD_MASTER_JOB_ID,
					Long.toString(record.getMasterJobId()));
					
				if (start != null) {
					historyFile.setProperty(
						FIELD_PREFIX
							+ i
							+ "."
							+ FIELD_BUILD
							+ "."
							+ FIELD_START,
							Long.toString(start.getTime()));
					// The readable times and durations are only written. initContent reads back
					// the millisecond values alone.
					historyFile.setProperty(
						FIELD_PREFIX
							+ i
							+ "."
							+ FIELD_BUILD
							+ "."
							+ FIELD_START_TIME,
						start.toString());
				}
				if (end != null) {
					historyFile.setProperty(
						FIELD_PREFIX
							+ i
							+ "."
							+ FIELD_BUILD
							+ "."
							+ FIELD_END,
							Long.toString(end.getTime()));
					historyFile.setProperty(
						FIELD_PREFIX
							+ i
							+ "."
							+ FIELD_BUILD
							+ "."
							+ FIELD_END_TIME,
						end.toString());
				}
				if (start != null && end != null) {
					// Whole seconds, truncated: start 1000 ms and end 126500 ms give 125.
					long duration = end.getTime() - start.getTime();
					historyFile.setProperty(
						FIELD_PREFIX
							+ i
							+ "."
							+ FIELD_BUILD
							+ "."
							+ FIELD_DURATION,
						Long.toString(duration / 1000));
						
				}
				
				// store phase information
				for (int j=0; j < IndexBuildRecord.PHASES.length; j++) {
						
					// load start and end time of the phase
					start = record.getPhaseStart(j);
					end = record.getPhaseEnd(j);
					
					if (start != null) {
						historyFile.setProperty(
							FIELD_PREFIX
								+ i
								+ "."
								+ IndexBuildRecord.PHASES[j]
								+ "."
								+ FIELD_START,
								Long.toString(start.getTime()));
						historyFile.setProperty(
							FIELD_PREFIX
								+ i
								+ "."
								+ IndexBuildRecord.PHASES[j]
								+ "."
								+ FIELD_START_TIME,
							start.toString());
					}
					if (end != null) {
						historyFile.setProperty(
							FIELD_PREFIX
								+ i
								+ "."
								+ IndexBuildRecord.PHASES[j]
								+ "."
								+ FIELD_END,
								Long.toString(end.getTime()));
						historyFile.setProperty(
							FIELD_PREFIX
								+ i
								+ "."
								+ IndexBuildRecord.PHASES[j]
								+ "."
								+ FIELD_END_TIME,
							end.toString());
					}
					if (start != null && end != null) {
							long duration = end.getTime() - start.getTime();
							historyFile.setProperty(
								FIELD_PREFIX
									+ i
									+ "."
									+ IndexBuildRecord.PHASES[j]
									+ "."
									+ FIELD_DURATION,
								Long.toString(duration / 1000));										
					}
				}
				i++;
			}
			// Nothing reaches the file before this call. A failure is logged and not passed to the
			// caller.
			historyFile.store(fileName);
		}
		catch (PropertiesException e) {
			msg = new Message(Message.LevelError,
					functionId,
					Codes.ES_ERR_WRITING_FILE,
					ES_FILE, 0);
			msg.addArgument(fileName);
			Logger.log(msg);
		}
		
	}

	/**
	 * add an index build history entry
	 * @param buildType build type e.g. main, delta
	 */
	public synchronized void addEntry(String buildType, long jobId) {

		IndexBuildRecord record = new IndexBuildRecord();
		record.setBuildType(buildType);
		// The start time is taken when the entry is added.
		record.setBuildStart();
		record.setJobId(jobId);
		records.addElement(record);
		
		if (buildType.equals("main"))
			numMain++;
		else
			numDelta++;
					

		// At most one record is dropped per call. Once the limit is reached, this holds the size
		// at max.
		if (records.size() > max) {
			long deleteJobId = deleteBalanced();
			// A failure to delete the log is logged and does not stop the save.
			if ( deleteJobId != -1 && cmLogger != null ) {
				try {
					cmLogger.deleteLog(deleteJobId);
				} catch ( BaseException be ) {
					Logger.log(be);
				}
			}
		}
		
		// Every change rewrites the whole file.
		save();
	}

	/**
	 * deletes the oldest entry of the type (main or delta) that has the most entries.
	 * Returns the job id of the deleted record or -1
	 * @return long
	 */
	private long deleteBalanced() {
		// Ties remove a main entry, e.g. 3 main and 3 delta leave 2 main. Records are kept oldest
		// first, so the first match is the oldest of that type.
		String replaceType;
		long deletedJobId = -1;
		
		// which types do we have to delete
		if (numMain >= numDelta) {
			replaceType = "main";			
			numMain--;
		} else {
			replaceType = "delta";
			numDelta--;
		}
		
		// delete the first entry of replaceType
		for (int i = 0; i < records.size(); i++) {
			IndexBuildRecord rec = (IndexBuildRecord)records.get(i);
			if (rec.getBuildType().equals("main") == replaceType.equals("main")) {
				deletedJobId = rec.getJobId();
				records.remove(i);
				break;
			}
		}
		return deletedJobId;
	}

	/**
	 * Returns the record with the given jobId or null. If multiple records have the same id,
	 * the newest (highest index) is returned
	 * @param jobId job id 
	 * @return index build record
	 */
	private IndexBuildRecord getRunningJobRecord(long jobId) {
		// Searches newest first, so a reused job id resolves to the latest build.
		for (int i = records.size() - 1; i >= 0; i--) {
			IndexBuildRecord rec = (IndexBuildRecord) records.get(i);
			if (rec.getJobId() == jobId) {
				return rec;
			}
		}
		return null;
	}

	/**
	 * set the number of documents for a (logical) job
	 * @param jobId jobId of the master element
	 */
	public synchronized void setNoOfDocs(long jobId, long noOfDocs) {
		// Expects an entry for jobId, as created by addEntry.
		IndexBuildRecord record = getRunningJobRecord(jobId);
		record.setNoOfDocs(noOfDocs);
		save();
	}

	/**
	 * Write generations 
	 * @param jobId master jobId 
	 * @param main
	 * @param delta
	 */
	public synchronized void setGenerations(long jobId, long main, long delta) {
		IndexBuildRecord record = getRunningJobRecord(jobId);
		record.setGenerations(main, delta);
		save();
	}


	/**
	 * sets index build job's exit code and end time
	 * @param jobId
	 * @param exitcode
	 */ 
	public synchronized void finishEntry(
		long jobId, long exitcode) {
			IndexBuildRecord record = getRunningJobRecord(jobId);
			record.setExitCode(exitcode);
			record.setBuildEnd();
			save();
	}
	
	
	/**
	 * Sets the master jobid  
	 * @param jobId
	 * @param masterJobId
	 */
	public synchronized void setMasterJobId(long jobId, long masterJobId) {
		IndexBuildRecord record = getRunningJobRecord(jobId);
		record.setMasterJobId(masterJobId);
		save();
	}

	/**
	 * returns the start time of the most recent index build of the given type. If no
	 * such index build could be found 0 is returned
	 * @param buildType
	 * @return long build start time
	 */
	public synchronized long getIndexBuildStartTime(String buildType) {
		IndexBuildRecord record = null;
		
		// get the newest entry of the given type
		for (int i = records.size() - 1; i >= 0; i--) {
			// Walks from the newest record back.
			record = (IndexBuildRecord) records.get(i);
			if (record.getBuildType().equals(buildType)) {
				Date start = record.getBuildStart();
				// A matching entry without a start time yields 0, the same as no entry.
				return start != null ? start.getTime() : 0;
			}
		}
		return 0;
	}

	/**
	 * updates the start time and phase
	 * @param jobId
	 * @param phase
	 */
	public synchronized void updatePhaseStart(long jobId, int phase) {
		IndexBuildRecord record = getRunningJobRecord(jobId);
		record.updatePhaseStart(phase);
		save();
	}

	/**
	 * updates the end time of a phase
	 * @param jobId
	 * @param phase
	 */
	public synchronized void updatePhaseEnd(long jobId, int phase) {
		IndexBuildRecord record = getRunningJobRecord(jobId);
		record.updatePhaseEnd(phase);
		save();
	}
	
	/**
	 * get the records
	 * @return array of index build records
	 */
	public synchronized IndexBuildRecord[] getRecords() {
		// A zero-length array lets toArray allocate one of the right type and size.
		IndexBuildRecord[] array = new IndexBuildRecord[0]; 
		return (IndexBuildRecord[])records.toArray(array);
	}
	
	/**
	 * get a formatted representation
	 * @return String
	 */
	public String toString() {
		StringBuffer strbuf = new StringBuffer();
		for (int i = 0; i < records.size(); i++) {
			strbuf.append(
				((IndexBuildRecord) records.elementAt(i)).toString()
					+ Env.line_separator);
		}
		return strbuf.toString();
	}

	/**
	 * purge history from running jobs
	 */
	public void purgeRecords() {

		// Builds still in progress get the current time as end time. Their exit codes are left
		// unchanged.
		for (int i = 0; i < records.size(); i++) {
			IndexBuildRecord record =
				(IndexBuildRecord) records.elementAt(i);
			if ( record.isInProgress() ) 
				record.setBuildEnd();
		}
		save();
	}

	/**
	 * return exit code with matching job id or -1 if not found
	 * @param jobId
	 * @return long
	 */
	public synchronized long getJobResult(long jobId) {
		// Searches oldest first, unlike getRunningJobRecord. -1 is also returned for a matching
		// record that was loaded without an exit code.
		for (int i = 0; i < records.size(); i++) {
			IndexBuildRecord record =
				(IndexBuildRecord) records.elementAt(i);
			if (record.getJobId() == jobId)
				return record.getExitCode();
		}
		return -1;
	}

	/**
	 * @return number of main entries
	 */
	public int getNumMain() {
		return numMain;
	}

	/**
	 * @return number of delta entries
	 */
	public int getNumDelta() {
		return numDelta;
	}

}
