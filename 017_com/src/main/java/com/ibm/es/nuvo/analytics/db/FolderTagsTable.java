/*
 * Keeps one 64-bit tag mask per sequence id in an in-memory AtomicLongArray, where tag n is bit
 * n-1, and saves the whole array as a deflate-compressed file from a versioning writer. Tag
 * changes come through public synchronized methods. Depending on the method, these compare caller
 * update keys with the stored masks, open a collection transaction unless the thread already has
 * one, bracket the change with an audit record, apply it through the private or/and helpers and
 * flush a new file version before committing. Single-mask reads take no lock and rely on the
 * array's volatile gets, while rows added by newSequenceId reach disk only with the next flush.
 * For consistency handling the table reports its newest file as its state and reloads from a named
 * file on rollback. Query iterators are picked from which include, exclude, folder and tag lists
 * are given.
 */
package com.ibm.es.nuvo.analytics.db;

import com.ibm.es.nuvo.common.ActionContext;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.UpdateConflictException;
import com.ibm.es.nuvo.common.exception.FileCreateException;
import com.ibm.es.nuvo.common.exception.FileDeleteException;
import com.ibm.es.nuvo.common.exception.FileMissingException;
import com.ibm.es.nuvo.consistency.CollectionConsistenceMgr;
import com.ibm.es.nuvo.consistency.ConsistencyInterface;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.logging.audit.AuditLogManager;
import com.ibm.es.nuvo.logging.audit.AuditLogger;
import com.ibm.es.nuvo.logging.audit.RecordFlagDocument;
import com.ibm.es.nuvo.manager.ConsistencyManager;
import com.ibm.es.nuvo.util.io.VersioningFilesCollectionWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongArray;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Tagging table using a simple array with each element containing a number
 * that is a bit vector of the tags. Each SeqId refers to an element in the
 * array and the least significant bit corresponds to tag number 1.
 * <p>
 * For example, for sequenceId 2 and a call to getTagNumbers(2), if the array
 * contains the value 5, then the result would be an array containing the
 * numbers 1 and 3;
 */

// The reads of mSeqTags are intentionally not synchronized; AtomicLongArray
// already gives volatile semantics on get.
@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "IS", justification = "The gets of mSeqTags are meant to be not synchronized since we use atomic and it ensures volatile on the get and consistency")
public class FolderTagsTable implements ConsistencyInterface
{

	private final static String        COPYRIGHT             = "Example Corp Confidential "
																	 + "OCO Source Materials "
																	 + "Program Number: 5724-V36 "
																	 + "(c) Copyright Example Corp. "
																	 + "2006, 2008. All Rights "
																	 + "Reserved.The source code "
																	 + "for this program is not "
																	 + "published or otherwise "
																	 + "divested of its trade "
																	 + "secrets, irrespective of "
																	 + "what has been deposited "
																	 + "with the U.S. Copyright "
																	 + "Office.";
	/**
	 * Lowest valid tag number; tag 1 maps to bit 0 of a row's mask.
	 */
	public final static int            TAG_STARTING_NUMBER   = 1;
	/**
	 * Bytes in one stored mask; getTagListSize reports it, and numBytesNeeded also divides by it
	 * to turn a tag count into bytes per row.
	 */
	private final static int           MAX_TAG_BYTES         = 8;

	/**
	 * Highest tag number any method accepts, since a long has 64 bits; fromTagNumbers drops larger
	 * numbers and the single-tag audit methods refuse them.
	 */
	private final static int           MAX_NUMBER_OF_TAGS    = 64;
	/**
	 * Format marker written as the first four bytes of every flushed file; getArray refuses a file
	 * whose first field differs.
	 */
	private final static int           HEADER                = 2;
	/**
	 * Name prefix handed to the versioning writer for the files it creates in the table's
	 * directory.
	 */
	private final static String        FILE_PREFIX           = "folderTags.";
	/**
	 * Default row capacity; the field below starts at it, but the constructor's getArray call
	 * replaces it with 0 or the loaded row count.
	 */
	public final static int            DEFAULT_BUFFER_ROWS   = 100000;
	/**
	 * Rows added each time newSequenceId finds the array full.
	 */
	private final static int           MAX_BUFFER_ROWS_GROWTH_SIZE = 10000;
	/**
	 * Capacity of mSeqTags; rows at index mRowsCount and above are allocated but hold 0 and belong
	 * to no sequence id yet.
	 */
	private int                        mBufferRows           = DEFAULT_BUFFER_ROWS;
	/*
	 * In memory array of
	 * tag values
   */
	private AtomicLongArray mSeqTags;

	/*
	 * Number of used rows
	 */
	private int                        mRowsCount            = 0;

	/**
	 * Highest tag number expected in stored masks; only numBytesNeeded reads it, to decide how
	 * many low bytes of each mask flush writes.
	 */
	private int               		   maxTagNumber          = MAX_NUMBER_OF_TAGS;

	/**
	 * Supplies a fresh file for each flush, the newest file at load, and the reset point on
	 * rollback.
	 */
	private VersioningFilesCollectionWriter mFilesCollection      = null;

	// ///////////////////////////////////////////////////////////////////////
	public static FolderTagsTable load(File dirPath) throws DatabaseException
	{
		// Same as the one-argument constructor, which reads the newest flushed file if there is
		// one.
		return new FolderTagsTable(dirPath);
	}

	/**
	 * Uses the full 64 tags, so flush writes 8 bytes per row.
	 */
	public FolderTagsTable(File dirPath) throws DatabaseException {
	    this(dirPath, MAX_NUMBER_OF_TAGS);
	}
	// ///////////////////////////////////////////////////////////////////////
	public FolderTagsTable(File dirPath, int maxTagNum) throws DatabaseException {
		// Read file if exists (based on dirPath)
		try
		{
			// The versioning writer must exist first because getArray reads the file it reports as
			// latest; with no file, getArray gives an empty array of capacity 0 and the first
			// newSequenceId grows it.
			mFilesCollection = new VersioningFilesCollectionWriter(dirPath, FILE_PREFIX, 3);
			mSeqTags = getArray(0, mFilesCollection.getLatestFile());
			// Stored after loading: the loaded file carries its own bytes per row, so this value
			// affects later flushes only.
			maxTagNumber = maxTagNum;
		}
		catch (FileCreateException ex) {
			throw new DatabaseException(ex);
		}
	}

	// ///////////////////////////////////////////////////////////////////////
	private void resize(int newBufferRows)
	{
		// Copies the first min(old length, new length) masks into a new array and then swaps the
		// field; newSequenceId is the only caller and holds the table's lock.
		AtomicLongArray oldmSeqTags = mSeqTags;
		AtomicLongArray newmSeqTags = new AtomicLongArray(newBufferRows);
		int bound = oldmSeqTags.length();
		if (bound > newBufferRows) {
			bound = newBufferRows;
		}
		for (int i = 0; i < bound; ++i) {
			newmSeqTags.set(i, oldmSeqTags.get(i));
		}
		mSeqTags = newmSeqTags;
		mBufferRows = newBufferRows;

	}

