package com.ibm.es.crawler.state;

import com.ibm.es.crawler.cds.CDSRecord;
import com.ibm.es.crawler.cds.CDSRepository;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HexFormat;
import java.util.Locale;

/**
 * Writes crawler URI records for the dump operation as XML or CSV, and builds the success, error
 * and help texts for that operation. All writers are static and keep no state between calls.
 */
public class URIRecord {

    /**
     * An element name of URIStatus XML.
     */
    private static final String ELEM_NAME_URISTATUS = "URIStatus";

    /**
     * An element name of URIs XML.
     */
    private static final String ELEM_NAME_URIS = "URIs";

    /**
     * An element name of URI XML.
     */
    private static final String ELEM_NAME_URI = "URI";

    /**
     * An element name of server XML.
     */
    private static final String ELEM_NAME_SERVER = "Server";

    /**
     * An element name of target XML.
     */
    private static final String ELEM_NAME_TARGET = "Target";

    /**
     * An element name of parent hash XML.
     */
    private static final String ELEM_NAME_PRHASH = "ParentURIHash";

    /**
     * An element name of the last modified XML.
     */
    private static final String ELEM_NAME_LASTMODIFIED = "LastModifiedDate";

    /**
     * An element name of the last accessed XML.
     */
    private static final String ELEM_NAME_LASTACCESSED = "LastAccessedDate";

    /**
     * An element name of the check sum XML.
     */
    private static final String ELEM_NAME_CHECKSUM = "CheckSum";

    /**
     * An element name of the ACL hash XML.
     */
    private static final String ELEM_NAME_ACLHASH = "AclHash";

    /**
     * An element name of the excluded XML.
     */
    private static final String ELEM_NAME_EXCLUDED = "Excluded";

    /**
     * An Element Attribute name of the hash ID.
     */
    private static final String ELEM_ATTR_HASHID = "URIHash";

    /**
     * An Element Attribute name of the value.
     */
    private static final String ELEM_ATTR_VALUE = "Value";

    /**
     * An Element Attribute name of ID.
     */
    private static final String ELEM_ATTR_ID = "ID";

    /**
     * An Element Attribute name of status found.
     */
    private static final String ELEM_ATTR_STATUS_FOUND = "Status=\"Found\"";

    /**
     * An Element Attribute name of status not-found.
     */
    private static final String ELEM_ATTR_STATUS_NOTFOUND = "Status=\"Not Found\"";

    /**
     * A flag that represents a URI should be excluded from scanning.
     */
    public static final short RECORD_EXCLUDED = 1;

    /**
     * A flag that represents the parent URI.
     */
    public static final short RECORD_PARENT = 2;

    /**
     * A flag that represents it is a new record.
     */
    public static final short RECORD_NEW = 16;

    /**
     * The format used to print timestamps.
     */
    private static final String DATE_FORMAT = "EEE, dd MMM yy HH:mm:ss Z";

    /**
     * The locale used to print timestamps.
     */
    private static final Locale DATE_LOCALE = Locale.ENGLISH;

    /**
     * The formatter of CDS record into XML format.
     */
    static final class CDSRecordXMLFormatter implements CDSRepository.CDSRecordHandler {

        private final PrintWriter out;
        private final CrawlSpaceIDMap idmap;
        /**
         * SimpleDateFormat keeps mutable state, so each formatter instance holds its own and
         * should be driven from one thread at a time.
         */
        private final SimpleDateFormat dateFormat = new SimpleDateFormat(
                DATE_FORMAT, DATE_LOCALE);

        /**
         * The writer stays owned by the caller: neither formatter flushes or closes it, not even
         * in end().
         */
        CDSRecordXMLFormatter(PrintWriter out, CrawlSpaceIDMap idmap) {
            this.out = out;
            this.idmap = idmap;
        }

        /**
         * start() must run before any record() and end() after the last one, or the URIStatus and
         * URIs wrappers are left unbalanced.
         */
        public void start() {
            writeStartXMLOutput(out);
        }

