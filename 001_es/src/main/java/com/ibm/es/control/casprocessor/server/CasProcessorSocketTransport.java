package com.ibm.es.control.casprocessor.server;

import com.ibm.es.control.casprocessor.common.IComponentCasProcessorConstants;
import com.ibm.es.control.common.Env;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageFormatter;
import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.metadata.AnalysisEngineMetaData;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.admin.CASMgr;
import org.apache.uima.cas.impl.CASCompleteSerializer;
import org.apache.uima.cas.impl.CASSerializer;
import org.apache.uima.cas.impl.Serialization;
import org.apache.uima.cas.impl.XCASSerializer;
import org.apache.uima.collection.impl.cpm.container.deployer.socket.SocketTransport;
import org.apache.uima.internal.util.SerializationUtils;
import org.apache.uima.resource.metadata.ProcessingResourceMetaData;
import org.apache.uima.util.XMLInputSource;
import org.apache.uima.util.XMLSerializer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import com.ibm.es.oss.message.Codes;

/**
 * Socket transport that exchanges processing metadata and CASes
 * with a remote CAS processor.
 * 
 */

public class CasProcessorSocketTransport implements SocketTransport {
	private static final String ES_FILE = "CasProcessorSocketTransport.java";
	private String name = "CasProcessorSocketTransport";

	// file name prefixes for dumping cas
	private static final String SERIALIZATION_DUMP_FILE =
		"cas.serialization_dump.";
	private static final String XCAS_DUMP_FILE = "cas.xcas_dump.";
	private static final String BAD_CAS_SUFFIX = ".bad";
	private static final String GOOD_CAS_SUFFIX = ".good";

	private static final String TRUE = "true";
	private static final String ONE = "1";

	// JVM properties
	private static final String DUMP_BAD_CAS_PROPERTY = "trevi.dump.badcas";
	private static final String DUMP_ALL_CAS_PROPERTY = "trevi.dump.allcas";

	private int fileSequence = 0;
	private boolean bDumpAllCas = false;
	private boolean bDumpBadCas = false;

	// constructor

	public CasProcessorSocketTransport() throws IOException {
		super();
	}

	public String getName() {
		return name;
	}

	/**
	 * This method establishes a socket connection 
	 * with port
	 */
	public Socket connect(URL aURL, long aTimeOut) throws SocketException {
		try {
			Socket socket = new Socket(aURL.getHost(), aURL.getPort());
			socket.setSoTimeout((int) aTimeOut);
			System.out.println(
				"Connected socket to "
					+ aURL.getHost()
					+ " using port "
					+ aURL.getPort()
					+ " and timeout "
					+ aTimeOut);
			String dumpBadCas = System.getProperty(DUMP_BAD_CAS_PROPERTY);
			System.out.println(
				"DUMP_BAD_CAS_PROPERTY = " + dumpBadCas);
			if (dumpBadCas != null
				&& (dumpBadCas.equalsIgnoreCase(TRUE)
					|| dumpBadCas.equalsIgnoreCase(ONE))) {
				bDumpBadCas = true;
			}
			
			String dumpAllCas = System.getProperty(DUMP_ALL_CAS_PROPERTY);
			System.out.println(
				"DUMP_ALL_CAS_PROPERTY = " + dumpAllCas);
			if (dumpAllCas != null
				&& (dumpAllCas.equalsIgnoreCase(TRUE)
					|| dumpAllCas.equalsIgnoreCase(ONE))) {
				bDumpAllCas = true;
			}

			return socket;
		} catch (IOException e) {
			throw new SocketException(e.getMessage());
		}
	}

