package com.ibm.es.crawler.plugin.sample;

import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawledDataAdapter;
import com.ibm.es.crawler.plugin.CrawlerPluginClientException;
import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.plugin.socket.CrawlerPluginSocketException;
import com.ibm.es.crawler.plugin.socket.SocketCrawlerPluginClient;
import com.ibm.es.crawler.utilities.logging.LogManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Sample crawler plug-in client
 * A client application which accesses a crawler plug-in server.
 * 
 * How to execute this sample app
 * 
 * java com.ibm.es.crawler.plugin.sample.CrawlerPluginClientApplication [portNumber]
 * 
 * After executing a crawler plug-in server on the same port, this client application connects to the plug-in.
 * Each line typed on the console is sent as the security tokens of a sample document
 * through "updateDocument" on the plug-in.
 * To quit this client, press "enter" key on an empty line.
 * 
 */
public class CrawlerPluginClientApplication {
	public static String SAMPLE_URI = "test://test.com/";
    public CrawlerPluginClientApplication() {
        super();
    }

    /**
     * The entry point or main method for this Crawler Plug-in client application.
     * @param args the command line arguments; the first one is the port number.
     */
    public static void main(String[] args) {
        
    	   // local variables
        LogManager.instance("OSS");
        SocketCrawlerPluginClient clientObj = null;
        String serverIP = null, serverPort = null;
        int port = 0;
        
        // process the arguments
        if(args.length > 0) {
            // The first argument must be an integer port. The 10 is passed to the client as given.
            port = Integer.parseInt(args[0]);
            clientObj = new SocketCrawlerPluginClient(port, 10);
        }else{
        	// clientObj stays null without a port, so the process must exit here before
        	// initialize() is called.
        	System.out.println("Invalid Aurguments");
        	System.exit(-1);
        }
        
        try {
            clientObj.initialize();
            serverIP = clientObj.getLocalAddress().getHostAddress();
            serverPort = Integer.toString(clientObj.getLocalPort());
            System.out.println("Client (" + serverIP + ":" + serverPort + ") is ready.");
        } catch (CrawlerPluginClientException e) {
            System.out.println(e.toString());
            System.out.println("Failed initalization.");
            System.exit(0);
        } catch (CrawlerPluginSocketException e) {
        	System.out.println(e.toString());
            System.out.println("Failed initialization.");
            System.exit(0);
		}
        
        // Prepare the input buffered stream.
        // Each input line is one message.
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        String sectoken = null;
        try {
            
            displayHelp(serverIP, serverPort);
            
            // Reading stops at end of input or at the first empty line. Every other line is sent
            // unchanged as the security token string.
            while ((sectoken = reader.readLine()) != null && !sectoken.equalsIgnoreCase("")) {
                //Call a client stub for calling the remote Crawler Plug-In server.
            	CrawledData crawledData = CrawledDataAdapter.createCrawledData();
				// Every request uses the same fixed URI; only the tokens vary.
				CrawledDataAdapter crawledDataAdapter = new CrawledDataAdapter(crawledData);
				crawledDataAdapter.setURI(SAMPLE_URI);
				crawledData.setSecurityTokes(sectoken);
				try {
					crawledData = clientObj.updateDocument(crawledData);

					System.out.println("Security Tokens: " + crawledData.getSecurityTokens());
					System.out.println("Metadata:        " + crawledData.getMetadataList().toString());
				
				} catch (CrawlerPluginException e) {
					System.out.println(e.toString());
				} catch (CrawlerPluginClientException e) {
					System.out.println(e.toString());
				}
                displayPrompt(serverIP, serverPort);
            }
            System.out.println("Bye!");

        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // terminate the socket client
        clientObj.terminate();
    }

    /**
     * Displays the information notes on how to use this sample application.
     * 
     * @param serverIP the IP address in String format.
     * @param serverPort the port number in String format.
     */
    private static void displayHelp(String serverIP, String serverPort){
        System.out.println("input a message and press enter.");
        displayPrompt(serverIP, serverPort);
    }
    /**
     * Display the prompt for input command from a user
     * 
     * @param serverIP the IP address in String format.
     * @param serverPort the port number in String format.
     */
    private static void displayPrompt(String serverIP, String serverPort){
        String serverPrompt = "> ";
        if(serverIP != null) serverPrompt = serverIP;
        if(serverPort != null) serverPrompt += ":" + serverPort;
        serverPrompt += "> ";
        System.out.print(serverPrompt);
    }
}
