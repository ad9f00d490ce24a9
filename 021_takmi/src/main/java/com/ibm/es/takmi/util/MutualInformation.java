/*
 * Scores how the co-occurrence count docsAB of A and B stands against their separate counts docsA
 * and docsB among docs documents. It bisects three probabilities against
 * BinomialDistribution.integralFromK and combines them.
 */
package com.ibm.es.takmi.util;

public class MutualInformation {
	
	private static final double DEFAULT_CONFIDENCE_COEFFICIENT = 0.9;
	private static final double ERROR = 1.0e-13;
	/**
	 * -(int)Math.log(1e-13) truncates -29.93 to -29, so each bisection runs 29 rounds and narrows
	 * its interval to 2^-29 of [0,1].
	 */
	private static final int BINARY_SEARCH_TIME = -(int)(Math.log(ERROR));

	public static double getMutualInformation(int docsAB, int docsA, int docsB,
			int docs, double confidence) {
		// Any non-positive count returns 0, which also keeps the later divisions by docsA, docsB
		// and docs away from zero.
		if (docs <= 0 || docsA <= 0 && docsB <= 0) {
			return 0;
		}
		if (docsA <= 0 || docsB <= 0) {
			return 0;
		}
		if (docsAB <= 0) {
			return 0;
		}
		double pL = 0;// 推定した確率の最小値
		double pR = 1;// 推定した確率の最大値
		double pAB = (pL + pR) / 2;// マーケット全体で(A∩B)が出現する
		// 推定した確率(初期地の平均)

		for (int i = 0; i < BINARY_SEARCH_TIME; i++) {// 繰り返し二分探索する
			// do binominal distribution now..
			double integral = BinomialDistribution.integralFromK(docs, pAB,
					docsAB);
			// When the integral exceeds 1 - confidence (0.1 at the default 0.9), the upper bound
			// drops to the midpoint; otherwise the lower bound rises.
			if (integral > 1 - confidence) {// 積分値が1 - confidenceより大きければ
				pR = pAB;
				pAB = (pL + pR) / 2;
			} else {
				pL = pAB;
				pAB = (pL + pR) / 2;
			}
		}
		// 確率pABを求める

		pL = 0;
		pR = 1;
		// pA is found the same way but with docsA trials; errorA then divides it by the observed
		// ratio, e.g. docsAB 5 of docsA 10 gives 0.5.
		double pA = (pL + pR) / 2;// マーケット全体でAが出現する
		// 推定した確率(初期地の平均)
		for (int i = 0; i < BINARY_SEARCH_TIME; i++) {
			// do binominal distribution now..
			double integral = BinomialDistribution.integralFromK(docsA, pA,
					docsAB);
			/*
			 * あるpAのとき（A∩B）が出現する確率を求める。
			 */
			if (integral > 1 - confidence) {
				pR = pA;
				pA = (pL + pR) / 2;
			} else {
				pL = pA;
				pA = (pL + pR) / 2;
			}
		}
		// 確率pAを求める
		double errorA = pA / ((double) docsAB / docsA);

		pL = 0;
		pR = 1;
		// The result multiplies pAB by the geometric mean of errorA and errorB and divides by the
		// product of the observed shares docsA/docs and docsB/docs.
		double pB = (pL + pR) / 2;// マーケット全体でBが出現する
		// 推定した確率(初期地の平均)
		for (int i = 0; i < BINARY_SEARCH_TIME; i++) {
			// do binominal distribution now..
			double integral = BinomialDistribution.integralFromK(docsB, pB,
					docsAB);
			/*
			 * あるpBのとき（A∩B）が出現する確率を求める。
			 */
			if (integral > 1 - confidence) {
				pR = pB;
				pB = (pL + pR) / 2;
			} else {
				pL = pB;
				pB = (pL + pR) / 2;
			}
		}
		// 確率pBを求める
		double errorB = pB / ((double) docsAB / docsB);
		// compute mutual information値を求める

		return pAB * Math.sqrt(errorA * errorB)
				/ ((double) docsA / docs * ((double) docsB / docs));
	}
	
	public static double getMutualInformation(int docsAB, int docsA, int docsB,
			int docs) {
		return getMutualInformation(docsAB, docsA, docsB, docs, DEFAULT_CONFIDENCE_COEFFICIENT);	
	}

}
