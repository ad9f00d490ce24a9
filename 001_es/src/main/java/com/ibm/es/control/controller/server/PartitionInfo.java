package com.ibm.es.control.controller.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * Partition Info class.
 */
public class PartitionInfo {

	private static final String ES_FILE = "PartitionInfo.java";

	private String cid;

	private String fileName;

	private ExtendedProperties infoFile;

	/**
	 * Means "no partition". addPartition and removePartition also refuse 0.
	 */
	public static final int INV_PARTNUM = -1;

	/**
	 * current partition we want to parse
	 */
	private int currentParsePartition = INV_PARTNUM;

	private int lastUpdatePartition = INV_PARTNUM;

	/**
	 * startPartition and endPartition are refreshed from the first and last map keys only in
	 * save(); readers use the map directly.
	 */
	private int startPartition = INV_PARTNUM;

	private int endPartition = INV_PARTNUM;

	private static final String FIELD_CURRENT_PARSE_PARTITION = "currentParsePartition";

	private static final String FIELD_START_PARTITION = "startPartition";

	private static final String FIELD_END_PARTITION = "endPartition";

	private static final String FIELD_PREFIX = "partition";

	private static final String FIELD_PARTITION_SIZE = "size";
	
	private static final String FIELD_PARTITION_REMARKS = "remarks";

	private static final String FIELD_PARTITION_STATE = "state";

	private static final String FIELD_PARTITION_FLAG = "flag";

	private static final String FIELD_LAST_UPD_PARTITION = "lastUpdatePartition";

	/**
	 * contains all PartitionInfo records, ordered by partition number
	 */
	private TreeMap partitionRecords = new TreeMap();

	private Message msg = null;

	/**
	 * indicates a merge in progress on this info file
	 */
	private boolean mergeInProgress = false;
	
	private SimpleDateFormat formatter = null;

	/**
	 * Nothing is loaded here; init() must run first, since it reads the file and creates the
	 * formatter that getTimeStamp() needs.
	 */
	public PartitionInfo(String cid, String fileName) {
		this.cid = cid;
		this.fileName = fileName;
	}

	public synchronized void init() {
		int functionId = 855639746;
		try {
			formatter = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
			File file = new File(fileName);
			// A missing file gives an empty map and no range. The first saving call creates the
			// file.
			if (! file.exists()) {
				// initialize a new file
				infoFile = new ExtendedProperties();

				// display init partitions message
				msg = new Message(Message.LevelInformational, functionId,
						Codes.ES_INFO_FILE_DOES_NOT_EXIST_USE_DEFAULT, ES_FILE, 0);
				msg.addArgument(fileName);
				msg.addArgument(toString());
				AuditLogger.log(msg);
				return;
			}

			infoFile = new ExtendedProperties(fileName);
		} catch (PropertiesException e) {
			Logger.log(e);
		}

		// load the partition info
		int startPartition = INV_PARTNUM;
		// These locals hide the startPartition and endPartition fields of the same names; the
		// fields are only set in save().
		int endPartition = INV_PARTNUM;
		// If a header field is missing or not a number, the catch logs it and the loop reads with
		// whatever was parsed so far. Failing on start leaves -1..-1, so only "partition-1.size"
		// is looked up.
		try {
			// get the partition range and the current parsing partition
			startPartition = Integer.parseInt(infoFile
					.getProperty(FIELD_START_PARTITION));
			endPartition = Integer.parseInt(infoFile
					.getProperty(FIELD_END_PARTITION));
			currentParsePartition = Integer.parseInt(infoFile
					.getProperty(FIELD_CURRENT_PARSE_PARTITION));
			lastUpdatePartition = Integer.parseInt(infoFile
					.getProperty(FIELD_LAST_UPD_PARTITION));
		} catch (Throwable e) {
			// error getting info from partition file, log exception
			BaseException be = new BaseException(functionId, 50336871);
			be.getErrorMessage().addArgument(fileName);
			Logger.log(be);

			msg = new Message(Message.LevelInformational, functionId,
					Codes.ES_INFO_DEFAULT_VALUES_USED, ES_FILE, 0);
			AuditLogger.log(msg);
		}

		try {
			// clear current partitions info
			partitionRecords.clear();

			// get information for each partition
			int i;
			// Numbers without a size entry are skipped, so the range may have gaps. Example: start
			// 1, end 4 and sizes only for 1 and 3 give two records.
			for (i = startPartition; i <= endPartition; i++) {
				// get each partition info
				String size = infoFile.getProperty(FIELD_PREFIX + i + "."
						+ FIELD_PARTITION_SIZE);
				if (size != null) {
					// A missing or non-numeric state throws. The catch below skips only this
					// partition and the load goes on.
					try {
					PartitionRecord partrec = new PartitionRecord(i);
					// Sizes are parsed as long, matching what save() writes.
					partrec.setSize(Long.parseLong(size));

					// Add state to the partition record
					Integer state = new Integer(infoFile
							.getProperty(FIELD_PREFIX + i + "."
									+ FIELD_PARTITION_STATE));
					partrec.setState(state.intValue());

					// Add flag info to the partition record
					String flagStr = infoFile.getProperty(FIELD_PREFIX + i
							+ "." + FIELD_PARTITION_FLAG);
					// A missing flag loads as 0 (NO_OP), so a file without flag lines still loads.
					if (flagStr != null) {
						Integer flag = new Integer(flagStr);
						partrec.setFlag(flag.intValue());
					} else {
						partrec.setFlag(PartitionRecord.NO_OP);
					}

					// add the partition
					partitionRecords.put(new Integer(i), partrec);
					} catch (Throwable e) {
						BaseException be = new BaseException(functionId, 50336871);
						be.getErrorMessage().addArgument(fileName);
						Logger.log(be);
					}
				}
			}// end of partition entries

		} catch (Throwable e) {
			// get partition info failed!
		}

		// display init message
		msg = new Message(Message.LevelInformational, functionId, Codes.ES_INFO_CTRL_INIT_PARTITION_INFO,
				ES_FILE, 0);
		msg.addArgument(fileName);
		msg.addArgument(toString());
		AuditLogger.log(msg);

	}

