package com.ibm.es.nuvo.util.uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to convert DocID to/from file URIs. A DocID is an
 * absolute path of a file. Default separator in DocID is "/", the same as URI.
 * This code will still work on Windows.
 */

public class FSURIUtil {
	private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, " + "irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final String DEFAULT_ENCODING = "UTF-8";
	private static final String URI_PREFIX = "file://";
	private static final String LOCALHOST = "localhost";
	private static final String SERVER_KEY = "serverKey";
	private static final String FILEPATH_KEY = "filepathKey";
	
	
	/**
	 * Separates the file URI from an archive entry name. The entry is encoded as one component, so
	 * its '/' becomes %2F.
	 */
	private static final String ARCHIVE_TAG = "?ArchiveEntry=";


	/**
	 * Encode a unique full path DocID into an encoded URI.
	 * 
	 * @param uri
	 * @return A encoded URI.
	 */
	public static String encode(String uri)  {
		String archiveEntry = null;
		if (uri.contains(ARCHIVE_TAG)) {
			int idx = uri.indexOf(ARCHIVE_TAG);
			archiveEntry = uri.substring(idx+ARCHIVE_TAG.length());
			uri = uri.substring(0, idx);
		}
				
		String path = uri.substring(uri.indexOf("://") + 3);
		String serverName = path.substring(0, path.indexOf("/"));
		path = path.substring(path.indexOf("/"));
		// remove leading separator on Windows
		if (File.separator.equals("\\")) {
			path = path.substring(1);
		}
		File fileObject = new File(path);
		
		// An empty server part, as in "file:///tmp/a", becomes localhost.
		return createUri(serverName.length() > 0 ? serverName : null, fileObject, true, archiveEntry, path, null);
	}

	/**
	 * Decode a URI into a unique DocID.
	 * 
	 * @param uri
	 * @return A decoded unique full path DocID.
	 */
	public static String decode(String uri) {
		//To avoid the conversion from String to StringBuffer in java api implementation.
		StringBuilder uriBuf = new StringBuilder(uri.length());
		Map<String, String> map = doDecode(uri);
		uriBuf.append(URI_PREFIX);
		uriBuf.append(map.get(SERVER_KEY));
		//in windows the path will begin without a "/", so we add the "/" explicitly.
		if(File.separator.equals("\\")) {
			uriBuf.append("/");
		}
		uriBuf.append(map.get(FILEPATH_KEY));
		return uriBuf.toString();
	}

	public static File getFileObject(String uri){
		Map<String, String> map = doDecode(uri);
		String absolutePath = map.get(FILEPATH_KEY);
		return new File(absolutePath);
	}
	
	public static String getServerName(String uri){
		Map<String, String> map = doDecode(uri);
		return map.get(SERVER_KEY);
	}
	
	/**
	 * Splits a URI into server name and absolute file path.
	 * 
	 * @param uri
	 * @return A map with the server name and the decoded full path.
	 * 
	 * Note: this method involves file operation.
	 */
	private static Map<String, String> doDecode(String uri) {
		Map<String, String> map = new HashMap<String, String>();
		// If "://" is absent, indexOf gives -1 and pos becomes 2, so the first two characters are
		// skipped.
		int pos = uri.indexOf("://") + 3;
		String decodedStrF = null;
		try {
			decodedStrF = URLDecoder.decode(uri.substring(pos),
					DEFAULT_ENCODING);
		} catch (UnsupportedEncodingException e) {
			decodedStrF = uri.substring(pos);
		}

		// A '/' must follow the server name. Otherwise indexOf gives -1 and substring throws
		// StringIndexOutOfBoundsException.
		String serverName = decodedStrF.substring(0, decodedStrF.indexOf("/"));
		map.put(SERVER_KEY, serverName);

		String filePath = decodedStrF.substring(serverName.length());
		filePath = new File(filePath).getAbsolutePath();
		// To replace the "\" with "/" under windows system.
		if (File.separator.equals("\\")) {
			filePath = filePath.replaceAll("\\\\", "/");
		}
		map.put(FILEPATH_KEY, filePath);

		return map;
	}

