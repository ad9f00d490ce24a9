/*
 * Supplies English texts for numbered "attach.rc" return codes through a ListResourceBundle and
 * adds getString overloads that fill MessageFormat placeholders. Each fixed-arity overload packs
 * its string arguments into an array in order and delegates to the Object[] version, which looks
 * up the text by key and formats it.
 */
package com.ibm.es.ccl.common;

import java.text.MessageFormat;
import java.util.ListResourceBundle;

public class ESResourceBundle extends ListResourceBundle {
    /**
     * ListResourceBundle builds its key lookup from this array; every call returns the same static
     * array.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The single argument fills placeholder {0}; the longer overloads fill {0} to {n-1} in
     * argument order.
     */
    public String getString(String key, String m1) {
        String[] msgs = new String[1];
        msgs[0] = m1;
        return getString(key, msgs);
    }

    public String getString(String key, String m1, String m2) {
        String[] msgs = new String[2];
        msgs[0] = m1;
        msgs[1] = m2;
        return getString(key, msgs);
    }

    public String getString(String key, String m1, String m2, String m3) {
        String[] msgs = new String[3];
        msgs[0] = m1;
        msgs[1] = m2;
        msgs[2] = m3;
        return getString(key, msgs);
    }

    public String getString(String key, String m1, String m2, String m3, String m4) {
        String[] msgs = new String[4];
        msgs[0] = m1;
        msgs[1] = m2;
        msgs[2] = m3;
        msgs[3] = m4;
        return getString(key, msgs);
    }

    public String getString(String key, String m1, String m2, String m3, String m4, String m5) {
        String[] msgs = new String[5];
        msgs[0] = m1;
        msgs[1] = m2;
        msgs[2] = m3;
        msgs[3] = m4;
        msgs[4] = m5;
        return getString(key, msgs);
    }

    public String getString(String key, String m1, String m2, String m3, String m4, String m5, String m6) {
        String[] msgs = new String[6];
        msgs[0] = m1;
        msgs[1] = m2;
        msgs[2] = m3;
        msgs[3] = m4;
        msgs[4] = m5;
        msgs[5] = m6;
        return getString(key, msgs);
    }

    /**
     * The inherited getString throws MissingResourceException for an unknown key before any
     * formatting happens. If MessageFormat rejects the pattern, the unformatted text is returned
     * instead of an error. Example: "attach.rc.26" has no placeholders, so any arguments are
     * ignored and the text comes back unchanged.
     */
    public String getString(String key, Object[] msgs) {
        String msg = getString(key);
        try {
            return MessageFormat.format(msg, msgs);
        } catch (Exception e) {
            return msg;
        }
    }

    /**
     * Keys run from attach.rc.1 to attach.rc.34 with no entry for 13, so looking up that key
     * throws MissingResourceException. None of the texts contain placeholders, so formatting
     * returns them as written.
     */
    static final Object[][] contents = new Object[][]{new Object[]{"attach.rc.1", "invalid command line argument"}, new Object[]{"attach.rc.2", "invalid user identity"}, new Object[]{"attach.rc.3", "no more free memory"}, new Object[]{"attach.rc.4", "authentication failed"}, new Object[]{"attach.rc.5", "could not load the specified shared library"}, new Object[]{"attach.rc.6", "impersonation failed. check your userid and password"}, new Object[]{"attach.rc.7", "the specified function not found from the shared library"}, new Object[]{"attach.rc.8", "encounter premature EOF from stream"}, new Object[]{"attach.rc.9", "could not redirect the standard io"}, new Object[]{"attach.rc.10", "the specified java class not found"}, new Object[]{"attach.rc.11", "could not instantiate the java object from the specified java class"}, new Object[]{"attach.rc.12", "method call caused an exception"}, new Object[]{"attach.rc.14", "could not find the specified java method"}, new Object[]{"attach.rc.15", "java bootpath environment missing"}, new Object[]{"attach.rc.16", "java path environment missing"}, new Object[]{"attach.rc.17", "JVM initialization failed"}, new Object[]{"attach.rc.18", "method call failed"}, new Object[]{"attach.rc.19", "invalid message header encountered"}, new Object[]{"attach.rc.20", "socket communication failed"}, new Object[]{"attach.rc.21", "invalid session control message encountered"}, new Object[]{"attach.rc.22", "nice session control message failed"}, new Object[]{"attach.rc.23", "restart session control message failed"}, new Object[]{"attach.rc.24", "kill session control message failed"}, new Object[]{"attach.rc.25", "session process down. can not handle the request"}, new Object[]{"attach.rc.26", "operation timed out"}, new Object[]{"attach.rc.27", "could not find async call record"}, new Object[]{"attach.rc.28", "could not load responder"}, new Object[]{"attach.rc.29", "session is not exist"}, new Object[]{"attach.rc.30", "session should be closed first before open"}, new Object[]{"attach.rc.31", "session process creation failed"}, new Object[]{"attach.rc.32", "invalid log directory specified from properties file"}, new Object[]{"attach.rc.33", "the communication pipe between session message handler and session wrapper process"}, new Object[]{"attach.rc.34", "unknown session function processing error"}};
}
