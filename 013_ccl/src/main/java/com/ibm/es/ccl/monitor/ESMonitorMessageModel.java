/*
 * Swing table model that keeps message statistics records in a Vector and shows each record's
 * name, count and average time in three columns. The column headers are read once, in the
 * constructor, from the monitor resource bundle. updateRecord either replaces a row in place or
 * appends one, and fires the matching table event. Row reads and updates are synchronized on the
 * model, so a reader never sees the Vector mid-change.
 */
package com.ibm.es.ccl.monitor;

import java.util.Vector;
import javax.swing.table.AbstractTableModel;

/**
 * Table of the message statistics, one row per database of the server.
 */
class ESMonitorMessageModel extends AbstractTableModel
{
    private final Vector data = new Vector();
    private final String[] columnNames;

    ESMonitorMessageModel()
    {
        ESMonitorResourceBundle resource = (ESMonitorResourceBundle) ESMonitorResourceBundleMgr.getInstance()
            .getBundle("com.ibm.es.ccl.monitor.ESMonitorResourceBundle");
        columnNames = new String[] {
            resource.getString("MONITOR.title"),
            resource.getString("MONITOR.count"),
            resource.getString("MONITOR.responseTime") };
    }

    /** Replaces the row of the same name, or adds one. */
    public synchronized void updateRecord(ESMonitorMessageRecord record)
    {
        // indexOf relies on ESMonitorMessageRecord.equals, which compares names only, so a new
        // "db1" record finds the row of the old "db1" record.
        int row = data.indexOf(record);
        if (row >= 0)
        {
            data.setElementAt(record, row);
            fireTableRowsUpdated(row, row);
        }
        else
        {
            data.addElement(record);
            // The new record is the last row: with 3 rows before, both bounds of the insert event
            // are 3.
            fireTableRowsInserted(data.size() - 1, data.size() - 1);
        }
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public String getColumnName(int column)
    {
        return column >= 0 && column < columnNames.length ? columnNames[column] : "";
    }

    public synchronized int getRowCount()
    {
        return data.size();
    }

    public synchronized Object getValueAt(int row, int column)
    {
        // A row out of range gives "" instead of an exception.
        if (row < 0 || row >= data.size())
            return "";
        ESMonitorMessageRecord record = (ESMonitorMessageRecord) data.elementAt(row);
        switch (column)
        {
            case 0: return record.name;
            case 1: return record.count;
            case 2: return record.avgTime;
            default: return "";
        }
    }
}
