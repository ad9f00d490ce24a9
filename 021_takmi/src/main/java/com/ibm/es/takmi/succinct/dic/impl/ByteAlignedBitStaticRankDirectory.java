/*
 * Answers rank queries on a bit array by storing two levels of precomputed 1-bit counts and
 * counting the few remaining words directly. bigBlocks holds the ones before each 1024-bit block
 * and smallBlocks the ones from that block's start to each of its four 256-bit blocks. buildIndex
 * fills both arrays and must run before getMemoryUsage or any rank call other than rank1(0), since
 * both arrays stay null until then. The select directory reads the same arrays through the
 * package-level getters.
 */
package com.ibm.es.takmi.succinct.dic.impl;

import com.ibm.es.takmi.succinct.dic.BitStaticRankDirectory;
import com.ibm.es.takmi.succinct.prim.BitArray;
import com.ibm.es.takmi.succinct.prim.impl.BitArrayImpl;
import com.ibm.es.takmi.succinct.util.BitUtil;

/**
 * An implementation of bit-dictionary.
 */
public class ByteAlignedBitStaticRankDirectory implements BitStaticRankDirectory, BitArray {
  private static final long serialVersionUID = 2328812904281185923L;

  /**
   * ビット配列．
   */
  private BitArray data;
  
  /**
   * {@link #data} を外部と共用するか否か．共用する場合は受け取った配列をそのまま持つ．
   */
  private boolean isDataReferred;

  /**
   * ランク計算に必要な補助配列．
   * 1024ビットごとのランク（各ビッグブロック先頭より前の1のビット数）を持つ．
   */
  private int[] bigBlocks;
  /**
   * ランク計算に必要な補助配列．
   * 256ビットごとの，属するビッグブロックの先頭から各スモールブロック先頭までの1のビット数を持つ．
   */
  private char[] smallBlocks;

  /**
   * These getters hand out the live objects, not copies; buildIndex allocates new arrays each
   * time, so a holder must fetch them again after a rebuild.
   */
  BitArray getInnerData() {
    return this.data;
  }

  int[] getBigBlocks() {
    return this.bigBlocks;
  }
  char[] getSmallBlocks() {
    return this.smallBlocks;
  }

  /**
   * intのビット数．
   */
  static final int BITS_PER_INT = 32;

  /**
   * スモールブロックのビット数．
   */
  static final int BITS_PER_SMALL_BLOCK = 256;

  /**
   * rank1 and buildIndex use this as the right shift that turns a bit position into a global
   * small-block index, so it must match division by BITS_PER_SMALL_BLOCK.
   */
  static final int SHIFTS_PER_SMALL_BLOCK = BitUtil.getBitNumFor(BITS_PER_SMALL_BLOCK) - 1;

  /**
   * ビッグブロックのビット数．
   */
  static final int BITS_PER_BIG_BLOCK = 1024;

  static final int SHIFTS_PER_BIG_BLOCK = BitUtil.getBitNumFor(BITS_PER_BIG_BLOCK) - 1;

  /**
   * 1ビッグブロックあたりのスモールブロック数．
   */
  static final int SMALL_BLOCKS_PER_BIG = BITS_PER_BIG_BLOCK / BITS_PER_SMALL_BLOCK;

  /**
   * このdirectoryを生成する．
   * 
   * @param dataLength
   *          データのビット長
   */
  public ByteAlignedBitStaticRankDirectory(final int dataLength) {
    this.data = new BitArrayImpl(dataLength);
    this.isDataReferred = false;
  }

  /**
   * 外部から生成したビット配列からこのdirectoryを生成する．
   * 
   * @param data
   *          データのビット配列
   * @param share
   *          作成したdirectoryとdataを共用するかどうか
   */
  public ByteAlignedBitStaticRankDirectory(final BitArray data, final boolean share) {
    if (data == null) {
      throw new IllegalArgumentException("Null data.");
    }
    this.isDataReferred = share;
    if (this.isDataReferred) {
      this.data = data;
    } else {
      // Without sharing, the copy keeps later changes to the caller's array from reaching this
      // directory.
      this.data = data.copy();
    }
  }

