package com.ibm.es.nuvo.util.remoteprocess.server.fenced;

import com.ibm.es.nuvo.configuration.SystemSettings;
import com.ibm.es.nuvo.logging.DynamicFileHandlerException;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;
import com.ibm.es.nuvo.util.remoteprocess.communication.fenced.AbstractFencedCommunication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Common base for servers running in fenced mode. Messages are exchanged unencrypted
 * over standard input and output.
 */
public abstract class AbstractFencedServer extends AbstractFencedCommunication {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	// During the fenced mode operation we must not have anything written to System.out stream.
	// Everything must be in messages to parent process or using a separate file.
	private static PrintWriter fw;
	private static DateFormat df = new SimpleDateFormat("[yyyy/MM/dd HH:mm:ss] ");
   
   private final static String className = AbstractFencedServer.class.getName();
   private final static ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + className);     
   private static AbstractFencedServer instance;
   
   private String tracerPrefix;
   protected int seqno;
   
   protected AbstractFencedServer(String indexingFencedServer, String tracerPrefix) throws IOException {
      // The original standard streams are passed here, before System.out is replaced below.
      // Swapping the order would hand the discarding stream to the base.
      super(System.in, System.out); 
      this.tracerPrefix = tracerPrefix;
      tracer.entering(className, "(init)");
      
      // The instance and the debug log writer are static, so a second server is refused.
      if (instance != null) {
    	  throw new UnsupportedOperationException("Only one server instance is supported.");
      }
      
      instance = this;      
                     
      // Do not allow any output to standard stream
      PrintStream ps = new PrintStream(new OutputStream() {
		  @Override
		  public void write(int b) throws IOException {			
		  }
      });
      System.setOut(ps);
      System.setErr(ps);
      
      // Let's flush any unwanted stuff that is already sitting in the os output stream
      os.flush();
      
      // Send 5 'F' bytes to the other side before any messages.
      for(int i=0;i<Messages.STARTUP_MAGIC_COUNT;i++) {
    	  os.write(Messages.STARTUP_MAGIC);
      }
      os.flush();
	  
      // The system property names an optional directory for the debug log
      String logdir = System.getProperty(indexingFencedServer);
      // Without the property or an existing directory, no debug log is written and isDebug() is
      // false. The file name is "log", the current milliseconds, then ".txt".
      if (logdir != null && new File(logdir).exists()) {
    	  fw = new PrintWriter(new FileWriter(new File(logdir).getAbsolutePath()+File.separator+"log"+System.currentTimeMillis()+".txt"));
      }
      tracer.exiting(className, "(init)");
   }
   
   // All common message processing; child classes handle the remaining messages.
   protected final void run() {
      tracer.entering(className, "run");
      
	  debug("Initialization complete.");
	  int msg = 0;
      try {
    	  // 0 = ping, 2 = close, 3 = tracer settings
    	  while (msg != Messages.TERMINATE) {
    		  msg = readMessage();
		      switch(msg) {
		          case Messages.HEARTBEAT:
		              sendMessage(Messages.HEARTBEAT);
		              break;
		          case Messages.TERMINATE:
		              break;
		          case Messages.INIT_TRACE:
		          	  initializeTracer();
		        	  break;
		          default:
		          	  handleMessage(msg);
		      }
    	  }
      } catch(Throwable t) { 
          // Standard streams are suppressed, so only the debug log can record this.
    	  debug(t);
	  } finally {
		  // Finished
		  debug("Exiting.");
		  if (fw != null) {
			  fw.close();
		  }
	  }
      tracer.exiting(className, "run");
   }
   
   // Handles loading the proper message handler for the message.
   protected abstract void handleMessage(int msg) throws Throwable ;
    
   private void initializeTracer() throws IOException, ParseException, DynamicFileHandlerException, RemoteProcessException {
	   // Read order is fixed by the sender: sequence byte, tracer type, debug flag byte, settings
	   // length, settings bytes.
	   seqno = is.read();
	   String tracerType = Messages.deserializeString(is);
	   int debug = is.read();
	   
	   SystemSettings ss = new SystemSettings();
	   int length = Vint8.decode(is);
	   byte[] ssarr = new byte[length];
	   // A read may return fewer bytes than asked, so this loops until all length bytes are
	   // filled.
	   for(int pos=0; pos<length; pos+=is.read(ssarr, pos, length-pos));
	   ss.loadFrom(new ByteArrayInputStream(ssarr));
	   
	   FencedLoggers.initialize(tracerPrefix, seqno, tracerType, debug != 0, ss);
	   
	   // Reply 0 acknowledges the tracer settings.
	   sendMessage(Messages.COMPLETE);
   }
   
   /**
    * The date format and writer are shared statics; these methods assume one calling thread.
    */
   @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "STCAL", justification = "Used by single thread")
   protected static void debug(String msg) {
		if (fw != null) {
			fw.print(df.format(new Date()));
			fw.println(msg);
			fw.flush();
		}
	}

	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "STCAL", justification = "Used by single thread")
	protected static void debug(Throwable t) {
		if (fw != null) {
			fw.print(df.format(new Date()));
			t.printStackTrace(fw);
		}
	}
	
	protected static boolean isDebug() {
		return fw != null;
	}

}
