/*
 * Test handlers that each read an ESRequest and fill an ESResponse. They cover echo, delayed
 * echoes, a deliberate crash, starting and ending a child Java session, and fetching a web page.
 * handleApiRequest dispatches only "echo" by name; the other public methods share the same
 * (ESRequest, ESResponse) to int signature. The two session handlers decode a serialized
 * seven-element String array from the request body and build an ESSessionConfig that names another
 * Java class.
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
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Sample Java class for POJO Session Server test
 */
public class JavaSessionServiceNew {
	private void log(String msg) {
		System.out.println(msg);
		System.out.flush();
	}
	
	
    /**
     * Returns echo's result for "echo" and 0 for any other handler name. It also returns 0 when
     * the lookup or echo throws, because every Throwable is swallowed.
     */
    public int handleApiRequest(ESRequest req, ESResponse resp) {
    	try {		
    		if( req.getMessageHandler().equals("echo"))			
    			return this.echo(req, resp);
    	}catch(Throwable e ){
    		   		
    	} 	
    	return 0;    	
    }	
	/**
	 * Logs the ES_CFG system property, then copies the request content back as the response body
	 * with code 0.
	 */
	public int echo(ESRequest req, ESResponse resp) {
        int rc = 0;
   
        log(System.getProperty("ES_CFG"));
        
        resp.setRc(rc);
        resp.setContent(req.getContent());
        log(new String(req.getContent()));
        return rc;        
	}
    /**
     * Always throws, so the caller gets an unchecked exception instead of a return code.
     */
    public int testAbnormalTermination(ESRequest req, ESResponse resp) {
        throw new RuntimeException("just bug");
    }
    // creates a new session and keep it for a while and does not terminates the session
    static final int RC_OKAY = 0;
    /**
     * Expects at least seven strings. Entries 0 and 2 to 5 go to ESSessionConfig as given, entry 1
     * must parse as an int, and entry 6 becomes the class path.
     */
    public int startChild (ESRequest req, ESResponse resp ) {
	    try {
	        System.out.println("start child enter ");
	        byte[] bytes = req.getContent();
	        ByteArrayInputStream basis = new ByteArrayInputStream(bytes);  
	        ObjectInputStream in = new ObjectInputStream(basis);  
	        // The filter allows java.lang.String and rejects every other class; arrays are checked
	        // by their component type, so a String[] passes.
	        in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;!*"));
	        String[] sessionParams = (String[])in.readObject();
	        
	        System.out.println("#of params="+sessionParams.length+ ", params= "+sessionParams);
	        // A NumberFormatException or ArrayIndexOutOfBoundsException here is not caught by the
	        // handlers below and leaves the method.
	        ESSessionConfig cfg = new ESSessionConfig(sessionParams[0], Integer.parseInt(sessionParams[1]), 
	            sessionParams[2], sessionParams[3], sessionParams[4], sessionParams[5]);
	        cfg.setLibType(ESSessionConfig.LIBTYPE_JAVA);
	        cfg.setClassPath(sessionParams[6]);
	        cfg.setJavaClass("com/ibm/es/ccl/test/server/JavaSessionService");
	        System.out.println("create session...");
	        ESSession session = new ESSession(cfg);
	        System.out.println("cerated session=" + session +", now creating a session");
	        // The returned pid is only printed, not sent back in the response.
	        long pid = session.createSession();
	        System.out.println("created process "+pid);
	        resp.setRc(RC_OKAY);
	        System.out.println("returnning from startChild");
	    } catch ( ClassNotFoundException cnfe ) {
	        cnfe.printStackTrace();
	        // Each failure sets response code 78, yet the method still returns RC_OKAY, so callers
	        // must read the code on resp.
	        resp.setRc( 78 );
	    } catch ( IOException ioe ) {
	        resp.setRc( 78 );
	        ioe.printStackTrace();
	    } catch ( ESException esex ) {
	        esex.printStackTrace();
	        resp.setRc( 78 );
	    }
	    return RC_OKAY;
    }
    
