/*
 * Exposes ComponentParserService over session requests. Each handler decodes the request content
 * as name/value pairs and calls the matching component method. On success it sets rc 0 and encodes
 * the result; on failure it sets rc 1001 and encodes a CtrlException. A BaseException keeps its
 * own messages, while any other throwable is wrapped with its stack trace text. Every handler
 * returns 0, so the outcome travels only in the response.
 */
package com.ibm.es.control.parserservice.server;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.message.Codes;

public class ComponentParserServiceW extends ComponentBaseW {

  private ComponentParserService component = null;
  
  /**
   * Creates the wrapped component and hands it to the base wrapper; all three handlers call this
   * same instance.
   */
  public ComponentParserServiceW() {
    component = new ComponentParserService();
    setComponent(component);
  }

  public int startParsing(ESRequest request, ESResponse response) {
    int funcId = 855639054;
    try {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      CtrlMessageNameValuePairs result = component.startParsing(params);
      response.setRc(0);
      response.setContent(result.toBytes());
    } catch (BaseException e) {
      CtrlException ce = new CtrlException(e.getMessages());
      response.setRc(1001);
      response.setContent(ce.toBytes());
    } catch (Throwable e) {
      // The stack trace text is attached as a message argument, so it reaches the caller in the
      // encoded reply.
      CtrlException ce = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ce.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ce.toBytes());
    }
    return 0;
  }

  public int stopParsing(ESRequest request, ESResponse response) {
    int funcId = 855639055;
    try {
      CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
      params.fromBytes(request.getContent());
      component.stopParsing(params);
      // stopParsing returns nothing, so success content is a long 0.
      CtrlMessageLong result = new CtrlMessageLong(0L);
      response.setRc(0);
      response.setContent(result.toBytes());
    } catch (BaseException e) {
      CtrlException ce = new CtrlException(e.getMessages());
      response.setRc(1001);
      response.setContent(ce.toBytes());
    } catch (Throwable e) {
      CtrlException ce = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
      ce.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      response.setRc(1001);
      response.setContent(ce.toBytes());
    }
    return 0;
  }
  
  public int status(ESRequest request, ESResponse response) {
	int funcId = 855639056;
	try {
	  CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
	  params.fromBytes(request.getContent());
	  String retString = component.status(params);
	  CtrlMessageText result = new CtrlMessageText(retString);
	  response.setRc(0);
	  response.setContent(result.toBytes());
	} catch (BaseException e) {
	  CtrlException ce = new CtrlException(e.getMessages());
	  response.setRc(1001);
	  response.setContent(ce.toBytes());
	} catch (Throwable e) {
	  CtrlException ce = new CtrlException(funcId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
	  ce.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
	  response.setRc(1001);
	  response.setContent(ce.toBytes());
	}
	return 0;
  }

}
