/*
 * Answers select queries, the position of the order-th 1 or 0 counting from 1, by reading the
 * block counts and bits of a ByteAlignedBitStaticRankDirectory instead of keeping its own index.
 * Each query narrows in three steps: a binary search over big blocks, a short scan over the at
 * most four small blocks inside one, and a word-then-bit scan inside one 256-bit small block.
 * buildIndex must run before any select call, since the block arrays are null until then.
 */
package com.ibm.es.takmi.succinct.dic.impl;

import com.ibm.es.takmi.succinct.dic.BitStaticSelectDirectory;
import com.ibm.es.takmi.succinct.prim.BitArray;
import com.ibm.es.takmi.succinct.prim.impl.BitArrayImpl;
import com.ibm.es.takmi.succinct.util.BitUtil;

/**
 * Select operation on a bit array.
 * 
 * @see ByteAlignedBitStaticRankDirectory
 */
public class ByteAlignedBitStaticSelectDirectory implements BitStaticSelectDirectory, BitArray {

  private static final long serialVersionUID = 6178976589389341263L;

  /**
   * ランク木．
   */
  private ByteAlignedBitStaticRankDirectory rankDirectory;
  /**
   * The same bit array object the rank directory holds, so set calls here change what rank counts.
   */
  private BitArray data;
  /**
   * ランク木と共有する補助配列．
   */
  private int[] bigBlocks;
  /**
   * ランク木と共有する補助配列．
   */
  private char[] smallBlocks;
  private boolean isDataReferred;

