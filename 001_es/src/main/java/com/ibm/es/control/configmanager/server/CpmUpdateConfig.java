/*
 * Rewrites the CPM descriptor files in a collection's parser driver specifiers directory, keeping
 * backups so a failed rewrite can be rolled back. The two-argument update looks up the collection
 * and its PEAR settings in the UIMA configuration under the master config root, then delegates to
 * the four-argument update. That method resolves the parser driver and CAS processor sessions and
 * asks CpmUpdate.updateCPM for the new descriptors. It backs up existing files of the same names,
 * deletes them and writes the new contents; on failure it copies the backups back through
 * restoreFiles.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.admin.xmls.uima.ICollection;
import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.BasicPearCfgHandler;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.parserdriver.common.IComponentParserDriverConstants;
import com.ibm.es.control.parserservice.common.IComponentParserServiceConstants;
import com.ibm.es.cpm.util.CpmUpdate;
import com.ibm.es.cpm.util.ISerializableDescriptor;
import com.ibm.es.oss.BaseException;

import java.io.File;
import java.util.List;
import com.ibm.es.oss.message.Codes;

/**
 * A utility module to update the CPM configuration of a collection.
 */
public class CpmUpdateConfig implements IConfigConstants, IComponentParserDriverConstants, IComponentParserServiceConstants {
    
    private static final String ES_FILE = "CpmUpdateConfig";
    /**
     * Subdirectory under the master parser driver directory that holds copies of the descriptors
     * being replaced.
     */
    private static final String BACKUP_DIR = "backup";
    
    /**
     * Copies each regular file in backupDir over the file of the same name in origDir, deleting
     * the original first, then removes the backup directory. Subdirectories are skipped, and files
     * written during the failed run that had no backup are left as they are.
     */
    private static void restoreFiles(String backupDir, String origDir) throws BaseException {   
        List fileList = FileUtility.getDirList(new File(backupDir));
        File[] names = (File[])fileList.toArray(new File[0]);
        for (int ii=0; ii<names.length; ii++)
        {
            if (names[ii].isFile())
            {
                String origFile = new StringBuffer().append(origDir).append(File.separator).append(names[ii].getName()).toString(); 
                FileUtility.removeFile(origFile, false);
                String backupFile = new StringBuffer().append(backupDir).append(File.separator).append(names[ii].getName()).toString(); 
                FileUtility.copyFile(backupFile, origFile); 
            }
        }
        FileUtility.removeFile(backupDir, true);
    }

    /*
     * update the CPM configuration  
     */
    public static void update(String collId, SystemConfig masterSysConfig) throws BaseException {
        // pearSetting and collSetting stay null when the UIMA configuration or the collection
        // entry is absent, and the update still proceeds with those nulls.
        IPear pearSetting = null;
        ICollection collSetting = null;
        BasicPearCfgHandler pearHandler = new BasicPearCfgHandler();
        pearHandler.init( masterSysConfig.getConfigRoot() );
        IUIMAConfiguration uimaConfig = pearHandler.getUimaConfig();
        if (uimaConfig != null)
        {
            collSetting = pearHandler.getCollectionObject( uimaConfig, collId);
            if (collSetting != null)
            {
                // The PEAR entry is looked up by the collection's own ID.
                String pearId = collSetting.getID();
                pearSetting = pearHandler.getPearObjectByID(uimaConfig, pearId);
            }
        }
        update(collId, masterSysConfig, pearSetting, collSetting);
    }
    
