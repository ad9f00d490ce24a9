package com.ibm.es.install;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Static helpers for the installer: platform checks from system properties, trace logging,
 * log-file scanning and string formatting.
 */
public class Utils {

public static final String COPYRIGHT =
   "Example Corp ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
   "(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not " +
   "published or otherwise divested of its trade secrets, irrespective of what has " +
   "been deposited with the U.S. Copyright Office.";


   /**
    * Read once when the class loads, so later changes to the property are not seen.
    */
   public static String FS = System.getProperties().getProperty("file.separator");



    //
    // nlsLog
    //
    public static void nlsLog(String tracefile, String msg)
    {
        // Passes an empty class name to the three-argument form.
        Utils.nlsLog(tracefile, msg, "");
    }

    //
    // doubleBackwardSlashes
    // This method adds an extra backward slash to a Windows path
    // name, as backward slashes will become escape sequences when
    // written to properties files. (This is not required on Linux.)
    //
    public static String doubleBackwardSlashes(String text)
    {
        // Only acts on Windows. Elsewhere, and for null or backslash-free text, the same string
        // comes back unchanged.
        if (Utils.isWindows() && text != null && text.indexOf("\\") >= 0)
        {
            StringBuffer buffer = new StringBuffer(text);
            int start = text.indexOf("\\");
            while (start >= 0)
            {
                buffer.replace(start, start + 1, "\\\\");
                // The search resumes two characters on, past the pair just written, so an inserted
                // backslash is never doubled again; "C:\a\b" becomes "C:\\a\\b".
                start = buffer.indexOf("\\", start + 2);
            }
            return buffer.toString();
        }
        return text;
    }

    //
    // addBrToVectorStrings
    // This formats a vector of strings.
    //
    public static String addBrToVectorStrings(Vector vector)
    {
        // Non-String elements are skipped and each kept line is trimmed and prefixed with "<br>".
        // Leading blank lines are dropped and a run of blanks shrinks to one.
        StringBuffer text = new StringBuffer();
        String     line;
        boolean    ok = false;   // false = previous line was blank
    
        for (int i = 0; i < vector.size(); i++)
        {
            // Get the next element
            if (vector.elementAt(i) instanceof String)
            {
                line = ((String)vector.elementAt(i)).trim();
            }
            else
            {
                continue;    // If it isn't a string, do not use it
            }
    
            // Leading blank lines are ignored; if there are two blank lines
            // together, the second one will be ignored.
            if (ok || !line.equals(""))
            {
                text.append("<br>" + line);
            }
            if (line.equals(""))
            {
                ok = false;
            }
            else
            {
                ok = true;
            }
        }
        return text.toString();
    }

