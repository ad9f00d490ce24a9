/*
 * Builds and caches one TargetAnalyzer per target ID, picking the implementation class by
 * reflection from the optimization method name and giving each new analyzer the shared
 * ConfigurationManager. loadAnalyzer returns the cached analyzer for an ID until storeAnanlyzer
 * removes it, so every call during one target's crawl works on the same analyzer state.
 * isUsedOptimizedCrawl decides from the data source type whether this optimized path applies at
 * all.
 */
package com.ibm.es.crawler.optimize;

import com.ibm.es.crawler.config.ConfigurationManager;

import java.util.HashMap;

/**
 * 最適化処理の為のコントロールクラス
 * クロール開始時に一つ生成され、クロールが終了するまで存在する。
 *
 */
public class OptimizationManager {

	//通常処理
	public static final String NORMAL = "Normal";
	
	//SeparateJobによる並列化
	public static final String SEPARATE = "SeparateJob";
	
	//解析クラスのクラスサフィックス
	public static final String ANALYZER = "Analyzer";
	
	//記録クラスのクラスサフィックス
	public static final String RECORDER = "Recorder";
	
	/**
	 * Prefix for reflective lookup: "SeparateJob" becomes
	 * com.ibm.es.crawler.optimize.separatejob.SeparateJobAnalyzer.
	 */
	public static final String PKGNAME = "com.ibm.es.crawler.optimize.";
	
	/**
	 * Keys are Long target IDs and values are TargetAnalyzer instances; entries live from the
	 * first loadAnalyzer until storeAnanlyzer.
	 */
	private HashMap analyzerMap;
	private ConfigurationManager configManager;
	
	public OptimizationManager(ConfigurationManager configManager) {
		this.configManager = configManager;
		analyzerMap = new HashMap();
	}
	
	/**
	 * 引数で指定したTargetID用の解析クラスの実装がAnalyzerMapに存在すればそれを返し、
	 * 存在しなければインスタンスを生成して、AnalyzerMapに保存する。
	 * 
	 * @param optMethod 設定で指定された最適化処理のメソッド
	 * @param targetID ターゲットID
	 * @return 解析クラス
	 */
	public TargetAnalyzer loadAnalyzer(String optMethod, long targetID)
		throws InstantiationException, ClassNotFoundException, IllegalAccessException {
		
		// Long compares by value, so a fresh Long with the same number finds the existing entry.
		Long targetKey = new Long(targetID);
		
		TargetAnalyzer analyzer = (TargetAnalyzer)analyzerMap.get(targetKey);
		
		// optMethod only matters on a cache miss; a later call for the same ID with another method
		// still gets the cached analyzer.
		if(analyzer == null) {
			//存在しなければインスタンスを生成する
			analyzer = createAnalyzer(optMethod);
			// Configuration is set before caching, so every analyzer in the map has it before
			// createStrategy reads schema and connection limits.
			analyzer.setConfigurationManager(configManager);
			analyzerMap.put(targetKey, analyzer);
		}
		
		return analyzer;
	}
	
	/**
	 * ターゲット毎の最適化処理が終わった時に、TargetAnalyzerの実装を
	 * AnalyzerMapから取り除く
	 * 
	 * @param targetID ターゲットID
	 */
	public void storeAnanlyzer(long targetID) {
		// Removing an unknown ID does nothing; the next loadAnalyzer for this ID builds a new
		// instance.
		analyzerMap.remove(new Long(targetID));
	}
	
	/**
	 * 指定された最適化処理のメソッド(NormalやSeparateJobなど)を用いて
	 * 解析処理の実装クラスを生成する。<br>
	 * 実装クラスを探すには、パッケージ＝optimize.<最適化処理のメソッドの小文字>、
	 *                                        クラス名＝<最適化処理のメソッド><Analyzer>
	 * とする
	 * @param optMethod 最適化処理のメソッド
	 * @return 解析処理の実装クラス
	 * @throws InstantiationException
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 */
	private TargetAnalyzer createAnalyzer(String optMethod)
		throws InstantiationException, ClassNotFoundException, IllegalAccessException {
		
		Object targetAnalyzer = null;

		StringBuffer className = new StringBuffer(PKGNAME);
		
		// Lowercased method names the subpackage and the original spelling names the class, so
		// case matters: "Normal" gives optimize.normal.NormalAnalyzer.
		className.append(optMethod.toLowerCase()).append(".");
		className.append(optMethod).append(ANALYZER);
		
		// The class needs an accessible no-argument constructor; lookup and construction failures
		// propagate, and a class that is not a TargetAnalyzer fails at the cast.
		targetAnalyzer = Class.forName(className.toString()).newInstance();
		return (TargetAnalyzer)targetAnalyzer;
	}
	
	/**
	 * 最適化クロールを使うかどうかを返す
	 * @return データソースの種類がVBRの場合 true
	 */
	public boolean isUsedOptimizedCrawl() {
		// Exact, case-sensitive match; any other type uses the plain crawl.
		if (configManager.getDataSourceType().equals("VBR")) {
			return true;
		}
		return false;
	}
}
