/*
 * Command-line tool that prints the request history of the local CCL server. main takes the host
 * name and CCL port from ProductInfo, fetches the history through ESTCPClient and prints the reply
 * unchanged. When the reply is ioexception in any case, a not-initialized notice follows it.
 */
package com.ibm.es.ccl.client;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

import java.io.IOException;

public class ESReportCCL {

    public ESReportCCL() {
    }

    public static void main(String[] args) {
        try {
            String wHost = ProductInfo.getLocalHostName();
            int wPort = ProductInfo.getCCLPort();
            ESTCPClient client = new ESTCPClient();

            String reply = "";
            String requestHistory = client.getResquestHistory(wHost, wPort);
            byte[] resultBuffer = requestHistory.getBytes("UTF-8");
            reply = new String(resultBuffer);

            // The reply is printed before the check, so an ioexception reply appears above the
            // notice.
            System.out.println(reply);
            if (reply == null || reply.equalsIgnoreCase("ioexception")) {
                System.out.println("CCL server is not inialized. ");
            }
        } catch (ESException wEsEx) {
            wEsEx.printStackTrace();
        } catch (BaseException wEsEx) {
            wEsEx.printStackTrace();
        } catch (IOException wEx) {
            wEx.printStackTrace();
        }
    }
}
