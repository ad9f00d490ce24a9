// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.actions;

/** Stand-in for the installer runtime's packed source file entry (another maker's host program). */
public class SourceFile {
    private String fileName;
    private String pattern = "*";
    private String excludePattern = "";

    public SourceFile() {
    }

    public SourceFile(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String f) {
        fileName = f;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String p) {
        pattern = p;
    }

    public String getExcludePattern() {
        return excludePattern;
    }

    public void setExcludePattern(String p) {
        excludePattern = p;
    }
}
