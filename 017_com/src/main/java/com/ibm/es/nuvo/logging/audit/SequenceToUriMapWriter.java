/*
 * Builds the sequence-to-URI map that SequenceToUriMapReader reads. Each URI's UTF-8 bytes are
 * appended to the uris file, and for every entry after the first, the file position before the
 * write is appended as an 8-byte value to the index file. Sequence numbers must be given densely
 * from 0 and in order. close appends a validating marker entry and syncs both files, which lets a
 * reader tell a finished map from an interrupted one. Reopening an existing map checks it, strips
 * the marker and continues after the last real entry.
 */
package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.analytics.db.TableUtils;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.exception.FileCreateException;
import com.ibm.es.nuvo.common.exception.FileDeleteException;
import com.ibm.es.nuvo.common.exception.FileIOException;
import com.ibm.es.nuvo.util.decimal.Decimal;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.document.FieldSelectorResult;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;

public class SequenceToUriMapWriter {
	private static final String COPYRIGHT =
	    "Acme Confidential " +
	    "OCO Source Materials " +
	    "Program Number: 5724-V36 " +
	    "(c) Copyright Acme Ltd. 2006, 2008. " +
	    "All Rights Reserved." +
	    "The source code for this program is not published " +
	    "or otherwise divested of its trade secrets, " +
	    "irrespective of what has been deposited with the " +
	    "U.S. Copyright Office.";
	public static final int SEQUENCE_START = 0;
	static final String FILENAME_URIS = "uris.dat";
	static final String FILENAME_INDEX = "seqsToUri.idx";
	static final String ENCODING = "UTF-8"; 
	/**
	 * Width of one index value; the reader decodes each value with DataInputStream.readLong.
	 */
	static final int BYTES_COUNT = 8;
	/**
	 * close appends this as the last entry, and the reader rejects a map whose last entry is
	 * anything else.
	 */
	static final String FINAL_VALIDATING_URI = "FFFF";
	private static final String DUMMY_URI = "DUMMY";
    
    /**
     * Term whose positions carry each document's sequence number as a payload.
     */
    private static final Term SeqnoTerm = new Term("_seqno", "_seqno"); 
	
    private File mDirectory = null;
    private File mUrisFile = null;
    private File mIndexFile = null;
    private FileOutputStream mIndexFileWriter = null;
    private BufferedOutputStream mIndexFileWriterBuffered = null;
    private FileOutputStream mUrisFileWriter = null;
    private FileChannel mUrisFileChannel;
    /**
     * Next sequence number to assign, equal to the number of entries written so far.
     */
    private int mUrisCount = SEQUENCE_START;
    private byte[] mBytesBuffer = new byte[BYTES_COUNT];

    public synchronized void open(File directory) 
        throws InvalidSequenceToUriMapException, FileCreateException, 
        FileIOException, FileDeleteException {
        open(directory, "", false);
    }

    public synchronized void open(File directory, boolean removeOld) 
        throws InvalidSequenceToUriMapException, FileCreateException, 
        FileIOException, FileDeleteException {
        
        open(directory, "", removeOld);
    }

    public synchronized void open(File directory, String prefix) 
        throws InvalidSequenceToUriMapException, FileCreateException, 
        FileIOException, FileDeleteException {
        
        open(directory, prefix, false);
    }
    
