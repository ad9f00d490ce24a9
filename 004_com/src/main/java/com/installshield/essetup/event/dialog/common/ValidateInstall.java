/*
 * Builds the localized result text shown at the end of the install, with one method per component.
 * Each method reads that component's install log through Utils.getResultsFromFile, then checks a
 * marker (an _uninst or uninstall directory) to choose between a success key and an error key in
 * the message bundle. validateOmniFind instead combines three checks into one summary: the Windows
 * encryption log, the FILE_INSTALL_ERROR flag and the product tree's install status. Every method
 * resolves paths and messages through the dialog context and returns a plain string.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.util.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LogUtils;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Validate install.
 */
public class ValidateInstall extends PanelBase {
	protected static final String IC_INSTALL_LOG = "install_ic.out";
	protected static final String PLUGIN_INSTALL_LOG = "pluginInstallLog.txt";
	
	/** Validate WAS install
	 * 
	 * @param ctx Dialog context.
	 * @return Final string to be displayed.
	 */
	protected String validateWAS(ISDialogContext ctx)
	{
		// The path stays unresolved here; only the debug entry resolves it, and the raw string is
		// what getResultsFromFile receives.
		String wasLog = "$N($V(NODE_ROOT)/logs/install/was61_base.log)";
		ctx.logEvent(this,"dbg",ctx.resolveString(wasLog));
		String wasOut = ctx.resolveString("$D(temp)/of/manageprofiles.out");
		StringBuffer ret = new StringBuffer();
		ret.append(Utils.getResultsFromFile(wasLog, null, new String[] {"percent complete:"}, true, ctx));
		// The manageprofiles output is appended only when that file exists, so a missing file adds
		// nothing to the result.
		if((new File(wasOut)).exists())
			ret.append(Utils.getResultsFromFile(wasOut, null, null, false, ctx));
		return ret.toString();
	}

	/** Validate IC _uninst exists
	 * 
	 * @param ctx Dialog context.
	 * @return Final string to be displayed.
	 */
	protected String validateInformationCenterUninstallDir(ISDialogContext ctx)
	{
		// Whether the _uninst directory under IC_INSTALL_DIR exists is the only test deciding
		// between Final.title and IC.Installing.Error.
		String uninst = ctx.resolveString("$N($V(IC_INSTALL_DIR)/_uninst)");
		File uninstFile = new File(uninst);
		return ctx.resolveString("$L("+EsConstants.MSG_BUNDLE+","+
				(uninstFile.exists()?"Final.title":"IC.Installing.Error")+")");
	}

	/** Validate log
	 * 
	 * @param ctx Dialog context.
	 * @param name Log name, appended to the install log directory.
	 * @return Final string to be displayed.
	 */
	protected String validateLog(ISDialogContext ctx, String name)
	{
		// The name is appended right after "install" with no separator, so callers must begin it
		// with a slash, as validateIICE does.
		String log = "$N($V(NODE_ROOT)/logs/install"+name+")";
		return Utils.getResultsFromFile(log, null, new String[] {"dbg"}, true, ctx);
	}

	/** Validate IICE
	 * 
	 * @param ctx Dialog context.
	 * @return Final string to be displayed.
	 */
	protected String validateIICE(ISDialogContext ctx)
	{
		StringBuffer ret = new StringBuffer();
		ret.append(validateLog(ctx,"/WebSphereIICE_InstallLog.txt"));
		// The CE uninstall directory is the success marker; its resolved path and whether it
		// exists are written to the debug log.
		String uninst = ctx.resolveString("$N($V(CE_INSTALL_DIR)/_uninst)");
		File uninstFile = new File(uninst);
		ctx.logEvent(this,"dbg",("CE validate "+uninst+" "+uninstFile.exists()));
		String newLine = getLineSeparator(ctx);
		// Two separators leave a blank line between the log results and the verdict message.
		ret.append(newLine).append(newLine);			
		ret.append(ctx.resolveString("$L("+EsConstants.MSG_BUNDLE+","+
				(uninstFile.exists()?"Final.title":"IICE.Installing.Error")+")"));
		return ret.toString();
	}

