package com.ibm.es.crawler;

import com.ibm.es.crawler.utilities.Checksum;
import com.ibm.es.crawler.utilities.archive.ArchiveFileRegistory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>コンテンツ生成をするクラス
 * ドキュメントのバイナリ(ストリーム)  からコンテンツを生成します。
 * </p>
 */

public class BinaryContentCreator {
	//バッファのデフォルトサイズ
	private static final int DEFAULT_BUFFER_SIZE = 65536; // 64 KB

	/**
	 * The L on the last factor makes the product a long: 2*1024*1024*1024L = 2147483648. Without
	 * it, the int product would overflow to -2147483648.
	 */
	private static final long ARCHIVE_FILESIZE_LIMIT = (2 * 1024 * 1024 * 1024L); // 2GB
	    
	/**
	 * buffer and output are reused by every stream create call, so one instance must not serve two
	 * calls at once.
	 */
	private int             threshold;
	private byte[]          buffer;
	private ByteArrayOutputStream output;
	private File            tmpDir;
	private ArchiveFileRegistory archiveRegistory;

	/**
	 * <p>
	 * サイズオーバーフローです。
	 * </p>
	 * <ul>
	 * </ul>
	 */
	public static class SizeOverflowException extends Exception {    }
 //---------------------------------------------------------------------------

