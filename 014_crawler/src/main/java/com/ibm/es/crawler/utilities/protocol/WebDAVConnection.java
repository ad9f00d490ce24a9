package com.ibm.es.crawler.utilities.protocol;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * An HttpURLConnection that also supports WebDAV and other extended methods.
 * The request is written and the response header is read directly over a
 * socket obtained from a {@link SocketCreator}. The request body is buffered
 * in a ByteArrayOutputStream until the connection is made.
 */
public class WebDAVConnection extends HttpURLConnection
                  implements HTTP11Consts, WebDAVConsts, ResettableConnection {

    /**
     * This version is sent in the request line. A status line must start with it for its code to
     * be parsed.
     */
    private final static String HTTP_VERSION_STRING = "HTTP/1.1";

    // WebDAV methods and other extended methods.
    private static final String[] EXT_METHODS = {
        "PROPFIND",
        "PROPPATCH",
        "MKCOL",
        "COPY",
        "MOVE",
        "LOCK",
        "UNLOCK",
        "BCOPY",
        "BDELETE",
        "BMOVE",
        "BPROPFIND",
        "BPROPPATCH",
        "NOTIFY",
        "POLL",
        "SEARCH",
        "SUBSCRIBE",
        "UNSUBSCRIBE",
        "X-MS-ENUMATTS"
    };

    private static final String LINE_SEPARATOR = "\r\n";
    private static final String PROPERTY_DELIMITER = ":";
    private static final String WHITE_SPACE = " ";

    private static final String HEADER_HOST = "host";
    private static final String HEADER_CONTENT_LENGTH = "content-length";
    
    private static final int BUFFER_SIZE = 256;

    private Properties requestHeader;
    
    private ByteArrayOutputStream requestStream;
    
    private Socket socket;
    
    private InputStream input;
    
    private OutputStream output;
    
    private String statusLine;
    
    private List headerKeys = new ArrayList();
    
    private Properties headerEntries = new Properties();

    private boolean usingProxy;
    
    private SocketCreator creator;

    /**
     * Creates a connection for the given URL.
     *
     * @param url - the URL
     * @param creator - supplies the socket used for the connection
     */
    public WebDAVConnection (URL url, SocketCreator creator) throws IOException
    {
        super(url);
        this.requestHeader = new Properties();
        this.connected = false;
        this.usingProxy = false;
        this.creator = creator;
    }

    /**
     * A public method which closes socket if it is open.
     */ 
    public void disconnect() 
    {
        // Close the open socket.
        if (socket != null) {
            try {
                socket.close();
            }
            catch (IOException ex) {
            }
        }
        // Dropping the socket makes the next connect create a new one. A failure to close is
        // ignored.
        socket = null;
        connected = false;
    }

    /**
     * Returns whether the connection goes through a proxy.
     * 
     * @return True if the connected gateway is a proxy
     */
    public boolean usingProxy()
    {
        // usingProxy is only ever assigned false in this class.
        return (usingProxy);
    }

    /**
     * Send the request to the server and read the response.
     */
    public void connect() throws IOException {

        if (connected)
        {
            /*
             * We already finished the main part of the connection
             */
            return;
        }

        // A socket still open from an earlier request is reused. This lets reset() followed by
        // connect() send another request on the same socket.
        if (socket == null || socket.isClosed())
        {
            socket = creator.createSocket(url);
        }

        /*
         * HTTP/1.1 requires a Host header; if the caller did not set one,
         * build it from the URL so that virtual hosts are resolved properly.
         */
        if (requestHeader.getProperty(HEADER_HOST) == null)
        {
            setRequestProperty(HEADER_HOST,
                               url.getHost()
                               + ((url.getPort() < 0) 
                                  ? "" : (":" + url.getPort())));
        }

        /*
         * Ensure the length is correct as the content-length
         * may have been previously calculated and the data may
         * have changed without us being told
         */
        if (requestStream != null)
        {
            // This is recomputed on every connect so the header matches the bytes written after
            // the headers. If no output stream was requested, this class adds no content-length.
            setRequestProperty(HEADER_CONTENT_LENGTH, 
                                String.valueOf(requestStream.size()));
        }

        input = new BufferedInputStream(socket.getInputStream());
        output = new BufferedOutputStream(socket.getOutputStream());
        sendRequest();

        /*
         * Read responses until we get one that is not 100 (Continue).
         */
        do 
        {
            // Clearing statusLine makes processLine treat the next line as a new status line. Any
            // headers of an interim 100 response are kept in headerKeys and headerEntries
            // alongside the final ones.
            statusLine = null;
            this.receiveResponse();
        }
        while (responseCode == HTTP11_CONTINUE && statusLine != null);

        // connected is set only after a final response's headers have been read. An IOException
        // leaves it false and keeps the socket.
        connected = true;
    }

    /**
     * Index 0 is the status line; index n is the n-th header line in arrival order.
     */
    public String getHeaderField(int n) 
    {
        /*
         * The first slot is not in our lookup mechanism
         */
        return (n == 0) ? statusLine : (n > headerKeys.size()) ? null :
                          headerEntries.getProperty((String)headerKeys.get(n - 1));
    }

    public String getHeaderField(String name)
    {
        return name == null ? null 
                            : headerEntries.getProperty(name.toLowerCase());
    }

    public String getHeaderFieldKey(int n)
    {
        /*
         * The first slot is not in our lookup mechanism
         */
        return (n == 0 || n > headerKeys.size()) ? null : (String)headerKeys.get(n - 1);
    }

    public Map getHeaderFields()
    {
        // Values here are single strings keyed by lower-case name.
        return Collections.unmodifiableMap(headerEntries);
    }

    /**
     * Get an input stream from the URL and connection
     */
    public InputStream getInputStream() throws IOException
    {
        /*
         * See if we actually connected yet (ie. have sent the request & read
         * the response
         */
        if (!connected)
        {
            connect();
        }

        // The request has already been sent when this exception is thrown.
        if (!doInput)
        {
            throw new ProtocolException("Can't get input stream: need to call ssetDoInput(true)");
        }

        // This is the buffered socket stream just past the header block; body length and chunking
        // are not handled here.
        return this.input;
    }

    /**
     * Get an output stream to which the HTTP request can be posted.
     */
    public OutputStream getOutputStream() throws IOException
    {
        if (!doOutput)
        {
            throw new ProtocolException("Can't get output stream: need to call setDoOutput(true)");
        }

        if (connected)
        {
            throw new ProtocolException("Can't get output stream: already connected");
        }

        if (requestStream == null)
        {
            // Buffer the request content until the request is sent
            requestStream = new ByteArrayOutputStream(BUFFER_SIZE);
        }
        // The same buffer is returned on every call. Nothing is sent until connect().
        return requestStream;
    }

    /**
     * Call the super.setRequestMethod but add the ExtendedMethods to the
     * list of current methods.
     * 
     * HTTP Method to send in the request.
     */
    public void setRequestMethod(String meth) throws ProtocolException
    {
        if (connected)
        {
            throw new ProtocolException("Can't reset method: already connected");
        }

        /*
         * Now we search our internal list of Extended Methods
         */
        for (int i = 0; i < EXT_METHODS.length; i++)
        {
            // Extended methods skip the base class check, which accepts only the standard methods.
            // They are stored in canonical form, so "propfind" becomes "PROPFIND".
            if (EXT_METHODS[i].equalsIgnoreCase(meth))
            {
                method = EXT_METHODS[i];
                return;
            }
        }

        /*
         * HttpURLConnection handles the standard methods
         */ 
        super.setRequestMethod(meth);
    }

    /**
     * Sets the general request property. If a property with the key already 
     * exists, overwrite its value with the new value.
     */
    public void setRequestProperty(String field, String newValue) 
    {
        // The base class map serves getRequestProperty and getRequestProperties and refuses
        // changes once connected. Only requestHeader is written to the socket. Its keys are
        // lower-cased and trimmed, and a null value is sent as "".
        super.setRequestProperty(field, newValue);

        String key = field.toLowerCase().trim();
        String value = newValue == null ? "" : newValue.trim();
        requestHeader.setProperty(key, value);
    }

    /**
     * Adds a general request property. If a property with the key already 
     * exists, NOT overwrite its value with the new value.
     */
    public void addRequestProperty(String key, String value)
    {
        super.addRequestProperty(key, value);

        // The map written to the socket keeps the first value for a key, while the base class map
        // collects every added value.
        key = key.toLowerCase().trim();
        
        if (requestHeader.containsKey(key)) 
        {
            return;
        }

        value = value == null ? "" : value.trim();
        requestHeader.setProperty(key, value);
    }

    /**
     * Once the packet details have all been added via the set*Property, send 
     * them over the pipe.
     */
    private void sendRequest() throws IOException
    {
        /*
         * Use a buffered writer to send the headers; the body is written
         * to the underlying stream afterwards.
         */
        BufferedWriter writer =
            new BufferedWriter(new OutputStreamWriter(output));

        // First line of the request consists of method name + url + version
        writer.write(method);
        writer.write(WHITE_SPACE);

        /*
         * Use a PATH header if supplied, otherwise just build it from the URL
         */
        String path = (String)requestHeader.remove("path");
        if (path == null)
        {
            path = url.getFile();
            if (!path.startsWith("/"))
            {
                path = "/" + path;
            }
        }

        writer.write(path);
        writer.write(WHITE_SPACE);
        writer.write(HTTP_VERSION_STRING);
        writer.write(LINE_SEPARATOR);

        /*
         * If we are tracing then we also have to write the request to
         * a character buffer
         */
        if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) 
        {
            // The trace copy repeats the request line and headers exactly as written, and is built
            // only when that log level is enabled.
            StringBuffer requestBuffer = new StringBuffer(256);
            requestBuffer.append(method);
            requestBuffer.append(WHITE_SPACE);
            requestBuffer.append(path);
            requestBuffer.append(WHITE_SPACE);
            requestBuffer.append(HTTP_VERSION_STRING);
            requestBuffer.append(LINE_SEPARATOR);
            for (Iterator it = requestHeader.keySet().iterator();it.hasNext();)
            {
                String key = (String)it.next();
                String value = requestHeader.getProperty(key);
                requestBuffer.append(key);
                requestBuffer.append(PROPERTY_DELIMITER);
                requestBuffer.append(value);
                requestBuffer.append(LINE_SEPARATOR);
            }

            // Log the request header
            logger.traceDetail(603983034, 
                                 requestBuffer.toString());
        }
        /*
         * The rest of the output must now be prepared
         * Iterate over the properties
         */
        for (Iterator it = requestHeader.keySet().iterator(); it.hasNext();)
        {
            String key = (String)it.next();
            String value = requestHeader.getProperty(key);
            writer.write(key);
            writer.write(PROPERTY_DELIMITER);
            writer.write(value);
            writer.write(LINE_SEPARATOR);
        }
        // HTTP headers are terminated with CR LF
        writer.write(LINE_SEPARATOR);
        // The writer buffers separately from output. It must be flushed before the body is
        // written, or the body would reach the socket ahead of the headers.
        writer.flush();

        // If the request has any non-header information (ie. due to a POST)
        if (requestStream != null)
        {
            requestStream.writeTo(output);
            requestStream.flush();
        }
        output.flush();
    }

    /**
     * This method reads the response status line and header fields and
     * stores them.
     */
    private void receiveResponse() throws IOException
    {
        String nextValue = null;

        String line = readLine(input);
        
        /*
         * If we are tracing then we also have to write the response to
         * a character buffer
         */
        StringBuffer responseBuffer = null;
        if (logger.wouldLog(Logger.LOG_LEVEL_TRACE_DETAIL)) 
        {
            responseBuffer = new StringBuffer(256);
            responseBuffer.append(line);
            responseBuffer.append(LINE_SEPARATOR);
        }
        
        if (line != null)
        {
            nextValue = readLine(input);
            if (responseBuffer != null && nextValue != null)
            {
                responseBuffer.append(nextValue);
                responseBuffer.append(LINE_SEPARATOR);
            }

            // Lines are read one ahead so that folded continuation lines can be joined before
            // processLine sees the line they belong to. readLine returns null for a blank line, so
            // the loop stops at the blank line that ends the header block. That leaves input
            // positioned at the body.
            while (nextValue != null && (!line.equals("") || !nextValue.equals("")))
            {
                /*
                 * Continuation lines of a header value start with a space or
                 * a tab; they are concatenated to the previous line.
                 */
                if (nextValue.startsWith(WHITE_SPACE)
                    || nextValue.startsWith("\t"))
                {
                    // A folded header is joined with one space: "X-A: one" followed by "\t two"
                    // becomes "X-A: one two".
                    line = new StringBuffer(line).append(WHITE_SPACE).append(nextValue.trim()).toString();
                }
                else 
                {
                    /*
                     * Process the complete line for status or header
                     * information
                     */
                    processLine(line);
                    line = nextValue;
                }
                nextValue = readLine(input);
                if (responseBuffer != null && nextValue != null)
                {
                    responseBuffer.append(nextValue);
                    responseBuffer.append(LINE_SEPARATOR);
                }
            }
            // the last line before the blank line is still to be processed
            processLine(line);
        }

        if (responseBuffer != null) 
        {
            // Log the response header
            logger.traceDetail(603983035, 
                                 responseBuffer.toString());
        }
    }

    /**
     * Resets this connection so that the object can be reused for another
     * request.
     */
    public void reset() throws IOException 
    {
        if (requestStream != null)
        {
            // The buffer is emptied but kept, so the next connect sends content-length 0 unless
            // new content is written. The socket stays open for reuse.
            requestStream.reset();
        }
        requestHeader.clear();
        statusLine = null;
        responseCode = -1;
        responseMessage = null;
        headerKeys.clear();
        headerEntries.clear();
        connected = false;
    }

    private void processLine(String line)
    {
        /*
         * The first line processed is the status line.
         */
        if (this.statusLine == null)
        {
            // The first line is kept as statusLine whatever its form. Only one that starts with
            // HTTP/1.1 updates responseCode and responseMessage.
            this.statusLine = line;

            /*
             * The status line has the form: HTTP/1.1 <code> <message>
             */
            if (line.startsWith(HTTP_VERSION_STRING))
            {
                // Example: "HTTP/1.1 207 Multi-Status" gives indx1 8, msgCode "207 Multi-Status",
                // indx2 3, code 207 and message "Multi-Status". "HTTP/1.1 200" sets code 200 and
                // keeps the previous message.
                int indx1 = line.indexOf(WHITE_SPACE.charAt(0));
                if (indx1 > 0)
                {
                    int indx2;
                    String msgCode = line.substring(indx1).trim();
                    if ((indx2 = msgCode.indexOf(WHITE_SPACE.charAt(0))) > 0)
                    {
                        this.responseMessage = msgCode.substring(indx2 + 1).trim();
                    }
                    try
                    {
                        this.responseCode = Integer.parseInt(
                            indx2 > 0 ? msgCode.substring(0, indx2) : msgCode);
                    }
                    catch (NumberFormatException ex)
                    {
                        // The response code is left unchanged
                    }
                }
            }
        }
        else
        {
            int cpos;
            String key = null;
            String value = null;

            /*
             * Seems like we could have a header row/line - look for a ':'
             */
            cpos = line.indexOf(PROPERTY_DELIMITER);

            /*
             * Any line with a ':' is considered a header
             */
            if (cpos > 0)
            {
                // Keys are stored lower-case to match the lookup in getHeaderField(String). A
                // repeated name adds one key per occurrence, but headerEntries keeps only the last
                // value. Lines with no ':' or with ':' first are dropped.
                key = line.substring(0, cpos).toLowerCase();
                value = "";
                if (cpos < line.length())
                {
                    value = line.substring(cpos + 1).trim();
                }
                headerKeys.add(key);
                headerEntries.setProperty(key, value);
            }
        }
    }

    /**
     * Returns the next line as a String. The line is read up to  
     * the end-of-line marker or <code>'\n'</code>  
     *
     * BUT
     * If we have a '\r' it will be ignored.
     */
    private static String readLine(InputStream data) throws IOException
    {
        int i;
        int offset = 0;
        int prev = 0;
        byte[] buf = new byte[BUFFER_SIZE];

        // Bytes are collected first and decoded as UTF-8 at the end, so multibyte characters are
        // not split. End of stream returns what was read so far, or null if nothing was read.
        while ((i = data.read()) != -1)
        {
            if (i == '\n')
            {
                /*
                 * If we end with a \r then we should ignore it
                 */
                if (prev == '\r')
                {
                    // Only a \r directly before \n is dropped, so "abc\r\n" gives "abc". A line of
                    // just "\r\n" ends with offset 0 and so gives null.
                    offset--;
                }
                break;
            }

            /*
             * If we have run out of room in the array then grow it.
             */
            if (offset >= buf.length)
            {
                // The buffer grows by BUFFER_SIZE bytes at a time; the 257th byte grows it from
                // 256 to 512.
                byte[] tmpbuf = new byte[buf.length + BUFFER_SIZE];
                System.arraycopy(buf, 0, tmpbuf, 0, offset);
                buf = tmpbuf;
            }

            buf[offset] = (byte)i;
            prev = i;
            offset++;
        }

        /*
         * An empty line or end of stream gives null
         */
        return offset == 0 ? null : new String(buf, 0, offset, "UTF-8");
    }

    /***** Logging *****/
    private static final Logger logger = LogManager.instance().getLogger(
            com.ibm.es.crawler.utilities.protocol.WebDAVConnection.class);
}
