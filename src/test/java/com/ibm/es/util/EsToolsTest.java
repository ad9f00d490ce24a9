package com.ibm.es.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.ibm.es.oss.Cryption;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.mail.internet.MimeMessage;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 4: the 009 tools, run through their own classes and mains. */
public class EsToolsTest {

    @BeforeClass
    public static void installation() {
        if (System.getProperty("ES_CFG") == null) {
            System.setProperty("ES_CFG", new File("013_ccl/src/main/install/es.cfg").getAbsolutePath());
        }
    }

    private static String run(Runnable main) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            main.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void passwordsAreEncryptedWithTheInstallationKey() throws Exception {
        String encrypted = Cryption.encrypt("secret");
        assertNotEquals("secret", encrypted);
        assertEquals("secret", Cryption.decrypt(encrypted));
        // EncryptProperty stores the encrypted value in the properties file
        File f = File.createTempFile("prop", ".properties");
        Files.write(f.toPath(), "Password=plain\n".getBytes());
        run(() -> EncryptProperty.main(new String[] {"-f", f.getPath(), "-p", "Password", "newpw"}));
        String stored = new ExtendedProperties(f.getPath()).getProperty("Password");
        assertEquals("newpw", Cryption.decrypt(stored));
    }

    @Test
    public void getMessagePrintsTheTextOfAMessageId() {
        String out = run(() -> {
            try {
                GetMessage.main(new String[] {"-m", "FFQJ0100E", "-a", "s:x.jar"});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertTrue(out, out.contains("The JDBC driver library \"x.jar\" does not exist"));
    }

    @Test
    public void sendMailsDeliversToTheSmtpServer() throws Exception {
        GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        try {
            smtp.start();
        } catch (RuntimeException e) {
            Assume.assumeNoException("port 25 on loopback is not free", e);
        }
        try {
            run(() -> {
                try {
                    SendMails.main(new String[] {"localhost", "alert", "the crawler stopped",
                        "admin@localhost", "es@localhost"});
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            assertTrue(smtp.waitForIncomingEmail(5000, 1));
            MimeMessage m = smtp.getReceivedMessages()[0];
            assertEquals("alert", m.getSubject());
            assertEquals("the crawler stopped", ((String) m.getContent()).trim());
        } finally {
            smtp.stop();
        }
    }
}