	// ///////////////////////////////////////////////////////
	private AtomicLongArray getArray(int bufferRows, File file) throws DatabaseException {
		// Without a file the table starts empty with the given capacity; the constructor and
		// notifyRollback pass 0, so no rows exist until newSequenceId.
		if (null == file) {
			mRowsCount = 0;
			mBufferRows = bufferRows;
			return new AtomicLongArray(bufferRows);
		}
		AtomicLongArray array = null;
		// Read file if exists
		FileInputStream fileIn;
		try
		{
			fileIn = new FileInputStream(file);
			try
			{
				Inflater inflater = new Inflater();

				// File layout, all inside one deflate stream: a 4-byte header, a 4-byte row count,
				// a 4-byte width, then that many rows of width bytes each, most significant byte
				// first.
				BufferedInputStream in = new BufferedInputStream(new InflaterInputStream(new BufferedInputStream(fileIn), inflater));
				try
				{
					// readLong throws EOFException if the stream ends early, which the catch below
					// wraps into a DatabaseException.
					int fileheader = (int) readLong(4, in);
					if (fileheader != HEADER)
					{
						throw new DatabaseException(new InvalidArgumentException("header", String.valueOf(fileheader)).getNonLocalizedMessage());
					}
					// mRowsCount and mBufferRows change here as a side effect, before the caller
					// stores the returned array, so a loaded array is exactly full and the next
					// newSequenceId grows it by MAX_BUFFER_ROWS_GROWTH_SIZE.
					mRowsCount = (int) readLong(4, in);
					this.mBufferRows = mRowsCount;
					// Width comes from the file, not from maxTagNumber, so a file written with
					// fewer bytes per row still loads; the bytes land in the low end, e.g. a
					// 1-byte row 0x05 loads as tags 1 and 3.
					int numBytes = (int) readLong(4, in);
					array = new AtomicLongArray(mRowsCount);
					for (int i = 0; i < mRowsCount; ++i)
					{
						array.set(i, readLong(numBytes, in));
					}
				} catch (IOException ioEx)
				{
					throw new DatabaseException(ioEx);
				}
			} finally
			{
				try
				{
					fileIn.close();
				} catch (IOException ignore)
				{
					throw new DatabaseException(ignore);
				}
			}
		}
		catch (FileNotFoundException ignore)
		{
			FileMissingException fileMissingException = new FileMissingException(file.getAbsolutePath());
			throw new DatabaseException(fileMissingException.getNonLocalizedMessage(), ignore);
		}
		return array;
	}

	/**
	 * Get the number of bytes that each tag list requires for identifying tags.
	 * 
	 * @return the number of bytes.
	 */
	public int getTagListSize() {
		// Always 8, whatever maxTagNumber is.
		return MAX_TAG_BYTES;
	}

	public int getSeqIdCount()
	{
		// Rows handed out so far; valid seqIds run from 0 to this minus 1.
		return mRowsCount;
	}

	public int getFolderId(int seqId) throws DatabaseException
	{
		// Returns 0 for every seqId; no field of the table holds folder ids.
		return 0;
	}

	public TagsIterator getTagsIterator(int seqId) throws DatabaseException {
		// The iterator gets the mask's value as it is now; later tag changes to the row do not
		// show in it until resetFor.
		return new TagsIterator(mSeqTags.get(seqId), this);
	}

	// ///////////////////////////////////////////////////////////////////////

	/**
	 * Get the number of the tags associated with a sequence id.
	 * 
	 * @param seqId
	 *            the sequence identifier.
	 * @return the number of the tags.
	 * @exception DatabaseException
	 *                Thrown if an underlying error occurs.
	 */

	public int[] getTagNumbers(int seqId) throws DatabaseException {
		// Passing null makes toTagNumbers allocate an array of exactly the set-tag count.
		return getTagNumbers(seqId, null);
	}

	public int[] getTagNumbers(int seqId, int[] tagNumbers) throws DatabaseException
	{
		long tagList = mSeqTags.get(seqId);

		// A caller array that is big enough is filled and padded with -1; otherwise a new
		// exact-size array is returned.
		return toTagNumbers(tagList, tagNumbers);
	}

	public long getTagNumbersAsLong(int seqId) throws DatabaseException
	{
		// The raw mask is also the update key that the audit methods and validateArguments compare
		// against, so callers read it here before asking for a change.
		return mSeqTags.get(seqId);
	}

	public long[] getTagNumbersAsLongs(int[] seqIds) throws DatabaseException
	{
		// Only the array's own bounds apply: a seqId at or above mRowsCount but below capacity
		// gives 0, and one beyond capacity throws IndexOutOfBoundsException.
		long[] tagNumbers = new long[seqIds.length];
		for (int i = 0; i < seqIds.length; ++i)
		{
			long tagList = mSeqTags.get(seqIds[i]);
			tagNumbers[i] = tagList;
		}

		return tagNumbers;
	}

	public SeqIdIterator getSeqIdsIterator(int[] folderIds, int[] inclTags)
	{
		// Null and empty arrays count alike; the four branches cover every combination of folders
		// given or not and tags given or not.
		if ((null == inclTags || 0 == inclTags.length) && (null == folderIds || 0 == folderIds.length))
		{
			// All documents
			return new SeqIdAllIterator(this);
		} else if (null == inclTags || 0 == inclTags.length)
		{
			// Folders only
			return new SeqIdFolderIterator(this, folderIds);
		} else if (null == folderIds || 0 == folderIds.length)
		{
			// Tags only
			return new SeqIdTagsIterator(this, inclTags);
		} else
		{
			// Folders and tags
			return new SeqIdFolderTagsIterator(this, folderIds, inclTags);
		}
	}

	public SeqIdIterator getSeqIdTagsIterator(int[] tagNumbersToInclude, int[] tagNumbersToExclude)
	{

		boolean includeEmptyTag = false;
		boolean excludeEmptyTag = false;
		// A 0 in a tag list stands for the empty tag, meaning a row with no tags, and selects the
		// None iterator variants.
		if (null != tagNumbersToExclude)
		{
			for (int tagNumber : tagNumbersToExclude)
			{
				if (0 == tagNumber)
				{
					excludeEmptyTag = true;
				}
			}
		}

		if ((null == tagNumbersToInclude || 0 == tagNumbersToInclude.length) && (null == tagNumbersToExclude || 0 == tagNumbersToExclude.length))
		{
			// All documents
			return new SeqIdAllIterator(this);

		} else if (null == tagNumbersToInclude || 0 == tagNumbersToInclude.length)
		{
			if (excludeEmptyTag)
			{
				// Exclude tags, the empty tag among them
				return new SeqIdTagsExcludeNoneIterator(this, tagNumbersToExclude);
			} else
			{
				// Exclude tags only
				return new SeqIdTagsExcludeIterator(this, tagNumbersToExclude);
			}

		} else
		{
			// includeEmptyTag is only needed from here on; the remaining four cases are the
			// combinations of 0 in the include list and 0 in the exclude list.
			for (int tagNumber : tagNumbersToInclude)
			{
				if (0 == tagNumber)
				{
					includeEmptyTag = true;
				}
			}
			if (null == tagNumbersToExclude || 0 == tagNumbersToExclude.length)
			{
				// include tags only
				if (includeEmptyTag)
				{
					return new SeqIdTagsIncludeNoneIterator(this, tagNumbersToInclude);
				} else
				{
					return new SeqIdTagsIncludeIterator(this, tagNumbersToInclude);
				}
			} else
			{
				// Include and exclude tags
				if (includeEmptyTag)
				{
					if (excludeEmptyTag)
					{
						return new SeqIdTagsBothNoneIterator(this, tagNumbersToInclude, tagNumbersToExclude);
					} else
					{
						return new SeqIdTagsBothNoneIncludeIterator(this, tagNumbersToInclude, tagNumbersToExclude);
					}
				} else
				{
					if (excludeEmptyTag)
					{
						return new SeqIdTagsBothNoneExcludeIterator(this, tagNumbersToInclude, tagNumbersToExclude);
					} else
					{
						return new SeqIdTagsBothIterator(this, tagNumbersToInclude, tagNumbersToExclude);
					}
				}
			}
		}
	}

