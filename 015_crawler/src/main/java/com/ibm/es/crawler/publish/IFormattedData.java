package com.ibm.es.crawler.publish;

/**
 * Formatter.formatメソッドの第3引数の型です。フォーマッターで格納された変換後のデータを渡すときに使用します。
 * フォーマッターごとに独自の実装を行ってください。（XMLFormatter -> XMLFormattedData）
 */
public interface IFormattedData {
	/*
	 *  特に固有のメソッドは無し
	 */
}
