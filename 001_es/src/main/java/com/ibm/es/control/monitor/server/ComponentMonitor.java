/*
 * Answers monitoring queries about a search system's components and returns XML status reports.
 * Most public methods read a name-value bag, check its required keys and look up the component's
 * session in the system configuration. They then call that component's client stub and either
 * build XML from the reply or pass the reply through. A reply carrying one particular error code
 * becomes status 0 or an empty string, and any other error is rethrown. URL-status and
 * dropped-document requests can also be queued on a lazily started AsyncThread, which calls back
 * into getURLStatus or doDocTrackingInfoAsyncRequest and mails the result. start launches a
 * ThresholdThread, and notifySystemConfigChanges replaces it each time the configuration changes.
 */
package com.ibm.es.control.monitor.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.controller.client.CtrlController;
import com.ibm.es.control.controller.common.IIndexBuildState;
import com.ibm.es.control.controller.common.IndexBuildDetail;
import com.ibm.es.control.controller.common.IndexBuildRecord;
import com.ibm.es.control.crawler.client.CtrlCrawler;
import com.ibm.es.control.datalistener.client.CtrlDataListener;
import com.ibm.es.control.monitor.common.IComponentMonitorConstants;
import com.ibm.es.control.parserdriver.client.CtrlParserDriver;
import com.ibm.es.control.runtime.client.CtrlRuntime;
import com.ibm.es.control.scheduler.client.CtrlScheduler;
import com.ibm.es.control.scheduler.common.Schedule;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;
import com.ibm.es.control.webcrawler.client.CtrlWebCrawler;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.XMLTagger;
import com.ibm.es.oss.message.Codes;
import com.ibm.es.util.AuditMessageFileIterator;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;
import com.ibm.es.util.SendMails;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Builds on ComponentBase, whose start and notifySystemConfigChanges run first inside the
 * overrides below. The InfoTypeCrawler, InfoTypeIndex and InfoTypeStore bit values come from
 * IComponentMonitorConstants. Each instance owns one threshold thread and up to two mail worker
 * threads, one per async request kind, each created on its first use.
 */
public class ComponentMonitor extends ComponentBase implements IComponentMonitorConstants
{   

  /**
   * Null until start runs. notifySystemConfigChanges dereferences it without a null check, so
   * start must be called before any configuration-change notification reaches this instance.
   */
  private ThresholdThread thresholdThread = null;

  /**
   * Passed as the source-file argument of every Message built here. Each call site also passes its
   * own small location number, so a logged message can be traced back to where it was raised.
   */
  private static final String ES_FILE = "ComponentMonitor.java";
  /**
   * Returned by several methods when the target component or session is unavailable, so callers
   * get an empty string rather than null. Also the fallback body text when an async request
   * produced no result.
   */
  private static final String EMPTY_STRING = "";
  // use this mutex to serialize access to the drop doc logs in memory
  private static final Object dropDocMemMutex = new Object();
  /**
   * Number of most recent history records returned by getCollectionIndexMonitorStatus when the
   * request has no "numrecords" key. An explicit -1 there returns the whole filtered history
   * instead.
   */
  private static final int DEFAULT_INDEX_NUM_RECORDS = 20;
  /**
   * Created and started on the first getURLStatusAsync call, then reused for every later request
   * on this instance.
   */
  private AsyncThread urlStatusThread = null;
  /**
   * Created and started on the first getDocumentTrackingInfoAsync call, then reused in the same
   * way as urlStatusThread.
   */
  private AsyncThread docTrackingThread = null;

  // names used in the URL status XML
  private static final String CONSTANT_Name = "Name";
  private static final String CONSTANT_DisplayName = "DisplayName";
  private static final String CONSTANT_ID = "ID";
  private static final String CONSTANT_HostName = "HostName";
  private static final String CONSTANT_InfoType = "InfoType";
  private static final String CONSTANT_Value = "Value";
  private static final String CONSTANT_Status = "Status";
  /**
   * These three values go into the InfoType attribute of each URLStatus element, so a reader can
   * tell which section (crawl space, index or store) produced that element.
   */
  private static final String CONSTANT_Crawler = "Crawler";
  private static final String CONSTANT_Index = "Index";
  private static final String CONSTANT_Store = "Store";
  private static final String CONSTANT_URLStatus = "URLStatus";
  private static final String CONSTANT_URL = "URL";
  private static final String CONSTANT_Monitor = "Monitor";
  private static final String CONSTANT_Type = "Type";
  private static final String CONSTANT_Count = "Count";
  /**
   * Written as the Value attribute of the Status child that tagURLStatusElement emits: 0 when the
   * component did not answer, 1 when its reply was embedded.
   */
  private static final int CONSTANT_NOT_RUNNING = 0;
  private static final int CONSTANT_RUNNING = 1;

  /**
   * Type-safe selector for what an AsyncThread does with each queued request. Equality compares
   * the wrapped int, so a separately constructed instance with value 1 also counts as URL_STATUS.
   * The constructor is public, so nothing prevents other values, which run simply ignores.
   */
  private static class AsyncThreadType {
    public static final AsyncThreadType URL_STATUS = new AsyncThreadType(1);
    public static final AsyncThreadType DOCUMENT_TRACKING = new AsyncThreadType(2);
    private int _val;
 

    public AsyncThreadType(int i) {
        _val = i;
    }
  
   
    public int getVal() {
        return _val;
    }
  
  
    /**
     * A null or foreign argument fails the instanceof test and yields false. Two different objects
     * holding the same number compare equal.
     */
    public boolean equals(Object o)
    {
  
        if ((o instanceof AsyncThreadType) &&
            (_val == ((AsyncThreadType)o).getVal())) return true;
        else                                      return false;
    } 
  }

  /**
   * Single-consumer mail queue. addRequest appends a request and notifies under this object's
   * monitor. run, which holds the same monitor, takes requests from the head, computes the answer
   * through the owning ComponentMonitor and emails it to the request's "email" value. Failures are
   * logged rather than returned, because the original caller has already received 0.
   */
  private static class AsyncThread implements Runnable
  {
    /**
     * Fixed at construction. run checks it for every request to decide which ComponentMonitor
     * method produces the mail body.
     */
    AsyncThreadType threadType;

    /**
     * Resolves the SMTP server once, so every mail from this thread goes through the same server.
     * The lookup order is the configuration root's system.notification.ini, then the copy under
     * the install root's default_config directory, then localhost.
     */
    public AsyncThread( ComponentMonitor compMonitor, AsyncThreadType type)
    {
      compMonitor_ = compMonitor;
      linkedList_ = new LinkedList();
      bEnabled = false;
      threadType = type;

      // take a stab at creating mail object
      String smtpServer = null; 
      // First choice: the notification settings in the live configuration directory.
      String absPath = new StringBuffer().append(Env.getConfigRoot()).append(File.separatorChar).append("system.notification.ini").toString();
      // check if file exists, if not use a default from default_config directory
      if (!(new File(absPath)).exists())
      {
        // Fallback path used only when the configuration-root file does not exist.
        absPath = new StringBuffer().append(Env.getInstallRoot()).append(File.separatorChar).append("default_config").append(
                  File.separatorChar).append("system.notification.ini").toString();
      }
      // When neither file exists the property is never read and smtpServer stays null, which leads
      // to the localhost default below.
      if ((new File(absPath)).exists())
      {
        try
        {
          // Any PropertiesException while loading the file or reading smtp.server is swallowed and
          // leads to the same localhost default, so construction never fails over mail settings.
          ExtendedProperties properties = new ExtendedProperties(absPath);
          smtpServer = properties.requireProperty("smtp.server");
        }
        catch (PropertiesException e)
        {
          smtpServer = null;
        }
      }
      if (null == smtpServer)
        smtpServer = "localhost";
      // One SendMails per thread, reused for every message. Its host name also forms the domain
      // part of the sender address built in run.
      sendMails_ = new SendMails (smtpServer);  
    }
    
    public boolean isEnabled()
    {
      return ( bEnabled );
    }

    /**
     * Can be called repeatedly. A second call only sets the flag again and never starts a second
     * consumer. Because run clears consumeThread_ when it exits, a later call after a stop starts
     * a fresh consumer thread.
     */
    public synchronized void startProcess()
    {
      bEnabled = true;
      if (consumeThread_ == null)
      {
        consumeThread_ = new Thread(this);
        consumeThread_.start();
      }
    }
    

    /**
     * Requires an earlier startProcess, since consumeThread_ is dereferenced directly. The
     * interrupt breaks run out of wait(), and run then sees the cleared flag and leaves its loop.
     * Requests still in the queue at that point are not processed.
     */
    public synchronized void stopProcess()
    {
      bEnabled = false;
      // interrupt thread
      consumeThread_.interrupt();
      consumeThread_ = null;
    }

    /**
     * Enqueues one request for the consumer. While the thread is disabled the request is dropped
     * without error. While enabled, a full queue raises an exception and the request is not added.
     */
    public synchronized void addRequest(CtrlMessageNameValuePairs input)
    throws CtrlException
    {
      int functionId = 855638914;
      if (bEnabled)
      {
        // The limit check uses ==. run removes items under the same monitor and this is the only
        // place items are added, so the size can never pass the limit. For example, with 40
        // requests pending the 41st call throws and carries 40 as its argument.
        if (linkedList_.size() == MAX_QUEUED_REQUESTS)
        {
          CtrlException ce = new CtrlException(functionId,50334253);
          ce.getErrorMessage().addArgument(MAX_QUEUED_REQUESTS);
          throw ce;
        }
        // After the add the size is at least 1, so the notifyAll below always fires and wakes run
        // if it is blocked in wait().
        linkedList_.add(input);
        // Wake up if sleeping
        if (linkedList_.size() >= 1)
          notifyAll();
      }
    }


    /**
     * The whole method is synchronized, so the consumer holds this object's monitor while it
     * formats, computes and sends each mail. It gives the monitor up only inside wait(), so
     * addRequest callers block until the current request is finished. The loop re-checks bEnabled
     * before each request.
     */
    public synchronized void run()
    {
      int functionId = 855638915;

      // Stays null if the message bundle cannot be loaded. Every later formatting step then falls
      // back to the raw Message.toString() text instead of failing.
      MessageFormatter msgForm = null;
      String nl = new String(Env.line_separator);

      // create the message formatter
      try
      {
        msgForm = new MessageFormatter(Codes.getBundleId(50334250), Locale.getDefault());
        msgForm.setPrefixMsgID(false);
      }
      catch (BaseException e1)
      {
        Logger.log(e1);
      }

      // run until disabled
      while (bEnabled)
      {
        // Handles one queued request per loop pass, then re-checks the enabled flag, so a stop
        // takes effect between requests.
        if (linkedList_.size() > 0)
        {
          Object obj = linkedList_.removeFirst();
          if (obj instanceof CtrlMessageNameValuePairs)
          {
            CtrlMessageNameValuePairs input = (CtrlMessageNameValuePairs)obj; 
            // form the message
            StringBuffer emailContent = new StringBuffer();
            // get the subject
            String subject = null;
            // Stays false unless send returns true. Any BaseException before or during sending
            // leaves it false, and the failure is then logged below with the full mail content.
            boolean isMailSent = false; 
            try
            {
              // One Message object is re-targeted by setMessage for the subject, then the header
              // line, then the footer. Each formatted string must therefore be taken before the
              // next setMessage overwrites it.
              Message msg = new Message(Message.LevelInformational, functionId, 50334250, ES_FILE, 120);
              // attempt to internationalize the message
              try
              {
                // Catches Throwable, so any formatting failure only costs localisation: the
                // subject falls back to msg.toString() on the next line.
                if (null != msgForm)
                  subject = msgForm.format(msg, false);
              }
              catch (Throwable t) { }
              if (null == subject)
                subject = msg.toString();
              // now the first line of the email
              msg.setMessage(Message.LevelInformational, functionId, 50334251, ES_FILE, 2086);
              String header = null;
              try
              {
                if (null != msgForm)
                  header = msgForm.format(msg, false);
              }
              catch (Throwable t) { }
              if (null == header)
                header = msg.toString();
              // Layout of the body: header, blank line, result text, two blank lines, then the
              // footer line.
              emailContent.append(header); 
              emailContent.append(new StringBuffer().append(nl).append(nl).toString());
              
              // where the results would go
              String result = null;
              try
              {
                // The request's own name-value bag is passed straight through. URL_STATUS reuses
                // the synchronous getURLStatus, and DOCUMENT_TRACKING uses
                // doDocTrackingInfoAsyncRequest, which repeats the argument checks including
                // "email".
                if (threadType.equals(AsyncThreadType.URL_STATUS))
                {
                  result = compMonitor_.getURLStatus(input);
                }
                else if (threadType.equals(AsyncThreadType.DOCUMENT_TRACKING))
                {
                  result = compMonitor_.doDocTrackingInfoAsyncRequest(input);
                }
              }
              catch (BaseException e)
              {
                // The error is logged and its localized text becomes the mail body, so the
                // recipient learns why no status was produced. If localizing fails, the plain
                // message text is used.
                Logger.log(e);
                try
                {
                  if (null != msgForm)
                    result = msgForm.format(e.getErrorMessage(), false);
                }
                catch (BaseException e1)
                {
                  result = e.getErrorMessage().toString();
                }
              }
              // doDocTrackingInfoAsyncRequest returns null when no dropped-document entry matches.
              // A null result, or a null left because msgForm was unavailable, is sent as an empty
              // section.
              if (null == result)
                result = EMPTY_STRING;
              emailContent.append(result); 
              // Same message-then-fallback pattern as the subject and header, here for the closing
              // line of the body.
              emailContent.append(new StringBuffer().append(nl).append(nl).append(nl).toString());
              msg.setMessage(Message.LevelInformational, functionId, 50337254, ES_FILE, 2123);
              String adminID = null;
              try
              {
                if (null != msgForm)
                  adminID = msgForm.format(msg, false);
              }
              catch (BaseException e) { }
              if (null == adminID)
                adminID = msg.toString();
              emailContent.append(adminID); 
              // The sender is the running process's user id at the SMTP host name reported by
              // sendMails_, so the domain part follows the server picked in the constructor.
              String fromAddress = new StringBuffer().append( Env.getUserId()).append("@").append(sendMails_.getSmtpHostName()).toString();

              // send the mail
              isMailSent = sendMails_.send(subject, emailContent.toString(), fromAddress, input.getValue("email"));
            }
            catch (BaseException e) 
            {
              Logger.log(e);
            }
            // log any errors
            if (!isMailSent)
            {
              // Logged for every unsent request with the recipient, server, subject and whole body
              // as arguments, so a mail that failed can still be read from the log.
              CtrlException ce = new CtrlException(functionId, 50334252); // failed to send mail
              ce.getErrorMessage().addArgument(input.getValue("email")); // to address
              ce.getErrorMessage().addArgument(sendMails_.getSmtpHostName()); // smtp server
              ce.getErrorMessage().addArgument(subject); // subject
              ce.getErrorMessage().addArgument(emailContent.toString()); // message
              Logger.log(ce);
            }
          }
        }
        else
        {
          try
          {
            // wait() releases the monitor so addRequest can run. It is woken by notifyAll from
            // addRequest or by the interrupt from stopProcess. Either way the loop re-checks the
            // flag and the queue, so a spurious wakeup just loops again.
            wait();
          }
          catch (InterruptedException ie)
          {
            // interrupt, probably terminating
          }
        }
      }
      // Clearing the reference when the loop ends is what lets a later startProcess create and
      // start a new consumer.
      consumeThread_ = null;
    }