    /*
     * update the CPM configuration  
     */
    public static void update(String collId, SystemConfig masterSysConfig, IPear pearSetting, ICollection collSetting) throws BaseException {
        final int functionId = 855639938;  

        // A missing parser driver session is fatal, since every path below is built from its
        // relative config dir.
        SessionConfig pdSessionConfig = masterSysConfig.getSession(collId, "parserdriver");
        if (pdSessionConfig == null)
        {
            // parser driver session configuration is missing
            BaseException b = new BaseException(functionId, 50336460);
            b.getErrorMessage().addArgument("parserdriver");
            throw b;
        }

        String masterParserDriverDir = new StringBuffer().append(masterSysConfig.getConfigRoot()).append(File.separator).append(pdSessionConfig.getRelativeConfigDir()).toString();
        String specifiersDir = new StringBuffer().append(masterParserDriverDir).append(File.separator).append("specifiers").toString();
        File sDir = new File(specifiersDir);
        // Without a specifiers directory there is nothing to replace, so the method returns before
        // calling updateCPM.
        if (!sDir.isDirectory())
            return;

        // The collection directory handed to updateCPM is built from Env's config root, whereas
        // the specifiers and backup paths sit under the master config root; both use the session's
        // relative config dir.
        String colParserDriverDir = new StringBuffer().append(Env.getConfigRoot()).append(File.separator).append(pdSessionConfig.getRelativeConfigDir()).toString();
        String colParserDriverBackupDir = new StringBuffer().append(masterParserDriverDir).append(File.separator).append(BACKUP_DIR).toString();
        String casProcessorId = null;
        // A missing CAS processor session is rethrown only when a PEAR is configured and the error
        // carries the missing-session code; otherwise the exception is swallowed and
        // casProcessorId stays null.
        try
        {
            SessionConfig casSessionConfig = masterSysConfig.getSession(collId, "casprocessor");
            casProcessorId = casSessionConfig.getSessionId();
        }
        catch (BaseException e)
        {
            if (pearSetting != null && e.getErrorMessage().getMessageCode() == 50336460)
            {
                // CASProcessor session configuration is missing
                BaseException b = new BaseException(functionId, 50336460);
                b.getErrorMessage().addArgument("casprocessor");
                throw b;
            }
        }
        
        ISerializableDescriptor[] descriptorList = null; 
        // updateCPM runs outside the guarded block, so if it throws, no specifier file has changed
        // and no restore is attempted.
        descriptorList = CpmUpdate.updateCPM(masterParserDriverDir, colParserDriverDir, collSetting, pearSetting, casProcessorId);

        boolean gotException = false;
        try {
            // Clearing and recreating the backup directory first means restoreFiles later sees
            // only this run's copies.
            FileUtility.removeFile(colParserDriverBackupDir, true);
            FileUtility.makeDir(colParserDriverBackupDir);
            // The three passes keep the order backup, delete, write: every existing file is copied
            // before any is deleted, so a failure at any later point can still be restored.
            for (int ii=0; ii<descriptorList.length; ii++)
            {
                String origFullPath = new StringBuffer().append(specifiersDir).append(File.separator).append(descriptorList[ii].getFileName()).toString();
                File f = new File(origFullPath);
                if (f.exists())
                {
                    String backupFullPath = new StringBuffer().append(colParserDriverBackupDir).append(File.separator).append(descriptorList[ii].getFileName()).toString();
                    FileUtility.copyFile(origFullPath, backupFullPath); 
                }
            }
            for (int ii=0; ii<descriptorList.length; ii++)
            {
                String fileName = new StringBuffer().append(specifiersDir).append(File.separator).append(descriptorList[ii].getFileName()).toString();
                File f = new File(fileName);
                if (f.exists())
                    FileUtility.removeFile(fileName, false);
            }
            // Each descriptor is saved under its own file name, replacing the files deleted above.
            for (int ii=0; ii<descriptorList.length; ii++)
            {
                String fileName = new StringBuffer().append(specifiersDir).append(File.separator).append(descriptorList[ii].getFileName()).toString();
                FileUtility.saveFile(fileName, descriptorList[ii].getFileContent());
            }
            // Failing to remove the backup after a successful write is only logged, because the
            // new descriptors are in place and gotException stays false.
            try {
                FileUtility.removeFile(colParserDriverBackupDir, true);
            } catch (Throwable e) {
                CtrlException.logStackTrace(e);
            }
        } catch (BaseException e) {
            // The flag is set before rethrowing so the finally block restores the backups.
            gotException = true;
            throw e;
        } catch (Throwable e) {
            gotException = true;
            // Any other throwable is wrapped in a BaseException carrying its stack trace text.
            BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            throw be;
        } finally {
            // If restoreFiles itself throws, that exception replaces the one being propagated.
            if (gotException)
                restoreFiles(colParserDriverBackupDir, specifiersDir); 
        }
    }

    /**
     * Entry point
     *
     * @param  args[0]  The collection ID 
     */
    public static void main(String[] args) {
        try {
            String usage = "Usage: CpmUpdateConfig collId";
            // Missing arguments print usage to stderr and return without an exit code.
            if (args.length < 1) {
                System.err.println(usage);
                return;
            }
            String collId = args[0];
            SystemConfig systemConfig = new SystemConfig();
            // The system configuration is loaded from the master_config directory under the node
            // root.
            systemConfig.init(new StringBuffer().append(Env.getNodeRoot()).append(File.separator).append("master_config").toString());
            CpmUpdateConfig.update(collId, systemConfig);
        } catch (Throwable e) {
            // All failures are printed only, so the process still ends normally.
            e.printStackTrace();
        }
    }
}
