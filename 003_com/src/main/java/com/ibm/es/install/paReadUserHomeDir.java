package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.service.file.FileService;

/**
 * This class reads the DB2 instance home dir from the first line of the
 * file given by the path property, unless a user home is already set.
 * <p>
 *
 * Usage:
 *
 * <pre>
 *      <class com.ibm.es.install.paReadUserHomeDir _classLocation_ >
 *             <property name="path" value="java.lang.String _ComponentName_"/>
 *        </class>
 *	</pre>
 *  There is also a setter and getter for each property.
 */
public class paReadUserHomeDir extends ProductAction 
{
  public static final String COPYRIGHT = 
  "IBM Confidential" +
  "OCO Source Materials " +
  "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
  "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
  "published or otherwise divested of its trade secrets, irrespective of what has been " +
  "deposited with the U.S. Copyright Office.";


	private String _path;
	private String _userHome;
	
	public void setPath(String value) 
	{
		_path = value;
	}

	public String getPath()
	{
		return _path;
	}
	
	public void setUserHome(String value) 
	{
		_userHome = value;
	}

	/**
	 * A null or blank home is stored as "none", so this getter never returns null. "none" is the
	 * marker that makes getHomeDir read the file.
	 */
	public String getUserHome()
	{
		if (_userHome == null || _userHome.trim().length()==0)
		{
			_userHome = "none";
		}
		return _userHome;
	}
 

 
//
//
// getHomeDir method contains the code to read the file to get the home dir
//
//
private String getHomeDir()
{
    logEvent(this, "msg1", "Start of getFile");
    // Because getUserHome replaces null with "none", only "none" in any case triggers the file
    // read, and a home that is already set is kept.
    if (getUserHome() == null || getUserHome().equalsIgnoreCase("none"))
    {
        StringBuffer result = new StringBuffer();
		try
		{
          FileService fs = (FileService) getService("fileService");
           String file = resolveString(getPath());
          logEvent(this, "msg1", "file is "+file);
          logEvent(this, "msg1", "Dtemp is "+resolveString("$D(temp)"));
 
          if (fs.fileExists(file))
          {
             // Only the first line is used. An empty file throws on the index, the exception is
             // logged, and the home stays "none".
             String [] homedirline = fs.readAsciiFile(file);
             setUserHome(homedirline[0]);
             logEvent(this, "msg1", "The DB2 instance home dir is "+getUserHome());
          }	
		}  
		catch (Exception e)
		{
		 logEvent(this, "msg1", e);
		}  // end catch                               
    }  // end if
    return getUserHome();
 } // end getHomeDir


//
//
// install method
//
//
public void install(ProductActionSupport support)
{
 getHomeDir();
 return;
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
	try
	{   super.build(builder);
        // Declaring fileService at build time lets getService find it when getHomeDir runs.
        builder.putRequiredService("fileService");
	}
	catch (Exception e) {builder.logEvent(this, "err", "build"+e.getMessage());}
 }  
	
}  // eof
