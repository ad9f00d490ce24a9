package com.ibm.es.nuvo.analytics.db;

import com.ibm.es.nuvo.common.InvalidArgumentException;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The Folder table maintains the folder heirarchy. Each row has the following schema:
 * <ul>
 * <li>Parent Folder ID (int)</li>
 * <li>Folder Name (String)</li>
 * </ul>
 * <p>
 * The Folder ID is the row number. Folder IDs are assigned incrementally as new folders are
 * created. Folder IDs can only be reused if a folder is deleted. Deleted folders are marked with
 * a parent folder id equal to -1 (DELETED_ROW_PARENTID).
 * <p>
 * Two folders can have the same name even if they have the same parent folder.
 * <p>
 * The folder heirarchy must be a tree - cycles are not allowed. Logic needs to be implemented
 * outside this class to enforce this contract. This class reflects the state of the folder tree
 * given the mappings but can not enforce that the folder heirarchy is a tree (non-cyclic graph).
 * 
 */
public class FoldersTable {
	private static final String COPYRIGHT = "IBM Confidential "
			+ "OCO Source Materials "
			+ "Program Number: 5724-V36 "
			+ "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * A parent id of -1 marks a row as deleted and free for reuse by createFolder.
	 */
	private static final int DELETED_ROW_PARENTID = -1;

	/**
	 * Row layout: a 4-byte parent id at offset 0, then a 128-byte name at offset 4, giving 132
	 * bytes per row.
	 */
	private static final int COLUMN_SIZE_PARENTID = 4;
	private static final int COLUMN_SIZE_FOLDERNAME = 128;

	private static final int INITIAL_ROW_SIZE = COLUMN_SIZE_PARENTID + COLUMN_SIZE_FOLDERNAME;

	private static final int COLUMN_OFFSET_PARENTID = 0;
	private static final int COLUMN_OFFSET_FOLDERNAME = COLUMN_SIZE_PARENTID;

	private Table table = null;
	/**
	 * This scratch row is reused by createFolder. It is only touched inside synchronized methods.
	 */
	private byte[] newRowBytes = null;

	public static FoldersTable load(final File file)
	throws DatabaseException {
		return load(file, true);
	}

	/**
	 * Package-private so callers in this package can choose whether Table.load validates.
	 */
	static FoldersTable load(final File file, boolean validate)
	throws DatabaseException {
		return new FoldersTable(file, validate);
	}

	FoldersTable()
	throws DatabaseException {
		this(null);
	}

	public FoldersTable(final File file)
	throws DatabaseException {

		newRowBytes = new byte[INITIAL_ROW_SIZE];
		table = new Table(newRowBytes.length, file);
	}

	private FoldersTable(final File file, boolean validate)
	throws DatabaseException {
		table = Table.load(file, validate);
		// The scratch row is sized from the loaded table, which may differ from INITIAL_ROW_SIZE.
		newRowBytes = new byte[table.getRowSize()];
	}

	public synchronized String getFolderName(int folderId)
	throws InvalidArgumentException, DatabaseException
	{
		checkValidFolderId(folderId);
		// The folder ID is the row index, and getRow reads the row at the current position.
		table.position(folderId); 
		return Table.getUTF(table.getRow(null), COLUMN_OFFSET_FOLDERNAME, COLUMN_SIZE_FOLDERNAME);
	}

	public synchronized int getParentFolderId(int folderId)
	throws InvalidArgumentException, DatabaseException
	{
		checkValidFolderId(folderId);
		table.position(folderId); 
		return Table.getInt(table.getRow(null), COLUMN_OFFSET_PARENTID);
	}

	public synchronized int getChildrenCount(int folderId)
	throws InvalidArgumentException, DatabaseException
	{
		int count = 0;
		checkValidFolderId(folderId);

		byte[] row = null;
		table.position(0);
		// This is a full scan on every call. The ii != folderId test keeps a folder whose parent
		// is itself, such as a root, from counting as its own child.
		for (int ii = 0; ii < table.getRowsCount(); ii++) {
			row = table.getRow(row);
			if (Table.getInt(row, COLUMN_OFFSET_PARENTID) == folderId && ii != folderId) {
				count++;				
			}
		}
		return count;
	}

	public synchronized int [] getChildrenIds(int folderId)
	throws InvalidArgumentException, DatabaseException
	{
		final ArrayList<Integer> childrenIds = new ArrayList<Integer>();

		checkValidFolderId(folderId);

		byte[] row = null;
		table.position(0);
		for (int ii = 0; ii < table.getRowsCount(); ii++) {
			row = table.getRow(row);
			if (Table.getInt(row, COLUMN_OFFSET_PARENTID) == folderId && ii != folderId) {
				childrenIds.add(ii);
			}
		}

		final int count = childrenIds.size();
		if (0 == count) {
			// Returns null, not an empty array, when there are no children, so callers must check.
			return null;
		}

		final int [] childrenIdsArray = new int[count];
		for (int ii = 0; ii < count; ii++) {
			childrenIdsArray[ii] = childrenIds.get(ii);
		}

		return childrenIdsArray;
	}

