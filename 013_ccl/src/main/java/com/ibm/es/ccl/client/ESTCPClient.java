package com.ibm.es.ccl.client;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.IESCommonConstants;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.sessionclient.ESExecFuncRequest;
import com.ibm.es.ccl.sessionclient.ESExecRequest;
import com.ibm.es.ccl.sessionclient.ESSessionConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.channels.IllegalBlockingModeException;
import java.util.StringTokenizer;

public class ESTCPClient extends ESCommClient
{
  static Socket sockConnect(String socksHost, int socksPort, 
      String destIP, int destPort)
    throws UnknownHostException, IOException
  {
    InetAddress  sAddr = InetAddress.getByName( destIP );
    Socket       s = new Socket(socksHost, socksPort); 
    s.setSoTimeout(20000); 
    s.setTcpNoDelay(true);
    byte         pkt[];
    ByteArrayOutputStream bstr = new ByteArrayOutputStream();
    DataOutputStream      dstr = new DataOutputStream( bstr );

    //socks protocol normal mode
    dstr.writeByte(   IESCommonConstants.SOCKS_VERSION );    // version of the SOCKS protocol
    dstr.writeByte(   IESCommonConstants.SOCKS_CONN_CMD );    // i.e. establish a TCP/IP stream 
                                     // connection
    dstr.writeShort(  (short) destPort ); 
    dstr.write(       sAddr.getAddress() );

    String ut=null;
    try {
      ut = System.getProperty("user.name");
    } catch (SecurityException e) {
    }
    if (ut !=null) {
      dstr.writeBytes(   ut );
    }
    dstr.writeByte(   (byte) 0 );    // user id terminator
    // build buffer
    pkt = bstr.toByteArray();
    // send the packet
    s.getOutputStream().write(pkt);
    bstr.close();
    bstr=null;
    dstr=null;

    int i = 0;
    // try to receive the packet, and store it in pkt
    i = s.getInputStream().read( pkt, 0, 8 ); 
    if ( (i >= 2) && (pkt[1]==IESCommonConstants.SOCKS_CONN_ACCEPT) ) {
    } else {
      s.close();
      s=null;
      throw new SocketException();
    }
    return s;
  }


  private ServerSocket acceptor;

  /**
   * Initializes a TCP client including a listening on a port.
   *
   * @param port Listening port.
   */
  public ESTCPClient(int port) throws IOException {
    InetAddress ipAddr=null;
    String addr = System.getProperty("des.server.ip");
    ServerSocket sock;
    if (addr != null) {
      ipAddr = InetAddress.getByName(addr); 
      sock = new ServerSocket(port, 8888, ipAddr);
    } else {
      sock = new ServerSocket(port);
    }
    acceptor = sock;
  }
  /**
   * Initializes a TCP client listening on any free port.
   */
  public ESTCPClient() throws IOException {
    this(0);
  }

  /**
   * Initializes a TCP client; with listen false it opens no listening port and can only send
   * messages that need no response.
   */
  public ESTCPClient(boolean listen) throws IOException {
    if (listen) {
      acceptor = new ServerSocket(0);
    }
  }

  /**
   * Closes a client.
   */
  public void close() throws IOException {
    try {
      if (acceptor != null) {
        acceptor.close();
      }
    } catch (IOException e) {
    }
    acceptor = null;
  }

  /**
   * Receives a response message from server.
   *
   * @return Response message
   */
  public ESMessage rcvResponse(int timeout)
          throws ESException {
    Socket svrSocket=null;
    ESMessage msg;

    try {
    	if (timeout!=0) acceptor.setSoTimeout(timeout);
      svrSocket = acceptor.accept();
    } catch (SocketTimeoutException e) {
      throw new ESException(16778722, ESException.OPERATION_TIMEDOUT);
    } catch (IOException e) {
      throw new ESException(16778722, 
                                  251658513, e);
    } catch (SecurityException e) {
      throw new ESException(16778722, 
                                  251658513, e);
    } catch (IllegalBlockingModeException e) {
      throw new ESException(16778722, 
                                  251658513, e);
    } catch (Throwable t) {
      throw new ESException(16778722, 
                                  251658513, t);
    }

    try {
      setSocketOptions(svrSocket);
      msg = new ESMessage(svrSocket.getInputStream());
    } catch (SocketTimeoutException e) {
      throw new ESException(16778722, ESException.OPERATION_TIMEDOUT);
    } catch (SocketException e) {
      throw new ESException(16778722, 
                                  251658513, e);
    } catch (IOException e) {
      throw new ESException(16778722, 
                                  251658513, e);
    } catch (IllegalBlockingModeException e) {
      throw new ESException(16778722, 
                                  251658513, e);
    } catch (Throwable t) {
      throw new ESException(16778722, 
                                  251658513, t);
    } finally {
      try {
        if (svrSocket!=null) {
          svrSocket.close();
          svrSocket = null;
        }
      } catch (IOException e) {
        new ESException(16778722, 
                                   251658513, e);
      }
    }
    return msg;
  }

