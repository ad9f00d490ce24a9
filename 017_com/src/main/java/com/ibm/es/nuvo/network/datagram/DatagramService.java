package com.ibm.es.nuvo.network.datagram;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Vector;

/**
 * This wrapper for the Java multicast socket handles both broadcast messages
 * (sent to all hosts in the network using a pre-established group address), and
 * independent, host specific messages, using IP address and port number
 *
 */
public class DatagramService {
  private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 "
      + "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
      + "The source code for this program is not published or "
      + "otherwise divested of its trade secrets, irrespective of what has been "
      + "deposited with the U.S. Copyright Office.";

  private static final int PacketLength = 4096;
  private static final String SocketGroup = "230.10.10.10";
  private static final int SocketTimeoutInMillis = 2000;

  private static DatagramService datagramService = null;

  private Thread listenerThread = null;
  private MulticastSocket socket = null;
  private InetAddress socketGroupAddress = null;
  private Vector<DatagramPacketListener> listeners = null;
  private SocketListener socketListener = null;
  private int socketPort = 0;
  private String msgGroupName = null;

  /**
   * Returns the singleton
   *
   * @return
   */
  public static DatagramService getInstance() {
    if (datagramService == null) {
      datagramService = new DatagramService();
    }

    return datagramService;
  }

  /**
   * Create the service
   */
  private DatagramService() {
    listeners = new Vector<DatagramPacketListener>();
  }

  /**
   * Initialize the service
   * Must be initialized before other methods may be called
   *
   * @param portNumber    the port number to listen on
   * @param msgGroup      indicates that the given group of port listeners are valid for msg exchange
   * @throws IOException  if something goes wrong during initialization
   */
  public synchronized void initialize(int portNumber, String msgGroup) throws IOException {

    //already initialized.  Init can be called multiple times without damage.
    if (isInitialized()) {
      return;
    }

    msgGroupName = msgGroup;

    //establish the socket connection
    socketPort = portNumber;
    socketGroupAddress = InetAddress.getByName(SocketGroup);
    socket = buildSocket();

    //startup the listener for this socket
    socketListener = new SocketListener(socket);
    listenerThread = new Thread(socketListener);
    listenerThread.start();
  }

  /**
   * Stops the service
   *
   * @throws IOException
   */
  public synchronized void shutdown() throws IOException, InterruptedException {
    if (socket != null) {

      //kill the socket
      socketListener.setStop(true);
      // wait rather than join, so the listener thread can still take this lock to send or reply
      // while it stops
      Thread thread = listenerThread;
      while (thread.isAlive()) {
        wait(100);
      }
      releaseSocket(socket);

      socketGroupAddress = null;
      socket = null;
      socketListener = null;
      listenerThread = null;
      listeners.clear();
    }
  }

  /**
   * Tells whether the service is ready
   *
   * @return
   */
  public synchronized boolean isInitialized() {
    return (socket != null);
  }

  /**
   * Sends to a specific host, using IP and port number
   *
   * @param host          the host to receive the message
   * @param port          the port number on the host to receive the message
   * @param msg           the message to send
   * @throws IOException
   */
  public synchronized void sendMessageTo(String host, int port, DatagramMessage msg) throws IOException {
    byte[] msgBytes = msgToByteArray(msg);
    InetAddress address = InetAddress.getByName(host);
    DatagramPacket packet = new DatagramPacket(msgBytes, msgBytes.length, address, port);
    sendMessage(packet);
  }

  /**
   * Sends message to all hosts listening 
   * @param msg
   * @throws IOException 
   */
  public synchronized void broadcastMessage(DatagramMessage msg) throws IOException {
    byte[] msgBytes = msgToByteArray(msg);
    DatagramPacket packet = new DatagramPacket(msgBytes, msgBytes.length, socketGroupAddress, socketPort);
    sendMessage(packet);
  }

  /**
   * Sends a message to all hosts listening at pre-determined, varying, intervals.
   * 
   * @param msg                   the message to send
   * @param frequencies           time intervals between sending the message
   * @param frequencyIntervals    time period intervals for using the particular frequency
   */
  public void startBroadcastMsgPeriodically(DatagramMessage msg, int[] frequencies, int[] frequencyIntervals) {
    if (socketListener != null) {
      socketListener.addMsgToBroadcast(msg, frequencies, frequencyIntervals);
    }
  }

