/*
 * Copies a directory at install time through the inherited copy action, but first resolves the
 * configured source and target, returns quietly when the source does not exist, and creates the
 * target directory if it is missing. build registers the file service that install looks up by
 * name, and any exception during install is logged at debug level rather than thrown.
 */
package com.ibm.es.install.action.product;

import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.actions.CopyDirectory;
import com.installshield.wizard.service.file.FileService;

public class CopyDir extends CopyDirectory
{
	public static final String COPYRIGHT =
			   "Examplesoft ConfidentialOCO Source Materials "
			 + "WebSphere Information Integrator OmniFind Edition "
			 + "Version 8.2 (Program Number:  5724-C74)"
			 + "(c ) Copyright Examplesoft Ltd. 2003, 2004, 2005.  "
			 + "The source code for this program is not published or "
			 + "otherwise divested of its trade secrets, irrespective of what "
			 + "has been deposited with the U.S. Copyright Office.";


  public CopyDir()
  {
	  super();
  }

  /**
     Performs the action.

     @param support Instance of <code>ProductActionSupport</code> class
    */
  public void install(ProductActionSupport support)
  {
    try{
    FileService fsrv = (FileService) getService("fileService");
    String srcdir = resolveString("$N(" + getSource() +")");
    String dstdir = resolveString("$N(" + getTarget() +")");
    logEvent(this,"dbg", "CopyDir from " + srcdir + " to " + dstdir);
    if ( !fsrv.fileExists(srcdir) ) {
      logEvent(this,"dbg", "The file or directory doesn't exist " + srcdir);
      return ;
    }
    // create destination directory first
    if ( dstdir != null ) {
      if ( !fsrv.fileExists(dstdir) ) 
        fsrv.createDirectory(dstdir);
    }

    // The parent copy reads its own source and target properties; the resolved strings above serve
    // only the existence checks and the directory creation.
    super.install(support);
    }catch(Exception ex){
	logEvent(this,"dbg",ex);
    }
  }

  

  public void build(ProductBuilderSupport support)
  {
   super.build(support);
   support.putRequiredService("fileService");
  }

}