	/**
	 * Allocate a new sequence id (seq). This is an atomic operation that
	 * registers a sequence number at a specified location.
	 * <p>
	 * While this method is invoked to allocate a seqId to a folder, the
	 * relation of the folderId to the seqId is not recorded and it is the
	 * responsibility of the caller to retain this relation during retrieval.
	 * Equally, any consumer of this database would use the folderId to retrieve
	 * the seqId.
	 * 
	 * @param folderId
	 *            the folder identifier.
	 * @return sequence number
	 * @exception DatabaseException
	 *                Thrown if an underlying error occurs.
	 */
	public synchronized int newSequenceId(int folderId) throws DatabaseException {
		long newTagList = 0L;
		// Grows in steps of MAX_BUFFER_ROWS_GROWTH_SIZE: count 0 with capacity 0 becomes capacity
		// 10000, and count 10000 with capacity 10000 becomes 20000.
		while (mRowsCount >= mBufferRows)
			resize(mBufferRows + MAX_BUFFER_ROWS_GROWTH_SIZE);
		mSeqTags.set(mRowsCount, newTagList);
		mRowsCount++;
		// The new seqId is the previous count; nothing is flushed, so the row reaches disk with
		// the next flush call.
		return mRowsCount - 1;
	}

	public synchronized int newSequenceId(int folderId, int[] tagNumbers) throws DatabaseException
	{
		// Out-of-range tag numbers are dropped by fromTagNumbers, so [1, 3, 99] gives mask 5.
		long newTagList = fromTagNumbers(tagNumbers);

		while (mRowsCount >= mBufferRows)
			resize(mBufferRows + MAX_BUFFER_ROWS_GROWTH_SIZE);
		mSeqTags.set(mRowsCount, newTagList);
		mRowsCount++;
		return mRowsCount - 1;

	}

	private void validateArguments(int[] seqIds, long[] updateKeys) throws InvalidArgumentException, DatabaseException, UpdateConflictException
	{
		// The lengths are compared before any value, so a length mismatch always gives
		// InvalidArgumentException rather than a conflict.
		if (updateKeys.length != seqIds.length)
		{
			String arg = String.valueOf(updateKeys.length) + "!=" + String.valueOf(seqIds.length);
			throw new InvalidArgumentException("updateKeys", arg);
		}
		// Each key must equal the row's current mask; the first mismatch throws
		// UpdateConflictException, and every caller runs this before changing anything, so a
		// conflict leaves all rows untouched.
		for (int i = 0; i < seqIds.length; ++i)
		{
			long currentValue = mSeqTags.get(seqIds[i]);
			if (updateKeys[i] != currentValue)
			{
				Message mess = new Message("G0193E.TAGGING_TABLE_UPDATE_CONFLICT_ERROR", updateKeys[i], currentValue);
				UpdateConflictException updateConflictException = new UpdateConflictException(mess);
				throw updateConflictException;
			}
		}
	}

	private long orTagListNoCheck(int seqId, long tagNumbers) throws DatabaseException
	{
		// Read and write are two separate array operations, not one atomic update; every caller
		// holds the table's lock, so writers cannot interleave between them.
		long tagList = 0;
		tagList = mSeqTags.get(seqId);
		// Add the specified tags
		tagList = tagList | tagNumbers;
		// Store the new tag list
		mSeqTags.set(seqId, tagList);
		// Returns the new mask, which the array variants hand back to the caller as the next
		// update keys.
		return tagList;
	}

	/**
	 * Set a tag on the current sequence id.
	 * 
	 * @param seqId
	 *            current sequence id.
	 * @param tagNumber
	 *            the tag to add.
	 * @return TRUE unless the resulting tag list has every bit set.
	 * @exception DatabaseException
	 *                Thrown if an underlying error occurs.
	 */
	private boolean setTag(int seqId, int tagNumber) throws DatabaseException
	{
		// Tag n maps to bit n-1, so tag 3 gives mask 4; the caller keeps tagNumber in 1..64
		// because Java uses only the low 6 bits of a long shift count.
		long tagList = 1L << (tagNumber - 1);

		// Add the specified tags
		if ((orTagListNoCheck(seqId, tagList)) != -1L)
		{
			return true;
		}
		return false;
	}

	public synchronized boolean setTagAudit(int seqId, int tagNumber, long updateKey, ActionContext context) throws ExtendedException
	{
		boolean result = false;

		// The range check uses the fixed 64, not maxTagNumber; an out-of-range tag returns false
		// before any transaction or audit record.
		if (tagNumber > MAX_NUMBER_OF_TAGS || tagNumber < 1)
		{
			return false;
		}

		long currentUpdateKey = mSeqTags.get(seqId);
		// The caller's key must match the mask as it is now, normally read earlier through
		// getTagNumbersAsLong; on a mismatch the method returns false with no change.
		if (updateKey != currentUpdateKey)
		{
			return result;
		}
		boolean complete = false;
		CollectionConsistenceMgr collectionConsistencyMgr = null;
		try
		{
			collectionConsistencyMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(context.mCollectionId);

			// If the thread already has a transaction, the manager reference is dropped so this
			// method neither commits nor rolls back and the outer owner decides.
			if (!collectionConsistencyMgr.isTransactionInProgressForCurrentThread())
			{
				collectionConsistencyMgr.startTransaction();
			} else
			{
				collectionConsistencyMgr = null;
			}

			int auditId = -1;
			// With no audit logger for the collection, auditId stays -1 and auditEnd is skipped.
			AuditLogger auditLogger = AuditLogManager.getAuditLogger(context.mCollectionId);

			if (null != auditLogger)
			{
				long tagNumbers = fromTagNumbers(new int[] { tagNumber });
				RecordFlagDocument flagDoc = new RecordFlagDocument(context.mOriginator, tagNumbers, RecordFlagDocument.FlagType.SetFlag, context.mSearchQuery);
				flagDoc.addSequenceId(seqId);
				auditId = auditLogger.auditStart(flagDoc);
			}

			try
			{
				// The mask changes before flush, and auditEnd receives setTag's result, which is
				// set before flush runs; if flush throws, the outer finally rolls back any
				// transaction this method opened.
				result = setTag(seqId, tagNumber);
				if (result)
				{
					// A mask that ends up with all 64 bits set makes setTag return false, so flush
					// is skipped and auditEnd records false.
					flush();
				}
			} finally
			{
				if (null != auditLogger && -1 != auditId)
				{
					auditLogger.auditEnd(auditId, result);
				}
			}
			if (null != collectionConsistencyMgr)
			{
				collectionConsistencyMgr.commitTransaction();
			}
			// complete is set only after commit, so any exception before this point, including one
			// from commit itself, leads to rollback in the finally.
			complete = true;
		}
		finally
		{
			if (null != collectionConsistencyMgr && !complete)
			{
				collectionConsistencyMgr.rollbackTransaction();
			}
		}
		return result;
	}