        public void record(CDSRecord rec) {
            // A null record writes nothing, so the surrounding XML stays well formed.
            if (rec == null)
                return;

            // The server ID, server name and target name are all looked up in idmap by the
            // record's target ID.
            writeXMLOutput(out, dateFormat, rec.getURI(), rec.getHash(), idmap
                    .getServerIDbyTID(rec.getTargetID()), idmap
                    .getServerNamebyTID(rec.getTargetID()), rec.getTargetID(),
                    idmap.getTargetName(rec.getTargetID()),
                    rec.getLastAccessed(), rec.getLastModified(), rec
                            .getCheckSum(), rec.getParentHash(),
                    rec.getAclHash(), rec.getFlags());
        }

        public void end() {
            writeEndXMLOutput(out);
        }
    }

    /**
     * The formatter of CDS record into CSV format.
     */
    static final class CDSRecordCSVFormatter implements CDSRepository.CDSRecordHandler {

        private final PrintWriter out;
        private final CrawlSpaceIDMap idmap;
        private final SimpleDateFormat dateFormat = new SimpleDateFormat(
                DATE_FORMAT, DATE_LOCALE);

        CDSRecordCSVFormatter(PrintWriter out, CrawlSpaceIDMap idmap) {
            this.out = out;
            this.idmap = idmap;
        }

        /**
         * CSV output has no header or trailer; every row is written by record() alone.
         */
        public void start() {
        }

        public void record(CDSRecord rec) {
            // A null record is skipped, so no empty CSV row is produced.
            if (rec == null)
                return;

            writeCSVOutput(out, dateFormat, rec.getURI(), rec.getHash(), idmap
                    .getServerIDbyTID(rec.getTargetID()), idmap
                    .getServerNamebyTID(rec.getTargetID()), rec.getTargetID(),
                    idmap.getTargetName(rec.getTargetID()),
                    rec.getLastAccessed(), rec.getLastModified(), rec
                            .getCheckSum(), rec.getParentHash(),
                    rec.getAclHash(), rec.getFlags());
        }

        public void end() {
        }
    }

    /**
     * Print the start of XML format with the URIStatus and URIs elements.
     * 
     * @param out
     */
    private static void writeStartXMLOutput(PrintWriter out) {
        out.write("<?xml version='1.0' encoding='UTF-8'?>\n");

        out.write(MonitorXMLElements.getInXMLString(ELEM_NAME_URISTATUS, true));
        out.write("  ");
        out.write(MonitorXMLElements.getInXMLString(ELEM_NAME_URIS, true));
    }

    /**
     * Print the end of XML format with the URIStatus and URIs elements.
     * 
     * @param out
     */
    private static void writeEndXMLOutput(PrintWriter out) {
        out.write("  ");
        out.write(MonitorXMLElements.getOutXMLString(ELEM_NAME_URIS, true));
        out.write(MonitorXMLElements.getOutXMLString(ELEM_NAME_URISTATUS, true));
    }

    /**
     * Prints the XML element with the specified tag/value pairs. The value
     * string is escaped if necessary.
     * 
     * @param out
     *            {@link PrintWriter} to print XML.
     * @param tag
     *            The name of XML element (a tag name)
     * @param value
     *            The value of XML element. It may be null (e.g., a value is
     *            N/A), and this function will prints XML closed element in this
     *            case.
     * @param escapeValue
     *            True if the value string should be XML-escaped.
     * @param attrName
     *            The name of XML element attribute if needed, or null.
     * @param attrValue
     *            The value of XML element attribute if needed, or null.
     * @param escapeAttrValue
     *            True if the value string of attribute should be XML-escaped.
     */
    private static void writeXMLElement(PrintWriter out, String tag,
            String value, boolean escapeValue, String attrName,
            String attrValue, boolean escapeAttrValue) {
        out.write('<');
        out.write(tag);

        // The attribute name is written only when its value is non-null, so a null attrValue drops
        // the whole attribute and attrName may then be null.
        if (attrValue != null) {
            out.write(' ');

            out.write(attrName);
            out.write('=');
            out.write('\"');
            if (escapeAttrValue)
                escapeAppendXML(out, attrValue);
            else
                out.write(attrValue);
            out.write('\"');
        }

        // A null value gives a self-closing element, e.g. <Server ID="5"/>, rather than an empty
        // pair of tags.
        if (value != null) {
            out.write('>');

            if (escapeValue)
                escapeAppendXML(out, value);
            else
                out.write(value);

            out.write('<');
            out.write('/');
            out.write(tag);
        } else {
            out.write('/');
        }

        out.println('>');
    }

