package com.ibm.es.nuvo.crawler.util.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * <p/>
 * ReaderConverter is used to convert a text stream to binary stream by
 * using user-defined plugin.
 * <p/>
 *
 * ReaderConverter fetches data from a Reader and converts to binary using
 * the Writer created by the plugin.
 *
 * @see com.ibm.es.nuvo.crawler.util.io.ConvertedInputStream
 *
 */
public class ReaderConverter implements OutputConverter {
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

    private final Reader reader;
    private final Plugin plugin;
    private final char[] buffer;
    private Writer writer;

    /**
     * <p/>
     * Creates a Writer that encodes character data into
     * the given binary output stream.
     * <p/>
     *
     * @see com.ibm.es.nuvo.crawler.util.io.ReaderConverter
     * @see com.ibm.es.nuvo.crawler.util.io.ConvertedInputStream
     *
     */
    public static interface Plugin {
	public Writer createWriter(OutputStream out) throws IOException;
    }

    /**
     * <p/>
     * Construct a ReaderConverter that turns text stream into binary
     * stream, using a given buffer size to convert data.
     * <p/>
     *
     * @param reader that fetching text stream
     * @param plugin for the conversion
     * @param bufferSize the size of intermediate buffer
     *
     * @see com.ibm.es.nuvo.crawler.util.io.ReaderConverter.Plugin
     */
    public ReaderConverter(Reader reader, Plugin plugin, int bufferSize) {
	this.reader = reader;
	this.plugin = plugin;
	this.buffer = new char[bufferSize];
    }

    /**
     * <p/>
     * Construct a ReaderConverter that turns text stream into binary
     * stream, using a default buffer size to convert data.
     * <p/>
     *
     * @param reader that fetching text stream
     * @param plugin for the conversion
     *
     * @see com.ibm.es.nuvo.crawler.util.io.ReaderConverter.Plugin
     */
    public ReaderConverter(Reader reader, Plugin plugin) {
	this(reader, plugin, DEFAULT_BUFFER_SIZE);
    }

    /**
     * <p/>
     * Connect an output stream where the resulting binary data will
     * be written to. No method other than disconnect() should be called
     * before disconnecting.
     * <p/>
     *
     * @param out stream to write converted data
     */
    public void connect(OutputStream out) throws IOException {
	// A second connect fails until disconnect clears writer.
	if (writer != null) {
	    // avoid duplicate connection
	    throw new IOException();
	}

	// Without a plugin there is no way to build the writer.
	if (plugin == null) {
	    // tried connection without plugin?
	    throw new IOException();
	}

	// The plugin's writer must close out when it is closed. ConvertedInputStream sees end of data
	// only through that close.
	writer = plugin.createWriter(out);
    }

    /**
     * <p/>
     * Read a chunk of the reader and write it to the connected writer.
     * When the reader reaches the end of file, this method closes the
     * writer and the reader.
     * <p/>
     */
    public void convert() throws IOException {
	if (writer == null) {
	    throw new IOException();
	}

	// Reads at most bufferSize chars per call. A read of zero chars writes nothing.
	int nread = reader.read(buffer, 0, buffer.length);

	if (nread < 0) {
	    // Closing the writer flushes any characters it still buffers before the stream is ended.
	    writer.close();
	    reader.close(); // reached EOF
	}
	else {
	    writer.write(buffer, 0, nread);
	}
    }

    /**
     * <p/>
     * Disconnect the output stream. Ignored if already disconnected.
     * <p/>
     */
    public void disconnect() throws IOException {
	// The reader stays open here. Only convert closes it, on reaching end of input.
	if (writer != null) {
	    writer.close();
	    writer = null;
	}
    }
	
	

    public static void main(String args[]) throws IOException {
	if (args.length < 1) {
	    System.out.println("Usage: ReaderConverter <filename>");
	    return;
	}

	File src = new File(args[0]);
	// The copy goes to the working directory, named after the source file with a prefix.
	File dst = new File("copy_of_" + src.getName());

	// FileReader decodes with the platform default charset, while the copy is re-encoded as UTF-8.
	FileReader fin = new FileReader(src);
	Plugin plugin = new Plugin() {
	    public Writer createWriter(OutputStream out) throws IOException {
		return new OutputStreamWriter(out, "UTF-8");
	    }
	};

	InputStream is = new ConvertedInputStream(new ReaderConverter(fin, plugin));
	OutputStream fout = new FileOutputStream(dst);

	int n = 0;
	byte[] b = new byte[DEFAULT_BUFFER_SIZE];
	while ((n = is.read(b, 0, b.length)) != -1) {
	    fout.write(b, 0, n);
	}
	fout.close();
	is.close();

	System.out.println("output file " + dst.getName());
    }

}
