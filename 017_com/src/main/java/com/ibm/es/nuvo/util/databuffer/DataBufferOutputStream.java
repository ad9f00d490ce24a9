package com.ibm.es.nuvo.util.databuffer;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.util.FileDeleteTask;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

/**
 * 
 * This class contains an output stream component which is buffered in
 * memory and up to a size limit, and larger data hosted on a temporary 
 * file. The output stream of DataBuffer is able to provide with an
 * input stream for reading.
 * 
 */
public class DataBufferOutputStream extends OutputStream implements ReferenceCountListener, Serializable {

	private static final String copyright =
		"Example Corp Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 6211807613460108L;

	//constants to be used
	public static final String NoData = "NoDataPresent";
	public static final int DefaultCapacity = 1048576;
	public static final String DefaultPrefix = "IQQ";
	public static final String DefaultSuffix = "DataBuffer";
	public static final String DataBufferElement = "DataBuffer";
	private static final String DataFileNameElement = "DataFile";

	private transient File tempFile = null;
	private byte[] bytes;
	private transient OutputStream outputStream;

	private transient String prefix;
	private transient String suffix;
	private transient File directory = null;

	int capacity;
	int counter;
	transient boolean outputClosed;
	transient int referenceCount = 0;
	transient boolean removeOnLastClose;
	transient boolean allowFileDelete = true;
	transient Object mutex;
	
	//chunk buffer size used for serialization
	private static final int SERIALIZE_BUF_SIZE = 8 * 1024;

	/**
	 * Construct a DataBufferOutputStream.
	 * 
	 * @param capacity memory buffer size before switching to temporary file
	 * @param prefix prefix for temporary file name
	 * @param suffix suffix for temporary file name
	 * @param directory directory in which the temporary file will be created
	 */
	public DataBufferOutputStream(int capacity, String prefix, String suffix, File directory) {
		initialize(capacity, prefix, suffix, directory);
	}

	/**
	 * Initialize instance with the passed parameters.
	 * 
	 * @param capacity memory buffer size before switching to temporary file
	 * @param prefix prefix for temporary file name
	 * @param suffix suffix for temporary file name
	 * @param directory directory in which the temporary file will be created
	 */
	private void initialize(int capacity, String prefix, String suffix, File directory) {
		mutex = new Object();
		this.capacity = capacity;
		this.prefix = prefix;
		this.suffix = suffix;
		this.directory = directory;
		counter = 0;
		outputStream = new ByteArrayOutputStream(capacity);
		outputClosed = false;
		removeOnLastClose = false;
	}

	/**
	 * Construct a DataBufferOutputStream.
	 */
	public DataBufferOutputStream() {
		this(DefaultCapacity, DefaultPrefix, DefaultSuffix, null);
		initializeDataDirectory();
	}

	/**
	 * Construct a DataBufferOutputStream.
	 * 
	 * @param capacity memory buffer size before switching to temporary file
	 * 
	 */
	public DataBufferOutputStream(int capacity) {
		this(capacity, DefaultPrefix, DefaultSuffix, null);
		initializeDataDirectory();
	}

	/**
	 * Writes the specified byte to this output stream.
	 * 
	 * @param b the <code>byte</code>.
	 */
	public void write(int b) throws IOException {
		ensureCapacity(1);
		outputStream.write((byte)b);
	}

	/**
	 * 
	 * Test if the output stream has been closed.
	 * 
	 * @return true if the output stream has been closed, false otherwise.
	 */
	public boolean isOutputClosed() {
		return outputClosed;
	}

	/**
	 * Closes this output stream.
	 */
	public void close() throws IOException {
		if (isCachingInMemory()) {
			bytes = ((ByteArrayOutputStream)outputStream).toByteArray();
		}
		outputStream.close();
		outputClosed = true;
	}

	/**
	 * Flushes output stream's buffer.
	 * 
	 */
	public void flush() throws IOException {
		outputStream.flush();
	}