    /**
     * FIFO queue of pending requests, guarded by this object's monitor. It is only touched inside
     * the synchronized addRequest and run.
     */
    private LinkedList linkedList_ = null;
    /**
     * Written under the monitor by startProcess and stopProcess. run checks it once per loop pass,
     * and addRequest ignores requests while it is false.
     */
    private boolean bEnabled = false;
    private Thread consumeThread_ = null;
    private ComponentMonitor compMonitor_ = null;
    private SendMails sendMails_ = null; 
    /**
     * Upper bound on pending mail requests per thread. addRequest rejects the request that would
     * exceed it.
     */
    private static final int MAX_QUEUED_REQUESTS = 40;
  }


  /**
   * This method starts ThresholdThread.
   */
  public void start()
  throws BaseException
  {
    // The base component starts first. Only then is the threshold thread created from the current
    // system configuration and started.
    super.start();
    thresholdThread = new ThresholdThread( this, getSystemConfig());
    thresholdThread.start();
  }
  

  /**
   * This method is invoked by SystemConfig 
   * whenever it detects the changes in any of its
   * underline configuration files changes. This method stops 
   * the existing ThresholdThread thread and starts 
   * a new ThresholdThread with latest configuration changes.
   */
  public long notifySystemConfigChanges( String [] filenames)
  {
    // The base class handles the changed files first. The old threshold thread is only flagged and
    // interrupted, with no join, so it may still be finishing while its replacement starts.
    super.notifySystemConfigChanges(filenames);
    //stop existing thresholdThread
    thresholdThread.setForceExit();
    thresholdThread.interrupt();
    thresholdThread = null;
    //start new thresholdThread
    boolean getSystemReadLock = false;
    thresholdThread = 
      new ThresholdThread( this, getSystemConfig(), getSystemReadLock);
    thresholdThread.start();
   
    // Always returns 0, whatever the changed files were.
    return 0;
  }


