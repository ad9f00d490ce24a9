/*
 * Contract for compressing raw bytes or already wrapped data, and for decompressing wrapped data;
 * every operation returns a ByteArrayCompressorData.
 */
package com.ibm.es.wc.filt;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.WCException;

import java.io.IOException;

public interface ByteArrayCompressor {

	public ByteArrayCompressorData compress(byte[] input) throws IOException, WCException, WebCrawlerException;
	public ByteArrayCompressorData compress(ByteArrayCompressorData input) throws IOException, WCException, WebCrawlerException;
	/**
	 * Decompression has no raw-array overload, so its input must already be wrapped in
	 * ByteArrayCompressorData.
	 */
	public ByteArrayCompressorData decompress(ByteArrayCompressorData input) throws IOException, WCException, WebCrawlerException;

}
