/*
 * Detects whether a db2 installation at a configured path is at version 8.1 with at least a
 * minimum fixpak, on Unix-style systems. execute first checks that bin/db2 and bin/db2greg exist
 * under the resolved install path. It then runs db2greg -dump through execmd, keeps the registry
 * lines that GetSdb2InstallPathIndb2gregOut matches to that path, and parses the first one with
 * getStringPart. The parsed version, release, modification and fixpak go into fields read through
 * getters, with correctdb2level as the result flag. minFixpakNumber and db2V8InstallPath must be
 * set before execute runs, and build declares the file service that execute looks up.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class waDetectDb2FixpakUnix extends WizardAction
{
  public final static String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private boolean debug;
  /**
   * Holds the fixpak field (field 6) of the matched registry line as text, "0" when that field is
   * empty or missing.
   */
  private String fixpakNumber;
  private String db2V8InstallPath;
  /**
   * Set true only for version 8, release 1 with a fixpak of at least minFixpakNumber; otherwise
   * false after execute.
   */
  private boolean correctdb2level;
  private int version;
  private int release;
  private int modification;
  private int fixlevel;
  /**
   * Lowest accepted fixpak; compared against the parsed fixpak in execute, so it must be set
   * before execute runs.
   */
  private int minFixpakNumber;
  private String listProductCommand;
  private String listProductCommandArg;
  private String listProductDB2Suffix;
  private String platform;  
  private String completeListProductCommand;
  private String binPath="/bin/";
  private String sbinPath="/sbin/";
  private String usrbinPath="/usr/bin/";
  private String usrsbinPath="/usr/sbin/";
  private String usrlocalbinPath="/usr/local/bin/";
  private String usrlocalsbinPath="/usr/local/sbin/";
  
  public String getPlatform(){
  	return platform;
  }

  public void setPlatform(String s){
	  platform = s;
  }
  public String getListProductDB2Suffix() {
      return listProductDB2Suffix;
  }

  public void setlistProductDB2Suffix(String s) {
      listProductDB2Suffix = s;
  }  

  public String getDb2V8InstallPath() {
      return db2V8InstallPath;
  }

  public void setDb2V8InstallPath(String s) {
      db2V8InstallPath = s;
  }

  public String getListProductCommand() {
      return listProductCommand;
  }

  public void setListProductCommand(String s) {
      listProductCommand = s;
  }  

  public String getListProductCommandArg() {
      return listProductCommandArg;
  }

  public void setListProductCommandArg(String s) {
      listProductCommandArg = s;
  } 

  public String getFixpakNumber() {
    return fixpakNumber;
  } 

  public int getVersion() {
    return version;
  }  

  public int getRelease() {
    return release;
  }  

  public int getModification() {
    return modification;
  } 

  public int getFixlevel() {
    return fixlevel;
  }

  public int getMinFixpakNumber() {
    return minFixpakNumber;
  }
  
  public void setMinFixpakNumber(int s) {
    minFixpakNumber = s;
  }
  public boolean isCorrectdb2level() {
    return correctdb2level;
  }

	public void execute(WizardBeanEvent event)
  {
		FileService fileService = null;
    // Reset first so a run that returns early or throws reports false rather than the result of an
    // earlier run.
    correctdb2level = false;
		this.logEvent(this,"msg1","executing");
		try {
		  fileService = (FileService) getService("fileService");
		  // The configured value may contain installer variables, so it is resolved and trimmed
		  // before file paths are built; the resolved value replaces the field.
		  db2V8InstallPath = resolveString(db2V8InstallPath).trim();
		  logEvent(this,"msg1","db2V8InstallPath = "+db2V8InstallPath);
			  if (fileService.fileExists(db2V8InstallPath+"/bin/db2"))
			  {
          logEvent(this,"msg1","db2V8InstallPath + /bin/db2 = "+db2V8InstallPath+"/bin/db2");
          if (fileService.fileExists(db2V8InstallPath+"/bin/db2greg"))
           {
             
             logEvent(this,"msg1","db2V8InstallPath + /bin/db2greg = "+db2V8InstallPath+"/bin/db2greg");
             String tmpfixpakNumber = null;
             String tmpversion =null;
             String highversion = "0.0.0.0";
             String tmpcurversion = null;
             String highfixpak="0";
             String tmpfixpak = "0";
             String db2line = null;
             String tmpdb2line = null;
             
             // Each returned line is a comma-separated db2greg record already filtered to service
             // records for this install path.
             Iterator tmpiter = (GetSdb2InstallPathIndb2gregOut(db2V8InstallPath)).iterator();
             while(tmpiter.hasNext())
            	{
            		tmpdb2line = (String)tmpiter.next();
            		logEvent(this,"msg1","tmpdb2line : " + tmpdb2line);
            		// Field 2 is the version and field 6 the fixpak, counting from 0; a line with
            		// fewer than seven fields gives null for the fixpak, which becomes "0".
            		tmpversion = getStringPart(tmpdb2line,',',2);
            		tmpfixpak =  getStringPart(tmpdb2line,',',6);
            		if(tmpfixpak == null || tmpfixpak.trim().equalsIgnoreCase(""))
            			tmpfixpak = "0";
            		tmpfixpakNumber = tmpversion.substring(0,tmpversion.lastIndexOf('.')+1);
            		tmpcurversion = tmpfixpakNumber + tmpfixpak;
            		logEvent(this,"msg1","tmpcurversion : " + tmpcurversion);
            		// only the first matching registry line is used
            		if(db2line == null)
            		{
            			highversion = tmpcurversion;
            			logEvent(this,"msg1","highversion : "+ highversion);
            			db2line = tmpdb2line;
            			logEvent(this,"msg1","db2line : "+ db2line);
            			highfixpak = tmpfixpak;
            			logEvent(this,"msg1","highfixpak : "+ highfixpak);
            		}
            	}
            	
            	// db2line is the key variable which will be used to determine the version and fixpak
            	                       
             if(db2line != null)
						  {
                try
                {
                	version = Integer.parseInt(getStringPart(highversion,'.',0));
                	release = Integer.parseInt(getStringPart(highversion,'.',1));
                	modification = Integer.parseInt(getStringPart(highversion,'.',2));
                } catch (NumberFormatException nfe) {
                  version = 0;
                  release = 0;
                  modification = 0;
                  logEvent(this,"msg1","Exception in parsing the version string "+
                                         highversion);
                }
                fixpakNumber = highfixpak;
                logEvent(this,"msg1","fixpakNumber : "+ fixpakNumber);
                if (fixpakNumber != null)
                {
	              // The fixpak text is parsed here; a non-numeric value throws
	              // NumberFormatException, which the outer handler logs, leaving correctdb2level
	              // false. Example: 8.1 with fixpak 7 and minFixpakNumber 5 passes.
	              if (version == 8 && release == 1 && Integer.parseInt(fixpakNumber) >= minFixpakNumber)
	                correctdb2level = true;              
                }
                else
                {
                  logEvent(this,"msg1","Correct level of DB2 is not found");
                }
              }
            else
            {
              logEvent(this,"msg1", "db2 line not found");
              // No matching registry line: the version fields are zeroed and correctdb2level stays
              // false.
              version = 0;
              release = 0;
              modification = 0;
            }	
          }
          else
          {
              logEvent(this,"msg1", "Could not find db2greg in "+db2V8InstallPath+"/bin directory");
              logEvent(this,"msg1", "Can not deteremine fixpak number of db2 on the machine.");
              // Returning here skips the summary logging at the end; version, release,
              // modification and fixpakNumber keep whatever values they held before this run.
              return;
	      } 
        }
        else
        {
          logEvent(this,"msg1", "DB2 8.x is not installed");
          return;
        }
    } catch (ServiceException e) {
      // Failures are logged, then control falls through to the summary log with the fields as they
      // were when the failure happened.
      logEvent(this,"err",e);
    } catch (Exception e) {
      logEvent(this,"err",e);
    }
		logEvent(this,"msg1","version : "+ version);
		logEvent(this,"msg1","release : "+ release);
		logEvent(this,"msg1","modification : "+ modification);
		logEvent(this,"msg1","minFixpakNumber : "+ minFixpakNumber);
		logEvent(this,"msg1","fixpakNumber : "+ fixpakNumber);
		logEvent(this,"msg1","correctdb2level : "+ correctdb2level);
	}
	
	/**
	 * Compares two dotted version strings numerically, part by part, over at most four parts, and
	 * returns the difference of the first unequal pair, so its sign gives the order:
	 * compare("8.1.2","8.1.10") gives 2 - 10 = -8. Missing parts count as 0, and because
	 * getStringPart returns null for part 0 of a string with no dot, "9" compares as 0.
	 */
	int compare(String s1, String s2)
	{
		int res = 0;
		int a1[] = new int[4];
		int a2[] = new int[4];
		String sub1 = null;
		String sub2 = null;
		
		int i = 0;
		try
		{
		
			do
			{
				sub1 = getStringPart(s1,'.',i);
				sub2 = getStringPart(s2,'.',i);
				
				if(sub1 != null)
					a1[i] = Integer.parseInt(sub1);
				else
					a1[i] = 0;
					
				if(sub2 != null)
					a2[i] = Integer.parseInt(sub2);
				else
					a2[i] = 0;
					
				i++;
			}
			while((sub1 != null || sub2 != null) && i < 4);
		}
		catch(NumberFormatException e)
		{
			// On a non-numeric part the loop ends early; entries not yet filled stay 0 and the
			// comparison below still runs on them.
			logEvent(this,"msg1","Exception in parsing numbers "+ sub1 + " or " + sub2);
		}		
		
		for(i = 0; i < 4; i ++)
		{
			res = a1[i] - a2[i];
			if(res != 0 )
				break;
		}

		return res;
	}
	
	
  /**
   * Runs db2greg -dump and keeps the service records: lines starting with "S" whose field 1 is
   * "DB2" and whose field 3 equals the given path. The command path is built from the field,
   * resolved again here, while the filter uses the argument; execute passes the same value for
   * both.
   */
  private Collection GetSdb2InstallPathIndb2gregOut(String db2installpath) {
		db2V8InstallPath = resolveString(db2V8InstallPath).trim();
		Collection c = execmd(db2V8InstallPath+"/bin/db2greg -dump");

		Iterator iter = c.iterator();
		LinkedList list = new LinkedList();

		while(iter.hasNext())
		{
		  String str = (String)iter.next();	
		  if(str.startsWith("S") && getStringPart(str,',',1).equals("DB2") && getStringPart(str,',',3).equals(db2installpath))	
		  {
		    list.add(str);	
		    logEvent(this,"msg1",str);
		  }
		}
		return list;
  }
	
  /**
   * Runs the command line and returns each line of its standard output in order; Runtime.exec
   * splits the string on whitespace into program and arguments. On an IOException the lines read
   * so far are returned, possibly none.
   */
  private Collection execmd(String execmd)	
  {
    	LinkedList list = new LinkedList();

    	try
    	{
    		Process p = Runtime.getRuntime().exec(execmd);
    		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
    		String str= null;
    		// Reads until end of stream, which comes when the process closes its output; standard
    		// error is not read.
    		while((str = in.readLine())!= null)
    		{
    			list.add(str);
    		}
    	}	
    	catch(IOException ex)
    	{
    		logEvent(this,"msg1","Exception : " + ex.getMessage());
        	}  	
        	return list;
   }
	
    /**
     * Returns field n (counting from 0) of str between separators, or null if there are fewer
     * fields. For "S,DB2,8.1" with ',' n=1 gives "DB2" and n=2 gives "8.1". For n=0 the start
     * index is -1, so the text before the first separator is returned, or null when str has no
     * separator at all.
     */
    private String getStringPart(String str, int sep, int n)
    {
         String s = null;
         int startPos = -1;
         int endPos = -1;
         startPos = getSepIndex(str,sep,n);
         endPos = getSepIndex(str,sep,n+1);
         if(startPos == -1 && endPos == -1)
         {
             s = null;
         }
         else if(startPos != -1 && endPos != -1)
         {
             s = str.substring(startPos+1,endPos);
         }
         else if(startPos != -1 && endPos == -1)
         {
             s = str.substring(startPos+1);
         }
         else if(startPos == -1 && endPos != -1)
         {
             s = str.substring(0, endPos);
         }
         else
         {
             s = null;
         }
         return s;
    }
    /**
     * Returns the index of the j-th occurrence of character i in s, counting from 1, or -1 when j
     * is 0 or s has fewer than j occurrences; each search starts just after the previous hit.
     */
    private int getSepIndex(String s, int i, int j)
    {
         int k = -1;
         for(int l = 0; l < j; l++)
         {
             k = s.indexOf(i, k + 1);
             if(k == -1)
             {
                 break;
             }
         }
         return k;
    }

  public void build( WizardBuilderSupport support ) 
  {
		super.build(support);
		// Declares the file service so the installer makes it available to getService in execute.
		support.putRequiredService("fileService");
		support.logEvent(this,"msg1","build waDetectDb2FixpackUnix");
  }
}
