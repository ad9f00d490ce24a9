/*
 * Exposes ComponentUtility operations as request handlers over ESRequest and ESResponse. Each
 * handler decodes the request content into a message object, either name-value pairs or a header
 * plus binary body, and calls its own ComponentUtility instance. On success it sets return code 0
 * with an encoded result; on failure it sets 1001 with an encoded CtrlException. A BaseException
 * has its messages passed on, while any other Throwable is wrapped with an uncaught-exception code
 * and its stack trace. Every handler returns 0 whatever happens, so callers must read the response
 * rc; lists travel as numbered keys fname0, fname1 and so on in both directions.
 */
package com.ibm.es.control.utilities.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageBytes;
import com.ibm.es.control.communication.common.CtrlMessageHeaderBinary;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.oss.BaseException;

import java.util.Vector;
import com.ibm.es.oss.message.Codes;

public class ComponentUtilityW 
  extends ComponentBaseW
{
  
  public ComponentUtilityW()
  {
    // A new ComponentUtility is created here instead of using getDefaultInstance; the handlers
    // below cast the component field back to that type.
    component = new ComponentUtility();
    setComponent(component);    
  }
  
  ////////////////////////////////////////////////////////////////////
  //  COMMANDS
  ////////////////////////////////////////////////////////////////////

  public int getFile (
    ESRequest req,
    ESResponse resp)
  {
    // Requires "fname"; a missing name is reported as rc 1001 with "fname" as the message
    // argument. The name is passed to ComponentUtility.getFile as received, which does no
    // placeholder expansion.
    final int functionId = 855639458;
    
    try
    {
      // Get stubbed instance of input
      CtrlMessageNameValuePairs input;
      
      input = new CtrlMessageNameValuePairs();
      input.fromBytes(req.getContent());
      
      // Field 'fname'
      String fname = input.getValue("fname");
      if (fname == null)
      {
        BaseException b = new BaseException(functionId, 50336459);
        b.getErrorMessage().addArgument("fname");
        throw b;          
      }

      byte[] content = ((ComponentUtility)component).getFile(input.getValue("fname"));
      CtrlMessageBytes result = new CtrlMessageBytes(content);
      resp.setRc(0);
      resp.setContent(result.toBytes());
      return 0;
    }
    catch(BaseException e)
    {
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    catch(Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    // Reached only after one of the catch blocks has filled in an error response.
    return 0;
  }

  public int saveFile(
    ESRequest req,
    ESResponse resp)
  {
    // Takes the file name from header "fname" and the file content from the binary body.
    final int functionId = 855639459;
    
    // Get stubbed instance of input
    CtrlMessageHeaderBinary input = 
      new CtrlMessageHeaderBinary();
    // Decoding happens outside the try, so a Throwable thrown here leaves this method instead of
    // becoming an rc 1001 response.
    input.fromBytes(req.getContent());
    
    try
    {
      String filename = input.getHeader("fname");
      // Commit defaults to true when the header is absent; any value other than exactly "true"
      // (case-sensitive, so "TRUE" counts) makes it a staged save.
      boolean commit = true;
      String sCommit = input.getHeader("commit");
      if (sCommit != null)
      {
        commit = sCommit.equals(Boolean.TRUE.toString());
      }
      // Field 'bytes'
      byte[] bytes = input.getBody();
      // A missing body becomes an empty array, so an empty file is written.
      if (bytes == null)
        bytes = new String("").getBytes();
      
      ((ComponentUtility)component).saveFile(filename, bytes, commit);
      CtrlMessageLong result = new CtrlMessageLong(0L);
      resp.setRc(0);
      resp.setContent(result.toBytes());
      return 0;
    }
    catch(BaseException e)
    {
      CtrlException.logStackTrace(e);
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    catch(Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  public int removeFile(
    ESRequest req,
    ESResponse resp)
  {
    // Removes by name, or by name plus regExPattern when that key is present; the fname value may
    // be null and is passed through unchecked.
    final int functionId = 855639460;
    
    try
    {
      // Get stubbed instance of nvp
      CtrlMessageNameValuePairs nvp = new CtrlMessageNameValuePairs();
      nvp.fromBytes(req.getContent());
      
      String filename = nvp.getValue("fname");
      boolean recursive = false;
      String sRecursive = nvp.getValue("recursive");
      if (sRecursive != null)
      {
        // Only the exact string "true" turns on recursion; any other value means non-recursive.
        recursive =  sRecursive.equals("true") ? true : false;
      }
      
      String regExPattern = nvp.getValue("regExPattern");
      // Flow through business logic
      if (regExPattern == null)      
      {
        ((ComponentUtility)component).removeFile(filename, recursive);
      }
      else 
      {
        ((ComponentUtility)component).removeFile(filename, regExPattern, recursive);
      }
      CtrlMessageLong result = new CtrlMessageLong(0L);
      resp.setRc(0);
      resp.setContent(result.toBytes());
      return 0;
    }
    catch(BaseException e)
    {
      CtrlException.logStackTrace(e);
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    catch(Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  public int removeDirFiles(
    ESRequest req,
    ESResponse resp)
  {
    // Clears the directory given by "dir", keeping the files listed under fname0, fname1 and so
    // on.
    final int functionId = 855639461;
    
    try
    {
      // Get stubbed instance of nvp
      CtrlMessageNameValuePairs nvp = new CtrlMessageNameValuePairs();
      nvp.fromBytes(req.getContent());
      
      boolean recursive = false;
      String sRecursive = nvp.getValue("recursive");
      if (sRecursive != null)
      {
        recursive =  sRecursive.equals("true") ? true : false;
      }
      // The number of occurrences of field 'fname' is indeterminate
      int counter = 0;
      Vector values = new Vector();
      
        while (true)
        {
          // Collection stops at the first missing index, e.g. keys fname0, fname1 and fname3 yield
          // only the first two names.
          String value = nvp.getValue(new StringBuffer().append("fname").append(String.valueOf(counter)).toString());
          if (value == null)
            break;
          values.add(value);
          counter++;
        }
      
      String[] exceptFiles = (String[]) values.toArray(new String[0]);
      // Flow through business logic
      ((ComponentUtility)component).removeDirFiles(nvp.getValue("dir"), recursive, exceptFiles);
      CtrlMessageLong result = new CtrlMessageLong(0L);
      resp.setRc(0);
      resp.setContent(result.toBytes());
      return 0;
    }
    catch(BaseException e)
    {
      CtrlException.logStackTrace(e);
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    catch(Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    return 0;
  }  
  
  public int getDirList(
    ESRequest req,
    ESResponse resp)
  {
    // Lists the requested "dir" with an optional "filter" substring and returns entry i under key
    // "fname" + i; a null list gives an empty reply.
    final int functionId = 855639462;
    
    try
    {
      // Get stubbed instance of input
      CtrlMessageNameValuePairs input;
      input = new CtrlMessageNameValuePairs();
      input.fromBytes(req.getContent());
      
      
      // Field 'dirList'
      String[] dirList = ((ComponentUtility)component).getDirList(input.getValue("dir"), input.getValue("filter"));
      // Create outgoing NVP
      CtrlMessageNameValuePairs result;
      result = new CtrlMessageNameValuePairs();
      
	if (dirList != null)
	{
	  for (int i = 0; i < dirList.length; i++)
	  {
            result.setValue(new StringBuffer().append("fname").append(String.valueOf(i)).toString(), dirList[i]);
        }
      }
      resp.setRc(0);
      resp.setContent(result.toBytes());
      return 0;
    }
    catch(BaseException e)
    {
      CtrlException.logStackTrace(e);
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    catch(Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  public int getLogDirFileList(
    ESRequest req,
    ESResponse resp)
  {
    // Same as getDirList but the directory is always Env.getLogRoot(); any "dir" in the request is
    // ignored.
    final int functionId = 855639463;
    
    try
    {
      // Get stubbed instance of input
      CtrlMessageNameValuePairs input;
      input = new CtrlMessageNameValuePairs();
      input.fromBytes(req.getContent());

      // Field 'dirList'
      String[] dirList = ((ComponentUtility)component).getDirList(Env.getLogRoot(), input.getValue("filter"));
      // Create outgoing NVP
      CtrlMessageNameValuePairs result;
      result = new CtrlMessageNameValuePairs();
      
	if (dirList != null)
	{
	  for (int i = 0; i < dirList.length; i++)
	  {
            result.setValue(new StringBuffer().append("fname").append(String.valueOf(i)).toString(), dirList[i]);
        }
      }
      resp.setRc(0);
      resp.setContent(result.toBytes());
      return 0;
    }
    catch(BaseException e)
    {
      CtrlException.logStackTrace(e);
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    catch(Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  public int makeDir(
    ESRequest req,
    ESResponse resp)
  {
    // The check for the required "dir" value happens in ComponentUtility.makeDir, and its failure
    // comes back as rc 1001.
    final int functionId = 855639464;
    
    try
    {
      // Get stubbed instance of nvp
      CtrlMessageNameValuePairs nvp = new CtrlMessageNameValuePairs();
      nvp.fromBytes(req.getContent());      
      
      ((ComponentUtility)component).makeDir(nvp);
      CtrlMessageLong result = new CtrlMessageLong(0L);
      resp.setRc(0);
      resp.setContent(result.toBytes());
      return 0;
    }
    catch(BaseException e)
    {
      CtrlException.logStackTrace(e);
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    catch(Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  public int finalizeSaveFiles(
    ESRequest req,
    ESResponse resp)
  {
    final int functionId = 855640885;
    
    try
    {
      // Get stubbed instance of nvp
      CtrlMessageNameValuePairs nvp = new CtrlMessageNameValuePairs();
      nvp.fromBytes(req.getContent());
      
      // Commit defaults to false here, unlike saveFile, so a request without "commit" discards the
      // staged files.
      boolean commit = false;
      String sCommit = nvp.getValue("commit");
      if (sCommit != null)
      {
        commit = sCommit.equals(Boolean.TRUE.toString());
      }
      // The number of occurrences of field 'fname' is indeterminate
      int counter = 0;
      Vector values = new Vector();
      
      while (true)
      {
        String value = nvp.getValue(new StringBuffer().append("fname").append(String.valueOf(counter)).toString());
        if (value == null)
          break;
        values.add(value);
        counter++;
      }
      
      String[] fileNames = (String[])values.toArray(new String[0]);
      ((ComponentUtility)component).finalizeSaveFiles(fileNames, commit);
      // Success sets only rc 0; no result content is written for this command.
      resp.setRc(0);
      return 0;
    }
    catch(BaseException e)
    {
      CtrlException.logStackTrace(e);
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    catch(Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      resp.setRc(1001);
      resp.setContent(ctrlEx.toBytes());
    }
    return 0;
  }

}
