/*
 * Asks the local CCL server for its request history over TCP and prints the reply, using the host
 * name and port from ProductInfo. A reply equal to "ioexception" in any letter case adds a
 * not-initialized warning. Errors are only printed as stack traces.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESException;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

import java.io.IOException;

public class ReportCCL {

    public static void main(String[] args) {
        
        try{
            
            String CCLHostname = ProductInfo.getLocalHostName(); 
            int cclPort = ProductInfo.getCCLPort(); 
            ESTCPClient tcpClient = new ESTCPClient();
            String strReport = "";

            strReport = tcpClient.getResquestHistory(CCLHostname, cclPort);
            // The UTF-8 bytes are decoded again with the platform default charset, so the output
            // matches the reply exactly only when that default is UTF-8.
            String strRcvd = new String ( strReport.getBytes("UTF-8") );
            System.out.println(strRcvd);
            /*
             * If ioexception is sent from TCPServer, it means CCL Server is not 
             * sufficiently initialized to handle the request. 
             */
            if (  strRcvd == null  ||  strRcvd.equalsIgnoreCase("ioexception") ){
                System.out.println("CCL server is not inialized. stopccl and review the log files before retrying.");
            }
        }
        catch (ESException esExcp) {
            esExcp.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