	/**
	 * Writes a sequence of bytes to this output stream from the specified byte array.
	 * 
	 * @param b the <code>byte</code> to be written in this stream.
	 */
	public void write(byte[] b) throws IOException {
		ensureCapacity(b.length);
		outputStream.write(b);
	}

	/**
	 * Writes a sequence of bytes to this output stream from the specified byte array, from offset to length.
	 * 
	 * @param b a byte array from which the data will be read.
	 * @param offset the index of the byte in the array at which the first byte to be read will be.
	 * @param length the number of bytes to be read.
	 */
	public void write(byte[] b, int offset, int length) throws IOException {
		ensureCapacity(length);
		outputStream.write(b, offset, length);
	}

	/**
	 * Creates a new input stream on which this DataBufferOutputStream's data can be read.
	 * 
	 * @return an input stream on which this data buffer's data can be read.
	 */
	public InputStream getInputStream() throws DataBufferException {
		if ((bytes == null) && (tempFile == null)) {
			throw new DataBufferException(new Message("G0055E.DATA_BUFFER_CACHE_REMOVED"), null);
		}
		if (!outputClosed) {
			throw new DataBufferException(new Message("G0056E.DATA_BUFFER_CACHE_NOT_READY"), null);
		}
		if (isCachingInMemory()) {
			referenceCount++;
			return new ReferenceCountByteArrayInputStream(bytes, this);
		}
		try {
			ReferenceCountFileInputStream fileInputStream;
			synchronized (mutex) {
				fileInputStream = new ReferenceCountFileInputStream(tempFile, this);
				referenceCount++;
			}
			return fileInputStream; 
		} catch (FileNotFoundException e) {
			throw new DataBufferException(new Message("G0056E.DATA_BUFFER_CACHE_NOT_READY"), null);
		}
	}

	/**
	 * Gets the size of the result returned from getInputStream().
	 * 
	 * @return the size of this data buffer's data, in bytes.
	 */
	public long getLength() {
		long length = -1;
		if (isCachingInMemory()) {
			length = counter;
		}
		else if (tempFile != null){
			length = tempFile.length();
		}
		return length;
	}

	/**
	 * Release internal resources.
	 * 
	 */
	public void dispose() {
		synchronized (mutex) {
			removeOnLastClose = true;
		}
		checkReference();
	}

	/**
	 * Write the DataBuffer part to the XML stream.
	 *
	 * @param tagger the XMLTagger on which the DataFile element will be written.
	 */
	public void writeTo(XMLTagger tagger) throws IOException {
		forceDataToDisk(true);
		tagger.startElement(DataBufferElement);
		tagger.startElement(DataFileNameElement);
		if (tempFile != null) {
			tagger.writeText(tempFile.getName());
		}
		else {
			tagger.writeText(NoData);
		}
		tagger.endElement(DataFileNameElement);
		tagger.endElement(DataBufferElement);
	}

	/**
	 * Setter method used to restore an object from the XML DataFile element.
	 * 
	 * @param fileName the temporary file name.
	 */
	public void setDataFileName(String fileName) {
		tempFile = new File(directory, fileName);
		counter = -1;
		outputClosed = true;
	}
	
	public String getDataFileName() {
		String fileName = null;
		if (tempFile != null) {
			fileName = tempFile.getAbsolutePath();
		}
		return fileName;
	}

	/**
	 * Executed to validate a DataBufferOutputStream after it is retrieved from XML.
	 * 
	 * @throws DataBufferException if the data file is missing.
	 */
	public void validateAfterRestore() throws DataBufferException {
		if ((tempFile != null) && (!tempFile.exists())) {
			throw new DataBufferException(new Message("G0152E.DATA_BUFFER_DATA_FILE_MISSING", tempFile.getAbsolutePath()), null);
		}
	}

	public static void prepareParseTree(String elementPath, ParseTree parseTree) {
		if (!elementPath.endsWith("/")) {
			elementPath += "/";
		}
		elementPath += DataBufferElement + "/";
		
		parseTree.addCallMethod(elementPath + DataFileNameElement, "setDataFileName");
	}

