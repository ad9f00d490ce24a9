/*
 * Carries request and result messages between two processes over a pair of byte streams, set
 * either directly with setStreams or from a loopback socket opened by
 * startServer/setServerSocketStream or setClientSocketStream. On the requesting side, the
 * sendRequest methods write a 32-byte header followed by little-endian length-prefixed blocks,
 * while run() on its own thread reads the replies and queues each decoded MessageContent in a
 * bounded list that getResult drains; a null entry marks the end of one request's results. On the
 * receiving side, chosen by passing a DataReceiver to init, run() decodes incoming requests and
 * hands the file path or URI list to that receiver together with the output stream. init must run
 * before run, getResult or putResult because it creates the queue and its lock, and the streams
 * must be set before any read or write.
 */
package com.ibm.es.nuvo.dataio.util.fenced;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.dataio.export.ExportException;
import com.ibm.es.nuvo.dataio.ingest.IngestException;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Read/Write the request and result messages between DataIO-core and DataIO-server.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "IS", justification = "this.dos is controlled by the logic.")
public class MessageHandler implements Runnable, ProcessConstants {

    private static final String COPYRIGHT = "Confidential Source Materials. (c) Copyright Example Corp. All Rights Reserved.";
    
    private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo." + MessageHandler.class.getName());
    
    /**
     * Fixes the host used for client connections to the loopback address and clears the
     * termination flag; the result queue is not created until init runs.
     */
    public MessageHandler() {
        serverHost = LOCAL_HOST;
        setTerminated(false);
    }
    
    /**
     * Shared by every reader and writer below; both must be set, through setStreams or one of the
     * socket setup methods, before run or any sendRequest call.
     */
    protected InputStream dis = null;
    protected OutputStream dos = null;
    
    public void setStreams(InputStream dis, OutputStream dos) {
        this.dis = dis;
        this.dos = dos;
    }
    
    /**
     * Sets up a requesting side (no receiver) with the default queue bound.
     */
    public void init() throws IOException {
        init(null, DEFAULT_MAX_STORAGESIZE);
    }
    
    public void init(DataReceiver dataReceiver) throws IOException {
        init(dataReceiver, DEFAULT_MAX_STORAGESIZE);
    }
    
    /**
     * Chooses which exception getResult raises for an error entry; any value other than INGEST,
     * NONE included, leads to ExportException, and only INGEST puts the file name in front of the
     * message arguments.
     */
    public enum TaskType {
        INGEST,
        EXPORT,
        NONE
    }
    
    /**
     * Closes each resource that is set, catching each close failure so that the remaining ones are
     * still closed; stream close errors are dropped while socket close errors are printed.
     */
    public void term() {
        if (dis != null) try { dis.close(); } catch (IOException e) {}
        if (dos != null) try { dos.close(); } catch (IOException e) {}
        if (serverSocket != null) try { serverSocket.close(); } catch (IOException e) { e.printStackTrace(); }
        if (clientSocket != null) try { clientSocket.close(); } catch (IOException e) { e.printStackTrace(); }
    }
    
    /**
     * Creates the queue and its lock used by getResult and putResult; a null receiver makes this
     * instance read results, a non-null one makes it read requests.
     */
    public void init(DataReceiver dataReceiver, int maxStorageSize) throws IOException {
        tmpStorage = new LinkedList<MessageContent>();
        this.maxStorageSize = maxStorageSize;
        tmpStorageLock = new Object();

        this.dataReceiver = dataReceiver;
        if (dataReceiver == null) {
            receiver = false;
        } else {
            receiver = true;
        }
    }
    
    /**
     * True when init was given a DataReceiver; selects the request-reading branch of
     * handleRequest.
     */
    boolean receiver;
    DataReceiver dataReceiver;
    
    /**
     * Runs the read loop until it returns or fails. On a protocol or I/O failure a null end marker
     * is queued so that a caller blocked in getResult wakes up; an interruption ends the loop
     * without queuing anything.
     */
    public void run() {
        try {
            handleRequest();
        } catch (InterruptedException e) {
            // Stop handling on interruption.
        } catch (FencedProcessException e) {
            // The stack trace is rendered to text only for debugLog, which prints nothing unless
            // DEBUG_MAIN is set.
            final StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            final StringBuffer buffer = sw.getBuffer();
            debugLog("FencedException" + buffer.toString());
            // TODO add error handling here.
            logger.log(e);
            endResults();
        } catch (IOException e) {
            final StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            final StringBuffer buffer = sw.getBuffer();
            debugLog("FencedException" + buffer.toString());
            endResults();
        }
    }

