/*
 * Reports that a file cannot be written. Only the file's path string reaches the message, so a
 * null File throws NullPointerException before the superclass constructor runs.
 */
package com.ibm.es.wc.err;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

import java.io.File;

public class FileNotWritableException extends WebCrawlerException
{
    private static final long serialVersionUID = 8722617298076504810L;
    private static final int MSG_CODE = 67113666;

    public FileNotWritableException(int fid,File file)
    {
        super(new Message(
            fid,
            MSG_CODE,
            file.getPath()));
    }
}
