/*
 * Reads install locations and versions of software objects from HSQLDB "vpd" databases found below
 * the VPD root. getSQLProcessor resolves a generation's database path, copies that database
 * directory once into a temp folder and opens a SQLProcessor on the copy. getPathFromVPD queries
 * it, and shutdown sends SHUTDOWN IMMEDIATELY to the same generations. The path cache "names" and
 * the processor set are static, so every subclass instance shares them.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.VPDUtils;
import com.installshield.boot.CoreFileUtils;
import com.installshield.database.ConnectionDef;
import com.installshield.database.ISSqlException;
import com.installshield.database.SQLProcessor;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashSet;
import java.util.Properties;
import java.util.Vector;

public abstract class VPDAction extends WizardAction {
	
	/**
	 * Loops run from 1 while below this value, so with 2 only generation 1 is visited.
	 */
	private static final int MAX_GENERATIONS = 2;
	
	/**
	 * Maps each original vpd path to the path actually opened: either the temp copy or the
	 * original path itself.
	 */
	protected static Properties names = new Properties();
	
	protected static HashSet set = new HashSet();
	
	protected String lastVersion;
	
	/**
	 * Resolves the vpd database of a generation below the vpd root.
	 * 
	 * @param vpdId - vpd id
	 * @param gen - generation
	 * @return path of the copied vpd, or null if it does not exist
	 */
	private String getVpdFileName(String vpdId, int gen) {
		// For vpdId "X" and gen 1 this builds "X/Gen1/_vpddb/vpd", resolved against the VPD root.
		StringBuffer p = new StringBuffer();
		p.append(vpdId);
		p.append("/Gen").append(gen).append("/_vpddb/vpd");
			
		File f = new File(VPDUtils.getVPDRoot(this), p.toString());
		return getCopiedVPD(f.getAbsolutePath());
	}
	
	private String getCopiedVPD(String vpdFileName) {
		String r = names.getProperty(vpdFileName);
		
		File f = new File(vpdFileName + ".properties");
		// A missing or unreadable "vpd.properties" makes the database count as absent, even when a
		// cached mapping already exists.
		if (!f.canRead()) {
			logEvent(this, "dbg", "Not exist " + f.getAbsolutePath());
			return null;
		}
			
		if (r == null) {
			File parentFileName = new File(vpdFileName).getParentFile();
			if (parentFileName.isDirectory()) {
				// Prepare target for vpd
				String dirName = resolveString(
					"$N($D(temp)/of/vpd/" + names.size() + ")");
				File dir = new File(dirName);
				if (!dir.exists() && !dir.mkdirs()) {
					names.setProperty(vpdFileName, vpdFileName);
				}
				
				// Copy the vpd files to the target
				File sourceFiles[] = parentFileName.listFiles();
				FileInputStream in;
				FileOutputStream out;
				// Every file of the generation's directory is copied. A failed file is logged and
				// the loop goes on with the next one.
				for (int i = 0; i < sourceFiles.length; i++) {
					in = null;
					out = null;
					try {
						in = new FileInputStream(sourceFiles[i]);
						out = new FileOutputStream(
							new File(dir, sourceFiles[i].getName()));
						CoreFileUtils.copy(in, out);
					} catch (IOException amp) {
						logEvent(this, "err", amp);
					} finally {
						if (in != null)
							try {in.close();} catch (IOException ignoreNamp) {}
						if (out != null)
							try {out.close();} catch (IOException ignoreNamp) {}
					}
				}
				names.setProperty(vpdFileName, 
						new File(dirName, "vpd").getAbsolutePath());				
			} else {
				// When the parent is not a directory, the database is opened in place.
				names.setProperty(vpdFileName, vpdFileName);
			}
			
			r = names.getProperty(vpdFileName);
			logEvent(this, "msg2", vpdFileName + " copied to " + r);
		}
		
		return r;		
	}
	
	protected String getPathFromVPD(String vpdId, String softwareObjectId) {
		SQLProcessor p = null;
		String ret = ""; 
		Object response[];
		
		// lastVersion is cleared first, so it is non-null only when a usable location was found by
		// this call.
		lastVersion = null;
		try {
			 for (int i = 1; i < MAX_GENERATIONS; i++) {
			 	p = getSQLProcessor(vpdId, i);
			 	if (p == null) {			
			 		// It has not been installed to this system
			 	} else if(!p.tableExists("INSTALLED_SOFTWARE_OBJECT")) {
			 		logEvent(this, "wrn", "no table");
			 	} else {	
			 		// The result row holds the columns in select order: index 0 is the location
			 		// and index 1 is the version.
			 		Vector rs = p.query("select INSTALL_LOCATION, VERSION " +
			 			"from INSTALLED_SOFTWARE_OBJECT where " +
          			   "SOFTWARE_OBJECT_UID=?", new Object[] {softwareObjectId});
          			if(rs != null && rs.size() > 0) {          				
          					response = (Object[]) rs.get(0);                     		
          					String location = (String) response[0];
                     		logEvent(this, "dbg", softwareObjectId + "=" + 
                         		location + " " + response[1]);
                     	if (location != null && location.length() > 0) {
                     		File f = new File(location);
                     		// A location is accepted only if it is an existing directory.
                     		// Otherwise the method returns "".
                     		if (f.isDirectory()) {
                     			ret = location;
                     			lastVersion = (String) response[1];
                     		}
                     	}
                     }
			 	}
		 	}		 
		} catch (ISSqlException e) {			
			// SQL errors are logged only at debug level. Other exceptions are logged as errors.
			// Either way the method returns what it has found so far.
			logEvent(this, "dbg", e);
		} catch (Exception e) {			
			logEvent(this, "err", e);
		} 
		return ret;
	}
	
	protected void shutdown(String vpdId) { 
		SQLProcessor p = null;
		for (int i = 1; i < MAX_GENERATIONS; i++) {
			try {
				// This may copy the database first if it has not been copied yet. A
				// ServiceException for one generation is logged and the loop continues.
				p = getSQLProcessor(vpdId, i);
				if (p != null) {
				 	p.query("SHUTDOWN IMMEDIATELY ");			 
				}
			}catch (ServiceException ignored) {
				logEvent(this, "wrn", ignored);
			} 
		}
	}
	
	protected final SQLProcessor getSQLProcessor(String vpdId, int generation) 
		throws ServiceException{
		SQLProcessor ret;
		String vpdDbName = getVpdFileName(vpdId, generation);
		if (vpdDbName == null) {
			logEvent(this, "dbg", 
				"HsqlDB for " + vpdId + " gen " + generation);
			ret = null;
		} else {
			logEvent(this, "dbg", "HsqlDB " + vpdDbName);
			ConnectionDef con = ConnectionDef.createHsqldbConnectionDef(vpdDbName);
			ret = new SQLProcessor(con);
			// Each processor that is created is also kept, as a soft reference, in the shared
			// static set.
			set.add(new SoftReference(ret));
		} 
		return ret;
	}	
	
    public void build(WizardBuilderSupport support) {
    	support.putRequiredService("fileService");
    }


	protected boolean isDirExist(String dir) {
		// A null or blank path counts as not existing.
		if (dir == null || dir.trim().length() == 0)
			return false;
		File d = new File(dir);
		return  d.isDirectory();
	}
	
}
