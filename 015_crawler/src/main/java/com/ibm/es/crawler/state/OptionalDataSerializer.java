/*
 * Converts DSOptionalData to and from a byte array with Java object streams. The byte layout is a
 * reserved int (written as 0), a version int, and then whatever the DSOptionalData instance writes
 * for itself. deserialize reads that header, asks the ProtocolFactory for a new instance and
 * passes it the version and the stream to fill itself. Null input gives null output in both
 * directions. Any IOException becomes a DSOptionalDataException, and serialize rejects output
 * longer than 1024 bytes.
 */
package com.ibm.es.crawler.state;

import com.ibm.es.crawler.DSOptionalData;
import com.ibm.es.crawler.DSOptionalDataException;
import com.ibm.es.crawler.ProtocolFactory;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import com.ibm.es.oss.message.Codes;

/**
 * This class converts from DSOptionalData to byte[], vice versa.
 *
 */
public class OptionalDataSerializer {

	/**
	 * logger instance
	 */
	static Logger logger = LogManager.instance().getLogger(OptionalDataSerializer.class);
	
	/**
	 * maximum size of binary data
	 */
	static private final int MAX_LENGTH = 1024;
	
	/**
	 * factory instance
	 */
	private ProtocolFactory factory = null;

	/**
	 * Constructor
	 */
	public OptionalDataSerializer() {
		
		// deserialize uses this factory to create the empty DSOptionalData that then reads its own
		// fields from the stream.
		factory = ProtocolFactory.newInstance();

	}

	/**
	 * This method converts from byte[] to DSOptionalData
	 *
	 * @param binData byte[]
	 * @return DSOptionalData DSOptionalData instance
	 * @throws DSOptionalDataException if any error occurs
	 */
	public DSOptionalData deserialize(byte[] binData)
	throws DSOptionalDataException {
		
		DSOptionalData optionalData = null;
		// A null array returns null rather than throwing.
		if (binData == null) return optionalData;
		
		ObjectInputStream ois = null;
		ByteArrayInputStream bais = null;
		try {
			
			bais = new ByteArrayInputStream(binData);
			// The ObjectInputStream constructor reads the stream header that ObjectOutputStream
			// wrote, so bytes not made by serialize can fail here with an IOException, which the
			// catch below wraps.
			ois = new ObjectInputStream(bais);
			
			// The reserved int must be read even though its value is not used, so that the next
			// read lands on the version.
			int reserved = ois.readInt();
			
			int version = ois.readInt();
			optionalData = factory.createDSOptionalData();
			// The version read from the header is passed along so the instance can parse a payload
			// written under that version.
			optionalData.deserialize(version, ois);
			
		} catch (IOException ex) {
			Message message = new Message(603983458, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, ex);
			throw new DSOptionalDataException(message);
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException ex) {
					Message message = new Message(603983458, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, ex);
					throw new DSOptionalDataException(message);
				}
			}
		}
		
		return optionalData;
		
	}
	
	/**
	 * This method converts from DSOptionalData to byte[]
	 *
	 * @param optionalData DSOptionalData
	 * @returns byte[] containing converted data
	 * @throws DSOptionalDataException if any error occurs
	 */
	public byte[] serialize(DSOptionalData optionalData)
	throws DSOptionalDataException {
		
		byte[] binData = null;
		if (optionalData == null) return binData;
		
		ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		try {

			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			// The header order, reserved int then version, must match the two readInt calls in
			// deserialize.
			oos.writeInt(0); //reserved
			oos.writeInt(optionalData.getCurrentVersion());
			
			optionalData.serialize(oos);
						
		} catch (IOException ex) {
			Message message = new Message(603983459, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, ex);
			throw new DSOptionalDataException(message);
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException ex) {
					Message message = new Message(603983459, Codes.ES_ERR_CRWL_STATE_INTERNALSTATE_ERR, ex);
					throw new DSOptionalDataException(message);
				}
			}
		}
		
		// The bytes are taken only after the stream is closed in the finally block, because
		// closing flushes the data ObjectOutputStream buffers internally into baos.
		binData = baos.toByteArray();
		int length = binData.length;
		// The limit matches the 1024-byte OPTIONALDATA column type defined in StateTableOperation:
		// 1024 bytes pass, and 1025 bytes throw.
		if (length > MAX_LENGTH) {
			Message message = new Message(603983459, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, "LENGTH ERROR Too long.");
			throw new DSOptionalDataException(message);
		}
		return binData;
		
	}
}
