/*
 * Command-line key management for a configuration file. createAndStoreKey asks the user for
 * consent, copies the file to a sibling backup ending in ".key.bkup", derives a 32-hex-character
 * key from a passphrase by SHA-256, and writes it as property CK while the previous CK value moves
 * to OK. The backup file also marks a key change in progress, so a resumed run that finds it
 * returns true without creating another key. restoreKey puts the backup back and clean deletes it,
 * while the getters read the active keys through ProductInfo.
 */
package com.ibm.es.util;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.ProductInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import com.ibm.es.oss.message.Codes;

public class CryptoUtil {

    /**
     * Length of the derived key in hex characters, which is the first 16 of the 32 SHA-256 digest
     * bytes.
     */
    private final static int KEY_SIZE = 32; /* 32 hex characters */
    /**
     * Property names in the configuration file for the current key and for the key it replaced.
     */
    private final static String CUR_KEY = "CK";
    private final static String OLD_KEY = "OK";
    private final static String BACK_FILE_EXT = ".key.bkup";
    private final static String CHECK_MESSG = "This command will change the encryption key and will migrate the "
            + "existing encrypted data on this node. You must run this tool on all the "
            + "OmniFind nodes. You must shutdown the OmniFind system before running this tool. "
            + "Do you want to proceed ? Yes/No  ";
    private final static String GO_AHEAD_MESSG = "Proceeding to create key and migrate data....";
    private final static String ABORT_MESSG = "This operation was cancelled on user request";

