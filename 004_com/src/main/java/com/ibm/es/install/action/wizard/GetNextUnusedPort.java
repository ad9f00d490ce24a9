/*
 * Probes local-host TCP ports in order, starting at portStart, and reports the first one that
 * cannot be connected to as portFound. All three properties are strings parsed as integers inside
 * execute, and the search covers portsToSearch consecutive ports.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.net.InetAddress;
import java.net.Socket;

public class GetNextUnusedPort extends WizardAction {
    public static final String COPYRIGHT =
        "IBM ConfidentialOCO Source Materials "
        + "WebSphere Information Integrator OmniFind Edition Version 8.2 "
        + "(Program Number:  5724-C74)"
        + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  "
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

    private String portStart = "50000";
    /**
     * Result property. execute resets it to portStart before searching, so any value set
     * beforehand is overwritten.
     */
    private String portFound = "50000";
    private String portsToSearch = "100";

    public void setPortStart( String inString )
    {
        portStart = inString;
    }

    public String getPortStart()
    {
        return portStart;
    }

    public void setPortFound( String inString )
    {
        portFound = inString;
    }

    public String getPortFound()
    {
        return portFound;
    }

    public void setPortsToSearch( String inString )
    {
        portsToSearch = inString;
    }

    public String getPortsToSearch()
    {
        return portsToSearch;
    }

    /**
     * Finds the first local port, starting at portStart, that refuses a connection.
     */
    public void execute( WizardBeanEvent event )
    {
        // Reset first so that portFound ends as portStart if parsing fails, if the host lookup
        // fails, or if every port accepts. For example, start "50000" with all 100 ports answering
        // gives "50000".
        portFound = portStart;
        try
       {
            InetAddress sinetAddr = InetAddress.getLocalHost();
            Integer sport = new Integer(portStart);
            Integer fiveports= new Integer(portsToSearch);
            // The range is [start, start + count), so with the defaults it tries 50000 through
            // 50099.
            for (int i=sport.intValue(); i < sport.intValue()+fiveports.intValue() ; i++) {
                try {
                    Socket s = new Socket(sinetAddr,i);
                    logEvent( this, "msg1", "Socket connection successful for host: " + sinetAddr.getHostName()+" port:"+ i);
                    s.close();
                }
                catch (Exception ex)
                    {
                        // Any exception while connecting counts as a free port. For example, if
                        // 50000 and 50001 accept and 50002 refuses, portFound becomes "50002" and
                        // the search stops there.
                        logEvent( this, "msg1", "Error connecting to port " + i + " error " + ex);
                        portFound = new Integer(i).toString();
                        return;
                    }
            }
        }
        catch (Exception ex)
        {
            logEvent( this, "msg1", "Error determining port " + ex);
            return;
        }
    }


    public void build( WizardBuilderSupport support )
    {
        super.build( support );

        support.putRequiredService( "systemUtilService" );
    }
}