    // terminates an existing session which was created by startChild
    public int terminateChild(ESRequest req, ESResponse resp) {
        try {
            System.out.println("enter terminate Child");
            byte[] bytes = req.getContent();
            ByteArrayInputStream basis = new ByteArrayInputStream(bytes);  
            ObjectInputStream in = new ObjectInputStream(basis);  
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;!*"));
            // It decodes the same seven parameters as startChild, so ending the child takes the
            // identical payload.
            String[] sessionParams = (String[]) in.readObject();
            
            ESSessionConfig cfg = new ESSessionConfig(sessionParams[0], Integer.parseInt(sessionParams[1]), 
                sessionParams[2], sessionParams[3], sessionParams[4], sessionParams[5]);

            cfg.setLibType(ESSessionConfig.LIBTYPE_JAVA);
            cfg.setClassPath(sessionParams[6]);
            cfg.setJavaClass("com/ibm/es/ccl/test/server/JavaSessionService");
            ESSession session = new ESSession(cfg);
            session.openSession();       
            session.terminateSession();  
            System.out.println("terminated child process successfully");
            resp.setRc( RC_OKAY );
        } catch (ClassNotFoundException | IOException e) {
            // Errors set code 78 without printing a trace, and RC_OKAY is returned either way.
            resp.setRc( 78 );
            
        } catch (ESException esex) {
            resp.setRc( 78 );
        }
        return RC_OKAY;
    }
	
	
	public int timeout(ESRequest req, ESResponse resp) {
                int rc = 0;
                try {
                	// Sleeps 40 seconds and then echoes; an interrupt cuts the sleep short and is
                	// ignored.
                	Thread.sleep(40000);
                }
                catch(Exception x) {}
                resp.setRc(rc);
            resp.setContent(req.getContent());
            return rc;
	}
	public int echoSlow(ESRequest req, ESResponse resp) {
	        int rc = 0;
	        try {
	        	// Same as timeout, but with a 20 second delay.
	        	Thread.sleep(20000);
	        }
	        catch(Exception x) {}
	        resp.setRc(rc);
	        resp.setContent(req.getContent());
	        return rc;
	}
	public int echoVerySlow(ESRequest req, ESResponse resp) {
	        int rc = 0;
	        try {
	        	// Same echo, with a 65 second delay.
	        	Thread.sleep(65000);
	        }
	        catch(Exception x) {}
	        resp.setRc(rc);
	        resp.setContent(req.getContent());
	        return rc;
	}
	public int doNotComeBack(ESRequest req, ESResponse resp) {
	        int rc = 0;
	        try {
	        	// 5*60*60000 is 18,000,000 ms, five hours, well within int range.
	        	Thread.sleep(5*60*60000);
	        }
	        catch(Exception x) {}
	        resp.setRc(rc);
	        resp.setContent(req.getContent());
	        return rc;
	}
	/**
	 * Treats the request content as a URL and allows only http and https. It reads the page line
	 * by line with the default charset and ends each line with a newline.
	 */
	public int getWebPage(ESRequest req, ESResponse resp) {
	            StringBuffer sb = new StringBuffer();
	            try {
	                URL urlObj = new URL(new String(req.getContent()));
	                if (!"http".equalsIgnoreCase(urlObj.getProtocol()) && !"https".equalsIgnoreCase(urlObj.getProtocol()))
	                    throw new MalformedURLException("unsupported protocol: " + urlObj.getProtocol());
	                BufferedReader in = new BufferedReader(new InputStreamReader(urlObj.openStream()));
	                String inputLine;
	                while ((inputLine = in.readLine()) != null ) sb.append(inputLine+"\n");
	                in.close();
	            }
	            catch(MalformedURLException mue) {
	                // An error message is appended after any text already read. The method returns
	                // 0 in every case and never sets an rc on resp.
	                sb.append(mue.getMessage());
	            }
	            catch(IOException ioe) {
	                sb.append(ioe.getMessage());
	            }
	            resp.setContent(sb.toString().getBytes());
	            return 0;
	}
}