	/**
	 * Creates a new folder with the specified name under the parentFolderId.
	 * <p>
	 * Note that if any checks must be made for duplicate folder names or any heirarchy cycles
	 * it must be done outside of this method.
	 * 
	 * @param folderName
	 * @param parentFolderId
	 * @throws InvalidArgumentException
	 * @throws DatabaseException
	 * @return the ID number assigned to the newly created folder.
	 */
	public synchronized int createFolder(final String folderName, final int parentFolderId)
	throws InvalidArgumentException, DatabaseException
	{
		// The lowest deleted slot is reused first. A result of -1 means none was found and a row
		// will be appended.
		int folderId = locateFirstDeletedFolder();
		TableUtils.clearRow(newRowBytes);
		// parentFolderId is written as given. Any check on it is up to the caller.
		TableUtils.writeInt(newRowBytes, COLUMN_OFFSET_PARENTID, parentFolderId);

		// With no buffer, this call only yields the encoded length. An oversized name is rejected
		// before any byte of the row is stored.
		int bytesWritten = TableUtils.writeUTF((byte[]) null, 0, 0, folderName);
		if (bytesWritten > COLUMN_SIZE_FOLDERNAME) {
			throw new InvalidArgumentException("folderName", folderName);
		}

		TableUtils.writeUTF(newRowBytes, COLUMN_OFFSET_FOLDERNAME, COLUMN_SIZE_FOLDERNAME, folderName);
		if (-1 == folderId) {
			// Only the append path flushes here.
			folderId = table.insertRow(newRowBytes);
			table.flush();
		}
		else {
			table.setRow(folderId, newRowBytes);
		}
		return folderId;
	}

	public synchronized void deleteFolder(int folderId)
	throws InvalidArgumentException, DatabaseException
	{
		checkValidFolderId(folderId);
		// Deletion only marks the row. The name bytes stay, and children still hold this ID as
		// their parent. The ID then fails checkValidFolderId and can be handed out again by
		// createFolder.
		table.setInt(folderId, COLUMN_OFFSET_PARENTID, DELETED_ROW_PARENTID);
	}

	public synchronized void setFolderName(int folderId, final String folderName) 
	throws InvalidArgumentException, DatabaseException
	{
		checkValidFolderId(folderId);
		table.setUTF(folderId, COLUMN_OFFSET_FOLDERNAME, COLUMN_SIZE_FOLDERNAME, folderName);
	}

	public synchronized void setParentFolderId(int folderId, int parentFolderId)    
	throws InvalidArgumentException, DatabaseException
	{
		checkValidFolderId(folderId);
		// The new parent must exist and not be deleted. Cycles are not detected.
		checkValidFolderId(parentFolderId);
		table.setInt(folderId, COLUMN_OFFSET_PARENTID, parentFolderId);
	}

	public synchronized void flush(OutputStream os)
	throws DatabaseException { 
		table.flush(os);
	}

	public synchronized void flush(File file)
	throws DatabaseException { 
		table.flush(file);
	}	
	
	public synchronized void flush()
	throws DatabaseException {
		table.flush();
	}

	public void close()
	throws DatabaseException {
	    table.close();
	}

	private int locateFirstDeletedFolder()
	throws DatabaseException
	{
		byte[] row = null;

		// Returns the lowest deleted row index, or -1 if there is none.
		int rowsCount = table.getRowsCount();
		table.position(0);
		for (int ii = 0; ii < rowsCount; ii++) {
			row = table.getRow(row);
			if (DELETED_ROW_PARENTID == Table.getInt(row, COLUMN_OFFSET_PARENTID)) {
				return ii;
			}
		}
		return -1;
	}
	
	private void checkValidFolderId(int folderId)
	throws InvalidArgumentException, DatabaseException
	{
		// Rejects IDs out of range and IDs of deleted rows, both with InvalidArgumentException.
		if (folderId < 0 || 
				folderId >= table.getRowsCount()) {
			throw new InvalidArgumentException("folderId", ((Integer) folderId).toString());
		}

		byte[] row = null;
		table.position(folderId);
		if (Table.getInt(table.getRow(row), COLUMN_OFFSET_PARENTID) == DELETED_ROW_PARENTID) {
			throw new InvalidArgumentException("folderId", ((Integer) folderId).toString());
		}
	}
}
