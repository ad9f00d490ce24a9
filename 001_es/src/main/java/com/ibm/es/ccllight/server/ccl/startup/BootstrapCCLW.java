package com.ibm.es.ccllight.server.ccl.startup;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageLong;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.communication.server.ComponentBaseW;
import com.ibm.es.oss.message.Codes;

/**
 * Wrapper class for the BootstrapCCL object. It forwards calls to
 * BootstrapCCL and fills the ESResponse with the appropriate values.
 *
 */

public class BootstrapCCLW extends ComponentBaseW
{

  /**
   * BootstrapCCLW - constructor
   */
  public BootstrapCCLW() {
    // component is the base-class field. It must hold a BootstrapCCL, because the methods below
    // cast it.
    component = new BootstrapCCL();
    setComponent(component);
  }


  /**  
   * getPort - calls getPort on BootstrapCCL
   *
   * @param  request   ESRequest that activated it
   * @param response receiver ESResponse 
   *
   * @return int       always 0; errors are reported in the response
   */
  public int getPort( ESRequest request,
                         ESResponse response     
                       )
  {
      int funcId = 0;
      
      try
      {
          int port = ((BootstrapCCL)component).getPort();

          // Success gives rc 0 and a serialized CtrlMessageLong. Any failure gives rc 1001 with
          // the serialized exception as the content.
          response.setRc(0);

          CtrlMessageLong result = new CtrlMessageLong(port);
          response.setContent(result.toBytes());
 
      }
      catch (CtrlException e)
      {
          response.setRc(1001);
          response.setContent(e.toBytes());
      }
      catch (Throwable e)
      {
          // Throwables other than CtrlException are wrapped so the response content is always a
          // serialized CtrlException.
          CtrlException ctrlEx =
              new CtrlException(
                      funcId,
                      Codes.ES_ERR_UNCAUGHT_EXCEPTION,
                      e);
          ctrlEx.getErrorMessage().addArgument("getPort");
          response.setRc(1001);
          response.setContent(ctrlEx.toBytes());
      }

      // The method always returns 0. Callers must read the outcome from the response.
      return 0;
  }
  
  
  /**  
   * getServerStatus - calls getServerStatus on BootstrapCCL
   *
   * @param  request   ESRequest that activated it
   * @param response receiver ESResponse 
   *
   * @return int       always 0; errors are reported in the response
   */
  public int getServerStatus( ESRequest request,
                              ESResponse response     
                            )
  {
      int funcId = 0;
      
      try
      {
          String xmlReport = ((BootstrapCCL)component).getServerStatus();

          response.setRc(0);

          // Success gives rc 0 and the status text as a serialized CtrlMessageText. Failures
          // follow the same 1001 pattern as getPort.
          CtrlMessageText result = new CtrlMessageText(xmlReport);
          response.setContent(result.toBytes());
 
      }
      catch (CtrlException e)
      {
          response.setRc(1001);
          response.setContent(e.toBytes());
      }
      catch (Throwable e)
      {
          CtrlException ctrlEx =
              new CtrlException(
                      funcId,
                      Codes.ES_ERR_UNCAUGHT_EXCEPTION,
                      e);
          ctrlEx.getErrorMessage().addArgument("getServerStatus");
          response.setRc(1001);
          response.setContent(ctrlEx.toBytes());
      }


      return 0;
  } 
  

}
