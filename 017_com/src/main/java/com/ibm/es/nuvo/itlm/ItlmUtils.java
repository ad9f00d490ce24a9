/*
 * Requests a basic license from ITLMApplicationToolkit and keeps it in a static field so that
 * releaseLicense can later release it. requestLicense first builds four identifier byte arrays. It
 * takes them from an optional itlm.properties in the configuration directory, otherwise from the
 * release information, otherwise from built-in defaults. It then derives trace and log file paths
 * and a trace level before calling the toolkit. Both public methods synchronize on the class, so a
 * request and a release never interleave on the shared license field.
 */
package com.ibm.es.nuvo.itlm;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.it.rome.xslm.Exceptions.ITLMInvalidParameterException;
import com.ibm.it.rome.xslm.Exceptions.ITLMNoValidLicenseException;
import com.ibm.it.rome.xslm.Exceptions.ITLMNotEnoughCapacityException;
import com.ibm.it.rome.xslm.Exceptions.ITLMServerNotRespondingException;
import com.ibm.it.rome.xslm.ITLMApplicationLicense;
import com.ibm.it.rome.xslm.ITLMApplicationToolkit;
import com.ibm.it.rome.xslm.ITLMConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;

public class ItlmUtils {

    private final static String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or otherwise divested of its trade "
            + "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
	private final static String ITLM_PROPERTIES_FILE = "itlm.properties";
	/**
	 * Holds the license from the most recent successful request; each successful call replaces it,
	 * and releaseLicense acts on it.
	 */
	private static ITLMApplicationLicense license = null;	

	// EBCDIC encoded identifiers
	private static final byte[] KISO_PRODUCT_ID  = { -11, -9, -14, -12, -27, -13, -10, 64 };
	private static final byte[] KISO_VERSION_ID  = { -14, 75, -15, 64, 64, 64, 64, 64 };
	private static final byte[] KISO_FEATURE_ID  = { -8, -9, -40, -47, -47, -10, -9, -26 };
	
