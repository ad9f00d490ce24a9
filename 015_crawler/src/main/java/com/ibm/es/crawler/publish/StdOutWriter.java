/*
 * Prints each record's URI, binary size, compression flag and text to standard output instead of
 * sending it to a target. open only stores the compression flag, and close and setConfiguration do
 * nothing. write casts every non-null record to RDSFormattedData and measures its binary in one of
 * three ways, depending on where the bytes are held. Every return from write and delete is
 * WRITER_RC_SUCCESS.
 */
package com.ibm.es.crawler.publish;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Writer that prints records to standard output.
 */
public class StdOutWriter implements Writer
{
	/**
	 * Set by open and only echoed in the output; it does not change how the record is read.
	 */
	private boolean isCompressionEnabled = false;

	/**
	 * When true, write deletes a file-backed binary after measuring it, so that file cannot be
	 * read again once the record is printed.
	 */
	private boolean deleteTmpFile = true;

	/**************************************************************************
	 * open()
	 *
	 * @see com.ibm.es.crawler.publish.Writer#open(Publisher, boolean)
	 *************************************************************************/
	public void open(Publisher p, boolean isCompressionEnabled) {
		this.isCompressionEnabled = isCompressionEnabled;
	}

	/**************************************************************************
	 * close()
	 *
	 * @see com.ibm.es.crawler.publish.Writer#close()
	 *************************************************************************/
	public void close() {
	}

	/**************************************************************************
	 * write()
	 *
	 * @see com.ibm.es.crawler.publish.Writer#write(IFormattedData)
	 *************************************************************************/
    public int write(IFormattedData data) {

        // If record is null, return.
        if (data == null) {
        	// A null record is reported as a warning but still counts as a success.
        	println("WARNING : Formatted data record is null");
        	return Writer.WRITER_RC_SUCCESS;
        }

		// display uri
		println("uri          :"+ ((RDSFormattedData)data).getUri());

		// determine binary length
		long binaryLength = -1;
		// A binary is held in a file or in memory; any other status is treated as a stream.
		if (((RDSFormattedData)data).hasBinary() == true){
			if (((RDSFormattedData)data).getBinaryStatus() == RDSFormattedData.BINARY_FILE) {
				File tmpFile = ((RDSFormattedData)data).getBinaryFile();
				// The length is taken before the delete, because File.length returns 0 for a file
				// that no longer exists.
				binaryLength = tmpFile.length();

				if (deleteTmpFile) {
					tmpFile.delete();
				}
			} else if (((RDSFormattedData)data).getBinaryStatus() == RDSFormattedData.BINARY_MEMORY) {
				byte[] tmpByte = ((RDSFormattedData)data).getBinaryData();
				binaryLength = tmpByte.length;
			} else {
				// Stream case: the whole stream is read in chunks of getBinaryBufferSize bytes and
				// the counts are summed. For example, a 2.5 MB stream read with a 1 MB buffer adds
				// 1 MB + 1 MB + 0.5 MB. This consumes the stream.
				binaryLength = 0;
				int len = -1;
				byte[] buffer = new byte[((RDSFormattedData)data).getBinaryBufferSize()];
				try {
					while( (len = ((RDSFormattedData)data).getBinaryStream().read(buffer)) != -1) {
						binaryLength += len;
					}
				} catch (IOException ioe) {
					// On a read failure the partial count summed so far is still printed below.
					println("IOException occured:" + ioe.toString());
				}
			}
		}
		// When there is no binary, the text "no binary" is printed instead of the initial -1.
		println("binaryLength :" + (((RDSFormattedData)data).hasBinary() ? binaryLength + "" : "no binary") );
		println("compression  :" + this.isCompressionEnabled );
		println("text         :\n" + ((RDSFormattedData)data).getText());

		return Writer.WRITER_RC_SUCCESS;
    }

	/**************************************************************************
	 * delete()
	 *
	 * @see com.ibm.es.crawler.publish.Writer#delete(String)
	 *************************************************************************/
    public int delete(String id) {

		// display uri
		println("deleted uri  :"+ id);

		return Writer.WRITER_RC_SUCCESS;
    }

	/**************************************************************************
	 * setConfiguration()
	 *
	 * @see com.ibm.es.crawler.publish.Writer#setConfiguration(Properties)
	 *************************************************************************/
    public void setConfiguration(Properties conf) {
    	// Nothing to do
	}

	public void setIsDeleteTmpFile(boolean isDeleteTmpFile) {
		this.deleteTmpFile = isDeleteTmpFile;
	}

	// private common methods
	private void println(String s) {
		System.out.println(s);
	}
}
