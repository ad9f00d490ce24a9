package com.ibm.es.nuvo.inyo.util;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.common.Message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.Test;

/**
 * The inyo socket streams: each record the server writes declares the number of bytes that follow it, and the client's
 * buffered stream passes on a failure of the connection under it.
 */
public class InyoSocketUtilTest {

    /** The length that follows the status of the record in {@code sent} is the number of bytes after it. */
    private static void assertRecordLength(ByteArrayOutputStream sent) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(sent.toByteArray()));
        in.readShort();
        assertEquals(sent.size() - 4, in.readShort());
    }

    /** A document id and a message text with characters outside ASCII, in parse results and in an error reply. */
    @Test
    public void recordLengthsCountTheBytesSent() throws Exception {
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        int length = InyoSocketUtil.sendResponse(new DataOutputStream(sent), new DocParseResult("file:///Köln/Straße.txt", 0));
        assertRecordLength(sent);
        assertEquals(sent.size(), length);

        ArrayList<Message> messages = new ArrayList<Message>();
        messages.add(new Message("D0005E.COLLECTION_IS_NOT_OPEN", "Größe"));
        sent = new ByteArrayOutputStream();
        length = InyoSocketUtil.sendResponse(new DataOutputStream(sent), new DocParseResult("file:///Köln.txt", 1, messages));
        assertRecordLength(sent);
        assertEquals(sent.size(), length);

        sent = new ByteArrayOutputStream();
        InyoSocketUtil.sendResponse(new DataOutputStream(sent),
            new InyoException(new Message("D0005E.COLLECTION_IS_NOT_OPEN", "Größe"), "en_US"));
        assertRecordLength(sent);
    }

    /** A large write that the connection fails part way is reported to the writer. */
    @Test(expected = IOException.class)
    public void failedLargeWriteIsReported() throws Exception {
        OutputStream connection = new OutputStream() {
            private int room = 20;

            public void write(int b) throws IOException {
                write(new byte[] {(byte) b}, 0, 1);
            }

            public void write(byte[] b, int off, int len) throws IOException {
                if (len > room) {
                    throw new IOException("connection reset");
                }
                room -= len;
            }
        };
        MaxWriteBufferedOutputStream out = new MaxWriteBufferedOutputStream(connection, 16);
        out.write(new byte[10], 0, 10);
        out.write(new byte[100], 0, 100);
    }
}
