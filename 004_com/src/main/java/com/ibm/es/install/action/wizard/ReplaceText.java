/*
 * Collects installation settings into a Properties table and applies it to every entry of a
 * replacement definition read from a prepared text file. execute first calls init, which resolves
 * component selections, host, port and user variables and install paths, then derives, for each
 * name ending in _SBS, a variant with doubled backslashes and an 8.3 short-path variant. execute
 * then reads the placeholder file through the file service, builds a ReplacementDef from its
 * lines, the four component flags and two roots, and compiles each named entry against the table.
 * Failures are logged, not thrown.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.ReplacementDef;
import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.file.FileService;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Uses an input of prepared placeholder file to then replace placeholders 
 * with resolved values.
 */

public class ReplaceText extends WizardAction
{

	public String getComments() {
		return "Replace environment specific variables in the scripts/configurations";
	}

	/** property name and the variable it is resolved from */
    private static final String VAR_MAP[][] = { 
        { "PATH_SEP", "$J(path.separator)" },
        { "DB2ICSERVERPORT", "$V(IC_PORT)" },
        { "USER_ID", "$V(OF_UID)" },
        { "PASSWORD", "$V(OF_PW)" },
        { "WAS_USER_ID", "$V(WAS_SECURITY_UID)" },
        { "WAS_PASSWORD", "$V(WAS_SECURITY_PW)" },
        { "DERBY_HOST", "$V(CLOUDSCAPE_HOST)" },
        { "DERBY_PORT", "$V(CLOUDSCAPE_PORT)" },
        { "HOSTNAME", "$V(CURRENT_HOSTNAME)" },
        { "CCL_PORT", "$V(CURRENT_PORT)" },
        { "WAS_NODE", "$V(WAS_NODE_NAME)" },
        };
    
    /** 
     * path properties and the paths they are resolved from;
     * entries with 3 items also get the drive letter stored under the third name
     */
    
    private static final String PATH_MAP[][] = { 
        { "NODE_ROOT_SBS", "$V(NODE_ROOT)" },
        { "INSTALL_ROOT_SBS", "$V(INSTALL_ROOT)", "INSTALL_ROOT_DRIVE" },
        { "WAS_INSTALLDIR_SBS", "$V(WAS_INSTALL_DIR)", 
        	"WAS_INSTALLDRIVE" } , 
        { "IC_INSTALLDIR_SBS", "$V(IC_INSTALL_DIR)" },
        { "CE_DIR_SBS", "$V(CE_INSTALL_DIR)" },
        { "DERBY_INSTALL_SBS", "$V(CLOUDSCAPE_INSTALL_DIR)" },
        { "IHS_INSTALLDIR_SBS", "$V(IHS_DIR)" },
        { "WASND_INSTALLDIR_SBS", "$V(WASND_INSTALL_DIR)" },
        { "ESJRE_SBS", "$V(INSTALL_ROOT)/_jvm$W(defaults.jreAddedDir)" },        
    };
    
    /**
     * Component flags set by init; execute passes all four to ReplacementDef, so init must run
     * before it is built.
     */
    private boolean single;
    private boolean search;
    private boolean crawler;
    private boolean controller;

    /**
     * Shared table filled by init and read by every entry compile in execute; it is an instance
     * field and is not cleared between runs.
     */
    Properties properties = new Properties();
    /**
     * Replace/merge {@code <PLACEHOLDER>}'s textual representation with the resolved value
     */

    public void execute( WizardBeanEvent event )
    {
       init();
       
       // resolvePath normalizes this wizard property and doubles its backslashes; if resolution
       // throws, the raw $W(...) text is returned and used as the path.
       String file = resolvePath("$W(extractReplacementTxt.runTimeLocation)");
       try
       {
           FileService fs = (FileService)getService("fileService");
           // Each array element is one line of the file, and ReplacementDef works from these
           // lines, so the read must succeed before any entry is compiled.
           String contents[] = fs.readAsciiFile(file);
           ReplacementDef replacement = new ReplacementDef(contents, controller, crawler, search,
                 single, resolvePath("$V(NODE_ROOT)"), resolvePath("$V(INSTALL_ROOT)"));
           String fileNames[] = replacement.getFileNames();
           for (int f=0; f<fileNames.length; f++)
           {
               // Any exception from the read or from one compile ends the loop, so entries after a
               // failing one are not compiled.
               replacement.getEntry(fileNames[f]).compile(properties);
           }
           
       }
       catch (Exception e)
       {
    	   logEvent(this, "err.internal", e);
       }
    }
    
