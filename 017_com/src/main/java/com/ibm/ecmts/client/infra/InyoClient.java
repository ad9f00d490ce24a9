package com.ibm.ecmts.client.infra;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.constructor.ConstructorConfiguration;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.documentqueue.DocumentBatch;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.MaxWriteBufferedOutputStream;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.LinkedList;

/**
 * A single point to contact Inyo.
 * 
 */
public class InyoClient {

    private static final String className = InyoClient.class.getName();

    /** Copyright string. */
    private static final String copyright = "Example Corp. Confidential Source Materials. All Rights Reserved.";

    /** holds information on how to handle connection with the inyo if in a connection pool */
    private ConnectionPool.ConnectionScope m_connectionScope = ConnectionPool.ConnectionScope.SHORT;

    /** the last time this object was released to the connection pool, if it is used there */
    private long lastReleasedTime = 0l;

    private String m_connectionStr = "";

    public String getConnectionStr() {
        return m_connectionStr;
    }

    private String host;

    private int port;

    private int conTimeOut;

    private int timeOut;

    private int maxRetries;

    private Socket sock;

    private DataInputStream din;

    private DataOutputStream dout;

    private boolean connected;

    private String locale;

    /**
     * InyoClient constructor
     * 
     * @param hostname - Host name
     * @param port - Port num
     * @param locale - Locale for the server to use
     */
    public InyoClient(String hostname, int port, String locale) {
        host = hostname;
        this.port = port;
        m_connectionStr = hostname.toLowerCase() + ":" + port;
        conTimeOut = 480000;
        timeOut = 300000;
        maxRetries = 2;
        this.locale = locale;
    }

    /**
     * Update socket read timeout value.
     * 
     * @param val timeout value
     */
    public void setReadTimeout(int val) {
        timeOut = val;
    }

    /**
     * Retrieve socket connection timeout value.
     * 
     * @return timeout value
     */
    public int getConnectTimeOut() {
        return conTimeOut;
    }

    /**
     * Update socket connection timeout value.
     * 
     * @param val timeout value
     */
    public void setConnectTimeOut(int val) {
        conTimeOut = val;
    }

    /**
     * Sends a request to the server and flushes it immediately.
     * 
     * @param mesg request to be processed
     * @param sendRaw should the length of the message be sent over
     * @throws GeneralClientException
     */
    public void send(Request mesg, boolean sendRaw) throws GeneralClientException {
        send(mesg, sendRaw, true);
    }

    /**
     * Send syncronous or asyncronous Requests to the server
     * @param mesg request to be processed
     * @param sendRaw should the length of the message be sent over
     * @param doFlush flush the output immediately - i.e. send through the socket 
     * @throws GeneralClientException
     */
    public void send(Request mesg, boolean sendRaw, boolean doFlush) throws GeneralClientException {
        InyoTracer.entering(className, "send");
        boolean successFinish = false;
        Exception exLastException = null;

        for (int retriesCounter = 0; !successFinish && (retriesCounter <= maxRetries); retriesCounter++) {
            try {
                connect();
            } catch (GeneralClientException ex) {
                exLastException = ex;
                continue;
            }

            try {
                // get message length
                int len = mesg.getMessageLength();

                // send the length out first
                if (!sendRaw) {
                    dout.writeShort(len);
                }

                // then send over the data
                dout.write(mesg.getMessage());

                // do we need to send the data through the socket 
                if (doFlush) {
                    dout.flush();
                }

                successFinish = true;
            } catch (IOException ex) {
                exLastException = ex;
                close();
            }
        }

        if (!successFinish) {
            if ((exLastException != null) && (exLastException instanceof GeneralClientException)) {
                throw (GeneralClientException) exLastException;
            } else {
                throw new GeneralClientException(exLastException);
            }
        }

        InyoTracer.exiting(className, "send");
    }

    /**
     * Utility function to be used in raw mode to gather the correct amount of data...
     * 
     * @param buff - Buffer with the data
     * @param off - The offset for the buffer
     * @param len - The length of the buffer
     * @throws IOException - EOF if the stream ends before all bytes are read
     */
    public void receiveFully(byte[] buff, int off, int len) throws java.io.IOException {
        InyoTracer.entering(className, "receiveFully");
        try {
            din.readFully(buff, off, len);
        } catch (IOException ex) {
            close();
            throw ex;
        }
        InyoTracer.exiting(className, "receiveFully");
    }

    /**
     * Reads binary data from the server, connecting first if needed.
     * 
     * @param buff buffer to read into
     * @param off offset in the buffer
     * @param len maximum number of bytes to read
     * @return number of bytes read, or -1 at the end of the stream
     * @throws GeneralClientException
     */
    public int receive(byte[] buff, int off, int len) throws GeneralClientException {
        InyoTracer.entering(className, "receive");
        connect();
        try {
            InyoTracer.exiting(className, "receive");
            return din.read(buff, off, len);
        } catch (IOException ex) {
            close();
            throw new GeneralClientException(ex);
        }
    }
    /**
     * Utility function for reading an Inyo's 4 byte integer.
     * 
     * @return Inyo's 4 byte integer.
     * @throws IOException
     */
    public int readInt() throws IOException {
        InyoTracer.entering(className, "readInt");
        try {
            InyoTracer.exiting(className, "readInt");
            return din.readInt();
        } catch (IOException ex) {
            close();
            throw ex;
        }
    }

