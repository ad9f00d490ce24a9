package com.ibm.es.nuvo.parser.binary;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

/**
 * This class provides basic methods for identifying file type based on file content  
 */
public class BinaryRecognizer {

    private static final String copyright = "IBM Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright IBM Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    private static final String UTF_8 = "UTF-8";
    private static final String BIG5 = "Big5";
    private static final String BIG5_HKSCS = "Big5-HKSCS";
		
    /**
     * Each entry is tried as a full decode before statistical detection; a clean decode ends
     * recognition as text.
     */
    private static final String[] STRICT_ENCODINGS_LIST = { UTF_8 };

    private String declaredEncoding = null;
    private InputStream input = null;
    private byte[] buf = null;

    
    /**
     * Loads the configuration
     * @param config - the configuration
     * @throws ExtendedException
     */
    public static void init(InputStream config) throws ExtendedException {
	// Must run before recognition; until signatures are loaded, both recognition methods throw
	// G0191E.
	BinaryRecognizerConfig.loadConfiguration(config);
    }

    /**
     * Constructor
     * 
     * @param input - InputStream, mandatory;
     *                the data will be read sequentially and input will be reset               
     * @param declaredEncoding - optional, may be null
     * @param buf - the data                
     * @throws IOException, ExtendedException
     */
    public BinaryRecognizer(InputStream input, String declaredEncoding, byte[] buf) throws IOException, ExtendedException {
	this.input = input;
	this.declaredEncoding = declaredEncoding;
	this.buf = buf;
    }


    /**
     * This method will return MimeTypeResult 
     * @return MimeTypeResult
     * @throws IOException
     * @throws ExtendedException
     */
    public MimeTypeResult determineMimeType() throws IOException, ExtendedException {
	MimeTypeResult result = new MimeTypeResult();
	
	// Checked first because getSignaturesTrie() iterates the signature list and needs it non-null.
	if(BinaryRecognizerConfig.getSignatures() == null)
	    throw new ExtendedException(new Message("G0191E.BINARY_RECOGNIZER_INIT_FAILED"));

	// prepare StringBuffer for the ContentTypeResult comments
	result.setComments(new StringBuffer()); 
	    
	// read data block.
	int bufferSize = BinaryRecognizerConfig.getTextBufferSize();
	// At most the configured size is examined; a buffer size of 2000 with 500 supplied bytes reads
	// 500.
	int bufLength = Math.min(bufferSize, buf.length);

	buf = new byte[bufLength];
	if (bufLength == 0) {
	    result.getComments().append("strict encoding UTF-8 found");
	    input.reset();
	    return result;
        }
	    
	// Reads go through to input, so the later input.reset() rewinds what this stream consumed.
	PushbackInputStream pis = new PushbackInputStream(input, bufLength);
	int pos = 0, remain = bufLength;
	// Stops when the block is full or read returns 0 or -1; pos ends as the number of bytes
	// actually read.
	for (int len; remain > 0 && (len = pis.read(buf, pos, remain)) > 0; pos += len, remain -= len);

	// An empty read leaves the recognized MIME type null.
	if (pos > 0) {
	    // if the match is positive, then the file is definitely binary
	    MagicNumber match = FileSignatureMatcher.match(buf, BinaryRecognizerConfig.getSignaturesTrie());
	    if (match!=null) {
		// Magic number found
		result.getComments().append("Magic number found "+match.getName());
		result.setRecognizedMimeType(match.getMimeType());
		input.reset();
		return result;
	    }

	    boolean isHTML = PatternFinder.match(buf, "<html");
	    if(isHTML) {
		result.getComments().append("Determined as HTML file");
		result.setRecognizedMimeType("text/html");
		input.reset();
		return result;
	    }
	}
	
	input.reset();
	return result;	
    }


