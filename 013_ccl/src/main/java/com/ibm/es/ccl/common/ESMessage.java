/*
 * Encodes, decodes and sends messages made of a fixed 544-byte header, then optional stacked
 * sub-headers, then a payload. Incoming bytes, from a datagram array or from a stream, go through
 * readSFWHeader to fill the routing fields, and the bytes after the header become the payload.
 * Outgoing messages are built by a public constructor, adjusted by setters and addHeader,
 * serialized by toByteArray, and then written by a send method over UDP or a new TCP connection.
 * contentLength tracks every byte after the fixed header and is kept in step by addHeader,
 * clearHeaders and setPayload. The static AddressCache shares resolved host addresses and the
 * local host address across instances, and the static firewall name and port from setLocalFirewall
 * become the initial from-socks values of messages built afterwards.
 */
package com.ibm.es.ccl.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ESMessage {
    public static final int CONTROL_MSG = 2;
    private static final int CTL_PRIORITY = 1;
    /**
     * Null and -1 until setLocalFirewall is called; the constructors copy these values into each
     * new message's from-socks fields.
     */
    private static String firewallName = null;
    private static short firewallPort = -1;
    /**
     * Initial correlator for new request and control messages; read as two halves it gives handler
     * id 65535 and responder id 65534.
     */
    private static final int HOLD_CORRELATOR = -2;
    private static final int MAX_NET_NAME = 96;
    private static final int MAX_QKEY_LEN = 128;
    public static final int REQUEST_MSG = 0;
    public static final int RESPONSE_MSG = 1;
    private static final int RQ_PRIORITY = 0;
    /**
     * Header width: 4 length + 4 version + 128 type + four 4-byte ints (16) + four name fields of
     * 96 bytes each followed by a 2-byte port (4 * 98 = 392), so 4 + 4 + 128 + 16 + 392 = 544, the
     * count flatten writes and readSFWHeader reads.
     */
    private static final int SFW_HEADER_SIZE = 544;

    // Process-wide cache of resolved host addresses.
    public static class AddressCache extends Hashtable {
        /**
         * Single shared instance; hostname keys map to InetAddress values and the key
         * "theLocalHost" maps to a String address. Callers lock on it around get-then-put so each
         * name is resolved and stored only once.
         */
        private static AddressCache cache = new AddressCache();

        private AddressCache() {
        }

        public static AddressCache getInstance() {
            return cache;
        }
    }

    static AddressCache addrCache = AddressCache.getInstance();
    /**
     * Bytes after the fixed header, stacked headers plus payload; the length field on the wire is
     * this plus 544.
     */
    private int contentLength;
    /**
     * Upper 16 bits hold the message handler id and lower 16 bits the responder id; see
     * setCorrelaterequestorId.
     */
    private int correlateRequestorId;
    private int errCode;
    private String fromSockName;
    private int fromSockPort;
    /**
     * True only for messages read from an InputStream; the reply constructor copies it into
     * responses.
     */
    private boolean isStream;
    /**
     * One of REQUEST_MSG, RESPONSE_MSG or CONTROL_MSG; any other value prints as "??" in toString.
     */
    private int msgClass;
    private byte[] version;
    private String msgType;
    private byte[] payload;
    private int priority;
    private String rcvName;
    private int rcvPort;
    /**
     * Empty array used only as a monitor, so updateSenderName serializes per message without
     * locking the message object itself.
     */
    private int[] senderNameSyncLock = new int[0];
    private String senderName = null;
    private int senderPort;
    /**
     * Byte arrays written in order between the fixed header and the payload; their total size is
     * part of contentLength.
     */
    private Vector stackHeaders = new Vector();
    private String toSockName = null;
    private int toSockPort;

    // Builds a string from a fixed-size field, dropping the trailing NUL padding.
    static final String mkString(byte[] s) {
        // Example: for bytes {65,66,0,0} the loop stops at pos 1, pos becomes 2 and only the first
        // two bytes are decoded. Only trailing NULs are dropped, and a NUL followed by non-zero
        // bytes is kept. With no trailing NUL the whole array is decoded. Decoding uses the
        // platform default charset.
        int pos = s.length;
        while (--pos >= 0 && s[pos] == (byte) 0) {
        }
        pos++;
        if (pos < s.length) {
            return new String(s, 0, pos);
        }
        return new String(s);
    }

    /**
     * Only messages constructed after this call pick up the new values, because the constructors
     * copy the statics.
     */
    public static final void setLocalFirewall(String name, short port) {
        firewallName = name;
        firewallPort = port;
    }

    /**
     * Base for every public constructor; the empty payload keeps contentLength 0 and the payload
     * in agreement.
     */
    private ESMessage() {
        this.senderName = null;
        this.rcvName = null;
        this.fromSockName = firewallName;
        this.fromSockPort = firewallPort;
        this.version = new byte[4];
        this.msgType = "";
        this.errCode = 0;
        this.contentLength = 0;
        this.payload = new byte[0];
    }

    /**
     * Parses one datagram. Example: a 700-byte packet whose length field says 600 gives
     * contentLength 56 and a payload copied from offsets 544 to 599, and the last 100 bytes are
     * ignored. A packet under 544 bytes is rejected before any read, a length field larger than
     * the packet gives IOException, and a length field of 544 or less leaves the payload null.
     * Stacked headers are not split out, so they arrive as the start of the payload.
     */
    public ESMessage(byte[] rawData) throws IOException {
        this();
        ByteArrayInputStream byteArrayIs = new ByteArrayInputStream(rawData);
        DataInputStream dataIs = new DataInputStream(byteArrayIs);
        int packetLength = rawData.length;
        if (packetLength < SFW_HEADER_SIZE) {
            throw new NullPointerException("Short packet - NG!");
        }
        this.contentLength = dataIs.readInt();
        if (this.contentLength > packetLength) {
            throw new IOException("Content too short");
        }
        this.contentLength -= SFW_HEADER_SIZE;
        readSFWHeader(dataIs);
        this.payload = extractPayloadFromDatagram(rawData);
        this.isStream = false;
    }

    /**
     * Builds the reply to req. Sender and receiver swap, and so do from-socks and to-socks, so the
     * reply retraces the request's route. Correlator, version, type, priority and stream flag are
     * copied so matchCorrelate pairs the two. The payload starts empty and the class is
     * RESPONSE_MSG with the given code.
     */
    public ESMessage(ESMessage req, int errcode) {
        this();
        this.rcvName = req.senderName;
        this.rcvPort = req.senderPort;
        this.senderName = req.rcvName;
        this.senderPort = req.rcvPort;
        this.fromSockName = req.toSockName;
        this.fromSockPort = req.toSockPort;
        this.toSockName = req.fromSockName;
        this.toSockPort = req.fromSockPort;
        this.msgClass = RESPONSE_MSG;
        this.errCode = errcode;
        this.isStream = req.isStream;
        this.correlateRequestorId = req.correlateRequestorId;
        this.contentLength = 0;
        this.version = new byte[4];
        for (int i = 0; i < 4; i++) {
            this.version[i] = req.version[i];
        }
        this.msgType = req.msgType;
        this.priority = req.priority;
    }

    /**
     * Reads exactly one message: the length int, the fixed header, then contentLength bytes;
     * anything after that stays in the stream for the next read. A length field below 544 gives
     * IOException, and a stream that ends early gives EOFException.
     */
    public ESMessage(InputStream is) throws IOException {
        this();
        DataInputStream dataIs = new DataInputStream(is);
        this.contentLength = dataIs.readInt() - SFW_HEADER_SIZE;
        readSFWHeader(dataIs);
        this.payload = extractPayloadFromInputStream(is);
        this.isStream = true;
    }

    /**
     * New outgoing request or control message. Control messages get CTL_PRIORITY. The correlator
     * stays HOLD_CORRELATOR until setCorrelaterequestorId is called, and names and ports stay null
     * and -1 until a send method or setter fills them.
     */
    public ESMessage(String mtype, String hostname, boolean control) {
        this();
        this.msgClass = control ? CONTROL_MSG : REQUEST_MSG;
        this.version = new byte[4];
        this.version[0] = (byte) 49;
        this.version[1] = this.version[2] = this.version[3] = (byte) 0;
        this.msgType = mtype;
        this.errCode = 0;
        this.contentLength = 0;
        this.correlateRequestorId = HOLD_CORRELATOR;
        this.priority = control ? CTL_PRIORITY : RQ_PRIORITY;
        this.fromSockName = this.toSockName = this.senderName = this.rcvName = null;
        this.fromSockPort = this.toSockPort = this.senderPort = this.rcvPort = -1;
        this.fromSockName = firewallName;
        this.fromSockPort = firewallPort;
        this.isStream = false;
    }

    /**
     * With top true the header goes to the front, so it is serialized first, right after the fixed
     * header. contentLength grows by its size so the serialized length field covers it, and adding
     * the same array twice writes it twice.
     */
    public void addHeader(byte[] header, boolean top) {
        if (top) {
            this.stackHeaders.insertElementAt(header, 0);
        } else {
            this.stackHeaders.addElement(header);
        }
        this.contentLength += header.length;
    }

    /**
     * Resets contentLength to the payload size alone, 0 when the payload is null.
     */
    public void clearHeaders() {
        this.contentLength = this.payload == null ? 0 : this.payload.length;
        this.stackHeaders.removeAllElements();
    }

    /**
     * Sum of the stacked header sizes; setPayload uses it so contentLength stays headers plus
     * payload.
     */
    private int headersLength() {
        int len = 0;
        Enumeration e = this.stackHeaders.elements();
        while (e.hasMoreElements()) {
            len += ((byte[]) e.nextElement()).length;
        }
        return len;
    }

    /**
     * Copies contentLength bytes starting just after the 544-byte header; returns null, not an
     * empty array, when nothing follows.
     */
    private byte[] extractPayloadFromDatagram(byte[] datagram) {
        if (this.contentLength <= 0) {
            return null;
        }
        byte[] ret = new byte[this.contentLength];
        for (int i = 0; i < this.contentLength; i++) {
            ret[i] = datagram[i + SFW_HEADER_SIZE];
        }
        return ret;
    }

    /**
     * Reads in chunks of at most 8192 bytes and loops, because read may return fewer bytes than
     * asked. Example: contentLength 20000 takes at least three reads (8192, 8192, 3616). A zero
     * length returns an empty array without reading.
     */
    private byte[] extractPayloadFromInputStream(InputStream is) throws IOException {
        if (this.contentLength < 0) {
            throw new IOException("Content too short");
        }
        byte[] buf = new byte[Math.min(this.contentLength, 8192)];
        ByteArrayOutputStream bos = new ByteArrayOutputStream(buf.length);
        int remaining = this.contentLength;
        while (remaining > 0) {
            int n = is.read(buf, 0, Math.min(buf.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            bos.write(buf, 0, n);
            remaining -= n;
        }
        return bos.toByteArray();
    }

    // Writes the fixed-size header: names are NUL-padded to their field widths.
    private final ByteArrayOutputStream flattenSFWHeaderToByteArrayOutputStream() throws IOException {
        // Needs senderName and rcvName non-null, since writeBytes takes a string, and every name
        // no longer than its field (128 for the type, 96 for the others), or the header will not
        // come out at 544 bytes. writeBytes keeps only the low byte of each char.
        int i;
        // The length field counts the whole packet: 56 bytes of headers and payload give 600.
        int totalPacketLen = this.contentLength + SFW_HEADER_SIZE;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(totalPacketLen);
        DataOutputStream dout = new DataOutputStream(bos);
        dout.writeInt(totalPacketLen);
        for (i = 0; i < 4; i++) {
            dout.writeByte(this.version[i]);
        }
        dout.writeBytes(this.msgType);
        for (i = this.msgType.length(); i < MAX_QKEY_LEN; i++) {
            dout.writeByte(0);
        }
        dout.writeInt(this.msgClass);
        dout.writeInt(this.priority);
        dout.writeInt(this.correlateRequestorId);
        dout.writeInt(this.errCode);
        dout.writeBytes(this.senderName);
        for (i = this.senderName.length(); i < MAX_NET_NAME; i++) {
            dout.writeByte(0);
        }
        dout.writeShort(this.senderPort);
        dout.writeBytes(this.rcvName);
        for (i = this.rcvName.length(); i < MAX_NET_NAME; i++) {
            dout.writeByte(0);
        }
        dout.writeShort(this.rcvPort);
        // A null from-socks name is written as 96 zero bytes.
        if (this.fromSockName == null) {
            i = 0;
        } else {
            dout.writeBytes(this.fromSockName);
            i = this.fromSockName.length();
        }
        // Writes zeros from position i up to 95, padding the field to exactly 96 bytes.
        while (true) {
            int i2 = i;
            i = i2 + 1;
            if (i2 >= MAX_NET_NAME) {
                break;
            }
            dout.writeByte(0);
        }
        dout.writeShort(this.fromSockPort);
        int i2;
        // Same null handling and 96-byte padding as the from-socks field.
        if (this.toSockName == null) {
            i2 = 0;
        } else {
            dout.writeBytes(this.toSockName);
            i2 = this.toSockName.length();
        }
        while (true) {
            i = i2 + 1;
            if (i2 >= MAX_NET_NAME) {
                break;
            }
            dout.writeByte(0);
            i2 = i;
        }
        dout.writeShort(this.toSockPort);
        // Stacked headers follow the fixed header; toByteArray appends the payload after them.
        Enumeration e = this.stackHeaders.elements();
        while (e.hasMoreElements()) {
            dout.write((byte[]) e.nextElement());
        }
        return bos;
    }

    public final int getCorrelateRequestorId() {
        return this.correlateRequestorId;
    }

    public final int getErrCode() {
        return this.errCode;
    }

    /**
     * Clears fs and puts the from-socks name in it, then returns the port; a null name appends the
     * text "null".
     */
    public final int getFromSocks(StringBuffer fs) {
        fs.setLength(0);
        fs.append(this.fromSockName);
        return this.fromSockPort;
    }

    public final int getLength() {
        return this.contentLength;
    }

    /**
     * Example: correlator 196613 (0x00030005) gives 3.
     */
    public final int getMessageHandlerId() {
        return (this.correlateRequestorId >> 16) & 65535;
    }

    public final int getmsgClass() {
        return this.msgClass;
    }

    public final String getMsgType() {
        return this.msgType;
    }

    /**
     * Fills routing fields from a connected socket: the receiver is the remote peer and the sender
     * port is the local port. The des.server.ip property, when set, overrides the sender name.
     * Ports are cast to short, so 50000 is stored as -15536, but it is written as the same 16 bits
     * and read back as 50000 by readUnsignedShort.
     */
    void getNames(Socket sock) {
        this.rcvName = sock.getInetAddress().getHostAddress();
        this.rcvPort = (short) sock.getPort();
        this.senderPort = (short) sock.getLocalPort();
        try {
            String nic = System.getProperty("des.server.ip");
            if (nic != null) {
                this.senderName = nic;
            } else {
                updateSenderName();
            }
        } catch (UnknownHostException e) {
            this.senderName = "";
        }
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final int getRcvName(StringBuffer dest) {
        dest.setLength(0);
        dest.append(this.rcvName);
        return this.rcvPort;
    }

    /**
     * Example: correlator 196613 (0x00030005) gives 5.
     */
    public final int getResponderId() {
        return this.correlateRequestorId & 65535;
    }

    public final int getSenderName(StringBuffer dest) {
        dest.setLength(0);
        dest.append(this.senderName);
        return this.senderPort;
    }

    /**
     * Fills senderName only while it is still null, so a name set earlier is kept. The local host
     * address is resolved once per process and stored under "theLocalHost". In this class the
     * cache lock is always taken inside the message lock, never the reverse.
     */
    final void updateSenderName() throws UnknownHostException {
        synchronized (this.senderNameSyncLock) {
            if (this.senderName == null) {
                String s = null;
                synchronized (addrCache) {
                    s = (String) addrCache.get("theLocalHost");
                    if (s == null) {
                        s = InetAddress.getLocalHost().getHostAddress();
                        addrCache.put("theLocalHost", s);
                    }
                }
                this.senderName = s;
            }
        }
    }

    public final int getToSocks(StringBuffer ts) {
        ts.setLength(0);
        ts.append(this.toSockName);
        return this.toSockPort;
    }

    public final boolean isControl() {
        return this.msgClass == CONTROL_MSG;
    }

    public final boolean isRequest() {
        return this.msgClass == REQUEST_MSG;
    }

    public final boolean isResponse() {
        return this.msgClass == RESPONSE_MSG;
    }

    /**
     * Compares the full 32-bit correlator, both halves; a reply built by the response constructor
     * matches its request.
     */
    public final boolean matchCorrelate(ESMessage msg) {
        return this.correlateRequestorId == msg.correlateRequestorId;
    }

    /**
     * The caller must already have consumed the length int; fields are read in the same order
     * flatten writes them. Ports are read unsigned, giving 0 to 65535.
     */
    private final void readSFWHeader(DataInputStream dis) throws IOException {
        byte[] ba = new byte[4];
        byte[] ma = new byte[MAX_QKEY_LEN];
        byte[] ha = new byte[MAX_NET_NAME];
        dis.readFully(ba);
        dis.readFully(ma);
        this.msgType = mkString(ma);
        this.msgClass = dis.readInt();
        this.priority = dis.readInt();
        this.correlateRequestorId = dis.readInt();
        this.errCode = dis.readInt();
        dis.readFully(ha);
        this.senderName = mkString(ha);
        this.senderPort = dis.readUnsignedShort();
        dis.readFully(ha);
        this.rcvName = mkString(ha);
        this.rcvPort = dis.readUnsignedShort();
        dis.readFully(ha);
        this.fromSockName = mkString(ha);
        this.fromSockPort = dis.readUnsignedShort();
        dis.readFully(ha);
        this.toSockName = mkString(ha);
        this.toSockPort = dis.readUnsignedShort();
    }

    /**
     * Takes the sender port from the datagram socket and the receiver from addr and port, then
     * sends the whole serialized message as one packet, so it must fit in a single UDP datagram.
     */
    void sendDatagram(InetAddress addr, short port, DatagramSocket socket) throws IOException {
        this.senderPort = (short) socket.getLocalPort();
        String nic = System.getProperty("des.server.ip");
        if (nic != null) {
            this.senderName = nic;
        } else {
            updateSenderName();
        }
        this.rcvPort = port;
        this.rcvName = addr.getHostAddress();
        ByteArrayOutputStream baos = toByteArray();
        byte[] ba = baos.toByteArray();
        socket.send(new DatagramPacket(ba, ba.length, addr, port));
        baos.close();
    }

    /**
     * Resolves desServer through the shared cache and retries the connect only on BindException,
     * up to Default_Socket_Connect_Retry times; any other connect error propagates at once. Unlike
     * sendTCPDirect it leaves the sender port unchanged. rcvName records desServer as given, not
     * the resolved address. Each connection carries one message and is closed in finally, even on
     * failure.
     */
    public final void sendTCPByJSFWDirect(String desServer, int port, ServerSocket sock) throws IOException {
        Socket socket = null;
        int count = IESCommonConstants.Default_Socket_Connect_Retry;
        try {
            InetAddress addr;
            synchronized (addrCache) {
                addr = (InetAddress) addrCache.get(desServer);
                if (addr == null) {
                    addr = InetAddress.getByName(desServer);
                    addrCache.put(desServer, addr);
                }
            }
            // Retry the connect a few times when the local port is busy.
            while (count > 0) {
                try {
                    socket = new Socket(addr, port);
                    break;
                } catch (BindException e) {
                    count--;
                } catch (IOException e2) {
                    throw e2;
                }
            }
            try {
                String nic = System.getProperty("des.server.ip");
                if (nic != null) {
                    this.senderName = nic;
                } else {
                    updateSenderName();
                }
            } catch (UnknownHostException e3) {
                this.senderName = "";
            }
            this.rcvName = desServer;
            this.rcvPort = port;
            ByteArrayOutputStream baos = toByteArray();
            baos.writeTo(socket.getOutputStream());
            baos.close();
        } catch (IOException e4) {
            throw e4;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Makes a single connect attempt with no retry; a non-zero rto sets the read timeout in
     * milliseconds. Otherwise it behaves like the three-argument form.
     */
    public final void sendTCPByJSFWDirect(String desServer, int port, ServerSocket sock, int rto) throws IOException {
        Socket socket = null;
        try {
            InetAddress addr;
            synchronized (addrCache) {
                addr = (InetAddress) addrCache.get(desServer);
                if (addr == null) {
                    addr = InetAddress.getByName(desServer);
                    addrCache.put(desServer, addr);
                }
            }
            socket = new Socket(addr, port);
            if (rto != 0) {
                socket.setSoTimeout(rto);
            }
            try {
                String nic = System.getProperty("des.server.ip");
                if (nic != null) {
                    this.senderName = nic;
                } else {
                    updateSenderName();
                }
            } catch (UnknownHostException e) {
                this.senderName = "";
            }
            this.rcvName = desServer;
            this.rcvPort = (short) port;
            ByteArrayOutputStream baos = toByteArray();
            baos.writeTo(socket.getOutputStream());
            baos.close();
        } catch (IOException e2) {
            throw e2;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Like sendTCPByJSFWDirect, but the sender port is the local port of the given ServerSocket,
     * so the receiver sees the listening port rather than the connection's own local port.
     */
    public final void sendTCPDirect(String desServer, int port, ServerSocket sock) throws IOException {
        Socket socket = null;
        try {
            InetAddress addr;
            int count = IESCommonConstants.Default_Socket_Connect_Retry;
            synchronized (addrCache) {
                addr = (InetAddress) addrCache.get(desServer);
                if (addr == null) {
                    addr = InetAddress.getByName(desServer);
                    addrCache.put(desServer, addr);
                }
            }
            // Retry the connect a few times when the local port is busy.
            while (count > 0) {
                try {
                    socket = new Socket(addr, port);
                    break;
                } catch (BindException e) {
                    count--;
                } catch (IOException e2) {
                    throw e2;
                }
            }
            this.senderPort = (short) sock.getLocalPort();
            try {
                String nic = System.getProperty("des.server.ip");
                if (nic != null) {
                    this.senderName = nic;
                } else {
                    updateSenderName();
                }
            } catch (UnknownHostException e3) {
                this.senderName = "";
            }
            this.rcvName = desServer;
            this.rcvPort = (short) port;
            ByteArrayOutputStream baos = toByteArray();
            baos.writeTo(socket.getOutputStream());
            baos.flush();
            baos.close();
        } catch (IOException e4) {
            throw e4;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Adds a read timeout rto, applied right after each successful connect.
     */
    public final void sendTCPDirect(String desServer, int port, ServerSocket sock, int rto) throws IOException {
        Socket socket = null;
        try {
            InetAddress addr;
            int count = IESCommonConstants.Default_Socket_Connect_Retry;
            synchronized (addrCache) {
                addr = (InetAddress) addrCache.get(desServer);
                if (addr == null) {
                    addr = InetAddress.getByName(desServer);
                    addrCache.put(desServer, addr);
                }
            }
            // Retry the connect a few times when the local port is busy.
            while (count > 0) {
                try {
                    socket = new Socket(addr, port);
                    if (rto != 0) {
                        socket.setSoTimeout(rto);
                    }
                    break;
                } catch (BindException e) {
                    count--;
                } catch (IOException e2) {
                    throw e2;
                }
            }
            this.senderPort = (short) sock.getLocalPort();
            try {
                String nic = System.getProperty("des.server.ip");
                if (nic != null) {
                    this.senderName = nic;
                } else {
                    updateSenderName();
                }
            } catch (UnknownHostException e3) {
                this.senderName = "";
            }
            this.rcvName = desServer;
            this.rcvPort = port;
            ByteArrayOutputStream baos = toByteArray();
            baos.writeTo(socket.getOutputStream());
            baos.flush();
            baos.close();
        } catch (IOException e4) {
            throw e4;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Packs the handler id into the upper 16 bits. Example: correlate 5 and handler 3 give 196613,
     * which getMessageHandlerId reads back as 3 and getResponderId as 5. correlate must stay
     * within 0 to 65535 so the halves do not overlap.
     */
    public final void setCorrelaterequestorId(int correlate, int messageHandlerId) {
        this.correlateRequestorId = (messageHandlerId << 16) | correlate;
    }

    /**
     * Also turns the message into a response, whatever its class was before.
     */
    public final void setErrCode(int errcode) {
        this.msgClass = RESPONSE_MSG;
        this.errCode = errcode;
    }

    public final void setFromSocks(String s, int p) {
        this.fromSockName = s;
        this.fromSockPort = p;
    }

    public final void setFromSocks(String s, short p) {
        this.fromSockName = s;
        this.fromSockPort = p;
    }

    public void setMsgClass(int msgClass) {
        this.msgClass = msgClass;
    }

    public void setMsgType(String mtype) {
        this.msgType = mtype;
    }

    /**
     * Keeps contentLength equal to the stacked headers plus the payload. Example: two 10-byte
     * headers and a 36-byte payload give 56. A null payload counts as zero, and toByteArray then
     * writes only the headers.
     */
    public final void setPayload(byte[] pl) {
        if (pl != null) {
            this.payload = pl;
            this.contentLength = headersLength() + this.payload.length;
            return;
        }
        this.payload = null;
        this.contentLength = headersLength();
    }

    public final void setPriority(int pr) {
        this.priority = pr;
    }

    public final void setRcvNameAndPort(String name, int port) {
        this.rcvName = name;
        this.rcvPort = port;
    }

    public final void setSenderNameAndPort(String name, int port) {
        this.senderName = name;
        this.senderPort = port;
    }

    /**
     * A SocketException is swallowed, so any option after the one that failed is left unset.
     */
    void setSocketOptions(Socket sock) {
        try {
            sock.setTcpNoDelay(true);
            sock.setKeepAlive(false);
            sock.setSoLinger(true, IESCommonConstants.Default_Socket_LingerTime);
            sock.setSoTimeout(IESCommonConstants.Default_Socket_Timeout);
        } catch (SocketException e) {
        }
    }

    public final void setToSocks(String s, int p) {
        this.toSockName = s;
        this.toSockPort = p;
    }

    /**
     * Full wire form: fixed header, stacked headers, then payload. Its size equals the length
     * field as long as contentLength is current.
     */
    public final ByteArrayOutputStream toByteArray() throws IOException {
        ByteArrayOutputStream baos = flattenSFWHeaderToByteArrayOutputStream();
        if (this.payload != null) {
            baos.write(this.payload, 0, this.payload.length);
        }
        return baos;
    }

    /**
     * Example: a response of type "X" with code 4 begins "X(RSP:Code 4) for ", followed by the
     * correlator, sender, receiver and length.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(this.msgType);
        sb.append("(");
        switch (this.msgClass) {
            case REQUEST_MSG:
                sb.append("RQ) for ");
                break;
            case RESPONSE_MSG:
                sb.append("RSP:Code ");
                sb.append(Integer.toString(this.errCode));
                sb.append(") for ");
                break;
            case CONTROL_MSG:
                sb.append("CTL) for ");
                break;
            default:
                sb.append("??) for ");
                break;
        }
        sb.append(Integer.toString(this.correlateRequestorId));
        sb.append(" From ");
        sb.append(this.senderName);
        sb.append(":");
        sb.append(Integer.toString(this.senderPort));
        sb.append(" to ");
        sb.append(this.rcvName);
        sb.append(":");
        sb.append(Integer.toString(this.rcvPort));
        sb.append(" L:");
        sb.append(Integer.toString(this.contentLength));
        return sb.toString();
    }
}
