// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service.file;

import com.installshield.util.FileAttributes;
import com.installshield.wizard.service.ServiceException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the installer runtime's file service (another maker's host program): works on the
 * local file system with java.nio. Paths come from the wizard's variables, which point into the
 * scratch target.
 */
public class HostFileService implements FileService {
    public boolean fileExists(String f) {
        return f != null && new File(f).exists();
    }

    public boolean isDirectory(String f) {
        return f != null && new File(f).isDirectory();
    }

    public boolean isFile(String f) {
        return f != null && new File(f).isFile();
    }

    public String getSeparator() {
        return File.separator;
    }

    public String[] readAsciiFile(String f) throws ServiceException {
        try {
            return Files.readAllLines(new File(f).toPath(), Charset.defaultCharset()).toArray(new String[0]);
        } catch (IOException e) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, "cannot read " + f + ": " + e);
        }
    }

    public void createAsciiFile(String f, String[] lines) throws ServiceException {
        try {
            File file = new File(f);
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            Files.write(file.toPath(), Arrays.asList(lines), Charset.defaultCharset());
        } catch (IOException e) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, "cannot write " + f + ": " + e);
        }
    }

    public void createDirectory(String d) throws ServiceException {
        File f = new File(d);
        if (!f.isDirectory() && !f.mkdirs())
            throw new ServiceException(ServiceException.OPERATION_FAILED, "cannot create " + d);
    }

    public int copyFile(String from, String to, boolean overwrite) throws ServiceException {
        try {
            File t = new File(to);
            if (t.isDirectory())
                t = new File(t, new File(from).getName());
            if (t.exists() && !overwrite)
                return 0;
            if (t.getParentFile() != null)
                t.getParentFile().mkdirs();
            Files.copy(new File(from).toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.COPY_ATTRIBUTES);
            return 0;
        } catch (IOException e) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, "cannot copy " + from + ": " + e);
        }
    }

    public void copyDirectory(String from, String to, boolean includeSubdirs, boolean overwrite)
        throws ServiceException {
        File src = new File(from);
        createDirectory(to);
        File[] list = src.listFiles();
        if (list == null)
            throw new ServiceException(ServiceException.OPERATION_FAILED, "not a folder: " + from);
        for (File f : list) {
            File t = new File(to, f.getName());
            if (f.isDirectory()) {
                if (includeSubdirs)
                    copyDirectory(f.getPath(), t.getPath(), true, overwrite);
            } else
                copyFile(f.getPath(), t.getPath(), overwrite);
        }
    }

    public int moveFile(String from, String to, boolean overwrite) throws ServiceException {
        try {
            File t = new File(to);
            if (t.exists() && !overwrite)
                return 0;
            if (t.getParentFile() != null)
                t.getParentFile().mkdirs();
            Files.move(new File(from).toPath(), t.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (IOException e) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, "cannot move " + from + ": " + e);
        }
    }

    public int deleteFile(String f) throws ServiceException {
        File file = new File(f);
        if (file.exists() && !file.delete())
            throw new ServiceException(ServiceException.OPERATION_FAILED, "cannot delete " + f);
        return 0;
    }

    public int deleteDirectory(String d) throws ServiceException {
        return deleteDirectory(d, false, true);
    }

    public int deleteDirectory(String d, boolean onlyIfEmpty, boolean deleteFiles) throws ServiceException {
        File dir = new File(d);
        File[] list = dir.listFiles();
        if (list == null)
            return 0;
        if (onlyIfEmpty && list.length > 0)
            return 0;
        for (File f : list) {
            if (f.isDirectory())
                deleteDirectory(f.getPath(), onlyIfEmpty, deleteFiles);
            else if (deleteFiles)
                f.delete();
        }
        dir.delete();
        return 0;
    }

    public String[] getDirectoryList(String d, int mode) throws ServiceException {
        File[] list = new File(d).listFiles();
        if (list == null)
            throw new ServiceException(ServiceException.OPERATION_FAILED, "not a folder: " + d);
        List<String> out = new ArrayList<String>();
        for (File f : list)
            if (mode != 1 || f.isDirectory())
                out.add(f.getName());
        java.util.Collections.sort(out);
        return out.toArray(new String[0]);
    }

    private static final java.nio.file.attribute.PosixFilePermission[] PERMS = {
        java.nio.file.attribute.PosixFilePermission.OTHERS_EXECUTE, java.nio.file.attribute.PosixFilePermission.OTHERS_WRITE,
        java.nio.file.attribute.PosixFilePermission.OTHERS_READ, java.nio.file.attribute.PosixFilePermission.GROUP_EXECUTE,
        java.nio.file.attribute.PosixFilePermission.GROUP_WRITE, java.nio.file.attribute.PosixFilePermission.GROUP_READ,
        java.nio.file.attribute.PosixFilePermission.OWNER_EXECUTE, java.nio.file.attribute.PosixFilePermission.OWNER_WRITE,
        java.nio.file.attribute.PosixFilePermission.OWNER_READ};

    /** The Unix permission bits of the file. */
    public FileAttributes getFileAttributes(String f) throws ServiceException {
        try {
            java.util.Set<java.nio.file.attribute.PosixFilePermission> p = Files.getPosixFilePermissions(new File(f).toPath());
            FileAttributes a = new FileAttributes();
            for (int i = 0; i < PERMS.length; i++)
                a.setAttributeState(1 << i, p.contains(PERMS[i]));
            return a;
        } catch (IOException | UnsupportedOperationException e) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, e.toString());
        }
    }

    public void setFileAttributes(String f, FileAttributes a) throws ServiceException {
        java.util.Set<java.nio.file.attribute.PosixFilePermission> p = new java.util.HashSet<java.nio.file.attribute.PosixFilePermission>();
        for (int i = 0; i < PERMS.length; i++)
            if (a.getAttributeState(1 << i))
                p.add(PERMS[i]);
        try {
            Files.setPosixFilePermissions(new File(f).toPath(), p);
        } catch (IOException | UnsupportedOperationException e) {
            throw new ServiceException(ServiceException.OPERATION_FAILED, e.toString());
        }
    }

    public void setFileExecutable(String f) {
        new File(f).setExecutable(true, false);
    }

    public long getFileSize(String f) {
        return new File(f).length();
    }

    public long getPartitionFreeSpace(String partition) {
        return new File(partition).getUsableSpace();
    }

    public String[] getPartitionNames() {
        File[] roots = File.listRoots();
        String[] out = new String[roots.length];
        for (int i = 0; i < roots.length; i++)
            out[i] = roots[i].getPath();
        return out;
    }

    public String getName(String path) {
        return new File(path).getName();
    }

    public String getParent(String path) {
        return new File(path).getParent();
    }

    public int getSystemUMask() {
        // Always 022 in this stub, whatever the process umask is, while the runtime's file service
        // reports the system's own umask.
        return 022;
    }
}