	private void initializeDataDirectory() {
		GlobalConfiguration configuration = GlobalConfiguration.getConfiguration();
		if(configuration != null){
			String docQueueDirectory = configuration.getDocQueueDirectory();
			if(docQueueDirectory  !=  null){
				directory = new File(docQueueDirectory);
			}
		}
		
		if(directory == null || (directory != null && !directory.exists())){
			String temporaryFolder = System.getProperty("java.io.tmpdir");
			directory = new File(temporaryFolder);
		}		
	}
	
	private void checkReference() {
		synchronized (mutex) {
			if ((referenceCount <= 0) && removeOnLastClose) {
				if ((tempFile != null) && allowFileDelete) {
					if (!tempFile.delete()) {
						FileDeleteTask task = GlobalSystem.getSingleInstance().getFileDeleteTask();
						if (task != null) {
							task.addFileToBeDeleted(tempFile);
						}
					}
					tempFile = null;
				}
				else {
					bytes = null;
				}
			}
		}
	}
	
	private void ensureCapacity(int length) throws IOException {
		if (isCachingInMemory()) {
			if (counter + length > capacity) {
				tempFile = File.createTempFile(prefix, suffix, directory);
				byte[] bytes = ((ByteArrayOutputStream)outputStream).toByteArray();
				outputStream = new FileOutputStream(tempFile);
				outputStream.write(bytes);
				counter = -1;
			}
			else {
				counter += length;
			}
		}
	}
	
	private boolean isCachingInMemory() {
		if (counter < 0) {
			return false;
		} else {
			return true;
		}
	}

	protected void finalize() throws Throwable {
		super.finalize();
		dispose();
	}

	public void closed() {
		synchronized (mutex) {
			referenceCount--;}
		checkReference();
	}

	/**
	 * Switches to file-based mode.
	 *  
	 * When the argument is true, deletion of the temporary file on this DataBuffer
	 * will be prohibited upon destruction.
	 * Flush and close are also done.
	 * 
	 * @return The temporary file that is holding the data
	 * 
	 * @throws IOException
	 * 
	 */
	public File forceDataToDisk(boolean allowDelete) throws IOException {
		allowFileDelete = !allowDelete;
		File file = tempFile;
		if (isCachingInMemory() && ((bytes != null) || !outputClosed)) {
			capacity = 0;
			ensureCapacity(1);
			file = tempFile;
		}
		flush();
		close();
		return file;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		if(isCachingInMemory()){
			if(bytes != null && bytes.length != 0){
				out.writeInt(bytes.length);
				out.write(bytes);
				//write 0 chunk size to indicate end of data
				out.writeInt(0);
			}else{
				out.writeInt(0);
			}
		}else{
			//read from the file and write to the object stream
			byte[] buffer = new byte[SERIALIZE_BUF_SIZE];
			InputStream localInputStream = new FileInputStream(tempFile);
			try{
				int byteCount;
				while ((byteCount=localInputStream.read(buffer)) > 0) {
					out.writeInt(byteCount);
			    	out.write(buffer, 0, byteCount);
				}
				//write 0 chunk size to indicate end of data
				out.writeInt(0);
			}finally{
				localInputStream.close();
			}
		}		
	}

	private void readObject(ObjectInputStream in) throws IOException {
		initialize(DefaultCapacity, DefaultPrefix, DefaultSuffix, null);
		try{
			byte[] buffer = new byte[SERIALIZE_BUF_SIZE];
			while(true){
				int chunkSize = in.readInt();			
				if(chunkSize == 0){
					break;
				}
				
				if(chunkSize < 0){
					throw new StreamCorruptedException("invalid chunk size " + chunkSize);
				}
	
				int bytesRemain = chunkSize;
				while (bytesRemain > 0) {
					int bytesToRead = Math.min(bytesRemain, buffer.length);
					in.readFully(buffer, 0, bytesToRead);
					write(buffer, 0, bytesToRead);
					bytesRemain -= bytesToRead;
				}
			}
		}finally{
			close();
		}
	}
}
