package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.IndexableDocument;
import com.ibm.ecmts.common.ContentTypes;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * Document keyed by the UTF-8 file name. Its content is read from the file again on every
 * getNextData call.
 */
public class IndexableDocumentFile extends IndexableDocument {

	private String encoding = null;
	private File file = null;

	

	/**
	 * 
	 * @param file - file to be inserted to the collection
	 * @param language - according to collections definition 
	 * @throws UnsupportedEncodingException
	 */
	public IndexableDocumentFile(File file, String language) throws UnsupportedEncodingException{
		super(file.getName().getBytes("UTF-8"),language);
		this.file = file;
	}
	
	/**
	 * 
	 * @param file  - file to be inserted to the collection
	 * @param encoding - encoding of the file's content
	 * @param language - according to collections definition 
	 * @throws UnsupportedEncodingException
	 */
	public IndexableDocumentFile(File file,String encoding, String language) throws UnsupportedEncodingException{
		super(file.getName().getBytes("UTF-8"),language);
		this.file = file;
		this.encoding = encoding;
	}
	
	
	/**
	 * This function reads the file into memory as it is.
	 * If no encoding is specified, this function gets called.
	 */
	private byte[] getDataAsIs() throws IOException{
		
		InputStream is = new FileInputStream(file);
        long length = file.length();
        // Files longer than Integer.MAX_VALUE bytes return null instead of data.
        if (length > Integer.MAX_VALUE) {
            return null;
        }
    
        byte[] bytes = new byte[(int)length];
       
    
        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than asked for. Reading continues until the array is full or
        // read returns -1 at end of stream.
        while (offset < bytes.length
               && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
        }
        // End of stream before length bytes, for example when the file shrank after length() was
        // taken, throws.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "+file.getName());
	       
        }
        is.close();
        return bytes;

	}
	
	
	/**
	 * Reads the file line by line in the given encoding and returns the text as UTF-8.
	 */
	private byte[] getEncodedData() throws IOException{
		FileInputStream fis =null;
		BufferedInputStream bis = null;
		byte[] array = null;
		try{
			fis  = new FileInputStream(file);
			StringBuffer sb = new StringBuffer();
			bis = new BufferedInputStream(fis);
			
			// readLine drops line terminators, so each line is followed by a newline.
			// Any error is printed and null is returned.
			BufferedReader d = new BufferedReader(new InputStreamReader(fis,encoding));

			String line = "";  
			while ((line = d.readLine()) != null) {  
				sb.append(line).append('\n'); 
			}
			fis.close();
			bis.close();
			d.close();
			array = (sb.toString()).getBytes("UTF-8");

		}
		catch (Exception e){
			e.printStackTrace();
		}

		return array;
	}

	
	/**
	 * Returns the file's data 
	 * 
	 */
	@Override
	public byte[] getNextData() throws IOException {
		// Content is re-encoded to UTF-8 only for a non-empty encoding other than UTF-8 and
		// non-BINARY content. Otherwise the raw bytes are returned.
		if(encoding != null && !encoding.equals("") && !encoding.equals("UTF-8") && contentType != ContentTypes.ContentType.BINARY )
			return getEncodedData(); 
		return getDataAsIs();
	}

	@Override
	public int getDataLength() throws IOException {
		// This is the size on disk, which differs from the getNextData length when the content is
		// re-encoded.
		return (int)file.length();

	}

	
	
}
