package com.ibm.es.ccl.monitor;

/**
 * One row of the message statistics: a database (message kind) of the server, how many
 * messages it counted and their average time.
 */
class ESMonitorMessageRecord
{
    String name = "";
    String count = "0";
    String avgTime = "0.0";

    ESMonitorMessageRecord(String name, String count, String avgTime)
    {
        this.name = name;
        this.count = count;
        this.avgTime = avgTime;
    }

    public boolean equals(Object o)
    {
        return o instanceof ESMonitorMessageRecord && name.equals(((ESMonitorMessageRecord) o).name);
    }

    public int hashCode()
    {
        return name.hashCode();
    }
}
