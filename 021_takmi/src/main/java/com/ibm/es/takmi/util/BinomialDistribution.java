package com.ibm.es.takmi.util;

/**
 * 二項分布の実装.
 */
public class BinomialDistribution {

  /**
   * 二項分布の x_k 以上の値をとる積分値を返す
   * 
   * @param n 試行回数. 
   * @param p 成功率. 
   * @param k 積分下限値.
   * @return 二項分布の x_k 以上の値をとる積分値. 
   */
  public static double integralFromK(int n, double p, int k) {
    // Returns P(X >= k) for X binomial with n trials and success probability p.
    if ((n == 0) || (p == 0)) { // 試行回数が0回 もしくは 常に失敗のとき
      if (k <= 0) {          // k値が0以下なら確率1
        return 1.0;
      } else {               // k値が0より大きければ確率0
        return 0.0;
      }
    } else if (p == 1.0) {    // 常に成功したとき
      if (k <= n) {          // k<=n なら確率1
        return 1.0;
      } else {               // k>n なら確率0
        return 0.0;
      }
    } else if (n <= 50) {
      // 試行回数50回以下のときは直接計算
      return integralFromKDirect(n, p, k);
    } else if ((n * p) < 5) {
      // 試行回数50回超、かつ、期待値5未満のときはポアゾン分布
      return integralFromKPoisson(n, p, k);
    } else if ((n * (1 - p)) < 5) {
      // 試行回数50回超、かつ、失敗回数の期待値5未満のときはポアゾン分布を使う
      return 1.0 - integralFromKPoisson(n, 1.0 - p, (n - k + 1));
    } else {
      // 試行回数50回超、かつ、上の条件を満たさないときは正規分布
      return integralFromKNormal(n, p, k);
    }
  }

  /**
   * 試行回数が50回以内の時の計算.
   */
  private static double integralFromKDirect(int n, double p, int k) {
    // When k is below n/2, the shorter tail is summed instead: P(X >= k) = 1 - P(n - X >= n + 1 -
    // k), where n - X is binomial with 1 - p. Since n + 1 - k is more than n/2, the recursion
    // happens at most once.
    if ((k * 2) < n) {
      if (k <= 0) {
        return 1.0;
      } else {
        return 1.0 - integralFromKDirect(n, 1.0 - p, (n + 1 - k));
      }
    } else {
      if (k > n) {
        return 0.0;
      }

      double q = 1.0 - p;
      double[] ps = new double[n - k + 1]; // ps[i] = p ^ (k + i) (i = 0, 1, ..., n - k)
      double[] qs = new double[n - k + 1]; // qs[i] = q ^ (n - k - i) (i = 0, 1, ..., n - k)
      
      ps[0] = Math.pow(p, (double)k);
      qs[n - k] = 1.0;
      for (int i = 0; i < (n - k); i++) {
        ps[i + 1] = ps[i] * p;
        qs[n - k - i - 1] = qs[n - k - i] * q;
      }

      // p ^ (k + i) * q ^ (n - k - i) の係数は n C (k + i) ( i = 0, 1, ..., n - k)
      
      long combi = combination(n, k);
      
      // i = 0
      double integral = combi * ps[0] * qs[0];

      for (int i = 0; i < (n - k); i++) {
        
        // n C (k + i + 1) = n C (k + i) * (n - k - i) / (k + i + 1)
        combi *= (n - k - i);
        // Multiplying before dividing keeps combi exact, because combi * (n - k - i) is always
        // divisible by k + i + 1. For n = 5, k = 2: 10 * 3 / 3 = 10, which is 5C3.
        combi /= (k + i + 1);
        
        integral += combi * ps[i + 1] * qs[i + 1];
      }
      return integral;
    }
  }

  /**
   * 正規分布を用いて二項分布の積分値の計算をする場合.
   */
  private static double integralFromKNormal(int n, double p, int k) {
    return NormalDistribution.integralFromXToInfinity(k, n * p, Math.sqrt(n * p
        * (1 - p)));
  }

  /**
   * ポアゾン分布を用いて二項分布の積分値の計算をする場合.
   */
  private static double integralFromKPoisson(int n, double p, int k) {
    return PoissonDistribution.integralFromKToInfinityForSmallLambda(n * p, k);
  }
  
  /**
   * 二項係数(nCmの値)を計算する.
   */
  public static long combination(int n, int m) {
    if (n < 0) return 0;
      if (n == 0) {
        if (m == 0) {
          return 1;
        } else {
          return 0;
        }
      } else {
        if (m < 0) {
          return 0;
        } else if (m == 0) {
          return 1;
        }
      }
    long value = 1;
    // After step k, value equals nC(k+1), so each division is exact. For 5C2: 5 / 1 = 5, then 5 *
    // 4 / 2 = 10. The intermediate product, nCk times (n - k), must fit in a long. When m > n, the
    // factor n - k reaches 0 and the result is 0.
    for (int k = 0; k < m; k++) {
      value *= (n - k);
      value /= (1 + k);
    }
    return value;
  }

  /**
   * Debug helper that prints the direct, normal and Poisson results for the same arguments.
   */
  @SuppressWarnings("unused")
  private static void compare(int n, double p, int k) {
    System.err.println("n=" + n + " p=" + p + " k=" + k);
    System.err.println("DIRECT: " + integralFromKDirect(n, p, k));
    System.err.println("NORMAL: " + integralFromKNormal(n, p, k));
    System.err.println("POISSON: " + integralFromKPoisson(n, p, k));
    System.err.println();
  }
}