  /**
   * Sends an attach request.
   *
   * @param host Destination host.
   * @param port Destination port.
   * @param session Session configuration.
   * @return Pool ID.
   */
  public long sendAttachRequest(String host, int port, ESSessionConfig session)
          throws ESException {
    if (true
    		&& session.getUserId() != null
    		&& session.getPassword() != null
    		);
    else throw new ESException(16778723, ESException.INVALID_ARGS);

    try { 
      ESMessage msg = new ESMessage("es_attach", "", false);
      StringBuffer strbuffer = new StringBuffer();

      strbuffer.append("<ESAttachReq>");
      strbuffer.append("<SessionName>");
      if (session.getSessionName() != null) strbuffer.append(session.getSessionName());
      strbuffer.append("</SessionName>");
      strbuffer.append("<Provider>");
      if (session.getLibType() == ESSessionConfig.LIBTYPE_C) strbuffer.append("C++");
      else if (session.getLibType() == ESSessionConfig.LIBTYPE_JAVA) strbuffer.append("Java");
      else if (session.getLibType() == ESSessionConfig.LIBTYPE_EXEC) strbuffer.append("Exec");
      else if (session.getLibType() == ESSessionConfig.LIBTYPE_JAVA_STANDALONE) strbuffer.append("JavaStandAlone");
      strbuffer.append("</Provider>");
      strbuffer.append("<JavaClass>");
      if (session.getJavaClass() != null) strbuffer.append(session.getJavaClass());
      strbuffer.append("</JavaClass>");
      strbuffer.append("<ClassPath>");
      if (session.getClassPath() != null) strbuffer.append(session.getClassPath());
      strbuffer.append("</ClassPath>");
      strbuffer.append("<SharedLibrary>");
      if (session.getSharedLibrary() != null) strbuffer.append(session.getSharedLibrary());
      strbuffer.append("</SharedLibrary>");
      strbuffer.append("<Executable>");
      if (session.getExecutable() != null) strbuffer.append(session.getExecutable());
      strbuffer.append("</Executable>");
      strbuffer.append("<UID>");
      if (session.getUserId() != null) strbuffer.append(session.getUserId());
      strbuffer.append("</UID>");
      strbuffer.append("<Password>");
      if (session.getPassword() != null) strbuffer.append(session.getPassword());
      strbuffer.append("</Password>");
      strbuffer.append("<Domain>");
      if (session.getDomain() != null) strbuffer.append(session.getDomain());
      strbuffer.append("</Domain>");
      strbuffer.append("<PoolSize>");
      strbuffer.append(""+(session.getPoolSize()));
      strbuffer.append("</PoolSize>");
      strbuffer.append("<InitialHeapSize>");
      strbuffer.append(""+(session.getInitialHeapSize()));
      strbuffer.append("</InitialHeapSize>");
      strbuffer.append("<MaxHeapSize>");
      strbuffer.append(""+(session.getMaxHeapSize()));
      strbuffer.append("</MaxHeapSize>");
      strbuffer.append("<JavaExecModel>");
      if ( session.getJavaExecModel() == ESSessionConfig.JAVAEXEC_PROCESS )
	      strbuffer.append("Process");
      else
	      strbuffer.append("Thread");
      strbuffer.append("</JavaExecModel>");
      strbuffer.append("<PATH>");
      if (session.getPath() != null) strbuffer.append(session.getPath());
      strbuffer.append("</PATH>");
      strbuffer.append("<LIBPATH>");
      if (session.getLibPath() != null) strbuffer.append(session.getLibPath());
      strbuffer.append("</LIBPATH>");
      if (session.getPlugin() != null) {
        strbuffer.append("<Plugin>");
        strbuffer.append(session.getPlugin());
        strbuffer.append("</Plugin>");
      }
      strbuffer.append("</ESAttachReq>");

      msg.setPayload(strbuffer.toString().getBytes("UTF8")); 
      strbuffer=null;
      msg.sendTCPDirect(host, port, acceptor);
      msg = null;

      
      msg = rcvResponse(IESCommonConstants.DEFAULT_ATTACH_TIMEOUT);

      if (msg.getErrCode() == 0) {
        return Long.parseLong(new String(msg.getPayload()));
      } else {
        throw new ESException(16778723, msg.getErrCode());
      }
    } catch (IOException e) {
      throw new ESException(16778723, 
                                  251658513, e);
    }
  }

