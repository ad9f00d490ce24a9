package com.ibm.es.nuvo.common;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * The response side of {@link CompressionFilter}: what the servlet writes goes to the client
 * gzip-compressed, with "Content-Encoding: gzip"; {@link #finishResponse()} ends the compressed
 * stream.
 */
public class CompressedResponseWrapper extends HttpServletResponseWrapper {

	private final HttpServletResponse origResponse;
	private ServletOutputStream stream;
	private PrintWriter writer;

	public CompressedResponseWrapper(HttpServletResponse response) {
		super(response);
		origResponse = response;
	}

	/** the compressed stream over the response's own stream */
	private static final class CompressedResponseStream extends ServletOutputStream {
		private final GZIPOutputStream gzip;
		private boolean closed;

		CompressedResponseStream(HttpServletResponse response) throws IOException {
			response.addHeader("Content-Encoding", "gzip");
			gzip = new GZIPOutputStream(response.getOutputStream());
		}

		public void write(int b) throws IOException {
			gzip.write(b);
		}

		public void write(byte[] b, int off, int len) throws IOException {
			gzip.write(b, off, len);
		}

		public void flush() throws IOException {
			gzip.flush();
		}

		/* Servlet 3.1: writes block, so the stream is always ready */
		public boolean isReady() {
			return true;
		}

		public void setWriteListener(javax.servlet.WriteListener writeListener) {
			throw new IllegalStateException("not an asynchronous request");
		}

		public void close() throws IOException {
			if (!closed) {
				closed = true;
				gzip.finish();
				gzip.close();
			}
		}
	}

	public ServletOutputStream getOutputStream() throws IOException {
		if (writer != null) {
			throw new IllegalStateException("getWriter() has already been called");
		}
		if (stream == null) {
			stream = new CompressedResponseStream(origResponse);
		}
		return stream;
	}

	public PrintWriter getWriter() throws IOException {
		if (writer == null) {
			if (stream != null) {
				throw new IllegalStateException("getOutputStream() has already been called");
			}
			stream = new CompressedResponseStream(origResponse);
			writer = new PrintWriter(new OutputStreamWriter(stream, origResponse.getCharacterEncoding()));
		}
		return writer;
	}

	/** the length is that of the compressed data, which is not known in advance */
	public void setContentLength(int length) {
	}

	public void flushBuffer() throws IOException {
		if (writer != null) {
			writer.flush();
		} else if (stream != null) {
			stream.flush();
		}
	}

	/** ends the compressed stream; the filter calls it after the chain */
	public void finishResponse() {
		try {
			if (writer != null) {
				writer.close();
			} else if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
		}
	}
}
