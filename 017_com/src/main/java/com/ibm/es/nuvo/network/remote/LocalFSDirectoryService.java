/*
 * Serves remote nodes' requests against this node's Lucene index directories. A getDirectory
 * message opens a collection's text or cache index and stores it under an object id chosen by the
 * sender. Later createOutput, touchFile, deleteFile and close messages name that id to act on the
 * stored directory. The dispatcher reaches msgRecieved once getService has built and registered
 * the instance, and file outputs are kept by LocalIndexOutputService under their own ids.
 */
package com.ibm.es.nuvo.network.remote;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.network.Node;
import com.ibm.es.nuvo.network.p2p.P2PDispatcher;
import com.ibm.es.nuvo.network.p2p.P2PServiceInterface;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.IndexOutput;

/**
 * P2P service that gives remote nodes access to local index directories.
 */
public class LocalFSDirectoryService implements P2PServiceInterface {

	/** Copyright notice embedded in the class. */
	private final static String copyright = "Example Corp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public final static String ServiceName = "FSDirectoryService";

	/**
	 * Open directories keyed by the object id sent with getDirectory, kept until a close message
	 * removes them; as a Hashtable it rejects a null id with NullPointerException.
	 */
	private Hashtable<String, FSDirectory> directories;

	public final static String ActionKey = "action";

	public final static String CreateOutputKey = "createOutput";

	public final static String GetDirectoryKey = "getDirectory";

	public final static String PathKey = "path";

	/**
	 * Differs from LocalIndexOutputService.ObjectIdKey, so one createOutput message can carry both
	 * the directory's id and the new output's id.
	 */
	public final static String ObjectIdKey = "LocalFSDirectory.objectId";

	public final static String NameKey = "name";

	public final static String CloseKey = "close";

	public final static String DeleteFileKey = "deleteFile";

	public final static String TouchFileKey = "touchFile";

	public final static String CollectionIdKey = "collectionId";

	public final static String IndexKey = "indexKey";

	public final static String TextIndex = "text";

	public final static String CacheIndex = "cache";

	public static LocalFSDirectoryService Service = null;

	/**
	 * Shared lock held while deleteFile handling opens and closes an IndexWriter, so those
	 * sequences run one at a time.
	 */
	public static Object writers = new Object();

	public static LocalFSDirectoryService getService() {
		if (Service == null)
			Service = new LocalFSDirectoryService();
		return Service;
	}

	private LocalFSDirectoryService() {
		this.directories = new Hashtable<String, FSDirectory>();
		P2PDispatcher p2pDispatcher = P2PDispatcher.getInstance();
		p2pDispatcher.addService(ServiceName, this);
	}

	/**
	 * Returns an HTTP status: SC_OK when the action succeeds or matches no known action, and
	 * SC_INTERNAL_SERVER_ERROR when anything throws. A missing action or an unknown object id both
	 * end in a NullPointerException, which the catch turns into 500.
	 */
	public int msgRecieved(Hashtable<String, String> params, Node sender,
			javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response) {
		String action = params.get(ActionKey);
		try {
			FSDirectory directory;
			if (action.equalsIgnoreCase(GetDirectoryKey)) {
				getDirectory(params.get(CollectionIdKey), params
						.get(ObjectIdKey), params.get(IndexKey), request,
						response);
			} else if (action.equalsIgnoreCase(CreateOutputKey)) {
				createOutput(params.get(ObjectIdKey), params
						.get(LocalIndexOutputService.ObjectIdKey), params
						.get(NameKey), request, response);
			} else if (action.equalsIgnoreCase(CloseKey)) {
				String objectId = params.get(ObjectIdKey);
				directory = directories.get(objectId);
				// The entry is removed only after close returns, so a failing close leaves the
				// directory registered.
				directory.close();
				directories.remove(objectId);
			}else if (action.equalsIgnoreCase(DeleteFileKey)) {
				directory = directories.get(params.get(ObjectIdKey));
				synchronized (writers){
					// Opens the existing index, since create is false, with no analyzer, and
					// closes the writer at once.
					IndexWriter writer = new IndexWriter(directory, null, false);
					writer.close();				
				}
			}
			else if (action.equalsIgnoreCase(TouchFileKey)) {
				directory = directories.get(params.get(ObjectIdKey));
				// The check runs first, so a name outside the directory fails before any file is
				// touched.
				checkFileName(directory, params.get(NameKey));
				directory.touchFile(params.get(NameKey));				
			}

			
			return HttpServletResponse.SC_OK;
		} catch (Exception e) {
			e.printStackTrace();
			return HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
		}
	}

	/**
	 * Ensures the named file lies directly inside the directory.
	 */
	private static void checkFileName(FSDirectory directory, String name)
			throws IOException {
		// Canonical paths resolve '..' and links before comparing. With base /idx, the name
		// 'seg_1' gives /idx/seg_1 and passes. '../x' gives /x and 'sub/f' gives /idx/sub/f; their
		// parents differ from /idx, so both throw.
		File base = directory.getFile().getCanonicalFile();
		File file = new File(base, name).getCanonicalFile();
		if (!base.equals(file.getParentFile())) {
			throw new IOException("Invalid file name: " + name);
		}
	}

	private IndexOutput createOutput(String fsDirectoryObjectId,
			String indexOutputObjectId, String name,
			javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response)
			throws NumberFormatException, IOException {
		// An unknown directory id passes a null directory, which fails in the name check with
		// NullPointerException.
		return LocalIndexOutputService.getService().createOutput(
				directories.get(fsDirectoryObjectId), indexOutputObjectId, name,
				request, response);
	}

	/**
	 * Opens the text or cache index directory of a collection and registers
	 * it under the given object id.
	 */
	private FSDirectory getDirectory(String collectionId,
			String objectIdKey, String indexKey,
			javax.servlet.http.HttpServletRequest request,
			javax.servlet.http.HttpServletResponse response)
			throws IOException, ConfigurationManagerException {
		CollectionConfiguration config = ConfigurationManager
				.getConfigurationManager().getCollection(collectionId);
		IndexDescriptor descriptor = null;
		// An index key other than text or cache, in any letter case, leaves descriptor null, so
		// the next line throws and the message gets 500.
		if (indexKey.equalsIgnoreCase(TextIndex)) {
			descriptor = config.getIndexDescriptorFor(IndexDescriptor.IndexType.Text);
		} else if (indexKey.equalsIgnoreCase(CacheIndex)) {
			descriptor = config.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache);
		}
		String path = descriptor.getAbsolutePath();
		FSDirectory directory = org.apache.lucene.store.FSDirectory
				.getDirectory(path);
		// Replaces any directory already stored under the same id.
		directories.put(objectIdKey, directory);
		return directory;
	}
}
