package com.ibm.es.nuvo.analytics.db;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;
import java.io.ByteArrayOutputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
* Row store for aggregation table structures, kept either in memory or in a mapped file.
* <p>
* Inserted rows are buffered and only written into the underlying table buffer when the table
* is flushed.
* <p>
*  For the db file storage:<br>
*  Bytes 0 - 1: Short: set to zero<br>
*  Bytes 2 - 3: Short: Row Size<br>
*  Bytes 4 - 7: Integer: Rows Count<br>
*  Bytes 8 onwards: the rows<br>
* <p>
* Because this is a raw byte storage system the calling method needs to provide the correct padding and data structure
* which maps the desired schema operation. Meaning that the calling method is responsible for offseting and
* allocating bytes for entry into this class as no type checking is done in the setters.
*/
@edu.umd.cs.findbugs.annotations.SuppressWarnings (value = "UG", justification="The gets are not synchronized by design in comparison to the sets")
public class Table {

	private final static String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public static final int DEFAULT_BUFFER_ROWS = 100000;
	private static final int MAX_BUFFER_ROWS_GROWTH_SIZE = 10000;

	private ByteBufferInterface byteBuffer = null;
	private ByteBufferMemory cachedInserts = null;
	private int cachedInsertsCount = 0;

	private File mappedFile = null;

	private int bufferRows = DEFAULT_BUFFER_ROWS;


	private static final int HEADER_SIZE = 8;
	private int rowSize = 0;
	private int rowsCount = 0;

	private static final int ROWSIZE_OFFSET = 2;
	private static final int ROWSCOUNT_OFFSET = 4;

	public static Table load(File file) throws DatabaseException {
		return load(file, false);
	}

