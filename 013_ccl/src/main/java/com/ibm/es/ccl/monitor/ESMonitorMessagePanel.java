package com.ibm.es.ccl.monitor;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The message statistics table of the monitor panel.
 */
class ESMonitorMessagePanel extends JScrollPane
{
    private final ESMonitorMessageModel model = new ESMonitorMessageModel();

    ESMonitorMessagePanel()
    {
        setViewportView(new JTable(model));
    }

    ESMonitorMessageModel getModel()
    {
        return model;
    }
}
