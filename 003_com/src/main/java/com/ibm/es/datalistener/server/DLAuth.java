package com.ibm.es.datalistener.server;

import com.ibm.es.oss.Cryption;
import com.ibm.es.util.ExtendedProperties;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

/**
 * The Data Listener's authentication file (dlAuthentication.prp): one line userId=password. The
 * data listener login accepts a password stored either plain or encrypted with Cryption.
 */
public class DLAuth {

    /**
     * Reads the file in, encrypts every password with Cryption and writes the result to out
     * (which may be the same file).
     */
    public static void encryptConfigFile(String in, String out) throws Exception {
        ExtendedProperties props = new ExtendedProperties();
        InputStream input = new FileInputStream(in);
        try {
            props.load(input);
        } finally {
            input.close();
        }
        for (Iterator i = props.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            e.setValue(Cryption.encrypt((String) e.getValue()));
        }
        OutputStream output = new FileOutputStream(out);
        try {
            props.store(output, null);
        } finally {
            output.close();
        }
    }
}