    public synchronized void open(File directory, String prefix, boolean removeOld) 
        throws InvalidSequenceToUriMapException, FileCreateException, 
        FileIOException, FileDeleteException {
        
        mDirectory = directory;
        if (!mDirectory.isDirectory()) {
            if (!mDirectory.mkdirs()) {
                throw new FileCreateException(directory.getAbsolutePath());
            }
        }
        mUrisFile = new File(mDirectory, prefix + FILENAME_URIS);
        mIndexFile = new File(mDirectory, prefix + FILENAME_INDEX);
        long newIndexLength = 0;
        long newUriLength = 0;
        try {
            boolean useExisting = false;
            // removeOld deletes both files first. Otherwise an index without a uris file, or a
            // uris file without an index, is rejected, and when neither file exists a new empty
            // map is started.
            if (removeOld) {
                if (mUrisFile.isFile() && !mUrisFile.delete()) {
                    throw new FileDeleteException(mUrisFile.getAbsolutePath());
                }
                if (mIndexFile.isFile() && !mIndexFile.delete()) {
                    throw new FileDeleteException(mIndexFile.getAbsolutePath());
                }
            }
            else {
                if (mIndexFile.exists()) {
                    if (!mUrisFile.exists()) {
                        throw new InvalidSequenceToUriMapException(mIndexFile.getAbsolutePath(),
                                mUrisFile.getAbsolutePath());
                    }
                    // Opening a reader checks for the marker, so a map that was never closed
                    // throws here instead of being extended.
                    SequenceToUriMapReader mapReader = new SequenceToUriMapReader();
                    mapReader.open(mDirectory, prefix);
                    mapReader.close();
                    useExisting = true;
                    // This count includes the marker, so it is decremented next to leave only the
                    // real entries.
                    mUrisCount = calculateUrisCount(mIndexFile, mUrisFile);
                    if (0 == mUrisCount) {
                        throw new InvalidSequenceToUriMapException(mIndexFile.getAbsolutePath(),
                                mUrisFile.getAbsolutePath());
                    }
                    mUrisCount--;
                    // Drop the final validating entry: its offset is the last one in the index
                    if (mIndexFile.length() > 0) {
                        // The last index value is the start offset of the marker. Example: index
                        // [1,3] over abcFFFF gives newIndexLength 8 and newUriLength 3, which cuts
                        // the files to abc and index [1].
                        newIndexLength = mIndexFile.length() - BYTES_COUNT;
                        RandomAccessFile indexReader = new RandomAccessFile(mIndexFile, "r");
                        try {
                            indexReader.seek(newIndexLength);
                            indexReader.readFully(mBytesBuffer);
                        }
                        finally {
                            indexReader.close();
                        }
                        newUriLength = TableUtils.readLong(mBytesBuffer, 0);
                    }
                    else {
                        // An empty index means the marker was the only entry, at sequence 0, so
                        // both files are emptied.
                        newIndexLength = 0;
                        newUriLength = 0;
                    }
                    // Shrink to be relevant to real end of urls file
                    RandomAccessFile uriFileReader = new RandomAccessFile(mUrisFile, "rw");
                    try {
                        uriFileReader.setLength(newUriLength);
                    }
                    finally {
                        uriFileReader.close();
                    }
                    // Could already be completely blank
                    RandomAccessFile indexFileWriter = new RandomAccessFile(mIndexFile, "rw");
                    try {
                        indexFileWriter.setLength(newIndexLength);
                    }
                    finally {
                        indexFileWriter.close();
                    }
                }
                else if (mUrisFile.exists()) {
                    throw new InvalidSequenceToUriMapException(mIndexFile.getAbsolutePath(),
                            mUrisFile.getAbsolutePath());
                }
            }
            
            // Already checked if both exist
            
            mIndexFileWriter = new FileOutputStream(mIndexFile, useExisting);
            mIndexFileWriterBuffered = new BufferedOutputStream(mIndexFileWriter);
            mUrisFileWriter = new FileOutputStream(mUrisFile, useExisting);
            mUrisFileChannel = mUrisFileWriter.getChannel();
            // When useExisting is false, the streams truncate or create both files. Otherwise the
            // channels are placed at the truncated lengths, so the next offset recorded starts
            // where the marker was.
            if (useExisting) {
                mIndexFileWriter.getChannel().position(newIndexLength);
                mUrisFileChannel.position(newUriLength);
            }
        } catch (IOException ex) {
            throw new FileIOException(mDirectory.getAbsolutePath(), ex);
        }
    }

    /**
     * Accepts only a seqId equal to the current count, which keeps entries dense and in order, and
     * rejects null or empty URIs. The uris file position is read before the bytes are written, so
     * it is this entry's start offset. Entry 0 records nothing because it starts at 0. The channel
     * shares the stream's file position, so it moves forward with each write. Returns the new
     * count.
     */
    public synchronized int addNewMapping(int seqId, String uri) 
        throws InvalidArgumentException, FileIOException {
        
        if (seqId != mUrisCount) throw new InvalidArgumentException(
            "seqId", String.valueOf(mUrisCount));
        if ((null == uri) || (uri.length() == 0)) {
            throw new InvalidArgumentException("uri", uri);
        }
        byte[] uriBytes = null;
        try {
            uriBytes = uri.getBytes(ENCODING);
        } catch (UnsupportedEncodingException e1) {
            throw new InvalidArgumentException("uri", uri);
        }
        if (0 != seqId) {
            long uriFilePosition = 0L;
            try {
                uriFilePosition = mUrisFileChannel.position();
            } catch (IOException e1) {
                throw new FileIOException(mUrisFile.getAbsolutePath(), e1);
            }
            TableUtils.writeLong(mBytesBuffer, 0, uriFilePosition);
            try {
                mIndexFileWriterBuffered.write(mBytesBuffer);
            } catch (IOException e) {
                throw new FileIOException(mIndexFile.getAbsolutePath(), e);
            }                
        }
        try {
            mUrisFileWriter.write(uriBytes);
        } catch (IOException e) {
            throw new FileIOException(mUrisFile.getAbsolutePath(), e);
        }
        mUrisCount = seqId + 1;
        return mUrisCount;
    }        

    /**
     * Fills every missing sequence number below seqId with the dummy URI, then writes uri at
     * seqId. Example: with count 2 and seqId 5, entries 2, 3 and 4 become DUMMY and entry 5 gets
     * uri. A seqId below the count, such as a duplicate, throws.
     */
    private synchronized int addNewMappingAuto(int seqId, String uri) 
        throws InvalidArgumentException, FileIOException {
        
        if (seqId < mUrisCount) {
            throw new InvalidArgumentException("seqId", String.valueOf(mUrisCount));
        }
        while (seqId > mUrisCount) {
            addNewMapping(mUrisCount, DUMMY_URI);
        }
        return addNewMapping(seqId, uri);
    }        
    
