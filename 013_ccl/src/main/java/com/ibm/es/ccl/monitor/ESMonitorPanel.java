/*
 * Swing panel that shows live statistics for one monitored server and lets the user refresh that
 * server's configuration or shut it down. The inner proxy owns a communication client and a Swing
 * timer. Each timer tick asks the client for the initial info until that request succeeds, and for
 * updates after that. The client's listener callbacks pass tab-separated initial messages and
 * space-separated update messages to the parse methods, which store the values in the proxy's
 * fields. Runnables queued on the event thread then copy those fields into the labels, the memory
 * bar and the database and worker tables that createUI builds. When an update reports a worker
 * count that differs from the initial message, the panel discards the proxy and rebuilds itself
 * through stopMonitoring and startMonitoring.
 */
package com.ibm.es.ccl.monitor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Built with a host and port. A port of 0 builds no proxy and no views, so only the sleeping icon
 * is painted until startMonitoring is called.
 */
public class ESMonitorPanel extends JPanel {

    protected JMenuItem about_mi ;
    /**
     * Connects the panel to one server. It drives the client from a timer, parses what the client
     * reports, and pushes the results into the outer panel's components on the event thread.
     */
    public class DesMonAppClientProxy implements ActionListener, DesMonProxyInterface {
        /**
         * Created once per proxy for its host and port. startMonitor attaches the listener and
         * starts it, and stopMonitor reverses both.
         */
        protected ESMonitorClientCommProxy _client;
        /**
         * Holds one state code per worker, taken from the latest update. stateChanged wraps each
         * code in an ESMonitorRespState.
         */
        protected Vector _DesMonRespStateVec = new Vector();
        /**
         * Receives tokens that are read only to skip past them, such as the count labels in an
         * update message.
         */
        protected String _eat = "";
        protected String _host;
        protected int    _port;
        /**
         * These per-worker vectors are rebuilt by every parseMsg call and share an index with
         * _sfwRespNames, one entry per worker copy.
         */
        protected Vector _sfwActualPidOrTid = new Vector();
        /**
         * Database names come from the initial message, while _sfwDBsData and _sfwDBsTime come
         * from each update. All three line up by index.
         */
        protected Vector _sfwDBs = new Vector();
        protected Vector _sfwDBsData = new Vector();
        protected Vector _sfwDBsTime = new Vector();
        protected String _sfwIBMMsgCnt;
        protected String _sfwIBMState;
        /**
         * Kept as a string and parsed to an int for the progress bar. Resetting it to "0" keeps
         * that parse valid when an update is cut short.
         */
        protected String _sfwMem = "0";
        protected Vector _sfwMsgCntVec = new Vector();
        protected Vector _sfwMsgsVec = new Vector();
        protected Vector _sfwMsgTimeVec = new Vector();
        /**
         * Number of databases announced in the initial message. stateChanged uses it as the loop
         * bound over the update vectors.
         */
        protected int    _sfwNumDBs = 0;
        protected String _sfwNumMessages = "";
        protected int    _sfwNumMsgTypes;
        protected String _sfwNumResponders;
        protected String _sfwOBMMsgCnt;
        protected String _sfwOBMState;
        protected Vector _sfwpid = new Vector();
        protected String _sfwProtocol;
        protected Vector _sfwRespMsgCntVec = new Vector();
        /**
         * Holds one entry per running copy of a worker, so a worker with 3 copies appears 3 times.
         */
        protected Vector _sfwRespNames = new Vector();
        protected Vector _sfwRespsCopiesVec = new Vector();
        protected Vector _sfwRespsVec = new Vector();

        protected String _sfwServerName = "";                   // server name
        protected String _sfwServerPort;                        // server port
        protected String _sfwServerStartTime = "";              // server start time
        protected String _sfwServerTitle = "";
        /**
         * A token of "1" means the worker was started as a process. Any other value is shown as
         * not a process.
         */
        protected Vector _sfwStartedAsProcess = new Vector();
        protected Vector _sfwTotalTicks = new Vector();
        /**
         * Fires every 1000 ms after a 500 ms first delay. It calls actionPerformed on the event
         * thread.
         */
        protected Timer  _timer;
        /**
         * Selects between the initial request and the update request. startMonitor and stopMonitor
         * set it back to true, so each restart asks for the initial info again.
         */
        protected boolean isFirstTime = true;
        protected int lastnumresps = 0;
        /**
         * Stored so that stopMonitor can detach the same listener instance it attached.
         */
        ESMonitorListener mlistener = null;
        protected int nummessages = 0;
        /**
         * Total worker copies from the initial message. parseMsg compares each update's worker
         * count against it and uses it as the number of 6-token worker groups to read.
         */
        protected int numresps = 0;
        protected long period_ = 500;
        /**
         * Only builds the client and the timer. Nothing is sent until startMonitor runs.
         */
        public DesMonAppClientProxy(String host, int port) {
            _host = host;
            _port = port;
            _sfwServerName = host;
            _client = new ESMonitorClientCommProxy(_host, _port);
            _timer = new Timer(1000, this);
            _timer.setInitialDelay(500);
        }

