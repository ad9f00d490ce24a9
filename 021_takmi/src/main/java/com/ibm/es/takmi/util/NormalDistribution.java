package com.ibm.es.takmi.util;

/**
 * 正規分布の実装.
 */
public class NormalDistribution {

  /**
   * 正規分布の x 以上の値をとる積分値を返す
   * 
   * @param x 積分下限値.
   * @param mean 平均.
   * @param sd 標準偏差.
   * @return P(X >= x), X ~ N(mean, sd^2).
   */
  public static double integralFromXToInfinity(double x, double mean, double sd) {
    // P(X >= x) = erfc((x - mean) / (sd * sqrt(2))) / 2
    return 0.5 * erfc((x - mean) / (sd * Math.sqrt(2.0)));
  }

  /**
   * 相補誤差関数. Chebyshev fit of exp(-z*z) * t-polynomial, fractional error below 1.2e-7 for
   * every z.
   */
  private static double erfc(double z) {
    final double a = Math.abs(z);
    final double t = 1.0 / (1.0 + 0.5 * a);
    final double r = t * Math.exp(-a * a - 1.26551223 + t * (1.00002368 + t * (0.37409196
        + t * (0.09678418 + t * (-0.18628806 + t * (0.27886807 + t * (-1.13520398
        + t * (1.48851587 + t * (-0.82215223 + t * 0.17087277)))))))));
    return (z >= 0) ? r : 2.0 - r;
  }
}
