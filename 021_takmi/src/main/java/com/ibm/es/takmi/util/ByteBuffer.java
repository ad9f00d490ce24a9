package com.ibm.es.takmi.util;

/**
 * 可変長のbyte[]に対する読み書きを提供するクラス。 ByteBufferの内部にbyte[]をキャッシュすることにより、自由に拡張や縮小を可能とする。
 */
public class ByteBuffer {

  /**
   * ByteBufferのデフォルトのサイズ
   */
  private static final int DEFAULT_SIZE = 16;

  /**
   * バッファを書き溜めるための内部変数。
   */
  private byte[] buffer;

  /**
   * 現時点でバッファに書き込まれているデータの長さ。
   */
  private int count;

  /**
   * デフォルトサイズのByteBufferを作成する。
   */
  public ByteBuffer() {
    this(DEFAULT_SIZE);
  }

  /**
   * 特定のサイズのByteBufferを作成する。
   * 
   * @param size 初期のバッファのサイズ。
   */
  public ByteBuffer(int size) {
    buffer = new byte[size];
    count = 0;
  }

  /**
   * 指定された配列の内容をコピーしたByteBufferを作成する。
   * 
   * @param value 初期値となる配列。
   */
  public ByteBuffer(byte[] value) {
    if (value == null) {
	  value = new byte[0];
    }
    // Leaves room to grow, and the +1 keeps capacity nonzero for an empty array. A length of 10
    // gives capacity 13.
    buffer = new byte[(int) (value.length * 1.2 + 1)];
    System.arraycopy(value, 0, buffer, 0, value.length);
    count = value.length;
  }

  /**
   * このバッファのうち、特定のオフセットのデータを読み込む。
   * 
   * @param i 読み込むデータのオフセット。
   * @return 対応するデータが存在する場合は、 そのデータ。存在しない場合は未定義。
   */
  public byte byteAt(int i) {
    // Not checked against count. An index between count and capacity returns whatever bytes the
    // array holds there.
    return buffer[i];
  }

  /**
   * データを追加する。
   * 
   * @param b 追加するデータ。
   * @return この書き込み操作の書き込み先となったByteBuffer。
   */
  public ByteBuffer append(byte b) {
    // まず容量を増やし
    if (buffer.length == count) {
      // expandCapacity at least doubles the capacity, so single-byte appends stay amortized
      // constant. For example, 16 grows to 34.
      expandCapacity(buffer.length + 1);
    }

    // 後ろに追加
    buffer[count] = b;

    // countの値を一つ大きくする。
    ++count;

    return this;
  }

  /**
   * 配列をまとめて追加する。
   * 
   * @param value 追加する配列。
   * @return この書き込み操作の書き込み先となったByteBuffer。
   */
  public ByteBuffer append(byte[] value) {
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
   * @return この書き込み操作の書き込み先となったByteBuffer。
   */
  public ByteBuffer append(byte[] value, int offset, int length) {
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
   * 別のByteBufferの内容を追加する。
   * 
   * @param bb 追加するByteBuffer。
   * @return この書き込み操作の書き込み先となったByteBuffer。
   */
  public ByteBuffer append(ByteBuffer bb) {
    if (bb == null) { return this; }

    // toByteArray returns a separate copy of just the first getSize() bytes, so appending a buffer
    // to itself works.
    byte[] bytes = bb.toByteArray();
    return append(bytes);
  }

  /**
   * バッファサイズを必要なら拡張する。 拡張したときのバッファの長さは、 (拡張前のバッファ長+1)*2と、minimalCapacityの、 どちらか大きい方。
   * 
   * @param minimalCapacity 拡張後のバッファ長。すなわち、 現在格納されているバイト数より小さい値を指定してはならない。
   */
  private void expandCapacity(int minimalCapacity) {
    // 新しい長さを計算
    int newCapacity = (buffer.length + 1) * 2;

    // A negative result means the doubling overflowed int, so the capacity is capped at
    // Integer.MAX_VALUE.
    if (newCapacity < 0) {
      newCapacity = Integer.MAX_VALUE;
    } else if (minimalCapacity > newCapacity) {
      newCapacity = minimalCapacity;
    }

    byte[] newBuffer = new byte[newCapacity];
    System.arraycopy(buffer, 0, newBuffer, 0, count);
    buffer = newBuffer;
  }

  /**
   * バッファの長さ（つまり配列の長さ）を取得する。
   * 
   * @return バッファの長さ。
   */
  public int getCapacity() {
    return buffer.length;
  }

  /**
   * このByteBufferに実際に格納されているデータの長さを取得する。
   */
  public int getSize() {
    return count;
  }

  /**
   * 拡張したバッファサイズを、 実際のデータサイズ（countの値）にあわせる。 拡張され過ぎたバッファやごみの入ったバッファを、 この操作で効率化することができる。
   */
  public void trimToSize() {
    byte[] value = toByteArray();
    // Capacity becomes exactly count, so the next append grows the array again.
    buffer = value;
  }

  /**
   * このByteBufferの内容をbyte配列として取り出す。
   * 
   * @return byteの配列。
   */
  public byte[] toByteArray() {
    byte[] value = new byte[count];
    System.arraycopy(buffer, 0, value, 0, count);
    return value;
  }

  /**
   * このByteBufferの内容の一部分をbyte配列として取り出す。
   * 
   * @return byteの配列。
   */
  public byte[] subarray(int offset) {
    // offset must be between 0 and count. A larger offset makes the length negative, and the
    // allocation throws.
    byte[] value = new byte[count - offset];
    System.arraycopy(buffer, offset, value, 0, value.length);
    return value;
  }
}
