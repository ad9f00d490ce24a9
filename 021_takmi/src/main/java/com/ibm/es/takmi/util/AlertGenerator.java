package com.ibm.es.takmi.util;

/*
 * Computes trend scores for a time series of frequencies, compared with exponentially decayed
 * global frequencies.
 */
public class AlertGenerator {
	// global frequency table and its exponentially decayed accumulation, used in the trend score
	// function.
	private final int[] globalFreqs;
	/**
	 * Each element is globalFreqs[i] plus decayingFactor times the previous element. For {2, 4}
	 * with factor 0.5, the result is {2, 5}.
	 */
	private final float[] accumulatedGlobalFreqs;
	private final float decayingFactor;

	private static final float NO_FREQ_AVG = 0.5f;
	public static final float RECOMMENDED_DECAYING_FACTOR = 0.85f;

	private int index;
	private float accumulatedFreq;
	private float expectation;
	private float standardDeviation;

	/**
	 * パラメータつきのコンストラクタ。
	 * 
	 * @param globalFreqs
	 *            頻度表。すなわち、GlobalFreqs[i] は、長さ i の配列と一致する要素の頻度を表す。
	 * @param decayingFactor
	 *            前の入力の影響を忘却する指数的忘却因子 (0 .. 1)。
	 */
	public AlertGenerator(int[] globalFreqs, float decayingFactor) {
		this.globalFreqs = globalFreqs;
		this.decayingFactor = decayingFactor;
		float[] tempAccumulatedGlobalFreqs = new float[this.globalFreqs.length];
		float prev = 0f;
		for (int i = 0; i < this.globalFreqs.length; i++) {
			tempAccumulatedGlobalFreqs[i] = prev * this.decayingFactor + this.globalFreqs[i];
			prev = tempAccumulatedGlobalFreqs[i];
		}
		this.accumulatedGlobalFreqs = tempAccumulatedGlobalFreqs;
		reset();
	}

	public void reset() {
		index = 0;
		accumulatedFreq = 0f;
		expectation = 0f;
		standardDeviation = 0f;
	}

	/**
	 *　time series dataに新しい値を入れ、前回の値から計算したSNを返す
	 */
	public float putValue(int freq) {
		// The score uses the expectation and standardDeviation from the previous call, so it is
		// computed before the state is updated below. The first four calls return 0.
		final float ret;
		final int observeWindowSize = 4;
		// 入力が observeWindowSize 個たまっていないなら，安定状態にないのでトレンドスコアは計算できない
		if (index >= observeWindowSize) {
			if (expectation < NO_FREQ_AVG || standardDeviation == 0) { // 標準偏差が0もしくは頻度が0
              if (freq == 0) {
                ret = 0;
              } else {
                ret = (float) ((freq - NO_FREQ_AVG) / Math.sqrt(NO_FREQ_AVG)); // 標準偏差が0のとき -> ゼロ除算禁止
                                                                               // -> トレンドスコアは期待値に0.5を使ってルートnで計算する
              }
			} else {
				ret = (freq - expectation) / standardDeviation;
			}
		} else {
			ret = 0f;
		}

		// インデクスが頻度表の範囲を超えたらこれ以上計算しない．
		if (index >= globalFreqs.length) {
			// From this point nothing is updated, and every call returns 0 even if a score was
			// computed above.
			return 0f;
		}

		// exponential forgetting (指数的忘却)
		accumulatedFreq = accumulatedFreq * decayingFactor + freq;

		// 分母が 0 になるなら次の期待頻度も標準偏差も計算しない．
		if (accumulatedGlobalFreqs[index] == 0f) {
			// 次のインデクスへ移行
			index++;
			return 0f;
		}

		// 次の頻度を期待値とする．もうこれ以上入力値が得られない場合は，次の期待値を 0 とする．
		final float nextGlobalFreq;
		if ((index + 1) < globalFreqs.length) {
			nextGlobalFreq = globalFreqs[index + 1];
		} else {
			nextGlobalFreq = 0f;
		}
		// Scales the next global frequency by observed accumulation over global accumulation. For
		// example, accumulatedFreq 3, accumulatedGlobalFreqs 6 and nextGlobalFreq 10 give an
		// expectation of 5.
		expectation = accumulatedFreq * nextGlobalFreq / accumulatedGlobalFreqs[index];

		// 期待値のルートを標準偏差とする．
		standardDeviation = (float) Math.sqrt(expectation);

		// 次のインデクスへ移行
		index++;

		return ret;
	}
}