	/**
	 * Has no tag range check of its own; fromTagNumbers drops numbers outside 1..64, so an
	 * all-invalid list leaves the row unchanged and still returns true unless the row is already
	 * all ones.
	 */
	private synchronized boolean setTagList(int seqId, int[] tagNumbers) throws DatabaseException
	{
		boolean result = false;

		// Add the specified tags and store the new tag list
		if ((orTagListNoCheck(seqId, fromTagNumbers(tagNumbers))) != -1L)
		{
			result = true;
		}

		return result;
	}

	public synchronized boolean setTagListAudit(int seqId, int[] tagNumbers, long updateKey, ActionContext context) throws ExtendedException
	{
		boolean result = false;

		// Same key check and transaction order as setTagAudit, but without a tag range check.
		long currentUpdateKey = mSeqTags.get(seqId);
		if (updateKey != currentUpdateKey)
		{
			return result;
		}
		boolean complete = false;
		CollectionConsistenceMgr collectionConsistencyMgr = null;
		try
		{
			collectionConsistencyMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(context.mCollectionId);

			if (!collectionConsistencyMgr.isTransactionInProgressForCurrentThread())
			{
				collectionConsistencyMgr.startTransaction();
			} else
			{
				collectionConsistencyMgr = null;
			}

			int auditId = -1;
			AuditLogger auditLogger = AuditLogManager.getAuditLogger(context.mCollectionId);

			if (null != auditLogger)
			{
				long numbers = fromTagNumbers(tagNumbers);
				// An empty effective mask writes no audit record, yet the change and flush still
				// run.
				if (0 != numbers)
				{
					RecordFlagDocument flagDoc = new RecordFlagDocument(context.mOriginator, numbers, RecordFlagDocument.FlagType.SetFlag, context.mSearchQuery);
					flagDoc.addSequenceId(seqId);
					auditId = auditLogger.auditStart(flagDoc);
				}

			}

			try
			{
				result = setTagList(seqId, tagNumbers);
				if (result)
				{
					flush();
				}
			} finally
			{
				if (null != auditLogger && -1 != auditId)
				{
					auditLogger.auditEnd(auditId, result);
				}
			}
			if (null != collectionConsistencyMgr)
			{
				collectionConsistencyMgr.commitTransaction();
			}
			complete = true;
		}
		finally
		{
			if (null != collectionConsistencyMgr && !complete)
			{
				collectionConsistencyMgr.rollbackTransaction();
			}
		}
		return result;
	}


	private synchronized long[] setTagList(int[] seqIds, int[] tagNumbers, long[] updateKeys) throws InvalidArgumentException, DatabaseException, UpdateConflictException
	{

		long numbers = 0;
		numbers = fromTagNumbers(tagNumbers);

		for (int i = 0; i < seqIds.length; ++i)
		{
			// The caller's updateKeys array is overwritten in place with each row's new mask and
			// returned, so the same array holds the keys for a following call.
			updateKeys[i] = orTagListNoCheck(seqIds[i], numbers);
		}

		return updateKeys;

	}

	public synchronized long[] setTagListAudit(int[] seqIds, int[] tagNumbers, long[] updateKeys, ActionContext context) throws ExtendedException
	{

		long[] result = null;
		int auditId = -1;

		// All keys are checked before the transaction starts, so a conflict throws
		// UpdateConflictException with no row changed and nothing to roll back.
		validateArguments(seqIds, updateKeys);
		boolean complete = false;
		CollectionConsistenceMgr collectionConsistencyMgr = null;
		try
		{
			collectionConsistencyMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(context.mCollectionId);

			if (!collectionConsistencyMgr.isTransactionInProgressForCurrentThread())
			{
				collectionConsistencyMgr.startTransaction();
			} else
			{
				collectionConsistencyMgr = null;
			}

			boolean writeResult = false;
			AuditLogger auditLogger = AuditLogManager.getAuditLogger(context.mCollectionId);
			if (null != auditLogger)
			{
				long numbers = fromTagNumbers(tagNumbers);
				if (0 != numbers)
				{
					RecordFlagDocument flagDoc = new RecordFlagDocument(context.mOriginator, numbers, RecordFlagDocument.FlagType.SetFlag, context.mSearchQuery);

					for (int seqId : seqIds)
					{
						flagDoc.addSequenceId(seqId);
					}
					auditId = auditLogger.auditStart(flagDoc);
				}
			}
			try
			{
				result = setTagList(seqIds, tagNumbers, updateKeys);
				// Flush always runs here, whatever the new masks are; writeResult becomes true
				// only if both the update and the flush finish, and auditEnd records that.
				flush();
				writeResult = true;

			} finally
			{
				if (null != auditLogger && -1 != auditId)
				{
					auditLogger.auditEnd(auditId, writeResult);
				}
			}
			if (null != collectionConsistencyMgr)
			{
				collectionConsistencyMgr.commitTransaction();
			}
			complete = true;
		}
		finally
		{
			if (null != collectionConsistencyMgr && !complete)
			{
				collectionConsistencyMgr.rollbackTransaction();
			}
		}
		return result;
	}