	/**
	 * Encode a file into an encoded URI.
	 * @param serverName
	 * @param fileObject
	 * @return
	 */
	public static String getEncodedUri(String serverName, File fileObject){
		//File.separator--> "/" or "\"
		return createUri(serverName, fileObject, true, null, null, null);
	}
	
	/**
	 * Encode a file into an encoded URI.
	 * @param serverName
	 * @param parentPath
	 * @param fileName
	 * @return
	 */
	 public static String getEncodedUri(String serverName, String parentPath, String fileName){
				//File.separator--> "/" or "\"
		 return createUri(serverName, null, true, null, parentPath, fileName);
	}
	
	public static String getDecodedUri(String serverName, File fileObject){
		//File.separator--> "/" or "\"
		return createUri(serverName, fileObject, false, null, null, null);		
	}
	
	private static String createUri(String serverName, File fileObject, boolean numberSignReplacement, String archiveEntry, String parentPath, String fileName){
		String fullPath = null;
		String filePath = null;
		if (fileObject != null) {
			// Depends on the file system. A path that is not an existing file is treated as a
			// directory, gets no name part and ends with "/".
			if(fileObject.isFile()) {
				fullPath = fileObject.getAbsoluteFile().getParent();
				filePath = fileObject.getName();
			} else {
				//is directory
				fullPath = fileObject.getAbsolutePath();
			}
		} else if (parentPath == null) {
			// No file and no parent path give an empty string.
			return "";
		} else {
			fullPath = parentPath;
			filePath = fileName;
		}
		
		// To replace the "\" with "/" under windows system.
		//	File.separator--> "/" or "\\"
		if(File.separator.equals("\\")){
			fullPath = fullPath.replaceAll("\\\\", "/");
		}
			
		//To avoid the conversion from String to StringBuffer in java api implementation.
		StringBuilder uriBuf = new StringBuilder(1024);
		
		uriBuf.append(URI_PREFIX);
		if(serverName != null){
			serverName = serverName.toLowerCase();
			uriBuf.append(serverName);
		}
		else{
			uriBuf.append(LOCALHOST);
		}
		// "/".split("/") returns an empty array, so result[0] would throw without this case.
		if(fullPath.equals("/")){
			uriBuf.append("/");
		}
		else{
			String[] result = fullPath.split("/");// Under windows: result[0]= "c:"
			// On Windows the first piece is the drive, e.g. "c:", and is written unencoded. On
			// Unix an absolute path starts with "/", so the first piece is empty and skipped.
			if(!result[0].equals("")){
				uriBuf.append("/");
				uriBuf.append(result[0]);
			}
			for(int i=1;i<result.length;i++){
				uriBuf.append("/");
				try {
					if(numberSignReplacement){
						uriBuf.append(URLEncoder.encode(result[i],
								DEFAULT_ENCODING)); // this will replace the char
											// "%" to "%25"
					} else {
						uriBuf.append(result[i]); // just leave the "%" alone
					}
				} catch (UnsupportedEncodingException e) {
					uriBuf.append(result[i]);
				}
			}
		}
		// A directory URI therefore ends with "/", and a file URI has "/" between parent and name.
		uriBuf.append("/"); //add a "/" after the parent path
		
		if(filePath != null){
			try {
				uriBuf.append(URLEncoder.encode(filePath, DEFAULT_ENCODING));
			} catch (UnsupportedEncodingException e) {
				uriBuf.append(filePath);
			}
		}
		
		if (archiveEntry != null){
			uriBuf.append(ARCHIVE_TAG);
			try {
				uriBuf.append(URLEncoder.encode(archiveEntry, DEFAULT_ENCODING));
			} catch (UnsupportedEncodingException e) {
				uriBuf.append(archiveEntry);
			}
		}
		
		// replace "+" by "%20"
		return uriBuf.toString().replaceAll("\\+", "%20");
	}
	
}