  /**
   * Sends a check session request.
   *
   * @param host Destination host.
   * @param port Destination port.
   * @param session Session configuration.
   * @return Pool ID.
   */
  public long sendCheckSessionRequest(String host, int port, ESSessionConfig session)
          throws ESException {
    if (session.getSessionName() != null
            && session.getUserId() != null
            && session.getPassword() != null);
    else throw new ESException(16778724, ESException.INVALID_ARGS);

    try { 
      ESMessage msg = new ESMessage("es_sessctrl", "", false);
      StringBuffer strbuffer = new StringBuffer();

      strbuffer.append("<ESSessionControlReq>");
      strbuffer.append("<Op>check</Op>");
      strbuffer.append("<Session>");
      strbuffer.append(session.getSessionName());
      strbuffer.append("</Session>");
      strbuffer.append("<Userid>");
      strbuffer.append(session.getUserId());
      strbuffer.append("</Userid>");
      strbuffer.append("<Password>");
      strbuffer.append(session.getPassword());
      strbuffer.append("</Password>");
      strbuffer.append("</ESSessionControlReq>");

      msg.setPayload(strbuffer.toString().getBytes("UTF8")); 
      strbuffer=null;
      msg.sendTCPDirect(host, port, acceptor);
      msg = null;

      
      msg = rcvResponse(600000);

      if (msg.getErrCode() == 0) {
        return Long.parseLong(new String(msg.getPayload()));
      } else {
        throw new ESException(16778724, msg.getErrCode());
      }
    } catch (IOException e) {
      throw new ESException(16778724, 
                                  251658513, e);
    }
  }

  /**
   * Send COMM command
   */
  public int sendControlMessage(String host, int port, byte cmd) {

    int ret=0;
    ESMessage msg;
    try { 
      msg = new ESMessage(new String(new byte[] {cmd}), "", true);
      msg.setPayload("c".getBytes()); 
      msg.sendTCPDirect(host, port, acceptor);
    } catch (IOException e) {
      ret=-1;
    }

    return ret;
  }