	/**
	 * Return if the given partition is a valid partition
	 */
	public synchronized boolean isValidPartition(int partNum) {
		// -1 is refused without a map lookup.
		if (partNum == INV_PARTNUM) {
			return false;
		}

		return partitionRecords.containsKey(new Integer(partNum));
	}

	/**
	 * Return the first partition
	 */
	public int getStartPartition() {
		// Derived from the map keys rather than the startPartition field, so it is current even
		// before any save().
		if (partitionRecords.isEmpty()) {
			return PartitionInfo.INV_PARTNUM;
		}

		Integer firstKey = (Integer) partitionRecords.firstKey();
		return firstKey.intValue();
	}

	/**
	 * Return the last partition
	 */
	public int getEndPartition() {
		if (partitionRecords.isEmpty()) {
			return PartitionInfo.INV_PARTNUM;
		}

		Integer lastKey = (Integer) partitionRecords.lastKey();
		return lastKey.intValue();
	}

	/**
	 * Get the current partition we want to parse
	 */
	public synchronized int getCurrentParsePartition() {
		return currentParsePartition;
	}

	/**
	 * Set the current partition we want to parse
	 */
	public synchronized void setCurrentParsePartition(int partNum) {
		// Every setter here writes the whole file at once through save().
		currentParsePartition = partNum;
		save();
	}

	/**
	 * Get the current partition we have updated in the database
	 */
	public synchronized int getLastUpdatePartition() {
		return lastUpdatePartition;
	}

	/**
	 * Set the current partition we have updated in the database
	 */
	public synchronized void setLastUpdatePartition(int partNum) {
		lastUpdatePartition = partNum;
		save();
	}

	/**
	 * Get file name for the partition info
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Start doing a merge of indexes. Returns true if merge started and false
	 * if there is one in progress.
	 */
	public synchronized boolean startMerge() {
		// The test and set happen under the object lock, so of concurrent callers only one gets
		// true. The flag is never saved, so a new instance starts with no merge in progress.
		if (mergeInProgress) {
			return false;
		}

		mergeInProgress = true;
		return true;
	}

	/**
	 * indicates end of a merge
	 */
	public synchronized void endMerge() {
		// endMerge and mergeDone have the same effect.
		mergeInProgress = false;
	}

	/**
	 * merge is done
	 */
	public synchronized void mergeDone() {
		mergeInProgress = false;
	}

	/**
	 * check if merge is in progress
	 */
	public synchronized boolean isMergeInProgress() {
		return this.mergeInProgress;
	}

