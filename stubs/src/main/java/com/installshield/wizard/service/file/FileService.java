// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.file;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

/** Stand-in for the installer runtime's file service (another maker's host program). */
public interface FileService extends Service {
    String NAME = "fileService";

    boolean fileExists(String f) throws ServiceException;

    boolean isDirectory(String f) throws ServiceException;

    boolean isFile(String f) throws ServiceException;

    String getSeparator() throws ServiceException;

    String[] readAsciiFile(String f) throws ServiceException;

    void createAsciiFile(String f, String[] lines) throws ServiceException;

    void createDirectory(String d) throws ServiceException;

    int copyFile(String from, String to, boolean overwrite) throws ServiceException;

    void copyDirectory(String from, String to, boolean includeSubdirs, boolean overwrite) throws ServiceException;

    int moveFile(String from, String to, boolean overwrite) throws ServiceException;

    int deleteFile(String f) throws ServiceException;

    int deleteDirectory(String d) throws ServiceException;

    int deleteDirectory(String d, boolean onlyIfEmpty, boolean deleteFiles) throws ServiceException;

    /** Names in a folder: mode 0 every entry, 1 folders only. */
    String[] getDirectoryList(String d, int mode) throws ServiceException;

    FileAttributes getFileAttributes(String f) throws ServiceException;

    void setFileAttributes(String f, FileAttributes a) throws ServiceException;

    void setFileExecutable(String f) throws ServiceException;

    long getFileSize(String f) throws ServiceException;

    long getPartitionFreeSpace(String partition) throws ServiceException;

    String[] getPartitionNames() throws ServiceException;

    int getSystemUMask() throws ServiceException;

    String getName(String path) throws ServiceException;

    String getParent(String path) throws ServiceException;
}
