/*
 * Prepares shared install utilities at the start of the wizard. build declares the file service
 * and, on Windows, bundles bin/ntFileUtil.exe under the key NT_FILE_UTIL. At run time execute
 * extracts that resource to a temp file, marks it executable and hands its path to WinFileUtil. It
 * then initialises Utils and sets the LINE_SEPARATOR and IN_SILENT variables from the type of the
 * wizard UI.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.ibm.es.install.util.WinFileUtil;
import com.installshield.boot.CoreFileUtils;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SetupUtils extends WizardAction
{
  private static final String PROG_ID = "NT_FILE_UTIL";

  public SetupUtils()
  {
  }

  /**
   * @see com.installshield.wizard.WizardAction#execute(WizardBeanEvent)
   */
  public void execute( WizardBeanEvent e )
  {
    try
    {
      if (Utils.isWindows())
      {
	      loadNtFileUtil();
      }
      // set global utility
      Utils.init(getServices());

      WizardUI ui = getWizard().getUI();
      boolean awtUi = false;
      if(ui!=null && ui instanceof AWTWizardUI)
      {
        ((AWTWizardUI)ui).hideInitializationDialog();
        awtUi=true;
      }
      logEvent(this, "dbg", "UI "+ui);

      ISDatabase db = getServices().getISDatabase();
      // With an AWT UI the separator is <br>; otherwise it is the platform line separator, or "\n"
      // if that property is unset.
      db.setVariableValue("LINE_SEPARATOR", awtUi ? "<br>" : System.getProperty("line.separator", "\n"));

      // IN_SILENT is true whenever there is no UI, or the UI is neither an AWT nor a console UI.
      db.setVariableValue("IN_SILENT", !(ui != null &&
				   (ui instanceof AWTWizardUI || ui instanceof ConsoleWizardUI)));
    }
    catch( Exception ex )
  		{
      logEvent( this, "err.internal", ex );
  		}
  }

  private void loadNtFileUtil()
  {
    try
    {
      URL url = getResource( PROG_ID );
      // With no resource under NT_FILE_UTIL, the helper is left unset and only a message is
      // logged.
      if (null==url)
      {
        logEvent(this, "msg2", "Not exist ");
        return;
      }
      String path = CoreFileUtils.createTempFile(url);
      ((FileService)getService("fileService")).setFileExecutable(path);
      WinFileUtil.setCmd(path);
      logEvent(this, "msg1", "Set "+path);
    }
    catch(Exception e)
    {
      logEvent(this, "err", e);
    }
  }

  /**
   * build
   * @param wizbuilder
   */
  public void build( WizardBuilderSupport wizbuilder )
  {
    wizbuilder.putRequiredService( "fileService" );
    if (Utils.isWindows())
    {
      String nfu = resolveString("$A(SRC)/bin/ntFileUtil.exe");
      // A missing executable returns here, before both putResource and super.build.
      if (new File(nfu).isFile()==false)
      {
        wizbuilder.logEvent( this, "msg1", "Not exist "+nfu);
        return;
      }
      InputStream is = null;
      try
      {
        is = new FileInputStream(nfu);
        wizbuilder.putResource(is, PROG_ID);
        wizbuilder.logEvent(this, "msg1", "Put "+nfu+" as "+PROG_ID);
      }
      catch(IOException e)
      {
        wizbuilder.logEvent(this, "err", nfu);
      }
      finally
      {
        if (null!=is)
        {
          // Close failures are ignored, since the stream has already been handed to putResource or
          // has failed.
          try{is.close();}catch(IOException e){}
        }
      }
    }
    super.build( wizbuilder );
  }

}