    private void init()
    {
      controller = isComActive("Controller");
      crawler = isComActive("Crawler");
      search = isComActive("SearchServer");
      
      // If single node install then COMPONENTS = "controller,crawler,search"
      // else only the selected program components are listed

      single = resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("SingleNode");
      // hm is true when this host runs the controller or crawler, or all components in single-node
      // mode; a search-only node leaves it false. Example: not single, controller off, crawler on,
      // search on gives COMPONENTS crawler,search and hm true.
      StringBuffer components = new StringBuffer();
      boolean hm = false;
      if (single) 
      {
        components.append("controller,crawler,search");
        hm = true;
      } 
      else 
      {
        if (controller) {
           hm = true;
          components.append("controller");
        }
        if (crawler) {
          if (components.length() > 0) components.append(",");
            hm = true;
          components.append("crawler");
        }
        if (search) {
          if (components.length() > 0) components.append(",");
          components.append("search");
        }
      }
      

      // On Windows the Derby network server listens on all interfaces; elsewhere it uses the
      // configured Cloudscape host.
      properties.setProperty("DERBY_NS_LISTEN_HOST", Utils.isWindows() ? "0.0.0.0" : resolveString("$V(CLOUDSCAPE_HOST)"));
      // With hm true the database server host is this machine's hostname, otherwise the separately
      // entered IC host.
      properties.setProperty("DB2ICSERVER", resolveString(hm ? "$V(CURRENT_HOSTNAME)" : "$V(IC_HOSTNAME)"));
      // The separator is stored under an _SBS name, so the derive loop below also creates FILE_SEP
      // (a doubled backslash on Windows) and FILE_SEP_8.3.
      properties.setProperty("FILE_SEP_SBS", Utils.isWindows() ?
           "\\" : "/");
              
      // comma separated program component list
              
      properties.setProperty("COMPONENTS", components.toString());
      
      // process path map      
      for (int m = 0; m < PATH_MAP.length; ++m) 
      {
        // The resolved path is stored unescaped under the _SBS name.
        String itemPath = resolveString("$N(" + PATH_MAP[m][1] + ")");
        // Wrapping the variable in $N(...) normalizes the path for the platform before it is
        // stored.
        properties.setProperty(PATH_MAP[m][0], itemPath);
             
        // drive letter entry follows 
        if (PATH_MAP[m].length > 2) {
          // Only the install root and WAS install entries have a third name; on non-Windows the
          // drive value is an empty string.
          properties.setProperty(PATH_MAP[m][2],
            getDriveLetter(itemPath));
        }
      }      

      for (int l = 0; l < VAR_MAP.length; ++l) 
      {
        // These values are resolved as they are, without path normalization, and none of the names
        // ends in _SBS, so no variants are derived from them.
        String value = resolveString(VAR_MAP[l][1]);
        properties.setProperty(VAR_MAP[l][0], value);
      }      

      /*
       * add values with backwardslashes doubled and shortened pathnames 8.3 
       */
      for (Iterator it=((Properties) properties.clone()).entrySet().iterator(); it.hasNext();)
      {
          // The loop walks a clone because it adds keys to properties; adding to the table being
          // iterated would break its fail-fast iterator.
          Map.Entry entry=(Map.Entry) it.next();
          String k = (String) entry.getKey();
          String v = (String) entry.getValue();
          properties.setProperty(k,v);
          // create computed add-ons
          if (k.endsWith("_SBS")) 
          {
            // Strips the four-character _SBS suffix. Example: NODE_ROOT_SBS = C:\IBM\es gives
            // NODE_ROOT = C:\\IBM\\es and NODE_ROOT_8.3 = the short form of the path.
            String base = k.substring(0, k.length() - 4);
            properties.setProperty(base, Utils.doubleBackwardSlashes(v));
            properties.setProperty(base + "_8.3", useShortFileName(v));
          }
      }
      for (Iterator it=properties.entrySet().iterator(); it.hasNext();)
      {
          Map.Entry entry=(Map.Entry) it.next();
          // Keys ending in PASSWORD, namely PASSWORD and WAS_PASSWORD, are skipped so their values
          // do not reach the debug log.
          if (((String) entry.getKey()).endsWith("PASSWORD")) continue;
          logEvent(this, "dbg",  entry.getKey() + "=" + entry.getValue());
      }
    }
    
    private boolean isComActive(String component)
    {
        // Boolean.valueOf is true only for the text true in any case; an unset or other value
        // reads as inactive.
        return Boolean.valueOf(resolveString("$P(f"+component+".active)")).booleanValue();
    }
    private String resolvePath(String pathIn)
    {
        try 
        {
        	logEvent(this, "msg1", "pathIn "+pathIn);
        	// On failure the input text is returned unchanged after logging, so callers always
        	// receive a string.
        	return Utils.doubleBackwardSlashes(resolveString("$N("+pathIn+")"));
        }
        catch (Exception e)
        {
        	logEvent(this, "err", e);
        }
        return pathIn;      
    } 
    /**
     * Drive letter of a path on Windows, "C:" if the path has none
     */
    private String getDriveLetter(String pathIn)
    {
        if (!Utils.isWindows())
           return "";
        // Without a letter and colon in the first two characters, or with two characters or fewer,
        // the result is C:. Example: D:\IBM gives D:, but D: alone also gives C:.
        if (pathIn ==null || pathIn.length()<=2 || ':' != pathIn.charAt(1))
        {
                logEvent(this, "dbg","No drive "+pathIn);
                return "C:";
        }
        return pathIn.substring(0, 2);
    } 

  /**
   * getting short path name from ISK methods
   */
  String useShortFileName(String value) 
  {
    StringBuffer valueb = new StringBuffer();
    String r = value;
    Win32Service service;
    if (Utils.isWindows() && r != null) {
      try {
        service = (Win32Service) getService("win32Service");
        // Text before the first '=' is copied as is, and only the rest, starting at the '=', is
        // passed to getShortPath.
        int equalsPos = value.indexOf('=');
        if (equalsPos >= 0) {
          valueb.append(value.substring(0, equalsPos));  
          value = value.substring(equalsPos);
        }
        if (value != null) {
          // Empty input, a failing service call or a non-Windows platform all return the original
          // value.
          if (value.length()==0) return r;
          valueb.append(service.getShortPath(value));
          return valueb.toString();
        }
      } catch (Exception e) {
        logEvent(this, "err", e);
      }
    }
    return r;
  }

  public void build(WizardBuilderSupport support) {
    // Registers the two services that getService looks up in execute and useShortFileName.
    support.putRequiredService("win32Service");
    support.putRequiredService("fileService");
    super.build(support);
  }
  
}
