package com.ibm.es.control.config;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.ProductInfo;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.derby.authentication.UserAuthenticator;

/**
 * Derby callback: any non-null user name passes if the password matches the single product
 * password; database name and properties are only logged.
 */
public class DerbyAuthenticator implements UserAuthenticator {

    private static Logger logger = Logger.getLogger(DerbyAuthenticator.class
            .getName());

    /**
     * Authenticate user name for derby database
     * 
     * @param user
     *            user name
     * @param password
     *            password for user
     * @param database
     *            database name
     * @param props
     *            configuration properties
     * @return true if authenticate successfully or false if fails
     */
    public boolean authenticateUser(String user, String password,
            String database, Properties props) {
        if ( logger.isLoggable(Level.FINER) ){
          logger.finer("authenticateUser " + user + " db="
            + database + " props=" + props );
        }
        if (user == null) // if no user name, authentication fails.
            return false;

        try {
            String of_password = ProductInfo.getUserPassword();

            // The stored password is read and decrypted on every call; a null password from the
            // caller never matches.
            String decryptedPassword = Cryption.decrypt(of_password);

            if ( password != null && password.equals( decryptedPassword ) ){
                return true; // PASS
            }
            if ( logger.isLoggable(Level.FINER) ){
                logger.finer("Failed to authenticate " + user );
            }

            return false;

        } catch (BaseException be) {
            // A BaseException while reading the password denies the login instead of propagating
            // to Derby.
            System.out.println("Failed to read password from ProductInfo");
            logger.log(Level.SEVERE, "Exception", be);
            return (false);
        }
    }
}