  /**
   * This method retrieves general status of the collection 
   * @cid  Collection ID
   *
   * @return String
   */
  public String getCollectionGeneralMonitorStatus( CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638919;
    
    String nl = new String(Env.line_separator);
    // Report layout: one SearchStatus per distinct search manager in the system, one CrawlerStatus
    // per crawler of the collection, one ParserStatus, then Main and Delta IndexStatus, all inside
    // a Monitor of type General. Only cid is read from the input.
    StringBuffer xmlReport = new StringBuffer(
                                 new StringBuffer().append("<?xml version=\"1.0\"?>" + nl).append(
                                 "<Monitor Type=\"General\">").append(nl).toString());
    // get the cid
    String cid = input.getValue("cid");
    // cid is the only required key. Its absence raises the standard missing-argument error naming
    // "cid".
    if (cid == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    // Retrieve Search Information
    //**************************** 

    // get all the search manages running in the system
    // search manager may be shared by multiple collections

    SessionConfig[] sysSessions = getSystemConfig().getSystemSessions();

    // only consider unique sessions, a session may appear in 
    // multiple collections
    TreeMap sesMap = new TreeMap();  

    // The TreeMap, keyed by session id, collapses a search manager listed under several
    // collections into one entry. The last duplicate wins, and the sessions come out ordered by
    // session id.
    for (int k = 0; k < sysSessions.length; k++)
    {
      if (sysSessions[k].getType().equals("searchmanager"))
      {
        sesMap.put(sysSessions[k].getSessionId(),sysSessions[k]);
      } 
    }
    SessionConfig[] searchSessions = 
      (SessionConfig[])sesMap.values().toArray(new SessionConfig[0]);


    for(int k = 0; k<searchSessions.length; k++) 
    {
      CtrlSearchManager clientCtrl = 
         (CtrlSearchManager)searchSessions[k].getSessionClientStub();
      
      // Search-manager entries carry the display name and host destination, and are reported even
      // when the collection has no search activity of its own.
      xmlReport.append(
         new StringBuffer().append("<SearchStatus " + CONSTANT_Name + "=\"").append(
         searchSessions[k].getDisplayName()).append("\" " + CONSTANT_HostName + "=\"").append(
         searchSessions[k].getNodeConfig().getDestination()).append("\">").append(
         nl).toString());
 
      try
      {
        // Asks this search manager for this collection's status and copies the Status value
        // verbatim into the report.
        CtrlMessageNameValuePairs result = clientCtrl.getSearchStatus(cid);
        xmlReport.append(
               new StringBuffer().append("<Status>").append(result.getValue(CONSTANT_Status)).append(
               "</Status>").append(nl).toString());
      }
      catch (CtrlException ce)
      {
        // the search manager is not running
        if (ce.getMessages().doesContain(50336471) ||
            ce.getMessages().doesContain(50336849) )
        {
            // If either of two message codes appears anywhere in the exception's message list, the
            // manager is reported with Status 0 and the report continues.
            xmlReport.append(new StringBuffer().append("<Status>0</Status>").append(nl).toString());    
        }
        else
        {
          // Any other error aborts the whole report. Nothing partial is returned to the caller.
          throw ce;
        }
      }
      xmlReport.append(new StringBuffer().append("</SearchStatus>").append(nl).toString());
    }    


    //Retrieve crawler Information
    //**************************** 
    SessionConfig [] crawlerSessions = getSystemConfig().getSessions(cid, "crawler");

    // Crawlers are reported only for this collection. The stub's isRunning answer maps straight to
    // Status 1 or 0, and no remote status call is made.
    for (int i=0; i<crawlerSessions.length; i++) 
    {
      CtrlBase clientCtrl = (CtrlBase)crawlerSessions[i].getSessionClientStub();

      xmlReport.append(
                     new StringBuffer().append("<CrawlerStatus " + CONSTANT_Name + "=\"").append(
                     XMLTagger.escapeXMLValue(crawlerSessions[i].getDisplayName())).append("\">").append(
                     nl).toString());
      
      if (clientCtrl.isRunning() == false){  
        xmlReport.append(
                       new StringBuffer().append("<Status>0</Status>").append(nl).toString());
      } else {
        xmlReport.append(
                       new StringBuffer().append("<Status>1</Status>").append(nl).toString());
      }
      xmlReport.append(new StringBuffer().append("</CrawlerStatus>").append(nl).toString());
    }


    // Retrieve parser Information
    //*************************** 
    xmlReport.append(new StringBuffer().append("<ParserStatus>").append(nl).toString());

    // Expects the collection to have a parserdriver session, since its stub is used without a null
    // check. Only running or not running is reported here.
    SessionConfig parserSession = 
                  getSystemConfig().getSession(cid,"parserdriver");

    CtrlParserDriver parserClient = 
                  (CtrlParserDriver)parserSession.getSessionClientStub();

    if (parserClient.isRunning() == false)
    {
      xmlReport.append(new StringBuffer().append("<Status>0</Status>").append(nl).toString());
    } else {
      xmlReport.append(new StringBuffer().append("<Status>1</Status>").append(nl).toString());
    }
    xmlReport.append(new StringBuffer().append("</ParserStatus>").append( nl).toString());



    // Retrieve Indexer Information
    //***************************

    SessionConfig controllerSession = getSystemConfig().getSession(null, "controller");
    // The controller session is looked up with a null collection id, so one system-wide controller
    // answers for both build types.
    CtrlController controllerClient = 
         (CtrlController)controllerSession.getSessionClientStub();

    // Main is queried before delta. If the delta query throws after main succeeded, the main
    // section is already in the buffer when the fallback below runs.
    try
    {
      xmlReport.append( getIndexStatusXML(cid, controllerClient, "main") );
      xmlReport.append( getIndexStatusXML(cid, controllerClient, "delta") );

    }
    catch (CtrlException ctrlEx)
    {
      // Unlike the search section, only the top error code is checked here. Any other code is
      // rethrown and aborts the report.
      if (ctrlEx.getErrorMessage().getMessageCode() != 50336471)
        throw ctrlEx;
      
      // Fallback for an unreachable controller: both build types are written with Status 0, in the
      // same shape getIndexStatusXML uses for an idle build.
      xmlReport.append(
               new StringBuffer().append("<IndexStatus Type=\"Main\">").append(nl).toString());
      xmlReport.append(
               new StringBuffer().append("<Status>0</Status>").append(nl).toString());
      xmlReport.append(
               new StringBuffer().append("</IndexStatus>").append(nl).toString());

      xmlReport.append(
               new StringBuffer().append("<IndexStatus Type=\"Delta\">").append(nl).toString());

      xmlReport.append(
               new StringBuffer().append("<Status>0</Status>").append(nl).toString());
      xmlReport.append(
               new StringBuffer().append("</IndexStatus>").append(nl).toString());
    }
    // end sop tag
    xmlReport.append(new StringBuffer().append("</Monitor>").append(nl).toString());


    return xmlReport.toString();

  } 


  /**
   * Gets the index status XML for indexer.
   * Throws CtrlException -- in case of an internal error.
   * @cid collection id.
   * @controllerClient controller server stub
   * @indexBuild_type, main or delta.
   *
   * @return String, index status XML 
   */
  private String getIndexStatusXML(String cid, 
      CtrlController controllerClient, String indexBuild_type) 
  throws CtrlException
  {
    // Builds one IndexStatus element for a build type from the controller's state bit mask, start
    // time and progress. Called only with "main" or "delta".
    long state = controllerClient.getIndexBuildState(cid,indexBuild_type);
    String xmlTypeStr = "";
    String nl = new String(Env.line_separator);
    // Only "main" and "delta" are mapped to a quoted Type value. Any other string would leave the
    // Type attribute without a value.
    if (indexBuild_type.equals("main"))
    {
        xmlTypeStr = "\"Main\"";
    } 
    else if (indexBuild_type.equals("delta"))
    {
        xmlTypeStr = "\"Delta\"";
    }
    StringBuffer xmlStr = new StringBuffer( 
              new StringBuffer().append("<IndexStatus Type=").append(xmlTypeStr).append(">").append(
              nl).toString());

    // An idle build gets only Status 0. Start time, state and progress are written only while a
    // build is active.
    if (state == IIndexBuildState.STATE_NOT_RUNNING)
    { 
      xmlStr.append( new StringBuffer().append("<Status>0</Status>").append(nl).toString());
    }
    else
    {
      xmlStr.append( new StringBuffer().append("<Status>1</Status>").append(nl).toString());
      // The start time is written as the raw millisecond value returned by the controller, not as
      // a formatted date.
      xmlStr.append(
                 new StringBuffer().append("<StartTime>").append(
                 Long.toString(controllerClient.getIndexBuildStartTime(cid,indexBuild_type))).append(
                 "</StartTime>").append(nl).toString());
      // The bits are tested in a fixed priority (store, global analysis, main index, delta index,
      // copy) and the first set bit picks the single State value. For example, a mask with both
      // the GA and main-index bits set reports "GA".
      if ((state & IIndexBuildState.STATE_BIT_MAIN_STORE) == IIndexBuildState.STATE_BIT_MAIN_STORE)
      {
        xmlStr.append(
                   new StringBuffer().append("<State>").append("Store").append(
                   "</State>").append(nl).toString());
      }
      else  if ((state & IIndexBuildState.STATE_BIT_MAIN_GA) == IIndexBuildState.STATE_BIT_MAIN_GA)
      {
        xmlStr.append(
                   new StringBuffer().append("<State>").append("GA").append(
                   "</State>").append(nl).toString());
      }
      else if ((state & IIndexBuildState.STATE_BIT_MAIN_INDEX) == IIndexBuildState.STATE_BIT_MAIN_INDEX)
      {
        xmlStr.append(
                   new StringBuffer().append("<State>").append("Index").append(
                   "</State>").append(nl).toString());
      }
      else if ((state & IIndexBuildState.STATE_BIT_DELTA_INDEX) == IIndexBuildState.STATE_BIT_DELTA_INDEX)
      {
        xmlStr.append(
                   new StringBuffer().append("<State>").append("Index").append(
                   "</State>").append(nl).toString());
      }
      else if ((state & IIndexBuildState.STATE_BIT_COPYING) == IIndexBuildState.STATE_BIT_COPYING)
      {
        xmlStr.append(new StringBuffer().append("<State>").append("Copy").append(
                      "</State>").append(nl).toString());
      }

      else
      {
        // If no known bit is set, no State element is written. The only trace is a line on
        // standard output, and the status stays 1.
        System.out.println(
                       new StringBuffer().append("State bit invalid, in the index status").append(
                       nl).toString());
      }

      // get the current index build progress 
      CtrlMessageNameValuePairs indexProgress = 
             controllerClient.getIndexBuildProgress(cid,indexBuild_type);
    
      // Without progress data from the controller, all three progress fields are written as 0 so
      // the element keeps the same shape.
      if (indexProgress != null)
      {
        xmlStr.append(
                   new StringBuffer().append("<Progress>").append(
                   indexProgress.getValue("buildProgress")).append(
                   "</Progress>").append(nl).toString());

        xmlStr.append(
                   new StringBuffer().append("<CurrentPhase>").append(
                   indexProgress.getValue("currentBuildPhase")).append(
                   "</CurrentPhase>").append(nl).toString());

        xmlStr.append(
                   new StringBuffer().append("<TotalPhase>").append(
                   indexProgress.getValue("totalNumberBuildPhases")).append(
                   "</TotalPhase>").append(nl).toString());
     }
     else
     {
       xmlStr.append(new StringBuffer().append("<Progress>").append("0").append(
                     "</Progress>").append(nl).toString());
       xmlStr.append(new StringBuffer().append("<CurrentPhase>").append("0").append(
                     "</CurrentPhase>").append(nl).toString());
       xmlStr.append(new StringBuffer().append("<TotalPhase>").append("0").append(
                     "</TotalPhase>").append(nl).toString());
     }
  }
    xmlStr.append(new StringBuffer().append("</IndexStatus>" + nl).toString());
    return xmlStr.toString();
  }

  /**
   * Calculates the phase time difference
   */
  private long calculatePhaseTime(IndexBuildRecord ibr, int phase) throws CtrlException
  {
    // Returns the length of one build phase in milliseconds from the record's phase start and end
    // dates.
    int functionId = 855638920;

    long phaseTime = 0;

    // find the time
    Date startTime = ibr.getPhaseStart(phase);
    Date stopTime = ibr.getPhaseEnd(phase);
    // A phase that has not started or not finished contributes 0, which lets in-progress builds
    // still produce timing lines.
    if ((stopTime == null) || (startTime == null))
      return phaseTime;

    // stop time should be after startTime
    if ( !stopTime.after(startTime) )
    {
      // The stop time must be strictly later than the start time, so equal timestamps also fail.
      // The exception is logged and thrown, and it aborts the whole history report that called
      // this.
      CtrlException ctrlEx = new CtrlException(functionId, 50334248);
      Logger.log(ctrlEx);
      throw ctrlEx;
    }
    // Example: a start at 1000 ms and a stop at 4500 ms gives a phase time of 3500.
    phaseTime = stopTime.getTime() - startTime.getTime();
    return phaseTime;

  }
  /**
   * This function gets the phase time for an index build
   */
  private String getPhaseTime(IndexBuildRecord ibr, int phase) throws CtrlException
  {
    // Returns one timing element, named after the phase, whose text is a duration in milliseconds.
    StringBuffer retString = new StringBuffer();
    StringBuffer phaseTag = new StringBuffer();
 
    // tag appropriately
    switch (phase)
    {
      case IndexBuildRecord.PHASE_STORE: // store
        phaseTag.append("StoreBuildTime");
      break;
      case IndexBuildRecord.PHASE_GA: // global analysis
        phaseTag.append("GABuildTime");
      break;
      case IndexBuildRecord.PHASE_INDEX: // index build
        phaseTag.append("IndexBuildTime");
      break;
      case IndexBuildRecord.PHASE_COPY: // index copy
        phaseTag.append("IndexCopyTime");
      break;
    }
    long totalTime = 0;
    // The index time reported is the sum of the index, global-analysis and store phases. For
    // example, store 12000 ms, GA 3000 ms and index 45000 ms give IndexBuildTime 60000. Every
    // other phase is reported on its own.
    if (phase == IndexBuildRecord.PHASE_INDEX)
    {
      totalTime = calculatePhaseTime(ibr,IndexBuildRecord.PHASE_INDEX) + 
      calculatePhaseTime(ibr,IndexBuildRecord.PHASE_GA) + 
      calculatePhaseTime(ibr,IndexBuildRecord.PHASE_STORE); 
    }
    else
    {
      totalTime = calculatePhaseTime(ibr,phase);
    }
    // Any phase value outside the four cases leaves the tag name empty. Callers here pass only
    // PHASE_COPY and PHASE_INDEX.
    retString.append(new StringBuffer().append("<").append(phaseTag.toString()).append(
                     ">").append(Long.toString(totalTime)).append("</").append(phaseTag.toString()).append(
                     ">").append(Env.line_separator).toString());

    return retString.toString();
  }

  /**
   * Gets the indexer monitor status for all the build cache for collection 
   * @collection id.
   * @build type, main or delta.
   * @numrecords, the number of records requested. -1 results in all the history to be
   * returned
   * @return String
   */
  public String getCollectionIndexMonitorStatus( CtrlMessageNameValuePairs input) 
  throws CtrlException
  {

    int functionId = 855638922;

    // cid and buildType are required, and numrecords is optional. A value of exactly "true" is
    // also treated as invalid below.
    String cid = input.getValue("cid");
    String buildType = input.getValue("buildType");
    String numRecString = input.getValue("numrecords");
    long numRecs = DEFAULT_INDEX_NUM_RECORDS;

    String nl = new String(Env.line_separator);
    if (null == cid)
    {
      CtrlException ctrlEx = new CtrlException(functionId,50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;

    }

    // A cid of "true" is rejected with a different error code than a missing cid, still naming
    // "cid".
    if (cid.equals("true"))
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50332691);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    if (null != buildType)
    {

      // For buildType and numrecords, a value of "true" raises the same error as a missing key.
      if (buildType.equals("true"))
      {
        CtrlException ctrlEx = new CtrlException(functionId,50336459);
        ctrlEx.getErrorMessage().addArgument("buildType");
        throw ctrlEx;
      }
    }
    else
    {
        CtrlException ctrlEx = new CtrlException(functionId,50336459);
        ctrlEx.getErrorMessage().addArgument("buildType");
        throw ctrlEx;
    }

    if (null != numRecString)
    {
      if (numRecString.equals("true"))
      {
        CtrlException ctrlEx = new CtrlException(functionId,50336459);
        ctrlEx.getErrorMessage().addArgument("numrecords");
        throw ctrlEx;
      }

      // Long.parseLong throws the unchecked NumberFormatException for non-numeric text, so that
      // reaches the caller directly rather than as a CtrlException.
      numRecs = Long.parseLong(input.getValue("numrecords"));
    }

    StringBuffer xmlReport = null;
    // The Monitor start tag is deliberately left open after Count=" . The number and the closing
    // of the tag are appended only after the loop below has counted the entries.
    if ("main".equals(buildType))
    { 
      xmlReport = new StringBuffer( 
                  new StringBuffer().append("<?xml version=\"1.0\"?>" + nl).append(
                  "<Monitor Type=\"MainIndexHistory\" Count=\"").toString());
    } 
    else if ("delta".equals(buildType))
    {
      xmlReport = new StringBuffer(new StringBuffer().append("<?xml version=\"1.0\"?>" + nl).append(
                                   "<Monitor Type=\"DeltaIndexHistory\" Count=\"").toString());
    }
    else
    {
      // Any buildType other than "main" or "delta" passes the earlier checks but is rejected here
      // with an invalid-argument error that carries the value.
      CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_INVALID_ARGUMENT);
      ctrlEx.getErrorMessage().addArgument(buildType);
      throw ctrlEx;
    }

    // get the indexer history
    SessionConfig[] controllerSession = getSystemConfig().getSessions(null,"controller"); 
    // Uses the first controller session and expects at least one to exist.
    CtrlController controllerClient = 
                     (CtrlController)controllerSession[0].getSessionClientStub();

    // An unreachable controller produces a logged error and an empty string, not a Monitor
    // document.
    if (controllerClient.isRunning() == false)
    {

      Message msg = new Message(Message.LevelError, functionId, 50334272, ES_FILE, 10);
      msg.addArgument("Index Build history"); 
      Logger.log(msg);

      return EMPTY_STRING;  
    }
    else
    {
      StringBuffer tempString = new StringBuffer();
      long count = 0;

      // The history holds records of every build type. They are kept only when their build type
      // equals the requested buildType exactly (case-sensitive), preserving the history order.
      IndexBuildDetail buildDetail = controllerClient.getIndexBuildDetail(cid);  
      IndexBuildRecord[] ibr = buildDetail.getIndexBuildHistory().getRecords();

      // The build records should be filtered on the basis of build type
      Vector filteredRecsVect = new Vector();

      for(int k = 0; k<ibr.length; k++)
      {
        if (ibr[k].getBuildType().equals(buildType))
        {
          filteredRecsVect.addElement(ibr[k]);
        }
      }
    
      IndexBuildRecord[] filteredRecs = (IndexBuildRecord[])filteredRecsVect.toArray(new IndexBuildRecord[0]);

      // Handle number of records requests here
      int i = 0;
      // Keeps only the last numRecs filtered records. For example, 25 records with numRecs 20
      // start at index 5 and emit records 5 to 24 as Ids 1 to 20. With -1, or fewer records than
      // numRecs, all are kept. A value of 0 or below -1 gives a start index at or past the end, so
      // no records are emitted.
      if ((numRecs != -1) && (filteredRecs.length > numRecs))
      {
        i = (int)(filteredRecs.length - numRecs);
      }

      for (; i<filteredRecs.length; i++)
      {

        // Ids count from 1 in output order. A queued build, if any, takes the next number after
        // the loop.
        count++;
        tempString.append(
                       new StringBuffer().append("<IndexStatus Id=\"").append(
                       Long.toString(count)).append("\">").append(
                       nl).toString());

        // The build start date is expected to be present. It is also reused below to compute the
        // total time of finished builds.
        Date startTime = filteredRecs[i].getBuildStart();
        tempString.append(
                       new StringBuffer().append( "<StartTime>").append(
                           Long.toString(startTime.getTime())).append( "</StartTime>").append(
                           nl).toString());

        //Dump per-phase timing information
        tempString.append( getPhaseTime( filteredRecs[i], IndexBuildRecord.PHASE_COPY));
        // Each record gets a copy time, then the combined store, global-analysis and index time
        // from getPhaseTime.
        tempString.append( getPhaseTime( filteredRecs[i], IndexBuildRecord.PHASE_INDEX));

        // For a running build the controller is asked for live progress. The record's build type
        // always equals buildType here because of the filter above.
        if (filteredRecs[i].isInProgress())
        {
          tempString.append(new StringBuffer().append("<Status>1</Status>").append(nl).toString()); 

          // Append the progress on the indexer tab
          // Progress=% complete,
          // CurrentPhase =%
          // TotalPhases = % 

            CtrlMessageNameValuePairs indexProgress = 
                         controllerClient.getIndexBuildProgress(cid,filteredRecs[i].getBuildType());

            if (indexProgress != null)
            {
              tempString.append( new StringBuffer().append("<Progress>").append(
                                 indexProgress.getValue("buildProgress")).append(
                                 "</Progress>").append(nl).toString());

              tempString.append(
                             new StringBuffer().append("<CurrentPhase>").append(
                             indexProgress.getValue("currentBuildPhase")).append(
                             "</CurrentPhase>").append(nl).toString());

              tempString.append(
                             new StringBuffer().append("<TotalPhase>").append(
                             indexProgress.getValue("totalNumberBuildPhases")).append(
                             "</TotalPhase>").append(nl).toString());

              tempString.append(
                             new StringBuffer().append("<IndexCopyProgress>").append(
                             indexProgress.getValue("copyProgress")).append(
                             "</IndexCopyProgress>").append( nl).toString());


              tempString.append( new StringBuffer().append("<CurrentServer>").append(
                                 indexProgress.getValue("currentCopyPhase")).append(
                                 "</CurrentServer>").append(nl).toString());

              tempString.append(
                             new StringBuffer().append( "<TotalServer>").append(
                             indexProgress.getValue("totalNumberCopyPhases")).append(
                             "</TotalServer>").append( nl).toString());
	    
            // Add the trace stuff
          	if (null != input.getValue("debug"))
	          {
		          // The Trace element is added only when the input has a "debug" key, whatever its
		          // value.
		          tempString.append(
                             new StringBuffer().append("<Trace>").append(
                             indexProgress.getValue("trace")).append(
                             "</Trace>").append( nl).toString());
		        }	
            }
            else
            {
              // Without live progress, all six progress fields are written as 0 so clients always
              // find the same children.
              tempString.append(
                             new StringBuffer().append("<Progress>").append(
                             "0").append( "</Progress>").append(
                             nl).toString());
              tempString.append(
                             new StringBuffer().append("<CurrentPhase>").append(
                             "0").append( "</CurrentPhase>").append( nl).toString());
              tempString.append(
                             new StringBuffer().append("<TotalPhase>").append( "0").append(
                             "</TotalPhase>").append( nl).toString());
              tempString.append(new StringBuffer().append("<IndexCopyProgress>").append(
                                "0").append("</IndexCopyProgress>").append(
                                nl).toString());
              tempString.append(new StringBuffer().append("<CurrentServer>").append(
                                "0").append( "</CurrentServer>").append( nl).toString());
              tempString.append( new StringBuffer().append("<TotalServer>").append( 
                                 "0 ").append( "</TotalServer>").append( nl).toString());
            }
           // For a running build the document count is written only when positive. Finished builds
           // below always carry it, even when it is 0.
           long numDocs = filteredRecs[i].getNoOfDocs(); 
           if (numDocs > 0)
           {
             tempString.append( new StringBuffer().append( "<NumberOfDocuments>").append(
                                Long.toString(numDocs)).append( "</NumberOfDocuments>").append( nl).toString());
           }
        }
        else
        {

          // build is not in progress
          String statusString = "0";
          // Finished-build status mapping: exit code 0 gives "0", one specific exit code gives
          // "-2", and any other nonzero code gives "-1". The controller is asked about stored job
          // messages only for nonzero exits.
          String messagesAvailable = "false";
          long exitCode = filteredRecs[i].getExitCode();
          // if exit code is anything but 0, the build had errors
          if (exitCode != 0)
          {
            if (exitCode == 50331698)
            {
              statusString = "-2";
            }
            else
            {
              statusString = "-1";
            }
            // Does the job have messages ?
            if (controllerClient.indexBuildHasErrors(cid, 
                      filteredRecs[i].getJobId()) == true)
            {
              messagesAvailable = "true";
            }
          }
          tempString.append(
                         new StringBuffer().append("<Status>").append(statusString).append(
                         "</Status>").append(nl).toString());
          tempString.append(
                         new StringBuffer().append("<JobID>").append(
                         Long.toString(filteredRecs[i].getJobId())).append(
                         "</JobID>").append(nl).toString());
          tempString.append(
                         new StringBuffer().append("<MessagesAvailable>").append(
                         messagesAvailable).append( "</MessagesAvailable>").append(
                         nl).toString());
          // The end date is expected to be present for every finished record.
          Date endTime = filteredRecs[i].getBuildEnd();
          tempString.append(
                         new StringBuffer().append( "<StopTime>").append(
                             Long.toString(endTime.getTime())).append( "</StopTime>").append(
                             nl).toString());
          // The total wall time spans the whole build. For example, a start at 1000 ms and an end
          // at 61000 ms give TotalTime 60000.
          long totalTime = endTime.getTime() - startTime.getTime();
          tempString.append(
                         new StringBuffer().append( "<TotalTime>").append(
                             Long.toString(totalTime)).append( "</TotalTime>").append(
                             nl).toString());
          long numDocs = filteredRecs[i].getNoOfDocs();
          tempString.append(
                         new StringBuffer().append( "<NumberOfDocuments>").append(
                         Long.toString(numDocs)).append( "</NumberOfDocuments>").append(
                         nl).toString());
        }

        tempString.append(new StringBuffer().append("</IndexStatus>").append(nl).toString());
      }
       
      // A build waiting in the controller's queue is listed as an extra entry with Status 6 and no
      // times. It is included in Count.
      if ( controllerClient.isIndexBuildEnqueued(cid, buildType) == true) 
      {
        count++;
        tempString.append(new StringBuffer().append("<IndexStatus Id=\"").append(
                          Long.toString(count)).append("\">").append(
                          nl).toString());
        tempString.append(
                       new StringBuffer().append("<Status>").append("6").append(
                       "</Status>").append(nl).toString());

        tempString.append(new StringBuffer().append("</IndexStatus>").append(nl).toString());
      }

      // Now append the numrecords stuff for indexer

      xmlReport.append(
                       new StringBuffer().append(Long.toString(count)).append(
                       "\">").append(nl).toString());
      // The count was written into the still-open Monitor tag just before this line. For example,
      // three history entries plus one queued build give Count="4" ahead of four IndexStatus
      // elements.
      xmlReport.append(tempString.toString());

      // Only the main index report describes wildcard support, once for the properties in use now
      // and once for the properties of the next index.
      if (("main".equals(buildType)))
      { 
          ExtendedProperties mainIndexProps = buildDetail.getCurrentIndexProperties();
          ExtendedProperties nextIndexProps = buildDetail.getNextIndexProperties();
          String mainPropXml = getXMLForIndexProps(mainIndexProps, "CurrentIndexWildCardSupport");
          String nextPropXml = getXMLForIndexProps(nextIndexProps, "NextIndexWildCardSupport");
          
          xmlReport.append(mainPropXml);
          xmlReport.append(nextPropXml);

      }

      // retrieve the scheduled time info for indexer
      SessionConfig[] schedulerSession = 
           getSystemConfig().getSessions(null,"scheduler");

      // With no scheduler configured the error is logged and the document is closed without any
      // ScheduleStatus element.
      if ((schedulerSession.length) == 0)
      {

        Message msg = new Message(Message.LevelError, functionId, 50336855, ES_FILE, 20);
        msg.addArgument("scheduler");
        Logger.log(msg); 
        xmlReport.append(
                    new StringBuffer().append("</Monitor>").append( nl).toString());  
        return xmlReport.toString();
      }
      xmlReport.append(
                       new StringBuffer().append("<ScheduleStatus>").append( nl).toString());
      CtrlScheduler scheduleClient = 
              (CtrlScheduler)schedulerSession[0].getSessionClientStub();

      // A stopped scheduler is reported as Status 0 with no ScheduledTime child.
      if (scheduleClient.isRunning() == false)
      {
        xmlReport.append(
                       new StringBuffer().append("<Status>0</Status>").append( nl).toString());
      }
      else
      {
        scheduleClient.initSchedules();
        xmlReport.append(
                       new StringBuffer().append("<Status>1</Status>").append( nl).toString());

        Schedule schedule = null;
        try
        {
          // A failed schedule lookup is treated as having no schedule. It writes a disabled
          // ScheduledTime, closes both open elements and returns at once.
          schedule = scheduleClient.getSchedule(cid,buildType);
        }
        catch (CtrlException e)
        {
          // no schedule could be retrieved
          xmlReport.append(
                       new StringBuffer().append("<ScheduledTime Enabled=\"false\"> ").append( 
                       "</ScheduledTime>").append( nl).toString());
          xmlReport.append(
                       new StringBuffer().append("</ScheduleStatus>").append(nl).toString()); 
          xmlReport.append(
                       new StringBuffer().append("</Monitor>").append(nl).toString()); 
          return xmlReport.toString();
        }	
        // If a schedule is not set null schedule obtained   
        // and no scheduling is enabled.
        if ( null == schedule)
        {
          // A collection without a schedule for this build type gets a disabled, empty
          // ScheduledTime.
          xmlReport.append( new StringBuffer().append("<ScheduledTime Enabled=\"false\"> ").append( 
                            "</ScheduledTime>").append(nl).toString());
        }
        else
        {
          // Get the scheduled time       
          Date nextSchedule = scheduleClient.getNextScheduleTime(schedule.getId());
          // check whether the schedule is enabled
          if ((scheduleClient.isScheduleEnabled(schedule.getId())) == true)
          {
            // The next run time, in milliseconds, is written whether or not the schedule is
            // enabled. Only the Enabled attribute differs. getNextScheduleTime is expected to
            // return a date.
            xmlReport.append(new StringBuffer().append("<ScheduledTime Enabled=\"true\">").append(
                             Long.toString(nextSchedule.getTime())).append("</ScheduledTime>").append(
                             nl).toString());
          }
          else
          {
            // inactive field set
            xmlReport.append(new StringBuffer().append("<ScheduledTime Enabled=\"false\">").append(
                             Long.toString(nextSchedule.getTime())).append(
                             "</ScheduledTime>").append( nl).toString());
          } 
        }
      } 
     xmlReport.append( new StringBuffer().append("</ScheduleStatus>").append( nl).toString());
     xmlReport.append( new StringBuffer().append("</Monitor>").append(nl).toString());
     return xmlReport.toString();
     }    
  } 