  /**
   * Stop sending message to all hosts listening at pre-determined, varying, intervals.
   * 
   * @param msg                   the message to send
   */
  public void stopBroadcastMsgPeriodically(DatagramMessage msg) {
    if (socketListener != null) {
      socketListener.removeMsgFromBroadcast(msg);
    }
  }

  /**
   * Adds a listener for received messages
   *
   * @param listener the listener to add
   */
  public void addDatagramPacketListener(DatagramPacketListener listener) {
    listeners.add(listener);
  }

  /**
   * Removes a listener from message receipt
   *
   * @param listener the listener to remove
   */
  public void removeDatagramPacketListener(DatagramPacketListener listener) {
    listeners.remove(listener);
  }

  /**
   * Processes the received packet, turning it into a message object
   * if possible
   *
   * @param packet
   */
  private void packetRecieved(DatagramPacket packet) {
    //create message and notify listeners
    String senderAddress = packet.getAddress().getHostAddress();
    int port = packet.getPort();

    //see if it's a data packet
    ByteArrayInputStream bais = new ByteArrayInputStream(packet.getData());
    DatagramMessage msg = null;
    try {
      ObjectInputStream ois = new ObjectInputStream(bais);
      ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("com.ibm.es.nuvo.network.datagram.*;java.lang.String;!*"));
      msg = (DatagramMessage) ois.readObject();
    } catch (Exception e) {
      //nothing, really.  Just leave as unserializable message
    }

    // If we have a group name defined, we should not handle the message
    // unless it came from the same group
    if (msg != null && msgGroupName != null &&
        !msgGroupName.equals(msg.getGroupName())) {
      return;
    }