    /**
     * Utility function for reading an Inyo's short. This utility supports unsigned values in the range 0 to 65535
     * 
     * @return integer value.
     * @throws IOException
     */
    public int readShort() throws IOException {
        InyoTracer.entering(className, "readShort");
        try {
            InyoTracer.exiting(className, "readShort");
            return (InyoClientUtil.unsignedShortToInt(din.readShort()));
        } catch (IOException ex) {
            close();
            throw ex;
        }
    }

    /**
     * Utility function for reading a DocumentBatch
     * 
     * @return batch of documents
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public DocumentBatch readDocBatch() throws IOException, ClassNotFoundException {
        try {
            DocumentBatch docBatch = new DocumentBatch();
            ObjectInputStream ois = new ObjectInputStream(din);
            docBatch =  (DocumentBatch)(ois.readObject());
            return (docBatch);
        } catch (IOException ex) {
            close();
            throw ex;
        }
    }

    /**
     * Utility function for reading a CollectionConfiguration obejct
     * 
     * @return CollectionConfiguration
     * @throws ExtendedException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public CollectionConfiguration readCollectionConfiguration() throws ExtendedException, IOException,
            ClassNotFoundException {
        try {
            CollectionConfiguration collectionConfig = CollectionConfiguration.createDefault();
            ObjectInputStream ois = new ObjectInputStream(din);
            collectionConfig = (CollectionConfiguration) (ois.readObject());
            return (collectionConfig);
        } catch (IOException ex) {
            close();
            throw ex;
        }
    }
    
    /**
     * Utility function for reading a ConstructorConfiguration object
     * @return ConstructorConfiguration
     * @throws ExtendedException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public ConstructorConfiguration readConstructorConfiguration() throws ExtendedException, IOException,
    ClassNotFoundException {
        try {
            ConstructorConfiguration constructorConfig = new ConstructorConfiguration();
            ObjectInputStream ois = new ObjectInputStream(din);
            constructorConfig = (ConstructorConfiguration) (ois.readObject());
            return (constructorConfig);
        } catch (IOException ex) {
            close();
            throw ex;
        }
    }

    /**
     * Utility function for reading a list of constructors configuration
     * 
     * @return LinkedList<ConstructorConfiguration>
     * @throws ExtendedException
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public LinkedList<ConstructorConfiguration> readConstructorsConfiguration() throws ExtendedException, IOException,
            ClassNotFoundException {
        try {
            LinkedList<ConstructorConfiguration> constructorConfigList = new LinkedList<ConstructorConfiguration>();
            ObjectInputStream ois = new ObjectInputStream(din);
            constructorConfigList = (LinkedList<ConstructorConfiguration>) (ois.readObject());
            return (constructorConfigList);
        } catch (IOException ex) {
            close();
            throw ex;
        }
    }

    private void connect() throws GeneralClientException {
        InyoTracer.entering(className, "connect");
        if (connected == true) {
            return;
        }
        try {
            sock = new Socket();
            sock.setKeepAlive(true);
            sock.connect(new InetSocketAddress(host, port), conTimeOut);
            sock.setSoTimeout(timeOut);
            connected = true;
            dout = new DataOutputStream(new MaxWriteBufferedOutputStream(sock.getOutputStream()));
            din = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
        } catch (UnknownHostException ex) {
            throw new GeneralClientException(
                    new Message("D0058E.CONNECT_FAILURE", host, Integer.valueOf(port)), ex);
        } catch (IOException ex) {
            connected = false;
            throw new GeneralClientException(new Message("D0058E.CONNECT_FAILURE",
                    host, Integer.valueOf(port)), ex);
        }
        InyoTracer.exiting(className, "connect");
    }

    /**
     * Closes all streams and sockets. This method is safe to call again and again
     */
    public void close() {
        InyoTracer.entering(className, "close");
        try {
            if (sock != null) {
                sock.getInputStream().close();
                sock.getOutputStream().close();
                sock.close();
            }
        } catch (IOException x) {
            // no alarm
        } finally {
            connected = false;
            sock = null;
            din = null;
            dout = null;
        }
        InyoTracer.exiting(className, "close");
    }

    /**
     * @return Retry count.
     */
    public int getRetries() {
        return maxRetries;
    }

    /**
     * Update the Retry count
     * 
     * @param retries Initial count
     */
    public void setRetries(int retries) {
        maxRetries = retries;
    }

    public String getLocale() {
        return locale;
    }

    /**
     * @return the connectionScope
     */
    public ConnectionPool.ConnectionScope getConnectionScope() {
        return m_connectionScope;
    }

    /**
     * @param connectionScope the connectionScope to set
     */
    public void setConnectionScope(ConnectionPool.ConnectionScope connectionScope) {
        m_connectionScope = connectionScope;
    }

    /**
     * @return the lastReleasedTime
     */
    public long getLastReleasedTime() {
        return lastReleasedTime;
    }

    /**
     * @param lastReleasedTime the lastReleasedTime to set
     */
    public void setLastReleasedTime(long lastReleasedTime) {
        this.lastReleasedTime = lastReleasedTime;
    }

}
