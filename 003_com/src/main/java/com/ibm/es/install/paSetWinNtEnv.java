/*
 * Sets Windows user environment variables so installed tools can be found. PATH and CLASSPATH gain
 * bin and lib entries under the install root, and five product variables point at the config file,
 * the two roots, the bundled JVM library and the java executable. install looks up the system,
 * Win32 and file services and reads the current PATH and CLASSPATH. It then converts the install
 * and node roots to short paths, prepends any missing entries and adds extra entries in the
 * crawler case. Finally it writes the seven variables. build registers the three services install
 * needs, and replace reruns install.
 */
package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

public class paSetWinNtEnv extends ProductAction 
{
        public static final String COPYRIGHT = 
        "IBM Confidential" +
        "OCO Source Materials " +
        "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
        "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
        "published or otherwise divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

 private SystemUtilService _suService;
	private Win32Service _win32Service;
	private FileService _fileService;

/**
 * Writes one variable at user scope. Each call catches its own failure, so a variable that cannot
 * be set is logged and the following writes still happen.
 */
void setEnvVariable(String var, String value)
{
	try
	{
      // scope 1: user environment
      _suService.setEnvironmentVariable(var, value,
      1);
	}
	catch (Exception ex)
	{
		logEvent (this, "err", var + "could not be set to " + value);
	}
}


public void install(ProductActionSupport productsupport)
{
		try
		{
		_suService = (SystemUtilService)
                            getService("systemUtilService");
			_win32Service = (Win32Service)
		                            getService("win32Service");
			_fileService = (FileService)
		                            getService("fileService");

		// Both reads use scope 1, the same scope setEnvVariable writes to, so new entries are
		// merged into the value that is later overwritten.
		String pathValue =
					_suService.getRawEnvironmentVariable("PATH", 1);
			String classPathValue =
				_suService.getRawEnvironmentVariable("CLASSPATH", 1);
			// An unset variable becomes empty so indexOf and concatenation work. An empty PATH
			// then ends with a trailing separator, as in "lib;bin;".
			if (pathValue == null)
				pathValue = "";
			if (classPathValue == null)
				classPathValue = "";
			String esCfgValue =
				_suService.getEnvironmentVariable("ES_CFG");
			String esInstallRootValue =
				_suService.getEnvironmentVariable("ES_INSTALL_ROOT");
			String esNodeRootValue =
				_suService.getEnvironmentVariable("ES_NODE_ROOT");
			String esJvmPathValue =
				_suService.getEnvironmentVariable("ESJVMPATH");
			String esJavaValue =
				_suService.getEnvironmentVariable("ESJAVA");

			String esCfg = "";
			String esInstallRoot = "";
			String esNodeRoot = "";
			String esJvmPath = "";
			String esJava = "";
			String aNewLine = "";
			String db2instShort = "";
			String db2homeShort = "";
// get the short names



      try
      {
        // If the short-path conversion throws, the long resolved path is used instead, so every
        // later value is still built, only from the long form.
        db2instShort = _win32Service.getShortPath(resolveString("$N($V(INSTALL_ROOT))"));
      }
		  catch (Exception e1)
			{
        db2instShort = resolveString("$N($V(INSTALL_ROOT))");
        logEvent(this, "err", "Error attempting to set the db2 path");
      }    		

      try
      {
        db2homeShort = _win32Service.getShortPath(resolveString("$N($V(NODE_ROOT))"));
      }
		  catch (Exception e1)
			{
        db2homeShort = resolveString("$N($V(NODE_ROOT))") ;
        logEvent(this, "err", "Error attempting to set the db2 path");
      }    		

      logEvent(this, "msg1", "PATH start = "+pathValue);
      logEvent(this, "msg1", "CLASSPATH start = "+classPathValue);
			
      // add the new paths if necessary to the existing
   		try
			{
        aNewLine = resolveString("$N(" + db2instShort +"/bin)");
        // This is a substring test, so an entry is added only if its text appears nowhere in the
        // value. Prepending puts it ahead of the existing entries. An unset variable is read as
        // empty.
        if (pathValue.indexOf(aNewLine) == -1)
          pathValue =  aNewLine + ";" + pathValue;
        // Because each entry is prepended, lib lands ahead of bin: an old PATH P becomes
        // lib;bin;P. The lib entry is the only one added to CLASSPATH.
        aNewLine = resolveString("$N(" + db2instShort +"/lib)");
        if (pathValue.indexOf(aNewLine) == -1)
          pathValue = aNewLine + ";" + pathValue;     			
        if (classPathValue.indexOf(aNewLine) == -1)
          classPathValue = aNewLine+ ";" + classPathValue;
      }
		  catch (Exception e1) {logEvent(this, "err", "Error attempting to set the path");}    		
      
			esCfg = resolveString("$N(" + db2homeShort +"/nodeinfo/es.cfg)") ;
			esInstallRoot = db2instShort;
			esNodeRoot = db2homeShort;
			esJvmPath = resolveString("$N(" + db2instShort +"/_jvm/jre/bin/classic/jvm.dll)");
			esJava = resolveString("$N(" + db2instShort +"/_jvm/jre/bin/java.exe)");


 
// Only when the crawler feature is active and no DB2 was detected

			if (resolveString("$P(fCrawler.active)").equalsIgnoreCase("true") && 
          resolveString("$W(detectDB2Win.db2Found)").equalsIgnoreCase("false"))
			{

				try
				{
					   // The short form is used only when the directory exists. Otherwise the long
					   // resolved path is checked against PATH and prepended as it is.
					   String db2Path = resolveString("$N($V(DB2_INSTALL_DIR)\\bin)");
				     if (_fileService.fileExists(db2Path))
                db2Path = 	_win32Service.getShortPath(db2Path);
             if (pathValue.indexOf(db2Path) == -1)
             {
               pathValue =  db2Path + ";" + pathValue;
					     logEvent(this, "msg1", "short db2path "+db2Path);
             }
        }
				catch (Exception e1)
				{
					logEvent(this, "err", "Error attempting to set the db2 path");
				}
				try
				{
				   // The zip file follows the same rule: short form only if the file exists, and
				   // added to CLASSPATH only when its text is absent.
				   String db2javaClasspath = resolveString("$N($V(DB2_INSTALL_DIR)\\java\\db2java.zip)");
 
                   if (_fileService.fileExists(db2javaClasspath))
                    db2javaClasspath = 	_win32Service.getShortPath(db2javaClasspath);
                if (classPathValue.indexOf(db2javaClasspath) == -1)
                {
                  classPathValue =  db2javaClasspath + ";" + classPathValue;
					        logEvent(this, "msg1", "short db2java.zip path "+db2javaClasspath);
                }
				}
				catch (Exception e1)
				{
					logEvent(this, "err", "Error attempting to set the Db2javazip path");
				}
	}  // end CRAWLER part		
			// The writes run even if the path merging above failed part way, so PATH and CLASSPATH
			// may be written with only some of the new entries.
			setEnvVariable("PATH", pathValue);
			setEnvVariable("CLASSPATH", classPathValue);
			setEnvVariable("ES_CFG", esCfg);
			setEnvVariable("ES_INSTALL_ROOT", esInstallRoot);
			setEnvVariable("ES_NODE_ROOT", esNodeRoot);
			setEnvVariable("ESJVMPATH", esJvmPath);
			setEnvVariable("ESJAVA", esJava);

			// Logged after the writes whether or not each write succeeded; a failed write shows up
			// only as its own error line.
			logEvent(this, "msg1", "PATH = "+pathValue);
			logEvent(this, "msg1", "CLASSPATH = "+classPathValue);
			logEvent(this, "msg1", "ES_CFG = "+esCfg);
			logEvent(this, "msg1", "ES_INSTALL_ROOT = "+esInstallRoot);
			logEvent(this, "msg1", "ES_NODE_ROOT = "+esNodeRoot);
			logEvent(this, "msg1", "ESJVMPATH = "+esJvmPath);
			logEvent(this, "msg1", "ESJAVA = "+esJava);
	
		

		}
		catch (Exception ex)
		{
		         // A failure outside the inner try blocks, such as a failed service lookup, lands
		         // here, and any writes not yet made are skipped.
		         logEvent(this, "err", ex);
		}
	}


//
//
// replace method
//
//
public void replace(ProductAction pad, ProductActionSupport paSupport)
{
	waInstallLogger.debug("replace()");
	install(paSupport);
}

public void build(ProductBuilderSupport builder)
{
	try {
         super.build(builder);
         builder.putRequiredService("systemUtilService");
         builder.putRequiredService("fileService");
         builder.putRequiredService("win32Service");
         }
	catch (Exception e) {builder.logEvent(this, "err", "build"+e.getMessage());}
 }
}
