package com.ibm.es.control.rds;

import com.ibm.es.control.common.Env;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Date;
import com.ibm.es.oss.message.Codes;

/**
 * A queue of documents kept in one file: a 12-byte header (magic, flags, document count) followed
 * by one frame per document. Every integer is stored as 4 little-endian bytes. The file is renamed
 * aside and a new one started when it would outgrow the file limit or when a flush file appears.
 * All file work locks m_fileMutex; Java monitors are reentrant, so the nested calls (switchQueue
 * to close to open) do not block themselves.
 */
public class FileQueue {
	private static final String ES_FILE = "FileQueue";
	
	// the magic number of the start of the queue
	private static final int FILE_QUEUE_MAGIC = 1465011025;
	// the size of a stored integer (in bytes)
	private static final int FILE_QUEUE_SIZELONG = 4;
	// the size of the queue header
	private static final int FILE_QUEUE_HEADERSIZE = 3 * FILE_QUEUE_SIZELONG;
	// the magic number before each frame
	private static final int FILE_QUEUE_DOCHEAD = 0x00000003;
	// the flush file indicating that a queue file can be switched out
	private static final String FLUSH_FILE_NAME = "rds_flush";
	// the read mode of the file
	public static final String FILE_READ_MODE = "r";
	// the read/write mode of the file
	public static final String FILE_READ_WRITE_MODE = "rw";
	
	// the segment types
	private static final String QUEUE_HEADER_SEGMENT_TYPE = "queue_header";
	private static final String DOC_HEADER_SEGMENT_TYPE = "doc_header";
	private static final String DOC_SIZE_SEGMENT_TYPE = "doc_size";
	
	// This is the size of a megabyte
	private static final long MEGABYTE = 1048576;
	
	// this is the default maximum size of a queue file
	private static final long DEFAULT_MAX_SIZE_QUEUE = 67108864;
	
	// the open file
	private RandomAccessFile m_file;
	// the queue flags
	private int m_flagsQueue;
	// the queue size
	private int m_sizeQueue;
	// The RDS limit
	private long m_rdsLimit;
	// The current number of bytes in the RDS directory
	private long m_rdsSize;
	// The RDS file limit (maximum size of a queue file)
	private long m_rdsFileLimit = DEFAULT_MAX_SIZE_QUEUE;
	// the mode of the open file
	private String m_mode;
	// is this file read only?
	private boolean m_readOnly;
	// the name of the queue file being operated on
	private String m_nameQueue;
	// the public ID of the queue file
	private String m_id;
	// the mutex object used for synchronizing open file operations
	private Object m_fileMutex = new Object();
	// the maximum write buffer size
	private int m_maxWriteBufferSize = 0;

	// temporary storage when writing a UInt32
	byte[] m_uint32Buffer = new byte[4];
	
	// the write buffer (used for storing document writes until the
	// maximum write buffer size has been exhausted)
	private ByteArrayOutputStream m_writeBuffer = new ByteArrayOutputStream();
	
	// UTILITY FUNCTIONS
	private void reinit() {
		m_sizeQueue = 0;
		m_file = null;
		m_mode = null;
		m_nameQueue = null;
		m_readOnly = false;
		m_writeBuffer.reset();
	}
	
	private void init() {
		m_flagsQueue = 0;
		m_maxWriteBufferSize = 0;
		m_rdsSize = 0L;
		m_rdsLimit = 0L;
		
		reinit();
	}
	
	// QUEUE FUNCTIONS
	public FileQueue() {
		init();
	}
	
	public FileQueue(String id) {
		m_id = id;
		init();
	}
	
	/**
	 * The count includes documents still in the write buffer.
	 */
	public int size() {
		return m_sizeQueue;
	}
	
	// low-level reading / writing utilities
	private byte[] readBytes(int len)
	throws BaseException {
		final int functionId = 855641045;
		try {
			// A zero or negative length reads nothing and returns null. Zero-length URI, metadata
			// or content therefore read back as null.
			if (len <= 0)
				return null;
			
			byte[] buffer = new byte[len];
			int retVal = m_file.read(buffer);
			// Any count other than len raises the error, including end of file (-1).
			if (retVal < 0 || retVal != len) {
				BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_IO);
				b.getErrorMessage().addArgument(m_nameQueue);
				Logger.log(b);
				throw b;
			}
			return buffer;
		}
		catch (BaseException b) {
			throw b;
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}
	