	/**
	 * Add a partition
	 */
	public synchronized void addPartition(int partNum) throws CtrlException {
		int functionId = 855639756;

		// 0 and -1 are refused with the same error code used for an unknown partition.
		if ((partNum == 0) || (partNum == INV_PARTNUM)) {
			CtrlException ce = new CtrlException(functionId, 50336886);
			ce.getErrorMessage().addArgument(partNum);
			ce.getErrorMessage().addArgument(cid);
			throw ce;
		}

		// add new partition
		if (partitionRecords.isEmpty()) {
			// if this is the first partition, then set current parse partition
			currentParsePartition = partNum;
		}

		// add partition to map
		PartitionRecord partrec = new PartitionRecord(partNum);
		// An existing number is replaced by a fresh record: size 0, state NEW_PART, flag NO_OP.
		partitionRecords.put(new Integer(partNum), partrec);

		save();
	}

	/**
	 * Remove partition
	 */
	public synchronized void removePartition(int partNum) {
		if ((partNum == 0) || (partNum == INV_PARTNUM)) {
			return;
		}

		// Removing an absent number is not an error; the file is still rewritten.
		partitionRecords.remove(new Integer(partNum));

		// update current parse partition
		if (partitionRecords.isEmpty()) {
			// Only removing the last partition resets it. Otherwise currentParsePartition is kept,
			// even when it named the removed partition.
			currentParsePartition = INV_PARTNUM;
		}

		save();
	}

	/**
	 * Get all partitions
	 */
	public synchronized PartitionRecord[] getAllPartitions() {
		// Ordered by ascending partition number. The array holds the map's own record objects, so
		// changes made through them reach the file only at the next save().
		Collection partList = partitionRecords.values();
		return (PartitionRecord[]) partList.toArray(new PartitionRecord[0]);
	}

	/**
	 * Get partition
	 */
	public PartitionRecord getPartitionRecord(int partNum) {
		// Same lookup as getPartition; returns null for an unknown number.
		return (PartitionRecord) partitionRecords.get(new Integer(partNum));
	}

	/**
	 * Set partition flag
	 */
	public synchronized void setPartitionFlag(Vector selectedPartitions,
			int flag) {
		// Every element must be a PartitionRecord. Records are used as given, not looked up in the
		// map, and only records held in the map are written by save().
		if (selectedPartitions.size() == 0) {
			return;
		}
		Iterator sortIterator = selectedPartitions.iterator();
		PartitionRecord partrec = null;
		while (sortIterator.hasNext()) {
			partrec = (PartitionRecord) sortIterator.next();
			partrec.setFlag(flag);
		}
		save();
	}

	/**
	 * Set partition flag
	 */
	public synchronized void setPartitionFlag(int[] partNums, int flag)
			throws CtrlException {
		if ((partNums == null) || (partNums.length == 0)) {
			return;
		}

		// Each single call saves and throws on an unknown number. Numbers before it stay flagged
		// and saved; later ones are untouched.
		for (int i = 0; i < partNums.length; i++) {
			setPartitionFlag(partNums[i], flag);
		}

		save();
	}

	/**
	 * Set partition flag
	 */
	public synchronized void setPartitionFlag(int partNum, int flag)
			throws CtrlException {
		int functionId = 855639760;
		PartitionRecord partrec = (PartitionRecord) partitionRecords
				.get(new Integer(partNum));
		if (partrec == null) { // partition not found
			CtrlException ce = new CtrlException(functionId, 50336886);
			ce.getErrorMessage().addArgument(partNum);
			ce.getErrorMessage().addArgument(cid);
			throw ce;
		}

		partrec.setFlag(flag);

		save();
	}

	/**
	 * Set partition state completely built
	 */
	public synchronized void setPartitionCompletelyBuilt(int partNum,
			boolean value) throws CtrlException {
		int functionId = 855639761;
		PartitionRecord partrec = (PartitionRecord) partitionRecords
				.get(new Integer(partNum));
		if (partrec == null) { // partition not found
			CtrlException ce = new CtrlException(functionId, 50336886);
			ce.getErrorMessage().addArgument(partNum);
			ce.getErrorMessage().addArgument(cid);
			throw ce;
		}

		partrec.setCompletelyBuilt(value);

		save();
	}