        /**
         * Called by the timer on each tick. The request results arrive later through the listener
         * callbacks, not through this method's return.
         */
        public void actionPerformed(ActionEvent event){
            Object object = (Object) null;
            if (isFirstTime) {
                try {
                    _client.RequestForInitialInfo();
                    // Set only after the request succeeds, so a failed initial request is simply
                    // retried on the next tick.
                    isFirstTime = false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    _client.RequestForUpdate();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Repaints on every tick, including ticks where the request threw.
            ESMonitorPanel.this.repaint();
        }

        /**
         * Parses on the calling thread, then updates Swing components on the event thread from the
         * fields that parseInitMsg just set.
         */
        public void initialStateChanged(String message) {
            parseInitMsg( message ) ;
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    jlServer.setText(_sfwServerName);
                    jlPort.setText(_sfwServerPort);
                    // Builds the date from the raw start-time token with the String constructor of
                    // Date. An unparseable token throws inside this Runnable.
                    Date date = new Date(_sfwServerStartTime);
                    // Style 3 is DateFormat.SHORT, used for both the time and the date labels.
                    String time = DateFormat.getTimeInstance(3).format(date);
                    jlStartTime.setText(time);
                    String date1 = DateFormat.getDateInstance(3).format(date);
                    jlStartDate.setText(date1);

                    jpMemUsage.setValue(Integer.parseInt(_sfwMem));

                    // Seeds one zero-valued row per database name. The row count is nummessages,
                    // which only parseMsg sets from update messages.
                    for (int i = 0; i < nummessages; ++i) {
                        ESMonitorMessageRecord rec       = new ESMonitorMessageRecord( (String) _sfwDBs.elementAt(i),"0", "0.0");
                        ESMonitorMessageModel  msgModel  = tabMessage.getModel();
                        msgModel.updateRecord(rec);
                    }

                }
            });

        }

