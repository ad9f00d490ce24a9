/*
 * Static helpers for the control server's file work: reading a whole file into bytes, writing
 * bytes, copying (optionally swapping text tokens on the way), deleting files by pattern or
 * exclusion list, listing directories, and creating or copying directory trees. By default, writes
 * and copies go to a sibling file named with CONSTANT_tempFileSuffix, which is then renamed onto
 * the target; if that rename fails, the existing target is deleted and the rename tried again. The
 * I/O methods collect every failure, including ones raised while closing streams, into a
 * MessageList inside nested try/finally blocks, and throw one exception carrying all of them at
 * the end. replaceAndCopyFile falls back to a plain copyFile for oversized or non-UTF-8 sources,
 * and removeDirFiles and copyDirectory build on getAllDirList, removeDir and copyFile.
 */
package com.ibm.es.control.common;

import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.nio.charset.Charset;
import java.nio.charset.MalformedInputException;
import com.ibm.es.oss.message.Codes;

/**
 * ControlServer common utility program
 * for file I/O.
 *  
 **/
public class FileUtility implements ICtrlConstants,ICtrlErrorCodes
{
	/**
	 * Appended to a target path to name its temporary file, so "conf.ini" is first written as
	 * "conf.ini.ofbk"; any file already at that temporary name is overwritten.
	 */
	public final static String CONSTANT_tempFileSuffix = ".ofbk";
	
	/**
	 * Decides whether replaceAndCopyFile escapes its replacement values; only names ending in
	 * .prp, .ini or .properties qualify, and the test is case-sensitive, so "A.INI" is treated as
	 * plain text.
	 */
	private static boolean isExtendedPropertiesFile(String filename) {
		if ( filename.endsWith(".prp")
			|| filename.endsWith(".ini")
			|| filename.endsWith(".properties") ) return true;
		else return false;
	}
	
	/**
	 * Check to see if the the future file specified exists.
	 * If the file does exist, return the file.
	 * 
	 * Otherwise, raise an exception.
	 * 
	 * @param	Desired functionId to use for the exception.
	 * @param	File to search for.
	 * @return	The specified File.
	 * @throws	BaseException when the specified file does not exist.
	 */
	public static File requireFile(int functionId,
			String path)
	throws BaseException
	{
		File file = new File(path);
		// exists() is also true for a directory, so a directory path passes; nothing is opened,
		// only the File object is returned.
		if (! file.exists())
		{
			BaseException be = new BaseException(functionId,Codes.ES_ERR_FILE_DOES_NOT_EXIST);
			be.getErrorMessage().addArgument(path);
			throw be;
		}
		return file;
	}
	
	/**
	 * Check to see if the the future file specified
	 * exists and is readable.
	 * If so, then return the specified file.
	 * 
	 * If the file does not exist, raise an exception
	 * 251658245.
	 * <p>
	 * If the file is not readable, raise
	 * 335544334.
	 * <p> 
	 * @param	Desired functionId to use for the exception.
	 * @param	File to search for,
	 * @return	The specified File. 
	 * @throws	BaseException when the specified file does not exist or is not readable.
	 */
	public static File requireReadableFile(int functionId,String path)
	throws BaseException
	{
		// The existence check runs first, so a missing path raises ES_ERR_FILE_DOES_NOT_EXIST and
		// never the readability error.
		File file = requireFile(functionId,path);
		if (! file.canRead())
		{
			BaseException be = new BaseException(functionId,Codes.ES_ERR_FILE_NOT_READABLE);
			be.getErrorMessage().addArgument(path);
			throw be;
		}
		return file;
	}
	
    /**
     *
     * get file.
     *
     * @param filename
     * @return byte[]
     * @throws CtrlException
     */
    public static byte[] getFile(String filename) throws CtrlException
    {
        // Tags every message this method raises, so the log shows which helper failed.
        final int functionId = 855638111;
        FileInputStream reader = null;
        // Gathers messages from every failure path, including stream closes; a non-empty list at
        // the end means the read failed.
        MessageList chainMsgList = new MessageList();
        try
        {
            try 
            {
                File file = new File(filename);
                // The size is checked before the length is cast to int. File.length() is 0 for a
                // missing file, so a missing path passes here and fails at the FileInputStream
                // below instead.
                if (file.length() > IConfigConstants.MAX_FILE_SIZE)
                {
                    // This exception is caught a few lines down and merged into chainMsgList, so
                    // the caller receives it inside the final CtrlException rather than on its
                    // own.
                    CtrlException ctrlEx = new CtrlException(functionId, 50336462);
                    ctrlEx.getErrorMessage().addArgument(filename);
                    ctrlEx.getErrorMessage().addArgument(IConfigConstants.MAX_FILE_SIZE);
                    ctrlEx.getErrorMessage().addArgument(file.length());
                    throw ctrlEx;
                }	
                // The cast relies on the check above, which keeps the length within MAX_FILE_SIZE.
                int file_length = (int)file.length();
                reader = new FileInputStream(file);
                byte[] buf = new byte[file_length];
                reader.read(buf,0,file_length);
                reader.close();
                // Setting reader to null tells both finally blocks that the stream is already
                // closed, so they skip it.
                reader = null;
                return buf;
            }
            catch (CtrlException e)
            {
            	// Keeps the size error's messages, including the three arguments: name, limit and
            	// actual length.
            	chainMsgList.join(e.getMessages());
            }
            catch (FileNotFoundException fe) 
            {
                // A missing file is recorded under ES_ERR_FILE_DOES_NOT_EXIST, the code the check
                // at the end looks for when deciding whether to log.
                BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST); 
                b.getErrorMessage().addArgument(filename);
                chainMsgList.addMessage(b.getErrorMessage());
            }
            catch (IOException e) 
            {
            	BaseException b = new BaseException(functionId, 251658419); 
                b.getErrorMessage().addArgument(e.toString());
                chainMsgList.insertMessage(b.getErrorMessage());
            }
            catch (Throwable e)
            {
                // Anything else, unchecked exceptions included, is recorded with its full stack
                // trace as the argument.
                BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                chainMsgList.insertMessage(b.getErrorMessage());
            }
            finally
            {
	            // Closes the stream if a failure left it open; a failed close adds a message,
	            // which turns an otherwise successful read into a thrown error.
	            try 
	            {
	            	if (reader!=null) 
	            	{
	            		reader.close();
	                    reader = null;
	            	}
	            }
	            catch (IOException e) 
	            {
	                BaseException b = new BaseException(functionId, 251658419);
	                b.getErrorMessage().addArgument(e.toString());;
	                chainMsgList.insertMessage(b.getErrorMessage());
	            }
	        }
        }
        finally 
        {
            // The same close guard again, reached after the inner finally; because each close
            // nulls reader, it does nothing once the inner block has closed the stream.
            try 
            {
                if (reader!=null) 
                {
                    reader.close();
                    reader = null;
                }
            }
            catch (IOException e) 
            {
                BaseException b = new BaseException(functionId, 251658419);
                b.getErrorMessage().addArgument(e.toString());;
                chainMsgList.insertMessage(b.getErrorMessage());
            }
        }
        