    //
    // nlsLog
    // Appends a time-stamped message to the trace file.
    //
    public static void nlsLog(String tracefile, String msg, String clsName)
    {
    	
        // Every failure, including a null or unwritable path, is swallowed so tracing never throws
        // to the caller.
        try {
        	
            // Opens in append mode with the platform default encoding. The file is reopened for
            // every message.
            BufferedWriter traceWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tracefile, true)));
    
            // formated time
            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd:HH:mm:ss.SSS");
    
    
            if (Utils.isWindows())
            {
                // Windows line ending
                traceWriter.write(formatter.format (new Date ()).toString() + " " + msg + "\r\n");
            }
            else
            {
            	
                traceWriter.write(formatter.format (new Date ()).toString() + " " + msg + "\n");
            }
            // Closing flushes the buffered line to the file.
            traceWriter.close();
        }
        catch (Exception e)
        {
            // If we get an exception, we do not want to let it interrupt anything else.
        }
    }

    // The search and results may be further filtered if the line contains
    // no text from the exclusions parameter.
    // The function returns a vector of lines containing any of the text in the
    // results parameter. All the fields will be returned unless the displayLast
    // parameter is true, in which case only the last field will be shown.
    //
    // At most 501 text results are returned; an ellipsis is appended when
    // that limit is reached.
    //
    public static Vector getResultsFromFile(String fileName, String[] results, String[] exclusions, boolean displayLast) {

        // Stays empty when the file is missing, is not a regular file or cannot be opened. An
        // error partway through keeps the lines gathered so far.
        Vector vResults = new Vector();
        try {

        	
            File file = new File(fileName);

            if ((file != null) && (file.isFile())) {
                boolean ok = true;
                boolean append = false;  // true = append this result
                int counter = 0;
                String inputLine = null;

                FileInputStream fis = new FileInputStream(fileName);
                InputStreamReader isr;
                // The file-name suffix and the platform together decide the charset; every other
                // file uses the platform default.
                if (fileName.endsWith("db2ese.log") || fileName.endsWith("db2wi.log") || fileName.endsWith("db2client.log"))
                {
                    // On Windows these DB2 logs are read as UTF-16; other files are not
                    if (Utils.isWindows())
                    {
            	        isr = new InputStreamReader(fis, "UTF-16");
                    }
                    else
                    {
                	    isr = new InputStreamReader(fis);
                    }
                }
                else
                {
                    isr = new InputStreamReader(fis);
                }
                BufferedReader reader = new BufferedReader(isr);
                while (null != (inputLine = reader.readLine())) {
                   // Search the file for the summary information, which may
                   // be more than one line.
                   append = false;
                   if (results != null) {
                      for (int i = 0; i < results.length; i++) {
                         if (inputLine.indexOf(results[i]) >= 0) {
                            append = true;
                            if (exclusions != null) {
                               for (int j = 0; j < exclusions.length; j++) {
                                  if (inputLine.indexOf(exclusions[j]) >= 0) {
                                     append = false;
                                  }
                               }
                            }
                         }
                         // Stop at the first term that keeps the line. An excluded match goes on
                         // to the next term, but the same exclusions reject it again.
                         if (append == true) {
                            break;
                         }
                      }
                   }
                   else {
                      // With no result terms every line is a candidate, so only the exclusions
                      // filter.
                      append = true;
                      if (exclusions != null) {
                         for (int j = 0; j < exclusions.length; j++) {
                            if (inputLine.indexOf(exclusions[j]) >= 0) {
                               append = false;
                            }
                         }
                      }
                   }
                   if (append == true) {
                      // If the results should be filtered, append only the
                      // last field in the message.
                      if (displayLast) {
                         // With no comma lastIndexOf gives -1 and the whole line is kept; "a,b, c"
                         // gives " c".
                         inputLine = inputLine.substring(inputLine.lastIndexOf(",") + 1);
                      }
                      // Append this message to the vector, unless it starts with
                      // text that we want to exclude.
                      if ( inputLine.startsWith("stty") ||
                           inputLine.startsWith("1: {") ||
                           inputLine.startsWith("FFQO0005E")) {
                         // These prefixes are tested after the last-field cut, so with displayLast
                         // they apply to that field only.
                         ok = false;
                      }
                      else {
                         ok = true;
                      }

                      if (ok) {
                         vResults.add(inputLine);
                         counter++;
                      }

                      // Stop once more than 500 results have been collected.
                      if (counter > 500) {
                         break;
                      }
                   }
                }

                // If maximum returned, append an ellipsis to indicate this.
                if (counter > 500) {
                   // Reached only through the break at 501 kept lines, so the vector then holds
                   // 502 entries.
                   vResults.add("...");
                }
            }
        }
        catch (Exception e)
        {
        }

        return vResults;

    }

    //
    //outputStringVector
    //This formats a vector of strings.
    //
    public static String outputStringVector(Vector vector)
    {
        // Same filtering as addBrToVectorStrings, but each kept line ends with "\n" instead of
        // starting with "<br>".
        String text = "";
        String line;
        boolean ok = false;   // false = previous line was blank

        for (int i = 0; i < vector.size(); i++)
        {
           // Get the next element
           if (vector.elementAt(i) instanceof String)
           {
              line = ((String)vector.elementAt(i)).trim();
           }
           else
           {
              continue;    // If it isn't a string, do not use it
           }

           // Leading blank lines are ignored; if there are two blank lines
           // together, the second one will be ignored.
           if (ok || !line.equals(""))
           {
              text = text + line + "\n";
           }
           if (line.equals(""))
           {
              ok = false;
           }
           else
           {
              ok = true;
           }
        }
        return text;
     }

    //This method reads the last line of tempPropertiesFile and returns it in a
    //format that can be specified in validation of panels,
    //e.g. $L(lpFile, line)
    //If the file is missing or empty, defaultValue is returned.
    //
     public static String getMessageFromFile(String tempPropertiesFile, String defaultValue, String lpFile)
     {
        // Each line read replaces rc, so only the last line counts, untrimmed; last line "ERR_X"
        // with lpFile "Res" gives "$L(Res, ERR_X)". An empty or unreadable file leaves
        // defaultValue.
        String rc = defaultValue;

        try
        {
          File file = new File(tempPropertiesFile);
          if ((file != null) && (file.exists()))
          {
             FileInputStream fis = new FileInputStream(tempPropertiesFile);
             InputStreamReader isr = new InputStreamReader(fis);
             BufferedReader reader = new BufferedReader(isr);

             String inputLine;
             while (null != (inputLine = reader.readLine()))
                rc = "$L(" + lpFile + ", " + inputLine + ")";
          }
        }
        catch (Exception e)
        {
        }

        return rc;
     }

    //This method replaces oldStr with newStr within string s
    public static String replaceStr(String s, String oldStr, String newStr)
    {
          // An empty oldStr would match at every position without advancing, so s is returned
          // unchanged.
          if ((oldStr==null)||(oldStr.equals(""))) return s;

          StringBuffer ret = new StringBuffer();

          int index = 0, pre_index = 0;

          while (true)
          {
                  index = s.indexOf(oldStr, pre_index);

                  if (index == -1)
                  {
                          ret.append(s.substring(pre_index));
                          return ret.toString();
                  }

                  ret.append(s.substring(pre_index, index));

                  ret.append(newStr);

                  // The search resumes after the replaced text, so matches never overlap and
                  // newStr is never rescanned; replaceStr("aaa", "aa", "b") gives "ba".
                  pre_index = index + oldStr.length();
          }
    }
    
    public static boolean isLinux() {
    	boolean bResult = false;
		
	    String OS  = System.getProperty("os.name");
		
	    // Exact name match, ignoring case.
	    if (OS.equalsIgnoreCase("Linux")) {
		  bResult = true;
	    }
	    
	    return bResult;
		    				
    }

    public static boolean isLinuxS390() {
    	boolean bResult = false;
		
	    String OS  = System.getProperty("os.arch");
		
	    // Only an exact "s390" architecture matches; the OS name is not checked.
	    if (OS.equalsIgnoreCase("s390")) {
		  bResult = true;
	    }
	    
	    return bResult;
		    				
    }
    
    public static boolean isSolaris() {
    	boolean bResult = false;
		
	    String OS  = System.getProperty("os.name");
		
	    if (OS.equalsIgnoreCase("SunOS") || OS.equalsIgnoreCase("Solaris")) {
		  bResult = true;
	    }
	    
	    return bResult;
    }

    public static boolean isHpux() {
    	boolean bResult = false;
		
	    String OS  = System.getProperty("os.name");
		
	    if (OS.equalsIgnoreCase("HPUX") || OS.equalsIgnoreCase("HP-UX")) {
		  bResult = true;
	    }
	    
	    return bResult;
    }
    
    public static boolean isAix() {
    	boolean bResult = false;
		
	    String OS  = System.getProperty("os.name");
		
	    if (OS.equalsIgnoreCase("AIX")) {
		  bResult = true;
	    }
	    
	    return bResult;
    }
    
    public static boolean isWindows() {
    	
    	String OS  = System.getProperty("os.name");
    	
    	// Case-sensitive prefix match, so any name beginning "Windows" counts.
    	if (OS.startsWith("Windows"))
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    }

    public static boolean remoteOs400Install() {

    	// Null unless the property was supplied to the JVM, which gives false.
    	String target  = System.getProperty("os.target");

    	if (target != null)
    	{
            // Compared in lower case, so "OS/400" also matches.
            if ( target.toLowerCase().equals("os/400"))
            {
    	       return true;
            }
    	}

    	return false;
    }

    // This method returns the OmniFind 8.3 VPD file name
    public static String getOmnifind83VpdFileName(String programFiles) {

      // Stays null on platforms with no branch below, such as HP-UX.
      String omnifindVpdFile = null;

     // Only the Windows path depends on programFiles; the others are fixed.
     if (isWindows()) {
      omnifindVpdFile = programFiles + "\\Common Files\\InstallShield\\Universal\\omnifind\\Gen1\\_vpddb/vpd.script";
     }
     else if (isAix()) {
      omnifindVpdFile = "/usr/lib/objrepos/InstallShield/Universal/omnifind/Gen1/_vpddb/vpd.script";
     }
     else if (isLinux()) {
      omnifindVpdFile = "/root/InstallShield/Universal/omnifind/Gen1/_vpddb/vpd.script";
     }
     else if (isSolaris()) {
      omnifindVpdFile = "/root/InstallShield/Universal/omnifind/Gen1/_vpddb/vpd.script";
     }

     return omnifindVpdFile;
    }
}