	/**
	 * Requests the basic ITLM license and returns its status.
	 * @return the license status
	 * @throws ExtendedException if the license could not be granted
	 */
	public synchronized static int requestLicense() throws ExtendedException {
		// Set only for the four recognized toolkit failures; any other failure leaves it null, so
		// the method returns the initial licenseStatus of 65547 instead of throwing, because
		// getStatus is the last step of the toolkit try block.
		ExtendedException extendedException = null;		
		int licenseStatus = 65547;
		InputStream input = null;
		ReleaseInfo releaseInfo = ReleaseInfo.getReleaseInfo();
		String tmpITLM_XSLM_ID = null;
		String itlmTraceLevel = null;
		// A missing or unreadable properties file is swallowed, leaving both property values null
		// so the later fallbacks apply.
		try {
			String configDirPath = GlobalConfiguration.getConfiguration().getConfigPath();
			Properties itlmProperties = new Properties();
			input = new FileInputStream(new File(configDirPath, ITLM_PROPERTIES_FILE));
			itlmProperties.load(input);
			tmpITLM_XSLM_ID = itlmProperties.getProperty("ITLMXSLMID");
			itlmTraceLevel = itlmProperties.getProperty("ITLMTraceLevel");
		}
		catch (IOException e){
			// ignore exception
		}
		finally {
			try {
				if(input != null) {
					input.close();
				}
			}
			catch (Exception e) {
				// ignore exception here
			}
		}

		// defaults
		byte[] applicationPublisherCode = ITLMConstants.IBM_PUBLISHER_UUID;
		byte[] applicationProductCode 	= KISO_PRODUCT_ID;
		byte[] applicationVersionCode 	= KISO_VERSION_ID;
		byte[] applicationFeatureCode 	= KISO_FEATURE_ID;
				
		try
		{
			String licenseId = null;

			// The properties file takes precedence; the release information is consulted only when
			// the file supplied no ID.
			if (tmpITLM_XSLM_ID == null) {
				licenseId = releaseInfo.getValue("System","ITLMXSLMID");
			} else {
				licenseId = tmpITLM_XSLM_ID;
			}
			if (licenseId != null)
			{
                // The ID holds four dot-separated hex fields, assigned in order to publisher,
                // product, version and feature. Fewer than four fields, or a non-hex digit,
                // throws, and the catch below restores all four defaults together so a partly
                // parsed ID is never used; for example "0A.0B" fails on strArr[2].
                String strArr[] = licenseId.split("\\.");
                applicationPublisherCode = getHexByteArray(strArr[0]);
                applicationProductCode = getHexByteArray(strArr[1]);
                applicationVersionCode = getHexByteArray(strArr[2]);
                applicationFeatureCode = getHexByteArray(strArr[3]);
            }
		} catch (Exception e) {
			// defaults are set
			applicationPublisherCode = ITLMConstants.IBM_PUBLISHER_UUID;
			applicationProductCode 	= KISO_PRODUCT_ID;
			applicationVersionCode 	= KISO_VERSION_ID;
			applicationFeatureCode 	= KISO_FEATURE_ID;
        }

		// Read log directory
		String logPath = GlobalConfiguration.getConfiguration().getLogPath();

		String traceDir = logPath;
		// With no log path, the literal "%t" is used as the directory; otherwise one trailing
		// separator is removed so the joined paths have no doubled separator, e.g. "/logs/" yields
		// "/logs/itlm.trace".
		if (traceDir == null) traceDir = "%t";
		else
		{
			if (traceDir.endsWith(File.separator)) traceDir = traceDir.substring(0, traceDir.length()-1);
		}

		String traceFile = traceDir + File.separator + "itlm.trace";
		String logFile = traceDir + File.separator + "itlm.log";

		// An absent or unrecognized ITLMTraceLevel keeps 3000; the three recognized names are
		// matched case-insensitively.
		int itlmtraceLevel = 3000;
		if (itlmTraceLevel != null)
		{
			if (itlmTraceLevel.equalsIgnoreCase("ITLM_TRACE_MID")) itlmtraceLevel = 2000;
			else if (itlmTraceLevel.equalsIgnoreCase("ITLM_TRACE_MAX")) itlmtraceLevel = 1000;
			else if (itlmTraceLevel.equalsIgnoreCase("TRACE_CONF_FILE_LEVEL")) itlmtraceLevel = -1 ;				
		}

		try
		{
			ITLMApplicationToolkit applicationToolkit = ITLMApplicationToolkit.getInstance(traceFile,logFile,itlmtraceLevel);
			license = applicationToolkit.requestBasicLicense(applicationPublisherCode, applicationProductCode,
			    		applicationVersionCode, applicationFeatureCode, null);
			
			licenseStatus = license.getStatus();
		}
		catch (Exception exception) {
			// Each of the four toolkit exceptions maps to its own message and is logged at SEVERE
			// and rethrown after this block; anything else is only logged at FINE.
			Message message = null;
			
			if (exception instanceof ITLMNoValidLicenseException) {
				message = new Message("G0216E.ITLM_NO_VALID_LICENSE");
			}
			else if (exception instanceof ITLMNotEnoughCapacityException) {
				message = new Message("G0217E.ITLM_NOT_ENOUGH_CAPACITY");
			}
			else if (exception instanceof ITLMServerNotRespondingException) {
				message = new Message("G0218E.ITLM_SERVER_NOT_RESPOIDING");
			}
			else if (exception instanceof ITLMInvalidParameterException) {
				message = new Message("G0219E.ITLM_BAD_PARAMETER");							
			}
			else {
				if (Loggers.logger.isLoggable(Level.FINE)) {
					Loggers.logger.log(Level.FINE, new ExtendedException(new Message("G0220W.ITLM_INTERNAL_ERROR"), exception));
				}
			}
			
			if (message != null) {
				extendedException = new ExtendedException(message, exception);
			}
		}

		if (extendedException != null) {
			if (Loggers.logger.isLoggable(Level.SEVERE)) {
				Loggers.logger.log(Level.SEVERE, extendedException);
			}
			throw extendedException;
		}
		else {
			return licenseStatus;
		}
	}
	
	public synchronized static void releaseLicense() {
		// Does nothing if no request has succeeded yet; the field is not cleared, so a second call
		// releases the same license object again.
		if(license != null)
			license.release();
	}

    /**
     * Internal method to convert hex string to byte array
     */
    private static byte[] getHexByteArray(String hexString) {
        // Each pair of hex digits becomes one byte, e.g. "0AFF" gives {10, -1}, since 0xFF cast to
        // byte is -1. An odd trailing digit is ignored, and a non-hex pair throws
        // NumberFormatException, which requestLicense turns into the defaults.
        int byteLength = hexString.length() / 2;
        byte[] resultArray = new byte[byteLength];
        
        for (int i=0; i<resultArray.length; i++) {
        	String numberStr = hexString.substring(i*2, i*2 + 2);
        	int value = Integer.parseInt(numberStr, 16);  //radix is the base value
        	resultArray[i] = (byte) value;
        }
        return resultArray;
    }
}
