// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

/** Stand-in for the installer runtime's options-file template entry (another maker's host program). */
public class OptionsTemplateEntry {
    private final String title;
    private final String description;
    private final String value;

    public OptionsTemplateEntry(String title, String description, String value) {
        this.title = title;
        this.description = description;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
