// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

/** Stand-in for the installer runtime's console prompt (another maker's host program). */
public class TTYPrompt {
    private String description;
    private String text;
    private String[] options = new String[0];
    private boolean promptForOptionIndex;
    private int defaultValue;

    public String getDescription() { return description; }
    public void setDescription(String d) { description = d; }
    public String getText() { return text; }
    public void setText(String t) { text = t; }
    public String[] getOptions() { return options; }
    public void setOptions(String[] o) { options = o; }
    public boolean getPromptForOptionIndex() { return promptForOptionIndex; }
    public void setPromptForOptionIndex(boolean b) { promptForOptionIndex = b; }
    public int getDefaultValue() { return defaultValue; }
    public void setDefaultValue(int v) { defaultValue = v; }
}
