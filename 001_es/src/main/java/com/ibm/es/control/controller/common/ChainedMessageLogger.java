/*
 * Stores each job's chain of messages as a serialized file named after the job id with a ".dat"
 * suffix, inside an "errmsgs" subdirectory of a given root, and lets callers read that file back,
 * delete it or test for it. For example, root "/opt/es" with separator "/" and job 42 gives
 * "/opt/es/errmsgs/42.dat". The constructor only records whether that subdirectory exists. The
 * first log call creates it. Reading refuses to run until the directory is known to exist.
 */
package com.ibm.es.control.controller.common;

import com.ibm.es.control.common.Env;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.MessageList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import com.ibm.es.oss.message.Codes;

/**
 * Logger that tracks errors in a directory and records each chain of messages
 * in a serialized message list.
 */

public class ChainedMessageLogger
{
  /**
   * Appended to the decimal job id to form each file name, so job 42 gives "42.dat".
   */
  private static final String logFileSuffix = ".dat";
  private static final String relativeLogDir = "errmsgs";
  
  private String logDir = null;
  /**
   * Once true it is never reset, so log creates the directory at most once per instance.
   */
  private boolean logDirCreated = false;
 
  public ChainedMessageLogger(String logRootDir)
    throws BaseException
  {
    final int functionId = 855640418;
    
    // Fixed here and used by every method to build file paths.
    logDir = logRootDir + Env.file_separator + relativeLogDir;
    
    // Initialize.
    // Will not create directory yet, just check if it exists
    File logDirFile = new File(logDir);
    
    // Nothing is created at construction, so a missing root does not stop the object from being
    // built.
    if (logDirFile.exists())
      logDirCreated = true;
  }
  
  private void createLogDir()
    throws BaseException
  {
    final int functionId = 855640517;
    
    // Extract the parent directory
    int mark = logDir.lastIndexOf(Env.file_separator);
    
    // The last separator is the one added in the constructor, so "/opt/es/errmsgs" yields the root
    // "/opt/es".
    String logRootDir = logDir.substring(0, mark);
    
    // Make sure root log dir exists and is a directory
    File parentDir = new File(logRootDir);
    
    if (parentDir.exists() == false)
    {
      BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
      be.getErrorMessage().addArgument(logRootDir);
      throw be;
      
    } else if (parentDir.isDirectory() == false)
    {
      BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_A_DIRECTORY);
      be.getErrorMessage().addArgument(logRootDir);
      throw be;
    }
    
    // Now make the log dir
    File logDirFile = new File(logDir);
    
    // Because of the short-circuit, mkdir runs only when the directory is absent. It creates a
    // single level, which is why the root was checked first.
    if ((logDirFile.exists() == false) && (logDirFile.mkdir() == false))
    {
      BaseException be = new BaseException(functionId, 50336465);
      be.getErrorMessage().addArgument(logRootDir);
      throw be;
    }
    
    // Set only after every check passes, so a failed attempt is tried again on the next log call.
    logDirCreated = true;
  }
  
  public synchronized void log(long jobId, BaseException be)
    throws BaseException
  {
    final int functionId = 855640419;
    
    // Passes the exception's whole message chain, so all its messages land in one file.
    log(jobId, be.getMessages());
  }
  
  public synchronized void log(long jobId, MessageList msglist)
  throws BaseException
{
  final int functionId = 855640420;
  
  byte[] serializedMsgs = null;
  
  // Creates the directory lazily, before any serialization or file work.
  if (logDirCreated == false)
    createLogDir();

  // Serialize the messages
  try
  {
    serializedMsgs = msglist.serialize();
    
  } catch (BaseException be)
  {
    // The original failure is logged here. The caller gets a new exception that does not wrap it.
    Logger.log(be);
    
    // Throw a generic internal error exception
    BaseException be2 = new BaseException(functionId, 50331685);
    throw be2;
  }
  
  String errFileName = logDir + Env.file_separator + Long.toString(jobId) + logFileSuffix;
  File errFile = new File(errFileName);
  
  // Should not exist, so don't append
  if (errFile.exists())
  {
    // A job id can be logged only once: an existing file raises an error rather than being
    // appended to or overwritten.
    BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_ALREADY_EXISTS);
    be.getErrorMessage().addArgument(errFileName);
    throw be;
  }
  
  FileOutputStream errFileWriter = null;
  
  try
  {
    errFileWriter = new FileOutputStream(errFile, false);
    errFileWriter.write(serializedMsgs);
    errFileWriter.flush();
    
  } catch (IOException e)
  {
    BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_IO, e);
    be.getErrorMessage().addArgument(errFileName);
    throw be;
    
  } finally
  {
    try
    {
      // Close runs on both the success and the failure path. A close failure is only logged, so it
      // neither hides a write error nor turns a completed write into an exception.
      if (errFileWriter != null)
        errFileWriter.close();
      
    } catch (IOException e)
    {
      BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_IO, e);
      be.getErrorMessage().addArgument(errFileName);
      Logger.log(be);
      
    }
  }
}
  
  public synchronized void deleteLog(long jobId)
    throws BaseException
  {
    final int functionId = 855640421;
    
    String errFileName = logDir + Env.file_separator + Long.toString(jobId) + logFileSuffix;
    File errFile = new File(errFileName);
    
    // A missing file is not an error. Only a failed delete of an existing file throws.
    if (errFile.exists() && (errFile.delete() == false))
    {
      BaseException be = new BaseException(functionId, 251658302);
      be.getErrorMessage().addArgument(errFileName);
      throw be;
    }
  }
  
  /**
   * @return the serialized message list
   */
  public synchronized byte[] getSerializedMsgList(long jobId)
      throws BaseException
  {
    final int functionId = 855640422;

    // Relies on the flag alone, so a directory created outside this instance after construction is
    // still reported as missing.
    if (logDirCreated == false)
    {
      BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
      be.getErrorMessage().addArgument(logDir);
      throw be;
    }

    String errFileName = logDir + Env.file_separator + Long.toString(jobId) + logFileSuffix;
    File errFile = new File(errFileName);

    if (errFile.exists() == false)
    {
      BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
      be.getErrorMessage().addArgument(errFileName);
      throw be;
    }

    // The buffer is sized from the file's length on disk.
    int length = (int) errFile.length();

    byte[] serializedMsgList = new byte[length];

    FileInputStream errFileReader = null;
    try
    {
      errFileReader = new FileInputStream(errFile);
      errFileReader.read(serializedMsgList);

    } catch (IOException e)
    {
      BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_IO, e);
      be.getErrorMessage().addArgument(errFileName);
      throw be;

    } finally
    {
      try
      {
        if (errFileReader != null)
          errFileReader.close();

      } catch (IOException e)
      {
        BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_IO, e);
        be.getErrorMessage().addArgument(errFileName);
        Logger.log(be);

      }
    }

    // These are the bytes that log wrote from MessageList.serialize.
    return serializedMsgList;
  }
  
  /**
   * @return true if the job has errors
   */
  public boolean hasErrors(long jobId) {
	  final int functionId = 855640754;
	  String errFileName = logDir + Env.file_separator + Long.toString(jobId) + logFileSuffix;
	  File errFile = new File(errFileName);
	  // Only the file's existence decides the answer. Its contents and the directory flag are not
	  // consulted.
	  if (!errFile.exists()) {
		  return false;
	  }
	  return true;
  }
}
