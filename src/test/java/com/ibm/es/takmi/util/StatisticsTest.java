package com.ibm.es.takmi.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The statistics helpers. Every expected value is worked out by hand in the comment beside
 * it (e^-2 = 0.1353352832).
 */
public class StatisticsTest {

    @Test
    public void tailsMutualInformationAndTrendScore() {
        // P(X>=8), X~B(10,.3): 45*.3^8*.7^2 + 10*.3^9*.7 + .3^10 = 0.0015903864
        assertEquals(0.0015903864, BinomialDistribution.integralFromK(10, 0.3, 8), 1e-12);
        // Poisson(2): P(X=2) = 2e^-2, P(X<3) = 5e^-2
        assertEquals(0.2706705665, PoissonDistribution.value(2, 2), 1e-9);
        assertEquals(0.6766764162, PoissonDistribution.integralFrom0ToKMinus1(2, 3), 1e-9);
        // MI(1,2,4,10): each p solves 1-(1-p)^n = 0.1, so p = 1 - 0.9^(1/n);
        // pAB(n=10) = .0104807, pA(n=2) = .0513167, pB(n=4) = .0259074;
        // pAB * sqrt(2pA * 4pB) / (0.2 * 0.4) = 0.0135342
        assertEquals(0.0135342, MutualInformation.getMutualInformation(1, 2, 4, 10), 1e-6);
        // g = {10,10,10,10,10,20}, decay .5: accumulated global 10, 15, 17.5, 18.75, 19.375.
        // Four inputs of 5 give expectation 5 each time, scored 0 while warming up; then 10 scores
        // (10-5)/sqrt 5 and sets expectation 14.6875*20/19.375 = 15.16129, so 15 scores -0.041423.
        AlertGenerator gen = new AlertGenerator(new int[] {10, 10, 10, 10, 10, 20}, 0.5f);
        float[] scores = new float[6];
        int[] freqs = {5, 5, 5, 5, 10, 15};
        for (int i = 0; i < freqs.length; i++) {
            scores[i] = gen.putValue(freqs[i]);
        }
        assertEquals(0f, scores[3], 0f);
        assertEquals(2.236068f, scores[4], 1e-5f);
        assertEquals(-0.041423f, scores[5], 1e-5f);
        // past the table nothing is scored
        assertEquals(0f, gen.putValue(100), 0f);
    }

    @Test
    public void binomialPicksTheRightApproximation() {
        // direct, with the short tail taken for k < n/2: P(X>=2) = 1 - .7^10 - 10*.3*.7^9 = 0.8506916541
        assertEquals(0.8506916541, BinomialDistribution.integralFromK(10, 0.3, 2), 1e-10);
        // B(5,.5): P(X>=0) = 1, P(X>=6) = 0
        assertEquals(1.0, BinomialDistribution.integralFromK(5, 0.5, 0), 0);
        assertEquals(0.0, BinomialDistribution.integralFromK(5, 0.5, 6), 0);
        // n > 50 and np < 5: Poisson(2), P(X>=3) = 1 - 5e^-2 = 0.3233236
        assertEquals(0.3233236, BinomialDistribution.integralFromK(100, 0.02, 3), 1e-4);
        // n > 50 and n(1-p) < 5: failures Y ~ Poisson(2), P(X>=98) = P(Y<=2) = 5e^-2 = 0.6766764
        assertEquals(0.6766764, BinomialDistribution.integralFromK(100, 0.98, 98), 1e-4);
        // otherwise normal: mean 50, sd 5, P(X>=60) = P(Z>=2) = 0.0227501, P(X>=40) = 0.9772499
        assertEquals(0.0227501, BinomialDistribution.integralFromK(100, 0.5, 60), 1e-6);
        assertEquals(0.9772499, BinomialDistribution.integralFromK(100, 0.5, 40), 1e-6);
        // certain failure or success
        assertEquals(0.0, BinomialDistribution.integralFromK(100, 0.0, 1), 0);
        assertEquals(1.0, BinomialDistribution.integralFromK(100, 1.0, 100), 0);
        assertEquals(120, BinomialDistribution.combination(10, 3));
        assertEquals(0, BinomialDistribution.combination(3, 5));
    }

    @Test
    public void degenerateInputs() {
        // no co-occurrence or no documents gives 0
        assertEquals(0.0, MutualInformation.getMutualInformation(0, 5, 5, 10), 0);
        assertEquals(0.0, MutualInformation.getMutualInformation(1, 0, 5, 10), 0);
        assertEquals(0.0, MutualInformation.getMutualInformation(1, 5, 5, 0), 0);
        // all ten documents hold both: p^10 = 0.1 for all three, so MI = p^2 = 0.1^0.2 = 0.6309573
        assertEquals(0.6309573, MutualInformation.getMutualInformation(10, 10, 10, 10), 1e-6);
        // an expected frequency of 0 scores against the floor of 0.5: (3 - .5) / sqrt .5 = 3.535534
        AlertGenerator gen = new AlertGenerator(new int[] {10, 10, 10, 10, 10, 0, 10}, 0.5f);
        for (int i = 0; i < 5; i++) {
            gen.putValue(5);
        }
        assertEquals(3.535534f, gen.putValue(3), 1e-5f);
        gen.reset();
        assertEquals(0f, gen.putValue(3), 0f);
    }
}