	/**
	 * <p>
	 * コンテンツサイズの上限値を拡張します。
	 * ※現在、アーカイブファイルの場合のみ上限値を2GBまで拡張します。
	 * </p>
	 * 
	 * @param subject
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのSubject
	 * </blockquote>
	 * 
	 * @param fileExt
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのファイル拡張子
	 * </blockquote>
	 * 
	 * @param sizeLimit
	 * <blockquote>
	 * 
	 * <b></b>DocumentのサイズLimit
	 * </blockquote>
	 * 
	 * @return 拡張後のサイズLimit
	 * </p>
	 */
	private long checkLimit(long sizeLimit, String fileExt, String subject){
	  
	  // This only ever raises the limit. For a type the registry knows as an archive, a smaller
	  // limit becomes 2GB. A larger limit, or an unknown type, is returned unchanged.
	  if(archiveRegistory.getArchiveFileDescriptor(subject, fileExt) != null && ARCHIVE_FILESIZE_LIMIT > sizeLimit ){
		sizeLimit = ARCHIVE_FILESIZE_LIMIT;
	  }
	  
	  return sizeLimit;
	}
	/**
	 * <p>
	 * コンストラクターです。
	 * </p>
	 * 
	 * @param threshold 
	 * <blockquote>
	 * 
	 * <b></b> 
	 * この値を超えるサイズのの BinaryContent は一時ファイルとして作られます。
	 * 値が 0 であれば、一時ファイルとして作られません。（全てメモリー上に作られます）
	 * 値が Integer.MAX_VALUE(2GB) ならば、全て一時ファイルです。
	 * </blockquote>
	 * 
	 * @param tmpDir
	 * <blockquote>
	 * 
	 * <b></b>一時バッファの置き場を指定します。
	 * </blockquote>
	 * 
	 * @param bufferSize
	 * <blockquote>
	 * 
	 * <b></b>バッファサイズです。
	 * </blockquote>
	 * 
	 * 
	 * </p>
	 */
	BinaryContentCreator(int threshold, File tmpDir, int bufferSize, ArchiveFileRegistory registory) {
		this.threshold = threshold;
		// The buffer length is the read chunk size for streams, and the same value is the initial
		// in-memory capacity.
		this.buffer    = new byte[bufferSize];
		this.output    = new ByteArrayOutputStream(bufferSize);
		this.tmpDir    = tmpDir;
		this.archiveRegistory = registory;
	}
	/**
	 * <p>
	 * コンストラクター　デフォルトのバッファを使用します。
	 * </p>
	 * 
	 * @param threshold 
	 * <blockquote>
	 * 
	 * <b></b> 
	 * この値を超えるサイズのの BinaryContent は一時ファイルとして作られます。
	 * 値が 0 であれば、一時ファイルとして作られません。（全てメモリー上に作られます）
	 * 値が Integer.MAX_VALUE(2GB) ならば、全て一時ファイルです。
	 * </blockquote>
	 * 
	 * @param tmpDir
	 * <blockquote>
	 * 
	 * <b></b>一時バッファの置き場を指定します。
	 * </blockquote>
	 * 
	 * 
	 * </p>
	 */
	BinaryContentCreator(int threshold, File tmpDir, ArchiveFileRegistory registory) {
		this(threshold, tmpDir, DEFAULT_BUFFER_SIZE, registory);
	}
 /**
	 * <p>バイト列からコンテンツを生成します。
	 * バイナリをコピー(clone )します。
	 * </p>
	 * 
	 * @param binary
	 * <blockquote>
	 * 
	 * <b></b>元になるバイナリデータです。
	 * </blockquote>
	 * 
	 * @param sizeLimit
	 * <blockquote>
	 * 
	 * <b></b>制限容量サイズです。DBアクセスがBLOBになる際、このサイズを越えた場合SizeOverflowExceptionをキャッチします。
	 * </blockquote>
	 *
	 * @param subject
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのSubject
	 * </blockquote>
	 * 
	 * @param fileExt
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのファイル拡張子
	 * </blockquote>
	 * @return BinaryContet
	 * @throws BinaryContentCreator.SizeOverflowException
	 * <blockquote>
	 * 
	 * <b></b>サイズ制限オーバーをキャッチします。
	 * </blockquote>
	 * 
	 * @throws java.io.IOException
	 * <blockquote>
	 * 
	 * <b></b>IOExceptionをキャッチします。
	 * </blockquote>
	 * 
	 * 
	 * </p>
	 */
	public BinaryContent create(byte[] binary, long sizeLimit, String subject, String fileExt)
		throws SizeOverflowException, IOException {
		// Passes false, so the array is always kept in memory whatever the threshold.
		return create(binary, sizeLimit, subject, fileExt, false);
	}
  /**
	 * <p>バイト列からコンテンツを生成します。
	 * </p>
	 * 
	 * @param binary
	 * <blockquote>
	 * 
	 * <b></b>元になるバイナリデータです。
	 * </blockquote>
	 * 
	 * @param sizeLimit
	 * <blockquote>
	 * 
	 * <b></b>制限容量サイズです。DBアクセスがBLOBになる際、このサイズを越えた場合SizeOverflowExceptionをキャッチします。
	 * </blockquote>
	 * 
	 * @param isPermanent
	 * <blockquote>
	 * 
	 * <b></b>永続的なコンテンツにするかどうかを下記のように指定します。
	 * 
	 * <b></b>true : バイナリをコピー(clone )します。
	 * <b></b>false: 実体それと参照がコピーされます。
	 * </blockquote>
	 * 
	 * @param subject
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのSubject
	 * </blockquote>
	 * 
	 * @param fileExt
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのファイル拡張子
	 * </blockquote>
	 * 
	 * @return BinaryContet
	 * @throws BinaryContentCreator.SizeOverflowException
	 * <blockquote>
	 * 
	 * <b></b>サイズ制限オーバーをキャッチします。
	 * </blockquote>
	 * 
	 * @throws java.io.IOException
	 * <blockquote>
	 * 
	 * <b></b>IOExceptionをキャッチします。
	 * </blockquote>
	 * 
	 * 
	 * </p>
	 */
	private BinaryContent create(byte[] binary, long sizeLimit, String subject, String fileExt, boolean isPermanent)
		throws SizeOverflowException, IOException {
		BinaryContent bc = null;
		// A null array yields null, not an exception.
		if (binary != null) {
			//容量制限設定
			sizeLimit = checkLimit(sizeLimit, subject, fileExt);
			// A length equal to the limit is accepted; only a larger one fails.
			if (binary.length > sizeLimit)
				throw new SizeOverflowException();
			// Only permanent content longer than the threshold is written to a temporary file;
			// everything else wraps the array.
			if (! isPermanent || binary.length <= threshold) {
				bc = new BinaryContent(binary, subject, fileExt);
			} else { // save to temporary file.
				
				File file = getTemporaryFile();
				
				BufferedOutputStream output =  new BufferedOutputStream(new FileOutputStream(file));
				output.write(binary);
				output.flush();
				output.close();
				bc = new BinaryContent(file, subject, fileExt);
				
			}
		}
		return bc;
	}
  /**
	 * <p>
	 * ファイルからコンテンツを生成します。バイナリは一時的に使われるため、コピーされません。
	 * </p>
	 * 
	 * @param file
	 * <blockquote>
	 * 
	 * <b></b>みもとになるファイルです。
	 * </blockquote>
	 * 
	 * @param subject
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのSubject
	 * </blockquote>
	 * 
	 * @return BinaryContet
	 * @throws BinaryContentCreator.SizeOverflowException
	 * <blockquote>
	 * 
	 * <b></b>サイズ制限オーバーをキャッチします。
	 * </blockquote>
	 * 
	 * @throws java.io.IOException
	 * <blockquote>
	 * 
	 * <b></b>IOExceptionをキャッチします。
	 * </blockquote>
	 * 
	 * 
	 * </p>
	 */
	public BinaryContent create(File file, long sizeLimit, String subject)
		throws SizeOverflowException, IOException {
		BinaryContent bc = null;
		if (file != null) {
			String filename = file.getName();
			//容量制限設定
			sizeLimit = checkLimit(sizeLimit, subject, filename);

			// length() is 0 for a missing file, so the size check passes and the FileInputStream
			// below throws FileNotFoundException instead.
			long size = file.length();
			if (size > sizeLimit)
				throw new SizeOverflowException();
			long lastModified = file.lastModified();

			// The opened stream is handed to BinaryContent and is not closed here.
			bc = new BinaryContent(new BufferedInputStream(new FileInputStream(file)), size, subject, filename, lastModified);
		}
		return bc;
	}
 /**
	 * <p>
	 * IputStreamからコンテンツを生成します。バイナリは一時的に使われるため、コピーされません。
	 * </p>
	 * 
	 * @param stream
	 * <blockquote>
	 * 
	 * <b></b>もとになるIOStreamです。
	 * </blockquote>
	 * 
	 * @param sizeLimit
	 * <blockquote>
	 * 
	 * <b></b>制限容量サイズです。DBアクセスがBLOBになる際、このサイズを越えた場合SizeOverflowExceptionをキャッチします。
	 * </blockquote>
	 * 
	 * @param subject
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのSubject
	 * </blockquote>
	 * 
	 * @param fileExt
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのファイル拡張子
	 * </blockquote>
	 * 
	 * @return BinaryContet
	 * @throws BinaryContentCreator.SizeOverflowException
	 * <blockquote>
	 * 
	 * <b></b>サイズ制限オーバーをキャッチします。
	 * </blockquote>
	 * 
	 * @throws java.io.IOException
	 * <blockquote>
	 * 
	 * <b></b>IOExceptionをキャッチします。
	 * </blockquote>
	 * 
	 * 
	 * </p>
	 */
	public BinaryContent create(InputStream stream, long sizeLimit, String subject, String fileExt)
		throws SizeOverflowException, IOException {
		// No checksum is updated on this path.
		return create(stream, null, sizeLimit, subject, fileExt);
	}
	
	
	/**
	 * <p>指定されたファイルサイズをチェックしながら、IputStreamからコンテンツを生成します。
	 * バイナリは一時的に使われるため、コピーされません。
	 * </p>
	 * 
	 * @param stream
	 * <blockquote>
	 * 
	 * <b></b>もとになるIOStreamです。
	 * </blockquote>
	 * 
	 * @param sizeLimit
	 * <blockquote>
	 * 
	 * <b></b>制限容量サイズです。DBアクセスがBLOBになる際、このサイズを越えた場合SizeOverflowExceptionをキャッチします。
	 * </blockquote>
	 * 
	 * @param subject
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのSubject
	 * </blockquote>
	 * 
	 * @param fileExt
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのファイル拡張子
	 * </blockquote>
	 * 
	 * @return BinaryContet
	 * @throws BinaryContentCreator.SizeOverflowException
	 * <blockquote>
	 * 
	 * <b></b>サイズ制限オーバーをキャッチします。
	 * </blockquote>
	 * 
	 * @throws java.io.IOException
	 * <blockquote>
	 * 
	 * <b></b>IOExceptionをキャッチします。
	 * </blockquote>
	 * 
	 * 
	 * </p>
	 */
	public BinaryContent create(InputStream stream, long sizeLimit, long specifySize, String subject, String fileExt)
	throws SizeOverflowException, IOException {
			//InputStreamを閉じ、OverFlowExceptionを投げる。
			if(stream != null){
				//容量制限設定
				sizeLimit = checkLimit(sizeLimit, subject, fileExt);
				
				// Rejects by the declared size before anything is read, and closes the stream
				// before throwing. A size equal to the limit passes.
				if(specifySize > sizeLimit){
					stream.close();
					throw new SizeOverflowException();
				}
			}
			// The limit passed on is already raised; checkLimit only raises, so applying it again
			// changes nothing.
			return create(stream, sizeLimit, subject, fileExt);
	}
	
