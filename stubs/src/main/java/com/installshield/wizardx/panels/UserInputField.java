// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizardx.panels;

/** Stand-in for the installer runtime's user input field (another maker's host program): a named
 * field whose value is a string (often a $V(...) reference) with optional validator data. */
public class UserInputField {
    private String name;
    private String value = "";
    private String validatorData = "";
    private int type;
    private UserInputFieldValidator validator;

    public String getName() { return name; }
    public void setName(String n) { name = n; }
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }
    public String getValidatorData() { return validatorData; }
    public void setValidatorData(String d) { validatorData = d; }
    public int getType() { return type; }
    public void setType(int t) { type = t; }
    public UserInputFieldValidator getValidator() { return validator; }

    public void setValidator(UserInputFieldValidator v) {
        validator = v;
        if (v != null)
            v.setField(this);
    }
}