    /**
     * Given an ExtendedProperties object, that preferably contains a
     * wildcard property, returns the xml string that contains
     * information about the property.
     * If the wildcard property does not exist, the element is returned
     * without attributes.
     * If the properties has valid entry for wildcard, the string is
     * adorned with type=%s, %s is the value of the property, with limit =
     * 0 for None, the minimum prefix length for IndexExpansion,
     * otherwise the maximum number of expansions.
     */
    String getXMLForIndexProps(ExtendedProperties props, 
                               String xmlTagName)
    {
        // Package-private. It builds a self-closing element named xmlTagName.
        StringBuffer sb1 = new StringBuffer();
        sb1.append(new StringBuffer().append("<").append(xmlTagName).toString());
        // With null properties the element has no attributes, for example
        // <NextIndexWildCardSupport/>.
        if (null != props)
        {
           try
           {
                // The attributes are collected in a separate buffer and copied into sb1 only on
                // success. A PropertiesException from requireProperty therefore never leaves a
                // half-written attribute.
                StringBuffer sb2 = new StringBuffer();
                String wcard = props.requireProperty("wildcard");
                sb2.append(" Type=\"");
                sb2.append(wcard);
                sb2.append("\"  Limit=\"");
                // Defaults apply when the keys are absent: 250 maximum expansions and a minimum
                // prefix length of 1.
                int maxNumExp = props.getPropertyAsInt("MaxNumExpansions", 250);
                int minPreLen = props.getPropertyAsInt("MinPrefixLength", 1);                                       
                // Limit depends on the wildcard mode: 0 for "None", MinPrefixLength for
                // "IndexExpansion", and MaxNumExpansions for anything else. For example, wildcard
                // IndexExpansion with MinPrefixLength 3 yields Type="IndexExpansion"  Limit="3".
                if (wcard.equals("None"))
                {
                    sb2.append("0");
                }
                else if (wcard.equals("IndexExpansion"))
                {
                    sb2.append(Integer.toString(minPreLen));
                }
                else
                {
                    sb2.append(Integer.toString(maxNumExp));
                }
                sb2.append("\"");
                sb1.append(sb2.toString());
            }
            catch(PropertiesException pex) 
            { 
                // leave the element without attributes
            }
            
        }
        sb1.append(new StringBuffer().append("/>").append(Env.line_separator).toString());
        return sb1.toString();
    }

