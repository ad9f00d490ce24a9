/*
 * Searches a text file for the first line that contains a given substring, records part of that
 * line as the found value and sets isResult. execute resolves the path, reads the file through
 * fileService and scans the lines in order. With the name flag it keeps the text up to the first
 * space, with the value flag the text after the last space, and with neither the whole line. A
 * missing file or no matching line leaves isResult false; build declares fileService as required.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

/**
 * This action allows two additional pieces of information to filled in
 * 1) The line for which the value will be found (obtainNameFlag)
 * 2) The location of the value to be obtained (obtainValueFlag)
 * If the content of the file is numField1 numField2 numField3 string1 string2 string3
 * obtainValueFlag gives value of string3 and obtainNameFlag gives the value of numField1
 */
public class waValidateResults extends WizardAction {
	   public static final String COPYRIGHT = "IBM ConfidentialOCO" +
        " Source Materials " +
        "WebSphere Information Integrator OmniFind Edition" +
        " Version 8.2 " +
        "(Program Number:  5724-C74)" + 
        "(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been deposited " +
        "with the U.S. Copyright Office.";
  
   private String _path;
   private String _content    = "";
   private String _valueFound = "";
   private boolean _isResult  = false;
   private boolean _obtainNameFlag = false;
   private boolean _obtainValueFlag = false;

   public waValidateResults() {
      super();
   }
   
   public void setPath(String path) {
      _path = path;
   }

   public String getPath() {
      return _path;
   }

   public void setContent(String content) {
      _content = content;
   }

   public String getContent() {
      // Null or blank content becomes "", which every line contains, so the first line of the file
      // matches.
      if (_content == null || _content.trim().length() == 0) {
         _content = "";
      }
      return _content;
   }

   public void setValueFound(String stringFound) {
      _valueFound = stringFound;
   }

   public String getValueFound() {
      if (_valueFound == null || _valueFound.trim().length() == 0) {
         _valueFound = "";
      }
      return _valueFound;
   }
   public boolean isResult() {
      return _isResult;
   }

   public void setObtainValueFlag(boolean obtainVal) {
		_obtainValueFlag = obtainVal;
   }
   public boolean getObtainValueFlag() {
		return _obtainValueFlag;
   }
    
   public void setObtainNameFlag(boolean obtainName) {
		_obtainNameFlag = obtainName;
   }
   public boolean getObtainNameFlag() {
		return _obtainNameFlag;
   }
     
   /**
    * Execute body
    * 
    * @param evt The Wizard event
    */ 
   public void execute(WizardBeanEvent evt) {
      
      new StringBuffer();
	   
      try {
		  // Reset so that a true from an earlier run does not survive a failed search.
		  _isResult = false;
          FileService fs = (FileService) getService("fileService");
          String file = resolveString(getPath());
	  // The starting value is resolved in place and is what remains when no line matches.
	  setValueFound(resolveString(getValueFound()));
          logEvent(this, "msg1", new StringBuffer().append("file is ").append(file).toString());
          // A missing file is not logged and leaves isResult false.
          if (fs.fileExists(file)) {
               String[] lines = fs.readAsciiFile(file);
	       if (lines == null) {
	           logEvent(this, "msg1", 
		                    new StringBuffer().append("The ").append(file).append(" could not be read").toString());
	       }
	       for (int j=0; j < lines.length; j++) {
	          String nline = null;
		   
		 if (lines[j].indexOf(getContent()) >= 0) {
		    // The name flag wins when both flags are set; for "12 34 abc" the first space is at
		    // index 2, giving "12 " with its trailing space, and a line that starts with a space
		    // or has none is kept whole.
		    if (_obtainNameFlag) {
				int index = lines[j].indexOf(' ');
				if (index > 0) {
					nline = lines[j].substring(0, index+1);
				}
				else {
					nline = lines[j];
				}
			}
			else if (_obtainValueFlag) {
				// For "12 34 abc" the last space is at index 5, giving "abc"; a line that ends in
				// a space gives an empty value.
				int index = lines[j].lastIndexOf(' ');
				if (index > 0) {
					nline = lines[j].substring(index+1);
				}
				else {
					nline = lines[j];
				}
			}
			else {
				nline = lines[j];
			}
			logEvent(this, "msg1", new StringBuffer().append("Setting the value to |").append(nline).append("|").toString());
           	setValueFound(nline);
		   	_isResult = true;
		    logEvent(this, "msg1", new StringBuffer().append("The value ").append(getContent()).append(" was found").toString());
            // Only the first matching line counts; later lines are not examined.
            return;
		  }
		  logEvent(this, "msg1", new StringBuffer().append("The value ").append(getContent()).append("was not found"). 
		                       append(" - using ").append(lines[j]).append(" which was found").toString());
	      } //end for            
          } //end if file exists
      } catch (Exception ex) {
		  // Log the problem and carry on
          logEvent(this, "msg1", ex);
      }
   }
    
   /**
    * Build body
    * 
    * @param wizBuilderSupport The wizard builder support
    */
   
   public void build(WizardBuilderSupport wizBuilderSupport) {
      try {
         super.build(wizBuilderSupport);
         // execute looks up fileService, so it is declared here as a required service.
         wizBuilderSupport.putRequiredService("fileService");
    	 wizBuilderSupport.logEvent(this, "msg1", "build waValidateResults");
      } catch (Exception ex) {
         wizBuilderSupport.logEvent(this, "err", new StringBuffer().append("build").append(ex.getMessage()).toString()); 
      }
	
   }
   
}