	/**
	 * Set partition state merge done
	 */
	public synchronized void setPartitionMergeDone(int partNum,
			int[] oldPartNums) throws CtrlException {
		int functionId = 855640572;
		PartitionRecord partrec = (PartitionRecord) partitionRecords
				.get(new Integer(partNum));
		if (partrec == null) { // partition not found
			CtrlException ce = new CtrlException(functionId, 50336886);
			ce.getErrorMessage().addArgument(partNum);
			ce.getErrorMessage().addArgument(cid);
			throw ce;
		}

		//Clear the flag.
		partrec.setFlag(PartitionRecord.NO_OP);
		
		//Set remarks.
		StringBuffer sb = new StringBuffer();
		sb.append("merge complete from source ");
		// Example: oldPartNums {3, 4} gives "merge complete from source 3,4, at " followed by the
		// time. Each number keeps its trailing comma.
		for (int i = 0; i < oldPartNums.length; i++) {
			sb.append(oldPartNums[i] + ",");
		}
		sb.append(getTimeStamp());
		// The state becomes MERGED_INDEX, and the flag was cleared to NO_OP just above.
		partrec.setMergeDone();
		partrec.setRemarks(sb.toString());

		save();
	}

	/**
	 * Set partition error with the current error code
	 */
	public synchronized void setPartitionError(int partNum, String error)
			throws CtrlException {
		int functionId = 855640573;
		PartitionRecord partrec = (PartitionRecord) partitionRecords
				.get(new Integer(partNum));
		if (partrec == null) { // partition not found
			CtrlException ce = new CtrlException(functionId, 50336886);
			ce.getErrorMessage().addArgument(partNum);
			ce.getErrorMessage().addArgument(cid);
			throw ce;
		}

		partrec.setError(error);

		save();
	}

	/**
	 * This method updates build status for the given partition number
	 * 
	 * @param partNum
	 *            number of the partition to update build
	 * @param buildStatus
	 *            this param specifies the new build status i.e. state of the
	 *            partition. Allowed values are INDEX_BUILD_OK,
	 *            INDEX_BUILD_ERROR. If wrong buildStatus is passed as param,
	 *            this is treated as a CTRL error.
	 * @param errorCode
	 *            this param is used if the build status is INDEX_BUILD_ERROR.
	 */
	public synchronized void updateBuildStatus(int partNum, int buildStatus,
			String errorCode) throws CtrlException {
		int functionId = 855640574;
		PartitionRecord partrec = (PartitionRecord) partitionRecords
				.get(new Integer(partNum));
		if (partrec == null) { // partition not found
			CtrlException ce = new CtrlException(functionId, 50336886);
			ce.getErrorMessage().addArgument(partNum);
			ce.getErrorMessage().addArgument(cid);
			throw ce;
		}
		
		StringBuffer sb = new StringBuffer();
		// The remark starts with a space: " index build complete at " followed by the time. An
		// unknown buildStatus throws before the record is changed.
		sb.append(" index build complete ");
		sb.append(getTimeStamp());
		// update status into the partition record
		if (buildStatus == PartitionRecord.INDEX_BUILD_OK) {
			partrec.setCompletelyBuilt(true);
		} else if (buildStatus == PartitionRecord.INDEX_BUILD_ERROR) {
			partrec.setError(errorCode);
		} else {// wrong build status
			CtrlException ce = new CtrlException(functionId, 50336886);
			ce.getErrorMessage().addArgument(partNum);
			ce.getErrorMessage().addArgument(cid);
			throw ce;
		}
		// This method does not call save(); the new state and remarks reach the file with the next
		// call that saves.
		partrec.setRemarks(sb.toString());
	}
	
	/**
	 * returns the time stamp.
	 */
	private String getTimeStamp(){
		// The formatter exists only after init(). It uses the pattern "MM/dd/yy HH:mm:ss" with a
		// two-digit year.
		return " at " + formatter.format(new Date());
	}
	/**
	 * Get number of partitions
	 */
	public synchronized int getNumPartitions() {
		// return the size of partitionRecords map
		return partitionRecords.size();
	}

	/**
	 * Set partition size
	 */
	public synchronized void setPartitionSize(int partNum, long size)
			throws CtrlException {
		int functionId = 855639762;
		PartitionRecord partrec = (PartitionRecord) partitionRecords
				.get(new Integer(partNum));
		if (partrec == null) {
			// throw partition error, not found
			CtrlException ce = new CtrlException(functionId, 50336886);
			ce.getErrorMessage().addArgument(partNum);
			ce.getErrorMessage().addArgument(cid);
			throw ce;
		}

		partrec.setSize(size);
		save();
	}

