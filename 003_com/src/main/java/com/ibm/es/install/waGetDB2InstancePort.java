package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Reports the tcp port of the named service from the services file. If the name is not listed, it
 * reports the first port from inport that can be bound and is not listed. availablePortNumber of 0
 * means failure.
 */
public class waGetDB2InstancePort
  extends WizardAction {

  /** The String containing copyright information. */
  public static final String COPYRIGHT =
      "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /** The output port number which is available */
  protected int availablePortNumber;
  /** Start port number to search for port */
  protected int inport;
  /** Name of the service. */
  protected String servicename;
  /** Name of the services file with full path */
  protected String servicesFile;
  // service line for the matched service name
  protected String serviceEtcLine;


  /**
   * Type-specific accessor method for the outgoing property "availablePortNumber".
   */
  public int getAvailablePortNumber()
  {
    return availablePortNumber;
  }

  /**
   * Type-specific accessor method for the incoming property "inport".
   */
  public int getInport()
  {
    return inport;
  }

  /**
   * Type-specific mutator method for the incoming property "inport".
   */
  public void setInport( int inport )
  {
    this.inport = inport;
  }

  /**
   * Type-specific accessor method for the incoming property "servicesFile".
   */
  public String getServicesFile()
  {
    return servicesFile;
  }

  /**
   * Type-specific mutator method for the incoming property "servicesFile".
   */
  public void setServicesFile( String servicesFile )
  {
    this.servicesFile = servicesFile;
  }
  /**
   * Type-specific accessor method for the incoming property "servicename".
   */
  public String getServicename()
  {
    return servicename;
  }

  /**
   * Type-specific mutator method for the incoming property "servicename".
   */
  public void setServicename( String servicename )
  {
    this.servicename = servicename;
  }

  /**
   * This method is invoked at runtime when handling an event generated
   * during the installation.
   */
  public void execute(WizardBeanEvent ev)
  {
    String resolvedservicename = resolveString(servicename);
    String resolvedservicesFile = resolveString(servicesFile);
    // The zero value of availablePortNumber will indicate failure
    Collection readData = readFile(resolvedservicesFile);
    // find resolvedservicename field, and get the portnumber
    // portnumber = portnumberfield.split("/")[0]
    if(serviceInCollection(resolvedservicename, readData) == true) {
      this.logEvent(this, "msg1", "resolvedservicename : " + resolvedservicename);
      // serviceEtcLine is set by the serviceInCollection call just above, so that call must come
      // first.
      boolean hasPort = getPortForService(serviceEtcLine);
      if (!hasPort) {
	this.logEvent( this, "msg1", "Could not get valid port for the service " + resolvedservicename );
	availablePortNumber = 0;
      }
    }
    else // service does not exist
    {
      this.logEvent(this, "msg1", "could not find service in services file");
      // find a port which is available on the system
      availablePortNumber = getPort(inport, readData);
      this.logEvent( this, "msg1", "avilablePortNumber : " + availablePortNumber);
    }
    if(availablePortNumber == 0) {
      this.logEvent(this, "msg1", "Could not get port number.");
      return;
    }
  }

  /**
   * Binds and closes a ServerSocket on the port. An IOException or SecurityException counts as
   * unavailable. The result holds only at that moment.
   */
  boolean portAvailable(int fcport) {
    ServerSocket testSocket;
    boolean status = false;

    try{
      // Actually trying to reserve the port for a couple of microsecs
      // The security manager check can be a problem if not properly set
      testSocket = new ServerSocket(fcport);
      testSocket.close();
      status = true;
      testSocket = null;
    }
    catch (IOException e) {
      this.logEvent( this, "msg1", "IO exception : " + e.toString() );
    }
    catch (SecurityException e) {
      this.logEvent( this, "msg1", "Security exception : " + e.toString() );
    }

    return(status);
  }

  // get the first port number from portnum on that is available on the system
  // and not present in the services file

  int getPort(int portnum, Collection sfile) {
    // The search has no upper bound and increments until a port both binds and is absent from the
    // file.
    boolean found = false;
    while(found == false) // check whether port is available & whether it is not present in services
     {
       if(portAvailable(portnum) && portInCollection(portnum, sfile) == false)
       {
	 found = true;
	 break;
       }
       else portnum++;
     }
     return(portnum);
  }

  // Read the file and return each line as element in a collection
  // skip blank lines and any lines starting with #(which means comments)
  Collection readFile(String fname) {
    // LinkedList appends items in first in first out
    LinkedList lines = new LinkedList();
    // A missing or unreadable file is logged, and the lines read so far are returned, possibly
    // none. Callers then treat it as "service not listed".
    BufferedReader in = null;
    try {
      in = new BufferedReader(new FileReader(fname));
      String line = null;
      while((line = in.readLine()) != null) {
	line = line.trim();
	if(line.length() > 0) {
	  if(validServiceLine(line) == true) lines.add(line);
	}
      }
    } catch (java.io.IOException e) {
      this.logEvent(this, "msg1", "Exception : file read - " + e.getMessage());
    } finally {
      try {
	if (in != null) in.close();
      } catch (java.io.IOException e) {
	this.logEvent(this, "msg1", "Exception in closing buffered reader for " + fname);
      }
    }
    return(lines);
  }

  // for comments return false
  // for no port number return false
  boolean validServiceLine(String line) {
    // Lines starting with "#" are rejected first. A first token that starts with the service name
    // is accepted even without a port. Any other line needs a second token with a numeric part
    // before "/". "ftp 21/tcp" and "dns 53/udp" pass, while "foo bar" and "foo x/tcp" fail.
    try {
      String resolvedservicename = this.resolveString(this.getServicename());
      StringTokenizer st = new StringTokenizer(line);
      String token = st.nextToken().trim();
      // check if this is comment
      if(token.startsWith("#")) return false;
      if (token.startsWith(resolvedservicename)) {
	this.logEvent(this, "msg1", "Service found in services file : " + line);
	return true;
      }
      if(st.hasMoreTokens()) {
	String portnumField = st.nextToken();
	int pindex = portnumField.indexOf("/");
	if (pindex >= 0) {
	  String pfrontPart = portnumField.substring(0,pindex);
	  // Parsed only so that a non-numeric port reaches the catch and makes the line invalid.
	  int portnum = Integer.parseInt(pfrontPart);
	  return true;
	}
	else  // no "/" in the port field
	{
	  this.logEvent(this, "msg1", "Exception case for : " + line);
	  return false;
	}
      }
      else // only service name
      {
	this.logEvent(this, "msg1", "Exception case for : port not found in " + line);
	return false;
      }
    }
    catch (Exception e) {
      this.logEvent(this, "msg1", "Exception in parsing " + line + " Exception = " + e.getMessage());
    }
    return false;
  }

  // determine whether port number is already present in the collection

  boolean portInCollection(int portnum, Collection set) {
    // Matches the exact second field "<port>/tcp". For 50000 that is "50000/tcp", so a "50000/udp"
    // entry does not count.
    String portframe = Integer.toString(portnum) + "/tcp";
    Iterator it = set.iterator();
    String line = null;
    String portspec = null;
    while(it.hasNext()) {
      line = ((String) it.next());
      portspec = getToken(line, 2);
      if (portframe.equals(portspec) == true) return true;
    }
    return false;
  }

  // get nth field in the given line
  String getToken(String line, int n) {
    // If the line has fewer than n tokens, the last token reached is returned. For example,
    // getToken("svc", 2) gives "svc", and an empty line gives "".
    String token = "";
    try {

      StringTokenizer st = new StringTokenizer(line);
      for(int i=0; i < n; i++) {
	token = st.nextToken();
      }
    } catch (Exception e) {
      this.logEvent(this, "msg1", "Exception in getting " + n + " token from " + line);
    }
    return token;
  }

  // determine whether service name is present in collection
  boolean serviceInCollection(String rservicename, Collection sfile) {
    // The first field must equal the name exactly, and the first match wins. That line is kept in
    // serviceEtcLine for getPortForService.
    Iterator it = sfile.iterator();
    String line = null;
    String sname = null;
    while(it.hasNext())
    {
      line = ((String) it.next()).trim();
      sname = getToken(line, 1);
      if(rservicename.equals(sname) == true) {
        serviceEtcLine = line;
        return true;
      }
    }
    return false;
  }

  // input = portspec
  // output = availablePortNumber
  boolean getPortForService(String portspec)
  {
    // The first token is skipped, and the second must contain "/tcp". For example, "svc 50000/tcp"
    // gives 50000.
    try {
      StringTokenizer st = new StringTokenizer(portspec);
      st.nextToken();
      if (st.hasMoreTokens()) {
	String portStr = st.nextToken();
	int slashindex = portStr.indexOf("/tcp");
	if (slashindex >= 0) {
	  portspec = portStr.substring(0, slashindex);
	  availablePortNumber = Integer.parseInt(portspec);
          this.logEvent(this, "msg1", "availablePortNumber = " + availablePortNumber);
	  return true;
	}
	else {
	  this.logEvent(this, "msg1", "Exception case for : " + portspec);
	  return false;
	}
      }
      else
      {
	this.logEvent(this, "msg1", "Exception case for : port not found in " + portspec);
	return false;
      }
    }
    catch (Exception e) {
      this.logEvent(this, "msg1", "Exception in parsing " + portspec + " Exception = " + e.getMessage());
    }
    return false;
  }

  /**
   * Overridden CoreBeanSupport method to specify the installer services
   * that will be used within the Bean.
   */
  public void build( WizardBuilderSupport support )
  {
    try {
      super.build(support);
      support.logEvent( this, "msg1", "build waGetDB2InstancePort" );
    } catch (Exception e) {
      support.logEvent(this, "err", "build" + e.getMessage());
    }
  }
}