	private synchronized void massUpdateTagList(int[] seqIds, int[] tagNumbersToSet, int[] tagNumbersToClear) throws InvalidArgumentException, DatabaseException
	{
		// Nothing to set and nothing to clear returns without change; only clearing ANDs each row
		// with the inverted mask; only setting ORs; setting and clearing together first checks
		// that no number is in both lists.
		if (null == tagNumbersToSet || 0 == tagNumbersToSet.length)
		{
			if (null != tagNumbersToClear && 0 != tagNumbersToClear.length)
			{
				long maskToClear = fromTagNumbers(tagNumbersToClear);

				for (int seqId : seqIds)
				{

					long tagList = 0;
					tagList = mSeqTags.get(seqId);
					// Remove the specified tags
					tagList = tagList & ~maskToClear;
					// Store the new tag list
					mSeqTags.set(seqId, tagList);
				}
				return;
			}
			return;
		}
		if (null == tagNumbersToClear || 0 == tagNumbersToClear.length)
		{

			// Only set tags
			long maskToSet = fromTagNumbers(tagNumbersToSet);
			for (int seqId : seqIds)
			{
				orTagListNoCheck(seqId, maskToSet);
			}
			return;
		}

		// Check that there is no invalid argument, i.e., one tag number exists
		// in both arrays
		for (int tagNumberToSet : tagNumbersToSet)
		{

			for (int tagNumberToClear : tagNumbersToClear)
			{
				if (tagNumberToSet == tagNumberToClear)
				{
					// Thrown before any row is touched, so a rejected call changes nothing.
					throw new InvalidArgumentException("tagNumbersToSet", String.valueOf(tagNumberToSet));
				}
			}
		}

		long maskToSet = fromTagNumbers(tagNumbersToSet);

		long maskToClear = fromTagNumbers(tagNumbersToClear);

		// One AND mask that removes the clear bits while keeping the set bits; with set [1] and
		// clear [2], maskToSet is 1 and this is ~2, so a row holding 2 becomes 3 after the OR and
		// 1 after the AND.
		long maskToSetMaskToClear = maskToSet | ~maskToClear;

		for (int seqId : seqIds)
		{

			long tagList = mSeqTags.get(seqId);
			// Add the specified tags
			tagList = tagList | maskToSet;
			// Remove the specified tags
			tagList = tagList & maskToSetMaskToClear;
			// Store the new tag list
			mSeqTags.set(seqId, tagList);
		}

	}

	public synchronized void massUpdateTagListAuditCheck(int[] seqIds, long[] updateKeys, int[] tagNumbersToSet, int[] tagNumbersToClear, ActionContext context)
			throws InvalidArgumentException, DatabaseException, UpdateConflictException, ExtendedException
	{
		// The key check and the update run under one hold of the table's lock (synchronized is
		// re-entrant), so no other writer can change a row between them.
		validateArguments(seqIds, updateKeys);
		massUpdateTagListAudit(seqIds, tagNumbersToSet, tagNumbersToClear, context);
	}

	public synchronized void massUpdateTagListAudit(int[] seqIds, int[] tagNumbersToSet, int[] tagNumbersToClear, ActionContext context) throws ExtendedException
	{
		boolean complete = false;
		CollectionConsistenceMgr collectionConsistencyMgr = null;
		try
		{
			collectionConsistencyMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(context.mCollectionId);

			if (!collectionConsistencyMgr.isTransactionInProgressForCurrentThread())
			{
				collectionConsistencyMgr.startTransaction();
			} else
			{
				collectionConsistencyMgr = null;
			}

			boolean writeResult = false;
			int auditId = -1;
			AuditLogger auditLogger = AuditLogManager.getAuditLogger(context.mCollectionId);
			// The first audit record uses the set mask; only when there is nothing to set does it
			// record the clear mask as a ClearFlag.
			RecordFlagDocument.FlagType type = RecordFlagDocument.FlagType.SetFlag;
			if (null != auditLogger)
			{
				long numbers = fromTagNumbers(tagNumbersToSet);
				if (0 == numbers)
				{
					numbers = fromTagNumbers(tagNumbersToClear);
					type = RecordFlagDocument.FlagType.ClearFlag;
				}
				if (0 != numbers)
				{
					RecordFlagDocument flagDoc = new RecordFlagDocument(context.mOriginator, numbers, type, context.mSearchQuery);
					for (int seqId : seqIds)
					{
						flagDoc.addSequenceId(seqId);
					}

					auditId = auditLogger.auditStart(flagDoc);
				}
			}
			try
			{
				massUpdateTagList(seqIds, tagNumbersToSet, tagNumbersToClear);
				flush();
				writeResult = true;
			} finally
			{
				if (null != auditLogger && -1 != auditId)
				{
					auditLogger.auditEnd(auditId, writeResult);
					// When the first record was a SetFlag and there are also tags to clear, a
					// second ClearFlag record is started and ended at once with the same outcome;
					// this happens only if the first record was written, since auditId must not be
					// -1.
					if (type == RecordFlagDocument.FlagType.SetFlag)
					{
						long numbers = fromTagNumbers(tagNumbersToClear);
						if (0L != numbers)
						{
							RecordFlagDocument flagDoc = new RecordFlagDocument(context.mOriginator, numbers, RecordFlagDocument.FlagType.ClearFlag, context.mSearchQuery);
							for (int seqId : seqIds)
							{
								flagDoc.addSequenceId(seqId);
							}
							auditId = auditLogger.auditStart(flagDoc);
							auditLogger.auditEnd(auditId, writeResult);
						}
					}
				}
			}
			if (null != collectionConsistencyMgr)
			{
				collectionConsistencyMgr.commitTransaction();
			}
			complete = true;
		}
		finally
		{
			if (null != collectionConsistencyMgr && !complete)
			{
				collectionConsistencyMgr.rollbackTransaction();
			}
		}

	}

	// ///////////////////////////////////////////////////////////////////////
	/**
	 * Logical AND tag list with specified mask and store result
	 * @param seqId The sequence id
	 * @param mask  The mask to use
	 * @return The result of the operation
	 * @exception DatabaseException Thrown if an underlying error occurs.
	 */
	private long andTagListNoCheck(int seqId, long mask) throws DatabaseException
	{
		long tagList = 0;
		// As with orTagListNoCheck, every caller holds the table's lock, which keeps the separate
		// get and set from interleaving with other writers.
		tagList = mSeqTags.get(seqId);
		// Keep only the bits set in the mask
		tagList = tagList & mask;
		// Store the new tag list
		mSeqTags.set(seqId, tagList);
		return tagList;
	}

	/**
	 * Clears a tag on the current sequence id.
	 * 
	 * @param seqId The target sequence id
	 * @param tagNumber The targeted tag
	 * @return TRUE unless the resulting tag list has every bit set.
	 * @exception DatabaseException Thrown if an underlying error occurs.
	 */
	private synchronized boolean clearTag(int seqId, int tagNumber) throws DatabaseException
	{
		// Tag 3 gives bit 4 and mask ~4; the AND leaves that bit 0, so the result can never be -1L
		// and this returns true for every tag number.
		long tagList = 1L << (tagNumber - 1);

		if ((andTagListNoCheck(seqId, ~tagList)) != -1L)
		{
			return true;
		}
		return false;
	}

