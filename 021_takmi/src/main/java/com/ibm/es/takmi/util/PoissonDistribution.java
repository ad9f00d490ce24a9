package com.ibm.es.takmi.util;

public class PoissonDistribution {

	private static double ERROR_FACTOR = 1.0e-4;

	/**
	 * This method computes the probability of the occurrence of the class k
	 * which has lambda of a Poisson distribution.
	 * 
	 * @param lambda
	 *            mean of the Poisson distribution.
	 * @param k
	 *            the k-th class you want to know the probability.
	 * @return the probability of the occurrence of the class k which has lambda
	 *         of a Poisson distribution.
	 */
	public static double value(double lambda, int k) {
		// e^-lambda * lambda^k / k! is built term by term so no factorial is formed. E.g.
		// lambda=2, k=2: 0.1353*2*2/2 = 0.2707.
		double value = Math.exp(-lambda);
		for (int i = 1; i <= k; i++) {
			value = value * lambda / i;
		}
		return value;
	}

	/**
	 * This method computes the cumulative probability of the occurrence of the
	 * class 0,1,...,k-1 which has lambda of a Poisson distribution.
	 * 
	 * @param lambda
	 *            mean of the Poisson distribution.
	 * @param k
	 *            the upper bound.
	 * @return the cumulative probability of the occurrence of the class 0,1,...,
	 *         k-1 which has lambda of a Poisson distribution.(probability of
	 *         occurence <0,k)
	 */
	public static double integralFrom0ToKMinus1(double lambda, int k) {
		double integral = 0;
		double currentValue = Math.exp(-lambda);
		// Sums terms 0..k-1, so k <= 0 gives 0.
		for (int i = 0; i < k; i++) {
			integral += currentValue;
			currentValue = currentValue * lambda / (i + 1);
		}
		return integral;
	}

	/**
	 * This method computes the cumulative probability of the occurrence of the
	 * class k,k+1,... which has lambda of a Poisson distribution.
	 * 
	 * @param lambda
	 *            mean of the Poisson distribution.
	 * @param k
	 *            the lower bound of the summation.
	 * @return the cumulative probability of the occurrence k, k+1,, which has
	 *         lambda of a Poisson distribution.
	 */
	public static double integralFromKToInfinityForSmallLambda(double lambda,
			int k) {
		double integral = 0;
		double currentValue = value(lambda, k);
		int i = k;
		// Stops once a term is not above 1e-4 of the running sum. If the first term underflows to
		// 0, the result is 0.
		while (currentValue > integral * ERROR_FACTOR) {
			integral += currentValue;
			currentValue = currentValue * lambda / (i + 1);
			i++;
		}
		return integral;
	}

}
