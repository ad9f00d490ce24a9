/*
 * Reads configuration values from a UimaContext by group and name, and turns absent values into
 * fixed results: a missing or empty string becomes null and a missing integer becomes 0.
 */
package com.ibm.dltj.uima_annotator.pos_analysis;

import org.apache.uima.UimaContext;

/**
 * コンフィギュレーションパラメータを読み取るためのヘルパークラス.<br>
 * 
 */
class ConfigurationParameterUtil {

    private final UimaContext context;

    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n";
    }

    public ConfigurationParameterUtil(UimaContext context) {
        this.context = context;
    }

    public String getStringParameter(String group, Object name) {
        return getStringParameter(group, name.toString());
    }

    public String getStringParameter(String group, String name) {
        String parameter = (String) context.getConfigParameterValue(group, name);
        // An empty string is treated like an unset parameter, so callers only need to test for
        // null.
        return (parameter == null) || (0 == parameter.length()) ? null : parameter;
    }

    public Integer getIntegerParameter(String group, Object name) {
        return getIntegerParameter(group, name.toString());
    }

    public Integer getIntegerParameter(String group, String name) {
        Integer parameter = (Integer) context.getConfigParameterValue(group, name);
        // A missing integer yields 0, so an unset value cannot be told apart from an explicit 0; a
        // non-Integer value fails the cast with ClassCastException.
        return parameter != null ? parameter : 0;
    }

}