	public static Table load(File file, boolean fileMapping) throws DatabaseException {
		// The whole file length becomes the buffer size for both storage kinds.
		int fileSize = (int)file.length();

		if (!fileMapping) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				// The stream is closed in the finally block, after its bytes have been copied into
				// the in-memory buffer.
				return new Table(fis, fileSize);
			} catch (FileNotFoundException fnfe) {
				throw new DatabaseException(fnfe);
			}
			finally {
				if(null != fis) {
					try {
						fis.close();
					} catch (IOException e) {
						//close without issue
					}
				}
			}
		}

		return new Table(file, fileSize);
	}

	/**
	 * Assumes memory resident storage
	 * @param rowSize
	 * @throws DatabaseException
	 */
	public Table(int rowSize) throws DatabaseException {
		this(rowSize, DEFAULT_BUFFER_ROWS);
	}

	/**
	 * Builds file resident class using DEFAULT_BUFFER_ROWS
	 * @param rowSize
	 * @param mappedFile
	 * @throws DatabaseException
	 */
	public Table(int rowSize, File mappedFile) throws DatabaseException {
		this(rowSize, DEFAULT_BUFFER_ROWS, mappedFile);
	}

	/**
	 * Assumes memory resident storage
	 * @param rowSize
	 * @param bufferRows
	 * @throws DatabaseException
	 */
	public Table(int rowSize, int bufferRows) throws DatabaseException {
		this(rowSize, bufferRows, null);

	}

	/**
	 *
	 * @param rowSize
	 * @param bufferRows
	 * @param mappedFile
	 * @throws DatabaseException
	 */
	public Table(int rowSize, int bufferRows, File mappedFile) throws DatabaseException {

		this.rowSize = rowSize;
		this.bufferRows = bufferRows;

		// A zero or negative row count falls back to DEFAULT_BUFFER_ROWS.
		if(this.bufferRows <= 0) {
			this.bufferRows = DEFAULT_BUFFER_ROWS;
		}

		this.mappedFile = mappedFile;

		// The buffer holds the header plus bufferRows rows, e.g. rowSize 16 and 100000 rows gives
		// 8 + 1,600,000 bytes. byteBuffer is still null here, so a new buffer is always created.
		byteBuffer = this.getByteBuffer(this.getCurrentPosition(this.bufferRows), mappedFile);

		//The first two bytes of the header are set to zero.
		TableUtils.writeShort(byteBuffer, 0, 0);

		//The next two bytes store the rowSize.
		TableUtils.writeShort(byteBuffer, ROWSIZE_OFFSET, rowSize);

		// rowsCount is still zero, so a new table's header always starts with no rows.
		TableUtils.writeInt(byteBuffer, ROWSCOUNT_OFFSET, this.rowsCount);

	}

	private Table(File mappedFile, int fileSize) throws DatabaseException {
		this.mappedFile = mappedFile;
		this.byteBuffer = this.getByteBuffer(fileSize, this.mappedFile);
		this.initializeVarsFromByteBuffer();
	}

	private Table(InputStream in, int fileSize) throws DatabaseException {
		try {
			this.byteBuffer = ByteBufferMemory.wrap(this.toByteArray(in, fileSize));
			this.initializeVarsFromByteBuffer();
		} catch (IOException ioe) {
			throw new DatabaseException(ioe);
		}
	}

	private synchronized void initializeVarsFromByteBuffer() throws DatabaseException {
		//The two bytes after the first short store the rowSize.
		this.rowSize = TableUtils.readShort(this.byteBuffer, ROWSIZE_OFFSET);

		this.rowsCount = TableUtils.readInt(this.byteBuffer, ROWSCOUNT_OFFSET);

		//number of rows that fit into the buffer after the header
		this.bufferRows = (this.byteBuffer.limit() - HEADER_SIZE)/this.rowSize;
	}

	private ByteBufferInterface getByteBuffer(int bufferSize, File f) throws DatabaseException {

		ByteBufferInterface sharedByteBuffer = null;

		synchronized(this) {
			sharedByteBuffer = this.byteBuffer;
		}

		// An existing buffer is resized in place and returned. In incrementRowSize, the mapped
		// buffer therefore keeps its identity, so its contents are copied out first.
		if(null != sharedByteBuffer) {

			//An existing buffer is resized instead of being replaced.
			sharedByteBuffer.resize(bufferSize);

			return sharedByteBuffer;
		}

		if(null == f) {
			return new ByteBufferMemory(bufferSize);
		}

		return new ByteBufferMapped(f, bufferSize);

	}

	private byte[] toByteArray(InputStream in, int fileSize) throws IOException {

		byte[] array = null;

		// A known size is read, in as many calls as needed, into an array of exactly that size. A
		// stream that is already at its end yields null.
		if(fileSize > 0) {

			array = new byte[fileSize];

			if(0 == in.readNBytes(array, 0, fileSize)) {
				return null;
			}

		} else {
			// With no size known, the stream is read byte by byte until end of stream.
			BufferedInputStream bin = new BufferedInputStream(in);
			ByteArrayOutputStream bout = new ByteArrayOutputStream(1024*1000);

			try {
				int b = bin.read();
				while (b != -1) {
					bout.write(b);
					b = bin.read();
				}
				array = bout.toByteArray();
			} finally {
				bout.close();
			}
		}

		return array;

	}

	public File getMappedFile() {
		return this.mappedFile;
	}

	public synchronized int getRowSize() {
		return this.rowSize;
	}

	public synchronized int getRowsCount() {
		return this.rowsCount;
	}

	/**
	 *
	 * @param buffer Optional byte buffer provided by the client. This is allowed to avoid underlying
	 * allocation object creations.
	 * @return Returns either the passed through byte buffer array, or creates one for safe keeping by the
	 * calling method. NOTE: This buffer will not be cleaned of contents unless this method populates all of
	 * its indices, or if the calling method explicitly clears it.
	 * @throws DatabaseException
	 */
	public byte[] getRow(byte[] buffer) throws DatabaseException {

		// Reads from the current buffer position, which position(rowNum) sets. Each call advances
		// the position by one row.
		int size = 0;

		synchronized(this) {
			size = this.rowSize;
		}

		if(null == buffer) {
			buffer = new byte[size];
		}

		synchronized(this) {
			this.byteBuffer.get(buffer, 0, size);
		}

		return buffer;

	}

	public synchronized byte[] positionAndGetRow(int rowNum, byte[] buffer) throws DatabaseException {

		if(null == buffer) {
			buffer = new byte[this.rowSize];
		}

		int position = this.getCurrentPosition(rowNum);

		this.byteBuffer.position(position);
		this.byteBuffer.get(buffer, 0, this.rowSize);

		return buffer;

	}

	/**
	 * Gets the value of the byte at the specified offset
	 * @param rowNum
	 * @param offset Offset in this Table row of the byte field
	 * @return A single byte representing the value at the specified rowNum for the byte
	 * @throws DatabaseException
	 */
	public synchronized byte positionAndGetByte(int rowNum, int offset) throws DatabaseException {

		int position = this.getCurrentPosition(rowNum);

		this.byteBuffer.position(position + offset);

		return this.byteBuffer.get();

	}

	/**
	 * Gets the value of the short at the specified offset
	 * @param rowNum
	 * @param offset Offset in this Table row of the short field
	 * @return A single short representing the value at the specified rowNum for the short
	 * @throws DatabaseException
	 */
	public synchronized short positionAndGetShort(int rowNum, int offset) throws DatabaseException {

		byte[] array = new byte[2];

		int position = this.getCurrentPosition(rowNum);

		this.byteBuffer.position(position + offset);

		this.byteBuffer.get(array);

		return TableUtils.readShort(array, 0);

	}

	/**
	 * Gets the value of the long at the specified offset
	 * @param rowNum
	 * @param offset Offset in this Table row of the long field
	 * @return A single long representing the value at the specified rowNum for the long
	 * @throws DatabaseException
	 */
	public synchronized long positionAndGetLong(int rowNum, int offset) throws DatabaseException {

		byte[] array = new byte[8];

		int position = this.getCurrentPosition(rowNum);

		this.byteBuffer.position(position + offset);
		this.byteBuffer.get(array);

		return TableUtils.readLong(array, 0);

	}

	public static byte getByte(byte[] buffer, int offset) throws DatabaseException {
		return buffer[offset];
	}

	public static short getShort(byte[] buffer, int offset) throws DatabaseException {
		return TableUtils.readShort(buffer, offset);
	}

	public static int getInt(byte[] buffer, int offset) throws DatabaseException {
		return TableUtils.readInt(buffer, offset);
	}

	public static long getLong(byte[] buffer, int offset) throws DatabaseException {
		return TableUtils.readLong(buffer, offset);
	}

	public static String getUTF(byte[] buffer, int offset, int length) throws DatabaseException {
		return TableUtils.readUTF(buffer, offset, length);
	}

	/**
	 * Used for later reads to increment through java loops for gets long, short, etc.
	 * @param rowNum Position on the row number
	 * @throws DatabaseException
	 */
	public synchronized void position(int rowNum) throws DatabaseException {
		int position = this.getCurrentPosition(rowNum);

		this.byteBuffer.position(position);
	}

	/**
	 * Used for later reads to increment through java loops for gets long, short, etc.
	 * @param rowNum Position on the row number
	 * @param colNum offset within the row
	 * @throws DatabaseException
	 */
	public synchronized void position(int rowNum, int colNum) throws DatabaseException {
		int position = this.getCurrentPosition(rowNum, colNum);

		this.byteBuffer.position(position);
	}

	/**
	 * Add a row to the table
	 * @param array
	 * @return the row number of the inserted row
	 * @throws DatabaseException
	 */
	public synchronized int insertRow(byte[] array) throws DatabaseException {

		// Rows go into the insert cache and cannot be read or set until flush. For example, with
		// 10 stored rows, the first cached insert returns row 10.
		int rowPosition = this.insertRow();

		// Longer arrays are cut to rowSize, and shorter ones are zero-padded below.
		int limit = array.length > this.rowSize ? this.rowSize : array.length;

		int initialCapacity = this.cachedInserts.limit();

		// The count already includes this row. With rowSize 16 and 160000 bytes of cache, the
		// 10000th insert doubles the cache to 320000 before writing.
		if((this.cachedInsertsCount*this.rowSize) >= initialCapacity) {
            this.cachedInserts.resize(initialCapacity*2);
		}

		this.cachedInserts.put(array, 0, limit);

        if (limit < this.rowSize) {
            byte[] arrayRemaining = new byte[this.rowSize - limit];
            for (int i = 0; i < arrayRemaining.length; ++i) {
                arrayRemaining[i] = 0;
            }
            this.cachedInserts.put(arrayRemaining);
        }

		return rowPosition;

	}

	private synchronized int insertRow() throws DatabaseException {

		if(null == this.cachedInserts) {
			// The first insert sizes the cache for 10000 rows.
			this.cachedInserts = new ByteBufferMemory(this.rowSize * MAX_BUFFER_ROWS_GROWTH_SIZE);
			this.cachedInsertsCount = 0;
		}

		this.cachedInsertsCount++;

		return this.rowsCount + this.cachedInsertsCount - 1;

    }

	public synchronized void setRow(int rowNum, byte[] array) throws DatabaseException {

		// Only the row number is checked. The whole array is written from the start of the row,
		// and flush then also moves any cached inserts into the table.
		this.validateParams(rowNum, 0);

		int position = this.getCurrentPosition(rowNum);

		this.byteBuffer.position(position);
		this.byteBuffer.put(array);

		this.flush();

	}

	public synchronized void setByte(int rowNum, int colNum, byte value) throws DatabaseException {

		this.validateParams(rowNum, colNum);

		int position = this.getCurrentPosition(rowNum, colNum);

		this.byteBuffer.position(position);
		this.byteBuffer.put(value);

	}

	// Writes at the current position, so position(...) must be called first. No bounds are
	// checked.
	public synchronized void setByte(byte value) throws DatabaseException {

		this.byteBuffer.put(value);

	}

	public synchronized void setBytes(byte[] value, int offset, int length) throws DatabaseException {

		this.byteBuffer.put(value, offset, length);

	}

	public synchronized void setShort(int rowNum, int colNum, int value) throws DatabaseException {

		// Rows still in the insert cache fail this check. Only the field's start offset is
		// compared with rowSize.
		this.validateParams(rowNum, colNum);

		int position = this.getCurrentPosition(rowNum, colNum);

		TableUtils.writeShort(this.byteBuffer, position, value);

	}

	public synchronized void setInt(int rowNum, int colNum, int value) throws DatabaseException {

		this.validateParams(rowNum, colNum);

		int position = this.getCurrentPosition(rowNum, colNum);

		TableUtils.writeInt(this.byteBuffer, position, value);

	}

	public synchronized void setLong(int rowNum, int colNum, long value) throws DatabaseException {

		this.validateParams(rowNum, colNum);

		int position = this.getCurrentPosition(rowNum, colNum);

		TableUtils.writeLong(this.byteBuffer, position, value);

	}

	public synchronized void setUTF(int rowNum, int colNum, int stringLength, String value) throws DatabaseException {

		this.validateParams(rowNum, colNum);

		int position = this.getCurrentPosition(rowNum, colNum);

		int written = TableUtils.writeUTF(this.byteBuffer, position, stringLength, value);

		//Now we need to write this many remaining empty characters...
		int remaining = stringLength - written;

		// Zero-padding the rest of the field lets readUTF stop at the first zero byte.
		this.byteBuffer.position(position + written);
		for(int i = 0; i < remaining; i++) {
			this.byteBuffer.put((byte)0);
		}

	}

	/**
	 * Widens every buffered row by the given number of bytes, keeping the existing row contents.
	 * @param sizeIncrease
	 * @throws DatabaseException
	 */
	public synchronized void incrementRowSize(int sizeIncrease) throws DatabaseException {

		if(sizeIncrease <= 0) {
			return;
		}

		// Flushing first brings cached rows into the copy and makes bufferRows match the flushed
		// row count.
		this.flush();

		int newRowSize = this.rowSize + sizeIncrease;

		byte[] tmpBuffer = new byte[HEADER_SIZE + (newRowSize * this.bufferRows)];

		this.byteBuffer.position(0);

		// The header is copied as is, and its row size field is rewritten at the end.
		this.byteBuffer.get(tmpBuffer, 0, HEADER_SIZE);

        for (int i = 0; i < this.bufferRows; ++i) {

        	// Reads advance through the old rows one after another. Each row lands at the start of
        	// a wider slot, and the added bytes stay zero. For example, going from 16 to 20 puts
        	// row 2 at 8 + 40.
        	this.byteBuffer.get(tmpBuffer, HEADER_SIZE + (newRowSize * i), this.rowSize);
        }

		//Now assign the new bytes in memory...
		if(this.byteBuffer.hasArray()) {

			this.byteBuffer = ByteBufferMemory.wrap(tmpBuffer);

		} else {

			// For a mapped table, the same buffer is resized and its full contents rewritten from
			// byte 0.
			this.byteBuffer = this.getByteBuffer(tmpBuffer.length, this.mappedFile);

			this.byteBuffer.position(0);

			this.byteBuffer.put(tmpBuffer);

			tmpBuffer = null;
		}

		this.rowSize = newRowSize;

		TableUtils.writeShort(this.byteBuffer, ROWSIZE_OFFSET, this.rowSize);

	}

	/**
	 * Writes the whole table to a stream
	 * @param out
	 * @throws DatabaseException
	 */
	public synchronized void flush(OutputStream out) throws DatabaseException {

		try {

			// Flushing first ensures cached rows and the header row count are included in the
			// output.
			this.flush();

			if(this.byteBuffer.hasArray()) {

				// The whole backing array is written, including capacity past the last row.
				out.write(this.byteBuffer.array());

			} else {

				// Mapped data is copied from byte 0 in 1 MiB chunks.
				byte[] tmpBuffer = new byte[1024*1024];

		        this.byteBuffer.position(0);

		        int size = tmpBuffer.length;

		        int remaining = this.byteBuffer.remaining();

		        do {

		        	if(remaining < size) {
		        		size = remaining;
		        	}

		        	this.byteBuffer.get(tmpBuffer, 0, size);

		        	out.write(tmpBuffer, 0, size);

		        	remaining = this.byteBuffer.remaining();

		        } while(remaining > 0);

			}

		} catch (IOException ioe) {
			throw new DatabaseException(ioe);
		}

	}

	/**
	 * Exports the table to a file
	 * @param f
	 */
	public synchronized void flush(File f) throws DatabaseException {

		try {

			// An existing file is deleted first, and a failed delete raises G0119E.
			if(f.exists()) {
				if (!f.delete()) {
					throw new DatabaseException(new Message("G0119E.FILE_DELETE_ERROR", f.getAbsolutePath()));
				}
			}

			ReliableFileOutputStream rout = new ReliableFileOutputStream(f.getAbsolutePath());

			try {
				this.flush(rout);
			} finally {
				rout.close();
			}

		} catch (IOException ioe) {
			throw new DatabaseException(ioe);
		}

	}

	public synchronized void flush() throws DatabaseException {
		this.flushCache();
		this.byteBuffer.flush();
	}

	public void close() throws DatabaseException {
		this.byteBuffer.close();
	}

	private synchronized void flushCache() throws DatabaseException {

		if(null != this.cachedInserts) {

			this.cachedInserts.flush();

	        byte[] array = this.cachedInserts.array();

	        // The cache position equals cachedInsertsCount * rowSize bytes.
	        int limit = this.cachedInserts.position();

	        // New rows go right after the stored ones and are clamped to the buffer limit.
	        int position = this.getCurrentPosition(this.rowsCount);

	        int bufferLimit = this.byteBuffer.limit();

	        if(position > bufferLimit) {
	        	position = bufferLimit;
	        }

	        this.byteBuffer.position(position);

	        if (this.byteBuffer.remaining() < limit) {
                // Grows by whole multiples of the current limit. For example, with a
                // 1,600,008-byte limit and 160,000 cached bytes, the buffer is resized to
                // 3,200,016.
                int newCapacity = bufferLimit;
                while (newCapacity < limit) {
                    newCapacity += bufferLimit;
                }

                this.byteBuffer.resize(bufferLimit + newCapacity);
            }

			this.byteBuffer.put(array, 0, limit);

			this.rowsCount += this.cachedInsertsCount;

			//We want to automatically grow
			this.bufferRows = this.rowsCount;

			// The header row count is kept in step with rowsCount.
			TableUtils.writeInt(this.byteBuffer, ROWSCOUNT_OFFSET, this.rowsCount);

			this.cachedInserts.close();

			// The next insert starts a fresh cache.
			this.cachedInserts = null;
			this.cachedInsertsCount = 0;

		}
	}

	private int getCurrentPosition(int row) {
		// For example, row 3 with rowSize 16 starts at 8 + 48 = 56.
		return HEADER_SIZE + (row)*this.rowSize;
	}

	private int getCurrentPosition(int row, int col) {
		return HEADER_SIZE + (row)*this.rowSize + col;
	}

	private void validateParams(int rowNum, int colNum) throws DatabaseException {

		if(rowNum < 0 || rowNum >= this.rowsCount) {
			// Memory tables report an empty file name.
			String fileName = "";
			if(null != this.mappedFile) {
				fileName = this.mappedFile.getAbsolutePath();
			}
			Message m = new Message("G0194E.DB_STRUCTURE_INVALID_ROW_NUMBER", rowNum, this.rowsCount, fileName);
			throw new DatabaseException(m);
		}

		if(colNum >= this.rowSize) {
			String fileName = "";
			if(null != this.mappedFile) {
				fileName = this.mappedFile.getAbsolutePath();
			}
			Message m = new Message("G0195E.DB_STRUCTURE_INVALID_COLUMN_OFFSET", colNum, this.rowSize, fileName);
			throw new DatabaseException(m);
		}

	}

}
