/*
 * Keeps a growable int array plus a count of used elements. Appends grow the array to the larger
 * of capacity*1.2+1 and the needed length, while reads and writes index the array directly. and
 * and or treat two buffers as sets and work on sorted copies, so neither operand changes. or also
 * uses a private recursive binary search over an inclusive index range.
 */
package com.ibm.es.takmi.util;

import java.util.Arrays;

/**
 * 可変長のint[]に対する読み書きを提供するクラス。 IntBufferの内部にint[]をキャッシュすることにより、 自由に拡張や縮小を可能とする。
 */
public class IntBuffer {

  /**
   * IntBufferのデフォルトのサイズ
   */
  private static final int DEFAULT_SIZE = 8;

  /**
   * バッファのリサイズ率
   */
  private static final double RESIZE_RATE = 1.2;

  /**
   * バッファを書き溜めるための内部変数。
   */
  private int[] buffer;

  /**
   * 現時点でバッファに書き込まれているデータの長さ。
   */
  private int count;


  /**
   * デフォルトサイズのIntBufferを作成する。
   */
  public IntBuffer() {
    this(DEFAULT_SIZE);
  }
  
  /**
   * 特定のサイズのIntBufferを作成する。
   * 
   * @param size 初期のバッファのサイズ。
   */
  public IntBuffer(int size) {
    buffer = new int[size];
    count = 0;
  }

  /**
   * 指定された配列の内容をコピーしたIntBufferを作成する。
   * 
   * @param value 初期値となる配列。
   */
  public IntBuffer(int[] value) {
    if (value == null) {
	  value = new int[0];
	}
	// Leaves 20% spare room plus one, so a 10-element array gets capacity 13 and an empty one gets
	// 1.
	buffer = new int[(int) (value.length * RESIZE_RATE + 1)];
    System.arraycopy(value, 0, buffer, 0, value.length);
    count = value.length;
  }
  
  /**
   * 指定されたIntBufferと同じサイズのIntBufferを作成する。 このIntBufferは、初期状態ではIntBufferと同じ内容を持つ。
   * 
   * @param ib 初期値となるバッファ。
   */
  public IntBuffer(IntBuffer ib) {
    // A null or empty source gives a zero-length buffer; otherwise the whole backing array is
    // copied, spare capacity included, so the copy has the same capacity.
    if (ib == null || ib.getSize() == 0) {
      buffer = new int[0];
      count = 0;
    } else {
      buffer = new int[ib.buffer.length];
      count = ib.count;
      System.arraycopy(ib.buffer, 0, buffer, 0, ib.buffer.length);
    }
  }

  /**
   * データを追加する。
   * 
   * @param i 追加するデータ。
   * @return この書き込み操作の書き込み先となったIntBuffer。
   */
  public synchronized IntBuffer append(int i) {
    // まず容量を増やし
    if (buffer.length == count) {
      // Passing length+1 makes growth follow the 1.2 rate: capacity 8 becomes 10 and capacity 0
      // becomes 1.
      expandCapacity(buffer.length + 1);
    }

    // 後ろに追加
    buffer[count] = i;

    // countの値を一つ大きくする。
    ++count;

    return this;
  }

  /**
   * 配列をまとめて追加する。
   * 
   * @param value 追加する配列。
   * @return この書き込み操作の書き込み先となったIntBuffer。
   */
  public synchronized IntBuffer append(int[] value) {
    if (value == null) {
      return this;
    }

    int length = value.length;

    int newCount = count + length;
    if (newCount > buffer.length) {
      expandCapacity(newCount);
    }

    System.arraycopy(value, 0, buffer, count, length);
    count = newCount;

    return this;
  }

  /**
   * 配列をまとめて追加する。 このメソッドでは、インデクスが offset から始まる長さ length の範囲のデータを配列から取り出して追加する。
   * 
   * @param value 追加する配列。
   * @param offset 追加する範囲の最初のインデクス。
   * @param length 追加する範囲の配列の長さ。
   * @return この書き込み操作の書き込み先となったIntBuffer。
   */
  public synchronized IntBuffer append(int[] value, int offset, int length) {
    if (value == null) {
      return this;
    }

    int newCount = count + length;
    if (newCount > buffer.length) {
      expandCapacity(newCount);
    }

    System.arraycopy(value, offset, buffer, count, length);
    count = newCount;

    return this;
  }

