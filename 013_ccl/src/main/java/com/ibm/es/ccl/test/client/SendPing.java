/*
 * Pings the local CCL server until a reply other than "ioexception" arrives or the retries run
 * out. It reports readiness through the process exit code: 0 when ready and 1 otherwise. Host and
 * port come from ProductInfo. The retry count and the sleep in seconds come from the RETRYCNT and
 * SLEEPINT system properties, which default to 10 and 1.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESException;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

import java.io.IOException;

public class SendPing {

    public static void main(String[] args) {
        
        /*
         * Class returns 0 for successful connectivity to CCL or return 1.
         */
        boolean exitStatus = false;
        try{
            int retryCount = Integer.parseInt(System.getProperty("RETRYCNT","10"));
            int sleepinterval = Integer.parseInt(System.getProperty("SLEEPINT","1"));
            String cclHostname = ProductInfo.getLocalHostName(); 
            int cclPort = ProductInfo.getCCLPort(); 
            ESTCPClient tcpClient = new ESTCPClient();
            String strRcvd = "";
            int i = 0;
            /*
             * Retry up to retryCount times, sleeping sleepinterval seconds before each ping. 
             */
            for ( ; i<retryCount ; i++){  
        	System.out.println("Waiting for CCL to complete intialization. Sleep interval["+ sleepinterval + "] retry count [" + (i+1) + "/" + retryCount + "].");
        	// The sleep comes before each ping, so with the defaults the first ping goes out after
        	// about 1 second and the tenth after about 10 seconds.
        	Thread.sleep(sleepinterval * 1000);
                strRcvd = tcpClient.sendPing(cclHostname, cclPort);
                if ( !(strRcvd.equals("ioexception") )){
                    exitStatus = true;
                    break;
                }
            }
        }
        catch (ESException esExcp) {
            esExcp.printStackTrace();
        } catch (BaseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Every caught exception leaves exitStatus false, so a failure inside the loop also ends
        // with exit code 1, the same as running out of retries.
        if (exitStatus==true){
            System.out.println("CCL server is ready to server you.");
            System.exit(0);
        }
        /*
         * CCL is not sufficiently initialized to handle the requests. 
         */
        else {
            System.out.println("CCL server is not inialized. stopccl and review the log files before retrying.");
            System.exit(1);
        }
    }
}
