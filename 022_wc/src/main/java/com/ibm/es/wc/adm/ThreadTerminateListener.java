package com.ibm.es.wc.adm;

import com.ibm.es.wc.Ant;
import com.ibm.es.wc.log.WCL;
import com.ibm.es.wc.log.WCLIdent;
import com.ibm.es.wc.log.WCLRegistry;
import com.ibm.es.wc.log.WCMessage;
import com.ibm.es.wc.th.WCRunnable;
import com.ibm.es.wc.th.WCRunnableListener;

import java.beans.PropertyChangeEvent;
import com.ibm.es.oss.message.Codes;

/**
 * Listens for thread terminations and shuts the controller down.
 */
public class ThreadTerminateListener implements WCRunnableListener
{
   
   /**
    * There is one (static) copy of the term listener. 
    */
   public static synchronized WCRunnableListener s_getThreadTerminationListener()
   {
      // One shared listener is created lazily; synchronized so concurrent callers get the same
      // instance.
      if(s_ttListener == null)
         s_ttListener = new ThreadTerminateListener();
      return(s_ttListener);
   }
   
   private static WCRunnableListener s_ttListener = null;
   
   /**
    * Handles a thread termination: logs it and stops the controller.
    */
   public void propertyChange(PropertyChangeEvent event)
   {
      int fid=1090521633;
      String threadName = "unknown";
      String tmn = "unknown";
      String opName;
      WCMessage msg;
      String tmsl=null;
      
      // try to get the name of the thread etc
      try
      {
         // A failure here, such as a source that is not a WCRunnable, leaves the "unknown"
         // defaults so shutdown still goes ahead.
         WCRunnable r = (WCRunnable)event.getSource();
         threadName = r.getName();
         tmn = r.getTerminationMannerName(r.getTerminationManner());
         tmsl = r.getTerminationStackTraceListing();
      }
      catch(Exception e) {} // keep the defaults
      
      // write a stack trace to the log
      if(tmsl != null)
      {
         msg = new WCMessage(fid,Codes.ES_ERR_WC_GENERIC_ERROR,3,s_ident,
             new StringBuffer().append("Thread termination stack:\n").append(tmsl).toString());
         WCL.getLogger().log(msg);
         // add the error to the ANT status
         Ant.instance().getAntStatus().addMessageStatus(msg.getOSSMessage());
      }
      
      // give an error because the thread has terminated
      opName = new StringBuffer().append("shutdown because Thread ").append(threadName).append(" terminated; reason: ").append(tmn).toString();
      msg = new WCMessage(fid,Codes.ES_INFO_WC_OPERATION_STARTING,6,s_ident,opName);
      WCL.getLogger().log(msg);
      // try to stop thru the controller interface
      try
      {
         // Any Throwable from stop is swallowed so nothing propagates back to the code that fired
         // the event.
         Ant.instance().stop();
      }
      catch(Throwable t) {}
      msg = new WCMessage(fid,Codes.ES_INFO_WC_OPERATION_COMPLETED,6,s_ident,opName);
   }

   
   private static WCLIdent s_ident = null;
   
   // routine to return a static ident 
   public static WCLIdent getStaticIdent()
   {
      try
      {
         // Created on first call; if construction fails the exception is swallowed and null is
         // returned.
         if(s_ident == null)
            s_ident = new WCLIdent(ThreadTerminateListener.class,new WCLRegistry(3));
      }
      catch(Exception e) {}
      return(s_ident);
   }
}
