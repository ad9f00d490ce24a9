/*
 * Carries one file from the build machine into the installer and extracts it to a temp file at run
 * time. build resolves buildFileName, bundles the file under the key beanId/name and requires the
 * file service. execute rebuilds that key from buildFileNameResolved and extracts the resource. It
 * then records the temp path in runTimeLocation and in an ISDatabase variable and, if execFlag is
 * set, changes the file's attributes. execute reads buildFileNameResolved, which build fills in,
 * so the two must see the same name.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.boot.CoreFileUtils;
import com.installshield.util.FileAttributes;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public class TempFile
  extends WizardAction
{
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind " +
	   									 "Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, " +
	   									 "2005.  The source code for this program is not published or otherwise divested of its " +
	   									 "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private String buildFileName;
  private String buildFileNameResolved;
  /**
   * Stays "not_extracted" until execute creates the temp file.
   */
  private String runTimeLocation = "not_extracted";
  private boolean execFlag = false;

  /**
   * getExecFlag
   * @return boolean
   */
   public boolean getExecFlag()
   {
     return execFlag;
   }

  /**
   * setExecFlag
   * @param execFlag
   */
   public void setExecFlag( boolean execFlag )
   {
     this.execFlag = execFlag;
   }

   /**
    * getBuildFileName
    * @return String
    */
   public String getBuildFileName()
   {
      return( buildFileName );
   }

   /**
    * setBuildFileName
    * @param fileName
    */
   public void setBuildFileName( String fileName )
   {
      this.buildFileName = fileName;
   }

   /**
    * getBuildFileNameResolved
    * @return String
    */
   public String getBuildFileNameResolved()
   {
      return( buildFileNameResolved );
   }

   /**
    * setBuildFileNameResolved
    * @param fileName
    */
   public void setBuildFileNameResolved( String fileName )
   {
      this.buildFileNameResolved = fileName;
   }

   /**
    * getRunTimeLocation
    * @return String
    */
   public String getRunTimeLocation()
   {
      return( runTimeLocation );
   }

   /**
    * setRunTimeLocation
    * @param s
    */
   public void setRunTimeLocation(String s)
   {
     this.runTimeLocation = s;
   }

   /**
    * build
    * @param wizbuilder
    */
   public void build( WizardBuilderSupport wizbuilder )
   {
      setBuildFileNameResolved( resolveString( getBuildFileName() ) );

      try
      {
         // The key is prefixed with the bean id, so two TempFile beans bundling files of the same
         // name keep separate resources.
         wizbuilder.putResource( buildFileNameResolved,
           getBeanId() + "/" + FileUtils.getName( buildFileNameResolved ) );
         wizbuilder.putRequiredService( "fileService" );
      }
      catch ( IOException ex )
      {
        // When the file is missing or unreadable, the error is logged and the required service is
        // then not declared.
        logEvent( this, "err", ex );
      }
   }

   /**
    * @see com.installshield.wizard.WizardAction#execute(WizardBeanEvent)
    */
   public void execute( WizardBeanEvent e )
   {
      try
      {
         String localFileName = getBeanId() + "/" +
           FileUtils.getName( buildFileNameResolved );
         URL urlResource;
         // If the resource cannot be read, execute logs it and returns, leaving runTimeLocation
         // and the path variable unset.
         try{
           urlResource = getResource( localFileName );
         }catch(IOException ioex){
           logEvent(this, "msg1", localFileName+" "+ioex.toString());
           return;
         }
         runTimeLocation = CoreFileUtils.createTempFile(urlResource,
             FileUtils.getName(buildFileNameResolved));

          // The variable name is the upper-cased file name cut at its first dot, plus "_PATH". So
          // "setup.sh" gives SETUP_PATH and "a.b.c" gives A_PATH, while ".profile" has its dot at
          // index 0, is not cut and gives .PROFILE_PATH.
          String tmpKey = new File(FileUtils.getName(buildFileNameResolved)).
              getName().toUpperCase();
          int ix = tmpKey.indexOf(".");
          if (ix>0)
            tmpKey = tmpKey.substring(0, ix);
          getServices().getISDatabase().setVariableValue(tmpKey + "_PATH",
            runTimeLocation);

          logEvent(this, "msg1", "Created temp file: " + runTimeLocation);

          FileService fileService = (FileService) getService( "fileService" );
          // Without execFlag no attributes are changed here.
          if ( execFlag == true )
          {
            // permission bits applied to the extracted file
            FileAttributes attr = new FileAttributes();
            attr.setAttributeState( 4, true );
            attr.setAttributeState( 2, true );
            attr.setAttributeState( 1, true );
            attr.setAttributeState( 32, true );
            attr.setAttributeState( 16, false );
            attr.setAttributeState( 8, true );
            attr.setAttributeState( 256, true );
            attr.setAttributeState( 128, false );
            attr.setAttributeState( 64, true );
            // All the listed flags are applied to the temp path in one setFileAttributes call.
            fileService.setFileAttributes( runTimeLocation, attr );
         }
      }
      catch ( Exception ex )
      {
        // Any other failure, such as in extraction or in setting attributes, is logged and the
        // wizard continues.
        logEvent( this, "err", ex );
      }
   }

}