  /**
   * Make a SELECT directory.
   * 
   * @param rankDirectory
   *          the RANK directory.
   */
  public ByteAlignedBitStaticSelectDirectory(final ByteAlignedBitStaticRankDirectory rankDirectory) {

    this.rankDirectory = rankDirectory;
    this.data = this.rankDirectory.getInnerData();
    this.isDataReferred = true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.es.takmi.succinct.dic.BitStaticSelectDirectory#getMemoryUsage()
   */
  @Override
  public int getMemoryUsage() {
    // fixed estimate; the block arrays are shared with the rank directory
    return 42;
  }

  @Override
  public void close() {
    this.rankDirectory = null;
    this.data = null;
  }

  @Override
  public BitArray copy() {
    return this.data.copy();
  }

  public boolean isDataReferred() {
    return this.isDataReferred;
  }

  @Override
  public BitArray flip() {
    return this.data.flip();
  }

  @Override
  public boolean get(final int index) {
    return this.data.get(index);
  }

  @Override
  public int get(final int index, final int mask) {
    return this.data.get(index, mask);
  }

  @Override
  public int getNumOne() {
    return this.data.getNumOne();
  }

  @Override
  public int getNumZero() {
    return this.data.getNumZero();
  }

  @Override
  public int length() {
    return this.data.length();
  }

  @Override
  public void set(final int index, final boolean val) {
    this.data.set(index, val);
  }

  @Override
  public void buildIndex() {
    if (this.bigBlocks == null) {
      // The rank index is built only on the first call; later calls just re-read the arrays, which
      // picks up new ones if the rank directory was rebuilt meanwhile.
      this.rankDirectory.buildIndex();
    }
    this.bigBlocks = this.rankDirectory.getBigBlocks();
    this.smallBlocks = this.rankDirectory.getSmallBlocks();
  }

  @Override
  public int select0(final int order) {
    if (order <= 0) {
      return -1;
    }

    int lb = 0;
    int rb = this.bigBlocks.length - 1; // inclusive

    while (lb < rb) {
      final int cb = (lb + rb + 1) >>> 1;
      // Zeros before big block cb are 1024 * cb minus its ones; the search keeps lb at the last
      // block with fewer zeros than order, and the midpoint rounds up so that lb = cb always moves
      // forward.
      if (order <= (ByteAlignedBitStaticRankDirectory.BITS_PER_BIG_BLOCK * cb) - this.bigBlocks[cb]) {
        rb = cb - 1;
      } else {
        lb = cb;
      }
    }

    // smallOrder is order minus the zeros before block lb, the wanted zero's rank within that
    // block.
    final int smallOrder = (order - (lb * ByteAlignedBitStaticRankDirectory.BITS_PER_BIG_BLOCK))
        + this.bigBlocks[lb];
    int s = lb * ByteAlignedBitStaticRankDirectory.SMALL_BLOCKS_PER_BIG + 1;
    int i = 0;
    // Starting at the second small block, steps forward while the zeros before the next small
    // block are still fewer than smallOrder; the bound of three keeps s inside the big block, and
    // s-- then names the small block that holds the target.
    for (; (i < (ByteAlignedBitStaticRankDirectory.SMALL_BLOCKS_PER_BIG - 1))
        && (smallOrder > ((i + 1) * ByteAlignedBitStaticRankDirectory.BITS_PER_SMALL_BLOCK)
            - this.smallBlocks[s]); i++) {
      s++;
    }
    s--;
    final int baseOffset = s * ByteAlignedBitStaticRankDirectory.BITS_PER_SMALL_BLOCK;
    final int tinyOrder = smallOrder - ((i) * ByteAlignedBitStaticRankDirectory.BITS_PER_SMALL_BLOCK)
        + this.smallBlocks[s];
    int u = tinyOrder;
    int offsetJ = baseOffset;
    for (int j = 0; j < (ByteAlignedBitStaticRankDirectory.BITS_PER_SMALL_BLOCK
        / ByteAlignedBitStaticRankDirectory.BITS_PER_INT); j++) {
      // A word starting at or past the array end holds no real bits, so the search stops with -1.
      if (offsetJ >= this.data.length()) {
        return -1;
      }
      final int v = ByteAlignedBitStaticRankDirectory.BITS_PER_INT
          - BitUtil.populationCount(this.data.get(offsetJ, 0));
      // A whole word with fewer zeros than still needed is skipped; otherwise the bit loop stops
      // right after the u-th zero, and offset - 1 is its position.
      if (v < u) {
        u -= v;
        offsetJ += ByteAlignedBitStaticRankDirectory.BITS_PER_INT;
        continue;
      } else {
        int offset = baseOffset + (j * ByteAlignedBitStaticRankDirectory.BITS_PER_INT);
        while (u > 0) {
          if (!this.data.get(offset)) {
            u--;
          }
          offset++;
        }
        return offset - 1;
      }
    }
    // This routine should not reach here (in standard condition).
    return -1;
  }

  @Override
  public int select1(final int order) {
    if (order <= 0) {
      return -1;
    }

    int lb = 0;
    int rb = this.bigBlocks.length - 1; // inclusive

    while (lb < rb) {
      final int cb = (lb + rb + 1) >>> 1; // rb - (rb - lb) / 2
      // Keeps lb at the last big block whose preceding ones are fewer than order; bigBlocks[0] is
      // 0, so block 0 always qualifies.
      if (order <= this.bigBlocks[cb]) {
        rb = cb - 1;
      } else {
        lb = cb;
      }
    }

    final int smallOrder = order - this.bigBlocks[lb];
    int s = lb * ByteAlignedBitStaticRankDirectory.SMALL_BLOCKS_PER_BIG + 1;
    int i = 0;
    // Example with every third bit set: order 100 gives smallOrder 100, which exceeds
    // smallBlocks[1] = 86 but not smallBlocks[2] = 171, so s ends at 1 with baseOffset 256 and
    // tinyOrder 14.
    for (; (i < (ByteAlignedBitStaticRankDirectory.SMALL_BLOCKS_PER_BIG - 1))
        && (smallOrder > this.smallBlocks[s]); i++) {
      s++;
    }
    s--;
    final int baseOffset = s * ByteAlignedBitStaticRankDirectory.BITS_PER_SMALL_BLOCK;
    final int tinyOrder = smallOrder - this.smallBlocks[s];
    int u = tinyOrder;
    for (int i1 = 0; i1 < (ByteAlignedBitStaticRankDirectory.BITS_PER_SMALL_BLOCK
        / ByteAlignedBitStaticRankDirectory.BITS_PER_INT); i1++) {
      final int v = BitUtil.populationCount(
          this.data.get(baseOffset + (i1 * ByteAlignedBitStaticRankDirectory.BITS_PER_INT), 0));
      // Continuing the example, the word at 256 holds 10 ones, leaving u = 4, and the word at 288
      // holds 11, so the bit loop passes 288, 291, 294 and 297 and returns 297.
      if (v < u) {
        u -= v;
        continue;
      } else {
        int offset = baseOffset + (i1 * ByteAlignedBitStaticRankDirectory.BITS_PER_INT);
        while (u > 0) {
          if (this.data.get(offset)) {
            u--;
          }
          offset++;
        }
        return offset - 1;
      }
    }
    // This routine should not reach here (in standard condition).
    return -1;
  }

  /**
   * For Testing.
   * 
   * @param args
   *          Arguments
   * @throws Exception
   *           Throw RuntimeException
   */
  public static void main(final String[] args) throws Exception {
    BitArray data = new BitArrayImpl(1048576);
    for (int i = 0; i < data.length(); i++) {
      data.set(i, i % 3 == 0);
    }
    ByteAlignedBitStaticRankDirectory rank =
        new ByteAlignedBitStaticRankDirectory(data, true);
    BitStaticSelectDirectory select = new ByteAlignedBitStaticSelectDirectory(rank);
    select.buildIndex();

    for (int i = 0; i < 100; i++) {
      if (i % 8 == 0) {
        System.err.print(" ");
      }
      System.err.print(data.get(i) ? "1" : "0");
    }
    System.err.println();
    for (int i = 1; i < 100000; i++) {
      // The i-th 1 or 0 has exactly i - 1 bits of its kind before it, so rank of each select
      // result must equal i - 1.
      if (rank.rank1(select.select1(i)) != i - 1) {
        throw new RuntimeException("i=" + i);
      }
      if (rank.rank0(select.select0(i)) != i - 1) {
        throw new RuntimeException("i=" + i);
      }
    }
    System.err.println("Done!");
  }
}
