package com.ibm.es.crawler.utilities.archive;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job 5: ArchiveFileTester lists the entries of a tgz file it is given.
 */
public class ArchiveFileTesterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** One 512-byte ustar header for a regular file, with its checksum. */
    private static byte[] header(String name, int size) {
        byte[] h = new byte[512];
        put(h, 0, name);
        put(h, 100, "0000644");
        put(h, 108, "0000000");
        put(h, 116, "0000000");
        put(h, 124, String.format("%011o", size));
        put(h, 136, String.format("%011o", 1700000000L));
        h[156] = '0';
        put(h, 257, "ustar");
        put(h, 263, "00");
        for (int i = 148; i < 156; i++) {
            h[i] = ' ';
        }
        int sum = 0;
        for (int i = 0; i < 512; i++) {
            sum += h[i] & 0xff;
        }
        put(h, 148, String.format("%06o", sum));
        h[154] = 0;
        return h;
    }

    private static void put(byte[] h, int offset, String value) {
        byte[] b = value.getBytes();
        System.arraycopy(b, 0, h, offset, b.length);
    }

    @Test
    public void listsTgzEntries() throws Exception {
        File tgz = tmp.newFile("t.tgz");
        GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(tgz));
        byte[] data = "hello".getBytes();
        out.write(header("dir/a.txt", data.length));
        byte[] block = new byte[512];
        System.arraycopy(data, 0, block, 0, data.length);
        out.write(block);
        out.write(new byte[1024]);
        out.close();

        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(buf, true));
        try {
            ArchiveFileTester.main(new String[] {"-tv", tgz.getAbsolutePath()});
        }
        finally {
            System.setOut(old);
        }
        String listing = buf.toString();
        assertTrue(listing, listing.matches("(?s)f tgz\\s+5 .* dir/a\\.txt\\s*"));
    }
}
