package com.ibm.es.util;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.NLSException;

import java.util.Iterator;
import java.util.Locale;
import com.ibm.es.oss.message.Codes;

/**
 * Utility that encrypts a property value in a properties file.
 */
public class EncryptProperty {

    /**
     * Separates messages when an exception holds more than one.
     */
    static final String m_separator = System.getProperty("line.separator");
    static final String DEFAULT_PROPERTY_FILE = "es.cfg";
    static final String DEFAULT_PROPERTY = "Password";

    /**
     * Encrypt a value of the default property into the default file
     * 
     * @param propvalue the value to be encrypted
     * @exception BaseException if the property cannot be encrypted or stored
     */
    public static void encrypt(String propvalue) throws BaseException {
        encrypt(DEFAULT_PROPERTY_FILE, DEFAULT_PROPERTY, propvalue);
    }

    /**
     * Encrypt a value of the given property into the default file
     * 
     * @param propname the name of the property
     * @param propvalue the value of the property
     * @exception BaseException if the property cannot be encrypted or stored
     */
    public static void encrypt(String propname, String propvalue) throws BaseException {
        encrypt(DEFAULT_PROPERTY_FILE, propname, propvalue);
    }

    /**
     * Encrypt a value of the property into the file.
     * 
     * @param filename the name of the file
     * @param propname the name of the property
     * @param propvalue the value of the property
     * @exception BaseException if the file or property cannot be processed
     */
    public static void encrypt(String filename, String propname, String propvalue) throws BaseException {
        // Open the file
        ExtendedProperties props = new ExtendedProperties(filename);
        // Make sure the prop is there
        if (props.getProperty(propname) == null) {
            // Only an existing property is replaced; an absent name is reported rather than added.
            BaseException e = new BaseException(0, 251658411);
            e.getErrorMessage().addArgument(propname);
            throw e;
        }
        // Encrypt the value
        String crypted = Cryption.encrypt(propvalue);
        // Set the value of the property
        props.setProperty(propname, crypted);
        // Write the file
        props.store(filename);
    }

    /**
     * Method that displays a message to standard out.
     * 
     * @param messageCode The code that identifies the message
     */
    public static void displayMsg(int messageCode) {
        BaseException be = new BaseException(0, messageCode);
        displayMsg(be);
    } // displayMsg(int)

    /**
     * Method that displays an exception's messages to standard out.
     * 
     * @param e the exception whose messages need to be shown
     */
    public static void displayMsg(BaseException e) {
        String s = "";
        MessageList messages = e.getMessages();
        // Messages are joined by the line separator. A message the formatter cannot handle falls
        // back to its own formatted text, and an empty list prints nothing.
        if (messages.count() > 0) {
            for (Iterator it = messages.getMessages(); it.hasNext();) {
                Message m = (Message) it.next();
                if (m != messages.getFirstMessage())
                    s += m_separator;
                try {
                    s += MessageFormatter.format(m, Locale.getDefault());
                } catch (NLSException e2) {
                    s += m.getFormattedMessage();
                }
            }
            System.out.println(s);
        }
    }

    /**
     * The main method for the class.
     */
    public static void main(String[] args) {

        // Get the values of the options
        String filename = null;
        String propname = null;
        String propvalue = null;
        boolean options = false;

        // Get the options
        for (int i = 0; i < args.length; i++) {
            // Options must come before the value; any argument after it is an error. So is an
            // unknown option or a -f or -p with nothing after it.
            if (propvalue != null) {
                options = true;
                break;
            } else if (args[i].equals("-f")) {
                if (i + 1 < args.length) {
                    filename = args[++i];
                } else {
                    options = true;
                    break;
                }
            } else if (args[i].equals("-p")) {
                if (i + 1 < args.length) {
                    propname = args[++i];
                } else {
                    options = true;
                    break;
                }
            } else if (args[i].charAt(0) == '-') {
                options = true;
                break;
            } else {
                propvalue = args[i];
            }
        }

        // Error
        if (options || propvalue == null || (filename != null && propname == null)) {
            // -f requires -p, while -p alone uses es.cfg. Any error prints the usage messages.
            displayMsg(Codes.ES_WARN_CAC_USAGE1_ERROR);
            displayMsg(Codes.ES_WARN_CAC_USAGE2_ERROR);
            displayMsg(Codes.ES_WARN_CAC_USAGE3_ERROR);
            displayMsg(Codes.ES_WARN_CAC_USAGE4_ERROR);
            return;
        }

        // Encrypt the message
        try {
            // Missing options fall back to es.cfg and the Password property.
            if (filename != null)
                encrypt(filename, propname, propvalue);
            else if (propname != null)
                encrypt(propname, propvalue);
            else
                encrypt(propvalue);
            displayMsg(Codes.ES_INFO_CAC_CHANGE_SUCCESSFUL);
        } catch (BaseException e) {
            displayMsg(e);
        }
    } // main(String[])
}
