/*
 * Bundles one bit array with a rank directory and a select directory that both read that same
 * array, and forwards each call to the matching part: rank calls to the rank directory, select
 * calls to the select directory, and plain bit access straight to the array. Callers set bits
 * first, then call buildIndex, and only then query; bits set afterwards are seen by get but not by
 * rank or select until buildIndex runs again.
 */
package com.ibm.es.takmi.succinct.dic.impl;

import com.ibm.es.takmi.succinct.dic.BitStaticDirectory;
import com.ibm.es.takmi.succinct.dic.BitStaticRankDirectory;
import com.ibm.es.takmi.succinct.dic.BitStaticSelectDirectory;
import com.ibm.es.takmi.succinct.prim.BitArray;
import com.ibm.es.takmi.succinct.prim.impl.BitArrayImpl;

/**
 * ビット配列とランク/セレクト木をまとめたラッパー．
 */
public class ByteAlignedBitStaticDirectory implements BitStaticDirectory {
  private static final long serialVersionUID = 8657574093875791007L;

  /**
   * ビット配列．ランク木・セレクト木と共用する．
   */
  private BitArray data;
  /**
   * ランク木．
   */
  private BitStaticRankDirectory rank;
  /**
   * セレクト木．
   */
  private BitStaticSelectDirectory select;

  /**
   * コンストラクタ．
   * 
   * @param length
   *          ビット長
   */
  public ByteAlignedBitStaticDirectory(final int length) {
    this.data = new BitArrayImpl(length);
    // Passing true makes the rank directory keep this array itself rather than a copy, so set
    // calls made through this wrapper reach the bits it counts.
    this.rank = new ByteAlignedBitStaticRankDirectory(this.data, true);
    // The select directory takes its bits and its block counts from this rank directory, which is
    // why the field is cast back to the concrete type.
    this.select = new ByteAlignedBitStaticSelectDirectory((ByteAlignedBitStaticRankDirectory) this.rank);
  }

  /**
   * 既存のビット配列を共用するコンストラクタ．
   * 
   * @param data
   *          ビット配列
   */
  public ByteAlignedBitStaticDirectory(final BitArray data) {
    this.data = data;
    this.rank = new ByteAlignedBitStaticRankDirectory(this.data, true);
    this.select = new ByteAlignedBitStaticSelectDirectory((ByteAlignedBitStaticRankDirectory) this.rank);
  }

  @Override
  public void buildIndex() {
    // Rank goes first because the select directory reuses the block arrays that the rank build
    // allocates.
    this.rank.buildIndex();
    this.select.buildIndex();
  }

  /**
   * ランク木とセレクト木をCloseし，ビット配列への参照を外す．
   */
  @Override
  public void close() {
    this.rank.close();
    this.select.close();
    this.data = null;
  }

  /**
   * メモリサイズ．
   * 
   * @return メモリ使用量
   */
  @Override
  public int getMemoryUsage() {
    // The bit array's size is already inside the rank directory's usage, so only the two
    // directories plus 8 for this object are added.
    return this.rank.getMemoryUsage() + this.select.getMemoryUsage() + 8;
  }

  @Override
  public int rank0(final int pos) {
    return this.rank.rank0(pos);
  }

  @Override
  public int rank1(final int pos) {
    return this.rank.rank1(pos);
  }

  @Override
  public int select0(final int i) {
    return this.select.select0(i);
  }

  @Override
  public int select1(final int i) {
    return this.select.select1(i);
  }

  @Override
  public BitArray copy() {
    return this.data.copy();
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

}