  /**
   * Sends an execute library function request.<br>
   * Message format is as follows:<br>
   * <code>
   * &lt;ESExecFuncReq>
   * &lt;UID>....&lt;/UID>
   * &lt;Password>....&lt;/Password>
   * &lt;Domain>....&lt;/Domain>
   * &lt;LibType>....&lt;/LibType>
   * &lt;PATH>....&lt;/PATH>
   * &lt;LIBPATH>....&lt;/LIBPATH>
   * &lt;JavaClass>....&lt;/JavaClass>
   * &lt;ClassPath>....&lt;/ClassPath>
   * &lt;Function>....&lt;/Function>
   * &lt;SharedLibrary>....&lt;/SharedLibrary>
   * &lt;Method>....&lt;/Method>
   * &lt;/ESExecFuncReq>
   * </code>
   *
   * @param host Destination host.
   * @param port Destination port.
   * @param eer Object which contains data to be sent.
   * @param payload Payload sent once the request is accepted.
   * @return Exec request response.
   */
  public ESMessage sendExecFuncRequest(String host, int port, 
    ESExecFuncRequest eer, byte [] payload) throws ESException {
    if (eer.getUserId() != null && eer.getPassword() != null);
    else throw new ESException(16778726, ESException.INVALID_ARGS);

    try { 
      StringBuffer strbuffer = new StringBuffer();

      strbuffer.append("<ESExecFuncReq>");
      strbuffer.append("<UID>");
      if (eer.getUserId() != null) strbuffer.append(eer.getUserId());
      strbuffer.append("</UID>");
      strbuffer.append("<Password>");
      if (eer.getPassword() != null) strbuffer.append(eer.getPassword());
      strbuffer.append("</Password>");
      strbuffer.append("<Domain>");
      if (eer.getDomain() != null) strbuffer.append(eer.getDomain());
      strbuffer.append("</Domain>");
      strbuffer.append("<LibType>");
      if (eer.getLibType() == ESExecFuncRequest.LIBTYPE_C) strbuffer.append("C++");
      else strbuffer.append("Java");
      strbuffer.append("</LibType>");
      strbuffer.append("<PATH>");
      if (eer.getPath() != null) strbuffer.append(eer.getPath());
      strbuffer.append("</PATH>");
      strbuffer.append("<LIBPATH>");
      if (eer.getLibPath() != null) strbuffer.append(eer.getLibPath());
      strbuffer.append("</LIBPATH>");
      strbuffer.append("<JavaClass>");
      if (eer.getJavaClass() != null) strbuffer.append(eer.getJavaClass());
      strbuffer.append("</JavaClass>");
      strbuffer.append("<ClassPath>");
      if (eer.getClassPath() != null) strbuffer.append(eer.getClassPath());
      strbuffer.append("</ClassPath>");
      strbuffer.append("<Function>");
      if (eer.getFunctionName() != null) strbuffer.append(eer.getFunctionName());
      strbuffer.append("</Function>");
      strbuffer.append("<SharedLibrary>");
      if (eer.getSharedLibrary() != null) strbuffer.append(eer.getSharedLibrary());
      strbuffer.append("</SharedLibrary>");
      strbuffer.append("<Method>");
      if (eer.getMethodName() != null) strbuffer.append(eer.getMethodName());
      strbuffer.append("</Method>");
      strbuffer.append("</ESExecFuncReq>");

      ESMessage msg = new ESMessage("es_fexec", "", false);
      msg.setPayload(strbuffer.toString().getBytes("UTF8")); 
      msg.sendTCPDirect(host, port, acceptor);
      ESMessage rmsg = rcvResponse(600000);
      if (rmsg.getErrCode() == 0) {
        ESMessage nmsg = new ESMessage(rmsg,0);
        nmsg.setPayload(payload);
        nmsg.sendTCPDirect(host, port, acceptor);
        rmsg = rcvResponse(600000);
        return rmsg;
      } else {
        return rmsg;
      }
    } catch (IOException e) {
      throw new ESException(16778726, 
                                  251658513, e);
    }
  }

  /**
   * Sends an execute request.<br>
   * Message format is as follows:<br>
   * <code>
   * &lt;ESExecReq>
   * &lt;UID>....&lt;/UID>
   * &lt;Password>....&lt;/Password>
   * &lt;Domain>....&lt;/Domain>
   * &lt;CmdLine>....&lt;/CmdLine>
   * &lt;PATH>....&lt;/PATH>
   * &lt;LIBPATH>....&lt;/LIBPATH>
   * &lt;/ESExecReq>
   * </code>
   *
   * @param host Destination host.
   * @param port Destination port.
   * @param eer Exec request.
   * @return Exec result.
   */
  public ESMessage sendExecRequest(String host, int port, ESExecRequest eer)
          throws ESException {
    if (eer.getUserId() != null &&
            eer.getPassword() != null);
    else throw new ESException(16778727, ESException.INVALID_ARGS);

    try { 
      ESMessage msg = new ESMessage("es_rexec", "", false);
      StringBuffer strbuffer = new StringBuffer();

      strbuffer.append("<ESExecReq>");
      strbuffer.append("<UID>");
      if (eer.getUserId() != null) strbuffer.append(eer.getUserId());
      strbuffer.append("</UID>");
      strbuffer.append("<Password>");
      if (eer.getPassword() != null) strbuffer.append(eer.getPassword());
      strbuffer.append("</Password>");
      strbuffer.append("<Domain>");
      if (eer.getDomain() != null) strbuffer.append(eer.getDomain());
      strbuffer.append("</Domain>");
      strbuffer.append("<CmdLine>");
      strbuffer.append(eer.getCmdLine());
      strbuffer.append("</CmdLine>");
      strbuffer.append("<PATH>");
      if (eer.getPath() != null) strbuffer.append(eer.getPath());
      strbuffer.append("</PATH>");
      strbuffer.append("<LIBPATH>");
      if (eer.getLibPath() != null) strbuffer.append(eer.getLibPath());
      strbuffer.append("</LIBPATH>");
      strbuffer.append("</ESExecReq>");

      msg.setPayload(strbuffer.toString().getBytes("UTF8")); 
      strbuffer=null;
      msg.sendTCPDirect(host, port, acceptor);
      msg = null;
      msg = rcvResponse(600000);

      return msg;
    } catch (IOException e) {
      throw new ESException(16778727, 
                                  251658513, e);
    }
  }

