/*
 * Exercises command-line tools and helpers of the util package by calling their classes and main
 * methods in-process: password encryption and EncryptProperty, GetMessage, SendMails against a
 * GreenMail SMTP server on loopback, and AuditMessageFileIterator reading serialized audit
 * messages. The class setup points ES_CFG at the installed es.cfg unless the JVM already sets it.
 * The run helper swaps System.out so that a tool's printed output can be asserted on. The tests
 * share no state beyond that system property and standard output.
 */
package com.ibm.es.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** The 009 tools, run through their own classes and mains. */
public class EsToolsTest {

    /**
     * Runs once before the tests. A value already given on the command line wins; otherwise the
     * path is resolved against the working directory, so the tests expect to start from the
     * directory that holds 013_ccl.
     */
    @BeforeClass
    public static void installation() {
        if (System.getProperty("ES_CFG") == null) {
            System.setProperty("ES_CFG", new File("013_ccl/src/main/install/es.cfg").getAbsolutePath());
        }
    }

    /**
     * Runs a tool's main with System.out redirected to an in-memory buffer and returns what it
     * printed, decoded with the platform charset.
     */
    private static String run(Runnable main) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            main.run();
        } finally {
            // Restored in finally so that a tool which throws does not leave later tests printing
            // into the discarded buffer.
            System.setOut(old);
        }
        return out.toString();
    }

    @Test
    public void passwordsAreEncryptedWithTheInstallationKey() throws Exception {
        String encrypted = Cryption.encrypt("secret");
        // The ciphertext must differ from the input yet decrypt back to it with the same
        // one-argument calls.
        assertNotEquals("secret", encrypted);
        assertEquals("secret", Cryption.decrypt(encrypted));
        // EncryptProperty stores the encrypted value in the properties file
        File f = File.createTempFile("prop", ".properties");
        // The file already holds a plain Password entry, so the tool has to replace an existing
        // value rather than add one. The check below decrypts what was written to prove that it is
        // stored encrypted.
        Files.write(f.toPath(), "Password=plain\n".getBytes());
        run(() -> EncryptProperty.main(new String[] {"-f", f.getPath(), "-p", "Password", "newpw"}));
        String stored = new ExtendedProperties(f.getPath()).getProperty("Password");
        assertEquals("newpw", Cryption.decrypt(stored));
    }

    @Test
    public void getMessagePrintsTheTextOfAMessageId() {
        // main throws checked exceptions, which a Runnable cannot, so they are wrapped and
        // rethrown unchecked and still fail the test.
        String out = run(() -> {
            try {
                GetMessage.main(new String[] {"-m", "FFQJ0100E", "-a", "s:x.jar"});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Passing out as the message shows the whole printed text when the expected substitution
        // of x.jar is missing.
        assertTrue(out, out.contains("The JDBC driver library \"x.jar\" does not exist"));
    }

    @Test
    public void sendMailsDeliversToTheSmtpServer() throws Exception {
        // SendMails is given only a host name, so the server has to listen on the standard SMTP
        // port 25 of loopback.
        GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        try {
            smtp.start();
        } catch (RuntimeException e) {
            // A busy or privileged port makes start throw; the test is then skipped, not failed.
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
            // Waits at most 5000 ms for one message; a false result fails the test before the
            // array access below.
            assertTrue(smtp.waitForIncomingEmail(5000, 1));
            MimeMessage m = smtp.getReceivedMessages()[0];
            assertEquals("alert", m.getSubject());
            // The body is trimmed because the transport may end it with a line break.
            assertEquals("the crawler stopped", ((String) m.getContent()).trim());
        } finally {
            smtp.stop();
        }
    }

    /**
     * Round-trips three serialized audit messages through AuditMessageFileIterator at many
     * read-buffer sizes, forwards and in reverse, so that records straddling buffer boundaries
     * must still come back whole.
     */
    @Test
    public void auditLogRecordsAreReadBackWhole() throws Exception {
        // three records, the last one ending the file, with quoted session names and non-ASCII text
        StringBuffer log = new StringBuffer();
        for (int i = 1; i <= 3; i++) {
            Message m = new Message(Message.LevelInformational, 0, 117440527, "Test.java", i);
            m.setSessionID("session \"" + i + "\"");
            m.addArgument(i + " Grüße ☃");
            MessageSerializer.getInstance().serialize(log, m);
            // Records are separated by newlines but the last has none, so the iterator must also
            // find a record that ends at end of file.
            if (i < 3) log.append('\n');
        }
        File f = File.createTempFile("audit", ".log");
        f.deleteOnExit();
        // Written as UTF-8 so that the non-ASCII argument takes several bytes each, which small
        // buffers can split.
        Files.write(f.toPath(), log.toString().getBytes(StandardCharsets.UTF_8));
        // Sizes run 8, 9, and so on up to 40 one at a time, then jump by 960 to 1000, the only
        // large size, since the next step, 1960, exceeds the bound.
        for (int size = 8; size <= 1000; size += size < 40 ? 1 : 960) {
            for (boolean reverse : new boolean[] {false, true}) {
                AuditMessageFileIterator it = new AuditMessageFileIterator(f.getPath());
                it.setReadBufferSize(size);
                // The direction is chosen before the first getNext, and each pass uses a fresh
                // iterator.
                if (reverse) it.openInReverse(); else it.open();
                List<String> read = new ArrayList<String>();
                for (Message m; (m = it.getNext()) != null; ) {
                    read.add(m.getSessionID() + "|" + m.getMessageArgs()[0]);
                }
                it.close();
                List<String> expected = new ArrayList<String>();
                for (int i = 1; i <= 3; i++) {
                    // Forward passes add at index i - 1, giving 1, 2, 3; reverse passes insert at
                    // 0, so the list ends as 3, 2, 1, the order a reverse read returns.
                    expected.add(reverse ? 0 : i - 1, "session \"" + i + "\"|" + i + " Grüße ☃");
                }
                // The message names the buffer size and direction that failed.
                assertEquals("buffer " + size + (reverse ? ", reverse" : ""), expected, read);
            }
        }
    }
}
