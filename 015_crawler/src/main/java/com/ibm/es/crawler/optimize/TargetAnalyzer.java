package com.ibm.es.crawler.optimize;

import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.config.ConfigurationManager;
import com.ibm.es.crawler.state.StateRepositoryException;

/**
 * One instance per target, shared by that target's tasks. createStrategy runs first and fills the
 * conditions that loadRecorder hands out. A null result from createStrategy keeps the caller's
 * single DSDataInfo.
 */
public interface TargetAnalyzer {
	
	//ステータスの定義
	static final int STATUS_NORMAL = 0;
	/**
	 * Status values are bit flags OR-ed in by setStatus. Once STATUS_ERROR is set, hasError stays
	 * true for the rest of the target.
	 */
	static final int STATUS_ERROR = 1;
	
	/**
	 * ターゲットのクロール開始時に呼び出される。<br>
	 * ２回目以降のクロール時にクロール条件(CrawlRecorder)のデータを読み込む。<br>
	 * 会があるターゲットに対しては、シングルトンで一つの実装を使いまわしているので、
	 * このメソッドのクロール条件の新規作成・設定を行う
	 * @return クロール条件
	 */
	public CrawlRecorder loadRecorder();

	/**
	 * ターゲットのクロールが完了した時に呼び出される。<br>
	 * 有効時間刻み等でに記録を終了する。<br>
	 * @param recorder クロール条件
	 * @return すべてのドキュメントが完了したかどうか
	 */
	public boolean saveRecorder(CrawlRecorder recorder);

	/**
	 * 処理されなかったクロール条件を実行待ちに戻す
	 * @param recorder クロール条件
	 */
	public void returnRecorder(CrawlRecorder recorder);

	/**
	 * クロール処理開始時に呼び出される<br>
	 * 各ターゲットの処理毎に一度だけ呼び出される<br>
	 * クロール対象を分割する等させる場合には、DSDataInfoの配列を返す。
	 * 
	 * @param info ターゲット情報
	 * @return 2以上の数を指定する場合には、DSDataInfoの配列を、
	 *         1またはNULLを指定する場合には、このメソッドを呼ぶ前のDSDataInfo
	 * @throws StateRepositoryException 
	 */
	public DSDataInfo[] createStrategy(DSDataInfo info)
		throws StateRepositoryException;

	/**
	 *  indicate the configuration parameters to TargetAnalyzer class
	 *  @param configManager
	 */
	public void setConfigurationManager(ConfigurationManager configManager);

	/**
	 *  sometime TargetAnalyzer used by multi-thread
	 *  this returns the status of analyze
	 *  @return the status of analyze
	 */
	public boolean isAnalyzed();
	
	/**
	 * このターゲットの全ジョブ処理を終えた時、それが最後のジョブだった場合にtrueを返す
	 * @return　trueの場合、最適化処理の完了処理を呼び出す
	 */
	public boolean isFinishedAllJobs();
	
	/**
	 * 記録結果の解析・保存を行う
	 * @throws StateRepositoryException データベースのエラー
	 */
	public void analyzeResult()
		throws StateRepositoryException;
	
	/**
	 * クロール処理中に状態変更を保存する
	 * @param flag ステータスを表す数値
	 */
	public void setStatus(int flag);
	
	/**
	 * クロールがエラー・中断なしに完了しているかどうかを返す
	 * @return エラーがある場合 true
	 */
	public boolean hasError();
	
	/**
	 * 実装クラス毎にターゲットのクロールを開始した時点が保持されていれば、そのミリ秒を返す。
	 * @return 開始時間のミリ秒
	 */
	public long getTargetStartTimeMills();
}