	public synchronized boolean clearTagAudit(int seqId, int tagNumber, long updateKey, ActionContext context) throws ExtendedException
{
	boolean result = false;

		if (tagNumber > MAX_NUMBER_OF_TAGS || tagNumber < 1)
		{
			return false;
		}

		long currentUpdateKey = mSeqTags.get(seqId);
		if (updateKey != currentUpdateKey)
		{
			return result;
		}
		boolean complete = false;
		CollectionConsistenceMgr collectionConsistencyMgr = null;
		try
		{
			// Transaction, audit and rollback run in the same order as in setTagAudit, with a
			// ClearFlag record.
			collectionConsistencyMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(context.mCollectionId);

			if (!collectionConsistencyMgr.isTransactionInProgressForCurrentThread())
			{
				collectionConsistencyMgr.startTransaction();
			} else
			{
				collectionConsistencyMgr = null;
			}

			int auditId = -1;
			AuditLogger auditLogger = AuditLogManager.getAuditLogger(context.mCollectionId);

			if (null != auditLogger)
			{
				long tagNumbers = fromTagNumbers(new int[] { tagNumber });

				RecordFlagDocument flagDoc = new RecordFlagDocument(context.mOriginator, tagNumbers, RecordFlagDocument.FlagType.ClearFlag, context.mSearchQuery);

				flagDoc.addSequenceId(seqId);

				auditId = auditLogger.auditStart(flagDoc);
			}
			try
			{
				result = clearTag(seqId, tagNumber);
				if (result)
				{
					flush();
				}
			} finally
			{
				if (null != auditLogger && -1 != auditId)
				{
					auditLogger.auditEnd(auditId, result);
				}
			}
			if (null != collectionConsistencyMgr)
			{
				collectionConsistencyMgr.commitTransaction();
			}
			complete = true;
		}
		finally
		{
			if (null != collectionConsistencyMgr && !complete)
			{
				collectionConsistencyMgr.rollbackTransaction();
			}
		}
	return result;

}

	private synchronized void clearTagForAllDocs(int tagNumber) throws DatabaseException
	{

		// A tag outside 1..64 gives mask 0, so no row matches and nothing changes.
		long tagList = fromTagNumbers(new int[] { tagNumber });
		for (int nDoc = 0; nDoc < mRowsCount; nDoc += 1)
		{
			// Clears the specified tag for each one of the documents

			if (0L != (mSeqTags.get(nDoc) & tagList))
			{
				// Only rows that hold the bit are written.
				andTagListNoCheck(nDoc, ~tagList);
			}
		}
	}

	public synchronized void clearTagForAllDocsAudit(int tagNumber, ActionContext context) throws ExtendedException
	{

		int auditId = -1;

		boolean complete = false;
		CollectionConsistenceMgr collectionConsistencyMgr = null;
		try
		{
			collectionConsistencyMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(context.mCollectionId);

			if (!collectionConsistencyMgr.isTransactionInProgressForCurrentThread())
			{
				collectionConsistencyMgr.startTransaction();
			} else
			{
				collectionConsistencyMgr = null;
			}

			AuditLogger auditLogger = AuditLogManager.getAuditLogger(context.mCollectionId);
			if (null != auditLogger)
			{
				long tagNumbers = fromTagNumbers(new int[] { tagNumber });

				RecordFlagDocument flagDoc = new RecordFlagDocument(context.mOriginator, tagNumbers, RecordFlagDocument.FlagType.ClearFlag, context.mSearchQuery);
				// No update key and no tag range check here; the audit record lists every seqId
				// from 0 to mRowsCount - 1 and is built before the change.
				for (int seqId = 0; seqId < mRowsCount; ++seqId)
				{
					flagDoc.addSequenceId(seqId);
				}

				auditId = auditLogger.auditStart(flagDoc);
			}

			boolean result = false;
			try
			{
				clearTagForAllDocs(tagNumber);
				// Flush runs even when no row held the tag.
				flush();
				result = true;
			} finally
			{
				if (null != auditLogger && -1 != auditId)
				{
					auditLogger.auditEnd(auditId, result);
				}
			}
			if (null != collectionConsistencyMgr)
			{
				collectionConsistencyMgr.commitTransaction();
			}
			complete = true;
		}
		finally
		{
			if (null != collectionConsistencyMgr && !complete)
			{
				collectionConsistencyMgr.rollbackTransaction();
			}
		}

	}

	private synchronized boolean clearTagList(int seqId, int[] tagNumbers) throws DatabaseException
	{
		boolean result = false;

		long mask = 0;

		mask = fromTagNumbers(tagNumbers);

		// Clear the specified tags
		andTagListNoCheck(seqId, ~mask);

		// Always true, since only the clear mask is applied; clearTagListAudit therefore flushes
		// on every call that passes the key check.
		result = true;

		return result;
	}

	public synchronized boolean clearTagListAudit(int seqId, int[] tagNumbers, long updateKey, ActionContext context) throws ExtendedException
	{
		boolean result = false;

		// Same key check and transaction order as clearTagAudit, without a tag range check.
		long currentUpdateKey = mSeqTags.get(seqId);
		if (updateKey != currentUpdateKey)
		{
			return result;
		}

		boolean complete = false;
		CollectionConsistenceMgr collectionConsistencyMgr = null;
		try
		{
			collectionConsistencyMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(context.mCollectionId);

			if (!collectionConsistencyMgr.isTransactionInProgressForCurrentThread())
			{
				collectionConsistencyMgr.startTransaction();
			} else
			{
				collectionConsistencyMgr = null;
			}

			int auditId = -1;
			AuditLogger auditLogger = AuditLogManager.getAuditLogger(context.mCollectionId);
			if (null != auditLogger)
			{
				long numbers = fromTagNumbers(tagNumbers);
				if (0 != numbers)
				{
					RecordFlagDocument flagDoc = new RecordFlagDocument(context.mOriginator, numbers, RecordFlagDocument.FlagType.ClearFlag, context.mSearchQuery);
					flagDoc.addSequenceId(seqId);
					auditId = auditLogger.auditStart(flagDoc);
				}
			}
			try
			{
				result = clearTagList(seqId, tagNumbers);
				if (result)
				{
					flush();
				}
			} finally
			{
				if (null != auditLogger && -1 != auditId)
				{
					auditLogger.auditEnd(auditId, result);
				}
			}
			if (null != collectionConsistencyMgr)
			{
				collectionConsistencyMgr.commitTransaction();
			}
			complete = true;
		}
		finally
		{
			if (null != collectionConsistencyMgr && !complete)
			{
				collectionConsistencyMgr.rollbackTransaction();
			}
		}
		return result;
	}

	private synchronized long[] clearTagList(int[] seqIds, int[] tagNumbers, long[] updateKeys) throws InvalidArgumentException, DatabaseException, UpdateConflictException
	{
		// Inverted once for all rows; a list with no valid tag gives ~0, which leaves every row as
		// it is but still refreshes updateKeys with the current masks.
		long mask = ~fromTagNumbers(tagNumbers);

		for (int i = 0; i < seqIds.length; ++i)
		{
			// updateKeys is overwritten in place with the new masks, as in the set variant.
			updateKeys[i] = andTagListNoCheck(seqIds[i], mask);
		}
		
		return updateKeys;

	}

