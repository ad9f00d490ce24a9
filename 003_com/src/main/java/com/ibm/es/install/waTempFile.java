/*
 * Packs a file into the installer when it is built, and when the action runs, writes that file out
 * as a temporary file. The temp file's path is kept in runTimeLocation for other beans to read.
 * build and execute both address the packed copy as the bean id, a slash and the file's base name,
 * so both must see the same buildFileNameResolved. When execFlag is set, execute also applies a
 * fixed set of file attribute flags through the file service.
 */
package com.ibm.es.install;

import com.installshield.util.FileAttributes;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.io.IOException;

public class waTempFile extends WizardAction {

/**
 * buildFileName is the path as configured, and buildFileNameResolved is its expansion, set in
 * build and reused by execute. runTimeLocation stays unset until createTempFile succeeds in
 * execute.
 */
private String buildFileName, buildFileNameResolved, runTimeLocation;
private boolean execFlag=false;
public boolean getExecFlag(){return execFlag;}
public void setExecFlag(boolean v){execFlag =v;}
public String getBuildFileName(){return buildFileName;}
public void setBuildFileName(String v){buildFileName=v;}
public String getBuildFileNameResolved(){return buildFileNameResolved;}
public void setBuildFileNameResolved(String v){buildFileNameResolved=v;}
public String getRunTimeLocation(){return runTimeLocation;}
public void setRunTimeLocation(String v){runTimeLocation=v;}

public void build( WizardBuilderSupport support )
{
// The path is resolved inside build, so it is expanded in the build context rather than during
// execute.
setBuildFileNameResolved(resolveString(buildFileName));
try { // get stuff into jar
logEvent(this,"msg1","waTempFile Putting resource into jar " + getBeanId() + "/" + FileUtils.getName(buildFileNameResolved));
 // The resource is stored under the bean id, so instances that pack files with the same base name
 // use different keys. fileService is declared here so that execute can obtain it.
 support.putResource(buildFileNameResolved,getBeanId() + "/" + FileUtils.getName(buildFileNameResolved));
 support.putRequiredService( "fileService" );
    }
catch(IOException e)
   {
    logEvent(this,"err",e);
   }
}


public void execute( WizardBeanEvent evt )
{
try {
 // Reads the resource under the same key that build used and names the temp file after its base
 // name. An IOException here skips the attribute step and leaves runTimeLocation as it was.
 runTimeLocation = FileUtils.createTempFile(getResource(getBeanId() + "/" + FileUtils.getName(buildFileNameResolved)),FileUtils.getName(buildFileNameResolved));
logEvent(this,"msg1","Created temp file: " + runTimeLocation);
 try { // see if file needs to be executable
  FileService fileService = (FileService)getService( "fileService" );
  if (execFlag) { // need to change execution for user and all
   FileAttributes fa = new FileAttributes();
   // Each call turns one attribute flag on or off, and the whole set is applied in a single
   // setFileAttributes call.
   fa.setAttributeState(4,true);
   fa.setAttributeState(2,true);
   fa.setAttributeState(1,true);
   fa.setAttributeState(32,true);
   fa.setAttributeState(16,false);
   fa.setAttributeState(8,true);
   fa.setAttributeState(256,true);
   fa.setAttributeState(128,false);
   fa.setAttributeState(64,true);
   fileService.setFileAttributes(runTimeLocation, fa);
  }
 } catch(Exception e) {
    // Attribute failures are caught separately, so the temp file already written remains and
    // runTimeLocation keeps its path.
    logEvent(this,"err",e);}
 } catch(IOException e) {
    logEvent(this,"err",e);}
 return;
}
public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
}
