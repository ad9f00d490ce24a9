/*
 * Sends SHUTDOWN IMMEDIATELY to each SQLProcessor still held through the soft references in the
 * inherited set, then empties the set. After that it deletes the temp/of/vpd directory.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.database.SQLProcessor;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.lang.ref.SoftReference;
import java.util.Iterator;

public class ShutdownVPD extends VPDAction
{
  public void execute(WizardBeanEvent event)
  {
    try
    {
      Iterator iter = set.iterator();
      while (iter.hasNext())
      {
        SoftReference sr = (SoftReference) iter.next();
        SQLProcessor p = (SQLProcessor) sr.get();
        // A reference already cleared by the garbage collector has nothing to shut down.
        if (null==p)
          continue;
        try
        {
          if(null!=p)
            p.query("SHUTDOWN IMMEDIATELY ");
        }
        catch( Exception ex)
        {
          // A failure on one processor is logged as a warning, so the loop still reaches the rest.
          logEvent(this, "wrn", ex);
        }
      }
      set.clear();
      FileService fs = (FileService) getService("fileService");
      try
      {
        fs.deleteDirectory(resolveString("$N($D(temp)/of/vpd)"), false,
            true);
      } catch (ServiceException ex2)
      {
        // Leftover files are only logged at debug level; the action still completes.
        logEvent(this, "dbg", "Not removed "+ex2.getMessage());
      }
    } catch (Exception ex)
    {
      logEvent(this, "err", ex);
    }
  }
}