	private int readUInt32()
	throws BaseException {
		final int functionId = 855641046;
		try {
			int val = 0;
			byte[] buffer = readBytes(4);
			// Byte 0 is the least significant: bytes 03 00 00 00 read as 3. Values of 2^31 and
			// above come back negative as an int.
			for (int idx = 0; idx < 4; idx++) {                      
				int c = buffer[idx] & 255;
				val |= (c << (8 * idx));
			}
			return val;
		}
		catch (BaseException b) {
			throw b;
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}
	
	private void writeBytes(byte[] bytes, boolean bUseBuffer)
	throws BaseException {
		final int functionId = 855641047;
		try {
			if (bytes == null)
				return;
			
			if (bUseBuffer)
				m_writeBuffer.write(bytes);
			else
				m_file.write(bytes);
		}
		catch (Throwable e) {
			BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(be);
			throw be;
		}
	}
	
	private void writeBytes(byte[] bytes)
	throws BaseException {
		writeBytes(bytes, false);
	}
	
	private void writeUInt32(int val, boolean bUseBuffer)
	throws BaseException {
		// The shared 4-byte buffer is refilled on every call and written out before the call
		// returns.
		for (int idx = 0; idx < 4; idx++) {                      
			m_uint32Buffer[idx] = (byte)(val & 255);
			val >>= 8;
		}
		writeBytes(m_uint32Buffer, bUseBuffer);
	}
	
	private void writeUInt32(int val)
	throws BaseException {
		writeUInt32(val, false);
	}
	
	// low-level read/write of the file header
	private void writeHeader()
	throws BaseException {
		final int functionId = 855641051;
		try {
			synchronized (m_fileMutex) {
				// check the queue size and the RDS limit -- switch the queue if necessary
				final int size = FILE_QUEUE_HEADERSIZE;
				checkQueueSize(size);
				checkRDSLimit(size);
				
				// remember where we were
				long offset = m_file.getFilePointer();
				// The header is overwritten in place at offset 0. The saved offset is restored
				// afterwards so later appends continue where they were.
				m_file.seek(0);
				writeUInt32(FILE_QUEUE_MAGIC);
				writeUInt32(m_flagsQueue);
				writeUInt32(m_sizeQueue);
				
				// back up to where we came from
				m_file.seek(offset);
			}
		}
		catch (BaseException b) {
			throw b;
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}
	
	private void readHeader()
	throws BaseException {
		final int functionId = 855641052;
		try {
			synchronized (m_fileMutex) {
				int queueMagic = readUInt32();
				// A wrong magic is only logged; flags and count are still taken from the next 8
				// bytes.
				if (queueMagic != FILE_QUEUE_MAGIC) {
					String mQueue = m_nameQueue + " (" + Integer.toString(queueMagic) + ")";
					BaseException b = new BaseException(functionId, 50332299);
					b.getErrorMessage().addArgument(mQueue);
					b.getErrorMessage().addArgument(QUEUE_HEADER_SEGMENT_TYPE);
					Logger.log(b);
				}
				m_flagsQueue = readUInt32();
				m_sizeQueue = readUInt32();
			}
		}
		catch (BaseException b) {
			throw b;
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}
	
	private void sync() 
	throws BaseException {
		final int functionId = 855641053;
		try {
			if (m_readOnly) {
				BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_READ_ONLY_FS);
				b.getErrorMessage().addArgument(m_nameQueue);
				Logger.log(b);
				throw b;
			}
			else if (m_writeBuffer.size() > 0) {
				// The buffered frames go out at the current position. The header is then rewritten
				// so its count includes them.
				m_file.write(m_writeBuffer.toByteArray());
				m_writeBuffer.reset();
				writeHeader();
			}
		}
		catch (BaseException b) {
			throw b;
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}

	private void switchQueue(int functionId)
	throws BaseException {
		try {
			synchronized (m_fileMutex) {
				// Make certain that no file with the new name exists
				// before actually renaming the queue file.
				Date now = null;
				File f = null;
				String newName = null;
				// The new name adds the current time in milliseconds. If that name is taken, the
				// loop waits one second and tries again, so an existing file is never overwritten.
				while (true) {
					now = new Date();
					newName = m_nameQueue + "." + Long.toString(now.getTime());
					f = new File(newName);
					if (!f.exists()) break;
					//Sleep for 1 second if it does.
					Thread.sleep(1000);
				}
				
				String orig_mode = m_mode;
				String orig_name = m_nameQueue;
				// Close this file first, otherwise the rename may fail.
				close();

				File origFile = new File(orig_name);
				if (!origFile.renameTo(f)) {
					BaseException b = new BaseException(functionId, 251658329);
					b.getErrorMessage().addArgument(orig_name);
					b.getErrorMessage().addArgument(f.getAbsolutePath());
					Logger.log(b);
					try {
						// When the rename fails, the original file is reopened so the queue stays
						// usable, and the rename error is still thrown.
						open(orig_name, orig_mode);
					}
					catch (BaseException be) {
						// There was a problem in opening the file after the rename failed...
						// Add the messages and throw!
						be.addMessages(b.getMessages());
						throw be;
					}
					throw b;
				}

				Message msg = new Message(Message.LevelInformational, functionId,
					Codes.ES_INFO_RDS_RENAMED_FILE, ES_FILE, 0);
				msg.addArgument(origFile.getAbsolutePath());
				msg.addArgument(f.length());
				msg.addArgument(f.getAbsolutePath());
				AuditLogger.log(msg);

				// Re-open the new file
				open(orig_name, orig_mode);
			}
		}
		catch (BaseException b) {
			throw b;
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}
	
	private void checkQueueSize(int size)
	throws BaseException {
		final int functionId = 855641055;
		try {
			synchronized (m_fileMutex) {
				// if no queue is open, just return
				if (m_nameQueue == null) {
					return;
				}
				
				// If the write buffer size + the size of the new document is still within
				// the current limits, do not switch
				if (m_rdsFileLimit <= 0 ||
					m_file.getFilePointer() + size + m_writeBuffer.size() <= m_rdsFileLimit) {
					return;
				}
				
				// See if the size provided is larger than the file limit: throw
				// an exception if it is
				if (size > m_rdsFileLimit) {
					BaseException b = new BaseException(functionId, 50332303);
					b.getErrorMessage().addArgument(size);
					b.getErrorMessage().addArgument(m_nameQueue);
					b.getErrorMessage().addArgument(m_rdsFileLimit);
					Logger.log(b);
					throw b;
				}
				
				// The queue file would grow past its limit: switch to a new one
				switchQueue(functionId);
			}
		}
		catch (BaseException b) {
			throw b;
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}

	public void checkQueueIndex()
	throws BaseException {
		final int functionId = 855641056;
		try {
			synchronized (m_fileMutex) {
				// if no queue is open, just return
				if (m_nameQueue == null) {
					return;
				}
				
				// make sure the queue still exists
				File f = new File(m_nameQueue);
				if (!f.exists()) {
					return;
				}
				
				// make sure the flush file exists
				File parent = f.getParentFile();
				// Another process asks for a switch by creating the flush file in the queue's
				// directory.
				f = new File(parent.getAbsolutePath() + Env.file_separator + FLUSH_FILE_NAME);
				if (!f.exists()) {
					return;
				}

				// switch only if the file holds more than its header
				if (m_file != null && m_file.getFilePointer() > FILE_QUEUE_HEADERSIZE) {
					switchQueue(functionId);
				}

				// A failed delete is only logged, so the same flush file will trigger again on a
				// later check.
				if (!f.delete()) {
					BaseException b = new BaseException(functionId, 251658302);
					b.getErrorMessage().addArgument(f.getAbsolutePath());
					Logger.log(b);
				}
			}
		}
		catch (BaseException b) {
			throw b;
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}
	
	private void close() {
		final int functionId = 855641057;
		synchronized (m_fileMutex) {
			try {
				// Errors from sync() are swallowed; the file is still closed and all per-file
				// state reset. reinit() discards anything still buffered.
				if (m_file != null && !m_readOnly) {
					sync();
				}
			}
			catch (BaseException b) {
				// already logged by sync()
			}
			catch (Throwable e) {
				BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
				b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
				Logger.log(b);
			}
			finally {
				try {
					if (m_file != null) {
						m_file.close();
						m_file = null;
					}
				}
				catch (Throwable e) {
					BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
					b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
					Logger.log(b);
				}
				finally {
					reinit();
				}
			}
		}
	}
	
	public void pclose() {
		close();
	}
	
	/**
	 * Closing here flushes buffered documents if the owner never called pclose().
	 */
	protected void finalize() {
		close();
	}

	public void checkWriteConsistency()
	throws BaseException {
		final int functionId = 855641060;
		int numFound = 0;
		long offset = 0;
		try {
			synchronized (m_fileMutex) {
				BaseException b = null;
				try {
					m_file.seek(0);
					readHeader();
					while (checkNextDocument()) {
						numFound++;
						offset = m_file.getFilePointer();
					}
					offset = m_file.getFilePointer();
				}
				catch (BaseException be) {
					b = be;
				}
				catch (Throwable e) {
					BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
					be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
					Logger.log(be);
					b = be;
				}

				if (b != null) {
					Message warning = new Message(Message.LevelWarning, functionId,
						50332300);
					warning.addArgument(m_nameQueue);
					Logger.log(warning);
					
					// Nothing valid was found before the error, so a writable file gets an empty
					// header and writing resumes right after it.
					if (offset == 0 && !m_readOnly) {
						m_sizeQueue = 0;
						writeHeader();
						offset = FILE_QUEUE_HEADERSIZE;
					}

					// Later writes start at the end of the last good frame and overwrite the
					// damaged bytes that follow.
					if (offset != m_file.getFilePointer()) {
						m_file.seek(offset);
					}
				}

				// The header count is corrected to the number of frames actually found.
				if (numFound != m_sizeQueue) {
					m_sizeQueue = numFound;
					writeHeader();
				}
			}
		}
		catch (BaseException b) {
			throw b;
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}
	
	private void computeRDSSize()
	throws BaseException {
		final int functionId = 855641150; 
		if (m_nameQueue == null) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_NULL_VALUE);
			b.getErrorMessage().addArgument("m_nameQueue");
			Logger.log(b);
			throw b;
		}
		
		File parentDirectory = null;
		File file = new File(m_nameQueue);
		parentDirectory = file.getParentFile();
		if (parentDirectory == null || !parentDirectory.isDirectory()) {
			BaseException b = new BaseException(functionId, 50336467);
			if (parentDirectory != null) {
				b.getErrorMessage().addArgument(parentDirectory.getAbsolutePath());
			}
			else {
				b.getErrorMessage().addArgument(file.getAbsolutePath());
			}
			Logger.log(b);
			throw b;
		}
			
		try {
			long total = 0;
			long numFiles = 0;
			String filenames = "";
			File[] flist = parentDirectory.listFiles();
			
			if (flist != null) {
				numFiles = flist.length;
				for (int ii = 0; ii < flist.length; ii++) {
					if (ii != 0) {
						filenames += " ";
					}

					Date d = new Date(flist[ii].lastModified());
					filenames += flist[ii].getName() + " (" + flist[ii].length() + " bytes, " + d + ")";
					
					// Every entry in the directory counts toward the total, not just queue files.
					// If listFiles() returns null, the total becomes 0.
					total += flist[ii].length();
				}
			}
			m_rdsSize = total;
			
			Message msg = new Message(Message.LevelInformational, functionId,
				Codes.ES_INFO_RDS_COMPUTE_SIZE, ES_FILE, 0);
			msg.addArgument(parentDirectory.getAbsolutePath());
			msg.addArgument(numFiles);
			msg.addArgument(m_rdsSize);
			msg.addArgument(filenames);
			AuditLogger.log(msg);
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}
	
	private void checkRDSLimit(long inc)
	throws BaseException {
		final int functionId = 855641151;
		if (m_rdsLimit <= 0) {
			return;
		}
		
		long newRDSSize = m_rdsSize + m_writeBuffer.size() + inc;
		
		// The directory is scanned only when no size is cached yet or the cached estimate crosses
		// the limit. Otherwise the running total is used, so the scan happens only near the limit.
		if (m_rdsSize <= 0 || newRDSSize > m_rdsLimit) {
			computeRDSSize();
			newRDSSize = m_rdsSize + m_writeBuffer.size() + inc;
			if (newRDSSize > m_rdsLimit) {
				DecimalFormat myFormat = new DecimalFormat("0.00");
				String rdsLimitString = Long.toString(m_rdsLimit) + " bytes";
				double valueInMB = (double)m_rdsLimit / (double)MEGABYTE;
				// The MB figure is appended only above 0.01 MB. Example: 104857600 bytes shows as
				// "(100.00 MB)".
				if (valueInMB > 0.01) {
					rdsLimitString += " (" + myFormat.format(valueInMB) + " MB)";
				}
				String rdsSizeString = Long.toString(m_rdsSize) + " bytes";
				valueInMB = (double)m_rdsSize / (double)MEGABYTE;
				if (valueInMB > 0.01) {
					rdsSizeString += " (" + myFormat.format(valueInMB) + " MB)";
				}
				BaseException b = new BaseException(functionId, 50332301);
				b.getErrorMessage().addArgument(m_id);
				b.getErrorMessage().addArgument(rdsLimitString);
				b.getErrorMessage().addArgument(rdsSizeString);
				Logger.log(b);
				throw b;
			}
		}
		
		// The document is added to the cached total only after it passed the limit check.
		m_rdsSize += inc;
	}
	
	// FILE FUNCTIONS
	public void open(String name, String mode)
	throws BaseException {
		final int functionId = 855641061;
		synchronized (m_fileMutex) {
			try {
				// If the file's already open, just return...
				if (m_file != null) {
					return;
				}
	
				if (mode.equals(FILE_READ_MODE) || mode.equals(FILE_READ_WRITE_MODE)) {
					// The mode is good. If the file DOESN'T exist, and if we're in
					// read-only mode, throw an exception.
					File file = new File(name);
					boolean bAlreadyThere = false;
					if (file.exists()) {
						bAlreadyThere = true;
					}
					else if (!file.exists() && mode.equals(FILE_READ_MODE)) {
						BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
						b.getErrorMessage().addArgument(name);
						Logger.log(b);
						throw b;
					}
					
					// Open the file... even if we're in read-write mode and the file doesn't exist
					m_file = new RandomAccessFile(name, mode);
					m_nameQueue = name;
					m_mode = mode;
					if (mode.equals(FILE_READ_MODE)) {
						m_readOnly = true;
					}
		
					if (bAlreadyThere) {
						// If the file already existed, read its header...
						if (!m_readOnly) {
							// A writable existing file is scanned to its last good frame so new
							// documents append there. A read-only file only reads its header and
							// leaves the pointer at the first frame.
							checkWriteConsistency();
						}
						else {
							readHeader();
						}
					}
					else {
						// If the file didn't already exist, write its header
						writeHeader();
						// A new file's first frame starts right after the 12-byte header.
						m_file.seek(FILE_QUEUE_HEADERSIZE);
					}
				}
				else {
					BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_ACCESS_DENIED);
					b.getErrorMessage().addArgument(name);
					Logger.log(b);
					throw b;
				}
			}
			catch (BaseException b) {
				// On any failure the half-opened file is closed and the state reset.
				close(); // cleanup
				throw b;
			}
			catch (Throwable e) {
				close(); // cleanup
				BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
				b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
				Logger.log(b);
				throw b;
			}
		}
	}
	
	public boolean checkNextDocument()
	throws BaseException {
		final int functionId = 855641102;
		try {
			synchronized (m_fileMutex) {
				if (m_file.length() <= m_file.getFilePointer()) {
					return false; // no data. that's OK.
				}
				if (readUInt32() != FILE_QUEUE_DOCHEAD) {
					BaseException b = new BaseException(functionId, 50332299);
					b.getErrorMessage().addArgument(m_nameQueue);
					b.getErrorMessage().addArgument(DOC_HEADER_SEGMENT_TYPE);
					Logger.log(b);
					throw b;
				}
				// The stored size counts the whole frame from its DOCHEAD word, and the pointer is
				// already 8 bytes past that word, hence the subtraction. Example: a frame at
				// offset 12 with size 138 puts the next frame at 12 + 138 = 150.
				long nextDocumentOffset = readUInt32() + m_file.getFilePointer() - (2 * FILE_QUEUE_SIZELONG);
				if (nextDocumentOffset > m_file.length() || nextDocumentOffset < m_file.getFilePointer()) {
					BaseException b = new BaseException(functionId, 50332299);
					b.getErrorMessage().addArgument(m_nameQueue);
					b.getErrorMessage().addArgument(DOC_SIZE_SEGMENT_TYPE);
					Logger.log(b);
					throw b;
				}
				m_file.seek(nextDocumentOffset);
			}
			return true;
		}
		catch (BaseException b) {
			throw b;
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}
	
	public RDSDocument getDocument()
	throws BaseException {
		final int functionId = 855641062;

		try {
			RDSDocument doc;
			synchronized (m_fileMutex) {
				if (m_file.length() <= m_file.getFilePointer()) {
					return null; // no data. that's OK.
				}
				if (readUInt32() != FILE_QUEUE_DOCHEAD) {
					BaseException b = new BaseException(functionId, 50332299);
					b.getErrorMessage().addArgument(m_nameQueue);
					b.getErrorMessage().addArgument(DOC_HEADER_SEGMENT_TYPE);
					Logger.log(b);
					throw b;
				}
				
				// read the size of the document... but don't save it
				readUInt32();
				
				int len = readUInt32();
				doc = new RDSDocument();
				String uri = null;
				byte[] b = readBytes(len);
				if (b != null) {
					// Decoded with the platform default charset, matching uri.getBytes() in
					// putDocument.
					uri = new String(b);
				}
				doc.setURI(uri);
				doc.setHttpCode(readUInt32());
				doc.setFlags(readUInt32());
				len = readUInt32();
				doc.setMetadata(readBytes(len));
				len = readUInt32();
				doc.setContent(readBytes(len));
			}
			return doc;
		}
		catch (BaseException b) {
			throw b;
		}
		catch (Throwable e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
			b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(b);
			throw b;
		}
	}
	
	public void setMaxWriteBufferSize(int size) {
		// Non-positive values are ignored. With the default of 0, every document bypasses the
		// buffer because a frame is always at least 28 bytes.
		if (size > 0) {
			synchronized (m_fileMutex) {
				m_maxWriteBufferSize = size;
			}
		}
	}
	
	public void setRDSFileLimit(long limit) {
		if (limit > 0) {
			synchronized (m_fileMutex) {
				m_rdsFileLimit = limit;
			}
		}
	}
	
	/**
	 * Until a positive limit is set, m_rdsLimit stays 0 and the directory limit is not checked.
	 */
	public void setRDSLimit(long limit) {
		if (limit > 0) {
			synchronized (m_fileMutex) {
				m_rdsLimit = limit;
			}
		}
	}
	
	public void putDocument(RDSDocument doc)
	throws BaseException {
		final int functionId = 855641066;
		synchronized (m_fileMutex) {
			if (m_readOnly) {
				BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_READ_ONLY_FS);
				b.getErrorMessage().addArgument(m_nameQueue);
				Logger.log(b);
				throw b;
			}
			if (m_file == null) {
				BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_OPEN);
				Logger.log(b);
				throw b;
			}
			
			String uri = doc.getURI();
			byte[] uriBytes = null;
			int uriLength = 0;
			if (uri != null) {
				uriBytes = uri.getBytes();
				uriLength = uriBytes.length;
			}
			byte[] metadata = doc.getMetadata();
			int metadataLength = 0;
			if (metadata != null) {
				metadataLength = metadata.length;
			}
			byte[] content = doc.getContent();
			int contentLength = 0;
			if (content != null) {
				contentLength = content.length;
			}
	
			// The frame size covers the seven 4-byte fields (DOCHEAD, size, three lengths, HTTP
			// code, flags) plus the payloads. Example: a 20-byte URI, 100 bytes of metadata and
			// 1000 bytes of content give 20 + 28 + 100 + 1000 = 1148.
			int size = uriLength;
			size += 7 * FILE_QUEUE_SIZELONG;
			size += metadataLength;
			size += contentLength;
	
			// The directory limit is checked before the file limit. checkQueueSize may switch
			// files, which flushes the buffer first.
			checkRDSLimit(size);
			checkQueueSize(size);
			
			// If the maximum write buffer size is larger than this document,
			// then write it to the buffer. If not, write it out to the file
			// immediately.
			boolean bUseBuffer = true;
			
			// A document larger than the buffer goes straight to the file, but only after the
			// buffer is flushed, so documents land in the file in call order.
			if (size > m_maxWriteBufferSize) {
				sync(); // sync the buffer first (to keep writes to the file in document order)
				bUseBuffer = false;
			}
			else if (size + m_writeBuffer.size() > m_maxWriteBufferSize) {
				sync(); // the new document + the buffer's contents are larger than the max buffer size
			}
			writeUInt32(FILE_QUEUE_DOCHEAD, bUseBuffer);
			writeUInt32(size, bUseBuffer);
			writeUInt32(uriLength, bUseBuffer);
			writeBytes(uriBytes, bUseBuffer);
			writeUInt32(doc.getHttpCode(), bUseBuffer);
			writeUInt32(doc.getFlags(), bUseBuffer);
	
			writeUInt32(metadataLength, bUseBuffer);
			writeBytes(metadata, bUseBuffer);
			
			writeUInt32(contentLength, bUseBuffer);
			writeBytes(content, bUseBuffer);
			m_sizeQueue++;
			// A buffered document is already counted in m_sizeQueue; the header on disk catches up
			// when sync() writes the buffer.
			if (!bUseBuffer) { // otherwise the header will be written when sync() is called
				writeHeader();
			}
		}
	}
}
