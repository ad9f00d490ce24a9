/*
 * UDP status responder for a performance display. start binds a datagram socket on the server's
 * own port number and runs a low-priority daemon listener thread. The first byte of each packet is
 * an opcode: 'E' gets an initial-refresh reply from fillInitialStates, 'F' gets a refresh reply
 * from fillStates, and any other byte is ignored. Each reply goes back to the packet's source
 * address and port. It starts with the matching op byte, followed by tab- or space-separated
 * fields. The two output buffers are fields reused by each call and are reset after a reply is
 * built.
 */
package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.common.ESException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ESPerformanceMonitorServer implements java.lang.Runnable {
	private static Logger logger = Logger.getLogger(ESPerformanceMonitorServer.class.getPackage().getName());
	
    /**
     * Opcode bytes of the display protocol. run acts only on op_ReqInitialRefresh and
     * op_ReqRefresh, and op_InitialRefresh and op_Refresh open the replies.
     */
    public static final byte op_Unknown = (byte)'0';
    public static final byte op_RegisterDisplay = (byte)'A';
    public static final byte op_DeregisterDisplay = (byte)'B';
    public static final byte op_InitialRefresh = (byte)'C';
    public static final byte op_Refresh = (byte)'D';
    public static final byte op_ReqInitialRefresh = (byte)'E';
    public static final byte op_ReqRefresh = (byte)'F';
    public static final byte op_Shutdown = (byte)'G';
    public static final byte op_Pause = (byte)'H';
    public static final byte op_Resume = (byte)'I';

    private static final byte tabByte[] = {(byte)'\t'};
    private ESServer server;
    private DatagramSocket packetListenerSocket;
    /**
     * Set when the object is created and sent as the first field of every initial refresh.
     */
    private Date startDate = new Date();
    private Thread listenerThread;
    private ByteArrayOutputStream initStatBuffer;
    private ByteArrayOutputStream fillStatBuffer;
    private int receiveBufferSize;
    private byte[] receiveBuffer;
    
    public ESPerformanceMonitorServer() {}

    public void start(ESServer server) throws ESException {
    	int msgNo = 16779116;
		int msgID = 251658513;
		try
		{
		    this.server = server;
		    // Binds UDP to the same port number the server uses. Any failure in this block is
		    // wrapped in an ESException.
		    packetListenerSocket = new DatagramSocket(this.server.getServerPort());
		    receiveBufferSize = packetListenerSocket.getReceiveBufferSize();
		    // Buffers are sized to the socket's receive buffer size, so a longer datagram is
		    // truncated when received.
		    receiveBuffer = new byte[receiveBufferSize];
		    initStatBuffer = new ByteArrayOutputStream(receiveBufferSize);
		    fillStatBuffer = new ByteArrayOutputStream(receiveBufferSize);

		    listenerThread = new Thread(ESServer.getCCLThreadGroup(), this, "ES PerfMonitor Server");
		    listenerThread.setPriority(Thread.MIN_PRIORITY);
		    listenerThread.setDaemon(true);
		    listenerThread.start();
		}
		catch (Throwable e) {
			logger.log(Level.FINEST, "Uncaught exception", e);
			throw new ESException(msgNo, msgID, e);
		}
    }

    /**
     * Closing the socket first makes a blocked receive throw. Clearing listenerThread before the
     * interrupt lets run's loop condition end the thread after that exception.
     */
    public void stop() {
		if(listenerThread != null) {
	    	try {
				packetListenerSocket.close();
		    }
		    catch(Throwable e) {
		    }
	    	Thread listenerThreadCopy = listenerThread;
	    	listenerThread = null;
	    	listenerThreadCopy.interrupt();
		}
    }

    /**
     * After the opcode come the start date, host name, port, "0", "1", "dummy", the title count
     * and the titles (each already tab-terminated), the database count and names, two "admin"
     * values and free memory. Any failure returns null, so no reply is sent.
     */
    public byte[] fillInitialStates() {
    	PrintStream ps = null;
    	try {
    		ps = new PrintStream(initStatBuffer);		
			ps.write(new byte[] {op_InitialRefresh});

			ps.print(startDate.toString());
			ps.write(tabByte);
			ps.print(server.getServerHostName());
			ps.write(tabByte);
			ps.print(server.getServerPort());
			ps.write(tabByte);
			ps.print("0");
			ps.write(tabByte);
			    
			ESPerformanceDataInternalStruct pm = server.getPerformanceInfo(0);
			ps.print("1");
			ps.write(tabByte);

			//
			// dummy
			//
			ps.print("dummy");
			ps.write(tabByte);
			//
			int titleCount = pm.listResponderTitleCopies.length;
			ps.print(titleCount);
			ps.write(tabByte);
			for(int i=0; i<titleCount; i++) {
				ps.print(pm.listResponderTitleCopies[i]);
			}

			int dbCount = pm.listDatabasesNames.length;
			ps.print(dbCount);
			ps.write(tabByte);
			for(int i=0; i<dbCount; i++) {
				ps.print(pm.listDatabasesNames[i]);
				ps.write(tabByte);
			}
			//
			// dummy values
			//
			ps.print("admin");
			ps.write(tabByte);
			ps.print("admin");
			ps.write(tabByte);
			ps.print(Runtime.getRuntime().freeMemory());
			ps.print(" ");
			return initStatBuffer.toByteArray();
		} catch (Throwable t) {
			return null;
		} finally {
			// Closing the PrintStream also closes the ByteArrayOutputStream, which has no effect,
			// so later calls can still use the buffer.
			ps.close();
		}
    }

    public byte[] fillStates() {
    	PrintStream ps = null;
    	try {
			ps = new PrintStream(this.fillStatBuffer);		
			ps.write(new byte[] {op_Refresh});

            // The refresh header is "0 <inbound total> 0 0 0 0 <responder count> 1 ", followed by
            // each responder's statistics string.
            StringBuffer graphBuffPerfMonTestData = new StringBuffer();
            graphBuffPerfMonTestData.append('0');
            graphBuffPerfMonTestData.append(' ');
            graphBuffPerfMonTestData.append(server.getTotalInBoundMessageCount());
            graphBuffPerfMonTestData.append(" 0 0 0 0 ");
            graphBuffPerfMonTestData.append(server.getResponders().size());
            graphBuffPerfMonTestData.append(" 1 ");

            ps.print(graphBuffPerfMonTestData.toString());

            ESPerformanceDataInternalStruct pm = server.getPerformanceInfo(1);
            //
            // calculate statistics
            //
            int rlistSize = pm.listResponderStatistics.length;
            for(int i=0; i<rlistSize; i++) {
            	ps.print(pm.listResponderStatistics[i]);
            }
            //
            ps.print("0 ");
            ps.print("0 ");
            int numOfDatabases = pm.listDatabasesCounts.length;
            ps.print(numOfDatabases);
            ps.print(" ");
            for(int i=0; i<numOfDatabases; i++) {	
            	ps.print(pm.listDatabasesCounts[i]+" "+pm.listDatabasesTimes[i]+" ");
            }
            
            // Used heap as a truncated whole percentage of total heap. For example, a 200 MB total
            // with 50 MB free gives (150/200)*100 = 75.
            ps.print(""+ 
                     (int)((double)(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / (double)Runtime.getRuntime().totalMemory() * 100.0D) + " ");
            return fillStatBuffer.toByteArray();
        }catch (Throwable t) {
        	return null;
        } finally {
			ps.close();
		}
    }

    public void run() {
		DatagramPacket receivedPacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);

		while(listenerThread == Thread.currentThread()) {
	    	
	    	try {
			// The packet writes into receiveBuffer, so byte 0 of the latest datagram selects the
			// reply.
			packetListenerSocket.receive(receivedPacket);
	    	} 
	    	catch(IOException ie) {
	    		// Receive errors, including the one raised when stop closes the socket, go back to
	    		// the while test. That test ends the thread once listenerThread has been cleared.
	    		continue;
	    	}
	
		    byte[] sendData = null;
	
			switch( receiveBuffer[0] )
			{
		    	case op_ReqInitialRefresh:
		    		sendData = fillInitialStates();
		    		break;
		    	case op_ReqRefresh:	
		    		sendData = fillStates();
		    		break;
		    	default:
		    		continue;
			}
		
			if(sendData != null) {
				InetAddress destinationNetAddress = receivedPacket.getAddress();
				int destinationPort = receivedPacket.getPort();
				DatagramPacket packetToSend = new DatagramPacket(sendData, sendData.length, destinationNetAddress, destinationPort);
		
		    	try {
		    		packetListenerSocket.send(packetToSend);
		    	}
		    	catch (IOException ie) {
		    	} finally {
				    sendData = null;		
				    packetToSend = null;
				    destinationNetAddress = null;
		    	}
		    	// Reset only after a reply was built, so the next request starts with empty
		    	// buffers.
		    	initStatBuffer.reset();
		    	fillStatBuffer.reset();
			}
		    sendData = null;
	
		}
    }
    
}
