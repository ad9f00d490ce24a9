package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

public class waDetectIpLoopback extends WizardAction 
{
   public static final String COPYRIGHT = 
      "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition " +
      "Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
      "The source code for this program is not published or otherwise divested of its trade " +
      "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private String _hostname    = "";
    /**
     * Starts as "false". execute only ever sets it to "true", so a run that finds no match keeps
     * whatever value it had before.
     */
    private String _result      = "false";
    /**
     * Default path read on non-Windows systems; it is passed through resolveString before use.
     */
    private String _filename    = "/etc/hosts";

    public waDetectIpLoopback() 
    {
    }

    // Setter method for the filename property
    public void setFilename(String filename) 
    {
        _filename = filename;
    }

    // Getter method for the filename property
    public String getFilename() 
    {
        return _filename;
    }

    // Setter method for the hostname property
    public void setHostname(String hostname) 
    {
        _hostname = hostname;
    }

    // Getter method for the hostname property
    public String getHostname() 
    {
        return _hostname;
    }

    // Setter method for the result property
    public void setResult(String result) 
    {
        _result = result;
    }

    // Getter method for the result property
    public String getResult() 
    {
        return _result;
    }

    // Sets the result to "true" when a 127.0.0.1 line of the hosts file names this host
    public void execute(WizardBeanEvent event) 
    {
        try
        {
           if (Utils.isWindows())
           {
    	       logEvent(this, "msg1", "loopback check is not done");

           }
           
           else
           {
              StringBuffer sb = new StringBuffer();
           
              try
              {
                  FileService fs = (FileService)getService("fileService");    	       

                  String filename = this.resolveString(_filename);

                  // The resolved hostname overwrites the stored property, so getHostname returns
                  // the resolved form after execute.
                  _hostname = this.resolveString(_hostname);

                  logEvent(this, "msg1", "file is "+filename);
                  logEvent(this, "msg1", "Dtemp is "+this.resolveString("$D(temp)"));

                  if ( fs.fileExists(filename))
                  {
                     String[]  records = fs.readAsciiFile(filename);
                     String    shostname = _hostname;

                     // The short name is the text before the first dot, e.g. "host.a.b" gives
                     // "host". A name without a dot serves as both the full and the short name.
                     if (_hostname.indexOf(".") >= 0)
                     {
                        shostname = _hostname.substring(0, _hostname.indexOf("."));
                     }

                     logEvent(this, "msg1", "_hostname is "+_hostname);
                     logEvent(this, "msg1", "shortHostname is "+shostname);

                     for (int i = 0; i < records.length; i++)
                     {
   			                   if (records[i].startsWith("127.0.0.1"))
                           {
                              if ((records[i].indexOf(_hostname) >= 0)||
                                 (records[i].indexOf(shostname) >= 0))
                              {
                                 setResult("true");
                                 logEvent(this, "msg1", "loopback condition is true");
                              }
                           }                              
                     }
                  }


              }
              catch (Exception e) {
    	         
      	         // A missing service or an unreadable file ends up here and is logged at msg1
      	         // level, and result stays as it was.
      	         logEvent(this, "msg1", e);

              } 
           }
      } 
      catch (Exception e) {
    	       logEvent(this, "err",e);
          } 
  } 

    // Called when the wizard is built.
    public void build(WizardBuilderSupport support) 
    {
       try
       {
          super.build(support);
          // Declares the file service that execute looks up under this same name.
          support.putRequiredService("fileService");
          support.logEvent(this, "msg1", "build waDetectIpLoopback");
       } 
       catch (Exception e) {
           support.logEvent(this, "err", "build" + e.getMessage());
       }

    }
}
