/*
 * English texts of the CCL monitor window, kept as key/text pairs that ListResourceBundle looks up
 * through getContents. Several keys come in pairs where a key with the suffix ".char" holds a
 * single letter next to the text of the same key without it.
 */
package com.ibm.es.ccl.monitor;

import java.util.ListResourceBundle;

/**
 * Texts of the CCL monitor window.
 */
public class ESMonitorResourceBundle extends ListResourceBundle
{
    /**
     * Returns the static array itself, not a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each entry is a {key, text} pair. MONITOR.title, MONITOR.count and MONITOR.responseTime are
     * the three column headers of the message table.
     */
    static final Object[][] contents = {
        {"MONITOR.frameTitle", "CCL Monitor"},
        {"MONITOR.serverTasks", "Responders"},
        {"MONITOR.searchStats", "Messages"},
        {"MONITOR.serverText", "Server"},
        {"MONITOR.host", "Host:"},
        {"MONITOR.port", "Port:"},
        {"MONITOR.startedOn", "Started on:"},
        {"MONITOR.startedAt", "Started at:"},
        {"MONITOR.messages", "Messages:"},
        {"MONITOR.heap", "Heap used:"},
        {"MONITOR.server", "Server"},
        {"MONITOR.server.char", "S"},
        {"MONITOR.refreshConfig", "Refresh configuration"},
        {"MONITOR.refreshConfig.char", "R"},
        {"MONITOR.shutdown", "Shut down"},
        {"MONITOR.shutdown.char", "D"},
        {"MONITOR.help", "Help"},
        {"MONITOR.help.char", "H"},
        {"MONITOR.about", "About"},
        {"MONITOR.about.char", "A"},
        {"MONITOR.version", "CCL Monitor"},
        {"MONITOR.copyright1", ""},
        {"MONITOR.copyright2", ""},
        {"MONITOR.copyright3", ""},
        {"MONITOR.copyright4", ""},
        {"MONITOR.status", "Status"},
        {"MONITOR.title", "Name"},
        {"MONITOR.pid", "PID"},
        {"MONITOR.count", "Count"},
        {"MONITOR.responseTime", "Avg. time (s)"},
    };
}
