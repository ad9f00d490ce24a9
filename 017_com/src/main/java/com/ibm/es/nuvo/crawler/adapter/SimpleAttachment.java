/*
 * Keeps one attachment's bytes in a DataBufferOutputStream, plus a list of metadata fields. write
 * copies an input stream into that buffer and adds each chunk's length to contentsize. getStream
 * then reads the buffered bytes back, turning DataBufferException into AdapterException. Callers
 * write the bytes before reading them back through getStream or getDataBuffer.
 */
package com.ibm.es.nuvo.crawler.adapter;

import com.ibm.es.nuvo.util.databuffer.DataBufferException;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 添付ドキュメント(エレメント)データを表す。
 */
public class SimpleAttachment extends ContentAttachment {

    /** Copyright */
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    /**
     * An initial value for the size of byte array used in {@link #write(InputStream)}.
     * 
     */
    private static final int DEFAULT_BYTE_BUFFER_SIZE = 64 * 1024;

    /** 
     * 添付ドキュメントの名前。
     */
    private String filename;

    /** 添付ドキュメントのバイナリーデータ */
    private final DataBufferOutputStream dataBuffer = new DataBufferOutputStream();
    
    /** 添付ドキュメントのサイズ */
    private long contentsize;
    
    /** 添付ドキュメントのメタデータ要素のリスト */
    private List<Field> metadata;

    /**
     * デフォルトコンストラクタ。
     */
    public SimpleAttachment(){
        metadata = new ArrayList<Field>();
        contentsize = 0;
    }

    public InputStream getStream() throws AdapterException, IOException {
        try {
            return dataBuffer.getInputStream();
        } catch (DataBufferException e) {
            // Wrapping means callers only handle AdapterException or IOException.
            throw new AdapterException(e);
        }
    }

    /**
     * 添付ドキュメントのバイナリを書き込む。
     * 
     * @param in 添付ドキュメントのバイナリ入力ストリーム
     * @throws IOException
     */
    public void write(InputStream in) throws IOException {
        //
        // copy body.
        //
        final byte[] buffer = new byte[DEFAULT_BYTE_BUFFER_SIZE];
        // The loop stops once read returns zero or -1. A 102400-byte stream might arrive as 65536
        // and then 36864 bytes.
        for (int nread = 0; (nread = in.read(buffer, 0, buffer.length)) > 0;) {
            // The count grows across repeated write calls and is never reset, so two writes report
            // their combined size.
            contentsize += nread;
            dataBuffer.write(buffer, 0, nread);
        }
    }

    /**
     * 添付ドキュメントにファイル名を設定する。
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * 添付ドキュメントのファイル名を返す。
     */
    @Override
    public String getFilename() {
        return this.filename;
    }

    /**
     * 添付ドキュメントのサイズを返す。
     */
    public long getContentsize() {
        return contentsize;
    }

    /**
     * 添付ドキュメントのDataBufferのクローズ処理。
     */
    public void close() throws IOException {
        dataBuffer.close();
    }


    @Override
    public DataBufferOutputStream getDataBuffer() {
        // This is the same buffer that write fills, so bytes written straight to it are not
        // counted in contentsize.
        return dataBuffer;
    }
    
    @Override
    public List<Field> getMetadata() {
        // Returns the live list itself, so changes made by the caller show up in this attachment.
        return metadata;
    }

    /**
     * 添付ドキュメントのメタデータに要素を追加する。
     *  
     * @param data 追加するFieldオブジェクト
     */
    protected void addMetadata(Field data){
        metadata.add(data);
    }
}
