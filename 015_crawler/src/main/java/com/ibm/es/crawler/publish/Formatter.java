package com.ibm.es.crawler.publish;

import com.ibm.es.crawler.DSDataRecord;

import java.util.Properties;

/**
 * The factory creates implementations through a public no-argument constructor and names them
 * "<name>Formatter". The IFormattedData given to format() should come from the same formatter's
 * createFormattedData(), because each formatter has its own result type.
 */
public interface Formatter {

    // return code
    public final static int FORMATTER_RC_ERROR = -1;
    /**
     * format() returns one of these codes; ERROR is the only negative one and UNKNOWN is zero.
     */
    public final static int FORMATTER_RC_UNKNOWN = 0;
    public final static int FORMATTER_RC_SUCCESS = 1;
    public final static int FORMATTER_RC_TRUNCATED = 2;
    public final static int FORMATTER_RC_SKIP = 3;
    public final static int FORMATTER_RC_EXCLUDED_BY_PLUGIN = 4;

    /**
     * データ出力先を初期化します。
     * @param isUpdate true :  updateFile, false : newFile
     * @exception FormatterException
     */
    public abstract void open(boolean isUpdate) throws FormatterException;

    /**
     * データ出力先を閉じます。
     * @param isCrashed true : abnormal close, false : normal close
     * @exception FormatterException
     */
    public abstract void close(boolean isCrashed) throws FormatterException;

    /**
     * フォーマット処理をします。
     * @param rec 1レコード分のDSDataRecordobj
     * @param mapperMgr MapperManager
     * @param IFormattedData フォーマット結果の格納先
     * @return 処理結果コード (FORMATTER_RC_*)
     * @exception FormatterException
     */
    public abstract int format(DSDataRecord rec, MapperManager mapperMgr, IFormattedData IFormattedData)
     throws FormatterException;
    
    /**
     * フォーマッターの動作設定をします。
     * @param properties properties
     */
    public abstract void setConfiguration(Properties properties);
    
    
    /**
     * フォーマット結果を保持するインスタンスを生成して返します。
     * @return フォーマット結果を保持するインスタンス
     */
    public abstract IFormattedData createFormattedData();
    
}
