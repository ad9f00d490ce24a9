/*
 * Turns queued buffer-backed documents into one binary stream and reads them back. Each document
 * is written as a length-prefixed header from its writeTo, then its own data buffer, then one
 * buffer per part; each buffer gets a length prefix where -1 means no buffer and 0 means an empty
 * one. constructRemoteRequestDocStreamBinary and toDataStream produce this layout, and
 * fromDataStream reads it until the end of the stream. base2Lucenedocument separately deserializes
 * a Lucene Document and limits the classes it may resolve.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.StreamUtils;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import org.apache.lucene.document.Document;

public class DocumentStreamUtils {

	private static final String COPYRIGHT = "Example Confidential "
			+ "OCO Source Materials " + "Program Number: 5724-V36 "
			+ "(c) Copyright Example Co. 2006, 2008. "
			+ "All Rights Reserved."
			+ "The source code for this program is not published or "
			+ "otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the "
			+ "U.S. Copyright Office.";

	/**
	 * Only DataBufferStreamDocument entries are written; any other document in the list is skipped
	 * with no output. The buffer is closed before it is returned so the caller can read it back.
	 */
	public static DataBufferOutputStream constructRemoteRequestDocStreamBinary(
			String index, LinkedList<BaseDocument> documents)
			throws IOException, DataBufferException {
		DataBufferOutputStream dbos = new DataBufferOutputStream();
		for (BaseDocument bdoc : documents) {
			if (bdoc instanceof StreamedDocument
					&& bdoc instanceof DataBufferStreamDocument) {
				DataBufferStreamDocument dsdoc = (DataBufferStreamDocument) bdoc;
				writeDocumentHeader(dsdoc, dbos);
				writeDataBufferToLengthPrefixStream(dsdoc.getDataBuffer(), dbos);
				Iterable<StreamedDocument> childDocs = dsdoc.getParts();
				if (childDocs != null) {
					for (StreamedDocument cd : childDocs) {
						if (cd instanceof DataBufferStreamDocument) {
							DataBufferStreamDocument cdbo = (DataBufferStreamDocument) cd;
							writeDataBufferToLengthPrefixStream(cdbo
									.getDataBuffer(), dbos);
						} else {
							throw new RuntimeException(
									"Not supported we shouldn't be here!!!");
						}
					}
				}
			}
		}
		dbos.close();
		return dbos;
		
	}


    /**
     * The header goes into memory first because its byte count has to be written as the prefix
     * before the bytes themselves.
     */
    private static void writeDocumentHeader ( DataBufferStreamDocument doc, OutputStream os ) throws IOException
    {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      doc.writeTo(baos, false);
      baos.close();
      byte[] docHeader = baos.toByteArray();

      StreamUtils.writeLong( os, docHeader.length, 20 );
      os.write( docHeader );
      os.flush();
    }
	
	/**
	 * Returns null for a negative prefix, which is the -1 written for an absent buffer. A zero
	 * prefix gives an empty closed buffer, and a positive one copies exactly that many bytes. A
	 * prefix that cannot be parsed becomes a plain IOException.
	 */
	private static DataBufferOutputStream createDataBufferFromLengthPrefixStream(
			InputStream in) throws IOException, DataBufferException {
		DataBufferOutputStream result = null;
		long objectLength = 0;
		try {
			objectLength = StreamUtils.readLong(in, 20);
		} catch (ParseException pe) {
			throw new IOException();
		}
		if (objectLength >= 0) {
			result = new DataBufferOutputStream();
			if (objectLength > 0) {
				StreamUtils.copyBytes(in, result, objectLength);
			}
			result.close();
		}
		return result;
	}

	/**
	 * Reverse of the reader above: a null buffer writes -1 and no bytes. The width argument 20
	 * must match the one the reader passes.
	 */
	private static void writeDataBufferToLengthPrefixStream(
			DataBufferOutputStream dbo, OutputStream out) throws IOException,
			DataBufferException {
		if (dbo != null) {
			StreamUtils.writeLong(out, dbo.getLength(), 20);
			InputStream in = dbo.getInputStream();
			if (dbo.getLength() > 0) {
				StreamUtils.copyBytes(in, out, dbo.getLength());
			}
		} else {
			StreamUtils.writeLong(out, -1, 20);
		}
		out.flush();
	}

	/**
	 * Returns null only when the stream ends while the length prefix is being read, and
	 * fromDataStream takes that as the end of the data. A zero length is rejected with an
	 * IOException.
	 */
	public static DataBufferStreamDocument readDocumentHeader(InputStream in)
			throws IOException, ParseException, ExtendedException {
		DataBufferStreamDocument doc = null;
		long headerLength = 0;
		try {
			headerLength = StreamUtils.readLong(in, 20);
		} catch (EOFException e) {
			return doc;
		}
		if (headerLength != 0) {
			byte[] docBytes = new byte[(int) (headerLength)];
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				StreamUtils.readFully(docBytes, in);
				baos.write(docBytes, 0, (int) (headerLength));
				baos.close();
				ByteArrayInputStream sbais = new ByteArrayInputStream(baos
						.toByteArray());
				try {
					doc = DataBufferStreamDocument.loadFrom(sbais);
				} catch (ExtendedException ee) {
					throw ee;
				}
			} catch (IOException e) {
				throw e;
			}
		} else {
			throw new IOException();
		}
		return doc;
	}


	/**
	 * This method converts a byte array to a Lucene document
	 * @param retArray byte array containing information of lucene doc
	 * @return lucene doc
	 */
	public static Document base2Lucenedocument (byte[] retArray) {
		ByteArrayInputStream bais;
		try {
			bais = new ByteArrayInputStream (retArray);
			// The resolveClass override rejects every class that isDocumentClass refuses before it
			// is loaded. The InvalidClassException it throws is caught below as an IOException, so
			// the method then returns null.
			ObjectInputStream ois  = new ObjectInputStream (bais) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					if (!isDocumentClass(desc.getName())) {
						throw new InvalidClassException(desc.getName(),
								"Unexpected class in serialized document");
					}
					return super.resolveClass(desc);
				}
			};
			return (Document)ois.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Reached on any stream or class failure, so callers must handle null.
		return null;
	}

	/**
	 * For array names, the leading brackets are stripped first. For example,
	 * "[[Ljava.lang.String;" becomes "java.lang.String" after the L and ; are removed, and it
	 * passes. "[B" reduces to the single letter "B", a primitive element, and passes at once.
	 */
	private static boolean isDocumentClass(String name) {
		String element = name;
		boolean array = element.startsWith("[");
		while (element.startsWith("[")) {
			element = element.substring(1);
		}
		if (array && element.length() == 1) {
			return true;
		}
		if (array && element.startsWith("L") && element.endsWith(";")) {
			element = element.substring(1, element.length() - 1);
		}
		// the tokenizer's token streams are serializable for the analyzed documents of other nodes
		return element.startsWith("org.apache.lucene.")
				|| element.startsWith("com.ibm.es.nuvo.tokenizer.")
				|| element.startsWith("java.lang.")
				|| element.startsWith("java.util.");
	}


	/**
	 * Uses the same layout as constructRemoteRequestDocStreamBinary but copies no content. Headers
	 * are serialized now, while each document's and part's data stream is only read when the
	 * returned SequenceInputStream reaches it.
	 */
	public static InputStream toDataStream(List<DataBufferStreamDocument> docs)
			throws IOException {
		Vector<InputStream> streams = new Vector<InputStream>();
		for (int i = 0; i < docs.size(); i++) {
			DataBufferStreamDocument doc = docs.get(i);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			doc.writeTo(baos, false);
			baos.close();
			streams.add(StreamUtils.getStreamForLong(baos.toByteArray().length, 20));
			streams.add(new ByteArrayInputStream(baos.toByteArray()));
			addStreamsWithLengthPrefix(doc, streams);
			Iterable<StreamedDocument> childDocs = doc.getParts();
			if (childDocs != null) {
				for (StreamedDocument childDoc : childDocs) {
					if (childDoc instanceof DataBufferStreamDocument) {
						DataBufferStreamDocument dbsd = (DataBufferStreamDocument) childDoc;
						addStreamsWithLengthPrefix(dbsd, streams);
					} else {
						throw new RuntimeException(
								"Unspported document type ("
										+ childDoc.getClass().getName()
										+ ") attached to " + doc.getUri());
					}
				}
			}
		}
		return new SequenceInputStream(streams.elements());
	}

	/**
	 * For each header, reads the document buffer and then one buffer per part, in the order
	 * getParts returns them. That order must match the writer's order. validateAfterRestore runs
	 * only after all buffers are attached.
	 */
	public static ArrayList<DataBufferStreamDocument> fromDataStream(
			InputStream in) throws IOException, ParseException, ExtendedException {
		ArrayList<DataBufferStreamDocument> docs = new ArrayList<DataBufferStreamDocument>();
		while (true) {
			DataBufferStreamDocument doc = readDocumentHeader(in);
			if (doc == null) {
				break;
			}
			DataBufferOutputStream dbo = createDataBufferFromLengthPrefixStream(in);
			doc.setDataBuffer(dbo);
			Iterable<StreamedDocument> childDocs = doc.getParts();
			if (childDocs != null) {
				for (StreamedDocument childDoc : childDocs) {
					if (childDoc instanceof DataBufferStreamDocument) {
						dbo = createDataBufferFromLengthPrefixStream(in);
						((DataBufferStreamDocument) childDoc).setDataBuffer(dbo);
					} else {
						throw new RuntimeException("Not a supported type of object");
					}
				}
			}
			doc.validateAfterRestore();
			docs.add(doc);
		}
		return docs;
	}

	/**
	 * If there is no input stream, -1 is written. An empty buffer gets only a 0 prefix, and any
	 * other buffer gets its length followed by the stream. The length is read through
	 * getDataBuffer whenever the input stream is non-null.
	 */
	private static void addStreamsWithLengthPrefix(DataBufferStreamDocument dbsd,
			List<InputStream> streams) throws IOException {
		InputStream in = dbsd.getInputStream();
		if (in != null) {
			long length = dbsd.getDataBuffer().getLength();
			if (length > 0) {
				streams.add(StreamUtils.getStreamForLong(length, 20));
				streams.add(in);
			} else {
				streams.add(StreamUtils.getStreamForLong(0, 20));
			}
		} else {
			streams.add(StreamUtils.getStreamForLong(-1, 20));
		}
	}
}