        /**
         * Reads tab-separated tokens in this order: start time, title, port, protocol,
         * message-type count and that many names, responder count and that many name/copies pairs,
         * then database count and that many names. On failure the stack trace is printed and the
         * fields keep whatever was parsed before the failing token.
         */
        synchronized void parseInitMsg( String message ){
            // Reset all variables to blank
            _sfwServerStartTime = "";
            _sfwServerTitle = "";
            _sfwServerPort = "0000";
            _sfwProtocol = "0";
            _sfwNumMsgTypes = 0;
            // Fresh vectors are created rather than cleared, so a Runnable still holding the old
            // references is not affected.
            _sfwMsgsVec = new Vector();

            _sfwRespsVec = new Vector();
            _sfwRespsCopiesVec = new Vector();
            _sfwRespNames = new Vector();

            _sfwDBs = new Vector();
            _sfwRespNames = new Vector();

            StringTokenizer stringtokenizer = new StringTokenizer(message, "\t", false);
            try {
                // Tokens 1 to 5.
                _sfwServerStartTime = stringtokenizer.nextToken();
                _sfwServerTitle = stringtokenizer.nextToken();
                _sfwServerPort = stringtokenizer.nextToken();
                _sfwProtocol = stringtokenizer.nextToken();
                // A non-numeric count throws NumberFormatException, and every later field stays at
                // its reset value.
                _sfwNumMsgTypes = Integer.parseInt(stringtokenizer.nextToken());
                for (int i = 0; i < _sfwNumMsgTypes; ++i)
                    _sfwMsgsVec.addElement(stringtokenizer.nextToken());
                _sfwNumResponders = stringtokenizer.nextToken();
                int i = Integer.parseInt(_sfwNumResponders);
                int k = 0;
                // Each responder contributes two tokens, a name and a copies count. For example,
                // "A 2 B 1" gives _sfwRespNames = [A, A, B] and numresps = 3.
                for (int j = 0; j < i; ++j) {
                    _sfwRespsVec.addElement(stringtokenizer.nextToken());
                    _sfwRespsCopiesVec.addElement(stringtokenizer.nextToken());
                    int m = Integer.parseInt((String) _sfwRespsCopiesVec.lastElement());
                    k += m;
                    for (int n = 0; n < m; ++n)
                        _sfwRespNames.addElement(_sfwRespsVec.lastElement());
                }
                // The total of the copies, not the responder count, becomes the number of worker
                // entries that updates must carry.
                numresps = k;
                lastnumresps = numresps;
                _sfwNumDBs = Integer.parseInt(stringtokenizer.nextToken());
                for (int l = 0; l < _sfwNumDBs; ++l)
                    _sfwDBs.addElement(stringtokenizer.nextToken());
            }
            catch(NoSuchElementException nosuchelementexception){
                nosuchelementexception.printStackTrace();
            }
            catch(NumberFormatException numberformatexception){
                numberformatexception.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        /**
         * Reads space-separated tokens in this order: a label, inbound count and state, a label,
         * outbound count and state, worker count, message count, then 6 tokens per worker,
         * nummessages counts, nummessages times, a database count with data/time pairs, and
         * finally memory.
         */
        synchronized void parseMsg( String message){
            // Resets every field first, so a short or malformed message leaves zeros and empty
            // vectors rather than the previous update's values.
            _sfwIBMMsgCnt = "0";
            _sfwIBMState = "0";
            _sfwOBMMsgCnt = "0";
            _sfwOBMState = "0";
            _sfwNumResponders = "0";
            _sfwRespMsgCntVec = new Vector();
            _DesMonRespStateVec = new Vector();
            _sfwMsgCntVec = new Vector();
            _sfwMsgTimeVec = new Vector();
            _sfwStartedAsProcess = new Vector();
            _sfwActualPidOrTid = new Vector();
            _sfwpid = new Vector();

            _sfwTotalTicks = new Vector();
            _sfwDBsData = new Vector();
            _sfwDBsTime = new Vector();
            _sfwMem = "0";

            // Update messages use single spaces as separators, unlike the tab-separated initial
            // message.
            StringTokenizer stringtokenizer = new StringTokenizer(message, " ", false);
            try {
                _eat = stringtokenizer.nextToken();                 // IMSGCNT
                _sfwIBMMsgCnt = stringtokenizer.nextToken();        // IBAL Size
                _sfwIBMState = stringtokenizer.nextToken();         // IBAL State
                _eat = stringtokenizer.nextToken();                 // OMSGCNT
                _sfwOBMMsgCnt = stringtokenizer.nextToken();        // OBAL Size
                _sfwOBMState = stringtokenizer.nextToken();         // OBAL State
                _sfwNumResponders = stringtokenizer.nextToken();

                // A changed number of workers needs a full restart of the monitor
                if( Integer.parseInt(_sfwNumResponders) != numresps ) {
                    // Runs on the event thread after this synchronized parse has returned.
                    // startMonitoring builds a new proxy, and that proxy's initial message sets
                    // numresps again.
                    SwingUtilities.invokeLater( new Runnable() {
                        public void run() {
                            stopMonitoring() ;
                            startMonitoring( _host, _port ) ;
                        }
                    } ) ;
                    // Leaves the remaining fields at their reset values, and stateChanged still
                    // schedules its Runnable afterwards.
                    return ;
                }

                _sfwNumMessages = stringtokenizer.nextToken();

                // This count sets how many per-message count and time tokens follow the worker
                // groups.
                nummessages = Integer.parseInt(_sfwNumMessages);

                int i = 0;
                // Each worker contributes 6 tokens in order: message count, state,
                // started-as-process flag, pid or tid, pid, and total ticks.
                for(i=0;i<numresps;i=i+1) {
                    _sfwRespMsgCntVec.addElement(stringtokenizer.nextToken());
                    _DesMonRespStateVec.addElement(stringtokenizer.nextToken());
                    _sfwStartedAsProcess.addElement(stringtokenizer.nextToken());
                    _sfwActualPidOrTid.addElement(stringtokenizer.nextToken());
                    _sfwpid.addElement(stringtokenizer.nextToken());
                    _sfwTotalTicks.addElement(stringtokenizer.nextToken());
                }
                for(i=0;i<nummessages;i=i+1) {
                    _sfwMsgCntVec.addElement(_eat=stringtokenizer.nextToken());
                }
                for(i=0;i<nummessages;i=i+1) {
                    _sfwMsgTimeVec.addElement(_eat=stringtokenizer.nextToken());
                }
                int j = 0;
                // The database count is read from the update itself. Each database then
                // contributes a data token and a time token.
                int numdb = Integer.parseInt(stringtokenizer.nextToken());
                for(i=0;i<numdb;i=i+1) {
                    _sfwDBsData.addElement(_eat=stringtokenizer.nextToken());
                    _sfwDBsTime.addElement(_eat=stringtokenizer.nextToken());
                }
                // Memory is the last token. If the message ends early, the catch below leaves
                // _sfwMem at "0".
                _sfwMem=stringtokenizer.nextToken();
            }
            catch(NoSuchElementException nosuchelementexception){
                nosuchelementexception.printStackTrace();
            }
            catch(NumberFormatException numberformatexception){
                numberformatexception.printStackTrace();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        /**
         * Sends a configuration refresh request and ignores any failure. Results, if any, come
         * back through the listener callbacks.
         */
        public void processReConfigMessage(){
            try{
                _client.RequestForRefreshConfig();
            }
            catch(IOException ioexception){
            }
            catch(Exception exception){
            }
            ESMonitorPanel.this.repaint();
        }

        /**
         * Sends a shutdown request with failures ignored, then stops this proxy's client and
         * timer.
         */
        public void processShutdownMessage() {
            try {
                _client.RequestForShutdown();
            } catch (IOException ioexception) {
            } catch (Exception exception) {
            }
            ESMonitorPanel.this.repaint();
            stopMonitor();
        }

        public void processStopMessage() {
            stopMonitor();
        }
        /**
         * The order matters: the listener is attached before the client starts and before the
         * timer sends the first request, so no reply is missed.
         */
        public synchronized void startMonitor(){
            isFirstTime = true;
            // The anonymous listener forwards both events to this proxy's methods. Its reference
            // is kept so stopMonitor can remove it.
            _client.addSfwMonitorListener(mlistener = new ESMonitorListener() {
                public void initialStateChanged(ESMonitorEvent evt) {
                    DesMonAppClientProxy.this.initialStateChanged(evt.getMessage());
                }
                public void stateChanged(ESMonitorEvent evt) {
                    DesMonAppClientProxy.this.stateChanged(evt.getMessage());
                }
            });
            _client.start();
            _timer.start();
        }

        /**
         * Parses under the proxy lock, then refreshes the database rows and worker rows on the
         * event thread. Average times are shown in thousands of the raw units, rounded up to 2
         * decimals.
         */
        public void stateChanged(String message) {
            // Divisor for the unit conversion. new BigDecimal(1000.0) holds exactly 1000 with
            // scale 0.
            BigDecimal thousand = new BigDecimal(1000.0);;
            parseMsg( message ) ;
            SwingUtilities.invokeLater( new Runnable() {
                public void run(){
                    // The catch at the end of this Runnable swallows any parse error or vector
                    // index error, so that refresh is skipped with no message.
                    try {
                        ESMonitorMessageModel  msgModel  = tabMessage.getModel();

                        jlIMsgCount.setText(_sfwIBMMsgCnt);         // Display count
                        jpMemUsage.setValue(Integer.parseInt(_sfwMem)); // Display memory usage

                        // Display each database
                        for (int i = 0; i < _sfwNumDBs; ++i) {
                            String msgTime = "0.0";

                            // An average is computed only when both values are positive, so there
                            // is no division by zero. Otherwise the row shows "0.0".
                            if( (Integer.parseInt ((String) _sfwDBsData.elementAt(i)) > 0) &&
                                (Integer.parseInt ((String) _sfwDBsTime.elementAt(i)) > 0) ) {
                                BigDecimal data = new BigDecimal( (String) _sfwDBsData.elementAt(i)) ;
                                BigDecimal ms   = new BigDecimal( (String) _sfwDBsTime.elementAt(i)) ;
                                // Rounding mode 6 is ROUND_HALF_EVEN, and the result keeps the
                                // scale of ms. With ms 2500 and data 3, this gives 833, and the
                                // next line gives 0.833 rounded up to 0.84.
                                BigDecimal est = ms.divide(data,6) ;
                                msgTime = est.divide(thousand,2,BigDecimal.ROUND_CEILING).toString();
                            }

                            // Rows are keyed by database name from the initial message, paired by
                            // index with the update's data count.
                            ESMonitorMessageRecord rec = new ESMonitorMessageRecord( (String) _sfwDBs.elementAt(i),
                                                                                     (String) _sfwDBsData.elementAt(i),
                                                                                     msgTime);
                            msgModel.updateRecord(rec);
                        }

                        // Display each worker
                        for (int i = 0; i < numresps; ++i) {

                          // Only the exact string "1" marks a worker as started as a process.
                          boolean proc = false;    // Prepare exec mode
                          if( _sfwStartedAsProcess.elementAt(i).equals("1") )
                              proc = true;

                          String msgTime = "0.0";
                          // Update the estimated avg processing time per message
                          if( (Integer.parseInt ((String) _sfwRespMsgCntVec.elementAt(i)) > 0) &&
                              (Integer.parseInt ((String) _sfwTotalTicks.elementAt(i)) > 0) ) {
                              BigDecimal count = new BigDecimal((String) _sfwRespMsgCntVec.elementAt(i)) ;
                              BigDecimal ticks = new BigDecimal((String) _sfwTotalTicks.elementAt(i)) ;
                              // Same rounding as the database rows. For example, ticks 700 and
                              // count 2 give 350, which becomes 0.35.
                              BigDecimal est = ticks.divide(count,6) ;
                              msgTime = est.divide(thousand,2,BigDecimal.ROUND_CEILING).toString();
                          }

                          // Each row combines the worker name from the initial message with this
                          // update's values at the same index i.
                          ESMonitorRespRecord rec = new ESMonitorRespRecord(
                                                          new ESMonitorRespState(Integer.parseInt((String) _DesMonRespStateVec.elementAt(i))),
                                                          (String) _sfwRespNames.elementAt(i),
                                                          (String) _sfwRespMsgCntVec.elementAt(i),
                                                          proc,
                                                          (String) _sfwActualPidOrTid.elementAt(i),
                                                          (String) _sfwpid.elementAt(i),
                                                          msgTime);
                          ESMonitorRespModel respModel = tabResp.getModel();
                          respModel.updateRecord( rec ) ;
                        }
                    } catch (Exception ex) {
                    };
                }
            } ) ;
        }
        /**
         * Detaches the listener and stops both the client and the timer. Resetting isFirstTime
         * makes a later startMonitor begin with an initial request.
         */
        public synchronized void stopMonitor(){
            isFirstTime = true;
            _client.removeSfwMonitorListener(mlistener);
            mlistener = null;
            _client.stop();
            _timer.stop();
        }

    }

    /**
     * The operations the panel and its menu items call on the current proxy.
     */
    public interface DesMonProxyInterface{
        public abstract void startMonitor();
        public abstract void stopMonitor();
        public abstract void processReConfigMessage();
        public abstract void processShutdownMessage();
        public abstract void processStopMessage();
    }




    /**
     * HTTP helper that shares one session cookie across all calls through its static fields.
     */
    protected static class Utils {

        /**
         * Posts the pairs as a URL-encoded form and returns the single UTF string the server
         * writes back. It returns null on any exception or when the reply is "error". The first
         * Set-Cookie header received becomes the session cookie for every later call.
         */
        public static String post(String urlStr, Hashtable pairs) {
            String s = null;
            byte buf[] = new byte[BUFF_SIZE];
            OutputStream outStream = null;
            InputStream inStream = null;
            URLConnection connection = null;
            try {
                URL url = new URL(urlStr);
                URLConnection urlCon = url.openConnection();
                connection = urlCon;
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Custom headers that identify the caller as the monitor to the server side.
                connection.setRequestProperty("DesType", "monitor");
                connection.setRequestProperty("User-Agent", "Extended Search HTTP Monitor");

                // Reads the shared session under syncObject, so concurrent callers see a complete
                // name and id pair.
                synchronized (syncObject) {
                    if (sessionId != null) {
                        connection.setRequestProperty("Cookie", new StringBuffer().append(sessionCookieName).append("=").append(sessionId).toString());
                    }
                }
                outStream = connection.getOutputStream();
                DataOutputStream dataOutStream = new DataOutputStream(new BufferedOutputStream(outStream));
                String formBody = "";
                boolean firstTime = true;
                // Only the values are URL-encoded, and the Hashtable decides the pair order. For
                // example, {cmd: "a b"} yields "cmd=a+b".
                Enumeration enumeration = pairs.keys();
                while (enumeration.hasMoreElements()) {
                    String key = (String)enumeration.nextElement();
                    String value = (String)pairs.get(key);
                    if (firstTime) {
                        formBody = new StringBuffer().append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).toString();
                        firstTime = false;
                    } else {
                        formBody = new StringBuffer().append(formBody).append("&").append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).toString();
                    }
                }
                // writeBytes writes the low byte of each char, which keeps the encoded values
                // intact as ASCII.
                dataOutStream.writeBytes(formBody);
                dataOutStream.flush();
                dataOutStream.close();
                outStream.close();
                ObjectInputStream objInStream = null;
                inStream = connection.getInputStream();
                // The reply must be a Java serialization stream: its header is read here, and then
                // one writeUTF string is read.
                objInStream = new ObjectInputStream(new BufferedInputStream(inStream));
                try {
                    s = objInStream.readUTF();
                } catch (Exception npe) {
                    s = null;
                }

                // The cookie is captured only while no session is held, so later Set-Cookie
                // headers are ignored.
                synchronized (syncObject) {
                    if (sessionId == null) {
                        String sessionIdHeader = connection.getHeaderField("Set-Cookie");
                        if (sessionIdHeader != null) {
                            // For example, "sid=abc; Path=/" splits on ';' to "sid=abc", then on
                            // '=' into the name sid and the id abc.
                            StringTokenizer st = new StringTokenizer(sessionIdHeader, ";");
                            StringTokenizer st2 = new StringTokenizer(st.nextToken(), "=");
                            sessionCookieName = st2.nextToken();
                            sessionId = st2.nextToken();
                        }
                    }
                }

                // If readUTF failed, s is null here, and the resulting exception is turned into a
                // null result by the catch blocks below.
                if (s.equals("error")) {
                    s = null;
                }
                objInStream = null;
                inStream = null;
                outStream = null;
                connection = null;
                System.gc();
                return s;
            }
            catch (MalformedURLException murle) {
                s = null;
            }
            catch (IOException ioe) {
                s = null;
            }
            catch (Exception e) {
                s = null;
            }
            return s;
        }


        /**
         * Process-wide session state, set once by the first response that carries a cookie and
         * guarded by syncObject.
         */
        static String sessionCookieName;
        static String sessionId;
        private static final int BUFF_SIZE = 4096;
        static Object syncObject = new Object();

    }

    protected Thread clientThread_ = null;
    protected JMenuItem detailed_mi ;
    protected ESMonitorFrame frame_ ;
    protected JMenu help_m ;
    protected String host_ ;
    /**
     * The placeholder texts give the value labels an initial preferred width before any server
     * data arrives.
     */
    protected JLabel jlIMsgCount = new JLabel ("0000000000") ;
    protected JLabel jlPort = new JLabel( "0" ) ;
    protected JLabel jlServer = new JLabel( "0" ) ;
    protected JLabel jlStartDate = new JLabel( "          " ) ;
    protected JLabel jlStartTime = new JLabel( "          " ) ;
    /**
     * Created in createMonitorView with a range of 0 to 100. The proxy sets its value from the
     * parsed memory token.
     */
    protected JProgressBar jpMemUsage ;
    protected JTextArea jtaInitMsg ;
    protected JTextArea jtaMsg ;
    private ESMonitorUtilResourceLoader loader_ = ESMonitorUtilResourceLoader.getInstance() ;
    protected JMenuBar mbar ;
    /**
     * Tells paintComponent whether to draw the sleeping icon. startMonitoring sets it and
     * stopMonitoring clears it.
     */
    protected boolean monitorStarted_ = false ;
    protected int port_ ;
    /**
     * The current proxy. startMonitoring replaces it and stopMonitoring sets it to null.
     */
    protected DesMonProxyInterface proxy_ ;
    protected JMenuItem refresh_mi ;
    private ESMonitorResourceBundle resource_ ;
    protected JMenu server_m ;
    protected JMenuItem shutdown_mi ;
    protected ImageIcon sleepingIcon_ ;
    protected JLabel status ;
    protected JMenuItem summary_mi ;
    /**
     * tabMessage and tabResp are created by createMessageView and createDetailedView. The proxy's
     * Runnables read them, so createUI must run before monitoring starts.
     */
    protected ESMonitorMessagePanel tabMessage ;
    protected ESMonitorRespPanel tabResp ;
    protected JMenu view_m ;
    /**
     * Loads the resource bundle first, because createUI needs its strings for borders and menus.
     */
    public ESMonitorPanel( ESMonitorFrame frame, String host, int port) {
        super(true);
        resource_ = (ESMonitorResourceBundle)ESMonitorResourceBundleMgr.getInstance().
        getBundle("com.ibm.es.ccl.monitor.ESMonitorResourceBundle");


        status = null;

        frame_ = frame ;
        host_ = host ;
        port_ = port ;

        // With a non-zero port, the proxy is created before createUI and started after it, so the
        // tables exist before any update arrives.
        if (port_ != 0) {
            proxy_ = new DesMonAppClientProxy(host_,port_);
            createUI();
            revalidate();
            repaint();
            proxy_.startMonitor();
            monitorStarted_ = true;
            monitorStarted_ = true;
        }

        // Runs for both branches, because paintComponent needs the icon whenever monitoring is not
        // started.
        loadImages() ;
    }

    /**
     * Wraps the worker table in a titled, padded box. It also assigns tabResp, which stateChanged
     * writes to.
     */
    protected JPanel createDetailedView() {      // Model Response info
        JPanel dberesptp;
        (dberesptp = new JPanel()).setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( resource_.getString("MONITOR.serverTasks")), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        // Axis 1 is BoxLayout.Y_AXIS.
        dberesptp.setLayout(new BoxLayout(dberesptp, 1));
        tabResp = new ESMonitorRespPanel();
        dberesptp.add(tabResp);
        dberesptp.setSize(dberesptp.getPreferredSize());
        return dberesptp;
    }

    /**
     * Wraps the database table in a titled box. It also assigns tabMessage, which both state
     * callbacks update.
     */
    protected JPanel createMessageView() {
        JPanel dbstatp;
        (dbstatp = new JPanel()).setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( resource_.getString("MONITOR.searchStats") ), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        dbstatp.setLayout(new BoxLayout(dbstatp, 1));
        tabMessage = new ESMonitorMessagePanel();

        dbstatp.add(tabMessage);
        dbstatp.setSize(dbstatp.getPreferredSize());
        return dbstatp;
    }

    /**
     * Builds a vertical stack of rows, each with its caption pushed left by glue and its value
     * label aligned right. The stack is followed by the message count and the memory bar.
     */
    protected JPanel createMonitorView() {
        JPanel svrinfotp;
        (svrinfotp = new JPanel()).setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder( resource_.getString("MONITOR.serverText")), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        svrinfotp.setLayout(new BoxLayout(svrinfotp, 1));
        Object obj = null;
        JPanel hostvalp;
        (hostvalp = new JPanel()).setLayout(new BoxLayout(hostvalp, 0));
        JLabel hostl;
        hostvalp.add(hostl = new JLabel( resource_.getString("MONITOR.host")));
        hostl.setAlignmentX(0.0F);
        hostvalp.add(Box.createHorizontalGlue());
        hostvalp.add(jlServer);
        jlServer.setAlignmentX(1.0F);
        svrinfotp.add(hostvalp);
        svrinfotp.add(Box.createRigidArea(new Dimension(0, 2)));
        JPanel portvalp;
        (portvalp = new JPanel()).setLayout(new BoxLayout(portvalp, 0));
        JLabel portl;
        portvalp.add(portl = new JLabel( resource_.getString("MONITOR.port")));
        portl.setAlignmentX(0.0F);
        portvalp.add(Box.createHorizontalGlue());
        portvalp.add(jlPort);
        jlPort.setAlignmentX(1.0F);
        svrinfotp.add(portvalp);
        svrinfotp.add(Box.createRigidArea(new Dimension(0, 2)));
        JPanel startonvalp;
        (startonvalp = new JPanel()).setLayout(new BoxLayout(startonvalp, 0));
        JLabel startonl;
        startonvalp.add(startonl = new JLabel( resource_.getString("MONITOR.startedOn")));
        startonl.setAlignmentX(0.0F);
        startonvalp.add(Box.createHorizontalGlue());
        startonvalp.add(jlStartDate);
        jlStartDate.setAlignmentX(1.0F);
        svrinfotp.add(startonvalp);
        svrinfotp.add(Box.createRigidArea(new Dimension(0, 4)));
        JPanel startatvalp;
        (startatvalp = new JPanel()).setLayout(new BoxLayout(startatvalp, 0));
        JLabel startatl;
        startatvalp.add(startatl = new JLabel( resource_.getString("MONITOR.startedAt")));
        startatl.setAlignmentX(0.0F);
        startatvalp.add(Box.createHorizontalGlue());
        startatvalp.add(jlStartTime);
        jlStartTime.setAlignmentX(1.0F);
        svrinfotp.add(startatvalp);
        svrinfotp.add(Box.createRigidArea(new Dimension(0, 4)));
        JPanel msginfop;
        (msginfop = new JPanel()).setLayout(new BoxLayout(msginfop, 0));
        JPanel subratep1;
        (subratep1 = new JPanel()).setLayout(new BoxLayout(subratep1, 1));
        JPanel subratep2;
        (subratep2 = new JPanel()).setLayout(new BoxLayout(subratep2, 0));
        JLabel subratel;
        subratep2.add(subratel = new JLabel( resource_.getString("MONITOR.messages")));
        subratel.setAlignmentX(0.0F);
        subratep2.add(Box.createHorizontalGlue());
        subratep2.add(jlIMsgCount);
        jlIMsgCount.setAlignmentX(1.0F);
        subratep2.setAlignmentX(0.0F);
        subratep1.add(subratep2);
        subratep1.setMinimumSize(subratep1.getPreferredSize());
        subratep1.setMaximumSize(subratep1.getMaximumSize());
        subratep1.setPreferredSize(subratep1.getPreferredSize());
        msginfop.add(subratep1);
        subratep1.setAlignmentX(1.0F);
        svrinfotp.add(msginfop);
        JPanel memvalp;
        (memvalp = new JPanel()).setLayout(new BoxLayout(memvalp, 0));
        JLabel memusagel;
        memvalp.add(memusagel = new JLabel( resource_.getString("MONITOR.heap")));
        memusagel.setAlignmentX(0.0F);
        // A new bar is made on every createUI call, so a rebuilt panel resets the shown memory to
        // 0.
        jpMemUsage = new JProgressBar(0, 100);
        jpMemUsage.setValue(0);
        jpMemUsage.setStringPainted(true);
        memvalp.add(Box.createHorizontalGlue());
        svrinfotp.add(memvalp);
        svrinfotp.add(jpMemUsage);
        svrinfotp.setSize(svrinfotp.getPreferredSize());
        return svrinfotp;
    }

    /**
     * Lays out the server info and database views side by side, with the worker view below them.
     * It adds the menu bar only when there is a frame to hold it.
     */
    protected void createUI() {
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout( new BoxLayout(this, BoxLayout.Y_AXIS));



        // setUpMenuBar calls frame_.setJMenuBar, so it is skipped when there is no frame.
        if(frame_ != null)
            setUpMenuBar();
        JSplitPane vertActRespPanes = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT,
                                                      createMonitorView(),
                                                      createMessageView());

        JSplitPane horizControlPanel = new JSplitPane( JSplitPane.VERTICAL_SPLIT,
                                                       vertActRespPanes,
                                                       createDetailedView() );
        add( horizControlPanel );

        horizControlPanel.setAlignmentX(LEFT_ALIGNMENT);
        horizControlPanel.setAlignmentY(TOP_ALIGNMENT);
        add(Box.createRigidArea(new Dimension(0, 5)));
    }