    /**
     * Returns the sequence number assigned to uri, which is the count before the write.
     */
    public synchronized int generateNewMapping(String uri) 
        throws InvalidArgumentException, FileIOException {
        
        int ret = mUrisCount;
        addNewMapping(mUrisCount, uri);
        return ret; 
    }
    
    /**
     * A non-null channel means the writer is open, so a second close does nothing. The marker is
     * written first and each stream is flushed and fsynced before closing. After close,
     * getUrisCount includes the marker.
     */
    public synchronized void close() throws FileIOException, InvalidArgumentException {
        if (null != mUrisFileChannel) {
            generateNewMapping(FINAL_VALIDATING_URI);
            if (null != mIndexFileWriter) {
                try {
                    mIndexFileWriterBuffered.flush();
                    mIndexFileWriter.getFD().sync();
                    mIndexFileWriterBuffered.close();
                    mIndexFileWriter.close();
                } catch (IOException e) {
                    throw new FileIOException(mUrisFile.getAbsolutePath(), e);
                }
                mIndexFileWriter = null;
                mIndexFileWriterBuffered = null;
            }
            if (null != mUrisFileWriter) {
                try {
                    mUrisFileWriter.flush();                    
                    mUrisFileWriter.getFD().sync();
                    mUrisFileWriter.close();
                } catch (IOException e) {
                    throw new FileIOException(mUrisFile.getAbsolutePath(), e);
                }
                mUrisFileWriter = null;
            }
            mUrisFileChannel = null;
        }
    }

    public int getUrisCount() {
        return mUrisCount;
    }
    
    /**
     * Works out the stored entry count, marker included, from file lengths: one entry per index
     * value plus the first entry, which has no index value. A 16-byte index gives 3. An empty
     * index with a non-empty uris file gives 1, and two empty files give 0.
     */
    static int calculateUrisCount(File indexFile, File uriFile) {
        long indexLength = indexFile.length();
        long ret = SEQUENCE_START;
        if (0 != indexLength) {
            ret = (indexLength / BYTES_COUNT) + 1;    
        }
        else if (uriFile.length() > 0) {
            ret = SEQUENCE_START + 1;
        }
        return (int)ret;
    }

    /**
     * Separate function for recovery - rebuilds the mapping from a lucene index
     * into the given directory.
     * 
     * @param luceneDir
     * @param seqToUriDirectory
     * @throws InvalidSequenceToUriMapException 
     * @throws InvalidArgumentException 
     * @throws FileDeleteException 
     * 
     * @see SequenceToUriMapper
     */

    @SuppressWarnings("boxing") 
    public static void createMappingFromIndex(File luceneDir, File seqToUriDirectory) 
        throws InvalidSequenceToUriMapException, FileCreateException, FileIOException, 
        InvalidArgumentException, FileDeleteException {
  
        try {
            IndexReader indexReader = IndexReader.open(luceneDir);
            TermPositions tps = null;
            try {
            SequenceToUriMapWriter mapWriter = new SequenceToUriMapWriter();
            // removeOld drops any earlier map, so the rebuild starts at sequence 0.
            mapWriter.open(seqToUriDirectory, true /* always a fresh one */); 
            try {
                tps = indexReader.termPositions(SeqnoTerm);
                byte[] bytesValue = new byte[32];
                while (tps.next()) {
                    int currDocId = tps.doc();
                    // Skips deleted documents and documents with no occurrence of the term.
                    if (indexReader.isDeleted(currDocId) || !(tps.freq() > 0)) {
                        continue;
                    }
                    // The payload belongs to the current position, so the first position must be
                    // read before the payload is queried.
                    tps.nextPosition();
                    // Retrieve a sequence and a uri
                    if (tps.isPayloadAvailable()) {
                        int seqnoLen = tps.getPayloadLength();
                        byte[] b = tps.getPayload(bytesValue, 0); 
                        Decimal seqNo = Decimal.fromByteArray(b, seqnoLen);                
                        // Loads only the uri field and stops reading stored fields once it is
                        // found.
                        Document doc = indexReader.document(currDocId, new FieldSelector() {
							private static final long serialVersionUID = 1L;
							@Override
							public FieldSelectorResult accept(String fieldName) {
								 if (fieldName.equals("uri")) {
	                                return FieldSelectorResult.LOAD_AND_BREAK;
	                            }
	                            return FieldSelectorResult.NO_LOAD;
							}} );
                        String uri = doc.get("uri");
                        // Documents must come in increasing sequence order; a number at or below
                        // one already written makes addNewMappingAuto throw.
                        mapWriter.addNewMappingAuto((int)seqNo.longValue(), uri);
                    }
                }
            }
            finally {
                // Closing in finally writes the marker even when the rebuild fails partway, so the
                // partial map still opens as valid.
                mapWriter.close();
            }
            }
            finally {
                // Closes the term positions before the index reader, and still closes the reader
                // if that close fails.
                try {
                    if (null != tps) {
                        tps.close();
                    }
                }
                finally {
                    indexReader.close();
                }
            }
        } catch (IOException e) {
            throw new FileIOException(luceneDir.getAbsolutePath(), e);
        } 
    }
}