  /**
   * 別のIntBufferの内容を追加する。
   * 
   * @param ib 追加するIntBuffer。
   * @return この書き込み操作の書き込み先となったIntBuffer。
   */
  public synchronized IntBuffer append(IntBuffer ib) {
    if (ib == null) { return this; }

    // Only the first count slots of the other buffer are copied, not its spare capacity.
    return append(ib.buffer, 0, ib.count);
  }

  /**
   * バッファサイズを必要なら拡張する。 拡張したときのバッファの長さは、 (拡張前のバッファ長)*1.2+1と、minimalCapacityの、 どちらか大きい方。
   * 
   * @param minimalCapacity 拡張後のバッファ長。すなわち、 現在格納されている要素数より小さい値を指定してはならない。
   */
  private void expandCapacity(final int minimalCapacity) {
    // 新しい長さを計算
    int newCapacity = (int) (buffer.length * RESIZE_RATE + 1);

    if (newCapacity < 0) {
      newCapacity = Integer.MAX_VALUE;
    } else if (minimalCapacity > newCapacity) {
      // Taken when one bulk append needs more than the rate gives; capacity 8 and count 8 plus 20
      // new values gives 28 instead of 10.
      newCapacity = minimalCapacity;
    }

    int[] newBuffer = new int[newCapacity];
    // Only the used prefix is copied; the rest of the new array stays 0.
    System.arraycopy(buffer, 0, newBuffer, 0, count);
    buffer = newBuffer;
  }

  /**
   * バッファの長さ（つまり配列の長さ）を取得する。
   * 
   * @return バッファの長さ。
   */
  public synchronized int getCapacity() {
    return buffer.length;
  }

  /**
   * このIntBufferに実際に格納されているデータの長さを取得する。
   */
  public synchronized int getSize() {
    return count;
  }

  /**
   * 拡張したバッファサイズを、 実際のデータサイズ（countの値）にあわせる。 拡張され過ぎたバッファやごみの入ったバッファを、 この操作で効率化することができる。
   */
  public synchronized void trimToSize() {
    // Capacity becomes count, so the next append must grow again.
    int[] value = toIntArray();
    buffer = value;
  }

  /**
   * このIntBufferの内容をint配列として取り出す。
   * 
   * @return intの配列。
   */
  public synchronized int[] toIntArray() {
    final int[] value = new int[count];
    System.arraycopy(buffer, 0, value, 0, count);
    return value;
  }

  /**
   * このバッファのうち、特定のオフセットのデータを読み込む。
   * 
   * @param index インデクス。
   * @return 対応するデータが存在する場合は、 そのデータ。存在しない場合は未定義。
   */
  public synchronized int intAt(int index) {
    // No check against count: indices from count up to capacity return leftover or zero values,
    // and larger ones throw ArrayIndexOutOfBoundsException.
    return buffer[index];
  }
  
  /**
   * データを更新する。
   * 
   * @param index インデクス。
   * @param value セットする値。
   */
  public synchronized void setIntAt(int index, int value) {
    buffer[index] = value;
  }