	public ProcessingResourceMetaData getProcessingResourceMetaData(Socket aSocket)
		throws SocketException, AnalysisEngineProcessException {

		try {	
			InputStream inStream = aSocket.getInputStream();
			OutputStream outStream = aSocket.getOutputStream();

			// send msgType = PROCESSINGRESOURCE_METADATA only
			writeInt32Raw(outStream, IComponentCasProcessorConstants.PROCESSING_METADATA_MSG_TYPE);

			// read message type. 
			byte[] bytes = null;
			int msgType = readInt32(inStream);

			if (msgType
				== IComponentCasProcessorConstants.PROCESSING_METADATA_MSG_TYPE) {
				// read processing metadata bytes into a byte array buffer.
				int length = readInt32(inStream);
				System.out.println(
					"Received processing metadata length = " + length);
				bytes = new byte[length];
				readContent(inStream, bytes, length);
				System.out.println("Received processing metadata bytes.");

				ByteArrayInputStream byteInStream =
					new ByteArrayInputStream(bytes);
				AnalysisEngineMetaData metadata =
					(AnalysisEngineMetaData) UIMAFramework
						.getXMLParser()
						.parseResourceMetaData(
						new XMLInputSource(byteInStream, null));

				return metadata;
			} else {
				processException(inStream, msgType);
				return null;
			}
		} catch (SocketException e) {
			System.out.println(
				"SocketException in SocketTransport::processingResourceMetaData.");
			throw e;
		} catch (Throwable e) {		
			AnalysisEngineProcessException aeException =
				new AnalysisEngineProcessException(e);
			throw aeException;
		}
	}
	/**
	 * Process an exception type message received from the server.
	 * @param inStream
	 * @param msgType
	 * @throws Exception
	 */
	private void processException(InputStream inStream, int msgType)
		throws Exception {
		int functionId = 855640019;
		System.out.println("Received msgType = " + msgType);
		if (msgType == IComponentCasProcessorConstants.EXCEPTION_MSG_TYPE) {
			// read message bytes into a byte array buffer. The content is
			// the error message text.

			System.out.println("reading msg length");
			int length = readInt32(inStream);
			System.out.println("Read msg length " + length);
			byte[] bytes = new byte[length];
			readContent(inStream, bytes, length);
			System.out.println(
				"Read msg content of length " + length);
			String errString = new String(bytes);

			// throw the Exception message received from the CAS Processor.
			throw new Exception(errString);
		} else {
			BaseException be =
				new BaseException(
					functionId,
					Codes.ES_INFO_GENERAL_AUDIT_INFO);
			// invalid msg type received
			be.getErrorMessage().addArgument(
				"Received invalid message type "
					+ Integer.toString(msgType)
					+ ".");
			MessageFormatter.format(be.getErrorMessage(), null);
			throw new Exception(be.getErrorMessage().getFormattedMessage());
		}
	}

	/**
	 * Send a CAS over the given socket to a remote machine.  The CAS will be processed by the 
	 * AE on the remote machine.  After returning from this method, aCas
	 * will be updated to include all of the annotations that the remote
	 * AE added to the CAS.
	 * 
	 * @param aCas The CAS to process.
	 * 
	 * @throws SocketTimeoutException
	 * @throws SocketException
	 * @throws AnalysisEngineProcessException
	 */
	public CAS process(Socket aSocket, CAS aCas)
		throws
			SocketTimeoutException,
			SocketException,
		AnalysisEngineProcessException {		
		int functionId = 855640020;

		try {
			// CAS serialization
			CASCompleteSerializer serializer =
				Serialization.serializeCASComplete((CASMgr) aCas);
			byte[] bytes = SerializationUtils.serialize(serializer);

			InputStream inStream = aSocket.getInputStream();
			OutputStream outStream = aSocket.getOutputStream();

			// write msgType = CAS bytes
			writeInt32Raw(outStream, IComponentCasProcessorConstants.CAS_MSG_TYPE);

			// write cas bytes
			System.out.println("Sending cas bytes with length = " + bytes.length);
			// send the CAS to the remote machine
			writeByteArray(outStream, bytes);

			System.out.println(
				"Sent bytes with length = " + bytes.length);

			// now receive the CAS bytes
			int msgType = readInt32(inStream);
			System.out.println("read msgType " + msgType);

			boolean bIsGoodCas = true;
			if (msgType == IComponentCasProcessorConstants.CAS_MSG_TYPE) {
				int length = readInt32(inStream);
				System.out.println("read cas length " + length);
				bytes = new byte[length];
				readContent(inStream, bytes, length);
				System.out.println("read cas content length " + length);

				if (bDumpAllCas) {
					dumpCas(aCas, bytes, bIsGoodCas);
				}

				CASSerializer returnSerializer =
					(CASSerializer) SerializationUtils.deserialize(bytes);
				Serialization.createCAS((CASMgr) aCas, returnSerializer);
			} else {
				if (bDumpAllCas || bDumpBadCas) {
					bIsGoodCas = false;
					dumpCas(aCas, bytes, bIsGoodCas);
				}

				processException(inStream, msgType);
			}
			return aCas;
		} catch (SocketTimeoutException e) {
			System.out.println(
				"SocketTimeoutException in SocketTransport::process.");
			if (aSocket != null) {
				try {
					aSocket.close();
				} catch (Throwable t) {
					BaseException be =
						new BaseException(
							functionId,
							50336469,
							t);
				}
			}
			throw e;
		} catch (SocketException e) {
			System.out.println(
				"SocketException in SocketTransport::process.");
			throw e;
		} catch (Throwable e) {		
			AnalysisEngineProcessException aeException =
				new AnalysisEngineProcessException(e);
			throw aeException;
		}
	}

