package com.ibm.es.crawler.publish.util;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 出力テキスト作成モジュールエラー用例外クラス
 */
public class XMLCreatorException extends CrawlerException {

	/**
	 * Platform line separator, so getText output ends its lines differently depending on the host.
	 */
	private static String CR = System.getProperty("line.separator");

	/** エラーコード（IOエラー） */
	public static final int ERROR_IOERROR        = 1;
	/** エラーコード（出力文字エンコードエラー） */
	public static final int ERROR_ILLEGAL_ENCODE = 2;

	protected int iiesErrCode;
	protected String iiesErrStr;
	protected int nativeErrCode;
	protected String nativeErrStr;

	protected Exception e = null;

	/**
	 * コンストラクタ。
	 * @param anIIESErrCode IIESエラーコード
	 * @param aMsg メッセージ(メッセージカタログ情報付き)
	 * @param aNativeErrCode ネイティブエラーコード
	 * @param aNativeErrStr	ネイティブエラーコードの文字列
	 */
	public XMLCreatorException(int anIIESErrCode, Message aMsg, int aNativeErrCode, String aNativeErrStr) {
		super(aMsg);

		iiesErrCode = anIIESErrCode;
		// Taken once from the superclass message at construction; getErrStr and getText return
		// this stored copy.
		iiesErrStr = super.getLocalizedMessage();
		nativeErrCode = aNativeErrCode;
		nativeErrStr = aNativeErrStr;
	}

	/**
	 * 例外情報を文字列で返します。
	 * @return String 文字列化されたThrowable
	 */
	public String getText() {

		String ret = "";
		
		ret += "iiesErrCode   : " + iiesErrCode + CR; 
		ret += "iiesErrStr    : " + iiesErrStr + CR;
		ret += "nativeErrCode : " + nativeErrCode + CR;
		ret += "nativeErrStr  : " + nativeErrStr + CR;
		
		return ret;
	}

	/**
	* IISエラーコード取得
	* @return int IISエラーコード
	*/
	public int getErrCode(){
		return iiesErrCode;
	}

	/**
	* IISエラー文字列取得
	* @return String IISエラー文字列
	*/
		public String getErrStr(){
			return iiesErrStr;
		}

	/**
	* ネイティブエラーコード取得
	* @return int ネイティブエラーコード
	*/
	public int getNativeErrCode(){
		return nativeErrCode;
	}

	/**
	* ネイティブエラー文字列取得
	* @return String ネイティブエラー文字列
	*/
		public String getNativeErrStr(){
			return nativeErrStr;
		}

	/**
	 * 例外情報を文字列で返します。
	 * @return String 文字列化されたThrowable
	 */
	public String toString() {

	   // Throwable.printStackTrace writes toString() as its first line, so stack traces start with
	   // the four getText lines instead of class name and message.
	   return getText();
 	}

	/**
	 * 例外のスタックトレースを文字列で返します。
	 * @return String スタックトレース文字列
	 */
	public String getMyStackTrace() {
		StringWriter outs = new StringWriter();

		printStackTrace(new PrintWriter(outs));
		// The text is read before closing; closing a StringWriter does not discard its buffer.
		String out = outs.toString();

		try {
		   if (outs != null) {
			  outs.flush();
			  outs.close();
		   }
		}
		catch (IOException e) { /* ignored */ }

		return out;
	  }
}
