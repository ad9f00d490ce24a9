package com.ibm.es.nuvo.network.datagram;

public interface DatagramPacketListener {

  /** 
   * Called when a DatagramMessage is received on the DatagramService
   * @param sender the host address of the message source
   * @param port   the port at the source of the message
   * @param recievedMsg the received DatagramMessage object
   */
  void msgReceived(String sender, int port, DatagramMessage recievedMsg);

  /** 
   * Called when a DatagramPacket is received on the DatagramService that cannot
   * be recieved as a Serializable DatagramMessage object
   * @param sender the host address of the packet source
   * @param port   the port at the source of the packet
   * @param packet the data of the received packet
   */
  void packetReceived(String sender, int port, byte[] packet);

}
