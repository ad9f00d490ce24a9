package com.ibm.es.takmi.succinct.util;

/**
 * ビット操作のユーティリティ
 */
public class BitUtil {

	private BitUtil() {
	}

	/**
	 * 1が立っているビットの数を数える
	 * @param x ワード
	 * @return 1の個数
	 */
	public static int populationCount(int x) {
		return Integer.bitCount(x);
	}

	/**
	 * バイトの8ビットのうち1が立っているビットの数を数える。<br>
	 * The byte is taken unsigned, so (byte)0x80 counts 1, not the 25 of its sign extension.
	 * @param x バイト
	 * @return 1の個数
	 */
	public static int populationCount(byte x) {
		return Integer.bitCount(x & 0xFF);
	}

	/**
	 * 下位unusedLowBitsビットを除いて1が立っているビットの数を数える
	 * @param x ワード
	 * @param unusedLowBits 数えない最下位のビット数 (0..32)
	 * @return 1の個数
	 */
	public static int populationCount(int x, int unusedLowBits) {
		if (unusedLowBits >= Integer.SIZE) {
			return 0;
		}
		return Integer.bitCount(x & (-1 << unusedLowBits));
	}

	/**
	 * 値を表すのに必要なビット数を返す。256なら9、255なら8、0なら0。
	 * @param x 値
	 * @return ビット数
	 */
	public static int getBitNumFor(int x) {
		return Integer.SIZE - Integer.numberOfLeadingZeros(x);
	}
}