    //notify any listeners
    for (int i = 0; i < listeners.size(); i++) {
      DatagramPacketListener listener = listeners.elementAt(i);
      if (msg != null) {
        listener.msgReceived(senderAddress, port, msg);
      } else {
        listener.packetReceived(senderAddress, port, packet.getData());
      }
    }
  }

  /**
   * Sends a datagram packet
   *
   * @param packet the packet to send
   */
  private synchronized void sendMessage(DatagramPacket packet) throws IOException {
    //ensure the packet fits
    if (packet.getLength() > PacketLength) {
      throw new RuntimeException(new StringBuilder().append("Packet data length")
      .append(" (").append(packet.getLength()).append(")")
      .append(" is greater than recieve buffer").append(" (")
      .append(PacketLength).append(")").toString());
    }

    socket.send(packet);
  }

  private byte[] msgToByteArray(DatagramMessage msg) throws IOException {
    // Set the timestamp on the message
    msg.setTimestamp(System.currentTimeMillis());
    msg.setGroupName(msgGroupName);

    //create serialized form of message object
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(baos);
    oos.writeObject(msg);
    oos.close();
    baos.close();
    return baos.toByteArray();
  }

  /**
   * Create the socket connection
   *
   * @throws IOException
   */
  private MulticastSocket buildSocket() throws IOException {
    // Create the socket
    MulticastSocket socket = new MulticastSocket(socketPort);
    socket.setSoTimeout(SocketTimeoutInMillis);
    socket.joinGroup(socketGroupAddress);
    return socket;
  }

  /**
   * Tear down the socket connection
   *
   * @throws IOException
   */
  private void releaseSocket(MulticastSocket socket) throws IOException {
    if (socket != null) {
      socket.leaveGroup(socketGroupAddress);
      socket.close();
    }
  }

  /**
   * This class listens for messages on the prepared socket and notifies
   * interested parties of recieved traffic.
   *
   */
  class SocketListener implements Runnable {

    private volatile boolean stop = false;
    private MulticastSocket mySocket = null;

    // Messages for periodic broadcast
    private Vector<DatagramMessage> broadcastMsgs = null;
    private Vector<int[]> broadcastMsgFrequencies = null;
    private Vector<int[]> broadcastMsgFrequencyIntervals = null;
    private Vector<Long> firstBroadcastTimes = null;
    private Vector<Long> lastBroadcastTimes = null;

    /**
     * Create the listener
     * 
     * @param mySocket    the socket being listened to
     */
    public SocketListener(MulticastSocket mySocket) {
      this.mySocket = mySocket;

      // Hold on to messages to be broadcast periodically and
      // the clue as to the time to send them.
      broadcastMsgs = new Vector<DatagramMessage>();
      broadcastMsgFrequencies = new Vector<int[]>();
      broadcastMsgFrequencyIntervals = new Vector<int[]>();
      firstBroadcastTimes = new Vector<Long>();
      lastBroadcastTimes = new Vector<Long>();
    }

    public void setStop(boolean stop) {
      this.stop = stop;
    }

    /**
     * Add message to be sent periodically for broadcast to all nodes.
     *
     * @param msg                   the message to send
     * @param frequencies           time intervals between sending the message
     * @param frequencyIntervals    time period intervals for using the particular frequency
     */
    public synchronized void addMsgToBroadcast(DatagramMessage msg, int[] frequencies, int[] frequencyIntervals) {
      broadcastMsgs.add(msg);
      broadcastMsgFrequencies.add(frequencies);
      broadcastMsgFrequencyIntervals.add(frequencyIntervals);
      firstBroadcastTimes.add((long)0);
      lastBroadcastTimes.add((long)0);
    }

    /**
     * Removes a message that was set for periodic broadcast
     *
     * @param msg
     */
    public synchronized void removeMsgFromBroadcast(DatagramMessage msg) {
      int index = broadcastMsgs.indexOf(msg);
      if (index >= 0) {
        broadcastMsgs.removeElementAt(index);
        broadcastMsgFrequencies.removeElementAt(index);
        broadcastMsgFrequencyIntervals.removeElementAt(index);
        firstBroadcastTimes.removeElementAt(index);
        lastBroadcastTimes.removeElementAt(index);
      }
    }

    /**
     * Listen and respond to incoming multi-cast UDP packets
     */
    public void run() {
      byte[] data = null;
      boolean zeroData = true;

      while (!stop) {
        // if no data pending, then just ensure the buffer is empty
        if (zeroData) {
          data = new byte[PacketLength];
          for (int i = data.length - 1; i >= 0; i--) {
            data[i] = '\0';
          }
        }

        zeroData = false;
        DatagramPacket packet = new DatagramPacket(data, data.length);
        try {
          mySocket.receive(packet);
          zeroData = true;
          packetRecieved(packet);
        } catch (SocketTimeoutException e) {
          // just loop around, checking again and waiting for packet
        } catch (IOException e) {
          zeroData = true;
          e.printStackTrace();
        }

        // Check whether any message should be sent periodically
        processBroadcasts();
      }
    }

    /**
     * Send any message that should be sent periodically for broadcast  
     */
    private synchronized void processBroadcasts() {
      for (int i = 0; i < broadcastMsgs.size(); i++) {
        if (stop) {
          break;
        }

        long currentTime = System.currentTimeMillis();
        long lastTime = lastBroadcastTimes.get(i);
        long startTime = firstBroadcastTimes.get(i);

        // Check whether it is the right time to send the message
        long delayTime =
            getIntervalToNextBroadcast(currentTime, startTime, broadcastMsgFrequencies.get(i), broadcastMsgFrequencyIntervals.get(i));
        if (currentTime - lastTime > delayTime) {
          // Send the broadcast message
          try {
            DatagramMessage msg = broadcastMsgs.get(i);
            DatagramService.getInstance().broadcastMessage(msg);
          } catch (IOException e) {
            e.printStackTrace();
          }

          lastBroadcastTimes.removeElementAt(i);
          lastBroadcastTimes.add(i, currentTime);

          // If this was the first recorded broadcast, save the time.  We'll use this to determine
          // the time interval to the next broadcast if messages are to be sent at varied intervals.
          if (startTime == 0) {
            firstBroadcastTimes.removeElementAt(i);
            firstBroadcastTimes.add(i, currentTime);
          }
        }
      }
    }

    /**
     * If we are sending a repeating message at differing intervals depending on
     * how long we've been broadcasting, we have to look in the arrays to find
     * the right interval to use.
     *
     * @param currentTime   the current time
     * @param startTime     the first broadcast time (for this message)
     * @param frequencies   time intervals between sending the message
     * @param frequencyIntervals    time period intervals for using the particular frequency
     * @return              the interval to use before the next broadcast
     */
    private int getIntervalToNextBroadcast(long currentTime, long startTime, int[] frequencies, int[] frequencyIntervals) {
      int returnInterval = 0;
      long timeSinceFirstBroadcast = currentTime - startTime;

      for (int i = 0; i < frequencyIntervals.length; i++) {
        if (returnInterval != 0) {
          break;
        }
        if (timeSinceFirstBroadcast < frequencyIntervals[i]
                                                         ||
                                                         // Check whether we've reached the last defined interval,
                                                         // If so, just use that...
                                                         frequencyIntervals[i] < 0) {
          returnInterval = frequencies[i];
        }
      }

      return returnInterval;
    }
  }

}
