package com.ibm.es.ccl.server.utils.tcpmon;

import com.ibm.es.ccl.client.ESTCPClient;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The window of the CCL TCP monitor: it listens for CCL messages on listenPort, shows a hex dump
 * of each one and routes it on to the destination the message names (ESMessageRouter).
 * With listenPort 0 it only shows the window.
 */
public class TCPMonitorFrame extends JFrame
{
    private final JTextArea output = new JTextArea(30, 100);
    private ESMessageRouter router;

    public TCPMonitorFrame(TCPMonitorResource mr, int listenPort, String targetHost, int targetPort)
        throws IOException
    {
        super(mr.getMessage("title00", "CCL TCP Monitor"));
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        output.setEditable(false);
        String text = listenPort == 0 ? mr.getMessage("notListening00", "Not listening")
            : mr.getMessage("listenPort00", "Listen port") + ": " + listenPort
              + (targetHost == null ? "" : "   " + mr.getMessage("target00", "Target") + ": "
                 + targetHost + ":" + targetPort);
        getContentPane().add(new JLabel(text), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(output), BorderLayout.CENTER);
        pack();
        setVisible(true);
        if (listenPort != 0)
        {
            router = new ESMessageRouter(new ESTCPClient(listenPort));
            router.setTextArea(output);
            router.setDaemon(true);
            router.start();
        }
    }

    public JTextArea getOutput()
    {
        return output;
    }
}
