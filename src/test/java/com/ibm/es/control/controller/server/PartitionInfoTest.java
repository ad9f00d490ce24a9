/*
 * Writes a partitions file by hand, loads it through PartitionInfo.init, and reads back the
 * partition count, a size and a flag.
 */
package com.ibm.es.control.controller.server;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A collection's partitions file: the sizes that save() writes load back, with every partition
 * after them.
 */
public class PartitionInfoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void largeSizeLoadsWithLaterPartitions() throws Exception {
        File file = new File(tmp.getRoot(), "partitions.dat");
        // The size of partition2, 3000000000, is above Integer.MAX_VALUE (2147483647), so it can
        // only load as a long; partition3 follows it, and its flag of 3 must still load.
        Files.write(file.toPath(), ("startPartition=1\nendPartition=3\ncurrentParsePartition=3\n"
            + "lastUpdatePartition=2\n"
            + "partition1.size=100\npartition1.state=4\npartition1.flag=0\n"
            + "partition2.size=3000000000\npartition2.state=4\npartition2.flag=0\n"
            + "partition3.size=200\npartition3.state=1\npartition3.flag=3\n")
            .getBytes(StandardCharsets.ISO_8859_1));
        PartitionInfo info = new PartitionInfo("col1", file.getPath());
        info.init();
        // Three partitions are listed, numbered 1 through 3.
        assertEquals(3, info.getNumPartitions());
        assertEquals(3000000000L, info.getPartition(2).getSize());
        assertEquals(3, info.getPartition(3).getFlag());
    }
}