        // Any collected message means failure. An ES_ERR_READING_FILE message naming the file is
        // added, and the list is logged only when the cause is not a missing file, so absent files
        // reach the caller without a log entry.
        if (chainMsgList.count()>0)
        {
        	BaseException b = new BaseException(functionId, Codes.ES_ERR_READING_FILE);
            b.getErrorMessage().addArgument(filename);
            chainMsgList.insertMessage(b.getErrorMessage());
            if (! chainMsgList.doesContain(Codes.ES_ERR_FILE_DOES_NOT_EXIST)) Logger.logAll(chainMsgList);
        	throw new CtrlException(chainMsgList);
        }
        
        return null;
    }    


    /**
     * save file.
     *
     * @param filename
     * @throws BaseException
     */
    public static void saveFile(String filename, byte[] content) throws BaseException
    {
    	// Uses the temporary-file-then-rename path.
    	saveFile(filename,content,false);
    }

    /**
     * save file.
     *
     * @param filename
     * @throws BaseException
     */
    public static void saveFile(String filename, byte[] content, boolean writeDirect) throws BaseException
    {
        final int functionId = 855638112;
        
        String outFile;
        // With writeDirect false, "/data/a.cfg" is written first as "/data/a.cfg.ofbk"; with it
        // true, the bytes go straight into the target.
        if (! writeDirect) outFile = filename + CONSTANT_tempFileSuffix;
        else outFile = filename;
        
        File file = new File(outFile);
        // getParentFile() is null for a bare name such as "a.cfg", which is why the directory
        // check below tests dir != null first.
        File dir = file.getParentFile();
        
        // Null content is rejected before any directory or file is created; this error is thrown
        // as it is, without the ES_ERR_WRITING_FILE wrapper and without logging.
        if (content == null) 
        {
            BaseException be = new BaseException(functionId, Codes.ES_ERR_NULL_VALUE);
            be.getErrorMessage().addArgument("content");
            throw be;
        }
        FileOutputStream f = null;
        MessageList chainMsgList = new MessageList();
        try
        {
            try
            {
                // Missing parent directories are created here; if mkdirs fails, the BaseException
                // is caught below and reported under the writing-file header.
                if (dir != null && ! dir.exists() && ! dir.mkdirs())
	        	{
	        		BaseException be = new BaseException(functionId, 50336465);
	        		be.getErrorMessage().addArgument(dir.getAbsolutePath());
	        		throw be;
	        	}
                // Creates the file, or truncates it if present, at outFile, which is the temporary
                // name unless writeDirect.
                f = new FileOutputStream(file);
                f.write(content);
                f.close();
                // Nulling f tells the finally blocks the stream is already closed.
                f = null;
                
                if (! writeDirect)
                {
	                File originalTarget = new File(filename);
	                // The direct rename is tried first. If it fails, for instance because the
	                // platform will not replace an existing target, the target is deleted and the
	                // rename retried.
	                if (! file.renameTo(originalTarget))
	                {
	                	BaseException bDelete = null;
	                	
	                	// A failed delete is only recorded here; it is reported, attached to the
	                	// rename error, just when the second rename also fails.
	                	if (originalTarget.exists() && ! originalTarget.delete())
		                {
	                		bDelete = new BaseException(functionId, 251658302);
	                		bDelete.getErrorMessage().addArgument(originalTarget.getAbsolutePath());
			            }
	                	
	                	if (! file.renameTo(originalTarget))
		                {
	                		BaseException be = new BaseException(functionId, 251658329);
		            		be.getErrorMessage().addArgument(file.getAbsolutePath());
		            		be.getErrorMessage().addArgument(originalTarget.getAbsolutePath());
		            		if (bDelete!=null) be.addMessages(bDelete.getMessages());
		            		throw be;
		                }
	                }
                }
            }          
            catch (BaseException b1)
            {
            	// Collects errors from directory creation or renaming so they end up under the
            	// single ES_ERR_WRITING_FILE message below.
            	chainMsgList.join(b1.getMessages());
            }
            catch (IOException e)
            {
            	BaseException b = new BaseException(functionId, 251658419);
                b.getErrorMessage().addArgument(e.toString());;
                chainMsgList.insertMessage(b.getErrorMessage());
            }
            catch (Throwable e)
            {
                BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                chainMsgList.insertMessage(b.getErrorMessage());
            }
            finally
            {
	            try 
	            {
	                if (f!=null) 
	                {
	                    f.close();
	                    f = null;
	                }
	            }
	            catch (IOException e) 
	            {
	            	BaseException b = new BaseException(functionId, 251658419);
	                b.getErrorMessage().addArgument(e.toString());;
	                chainMsgList.insertMessage(b.getErrorMessage());
	            }
	        }
        }
        finally 
        {
            try 
            {
                if (f!=null) 
                {
                    f.close();
                    f = null;
                }
            }
            catch (IOException e) 
            {
            	BaseException b = new BaseException(functionId, 251658419);
                b.getErrorMessage().addArgument(e.toString());;
                chainMsgList.insertMessage(b.getErrorMessage());
            }
        }
        if (chainMsgList.count()>0)
        {
        	// After any failure the temporary file is deleted so no stale .ofbk remains; in direct
        	// mode the partly written target is left as it is.
        	if (! writeDirect && file != null && file.exists()) file.delete();
        	
        	// The summary message names the requested filename, not the temporary one, and carries
        	// all collected messages; unlike getFile, every failure here is logged and thrown as a
        	// BaseException.
        	BaseException b = new BaseException(functionId, Codes.ES_ERR_WRITING_FILE);
            b.getErrorMessage().addArgument(filename);
            b.addMessages(chainMsgList);
            Logger.logAll(b);
        	throw b;
        }
        
    }

    /**
     *
     * copy file.
     * @param source
     * @param dest
     * @throws CtrlException
     */
    public static void copyFile(String source, String dest) throws CtrlException
    {
    	// Uses the temporary-file-then-rename path, the same one saveFile uses by default.
    	copyFile(source,dest,false);
    }

    /**
     *
     * copy file.
     * @param source
     * @param dest
     * @throws CtrlException
     */
    public static void copyFile(String source, String dest, boolean copyDirect) throws CtrlException
    {
        final int functionId = 855638113;
        InputStream in = null;
        OutputStream out = null;
        File file = null;
        MessageList chainMsgList = new MessageList();
        try
        {
            try
            {
                File inFile = new File(source);
                
                // The source is opened in its own try so that a missing or unopenable source maps
                // to ES_ERR_FILE_NOT_READABLE; the error is logged at once, then caught by the
                // catch for BaseException further down.
                try
                {
                	in = new FileInputStream(inFile);
                }
                catch (FileNotFoundException e)
                {
                    BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_READABLE);
                    b.getErrorMessage().addArgument(source);
                    Logger.log(b);
                    throw b;
                }
                catch (SecurityException e)
                {
                    BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_ACCESS_DENIED);
                    b.getErrorMessage().addArgument(source);
                    Logger.log(b);
                    throw b;
                }
                
                String outFile;
                // With copyDirect false, dest "b.txt" is written as "b.txt.ofbk" and renamed at
                // the end.
                if (! copyDirect) outFile = dest + CONSTANT_tempFileSuffix;
                else outFile = dest;
                
                // Assigned before the output stream is opened so the catch blocks can delete a
                // partly written temporary file.
                file = new File(outFile);
                
                try
                {
                	// Unlike saveFile, no parent directories are created; a missing parent makes
                	// FileOutputStream throw FileNotFoundException, reported as
                	// ES_ERR_FILE_NOT_WRITABLE.
                	out = new FileOutputStream(file);
                }
                catch (FileNotFoundException e)
                {
                    BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_WRITABLE);
                    b.getErrorMessage().addArgument(outFile);
                    Logger.log(b);
                    throw b;
                }
                catch (SecurityException e)
                {
                    BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_ACCESS_DENIED);
                    b.getErrorMessage().addArgument(outFile);
                    Logger.log(b);
                    throw b;
                }
                
                byte[] buf = new byte[1024];
        		int len;
                
                // Copies in 1024-byte chunks until read signals end of stream with -1; a 2500-byte
                // file takes three writes of 1024, 1024 and 452 bytes.
                while ((len = in.read(buf)) > 0)
                {
                	out.write(buf,0,len);
                }
                
                // Both streams are closed before the rename so the temporary file is complete;
                // nulling them tells the finally blocks there is nothing left to close.
                in.close();
                in=null;
                
                out.close();
                out=null;
                
                if (! copyDirect)
                {
	                File originalTarget = new File(dest);
	                // Same rename fallback as saveFile, except that here the delete error is also
	                // logged on its own before being attached to the rename error.
	                if (! file.renameTo(originalTarget))
	                {
	                	BaseException bDelete = null;
	                	
	                	if (originalTarget.exists() && ! originalTarget.delete())
		                {
	                		bDelete = new BaseException(functionId, 251658302);
	                		bDelete.getErrorMessage().addArgument(originalTarget.getAbsolutePath());
			            }
	                	
	                	if (! file.renameTo(originalTarget))
		                {
	                		if (bDelete!=null) Logger.log(bDelete);
	                		BaseException be = new BaseException(functionId, 251658329);
		            		be.getErrorMessage().addArgument(file.getAbsolutePath());
		            		be.getErrorMessage().addArgument(originalTarget.getAbsolutePath());
		            		Logger.log(be);
		            		if (bDelete!=null) be.addMessages(bDelete.getMessages());
		            		throw be;
		                }
	                }
                }
            }
            catch (BaseException be)
            {
            	// Only the temporary file is ever deleted on failure; in direct mode a partial
            	// dest stays.
            	if (! copyDirect && file != null && file.exists()) file.delete();
            	chainMsgList.join(be.getMessages());
            }
            catch (Throwable e)
            {
            	// Any other throwable adds two messages, each logged: the stack trace, and the
            	// code 50336466 message naming source and dest.
            	if (! copyDirect && file != null && file.exists()) file.delete();
                BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                Logger.log(b);
                chainMsgList.insertMessage(b.getErrorMessage());
                BaseException be = new BaseException(functionId, 50336466, e);
    	        be.getErrorMessage().addArgument(source);
    	        be.getErrorMessage().addArgument(dest);
    	        Logger.log(be);
    	        chainMsgList.insertMessage(be.getErrorMessage());
            }
            finally 
            {
                try 
                {
                    if (in!=null) 
                    {
                        in.close();
                        in = null;
                    }
                }
                catch (IOException e) 
                {
                    BaseException b = new BaseException(functionId, 251658419);
                    b.getErrorMessage().addArgument(e.toString());;
                    Logger.log(b);
                    chainMsgList.insertMessage(b.getErrorMessage());
                }
                
                try 
                {
                    if (out!=null) 
                    {
                        out.close();
                        out = null;
                    }
                }
                catch (IOException e) 
                {
                	BaseException b = new BaseException(functionId, 251658419);
                    b.getErrorMessage().addArgument(e.toString());;
                    Logger.log(b);
                    chainMsgList.insertMessage(b.getErrorMessage());
                }
            }
        }
        finally
        {
        	try 
            {
                if (in!=null) 
                {
                    in.close();
                    in = null;
                }
            }
            catch (IOException e) 
            {
                BaseException b = new BaseException(functionId, 251658419);
                b.getErrorMessage().addArgument(e.toString());;
                Logger.log(b);
                chainMsgList.insertMessage(b.getErrorMessage());
            }
            
            try 
            {
                if (out!=null) 
                {
                    out.close();
                    out = null;
                }
            }
            catch (IOException e) 
            {
                BaseException b = new BaseException(functionId, 251658419);
                b.getErrorMessage().addArgument(e.toString());;
                Logger.log(b);
                chainMsgList.insertMessage(b.getErrorMessage());
            }
        }
        
        // Unlike getFile and saveFile, no summary header is added; the CtrlException carries only
        // the collected messages.
        if (chainMsgList.count()>0)
    	{
    		throw new CtrlException(chainMsgList);
    	}
    }

    /**
     *
     * replace and copy file.
     * @param source
     * @param dest
     * @throws BaseException
     */
    public static void replaceAndCopyFile(String source, String dest, String[] tmpValues, String[] replaceValues) throws BaseException
    {
    	// Uses the temporary-file-then-rename path.
    	replaceAndCopyFile(source,dest,tmpValues,replaceValues,false);
    }

    /**
     *
     * replace and copy file.
     * @param source
     * @param dest
     * @throws BaseException
     */
    public static void replaceAndCopyFile(String source, String dest, String[] tempValues, String[] replaceValues,boolean writeDirect) throws BaseException
    {
        final int functionId = 855638114;

	    // The arrays run in parallel: each tempValues[i] is replaced by replaceValues[i].
	    // tempValues must therefore be no longer than replaceValues, and neither may be null.
	    String[] newReplaceValues = new String[replaceValues.length];
	    String readLine = null;
	    StringBuffer objReplaceLine = null;
	    
	    File file = new File(source);
	    
	    // A missing source is logged and thrown at once, before any output file is opened.
	    if (! file.exists())
	    {
	    	BaseException b = new BaseException(functionId, 50336467);
            b.getErrorMessage().addArgument(file.getAbsolutePath());
	    	Logger.log(b);
	    	throw b;
	    }
	    
	    // Sources above MAX_FILE_REPLACE_SIZE are not scanned. A warning records the path, the
	    // size and the limit, then the file is copied unchanged through copyFile in temporary-file
	    // mode, whatever writeDirect says.
	    if (file.length()>IConfigConstants.MAX_FILE_REPLACE_SIZE)
        {
	    	Message msg = new Message(Message.LevelWarning,functionId,50336876,null,0);
	    	msg.addArgument(file.getAbsolutePath());
	    	msg.addArgument(String.valueOf(file.length()));
	    	msg.addArgument(String.valueOf(IConfigConstants.MAX_FILE_REPLACE_SIZE));
	    	Logger.log(msg);
	    	copyFile(source,dest);
        }
	    else
	    {
		    // For properties-style targets, each replacement value is passed through
		    // ExtendedProperties.unicodeToEscapedUnicode before insertion; for other files the
		    // values are used verbatim.
		    if (isExtendedPropertiesFile(source))
		    {
			    for (int i=0;i<replaceValues.length;i++)
			    {
				    newReplaceValues[i] = ExtendedProperties.unicodeToEscapedUnicode(replaceValues[i]); 
			    }
		    }
		    else {
			    System.arraycopy(replaceValues, 0, newReplaceValues, 0, replaceValues.length);
		    }
		    
		    BufferedReader in = null;
		    BufferedWriter out = null;
		    MessageList chainMsgList = new MessageList();
		    
		    try
		    {
		        try
		        {
		            in = new BufferedReader(new InputStreamReader(
		            			              new FileInputStream(source),Charset.forName("UTF-8").newDecoder()));
		            // No parent directories are created for dest here, so a missing one fails when
		            // the FileOutputStream is opened.
		            if (writeDirect) 
		            	out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(dest),"UTF-8"));
		            else
		            	out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(dest + CONSTANT_tempFileSuffix),"UTF-8"));
		            
		            // readLine strips line terminators and newLine writes the platform separator,
		            // so every output line, including a last line that had none, ends with the
		            // platform's line ending.
		            do
		            {
		                readLine = in.readLine();
		                if (readLine != null)
		                {
		                	objReplaceLine = new StringBuffer();
		                	// Tokens are applied in array order, each to the result of the one
		                	// before. With tokens {"@A@","@B@"} and values {"x@B@","y"}, the line
		                	// "@A@" becomes "x@B@" and then "xy".
		                	for (int i = 0; i < tempValues.length; i++)
		                    {
		                	    objReplaceLine =  new StringBuffer();
		                		int startIndex = 0;
		                		
		                		// Worked example with the line "a@T@b@T@", token "@T@" and value
		                		// "Z": matches at 1 and 5 append "a","Z","b","Z", startIndex ends
		                		// at 8, and the empty tail gives "aZbZ". An empty token would
		                		// never advance startIndex, so tokens must be non-empty.
		                		int endIndex = readLine.indexOf(tempValues[i], startIndex);
		                		
		                		if (endIndex != -1)
		                		{
		                			do
			                		{
		                				objReplaceLine.append(readLine.substring(startIndex, endIndex));
		                				// StringBuffer.append writes "null" for a null value, so a
		                				// null replacement is inserted as the text "null".
		                				objReplaceLine.append(newReplaceValues[i]);
		                				startIndex = endIndex + tempValues[i].length();
			                		   	endIndex = readLine.indexOf(tempValues[i], startIndex);
		                		   	}
		                		   	while (endIndex != -1);
			                		
		                		   objReplaceLine.append(readLine.substring(startIndex));
		                		}
		                		else
		                		{
		                			objReplaceLine.append(readLine);
		                		}
		                		// Feeds the rewritten line into the next token's pass.
		                		readLine = objReplaceLine.toString();
		                    }
		                    out.write(readLine);
		                    out.newLine();
		                    objReplaceLine = null;
		                }
		                else
		                {
		                    // A null line means end of input; the writer is flushed and closed
		                    // before any rename so the output file is complete.
		                    out.flush();
		                    out.close();
		                    out = null;
		                    
		                    // Unlike saveFile and copyFile, the existing dest is deleted before
		                    // the first rename attempt, and there is no retry.
		                    if (! writeDirect)
		                    {
			                    BaseException bDelete = null;
			                    
			                    File destFile = new File(dest);
			                    
			                    if (destFile.exists() && ! destFile.delete())
				                {
		                    		bDelete = new BaseException(functionId, 251658302);
		                    		bDelete.getErrorMessage().addArgument(destFile.getAbsolutePath());
	                    		}
			                    
			                    File tempFile = new File(dest + CONSTANT_tempFileSuffix);
				                
				                // A failed rename is added to chainMsgList instead of being
				                // thrown, so the loop ends normally and the error surfaces through
				                // the check after the finally blocks.
				                if (! tempFile.renameTo(destFile))
				                {
				                	BaseException be = new BaseException(functionId, 251658329);
				                	be.getErrorMessage().addArgument(tempFile.getAbsolutePath());
				            		be.getErrorMessage().addArgument(destFile.getAbsolutePath());
				            		Logger.log(be);
				            		chainMsgList.join(be.getMessages());
				            		if (bDelete!=null)
				            		{
				            			Logger.log(bDelete);
				            			chainMsgList.join(bDelete.getMessages());
				            		}
				                }
		                    }
		                }
		            }
		            while (readLine != null);
		            in.close();
		            in=null;
		        }
		        catch (MalformedInputException e)
		        {
		        	// For a source that is not valid UTF-8, the partial output is closed and the
		        	// file is copied byte for byte with copyFile, which in both modes ends by
		        	// replacing dest. Errors from that copy propagate straight out, because
		        	// sibling catch blocks do not catch exceptions thrown inside a catch.
		        	try { if (out != null) out.close(); } catch (IOException ce) {}
		        	out = null;
		        	Message msg = new Message(Message.LevelWarning,functionId,50336878,null,0);
			    	msg.addArgument(source);
			    	msg.addArgument(e.getMessage());
			    	Logger.log(msg);
			    	copyFile(source,dest);
		        }
		        catch (Throwable e)
		        {
	            	try 
	        		{
	        			// Any other failure removes the file being written (the temporary file
	        			// unless writeDirect), ignoring errors from that removal. Two
	        			// messages are recorded: the stack trace, then one naming source and dest.
	        			removeFile(writeDirect ? dest : dest + CONSTANT_tempFileSuffix,false);
	        		}
	        		catch (Throwable t) {}
		            BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
		            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		            Logger.log(b);
	            	chainMsgList.insertMessage(b.getErrorMessage());
	    			BaseException be = new BaseException(functionId, 50336466);
	    	        be.getErrorMessage().addArgument(source);
	    	        be.getErrorMessage().addArgument(dest);
	    	        Logger.log(be);
	    	        chainMsgList.insertMessage(be.getErrorMessage());
		        }
		        finally 
		        {
		            // Closes whatever a failure left open; a close error is logged and counted as
		            // a failure.
		            try 
		            {
		                if (in!=null) 
		                {
		                    in.close();
		                    in = null;
		                }
		            }
		            catch (IOException e) 
		            {
		                BaseException b = new BaseException(functionId, 251658419);
		                b.getErrorMessage().addArgument(e.toString());
		                Logger.log(b);
		        		chainMsgList.insertMessage(b.getErrorMessage());
		            }
		            
		            try 
		            {
		                if (out!=null) 
		                {
		                    out.close();
		                    out = null;
		                }
		            }
		            catch (IOException e) 
		            {
		                BaseException b = new BaseException(functionId, 251658419);
		                b.getErrorMessage().addArgument(e.toString());
		                Logger.log(b);
		        		chainMsgList.insertMessage(b.getErrorMessage());
		            }
		        }
		    }
		    finally
		    {
	    		// Repeats the close guards after the inner finally; each close nulls its stream,
	    		// so a stream the inner block closed is not closed twice.
	    		try 
	            {
	                if (in!=null) 
	                {
	                    in.close();
	                    in = null;
	                }
	            }
	            catch (IOException e) 
	            {
	                BaseException b = new BaseException(functionId, 251658419);
	                b.getErrorMessage().addArgument(e.toString());
	                Logger.log(b);
	        		chainMsgList.insertMessage(b.getErrorMessage());
	            }
	            
	            try 
	            {
	                if (out!=null) 
	                {
	                    out.close();
	                    out = null;
	                }
	            }
	            catch (IOException e) 
	            {
	                BaseException b = new BaseException(functionId, 251658419);
	                b.getErrorMessage().addArgument(e.toString());
	                Logger.log(b);
	        		chainMsgList.insertMessage(b.getErrorMessage());
	            }
		    }
		    
		    // Reached with messages after rename failures, an unexpected throwable or close
		    // errors; nothing is thrown when the replacement succeeded or the fallback copy
		    // completed.
		    if (chainMsgList.count()>0)
		    {
		    	throw new CtrlException(chainMsgList);
		    }
	    }
    }


    /**
     *
     * remove specified file.
     *
     * @param filename
     * @throws BaseException
     */
    public static void removeFile(String filename, boolean recursive) throws BaseException
    {
        final int functionId = 855638115;
        File file = new File(filename);
        if (file.exists())
        {
            // A directory is emptied and removed only when recursive; otherwise File.delete is
            // used, which removes a directory only if it is already empty. The outcome of the
            // delete is not reported.
            if (file.isDirectory() && recursive) removeDir(file);
            else file.delete();
        }
    }

	/**
	 * Remove the file from the currently specified file.
	 * The `f' parameter identifies the file to delete,
	 * and the `pattern' parameter identifies a regular
	 * expression used to match file-names.
	 * 
	 * @param f	- File to be removed.
	 * @param pattern - Regular expression that must match `f' in order to perform the remove. 
	 */
	public static void removeByPattern(File f,Pattern pattern)
	{
		boolean matchFound;
		// A null pattern matches every name, so the file is always deleted.
		if (pattern==null) matchFound = true;
		else
		{
			Matcher matcher = pattern.matcher(f.getName());
			// find() matches anywhere in the name, not the whole name: "\\.log" matches both
			// "a.log" and "a.log.1". Only the last path element is tested.
			matchFound = matcher.find();
		}
		if (matchFound)
		{
			// As with any File.delete, a directory that still has entries is left in place.
			f.delete();
		}
	}

    /**
     *
     * remove specified file.
     *
     * @param filename
     * @throws BaseException
     */
    public static void removeFile(String fileName, String thePattern, boolean recursive) throws BaseException
    {
        final int functionId = 855638115;
        // A null path is rejected; the message argument is that null name.
        if (fileName==null) {
            BaseException b = new BaseException(functionId, Codes.ES_ERR_NULL_VALUE);
            b.getErrorMessage().addArgument(fileName);
            throw b;
        }
        File file = new File(fileName);
        if (file.exists())
        {
        	Pattern pattern = null;
        	if (thePattern!=null)
        	{
        		// An invalid expression makes Pattern.compile throw PatternSyntaxException to the
        		// caller; the string is recompiled on each recursive call.
        		pattern = Pattern.compile(thePattern);
        	}
	        if (file.isDirectory())
	        {
	        	String[] fileList = file.list();
	        	// Each subdirectory is processed before it is tested itself, so its matching
	        	// contents are removed first and the directory can then be deleted if it matches
	        	// and is now empty. With a null pattern and recursive set, the whole tree goes
	        	// bottom-up.
	        	for (int ii=0;ii<fileList.length;ii++) {
	        		File f = new File(file,fileList[ii]);
	        		if (f.isDirectory() && recursive)
	        		{
	        			removeFile(f.getAbsolutePath(),thePattern,recursive);
	        		}
	        		removeByPattern(f,pattern);
	        	}
	        }
            // The starting path itself is tested last, so a matching directory is removed only if
            // everything under it was removed.
            removeByPattern(file,pattern);
        }
    }

    /**
     *
     * remove the files in a directory,
     * except the excluded ones.
     *
     * @param dirname
     * @param recursive
     * @param excludeFiles
     * @throws BaseException
     */
    public static void removeDirFiles(String dirname, boolean recursive, String[] excludeFiles) throws BaseException
    {
        final int functionId = 855638116;
        Vector vExcludeFiles = new Vector();
        
        // A null directory name returns without doing anything.
        if (dirname==null) return;
        
        if (excludeFiles!=null)
        {
	        for (int j=0;j<excludeFiles.length;j++) {
	        	// Exclusions are paths relative to dirname. An entry containing a separator also
	        	// excludes its first component, so "sub/keep.txt" adds both "sub" and
	        	// "sub/keep.txt". Only that first component is protected: excluding "a/b/c" keeps
	        	// "a", but "a/b" is still removed whole.
	        	int sep = excludeFiles[j].indexOf(Env.file_separator);
	        	if (sep > 0) {
	        		String s = excludeFiles[j].substring(0,sep);
	        		if (! vExcludeFiles.contains(s))
	        		{
	        			vExcludeFiles.add(s);
	        		}
	        	}
	            vExcludeFiles.add(excludeFiles[j]);
	        }
        }
        
        File dir = new File(dirname);
        if (dir.exists())
        {
        	try
	        {
	        	File[] filenames = null;
				
				/* the filenames are sorted based on their filepathnames from the getAllDirList method */
				if (recursive)
				{
					List list = getAllDirList(dir);
					if (list != null)
					{
						filenames = (File[]) list.toArray(new File[0]);
					}
				}
				else
				{
					filenames = dir.listFiles();
				}
	        	
	        	if (filenames!=null)
		        {
		            for (int i = 0; i < filenames.length; i++)
		            {
		            	String relative = filenames[i].getAbsolutePath();
		            	// Strips the directory path and one separator: for dir "/d" and file
		            	// "/d/sub/x", relative is "sub/x". Exclusions are compared as exact
		            	// strings, so they must use Env.file_separator.
		            	relative = relative.substring(dir.getAbsolutePath().length()+Env.file_separator.length()); 
		            	if (! vExcludeFiles.contains(relative))
		                {
		            		if (filenames[i].isDirectory() && recursive) removeDir(filenames[i]);
			                else
			                {
			                	filenames[i].delete();
			                }
		                }
		            }
		        }
	        }
	        catch (SecurityException e)
	        {
	            // A SecurityException is reported as access denied, nested inside a reading-file
	            // message for the directory, logged and thrown.
	            BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_ACCESS_DENIED);
	            b.getErrorMessage().addArgument(dirname);
	            BaseException be = new BaseException(functionId, Codes.ES_ERR_READING_FILE);
	            be.getErrorMessage().addArgument(dirname);
	            be.insertMessage(b.getErrorMessage());
	            Logger.logAll(be);
	            throw be;
	        }
	    }
    }

    /**
     *
     * merge two arrays.
     *
     * @param array1
     * @param array2
     * @return array
     */
    public static String[] mergeArrays(String[] array1, String[] array2)
    {
        // Null arrays count as empty. If both are null or empty the result is null, not an empty
        // array; lengths 2 and 3 give a new array of 5 with array1's items first.
        int newLen = 0;
        String[] newArray = null;
        if (array1!=null) newLen+=array1.length;
        if (array2!=null) newLen+=array2.length;
        if (newLen<=0) return newArray;
        int index = 0;
        newArray = new String[newLen];
        if (array1!=null)
        {
            for (int ii=0;ii<array1.length;ii++) newArray[index++] = array1[ii];
        }
        if (array2!=null)
        {
            for (int ii=0;ii<array2.length;ii++) newArray[index++] = array2[ii];
        }
        return newArray;
    }

    /**
     *
     * merge two File arrays.
     *
     * @param array1
     * @param array2
     * @return array
     */
    public static File[] mergeFileArrays(File[] array1, File[] array2)
    {
        // Same rules as mergeArrays: nulls count as empty, a total of zero returns null, and
        // array1's items come first.
        int newLen = 0;
        File[] newArray = null;
        if (array1!=null) newLen+=array1.length;
        if (array2!=null) newLen+=array2.length;
        if (newLen<=0) return newArray;
        int index = 0;
        newArray = new File[newLen];
        if (array1!=null)
        {
            for (int ii=0;ii<array1.length;ii++) newArray[index++] = array1[ii];
        }
        if (array2!=null)
        {
            for (int ii=0;ii<array2.length;ii++) newArray[index++] = array2[ii];
        }
        return newArray;
    }
    
    /**
    *
    * get dir file list.
    *
    * @param dirname
    * @return list
    * @throws BaseException
    */
   public static String[] getDirList(String dirname) throws BaseException
   {
       String[] fileNames = null;
       final int functionId = 855638117;
       File dir = new File(dirname);
       // Returns bare names in the order File.list gives, unsorted. For a path that exists but is
       // a plain file, list() yields null, which is returned as it is.
       if (dir.exists()) 
       {
           fileNames = dir.list();
           return fileNames;
       }
       BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
       b.getErrorMessage().addArgument(dirname);
       Logger.log(b);
       throw b;
   }

   /**
    *
    * remove directory.
    *
    * @param dir
    * deletes all files and subdirectories under the dir
    * returns true if all files were deleted
    * returns false if any deletion failed
    */
   public static boolean removeDir(File dir)
   {
       // Depth-first removal: children are deleted before their directory, and the first failure
       // returns false at once, leaving the remaining entries in place.
       if (dir.isDirectory())
       {
           String[] children = dir.list();
           for (int i=0; i<children.length; i++)
           {
               boolean success = removeDir(new File(dir, children[i]));
               if (!success) return false;
           }
       }
       // Deletes a plain file, or the directory once it is empty.
       return dir.delete();
   }
   
   /**
    *
    * get List of all files and directories recursively under the passed in directory.
    *
    * @param directory
    * return list of all files and directories recursively under the passed in directory
    */
   public static List getAllDirList(File dir)
   {
	   // Collects every entry, recursing into anything that is not a regular file, then sorts by
	   // path, so each directory precedes its contents. dir must be a listable directory, because
	   // listFiles returns null otherwise.
	   List result = new ArrayList();
	   
	   // retrieve both files and directories
	   File[] filesAndDirs = dir.listFiles();
	   List filesDirs = Arrays.asList(filesAndDirs);
	   
	   Iterator filesIter = filesDirs.iterator();
	   File file = null;
	   List deeperList;
	   
	   while(filesIter.hasNext())
	   {
		   file = (File)filesIter.next();
		   result.add(file);
		   // isFile() is false for directories, so each subdirectory is descended into after being
		   // added itself.
		   if (! file.isFile())
		   {
			   // recursive call
			   deeperList = getAllDirList(file);
			   result.addAll(deeperList);
		   }
	   }
	   
	   // now have whole list of documents (recursively gathered)
	   // so sorted list
	   Collections.sort(result);
	   
	   return result;
   }
   
  /**
    * 
    * get List of files and directories under the passed in directory.
    * 
    * @param dir
    * return list of files and directories under the passed in directory.  Does not recursively retrieve files and
    * 		directories.
    */
   public static List getDirList(File dir)
   {
	   // One level only: the entries of dir, sorted by path.
	   List result = new ArrayList();
	   
	   // retrieve both files and directories
	   File[] filesAndDirs = dir.listFiles();
	   List filesDirs = Arrays.asList(filesAndDirs);
	   
	   Iterator filesIter = filesDirs.iterator();
	   File file = null;
	   
	   while(filesIter.hasNext())
	   {
		   file = (File)filesIter.next();
		   result.add(file);
	   }
	   
	   // now have whole list of documents
	   // so sorted list
	   Collections.sort(result);
	   
	   return result;
   }
   
   /**
   *
   * make directory.
   *
   * @param dirname
   * @throws BaseException
   */
   public static void makeDir(String dirname) throws BaseException
   {
       final int functionId = 855638120;
       File dir = new File(dirname);
       try
       {
           // An existing path is an error even when it is already a directory, so callers cannot
           // use this to ensure a directory is present.
           if (dir.exists())
           {
               BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_ALREADY_EXISTS);
               be.getErrorMessage().addArgument(dirname);
               throw be;
           }
           else if (!dir.mkdirs())
           {
               BaseException be = new BaseException(functionId, 50336465);
               be.getErrorMessage().addArgument(dirname);
               throw be;
           }
       }
       catch (SecurityException e)
       {
           // Permission problems reported by the security manager become
           // ES_ERR_FILE_ACCESS_DENIED.
           BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_ACCESS_DENIED);
           be.getErrorMessage().addArgument(dirname);
           throw be;
       }
   }
   
   public static void copyDirectory(String srcDir, String dstDir, boolean bRecursive) throws BaseException
   {
	   File srcFile = new File(srcDir);
	   File dstFile = new File(dstDir);
	   // Only converts the path strings to File objects.
	   copyDirectory(srcFile, dstFile, bRecursive);
   }
   
   public static void copyDirectory(File srcDir, File dstDir, boolean bRecursive) throws BaseException 
   {
	 final int functionId = 855640029;
	   
     // The source must exist and be a directory; a plain file is rejected with the same error as a
     // missing one.
     if (!srcDir.exists() || !srcDir.isDirectory()) {
       BaseException b = new BaseException(functionId, 50336467);
       b.getErrorMessage().addArgument(srcDir.getAbsolutePath());
       throw b;
     }
     if (!dstDir.exists()) {
       // The destination and any missing parents are created.
       if (!dstDir.mkdirs()) {
         BaseException b = new BaseException(functionId, 50336465);
         b.getErrorMessage().addArgument(dstDir.getAbsolutePath());
         throw b;
       }
     }
     // Files are copied through copyFile in temporary-file mode, replacing same-named files in
     // dstDir. Files already in dstDir with no counterpart in srcDir are left alone. The first
     // failure stops the loop and keeps the copies made so far.
     String[] children = srcDir.list();
     for (int i=0; i<children.length; i++) {
       File srcFile = new File(srcDir, children[i]);
       File dstFile = new File(dstDir, children[i]);
       if (srcFile.isDirectory()) {
    	 // A subdirectory already present under dstDir is reused. Without bRecursive, subdirectories
    	 // are still created but left empty.
    	 if (!dstFile.isDirectory() && !dstFile.mkdirs()) {
           BaseException b = new BaseException(functionId, 50336465);
           b.getErrorMessage().addArgument(dstFile.getAbsolutePath());
           throw b;
         }
         if (bRecursive) copyDirectory(srcFile, dstFile, bRecursive);
       } else {
         copyFile(srcFile.getAbsolutePath(), dstFile.getAbsolutePath());
       }
     }
   }
}
