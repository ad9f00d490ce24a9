/*
 * Handles session test requests: each public method takes an ESRequest and fills an ESResponse,
 * echoing the content back, sleeping to exercise timeouts, failing on purpose, fetching an http or
 * https page, or starting and terminating a child session. startChild and terminateChild both
 * decode the request body through readParams as a serialized string array and build the same
 * ESSessionConfig from it, so a child started with one array is stopped by sending the same array.
 * In those two methods failures are reported only through response code 78, while the method
 * result stays 0.
 */
package com.ibm.es.ccl.test.server;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.ccl.sessionclient.ESSession;
import com.ibm.es.ccl.sessionclient.ESSessionConfig;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;

public class JavaSessionService {

    final static int RC_OKAY = 0;

    private void log(String str) {
        // Display a message on the standard output log file
        System.out.println(str);
        System.out.flush();
    }

    /**
     * The stream's resolveClass admits only String and String[]; any other class named in the
     * data, e.g. a serialized Integer, raises InvalidClassException, an IOException that both
     * callers turn into rc 78.
     */
    private String[] readParams(byte[] data) throws IOException,
            ClassNotFoundException {
        // Session parameters are sent as a serialized array of strings
        ObjectInputStream ois = new ObjectInputStream(
                new ByteArrayInputStream(data)) {
            protected Class resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (!"[Ljava.lang.String;".equals(name)
                        && !"java.lang.String".equals(name)) {
                    throw new InvalidClassException(name,
                            "unexpected class in session parameters");
                }
                return super.resolveClass(desc);
            }
        };
        return (String[]) ois.readObject();
    }

    /**
     * Logs the ES_CFG system property, printed as "null" when it is unset, then returns the
     * request content unchanged with rc 0.
     */
    public int echo(ESRequest request, ESResponse response) {
        int rc = 0;
        String value = null;
        String key = "ES_CFG";
        value = System.getProperty(key);
        log(value);
        response.setRc(rc);
        response.setContent(request.getContent());
        log(new String(request.getContent()));
        return rc;
    }

    public int testAbnormalTermination(ESRequest rq, ESResponse rs) {
        // cause a server to abend with a runtime exception
        throw new RuntimeException("just bug");

    }

    public int startChild(ESRequest request, ESResponse response) {
        // Read the serialized session parameters from the request and
        // create a child session from them
        try {
            System.out.println("start child enter ");
            byte[] currentValue = request.getContent();
            // Parameter layout: indexes 0 to 5 go to the ESSessionConfig constructor, with index 1
            // parsed as a decimal int, and index 6 is the class path, so at least seven strings
            // are needed.
            String[] params = readParams(currentValue);
            String paramsString = new String("#of params=" + params.length + ","
                    + " params= " + params);
            System.out.println(paramsString);
            ESSessionConfig cfg = new ESSessionConfig(params[0], Integer
                    .parseInt(params[1]), params[2], params[3], params[4],
                    params[5]);
            cfg.setLibType(ESSessionConfig.LIBTYPE_JAVA);
            cfg.setClassPath(params[6]);
            // The child session is configured to load this same class, named with slashes instead
            // of dots.
            cfg
                    .setJavaClass("com/ibm/es/ccl/test/server/JavaSessionService");
            System.out.println("create session...");
            ESSession session = new ESSession(cfg);
            System.out.println("cerated session=" + session + ", now creating a session");
            // createSession returns the child's process id, which is only logged; the caller gets
            // back just rc 0.
            long pid = session.createSession();
            System.out.println("created process " + pid);
            response.setRc(0);
            System.out.println("returnning from startChild");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            response.setRc(78);
        } catch (IOException e) {
            response.setRc(78);
            e.printStackTrace();
        } catch (ESException e) {
            e.printStackTrace();
            response.setRc(78);
        }

        // The result is 0 in every case; success or failure travels only in the response code.
        return 0;
    }

    public int terminateChild(ESRequest request, ESResponse response) {
        // Read the serialized session parameters from the request, open
        // the child session and terminate it
        try {
            System.out.println("enter terminate Child");
            byte[] currentValue = request.getContent();
            String[] params = readParams(currentValue);
            // Builds the config exactly as startChild does, so the same seven-string array
            // identifies the child to stop.
            ESSessionConfig cfg = new ESSessionConfig(params[0], Integer
                    .parseInt(params[1]), params[2], params[3], params[4],
                    params[5]);
            cfg.setLibType(ESSessionConfig.LIBTYPE_JAVA);
            cfg.setClassPath(params[6]);
            cfg
                    .setJavaClass("com/ibm/es/ccl/test/server/JavaSessionService");
            ESSession session = new ESSession(cfg);
            // The session is opened from the config first, and terminateSession is then called on
            // that opened session.
            session.openSession();
            session.terminateSession();
            System.out.println("terminated child process successfully");
            response.setRc(0);
        } catch (ClassNotFoundException e) {
            response.setRc(78);
        } catch (IOException e) {
            response.setRc(78);
        } catch (ESException e) {
            response.setRc(78);
        }

        return 0;
    }

    public int timeout(ESRequest request, ESResponse response) {
        int rc = 0;
        try {
            // Sleeps 40 seconds, then echoes the content; an interrupt or any other exception only
            // cuts the wait short, and the echo still follows.
            Thread.sleep(40 * 1000);
        } catch (Exception e) {

        }
        response.setRc(rc);
        response.setContent(request.getContent());
        return rc;
    }

    public int echoSlow(ESRequest request, ESResponse response) {
        int rc = 0;
        try {
            // Same as timeout but with a 20 second wait.
            Thread.sleep(20 * 1000);
        } catch (Exception e) {

        }
        response.setRc(rc);
        response.setContent(request.getContent());
        return rc;
    }

    public int doNotComeBack(ESRequest request, ESResponse response) {
        int rc = 0;
        try {
            // 5 * 3600 * 1000 = 18,000,000 ms, five hours, which stays within int range.
            Thread.sleep(5 * 3600 * 1000);
        } catch (Exception e) {

        }
        response.setRc(rc);
        response.setContent(request.getContent());
        return rc;
    }

    public int getWebPage(ESRequest request, ESResponse response) {
        // The request body is decoded with the platform default charset and taken as the URL text.
        String urlStr = new String(request.getContent());
        StringBuffer resp = new StringBuffer();
        try {
            URL url = new URL(urlStr);
            // Only http and https are fetched; a file: URL, for example, is rejected here and its
            // message becomes the response body.
            if (!"http".equalsIgnoreCase(url.getProtocol()) && !"https".equalsIgnoreCase(url.getProtocol()))
                throw new MalformedURLException("unsupported protocol: " + url.getProtocol());
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    url.openStream()));
            String inputLine = null;
            while ((inputLine = reader.readLine()) != null) {
                // readLine drops each line terminator and "\n" is added back, so a page with CRLF
                // endings comes back with LF endings.
                resp.append(inputLine + "\n");
            }
            reader.close();
        } catch (MalformedURLException e) {
            // The error text is appended after any lines already read before the failure, and no
            // response code is set.
            resp.append(e.getMessage());
        } catch (IOException e) {
            resp.append(e.getMessage());
        }
        // Encoded with the platform default charset; the method returns 0 whether or not the fetch
        // worked.
        response.setContent(resp.toString().getBytes());
        return 0;
    }

    public JavaSessionService() {
    }
}