  public boolean isDataReferred() {
    return this.isDataReferred;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.es.takmi.succinct.dic.BitStaticRankDirectory#close()
   */
  @Override
  public void close() {
    // After close, any method that reads data or the block arrays throws NullPointerException.
    this.data = null;
    this.bigBlocks = null;
    this.smallBlocks = null;
  }

  @Override
  public int length() {
    return this.data.length();
  }

  @Override
  public BitArray copy() {
    return this.data.copy();
  }

  @Override
  public BitArray flip() {
    this.data.flip();
    // Rebuilds the block counts after the flip so that rank answers agree with the bits data now
    // holds.
    buildIndex();
    return this.data;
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
  public void set(final int index, final boolean val) {
    this.data.set(index, val);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.es.takmi.succinct.dic.BitStaticRankDirectory#getMemoryUsage()
   */
  @Override
  public int getMemoryUsage() {
    // Each array adds its element bytes plus 8 for its reference, 4 bytes per int and 2 per char.
    final int dataUsage = this.data.getMemoryUsage();
    int usage = 0;
    usage += dataUsage + (8);
    usage += (this.bigBlocks.length * 4) + (8);
    usage += (this.smallBlocks.length * 2) + (8);
    usage += 10;
    usage += (8); // instance overhead
    return usage;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.es.takmi.succinct.dic.BitStaticRankDirectory#buildIndex()
   */
  @Override
  public void buildIndex() {
    int smallBlockRank;
    int bigBlockRank = 0;
    int smallBlockPosition;
    int bigBlockIndex;
    int count;
    int i;
    int x;
    int j;
    int smallLocalPosition;
    final int length = this.data.length();
    // One entry per started 1024-bit block: 2500 bits gives 2499 / 1024 + 1 = 3 big blocks and 12
    // small-block entries; length 0 gives -1 / 1024 = 0, so still one block.
    this.bigBlocks = new int[(length - 1) / BITS_PER_BIG_BLOCK + 1];
    this.smallBlocks = new char[this.bigBlocks.length * SMALL_BLOCKS_PER_BIG];

    for (int currentPosition = 0; currentPosition < length; currentPosition += BITS_PER_BIG_BLOCK) {
      bigBlockIndex = currentPosition >>> SHIFTS_PER_BIG_BLOCK;
      this.bigBlocks[bigBlockIndex] = bigBlockRank;
      smallBlockPosition = currentPosition;
      smallBlockRank = 0;
      for (i = 0; i < SMALL_BLOCKS_PER_BIG; i++) {

        // A char holds the count unsigned; within one big block it is at most 768, the ones in the
        // three small blocks before the last.
        this.smallBlocks[bigBlockIndex * SMALL_BLOCKS_PER_BIG + i] = (char) smallBlockRank;
        count = 0;
        smallLocalPosition = smallBlockPosition;
        for (j = 0, x = BITS_PER_SMALL_BLOCK / BITS_PER_INT; j < x; j++) {

          // Eight words per small block; a word wholly inside the array counts in full, a word
          // crossing the end keeps only its first length - smallLocalPosition bits by masking the
          // rest from the right, and words past the end add nothing.
          if (smallLocalPosition + BITS_PER_INT <= length) {
            count +=
                BitUtil.populationCount(this.data.get(
                    smallLocalPosition, 0));
          } else {
            // last partial word: mask the bits beyond the end
            if (smallLocalPosition < length) {
              count += BitUtil.populationCount(this.data.get(smallLocalPosition,
                  BITS_PER_INT - (length - smallLocalPosition)));
            }
          }
          smallLocalPosition += BITS_PER_INT;
        }
        // bigBlockRank runs across the whole array, while smallBlockRank restarts at zero at each
        // big block.
        bigBlockRank += count;
        smallBlockRank += count;
        smallBlockPosition += BITS_PER_SMALL_BLOCK;
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.es.takmi.succinct.dic.BitStaticRankDirectory#rank0(int)
   */
  @Override
  public int rank0(final int pos) {
    // Every bit before pos is either 0 or 1, so the zeros are pos minus the ones.
    return pos - rank1(pos);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.es.takmi.succinct.dic.BitStaticRankDirectory#rank1(int)
   */
  @Override
  public int rank1(final int pos) {
    if (pos == 0) {
      return 0;
    }
    // A full-array rank on a length that is a multiple of 1024 has no block entry of its own.
    if (pos == this.data.length() && (pos & (BITS_PER_BIG_BLOCK - 1)) == 0) {
      // Here pos >>> SHIFTS_PER_BIG_BLOCK would index one past the end of bigBlocks, so the count
      // is taken one bit earlier and that last bit is added.
      return rank1(pos - 1) + (this.data.get(pos - 1) ? 1 : 0);
    }
    // pos >>> SHIFTS_PER_SMALL_BLOCK indexes smallBlocks across the whole array, which equals the
    // big-block index times four plus the local small-block number.
    int x = this.bigBlocks[pos >>> SHIFTS_PER_BIG_BLOCK]
        + this.smallBlocks[pos >>> SHIFTS_PER_SMALL_BLOCK];

    // Example, pos 1000: big block 0, small block 3 starting at i = 768, j = 232 / 32 = 7 full
    // words cover bits 768 to 991, and the final call masks 992 + 32 - 1000 = 24 bits so only bits
    // 992 to 999 count.
    int i = (pos >>> SHIFTS_PER_SMALL_BLOCK) << SHIFTS_PER_SMALL_BLOCK;
    final int j = (pos - i) / BITS_PER_INT;

    for (int k = 0, s = i; k < j; k++, s += BITS_PER_INT) {
      x += BitUtil.populationCount(this.data.get(s, 0));
    }

    // count the bits of the last word before pos
    final int t = i + j * BITS_PER_INT;
    return x + BitUtil.populationCount(this.data.get(t, t + BITS_PER_INT - pos));
  }

  /**
   * テストメインメソッド．smallBlocksをunsignedにとる実装を確かめる．
   * 
   * @param args
   *          ダミー
   * @throws Exception
   *           エラー
   */
  public static void main(final String[] args) throws Exception {
    // With every third bit set, rank1(4) is 2 (bits 0 and 3), rank1(1000) is 334 and rank1(999999)
    // is 333333.
    ByteAlignedBitStaticRankDirectory dictionary =
        new ByteAlignedBitStaticRankDirectory(
            1000000);
    for (int i = 0; i < dictionary.length(); i++) {
      dictionary.set(i, (i % 3) == 0);
    }
    dictionary.buildIndex();
    System.err.println("rank_1(0)=" + dictionary.rank1(0));
    System.err.println("rank_1(1)=" + dictionary.rank1(1));
    System.err.println("rank_1(2)=" + dictionary.rank1(2));
    System.err.println("rank_1(3)=" + dictionary.rank1(3));
    System.err.println("rank_1(4)=" + dictionary.rank1(4));
    System.err.println("rank_1(10)=" + dictionary.rank1(10));
    System.err.println("rank_1(1000)=" + dictionary.rank1(1000));
    System.err.println("rank_1(999999)=" + dictionary.rank1(999999));
    for (int i = 0; i < 10; i++) {
      System.err.println("get(" + i + ")=" + (dictionary.get(i) ? 1 : 0));
    }
  }
}
