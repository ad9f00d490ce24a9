package com.ibm.es.nuvo.crawler.util.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>
 * StreamConverter is used to convert a binary stream to another binary stream by
 * using user-defined plugin.
 * </p>
 * 
 * StreamConverter is simply a binary stream filter: it reads chunks from an
 * input stream and writes them to the output stream created by the plugin,
 * or directly to the connected stream if no plugin is given.
 * 
 * @see com.ibm.es.nuvo.crawler.util.io.ConvertedInputStream
 */
public class StreamConverter implements OutputConverter {
    /* static final */
    private static final String COPYRIGHT = "IBM Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright IBM Corp. 2006, 2008. " +
	"All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	

	private static final int DEFAULT_BUFFER_SIZE = 4096;

	private final InputStream in;
	private final byte[] buffer;
	private final Plugin plugin;
	
	private OutputStream out;
	
	
	/**
	 * <p>
	 * Creates a user-defined output stream that wraps
	 * the given output stream. 
	 * </p>
	 * 
	 * @see com.ibm.es.nuvo.crawler.util.io.StreamConverter
	 * @see com.ibm.es.nuvo.crawler.util.io.ConvertedInputStream
	 *
	 */
	public static interface Plugin {
		public OutputStream createOutputStream(OutputStream out) throws IOException;
	}
	
	
	/**
	 * <p>
	 * Construct a StreamConverter that converts a binary stream, 
	 * using a given buffer size to convert data. 
	 * </p>
	 * 
	 * @param in stream to fetch the input
	 * @param plugin for the conversion
	 * @param bufferSize the size of intermediate buffer
	 * 
	 * @see com.ibm.es.nuvo.crawler.util.io.StreamConverter.Plugin
	 */
	public StreamConverter(InputStream in, Plugin plugin, int bufferSize) throws IOException {
		this.in = in;
		this.buffer = new byte[bufferSize];
		this.plugin = plugin;
	}

	
	/**
	 * <p>
	 * Construct a StreamConverter that converts a binary stream, 
	 * using a default buffer size to convert data. 
	 * </p>
	 * 
	 * @param in stream to fetch the input
	 * @param plugin for the conversion
	 * 
	 * @see com.ibm.es.nuvo.crawler.util.io.StreamConverter.Plugin
	 */
	public StreamConverter(InputStream in, Plugin plugin) throws IOException {
		this(in, plugin, DEFAULT_BUFFER_SIZE);
	}
	
	
	/**
	 * <p>
	 * Construct a StreamConverter without plugin, 
	 * using a default buffer size. 
	 * </p>
	 * 
	 * @param in stream to fetch the input
	 * 
	 * @see com.ibm.es.nuvo.crawler.util.io.StreamConverter.Plugin
	 */
	public StreamConverter(InputStream in) throws IOException {
		this(in, null, DEFAULT_BUFFER_SIZE);
	}
	
	
	/**
	 * <p>
	 * Connect an output stream where the resulting binary data will
	 * be written to. No method other than disconnect() should be called 
	 * before disconnecting.
	 * </p> 
	 */
	public void connect(OutputStream out) throws IOException {
		if (this.out != null) {
			// avoid duplicate connection
			throw new IOException();
		}
		
		// Without a plugin, chunks are written straight to the connected stream.
		if (plugin != null) {
			this.out = plugin.createOutputStream(out);
		}
		else {
			this.out = out;
		}
	}
	
	
	/**
	 * <p>
	 * Read a chunk of input stream and write to the connected output stream. 
	 * When the input stream reaches the end of file, this method closes
	 * the connected stream and disconnects it.
	 * </p>
	 */
	public void convert() throws IOException {
		if (out == null) {
			throw new IOException();
		}
		
		// A zero-byte read writes nothing, and the next convert tries again.
		int nread = in.read(buffer, 0, buffer.length);
		if (nread < 0) {
			// Closing the connected stream ends the data for ConvertedInputStream. Clearing out
			// makes a later convert throw and keeps disconnect from closing it twice.
			out.close(); // reached EOF
			out = null;
		}
		else {
			out.write(buffer, 0, nread);
		}
	}
	
	
	/**
	 * <p> 
	 * Close the input stream and disconnect the output stream, 
	 * if still connected.  
	 * </p>
	 */
	public void disconnect() throws IOException {
		// The input is closed even when out is already gone. Out is closed afterwards, so a plugin
		// stream still flushes its buffered bytes.
		in.close();
		if (out != null) {
			out.close();
			out = null;
		}
	}
	
	
	/**
	 * Copies the named file byte for byte through StreamConverter and ConvertedInputStream into
	 * copy_of_<name>.
	 */
	public static void main(String args[]) throws IOException {
		if (args.length < 1) { 
			System.out.println("Usage: StreamConverter <filename>");
			return;
		}
		
		File src = new File(args[0]);
		File dst = new File("copy_of_" + src.getName());
		
		FileInputStream fin = new FileInputStream(src);
		Plugin plugin = new Plugin() {
			public OutputStream createOutputStream(OutputStream out) throws IOException {
				// BufferedOutputStream holds up to 1024 bytes. Its close flushes them and closes
				// the wrapped stream, which ends the reads below.
				return new BufferedOutputStream(out, 1024);
			}
		};
		
		InputStream is = new ConvertedInputStream(new StreamConverter(fin, plugin));
		OutputStream fout = new FileOutputStream(dst);
		
		int n=0;
		byte[] b = new byte[DEFAULT_BUFFER_SIZE];
		// -1 arrives only after convert has reached the end of fin.
		while ( (n = is.read(b, 0, b.length)) != -1) {
			fout.write(b, 0, n);
		}
		fout.close();
		is.close();
		
		System.out.println("output file " + dst.getName());
	}
}