  /**
   * Sends a request to get all sessions.<br>
   * The response payload lists the sessions separated by tabs.
   *
   * @param host Destination host.
   * @param port Destination port.
   * @return Sessions
   */
  public String[] sendGetAllSessionsRequest(String host, int port)
          throws ESException {
    try { 
      ESMessage msg = new ESMessage("es_sessctrl", "", false);
      StringBuffer strbuffer = new StringBuffer();

      strbuffer.append("<ESSessionControlReq>");
      strbuffer.append("<Op>getAllSessions</Op>");
      strbuffer.append("</ESSessionControlReq>");
      msg.setPayload(strbuffer.toString().getBytes("UTF8")); 
      strbuffer=null;
      msg.sendTCPDirect(host, port, acceptor);
      msg = null;
      msg = rcvResponse(600000);

      if (msg.getErrCode() != 0) throw new ESException(16778727, msg.getErrCode());
      String str = new String(msg.getPayload());

      StringTokenizer tokenizer = new StringTokenizer(str, "\t");
      int count = tokenizer.countTokens();
      String [] arr = new String[count];
      for(int i=0; i<count; i++) {
        arr[i] = tokenizer.nextToken();
      }
      return arr;
    } catch (IOException e) {
      throw new ESException(16778727, 
                                  251658513, e);
    }
  }

  /**
   * Sends a kill session request.<br>
   *
   * @param host Destination host.
   * @param port Destination port.
   * @param session Session configuration.
   */
  public void sendKillSessionRequest(String host, int port, ESSessionConfig session)
          throws ESException {
    if (session.getSessionName() != null
            && session.getUserId() != null
            && session.getPassword() != null);
    else throw new ESException(16778729, ESException.INVALID_ARGS);

    try { 
      ESMessage msg = new ESMessage("es_sessctrl", "", false);
      StringBuffer strbuffer = new StringBuffer();

      strbuffer.append("<ESSessionControlReq>");
      strbuffer.append("<Op>kill</Op>");
      strbuffer.append("<Session>");
      strbuffer.append(session.getSessionName());
      strbuffer.append("</Session>");
      strbuffer.append("<Userid>");
      strbuffer.append(session.getUserId());
      strbuffer.append("</Userid>");
      strbuffer.append("<Password>");
      strbuffer.append(session.getPassword());
      strbuffer.append("</Password>");
      strbuffer.append("</ESSessionControlReq>");

      msg.setPayload(strbuffer.toString().getBytes("UTF8")); 
      strbuffer=null;
      msg.sendTCPDirect(host, port, acceptor);
      msg = null;

      
      msg = rcvResponse(600000);

      if (msg.getErrCode() != 0) {
        throw new ESException(16778729, msg.getErrCode());
      }
    } catch (IOException e) {
      throw new ESException(16778729, 
                                  251658513, e);
    }
  }

  /**
   * Send Log Message to log server
   */
  public int sendLogMsg(String host, int port, String file, 
    String comp, String method, int line, String msg) {

    int ret=0;
    ESMessage msg2;
    try { 
      msg2 = new ESMessage("es_log", "", false);
      StringBuffer strbuffer = new StringBuffer();

      strbuffer.append("<ESLogReq>");
      strbuffer.append("<Comp>");
        strbuffer.append(comp);
      strbuffer.append("</Comp>");
      strbuffer.append("<File>");
        strbuffer.append(file);
      strbuffer.append("</File>");
      strbuffer.append("<Method>");
        strbuffer.append(method);
      strbuffer.append("</Method>");
      strbuffer.append("<Line>");
        strbuffer.append(line);
      strbuffer.append("</Line>");
      strbuffer.append("<Msg>");
        strbuffer.append("<![CDATA[");
          strbuffer.append(msg);
        strbuffer.append("]]>");
      strbuffer.append("</Msg>");
      strbuffer.append("</ESLogReq>");
      
      msg2.setPayload(strbuffer.toString().getBytes("UTF8")); 
      msg2.sendTCPDirect(host, port, acceptor);
    } catch (IOException e) {
      ret=-1;
    }

    return ret;
  }

