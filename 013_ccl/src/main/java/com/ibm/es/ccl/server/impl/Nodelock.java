/*
 * Checks for a license through the LUM client library and returns the outcome as a boolean. The
 * license directory starts as a platform default install path, is replaced by ProductInfo's
 * install directory when that lookup succeeds, and gets a license subfolder appended. The client
 * session is pointed at the nodelock file in that folder before one license is requested.
 */
package com.ibm.es.ccl.server.impl;

import com.ibm.LUMClient.LumClient;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

import java.io.FileInputStream;

public class Nodelock{

	private static FileInputStream inputStream; 
    private static String ESBETALIC = "ESBeta.lic";
    private static String NODELOCK = "nodelock";
    private static String VendorID;
    private static String ProductPassword;
    private static String ProductionAnnotation = "";
    private static String ProductVersion = "1.0";
    private static String SerialNumber = "";
	private static String InstallationDir;
	
	private static String VendorIDKey = "VendorID";
	private static String ProductPasswordKey = "ProductPassword";
	private static String ProductionAnnotationKey = "ProductAnnotation";
	private static String ProductVersionKey = "ProductVersion";
	private static String SerialNumberKey = "SerialNumber";

	private static boolean debug = false;
	private static int ProductID;

	static {
      ProductID = 3101;
    }


	public static boolean checkLicense()
	{
		int CheckoutQty = 1;
		byte[] VendorData = new byte[132];
		VendorData[0] = 0;
		VendorData[1] = 0;
		VendorData[2] = 1;
		VendorData[3] = 0;
		VendorData[4] = 1; 
		String os = System.getProperty("os.name");
		String session = "7ff2aa10b91c.02.45.64.43.f1.00.00.00";
				
		// Any os.name containing Windows picks the Windows default, and every other system gets
		// the Unix path. On a BaseException the message is printed to standard output and the
		// default is kept.
		if( 0 <= os.indexOf("Windows")) {
			InstallationDir = "C:\\Program Files\\IBM\\es";
		}
		else {
			InstallationDir = "/opt/IBM/es";
		}

        try {
           ProductInfo.init();
           InstallationDir = ProductInfo.getInstallDirectory();
        }
        catch (BaseException bEx ) {
          System.out.println("Product Info exception - "+ bEx.toString());
        }
		InstallationDir = InstallationDir + System.getProperty("file.separator") + "license";



		LumClient client = LumClient.getLumClient();
			client.setOption(session, 1, InstallationDir + System.getProperty("file.separator") + NODELOCK);
			client.initSession(session);
			
			// Requests one license for the product id and version. The result is true only when
			// the returned server status is zero. Exceptions from the client are not caught here.
			if(client.requestLicense(1, ProductID, ProductVersion, CheckoutQty, 0, false, "", "", VendorData, "", "", "").getServerStatus() == 0L)
			{
				return true;
		       }

		return false;
	}
}