  /**
   * このIntBufferと引数のIntBufferのintを集合とみて論理積(AND)をとる。<br>
   * buffer1 buffer2 1 2 3 & 3 4 2 5 = 2 3 の計算結果をIntBufferとして返す。
   * 
   * @param ib
   * @return ANDをとった結果を保持するインスタンス。
   */
  public synchronized IntBuffer and(IntBuffer ib) {
    // A null or empty argument gives an empty result.
    if (ib == null || ib.getSize() == 0){
      return new IntBuffer(0);
    }
    
    // sortbuf1 が長い方、sortbuf2 が短い方になるようにする
    final IntBuffer sortbuf1 = (count > ib.count) ? this : ib;
    // On equal counts the argument becomes sortbuf1.
    final IntBuffer sortbuf2 = (count > ib.count) ? ib : this;

    // 数値がそれぞれ格納されたbufferをソートする
    int[] a1 = new int[sortbuf1.count];
    System.arraycopy(sortbuf1.buffer, 0, a1, 0, a1.length);
    Arrays.sort(a1);

    int[] a2 = new int[sortbuf2.count];
    System.arraycopy(sortbuf2.buffer, 0, a2, 0, a2.length);
    Arrays.sort(a2);

    IntBuffer and = new IntBuffer();
    int idx1 = 0;
    int idx2 = 0;
    // Merge walk over both sorted arrays that advances the smaller side; equal values advance
    // both, so each match is used once and the result comes out ascending. For main's data,
    // [2,3,8,10,200,300] and [2,3,5,8] give [2,3,8].
    while (idx1 < a1.length && idx2 < a2.length) {
      if (a1[idx1] == a2[idx2]) {
        and.append(a1[idx1]);
        idx1++;
        idx2++;
      } else if (a1[idx1] > a2[idx2]) {
        idx2++;
      } else {
        idx1++;
      }
    }
    return and;
  }
  
  
  /**
   * このIntBufferと引数のIntBufferのintを集合とみて論理和(OR)をとる。<br>
   * buffer1 buffer2 1 2 3 | 3 4 2 5 = 1 2 3 4 5 の計算結果をIntBufferとして返す。
   * 
   * @param ib
   * @return ORをとった結果を保持するインスタンス。
   */
  public synchronized IntBuffer or(IntBuffer ib) {
    if (ib == null || ib.getSize() == 0){
      // With nothing to add, an unsorted copy of this buffer is returned.
      return new IntBuffer(this);
    }
    
    // sortbuf1 が長い方、sortbuf2 が短い方になるようにする
    final IntBuffer sortbuf1 = (count > ib.count) ? this : ib;
    final IntBuffer sortbuf2 = (count > ib.count) ? ib : this;
    
    // 数値がそれぞれ格納されたbufferをソートする
    int[] a1 = new int[sortbuf1.count];
    System.arraycopy(sortbuf1.buffer, 0, a1, 0, a1.length);
    Arrays.sort(a1);
    
    int[] a2 = new int[sortbuf2.count];
    System.arraycopy(sortbuf2.buffer, 0, a2, 0, a2.length);
    Arrays.sort(a2);
    
    // 長い方の配列を元に結果を作り、短い方にしかない値を追加する
    final IntBuffer or = new IntBuffer(a1);
    
    // The result is not fully sorted: the longer array's values come first in ascending order,
    // then each shorter-side value missing from it is appended.
    int insertPoint = 0;
    for (int i = 0; i < a2.length; i++) {
      // Because a2 is ascending, each search starts at the previous hit or miss position. For
      // main's data, 2 and 3 are found at 0 and 1, and 5 misses with -3, so 5 is appended and the
      // search for 8 starts at 2, giving [2,3,8,10,200,300,5].
      insertPoint = binarySearch(a1, insertPoint, a1.length - 1, a2[i]);

      if (insertPoint < 0) { // 検索する値が見つからなかったとき
        or.append(a2[i]);
        // Converts the miss code back to the position where that search stopped.
        insertPoint = -insertPoint - 1;
      }
    }
    return or;
  }
  
  /**
   * Searches the inclusive range start..end, which must be non-empty, and returns value's index or
   * -(pos)-1, where pos is the last index checked. A miss never reports a position beyond end, so
   * the caller's next start stays inside the array.
   */
  private static int binarySearch(final int[] array, final int start, final int end, final int value) {
    if (start == end) {
      return (array[start] == value ? start : -(start) - 1);
    }
    final int pivot = (start + end) >>> 1;      /* Find center */
    
    if (array[pivot] == value) {
      return pivot;
    } else if (array[pivot] < value) {
      return binarySearch(array, pivot + 1, end, value);
    } else {
      // Keeps pivot in range because value may belong there; since pivot < end whenever start <
      // end, the range still shrinks.
      return binarySearch(array, start, pivot, value);
    }
  }
  

  /**
   * このbufferの値を消去する。
   */
  public synchronized void clear() {
    // Drops the old array entirely, so the next append grows capacity from 0 to 1.
    buffer = new int[0];
    count = 0;
  }

  /**
   * 返り値は、bufferの内部の値を文字列化したもの。
   */
  public String toString() {
    final StringBuffer sb = new StringBuffer();
    for (int i = 0; i < count; i++) {
      // One line per used element, giving index and value.
      sb.append("array[" + i + "]=[" + buffer[i] + "]\n");
    }
    return new String(sb);
  }

  // for test
  public static void main(String[] args) throws Exception {
    // Prints AND and OR for two sample buffers; AND comes out as 2, 3, 8 and OR as 2, 3, 8, 10,
    // 200, 300, 5.
    IntBuffer b1 = new IntBuffer();
    b1.append(2);
    b1.append(3);
    b1.append(5);
    b1.append(8);

    IntBuffer b2 = new IntBuffer();
    b2.append(3);
    b2.append(8);
    b2.append(10);
    b2.append(200);
    b2.append(2);
    b2.append(300);

    IntBuffer or = b1.or(b2);
    IntBuffer and = b1.and(b2);

    System.out.println("AND");
    System.out.println(and);
    System.out.println("OR");
    System.out.println(or);
  }  
  
}