    /**
     * Get users consent to proceed.
     */
    private static boolean checkAndProceed() {
        // Only the answer "yes", in any letter case, proceeds; any other answer, end of input
        // (null) or a read failure returns false.
        System.out.print(CHECK_MESSG);
        BufferedReader buf = new BufferedReader(new InputStreamReader(System.in));
        String s;
        try {
            s = buf.readLine();
            if ("yes".equalsIgnoreCase(s)) {
                System.out.println(GO_AHEAD_MESSG);
                return true;
            } else {
                System.out.println(ABORT_MESSG);
                return false;
            }
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Convert the bytes to a hex string
     * 
     * @param bytes
     * @return the lower case hex representation
     */
    private static String toHex(byte[] bytes) {
        StringBuffer hexString = new StringBuffer(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            // Masking gives 0..255, and values below 16 get a leading zero so every byte yields
            // exactly two characters, e.g. 0x0A becomes "0a" and -1 becomes "ff".
            if ((bytes[i] & 0xFF) < 16)
                hexString.append("0");
            hexString.append(Long.toString(bytes[i] & 0xFF, 16));
        }
        return hexString.toString();
    }

    /**
     * Create a key using the crypto library from Java.
     * 
     * @param passPhrase
     * @return String
     */
    public static String createKey(String passPhrase) throws BaseException {
        StringBuffer sb = new StringBuffer(KEY_SIZE);

        try {
            // getBytes uses the platform default charset, so the same passphrase can give
            // different keys where defaults differ; a null passphrase throws NullPointerException.
            byte bytes[] = passPhrase.getBytes();
            MessageDigest mdigest = MessageDigest.getInstance("SHA-256"); // "SHA2" is a name only some JVMs know for SHA-256
            byte digest[] = mdigest.digest(bytes);
            String hexVal = toHex(digest);
            // The 32-byte digest gives 64 hex characters, and only the first 32 are kept.
            sb.append(hexVal.substring(0, KEY_SIZE));

        } catch (NoSuchAlgorithmException e) {
            // Reached only when the JVM has no SHA-256 implementation, which is reported as a
            // BaseException.
            System.err.println(e.getMessage());
            throw new BaseException(1, 251658533);
        }

        return new String(sb);
    }

    /**
     * Create the key and add it to the configuration file
     * 
     * @param cfgFileName
     * @param passPhrase
     * @return
     * @throws BaseException
     */
    public static boolean createAndStoreKey(String cfgFileName, String passPhrase, boolean resume)
            throws BaseException {
        // default old key used when no key has been created yet
        String oldKey = new String("DEFAULT_OLD_KEY_PLACEHOLDER");
        // A resumed run skips the consent prompt; a refusal leaves the file untouched and returns
        // false.
        if (resume == false) {
            if (checkAndProceed() == false) {
                return false;
            }
        }
        try {
            ExtendedProperties ep = new ExtendedProperties(cfgFileName);
            String curKey = ep.getProperty(CUR_KEY);
            if (null != curKey) {
                // An existing CK together with a backup means an earlier run already wrote the new
                // key, so no key is recreated and true lets the caller continue migrating.
                if (keyBackUpExists(cfgFileName)) {
                    System.out.println("Key Back up file exists, continuing with migration.");
                    return true;
                } else if (resume) {
                    System.out
                            .println("Key creation and migration were completed successfully before. Skipping these steps now.");
                    return false;
                }
                // The current key becomes the old one; when CK is missing, OK gets the default
                // assigned above.
                oldKey = curKey;
            }
            // The backup is taken before any property changes so that restoreKey can bring back
            // the previous file.
            createKeyBackUp(cfgFileName);
            String keyStr = createKey(passPhrase);
            ep.setProperty(CUR_KEY, keyStr);
            ep.setProperty(OLD_KEY, oldKey);
            ep.store(cfgFileName);
        } catch (PropertiesException e) {
            // On a properties failure the backup is deleted so that a later run does not see an
            // in-progress marker.
            clean(cfgFileName);
            throw e;
        }
        EncryptProperty.displayMsg(251658534);
        return true;
    }

    /**
     * These accessors delegate to ProductInfo, and none of them takes the configuration file name.
     */
    public static String getKey() throws BaseException {
        return ProductInfo.getKey();
    }

    public static String getOldKey() throws BaseException {
        return ProductInfo.getOldKey();
    }

    public static int getKeyVersion() throws BaseException {
        return ProductInfo.getKeyVersion();
    }

    public static int getOldKeyVersion() throws BaseException {
        return ProductInfo.getOldKeyVersion();
    }

    public static void restoreKey(String cfgFileName) throws BaseException {
        String backUpFileName = cfgFileName + BACK_FILE_EXT;
        // A backup is copied back over the configuration file, undoing both the CK and the OK
        // changes.
        if (keyBackUpExists(cfgFileName)) {
            copyFiles(backUpFileName, cfgFileName);
        } else {
            try {
                ExtendedProperties ep = new ExtendedProperties(cfgFileName);
                // Without a backup, CK is rolled back to the stored OK value when one exists, and
                // the file is rewritten either way.
                String oldKeyValue = ep.getProperty(OLD_KEY);
                if (null != oldKeyValue) {
                    ep.setProperty(CUR_KEY, oldKeyValue);
                }
                // the original value possibly will be plain text
                // so store whatever is there in the back up;
                File f = new File(backUpFileName);
                if (f.exists()) {
                    BufferedReader br = new BufferedReader(new FileReader(f));
                    String line = null;
                    if (null != (line = br.readLine())) {
                        ep.setProperty(OLD_KEY, line);
                    }
                    br.close();
                }
                ep.store(cfgFileName);
            } catch (PropertiesException e) {
                throw e;
            } catch (IOException e) {
                // I/O failures are wrapped in a BaseException that carries the stack trace as its
                // message argument.
                BaseException be = new BaseException(0, 251658419);
                be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                throw be;
            }
        }
    }

    /**
     * Deletes the backup, which also clears the in-progress marker that createAndStoreKey and
     * restoreKey test.
     */
    public static void clean(String cfgFileName) {
        String backUpFileName = cfgFileName + BACK_FILE_EXT;
        File f = new File(backUpFileName);
        if (f.exists()) {
            f.delete();
        }
    }

    private static void createKeyBackUp(String cfgFileName) throws BaseException {
        String backUpFileName = cfgFileName + BACK_FILE_EXT;
        copyFiles(cfgFileName, backUpFileName);
    }

    /**
     * Copies text through a 1024-char buffer, reading and writing with the platform default
     * encoding.
     */
    private static void copyFiles(String inFile, String outFile) throws BaseException {
        try {
            FileReader fr = new FileReader(new File(inFile));
            FileWriter fw = new FileWriter(new File(outFile));
            int length = -1;
            char[] buffer = new char[1024];
            while ((length = fr.read(buffer, 0, 1024)) != -1) {
                fw.write(buffer, 0, length);
            }
            fw.close();
            fr.close();
        } catch (FileNotFoundException e) {
            // The not-found error names inFile.
            BaseException be = new BaseException(0, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
            be.getErrorMessage().addArgument(inFile);
            throw be;
        } catch (IOException e1) {
            BaseException be = new BaseException(0, 251658419);
            be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e1));
            throw be;
        }
    }

    /**
     * For "es.cfg" this checks for "es.cfg.key.bkup".
     */
    private static boolean keyBackUpExists(String cfgFileName) {
        String backUpFileName = cfgFileName + BACK_FILE_EXT;
        File f = new File(backUpFileName);
        return f.exists();
    }

    /**
     * Diagnostic entry point that prints the key derived from the first argument with its length
     * (32 when SHA-256 is available) and the key ProductInfo reports.
     */
    public static void main(String[] args) {
        if (args.length < 1) {
            System.out.println(" Usage : CryptUtil <passphrase> ");
            System.exit(-1);
        }

        try {
            String key = createKey(args[0]);
            System.out.println("Key: " + key + " " + key.length());
            System.out.println(" Productinfo Key: " + getKey());

        } catch (BaseException e) {
            Message m = e.getErrorMessage();
            System.out.println(m.toString());
            System.err.println("error");
        }

        new String("keyFile");
    }
}
