package com.ibm.es.install;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Finds the first of four consecutive ports for FCM. It reuses existing services-file entries for
 * the service name, or else searches for a free block. availableFCMPort of 0 means failure.
 */
public class waGetDB2FCMPort
  extends waGetDB2InstancePort {

  /** The String containing copyright information. */
  public static final String COPYRIGHT =
      "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /** FCM port number. This class must give a port number such that it is
     available for 4 consecutive ports. */
  private int availableFCMPort;

  // other variables needed to get start port and availability if 4 consecutive ports are available
  private int fcmPort;
  /**
   * Side outputs of getPortForService. Read them right after each call, because the next call
   * overwrites them.
   */
  private String outServiceName;
  private int outPortNum;
  private String resolvedservicesFile;

  /**
   * Type-specific accessor method for the outgoing property "availableFCMPort".
   */
  public int getAvailableFCMPort()
  {
    return availableFCMPort;
  }

  /**
   * This method is invoked at runtime when handling an event generated
   * during the installation.
   */
  public void execute(WizardBeanEvent ev)
  {
    waInstallLogger.debugEnter(this);

    // The zero value of availableFCMPort will indicate failure

    String resolvedservicename = resolveString(servicename);
    resolvedservicesFile = resolveString(servicesFile);
    // readFile keeps only the lines that validServiceLine accepts.
    Collection lines = readFile(resolvedservicesFile);

    String portspec = null;
    String tmpServiceName = null;
    int startPort = 0;
    int endPort = 0;

    waInstallLogger.debug("resolvedservicename is :" + resolvedservicename);
    waInstallLogger.debug("resolvedservices file is :" + resolvedservicesFile);

    // The set is sorted by whole line, and a space sorts before '_'. So "svc 60000/tcp", "svc_1
    // 60001/tcp", "svc_2 60002/tcp" and "svc_END 60003/tcp" come back in that order.
    Collection db2Services = getDB2Services(resolvedservicename, lines);
    if ( db2Services.size() > 0) {
      waInstallLogger.debug("Got db2services " + db2Services.toString());
      Iterator db2Service = db2Services.iterator();
      // get the first service
      if(db2Service.hasNext()) {
	portspec = (String) db2Service.next();
	if(getPortForService(portspec)== false) {
	  availableFCMPort = 0;
	  waInstallLogger.debug("Could not get four consecutive port for FCM");
	  return;
	}
	// The first entry supplies the base port and the base name that the _END check compares
	// against.
	availableFCMPort = outPortNum;
	resolvedservicename = outServiceName;
      }
      // get the second service
      if(db2Service.hasNext()) {
	portspec = (String) db2Service.next();
	if(getPortForService(portspec)== false) {
	  availableFCMPort = 0;
	  waInstallLogger.debug("Could not get four consecutive port for FCM");
	  return;
	}
	// The second and third entries must parse, but their port values are not compared with
	// anything.
	startPort = outPortNum;
      }
      // get the third service
      if(db2Service.hasNext()) {
	portspec = (String) db2Service.next();
	if(getPortForService(portspec)== false) {
	  availableFCMPort = 0;
	  waInstallLogger.debug("Could not get four consecutive port for FCM");
	  return;
	}
	startPort = outPortNum;
      }
      // get the fourth service
      if(db2Service.hasNext()) {
	portspec = (String) db2Service.next();
	if(getPortForService(portspec)== false) {
	  availableFCMPort = 0;
	  waInstallLogger.debug("Could not get four consecutive port for FCM");
	  return;
	}
	endPort = outPortNum;
	tmpServiceName = outServiceName;
      }

      // Valid only when the fourth port is the base plus 3 and the fourth name is the base name
      // plus "_END", for example 60000 and 60003. With fewer than four entries, endPort stays 0
      // and this check fails before the names are compared.
      if(endPort - availableFCMPort == 3 && tmpServiceName.compareTo (resolvedservicename + "_END") == 0)
      {
	// the service next to the last port must be _END, and fourth port number must be in continuation
	// of first port number

	waInstallLogger.debug("Found consecutive 4 ports");
      }
      else  // found services, but not four consecutive
      {
	waInstallLogger.debug("Invalid ports - could not find consecutive 4 ports");
	availableFCMPort = 0;
      }
    }
    else // nothing found in services
    {
      // get 4 consecutive ports
      if(getFourConsecutive() == false) {
	availableFCMPort = 0;
	waInstallLogger.debug("Could not get four consecutive port for FCM");
	return;
      }
      else
      {
	availableFCMPort = fcmPort;
	waInstallLogger.debug("Successful: got 4 consecutive ports starting " + availableFCMPort);
      }
    }
    if(availableFCMPort == 0)
    {
      waInstallLogger.debug("Could not get FCM port numbers");
      return;
    }
  }

  // get db2 relevant services
  Collection getDB2Services(String resolvedservicename, Collection lines)
  {
    // TreeSet automatically sort according to lexicographic
    TreeSet db2Services = new TreeSet();
    // Matching is on the first token, which must be the service name or its _1, _2 or _END name.
    Iterator it = lines.iterator();
    String line = null;
    String token = null;
    while(it.hasNext())
    {
      line = ((String) it.next()).trim();
      StringTokenizer st = new StringTokenizer(line);
      token = st.hasMoreTokens() ? st.nextToken() : "";
      if (token.equals(resolvedservicename) || token.equals(resolvedservicename + "_1")
	  || token.equals(resolvedservicename + "_2") || token.equals(resolvedservicename + "_END")) {
	if(validServiceLine(line) == true) db2Services.add(line);
      }
    }
    return db2Services;
  }

  // get 4 consecutive unused ports
  boolean getFourConsecutive()
  {
    // The loop exits only with done set, so this returns true whenever it returns. Each candidate
    // must bind and must be absent from the file. On a clash the search restarts past the blocking
    // port: with base 50000 and 50002 busy, inport becomes 50003.
    Collection set = readFile(resolvedservicesFile);

    boolean done = false;
    while (!done) {
      fcmPort = getPort(inport, set);
      waInstallLogger.debug("fcm port is :" + fcmPort);
      if (portAvailable(this.fcmPort + 1) && !portInCollection(fcmPort + 1, set))
      {
	if (portAvailable(this.fcmPort + 2) && !portInCollection(fcmPort + 2, set))
	{
	  if (portAvailable(this.fcmPort + 3) && !portInCollection(fcmPort + 3, set)) {
	    done = true;
	  }
	  else {
	    // inport is changed on the bean itself, so the new value persists after this call.
	    this.inport = (fcmPort + 4);
	  }
	}
	else {
	  this.inport = (fcmPort + 3);
	}
      }
      else {
	this.inport = (fcmPort + 2);
      }
    }
    return done;
  }

  /**
   * Unlike the inherited version, this sets outServiceName and outPortNum, not
   * availablePortNumber. For example, "svc 60000/tcp" gives "svc" and 60000. Any parse error
   * returns false.
   */
  boolean getPortForService(String portspec)
  {
    try {
      StringTokenizer st = new StringTokenizer(portspec);
      outServiceName = st.nextToken();
      if (st.hasMoreTokens()) {
	String portStr = st.nextToken();
	int slashindex = portStr.indexOf("/tcp");
	if (slashindex >= 0) {
	  String pfrontPart = portStr.substring(0, slashindex);
	  this.outPortNum = Integer.parseInt(pfrontPart);
	  waInstallLogger.debug("service name = " + outServiceName + " portnum = " + outPortNum);
	  return true;
	}
	else {
	  waInstallLogger.debug("Exception case for : " + portspec);
	  return false;
	}
      }
      else
      {
	waInstallLogger.debug("Exception case for : port not found in " + portspec);
	return false;
      }
    }
    catch(Exception exc)
    {
      waInstallLogger.debug("Exception : " + exc.getMessage());
      return false;
    }
  }
  /**
   * Overridden CoreBeanSupport method to specify the installer services
   * that will be used within the Bean.
   */
  public void build( WizardBuilderSupport support )
  {
    try {
      super.build(support);
      support.logEvent( this, "msg1", "build waGetDB2FCMPort" );
    } catch (Exception e) {
      support.logEvent(this, "err", "build" + e.getMessage());
    }
  }
}
