/*
 * Lets remote nodes write index files on this node one call at a time. LocalFSDirectoryService
 * calls createOutput to open a file and store its IndexOutput under an id chosen by the sender.
 * Later messages carrying that id seek, write a byte, write part of the request body, flush or
 * close the output. The constructor registers the instance with the dispatcher, which routes those
 * messages to msgRecieved.
 */
package com.ibm.es.nuvo.network.remote;

import com.ibm.es.nuvo.network.Node;
import com.ibm.es.nuvo.network.p2p.P2PDispatcher;
import com.ibm.es.nuvo.network.p2p.P2PServiceInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.IndexOutput;

/**
 * P2P service that gives remote nodes access to local index outputs.
 */
public class LocalIndexOutputService implements P2PServiceInterface {

	/** Copyright notice embedded in the class. */
	private final static String copyright = "Example Corp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Open outputs keyed by object id, added by createOutput and removed only by a close that
	 * succeeds.
	 */
	private Hashtable<String, IndexOutput> indexOutputs;

	private static LocalIndexOutputService service;

	public final static String ServiceName = "LocalIndexOutputService";

	public static String ActionKey = "action";

	public static String CreateOutputKey = "createOutput";

	public static String GetDirectoryKey = "getDirectory";

	public static String PathKey = "path";

	public static String ObjectIdKey = "LocalIndexOutputService.objectId";

	public static String NameKey = "name";

	public static String CloseKey = "close";

	public static String FlushKey = "flush";

	public static String LengthKey = "length";

	public static String SeekKey = "seek";

	public static String PosKey = "position";

	public static String WriteByteKey = "writeByte";

	public static String ByteKey = "byte";

	public static String WriteBytesKey = "writeBytes";

	public static String OffsetKey = "offset";

	/**
	 * The output is looked up before the action is read. An unknown id leaves it null, so any
	 * known action fails with NullPointerException and returns SC_INTERNAL_SERVER_ERROR. An
	 * unrecognised action returns SC_OK without touching the output.
	 */
	public int msgRecieved(Hashtable<String, String> params, Node sender,
			javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response) {
		// retrieve the correct index output object
		String objectId = params.get(ObjectIdKey);
		IndexOutput indexOutput = indexOutputs.get(objectId);
		// call the specified method on the output
		String action = params.get(ActionKey);
		try {
			if (action.equalsIgnoreCase(CloseKey)) {
				indexOutput.close();
				indexOutputs.remove(objectId);
			} else if (action.equalsIgnoreCase(FlushKey)) {
				indexOutput.flush();
			} else if (action.equalsIgnoreCase(SeekKey)) {
				indexOutput.seek(Long.parseLong(params.get(PosKey)));
			} else if (action.equalsIgnoreCase(WriteByteKey)) {
				// Byte.parseByte accepts only -128 to 127, so a value such as '200' throws
				// NumberFormatException and the message gets 500.
				indexOutput.writeByte(Byte.parseByte(params.get(ByteKey)));
			} else if (action.equalsIgnoreCase(WriteBytesKey)) {
				writeBytes(indexOutput, Integer.parseInt(params.get(OffsetKey)),
						Integer.parseInt(params.get(LengthKey)), request,
						response);
			}
			return HttpServletResponse.SC_OK;
		} catch (Exception e) {
			e.printStackTrace();
			return HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
		}
	}

	/**
	 * Reads the request body and writes the given range of it to the output.
	 */
	private void writeBytes(IndexOutput output, int offset, int length,
			javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response) throws IOException {
		// The whole body is buffered in memory, and then only length bytes starting at offset are
		// written. With a 10-byte body, offset 2 and length 5 write bytes 2 to 6.
		InputStream is = request.getInputStream();
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int bytesRead = 0;
		while ((bytesRead = is.read(buffer)) != -1) {
			os.write(buffer, 0, bytesRead);
		}
		output.writeBytes(os.toByteArray(), offset, length);
	}

	/**
	 * The first call builds the instance, and building it registers the instance with the
	 * dispatcher.
	 */
	public static LocalIndexOutputService getService() {
		if (service == null)
			service = new LocalIndexOutputService();
		return service;
	}

	public LocalIndexOutputService() {
		indexOutputs = new Hashtable<String, IndexOutput>();
		P2PDispatcher p2pDispatcher = P2PDispatcher.getInstance();
		p2pDispatcher.addService(ServiceName, this);
	}

	/**
	 * Creates an output in the directory and registers it under the given
	 * object id.
	 */
	public IndexOutput createOutput(FSDirectory directory, String objectId,
			String name, javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response)
			throws IOException {
		// The check runs before createOutput, so a bad name throws IOException and no file is
		// created or registered.
		checkFileName(directory, name);
		IndexOutput output = directory.createOutput(name);
		// Replaces any output already stored under the same id.
		indexOutputs.put(objectId, output);
		return output;
	}

	/**
	 * Ensures the named file lies directly inside the directory.
	 */
	private static void checkFileName(FSDirectory directory, String name)
			throws IOException {
		// Both paths are canonical, and the file's parent must equal the directory, so 'a' passes
		// while '../a' or 'x/a' throws.
		File base = directory.getFile().getCanonicalFile();
		File file = new File(base, name).getCanonicalFile();
		if (!base.equals(file.getParentFile())) {
			throw new IOException("Invalid file name: " + name);
		}
	}

}
