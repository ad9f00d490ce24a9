/*
 * Builds tar data by hand from ustar headers and uses it to test the archive readers. The tests
 * cover ArchiveFileTester's listing of a tgz file and of a tar that holds an unreadable nested
 * archive. They also cover TarFile and registry-made archives under an entry size limit, and the
 * reads of BlockedInputStream.
 */
package com.ibm.es.crawler.utilities.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.crawler.utilities.archive.tar.BlockedInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

import com.ibm.ilel.MainRunner;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ArchiveFileTester lists the entries of a tgz file it is given.
 */
public class ArchiveFileTesterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** One 512-byte ustar header for a regular file, with its checksum. */
    private static byte[] header(String name, int size) {
        // Fields are placed at their ustar offsets: name at 0, mode at 100, owner and group ids at
        // 108 and 116, octal size at 124, modification time at 136, type flag at 156, and magic
        // and version at 257 and 263.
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
        // The checksum is summed with its own eight bytes counted as spaces, as the ustar format
        // requires.
        for (int i = 148; i < 156; i++) {
            h[i] = ' ';
        }
        int sum = 0;
        for (int i = 0; i < 512; i++) {
            sum += h[i] & 0xff;
        }
        // Six octal digits are followed by a NUL at 154, and the space at 155 is kept.
        put(h, 148, String.format("%06o", sum));
        h[154] = 0;
        return h;
    }

    /**
     * Copies the string's bytes in the default charset; bytes that are not written stay 0, which
     * ends each field.
     */
    private static void put(byte[] h, int offset, String value) {
        byte[] b = value.getBytes();
        System.arraycopy(b, 0, h, offset, b.length);
    }

    @Test
    public void listsTgzEntries() throws Exception {
        File tgz = tmp.newFile("t.tgz");
        GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(tgz));
        byte[] data = "hello".getBytes();
        // One header, the five data bytes padded to one 512-byte block, then two zero blocks that
        // mark the end of the archive.
        out.write(header("dir/a.txt", data.length));
        byte[] block = new byte[512];
        System.arraycopy(data, 0, block, 0, data.length);
        out.write(block);
        out.write(new byte[1024]);
        out.close();

        String listing = MainRunner.run(ArchiveFileTester.class, "", "-tv", tgz.getAbsolutePath());
        // The listing must begin with f tgz, carry the size 5 and end with the entry name.
        assertTrue(listing, listing.matches("(?s)f tgz\\s+5 .* dir/a\\.txt\\s*"));
    }

    /** A tar of the given name and content pairs, each content in one 512-byte block. */
    private static byte[] tar(String... entries) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Entries alternate between name and content; content longer than 512 bytes would be cut
        // by copyOf.
        for (int i = 0; i < entries.length; i += 2) {
            byte[] data = entries[i + 1].getBytes();
            out.write(header(entries[i], data.length));
            out.write(Arrays.copyOf(data, 512));
        }
        out.write(new byte[1024]);
        return out.toByteArray();
    }

    @Test
    public void entrySizeLimitAboveEntrySizeReadsWholeEntry() throws Exception {
        TarFile tar = new TarFile("t.tar", new ByteArrayInputStream(tar("a.txt", "hello")));
        // A limit of 100, above the 5-byte entry, must not cut the read short.
        tar.setEntrySizeLimit(100);
        tar.getNextEntry();
        byte[] buf = new byte[8192];
        // One read returns the whole 5-byte entry, even though the buffer holds 8192 bytes.
        assertEquals(5, tar.getInputStream().read(buf));
        assertEquals("hello", new String(buf, 0, 5));
    }

    /** An archive from a registry with nested support keeps the entry size limit set on it. */
    @Test
    public void nestedArchiveKeepsEntrySizeLimit() throws Exception {
        // true asks the registry for nested support, and the descriptor it finds for t.tar creates
        // the archive from the stream.
        ArchiveFile tar = new ArchiveFileRegistory(true).getArchiveFileDescriptor("t.tar", null)
                .createArchiveFile("t.tar", null, new ByteArrayInputStream(tar("a.txt", "hello")));
        // A limit of 3, below the 5-byte entry, means one read returns only 3 bytes.
        tar.setEntrySizeLimit(3);
        tar.getNextEntry();
        assertEquals(3, tar.getInputStream().read(new byte[8192]));
    }

    @Test
    public void blockedStreamEndsWithShortLastRecord() throws Exception {
        // 100 bytes is shorter than one record; the first read returns all 100 and the next read
        // reports end of stream.
        InputStream in = new BlockedInputStream(new ByteArrayInputStream(new byte[100]));
        assertEquals(100, in.read(new byte[200]));
        assertEquals(-1, in.read(new byte[200]));
        byte[] data = new byte[30000];
        // Each byte is its own index cut to a byte, so any byte that is lost, repeated or out of
        // order fails the comparison.
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        in = new BlockedInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads until end of stream and keeps whatever count each read returns.
        for (int n; (n = in.read(buf)) != -1; ) {
            got.write(buf, 0, n);
        }
        assertArrayEquals(data, got.toByteArray());
    }

    /** A nested archive that cannot be opened is reported and skipped; the entries after it are listed. */
    @Test
    public void listsEntriesAfterCorruptNestedArchive() throws Exception {
        File tar = tmp.newFile("n.tar");
        // bad.tgz has a gzip name but plain text content, so it cannot be opened as a nested
        // archive.
        Files.write(tar.toPath(), tar("bad.tgz", "not gzip", "b.txt", "hello"));
        String listing = MainRunner.run(ArchiveFileTester.class, "", "-tvn", tar.getAbsolutePath());
        // The listing must still end with b.txt, after whatever is reported for bad.tgz.
        assertTrue(listing, listing.matches("(?s).* b\\.txt\\s*"));
    }
}
