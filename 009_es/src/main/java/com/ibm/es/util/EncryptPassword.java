/*
 * Command-line tool that prints the encrypted form of its single password argument, as returned by
 * Cryption.encrypt.
 */
package com.ibm.es.util;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;

public class EncryptPassword {

    private static String encryptValue(String password) throws BaseException {
        return Cryption.encrypt(password);
    }

    public static void main(String[] args) throws BaseException {
        String usage = " Usage : To Encrypt Password \n java -DES_CFG=$ES_CFG com.ibm.es.util.EncryptPassword   <password> \n";
        String usageError="Usage Error";
        String password = null;
        // Exactly one argument is accepted; -h or --help (any case) prints usage instead, and both
        // of these cases exit with -1.
        if (args.length != 1) {
            System.out.println(usageError);
            System.exit(-1);
        }
        if (args[0].equalsIgnoreCase("--help") || (args[0].equalsIgnoreCase("-h"))) {
            System.out.println(usage);
            System.exit(-1);
        } else {
            password = args[0];
        }

        try {
            if (password != null) {
                System.out.println(encryptValue(password));
            }

        } catch (BaseException e) {
            // An encryption failure prints the stack trace, and the process still ends normally.
            e.printStackTrace();
        }
    }
}