    /**
     * This method will return ContentTypeResult. Size of the input may be 0.
     * @return recognition result
     * @throws IOException
     * @throws ExtendedException
     */
    public ContentTypeResult detemineContent() throws IOException, ExtendedException {
        ContentTypeResult result = new ContentTypeResult();
                
        if(BinaryRecognizerConfig.getSignatures() == null) 
            throw new ExtendedException(new Message("G0191E.BINARY_RECOGNIZER_INIT_FAILED"));
        
        // prepare StringBuffer for the ContentTypeResult comments
        result.setComments(new StringBuffer());

	// load one time
	int encodingDetectionConfidence = BinaryRecognizerConfig.getEncodingDetectionConfidence();

        // read data block.
	int bufferSize = BinaryRecognizerConfig.getTextBufferSize();
        int bufLength = Math.min(bufferSize, buf.length);

        buf = new byte[bufLength];
        // Zero-length content returns as UTF-8 text without reading.
        if (bufLength == 0) {
            // consider a file with no content as textual
	    result.setEncoding(UTF_8);
	    result.getComments().append("strict encoding UTF-8 found");
	    result.setBinary(false);
	    input.reset();
            return result;
        }
        
    	PushbackInputStream pis = new PushbackInputStream(input, bufLength);
	int pos = 0, remain = bufLength;
	for (int len; remain > 0 && (len = pis.read(buf, pos, remain)) > 0; pos += len, remain -= len);
	
	if (pos > 0 ) {
	    // if the MagicNumber match is positive, then the file is definitely binary
	    MagicNumber match = FileSignatureMatcher.match(buf, BinaryRecognizerConfig.getSignaturesTrie());
	    // A signature hit ends recognition as strict binary with that signature's MIME type.
	    if (match!=null) {
		// Magic number found
		result.getComments().append("Magic number found "+match.getName());
		result.setBinary(true);
		result.setStrictBinary(true);	    
		result.setRecognizedMimeType(match.getMimeType());
		
		input.reset();  // reset the input stream
		return result;
	    }

	    // HTML returns here with binary set and MIME type text/html, skipping encoding checks.
	    boolean isHTML = PatternFinder.match(buf, "<html");
	    if(isHTML) {
		result.getComments().append("Determined as HTML file");
		result.setBinary(true);
		result.setRecognizedMimeType("text/html");
		
		input.reset();
		return result;
	    }

	    // recognize strict encoding;
	    for (int j = 0; j < STRICT_ENCODINGS_LIST.length; j++) {
		try {
		    // newDecoder() reports malformed input by throwing, so any invalid sequence in the
		    // block lands in the catch.
		    CharsetDecoder dec = Charset.forName(STRICT_ENCODINGS_LIST[j]).newDecoder();
		    dec.decode(ByteBuffer.wrap(buf));
		    if (!STRICT_ENCODINGS_LIST[j].equals(UTF_8)) {
			result.setBinary(false);
			break;	    
		    } else {
			result.setEncoding(STRICT_ENCODINGS_LIST[j]);
			result.getComments().append("strict encoding UTF-8 found");
			result.setBinary(false);
			
			input.reset();  // reset the input stream
			return result;
		    }
		} catch (Exception e) {
		    // Binary stays true from here unless a later validated decode clears it.
		    result.setBinary(true);
		}
	    }

	    // recognize encoding
	    CharsetDetector detector = new CharsetDetector();
	    // Only the pos bytes actually read are given to the detector.
	    detector.setText(new ByteArrayInputStream(buf, 0, pos));
    	    
	    if (declaredEncoding != null) {
		detector.setDeclaredEncoding(declaredEncoding);
	    }
	        
	    CharsetMatch c_match = detector.detect();
	    
	    if (c_match != null) {
		// ICU confidence runs 0 to 100; an encoding is accepted only at or above the configured
		// threshold, by default 30.
		if (c_match.getConfidence() >= encodingDetectionConfidence) {
		    result.getComments().append("encoding [" + c_match.getName() + "("+c_match.getConfidence() +")] auto detected with score more then " + encodingDetectionConfidence);
		    result.setEncoding(c_match.getName());
		} else {
		    result.getComments().append("encoding [" + c_match.getName() + "("+c_match.getConfidence() +")] auto detected with score less then " + encodingDetectionConfidence);
		}

	    }

	    PushbackInputStream tempBuf = null;
	    // The encoding is set only from c_match in this path, so c_match is non-null inside this
	    // branch.
	    if (result.getEncoding() != null) {
		
		try {
		   // decode the content using the detected encoding just to make sure that it has no exception
		   String c_encoding = result.getEncoding();
		   // The reported encoding stays Big5; only the validating decode uses the wider
		   // Big5-HKSCS set.
		   if(result.getEncoding().equals(BIG5))
		       c_encoding = BIG5_HKSCS;
    	    		    
		   input.reset();              // reset the input stream
		    
		   // After reset, available() is the remaining size of the whole input, so validation
		   // decodes the full content, not just the first block.
		   tempBuf = new PushbackInputStream(input, input.available());
		   buf = new byte[input.available()];
		   int len = 0;
		    
		   pos = 0;
		   remain = input.available();
		   for (len = 0; remain > 0 && (len = tempBuf.read(buf, pos, remain)) > 0; pos += len, remain -= len);
		   
		   CharsetDecoder dec = Charset.forName(c_encoding).newDecoder();
		   dec.decode(ByteBuffer.wrap(buf)).toString();
		   result.setBinary(false);
		} catch (Exception e) {
		    // On failure the encoding stays set but binary keeps the true value from the
		    // strict-encoding pass.
		    result.getComments().append("\n decode validation for [" + c_match.getName() + "("+c_match.getConfidence() +")] failed with Exception["+e.getMessage()+"]");
		} finally {
		    input.reset();
		}
	    } else {	
		// With no encoding at the required confidence the content is treated as binary.
		result.setBinary(true);
		
		input.reset();
		return result;
	    }

	}
        
        // Also reached when nothing could be read: binary is false and encoding null.
        return result;
    }