	/** Validate IHS
	 * 
	 * @param ctx Dialog context.
	 * @return Final string to be displayed.
	 */
	protected String validateIHS(ISDialogContext ctx)
	{
		StringBuffer ret = new StringBuffer();
		String[] filter = new String[] {"JVM memory", "REPLACE TEXT"};
		String ihsLog = "$N($V(NODE_ROOT)/logs/install/ihsv6_install.log)";
		String ihsUninstall = "$N($V(IHS_DIR)/uninstall)";
		ret.append(Utils.getResultsFromFile(ihsLog, null, filter, true, ctx));
		// the uninstall directory shows whether IHS got installed
		ihsUninstall = ctx.resolveString(ihsUninstall);
		File ihsUninstallFile = new File(ihsUninstall);
		String newLine = getLineSeparator(ctx);
		ret.append(newLine).append(newLine);
		ret.append(ctx.resolveString("$L("+EsConstants.MSG_BUNDLE+","+
				(ihsUninstallFile.exists()?"Final.title":"IHS.Installing.Error")+")"));
		return ret.toString();
	}

	/** Validate OmniFind
	 * 
	 * @param ctx Dialog context.
	 * @return Final string to be displayed.
	 */
	protected String validateOmniFind(ISDialogContext ctx)
	{
		StringBuffer ret = new StringBuffer();
		boolean encryptSuccess = true;
		String newLine = getLineSeparator(ctx);
		String lineSeparator = newLine + newLine;

		// Encryption is checked only on Windows when ENCRYPT_FLAG is set; in every other case
		// encryptSuccess stays true.
		if(Utils.isWindows()) {
			if(getBoolean(ctx, "ENCRYPT_FLAG")) {
				// Starts false, so a missing encrypt.log or a read error counts as failure; only a
				// line containing "succeeded" sets it back to true.
				encryptSuccess = false;
				try {
					File encryptLog = new File(ctx.resolveString("$V(NODE_ROOT)/logs/install/encrypt.log"));		
					if (encryptLog.isFile()) {
						BufferedReader in = new BufferedReader(new FileReader(encryptLog));
						String str = null;
						while (null != (str = in.readLine())) {
							ctx.logEvent(this,"dbg",str);
							// Reading stops at the first match, and every line read up to it is
							// copied to the debug log.
							if (str.indexOf("succeeded") > -1) {
								encryptSuccess = true;
								break;
							}
						}
						in.close();
					}
				} catch (Exception e) {
					ctx.logEvent(this,"err",e);
				}
				if(!encryptSuccess) {
					ret.append(ctx.resolveString("$L("+EsConstants.MSG_BUNDLE+", install.encrypt.failure)")).append(lineSeparator);
					LogUtils.getLog().logEvent(this,"err","exception to the encryption of the password!!!!");
				}
			}
		}
		
		boolean fileCopySuccess = true;
		// When the flag is set, the FAILURE message and then the text of FILE_COPY_ERROR are
		// added, each followed by a blank line.
		if(getBoolean(ctx, "FILE_INSTALL_ERROR")) {
			fileCopySuccess = false;
			ret.append(ctx.resolveString("$L("+EsConstants.MSG_BUNDLE+", FAILURE)")).append(lineSeparator);
			ret.append(ctx.resolveString("$V(FILE_COPY_ERROR)")).append(lineSeparator);
		}
		
		boolean productSuccess = true;
		try
		{
			// The status comes from the root object of the /product.xml tree; 4 and 5 are the
			// values the log messages describe as rolled back, and any other value leaves
			// productSuccess true.
			ProductService ps = (ProductService)ctx.getService("productService");
			GenericSoftwareObject gso = (GenericSoftwareObject)ps.getSoftwareObjectTree("/product.xml", null).getRoot();
			ctx.logEvent(this, "msg1", "InstallAction was "+gso.getInstallStatus());
			if (gso.getInstallStatus() == 4)
			{
				ctx.logEvent(this, "msg1", "InstallAction was rolled back due to cancellation or failure");
				productSuccess = false;
			}
			else if (gso.getInstallStatus() == 5)
			{
				ctx.logEvent(this, "msg1", "InstallAction was rolled back due to failure");
				productSuccess = false;
			}
   		}
		catch (ServiceException se)
		{
			// A service failure is only logged, so productSuccess stays true and cannot by itself
			// make the summary fail.
			ctx.logEvent(this, "err", se);
		}
		
		
		// Any one failed check selects the failure summary. For example, with encryption
		// succeeded, no file error and status 5, the result is ES_SUMMARY_FAILURE, appended last
		// after a blank line.
		String summary = (!productSuccess || !encryptSuccess || !fileCopySuccess) ?
				"ES_SUMMARY_FAILURE" : "ES_SUMMARY_SUCCESS";
		ret.append(lineSeparator).append(ctx.resolveString("$L("+EsConstants.MSG_BUNDLE+", "+summary+")"));
		return ret.toString();
	}
}
