/*
 * Starts a CCL server process, then builds and shows the monitor frame for it on the Swing event
 * thread. It polls the panel's responder table until rows appear, and checks the first responder's
 * name and the port label. The finally block disposes the frame on the event thread and stops the
 * server, whether or not the checks pass.
 */
package com.ibm.es.ccl.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.ccl.CclServerProcess;

import java.awt.GraphicsEnvironment;

import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

/** The monitor window shows the responders of a running CCL server (needs a display, e.g. Xvfb). */
public class ESMonitorFrameTest {

    @Test
    public void monitorShowsTheServersResponders() throws Exception {
        // Skips rather than fails when there is no display, because a visible frame cannot be
        // created in a headless JVM.
        Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
        CclServerProcess server = new CclServerProcess();
        server.start();
        // A one-element array lets the lambda run on the event thread hand the frame back, since a
        // captured local must be effectively final.
        final ESMonitorFrame[] frame = new ESMonitorFrame[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new ESMonitorFrame("localhost", server.port);
                frame[0].setVisible(true);
            });
            ESMonitorPanel panel = frame[0].getPanel();
            // Waits at most 100 × 100 ms, about ten seconds, and stops as soon as any row exists.
            for (int i = 0; i < 100 && panel.tabResp.getModel().getRowCount() == 0; i++) {
                Thread.sleep(100);
            }
            // the built-in responders: ping, three session managers, two exec managers
            assertTrue(panel.tabResp.getModel().getRowCount() >= 6);
            assertEquals("ES Ping", panel.tabResp.getModel().getValueAt(0, 1));
            assertEquals(Integer.toString(server.port), panel.jlPort.getText());
        } finally {
            // The array is still null if invokeAndWait failed before the frame was built, so there
            // is nothing to dispose.
            if (frame[0] != null) {
                SwingUtilities.invokeAndWait(() -> frame[0].dispose());
            }
            server.stop();
        }
    }
}
