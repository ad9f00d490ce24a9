package com.ibm.es.install.util;

import com.installshield.util.FileAttributes;
import com.installshield.util.Log;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The copy buffer and the file service are static. The first caller that supplies them sets them
 * for all later calls.
 */
public abstract class FileUtil {
    
    private static byte buffer[] = null;
    private static FileService service = null;
    
    /**
     * Move a file by renaming it or, if that fails, by copying the file and deleting the original.
     * This method also keeps the modification time.
     * 
     * @param fileA source file
     * @param fileB target file
     * 
     * @return <code>true</code> if move successful. <code>false</code> otherwise.
     */
    public static boolean moveFile(File fileA, File fileB, FileService fs, Log log) {
    	if(buffer == null) buffer = new byte[4*1024];
    	if(service == null) service = fs;
    	
        // Renaming is tried first. Copying and then deleting is used only when the rename fails.
        if(fileA.renameTo(fileB)) return true;
        
        boolean ret = false;
        
        FileInputStream fis = null;
        FileOutputStream fos = null;
        
        try {
            fis = new FileInputStream(fileA);
            fos = new FileOutputStream(fileB);
            
            int size = 0;
            
            while((size = fis.read(buffer)) > 0){
                fos.write(buffer, 0, size);    
            }
            
            // The move counts as successful once the bytes are copied, even if copying the
            // attributes then throws.
            ret = true;
            
            // Copy file attributes
            FileAttributes fAtts = fs.getFileAttributes(fileA.getAbsolutePath());
            fs.setFileAttributes(fileB.getAbsolutePath(), fAtts);
        }
        catch(Exception ex) {
        	log.logEvent(log, "err", ex);
        }
        finally {
            if(fis != null) try {fis.close();} catch(IOException ex){}
            if(fos != null) try {fos.close();} catch(IOException ex){}
        }
        
        // The timestamp is read before the delete, because a deleted file reports 0.
        long modified = fileA.lastModified();
        // The source is deleted only after a complete copy. If the delete fails, this is logged
        // and the method still returns true.
        if( ret && !fileA.delete() )
        	log.logEvent(log, "dbg", "Not removed " + fileA.getAbsolutePath());
        
        // This also applies to a partial target left behind by a failed copy.
        if (fileB.exists())
        	fileB.setLastModified(modified);
        
        return ret;
    }
    
    /**
     * Remove empty directories.
     * 
     * 
     * @param   file
     */
    public static void removeEmpty(File file) {
    	// The file must be an existing directory, because listFiles returns null otherwise.
    	File[] subs = file.listFiles();
    	for(int i=0; i < subs.length; i++) {
    		if(subs[i].isDirectory()) FileUtil.removeEmpty(subs[i]);
    	}
    	
    	// This check runs after the subdirectories have been pruned, so a directory that held only
    	// empty directories is removed too.
    	if(file.list().length == 0)
    		file.delete();
    }

    /**
     * Remove Directory
     * 
     * @param action
     * @param sPath
     * @return status of the file service
     */
    public static int removeDir(WizardAction action, String sPath, boolean recursive, boolean force) {
    	// This value stays 1 ("defered") if the service lookup or the delete throws.
    	int status = 1;
        try {
        	if(service == null) service = (FileService)action.getService("fileService");
            status = service.deleteDirectory(sPath, recursive, force);
            action.logEvent(action, "dbg", sPath + " " + getStatus(status));
        } catch (ServiceException se) {
        	action.logEvent(action, "wrn", se);
        } catch (Exception ex) {
        	action.logEvent(action, "err.internal", ex);
        }
        
        return status;
    }
    
    /**
     * Get status
     * 
     * @param   status  
     * @return  String
     */
    public static String getStatus(int status) {
    	switch(status) {
    		case 0:
    			return "success";
    		case 1:
    			return "defered";
    		default:
    			return String.valueOf(status);
    	}
    }
}
