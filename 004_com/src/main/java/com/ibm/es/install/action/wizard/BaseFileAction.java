/*
 * Shared base for wizard actions that remove directories: canRemoveDir approves a path only after
 * three checks, and logs a warning for each refusal.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;

import java.io.File;

public abstract class BaseFileAction extends WizardAction
{

   protected boolean canRemoveDir(String path){
      if(path == null){
         logEvent(this,"wrn","Skip empty : " + path);
         return false;
      }
      
      File f = new File(path);
      // A null parent covers a filesystem root and also a bare relative name such as "tmp", so
      // both are refused.
      if(f.getParentFile() == null){
         logEvent(this,"wrn","Skip removing root : " + f.getAbsolutePath());
         return false;         
      }
      
      if(!f.isDirectory()){
         logEvent(this,"wrn","Not a directory : " + f.getAbsolutePath());
         return false;         
      }
      
      return true;
      
   }   

}
