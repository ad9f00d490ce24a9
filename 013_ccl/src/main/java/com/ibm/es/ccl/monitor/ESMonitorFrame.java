package com.ibm.es.ccl.monitor;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The window of the CCL monitor: one ESMonitorPanel watching a CCL server.
 *
 *   ESMonitorFrame [host [port]]   (default: localhost and the CCLPort of es.cfg; without a
 *   port the panel only shows that no server is monitored)
 */
public class ESMonitorFrame extends JFrame
{
    private final ESMonitorPanel panel;

    public ESMonitorFrame(String host, int port)
    {
        super(ESMonitorResourceBundleMgr.getInstance()
            .getBundle("com.ibm.es.ccl.monitor.ESMonitorResourceBundle").getString("MONITOR.frameTitle")
            + " - " + host + ":" + port);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        panel = new ESMonitorPanel(this, host, port);
        setContentPane(panel);
        setSize(800, 600);
    }

    public ESMonitorPanel getPanel()
    {
        return panel;
    }

    public void dispose()
    {
        panel.stopMonitoring();
        super.dispose();
    }

    public static void main(final String[] args) throws Exception
    {
        final String host = args.length > 0 ? args[0] : "localhost";
        int p;
        if (args.length > 1)
            p = Integer.parseInt(args[1]);
        else
        {
            try
            {
                p = com.ibm.es.oss.ProductInfo.getCCLPort();
            }
            catch (com.ibm.es.oss.BaseException e)
            {
                p = 0;
            }
        }
        final int port = p;
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                new ESMonitorFrame(host, port).setVisible(true);
            }
        });
    }
}