 /**
	 * <p>
	 * IputStreamからコンテンツを生成します。ダイジェスト機能も持っています。コンテンツサイズチェックも入っています。
	 * </p>
	 * 
	 * @param stream
	 * <blockquote>
	 * 
	 * <b></b>もとになるIOStreamです。
	 * </blockquote>
	 * 
	 * @param checksum
	 * <blockquote>
	 * 
	 * <b></b>CheckSumを指定します。
	 * </blockquote>
	 * 
	 * @param sizeLimit
	 * <blockquote>
	 * 
	 * <b></b>制限容量サイズです。DBアクセスがBLOBになる際、このサイズを越えた場合SizeOverflowExceptionをキャッチします。
	 * </blockquote>
	 * 
	 * @param subject
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのSubject
	 * </blockquote>
	 * 
	 * @param fileExt
	 * <blockquote>
	 * 
	 * <b></b>拡張対象なのかの判断をするDocumentのファイル拡張子
	 * </blockquote>
	 * 
	 * @return BinaryContet
	 * @throws BinaryContentCreator.SizeOverflowException
	 * <blockquote>
	 * 
	 * <b></b>サイズ制限オーバーをキャッチします。
	 * </blockquote>
	 * 
	 * @throws java.io.IOException
	 * <blockquote>
	 * 
	 * <b></b>IOExceptionをキャッチします。
	 * </blockquote>
	 * 
	 * 
	 * </p>
	 */
	public BinaryContent create(InputStream stream, Checksum checksum , long sizeLimit, String subject, String fileExt)
		throws SizeOverflowException, IOException {

		BinaryContent bc = null;
		File                tmpfile;
		FileOutputStream    foutput;

		if (stream != null) {
			//容量制限設定
			sizeLimit = checkLimit(sizeLimit, subject, fileExt);

			int read = 0;
			long size = 0;
			
			tmpfile = null;    // lazy open
			foutput = null;
			try {
				// output is shared, so anything left from an earlier call is cleared before
				// buffering.
				output.reset();
				// A zero-length buffer makes read return 0, which ends the loop at once and gives
				// empty content.
				while ((read = stream.read(buffer)) > 0) {
					size += read;
					// Checked before the checksum and the write, so the chunk that crosses the
					// limit is never recorded. SizeOverflowException is not an IOException, so the
					// catch below does not run and the cleanup is done here.
					if (size > sizeLimit) {
						if (foutput != null) foutput.close();
						if (tmpfile != null) tmpfile.delete();
						output.reset();
						stream.close();
						throw new SizeOverflowException();
					}
					if (checksum != null)
						checksum.update(buffer, 0, read);
					if (foutput != null) {
						foutput.write(buffer, 0, read);
					} else {
						output.write(buffer, 0, read);
						// Once the bytes held in memory exceed the threshold, everything buffered
						// so far is copied to a new temp file and later chunks go straight to it.
						// For example, threshold 100000 with a 65536 buffer keeps the first chunk
						// in memory and switches on the second, at 131072 bytes. With threshold 0,
						// any non-empty stream goes to a file.
						if (output.size() > threshold) {
							tmpfile = getTemporaryFile();
							foutput = new FileOutputStream(tmpfile);
							output.writeTo(foutput);
						}
					}
				}
				if (foutput != null) {
					foutput.flush();
					foutput.close();
					bc = new BinaryContent(tmpfile, subject, fileExt );
				} else {
					// toByteArray never returns null. An empty stream gives an empty array, so the
					// result is non-null empty content.
					byte[] binary = output.toByteArray();
					if (binary != null) {
						bc = new BinaryContent(binary, subject, fileExt);
					}
				}
				// On success the stream is closed here, and output is emptied for the next call.
				output.reset();
				stream.close();
			} catch (IOException something) {
				// Any read or write failure deletes the partial temp file, closes both streams
				// while ignoring their errors, and rethrows the original exception.
				if (tmpfile != null)
					tmpfile.delete();
				try {
					stream.close();
				} catch (Throwable ignored) {
				}
				try {
					if (foutput != null)
						foutput.close();
				} catch (Throwable ignored) {
				}
				throw something;
			}
		}
		return bc;
	}

	
	//  ----------------------------------------
	//   Privates
	// ----------------------------------------
	private File getTemporaryFile() throws IOException {
		// Files are named ~iiof*.tmp. A null tmpDir means the system default temporary directory.
		return File.createTempFile("~iiof", ".tmp", tmpDir);
	}
	
}
