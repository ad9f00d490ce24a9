/*
 * Keeps one document's content in temporary files. A caller writes new content through
 * getOutputStream, which lazily creates a uniquely named temporary file in java.io.tmpdir, then
 * calls submit. submit closes the streams, rejects empty output, deletes the previous input file
 * and makes the output file the new input. Later getInputStream, getContentSize and
 * getTemporaryInputFile read that file, and clean closes any open stream and deletes both files.
 */
package com.ibm.es.crawler.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class provides a funtion to manage content by using a temporary file on a file system.
 */
class TemporaryFileContentRepository implements ContentRepository {
    /**
     * Read once when the instance is built; only new output files are created here, while an input
     * path given to the constructor may be anywhere.
     */
    private String tmpDir = System.getProperty("java.io.tmpdir");
    private String tempInputFilePath = null;
    private String tempOutputFilePath = null;
    /**
     * Each stream is cached, so repeated calls return the same stream until submit sets it back to
     * null.
     */
    private transient InputStream inputStream = null;
    private transient OutputStream outputStream = null;
    
    /**
     * The given file becomes the current content and is deleted by a later submit or clean.
     */
    protected TemporaryFileContentRepository(String tempFilePath) {
        this.tempInputFilePath = tempFilePath;
    }
    
    protected TemporaryFileContentRepository() {
    }
    
    public InputStream getInputStream() throws ContentRepositoryException {
        // Returns null when no input path exists yet, as with the no-argument constructor before
        // the first submit.
        if (inputStream == null && tempInputFilePath != null) {
            try {
                inputStream = new FileInputStream(tempInputFilePath);
            } catch (FileNotFoundException e) {
                throw new ContentRepositoryException("An error occured while creating temporary file for the content.", e);
            } 
        }
        return inputStream;
    }

    public OutputStream getOutputStream() throws ContentRepositoryException {
        if (outputStream == null) {
            try {
                // The output path is created only when none is pending, so a new file is made
                // after each submit.
                if (tempOutputFilePath == null) {
                    tempOutputFilePath  = getTemporaryFile(tmpDir).getAbsolutePath();
                }
                outputStream = new FileOutputStream(tempOutputFilePath);
            } catch (FileNotFoundException e) {
                throw new ContentRepositoryException("An error occured while creating temporary file for the content.", e);
            } catch (IOException e) {
                throw new ContentRepositoryException("An error occured while creating temporary file for the content.", e);
            }
        }
        return outputStream;
    }

    private File getTemporaryFile(String dir) throws IOException {
        // createTempFile creates the empty file itself and picks a name not already used in that
        // directory.
        return File.createTempFile("~iiof", ".tmp", new File(dir));
    }

    /**
     * Close failures are ignored so that both temporary files are still deleted.
     */
    public void clean() {
        try {
            if (inputStream != null) inputStream.close();
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();
            }
        } catch (IOException e) {
        }
        if (tempInputFilePath != null ) {
            new File(tempInputFilePath).delete();
        }
        if (tempOutputFilePath != null) {
            new File(tempOutputFilePath).delete();
        }
    }

    /**
     * Reports the on-disk length of the submitted content only; unsubmitted output is not counted.
     */
    public long getContentSize() throws ContentRepositoryException {
        File file = new File(tempInputFilePath);
        if (!file.exists()) {
            throw new ContentRepositoryException("The temporaryFile for the content  does not exist.");
        }
        return file.length();
    }

    /**
     * A close failure is thrown here, before any path changes, so the previous input file is left
     * in place.
     */
    public void submit() {
        try {
            if (inputStream != null) inputStream.close();
            if (outputStream != null) {
                outputStream.flush();
                outputStream.close();        
            }
        } catch (IOException e) {
            throw new IllegalStateException("The content could not be written completely.", e);
        }
        // With both streams cleared, the next getInputStream opens the newly submitted file and
        // the next getOutputStream creates a fresh one.
        inputStream = null;
        outputStream = null;
        // Rejects both a write stream that was never opened and one that wrote zero bytes.
        if (tempOutputFilePath == null || new File(tempOutputFilePath).length() == 0) {
            throw new IllegalStateException("The empty content is submitted."
                    + " If you don't want to index "
                    + " the content of this document, please use \"CrawledData#submitContent(null)\" instead. ");
        }
        // The old input file is removed only after the new output has been checked to be
        // non-empty.
        if (tempInputFilePath != null) {
            new File(tempInputFilePath).delete();
        }
        tempInputFilePath = tempOutputFilePath;
        tempOutputFilePath = null;
    }

    public File getTemporaryInputFile() throws ContentRepositoryException {
        return new File(tempInputFilePath);
    }
}
