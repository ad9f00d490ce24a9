/*
 * Assembles monitoring XML by plain string concatenation. Each create method fills a StringBuffer
 * with a start tag, a fixed sequence of child elements and an end tag, then returns the text. Only
 * createXMLGeneralStatus writes the XML declaration, so the Server and Target strings are
 * fragments. Every child goes through element, which indents it by two spaces, escapes the value
 * and ends the line; times go through time first, so an unset time gives an empty element.
 */
package com.ibm.es.crawler.state;

/**
 * Builds the XML elements of the crawler's monitoring output (crawler status, crawl space status,
 * target status, URI status). Times are written as epoch milliseconds.
 */
public class MonitorXMLElements {

    /**
     * Only static methods; no instances.
     */
    private MonitorXMLElements() {
    }

    /**
     * @return the start tag of the element, followed by a line break if newLine is set
     */
    public static String getInXMLString(String name, boolean newLine) {
        // The name is not escaped. Example: getInXMLString("Status", false) gives "<Status>".
        return "<" + name + ">" + (newLine ? "\n" : "");
    }

    /**
     * @return the end tag of the element, followed by a line break if newLine is set
     */
    public static String getOutXMLString(String name, boolean newLine) {
        return "</" + name + ">" + (newLine ? "\n" : "");
    }

    /**
     * @return the CrawlerStatus document: crawler status, servers, waiting servers, targets,
     *         finished targets, documents, threads and progress in percent (-1 if unknown)
     */
    public static String createXMLGeneralStatus(int status, long numOfServers,
            long numOfWaitingServers, long numOfTargets, long numOfDoneTargets,
            long numOfDocuments, long numOfThreads, long percent) {
        // 512 is only the initial capacity; the buffer grows as needed.
        StringBuffer buffer = new StringBuffer(512);
        // The returned String holds characters, not bytes; the declaration is only true if whoever
        // writes it out encodes it as UTF-8.
        buffer.append("<?xml version='1.0' encoding='UTF-8'?>\n");
        buffer.append(getInXMLString("CrawlerStatus", true));
        element(buffer, "Status", String.valueOf(status));
        element(buffer, "NumberOfServers", String.valueOf(numOfServers));
        element(buffer, "NumberOfWaitingServers", String.valueOf(numOfWaitingServers));
        element(buffer, "NumberOfTargets", String.valueOf(numOfTargets));
        element(buffer, "NumberOfDoneTargets", String.valueOf(numOfDoneTargets));
        element(buffer, "NumberOfCrawledRecords", String.valueOf(numOfDocuments));
        element(buffer, "NumberOfThreads", String.valueOf(numOfThreads));
        // An unknown progress is written as "-1", not as an empty element.
        element(buffer, "Progress", String.valueOf(percent));
        buffer.append(getOutXMLString("CrawlerStatus", true));
        return buffer.toString();
    }

    /**
     * @return one Server element of the crawl space status
     */
    public static String createXMLServerStatus(String serverName, short status,
            long numOfTargets, long numOfDoneTargets, long numOfErrorTargets,
            long lastStartTime, long lastEndTime, int scheduleStatus, long nextStartTime,
            long totalTime, long agLevel, String lastError) {
        StringBuffer buffer = new StringBuffer(512);
        buffer.append(getInXMLString("Server", true));
        // A null server name gives an empty Name element.
        element(buffer, "Name", serverName);
        element(buffer, "Status", String.valueOf(status));
        element(buffer, "NumberOfTargets", String.valueOf(numOfTargets));
        element(buffer, "NumberOfDoneTargets", String.valueOf(numOfDoneTargets));
        element(buffer, "NumberOfErrorTargets", String.valueOf(numOfErrorTargets));
        // Example: a last start time of 0 gives "  <StartTime></StartTime>".
        element(buffer, "StartTime", time(lastStartTime));
        element(buffer, "EndTime", time(lastEndTime));
        element(buffer, "ScheduleStatus", String.valueOf(scheduleStatus));
        element(buffer, "ScheduleTime", time(nextStartTime));
        // TotalTime is written as a number even when 0, unlike the time elements.
        element(buffer, "TotalTime", String.valueOf(totalTime));
        element(buffer, "AgLevel", String.valueOf(agLevel));
        // A null lastError gives an empty element; otherwise the text is escaped.
        element(buffer, "LastError", lastError);
        buffer.append(getOutXMLString("Server", true));
        return buffer.toString();
    }

    /**
     * @return one Target element of the target status
     */
    public static String createXMLTargetStatus(short serverStatus, short status,
            TargetDataRecord record, boolean active) {
        StringBuffer buffer = new StringBuffer(512);
        buffer.append(getInXMLString("Target", true));
        // record must not be null; every other element is read from it.
        element(buffer, "Name", record.getDataName());
        element(buffer, "ServerStatus", String.valueOf(serverStatus));
        element(buffer, "Status", String.valueOf(status));
        // Written as "true" or "false".
        element(buffer, "Active", String.valueOf(active));
        element(buffer, "Total", String.valueOf(record.getTotal()));
        element(buffer, "Insert", String.valueOf(record.getInsert()));
        element(buffer, "Update", String.valueOf(record.getUpdate()));
        element(buffer, "Delete", String.valueOf(record.getDelete()));
        element(buffer, "Error", String.valueOf(record.getError()));
        element(buffer, "StartTime", time(record.getCompletedStartDate()));
        element(buffer, "EndTime", time(record.getCompletedEndDate()));
        element(buffer, "TotalTime", String.valueOf(record.getTotalTime()));
        element(buffer, "LastResetTime", time(record.getLastResetTime()));
        element(buffer, "LastUpdatedTime", time(record.getLastUpdatedTime()));
        buffer.append(getOutXMLString("Target", true));
        return buffer.toString();
    }

    /** A time that was never set (0 or less) is written as an empty element. */
    private static String time(long millis) {
        // Example: 0 or -1 gives "", 1200 gives "1200".
        return (millis > 0) ? String.valueOf(millis) : "";
    }

    /**
     * Example: element(buf, "Name", "a<b") appends "  <Name>a&lt;b</Name>" and a line break.
     */
    private static void element(StringBuffer buffer, String name, String value) {
        buffer.append("  ");
        buffer.append(getInXMLString(name, false));
        if (value != null) {
            buffer.append(escape(value));
        }
        buffer.append(getOutXMLString(name, true));
    }

    /**
     * Only <, > and & are replaced; quotes and apostrophes pass unchanged, and these values are
     * only ever written as element text.
     */
    private static String escape(String value) {
        StringBuffer buffer = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Example: "R&D <x>" becomes "R&amp;D &lt;x&gt;".
            switch (c) {
                case '<' :
                    buffer.append("&lt;");
                    break;
                case '>' :
                    buffer.append("&gt;");
                    break;
                case '&' :
                    buffer.append("&amp;");
                    break;
                default :
                    buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