    /**
     * See {@link #writeXMLElement(PrintWriter, String, String, boolean, String, String, boolean)}.
     */
    private static void writeXMLElement(PrintWriter out, String tag,
            String value, boolean escapeValue, String attrName, Long attrValue) {
        // A null Long becomes a null attribute value, which drops the attribute; digits need no
        // escaping.
        writeXMLElement(out, tag, value, escapeValue, attrName, attrValue != null ?
        		String.valueOf(attrValue.longValue()) : null, false);
    }

    /**
     * See {@link #writeXMLElement(PrintWriter, String, String, boolean, String, String, boolean)}.
     */
    private static void writeXMLElement(PrintWriter out, String tag,
            String value, boolean escapeValue) {
        writeXMLElement(out, tag, value, escapeValue, (String) null,
                (String) null, false);
    }

    /**
     * See {@link #writeXMLElement(PrintWriter, String, String, boolean, String, String, boolean)}.
     */
    private static void writeXMLElement(PrintWriter out, String tag, Long value) {
        // A null Long gives a self-closing element with no text.
        writeXMLElement(out, tag, value != null ? String.valueOf(value.longValue()) : null, false,
                (String) null, (String) null, false);
    }

    /**
     * Gets printable checksum string.
     * 
     * @param checkSum
     * @return
     */
    private static String getChecksum(byte[] checkSum) {
        // A null checksum returns null so callers can write an empty element or an empty field.
        if (checkSum == null)
            return null;

        // Each byte gives two lower-case hex digits, so the bytes {0x0A, 0xFF} give "0aff".
        return HexFormat.of().formatHex(checkSum);
    }

