/*
 * Runs KeystoreManager in-process on the shipped config.xml. It then checks that the keystore it
 * writes opens with the given password and holds a key under the alias jetty.
 */
package com.ibm.es.nuvo.httplistener;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** KeystoreManager makes the HTTPS listener's keystore with the JDK keytool. */
public class KeystoreManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void makesAKeystoreWithTheJettyKey() throws Exception {
        // The path is resolved from the basedir property, or from the working directory when that
        // property is unset.
        File config = new File(System.getProperty("basedir", "."), "017_com/src/main/install/config/config.xml");
        File keystore = new File(tmp.getRoot(), "keystore");

        KeystoreManager.main(new String[] {config.getAbsolutePath(), keystore.getPath(), "127.0.0.1", "secret1", "secret1"});

        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try (FileInputStream in = new FileInputStream(keystore)) {
            ks.load(in, "secret1".toCharArray());
        }
        assertTrue(ks.isKeyEntry("jetty"));
    }
}