	/**
	 * Get partition record for a given partition number
	 */
	public PartitionRecord getPartition(int partNum) {
		return (PartitionRecord) partitionRecords.get(new Integer(partNum));
	}

	/**
	 * Save the properties into the file
	 */
	public void save() {
		int functionId = 855639764;
		// remove all existing entries first
		infoFile = new ExtendedProperties();

		// The properties are rebuilt from scratch on every call, so removed partitions vanish from
		// the file. An empty map stores a file with no entries at all, not even the current parse
		// or last update partition.
		if (partitionRecords.isEmpty()) {
			try {
				infoFile.store(fileName);
			} catch (PropertiesException e) {
				Logger.log(e);
			}
			return;
		}

		try {
			// Keeps the range fields in step with the map keys.
			startPartition = ((Integer) partitionRecords.firstKey())
					.intValue();
			infoFile.setProperty(FIELD_START_PARTITION, String
					.valueOf(startPartition));
			endPartition = ((Integer) partitionRecords.lastKey()).intValue();
			infoFile
					.setProperty(FIELD_END_PARTITION, String
							.valueOf(endPartition));
			infoFile.setProperty(FIELD_CURRENT_PARSE_PARTITION, Integer
					.toString(currentParsePartition));
			infoFile.setProperty(FIELD_LAST_UPD_PARTITION, Integer
					.toString(lastUpdatePartition));

			PartitionRecord partrec;
			Iterator i = partitionRecords.values().iterator();
			while (i.hasNext()) {
				partrec = (PartitionRecord) i.next();

				int partNum = partrec.getPartNum();
				infoFile.setProperty(FIELD_PREFIX + partNum + "."
						+ FIELD_PARTITION_SIZE, Long.toString(partrec.getSize()));
				infoFile.setProperty(FIELD_PREFIX + partNum + "."
						+ FIELD_PARTITION_STATE, Integer.toString(partrec
						.getState()));
				infoFile.setProperty(FIELD_PREFIX + partNum + "."
						+ FIELD_PARTITION_FLAG, Integer.toString(partrec
						.getFlag()));
				// Remarks are written, but init() never reads them back, so after a reload every
				// record's remarks are "".
				infoFile.setProperty(FIELD_PREFIX + partNum + "."
						+ FIELD_PARTITION_REMARKS, partrec.getRemarks());
			}

			// audit
			msg = new Message(Message.LevelInformational, functionId,
					Codes.ES_INFO_CTRL_SAVE_PARTITION_INFO, ES_FILE, 0);
			// The audit entry is logged before store(), so it appears even when the store fails.
			msg.addArgument(fileName);
			AuditLogger.log(msg);

			infoFile.store(fileName);
		} catch (PropertiesException e) {
			Logger.log(e);
		}
	}

	/**
	 * Get partition info as a string
	 */
	public String toString() {
		StringBuffer retStr = null;

		// The empty form prints -1 for the range and has no Last Update Partition line. Per
		// partition only size and state are listed, not flag or remarks.
		if (partitionRecords.isEmpty()) {
			retStr = new StringBuffer();
			retStr.append("Start Partition : -1"
					+ Env.line_separator);
			retStr.append("End Partition : -1"
					+ Env.line_separator);
			retStr.append("Current Parse Partition : "
					+ Integer.toString(currentParsePartition)
					+ Env.line_separator);
		} else {
			retStr = new StringBuffer();
			retStr.append("Start Partition : "
					+ ((Integer) partitionRecords.firstKey()).toString()
					+ Env.line_separator);
			retStr.append("End Partition : "
					+ ((Integer) partitionRecords.lastKey()).toString()
					+ Env.line_separator);
			retStr.append("Current Parse Partition : "
					+ Integer.toString(currentParsePartition)
					+ Env.line_separator);
			retStr.append("Last Update Partition : "
					+ Integer.toString(lastUpdatePartition)
					+ Env.line_separator);

			PartitionRecord partrec;
			Iterator i = partitionRecords.values().iterator();
			while (i.hasNext()) {
				partrec = (PartitionRecord) i.next();

				int partNum = partrec.getPartNum();
				retStr.append("Partition" + Integer.toString(partNum)
						+ ".size :"
						+ Long.toString(partrec.getSize())
						+ Env.line_separator);
				retStr.append("Partition" + Integer.toString(partNum)
						+ ".state :"
						+ Integer.toString(partrec.getState())
						+ Env.line_separator);
			}
		}

		return retStr.toString();
	}
}
