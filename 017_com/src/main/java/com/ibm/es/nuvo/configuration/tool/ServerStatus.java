package com.ibm.es.nuvo.configuration.tool;

import com.ibm.es.nuvo.inyo.client.api.InyoSystem;
import com.ibm.es.nuvo.inyo.client.infra.InyoException;
import com.ibm.es.nuvo.inyo.client.infra.Response;
import com.ibm.es.nuvo.util.Base64;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Classe provides functions to get the status of NUVO server
 * 
 */
public class ServerStatus {

    private static final String copyright =
            "Acme Confidential " + //$NON-NLS-1$
                       "OCO Source Materials " + //$NON-NLS-1$
                       "Program Number: 5724-V36 " + //$NON-NLS-1$
                       "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
                       "The source code for this program is not published or otherwise divested of its trade " //$NON-NLS-1$
                       + "secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    /**
     * The server is reached over plain http at this path on the given host and port.
     */
    private static String MonitorURL = "/whitney/inyo/monitor"; //$NON-NLS-1$

    /*
     * Function to find out whether Nuvo process is running or not using password and host and port
     * numbers
     */
    /**
     * Method to get the status of NUVO server for a given password, host and port
     * 
     * @param password
     * @param host name
     * @param port number
     * @param old
     * @return status
     * @throws Exception
     */
    @SuppressWarnings("nls")
    public static boolean isServerRunning(String password, String host, int port, boolean old) throws Exception {
        try {
            // checks whether the process is running by making Inyo call or not
            if (old) {
                // On the old protocol only a Done status counts as running.
                if ((new InyoSystem(host, port, password)).getStatus() == Response.Status.Done)
                    return true;
                else
                    return false;
            } else {
                // Basic authentication with an empty user name. For example, password "pw" gives
                // ":pw", which encodes to "OnB3".
                String authPass = ":" + password;
                String auth = Base64.encode(authPass.getBytes("UTF-8"));
                URL url = new URL("http", host, port, MonitorURL);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.addRequestProperty("action", "getStatus");
                conn.addRequestProperty("scope", "system");
                conn.addRequestProperty("Authorization", "Basic " + auth);
                int status = conn.getResponseCode();

                // Any of these codes means a server answered, even one that rejected (401) or
                // failed (500). Any other code reports the server as not running.
                if (status == 200 || status == 500 || status == 401 || status == 404)
                    return true;
                else {
                    return false;
                }
            }

        } catch (InyoException e) {
            // Only these two connect errors mean the server is down; any other Inyo error counts
            // as running. Only InyoException is caught, so an IOException from the HTTP branch
            // reaches the caller.
            if (e.getMessage().equals("D0064E.CONNECT_ERROR") || e.getMessage().equals("D0056E.CONNECT_ERROR")) {
                // We are unable to connect the process
                return false;
            }

            // For any other exception report that the server is not down
            return true;
        }
    }

}