	public synchronized long[] clearTagListAudit(int[] seqIds, int[] tagNumbers, long[] updateKeys, ActionContext context) throws ExtendedException
	{
		int auditId = -1;
		long[] result = null;

		// Keys are checked before the transaction starts, so a conflict changes nothing.
		validateArguments(seqIds, updateKeys);
		boolean complete = false;
		CollectionConsistenceMgr collectionConsistencyMgr = null;
		try
		{
			collectionConsistencyMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(context.mCollectionId);

			if (!collectionConsistencyMgr.isTransactionInProgressForCurrentThread())
			{
				collectionConsistencyMgr.startTransaction();
			} else
			{
				collectionConsistencyMgr = null;
			}

			AuditLogger auditLogger = AuditLogManager.getAuditLogger(context.mCollectionId);
			if (null != auditLogger)
			{
				long numbers = fromTagNumbers(tagNumbers);
				if (0 != numbers)
				{
					RecordFlagDocument flagDoc = new RecordFlagDocument(context.mOriginator, numbers, RecordFlagDocument.FlagType.ClearFlag, context.mSearchQuery);

					for (int seqId : seqIds)
					{
						flagDoc.addSequenceId(seqId);
					}
					auditId = auditLogger.auditStart(flagDoc);
				}
			}
			boolean writeResult = false;
			try
			{
				result = clearTagList(seqIds, tagNumbers, updateKeys);
				flush();
				writeResult = true;

			} finally
			{
				if (null != auditLogger && -1 != auditId)
				{
					auditLogger.auditEnd(auditId, writeResult);
				}
			}
			if (null != collectionConsistencyMgr)
			{
				collectionConsistencyMgr.commitTransaction();
			}
			complete = true;
		}
		finally
		{
			if (null != collectionConsistencyMgr && !complete)
			{
				collectionConsistencyMgr.rollbackTransaction();
			}
		}

		return result;
	}

	public synchronized boolean setMaxTagNumber(int maxTagNumber) throws DatabaseException
	{

		// Only the upper bound is checked; the value changes how many bytes per row later flushes
		// write, e.g. 20 gives 3 bytes, so mask bits above the 24th are not written.
		if (maxTagNumber > MAX_NUMBER_OF_TAGS)
			return false;

		this.maxTagNumber = maxTagNumber;
		return true;
	}

	public static int getMaxSupportedTags()
	{
		// Fixed 64, whatever setMaxTagNumber was given.
		return MAX_NUMBER_OF_TAGS;
	}

	// ---------------------------------------------------------------------

	// ///////////////////////////////////////////////////////////////////////
	private static final void writeLong(long x, int numBytes, OutputStream os) throws IOException
	{
		// Writes the low numBytes bytes of x, most significant first, by falling through the
		// cases; x = 0x0105 with numBytes 2 writes 0x01 then 0x05, and any numBytes outside 1..8
		// writes nothing.
		switch (numBytes)
		{
		case 8:
			os.write((byte) (x >>> 56));
		case 7:
			os.write((byte) (x >>> 48));
		case 6:
			os.write((byte) (x >>> 40));
		case 5:
			os.write((byte) (x >>> 32));
		case 4:
			os.write((byte) (x >>> 24));
		case 3:
			os.write((byte) (x >>> 16));
		case 2:
			os.write((byte) (x >>> 8));
		case 1:
			os.write((byte) (x >>> 0));
		}

	}

	private static final long readLong(int numBytes, InputStream is) throws IOException
	{
		long x = 0;
		int i = 0;
		// Inverse of writeLong: each byte is 0..255, so adding the shifted bytes never carries and
		// acts as OR; with numBytes 8 the top byte can make the result negative, which restores a
		// full 64-bit mask, and outside 1..8 nothing is read and 0 is returned.
		switch (numBytes)
		{
		case 8:
			x += ((long) readByte(is)) << 56;
		case 7:
			x += ((long) readByte(is)) << 48;
		case 6:
			x += ((long) readByte(is)) << 40;
		case 5:
			x += ((long) readByte(is)) << 32;
		case 4:
			x += ((long) readByte(is)) << 24;
		case 3:
			x += ((long) readByte(is)) << 16;
		case 2:
			x += ((long) readByte(is)) << 8;
		case 1:
			x += ((long) readByte(is)) << 0;
		}
		return x;
	}

	private static int readByte(InputStream is) throws IOException
	{
		// read returns -1 at end of stream; without this check that -1 would be added into the
		// value, so a truncated file is rejected instead.
		int b = is.read();
		if (b < 0)
		{
			throw new EOFException();
		}
		return b;
	}

	private final int numBytesNeeded()
	{

		// Rounds maxTagNumber up to whole bytes: 64 gives 8, 20 gives 2 + 1 = 3, and 8 gives 1.
		return (maxTagNumber / (MAX_TAG_BYTES))
				+ (maxTagNumber % (MAX_TAG_BYTES) > 0 ? 1 : 0);

	}
	// ///////////////////////////////////////////////////////
	private synchronized void flush(File file) throws DatabaseException 
	{
		// Write file
		FileOutputStream fileOut;
		try
		{
			fileOut = new FileOutputStream(file);
			try
			{
				// Compression favors speed, since the audited change methods call flush after each
				// change.
				Deflater deflater = new Deflater();
				deflater.setLevel(Deflater.BEST_SPEED);
				deflater.setStrategy(Deflater.FILTERED);
				OutputStream out = new BufferedOutputStream(new DeflaterOutputStream(new BufferedOutputStream(fileOut), deflater));

				int numBytesNeeded = numBytesNeeded();
				// Field order must match getArray: header, row count, bytes per row, then rows;
				// only the mRowsCount used rows are written, not the spare capacity.
				writeLong(HEADER, 4, out);
				writeLong(mRowsCount, 4, out);
				writeLong(numBytesNeeded, 4, out);
				for (int i = 0; i < mRowsCount; ++i)
				{
					writeLong(mSeqTags.get(i), numBytesNeeded, out);
				}
				// Closing the outer stream finishes the deflate data and empties the buffers;
				// without it the file would lack its last compressed block and fail to load.
				out.close();
			}
			catch (IOException ieEx)
			{
				throw new DatabaseException(ieEx);
			}
			finally
			{
				try
				{
					// After out.close() this second close has no effect, but it still closes the
					// file when an exception stopped the writes.
					fileOut.close();
				}
				catch (IOException ignore)
				{
					throw new DatabaseException(ignore);
				}
			}
		}
		catch (FileNotFoundException e)
		{
			throw new DatabaseException(e);
		}
	}

	public synchronized void flush() throws DatabaseException
	{
		try
		{
		// Each flush writes the whole table to a fresh file from the versioning writer rather than
		// over the last one, so getState and notifyRollback can name one particular version.
		File newFile = mFilesCollection.addNewFile();
		flush(newFile);
		}
		catch (FileCreateException ex) {
			throw new DatabaseException(ex);
		}
		catch (FileDeleteException ex) {
			throw new DatabaseException(ex);
		}
	}

	/**
	 * No resources are held open, so there is nothing to close.
	 * 
	 * @exception DatabaseException
	 *                Thrown if an underlying error occurs.
	 */

	public void close() throws DatabaseException
	{

	}