  /**
   * sends a message to a target. 
   *
   * @param msg Message to be sent.
   * @param host Host name to send message.
   * @param port Port number of host.
   * @return Return code.
   */
  public int sendMsg(ESMessage msg, String host, int port) 
          throws ESException {
    try {
      msg.sendTCPDirect(host, port, acceptor);
    } catch (IOException e) {
      e.printStackTrace();
      throw new ESException(16778731, 
                                  251658513, e);
    }

    return 0;
  }

  /**
   * sends a message to a target. 
   *
   * @param msg Message to be sent.
   * @param host Host name to send message.
   * @param port Port number of host.
   * @param timeout Timeout value to connect & send.
   * @return Return code.
   */
  public int sendMsg(ESMessage msg, String host, 
    int port, int timeout) throws ESException {
    try {
      msg.sendTCPDirect(host, port, acceptor, timeout);
    } catch (InterruptedIOException e) {
      throw new ESException(16778732, ESException.OPERATION_TIMEDOUT);
    } catch (IOException e) {
      throw new ESException(16778732, 
                                  251658513, e);
    }

    return 0;
  }

  /**
   * Send a message to a target which is running inside JavaSFW.
   */
  public int sendMsgByJSFW(ESMessage msg, String host, int port) 
          throws ESException {
    try {
      msg.sendTCPByJSFWDirect(host, port, acceptor);
    } catch (IOException e) {
      throw new ESException(16778733, 
                                  251658513, e);
    }

    return 0;
  }

  /**
   * Send a message to a target which is running inside JavaSFW.
   */
  public int sendMsgByJSFW(ESMessage msg, String host, int port, 
    int timeout) throws ESException {
    try {
      msg.sendTCPByJSFWDirect(host, port, acceptor, timeout);
    } catch (InterruptedIOException e) {
      throw new ESException(16778734, ESException.OPERATION_TIMEDOUT);
    } catch (IOException e) {
      throw new ESException(16778734, 
                                  251658513, e);
    }

    return 0;
  }

  /**
   * Send a ping message to target server and check if it's alive.
   *
   * @param host Host name to send message.
   * @param port Port number of host.
   * @return Return code.
   */
  public String sendPing(String host, int port) throws ESException {
      return sendPingMessage(host, port, "PING");
  }

  /**
   * Asks the CCL server for the requests it is processing at this moment.
   *
   * @return the report, or "ioexception" when the server cannot be reached.
   */
  public String getResquestHistory(String host, int port) throws ESException {
      return sendPingMessage(host, port, IESCommonConstants.REQUEST_HISTORY);
  }

  /**
   * Switches the CCL server's trace on.
   *
   * @return the server's reply, or "ioexception" when the server cannot be reached.
   */
  public String sendEnableCCLTracing(String host, int port) throws ESException {
      return sendPingMessage(host, port, IESCommonConstants.ENABLE_CCL_TRACE);
  }

  /**
   * Switches the CCL server's trace off.
   *
   * @return the server's reply, or "ioexception" when the server cannot be reached.
   */
  public String sendDisableCCLTracing(String host, int port) throws ESException {
      return sendPingMessage(host, port, IESCommonConstants.DISABLE_CCL_TRACE);
  }

  /**
   * Sends an es_ping message with the given payload and returns the payload of the reply, or
   * "ioexception" when the target program is not alive.
   */
  private String sendPingMessage(String host, int port, String payload) throws ESException {
      ESMessage msg;
      try {
        msg = new ESMessage("es_ping", "", false);
        msg.setPayload(payload.getBytes("UTF-8"));
        msg.sendTCPDirect(host, port, acceptor);

        msg = rcvResponse(3000);

        return new String(msg.getPayload(), "UTF-8");
      } catch (IOException e) {
        // target programe is not alive
        return "ioexception";
      }
  }