    /**
     * Class representing result of the mime type recognition;
     * comments is a string buffer to provide debug/tracing info
     */
    public class MimeTypeResult {

        private String recognizedMimeType = null;
        private StringBuffer comments = null;

	public String getRecognizedMimeType() {
            return recognizedMimeType;
        }

        public void setRecognizedMimeType(String recognizedMimeType) {
            this.recognizedMimeType = recognizedMimeType;
        }

        public StringBuffer getComments() {
            return comments;
        }

        public void setComments(StringBuffer comments) {
            this.comments = comments;
        }

    }

    /**
     * A child class of the MimeTypeResult which also represents result of content type recognition ( encoding may be empty) 
     */
    public class ContentTypeResult extends MimeTypeResult {

        private String encoding = null;
        private boolean binary = false;
	private boolean strictBinary = false;

        public ContentTypeResult() {
            super();
        }

        public boolean isBinary() {
            return binary;
        }

        public void setBinary(boolean binary) {
            this.binary = binary;
        }

        public String getEncoding() {
            return encoding;
        }

        public void setEncoding(String encoding) {
            this.encoding = encoding;
        }

        public boolean isStrictBinary() {
            return strictBinary;
        }

        public void setStrictBinary(boolean strictBinary) {
            this.strictBinary = strictBinary;
        }

    }

   /* FOR TESTING */
    public static long total_time=0;
    public static long throughput=0;
    public static long binary_counter=0;
    public static long textual_counter=0;
    /**
     * Test harness: args are a data directory and a configuration file; each file is recognized
     * and tallied.
     */
    public static void main(String[] args) {
	if(args.length!=2) {
	    System.out.println("Usage:<data_input> <config>");
	    System.exit(1);
	}
	
	String inputData = args[0];
		
	// Create config stream
	try {
	    BinaryRecognizer.init(new FileInputStream(args[1]));
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	} catch (ExtendedException e) {
	    e.printStackTrace();
	}
	    
	// read data files from the input directory
	File dir = new File(inputData);
	System.out.println("File Name\t\t\t\t\t     isBinary\t\t Comments");
	System.out.println("-------------------------------------------------------------");
	    processDirectory(dir);
	System.out.println("-------------------------------------------------------------");
	
	System.out.println("End recognition");
	System.out.println("Total time is: "+ total_time);
	System.out.println("Found "+ binary_counter+ "  binary files");
	System.out.println("Found "+ textual_counter+ "  textual files");
	// total_time is in milliseconds; at least one second is used to avoid dividing by zero.
	// 5,000,000 bytes in 2500 ms gives 5,000,000/2 = 2,500,000.
	System.out.println("Throughtput bytes/sec: "+ throughput/Math.max(total_time/1000, 1));
	
    }
    
    public static void processDirectory(File dir) {
	File[] files = dir.listFiles();
	for(int i = 0; i < files.length; i++) {
	    if (files[i].isDirectory()) {
		processDirectory(files[i]);	    
	    } else {
		try {
		    
		    byte[] data = getBytesFromFile(files[i]);
		    
		    throughput += data.length;
		    
		    long tt = System.currentTimeMillis();
		    
		    // The third argument only sizes the examined block, so an empty array of the file's
		    // length is enough.
		    BinaryRecognizer bp = new BinaryRecognizer(new ByteArrayInputStream(data), null, new byte[(int)files[i].length()]);
		    
		    ContentTypeResult result = bp.detemineContent();
		    
		    total_time+= (System.currentTimeMillis()-tt);
		    if(result!=null && result.isBinary()) {
			binary_counter++;
		    } else {
			textual_counter++;
		    }
		    System.out.println(" "+files[i].getName()+"\t\t\t\t "+result.isBinary()+"   ("+result.getComments()+")");

		} catch (FileNotFoundException e) {
		    e.printStackTrace();
		} catch (IOException e) {
		    e.printStackTrace();
		} catch (ExtendedException e) {
		    e.printStackTrace();
		}
	    }   
	}

    }
    
    public static byte[] getBytesFromFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);

        // Get the size of the file
        long length = file.length();

        // Create the byte array to hold the data
        byte[] bytes = new byte[(int)length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        // Loops until the array is full or read returns -1; a short file then raises IOException
        // below.
        while (offset < bytes.length
               && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
        }

        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "+file.getName());
        }

        // Close the input stream and return bytes
        is.close();
        return bytes;
    }


}