	// ///////////////////////////////////////////////////////////////////

	/**
	 * Convert a list of tag numbers to a long.
	 * 
	 * @param tagNumbers
	 *            the tag numbers.
	 * @return the long.
	 */
	public static long fromTagNumbers(int[] tagNumbers)
	{
		// Numbers outside 1..64 are skipped and duplicates change nothing, so [1, 3, 3, 0] gives
		// 5; null gives 0.
		long tagList = 0;
		if (tagNumbers != null)
		{
			for (int tagNumber : tagNumbers)
			{
				if (tagNumber <= MAX_NUMBER_OF_TAGS && tagNumber > 0)
				{
					tagList = tagList | (1L << (tagNumber - 1));
				}
			}
		}
		return tagList;
	}

	public static void fromTagNumberToBytes(int[] in, byte[] out)
	{
		if (in != null)
		{
			for (int tagNumber : in)
			{
				// Tag n sets bit (n-1) mod 8 of byte (n-1) / 8, least significant bit first, so
				// tag 10 ORs value 2 into out[1]; there is no upper bound check, so out must have
				// at least (largest tag + 7) / 8 bytes or the write throws
				// ArrayIndexOutOfBoundsException.
				if (tagNumber >= 1)
				{
					int zeroBased = tagNumber - 1;
					out[zeroBased >> 3] |= 1 << (zeroBased & 7);
				}
			}
		}
	}

	/**
	 * Convert a list of tag numbers from long to a integer array.
	 * 
	 * @param tagList
	 *            the tag numbers.
	 * @return the integer array.
	 */
	public static int[] toTagNumbers(long tagList, int[] outIntArr)
	{

		ArrayList<Integer> bits = new ArrayList<Integer>();

		int curTagNum = 1;
		// Scans from bit 0 upward and stops once no higher bit is left, so 5 gives [1, 3] after
		// three steps; the unsigned shift keeps the sign bit from refilling the value, so a mask
		// with tag 64 also ends.
		while (tagList != 0)
		{
			long curBit = tagList & 1L;
			tagList = tagList >>> 1;
			if (curBit != 0)
			{
				// The tag number is the current bit number + 1
				bits.add(curTagNum);
			}
			curTagNum++;
		}
		int arrSize = bits.size();
		int[] val = outIntArr;
		// A caller array is reused only when it is long enough, and its extra slots are set to -1,
		// so mask 5 with a length-4 array gives [1, 3, -1, -1]; mask 0 with a null array returns
		// the new empty array at once.
		if (null == val || val.length < arrSize)
		{
			val = new int[arrSize];
		}
		if (0 == val.length)
		{
			return val;
		}
		for (int i = 0; i < arrSize; ++i)
		{
			val[i] = bits.get(i);
		}
		for (int i = arrSize; i < val.length; ++i)
		{
			val[i] = -1;
		}
		return val;
	}

	static boolean isInFolder(int[] folderIds, int candidateFolderId)
	{
		// Linear scan; a null folderIds throws NullPointerException.
		for (int i : folderIds)
		{
			if (i == candidateFolderId)
				return true;
		}
		return false;
	}

	// TODO: use iterators instead of this method!
	public long getTagListAccordingToSize(int seqId)
	{
		// Returns the same raw mask as getTagNumbersAsLong.
		return mSeqTags.get(seqId);
	}

	@Override
	public void cleanupOldState(String upToFile) {
		
	}

	@Override
	synchronized public String getState() {
		// The consistency state is the path of the newest flushed file, or null if none exists;
		// notifyRollback takes such a path back.
		File f = mFilesCollection.getLatestFile();
		return null == f ? null : f.getAbsolutePath();
	}

	@Override
	public synchronized void notifyCommited(String upToFile) {
	}

	@Override
	public synchronized void notifyRollback(String upToFile) {
		// A null state, which getState returns when nothing has been flushed yet, leaves the table
		// as it is.
		if (null == upToFile)
			return;

		try {
			File file = new File(upToFile);
			// A path that is not an existing file is ignored; otherwise the versioning writer is
			// reset to it first, and then the rows, count and capacity are reloaded from it.
			if (file.isFile()) {
				mFilesCollection.resetTo(file);
				mSeqTags = getArray(0, file);
			}
		} catch (ExtendedException e) {
			// Failures from the reset or the reload are logged and not passed on to the
			// consistency caller.
			Loggers.logger.log(e);
		}
	}

	@Override
	public void getSnycFileName(List<String> to) {
		// Reports only the newest flushed file, if there is one.
		File f = mFilesCollection.getLatestFile();
		if (null != f) {
			to.add(f.getAbsolutePath());
		}	
	}

	/**
	 * Walks the set bits of one mask value from lowest to highest; call next before each
	 * getTagNumber, and resetFor to reuse the iterator for another row.
	 */
	public static final class TagsIterator {

		private long tagList = 0;
		/**
		 * One more than the tag number last returned; it starts at 1, so getTagNumber gives 0
		 * before the first next.
		 */
		private int curBit = 1;
		/**
		 * Used only by resetFor, to read another row's mask.
		 */
		private FolderTagsTable table = null;

		private TagsIterator(long tagList, FolderTagsTable table) {
			this.tagList = tagList;
			this.table = table;
		}

		/**
		 * Move iterator to next tag.
		 * 
		 * @return boolean indicating whether there are more tags.
		 * @exception DatabaseException
		 *                Thrown if an underlying error occurs.
		 */
		public boolean next() throws DatabaseException {

			// Shifts one bit per step and counts it in curBit, stopping after the first set bit;
			// for mask 5 the first call returns true with tag 1, the second skips bit 1 and
			// returns true with tag 3, and the third returns false.
			while (tagList != 0) {
				long curBitVal = tagList & 1L;
				curBit++;
				tagList = tagList >>> 1;
				// The bit means that the current bit number + 1 is on
				if (curBitVal != 0) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Get the tag number for the current tag.
		 * 
		 * @return the current tag number.
		 * @exception DatabaseException
		 *                Thrown if an underlying error occurs.
		 */
		public int getTagNumber() throws DatabaseException {
			// The tag is a number that represents the bit number + 1
			return curBit - 1;
		}

		/**
		 * Reset the iterator for a given sequence id.
		 * 
		 * @param seqId
		 *            the sequence id that the iterator runs over.
		 * @exception DatabaseException
		 *                Thrown if an underlying error occurs.
		 */
		public void resetFor(int seqId) throws DatabaseException {
			tagList = table.mSeqTags.get(seqId);
			// Starts over on the row's current mask, so the following next returns its lowest tag.
			curBit = 1;
		}

		/**
		 * Get the tag currently not consumed from the current sequence id as
		 * array of integers.
		 * 
		 * @return An array of integers containing the tag numbers.
		 */
		public int[] toTagNumbers() throws DatabaseException {
			// Before the first next this gives the same numbers that getTagNumbers gave for the
			// row when the iterator got its mask.
			return FolderTagsTable.toTagNumbers(tagList, null);
		}

	}

}
