// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

/** Stand-in for the installer runtime's question to the user (another maker's host program). */
public class UserInputRequest {
    private String title;
    private String prompt;
    private Object[] responseOptions = new Object[0];
    private Object defaultResponse;

    public String getTitle() { return title; }
    public void setTitle(String t) { title = t; }
    public String getPrompt() { return prompt; }
    public void setPrompt(String p) { prompt = p; }
    public Object[] getResponseOptions() { return responseOptions; }
    public void setResponseOptions(Object[] o) { responseOptions = o; }
    public Object getDefaultResponse() { return defaultResponse; }
    public void setDefaultResponse(Object d) { defaultResponse = d; }
}
