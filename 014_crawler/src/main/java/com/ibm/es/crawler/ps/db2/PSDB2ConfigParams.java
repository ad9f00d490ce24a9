package com.ibm.es.crawler.ps.db2;

import com.ibm.es.crawler.utilities.param.NVParser;
import com.ibm.es.crawler.utilities.param.NVParserException;
import com.ibm.es.crawler.utilities.param.ParamDefn;
import com.ibm.es.crawler.utilities.param.ParamTableImpl;
import com.ibm.es.crawler.utilities.sm.SM2BImpl;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Configuration parameters specific to the DB2 PS.
 */
public class PSDB2ConfigParams extends SM2BImpl
{
   public PSDB2ConfigParams()
   {
      super("PSDB2Config");
   } // END CONSTRUCTOR: PSDB2ConfigParams() 

   /**
    * Add the given parameter definitions to this table.
    * @param pdefns   Array of parameter definitions.
    */
   public void addParamDefns(ParamDefn[] pdefns)
   {
      checkState("add parameter definitions", 0);
      // A null array adds nothing.
      int l=(pdefns==null) ? 0 : pdefns.length;
      for (int i=0; i<l; i++)
         params.addParam(pdefns[i]);
   } // END METHOD: addParamDefns() 

   /**
    * Get the named parameter from the schema.
    * @return Named parameter.
    */
   public ParamDefn getParam(String pname)
   {
      return params.getParam(pname);
   } // END METHOD: getParam() 

   /**
    * Get the named parameters from the schema.
    * @return Named parameters.
    */
   public ParamDefn[] getParams(String[] pnames)
   {
      // Locked on params so that a lookup never sees the table while doInit is clearing and
      // reloading it. Returns null for null or empty input; unknown names give whatever
      // params.getParam returns for them.
      synchronized(params) {
         if (pnames == null || pnames.length == 0)
            return null;
         ParamDefn[] retval = new ParamDefn[pnames.length];
         int l=pnames.length;
         for (int i=0; i<l; i++)
            retval[i] = params.getParam(pnames[i]);
         return retval;
      }
   } // END METHOD: getParams() 

   /**
    * Fill in the table with values from the configuration file.
    */
   public void doInit()
      throws Exception
   {
      // ResourceBundle.getBundle throws MissingResourceException if the properties file cannot be
      // found.
      ResourceBundle bundle=ResourceBundle.getBundle(CONFIGFILE_RESOURCE_NAME);
      synchronized (params) {
         // Current values are cleared first so that parameters absent from the file do not keep
         // values from an earlier load.
         params.setCurrentValuesNull();
         NVParser psparser=new NVParser("PS DB2 config parser", params);
         psparser.parseResourceBundle(bundle, CONFIGFILE_RESOURCE_NAME);
         // All parse errors are thrown together in a single NVParserException.
         ArrayList errs=psparser.getErrors();
         if (errs!=null)
            throw new NVParserException(errs);
      }
   } // END METHOD: doInit() 

   //////////////////////////////////////////////////////////////////////
   // Section: VARIABLES 
   //////////////////////////////////////////////////////////////////////
   private ParamTableImpl params = new ParamTableImpl();
   // Name of the properties file
    public static final String CONFIGFILE_RESOURCE_NAME="com.ibm.es.crawler.ps.db2.PSDB2ConfigRF";
} // END CLASS: PSDB2ConfigParams
