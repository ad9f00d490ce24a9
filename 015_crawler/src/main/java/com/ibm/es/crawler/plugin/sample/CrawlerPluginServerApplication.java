package com.ibm.es.crawler.plugin.sample;

import com.ibm.es.crawler.plugin.socket.CrawlerPluginSocketException;
import com.ibm.es.crawler.plugin.socket.SocketCrawlerPluginServer;
import com.ibm.es.crawler.utilities.logging.LogManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * <p><b>Title:</b> CrawlerPluginServerApplication</p>
 * <p><b>Description:</b></p>
 * This is a sample of a Crawler Plug-in service application.
 * It is an example to run the server stub that receives a document update request from
 * an external Crawler Plug-in client on a socket.
 * This service can be started by invoking the command as follows:
 * java com.ibm.es.crawler.plugin.sample.CrawlerPluginServerApplication &lt;command&gt; &lt;portnumber&gt;
 * 
 * &lt;command&gt; is one of start, stop, destroy, console or quit.
 * &lt;portnumber&gt; is an option for the port on which it listens the request.
 * If &lt;portnumber&gt; is not entered, port 0 is passed to the server.
 * 
 * In console mode, these commands are available:
 * start: open a TCP listener
 * stop: close a TCP listener
 * destroy: destroy a TCP listener
 * quit: quit this application
 *
 * @see com.ibm.es.crawler.plugin.socket.SocketCrawlerPluginServer
 */
public class CrawlerPluginServerApplication {

    public static final String CMD_START = "start";
    public static final String CMD_STOP = "stop";
    public static final String CMD_DESTROY = "destroy";
    public static final String CMD_CONSOLE = "console";
    public static final String CMD_QUIT = "quit";
    
    /**
     * The entry point for this sample application.
     * @param args the parameter list: String[]{"console"} or String[]{"stop"} or String[]{} ...etc
     */
    public static void main(String[] args) {
        LogManager.instance("OSS");
        SampleCrawlerPlugin plugin = new SampleCrawlerPlugin();
        SocketCrawlerPluginServer socketServer = null;
        int port = 0;
        try {
            // A port is parsed only when a second argument exists; otherwise it stays 0. Both
            // branches build the same server. The port is used only later by startServer.
            if(args.length > 1){
                port = Integer.parseInt(args[1]);
                System.out.println("Initial server port is " + port + ".");
                socketServer = new SocketCrawlerPluginServer(plugin);
            } else {
                socketServer = new SocketCrawlerPluginServer(plugin);
            }
        } catch (CrawlerPluginSocketException e) {
            e.printStackTrace();
            System.exit(1);
        }

        // No arguments, "console" or "quit" all enter the interactive loop below. Any other first
        // argument runs once as a single command.
        if(args.length > 0 && !args[0].equalsIgnoreCase(CMD_CONSOLE) && !args[0].equalsIgnoreCase(CMD_QUIT)){
            String command = args[0];
            try {
                if(command.equalsIgnoreCase(CMD_START)){
                    System.out.println("Starting a server...");
                    // The port that startServer returns, not the requested one, is printed.
                    port = socketServer.startServer(port);
                    System.out.println("Server is ready. The listener port is " + port + ".");
                } else if(command.equalsIgnoreCase(CMD_STOP)){
                    System.out.println("Stopping a server...");
                    socketServer.stopServer();
                } else if(command.equalsIgnoreCase(CMD_DESTROY)){
                    System.out.println("Destroying a server...");
                    socketServer.destroyServer();
                } else {
                    System.out.println("Unknown command: " + "\"" + command + "\"" + ".");
                }

            } catch (CrawlerPluginSocketException e) {
                System.out.println(e.toString());
            }
        } else {
            // Prepare the input buffered stream.
            // Each input line is one command.
            BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
            String cmd = null;
            try {
                System.out.println(CMD_START + ": startServer");
                System.out.println(CMD_STOP + ": stopServer");
                System.out.println(CMD_DESTROY + ": destroyServer");
                System.out.println(CMD_QUIT + ": quit this application");
                // The loop ends at end of input or on "quit". Lines that match no command are
                // ignored.
                do {
                    System.out.print("> ");
                    cmd = reader.readLine();
                    if(cmd == null) 
                        break;
                    else if(cmd.equalsIgnoreCase(CMD_START))
                        socketServer.startServer(port);
                    else if(cmd.equalsIgnoreCase(CMD_STOP))
                        socketServer.stopServer();
                    else if(cmd.equalsIgnoreCase(CMD_DESTROY))
                        socketServer.destroyServer();
                    else if(cmd.equalsIgnoreCase(CMD_QUIT)) break;
                    else
                        continue;
                } while (true);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (CrawlerPluginSocketException e) {
                e.printStackTrace();
            }
        }
    }
}
