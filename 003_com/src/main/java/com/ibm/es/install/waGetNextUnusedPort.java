package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.net.InetAddress;
import java.net.Socket;

/**
 * Incoming variables:
 * portStart - the number of the first port that we attempt to connect to.
 * portsToSearch - the number of ports that we will attempt to connect to in sequential
 * order ($portStart, $portStart+1, ..., $portStart+$portsToSearch-1)
 * <p>
 *
 * Outgoing variables:
 * portFound - the port which is currently not in use.
 * <p>
 *
 * This bean will identify the next port that is currently not being listened to on the
 * local host.
 * <p>
 *
 */

public class waGetNextUnusedPort extends WizardAction
{
  /** The String containing copyright information. */
  public static final String COPYRIGHT =
        "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /** The number of the first port that we attempt to connect to. */
  private String portStart = "50000";
  /** The number of the first port that we attempted to connect to which then failed. */
  private String portFound = "50000";
  /**
   * The number of ports that we will attempt to connect to in sequential
   * order ($portStart, $portStart+1, ..., $portStart+$portsToSearch-1)
   */
  private String portsToSearch = "100";
  /** Minimum valid port number */
  private int minPortNumber = 1024;
  /** Maximum valid port number */
  private int maxPortNumber = 65535;

  /**
   * Type-specific mutator method for the incoming property "portStart".
   */
  public void setPortStart( String portStart )
  {
    this.portStart = portStart;
  }

  /**
   * Type-specific accessor method for the incoming property "portStart".
   */
  public String getPortStart()
  {
    return portStart;
  }
  /**
   * Type-specific mutator method for the outgoing property "portFound".
   */
  public void setPortFound( String portFound )
  {
    this.portFound = portFound;
  }

  /**
   * Type-specific accessor method for the outgoing property "portFound".
   */
  public String getPortFound()
  {
    return portFound;
  }
  /**
   * Type-specific mutator method for the incoming property "portsToSearch".
   */
  public void setPortsToSearch( String portsToSearch )
  {
    this.portsToSearch = portsToSearch;
  }

  /**
   * Type-specific accessor method for the incoming property "portsToSearch".
   */
  public String getPortsToSearch()
  {
    return portsToSearch;
  }

  /**
   * This method tries to connect to each port from portStart to (portStart+portsToSearch-1)
   * until it receives a connection refused or other error.
   * The port that failed is returned as portFound.
   */
  public void execute(WizardBeanEvent ev)
  {
    // Default result. It stays as the start port if the local host cannot be resolved, the inputs
    // do not parse, or every port in the range accepts a connection.
    portFound = portStart;

    try
    {
      InetAddress localhost = InetAddress.getLocalHost();

      // Both values must be decimal strings. A NumberFormatException reaches the outer catch.
      Integer startPort = new Integer(portStart);
      Integer lastPort = new Integer(portsToSearch);

      // Covers the half-open range from start to start plus count. For example, 50000 and 100 scan
      // ports 50000 through 50099.
      for (int ii = startPort.intValue(); ii <
(startPort.intValue() + lastPort.intValue()); ii++)
      {
        try
        {
	  // A successful connection means something is listening on the port. Any failure, not only a
	  // refusal, marks the port as unused.
	  Socket newSocket = new Socket(localhost, ii);
	  logEvent(this, "msg1", "Socket connection successful for host: " + localhost.getHostName() + " port:" + ii);
	  // if we managed to connect to a socket then close it and move on to the next port.
	  newSocket.close();
        }
	catch (Exception e2)
	{
          logEvent(this, "msg1", "Error connecting to port " + ii + " error " + e2);
          // The first failing port ends the search.
          portFound = new Integer(ii).toString();
          return;
	}
      }

    }
    catch (Exception e)
    {
  	logEvent(this, "msg1", "Error determining port " + e);
    }
  }

  /**
   * Overridden CoreBeanSupport method to specify the installer services
   * that will be used within the Bean.
   */
  public void build( WizardBuilderSupport support )
  {
    super.build( support );
    // Declares systemUtilService as required at build time, though execute never looks it up.
    support.putRequiredService( "systemUtilService" );

    support.logEvent( this, "msg1", "build waGetNextUnusedPort" );
  }
}