  /**
   * Gets the search monitor status for all the search managers for 
   * @cid -- collection id
   *
   * @return String
   */
  public String getCollectionSearchMonitorStatus(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638923;
    String nl = new String(Env.line_separator);
    // As in the index history report, the Monitor start tag stays open at Count=" until the number
    // of distinct search managers is known.
    StringBuffer xmlReport = new StringBuffer(
                                 new StringBuffer().append("<?xml version=\"1.0\"?>" + nl).append(
                                 "<Monitor Type=\"Search\" Count=\"").toString());
    // get the cid
    String cid = input.getValue("cid");
    if (cid == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId,50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    // get all the search manages running in the system

    SessionConfig[] sysSessions = getSystemConfig().getSystemSessions();

    // only consider unique sessions, a session may appear in 
    // multiple collections
    TreeMap sesMap = new TreeMap();  
    // Deduplicates search managers by session id, as in the general report, so a manager shared by
    // collections appears once.
    for (int k = 0; k < sysSessions.length; k++)
    {
      if (sysSessions[k].getType().equals("searchmanager"))
      {
        sesMap.put(sysSessions[k].getSessionId(),sysSessions[k]);
      } 
    }
    SessionConfig[] searchSessions = 
                   (SessionConfig[])sesMap.values().toArray(new SessionConfig[0]);

    // Count is the number of distinct search managers, including ones that turn out to be
    // unreachable.
    xmlReport.append( new StringBuffer().append(searchSessions.length).toString() + 
                      "\">" + nl);

    for( int k = 0; k < searchSessions.length; k++ ) 
    {
      CtrlSearchManager clientCtrl = 
      (CtrlSearchManager)searchSessions[k].getSessionClientStub();
      // Unlike the general report, each entry also carries the session id as SearchID.
      xmlReport.append(
             new StringBuffer().append("<SearchStatus " + CONSTANT_Name + "=\"").append(
             searchSessions[k].getDisplayName()).append("\" SearchID=\"").append(
             searchSessions[k].getSessionId()).append("\" " + CONSTANT_HostName + "=\"").append(
             searchSessions[k].getNodeConfig().getDestination()).append("\">").append( 
             nl).toString());

      try
      {
        CtrlMessageNameValuePairs inp = clientCtrl.getSearchStatus( cid);
        String state = inp.getValue(CONSTANT_Status);
        // The reply is expected to contain a Status value. "0" yields only the Status element, and
        // any other value is reported as 1 with the four metrics below.
        if (state.equals("0"))
        {
          xmlReport.append(
                           new StringBuffer().append("<Status>0</Status>").append(nl).toString());
        }
        else
        {
          xmlReport.append(
                           new StringBuffer().append("<Status>1</Status>").append(nl).toString());
          // The runtime session named in the reply is looked up by id and renamed from the reply,
          // and is expected to exist in the configuration.
          String rtSesId = inp.getValue("SessionId");
          String rtSesName = inp.getValue("SessionName");
          SessionConfig rtSession = getSystemConfig().getSessionConfig(rtSesId);
          rtSession.setSessionName(rtSesName);
          CtrlRuntime rtClientCtrl = 
               (CtrlRuntime)rtSession.getSessionClientStub();
         
          // The cache and query metrics are copied verbatim from the search manager's reply, with
          // no conversion or checking.
          xmlReport.append(
                           new StringBuffer().append("<CacheHits>").append(
                           inp.getValue("CacheHits")).append( "</CacheHits>").append(
                           nl).toString());
          xmlReport.append(
                           new StringBuffer().append("<CacheHitRate>").append(
                           inp.getValue("CacheHitRate")).append( "</CacheHitRate>").append(
                           nl).toString());
          xmlReport.append(
                           new StringBuffer().append("<QueryRate>").append(
                           inp.getValue("QueryRate")).append( "</QueryRate>").append(nl).toString());
          xmlReport.append(
                           new StringBuffer().append("<ResponseTime>").append(
                           inp.getValue("ResponseTime")).append( "</ResponseTime>").append( 
                           nl).toString());
        }
      }
      catch (CtrlException ce)
      {
        // the search manager is not running
        if (ce.getMessages().doesContain(50336471) ||
            ce.getMessages().doesContain(50336849))
        {
          // Same not-running handling as the general report: either of the two codes anywhere in
          // the message list yields Status 0, and other errors propagate.
          xmlReport.append(
                           new StringBuffer().append("<Status>0</Status>").append( 
                           nl).toString());
        }
        else
        {
          throw ce;
        }
      }
      xmlReport.append(
                       new StringBuffer().append("</SearchStatus>").append( nl).toString());
    }
    xmlReport.append(new StringBuffer().append("</Monitor>").append( nl).toString());
    return xmlReport.toString();
  }


  /**
   * This method gets the parser monitor status for the collection 
   * @param input holds name-value pairs of the required args. Currently the
   *  method expects one arg in the collection "cid": collection id
   *  the value for this key should be the collection id.
   *
   * @return String
   * @throws Throws a CtrlException if the required arg is not present.
   *
   */

  public String getCollectionParserMonitorStatus(CtrlMessageNameValuePairs input)
  throws CtrlException 
  {
    int functionId = 855639545;
    String nl = Env.line_separator;

    // cid holds the id of the collection, should be required argument
    String cid = input.getValue("cid");
    if (null == cid)
    {
      CtrlException ctrlEx = new CtrlException( functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }

    // get the system config
    SystemConfig sysConfig = getSystemConfig();

    // get the session
    SessionConfig parserDriver = 
                sysConfig.getSession(cid, "parserdriver");



    // prepare the result xml
    StringBuffer xmlString = new StringBuffer(new StringBuffer().append("<Monitor Type=\"Parser\">").append(nl).toString());
    // This report starts directly with the Monitor element and has no XML declaration, unlike the
    // other reports here.
    CtrlParserDriver client = null;

    // The finally block releases the parser-driver stub on every exit path, including the rethrows
    // below.
    try
    {
      // get the session on the client
      client = (CtrlParserDriver)parserDriver.getSessionClientStub();
    
      // A missing stub raises an error that names the component. client is null then, so the
      // finally block has nothing to release.
      if (null == client)
      {
        CtrlException ctrlEx = new CtrlException(functionId, 50336861);
        ctrlEx.getErrorMessage().addArgument("parserdriver");
        throw ctrlEx;
      }
  
      try
      {
              // The parser driver's own status XML, built from the same input, is inserted
              // verbatim inside Monitor.
              xmlString.append(client.getStatus(input));
              xmlString.append(new StringBuffer().append("</Monitor>").append(nl).toString());
      }
      catch (CtrlException ctrlEx)
      {
        // Only the top error code is checked. A not-running parser driver gets a ParserStatus with
        // Status 0, and other errors propagate after the stub is released.
        if(ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
          xmlString.append(new StringBuffer().append("<ParserStatus>").append(nl).toString());
          xmlString.append(new StringBuffer().append("<Status>0</Status>").append(nl).toString());
          xmlString.append(new StringBuffer().append("</ParserStatus>").append(nl).toString());
          xmlString.append(new StringBuffer().append("</Monitor>").append(nl).toString());
        }
        else
        {
          throw ctrlEx;
        }
      }
    }
    finally
    {
      if (client != null)
      {
        client.release();
        client = null;  // for GC
      }
    }


    return xmlString.toString();

  }


  /**
   * This method retrieve history of search runtime
   *
   * @param input holds name-value pairs of following arg names.
   * "searchid": id of a search manager to check, which is the session id
   * "cid": client application (collection) id
   *
   * @return String
   */

  public String getSearchMonitorRTHistory(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638924;
    String nl = new String(Env.line_separator);
    StringBuffer xmlReport = new StringBuffer(new StringBuffer().append("<?xml version=\"1.0\"?>" + nl).append(
                                 "<Monitor Type=\"SearchMonitorRTHistory\">").append(nl).toString());
    // get the search manager id of which search RT history is retrieved
    String searchId = input.getValue("searchid");
    String cid = input.getValue("cid");

    // Both keys are required and are checked in the order cid, then searchid, so a request missing
    // both reports only cid.
    if (cid == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }
    if (searchId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId,50336459);
      ctrlEx.getErrorMessage().addArgument("searchid");
      throw ctrlEx;
    }

    // Get original session of search manager
    SessionConfig searchSession = getSystemConfig().getSessionConfig(searchId);
    // An unknown search manager id is logged and yields an empty string. The crawler methods below
    // throw in the same situation.
    if (searchSession == null) 
    {
      Message msg = new Message(Message.LevelError, functionId, 50336460, ES_FILE, 50);
      msg.addArgument(searchId);
      Logger.log(msg);

      return EMPTY_STRING;
    }

    xmlReport.append(
                   new StringBuffer().append("<SearchStatus " + CONSTANT_Name + "=\"").append(
                   searchSession.getDisplayName()).append("\">").append(nl).toString());
    CtrlSearchManager searchClient = 
                 (CtrlSearchManager)searchSession.getSessionClientStub();
    // A stopped search manager is logged and yields a well-formed document with an empty
    // SearchStatus.
    if(searchClient.isRunning() == false)
    {
      Message msg = new Message(Message.LevelError, functionId, 50334275, ES_FILE, 60);
      msg.addArgument(searchSession.getDisplayId());
      Logger.log(msg);

      xmlReport.append(
                       new StringBuffer().append("</SearchStatus>").append( nl).toString());
      xmlReport.append(
                       new StringBuffer().append("</Monitor>").append( nl).toString());
      return xmlReport.toString();
    }

    // The runtime history XML from the search manager is inserted as returned.
    xmlReport.append(searchClient.getRTHistory(cid));
    xmlReport.append(new StringBuffer().append("</SearchStatus>").append( nl).toString());
    xmlReport.append(new StringBuffer().append("</Monitor>").append( nl).toString());
    return xmlReport.toString();
  }


  /**
   * This method resturns recent search query information
   *
   * @param input holds name-value pairs of following arg names.
   * "searchid": id of a search manager to check
   * "cid": client application (collection or collection) id 
   * "num" :the last N queries to search manager
   *
   * @return String 
   */

  public String getSearchMonitorRecentQueries(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638925;
    String nl = new String(Env.line_separator);
    StringBuffer xmlReport = new StringBuffer(new StringBuffer().append("<?xml version=\"1.0\"?>"+nl).append(
                                 "<Monitor Type=\"SearchMonitorRecentQueries\">").append(nl).toString());
    String searchId = input.getValue( "searchid");
    String cid = input.getValue( "cid");
    String lastNStr = input.getValue( "num");

    if (cid == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }
    if (searchId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("searchid");
      throw ctrlEx;
    }
    if (lastNStr == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("num");
      throw ctrlEx;
    }
    // num is parsed as a long. Non-numeric text raises the unchecked NumberFormatException.
    long lastN = Long.parseLong( lastNStr);


    // Get original session of search manager
    SessionConfig searchSession = 
                  getSystemConfig().getSessionConfig(searchId);
    // An unknown id is logged and yields an empty string, as in getSearchMonitorRTHistory.
    if(searchSession == null) 
    {
      Message msg = new Message(Message.LevelError, functionId, 50336460, ES_FILE, 70);
      msg.addArgument(searchId);
      Logger.log(msg);

      return EMPTY_STRING;
    }

    xmlReport.append(
                     new StringBuffer().append("<SearchStatus " + CONSTANT_Name + "=\"").append(
                     searchSession.getDisplayName()).append("\">").append(nl).toString());
    CtrlSearchManager searchClient = 
                     (CtrlSearchManager)searchSession.getSessionClientStub();

    // A stopped search manager is logged, and the document still contains an empty RecentQueries
    // element so clients see a consistent shape.
    if(searchClient.isRunning() == false)
    {
      Message msg = new Message(Message.LevelError, functionId, 50334275, ES_FILE, 80);
      msg.addArgument(searchSession.getDisplayId());
      Logger.log(msg);

      xmlReport.append(
                       new StringBuffer().append("<RecentQueries>").append( nl).append(
                       "</RecentQueries>").append( nl).toString());
      xmlReport.append(
                       new StringBuffer().append("</SearchStatus>").append( nl).toString());
      xmlReport.append(
                       new StringBuffer().append("</Monitor>").append( nl).toString());
      return xmlReport.toString();
    }


    // The recent-query XML from the search manager is wrapped as returned in RecentQueries.
    xmlReport.append(
                     new StringBuffer().append("<RecentQueries>").append(nl).append(
                     searchClient.getRecentQueries( cid, lastN)).append("</RecentQueries>").append(
                     nl).toString());

    xmlReport.append(
                     new StringBuffer().append("</SearchStatus>").append( nl).toString());
    xmlReport.append(
                     new StringBuffer().append("</Monitor>").append(nl).toString());

    return xmlReport.toString();
 }


  /**
   * This method resturns top N search query information
   *
   * @param input holds name-value pairs of following arg names.
   * "searchid": id of a search manager to check
   * "cid": collection id
   * "num" :the top N queries to search manager
   *
   * @return String 
   */
  public String getSearchMonitorTopQueries(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638926;
    String nl = new String(Env.line_separator);
    StringBuffer xmlReport = new StringBuffer( new StringBuffer().append("<?xml version=\"1.0\"?>" + nl).append(
                                 "<Monitor Type=\"SearchMonitorTopQueries\">").append(nl).toString());
    String searchId = input.getValue( "searchid");
    String cid = input.getValue( "cid");
    String topNStr = input.getValue( "num");  
  
    if (cid == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }
    if (searchId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("searchid");
      throw ctrlEx;
    }
    if (topNStr == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("num");
      throw ctrlEx;
    }
    // Same parsing rules as in getSearchMonitorRecentQueries: non-numeric text raises
    // NumberFormatException.
    long topN = Long.parseLong( topNStr);  

    // Get original session of search manager
    SessionConfig searchSession = 
                  getSystemConfig().getSessionConfig(searchId);
    if(searchSession == null) 
    {
      Message msg = new Message(Message.LevelError, functionId, 50336460, ES_FILE, 90);
      msg.addArgument(searchId);
      Logger.log(msg);

      return EMPTY_STRING;
    }
  
    xmlReport.append(
                     new StringBuffer().append("<SearchStatus " + CONSTANT_Name + "=\"").append(
                     searchSession.getDisplayName()).append("\">").append(nl).toString());
    CtrlSearchManager searchClient = 
                     (CtrlSearchManager)searchSession.getSessionClientStub();
    // Same empty-element shape as the recent-queries report, but here the stopped manager is not
    // logged.
    if(searchClient.isRunning() == false)
    {
      xmlReport.append(
                       new StringBuffer().append("<TopQueries>").append( nl).append(
                       "</TopQueries>").append( nl).toString());
      xmlReport.append(
                       new StringBuffer().append("</SearchStatus>").append(nl).toString());
      xmlReport.append(
                       new StringBuffer().append("</Monitor>").append(nl).toString());
      return xmlReport.toString();
    }

    // The top-query XML is wrapped as returned. A fixed third argument of 5 is passed to the
    // search manager together with the requested count.
    xmlReport.append(
                     new StringBuffer().append("<TopQueries>").append(nl).append(
                     searchClient.getTopQueries(cid, topN, 5L)).append("</TopQueries>").append(
                     nl).toString());
    xmlReport.append(
                     new StringBuffer().append("</SearchStatus>").append( nl).toString());
    xmlReport.append(
                     new StringBuffer().append("</Monitor>").append( nl).toString());
    return xmlReport.toString();
  }


  /**
   * This method retrieve the crawl status of all crawlers in the collection.
   *
   * @param input holds name-value pairs of following arg names.
   * "cid": collection id
   *
   * @return String
   */
  public String getCollectionCrawlerMonitorStatus( CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638927;
    String nl = new String(Env.line_separator);
    StringBuffer xmlReport = new StringBuffer(new StringBuffer().append("<?xml version=\"1.0\"?>" + nl).append(
                                 "<Monitor Type=\"CrawlerMonitorStatus\">").append(nl).toString());

    // cid is not checked here and is passed to getSessions as given.
    String cid = input.getValue( "cid");
    SessionConfig[] crawlerSessions = getSystemConfig().getSessions(cid, "crawler");

    for (int i=0; i<crawlerSessions.length; i++)
    {
      CtrlBase clientCtrl = 
            (CtrlBase)crawlerSessions[i].getSessionClientStub();

      // Crawler entries here are self-closing elements with a Status attribute, unlike the
      // child-element form in the general report. Display names are XML-escaped.
      xmlReport.append( 
                   new StringBuffer().append("<CrawlerStatus " + CONSTANT_Name + "=\"").append(
                   XMLTagger.escapeXMLValue(crawlerSessions[i].getDisplayName())).append("\" ").toString());

      if (clientCtrl.isRunning() == false)
      {
        xmlReport.append( new StringBuffer().append("Status=\"0\" />").append( nl).toString());
      }
      else
      {
        xmlReport.append(new StringBuffer().append("Status=\"1\" />").append(nl).toString());
      }
    }
    xmlReport.append(new StringBuffer().append("</Monitor>").append( nl).toString());
    return xmlReport.toString();
  }


  /**
   * This method retrieves the crawler status from a DS crawler
   *
   * @param input holds name-value pairs of following arg names.
   * "crawlerid": crawler id
   *
   * @return String
   */

  public String getDSCrawlerMonitorStatus(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638928;
    // This method and the crawler queries after it follow one pattern. They check the required
    // keys, resolve the crawler session by id, call the stub, map a null reply or the not-running
    // code to an empty string, and release the stub in finally.
    String crawlerId = input.getValue( "crawlerid");

    if (crawlerId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("crawlerid");
      throw ctrlEx;
    }

    // An unknown crawler id is an error here, not an empty result as in the search-manager
    // queries.
    SessionConfig crawlerSession = 
                  getSystemConfig().getSessionConfig(crawlerId);
    if(crawlerSession == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336460);
      ctrlEx.getErrorMessage().addArgument(crawlerId);
      throw ctrlEx;
    }

    CtrlCrawler clientCtrl = (CtrlCrawler)crawlerSession.getSessionClientStub();

    try
    {
        // A null reply becomes an empty string, so callers never receive null.
        String retStr = clientCtrl.getCrawlerStatus();
        return ((null != retStr)?retStr:"");
    }
    catch (CtrlException ctrlEx)
    {
        // Only the top error code is checked. A not-running crawler yields an empty string, and
        // every other error propagates.
        if (ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
            return "";
        }
        else 
        {
            throw ctrlEx;
        }
    }
    finally
    {
        // Runs after every return and throw above, so the stub is released exactly once per call.
        if (clientCtrl != null)
        {
            clientCtrl.release();
            clientCtrl = null; // for GC
        }
    }
  }


  /** 
   * This method retrieves crawlspace status from a DS crawler
   *
   * @param input holds name-value pairs of following arg names.
   * "crawlerid": crawler id
   *
   * @return String
   */

  public String getDSCrawlSpaceMonitorStatus(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638929;

    String crawlerId = input.getValue("crawlerid");
    if (crawlerId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("crawlerid");
      throw ctrlEx;
    }

    SessionConfig crawlerSession = 
                  getSystemConfig().getSessionConfig(crawlerId);
    if(crawlerSession == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336460);
      ctrlEx.getErrorMessage().addArgument(crawlerId);
      throw ctrlEx;
    }

    CtrlCrawler clientCtrl = (CtrlCrawler)crawlerSession.getSessionClientStub();