    /**
     * Escape XML string and append it to the writer.
     * 
     * @param writer
     * @param str
     */
    private static void escapeAppendXML(PrintWriter writer, String str) {

        // A null string writes nothing.
        if (str == null) {
            return;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
            case '<':
                writer.write("&lt;");
                break;
            case '>':
                writer.write("&gt;");
                break;
            case '&':
                writer.write("&amp;");
                break;
            case '\"':
                writer.write("&quot;");
                break;
            case '\'':
                writer.write("&apos;");
                break;
            default:
                writer.write(c);
            }
        }
    }

    /**
     * Escape CSV string and append it to the writer.
     * 
     * @param writer
     * @param str
     */
    private static void escapeAppendCSV(PrintWriter writer, String str) {

        if (str == null) {
            return;
        }
        // support comma and quote
        writer.write('\"');
        // Each double quote is written twice and the whole value is wrapped in quotes, so a"b
        // becomes "a""b" and embedded commas stay in one field. A null value writes nothing, not
        // even the quotes, which leaves an empty field.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
            case '\"':
                writer.write('\"');
                break;
            }
            writer.write(c);
        }
        writer.write('\"');
    }

    /**
     * Row for a found URI.
     * 
     * @param out
     * @param dateFormat
     * @param uri
     * @param hashVal
     */
    private static void writeXMLOutput(PrintWriter out, DateFormat dateFormat,
            String uri, long hashVal, Long sID, String sName, long tID,
            String tName, Long lastAccessed, Long lastModified,
            byte[] checkSum, Long prHash, Long aclHash, short flags) {

        out.write("    ");
        out.write('<');
        out.write(ELEM_NAME_URI);
        out.write(' ');

        out.write(ELEM_ATTR_HASHID);
        out.write('=');
        out.write('\"');
        // The hash is a plain long, so a negative hash prints with a leading minus sign.
        out.write(String.valueOf(hashVal));
        out.write('\"');
        out.write(' ');

        out.write(ELEM_ATTR_VALUE);
        out.write('=');
        out.write('\"');
        escapeAppendXML(out, uri);
        out.write('\"');
        out.write(' ');

        // This constant already holds the attribute name and its quoted value, so it is written as
        // is.
        out.write(ELEM_ATTR_STATUS_FOUND);
        out.println('>');

        out.write("      ");
        // Output server name and ID
        writeXMLElement(out, ELEM_NAME_SERVER, sName, true, ELEM_ATTR_ID, sID
        		);

        // Output target name and ID
        out.write("      ");
        // The target ID is a primitive long, so this ID attribute is always present.
        writeXMLElement(out, ELEM_NAME_TARGET, tName, true, ELEM_ATTR_ID, String.valueOf(tID), false);

        // Output lastAccessed in text with its attribute
        // value=lastAccessed(system timestamp; long)
        out.write("      ");
        // The formatted date is written unescaped because the fixed English pattern yields only
        // letters, digits, commas, colons, spaces and a sign. The raw millisecond value goes into
        // the Value attribute, and both are omitted when lastAccessed is null.
        writeXMLElement(out, ELEM_NAME_LASTACCESSED, (lastAccessed != null) ? dateFormat.format(new Date(lastAccessed.longValue()))
                : null, false, ELEM_ATTR_VALUE, lastAccessed);

        // Output lastModified in text with its attribute
        // value=lastModified(system timestamp; long)
        out.write("      ");
        writeXMLElement(out, ELEM_NAME_LASTMODIFIED, (lastModified != null) ? dateFormat.format(new Date(lastModified.longValue()))
                : null, false, ELEM_ATTR_VALUE, lastModified);

        // Output checkSum
        out.write("      ");
        // A null checksum gives an empty CheckSum element.
        writeXMLElement(out, ELEM_NAME_CHECKSUM, getChecksum(checkSum), false);

        // Output parent hash
        out.write("      ");
        // A null parent hash gives an empty element.
        writeXMLElement(out, ELEM_NAME_PRHASH, prHash);

        // Output ACL Hash
        out.write("      ");
        writeXMLElement(out, ELEM_NAME_ACLHASH, aclHash);

        // Output flags
        out.write("      ");
        // This writes the whole flags value, not just the RECORD_EXCLUDED bit, so RECORD_EXCLUDED
        // | RECORD_NEW prints as 17.
        writeXMLElement(out, ELEM_NAME_EXCLUDED, String.valueOf(flags), false);

        out.write("    ");
        out.write('<');
        out.write('/');
        out.write(ELEM_NAME_URI);
        out.println('>');
    }
    
    /**
     * Row for not-found URI
     * @param out
     * @param uri
     */
    private static void writeXMLOutputNotFound(PrintWriter out, String uri) {

        // A not-found row carries no URIHash attribute and no child elements, only the caller's
        // URI and the Not Found status.
        out.write("    ");
        out.write('<');
        out.write(ELEM_NAME_URI);
        out.write(' ');

        out.write(ELEM_ATTR_VALUE);
        out.write('=');
        out.write('\"');
        escapeAppendXML(out, uri);
        out.write('\"');
        out.write(' ');

        out.write(ELEM_ATTR_STATUS_NOTFOUND);

        out.write('/');
        out.println('>');
    }

    /**
     * Row of CSV output.
     * 
     * @param out
     * @param dateFormat
     * @param uri
     * @param hashVal
     */
    private static void writeCSVOutput(PrintWriter out, DateFormat dateFormat,
            String uri, long hashVal, Long sID, String sName, long tID,
            String tName, Long lastAccessed, Long lastModified,
            byte[] checkSums, Long prHash, Long aclHash, short flags) {

        // There are 14 columns in this order: URI, hash, server ID, server name, target ID, target
        // name, last accessed (long and text), last modified (long and text), checksum, parent
        // hash, ACL hash and flags.
        escapeAppendCSV(out, uri);
        out.write(',');

        out.write(String.valueOf(hashVal));
        out.write(',');

        // A null server ID leaves an empty field, but the separator is still written.
        if (sID != null)
            out.write(String.valueOf(sID.longValue()));
        out.write(',');

        escapeAppendCSV(out, sName);
        out.write(',');

        out.write(String.valueOf(tID));
        out.write(',');

        escapeAppendCSV(out, tName);
        out.write(',');

        // Output lastAccessed in text with value=lastAccessed(system timestamp)
        if (lastAccessed != null) {
            out.write(String.valueOf(lastAccessed.longValue()));
            out.write(',');
            escapeAppendCSV(out, dateFormat.format(new Date(lastAccessed
                    .longValue())));
        } else {
            out.write(',');
        }
        out.write(',');

        // Output lastModified in text with value=lastModified(system timestamp)
        if (lastModified != null) {
            out.write(String.valueOf(lastModified.longValue()));
            out.write(',');
            escapeAppendCSV(out, dateFormat.format(new Date(lastModified
                    .longValue())));
        } else {
            out.write(',');
        }
        out.write(',');

        // Output checkSum (value=checkSums)
        String checkSum = getChecksum(checkSums);
        // The checksum is written unquoted; it holds only hex digits.
        if (checkSum != null)
            out.write(checkSum);
        out.write(',');

        // parent hash
        if (prHash != null)
            out.write(String.valueOf(prHash.longValue()));
        out.write(',');

        // ACL hash
        if (aclHash != null)
            out.write(String.valueOf(aclHash.longValue()));
        out.write(',');

        // flag
        out.write(String.valueOf(flags));

        // A bare '\n' ends every CSV row, so rows always end in LF whatever the platform; the XML
        // writers use println, which uses the platform line separator.
        out.write('\n');
    }

    /**
     * Generate XML output for dump of one URI record.
     * 
     * @param uri
     *            The URI to dump. It is written to the output when the record
     *            is not found.
     * @param rs
     * @param idmap
     * @return
     */
    public static String generateXMLOutputForOneRecord(String uri,
            CDSRecord rs, CrawlSpaceIDMap idmap) {

        StringWriter sw = new StringWriter();
        PrintWriter out = new PrintWriter(sw);

        writeStartXMLOutput(out);

        // When a record is found, its own URI is written and the uri argument is ignored; the
        // argument is used only in the not-found row.
        if (rs != null) {
            // A fresh formatter is made on each call, so concurrent callers never share a
            // SimpleDateFormat.
            DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, DATE_LOCALE);
            writeXMLOutput(out, dateFormat, rs.getURI(), rs.getHash(), idmap
                    .getServerIDbyTID(rs.getTargetID()), idmap
                    .getServerNamebyTID(rs.getTargetID()), rs.getTargetID(),
                    idmap.getTargetName(rs.getTargetID()), rs.getLastAccessed(),
                    rs.getLastModified(), rs.getCheckSum(), rs.getParentHash(),
                    rs.getAclHash(), rs.getFlags());
        } else {
        	writeXMLOutputNotFound(out, uri);
        }

        writeEndXMLOutput(out);

        // Flushing and closing before toString() ensures all text written through the PrintWriter
        // is in the StringWriter.
        out.flush();
        out.close();

        return sw.toString();
    }

    /**
     * Generate an error XML message for a target name not found on the server.
     * @param fileName
     * @param serverName
     * @return
     */
    public static String generateErrorXMLMessage(String fileName, String serverName) {
        // With no target name, the TargetName attribute is left out of the error element.
        return generateErrorXMLMessage(fileName, serverName, null);
    }

    /**
     * Generate an error XML message.
     * @param fileName
     * @return
     */
    public static String generateErrorXMLMessage(String fileName, String serverName, String targetName) {
        // This overload always reports a missing target name, whatever the cause.
        return generateErrorXMLMessage(fileName, "The target name was not found.", serverName, targetName);
    }

    /**
     * Generate an error XML message.
     * @param fileName
     * @return
     */
    public static String generateErrorXMLMessageFileNotFound(String fileName, String serverName, String targetName) {
        return generateErrorXMLMessage(fileName, "Cannot open the specified file.", serverName, targetName);
    }

    /**
     * Generate an error XML message.
     * @param fileName
     * @return
     */
    private static String generateErrorXMLMessage(String fileName, String message, String serverName, String targetName) {
        StringWriter sw = new StringWriter();
        PrintWriter out = new PrintWriter(sw);
        
        out.write("<?xml version='1.0' encoding='UTF-8'?>\n");
        out.write(MonitorXMLElements.getInXMLString(ELEM_NAME_URISTATUS, true));
        // The operation name is fixed to dump; the file name is escaped because it comes from the
        // caller.
        out.write("  <Error Operation=\"dump\" Filename=\"");
        escapeAppendXML(out, fileName);
        out.write('\"');
        // Server and target attributes appear only when non-null, and only in this order.
        if (serverName != null) {
            out.write(" ServerName=\"");
            escapeAppendXML(out, serverName);
            out.write('\"');
        }
        if (targetName != null) {
            out.write(" TargetName=\"");
            escapeAppendXML(out, targetName);
            out.write('\"');
        }
        out.write(">");
        out.write('\n');
        out.write("    <Message>");
        escapeAppendXML(out, message);
        out.write("</Message>");
        out.write('\n');
        out.write("  </Error>");
        out.write('\n');
        out.write(MonitorXMLElements.getOutXMLString(ELEM_NAME_URISTATUS, true));
        out.write('\n');
        
        out.flush();
        out.close();
        
        return sw.toString();
    }

    /**
     * Generate a success XML message for dump.
     * @param fileName
     * @param serverName
     * @param targetName
     * @return
     */
    public static String generateXMLSuccesDump(String fileName, String serverName, String targetName) {
        StringWriter sw = new StringWriter();
        PrintWriter out = new PrintWriter(sw);
        
        out.write("<?xml version='1.0' encoding='UTF-8'?>\n");
        out.write(MonitorXMLElements.getInXMLString(ELEM_NAME_URISTATUS, true));
        out.write("  <Success Operation=\"dump\" Filename=\"");
        escapeAppendXML(out, fileName);
        out.write('\"');
        if (serverName != null) {
            out.write(" ServerName=\"");
            escapeAppendXML(out, serverName);
            out.write('\"');
        }
        if (targetName != null) {
            out.write(" TargetName=\"");
            escapeAppendXML(out, targetName);
            out.write('\"');
        }
        // The Success element is self-closing and carries no message text.
        out.write("/>");
        out.write('\n');
        out.write(MonitorXMLElements.getOutXMLString(ELEM_NAME_URISTATUS, true));
        out.write('\n');
        
        out.flush();
        out.close();
        
        return sw.toString();
    }

    /**
     * Generate the usage message.
     * @return
     */
    public static String generateHelpMessage() {
        StringBuffer buff = new StringBuffer();

        buff.append("Usage: ").append('\n');
        buff.append("  Dump all crawled documents into the file:").append('\n');
        buff.append("    -file <output-file> [-ts <server-name> [-td <target-name>]] [-uri <uri-pattern>] [-fmt <csv-or-xml>]")
                .append('\n');
        buff.append("    NOTE!! cause table-scan operation on the crawler metadata table, ")
                .append('\n');
        buff.append("          thus, may affect on crawler performance during a execution of this operation.")
                .append('\n');
        buff.append("  Dump the crawled document status with the specified URI:")
                .append('\n');
        buff.append("   -uri <uri-string>").append('\n');
        buff.append("").append('\n');

        return buff.toString();
    }
    
    /**
     * For unit test.
     * @param argv
     */
    public static void main(String argv[]) {
        String fileName = "/tmp/hoge.txt";
        String serverName = "localhost";
        String targetName = "/home/esadmin";

        System.out.println(URIRecord.generateHelpMessage());
        System.out.println(URIRecord.generateXMLSuccesDump(fileName, serverName, targetName));

        System.out.println(URIRecord.generateErrorXMLMessage(fileName, serverName));
        System.out.println(URIRecord.generateErrorXMLMessage(fileName, serverName, targetName));
        System.out.println(URIRecord.generateErrorXMLMessage(fileName, serverName, targetName));
        System.out.println(URIRecord.generateErrorXMLMessageFileNotFound(fileName, serverName, targetName));
    }
}
