/*
 * Client-side file operations on one node of a control session: reading, saving, removing, listing
 * and creating files and directories, and finalizing saved files. Each method either calls
 * ComponentUtility's default instance directly when the session is for the local node, or packs
 * its arguments into a control message and sends it with the inherited apiRequest under an
 * operation name. A local BaseException is rethrown as a CtrlException carrying the same messages.
 * Local calls return 0, while remote calls return the long sent back. Lists return from the remote
 * side as values fname0, fname1, … read until the first missing index.
 */
package com.ibm.es.control.utilities.client;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageHeaderBinary;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.utilities.server.ComponentUtility;
import com.ibm.es.oss.BaseException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class CtrlUtility extends CtrlBase

{
	/**
	 * Set once in the constructor from the session configuration; true lets calls bypass
	 * apiRequest.
	 */
	private boolean local = false;
	/**
	 * Evaluated once, when the class loads.
	 */
	private static boolean windows = System.getProperty("os.name").indexOf("Windows") >= 0;
	
	public CtrlUtility(SessionConfig sessionConfig) throws CtrlException {
		super(sessionConfig);
		local = getSessionConfig().isLocalNodeSession();
	}

	public String getFile(String filename)
	throws CtrlException
	{
		// Local reads decode the bytes as UTF-8, and the fallback without a charset runs only if
		// the JVM rejects that name. The remote branch decodes with the platform default charset,
		// so non-ASCII content can differ between the two paths.
		if (isLocal(filename))
		{
			try {
				return new String(ComponentUtility.getDefaultInstance().getFile(filename), "UTF8");
			} catch (UnsupportedEncodingException e) {
				return new String(ComponentUtility.getDefaultInstance().getFile(filename));
			}
		}
		else
		{
			// if not local setup request and use apiRequest		
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("fname",filename);
			
			// perform API request
			CtrlMessageBytes output = 
				(CtrlMessageBytes)apiRequest("getFile",input);
			
			// return results
            return new String(output.getData());
		}
	}

	private boolean isLocal(String filename) {
		// Only getFile, saveFile, getDirList and getLogDirFileList use this check; the remove,
		// makeDir and finalizeSaveFiles methods test only the local flag.
		return local && ! isRemote(filename);
	}
	private boolean isRemote(String filename) {
		// On Windows a path counts as remote when neither it nor any parent exists on this
		// machine. E.g. "Q:\data\f.txt" with no Q: drive walks f.txt, data, Q:\ and then null, and
		// returns true, while any existing parent makes the path local. On other systems, and for
		// a null name, nothing is remote.
		if (windows && filename != null)
		{
			File p = new File(filename);
			while (p != null) {
				if (p.exists()) return false;
				p = p.getParentFile();
			}
			return true;
		}
		return false;
	}
	public long saveFile(String filename, byte[] content)
	throws CtrlException
	{
		// Commits by default.
		return saveFile(filename, content, true);
	}
	
	public long saveFile(String filename, byte[] content, boolean commit)
	throws CtrlException
	{
		if (isLocal(filename))
		{
			try {
				ComponentUtility.getDefaultInstance().saveFile(filename,content, commit);
				return 0;
			}
			catch (BaseException e) {
				CtrlException ctrlEx =
					new CtrlException(e.getMessages());
				throw ctrlEx;
			}
		}
		else
		{
			// if not local setup request and use apiRequest		
			CtrlMessageHeaderBinary input = new CtrlMessageHeaderBinary();
			input.setHeader("fname",filename);
			// commit travels as the text "true" or "false" in a header, and the content is sent as
			// the binary body.
			input.setHeader("commit",Boolean.toString(commit));
			input.setBody(content);
	
			CtrlMessageLong output = 
				(CtrlMessageLong)apiRequest("saveFile",input);
			
			return output.getLong();
		}
	}

	public long removeFile(String filename)
	throws CtrlException
	{
		// Non-recursive by default.
		return removeFile(filename, false);
	}
	
	public long removeFile(String filename,boolean recursive)
	throws CtrlException
	{
		if (local)
		{
			try {
				ComponentUtility.getDefaultInstance().removeFile(filename, recursive);
				return 0;
			}
			catch (BaseException e) {
				CtrlException ctrlEx =
					new CtrlException(e.getMessages());
				throw ctrlEx;
			}
		}
		else
		{
			// if not local setup request and use apiRequest		
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("fname",filename);
			String recursiveStr = recursive ? "true" : "false";
			input.setValue("recursive", recursiveStr);
			
			// perform API request
			CtrlMessageLong output = 
				(CtrlMessageLong)apiRequest("removeFile",input);
			
			// return results
			return output.getLong();
		}
	}

	public long removeFile(String filename,String pattern, boolean recursive)
	throws CtrlException
	{
		if (local)
		{
			try {
				ComponentUtility.getDefaultInstance().removeFile(filename,pattern, recursive);
				return 0;
			}
			catch (BaseException e) {
				CtrlException ctrlEx =
					new CtrlException(e.getMessages());
				throw ctrlEx;
			}
		}
		else
		{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("fname",filename);
			// Uses the same removeFile operation as the two-argument form, adding the regExPattern
			// value.
			input.setValue("regExPattern",pattern);			
			input.setValue("recursive", recursive?"true":"false");
		
			// perform API request
			CtrlMessageLong output = 
				(CtrlMessageLong)apiRequest("removeFile",input);
			
			// return results
			return output.getLong();
		}
	}	
	
	public long removeDirFiles(String dirname, String[] excludeFiles)
	throws CtrlException
	{
		return removeDirFiles(dirname, false, excludeFiles);	
	}

	public long removeDirFiles(String dirname, boolean recursive, String[] excludeFiles)
	throws CtrlException
	{
		if (local)
		{
			try {
				ComponentUtility.getDefaultInstance().removeDirFiles(dirname,recursive,excludeFiles);
				return 0;
			}
			catch (BaseException e) {
				CtrlException ctrlEx =
					new CtrlException(e.getMessages());
				throw ctrlEx;
			}
		}
		else
		{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("dir",dirname);
			String recursiveStr = recursive ? "true" : "false";
			input.setValue("recursive", recursiveStr);			
			
			//	 add exclude file list
			if (excludeFiles != null)
			{
				// Excluded names are numbered fname0, fname1, … in array order; a null array sends
				// none.
				for (int i = 0; i < excludeFiles.length; ++i)
				{
					input.setValue("fname"+String.valueOf(i),excludeFiles[i]);
				}
			}
		
			// perform API request
			CtrlMessageLong output = 
				(CtrlMessageLong)apiRequest("removeDirFiles",input);
			
			return output.getLong();
		}	
	}
	public String[] getDirList(String dirname, String filter)
	throws CtrlException
	{
		if (isLocal(dirname))
		{
			try {
				return ComponentUtility.getDefaultInstance().getDirList(dirname,filter);
			}
			catch (BaseException e) {
				CtrlException ctrlEx =
					new CtrlException(e.getMessages());
				throw ctrlEx;
			}		
		}
		else
		{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("dir",dirname);
			input.setValue("filter",filter);			
		
			// perform API request
			CtrlMessageNameValuePairs output = 
				(CtrlMessageNameValuePairs)apiRequest("getDirList",input);
			
			Vector values = new Vector();
			// Reads fname0, fname1, … until the first index with no value, so a gap in the
			// numbering ends the list; a reply with no entries gives an empty array.
			for (int i = 0;;++i)
			{
				String value = output.getValue("fname"+String.valueOf(i));
				if (value == null) break;
				values.add(value);
			}

			return (String[])values.toArray(new String[0]);
		}	
	}
	
	public String[] getLogDirFileList(String filter)
	throws CtrlException
	{
		// The local test uses the log root path, while the remote request sends only the filter
		// and no directory.
		if (isLocal(Env.getLogRoot()))
		{
			try {
				return ComponentUtility.getDefaultInstance().getDirList(Env.getLogRoot(),filter);
			}
			catch (BaseException e) {
				CtrlException ctrlEx =
					new CtrlException(e.getMessages());
				throw ctrlEx;
			}		
		}
		else
		{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("filter",filter);			
		
			// perform API request
			CtrlMessageNameValuePairs output = 
				(CtrlMessageNameValuePairs)apiRequest("getLogDirFileList",input);
			
			Vector values = new Vector();
			for (int i = 0;;++i)
			{
				String value = output.getValue("fname"+String.valueOf(i));
				if (value == null) break;
				values.add(value);
			}

			return (String[])values.toArray(new String[0]);
		}	
	}
	
	
	public long makeDir(String dirname)
	throws CtrlException
	{
		if (local)
		{
			try {
				ComponentUtility.getDefaultInstance().makeDir(dirname);
				return 0;
			}
			catch (BaseException e) {
				CtrlException ctrlEx =
					new CtrlException(e.getMessages());
				throw ctrlEx;
			}		
		}
		else
		{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			input.setValue("dir",dirname);
			
			// perform API request
			CtrlMessageLong output = 
				(CtrlMessageLong)apiRequest("makeDir",input);
			
			// return results
			return output.getLong();	
		}	
	}

	public void finalizeSaveFiles(String[] fileNames, boolean commit) throws CtrlException
	{
		// Unlike the other methods this returns nothing, and the remote reply is ignored.
		if (local)
		{
			try {
				ComponentUtility.getDefaultInstance().finalizeSaveFiles(fileNames,commit);
			}
			catch (BaseException e) {
				CtrlException ctrlEx =
					new CtrlException(e.getMessages());
				throw ctrlEx;
			}		
		}
		else
		{
			CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
			//	 add include file list
			if (fileNames != null)
			{
				// A null array sends only the commit flag; otherwise names are numbered fname0,
				// fname1, … as in removeDirFiles.
				for (int i = 0; i < fileNames.length; ++i)
				{
					input.setValue("fname"+String.valueOf(i),fileNames[i]);
				}
			}
			input.setValue("commit",Boolean.toString(commit));
			
			apiRequest("finalizeSaveFiles",input);	
		}	
	}
}
