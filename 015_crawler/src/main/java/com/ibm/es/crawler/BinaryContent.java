package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.ibm.es.oss.message.Codes;

/**
 * Holds content in one of four forms: bytes in memory, a file, a stream, or a stream read from a
 * named file whose size and modification date can be checked again later.
 */
public class BinaryContent {

  static Logger logger =
    LogManager.instance().getLogger(BinaryContent.class);

  private static final int MEMORY = 0;
  private static final int TEMP_FILE = 4;
  private static final int STREAM = 2;
  private static final int FILESTREAM = 3;

  /**
   * Return codes of checkStatus.
   */
  public static final int UPDATE_REQ_INVALID = -1;
  public static final int UPDATE_NOT         = 0;
  public static final int UPDATE_FILESIZE    = 1;
  public static final int UPDATE_MODIFIEDDATE = 2;
  public static final int UPDATE_DELETED = 3;

  private int type;

  private byte[] binaryData;
  private File file;
  private final String mimeType;
  private final String filename;
  private InputStream stream;
  private final long length;
  private final String fsFilename;
  private final long fsLastModifiedDate;

  private static final int DEFAULT_BUFFER_SIZE = 64 * 1024;

  BinaryContent( byte[] binaryData, String MIMEType, String filename ) {
    this.binaryData = binaryData;
    this.mimeType = MIMEType;
    this.filename = filename;
    this.type = MEMORY;
    this.file = null;
    if( binaryData != null ) {
      // Null data gives length 0, but getStream then throws.
      this.length = binaryData.length;
    } else {
      this.length = 0;
    }
    this.stream = null;
    fsFilename = null;
    fsLastModifiedDate = 0;
  }

  public BinaryContent( File file, String MIMEType, String filename ) {
    this.file = file;
    this.mimeType = MIMEType;
    this.filename = filename;
    this.type = TEMP_FILE;
    this.binaryData = null;
    if( file != null ) {
      // The length is taken here, so later changes to the file are not reflected.
      this.length = file.length();
    } else {
      this.length = 0;
    }
    this.stream = null;
    fsFilename = null;
    fsLastModifiedDate = 0;
  }

  public BinaryContent( InputStream stream, long length, String MIMEType) {
    this.file = null;
    this.stream = stream;
    // The caller's length is not checked against the stream.
    this.length = length;
    this.mimeType = MIMEType;
    this.filename = null;
    this.type = STREAM;
    this.binaryData = null;
    fsFilename = null;
    fsLastModifiedDate = 0;
  }

  public BinaryContent( InputStream stream, long length, String MIMEType, String filename, long lastModifiedDate ) {
    this.file = null;
    this.stream = stream;
    this.length = length;
    this.mimeType = MIMEType;
    this.filename = filename;
    this.type = FILESTREAM;
    this.binaryData = null;
    // Only this constructor records a file name and date, so checkStatus works only for FILESTREAM
    // content.
    fsFilename = this.filename;
    fsLastModifiedDate = lastModifiedDate;
  }

  /**
   * Returns a MimeType
   *
   * @return MimeType
   */
  public String getMIMEType() {
    return mimeType;
  }

  /**
   * Returns a filename
   *
   * @return filename
   */
  public String getFilename() {
    return filename;
  }

  /**
   * Returns a InputStream
   *
   * WARNING: This stream should be closed by caller.
   *
   * WARNING: If the content type of this object is STREAM or FILESTREAM,
   * this method returns actual stream itself.
   * If stream data of this object is read out,
   * calling this method again is unusable.
   * So calling this method twice is cautious.
   *
   * @return InputStream
   */
  public InputStream getStream() throws IOException {

    switch( type ) {
      case MEMORY:
	if( binaryData == null ) {
	  throw new RuntimeException( "Unknown type in BinaryContent" );
	}

	// A new stream on every call, so memory content can be read again.
	return new ByteArrayInputStream( binaryData );

      case TEMP_FILE:
	if( file == null ) {
	  throw new RuntimeException( "Unknown type in BinaryContent" );
	}

	return new BufferedInputStream( new FileInputStream( file ) );

      case STREAM:
      case FILESTREAM:
	if( stream == null ) {
	  throw new RuntimeException( "Unknown type in BinaryContent" );
	}

	// The held stream itself is returned, so it can be read out only once.
	return stream;

      default:
	throw new RuntimeException( "Unknown type in BinaryContent" );
    }
  }

  /**
   * Returns a byte array length
   *
   * @return byte array length
   */
  public long getLength() {
    return length;
  }

  /**
   * Checks whether the underlying file of a FILESTREAM content was
   * resized, modified or deleted.
   *
   * @return one of the UPDATE_* codes
   */
  public int checkStatus() {

    int  rc = BinaryContent.UPDATE_NOT;

	logger.entry3( 603985589 );
	if ( type == BinaryContent.FILESTREAM ) {

	  logger.audit( "type(" + fsFilename + "):" + type );
	  File f = new File( fsFilename );
	  // A missing path, or one that is a directory, reports UPDATE_DELETED.
	  if ( f.isFile() ) {
		logger.audit( "isFile(" + fsFilename + "):true" );

	    // length
		long flen = f.length();
		logger.audit( "length(" + fsFilename + "): old:" + length + ", new:" + flen );
	    // Size is checked first; the date is compared only when the size matches. A file both
	    // resized and touched reports UPDATE_FILESIZE.
	    if ( flen != length ) {
		  rc = BinaryContent.UPDATE_FILESIZE;
	    } else {
	      // last modified
		  long fdt = f.lastModified();
		  logger.audit( "date(" + fsFilename + "): old:" + fsLastModifiedDate + ", new:" + fdt );
	      if( fdt != fsLastModifiedDate ) {
		    rc = BinaryContent.UPDATE_MODIFIEDDATE;
	      }
	    }
	  } else {
		logger.audit( "isFile(" + fsFilename + "):false" );
		rc = BinaryContent.UPDATE_DELETED;
	  }

	} else {

	  logger.audit( "type:" + type );
      // Any content other than FILESTREAM has no file to compare against.
      rc = BinaryContent.UPDATE_REQ_INVALID;
	}

	logger.exit3( 603985589, rc );
	logger.audit( "rc:" + rc );

    return rc;
  }