  /**
   * Sends refresh config message<BR>
   */
  public int sendRefereshConfig(String host, int port, String originator, String timestamp) {

    int ret=0;
    ESMessage msg;
    try {
      msg = new ESMessage("8", "", true);
      StringBuffer strbuffer = new StringBuffer();
      strbuffer.append("<ESRefreshConfigReq>");
      strbuffer.append("<Originator>");
        strbuffer.append(originator);
      strbuffer.append("</Originator>");
      strbuffer.append("<ConfigTimestamp>");
        strbuffer.append(timestamp);
      strbuffer.append("</ConfigTimestamp>");
      strbuffer.append("</ESRefreshConfigReq>");
      msg.setPayload(strbuffer.toString().getBytes("UTF8")); 
      msg.sendTCPDirect(host, port, acceptor);
    } catch (IOException e) {
      ret=-1;
    }

    return ret;
  }

  /**
   * Sends a shutdown message 
   */
  public int sendShutdown(String host, int port) throws Exception {

    ESMessage msg;
    msg = new ESMessage("1", "", true);
    msg.setPayload("shutdown".getBytes()); 
    msg.sendTCPDirect(host, port, acceptor);

    return 0;
  }

  /**
   * Sends a terminate session request.<br>
   *
   * @param host Destination host.
   * @param port Destination port.
   * @param session Session configuration.
   */
  public void sendTerminateSessionRequest(String host, int port, ESSessionConfig session)
          throws ESException {
    if (session.getSessionName() != null
            && session.getUserId() != null
            && session.getPassword() != null);
    else throw new ESException(16778738, ESException.INVALID_ARGS);

    try { 
      ESMessage msg = new ESMessage("es_sessctrl", "", false);
      StringBuffer strbuffer = new StringBuffer();

      strbuffer.append("<ESSessionControlReq>");
      strbuffer.append("<Op>terminate</Op>");
      strbuffer.append("<Session>");
      strbuffer.append(session.getSessionName());
      strbuffer.append("</Session>");
      strbuffer.append("<Userid>");
      strbuffer.append(session.getUserId());
      strbuffer.append("</Userid>");
      strbuffer.append("<Password>");
      strbuffer.append(session.getPassword());
      strbuffer.append("</Password>");
      strbuffer.append("</ESSessionControlReq>");
      msg.setPayload(strbuffer.toString().getBytes("UTF8")); 
      strbuffer=null;
      msg.sendTCPDirect(host, port, acceptor);
      msg = null;

      
      msg = rcvResponse(IESCommonConstants.DEFAULT_TERMINATE_TIMEOUT);

      if (msg.getErrCode() != 0) {
        throw new ESException(16778738, msg.getErrCode());
      }
    } catch (IOException e) {
      throw new ESException(16778738, 
                                  251658513, e);
    }
  }
  /**
   * Sets socket options
   * @param ss socket with options needing to be set
   */
  void setSocketOptions(Socket ss) throws SocketException 
  {
    ss.setKeepAlive(false); // client should handle timeout
    ss.setTcpNoDelay(true); // send small packets without delay
    ss.setSoLinger(true, 0); // forcefully closed to recycle port
    ss.setSoTimeout(60000); // 1 minute timeout
  }
  /**
   * Sends a destroy session request.<br>
   *
   * @param host Destination host.
   * @param port Destination port.
   * @param session Session configuration.
   */
  public void sendDestroySessionRequest(String host, int port, ESSessionConfig session)
          throws ESException {
    if (session.getSessionName() != null
            && session.getUserId() != null
            && session.getPassword() != null);
    else throw new ESException(16778738, ESException.INVALID_ARGS);

    try { 
      ESMessage msg = new ESMessage("es_sessctrl", "", false);
      StringBuffer strbuffer = new StringBuffer();

      strbuffer.append("<ESSessionControlReq>");
      strbuffer.append("<Op>destroy</Op>");
      strbuffer.append("<Session>");
      strbuffer.append(session.getSessionName());
      strbuffer.append("</Session>");
      strbuffer.append("<Userid>");
      strbuffer.append(session.getUserId());
      strbuffer.append("</Userid>");
      strbuffer.append("<Password>");
      strbuffer.append(session.getPassword());
      strbuffer.append("</Password>");
      strbuffer.append("</ESSessionControlReq>");
      msg.setPayload(strbuffer.toString().getBytes("UTF8")); 
      strbuffer=null;
      msg.sendTCPDirect(host, port, acceptor);
      msg = null;

      
      msg = rcvResponse(1200000);

      if (msg.getErrCode() != 0) {
        throw new ESException(16778738, msg.getErrCode());
      }
    } catch (IOException e) {
      throw new ESException(16778738, 
                                  251658513, e);
    }
  }

}
