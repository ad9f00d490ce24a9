/*
 * Exposes operations of a search manager component as request handlers, each taking an ESRequest
 * and filling in an ESResponse. Most handlers parse the request body into name-value pairs, call
 * the matching method on one shared component instance, and write the result back as the response
 * body: a long, a text message, a name-value set or raw bytes. Failures are caught inside each
 * handler, which sets return code 1001 and writes a serialized CtrlException as the body. Success
 * sets return code 0. Several handlers instead pass a method name and a fixed list of parameter
 * names to a helper inherited from the base class.
 */
package com.ibm.es.control.searchmanager.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.message.Codes;

public class ComponentSearchManagerW extends ComponentBaseW
{
  /**
   * Built once with the wrapper and used by every handler, so any state the component keeps is
   * shared by all requests sent to this object.
   */
  private ComponentSearchManager component =
      new ComponentSearchManager();

  public ComponentSearchManagerW()
  {
    // Hands this same instance to the base class, so the name-based helper calls below and the
    // direct calls here act on one object.
    setComponent(component);
  }
  
  /**
   * Starts the component without reading the request body. On success the body is a long of value
   * 0 and the return code is 0.
   */
  public int start(ESRequest request, ESResponse response)
  {
    // The function id is used only to tag the error built in the generic catch branch. It is never
    // sent on success.
    int functionId = 0x330004CB; // ComponentSearchManagerW.start()
    CtrlMessageLong result = new CtrlMessageLong();
    try
    {
      component.start();
      response.setRc(0);
      result.setLong(0L);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      // A CtrlException already has its own serialized form, so it is written out unchanged as the
      // error body.
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (BaseException e)
    {
      // Any other BaseException keeps its message list but is rewrapped as a CtrlException, so the
      // caller receives errors in one format.
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }    
    catch (Throwable e)
    {
      // Anything else, including runtime errors, is reported as an uncaught exception tagged with
      // this method's function id. The stack trace text is added as a message argument so it
      // reaches the caller.
      CtrlException ctrlEx = new CtrlException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }  
    // Every path returns 0. Callers must read the response return code (0 or 1001) to tell success
    // from failure.
    return 0;  
  }
  
  /**
   * Passes the whole decoded parameter set to the component, which picks out the keys it needs.
   * Success is signalled by a long of 0.
   */
  public int startSearch(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004CC; // ComponentSearchManagerW.startSearch()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      // If the body cannot be parsed into name-value pairs, the thrown error is handled by one of
      // the catch branches below and the response gets return code 1001.
      params.fromBytes(request.getContent());
      component.startSearch(params);
      response.setRc(0);
      CtrlMessageLong result = new CtrlMessageLong(0L);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (BaseException e)
    {
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * This handler has no separate BaseException branch. A BaseException that is not a CtrlException
   * is therefore reported through the generic branch as an uncaught exception with this function
   * id, not with its own messages.
   */
  public int startSearchPartition(ESRequest request, ESResponse response)
  {
    int funcId = 0x330007B4; // ComponentSearchManagerW.startSearchPartition()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      component.startSearchPartition(params);
      response.setRc(0);
      CtrlMessageLong result = new CtrlMessageLong(0L);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Same shape as startSearch: decode the pairs, call the component, and reply with a long of 0.
   * BaseException is handled only by the generic branch.
   */
  public int stopSearch(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004CD; // ComponentSearchManagerW.stopSearch()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      component.stopSearch(params);
      response.setRc(0);
      CtrlMessageLong result = new CtrlMessageLong(0L);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Decodes the parameter set and forwards it to the component's refresh call. Success returns a
   * long of 0.
   */
  public int refreshSearch(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004CE; // ComponentSearchManagerW.refreshSearch()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      component.refreshSearch(params);
      response.setRc(0);
      CtrlMessageLong result = new CtrlMessageLong(0L);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * This handler has a BaseException branch, so such errors keep their own messages instead of
   * being reported as uncaught.
   */
  public int switchMainIndex(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004CF; // ComponentSearchManagerW.switchMainIndex()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      component.switchMainIndex(params);
      response.setRc(0);
      CtrlMessageLong result = new CtrlMessageLong(0L);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (BaseException e)
    {
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Forwards the decoded pairs to the delta-index switch. A BaseException here falls through to
   * the generic uncaught-exception branch.
   */
  public int switchDeltaIndex(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004D0; // ComponentSearchManagerW.switchDeltaIndex()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      component.switchDeltaIndex(params);
      response.setRc(0);
      CtrlMessageLong result = new CtrlMessageLong(0L);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  } 
  
  /**
   * Forwards the decoded pairs to the merged-partition switch. Success returns a long of 0, like
   * the other action handlers.
   */
  public int switchMergedPartitions(ESRequest request, ESResponse response)
  {
    int funcId = 0x330007B5; // ComponentSearchManagerW.switchMergedPartitions()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      component.switchMergedPartitions(params);
      response.setRc(0);
      CtrlMessageLong result = new CtrlMessageLong(0L);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  } 

  /**
   * Returns the component's string result wrapped as a CtrlMessageText. The caller must decode a
   * text message here, not a long.
   */
  public int getRTHistory(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004D1; // ComponentSearchManagerW.getRTHistory()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      String msg = component.getRTHistory(params);
      response.setRc(0);
      CtrlMessageText result = new CtrlMessageText(msg);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
   
  /**
   * Same pattern as getRTHistory: the string from the component is sent back as a text message.
   */
  public int getRecentQueries(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004D2; // ComponentSearchManagerW.getRecentQueries()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      String msg = component.getRecentQueries(params);
      response.setRc(0);
      CtrlMessageText result = new CtrlMessageText(msg);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }

  
  /**
   * The component's string result is sent back as a text message under return code 0.
   */
  public int getTopQueries(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004D3; // ComponentSearchManagerW.getTopQueries()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      String msg = component.getTopQueries(params);
      response.setRc(0);
      CtrlMessageText result = new CtrlMessageText(msg);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }    
    return 0;
  }
     

  /**
   * Parameter name list for delegated calls that need only the collection id.
   */
  private static final String[] PARAMS_COLLECTION_ID = { "cid" };
  
  /**
   * Passes the method name as a string, with "cid" as the only expected parameter name, to the
   * inherited helper together with the request and response.
   */
  public int getStatus(ESRequest request, ESResponse response)
  {
    return callAPINameValuePairsByParamNames("getStatus", PARAMS_COLLECTION_ID, request, response);
  }
  
  /**
   * The component already returns a name-value set, which is serialized directly as the body
   * instead of being wrapped in a long or text message.
   */
  public int getRuntimeStatus(ESRequest request, ESResponse response)
  {
    int funcId = 0x330007B6; // ComponentSearchManagerW.getRuntimeStatus()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      CtrlMessageNameValuePairs result = component.getRuntimeStatus(params);
      response.setRc(0);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Parameter names for delegated calls that address one partition of a collection, given in the
   * order "cid" then "partNum".
   */
  private static final String[] PARAMS_COLLECTIONID_PARTNUM = { "cid", "partNum"};
  
  /**
   * Delegates by name to the inherited helper with both the collection id and the partition number
   * as expected parameters.
   */
  public int getCopyStatus(ESRequest request, ESResponse response)
  {
    return callAPINameValuePairsByParamNames("getCopyStatus", PARAMS_COLLECTIONID_PARTNUM, request, response);
  }
  
  /**
   * Unlike the action handlers, the body carries the component's own long result rather than a
   * fixed 0. For example, a component result of 42 is sent back as a long of 42.
   */
  public int getCopyProgress(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004D6; // ComponentSearchManagerW.getCopyProgress()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      long rc = component.getCopyProgress(params);
      response.setRc(0);
      CtrlMessageLong result = new CtrlMessageLong(rc);
      response.setContent(result.toBytes());
    }
    catch(CtrlException ctrlE)
    {
      response.setRc(1001);
      response.setContent(ctrlE.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Delegates by name, expecting the same collection id and partition number pair as
   * getCopyStatus.
   */
  public int stopCopy(ESRequest request, ESResponse response)
  {
    return callAPINameValuePairsByParamNames("stopCopy", PARAMS_COLLECTIONID_PARTNUM, request, response);
  }
  
  /**
   * Forwards the decoded pairs to the component's copy call. This handler has a BaseException
   * branch, so such errors keep their own message list.
   */
  public int copyIndex(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004D8; // ComponentSearchManagerW.copyIndex()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      component.copyIndex(params);
      response.setRc(0);
      CtrlMessageLong result = new CtrlMessageLong(0L);
      response.setContent(result.toBytes());
    }
    catch (CtrlException e)
    {
      response.setRc(1001);
      response.setContent(e.toBytes());
    }
    catch (BaseException e)
    {
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Here "uris" is listed before "cid", which is the reverse of the order used by the other lists.
   */
  private static final String[] PARAMS_REMOVE_URIS = { "uris", "cid"};
  
  /**
   * Delegates URI removal by name, expecting the parameters "uris" and "cid".
   */
  public int removeURIs(ESRequest request, ESResponse response)
  {
    return callAPINameValuePairsByParamNames("removeURIs", PARAMS_REMOVE_URIS, request, response);
  }
  
  /**
   * Returns the component's status string for the requested URL as a text message.
   */
  public int getURLStatus(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004DA; // ComponentSearchManagerW.getURLStatus()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      String msg = component.getURLStatus(params);
      response.setRc(0);
      CtrlMessageText result = new CtrlMessageText(msg);
      response.setContent(result.toBytes());
    }
    catch(CtrlException ctrlE)
    {
      response.setRc(1001);
      response.setContent(ctrlE.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * On success only return code 0 is set and no body is written. Callers should not expect the
   * long of 0 that the other action handlers send.
   */
  public int killRuntime(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004DA; // ComponentSearchManagerW.killRuntime()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      component.killRuntime(params);
      response.setRc(0);
    }
    catch(CtrlException ctrlE)
    {
      response.setRc(1001);
      response.setContent(ctrlE.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Like killRuntime, success sets return code 0 without writing a body.
   */
  public int setRuntimeStateInconsistent(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004DC; // ComponentSearchManagerW.setRuntimeStateInconsistent()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      component.setRuntimeStateInconsistent(params);
      response.setRc(0);
    }
    catch(CtrlException ctrlE)
    {
      response.setRc(1001);
      response.setContent(ctrlE.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Delegates by name, expecting only the collection id.
   */
  public int refreshQuicklinks(ESRequest request, ESResponse response)
  {
    return callAPINameValuePairsByParamNames("refreshQuicklinks", PARAMS_COLLECTION_ID, request, response);
  }
  
    
  /**
   * Delegates by name, expecting the collection id and partition number.
   */
  public int getCurrentIndexIds(ESRequest request, ESResponse response)
  {
    return callAPINameValuePairsByParamNames("getCurrentIndexIds", PARAMS_COLLECTIONID_PARTNUM, request, response);
  }
  
  /**
   * Reads no request body and calls the component with no arguments. It catches only Throwable and
   * returns the count as a long.
   */
  public int getNumberOfOrphanedMonitorThreads(ESRequest request, ESResponse response)
  {
    int funcId = 0x330004DF; // ComponentSearchManagerW.getNumberOfOrphanedMonitorThreads()
    try
    {
      long retval = component.getNumberOfOrphanedMonitorThreads();
      response.setRc(0);
      CtrlMessageLong result = new CtrlMessageLong(retval);
      response.setContent(result.toBytes());  
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Unlike most handlers, this one pulls three named values out of the parameter set itself and
   * passes them as separate arguments.
   */
  public int removeBatchURIs(ESRequest request, ESResponse response)
  {
    int funcId = 0x3300081F; // ComponentSearchManagerW.removeBatchURIs()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      String cid = params.getValue("cid");
      String files = params.getValue("filePaths");
      String appendStr = params.getValue("append");
      // Only the exact lower-case string "true" turns append on. "TRUE", "yes" or any other value
      // gives false. The component's long result is returned as the body.
      long rc = component.removeBatchURIs(cid, files, (appendStr.equals("true") ? true : false));
      response.setRc(0);
      CtrlMessageLong result = new CtrlMessageLong(rc);
      response.setContent(result.toBytes());
    }
    catch(CtrlException ctrlE)
    {
      response.setRc(1001);
      response.setContent(ctrlE.toBytes());
    }
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Forwards the decoded pairs to the component. Success sets return code 0 without a body, while
   * BaseException errors keep their own messages.
   */
  public int performAdminCommand(ESRequest request, ESResponse response)
  {
    int funcId = 0x33000AC2; // ComponentSearchManagerW.performAdminCommand()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      component.performAdminCommand(params);
      response.setRc(0);
    }
    catch(CtrlException ctrlE)
    {
      response.setRc(1001);
      response.setContent(ctrlE.toBytes());
    }
    catch (BaseException e)
    {
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }    
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Extracts the collection id and partition number itself and returns whatever the component
   * produces as the body, without wrapping it.
   */
  public int getSerializedCopyErrorMessages(ESRequest request, ESResponse response)
  {
    int funcId = 0x33000B0B; // ComponentSearchManagerW.getSerializedCopyErrorMessages()
    try
    {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      String cid = params.getValue("cid");
      String partNum = params.getValue("partNum");
      // The component's result is used as the body directly, so it must already be in serialized
      // form. The body is set before the return code; if the call throws, only the catch branch
      // writes the response.
      response.setContent(component.getSerializedCopyErrorMessages(cid, partNum));
      response.setRc(0);
    }
    catch(CtrlException ctrlE)
    {
      response.setRc(1001);
      response.setContent(ctrlE.toBytes());
    }
    catch (BaseException e)
    {
      CtrlException ctrlEx = new CtrlException(e.getMessages());
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }    
    catch (Throwable e)
    {
      CtrlException ctrlEx = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ctrlEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ctrlEx.toBytes());
    }
    return 0;
  }
  
  /**
   * Delegates by name, expecting only the collection id.
   */
  public int rollbackGeneration(ESRequest request, ESResponse response)
  {
    return callAPINameValuePairsByParamNames("rollbackGeneration", PARAMS_COLLECTION_ID, request, response);   
  } 

  
  /**
   * Delegates by name in the same way as rollbackGeneration, with the collection id as the single
   * expected parameter.
   */
  public int commitGeneration(ESRequest request, ESResponse response)
  {
    return callAPINameValuePairsByParamNames("commitGeneration", PARAMS_COLLECTION_ID, request, response);
  }


}