  /**
   * Dispose BinaryContent
   *
   * @return rc True:Success False:Warning
   */
  public boolean dispose() {

    final int METHOD_CODE = 603985590;
    logger.entry3(METHOD_CODE);

    boolean rc = true;

    switch( type ) {
      case MEMORY:
	this.binaryData = null;
	if( logger.wouldLog( Logger.LOG_LEVEL_DEBUG ) ) {
	  logger.debug( METHOD_CODE,
	    "Cleared binary content on memory successfully." );
	}

	break;

      case TEMP_FILE:
	// A file already gone is not an error, and rc stays true.
	if( ( file != null ) && file.isFile() && file.exists() ) {
	  if( file.delete() == false ) {
	    Message message = new Message( METHOD_CODE,
	      Codes.ES_ERR_CRWL_GEN_BINARYCONTENT_CANNOT_DELETE_TMPFILE, new Object[]{file.getAbsolutePath()} );
	    logger.warn( message );
	    logger.debug( METHOD_CODE,
	      "Error occured while deleting binary content file." );
	    rc = false;
	  } else {
            if( logger.wouldLog( Logger.LOG_LEVEL_DEBUG ) ) {
	      logger.debug( METHOD_CODE,
	        "Deleted binary content file successfully." );
            }
	  }
	}

	// Cleared even when deletion failed, so a second dispose does not retry the delete.
	this.file = null;

	break;

      case STREAM:
      case FILESTREAM:
	if( stream != null ) {
	  try {
	    stream.close();
            if( logger.wouldLog( Logger.LOG_LEVEL_DEBUG ) ) {
	      logger.debug( METHOD_CODE,
	        "Closed binary content stream successfully." );
            }
	  } catch( IOException ioe ) {
	    logger.error( new Message( METHOD_CODE,
	      Codes.ES_ERR_CRWL_GEN_BINARYCONTENT_CANNOT_CLOSE_FILESTREAM, ioe ) );

	    logger.debug( METHOD_CODE,
	      "Error occured while closing binary content stream." );

	    rc = false;
	  }
	}

	this.stream = null;

	break;

      default:
	break;
    }

    logger.exit3(METHOD_CODE, 0);
    return rc;
  }

  /**
   * Converts to temporary File instance.
   *
   * For STREAM and FILESTREAM content the stream is read out and closed
   * in this method; its data is also copied to a second temporary file,
   * which this object then holds as TEMP_FILE content.
   *
   * @param dirName directory name to store the temporary file
   * @return a new temp file
   */
  public File toTempFile( String dirName ) throws IOException {

    // getStream throws RuntimeException when the content for the current type is null.
    File newTempFile = getTemporaryFile( dirName );
    BufferedOutputStream bTempOutStream = new BufferedOutputStream(
      new FileOutputStream( newTempFile ) );
    InputStream inStream = getStream();

    // 64 KiB per read.
    final byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
    int readLen = 0;

    switch( type ) {
      case MEMORY:
      case TEMP_FILE:
      {
	while( ( readLen = inStream.read( buf ) ) != -1 ) {
	  bTempOutStream.write( buf, 0, readLen );
	}

	inStream.close();
	bTempOutStream.close();

        break;
      }

      case STREAM:
      case FILESTREAM:
      {
	//Create temporary file holds the stream content
	File newTempFileForStream = getTemporaryFile( dirName );
	BufferedOutputStream bTempOutStreamForStream =
	  new BufferedOutputStream(
	    new FileOutputStream( newTempFileForStream ) );

	while( ( readLen = inStream.read( buf ) ) != -1 ) {
	  //Write to converting target file
	  bTempOutStream.write( buf, 0, readLen );

	  //Write to holding temporary file
	  bTempOutStreamForStream.write( buf, 0, readLen );
	}

	inStream.close();
	bTempOutStream.close();
	bTempOutStreamForStream.close();

	//Changes type from STREAM to TEMP_FILE.
	type = TEMP_FILE;
	file = newTempFileForStream;
	stream = null;

        break;
      }

      // getStream already throws for any other type, so this branch is not reached.
      default:
      {
        break;
      }
    }

    return newTempFile;
  }

  /**
   * Return temporary file for the given dir.
   *
   * @param dirName
   * @return temporary file object
   */
  private File getTemporaryFile( String dirName ) throws IOException {
    // Creates a uniquely named empty file with prefix "~iiof" and suffix ".tmp" in dirName, which
    // must be an existing directory.
    return File.createTempFile( "~iiof", ".tmp", new File( dirName ) );
  }
}