    try
    {
        // Same flow as getDSCrawlerMonitorStatus, asking for crawl-space status instead.
        String retStr = clientCtrl.getCrawlSpaceStatus();
        return ((null != retStr)?retStr:"");
    }
    catch (CtrlException ctrlEx)
    {
        if (ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
            return "";
        }
        else 
        {
            throw ctrlEx;
        }
    }
    finally
    {
        if (clientCtrl != null)
        {
            clientCtrl.release();
            clientCtrl = null; // for GC
        }
    } 
  }


  /** 
   * This method retrieves crawlspace status detail from a DS crawler
   *
   * @param input holds name-value pairs of following arg names.
   * "crawlerid": crawler id
   * "ts": target server
   *
   * @return String
   */

  public String getDSCrawlSpaceMonitorStatusDetail(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638930;

    String crawlerId = input.getValue("crawlerid");
    // "ts" is optional and is forwarded to the crawler even when null. Only crawlerid is required.
    String targetServer = input.getValue("ts");

    if (crawlerId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("crawlerid");
      throw ctrlEx;
    }

    SessionConfig crawlerSession = 
                  getSystemConfig().getSessionConfig( crawlerId);
    if(crawlerSession == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336460);
      ctrlEx.getErrorMessage().addArgument(crawlerId);
      throw ctrlEx;
    }

    CtrlCrawler clientCtrl = (CtrlCrawler)crawlerSession.getSessionClientStub();

    try
    {
        // Same null and not-running handling as the other crawler queries, with the stub released
        // in finally.
        String retStr = clientCtrl.getCrawlSpaceStatusDetail( targetServer);
        return ((null != retStr)?retStr:"");
    }
    catch (CtrlException ctrlEx)
    {
        if (ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
            return "";
        }
        else 
        {
            throw ctrlEx;
        }
    }
    finally
    {
        if (clientCtrl != null)
        {
            clientCtrl.release();
            clientCtrl = null; // for GC
        }
    } 
  }


  /**
   * This method retrieves the crawler status from a Web crawl
   *
   * @param input holds name-value pairs of following arg names.
   * "crawlerid": crawler id
   *
   * @return String
   */
  public String getWebCrawlerMonitorStatus( CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638931;
    // Same pattern as the DS crawler status query, but the stub is a web crawler client.
    String crawlerId = input.getValue( "crawlerid");
    if (crawlerId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("crawlerid");
      throw ctrlEx;
    }

    SessionConfig crawlerSession = 
                  getSystemConfig().getSessionConfig( crawlerId);
    if(crawlerSession == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336460);
      ctrlEx.getErrorMessage().addArgument(crawlerId);
      throw ctrlEx;
    }

    CtrlWebCrawler clientCtrl = (CtrlWebCrawler)crawlerSession.getSessionClientStub();

    try
    {
        // A null reply becomes an empty string, as in the other crawler queries.
        String retStr = clientCtrl.getCrawlerStatus();
        return ((null != retStr)?retStr:"");
    }
    catch (CtrlException ctrlEx)
    {
        if (ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
            return "";
        }
        else 
        {
            throw ctrlEx;
        }
    }
    finally
    {
        if (clientCtrl != null)
        {
            clientCtrl.release();
            clientCtrl = null; // for GC
        }
    }
  }


  /**
   * This method retrieves the web crawl status from a Web crawl
   *
   * @param input holds name-value pairs of following arg names.
   * "crawlerid": crawler id
   * "selections" : mask for status selection
   *
   * @return String
   */
  public String getWebCrawlMonitorStatus(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638932;
    String crawlerId = input.getValue( "crawlerid");
    // Both keys are required. selections is parsed to a long mask before the session lookup, so a
    // malformed value fails before any remote call.
    String selectionsStr = input.getValue( "selections");
    if (crawlerId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("crawlerid");
      throw ctrlEx;
    }
    if(selectionsStr == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "selections");
      throw ctrlEx;
    }
    // Non-numeric text raises the unchecked NumberFormatException.
    long selections = Long.parseLong(selectionsStr);

    SessionConfig crawlerSession = 
                  getSystemConfig().getSessionConfig( crawlerId);
    if(crawlerSession == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336460);
      ctrlEx.getErrorMessage().addArgument(crawlerId);
      throw ctrlEx;
    }

    CtrlWebCrawler clientCtrl = (CtrlWebCrawler)crawlerSession.getSessionClientStub();

    try
    {
        String retStr = clientCtrl.getCrawlStatus( selections);
        return ((null != retStr)?retStr:"");
    }
    catch (CtrlException ctrlEx)
    {
        if (ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
            return "";
        }
        else 
        {
            throw ctrlEx;
        }
    }
    finally
    {
        if (clientCtrl != null)
        {
            clientCtrl.release();
            clientCtrl = null; // for GC
        }
    }
  }


  /**
   * This method retrieves sites for which pages were crawled without DNS lookups
   *
   * @param input holds name-value pairs of following arg names.
   * "crawlerid": crawler id
   * "maxresult": maximum number of results to return
   *
   * @return String
   */
  public  String getMonitorSitesWithoutDNS(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638933;
    String crawlerId = input.getValue( "crawlerid");
    // Both keys are required. maxresult is parsed to a long and forwarded as the result limit.
    String maxResultStr = input.getValue( "maxresult");

    if (crawlerId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("crawlerid");
      throw ctrlEx;
    }
    if(maxResultStr == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "maxresult");
      throw ctrlEx;
    }
    // Parsing happens before the session lookup, so bad numbers are reported even for unknown
    // crawler ids.
    long maxResult = Long.parseLong( maxResultStr);

    SessionConfig crawlerSession = 
                  getSystemConfig().getSessionConfig( crawlerId);
    if(crawlerSession == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336460);
      ctrlEx.getErrorMessage().addArgument(crawlerId);
      throw ctrlEx;
    }

    CtrlWebCrawler clientCtrl = (CtrlWebCrawler)crawlerSession.getSessionClientStub();
    try
    {
        String retStr = clientCtrl.getSitesWithoutDNS( maxResult); 
        return ((null != retStr)?retStr:"");
    }
    catch (CtrlException ctrlEx)
    {
        if (ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
            return "";
        }
        else 
        {
            throw ctrlEx;
        }
    }
    finally
    {
        if (clientCtrl != null)
        {
            clientCtrl.release();
            clientCtrl = null; // for GC
        }
    }
  }
  /**
   * This method gets the details of URLS crawled in PerSite case from peer crawler.
   *
   * @param input holds name-value pairs of following arg names.
   * "crawlerid": crawler id
   * "url" : URL address
   * "selections" :
   * "threshold"
   *
   * @return String
   */
  public String getMonitorCrawlDetailsPerSite(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638934;
    String crawlerId = input.getValue( "crawlerid");
    // url is optional and is forwarded even when null. selections and threshold are required and
    // parsed as longs.
    String url = input.getValue( "url");
    String selectionsStr = input.getValue( "selections");
    String thresholdStr = input.getValue( "threshold");

    if (crawlerId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("crawlerid");
      throw ctrlEx;
    }
    if(selectionsStr == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "selections");
      throw ctrlEx;
    }
    if(thresholdStr == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "threshold");
      throw ctrlEx;
    }
    // Either parse can raise NumberFormatException before any remote call is made.
    long selections = Long.parseLong( selectionsStr);
    long threshold = Long.parseLong( thresholdStr);

    SessionConfig crawlerSession = 
                  getSystemConfig().getSessionConfig( crawlerId);
    if(crawlerSession == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336460);
       ctrlEx.getErrorMessage().addArgument(crawlerId);
      throw ctrlEx;
    }

    CtrlWebCrawler clientCtrl = (CtrlWebCrawler)crawlerSession.getSessionClientStub();
    try
    {
        // The three values go to the crawler in the order url, selections, threshold.
        String retStr = clientCtrl.getCrawlDetailsPerSite(url, selections, threshold);
        return ((null != retStr)?retStr:"");
    }
    catch (CtrlException ctrlEx)
    {
        if (ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
            return "";
        }
        else 
        {
            throw ctrlEx;
        }
    }
    finally
    {
        if (clientCtrl != null)
        {
            clientCtrl.release();
            clientCtrl = null; // for GC
        }
    }
  }


  /**
   * This method gets the number of URLs crawled per site within the given time period.
   *
   * @param input holds name-value pairs of following arg names.
   * "crawlerid": crawler id
   * "url" : URL address
   * "earliest" :
   * "latest"
   *
   * @return String
   *
   */
  public String getMonitorNumURLsCrawledPerSite(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638935;
    String crawlerId = input.getValue( "crawlerid");
    // url is optional. earliest and latest are required and parsed as long values that bound the
    // time window.
    String url = input.getValue( "url");
    String earliestStr = input.getValue( "earliest");
    String latestStr = input.getValue( "latest");
    if (crawlerId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("crawlerid");
      throw ctrlEx;
    }
    if(earliestStr == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "earliest");
      throw ctrlEx;
    }
    if(latestStr == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "latest");
      throw ctrlEx;
    }
    // No ordering between earliest and latest is checked here. Both are passed to the crawler as
    // given.
    long earliest = Long.parseLong(earliestStr);
    long latest = Long.parseLong(latestStr);

    SessionConfig crawlerSession = 
                  getSystemConfig().getSessionConfig( crawlerId);
    if(crawlerSession == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336460);
      ctrlEx.getErrorMessage().addArgument(crawlerId);
      throw ctrlEx;
    }

    CtrlWebCrawler clientCtrl = (CtrlWebCrawler)crawlerSession.getSessionClientStub();
    try
    {
        String retStr = clientCtrl.getNumURLsCrawledPerSite(url, earliest, latest);
        return ((null != retStr)?retStr:"");
    }
    catch (CtrlException ctrlEx)
    {
        if (ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
            return "";
        }
        else 
        {
            throw ctrlEx;
        }
    }
    finally
    {
        if (clientCtrl != null)
        {
            clientCtrl.release();
            clientCtrl = null; // for GC
        }
    }
  }
  /**
   * This method gets the status on whether URL is being crawled or not.
   *
   * @param input holds name-value pairs of following arg names.
   * "crawlerid": crawler id
   * "url" : URL address
   *
   * @return String
   * 
   */
  public String getMonitorURLStatus(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638936;
    String crawlerId = input.getValue( "crawlerid");
    // Only crawlerid is required. A missing url is forwarded as null.
    String url = input.getValue( "url");
    if (crawlerId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("crawlerid");
      throw ctrlEx;
    }
    SessionConfig crawlerSession = 
                  getSystemConfig().getSessionConfig( crawlerId);
    if(crawlerSession == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336460);
      ctrlEx.getErrorMessage().addArgument(crawlerId);
      throw ctrlEx;
    }

    CtrlWebCrawler clientCtrl = (CtrlWebCrawler)crawlerSession.getSessionClientStub();
    try
    {
        // Asks one named web crawler. getURLStatus, further down, instead asks every web crawler
        // of a collection.
        String retStr = clientCtrl.getURLStatus(url);
        return ((null != retStr)?retStr:"");
    }
    catch (CtrlException ctrlEx)
    {
        if (ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
            return "";
        }
        else 
        {
            throw ctrlEx;
        }
    }
    finally
    {
        if (clientCtrl != null)
        {
            clientCtrl.release();
            clientCtrl = null; // for GC
        }
    }
  }
  /**
   * This method gets the crawl status per site per buckets.
   *
   * @param input holds name-value pairs of following arg names.
   * "crawlerid": crawler id
   * "maxresult" : maximum number of results to return
   * "selections" :
   * "sortby"
   * "path"
   * "email"
   *
   * @return String
   *
   */
  public String getMonitorCrawlStatusPerSite(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638937;
    String crawlerId = input.getValue( "crawlerid");
    String maxResultStr = input.getValue( "maxresult");
    String selectionsStr = input.getValue( "selections");
    // All six keys are required. Three of them are parsed as longs, while path and email are
    // forwarded as text.
    String sort_byStr = input.getValue( "sortby");
    String pathName = input.getValue( "path");
    String emailId = input.getValue( "email");

    if (crawlerId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("crawlerid");
      throw ctrlEx;
    }
    if(maxResultStr == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "maxresult");
      throw ctrlEx;
    }
    if(selectionsStr == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "selections");
      throw ctrlEx;
    }
    if(sort_byStr == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "sortby");
      throw ctrlEx;
    }
    if(pathName == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "path");
      throw ctrlEx;
    }
    if(emailId == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "email");
      throw ctrlEx;
    }
    // Each parse can raise NumberFormatException before the session lookup.
    long maxResult = Long.parseLong(maxResultStr);
    long selections = Long.parseLong(selectionsStr);
    long sort_by = Long.parseLong(sort_byStr);

    SessionConfig crawlerSession = 
                  getSystemConfig().getSessionConfig( crawlerId);
    if(crawlerSession == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336460);
      ctrlEx.getErrorMessage().addArgument(crawlerId);
      throw ctrlEx;
    }

    CtrlWebCrawler clientCtrl = (CtrlWebCrawler)crawlerSession.getSessionClientStub();
    try
    {
        // Arguments are forwarded in the order maxResult, selections, sort_by, pathName, emailId.
        String retStr = clientCtrl.getCrawlStatusPerSite(maxResult, selections, sort_by, pathName, emailId);
        return ((null != retStr)?retStr:"");
    }
    catch (CtrlException ctrlEx)
    {
        if (ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
            return "";
        }
        else 
        {
            throw ctrlEx;
        }
    }
    finally
    {
        if (clientCtrl != null)
        {
            clientCtrl.release();
            clientCtrl = null; // for GC
        }
    }
  }
  /**
   * This method gets the HTTP status per site per bukets.
   *
   * @param input holds name-value pairs of following arg names.
   * "crawlerid": crawler id
   * "maxresult" : maximum number of results to return
   * "selections" :
   * "sortby"
   * "path"
   * "email"
   * "httpcodes"
   *
   * @return String
   *
   */
  public String getMonitorHTTPStatusPerSite(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638938;
    String crawlerId = input.getValue( "crawlerid");
    String maxResultStr = input.getValue( "maxresult");
    // Here selections stays a string. It is required but not parsed, unlike in
    // getMonitorCrawlStatusPerSite.
    String selections = input.getValue( "selections");
    String sort_byStr = input.getValue( "sortby");
    String pathName = input.getValue( "path");
    String emailId = input.getValue( "email");
    // httpcodes is optional and is forwarded even when null.
    String httpCodes = input.getValue( "httpcodes");

    if (crawlerId == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("crawlerid");
      throw ctrlEx;
    }
    if(maxResultStr == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "maxresult");
      throw ctrlEx;
    }
    if(selections == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "selections");
      throw ctrlEx;
    }
    if(sort_byStr == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "sortby");
      throw ctrlEx;
    }
    if(pathName == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "path");
      throw ctrlEx;
    }
    if(emailId == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument( "email");
      throw ctrlEx;
    }
    // Only maxresult and sortby are parsed as longs.
    long maxResult = Long.parseLong(maxResultStr);
    long sort_by = Long.parseLong(sort_byStr);

    SessionConfig crawlerSession = 
                  getSystemConfig().getSessionConfig( crawlerId);
    if(crawlerSession == null) 
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336460);
      ctrlEx.getErrorMessage().addArgument(crawlerId);
      throw ctrlEx;
    }

    CtrlWebCrawler clientCtrl = (CtrlWebCrawler)crawlerSession.getSessionClientStub();
    try
    {
        // Same null and not-running handling and the same finally release as the other crawler
        // queries.
        String retStr = clientCtrl.getHTTPStatusPerSite(maxResult, selections, sort_by, pathName, emailId, httpCodes);
        return ((null != retStr)?retStr:"");
    }
    catch (CtrlException ctrlEx)
    {
        if (ctrlEx.getErrorMessage().getMessageCode() == 50336471)
        {
            return "";
        }
        else 
        {
            throw ctrlEx;
        }
    }
    finally
    {
        if (clientCtrl != null)
        {
            clientCtrl.release();
            clientCtrl = null; // for GC
        }
    }
  }
  /**
   * This method gets the Indexq enqueue monitor status
   *
   * @param input holds name-value pairs of following arg names.
   * "cid": collection id
   * @return String
   */
  public String getIndexEnqueueMonitorStatus(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId =  855638939;
    // cid is not checked and goes to the controller as given, even when null.
    String cid = input.getValue( "cid");

    String status = EMPTY_STRING;

    SessionConfig controllerSession = getSystemConfig().getSession(null, "controller");
    CtrlController controllerClient = (CtrlController)controllerSession.getSessionClientStub();
    // An unreachable controller is logged and yields an empty string rather than an exception.
    if (controllerClient.isRunning() == false)
    {
      Message msg = new Message(Message.LevelError, functionId, 50334272, ES_FILE, 100);
      msg.addArgument("Index Queue monitor status"); 
      Logger.log(msg);
    }
    else 
    {      
      status = controllerClient.getIndexEnqueueMonitorStatus(cid);
    }
    return status;
  }
  /**
   * This method goes to the backend and checks for web site validation
   *
   * @param String [], list of URLs
   * @param webspace href
   * @param excludes Patterns
   * @param user agent
   * @return String
   *
   */
  public String checkCrawlability(String[] urls,
     String webSpace, String excludesPattern, String userAgent)
  throws BaseException
  {
    int fid = 855640451;
    
    try
    {
      // Both classes are loaded by name at call time, so this class needs no compile-time link to
      // the web crawler admin code. If they are absent, ClassNotFoundException is caught below.
      Class clsStatus = Class.forName("com.ibm.es.wc.adm.URLStatus");
      Class clsStatusImpl = Class.forName("com.ibm.es.wc.adm.URLStatusImpl");

      // instance() is static, and Java reflection ignores the receiver of a static invoke, so
      // passing the Class object makes no difference. A null argument list stands for no
      // arguments.
      Method methodInstance = clsStatusImpl.getMethod("instance", null);
      Object objStatus = methodInstance.invoke(clsStatus, null);

      // Parameter types String[], String, String, String. Each conditional fills the static cache
      // through loadClass on first use and reuses the cached Class afterwards.
      Class[] paramTypes = {
            (stringArrayClass == null) ? stringArrayClass =  loadClass("[Ljava.lang.String;") : stringArrayClass,
            (stringClass == null) ? stringClass =  loadClass("java.lang.String") : stringClass,      
             (stringClass == null) ? stringClass =  loadClass("java.lang.String") : stringClass,
             (stringClass == null) ? stringClass =  loadClass("java.lang.String") : stringClass};

      // The method is looked up on the URLStatus type and invoked on the object returned by
      // URLStatusImpl.instance().
      Method methodChkCrawl = clsStatus.getMethod("checkCrawlability",paramTypes);

      Object[] params = { urls, webSpace, excludesPattern, userAgent}; 
      // The reflective result is cast to String and returned unchanged.
      return (String)methodChkCrawl.invoke(objStatus, params); 
    }
    catch (ClassNotFoundException cnfEx)
    {
      // Each reflection failure becomes the same generic web-crawler error with the same argument
      // text. It is logged, its stack trace goes to the audit log, and then it is thrown.
      BaseException exc = new BaseException(fid, Codes.ES_ERR_WC_GENERIC_ERROR);   // Failed to call checkCrawlability
      exc.getErrorMessage().addArgument("Failed to call checkCrawlability");                                   
      Logger.log(exc);
      AuditLogger.logStackTrace(cnfEx);

      throw exc;
    }
    catch (SecurityException seEx)
    {
      BaseException exc = new BaseException(fid, Codes.ES_ERR_WC_GENERIC_ERROR);   // Failed to call checkCrawlability
      exc.getErrorMessage().addArgument("Failed to call checkCrawlability");                                   
      Logger.log(exc);
      AuditLogger.logStackTrace(seEx);

      throw exc;
    }
    catch (NoSuchMethodException nsmEx)
    {
      BaseException exc = new BaseException(fid, Codes.ES_ERR_WC_GENERIC_ERROR);  
      exc.getErrorMessage().addArgument("Failed to call checkCrawlability");                                   
      Logger.log(exc);
      AuditLogger.logStackTrace(nsmEx);

      throw exc;
    }
    catch (IllegalArgumentException iaEx)
    {
      BaseException exc = new BaseException(fid, Codes.ES_ERR_WC_GENERIC_ERROR);   // Failed to call checkCrawlability
      exc.getErrorMessage().addArgument("Failed to call checkCrawlability");                                   
      Logger.log(exc);
      AuditLogger.logStackTrace(iaEx);

      throw exc;
    }
    catch (IllegalAccessException iaEx)
    {
      BaseException exc = new BaseException(fid, Codes.ES_ERR_WC_GENERIC_ERROR);   // Failed to call checkCrawlability
      exc.getErrorMessage().addArgument("Failed to call checkCrawlability");                                   
      Logger.log(exc);
      AuditLogger.logStackTrace(iaEx);

      throw exc;
    }
    catch (InvocationTargetException itEx)
    {
      // Whatever exception came from the URLStatus object
       BaseException exc = (BaseException)itEx.getTargetException();
       // The exception raised inside checkCrawlability is unwrapped and rethrown unchanged. The
       // cast above requires that it be a BaseException.
       Logger.log(exc);
       AuditLogger.logStackTrace(itEx);

      throw exc;
    } 
  }

  /**
   * This method retrieves primary status of DataListener 
   *
   * @return String
   */

  public String getMonitorDataListenerStatus()
  throws CtrlException
  {
    int functionId = 855639546;

    String status = EMPTY_STRING;

    // The data listener is system-wide, so the session is looked up with a null collection id.
    SessionConfig datalistenerSession = getSystemConfig().getSession(null, "datalistener");
    CtrlDataListener datalistenerClient = (CtrlDataListener)datalistenerSession.getSessionClientStub();
    try
    {
      status = datalistenerClient.getDataListenerStatus();
    }
    catch (CtrlException exc)
    {
      // A not-running data listener is only logged, so the method returns the empty default. Other
      // errors are rethrown.
      if (exc.getErrorMessage().getMessageCode() == 50336471) // Service is not running
      {
        Logger.log(exc);
      }
      else
      {
        throw exc; // Rethrow exception
      } 
    }
    // Either the listener's status text or the empty default.
    return status;
  }
  

  /**
   * getURLStatus
   * <p>
   * retrieve paged-level/document-level information for a given URL
   *
   * @param input holds arg names.
   * "cid": collection id
   * "url": document URL
   * "InfoType": type of info; multiple types are allowed
   *             1 - crawlSpace
   *             2 - indexer
   *             4 - store
   *
   * @return String has XML status
   */
 
  public String getURLStatus(CtrlMessageNameValuePairs input)
  throws CtrlException
  {
    int functionId = 855638940;

    // the arguments supported now 
    String cid = input.getValue("cid");
    String url = input.getValue("url");
    // cid, url and InfoType are all required. InfoType is a bit mask selecting the sections of the
    // report.
    String infoTypes = input.getValue("InfoType");

    if(cid == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }
    if(url == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("url");
      throw ctrlEx;
    }
    // currently it is a required argument
    if(infoTypes == null)
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("InfoType");
      throw ctrlEx;
    }

    int infoTypesValue = 0;
    try
    {
      // Non-numeric InfoType becomes 0, which the next check rejects with the original text in the
      // error.
      infoTypesValue = Integer.parseInt(infoTypes);
    }
    catch (NumberFormatException e)
    {
      infoTypesValue = 0;
    }

    // At least one of the crawler, index or store bits must be set. For example, "8" is rejected,
    // and "3" produces a crawler section and an index section.
    if (((infoTypesValue & InfoTypeCrawler) != InfoTypeCrawler)
      && ((infoTypesValue & InfoTypeIndex) != InfoTypeIndex)
      && ((infoTypesValue & InfoTypeStore) != InfoTypeStore))
    {
      CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_ILLEGAL_STRING_VALUE);
      ctrlEx.getErrorMessage().addArgument("InfoType");
      ctrlEx.getErrorMessage().addArgument(infoTypes);
      throw ctrlEx;
    }

    // Got all the arguments 
    XMLTagger overallTagger = new XMLTagger();
    // overallTagger accumulates the final document. xmlTagger is reset and reused by
    // tagURLStatusElement for each URLStatus element.
    XMLTagger xmlTagger = new XMLTagger();

    // 1 means crawl space
    if ((infoTypesValue & InfoTypeCrawler) == InfoTypeCrawler)
    {
      // Asks only the collection's WEB crawlers. Having none is an error even when index or store
      // were also requested, and then no sections are produced.
      SessionConfig[] webCrawlerSessions = getSystemConfig().getSessions(cid, "crawler", "WEB");
      // should at least have one web crawler
      if (webCrawlerSessions == null || webCrawlerSessions.length <= 0)
      {
        CtrlException ctrlEx = new CtrlException(functionId, 50336460);
        ctrlEx.getErrorMessage().addArgument("crawler" + "." + "WEB");
        throw ctrlEx;
      }
      String xmlReturnedByClient = null;

      // Count is the number of web crawler sessions, whether or not each one answers.
      overallTagger.openStartElement(CONSTANT_Monitor);
      overallTagger.writeAttr(CONSTANT_Type, CONSTANT_URLStatus);
      overallTagger.writeAttr(CONSTANT_Count, webCrawlerSessions.length);
      overallTagger.closeTag();

      for (int i = 0; i < webCrawlerSessions.length; i++)
      {
        SessionConfig currentConfig = webCrawlerSessions[i];
        CtrlWebCrawler clientCtrl =
          (CtrlWebCrawler) currentConfig.getSessionClientStub();
        boolean isRunning = false;
        try
        {
          // isRunning becomes true only when the call returns. The not-running code leaves it
          // false, and any other error aborts the report.
          xmlReturnedByClient = clientCtrl.getURLStatus(url);
          isRunning = true;
        }
        catch (CtrlException ctrlEx1)
        {
          if (ctrlEx1.getErrorMessage().getMessageCode() == 50336471)
          {
            isRunning = false;
          }
          else
          {
            throw ctrlEx1;
          }
        }
        // Each crawler contributes one URLStatus element, followed by a line separator.
        String xmlURLStatus =
          tagURLStatusElement(xmlTagger, currentConfig, isRunning, CONSTANT_Crawler, xmlReturnedByClient, url);
        overallTagger.writeText(xmlURLStatus, false);
        overallTagger.writeText(Env.line_separator, false);
      }
      overallTagger.endElement(CONSTANT_Monitor);
      overallTagger.writeText(Env.line_separator, false);
    }

    if (((infoTypesValue & InfoTypeIndex) == InfoTypeIndex)
      || ((infoTypesValue & InfoTypeStore) == InfoTypeStore))
    {
      // Search managers are gathered from all system sessions without the session-id deduplication
      // the other reports use.
      Vector searchManagerSessions = new Vector();
      // get all the search managers
      SessionConfig[] sysSessions = getSystemConfig().getSystemSessions();
      for (int k = 0; k < sysSessions.length; k++)
      {
        if (sysSessions[k].getType().equals("searchmanager"))
        {
          searchManagerSessions.add(sysSessions[k]);
        }
      }

      // Having no search manager is an error for both the index and the store sections.
      if (searchManagerSessions.size() <= 0)
      {
        CtrlException ctrlEx = new CtrlException(functionId, 50336460);
        ctrlEx.getErrorMessage().addArgument("searchmanager");
        throw ctrlEx;
      }

      // 2 means indexer

      if ((infoTypesValue & InfoTypeIndex) == InfoTypeIndex)
      {

        overallTagger.openStartElement(CONSTANT_Monitor);
        overallTagger.writeAttr(CONSTANT_Type, CONSTANT_URLStatus);
        overallTagger.writeAttr(CONSTANT_Count, searchManagerSessions.size());
        overallTagger.closeTag();

        String xmlReturnedByClient = null;

        for (int i = 0; i < searchManagerSessions.size(); i++)
        {
          SessionConfig currentConfig = (SessionConfig) searchManagerSessions.get(i);
          CtrlSearchManager clientCtrl =
            (CtrlSearchManager) currentConfig.getSessionClientStub();

          // A stopped search manager is not queried and is reported as not running.
          boolean isRunning = clientCtrl.isRunning();

          if (isRunning)
          {
            // The literal 2 matches the indexer bit listed in the method's documentation.
            xmlReturnedByClient =
              clientCtrl.getURLStatus(cid, url, 2);
            // An empty or all-blank reply is treated as not running. A null reply keeps isRunning
            // true, and tagURLStatusElement then rejects it.
            if ((xmlReturnedByClient != null) && (xmlReturnedByClient.trim().length() == 0))
            {
              isRunning = false;
            }
          }

          String xmlURLStatus =
            tagURLStatusElement(
              xmlTagger,
              currentConfig,
              isRunning,
              CONSTANT_Index,
              xmlReturnedByClient,
              url);
       
          overallTagger.writeText(xmlURLStatus, false);
          overallTagger.writeText(Env.line_separator, false);

        }

        overallTagger.endElement(CONSTANT_Monitor);
        overallTagger.writeText(Env.line_separator, false);
      }

      // 4 means store
      if ((infoTypesValue & InfoTypeStore) == InfoTypeStore)
      {
       
        // Start Monitor Element

        overallTagger.openStartElement(CONSTANT_Monitor);
        // The store section has the same shape as the index section, with literal 4 as the store
        // selector and Store as the InfoType value.
        overallTagger.writeAttr(CONSTANT_Type, CONSTANT_URLStatus);
        overallTagger.writeAttr(CONSTANT_Count, searchManagerSessions.size());
        overallTagger.closeTag();

        String xmlReturnedByClient = null;

        for (int i = 0; i < searchManagerSessions.size(); i++)
        {
          SessionConfig currentConfig = (SessionConfig) searchManagerSessions.get(i);
          CtrlSearchManager clientCtrl =
            (CtrlSearchManager) currentConfig.getSessionClientStub();

          boolean isRunning = clientCtrl.isRunning();

          if (isRunning)
          {
            xmlReturnedByClient =
              clientCtrl.getURLStatus(cid, url, 4);
            if ((xmlReturnedByClient != null) && (xmlReturnedByClient.trim().length() == 0))
            {
              isRunning = false;
            }
          }

          String xmlURLStatus =
            tagURLStatusElement(
              xmlTagger,
              currentConfig,
              isRunning,
              CONSTANT_Store,
              xmlReturnedByClient,
              url);
         
          overallTagger.writeText(xmlURLStatus, false);
          overallTagger.writeText(Env.line_separator, false);

        }

        overallTagger.endElement(CONSTANT_Monitor);
        overallTagger.writeText(Env.line_separator, false);
      }
    }


    // The result can hold up to three sibling Monitor elements with no common root, one per
    // selected section, in the order crawler, index, store.
    return overallTagger.getXML();
  }



  /**
   * Helper method to tag the URLStatus element and its child elements
   * parse any returned xml from the client.
   */

  private String tagURLStatusElement(
    XMLTagger xmlTagger,
    SessionConfig currentConfig,
    boolean isRunning,
    String infoTypeValue,
    String xmlReturnedByClient,
    String url)
    throws CtrlException
  {
    int functionId = 855638940;

    // The tagger is shared across calls, so it must be reset before building each element.
    xmlTagger.reset();

    // Identity attributes come from the session configuration, so they are present even when the
    // component did not answer.
    xmlTagger.openStartElement(CONSTANT_URLStatus);
    xmlTagger.writeAttr(CONSTANT_Name, currentConfig.getSessionName());
    xmlTagger.writeAttr(CONSTANT_ID, currentConfig.getSessionId());
    xmlTagger.writeAttr(CONSTANT_DisplayName, currentConfig.getDisplayName());
    xmlTagger.writeAttr(CONSTANT_HostName, currentConfig.getNodeConfig().getDestination());
    xmlTagger.writeAttr(CONSTANT_InfoType, infoTypeValue);
    xmlTagger.closeTag();

    xmlTagger.openStartElement(CONSTANT_Status);

    if (!isRunning)
    {
      // Writing "/" before closeTag makes an empty element, such as <Status Value="0"/>. The URL
      // child is built the same way.
      xmlTagger.writeAttr(CONSTANT_Value, (long) CONSTANT_NOT_RUNNING);
      xmlTagger.writeText( "/",false);
      xmlTagger.closeTag();

      xmlTagger.openStartElement(CONSTANT_URL);
      xmlTagger.writeAttr(CONSTANT_Value, url);
      xmlTagger.writeText("/",false);
      xmlTagger.closeTag();
     
      // The not-running branch closes URLStatus itself. The running branch relies on the closing
      // tag inside the client's reply instead.
      xmlTagger.endElement(CONSTANT_URLStatus);
    }
    else
    {

      // running
      if (null == xmlReturnedByClient)
      {
        // A running component must have supplied XML. Null is rejected with an illegal-value
        // error.
        CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_ILLEGAL_STRING_VALUE);
        ctrlEx.getErrorMessage().addArgument("xmlReturnedByClient");
        ctrlEx.getErrorMessage().addArgument("null");
        throw ctrlEx;
      }

      // Status Value is 1 here because the component's own XML follows.
      xmlTagger.writeAttr(CONSTANT_Value, (long) CONSTANT_RUNNING);
      xmlTagger.writeText("/",false);
      xmlTagger.closeTag();

      // The client reply must contain its own URLStatus start tag. Without one, the reply is
      // rejected and quoted in the error.
      int indexURLStatusStart = xmlReturnedByClient.indexOf("<URLStatus");
      if (indexURLStatusStart == -1)
      {
        CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_ILLEGAL_STRING_VALUE);
        ctrlEx.getErrorMessage().addArgument("xmlReturnedByClient");
        ctrlEx.getErrorMessage().addArgument(xmlReturnedByClient);
        throw ctrlEx;
      }

      // skip past the end of the client's URLStatus start tag
      int index = xmlReturnedByClient.indexOf('>', indexURLStatusStart);
      if ((index == -1) || xmlReturnedByClient.length() <= index)
      {
        CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_ILLEGAL_STRING_VALUE);
        ctrlEx.getErrorMessage().addArgument("xmlReturnedByClient");
        ctrlEx.getErrorMessage().addArgument(xmlReturnedByClient);
        throw ctrlEx;
      }
      // Everything after the client's start tag is appended, including its closing </URLStatus>,
      // which ends the element opened above. For example, a reply of <URLStatus
      // X="1"><Crawled/></URLStatus> appends <Crawled/></URLStatus>.
      xmlTagger.writeText( xmlReturnedByClient.substring(index + 1),false);
       
    }

    // The finished element text; the caller writes it into the overall document.
    return xmlTagger.getXML();
  }

  /**
   * A asynchronous version of getURLStatus(...)
   */
  public long getURLStatusAsync(CtrlMessageNameValuePairs input)
    throws CtrlException
  {
    int functionId = 855638942;

    // the arguments supported now 
    String cid = input.getValue("cid");
    String url = input.getValue("url");
    String infoTypes = input.getValue("InfoType");
    // Same required keys as getURLStatus plus "email", which the worker thread uses as the
    // recipient.
    String email = input.getValue("email");

    if ( cid == null )
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("cid");
      throw ctrlEx;
    }
    if ( url == null )
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("url");
      throw ctrlEx;
    }
    // currently it is a required argument
    if ( infoTypes == null )
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("InfoType");
      throw ctrlEx;
    }
    if ( email == null )
    {
      CtrlException ctrlEx = new CtrlException(functionId, 50336459);
      ctrlEx.getErrorMessage().addArgument("email");
      throw ctrlEx;
    }

    try
    {
      // The worker thread is created and started on the first request, then reused for every later
      // request.
      if ( null == urlStatusThread ) 
      {
        urlStatusThread = new AsyncThread(this, AsyncThreadType.URL_STATUS); 
        urlStatusThread.startProcess();
      }
      // addRequest throws when 40 requests are already pending.
      urlStatusThread.addRequest(input);
      // 0 only means the request was queued. The report itself arrives later by mail.
      return 0;
    }
    catch (CtrlException ce)
    {
      // CtrlException is logged and rethrown as is.
      Logger.log(ce);
      throw ce;
    }
    catch (BaseException be)
    {
      // Other BaseExceptions are rewrapped as CtrlException keeping their messages, so callers see
      // a single exception type.
      CtrlException ce = new CtrlException(be.getMessages());
      Logger.log(ce);
      throw ce;
    }
    catch (Throwable t)
    {
      // Any other Throwable becomes an uncaught-exception error that carries the stack trace as
      // text.
      CtrlException ce = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
      ce.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
      Logger.log(ce);
      throw ce;
    }
  }


  /**
   * This method retrieves the logged entry for a dropped document
   * by its URL. It searches the dropped doc logs of the collection
   * and returns the latest entry found for the URL.
   * @param cid Collection id.
   * @param url The URL to look for.
   * @param componentName The component that dropped the document,
   * either the indexer or the parser driver.
   * @return MessageList the first message found in the order of latest time.
   */

  public MessageList getDocumentTrackingInfo(String cid,
                                             String url,
                                             String componentName)
    throws BaseException
  {
    // Returns the single latest dropped-document entry for the URL, or null if none of the
    // searched logs mention it.
    int functionId =855640483;

    if (cid == null)
    {
      BaseException exc = new BaseException(functionId, 50336459);
      exc.getErrorMessage().addArgument("cid");
      throw exc;
    }
    if (url == null)
    {
      BaseException exc = new BaseException(functionId, 50336459);
      exc.getErrorMessage().addArgument("url");
      throw exc;
    }

    if (componentName == null)
    {
      BaseException exc = new BaseException(functionId, 50336459);
      exc.getErrorMessage().addArgument("component");
      throw exc;
    }
    
    // check if the cid is valid    

    if (getSystemConfig().getCollectionConfig(cid) == null)
    {
      // The collection must exist in the system configuration. createDropDocMessageList relies on
      // this to read its data directory.
      BaseException exc = new BaseException(functionId, 50336463);
      exc.getErrorMessage().addArgument(cid);
      throw exc;
    }

    // Check the component name
    if (!componentName.equals("indexer") && 
        !(componentName.equals("parserdriver")))
    {
      // Only "indexer" and "parserdriver" are accepted. Any other value raises an invalid-value
      // error naming "component".
      BaseException exc = new BaseException(functionId, 50336884);
      exc.getErrorMessage().addArgument("component");
      throw exc;
    }

    // the indexer may log the URL in the plain, main or delta
    // dropped doc logs; we need the latest occurrence

    if (componentName.equals("indexer"))
    {
      // Indexer drops may be in three log families: the plain prefix and its "main_" and "delta_"
      // variants. Each is searched separately.
      String logNamePrefix = "dropped_doc_in_";
      // Start with the plain logged dropped docs
      MessageList firstMessageList = null;
      MessageList secondMessageList = null;

      // Each call returns a one-entry list from the matching log, or null when no log of that
      // prefix contains the URL.
      firstMessageList = createDropDocMessageList(cid, url, logNamePrefix);

      secondMessageList = 
           createDropDocMessageList(cid, url, (logNamePrefix + "main_" ));
      // Keeps whichever of the plain and main matches has the later creation date. A null on
      // either side simply yields the other.
      firstMessageList = getLatestMessageList(firstMessageList, secondMessageList); 


      secondMessageList = 
           createDropDocMessageList(cid, url, (logNamePrefix + "delta_" ));
      // The delta match competes with the winner so far. For example, plain newer than main and no
      // delta match returns the plain entry.
      return getLatestMessageList(firstMessageList, secondMessageList); 

    }
    // must be the parser driver dropped doc then
    return createDropDocMessageList(cid, url, "dropped_doc_pd_");

  } 


  /**
   * This method gives async response via email
   */
  public long getDocumentTrackingInfoAsync(CtrlMessageNameValuePairs input)
    throws BaseException
  {
    int functionId =  855640484;

    try
    {
      // No argument checks here. The worker's doDocTrackingInfoAsyncRequest validates the request,
      // and a validation error becomes the mailed body.
      if ( null == docTrackingThread ) 
      {
        docTrackingThread = new AsyncThread(this, AsyncThreadType.DOCUMENT_TRACKING);
        docTrackingThread.startProcess();
      }
      docTrackingThread.addRequest(input);
      return 0;
    }
    catch (BaseException ce)
    {
      // Covers CtrlException from a full queue, which is logged and rethrown.
      Logger.log(ce);
      throw ce;
    }
    catch (Throwable t)
    {
      // Anything else becomes an uncaught-exception error that carries the stack trace text.
      BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
      be.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
      Logger.log(be);
      throw be;
    }
  }

  /**
   * Method to get  a message list whose first member has the
   * later date stamp
   */
  private MessageList getLatestMessageList(MessageList firstMessageList,
                                   MessageList secondMessageList)
  {
    // A null on one side returns the other, so two nulls return null.
    if (firstMessageList == null) return secondMessageList;
    if (secondMessageList == null) return firstMessageList;

    // Only the first message of each list is compared.
    Date firstDate = firstMessageList.getFirstMessage().getCreateDate();
    Date secondDate = secondMessageList.getFirstMessage().getCreateDate();

    // On equal dates the first list wins. For example, two entries stamped at the same millisecond
    // keep the plain or earlier-searched match.
    if (firstDate.before(secondDate)) return secondMessageList;
    else return firstMessageList;   
       
  }

  /** 
   * This method performs doc tracking request
   */
  private String doDocTrackingInfoAsyncRequest( CtrlMessageNameValuePairs input)
    throws BaseException
  {
    // Mirrors getDocumentTrackingInfo but also requires "email", and returns the formatted text of
    // the match instead of the message list.
    int functionId = 855640485;
    String cid = input.getValue("cid");
    String url = input.getValue("url");
    String componentName = input.getValue("component");
    String email = input.getValue("email");

    if (cid == null)
    {
      BaseException exc = new BaseException(functionId, 50336459);
      exc.getErrorMessage().addArgument("cid");
      throw exc;
    }
    if (url == null)
    {
      BaseException exc = new BaseException(functionId, 50336459);
      exc.getErrorMessage().addArgument("url");
      throw exc;
    }

    if (componentName == null)
    {
      BaseException exc = new BaseException(functionId, 50336459);
      exc.getErrorMessage().addArgument("component");
      throw exc;
    }
    // "email" is required here even though this method does not use it, because the worker mails
    // to that address after this returns.
    if (email == null)
    {
      BaseException exc = new BaseException(functionId, 50336459);
      exc.getErrorMessage().addArgument("email");
      throw exc;
    }
 
    // check if the cid is valid    

    if (getSystemConfig().getCollectionConfig(cid) == null)
    {
      BaseException exc = new BaseException(functionId, 50336463);
      exc.getErrorMessage().addArgument(cid);
      throw exc;
    }

    // Check the component name
    if ( !componentName.equals("indexer") && 
        !(componentName.equals("parserdriver")))
    {
      BaseException exc = new BaseException(functionId, 50336884);
      exc.getErrorMessage().addArgument("component");
      throw exc;
    }

    // the indexer may log the URL in the plain, main or delta
    // dropped doc logs; we need the latest occurrence

    MessageList msgList = null;
    // Same three-family search and latest-date choice as in getDocumentTrackingInfo.
    if (componentName.equals("indexer"))
    {
      String logNamePrefix = "dropped_doc_in_";
      // Start with the plain logged dropped docs
      MessageList firstMessageList = null;
      MessageList secondMessageList = null;

      firstMessageList = createDropDocMessageList(cid, url, logNamePrefix);

      secondMessageList = 
           createDropDocMessageList(cid, url, (logNamePrefix + "main_" ));
      firstMessageList = getLatestMessageList(firstMessageList, secondMessageList); 


      secondMessageList = 
           createDropDocMessageList(cid, url, (logNamePrefix + "delta_" ));
      msgList = getLatestMessageList(firstMessageList, secondMessageList); 

    }
    else
    {

      // must be the parser driver dropped doc then
      msgList = createDropDocMessageList(cid, url, "dropped_doc_pd_");
    }

    // msgList is the messageList identified from logs

    String result = null;
    // When nothing matched, result stays null. The worker thread turns that into an empty mail
    // section.
    if ( null != msgList) 
    {
      // Starts from an empty string so each formatted message is appended in list order.
      result = EMPTY_STRING;
      Iterator iter = msgList.getMessages();

      Message msg = null;

      while (iter.hasNext())
      {
        msg = (Message)iter.next();
        // get the actual message from the msg

        try
        {
          // Each message is localized to the JVM's default locale. If formatting fails, its plain
          // toString text is used instead.
          result = new StringBuffer().append(result).append( MessageFormatter.format(msg, Locale.getDefault() )).toString();
        }
        catch (BaseException be)
        {
          Logger.log(be);
          result = new StringBuffer().append(result).append( msg.toString()).toString();
        }
        // Every message line ends with the platform line separator.
        result = new StringBuffer().append(result).append( Env.line_separator).toString();
      }
    }


    // Returns null when nothing matched, otherwise the formatted messages joined by line
    // separators.
    return (result);
  }


  /**
   * Given the url, and the log name prefix, goes through the
   * drop_doc log files in reverse chronological order to find if such
   * an url is "the" last dropped document.
   */
  private MessageList
    createDropDocMessageList(String cid, String url, String logNamePrefix)
    throws BaseException
  {
    int functionId = 855640486;

    // Expects the collection to exist. Both callers check this before calling.
    CollectionConfig colConfig = getSystemConfig().getCollectionConfig(cid); 
    // Logs live in a dropped_doc_logs directory under the collection's data directory. A missing
    // directory means nothing was ever logged, so null is returned.
    String logDir = new StringBuffer().append(colConfig.getCollectionDataDir()).append( Env.file_separator).append(
                    "dropped_doc_logs").toString();
    File tempFile = new File(logDir);
    // if the default dir does not exist, return
    if (!tempFile.exists())
      return null;

    // get a sorted file list
    DropDocFileListSorter sorter = new DropDocFileListSorter(logDir, logNamePrefix);
    // Files are scanned in the order the sorter returns for this prefix, and the scan stops at the
    // first file with a match.
    String[] sortedFileList = sorter.getSortedFileList();

    // Static lock shared by every ComponentMonitor, so only one dropped-document scan runs at a
    // time in the process.
    synchronized( dropDocMemMutex)
    {
      for (int i = 0; i < sortedFileList.length; i++)
      {
        String logFile = new StringBuffer().append(logDir).append(Env.file_separator).append(
                         sortedFileList[i]).toString();

        // Each file is read from its end, so within one file the most recently logged matching
        // entry is found first.
        AuditMessageFileIterator msgFile = new AuditMessageFileIterator(logFile);

        // open the file in reverse order
        msgFile.openInReverse();
        Message msg = null;

        while ( (msg = msgFile.getNext()) != null)
        {
          Object [] args = msg.getMessageArgs();
          // The URL is expected to be the first message argument, compared exactly and
          // case-sensitively with the requested URL.
          String argUrl = (String)args[0];
          if (argUrl.equals(url))
          {
            // create message list
            return new MessageList(msg);
          }
        } // end while
        // Reached only when a file had no match. Its iterator is closed before moving to the next
        // file.
        msgFile.close();
      } // end for
      // No file of this prefix mentions the URL.
      return null;
    }
  } 

  /**
   * cached class objects for the reflective call in checkCrawlability
   */
  static Class stringArrayClass;
  /**
   * Caches the Class objects for the reflective call in checkCrawlability. They are filled on
   * first use and shared by all instances.
   */
  static Class stringClass;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, so it can be used inside
   * the array initializer in checkCrawlability.
   */
  static Class loadClass(String className)
  {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
    }
  }

}
