package com.ibm.es.util.gcl;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.oss.Trace;
import com.ibm.es.oss.TraceApi;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/*
** Module Name: GlobalCollectionListAPI
** Description: This module contains static methods that client programs can use to perform the following
**              collection operations:
**
**              1. Refresh the CCL configuration
**              2. Enable or disable a collection in the local collection list.
**              3. Enable or disable a collection in the remote collection list of another server
**              4. Refresh a collection for the local server (get latest collection data)
**              5. Refresh the application configuration data.
**              6. Get a list of global collections.
**              7. Get a list of local collections for a given server.
**              8. Check if a collection is enabled on the local server
**              9. Set the tracing of the server process
**
**              The CCL properties file in the configurations directory is read for the
**              es_timeout_gcl property to determine how long each method will wait
**              for a response from the server after sending the request.
**
**              NOTE: This API works by sending XML request messages to the CCL and getting XML
**                    response messages back from it.
**_*/

public class GlobalCollectionListAPI
{
    //////////////////////////////////////////////////////////////////////////////////////////////
    // ***Class Variables***
    //////////////////////////////////////////////////////////////////////////////////////////////
    //
    // XML tags for the GCL request and response messages
    // ----------------------------------------------------
    public static final String GCL_STATUS_CODE_OK                = new String("0");
    public static final String GCL_STATUS_CODE_FAIL              = new String("1");

    public static final String GCL_REQUEST_XML_BEGIN             = new String("<GCLRequest>");
    public static final String GCL_REQUEST_XML_END               = new String("</GCLRequest>");

    public static final String GCL_RESPONSE_XML_BEGIN            = new String("<GCLResponse>");
    public static final String GCL_RESPONSE_XML_END              = new String("</GCLResponse>");

    public static final String GCL_COMMAND_XML_BEGIN             = new String("<GCLCommand>");
    public static final String GCL_COMMAND_XML_END               = new String("</GCLCommand>");

    public static final String GCL_STATUS_CODE_XML_BEGIN         = new String("<GCLStatusCode>");
    public static final String GCL_STATUS_CODE_XML_END           = new String("</GCLStatusCode>");

    public static final String GCL_MESSAGES_XML_BEGIN            = new String("<GCLMessages>");
    public static final String GCL_MESSAGES_XML_END              = new String("</GCLMessages>");

    public static final String GCL_COLLECTIONS_XML_BEGIN         = new String("<GCLCollections>");
    public static final String GCL_COLLECTIONS_XML_END           = new String("</GCLCollections>");

    public static final String GCL_COLL_ENTRIES_XML_BEGIN        = new String("<GCLEntries>");
    public static final String GCL_COLL_ENTRIES_XML_END          = new String("</GCLEntries>");

    public static final String GCL_COLL_ENABLED_XML_BEGIN        = new String("<GCLEnabled>");
    public static final String GCL_COLL_ENABLED_XML_END          = new String("</GCLEnabled>");

    public static final String GCL_TIMESTAMP_XML_BEGIN           = new String("<GCLTimestamp>");
    public static final String GCL_TIMESTAMP_XML_END             = new String("</GCLTimestamp>");

    public static final String GCL_TRACE_MODE_XML_BEGIN          = new String("<GCLTraceMode>");
    public static final String GCL_TRACE_MODE_XML_END            = new String("</GCLTraceMode>");

    public static final String GCL_TRACE_DATA_XML_BEGIN          = new String("<GCLTraceData>");
    public static final String GCL_TRACE_DATA_XML_END            = new String("</GCLTraceData>");

    // Used for sending messages to the local CCL
    // -------------------------------------------
    private static String localCCLServerName  = new String("localhost");
    private static int localCCLPortNumber     = 6002; // replaced by ProductInfo.getCCLPort() in initLocalSettings()
    /**
     * Stays true until getCCLPort() has returned; it is cleared only after the port is stored.
     */
    private static boolean localSettingsNotSet = true;

    // Other class variables needed
    // -----------------------------
    private static final boolean ES_GCL_API_TRACE_ALL = false;