    /**
     * Walks up the parent chain to the nearest Window. It returns null if the panel is not inside
     * one.
     */
    public Window getWindow() {
        Component c = (Component) this;
        do {
            if ((c = c.getParent()) == null)
                return null;
        } while (!(c instanceof Window));
        return (Window) c;
    }

    public boolean isMonitorStarted() {
        return monitorStarted_;
    }

    /**
     * Loads the icon through the class loader by classpath resource path.
     */
    protected void loadImages() {
        sleepingIcon_ =   new ImageIcon(getClass().getClassLoader().getResource("com/ibm/es/ccl/monitor/sleeping.gif"));
    }

    /**
     * Draws the sleeping icon centered while no monitor runs. For example, a panel 400 wide with a
     * 64-wide icon places it at x = 168.
     */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;

        if (!monitorStarted_) {
            Dimension size = getSize();
            int sx = (size.width - sleepingIcon_.getIconWidth()) / 2;
            int sy = (size.height - sleepingIcon_.getIconHeight()) / 2;
            g2.drawImage(sleepingIcon_.getImage(), sx, sy, null);
        }
    }

    /**
     * Builds the Server and Help menus with mnemonics taken from the first character of each
     * ".char" resource string, then installs them on the frame.
     */
    protected void setUpMenuBar() {
        server_m = new JMenu( resource_.getString("MONITOR.server"));

        server_m.setMnemonic( resource_.getString("MONITOR.server.char").charAt(0));
        refresh_mi = new JMenuItem(resource_.getString("MONITOR.refreshConfig"));
        refresh_mi.setMnemonic( resource_.getString("MONITOR.refreshConfig.char").charAt(0));

        refresh_mi.setEnabled(true);
        refresh_mi.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                proxy_.processReConfigMessage();
            }
        });


        shutdown_mi = new JMenuItem( resource_.getString("MONITOR.shutdown"));
        shutdown_mi.setMnemonic( resource_.getString("MONITOR.shutdown.char").charAt(0));

        shutdown_mi.setEnabled(true);
        // Sends the shutdown request, stops the proxy, and closes the frame, in that order.
        shutdown_mi.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                    proxy_.processShutdownMessage();
                    proxy_.processStopMessage();
                    frame_.dispose();
            }
        });


        server_m.add(refresh_mi);
        server_m.addSeparator();
        server_m.add(shutdown_mi);

        help_m = new JMenu(resource_.getString("MONITOR.help"));
        help_m.setMnemonic(resource_.getString("MONITOR.help.char").charAt(0));

        about_mi = new JMenuItem(resource_.getString("MONITOR.about"));
        about_mi.setMnemonic( resource_.getString("MONITOR.about.char").charAt(0));
        about_mi.setEnabled(true);
        about_mi.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                // Message type 1 is JOptionPane.INFORMATION_MESSAGE.
                JOptionPane.showMessageDialog(frame_, resource_.getString("MONITOR.version") + "\n\n" + resource_.getString("MONITOR.copyright1") + "\n" + resource_.getString("MONITOR.copyright2") + "\n" + resource_.getString("MONITOR.copyright3") + "\n" + resource_.getString("MONITOR.copyright4"),
                                              resource_.getString("MONITOR.about"),
                                              1);
            }
        });

        // Adding an item that is already in the menu moves it to the end, so the final order is
        // separator, shutdown, refresh.
        server_m.add(shutdown_mi);
        server_m.add(refresh_mi);
        help_m.add(about_mi);

        mbar = new JMenuBar();
        mbar.add(server_m);
        mbar.add(help_m);
        frame_.setJMenuBar(mbar);
    }

    /**
     * Stops any current proxy, clears every child component, then builds a new proxy and UI before
     * starting it. This lets the panel switch servers or rebuild its tables when the worker count
     * changes.
     */
    public synchronized void startMonitoring( String host, int port) {
        if (proxy_ != null)
            proxy_.stopMonitor();
        // Removing all children discards the old tables, which the old proxy's queued Runnables
        // may still reference.
        this.removeAll();

        proxy_ = new DesMonAppClientProxy( host, port);

        createUI();
        revalidate();
        repaint();
        proxy_.startMonitor();
        monitorStarted_ = true;
    }

    /**
     * Stops the proxy and drops it, and clears the started flag so the next paint shows the
     * sleeping icon.
     */
    public synchronized void stopMonitoring(){
        if(proxy_ != null)
            proxy_.stopMonitor();
        monitorStarted_ = false;
        proxy_ = null;
    }
}