	/**
	 * Dump the specified byte[] and the specified CAS to files under the log root.
	 * Null parameters are skipped. Any errors that occur are ignored.
	 * @param aCas CAS to dump
	 * @param bytes byte buffer to dump
	 * @param bIsGoodCas flag indicating success
	 */
	private void dumpCas(CAS aCas, byte[] bytes, boolean bIsGoodCas) {
		try {
			String logRoot = Env.getLogRoot();

			String index = Integer.toString(fileSequence);
			String fileSuffix = GOOD_CAS_SUFFIX;
			if (!bIsGoodCas) {
				fileSuffix = BAD_CAS_SUFFIX;
			}

			File file = null;
			String fileName = null;
			FileOutputStream f = null;
			boolean bWroteFile = false;
			if (bytes != null) {
				fileName =
					logRoot
						+ File.separator
						+ SERIALIZATION_DUMP_FILE
						+ index
						+ fileSuffix;
				file = new File(fileName);
				try {
					f = new FileOutputStream(file);
					f.write(bytes);
					f.close();
					f = null;
				} finally {
					if (f != null) {
						f.close();
						f = null;
					}
				}
				bWroteFile = true;
				System.out.println(
					"Wrote " + fileName);
			}
			if (aCas != null) {
				fileName =
					logRoot
						+ File.separator
						+ XCAS_DUMP_FILE
						+ index
						+ fileSuffix;
				file = new File(fileName);
				XCASSerializer ser = new XCASSerializer(aCas.getTypeSystem());
				try {
					f = new FileOutputStream(file);
					XMLSerializer xmlSer = new XMLSerializer(f, false);
					ser.serialize(aCas, xmlSer.getContentHandler());
					f.close();
					f = null;
				} finally {
					if (f != null) {
						f.close();
						f = null;
					}
				}
				bWroteFile = true;
				System.out.println(
					"Wrote " + fileName);
			}
			if (bWroteFile) {
				fileSequence++;
			}
		} catch (Throwable e) {
			// ignore
		}
	}

	/**
	 * Read the specified content from the specified input stream and fill the
	 * specified byte array with that data.
	 * @param inStream The stream to fetch data from
	 * @param bytes Store data from the stream and return to the caller
	 * @param length The length of specified data which needs to be read
	 * @throws IOException
	 */
	public void readContent(InputStream inStream, byte[] bytes, int length)
		throws IOException {
		if (length > 0 && inStream != null) {
			int bytesRead = inStream.read(bytes, 0, length);
			while (bytesRead != length) {
				bytesRead +=
					inStream.read(bytes, bytesRead, length - bytesRead);
			}
		}
		return;
	}

	/**
	 * Read a 32-bit int value from the specified stream.
	 * @param inStream data stream to use for input
	 * @return int value
	 * @throws IOException
	 */
	public int readInt32(InputStream inStream) throws IOException {
		int value = 0x0;
		       
		if (inStream == null) {
			return value;
		}
		       
		// read the 4 bytes in little endian order
		for (int i = 0; i < 4; i++) {
			int c = inStream.read();			
			value |= (c << (i * 8));
		}
		       
		return value;
	}

	/**
	 * Write the specified byte array to the specified output stream. Write
	 * the length of the byte array, followed by the data from the buffer. 
	 * @param outStream output stream.
	 * @param bytes byte array
	 * @throws IOException
	 */
	public void writeByteArray(OutputStream outStream, byte[] bytes)
		throws IOException {
		if (outStream == null) {
			return;
		}
		if (bytes == null) {
			writeInt32Raw(outStream, 0);
		} else {
			writeInt32Raw(outStream, bytes.length);
			outStream.write(bytes, 0, bytes.length);
		}
		return;
	}

	/**
	 * Write a 32-bit int value to the specified output stream.
	 * @param outStream output stream
	 * @param value value to write
	 * @throws IOException
	 */
	public void writeInt32Raw(OutputStream outStream, int value)
		throws IOException {

		        if (outStream == null) {
			        return;
		        }
		     
		        // write the 4 bytes in little endian order
		        for (int i = 0; i < 4; i++) {
				// write the lowest-order byte first
				int b = value & 0xFF; 			
		                outStream.write(b);
		                value >>= 8;
		        }

		return;
	}

}
