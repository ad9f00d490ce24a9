/*
 * Waits for a command to finish by polling a text file for a line that contains a configured
 * message. install first parses the attempt limit and the wait time from their string properties.
 * On each attempt it resolves the path and, if the file exists, reads it through the file service
 * and returns as soon as a line matches; otherwise it waits and counts the attempt. build
 * registers the file service that install looks up, and isDone turns true when polling ends,
 * whether by a match or by running out of attempts.
 */
package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.service.file.FileService;

public class paVerifyExecCompletion extends ProductAction {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    private String _completionMsg = "";
    /**
     * This field lives on the instance and is not reset when install starts.
     */
    private int _currAttemptNumber = 0;
    private String _maxAttemptString;
    private int _maxAttemptNumber;
    private String _waitTimeString;
    private int _waitTimeNumber;
    private String _path;
    private boolean _isDone = false;
    
    public void setWaitTime(String t)
    {
    	_waitTimeString = t;
    }
    
    public String getWaitTime()
    {
    	return _waitTimeString;
    }    
    
    public void setMaximumAttempts(String t)
    {
    	_maxAttemptString = t;
    }
    
    public String getMaximumAttempts()
    {
    	return _maxAttemptString;
    }    
    
    public void setCompletionMsg(String t)
    {
    	_completionMsg = t;
    }
    
    public String getCompletionMsg()
    {
    	return _completionMsg;
    }
    
    public void setPath(String t)
    {
    	_path = t;
    }
    
    public String getPath()
    {
    	return _path;
    }
    
    public boolean isDone()
    {
        return _isDone;
    }
    
    @Override
    public void install(ProductActionSupport ps) {
        // A null or non-numeric property falls back to 25 attempts; the string field is rewritten
        // so that the getter shows the value in use.
        try { _maxAttemptNumber = (new Integer(_maxAttemptString)).intValue(); } catch(Exception e) { _maxAttemptNumber = 25; _maxAttemptString = "25"; logEvent(this, "err", "Error attempting to set up max attempts defaulting to 25 "+e.getMessage()); } 
        // The wait falls back to 10 the same way; Object.wait takes milliseconds, so the default
        // pauses 10 ms per attempt, about 250 ms across 25 attempts.
        try { _waitTimeNumber = (new Integer(_waitTimeString)).intValue(); } catch(Exception e) { _waitTimeNumber = 10; _waitTimeString = "10"; logEvent(this, "err", "Error attempting to set up wait time defaulting to 10 "+e.getMessage()); }  
        while(_currAttemptNumber < _maxAttemptNumber) {                  	         
           try {
               StringBuffer returnedPath = new StringBuffer();
               FileService fs = (FileService)getService("fileService");
               String path = resolveString(getPath());
               logEvent(this, "msg1", "file is "+path+" attempt # "+_currAttemptNumber); 
               if(fs.fileExists(path))
               {
            	   String lines[] = fs.readAsciiFile(path);
            	   for(int i = 0; i < lines.length; i++)
            	   {
            		   // A line matches when the message starts anywhere in it, including its first
            		   // character.
            		   if(lines[i].indexOf(_completionMsg) >= 0) {
            			    _isDone = true; 
        	  	          	return;
            		   }
            	   }
               }                             
               synchronized (this) {
                   // wait needs this object's monitor, hence the synchronized block; the wait runs
                   // until its timeout unless the object is notified.
                   wait(_waitTimeNumber);
               }
        }
          catch (Exception ex) {
          	  // A failed attempt is logged and still counted, and the wait is skipped when the
          	  // failure comes before it.
          	  logEvent(this,"err", ex);
         }
         _currAttemptNumber++;
      }
      _isDone = true;
      logEvent(this,"msg1", "Maxed out on attempts");
    }

    @Override
    public void replace(ProductAction oldAction, ProductActionSupport ps) {
    	install(ps);
    }
    
    /**** build the object *****/
    @Override
    public void build(ProductBuilderSupport bs) {
        try {
            super.build(bs);
            bs.putRequiredService("fileService");
        }
        catch (Exception e) {
            bs.logEvent(this, "err", "build" + e.getMessage());
        }
    }
}
