/*
 * Builds a preview of prerequisite software for the selected features, as console text or as HTML
 * tables, which the wizard reads through getConsoleDisplay and getHtmlDisplay. execute first
 * builds a required table, filled only when the search server feature is active, and an optional
 * table, filled only when the crawler is active; a table that gets rows sets validDisplayFlag.
 * Both tables are then formatted in console or HTML style and followed by a localized prompt, and
 * in silent mode nothing is formatted. Headings and messages come from the EsConstants message
 * bundle through $L(...).
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.EsConstants;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.util.Vector;

public class RequiredSoftwarePreviewSetup extends WizardAction {


  public static final String COPYRIGHT = 
      "Example Confidential" +
      "OCO Source Materials" +
      " WebSphere Information Integrator OmniFind Edition" +
      " Version 8.2 (Program Number:  5724-C74)" +
	  "(c ) Copyright Example Corp. 2003, 2004, 2005." +
      "  The source code for this program" +
      " is not published or otherwise divested of its trade secrets," +
      " irrespective of what has been deposited with the U.S. Copyright Office.";
  
   /**
    * Both displays are reset to empty strings at the start of execute and stay empty in silent
    * mode.
    */
   private String _htmlDisplay = null;
   private String _consoleDisplay = null;
   /**
    * Shared by both tables: it is set true when either table gets rows, and execute does not reset
    * it, so it stays true on later runs.
    */
   private boolean validDisplayFlag = false;
   /**
    * Built by execute and kept for the formatting calls that follow.
    */
   Vector unfTblRequired = null;
   Vector unfTblOptional = null;
   
   /**
    * One table row: the component name and its acceptable versions as a single display string.
    */
   class rowClass
   {
       String column1 = "";
       String column2 = "";
       
       rowClass (String col1, String col2)
       {
       	   //Col1 is the component; Col2 is the version (s) of the component
           column1=col1;
           column2 = col2;          	
       }    
   }
   
   
   public String getConsoleDisplay()
   {
       return _consoleDisplay;		  
   }

   public String getHtmlDisplay()
   {
       return _htmlDisplay;		  
   }
   
   private void setConsoleDisplayEnding()
   {	
      
      StringBuffer bufdef = new StringBuffer();
      bufdef.append(   resolveString(    "$L(" + EsConstants.MSG_BUNDLE + ", press.next.results)" )  );         

      // Relies on execute having set the display first; a null display would make the result start
      // with the text null.
      _consoleDisplay = _consoleDisplay + bufdef.toString();
      
   }
   
   /* setConsoleDisplayDef
    *  This is a two column table; Col1 is the component; Col2 is the version of the component
    * 
    */
    private void setConsoleDisplayDef(Vector unfTbl, String str1)
    {
    	  
        StringBuffer bufdef = new StringBuffer();

       // If neither table has rows, the section shows only the error message. Because the flag is
       // shared, an empty table still prints its headings when the other has rows: crawler active
       // and search inactive give a required section with headings and no rows.
       if (!validDisplayFlag)
       {	
       	  bufdef = new StringBuffer (  resolveString(    "$L(" + EsConstants.MSG_BUNDLE + ", required.software.error)" )  );         
       } 
       else  
       {       
	        // Text for column headings
	       bufdef.append( resolveString(   "$L(" + EsConstants.MSG_BUNDLE + ", " + str1 +")" )  + "\n"  ) ;
	       bufdef.append("      " + resolveString(   "$L(" + EsConstants.MSG_BUNDLE + ", acceptable.version.title)" )  + "\n"  ) ;
	       
	        // Text for table
	        for (int i=0; i<unfTbl.size(); i++)
	        {
	            rowClass row = (rowClass) unfTbl.elementAt(i);
	            bufdef.append(row.column1  + "\n"  ) ;
	            bufdef.append("      " + row.column2  + "\n"  ) ;
	        } // for i=0..table length
       } //else validDisplayFlag 
       
      // execute sets the display to an empty string first, so in that flow this branch is skipped
      // and every section, the first included, gets the two-newline prefix.
      if (_consoleDisplay == null)
      {
          _consoleDisplay = bufdef.toString();
      }
      else
      {
      	  _consoleDisplay = _consoleDisplay + "\n\n";
      	  _consoleDisplay = _consoleDisplay + bufdef.toString();
      }   
   } // func private void setConsoleDisplayDef(Vector unfTbl, String str1)
  
   
   
   
   
   
   /*  setHtmlDisplayEnding
    * 
    */  
   private void setHtmlDisplayEnding()
   {
	   
      StringBuffer bufdef = new StringBuffer();
      bufdef.append(   resolveString(    "$L(" + EsConstants.MSG_BUNDLE + ", press.next.results)" )  );         

      _htmlDisplay = _htmlDisplay + bufdef.toString();
      
   }

   /* setHtmlDisplayDef
    *  This is a two column table; Col1 is the component; Col2 is the version of the component
    * 
    */
   private void setHtmlDisplayDef(Vector unfTbl, String str1)
   {
       // This table opening is discarded below when the flag is false, leaving only the error
       // text.
       StringBuffer bufdef =  new StringBuffer("<TABLE BORDER=\"1\" WIDTH=\"100%\" cellpadding=\"2\"cellspacing=\"2\">\n");

       if (!validDisplayFlag)
       {	
       	  bufdef = new StringBuffer (  resolveString(    "$L(" + EsConstants.MSG_BUNDLE + ", required.software.error)" )  );         
       } 
       else  
       { 
	       bufdef.append("<TR>\n"); 
	        // Text for column headings
	       bufdef.append("<TH>" + resolveString(   "$L(" + EsConstants.MSG_BUNDLE + ", " + str1 +")" )  +"</TD>\n");
	       bufdef.append("<TH ALIGN=\"CENTER\">" + resolveString(   "$L(" + EsConstants.MSG_BUNDLE + ", acceptable.version.title)" )  +"</TD>\n");
	       bufdef.append("</TR>\n"); 
	            	       
	        // Text for table
	        for (int i=0; i<unfTbl.size(); i++)
	        {
	        	bufdef.append("<TR>\n"); 
	            rowClass row = (rowClass) unfTbl.elementAt(i);
	            bufdef.append("<TD> "  + row.column1 +"</TD>\n");
	            bufdef.append("<TD> "  + row.column2 +"</TD>\n");
	            bufdef.append("</TR>\n"); 
	        } // for i=0..table length
               
	       bufdef.append("</TABLE>\n");
	       bufdef.append("<BR><BR>\n");
       } // else for if valid display       
       
      // After execute's reset the display is not null, so each section takes the else branch and
      // ends with a second pair of breaks.
      if (_htmlDisplay == null)
      {
          _htmlDisplay = bufdef.toString();
      }
      else
      {
      	   bufdef.append("<BR><BR>\n");      
          _htmlDisplay = _htmlDisplay + bufdef.toString();
      }   

   } // func private void setHtmlDisplayDef(Vector unfTbl, String str1)

   private Vector createUnformattedTableRequired( )
   {

       Vector reqdVersions = new Vector();

       // Logs the feature states that decide which rows are added.
       logEvent(this, "msg1", "fCrawler.active = " + resolveString("$P(fCrawler.active)"));
       logEvent(this, "msg1", "fSearchServer.active = " + resolveString("$P(fSearchServer.active)"));
       logEvent(this, "msg1", "fController.active = " + resolveString("$P(fController.active)"));
       logEvent(this, "msg1", "FEATURE_INSTALL_ALL = " + resolveString("$V(FEATURE_INSTALL_ALL)"));
       
       // (Required) special for search server
       if (resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true"))
       {
          reqdVersions.addElement(new rowClass("WebSphere Application Server", "5.1.1, 5.1.1.3, 6.0.2, 6.1"));
          reqdVersions.addElement(new rowClass("IBM HTTP Server","1.3.28, 6.0, 6.1" ));
          
          // Marks that at least one table has rows; the optional table can also set it.
          validDisplayFlag = true;          
       }
       
       return reqdVersions;
   }
           

   /**
    * Create optional specifications table, entries only if active
    */
   private Vector createUnformattedTableOptional(  )
   {
       Vector optReqdVersions = new Vector();
     
       // (optional) for 'crawler'
       if (resolveString("$P(fCrawler.active)").equalsIgnoreCase("true"))
       {
           // The crawler adds one optional row and sets the shared flag, so the displays show
           // tables even when the required table is empty.
           optReqdVersions.addElement(new rowClass("WebSphere II Content Edition", "8.3, 8.4") ); 
         
           validDisplayFlag = true;           
       }  
       
       return optReqdVersions;
       
   }   

   public void execute( WizardBeanEvent event )
   {

   	      // Take the information table and create the diplay (for html and console views)
          this._consoleDisplay = "";
          this._htmlDisplay = "";
                  
          // Both tables must be built before any formatting, since either may set
          // validDisplayFlag, which both formatters read.
          unfTblRequired= createUnformattedTableRequired();      
          unfTblOptional = createUnformattedTableOptional();
          
	      // Console mode is checked before the GUI; in silent mode neither branch runs and both
	      // displays stay empty.
	      if (resolveString("$W(defaults.isConsole)").equalsIgnoreCase("true"))
	      {
	          setConsoleDisplayDef(unfTblRequired, "required.software.title");
	          setConsoleDisplayDef(unfTblOptional, "optional.software.title");
	          
	          setConsoleDisplayEnding();
	      }
	      else
	      if (!resolveString("$W(defaults.isSilent)").equalsIgnoreCase("true"))
	      {
	      	  setHtmlDisplayDef(unfTblRequired, "required.software.title");
	      	  setHtmlDisplayDef(unfTblOptional, "optional.software.title");
	      	  
	      	  setHtmlDisplayEnding();
	      } // gui
	      
  }


	       
	
}