    private static final String GCL_CCL_TIMEOUT_KEY  = "es_timeout_gcl";
    private static final String CCL_PROPERTIES_FILE  = new StringBuffer().append(File.separator).append("ccl.properties").toString();
    /**
     * In msecs, so 150000 is 150 seconds.
     */
    private static final int CCL_TIMEOUT_DEFAULT     = 150000;
    /**
     * -1 means the timeout has not been read yet; any other value is returned as it stands.
     */
    private static Integer cclTimeout   = new Integer(-1);

    //////////////////////////////////////////////////////////////////////////////////////////////
    // refreshConfiguration
    //*
    //  Title: refreshConfiguration
    //  Description: Signal to the local CCL to refresh its configuration.
    //
    // @return none
    //
    // @throws BaseException
    //*_
    public static void refreshConfiguration()
        throws BaseException
    {
        final int FMI = 0x01000d44;

        StringBuffer sb = new StringBuffer();

        try
        {
            sb.append(GCL_REQUEST_XML_BEGIN);

            sb.append(GCL_COMMAND_XML_BEGIN);
            sb.append("refresh_conf");
            sb.append(GCL_COMMAND_XML_END);

            // Every request carries the current time in msecs since the epoch. The element order
            // is command, then timestamp, then any payload, all inside GCLRequest.
            sb.append(GCL_TIMESTAMP_XML_BEGIN);
            sb.append(new Date().getTime());
            sb.append(GCL_TIMESTAMP_XML_END);

            sb.append(GCL_REQUEST_XML_END);

            sendRequest ("refresh_conf", sb.toString());

            return;
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // enableLocalCollection
    //*
    //  Title: enableLocalCollection
    //  Description: Send a request to the local CCL to enable a given collection to the local
    //               collection list on that server.
    //
    // @param coll - the GCLCollection object containing the field values of the collection to
    //               enable for the local server
    //
    // @return none
    //
    // @throws BaseException
    //*_
    public static void enableLocalCollection(GCLCollection coll)
        throws BaseException
    {
        final int FMI = 0x01000d45;

        StringBuffer sb = new StringBuffer();

        try
        {
            // A null collection fails before any request is built or sent.
            if (coll == null)
            {
                BaseException be = new BaseException(FMI, 251658377);
                be.getErrorMessage().addArgument("coll");

                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());

                throw be;
            }

            sb.append(GCL_REQUEST_XML_BEGIN);

            sb.append(GCL_COMMAND_XML_BEGIN);
            sb.append("local_ena");
            sb.append(GCL_COMMAND_XML_END);

            sb.append(GCL_TIMESTAMP_XML_BEGIN);
            sb.append(new Date().getTime());
            sb.append(GCL_TIMESTAMP_XML_END);

            // The collection's own XML follows the timestamp inside the request element.
            sb.append(coll.toXML());

            sb.append(GCL_REQUEST_XML_END);

            sendRequest ("local_ena", sb.toString());

            return;
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // disableLocalCollection
    //*
    //  Title: disableLocalCollection
    //  Description: Send a request to the local CCL to disable an enabled collection from the local
    //               collection list on that server.
    //
    // @param coll - the GCLCollection object containing the field values of the collection to
    //               disable for the local server
    //
    // @return none
    //
    // @throws BaseException
    //*_
    public static void disableLocalCollection(GCLCollection coll)
        throws BaseException
    {
        final int FMI = 0x01000d46;

        StringBuffer sb = new StringBuffer();

        try
        {
            if (coll == null)
            {
                BaseException be = new BaseException(FMI, 251658377);
                be.getErrorMessage().addArgument("coll");

                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());

                throw be;
            }

            sb.append(GCL_REQUEST_XML_BEGIN);

            sb.append(GCL_COMMAND_XML_BEGIN);
            sb.append("local_dis");
            sb.append(GCL_COMMAND_XML_END);

            sb.append(GCL_TIMESTAMP_XML_BEGIN);
            sb.append(new Date().getTime());
            sb.append(GCL_TIMESTAMP_XML_END);

            sb.append(coll.toXML());

            sb.append(GCL_REQUEST_XML_END);

            sendRequest ("local_dis", sb.toString());

            return;
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // isLocalCollectionEnabled
    //*
    //  Title: isLocalCollectionEnabled
    //  Description: Send a request to the local CCL to determine if the given collection is
    //               already in the local collection list on that server.
    //
    // @param coll - the GCLCollection object containing the field values of the collection to
    //               check for the local server
    //
    // @return true = collection is enabled in the local CCL's local list, false = not enabled
    //
    // @throws BaseException
    //*_
    public static boolean isLocalCollectionEnabled(GCLCollection coll)
        throws BaseException
    {
        final int FMI = 0x01000d47;

        StringBuffer sb = new StringBuffer();

        try
        {
            if (coll == null)
            {
                BaseException be = new BaseException(FMI, 251658377);
                be.getErrorMessage().addArgument("coll");

                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());

                throw be;
            }

            sb.append(GCL_REQUEST_XML_BEGIN);

            sb.append(GCL_COMMAND_XML_BEGIN);
            sb.append("is_enabled");
            sb.append(GCL_COMMAND_XML_END);

            sb.append(GCL_TIMESTAMP_XML_BEGIN);
            sb.append(new Date().getTime());
            sb.append(GCL_TIMESTAMP_XML_END);

            sb.append(coll.toXML());

            sb.append(GCL_REQUEST_XML_END);

            String strResp = sendRequest ("is_enabled", sb.toString());
            // Uses the first GCLEnabled element in the response, which has already passed the
            // status check in sendRequest.
            String strVal = getFieldValue (strResp, 0, GCL_COLL_ENABLED_XML_BEGIN, GCL_COLL_ENABLED_XML_END);
            // A successful response without the enabled element is still an error.
            if (strVal == null)
            {
                BaseException be = new BaseException(FMI, 251658355);
                be.getErrorMessage().addArgument(GCL_COLL_ENABLED_XML_BEGIN);

                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());

                throw be;
            }

            // Only "1" and "0" after trimming are accepted. Any other value, including an empty
            // element, throws with that value as an argument.
            if (strVal.trim().equals("1"))
            {
                return true;
            }
            else if (strVal.trim().equals("0"))
            {
                return false;
            }
            else
            {
                BaseException be = new BaseException(FMI, Codes.ES_ERR_XML_INVALID_ATTRIBUTE_VALUE);
                be.getErrorMessage().addArgument(GCL_COLL_ENABLED_XML_BEGIN);
                be.getErrorMessage().addArgument(strVal.trim());

                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());

                throw be;
            }
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // refreshLocalCollection
    //*
    //  Title: refreshLocalCollection
    //  Description: Send a request to the local CCL to refresh the collection (or get latest
    //               data) from the given collection.
    //
    // @param coll - the GCLCollection object containing the field values of the collection to
    //               refresh in the local CCL
    //
    // @return none
    //
    // @throws BaseException
    //*_
    public static void refreshLocalCollection(GCLCollection coll)
        throws BaseException
    {
        final int FMI = 0x01000d48;

        StringBuffer sb = new StringBuffer();

        try
        {
            if (coll == null)
            {
                BaseException be = new BaseException(FMI, 251658377);
                be.getErrorMessage().addArgument("coll");

                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());

                throw be;
            }

            sb.append(GCL_REQUEST_XML_BEGIN);

            sb.append(GCL_COMMAND_XML_BEGIN);
            sb.append("local_rfrsh");
            sb.append(GCL_COMMAND_XML_END);

            sb.append(GCL_TIMESTAMP_XML_BEGIN);
            sb.append(new Date().getTime());
            sb.append(GCL_TIMESTAMP_XML_END);

            sb.append(coll.toXML());

            sb.append(GCL_REQUEST_XML_END);

            sendRequest ("local_rfrsh", sb.toString());

            return;
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // refreshApplications
    //*
    //  Title: refreshApplications
    //  Description: Send a request to the local CCL to refresh its list of applications.
    //
    // @param none
    //
    // @return none
    //
    // @throws BaseException
    //*_
    public static void refreshApplications()
        throws BaseException
    {
        final int FMI = 0x01000e35;

        StringBuffer sb = new StringBuffer();

        try
        {
            sb.append(GCL_REQUEST_XML_BEGIN);

            sb.append(GCL_COMMAND_XML_BEGIN);
            sb.append("local_rfrsh_apps");
            sb.append(GCL_COMMAND_XML_END);

            sb.append(GCL_TIMESTAMP_XML_BEGIN);
            sb.append(new Date().getTime());
            sb.append(GCL_TIMESTAMP_XML_END);

            sb.append(GCL_REQUEST_XML_END);

            sendRequest ("local_rfrsh_apps", sb.toString());

            return;
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // getGlobalCollections
    //*
    //  Title: getGlobalCollections
    //  Description: Send a request to local CCL to get the latest list of global collections.
    //
    // @param none
    //
    // @return Vector<GCLCollection> - list of global collections
    //
    // @throws BaseException
    //*_
    public static Vector getGlobalCollections()
        throws BaseException
    {
        final int FMI = 0x01000d49;

        StringBuffer sb = new StringBuffer();

        try
        {
            sb.append(GCL_REQUEST_XML_BEGIN);

            sb.append(GCL_COMMAND_XML_BEGIN);
            sb.append("global_colls");
            sb.append(GCL_COMMAND_XML_END);

            sb.append(GCL_TIMESTAMP_XML_BEGIN);
            sb.append(new Date().getTime());
            sb.append(GCL_TIMESTAMP_XML_END);

            sb.append(GCL_REQUEST_XML_END);

            String strResp = sendRequest ("global_colls", sb.toString());

            // The response may hold any number of collection elements; none gives an empty Vector.
            return (extractCollections(strResp, 0));
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // getLocalCollections
    //*
    //  Title: getLocalCollections
    //  Description: Send a request to the given server's CCL to get the latest list of local
    //               collections known for that server.
    //
    // @param serverName - the name used to identify the server (can be hostname or IP Address)
    // @param portNumber - the port number used to connect to the server's CCL
    //
    // @return Vector<GCLCollection> - list of local collections for the given server
    //
    // @throws BaseException
    //*_
    public static Vector getLocalCollections(String serverName, int portNumber)
        throws BaseException
    {
        final int FMI = 0x01000d4a;

        StringBuffer sb = new StringBuffer();

        try
        {
            sb.append(GCL_REQUEST_XML_BEGIN);

            sb.append(GCL_COMMAND_XML_BEGIN);
            sb.append("local_colls");
            sb.append(GCL_COMMAND_XML_END);

            sb.append(GCL_TIMESTAMP_XML_BEGIN);
            sb.append(new Date().getTime());
            sb.append(GCL_TIMESTAMP_XML_END);

            sb.append(GCL_REQUEST_XML_END);

            // With serverName "localhost" the request goes to es_gcl_local; any other name goes to
            // es_gcl_remote.
            String strResp = sendRequest ("local_colls", sb.toString(), serverName, portNumber);

            return (extractCollections(strResp, 0));
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // enableRemoteCollection
    //*
    //  Title: enableRemoteCollection
    //  Description: Send a request to the remote CCL to enable a given collection to the remote
    //               collection list on that server.
    //
    // @param serverName - the name used to identify the remote server (can be the hostname or IP Address)
    // @param portNumber - the port number used on the remote server to connect to the server's CCL
    // @param coll - the GCLCollection object containing the field values of the collection to
    //               enable for the given server
    //
    // @return none
    //
    // @throws BaseException
    //*_
    public static void enableRemoteCollection(String serverName, int portNumber, GCLCollection coll)
        throws BaseException
    {
        final int FMI = 0x01000d4b;

        StringBuffer sb = new StringBuffer();

        try
        {
            if (coll == null)
            {
                BaseException be = new BaseException(FMI, 251658377);
                be.getErrorMessage().addArgument("coll");

                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());

                throw be;
            }

            sb.append(GCL_REQUEST_XML_BEGIN);

            sb.append(GCL_COMMAND_XML_BEGIN);
            sb.append("remote_ena");
            sb.append(GCL_COMMAND_XML_END);

            sb.append(GCL_TIMESTAMP_XML_BEGIN);
            sb.append(new Date().getTime());
            sb.append(GCL_TIMESTAMP_XML_END);

            sb.append(coll.toXML());

            sb.append(GCL_REQUEST_XML_END);

            // serverName is not checked here; a null or empty name throws from sendRequest with
            // "cclServerName" as the argument.
            sendRequest ("remote_ena", sb.toString(), serverName, portNumber);

            return;
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // disableRemoteCollection
    //*
    //  Title: disableRemoteCollection
    //  Description: Send a request to the remote CCL to disable an enabled collection from the
    //               remote collection list on that server.
    //
    // @param serverName - the name used to identify the remote server (can be the hostname or IP Address)
    // @param portNumber - the port number used on the remote server to connect to the server's CCL
    // @param coll - the GCLCollection object containing the field values of the collection to
    //               disable for the given server
    //
    // @return none
    //
    // @throws BaseException
    //*_
    public static void disableRemoteCollection(String serverName, int portNumber, GCLCollection coll)
        throws BaseException
    {
        final int FMI = 0x01000d4c;

        StringBuffer sb = new StringBuffer();

        try
        {
            if (coll == null)
            {
                BaseException be = new BaseException(FMI, 251658377);
                be.getErrorMessage().addArgument("coll");

                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());

                throw be;
            }

            sb.append(GCL_REQUEST_XML_BEGIN);

            sb.append(GCL_COMMAND_XML_BEGIN);
            sb.append("remote_dis");
            sb.append(GCL_COMMAND_XML_END);

            sb.append(GCL_TIMESTAMP_XML_BEGIN);
            sb.append(new Date().getTime());
            sb.append(GCL_TIMESTAMP_XML_END);

            sb.append(coll.toXML());

            sb.append(GCL_REQUEST_XML_END);

            sendRequest ("remote_dis", sb.toString(), serverName, portNumber);

            return;
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // setTracing
    //*
    //  Title: setTracing
    //  Description: Send a request to the given server's CCL to set its trace mode and return
    //               the trace data from the response.
    //
    // @param serverName - the name used to identify the remote server (can be the hostname or IP Address)
    // @param portNumber - the port number used on the remote server to connect to the server's CCL
    // @param mode - the trace mode, one of "0", "1" or "2"
    //
    // @return String - data in the response ("No data returned" if none), or an error text
    //                  if the mode is invalid
    //
    // @throws BaseException
    //*_
    public static String setTracing(String serverName, int portNumber, String mode)
        throws BaseException
    {
        final int FMI = 0x01000d90;

        StringBuffer sb = new StringBuffer();

        try
        {
            // An invalid mode is reported through the returned text instead of an exception, and
            // no request is sent.
            if (!mode.equals("0") && !mode.equals("1") && !mode.equals("2"))
            {
                return (new String(new StringBuffer().append("Invalid mode was passed: [").append(mode).append("]").toString()));
            }

            sb.append(GCL_REQUEST_XML_BEGIN);

            sb.append(GCL_COMMAND_XML_BEGIN);
            sb.append("trace");
            sb.append(GCL_COMMAND_XML_END);

            sb.append(GCL_TIMESTAMP_XML_BEGIN);
            sb.append(new Date().getTime());
            sb.append(GCL_TIMESTAMP_XML_END);

            sb.append(GCL_TRACE_MODE_XML_BEGIN);
            sb.append(mode);
            sb.append(GCL_TRACE_MODE_XML_END);

            sb.append(GCL_REQUEST_XML_END);

            String strResp = sendRequest ("trace", sb.toString(), serverName, portNumber);

            String strData = getFieldValue (strResp, 0, GCL_TRACE_DATA_XML_BEGIN, GCL_TRACE_DATA_XML_END);
            // Trace data is optional in the response; when it is absent, a fixed text is returned
            // instead of null.
            if (strData == null)
            {
                strData = new String("No data returned");
            }

            return strData;
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // getFieldValue
    //*
    //  Title: getFieldValue
    //  Description: Parse a string for the index of a given XML tag and determine the data in
    //               between two matching tags.
    //
    // @param strSource - the String object to search
    // @param start - the position to start the search
    // @param beginTag - the match tag that signals the beginning of the data
    // @param endTag - the match tag that signals the end of the data
    //
    // @return String - the field data (first one found in the strSource), or null if not found
    //*_
    public static String getFieldValue(String strSource, int start, String beginTag, String endTag)
    {
        final int FMI = 0x01000d4d;

        String strVal = null;

        try
        {
            // Null or empty input of any kind returns null instead of throwing.
            if (strSource == null || strSource.length() < 1 ||
                beginTag == null || beginTag.length() < 1 ||
                endTag == null || endTag.length() < 1)
            {
                return (strVal);
            }

            if (start >= strSource.length())
            {
                return (strVal);
            }

            int iStart   = start;

            // A negative start is treated as 0; a start at or past the end of the source returned
            // null above.
            if (iStart < 0)
            {
                iStart = 0;
            }

            // Only the first begin tag at or after the start position counts. If elements of the
            // same name are nested, the value runs only to the first end tag.
            int iBTIdx = strSource.indexOf(beginTag, iStart);

            if (iBTIdx == -1)
            {
                return (strVal);
            }

            // The end tag is searched for only after the whole begin tag, so it can never match
            // inside the begin tag itself. Example: for "<GCLEnabled>1</GCLEnabled>" the begin tag
            // is at 0 and is 12 characters long, the end tag is found at 13, and substring(12, 13)
            // gives "1". An empty element gives "", not null.
            int iETIdx = strSource.indexOf(endTag, iBTIdx + beginTag.length());

            if (iETIdx == -1)
            {
                return (strVal);
            }

            strVal = strSource.substring(iBTIdx + beginTag.length(), iETIdx);

            return strVal;
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // extractCollections
    //*
    //  Title: extractCollections
    //  Description: Parse a string for any number of GCLCollection XML elements and builds new
    //               GCLCollection objects with them.  All of these objects are returned in a
    //               Vector object.
    //
    // @param strSource - the String object to search
    // @param start - the position to start the search
    //
    // @return Vector<GCLCollection> - the collections found in the strSource
    //
    // @throws BaseException - if a collection element has no end tag
    //*_
    public static Vector extractCollections(String strSource, int start)
        throws BaseException
    {
        final int FMI = 0x01000d4e;

        Vector vColls = new Vector();

        try
        {
            // Null or empty source, or a start past the end, gives an empty Vector, never null.
            if (strSource == null || strSource.length() < 1)
            {
                return (vColls);
            }

            if (start >= strSource.length())
            {
                return (vColls);
            }

            int iStart = start;

            if (iStart < 0)
            {
                iStart = 0;
            }

            int iETIdx = 0;
            String collection = null;

            boolean bContinue = true;

            while (bContinue)
            {
                iStart = strSource.indexOf(GCLCollection.ES_GCL_COLL_XML_BEGIN, iStart);
                if (iStart == -1)
                {
                    bContinue = false;
                }
                else
                {
                    // The first end tag after the begin tag closes the element. A begin tag with
                    // no end tag after it fails the whole call, and collections already parsed are
                    // discarded.
                    iETIdx = strSource.indexOf(GCLCollection.ES_GCL_COLL_XML_END, iStart);
                    if (iETIdx == -1)
                    {
                        BaseException be = new BaseException(FMI, 251658355);
                        be.getErrorMessage().addArgument(GCLCollection.ES_GCL_COLL_XML_END);

                        TraceApi.error(FMI, Trace.LevelLow, 2, be.getErrorMessage().getMessageCode());

                        throw be;
                    }

                    iETIdx = iETIdx + GCLCollection.ES_GCL_COLL_XML_END.length();

                    // The substring keeps both the begin and the end tag, because iETIdx was moved
                    // past the end tag. Example: a begin tag at 10 and a 15-character end tag
                    // found at 40 give substring(10, 55).
                    collection = strSource.substring(iStart, iETIdx);
                    vColls.add(new GCLCollection(collection));

                    // Searching resumes after the end tag, so each element is parsed once and any
                    // text between elements is skipped.
                    iStart = iETIdx;
                }
            }

            return (vColls);
        }
        catch(Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Private Methods
    //

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Constructor (restricted for use)
    //*_
    private GlobalCollectionListAPI()
    {
        // The class has only static methods, and this private constructor keeps it from being
        // instantiated.
        return;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // initLocalSettings
    //*
    //  Title: initLocalSettings
    //  Description: Set up the values needed to talk to the local CCL.  The localCCLServerName
    //               stays "localhost"; the port number is taken from ProductInfo.getCCLPort().
    //
    // @param none
    //
    // @return none
    //
    // @throws BaseException - if the port cannot be retrieved
    //*_
    private static synchronized void initLocalSettings()
        throws BaseException
    {
        final int FMI = 0x01000d50;

        try
        {
            if (localSettingsNotSet == false)
            {
                return;
            }
    
            // If getCCLPort() throws, the flag is never cleared, and the next request tries again.
            localCCLPortNumber = ProductInfo.getCCLPort();
    
            localSettingsNotSet = false;
    
            return;
        }
        catch (Throwable th)
        {
            throw th;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // sendRequest
    //*_
    //  Title: sendRequest
    //  Description: Send a request to the CCL and return the response.  A BaseException is
    //               thrown if the connection cannot be created, the encoding fails, or the
    //               response has a missing or non-zero status code.
    //
    // @param cmd - the command name used as part of the GCLCommand XML element string
    // @param request - the entire XML string for the GCLRequest message (no checks are
    //                  performed of the request string validity).
    //
    // @return String - the full XML string response from the CCL
    //
    // @throws BaseException
    //*_
    private static String sendRequest(String cmd, String request)
        throws BaseException
    {
        final int FMI = 0x01000d51;

        try
        {
            // The flag is read here without the lock. initLocalSettings() checks it again while
            // holding its own lock, so the port is only fetched while the flag is still set. Until
            // then localCCLPortNumber keeps its initial 6002.
            if (localSettingsNotSet) initLocalSettings();
    
            return (sendRequest(cmd, request, localCCLServerName, localCCLPortNumber));
        }
        catch (Throwable th)
        {
            throw th;
        }
    }
    
    private static String sendRequest(String cmd, String request, String cclServerName, int cclPortNumber)
        throws BaseException
    {
        final int FMI = 0x01000d51;

        TraceApi.entry(FMI, Trace.LevelLow);

        try
        {
            if (cmd == null || cmd.length() < 1)
            {
                BaseException be = new BaseException(FMI, 251658377);
                be.getErrorMessage().addArgument("gclCmd");
    
                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());
    
                throw be;
            }
    
            // Remote callers pass their server name straight through. A null or empty name is
            // rejected here, before any connection is created.
            if (cclServerName == null || cclServerName.length() < 1)
            {
                BaseException be = new BaseException(FMI, 251658377);
                be.getErrorMessage().addArgument("cclServerName");
    
                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());
    
                throw be;
            }
    
            ESTCPClient cSocket = null;
    
            try
            {
                cSocket = new ESTCPClient();
            }
            catch(IOException ioe)
            {
                // The client could not be created; the IOException text is carried as the message
                // argument.
                ESException esex = new ESException(FMI, 117440536);
                esex.getErrorMessage().addArgument(ioe.toString());
    
                TraceApi.error(FMI, Trace.LevelLow, 1, esex.getErrorMessage().getMessageCode());
    
                throw esex;
            }
    
            byte [] byBuf = null;
            String compName = null;
    
            // The target component is chosen from the command and server name. "global_colls"
            // always goes to es_gcl_webapp, even when a server other than localhost is passed. A
            // request counts as local only when the server name equals "localhost" exactly. An IP
            // address or any other host name for this same machine is therefore routed to
            // es_gcl_remote. "trace" always goes to es_gcl_local, whatever server it is sent to.
            if (cmd.equals("global_colls"))
            {
                compName = new String("es_gcl_webapp");
            }
            else if (cclServerName.equals(localCCLServerName) || cmd.equals("trace"))
            {
                compName = new String("es_gcl_local");
            }
            else
            {
                compName = new String("es_gcl_remote");
            }
    
            // The full request is written to trace data, including any collection XML.
            TraceApi.data(FMI, Trace.LevelLow, 1, (new StringBuffer().append("GCLRequest(").append(compName).append("): ").append(request).toString()));
    
            ESMessage cMessage = new ESMessage(compName, "", false);
    
            try
            {
                // A null or empty request leaves the message without a payload, but it is still
                // sent.
                if (request != null && request.length() > 0)
                {
                    byBuf = request.getBytes("UTF-8");
                    cMessage.setPayload(byBuf);
                }
            }
            catch(UnsupportedEncodingException e)
            {
                BaseException be = new BaseException(FMI, 251658398);
                be.getErrorMessage().addArgument("UTF-8");
    
                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());
    
                throw be;
            }
    
            cSocket.sendMsg(cMessage, cclServerName, cclPortNumber);
    
            // Waits at most getCCLTimeout() msecs for the reply. That is 150000 (150 seconds)
            // unless es_timeout_gcl sets another value.
            ESMessage cResponse = cSocket.rcvResponse(getCCLTimeout());
    
            byBuf = null;
            String strResponse = null;
    
            try
            {
                if ((byBuf = cResponse.getPayload()) != null)
                {
                    // The reply is decoded as UTF-8, the same encoding used for the request. A
                    // reply with no payload becomes an empty string rather than null, so the
                    // status check below still runs and fails.
                    strResponse = new String(byBuf, "UTF-8");
                }
                else
                {
                    strResponse = new String();
                }
            }
            catch(UnsupportedEncodingException e)
            {
                BaseException be = new BaseException(FMI, 251658398);
                be.getErrorMessage().addArgument("UTF-8");
    
                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());
    
                throw be;
            }

            TraceApi.data(FMI, Trace.LevelLow, 2, (new StringBuffer().append("GCLResponse(").append(compName).append("): ").append(strResponse).toString()));

            // Begin checking for all errors
            // ------------------------------
            String strVal = getFieldValue (strResponse, 0, GCL_STATUS_CODE_XML_BEGIN, GCL_STATUS_CODE_XML_END);
            // A missing status element and any value other than "0" after trimming are both
            // failures. So a response without a payload, which was turned into an empty string
            // above, always throws here. Only the first message parsed from the response is
            // attached to the exception; any further messages are dropped.
            if (strVal == null || strVal.trim().equals(GCL_STATUS_CODE_OK) == false)
            {
                BaseException be = new BaseException(FMI, 251658491);
                be.getErrorMessage().addArgument(new StringBuffer().append(compName).append("::").append(cmd).toString());
    
                MessageList ml = new MessageList(strResponse);
                Iterator iter = ml.getMessages();
                if (iter != null && iter.hasNext())
                {
                    Message msg = (Message)iter.next();
                    be.getErrorMessage().setMessage(msg);
                }
    
                TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());
    
                throw be;
            }
    
            return (strResponse);
        }
        finally
        {
            // The exit trace runs on every path, including each throw above.
            TraceApi.exit(FMI, Trace.LevelLow, 0);
        }
    }


    //////////////////////////////////////////////////////////////////////////////////////////////
    // getCCLTimeout
    //*
    //  Title: getCCLTimeout
    //  Description: Return the configured GCL timeout value (es_timeout_gcl) from the CCL
    //               properties file.  If the file cannot be loaded, the default of 150000
    //               msecs is used.  The value is read once and then cached.
    //
    // @param none
    //
    // @return int - the msecs for the desired timeout setting
    //*_
    public static int getCCLTimeout()
    {
        final int FMI = 0x01000d64;

        try
        {
            // Once a value is cached it is returned without taking the lock or reading the file
            // again.
            if (cclTimeout.intValue() != -1)
            {
                return (cclTimeout.intValue());
            }

            synchronized(cclTimeout)
            {
                // Checked a second time because another thread may have loaded the value while
                // this one waited for the lock.
                if (cclTimeout.intValue() != -1)
                {
                    return (cclTimeout.intValue());
                }

                int iTimeout = -1;
                try
                {
                    StringBuffer sbPropPath = new StringBuffer();
                    // The path is the configurations directory followed by File.separator and
                    // "ccl.properties". For example, a directory "conf" gives
                    // "conf/ccl.properties" where the separator is "/".
                    sbPropPath.append(ProductInfo.getConfigurationsDirectory());
                    sbPropPath.append(CCL_PROPERTIES_FILE);
        
                    ExtendedProperties ccl = new ExtendedProperties();
                    ccl.load(sbPropPath.toString());
                    // A file without the key yields the 150000 default.
                    iTimeout = ccl.getPropertyAsInt(GCL_CCL_TIMEOUT_KEY, CCL_TIMEOUT_DEFAULT);
                    cclTimeout = new Integer(iTimeout);
                }
                catch (BaseException be)
                {
                    TraceApi.error(FMI, Trace.LevelLow, 1, be.getErrorMessage().getMessageCode());
                    Logger.log(be);
        
                    // A load failure is logged and the default is cached, so the file is not read
                    // again after a failure.
                    cclTimeout = new Integer(CCL_TIMEOUT_DEFAULT);
                }
    
                return (cclTimeout.intValue());
            }
        }
        catch (Throwable th)
        {
            throw th;
        }
    }
}