    /**
     * Queues the null end marker; if interrupted while waiting for room, restores the interrupt
     * flag so the thread's owner can still see it.
     */
    private void endResults() {
        try {
            putResult(null);
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Reads one header per pass and dispatches on its command until a terminate header arrives or
     * the thread is interrupted. The requesting side simply leaves the loop, while the receiving
     * side also closes its streams and sockets via term. An unknown command raises a
     * RuntimeException, which run does not catch.
     */
    void handleRequest() throws FencedProcessException, IOException, InterruptedException {
        if (receiver) {
            while (!Thread.currentThread().isInterrupted()) {
                final MessageBlock messageBlk = readHeader();
                if (MESSAGE_TYPE_TERMINATE == messageBlk.getMessageType()) {
                    term();
                    return;
                }

                switch(messageBlk.getCommand()) {
                // The whole request body is read before ingesting is called, so the next header
                // read starts at the right offset; the content and attachments are read and
                // dropped.
                case COMMAND_INGEST_FILE:
                    final String filePath = readIngestRequest();
                    dataReceiver.ingesting(dos, filePath);
                    break;
                // readExportRequest calls the receiver's exporting method itself.
                case COMMAND_EXPORT_FILE:
                    readExportRequest();
                    break;
                default:
                    throw new RuntimeException("INVALID OPERATION TYPE");
                }
            }
        } else {
            while (!Thread.currentThread().isInterrupted()) {
                final MessageBlock messageBlk = readHeader();
                if (MESSAGE_TYPE_TERMINATE == messageBlk.getMessageType()) {
                    break;
                }

                final int command = messageBlk.getCommand();
                debugLog(messageBlk.toDebugInfo());
                
                switch (command) {
                case COMMAND_INGEST_FILE:
                    // A successful reply carries per-document records; a failed one carries one
                    // int that is skipped, then an error code and the error arguments, queued as a
                    // single error entry with no end marker after it.
                    if (messageBlk.getResult() == RESULT_SUCCESS) {
                        readIngestResult(messageBlk.getNumOfDocuments());
                    } else {
                        readInt();
                        int errorCode = readInt();
                        ArrayList<String> errMsgList = readErrorArguments();
                        MessageContent msgContent = new MessageContent(errorCode);
                        msgContent.setErrMsgList(errMsgList);
                        putResult(msgContent);
                    }
                    break;
                case COMMAND_EXPORT_FILE:
                    if (messageBlk.getResult() == RESULT_SUCCESS) {
                        readExportResult();
                    } else {
                        readInt();
                        int errorCode = readInt();
                        ArrayList<String> errMsgList = readErrorArguments();
                        MessageContent msgContent = new MessageContent(errorCode);
                        msgContent.setErrMsgList(errMsgList);
                        putResult(msgContent);
                    }
                    break;
                default:
                    throw new RuntimeException("INVALID OPERATION TYPE");
                }
            }
        }
    }

    /**
     * Bounded queue shared by the reading thread, which adds through putResult, and callers of
     * getResult, which remove; a null element is the end marker for one request. Every access is
     * made while holding tmpStorageLock.
     */
    LinkedList<MessageContent> tmpStorage;
    /**
     * putResult waits only while the size is above this bound, so the queue can hold bound + 1
     * entries, e.g. 11 with the default of 10.
     */
    final static int DEFAULT_MAX_STORAGESIZE = 10;
    private int maxStorageSize;
    Object tmpStorageLock;

    /**
     * Set by sendRequestTermination so that readBytes can tell an end of stream after termination,
     * which it reports as InterruptedException, from an early one.
     */
    boolean isTerminated;
    /**
     * Reads one ingest request body in wire order: status int, attribute block, content block,
     * attachment block. Only the file name attribute is returned, and a missing one yields null.
     */
    private String readIngestRequest() throws FencedProcessException, IOException, InterruptedException {
        // read status
        final int status = readInt();
        if (status != DOCUMENT_STATUS_SUCCESS) {
            throw new FencedProcessException(new RuntimeException("DOCUMENT_STATUS_NOT_SUCCESS TODO"));
        }
        
        // read filePath and numOfMetadata
        final HashMap<String, String> metadata = readAttribute();
        final String filePath = metadata.get(PARAM_INGEST_FILENAME);
        
        // read binary contents
        readContent();
        
        // read attachments
        readAttachments();
        
        return filePath;
    }
    
    /**
     * Reads an export request body: status, attributes holding file name and append flag, then a
     * count followed by newline-terminated URIs, and passes them to the receiver with the output
     * stream for the reply.
     */
    private void readExportRequest() throws FencedProcessException, IOException, InterruptedException {
        // read status
        final boolean isPassedLastDocument = readInt() != DOCUMENT_STATUS_SUCCESS;
        if (isPassedLastDocument) {
            throw new FencedProcessException(new RuntimeException("DOCUMENT_STATUS_NOT_SUCCESS TODO"));
        }
        
        // read metadata
        final HashMap<String, String> metadata = readAttribute();
        final String filePath = metadata.get(PARAM_EXPORT_FILENAME);
        final String strAppend = metadata.get(PARAM_EXPORT_APPEND);
        // append is true only when the attribute is present and equals "true" ignoring case; a
        // missing or other value means false.
        boolean append = false;
        if (strAppend != null) {
            if (strAppend.equalsIgnoreCase("true")) {
                append = true;
            }
        }

        // read uris
        ArrayList<String> uris = readArrayContent();
        dataReceiver.exporting(dos, uris.toArray(new String[0]), filePath, append);
    }
    
    /**
     * Read ingest results from DataIO server.
     */
    private void readIngestResult(int numOfDocuments) throws FencedProcessException, IOException, InterruptedException {
        // Each record starts with a status int. An error status carries only an error code; an end
        // status queues the end marker and stops early; any other status is read as a full record
        // with attributes, content and attachments. Either way each reply leaves exactly one null
        // in the queue, and a count of zero queues just that null.
        for (int i = 0; i < numOfDocuments; ++i) {
            int errorCode = 0;
            
            // read status
            final int status = readInt();
            
            if (status == DOCUMENT_STATUS_ERROR) {
                errorCode = readInt();
                
                MessageContent content = new MessageContent(errorCode);
                putResult(content);
                continue;
            } else if (status == DOCUMENT_STATUS_END) {
                putResult(null);
                return;
            }
    
            // read metadata
            final HashMap<String, String> metadata = readAttribute();
            
            // read binary contents
            final byte[] buffer = readContent();
            
            MessageContent content = new MessageContent();
            content.setFields(metadata);
            content.setBuffer(buffer);
            
            // read attachments
            List<MessageContent> attachments = readAttachments();
            content.setAttachments(attachments);
            
            // put to tmpStorage
            putResult(content);
        }
        putResult(null);
    }
    
    /**
     * An export success reply has no body read here; it only queues the end marker that releases
     * getResult.
     */
    private void readExportResult() throws InterruptedException {
        putResult(null);
    }

    /**
     * Blocks until an entry is queued, re-checking at least once a second, then removes the
     * oldest. An error entry becomes an exception built from its code and arguments instead of
     * being returned. A null return is either the end marker for the current request or the result
     * of an interrupted wait, in which case nothing is removed.
     */
    public MessageContent getResult(String fileName, TaskType taskType) throws IngestException, ExportException {
        MessageContent msgContent = null;
        
        synchronized(tmpStorageLock) {
            try {
                while (tmpStorage.isEmpty()) {
                    tmpStorageLock.wait(1000);
                }
                
                msgContent = tmpStorage.removeFirst();
                if (msgContent != null) {
                    if (msgContent.isError()) {
                        final int errorCode = msgContent.getErrorCode();
                        ArrayList<String> errMsgList = msgContent.getErrMsgList();
                        if (taskType == TaskType.INGEST) {
                            errMsgList.add(0, fileName);
                            Message msg = FencedErrorMessage.getFencedErrorMessaage(errorCode, errMsgList, true);
                            throw new IngestException(msg);
                        } else {
                            Message msg = FencedErrorMessage.getFencedErrorMessaage(errorCode, errMsgList, false);
                            throw new ExportException(msg);
                        }
                    }
                }
                // Wakes one waiter, such as the reading thread blocked in putResult on a full
                // queue.
                tmpStorageLock.notify();
            } catch (InterruptedException e) {
                // Interrupted while waiting; return what we have.
            }
        }
        
        return msgContent;
    }
    
    /**
     * Blocks while the queue holds more than maxStorageSize entries, then appends and wakes one
     * waiter. A null content is stored as the end marker that getResult returns as null.
     */
    void putResult(MessageContent content) throws InterruptedException {
        synchronized(tmpStorageLock) {
            while (tmpStorage.size() > maxStorageSize) {
                tmpStorageLock.wait(1000);
            }
            
            tmpStorage.add(content);
            tmpStorageLock.notify();
        }
    }
    
    /**
     * Read an integer with little-endian from dis.
     * @return integer with little-endian.
     */
    private int readInt() throws FencedProcessException, IOException, InterruptedException {
        // Reads exactly LENGTH_SIZE bytes; for example the bytes 05 00 00 00 decode to 5.
        ByteBuffer bb = ByteBuffer.wrap(readBytes(LENGTH_SIZE)).order(BYTE_ORDER);
        
        return bb.getInt(0);
    }

    /**
     * Read the message header block 32byte from dis.
     * @return header block with byte order little endian.
     */
    private MessageBlock readHeader() throws FencedProcessException, IOException, InterruptedException {
        // All HEADER_LENGTH bytes must arrive before parsing starts, so a stream that ends early
        // fails in readBytes.
        final byte[] buffer = readBytes(HEADER_LENGTH); // the size of header
        final MessageBlock messageBlk = new MessageBlock();
        messageBlk.readHeaderBlock(buffer);
        
        return messageBlk;
    }

    /**
     * Read data from dis, specified size.
     * @param requestStatusSize target size to read.
     * @return read data from dis.
     */
    private byte[] readBytes(int requestStatusSize) throws IOException, FencedProcessException, InterruptedException {
        // A negative length fails at once; zero returns an empty array without reading.
        if (requestStatusSize < 0) {
            throw new FencedProcessException(new IOException("Invalid length = " + requestStatusSize));
        }
        // Reads at most READ_BUFFER bytes per call, so a 5000-byte request takes at least five
        // reads: 1024 four times, then 904.
        final byte[] chunk = new byte[Math.min(requestStatusSize, READ_BUFFER)];
        final ByteArrayOutputStream received = new ByteArrayOutputStream(chunk.length);
        int restBytes = requestStatusSize;

        while (restBytes > 0) {
            // Loops because InputStream.read may return fewer bytes than asked for.
            final int readBytes = dis.read(chunk, 0, Math.min(restBytes, chunk.length));
            if (readBytes == -1) {
                if (isTerminated()) {
                    throw new InterruptedException();
                }
                break;
            }
            
            received.write(chunk, 0, readBytes);
            restBytes -= readBytes;
        }
        
        // Reports the bytes still missing, e.g. asking for 32 and getting 20 before end of stream
        // gives 12/32.
        if (restBytes != 0) {
            throw new FencedProcessException(new IOException("restBytes/TotalBytes = " + restBytes + "/" + requestStatusSize));
        }

        return received.toByteArray();
    }
    
    /**
     * Read the key/value attributes from dis.
     * @return attributes as a map
     */
    private HashMap<String, String> readAttribute() throws IOException, FencedProcessException, InterruptedException {
        String key = null;

        // get number of attribute
        byte[] buff = null;
        HashMap<String, String> metadata = new HashMap<String, String>();
        buff = readBytes(LENGTH_SIZE);
        int metaLength = ByteBuffer.wrap(buff).order(BYTE_ORDER).getInt();       
        
        for (int i = 0; i < metaLength; i++) {
            // get key length
            buff = readBytes(LENGTH_SIZE);
            ByteBuffer bb = ByteBuffer.wrap(buff).order(BYTE_ORDER);
            int keyLength = bb.getInt(0);
            
            // get key
            bb = ByteBuffer.wrap(readBytes(keyLength)).order(BYTE_ORDER);
            key = new String(bb.array(), 0, keyLength, BYTE_ENCODE_UTF8);
            
            // get value length
            bb = ByteBuffer.wrap(readBytes(LENGTH_SIZE)).order(BYTE_ORDER);
            int valueLength = bb.getInt(0);
            
            // get value
            String value = "";
            if (valueLength != 0) {
                bb = ByteBuffer.wrap(readBytes(valueLength)).order(BYTE_ORDER);
                value = new String(bb.array(), 0, valueLength, BYTE_ENCODE_UTF8);
            }
    
            // set metadata
            metadata.put(key, value);
        }
        return metadata;
    }

    /**
     * Read a length-prefixed binary content from dis.
     * @return the content, or null when its length is 0
     */
    private byte[] readContent() throws IOException, FencedProcessException, InterruptedException {
        final byte[] buffDocument;
        
        // get document length
        byte[] buff = readBytes(LENGTH_SIZE);
        final int docBinaryLength = ByteBuffer.wrap(buff).order(BYTE_ORDER).getInt(0);

        // get document contents
        if (docBinaryLength == 0) {
            buffDocument = null;
        } else {
            buffDocument = readBytes(docBinaryLength);
        }
        
        return buffDocument;
    }

    /**
     * Read the count of URIs, then that many lines from dis.
     * @return the URIs read
     */
    private ArrayList<String> readArrayContent() throws IOException, FencedProcessException, InterruptedException {
        // get URI array length
        final byte[] buff0 = readBytes(LENGTH_SIZE);
        final int numOfUris = ByteBuffer.wrap(buff0).order(BYTE_ORDER).getInt(0);

        // read URIs line by line
        final ArrayList<String> uriArray = new ArrayList<String>();
        int index;
        
        String line;
        index = 0;
        while(index < numOfUris && (line = readLine()) != null) {
            uriArray.add(line);
            ++index;
        }
        
        return uriArray;
    }

    /**
     * Reads one byte at a time up to a newline, which is dropped; a carriage return would stay in
     * the text. Returns null only when the stream ends before any byte, and a last line without
     * newline is still returned. Bytes are collected before decoding so multi-byte UTF-8
     * characters stay whole.
     */
    private String readLine() throws IOException {
        final ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = dis.read()) != -1 && b != '\n') {
            line.write(b);
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), BYTE_ENCODE_UTF8);
    }
    
    /**
     * Read the attachments from dis.
     * @return the attachments read
     */
    private List<MessageContent> readAttachments() throws IOException, FencedProcessException, InterruptedException {
        // get number of attachments
        byte[] buff = readBytes(LENGTH_SIZE);
        ByteBuffer bb = ByteBuffer.wrap(buff).order(BYTE_ORDER);

        List<MessageContent> attachments = new ArrayList<MessageContent>();
        int value = bb.getInt(0);

        for (int i = 0; i < value; i++) {
            final MessageContent attachment = new MessageContent();
            final HashMap<String, String> metadata = readAttribute();
            final byte[] content = readContent();

            attachment.setFields(metadata);
            attachment.setBuffer(content);
            
            attachments.add(attachment);
        }
        
        return attachments;
    }
    
    /**
     * Read the error message arguments from dis.
     * @return the error message arguments
     */
    private ArrayList<String> readErrorArguments() throws IOException, FencedProcessException, InterruptedException {
        byte[] buff;
        ByteBuffer bb;
        ArrayList<String> errMsgList = new ArrayList<String>();

        // get message error arguments length
        buff = readBytes(LENGTH_SIZE);
        int errMsgLength = ByteBuffer.wrap(buff).order(BYTE_ORDER).getInt();      
        
        for (int i = 0; i < errMsgLength; i++) {
            // get length
            buff = readBytes(LENGTH_SIZE);
            bb = ByteBuffer.wrap(buff).order(BYTE_ORDER);
            int lengthErrorArgument = bb.getInt(0);
            
            // get error message argument
            String v = "";
            if (lengthErrorArgument != 0) {
                bb = ByteBuffer.wrap(readBytes(lengthErrorArgument)).order(BYTE_ORDER);
                v = new String(bb.array(), 0, lengthErrorArgument, BYTE_ENCODE_UTF8);
            }
            errMsgList.add(v);
        }
        return errMsgList;
    }

    /**
     * Writes a whole ingest request in the layout readIngestRequest expects: header, success
     * status, attribute block with the file name, a zero content length and zero attachments.
     * synchronized keeps messages from concurrent senders from interleaving on dos; results arrive
     * later through run and getResult.
     */
    public synchronized void sendRequestIngesting(final String filePath) throws FencedProcessException {
        try {
            final MessageBlock messageBlk = new MessageBlock();
            messageBlk.setMessageType(MESSAGE_TYPE_REQUEST);
            messageBlk.setCommand(COMMAND_INGEST_FILE);
            messageBlk.setResult(RESULT_SUCCESS);
            messageBlk.setNumOfDocuments(1);
            messageBlk.setSender(0x0fff);
            messageBlk.setReceiver(0x7fff);
            messageBlk.add(PARAM_INGEST_FILENAME, filePath);
            
            byte[] buffer = messageBlk.createHeaderBlock();
            debugLog(buffer);
            dos.write(buffer, 0, buffer.length);
            
            buffer = MessageBlock.createIntBlk(DOCUMENT_STATUS_SUCCESS);
            debugLog(buffer);
            dos.write(buffer, 0, buffer.length); // status
            
            buffer = messageBlk.createAttributeBlock();
            debugLog(buffer);
            dos.write(buffer, 0, buffer.length); // filename
            
            // A zero length means no content bytes follow, which readContent turns into null on
            // the reading side.
            buffer = MessageBlock.createIntBlk(0);
            debugLog(buffer);
            dos.write(buffer, 0, buffer.length); // content
            
            buffer = MessageBlock.createIntBlk(0);
            debugLog(buffer);
            dos.write(buffer, 0, buffer.length); // attachments

            dos.flush();
        } catch (UnsupportedEncodingException e) {
            throw new FencedProcessException(e);
        } catch (IOException e) {
            throw new FencedProcessException(e);
        }
    }

    /**
     * Writes an export request: header, status, attributes with file name and append flag, the URI
     * count, then each URI as UTF-8 followed by a newline, as readExportRequest reads it. A null
     * append throws NullPointerException at toString; the returned Object is a new empty object.
     */
    public synchronized Object sendRequestExporting(final String[] unids, final String filePath, final Boolean append) throws FencedProcessException {
        Object object = new Object();

        try {
            final MessageBlock messageBlk = new MessageBlock();
            messageBlk.setMessageType(MESSAGE_TYPE_REQUEST);
            messageBlk.setCommand(COMMAND_EXPORT_FILE);
            messageBlk.setResult(RESULT_SUCCESS);
            messageBlk.setNumOfDocuments(1);
            messageBlk.setSender(0xff00);
            messageBlk.setReceiver(0x77ff);
            messageBlk.add(PARAM_EXPORT_FILENAME, filePath);
            messageBlk.add(PARAM_EXPORT_APPEND, append.toString());
        
            byte[] buffer = messageBlk.createHeaderBlock();
            debugLog(buffer);
            dos.write(buffer, 0, buffer.length);
        
            buffer = MessageBlock.createIntBlk(DOCUMENT_STATUS_SUCCESS);
            debugLog(buffer);
            dos.write(buffer, 0, buffer.length); // status
        
            buffer = messageBlk.createAttributeBlock();
            debugLog(buffer);
            dos.write(buffer, 0, buffer.length); // filename, append
        
            buffer = MessageBlock.createIntBlk(unids.length);
            debugLog(buffer);
            dos.write(buffer, 0, buffer.length); // uris
        
            for (int i = 0; i < unids.length; ++i) {
                // Each writer is flushed and left open, because closing an OutputStreamWriter
                // would also close dos.
                OutputStreamWriter out = new OutputStreamWriter(dos, BYTE_ENCODE_UTF8);
                out.write(unids[i]);
                out.write("\n");
                out.flush();
            }
            
            dos.flush();
        } catch (UnsupportedEncodingException e) {
            throw new FencedProcessException(e);
        } catch (IOException e) {
            throw new FencedProcessException(e);
        }
        
        return object;
    }

    private boolean isTerminated() {
        return isTerminated;
    }
    
    private void setTerminated(boolean b) {
        isTerminated = b;
    }
    
    /**
     * Sets the termination flag before writing, so that when the receiving side closes its streams
     * after reading this header, readBytes here ends with InterruptedException, which run treats
     * as a quiet stop. Only a header is sent, with no body.
     */
    public synchronized void sendRequestTermination() throws FencedProcessException {
        setTerminated(true);
        try {
            final MessageBlock messageBlk = new MessageBlock();
            messageBlk.setMessageType(MESSAGE_TYPE_TERMINATE);
            messageBlk.setCommand(COMMAND_NO_OPERATION);
            messageBlk.setSender(0x0fff);
            messageBlk.setReceiver(0x7fff);
            
            byte[] buffer = messageBlk.createHeaderBlock();
            dos.write(buffer, 0, buffer.length);

            dos.flush();
        } catch (UnsupportedEncodingException e) {
            throw new FencedProcessException(e);
        } catch (IOException e) {
            throw new FencedProcessException(e);
        }
    }
    
    /**
     * Fixed to the loopback address in the constructor; read only by setClientSocketStream.
     */
    private final String serverHost;
    private ServerSocket serverSocket = null;
    private int serverPort;
    public static final String LOCAL_HOST = "127.0.0.1";
    private Socket clientSocket = null;
    
    /**
     * Listens on the port, then blocks until one peer connects or SOCKET_ACCEPT_MAX_TIMEOUT
     * passes, taking that connection's streams.
     */
    public void setServerPort(int port) throws SocketTimeoutException, IOException {
        // prepare server socket
        startServer(port);
        
        // connect server
        setServerSocketStream();
    }
    
    /**
     * Port 0 lets the system pick a free port; the returned value is the port actually bound.
     */
    public int startServer(int port) throws IOException {
        serverSocket = new ServerSocket(port);
        
        if (serverSocket != null) {
            serverPort = serverSocket.getLocalPort();
        }
        
        return serverPort;
    }
    
    /**
     * Requires startServer first. Accepts a single connection, waiting up to 180000 ms before
     * SocketTimeoutException; the accepted socket is not stored, so term closes only its streams.
     */
    public void setServerSocketStream() throws SocketTimeoutException, IOException {
        serverSocket.setSoTimeout(SOCKET_ACCEPT_MAX_TIMEOUT);
        final Socket socket = serverSocket.accept();
        dis = socket.getInputStream();
        dos = socket.getOutputStream();
    }
    
    /**
     * Tries to connect to the loopback address up to 50 times, sleeping 500 ms after each failure,
     * which is about 25 seconds of sleep plus connect time, then wraps the last IOException. An
     * interrupt during the sleep is swallowed and the retries go on.
     */
    public void setClientSocketStream(int port) throws FencedProcessException {
        IOException tempException = null;
        
        for (int i = 0; i < 50; ++i) {
            try {
                // Should access to LOCAL_HOST.
                clientSocket = new Socket(serverHost, port);
                dis = clientSocket.getInputStream();
                dos = clientSocket.getOutputStream();
                // Cleared on success so that an earlier failed attempt is not reported.
                tempException = null;
                break;
            } catch (IOException e) {
                tempException = e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    // Do nothing.
                }
            }
        }
        
        if (tempException != null) {
            throw new FencedProcessException(tempException);
        }
    }
    
    private static void debugLog(String string) {
        if (DEBUG_MAIN) {
            System.out.println("DEBUG(MessageHandler) " + string);
        }
    }

    private static void debugLog(byte[] bytes) {
        if (DEBUG_MAIN) {
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Integer.toHexString of a negative byte gives eight digits after sign extension;
                // keeping the last two gives the byte's value, e.g. -1 gives ffffffff then ff, and
                // 10 gives 00a then 0a.
                String hex = "00" + Integer.toHexString(b);
                int length = hex.length();
                hex = hex.substring(length - 2); 
                builder.append(hex);
                builder.append(" ");
            }
                System.out.println("MESSAGE(MessageHandler): " + bytes.length + ":" + builder.toString());
        }
    }
}
