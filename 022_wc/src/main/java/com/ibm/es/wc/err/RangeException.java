/*
 * Reports a named value that fell outside the range low to high, in int and long forms. Unlike
 * ArgCheckException.RangeException, which shares this message code, the inserts here include the
 * rejected value as a fourth element.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

public class RangeException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113675;

    public RangeException(
            int fid,
            String valueName,
            int low,
            int high,
            int value)
    {
        super(new Message(
            fid,
            MSG_CODE,
            new Object[]{
                valueName,
                Integer.valueOf(low),
                Integer.valueOf(high),
                Integer.valueOf(value) }));
    }

    /**
     * This is the long form. For valueName "size", low 1, high 10 and value 12, the inserts are
     * {"size", 1L, 10L, 12L}.
     */
    public RangeException(
            int fid,
            String valueName,
            long low,
            long high,
            long value)
    {
        super(new Message(
            fid,
            MSG_CODE,
            new Object[]{
                valueName,
                Long.valueOf(low),
                Long.valueOf(high),
                Long.valueOf(value) }));
    }

}
