/*
 * Supplies the Traditional Chinese (Taiwan) text for the installer's message keys as a
 * ListResourceBundle backed by one static key/value table. When ResourceBundle.getBundle is asked
 * for this bundle family with the zh_TW locale, it finds this class by its _zh_TW name suffix. It
 * calls getContents once to build its lookup map and serves getString/getObject requests from that
 * map. Any key not present here is resolved through the parent bundle chain. The values include
 * error texts tagged with codes such as FFQK0001E, panel labels, progress captions and language
 * names; many carry numbered placeholders like {0} that calling code fills in, and some embed HTML
 * tags or newline characters that the display layer must interpret.
 */
package com.ibm.es.install.nls;

import java.util.ListResourceBundle;

/**
 * zh TW ListResourceBundle.
 */

public class EsInstallResourceBundle_zh_TW extends ListResourceBundle {
    /**
     * This constant is not a row of the contents table, so getString and getObject cannot return
     * it. It is a public static final String initialised from a literal, which makes it a
     * compile-time constant. The Java compiler therefore copies its value into any class that
     * references it, and such classes keep the old text until they are recompiled, even if this
     * literal is edited.
     */
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    static final Object[][] contents = new Object[][] {
            { "BROWSE",
                    "\u700f\u89bd(&W)"
            },
            { "silent.install.error",
                    "FFQK0001E \u56DE\u61C9\u6A94\u6848\u767C\u751F\u932F\u8AA4\u3002\u503C {0} \u8A2D\u70BA {1}\uFF0C\u61C9\u88AB\u8A2D\u70BA {2}\u3002" },
            { "silent.install.error.field", "FFQK0002E \u56DE\u61C9\u6A94\u6848\u767C\u751F\u932F\u8AA4\u3002\u503C {0} \u50B3\u56DE\u932F\u8AA4\u3002" },
            { "silent.install.error.true.false",
                    "FFQK0003E \u56DE\u61C9\u6A94\u6848\u767C\u751F\u932F\u8AA4\u3002\u503C {0} \u8A2D\u70BA {1}\uFF0C\u61C9\u88AB\u8A2D\u70BA {2} \u6216\u662F {3}\u3002" },
            { "PORT_ERROR", "FFQK0004E \u8ACB\u8F38\u5165\u4ECB\u65BC {0} \u5230 65535 \u4E4B\u9593\uFF0C\u672A\u4F7F\u7528\u7684\u57E0\u865F\u3002" },
            { "HOSTNAME_EMPTY", "FFQK0005E \u8ACB\u8F38\u5165\u4E3B\u6A5F\u540D\u7A31\u3002" },
            { "IP.127.0.0.1",
                    "FFQK0006E \u6240\u8F38\u5165\u7684\u4E3B\u6A5F\u540D\u7A31\u89E3\u6790\u6210\u672C\u7AEF\u4E3B\u6A5F IP \u4F4D\u5740 127.0.0.1\u3002"
                            + "\n\n\u8ACB\u8F38\u5165\u89E3\u6790\u6210\u975E\u672C\u7AEF\u4E3B\u6A5F IP \u4F4D\u5740\u7684\u4E3B\u6A5F\u540D\u7A31\u3002" },
            { "IP.127.0.0.1.SHORTNAME",
                    "FFQK0007E \u6240\u8F38\u5165\u4E3B\u6A5F\u540D\u7A31\u7684\u7C21\u7A31\u89E3\u6790\u6210\u672C\u7AEF\u4E3B\u6A5F IP \u4F4D\u5740 127.0.0.1\u3002"
                            + "\n\n\u8ACB\u4FEE\u6539\u7CFB\u7D71\u914D\u7F6E\uFF0C\u4EE5\u78BA\u4FDD\u5B8C\u6574\u7684\u4E3B\u6A5F\u540D\u7A31\u53CA\u5176\u7C21\u7A31\u90FD\u89E3\u6790\u6210\u7DB2\u8DEF IP \u4F4D\u5740\u3002" },
            { "IP.ERROR", "FFQK0008E \u5617\u8A66\u9A57\u8B49\u8207\u4E3B\u6A5F\u540D\u7A31 {1} \u76F8\u95DC\u806F\u7684 IP \u4F4D\u5740 {0} \u6642\u767C\u751F\u932F\u8AA4\u3002" },
            { "USERNAME_EMPTY", "FFQK0009E \u8ACB\u8F38\u5165\u6709\u6548\u7684\u4F7F\u7528\u8005 ID\u3002" },
            { "USERNAME_TOO_LONG", "FFQK0010E \u4F7F\u7528\u8005 ID \u4E0D\u80FD\u8D85\u904E {0} \u500B\u5B57\u5143\u3002" },

            {
                    "USERNAME_INVALID_CHAR_UNIX",
                    "FFQK0011E \u4F7F\u7528\u8005 ID \u5FC5\u9808\u4EE5\u82F1\u6587\u5B57\u6BCD\u958B\u982D\u3002"
            },
            {
                    "USERNAME_INVALID_CHAR_WIN",
                    "FFQK0012E \u4F7F\u7528\u8005 ID \u53EF\u4EE5\u5305\u542B\u82F1\u6578\u5B57\u5143\u53CA\u4E0B\u5217\u7279\u6B8A\u5B57\u5143\uFF1A@\u3001#\u3001$ \u53CA _\u3002"
            },
            {
                    "USERNAME_INVALID_CHAR",
                    "FFQK0013E \u4F7F\u7528\u8005 ID \u53EF\u4EE5\u5305\u542B\u82F1\u6578\u5B57\u5143\u53CA\u4E0B\u5217\u7279\u6B8A\u5B57\u5143\uFF1A@\u3001#\u3001$ \u53CA _\u3002"
            },
            {
                    "USERNAME_INVALID_START_CHAR_WIN",
                    "FFQK0014E \u4F7F\u7528\u8005 ID \u4E0D\u80FD\u4EE5\u5E95\u7DDA (_) \u958B\u982D\u3002"
            },
            {
                    "USERNAME_INVALID_END_CHAR_WIN",
                    "FFQK0015E \u4F7F\u7528\u8005 ID \u4E0D\u80FD\u4EE5 ($) \u7D50\u5C3E\u3002"
            },
            {
                    "USERNAME_RESERVED_WORDS_WIN",
                    "FFQK0016E \u4E0B\u5217\u70BA\u4FDD\u7559\u5B57\uFF1AADMINS\u3001GUESTS\u3001LOCAL\u3001PUBLIC\u3001USERS\u3002\u8ACB\u6307\u5B9A\u4E0D\u540C\u7684\u4F7F\u7528\u8005 ID\u3002"
            },
            {
                    "USERNAME_START_RESERVED_WORDS_WIN",
                    "FFQK0017E \u4F7F\u7528\u8005 ID \u4E0D\u80FD\u4EE5 SQL\u3001IBM \u6216 SYS \u7B49\u5B57\u6BCD\u958B\u982D\u3002"
            },
            { "USERNAME_ETC_PASSWD_MISSING", "FFQK0018E \u7121\u6CD5\u9A57\u8B49\u4F7F\u7528\u8005 ID\u3002/etc/passwd \u6A94\u4E0D\u5B58\u5728\u3002" },

            {
                    "USERNAME_DOES_NOT_EXIST",
                    "FFQK0019E \u7CFB\u7D71\u6C92\u6709\u60A8\u6240\u6307\u5B9A\u7684\u4F7F\u7528\u8005 ID\u3002\u8ACB\u6307\u5B9A\u73FE\u6709\u7684\u4F7F\u7528\u8005 ID\uFF0C\u6216\u9078\u53D6\u52FE\u9078\u6846\u8B93\u5B89\u88DD\u7A0B\u5F0F\u5EFA\u7ACB\u4F7F\u7528\u8005 ID\u3002"
            },
            {
                    "USERNAME_ALREADY_EXISTS",
                    "FFQK0020E \u7CFB\u7D71\u5DF2\u6709\u60A8\u6240\u6307\u5B9A\u7684\u4F7F\u7528\u8005 ID\u3002\u8ACB\u6E05\u9664\u9078\u9805\u4EE5\u5EFA\u7ACB\u65B0\u7684\u4F7F\u7528\u8005\uFF0C\u6216\u6307\u5B9A\u552F\u4E00\u7684\u4F7F\u7528\u8005 ID\u3002"
            },
            { "PASSWORD_INCORRECT", "FFQK0021E \u4F7F\u7528\u8005 ID \u6216\u5BC6\u78BC\u4E0D\u6B63\u78BA\u3002" },
            { "PASSWORD_CONFIRM_EMPTY", "FFQK0022E \u60A8\u5FC5\u9808\u5728\u300C\u78BA\u8A8D\u5BC6\u78BC\u300D\u6B04\u4F4D\u4E2D\u8F38\u5165\u5BC6\u78BC\u3002" },
            { "PASSWORD_NOT_MATCH", "FFQK0023E \u5BC6\u78BC\u4E0D\u7B26\u3002" },
            {
                    "PATH_IS_SYMBOLIC_LINK",
                    "FFQK0024E \u8F38\u5165\u7684\u76EE\u9304\u662F\u7B26\u865F\u93C8\u7D50\u3002\u5B89\u88DD\u7A0B\u5F0F\u7121\u6CD5\u6B63\u5E38\u5B89\u88DD\u5230\u7B26\u865F\u93C8\u7D50\u7684\u76EE\u9304\u3002\u8ACB\u8F38\u5165\u4E0D\u540C\u7684\u76EE\u9304\u3002"
            },
            { "PATH_INVALID", "FFQK0025E \u8ACB\u8F38\u5165\u6709\u6548\u7684\u76EE\u9304\u3002" },
            { "GROUP_NAME_MISSING", "FFQK0026E \u8ACB\u8F38\u5165\u7FA4\u7D44\u540D\u7A31\u3002" },
            { "GROUP_NAME_TOO_LONG", "FFQK0027E \u7FA4\u7D44\u540D\u7A31\u4E0D\u80FD\u8D85\u904E {0} \u500B\u5B57\u5143\u3002" },
            { "Input.error", "FFQK0028E \u60A8\u5FC5\u9808\u6307\u5B9A\u503C\u3002" },
            { "USER_PRIVILEGE_INCORRECT", "\u5B58\u53D6\u6B0A\u9650\u4E0D\u8DB3" },
            {
                    "USER_PRIVILEGE_INCORRECT_MSG",
                    "FFQK0029E \u5B89\u88DD IBM OmniFind Enterprise Edition \u6642\uFF0C\u9700\u8981\u7CFB\u7D71\u7BA1\u7406\u8005\u6216 root \u5B58\u53D6\u6B0A\u9650\u3002"
                            + "<br<br>\u8ACB\u9023\u7D61\u60A8\u7684\u7CFB\u7D71\u7BA1\u7406\u8005\uFF0C\u4EE5\u53D6\u5F97\u9069\u7576\u7684\u5B58\u53D6\u6B0A\u9650\u3002\u7136\u5F8C\u518D\u6B21\u57F7\u884C\u5B89\u88DD\u7CBE\u9748\u3002"
            },
            { "INCOMPATIBLE_WAS_FOUND", "\u4E0D\u652F\u63F4\u7684 WebSphere Application Server \u7522\u54C1" },
            {
                    "INCOMPATIBLE_WAS_FOUND_MSG",
                    "FFQK0031W \u7CFB\u7D71\u4E0A\u627E\u5230\u4E0D\u652F\u63F4\u7684 WebSphere Application Server \u7248\u6B21\u6216\u7248\u672C\u3002"
                            + "\u5EFA\u8B70\u60A8\u5728\u5B89\u88DD OmniFind Enterprise Edition \u4E4B\u524D\uFF0C\u5148\u5347\u7D1A\u6216\u79FB\u8F49\u5230\u652F\u63F4\u7684 WebSphere Application Server \u7248\u672C\u3002"
                            + "<br><br>\u8ACB\u53C3\u95B1 <i>OmniFind Enterprise Edition \u7684\u9700\u6C42</i>\uFF0C\u4EE5\u53D6\u5F97\u652F\u63F4\u7684 WebSphere Application Server \u7248\u672C\u6E05\u55AE\u3002"
            },
            {
                    "INSTALL.ALREADY.RUNNING",
                    "FFQK0032E \u76EE\u524D\u7CFB\u7D71\u4E0A\u6B63\u5728\u57F7\u884C OmniFind Enterprise Edition \u5B89\u88DD\u4F5C\u696D\u3002"
                            + "<br>\u8ACB\u5148\u5B8C\u6210\u76EE\u524D\u7684\u5B89\u88DD\uFF0C\u7136\u5F8C\u518D\u958B\u59CB\u65B0\u7684\u5B89\u88DD\u3002"
                            + "<br>\u5982\u679C\u5148\u524D\u5B89\u88DD\u6C92\u6709\u6B63\u78BA\u7D50\u675F\uFF0C\u8ACB\u522A\u9664\u6A94\u6848 {0}\uFF0C\u7136\u5F8C\u518D\u91CD\u65B0\u5617\u8A66\u5B89\u88DD\u3002"
            },
            { "PORT.IN.USE", "FFQK0033W \u6307\u5B9A\u7684\u57E0 {0} \u5DF2\u5728\u4F7F\u7528\u4E2D\u3002\u591A\u500B\u7A0B\u5E8F\u4F7F\u7528\u76F8\u540C\u7684\u57E0\u865F\u6703\u5C0E\u81F4\u554F\u984C\u767C\u751F\u3002\u60A8\u662F\u5426\u8981\u8B8A\u66F4\u57E0\u865F\uFF1F" },
            { "fp.invalid.existing.installation.desc", "\u7121\u6CD5\u53D6\u5F97\u4E4B\u524D\u7684\u5B89\u88DD\u8CC7\u8A0A" },
            {
                    "fp.invalid.existing.installation",
                    "FFQK0034I \u5B89\u88DD\u4F5C\u696D\u627E\u4E0D\u5230\u4E4B\u524D\u7684\u5B89\u88DD\u8CC7\u8A0A\u3002<BR><BR>\u8ACB\u4EE5\u521D\u6B21\u5B89\u88DD\u671F\u9593\u6240\u4F7F\u7528\u7684\u76F8\u540C\u503C\uFF0C\u518D\u6B21\u6307\u5B9A\u5B89\u88DD\u8CC7\u8A0A\u3002"
            },
            {
                    "fp.already.installed",
                    "FFQK0035W \u5B89\u88DD\u7A0B\u5F0F\u5075\u6E2C\u5230\u6B64\u4FEE\u6B63\u5957\u4EF6\u6216\u4FEE\u5FA9\u7A0B\u5F0F\u5DF2\u5957\u7528\u81F3\u5B89\u88DD\u4F5C\u696D\uFF0C\u5176\u4F4D\u65BC {0} \u76EE\u9304\u4E2D\u3002"
            },
            { "fp.already.installed.desc", "\u5075\u6E2C\u5230\u5148\u524D\u5DF2\u5B89\u88DD\u7684\u4FEE\u6B63\u5957\u4EF6\u6216\u4FEE\u5FA9\u7A0B\u5F0F" },
            { "version.already.installed.desc", "\u5075\u6E2C\u5230\u524D\u4E00\u500B\u5B89\u88DD" },
            { "popup.existing.db.title", "\u627E\u5230\u73FE\u5B58\u7684\u8CC7\u6599\u5EAB" },
            {
                    "popup.existing.db.prompt",
                    "FFQK0036E \u5DF2\u6709\u8CC7\u6599\u5EAB\u4F7F\u7528\u6240\u8F38\u5165\u7684\u8CC7\u6599\u5EAB\u540D\u7A31\u3002"
                            + "\n\n\u6309\u4E0B\u300C\u7F6E\u63DB\u300D\uFF0C\u6368\u68C4\u6B64\u8CC7\u6599\u5EAB\u4E26\u91CD\u5EFA\u5B83\u3002"
                            + "\n\u6309\u4E0B\u300C\u4FDD\u7559\u300D\uFF0C\u4F7F\u7528\u73FE\u6709\u7684\u8CC7\u6599\u5EAB\u3002"
                            + "\n\u6309\u4E0B\u300C\u8B8A\u66F4\u300D\u4FEE\u6539\u8CC7\u6599\u5EAB\u540D\u7A31\u3002"
            },
            { "popup.db2.connection.error.title", "DB2 \u9023\u7DDA\u554F\u984C" },
            { "popup.db2.connection.error", "FFQK0037E \u5224\u5B9A\u8CC7\u6599\u5EAB {0} \u662F\u5426\u5DF2\u5B58\u5728\u6642\u767C\u751F\u932F\u8AA4\u3002" },
            {
                    "userIdPw.error",
                    "FFQK0038E \u5EFA\u7ACB\u4F7F\u7528\u8005\u6642\u767C\u751F\u932F\u8AA4\u3002\u82E5\u6B64\u5E33\u6236\u5DF2\u5B58\u5728\uFF0C\u8ACB\u6307\u5B9A\u4E0D\u540C\u7684\u4F7F\u7528\u8005 ID\u3002\u5728\u60A8\u7E7C\u7E8C\u4E4B\u524D\uFF0C"
                            + "\u8ACB\u78BA\u4FDD\u4F7F\u7528\u8005 ID \u9075\u5FAA\u4F5C\u696D\u7CFB\u7D71\u4E0A\u5EFA\u7ACB\u65B0\u5E33\u865F\u7684\u898F\u5247 (\u4F8B\u5982\uFF0C"
                            + "\u4F7F\u7528\u8005 ID \u9577\u5EA6\u9650\u5236\u3001\u5BC6\u78BC\u9650\u5236\u4EE5\u53CA\u5176\u4ED6\u6CE8\u610F\u4E8B\u9805)\u3002" + "- \u4F5C\u696D\u7CFB\u7D71\u8A0A\u606F\uFF1A{0}"
            },
            {
                    "userId.creation.error",
                    "FFQK0039E \u7121\u6CD5\u5EFA\u7ACB\u60A8\u6240\u8F38\u5165\u7684\u4F7F\u7528\u8005 ID\u3002\u8ACB\u624B\u52D5\u5EFA\u7ACB\u4F7F\u7528\u8005 ID\uFF0C\u518D\u7E7C\u7E8C\u5B89\u88DD\u3002"
            },
            {
                    "EJPI0007E",
                    "FFQK0040W \u73FE\u884C\u4F5C\u696D\u7CFB\u7D71 {0} \u7684\u5C64\u6B21\u8207\u5FC5\u5099\u4F5C\u696D\u7CFB\u7D71 {1} \u7684\u5C64\u6B21\u4E0D\u540C\u3002\n"
                            + "\u5EFA\u8B70\u4F7F\u7528\u8207\u5FC5\u5099\u5C64\u6B21\u76F8\u540C\u7684\u4F5C\u696D\u7CFB\u7D71\u3002"
            },
            { "DB_NAME_INVALID", "FFQK0040E \u8CC7\u6599\u5EAB\u540D\u7A31\u4E0D\u80FD\u5305\u542B\u5B57\u5143 @\u3001#\u3001\u6216 $\u3002" },
            { "DB_NAME_TOO_LONG", "FFQK0041E \u8CC7\u6599\u5EAB\u540D\u7A31\u5FC5\u9808\u5305\u542B\u81F3\u5C11 1 \u500B\u5B57\u5143\uFF0C\u4E14\u4E0D\u53EF\u8D85\u904E 8 \u500B\u5B57\u5143\u3002" },
            { "ES_SUMMARY_SUCCESS", "FFQK0042I IBM OmniFind Enterprise Edition \u5B89\u88DD\u5DF2\u9806\u5229\u5B8C\u6210\u3002" },
            { "ES_SUMMARY_FAILURE", "FFQK0043E \u4E00\u6216\u591A\u500B IBM OmniFind Enterprise Edition \u5143\u4EF6\u5B89\u88DD\u5931\u6557\u3002" },
            { "Input.error.by.field", "FFQK0044E \u60A8\u5FC5\u9808\u5728 {0} \u6B04\u4F4D\u4E2D\u6307\u5B9A\u503C\u3002" },
            { "PATH_INVALID.by.field", "FFQK0045E \u8ACB\u70BA {0} \u8F38\u5165\u6709\u6548\u7684\u76EE\u9304\u3002" },
            { "PATH_INVALID.CAN.NOT.EXIST", "FFQK0047E \u540D\u7A31\u70BA {0} \u7684\u6A94\u6848\u6216\u76EE\u9304\u5DF2\u7D93\u5B58\u5728\u3002\u8ACB\u8F38\u5165\u4E0D\u5B58\u5728\u7684\u76EE\u9304\u540D\u7A31\u4E4B\u5F8C\u518D\u7E7C\u7E8C\u3002" },

            {
                    "UMASK.PROBLEM",
                    "FFQK0050E \u6B64\u4F3A\u670D\u5668\u7684 Umask \u8A2D\u70BA {0}\uFF0C\u9019\u53EF\u80FD\u6703\u5C0E\u81F4\u5B89\u88DD\u5931\u6557\u3002"
                            + "\u60A8\u61C9\u8A72\u53D6\u6D88\u5B89\u88DD\u4E26\u5728\u958B\u59CB\u5B89\u88DD\u4E4B\u524D\u5C07 Umask \u8A2D\u5B9A\u70BA {1}\u3002"
            },
            { "version.already.installed", "FFQK0051W \u5B89\u88DD\u7A0B\u5F0F\u5075\u6E2C\u5230\u76EE\u524D\u7684 OmniFind Enterprise Edition \u5B89\u88DD\u7248\u672C\u70BA {0}\u3002" },

            { "install.option.none.selected", "FFQK0052W \u8ACB\u5148\u9078\u53D6\u5176\u4E2D\u4E00\u500B\u9078\u9805\u518D\u7E7C\u7E8C\u3002" },
            {
                    "version.not.supported.for.migration",
                    "FFQK0053W \u5B89\u88DD\u7A0B\u5F0F\u5075\u6E2C\u5230\u76EE\u524D\u7684 OmniFind Enterprise Edition \u5B89\u88DD\u7248\u672C\u70BA {0}\u3002"
                            + "\u4E0D\u652F\u63F4\u5F9E OmniFind Enterprise Edition \u7248\u672C {2} \u79FB\u8F49\u81F3\u7248\u672C {1}\u3002\u8ACB\u53C3\u95B1\u6587\u4EF6\u4EE5\u53D6\u5F97\u652F\u63F4\u7684\u5347\u7D1A\u9078\u9805\u3002"
            },
            { "no.need.to.install", "\u4E0D\u9700\u8981\u91CD\u65B0\u5B89\u88DD\u6B64\u4FEE\u6B63\u5957\u4EF6\u3002" },
            {
                    "newer.version.already.installed",
                    "FFQK0054W \u5B89\u88DD\u7A0B\u5F0F\u5075\u6E2C\u5230\u76EE\u524D\u7684 OmniFind Enterprise Edition \u5B89\u88DD\u7248\u672C\u70BA {0}\uFF0C"
                            + "\u5B83\u6BD4\u9019\u500B\u5B89\u88DD\u7248\u672C\u9084\u65B0\u3002"
            },
            { "userid.not.validated", "FFQK0055W \u5B89\u88DD\u7A0B\u5F0F\u7121\u6CD5\u9A57\u8B49\u8F38\u5165\u7684\u4F7F\u7528\u8005 ID \u53CA\u5BC6\u78BC\u3002\u5C07\u8996\u70BA\u6709\u6548\u7684\u4F7F\u7528\u8005 ID \u53CA\u5BC6\u78BC\u3002" },
            {
                    "plugin.not.found",
                    "FFQK0056W \u627E\u4E0D\u5230\u5916\u639B\u7A0B\u5F0F\u7BC0\u9EDE\u76EE\u9304 {0}\u3002"
                            + "\u8ACB\u78BA\u8A8D\u4F3A\u670D\u5668\u540D\u7A31\u662F\u6B63\u78BA\u7684\uFF0C\u4E26\u4E14\u78BA\u8A8D WebSphere \u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u5916\u639B\u7A0B\u5F0F\u7684\u73FE\u6709\u5B89\u88DD\u7A0B\u5F0F\u662F\u6709\u6548\u7684\u3002"
            },
            {
                    "libstd.not.found",
                    "FFQK0057W \u5B89\u88DD\u7A0B\u5F0F\u7121\u6CD5\u9A57\u8B49\u6B64\u4F3A\u670D\u5668\u4E0A\u5DF2\u5B89\u88DD\u4E86\u6240\u9700\u7684 libstdc++ \u7A0B\u5F0F\u5EAB\u3002"
                            + "\u8ACB\u6AA2\u67E5\u6240\u9700\u7A0B\u5F0F\u5EAB\u7248\u672C\u7684\u6587\u4EF6\uFF0C\u4E26\u4E14\u4F7F\u7528 rpm -q \u4F86\u78BA\u8A8D\u5DF2\u5B89\u88DD\u9069\u7576\u7684 libstdc++ \u7A0B\u5F0F\u5EAB\u3002"
            },
            {
                    "infocenter.to.be.installed.prompt",
                    "FFQK0058W \u5DF2\u5728 {0} \u4E0A\u5B89\u88DD\u8CC7\u8A0A\u4E2D\u5FC3\u3002\n\u6B64\u76EE\u9304\u5DF2\u4E0D\u5B58\u5728\u3002\n\n\u5C07\u5B89\u88DD\u65B0\u7248\u7684\u8CC7\u8A0A\u4E2D\u5FC3\u3002"
            },
            {
                    "web.server.not.found",
                    "FFQK0060W \u5728 {1} \u4E2D\u627E\u4E0D\u5230 Web \u4F3A\u670D\u5668 {0}\u3002"
                            + "\u901A\u5E38\u9019\u662F\u56E0\u70BA\u914D\u7F6E Web \u4F3A\u670D\u5668\u7684\u6B65\u9A5F\u5C1A\u672A\u5B8C\u6210\u3002"
                            + "\u5982\u9700\u76F8\u95DC\u8CC7\u8A0A\uFF0C\u8ACB\u53C3\u95B1 Web \u4F3A\u670D\u5668\u5916\u639B\u7A0B\u5F0F\u7684 WebSphere Application Server \u5B89\u88DD\u5C0E\u89BD\u5716\u3002"
            },
            {
                    "websphere.not.found",
                    "FFQK0061E \u5B89\u88DD\u7A0B\u5E8F\u7D50\u675F\uFF0C\u56E0\u70BA\u5728\u7CFB\u7D71\u4E0A\u627E\u4E0D\u5230 "
                            + "WebSphere Application Server\u3002\u5FC5\u9808\u6709\u6A94\u6848 {0} \u624D\u80FD\u9806\u5229\u5B89\u88DD\u3002"
            },
            {
                    "jvm.not.removed",
                    "FFQK0062W OmniFind Enterprise Edition "
                            + "\u6240\u4F7F\u7528\u7684 JVM \u6B63\u5728\u4F7F\u7528\u4E2D\uFF0C\u56E0\u6B64\u7121\u6CD5\u4EE5\u65B0\u7248\u672C\u4F86\u53D6\u4EE3\u5B83\u3002"
                            + "\u5B89\u88DD\u5B8C\u6210\u4E4B\u5F8C\uFF0C\u79FB\u9664\u73FE\u5B58\u7684 {0} \u76EE\u9304\uFF0C\u7136\u5F8C\u5C07 {1} \u76EE\u9304\u8907\u88FD\u5230 {2}\u3002"
            },

            {
                    "RSP_LICENSE_DESC",
                    "\u53EF\u4EE5\u5F9E\u5B89\u88DD\u5957\u4EF6\u6216\u85C9\u7531\u806F\u7D61 IBM \u7684\u65B9\u5F0F\u4F86\u53D6\u5F97 OmniFind Enterprise Edition \u8EDF\u9AD4\u6388\u6B0A\u3002"
                            + "\n\u4F9D\u6B64\u5408\u7D04\u4E2D\u6240\u540C\u610F\u7684\u689D\u6B3E\u4F86\u4E0B\u8F09\u3001\u5B89\u88DD\u3001\u8907\u88FD\u3001\u5B58\u53D6\u6216\u4F7F\u7528\u7A0B\u5F0F\u3002"
                            + "\u5982\u679C\u60A8\u4EE3\u8868\u4ED6\u4EBA\u3001\u516C\u53F8\u6216\u5176\u4ED6\u5408\u6CD5\u5BE6\u9AD4\u63A5\u53D7\u6B64\u5408\u7D04\u689D\u6B3E\uFF0C"
                            + "\u5247\u60A8\u5FC5\u9808\u51FA\u793A\u4E14\u4FDD\u8B49\u60A8\u5177\u6709\u5B8C\u6574\u7684\u6B0A\u9650\u4F86\u7D04\u675F\u4EBA\u54E1\u3001"
                            + "\u516C\u53F8\u6216\u5408\u6CD5\u5BE6\u9AD4\u9075\u5FAA\u9019\u4E9B\u5408\u7D04\u689D\u6B3E\u3002"
                            + "\u82E5 \u8CB4\u5BA2\u6236\u4E0D\u540C\u610F\u672C\u5408\u7D04\u689D\u6B3E\u6642\uFF0C\u8ACB\u52FF\u4E0B\u8F09\u3001\u5B89\u88DD\u3001\u8907\u88FD\u3001\u5B58\u53D6\u6216\u4F7F\u7528\u6B64\u7A0B\u5F0F\uFF1B"
                            + "\u4E26\u8ACB\u7ACB\u5373\u5C07\u6B64\u7A0B\u5F0F\u53CA\u6388\u6B0A\u8B49\u660E\u9000\u56DE\u60A8\u53D6\u5F97\u5B83\u5011\u7684\u4E00\u65B9\uFF0C\u4EE5\u53D6\u5F97"
                            + "\u60A8\u6240\u652F\u4ED8\u6B3E\u9805\u7684\u9000\u6B3E\u3002\u5982\u679C\u60A8\u662F\u5F9E\u7DB2\u9801\u4E0B\u8F09\u6B64\u7A0B\u5F0F\uFF0C\u8ACB\u8207\u60A8\u53D6\u5F97"
                            + "\u6B64\u7A0B\u5F0F\u7684\u4E00\u65B9\u806F\u7D61\u3002"
            },
            {
                    "RSP_TWO_RADIO_OPTIONS",
                    "\u9700\u8981\u5B8C\u6210\u5169\u500B\u9078\u9805\u3002\n"
                            + "\u4E00\u500B\u5FC5\u9808\u6709 {0} \u7684\u503C\uFF0C\u800C\u53E6\u4E00\u500B\u5FC5\u9808\u6709 {1} \u7684\u503C\u3002"
            },
            {
                    "RSP_REMOTE_DB_DESC",
                    "\u8CC7\u6599\u53EF\u4EE5\u5132\u5B58\u5728\u672C\u7AEF DB2 \u5B89\u88DD (\u5EFA\u8B70) \u4E0A\u6216\u9060\u7AEF DB2 \u5B89\u88DD\u4E0A\u3002"
            },
            {
                    "RSP_CREATE_UID_OPTIONS",
                    "\u9078\u64C7\u8981\u4F7F\u7528\u73FE\u6709\u7684\u4F7F\u7528\u8005 ID \u6216\u8B93\u5B89\u88DD\u4F5C\u696D\u5728\u6B64\u4F3A\u670D\u5668\u4E0A\u5EFA\u7ACB\u65B0\u7684\u4F7F\u7528\u8005 ID\u3002"
            },
            {
                    "RSP_CURRENT_HOST_DESC",
                    "\u9375\u5165\u6B64\u4F3A\u670D\u5668\u7684\u5B8C\u6574\u4E3B\u6A5F\u540D\u7A31\u3002"
            },
            {
                    "RSP_CURRENT_PORT_DESC",
                    "\u9375\u5165\u8981\u7528\u65BC\u6B64\u4F3A\u670D\u5668\u7684\u901A\u8A0A\u57E0\u3002"
                            + "\n"
                            + "\u6B64\u503C\u7684\u9810\u8A2D\u503C\u70BA \"6002\"\u3002"
            },
            { "product.longname", "IBM OmniFind Enterprise Edition" },
            { "product.shortname", "OmniFind Enterprise Edition" },
            { "verify.data.dir", "\u9A57\u8B49 {0} \u7684\u8CC7\u6599\u76EE\u9304\u3002" },
            { "install.option.single.displayname", "\u55AE\u4E00\u4F3A\u670D\u5668\u5B89\u88DD" },
            { "install.option.single.description", "\u5728\u6B64\u914D\u7F6E\u4E2D\uFF0C\u641C\u7D22\u5668\u3001\u7D22\u5F15\u53CA\u641C\u5C0B\u5143\u4EF6\u6703\u5B89\u88DD\u81F3\u55AE\u4E00\u4F3A\u670D\u5668\u4E2D\u3002" },
            { "install.option.2node.displayname", "\u5169\u500B\u4F3A\u670D\u5668\u5B89\u88DD" },
            { "install.option.2node.full.displayname", "\u5169\u500B\u4F3A\u670D\u5668\u5B89\u88DD - \u641C\u7D22\u5668\u3001\u7D22\u5F15\u53CA\u641C\u5C0B\u4F3A\u670D\u5668" },
            {
                    "install.option.2node.description",
                    "\u5728\u6B64\u914D\u7F6E\u4E2D\uFF0C\u60A8\u6703\u5728\u55AE\u4E00\u4F3A\u670D\u5668\u4E0A\u5B89\u88DD\u641C\u7D22\u5668\u3001\u7D22\u5F15\u53CA\u641C\u5C0B\u5143\u4EF6\u3002"
                            + "\u63A5\u8457\u5728\u7B2C\u4E8C\u53F0\u4F3A\u670D\u5668\u4E0A\u5B89\u88DD\u641C\u5C0B\u5143\u4EF6\u3002"
            },
            { "install.option.2node.ss.displayname", "\u5169\u500B\u4F3A\u670D\u5668\u5B89\u88DD - \u641C\u5C0B\u4F3A\u670D\u5668" },
            { "install.option.4node.displayname", "\u56DB\u500B\u4F3A\u670D\u5668\u5B89\u88DD" },
            { "install.option.4node.controller.displayname", "\u56DB\u500B\u4F3A\u670D\u5668\u5B89\u88DD - \u7D22\u5F15\u4F3A\u670D\u5668" },
            {
                    "install.option.4node.description",
                    "\u5728\u6B64\u914D\u7F6E\u4E2D\uFF0C\u60A8\u6703\u5B89\u88DD\u56DB\u500B\u4F3A\u670D\u5668\uFF1A"
                            + "\u4E00\u500B\u641C\u7D22\u5668\u4F3A\u670D\u5668\u3001\u4E00\u500B\u7D22\u5F15\u4F3A\u670D\u5668\u53CA"
                            + "\u5169\u500B\u641C\u5C0B\u4F3A\u670D\u5668\u3002"
            },
            { "install.option.4node.crawler.displayname", "\u56DB\u500B\u4F3A\u670D\u5668\u5B89\u88DD - \u641C\u7D22\u5668\u4F3A\u670D\u5668" },
            { "install.option.4node.ss.displayname", "\u56DB\u500B\u4F3A\u670D\u5668\u5B89\u88DD - \u641C\u5C0B\u4F3A\u670D\u5668" },
            { "install.product.name.http", "IBM HTTP Server {0} \u7248" },
            { "install.product.name.was", "IBM WebSphere Application Server {0} \u7248" },
            { "install.product.name.db2", "IBM DB2 Universal Database {0} \u7248\u5B89\u88DD" },
            { "install.product.name.db2.client", "IBM DB2 Universal Database Run-time Client {0} \u7248\u5B89\u88DD" },
            { "install.product.name.ic", "OmniFind Enterprise Edition Information Center {0} \u7248" },
            { "product.exists", "\u5728 {0} \u4E2D\u767C\u73FE\u5DF2\u5B58\u5728\u7684\u5B89\u88DD\u3002" },
            { "install.product.name.ce", "WebSphere Information Integrator Content Edition Connector {0} \u7248" },
            { "optional.software.title", "\u9078\u7528\u6027\u8EDF\u9AD4" },
            { "installation.size", "\u5B89\u88DD\u5927\u5C0F {0} MB" },
            { "exec.permissions", "\u6A94\u6848 {0} \u6C92\u6709\u57F7\u884C\u6A94\u8A31\u53EF\u6B0A\u3002\u8ACB\u5148\u4FEE\u6539\u8A31\u53EF\u6B0A\u518D\u7E7C\u7E8C\u3002" },
            { "true", "\u662F" },
            { "false", "\u5426" },
            { "partition.required", "\u5206\u5272\u5340 {1} \u9700\u8981 {0} MB \u624D\u80FD\u9032\u884C\u5B89\u88DD" },
            { "partition.existing", "\u5206\u5272\u5340 {0} \u6709 {1} MB \u7684\u53EF\u7528\u7A7A\u9593" },
            { "partition.space.required", "\u5206\u5272\u5340\u7684\u5B89\u88DD\u7A7A\u9593\u9700\u6C42" },
            { "popup.option.change", "\u8B8A\u66F4" },
            { "popup.option.keep", "\u4FDD\u7559" },
            { "popup.option.replace", "\u7F6E\u63DB" },
            { "products.installed", "\u7522\u54C1\u8CC7\u8A0A" },
            { "features.installed", "\u88DD\u7F6E\u9078\u9805\u8CC7\u8A0A" },
            { "feature.crawler.name", "\u641C\u7D22\u5668\u4F3A\u670D\u5668" },
            { "feature.controllerIndexer.name", "\u7D22\u5F15\u4F3A\u670D\u5668" },
            { "feature.searchServer.name", "\u641C\u5C0B\u4F3A\u670D\u5668" },
            { "feature.cloudscape.derby", "\u5B89\u88DD Derby" },
            { "searchServer.name", "\u641C\u5C0B\u4F3A\u670D\u5668 {0}" },
            { "tab.title.omnifind.install", "\u986F\u793A\u5B89\u88DD OmniFind Enterprise Edition \u7684\u7D50\u679C" },
            { "tab.title.deployment", "\u986F\u793A\u5C07 EAR \u6A94\u90E8\u7F72\u5230 WebSphere \u7684\u7D50\u679C" },
            { "tab.title.db.created", "\u986F\u793A\u5EFA\u7ACB\u53CA\u79FB\u5165 DB2 \u8CC7\u6599\u5EAB\u7684\u7D50\u679C" },
            { "tab.title.db.cataloged", "\u986F\u793A\u7DE8\u76EE\u9060\u7AEF DB2 \u8CC7\u6599\u5EAB\u7684\u7D50\u679C" },
            { "tab.title.db2.installed", "\u986F\u793A\u5B89\u88DD DB2 UDB \u7684\u7D50\u679C" },
            { "tab.title.db2.client.installed", "\u986F\u793A\u5B89\u88DD DB2 Run-time Client \u7684\u7D50\u679C" },
            { "tab.title.db2.ii.ic.installed", "\u986F\u793A\u5B89\u88DD\u8CC7\u8A0A\u4E2D\u5FC3\u7684\u7D50\u679C" },
            { "tab.title.ii.ce.installed", "\u986F\u793A\u5B89\u88DD WebSphere II Content Edition \u9023\u63A5\u5668\u7684\u7D50\u679C" },
            { "tab.title.was.installed", "\u986F\u793A\u5B89\u88DD WebSphere Application Server \u7684\u7D50\u679C" },
            { "tab.title.ihs.installed", "\u986F\u793A\u5B89\u88DD IBM HTTP Server \u7684\u7D50\u679C" },
            { "tab.title.was.plugin.installed", "\u986F\u793A\u5B89\u88DD\u300CWebSphere Application Server \u5916\u639B\u7A0B\u5F0F\u300D\u7684\u7D50\u679C" },
            { "libstd.found", "libstdc++ \u7A0B\u5F0F\u5EAB\u5DF2\u5B89\u88DD\u5728\u6B64\u4F3A\u670D\u5668\u4E0A" },
            { "panel.host.info.description", "\u9375\u5165{0}\u7684\u4E3B\u6A5F\u540D\u7A31\u53CA\u57E0\u3002" },
            { "panel.crawler.hostname", "\u641C\u7D22\u5668\u4E3B\u6A5F\u540D\u7A31" },
            { "panel.crawler.port", "\u641C\u7D22\u5668\u4F3A\u670D\u5668\u57E0" },
            { "panel.controller.port", "\u7D22\u5F15\u4F3A\u670D\u5668\u57E0" },
            { "panel.cloudscape.start", "\u555F\u52D5\u8CC7\u6599\u5132\u5B58\u9AD4\u4F3A\u670D\u5668" },
            { "panel.cloudscape.port", "\u8CC7\u6599\u5132\u5B58\u9AD4\u57E0" },
            { "panel.cloudscape.crawler.port", "\u641C\u7D22\u5668\u4F3A\u670D\u5668\u4E0A\u7684\u8CC7\u6599\u5132\u5B58\u9AD4\u57E0" },
            { "panel.controller.hostname", "\u7D22\u5F15\u4F3A\u670D\u5668\u4E3B\u6A5F\u540D\u7A31" },
            { "panel.singlenode.info.description", "\u9375\u5165\u6B64\u4F3A\u670D\u5668\u7684\u4E3B\u6A5F\u540D\u7A31\u53CA\u57E0\u3002" },
            { "panel.searchserver.port", "\u641C\u5C0B\u4F3A\u670D\u5668\u57E0" },
            { "panel.searchserver.hostname", "\u641C\u5C0B\u4F3A\u670D\u5668\u4E3B\u6A5F\u540D\u7A31" },
            { "generic.install.directory", "\u5B89\u88DD\u76EE\u9304" },
            { "panel.generic.hostname", "\u4E3B\u6A5F\u540D\u7A31" },
            { "panel.generic.port", "\u57E0" },
            { "panel.http.server.port", "HTTP \u4F3A\u670D\u5668\u57E0" },
            { "panel.http.admin.port", "HTTP \u7BA1\u7406\u57E0" },
            { "install.catalog.db", "\u6B63\u5728\u7DE8\u76EE\u8CC7\u6599\u5EAB" },
            { "install.create.db", "\u6B63\u5728\u5EFA\u7ACB\u8CC7\u6599\u5EAB" },
            { "install.chown", "\u6B63\u5728\u4FEE\u6539\u6A94\u6848\u6240\u6709\u6B0A" },
            { "install.encrypt", "\u6B63\u5728\u52A0\u5BC6\u654F\u611F\u8CC7\u8A0A" },
            { "install.encrypt.success", "\u6A5F\u5BC6\u6027\u8CC7\u8A0A\u52A0\u5BC6\u9806\u5229\u5B8C\u6210" },
            { "install.encrypt.failure", "\u6A5F\u5BC6\u6027\u8CC7\u8A0A\u52A0\u5BC6\u5931\u6557" },
            { "install.config.system", "\u6B63\u5728\u914D\u7F6E\u7CFB\u7D71" },
            { "install.config.addnode", "\u6B63\u5728\u5957\u7528\u4F3A\u670D\u5668\u8CC7\u8A0A" },
            { "install.config.addnode.controller", "\u6B63\u5728\u5957\u7528\u7D22\u5F15\u4F3A\u670D\u5668\u7684\u4F3A\u670D\u5668\u8CC7\u8A0A" },
            { "install.config.addnode.crawler", "\u6B63\u5728\u5957\u7528\u641C\u7D22\u5668\u4F3A\u670D\u5668\u7684\u4F3A\u670D\u5668\u8CC7\u8A0A" },
            { "install.config.addnode.ss1", "\u6B63\u5728\u5957\u7528\u7B2C\u4E00\u90E8\u641C\u5C0B\u4F3A\u670D\u5668\u7684\u4F3A\u670D\u5668\u8CC7\u8A0A" },
            { "install.config.addnode.ss2", "\u6B63\u5728\u5957\u7528\u7B2C\u4E8C\u90E8\u641C\u5C0B\u4F3A\u670D\u5668\u7684\u4F3A\u670D\u5668\u8CC7\u8A0A" },
            { "install.deploy.ear", "\u90E8\u7F72 {0} \u81F3 WebSphere \u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u3002" },

            { "please.wait", "\u53EF\u80FD\u9700\u8981\u5E7E\u5206\u9418\u6642\u9593\uFF0C" },
            {
                    "panel.userIdPw.description",
                    "\u8F38\u5165\u4F01\u696D\u641C\u5C0B\u7BA1\u7406\u8005\u7684\u4F7F\u7528\u8005\u8CC7\u8A0A\u3002"
                            + "\u5982\u679C\u60A8\u662F\u5728\u591A\u90E8\u4F3A\u670D\u5668\u4E0A\u5B89\u88DD OmniFind Enterprise Edition\uFF0C\u5247"
                            + "\u6B64\u4F7F\u7528\u8005 ID \u8207\u5BC6\u78BC\u5728\u6240\u6709\u4F3A\u670D\u5668\u4E0A\u90FD\u5FC5\u9808\u662F\u76F8\u540C\u7684\u3002"
            },
            { "panel.userIdPw.userId", "\u4F7F\u7528\u8005 ID" },
            { "panel.userIdPw.password", "\u5BC6\u78BC" },
            { "panel.userIdPw.confirm", "\u78BA\u8A8D\u5BC6\u78BC" },
            {
                    "panel.memory.config.title",
                    "\u9078\u53D6\u6B64 OmniFind Enterprise Edition \u5B89\u88DD\u6240\u9700\u7684\u8A18\u61B6\u9AD4\u914D\u7F6E\u5927\u5C0F\u3002\u6703\u4F9D\u64DA"
                            + "\u60A8\u6240\u9078\u53D6\u7684\u9078\u9805\u4F86\u8A2D\u5B9A\u8A18\u61B6\u9AD4\u914D\u7F6E\u3002\u8ACB\u53C3\u95B1\u5B89\u88DD\u6587\u4EF6\uFF0C\u4EE5\u53D6\u5F97"
                            + "\u8A18\u61B6\u9AD4\u914D\u7F6E\u9078\u9805\u7684\u76F8\u95DC\u8CC7\u8A0A\u3002"
            },
            { "panel.memory.config.small", "\u5C0F" },
            { "panel.memory.config.medium", "\u4E2D" },
            { "panel.memory.config.large", "\u5927" },
            { "memory.model", "\u8A18\u61B6\u9AD4\u6A21\u578B" },
            { "panel.db2UdbInfo.description", "\u8ACB\u9375\u5165 DB2 \u8CC7\u6599\u5EAB\u7684\u8CC7\u6599\u5EAB\u540D\u7A31\u3001\u5BE6\u4F8B\u540D\u7A31\u53CA\u8868\u683C\u7A7A\u9593\u8DEF\u5F91\uFF0C\u4EE5\u4FBF\u5132\u5B58\u6240\u641C\u7D22\u7684\u6587\u4EF6\u53CA\u5176\u4ED6\u641C\u7D22\u5668\u8CC7\u6599\u3002" },
            { "panel.db2UdbInfo.dbname", "\u8CC7\u6599\u5EAB\u540D\u7A31" },
            { "panel.db2UdbInfo.dbname.remote", "\u641C\u7D22\u5668\u4F3A\u670D\u5668\u4E0A\u7684\u8CC7\u6599\u5EAB\u540D\u7A31" },
            { "panel.db2UdbInfo.db.local.alias", "\u6B64\u4F3A\u670D\u5668\u4E0A\u7684\u8CC7\u6599\u5EAB\u5225\u540D" },
            { "panel.db2UdbInfo.instance", "\u5BE6\u4F8B\u540D\u7A31" },
            { "panel.db2UdbInfo.tableSpace", "\u8868\u683C\u7A7A\u9593\u8DEF\u5F91" },

            { "panel.db2UdbInfo.sysAdmGrpId", "DB2 \u7CFB\u7D71\u7BA1\u7406\u8005\u7FA4\u7D44 ID" }, { "panel.db2UserIdPw.dasUserId", "DAS \u4F7F\u7528\u8005 ID" },
            { "panel.db2UserIdPw.instanceUserId", "\u5BE6\u4F8B\u4F7F\u7528\u8005 ID" },
            { "panel.db2UserIdPw.fencedUserId", "\u9694\u96E2\u7684\u4F7F\u7528\u8005 ID" },
            { "panel.db2ClientInfo.description", "\u5728\u641C\u7D22\u5668\u4F3A\u670D\u5668\u4E0A\u7DE8\u76EE\u8CC7\u6599\u5EAB\u6240\u9700\u7684\u8CC7\u8A0A" }, { "panel.db2ClientInfo.remotePort", "\u57E0" },
            { "panel.destinations.esInstallDirectory", "\u5B89\u88DD\u76EE\u9304" },
            { "panel.destinations.esConfigDirectory", "\u8CC7\u6599\u76EE\u9304" },
            { "panel.destinations.details", "\u5B89\u88DD\u76EE\u9304\u5132\u5B58\u4E0D\u5E38\u8B8A\u66F4\u7684\u7CFB\u7D71\u6A94\u6848\u3002\n\u8CC7\u6599\u76EE\u9304\u5247\u5132\u5B58\u88AB\u641C\u7D22\u3001\u7D22\u5F15\u53CA\u641C\u5C0B\u6301\u7E8C\u66F4\u65B0\u7684\u6A94\u6848\u3002" },
            { "WAS.Directories.IHS", "\u63D0\u4F9B IBM HTTP Server \u7684\u8CC7\u8A0A\u3002" },
            {
                    "WAS.Node.WAS6",
                    "\u8ACB\u8F38\u5165\u7531 WebSphere \u5916\u639B\u7A0B\u5F0F\u6240\u5EFA\u7ACB\u4E4B IBM HTTP \u4F3A\u670D\u5668\u7684\u7BC0\u9EDE\u540D\u7A31\u3002"
                            + "\u5982\u679C\u662F\u4EE5\u9810\u8A2D\u503C\u4F86\u5B89\u88DD WebSphere \u5916\u639B\u7A0B\u5F0F\uFF0C\u5247\u4E0D\u9700\u8981\u4FEE\u6539\u6B64\u6B04\u4F4D\u3002"
            },
            { "WAS.web.server.name", "Web \u4F3A\u670D\u5668\u540D\u7A31" },
            { "WAS.Node", "\u8ACB\u8F38\u5165\u9019\u500B WebSphere Application Server \u5BE6\u4F8B\u7684\u7BC0\u9EDE\u540D\u7A31\u3002\u8A72\u7BC0\u9EDE\u540D\u7A31\u662F\u4F9B\u7BA1\u7406\u4E4B\u7528\uFF0C\u800C\u4E14\u5728\u6240\u5C6C\u7BC0\u9EDE\u7FA4\u7D44 (\u8CC7\u6599\u683C) \u4E2D\u5FC5\u9808\u662F\u552F\u4E00\u7684\u3002" },
            {
                    "WAS.Host",
                    "\u8ACB\u8F38\u5165\u9019\u6B21\u5B89\u88DD WebSphere Application Server \u7684\u4E3B\u6A5F\u540D\u7A31\u3002"
                            + "\u8F38\u5165\u9019\u500B\u4F3A\u670D\u5668\u7684\u5B8C\u6574 DNS \u540D\u7A31\u3001DNS \u7C21\u7A31\u6216 IP \u4F4D\u5740\u3002"
            },
            { "WAS.Node.Host", "\u4E3B\u6A5F\u540D\u7A31\u6216 IP \u4F4D\u5740" },
            {
                    "WAS.Service.Title",
                    "\u60A8\u53EF\u4EE5\u4F7F\u7528 Windows \u670D\u52D9\u57F7\u884C\u4E0B\u5217 WebSphere Application Server \u529F\u80FD\u3002"
                            + "\u4F7F\u7528 Windows \u670D\u52D9\uFF0C\u60A8\u53EF\u4EE5\u555F\u52D5\u53CA\u505C\u6B62\u670D\u52D9\uFF0C\u4E26\u914D\u7F6E\u555F\u52D5\u53CA\u56DE\u5FA9\u4F5C\u696D\u3002"
            },
            { "WAS.Service.Choice", "\u57F7\u884C WebSphere Application Server \u7576\u4F5C\u670D\u52D9\u7A0B\u5F0F" },
            { "IHS.Service.Choice", "\u57F7\u884C IBM HTTP Server \u7576\u4F5C\u670D\u52D9\u7A0B\u5F0F" },
            { "federate.node", "\u6B63\u5728\u806F\u5408\u7BC0\u9EDE" },
            { "start.node", "\u6B63\u5728\u555F\u52D5\u7BC0\u9EDE" },
            { "read.license", "\u8ACB\u4ED4\u7D30\u95B1\u8B80\u4E0B\u5217\u7684\u6388\u6B0A\u5408\u7D04\u3002" },
            { "required.software.title", "\u5FC5\u5099\u8EDF\u9AD4" },
            { "required.software.error", "\u932F\u8AA4\uFF1A\u5B89\u88DD\u7A0B\u5F0F\u7121\u6CD5\u9A57\u8B49\u5FC5\u5099\u7684\u8EDF\u9AD4\u3002\u8ACB\u624B\u52D5\u9A57\u8B49\u5DF2\u5B89\u88DD\u5FC5\u5099\u8EDF\u9AD4\u7684\u6B63\u78BA\u7248\u672C\u3002" },
            { "acceptable.version.title", "\u63A5\u53D7\u7684\u7248\u672C" },
            { "required.software.desc", "\u5B89\u88DD\u7A0B\u5F0F\u6703\u6AA2\u67E5\u60A8\u4F3A\u670D\u5668\u4E0A\u7684\u4E0B\u5217\u8EDF\u9AD4\uFF1A" },
            { "required.software.results.desc", "\u5B89\u88DD\u7A0B\u5F0F\u5FC5\u5099\u8EDF\u9AD4\u6AA2\u67E5\u7684\u7D50\u679C" },
            { "press.next.results", "\u6309\u300C\u4E0B\u4E00\u6B65\u300D\u4EE5\u67E5\u770B\u7D50\u679C\u3002" },
            { "scan.results.title", "\u6383\u63CF\u7D50\u679C" },
            { "incompatible", "\u4E0D\u76F8\u5BB9\u7684\u7248\u672C" },
            { "installed", "\u5DF2\u5B89\u88DD" },
            { "not.found", "\u627E\u4E0D\u5230" },
            { "wasnd.profile.dir", "\u8A2D\u5B9A\u6A94\u76EE\u9304" },
            { "yes", "\u662F" },
            { "no", "\u5426" },
            {
                    "scan.results.incompatible",
                    "\u5982\u679C\u60A8\u6709\u5FC5\u5099\u7522\u54C1\u7684\u4E0D\u76F8\u5BB9\u7248\u672C\uFF0C\u5247\u60A8\u5FC5\u9808\u81EA\u5DF1\u5B89\u88DD\u90A3\u4E9B\u7522\u54C1\u3002\u6309\u4E00\u4E0B\u300C\u53D6\u6D88\u300D"
                            + "\u4EE5\u505C\u6B62\u5B89\u88DD\u7A0B\u5F0F\uFF0C\u7136\u5F8C\u79FB\u9664\u4E0D\u76F8\u5BB9\u7248\u672C\u6216\u5B89\u88DD\u76F8\u5BB9\u7248\u672C\u3002"
            },
            { "scan.results.compatible", "\u5C0D\u65BC\u6240\u6709\u76F8\u5BB9\u7684\u7522\u54C1\uFF0C\u4E0D\u9700\u63A1\u53D6\u4EFB\u4F55\u52D5\u4F5C\u3002\u6309\u300C\u4E0B\u4E00\u6B65\u300D\u4EE5\u7E7C\u7E8C\u3002" },
            {
                    "scan.results.not.found",
                    "\u5728\u7CFB\u7D71\u4E0A\u627E\u4E0D\u5230\u4E00\u6216\u591A\u500B\u5FC5\u5099\u7522\u54C1\u3002\u5FC5\u8981\u7684\u8A71\uFF0C\u5B89\u88DD\u7A0B\u5F0F\u6703\u63D0\u793A\u9019\u4E9B\u7522\u54C1\u7684\u4F4D\u7F6E\uFF0C"
                            + "\u7136\u5F8C\u5B89\u88DD\u5B83\u5011\u3002"
            },
            { "content.edition.option.title", "Content Edition Option" },
            {
                    "content.edition.option.desc",
                    "WebSphere Information Integrator Content Edition \u9023\u63A5\u5668\u5B89\u88DD\uFF0C\u53EF\u63D0\u4F9B\u5B58\u53D6\u5176\u4ED6\u8CC7\u6599\u4F86\u6E90\u3002"
                            + "\u5982\u679C\u8981\u7ACB\u5373\u5B58\u53D6\uFF0C\u6216\u7A0D\u5F8C\u5B58\u53D6\u9019\u4E9B\u8CC7\u6599\u4F86\u6E90\uFF0C\u8ACB\u9078\u53D6\u9019\u500B\u9078\u9805\u3002"
                            + "\u8ACB\u53C3\u95B1\u6587\u4EF6\u4EE5\u53D6\u5F97 Content Edition \u9023\u63A5\u5668\u7684\u76F8\u95DC\u8CC7\u8A0A\u3002"
            },
            { "generating.plugin", "\u7522\u751F\u5916\u639B\u7A0B\u5F0F" },
            { "IHS.start", "\u6B63\u5728\u555F\u52D5 IBM HTTP Server" },
            { "IHS.stop", "\u6B63\u5728\u505C\u6B62 IBM HTTP Server" },
            { "undeploy.ear", "\u6B63\u5728\u5F9E WebSphere \u61C9\u7528\u7A0B\u5F0F\u4F3A\u670D\u5668\u89E3\u9664\u90E8\u7F72 {0}\u3002" },
            { "stop.esadmin", "\u505C\u6B62 OmniFind Enterprise Edition" },
            { "IC.start", "\u555F\u52D5\u8CC7\u8A0A\u4E2D\u5FC3" },
            { "CCL.start", "\u6B63\u5728\u555F\u52D5\u5171\u7528\u901A\u8A0A\u5C64 (CCL) \u4F3A\u670D\u5668" },
            { "WAS.start", "\u6B63\u5728\u555F\u52D5 WebSphere Application Server" },
            { "was.security.validation.wait", "\u9A57\u8B49 WebSphere \u5B89\u5168" },
            { "WAS.ESSearchServer.stop", "\u505C\u6B62 ESSearchServer" },
            { "WAS.ESSearchServer.start", "\u555F\u52D5 ESSearchServer" },
            { "WASND.start", "\u6B63\u5728\u555F\u52D5 WebSphere Application Server Deployment Manager" },
            { "WASND.stop", "\u6B63\u5728\u505C\u6B62 WebSphere Application Server Deployment Manager" },
            { "WAS.Installing", "WebSphere Application Server \u5B89\u88DD" },
            { "WAS.Plugin.Installing", "WebSphere Application Server \u5916\u639B\u7A0B\u5F0F\u5B89\u88DD" },
            { "IHS.Installing", "IBM HTTP Server \u5B89\u88DD" },
            { "IHS.Installing.Error", "IBM HTTP Server \u5B89\u88DD\u5931\u6557\u3002" },
            { "IC.Installing.Error", "\u8CC7\u8A0A\u4E2D\u5FC3\u5B89\u88DD\u5931\u6557" },
            { "IC.Installing", "\u6B63\u5728\u5B89\u88DD\u8CC7\u8A0A\u4E2D\u5FC3" },
            { "IICE.Installing.Error", "WebSphere Information Integrator Content Edition \u9023\u63A5\u5668\u5B89\u88DD\u5931\u6557\u3002" },
            { "IICE.Installing", "\u6B63\u5728\u5B89\u88DD WebSphere Information Integrator Content Edition \u9023\u63A5\u5668" },
            { "content.edition.skip.installation", "\u5B89\u88DD WebSphere Information Integrator Content Edition \u9023\u63A5\u5668\u3002" },
            { "Installed.Location", "\u9078\u53D6\u73FE\u6709\u7684\u5B89\u88DD\u76EE\u9304\uff0C\u6216\u6307\u5B9A\u5C07\u5B89\u88DD {0} \u7684\u4F4D\u7F6E\u3002" },
            { "Installed.Location2", "\u9078\u53D6 {0} \u73FE\u6709\u7684\u5B89\u88DD\u76EE\u9304\u3002" },
            { "Installed.Location.option", "\u9078\u53D6\u73FE\u6709\u7684\u5B89\u88DD\u76EE\u9304\uff0C\u6216\u53D6\u6D88\u52FE\u9078\u6846\u4F86\u8868\u793A\u672A\u5B89\u88DD {0}\u3002" },
            { "WAS.Installed.Location", "WebSphere Application Server \u5B89\u88DD\u76EE\u9304" },
            { "WAS.Plugin.name", "WebSphere Application Server \u5916\u639B\u7A0B\u5F0F" },
            { "WAS.Plugin.Installed.Location", "WebSphere Application Server \u5916\u639B\u7A0B\u5F0F\u76EE\u9304" },
            { "WASND.Installed.Location", "WebSphere Deployment Manager Network Deployment \u76EE\u9304" },
            { "WAS.Security", "WebSphere Application Server \u5DF2\u555F\u7528\u5B89\u5168\u6027\u3002\u8ACB\u8F38\u5165\u4E0B\u5217\u8CC7\u8A0A\uFF1A" },
            { "WAS.Security.enabled", "WebSphere Application Server \u5DF2\u555F\u7528\u5B89\u5168\u6027" },
            { "WAS.Security.user.ID", "WebSphere Application Server \u5B89\u5168\u6027\u4F7F\u7528\u8005 ID" },
            { "WAS.Select.title", "OmniFind Enterprise Edition \u9700\u8981\u4F7F\u7528 WebSphere Application Server\u3002\u8ACB\u9078\u53D6\u4E0B\u5217\u4E00\u9805\u7E7C\u7E8C\uFF1A" },
            { "WAS.Select.use", "\u4F7F\u7528\u73FE\u5B58\u7684 WebSphere Application Server \u5B89\u88DD" },
            { "WAS.Select.install", "\u5B89\u88DD WebSphere Application Server" },
            { "Admin.Validate.title", "\u4F7F\u7528\u8005 ID \u6216\u5BC6\u78BC\u7121\u6548" },
            { "os.mismatch.warning", "\u4F5C\u696D\u7CFB\u7D71\u7684\u5FC5\u5099\u689D\u4EF6\u6AA2\u67E5\u5931\u6557" },
            { "Log.Location", "\u8ACB\u53C3\u95B1\u65E5\u8A8C\u6A94 {0}" },
            { "VerifyWAS.desp.title", "\u6B63\u5728\u9A57\u8B49 WebSphere Application Server \u5B89\u88DD" },
            { "Media.request", "\u8ACB\u63D2\u5165\u6A19\u7C64\u70BA {0}\u7684\u5149\u789F\uFF0C\u7136\u5F8C\u8F38\u5165\u5176\u4F4D\u7F6E\u3002" },
            { "Final.title", "\u5B89\u88DD\u6210\u529F\u3002" },
            { "Final.launch", "\u555F\u52D5\u300C\u9996\u8981\u6B65\u9A5F\u300D" },
            { "start.menu.admin", "\u7BA1\u7406" },
            { "start.menu.infocenter", "\u8CC7\u8A0A\u4E2D\u5FC3" },
            { "start.menu.search.console", "\u641C\u5C0B\u300C\u61C9\u7528\u7A0B\u5F0F\u300D" },
            { "start.menu.start", "\u555F\u52D5\u300C\u4F01\u696D\u641C\u5C0B\u300D" },
            { "start.menu.stop", "\u505C\u6B62\u300C\u4F01\u696D\u641C\u5C0B\u300D" },
            { "start.menu.palette", "\u641C\u5C0B\u300C\u61C9\u7528\u7A0B\u5F0F\u81EA\u8A02\u7A0B\u5F0F\u300D" },
            { "HTTP.Type.IHS", "IBM HTTP Server" },
            { "Caption.CE.Location", "WebSphere Information Integrator Content Edition \u5B89\u88DD\u76EE\u9304" },
            { "Caption.IC.Location", "\u8CC7\u8A0A\u4E2D\u5FC3\u5B89\u88DD\u76EE\u9304\u3002" },
            { "Caption.WAS.Plugin.Location", "WebSphere Application Server \u5916\u639B\u7A0B\u5F0F\u5B89\u88DD\u76EE\u9304" },
            { "Caption.WAS.Location", "WebSphere Application Server \u5B89\u88DD\u76EE\u9304" },
            { "Caption.IHS.Location", "IBM HTTP Server \u5B89\u88DD\u76EE\u9304" },
            { "Caption.Node.Name", "\u7BC0\u9EDE\u540D\u7A31" },
            { "Caption.WAS.Hostname", "WebSphere Application Server \u4F3A\u670D\u5668\u540D\u7A31" },
            {
                    "Caption.WAS6.Hostname",
                    "\u8ACB\u8F38\u5165\u7531 WebSphere \u5916\u639B\u7A0B\u5F0F\u6240\u5EFA\u7ACB\u4E4B IBM HTTP \u4F3A\u670D\u5668\u7684\u4F3A\u670D\u5668\u540D\u7A31\u3002"
                            + "\u5982\u679C\u662F\u4EE5\u9810\u8A2D\u503C\u4F86\u5B89\u88DD WebSphere \u5916\u639B\u7A0B\u5F0F\uFF0C\u5247\u4E0D\u9700\u8981\u4FEE\u6539\u6B64\u6B04\u4F4D\u3002"
            },
            { "Caption.WASND.Directory", "WebSphere Application Server Deployment Manager \u76EE\u9304" },
            { "Caption.Media", "\u5149\u789F\u6A5F\u4F4D\u7F6E" },
            {
                    "FirstSteps.Description",
                    "\u60A8\u53EF\u4EE5\u4F7F\u7528\u300C\u9996\u8981\u6B65\u9A5F\u300D\u57F7\u884C\u4E00\u822C\u5F8C\u7F6E\u5B89\u88DD\u4F5C\u696D\uFF0C\u50CF\u662F\u9A57\u8B49"
                            + "\u5B89\u88DD\u53CA\u958B\u555F\u7BA1\u7406\u4E3B\u63A7\u53F0\u3002"
            },
            { "StartServer.title", "\u6B63\u5728\u555F\u52D5 WebSphere Application Server" },
            { "StartServerNode.title", "\u6B63\u5728\u555F\u52D5 WebSphere Application Server \u7BC0\u9EDE" },
            { "StartServerNd.title", "\u6B63\u5728\u555F\u52D5 WebSphere Application Server Deployment Manager" },
            { "Simpletext.warning", "\u8B66\u544A" },
            { "Simpletext.Error", "\u932F\u8AA4" },
            {
                    "kernel.env.not.set",
                    "\u5728\u67D0\u4E9B\u6848\u4F8B\u4E2D\uFF0C\u4F7F\u7528 SMP \u7248\u672C\u7684 Red Hat Linux Advanced Server 3.0 \u6703\u5B89\u88DD\u5931\u6557\u3002\n"
                            + "\u5EFA\u8B70\u60A8\u9078\u53D6\u300C\u53D6\u6D88\u300D\uFF0C\u57F7\u884C\u532F\u51FA LD_ASSUME_KERNEL=2.4.19\uFF0C\u7136\u5F8C"
                            + "\u518D\u91CD\u65B0\u555F\u52D5\u6B64\u5B89\u88DD\u3002"
            },
            {
                    "Verify.startserver",
                    "\u5B89\u88DD\u7A0B\u5F0F\u7121\u6CD5\u555F\u52D5 WebSphere Application Server\u3002\u8ACB\u5148\u624B\u52D5\u555F\u52D5 "
                            + "WebSphere Application Server \u518D\u7E7C\u7E8C\u3002"
                            + "\u5982\u679C\u518D\u6B21\u770B\u5230\u6B64\u8A0A\u606F\uFF0C\u8ACB\u7D50\u675F"
                            + "\u5B89\u88DD\u5F8C\u91CD\u65B0\u5B89\u88DD\u3002"
            },
            { "Install.finish", "\u5B89\u88DD\u5DF2\u5B8C\u6210\u3002\u6309\u4E00\u4E0B\u300C\u5B8C\u6210\u300D\u4EE5\u5B8C\u6210\u5B89\u88DD\u3002" },

            { "Uninstall.partial.or.all.title", "\u8ACB\u9078\u53D6\u5176\u4E2D\u4E00\u500B\u89E3\u9664\u5B89\u88DD\u9078\u9805\u3002" },
            {
                    "Uninstall.partial",
                    "\u89E3\u9664\u5B89\u88DD\u6700\u65B0\u7684\u4FEE\u5FA9\u7A0B\u5F0F\u6216\u4FEE\u6B63\u5957\u4EF6\uFF1A\u7248\u672C {0}"
            },
            {
                    "Uninstall.was61.no.redeploy",
                    "OmniFind Enterprise Edition {1} \u7248\u4E0D\u652F\u63F4 WebSphere Application Server 6.1 \u7248\u3002"
                            + "\u5B89\u88DD\u7A0B\u5F0F\u7121\u6CD5\u91CD\u65B0\u90E8\u7F72 EAR \u6A94\u3002\u60A8\u5FC5\u9808\u4F7F\u7528 {0} Script\uFF0C"
                            + "\u4EE5\u624B\u52D5\u65B9\u5F0F\u5C0D WebSphere Application Server 6.0.2 \u7248\u91CD\u65B0\u90E8\u7F72 EAR \u6A94\u3002"
            },
            { "Uninstall.fix.complete", "\u5DF2\u89E3\u9664\u5B89\u88DD\u6700\u65B0\u7684\u4FEE\u5FA9\u7A0B\u5F0F\u6216\u4FEE\u6B63\u5957\u4EF6\u3002" },
            { "Uninstall.fix.error", "\u5728\u89E3\u9664\u5B89\u88DD\u4FEE\u5FA9\u7A0B\u5F0F\u6216\u4FEE\u6B63\u5957\u4EF6\u6642\u767C\u751F\u554F\u984C\u3002" },
            {
                    "Uninstall.was.error",
                    "\u5617\u8A66\u91CD\u65B0\u90E8\u7F72 WebSphere Application Server \u61C9\u7528\u7A0B\u5F0F\u6642\u767C\u751F\u932F\u8AA4\u3002"
                            + "\u60A8\u53EF\u4EE5\u4F7F\u7528 was60_uninstall.{0} \u53CA was60_install.{1} Script\uFF0C"
                            + "\u4EE5\u624B\u52D5\u65B9\u5F0F\u89E3\u9664\u90E8\u7F72\u518D\u91CD\u65B0\u90E8\u7F72\u61C9\u7528\u7A0B\u5F0F\u3002"
            },
            { "Uninstall.all", "\u89E3\u9664\u5B89\u88DD OmniFind Enterprise Edition" },
            { "Uninstall.all.complete", "\u5DF2\u5B8C\u6210\u89E3\u9664\u5B89\u88DD OmniFind Enterprise Edition" },
            { "Uninstall.ic", "\u89E3\u9664\u5B89\u88DD\u8CC7\u8A0A\u4E2D\u5FC3" },
            {
                    "warning.process.may.be.hung",
                    "\u5B89\u88DD\u4F5C\u696D\u6B63\u8A66\u5716 {0}\uFF0C\u800C\u5B83\u5DF2\u82B1\u8CBB\u8D85\u904E {1} \u5206\u9418\u7684\u6642\u9593\u3002"
                            + "\u9664\u975E\u60A8\u7684\u4F3A\u670D\u5668\u57F7\u884C\u901F\u5EA6\u7DE9\u6162\uFF0C\u5426\u5247\u61C9\u8A72\u53D6\u6D88\u5B89\u88DD\u4E26\u8907\u67E5"
                            + " {2} \u65E5\u8A8C\u6A94\u3002"
            },
            { "Firewall.error", "\u5B89\u88DD\u4E4B\u524D\uFF0C\u60A8\u5FC5\u9808\u5148\u505C\u7528\u6B64\u4F3A\u670D\u5668\u4E0A\u57F7\u884C\u7684\u6240\u6709\u9632\u706B\u7246\u7522\u54C1\u3002" },
            {
                    "Uninstall.welcome",
                    "<STRONG><FONT size=\"+1\">\u6B61\u8FCE\u4F7F\u7528{0}</FONT></STRONG> <p>"
                            + "\u89E3\u9664\u5B89\u88DD\u7CBE\u9748\u5C07\u6703\u5F9E\u60A8\u7684\u4F3A\u670D\u5668\u4E0A\u79FB\u9664 {1}\u3002"
                            + "<br><br>\u8ACB\u6309<b>\u4E0B\u4E00\u6B65</b>\u7E7C\u7E8C\u3002"
            },
            { "MigrateAppIdsConfigFile.0", "\u7BA1\u7406\u914D\u7F6E\u6A94\u6848\u5DF2\u9806\u5229\u79FB\u8F49\u3002" },
            {
                    "MigrateAppIdsConfigFile.1",
                    "\u672A\u9806\u5229\u5B8C\u6210\u7BA1\u7406\u914D\u7F6E\u6A94\u6848\u79FB\u8F49\u3002\u52D5\u4F5C\uFF1A"
                            + "\n\t\u82E5\u70BA\u591A\u90E8\u4F3A\u670D\u5668\u5B89\u88DD\uFF0C\u5728\u7D22\u5F15\u4F3A\u670D\u5668\u4E0A\uFF0C"
                            + "\u5F9E ES_NODE_ROOT/master_config/admin \u76EE\u9304\uFF0C\u624B\u52D5\u79FB\u52D5 appids.properties \u6A94\u6848\u81F3 "
                            + "ES_NODE_ROOT/master_config \u76EE\u9304\u3002\u5728\u641C\u5C0B\u4F3A\u670D\u5668\u4E0A\uFF0C\u5F9E ES_NODE_ROOT/config/admin \u76EE\u9304"
                            + "\u79FB\u9664 appids.properties \u6A94\u6848\u3002" + "\n\t\u82E5\u70BA\u55AE\u4E00\u4F3A\u670D\u5668\u5B89\u88DD\uFF0C\u5247\u5F9E ES_NODE_ROOT/master_config/admin "
                            + "\u76EE\u9304\uFF0C\u624B\u52D5\u79FB\u52D5\u6A94\u6848 appids.properties \u5230 ES_NODE_ROOT/master_config \u76EE\u9304\u3002\u4E5F\u540C\u6A23"
                            + "\u5F9E ES_NODE_ROOT/config/admin \u76EE\u9304\u79FB\u9664 appids.properties \u6A94\u6848\u3002"
            },
            { "MigrateNodesIniFile.0", "Nodes.ini \u914D\u7F6E\u6A94\u6848\u5DF2\u9806\u5229\u79FB\u8F49\u3002" },
            {
                    "MigrateNodesIniFile.1",
                    "Nodes.ini \u672A\u9806\u5229\u5B8C\u6210\u914D\u7F6E\u6A94\u6848\u79FB\u8F49\u3002\u52D5\u4F5C\uFF1A"
                            + "\n\t\u8ACB\u78BA\u4FDD\u5728 ES_NODE_ROOT/master_config/nodes.ini "
                            + "\u6A94\u6848\u4E2D\u7684\u6240\u6709\u641C\u5C0B\u4F3A\u670D\u5668\u5305\u542B\u4E86 searchserverhost"
                            + " (\u9810\u8A2D\u503C\u8207\u76EE\u7684\u5730\u76F8\u540C)\u3001searchserverport (\u9810\u8A2D\u503C\u70BA 80) "
                            + "\u548C searchservertimeout (\u9810\u8A2D\u503C\u70BA 60) \u7684\u6B63\u78BA\u503C\u3002"
            },
            { "VALIDATION_TITLE", "\u9A57\u8B49" },
            { "LANG_ENGLISH_INSTALL", "\u82F1\u6587\u7248\u6703\u56FA\u5B9A\u5B89\u88DD\u3002" },
            { "LANG_ADDITIONAL", "\u9078\u53D6\u8981\u5B89\u88DD\u7684\u5176\u4ED6\u8A9E\u8A00\uFF1A" },
            { "BUTTON.SELECT.ALL", "\u5168\u9078" },
            { "BUTTON.DESELECT.ALL", "\u5168\u90E8\u6E05\u9664" },
            { "USER_NAME", "\u4F7F\u7528\u8005 ID" },
            { "PASSWD", "\u5BC6\u78BC" },
            { "CONFIRM_PASSWD", "\u78BA\u8A8D\u5BC6\u78BC" },
            { "CREATE_NEW_USER", "\u5EFA\u7ACB\u65B0\u7684 ID \u53CA\u5BC6\u78BC" },
            { "USE_EXISTING_USER", "\u4F7F\u7528\u73FE\u6709\u7684 ID \u53CA\u5BC6\u78BC" },
            { "GROUP_NAME", "\u7FA4\u7D44\u540D\u7A31" },
            { "HOME_DIRECTORY", "\u8D77\u59CB\u76EE\u9304" },
            { "INSTANCE_EXISTING_USER_PROMPT", "\u8ACB\u6307\u5B9A\u73FE\u5B58\u4F7F\u7528\u8005\u4F5C\u70BA DB2 \u5BE6\u4F8B\u64C1\u6709\u8005\u3002" },
            { "PASSWORD_NOT_VALID", "\u8ACB\u8F38\u5165\u6709\u6548\u7684\u5BC6\u78BC\u3002" },
            { "LOCAL_OR_REMOTE_DB_OPTION_TITLE", "\u672C\u7AEF\u6216\u9060\u7AEF\u8CC7\u6599\u5EAB\u9078\u64C7" },
            { "LOCAL_DB_OPTION", "\u5C07\u8CC7\u6599\u5132\u5B58\u5728\u672C\u7AEF DB2 \u8CC7\u6599\u5EAB (\u5EFA\u8B70)" },
            { "REMOTE_DB_OPTION", "\u5C07\u8CC7\u6599\u5132\u5B58\u5728\u9060\u7AEF DB2 \u8CC7\u6599\u5EAB" },
            { "REMOTE_DB_HOSTNAME", "\u9060\u7AEF\u8CC7\u6599\u5EAB\u4E3B\u6A5F\u540D\u7A31" },
            {
                    "REMOTE_DB_DESC",
                    "\u8ACB\u53C3\u95B1\u4F01\u696D\u641C\u5C0B\u5B89\u88DD\u624B\u518A (iiysi.pdf)\uFF0C\u4EE5\u53D6\u5F97\u8A73\u7D30\u8CC7\u6599\u3002"
            },
            {
                    "LANGUAGES_DESC",
                    "\u5716\u5F62\u5F0F\u5DE5\u5177\u3001\u4F7F\u7528\u8005\u4ECB\u9762\u53CA\u7522\u54C1\u8A0A\u606F\u7684\u7DDA\u4E0A\u8AAA\u660E\u6703\u5206\u958B\u5B89\u88DD\u3002"
                            + "\u5B89\u88DD\u591A\u570B\u8A9E\u8A00\u5C07\u589E\u52A0\u6240\u9700\u7684\u78C1\u789F\u7A7A\u9593\u3002"
            },
            { "CHINESE_SIMPLIFIED", "\u4E2D\u6587 (\u7C21\u9AD4)" },
            { "CHINESE_TRADITIONAL", "\u4E2D\u6587 (\u7E41\u9AD4)" },
            { "CZECH", "\u6377\u514B\u6587" },
            { "DANISH", "\u4E39\u9EA5\u6587" },
            { "ENGLISH", "\u82F1\u6587" },
            { "FINNISH", "\u82AC\u862D\u6587" },
            { "FRENCH", "\u6CD5\u6587 (\u6A19\u6E96)" },
            { "GERMAN", "\u5FB7\u6587" },
            { "ITALIAN", "\u7FA9\u5927\u5229\u6587" },
            { "JAPANESE", "\u65E5\u6587" },
            { "KOREAN", "\u97D3\u6587" },
            { "NORWEGIAN", "\u632A\u5A01\u6587" },
            { "POLISH", "\u6CE2\u862D\u6587" },
            { "PORTUGUESE", "\u8461\u8404\u7259\u6587" },
            { "PORTUGUESE_BR", "\u8461\u8404\u7259\u6587 (\u5DF4\u897F\u6587)" },
            { "RUSSIAN", "\u4FC4\u6587" },
            { "SPANISH", "\u897F\u73ED\u7259\u6587" },
            { "SWEDISH", "\u745E\u5178\u6587" },
            { "HUNGARIAN", "\u5308\u7259\u5229\u6587" },
            { "DUTCH", "\u8377\u862D\u6587" },
            { "GREEK", "\u5E0C\u81D8\u6587" },
            { "SLOVENIAN", "\u65AF\u6D1B\u7DAD\u5C3C\u4E9E\u6587" },
            { "SLOVAK", "\u65AF\u6D1B\u4F10\u514B\u6587" },
            { "ARABIC", "\u963F\u62C9\u4F2F\u6587" },
            { "HEBREW", "\u5E0C\u4F2F\u840A\u6587" },
            { "TURKISH", "\u571F\u8033\u5176\u6587" },
            { "omnifind.configuration.success", "\u5DF2\u9806\u5229\u914D\u7F6E OmniFind Enterprise Edition\u3002" },
            { "omnifind.configuration.failure", "OmniFind Enterprise Edition \u914D\u7F6E\u5931\u6557\u3002" },
            { "PLATFORM_NOT_SUPPORTED", "\u4E0D\u652F\u63F4\u7684\u4F5C\u696D\u7CFB\u7D71" },
            {
                    "PLATFORM_NOT_SUPPORTED_MSG",
                    "\u4E0D\u652F\u63F4\u6B64\u4F5C\u696D\u7CFB\u7D71\u3002\u8ACB\u53C3\u95B1 <i>OmniFind Enterprise Edition \u7684\u9700\u6C42</i>\uFF0C\u4EE5\u53D6\u5F97\u652F\u63F4\u7684\u4F5C\u696D\u7CFB\u7D71\u6E05\u55AE\u3002"
            },
            {
                    "ESIMAGE_INCORRECT_MSG",
                    "\u60A8\u6B63\u5728\u4F7F\u7528\u7684 OmniFind Enterprise Edition \u8EDF\u9AD4\u4E0D\u5B8C\u6574\u3002\n"
                            + "\u8ACB\u9023\u7D61 IBM \u8EDF\u9AD4\u652F\u63F4\u4E2D\u5FC3\u3002"
            },
            { "WAS_IMAGE_INCORRECT_MSG", "\u8ACB\u63D2\u5165 WebSphere Application Server \u5B89\u88DD\u5149\u789F\uFF0C\u7136\u5F8C\u518D\u7E7C\u7E8C\u3002" },
            { "WAS_SUPPLEMENT_IMAGE_INCORRECT_MSG", "\u8ACB\u63D2\u5165 WebSphere Application Server Supplement \u5B89\u88DD\u5149\u789F\uFF0C\u7136\u5F8C\u518D\u7E7C\u7E8C\u3002" },
            { "CE_IMAGE_INCORRECT_MSG", "\u8ACB\u63D2\u5165 WebSphere Information Integrator Content Edition \u5B89\u88DD\u5149\u789F\uFF0C\u7136\u5F8C\u518D\u7E7C\u7E8C\u3002" },
            { "INFOCENTER_IMAGE_INCORRECT_MSG", "\u8ACB\u63D2\u5165\u8CC7\u8A0A\u4E2D\u5FC3\u5B89\u88DD\u5149\u789F\uFF0C\u7136\u5F8C\u518D\u7E7C\u7E8C\u3002" },
            { "POST_INSTALL_SUMMARY", "OmniFind Enterprise Edition \u5B89\u88DD\u6458\u8981" },
            { "FAILURE", "\u5931\u6557" },
            { "reboot.machine", "\u82E5\u8981\u9806\u5229\u5B8C\u6210\u5B89\u88DD\uFF0C\u5FC5\u9808\u91CD\u65B0\u555F\u52D5\u6B64\u4F3A\u670D\u5668\u3002" },
            { "reboot.machine.uninstall", "\u4F3A\u670D\u5668\u91CD\u65B0\u555F\u52D5\u4E4B\u5F8C\uFF0C\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F\u6703\u7E7C\u7E8C\u4F5C\u696D\u3002" },
            { "reboot.now", "\u7ACB\u5373\u91CD\u65B0\u555F\u52D5\uFF1A" },
            { "SUCCESS", "\u6210\u529F" },
            {
                    "WELCOME_MSG",
                    "<STRONG><FONT size=\"+1\">\u6B61\u8FCE\u4F7F\u7528 {0}</FONT></STRONG>"
                            + " <p>\u5B89\u88DD\u7CBE\u9748\u5C07\u6703\u5728\u60A8\u7684\u4F3A\u670D\u5668\u4E0A\u5B89\u88DD {2} \u7248\u7684 "
                            + "{1}\u3002<br><br>\u8ACB\u6309<b>\u4E0B\u4E00\u6B65</b>\u7E7C\u7E8C\u3002"
            },
            {
                    "WELCOME_MSG_HOTFIX",
                    "\u6B61\u8FCE\u4F7F\u7528 {0}" + " <p>\u5B89\u88DD\u7CBE\u9748\u5C07\u6703\u5728\u60A8\u7684\u4F3A\u670D\u5668\u4E0A\u5B89\u88DD {1} \u53CA\u4FEE\u5FA9\u7A0B\u5F0F {2}\u3002"
                            + "<br><br>\u8ACB\u6309<b>\u4E0B\u4E00\u6B65</b>\u7E7C\u7E8C\u3002"
            },
            { "was.ports",
                    "\u4E0B\u5217\u6B04\u4F4D\u7684\u503C\u5B9A\u7FA9 WebSphere Application Server \u7684\u57E0\u3002"
                            + "\u82E5\u8981\u907F\u514D\u57F7\u884C\u6642\u671F\u57E0\u885D\u7A81\uFF0C\u8ACB\u9A57\u8B49\u6BCF\u4E00\u500B"
                            + "\u57E0\u503C\u662F\u552F\u4E00\u7684\u3002" },
            { "was.port.admin.console", "\u7BA1\u7406\u4E3B\u63A7\u53F0\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.admin.console.secure", "\u7BA1\u7406\u4E3B\u63A7\u53F0\u5B89\u5168\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.http.transport", "HTTP \u50B3\u8F38\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.https.transport", "HTTPS \u50B3\u8F38\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.bootstrap", "Bootstrap \u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.soap", "SOAP \u9023\u63A5\u5668\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.sas.ssl", "SAS SSL ServerAuth \u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.csiv2.serverauth", "CSIV2 ServerAuth \u76E3\u807D\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.csiv2.multiauth", "CSIV2 MultiAuth \u76E3\u807D\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.orb", "ORB \u76E3\u807D\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.ha.mgr", "\u9AD8\u53EF\u7528\u6027\u7BA1\u7406\u7A0B\u5F0F\u901A\u8A0A\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.si", "Service Integration \u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.si.secure", "Service Integration \u5B89\u5168\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.si.mq", "Service Integration MQ \u4E92\u904B\u6027\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "was.port.si.mq.secure", "Service Integration MQ \u4E92\u904B\u6027\u5B89\u5168\u57E0 (\u9810\u8A2D\u503C {0})\uFF1A" },
            { "SetupTypePanel.description", "\u5B89\u88DD\u9078\u9805" },
            { "Select option", "\u8ACB\u986F\u53D6\u4EFB\u4E00\u9078\u9805" },
            { "DOMAIN", "\u7DB2\u57DF" },
            { "WAS.SERVICE", "IBM OmniFind Enterprise Edition {0} WebSphere \u61C9\u7528\u7A0B\u5F0F" },
            { "FIELD.VALIDATION.START", "\u958B\u59CB\u56DE\u61C9\u6A94\u9805\u76EE\u7684\u9A57\u8B49\u3002" },
            { "FIELD.VALIDATION.END", "\u56DE\u61C9\u6A94\u9805\u76EE\u7684\u9A57\u8B49\u5DF2\u5B8C\u6210\u3002" },
            { "DOMAIN.invalid", "\u8F38\u5165\u7684\u7DB2\u57DF\u7121\u6548" },
            {
                    "DISABLE.AUTORUN",
                    "\u91CD\u8981\uFF1A\u5728\u60A8\u63D2\u5165 CD \u524D\uFF0C\u60A8\u5FC5\u9808\u505C\u7528\u81EA\u52D5\u57F7\u884C\u529F\u80FD\u3002"
                            + "\u82E5\u8981\u505C\u7528\u81EA\u52D5\u57F7\u884C\u529F\u80FD\uFF0C\u8ACB\u5728\u4F5C\u696D\u7CFB\u7D71\u958B\u59CB\u8B80\u53D6\u5149\u789F\u6A5F\u6642\u6309\u4F4F SHIFT \u9375\u3002"
                            + "\u5982\u679C\u51FA\u73FE\u7522\u54C1\u7684\u5B89\u88DD\u555F\u52D5\u7A0B\u5F0F\uFF0C\u8ACB\u5C07\u5176\u95DC\u9589\u3002"
                            + "OmniFind Enterprise Edition \u5B89\u88DD\u7A0B\u5F0F\u6703\u70BA\u60A8\u5B89\u88DD\u5FC5\u5099\u7522\u54C1\u3002" },
            { "InfoCenter.disk", "\u8CC7\u8A0A\u4E2D\u5FC3\u5149\u789F" },
            { "CE.disk", "WebSphere Information Integrator Content Edition \u5149\u789F" },
            { "omnifind.disk", "OmniFind Enterprise Edition \u5B89\u88DD\u5149\u789F" },
            { "was.disk", "WebSphere Application Server \u5B89\u88DD\u5149\u789F" },
            { "was.supplement.disk", "WebSphere Application Server Supplement \u5B89\u88DD\u5149\u789F" },
            {
                    "AIX.PORT.CONFLICT",
                    "WebSphere Application Server \u7BA1\u7406\u4E3B\u63A7\u53F0\u4F7F\u7528\u7684\u57E0 9090\uFF0C\u53EF\u80FD\u5DF2\u7D93\u7531 AIX 5.1 "
                            + "\u7248\u7684 Web \u578B\u7CFB\u7D71\u7BA1\u7406\u7A0B\u5F0F\u4F7F\u7528\u3002"
                            + "\u8ACB\u53C3\u95B1\u300CIBM Tivoli License Manager\uFF1A\u898F\u5283\u3001\u5B89\u88DD\u8207\u914D\u7F6E\u300D\u624B\u518A\u4E2D"
                            + "\u7684\u300C\u907F\u514D\u548C WebSphere Application Server \u7684\u57E0\u767C\u751F\u885D\u7A81"
                            + "\u300D\u4E00\u7BC0\u3002" },
            { "fixpack.longname", "OmniFind Enterprise Edition Fix Pack {0}" },
            {
                    "remove.all.desc",
                    "\u6839\u64DA\u9810\u8A2D\u503C\uFF0C\u89E3\u9664\u5B89\u88DD\u7A0B\u5F0F\u5C07\u4E0D\u6703\u79FB\u9664\u5305\u542B\u8CC7"
                            + "\u6599\u53CA\u914D\u7F6E\u8CC7\u8A0A\u7684\u76EE\u9304\u3001\u6A94\u6848\u53CA\u8CC7\u6599\u5EAB\u3002\u82E5\u8981\u79FB\u9664\u6240"
                            + "\u6709 OmniFind Enterprise Edition \u8CC7\u6599\u53CA\u7CFB\u7D71\u914D\u7F6E\u6A94\u6848\uFF0C"
                            + "\u8ACB\u9078\u53D6\u300C\u79FB\u9664\u6240\u6709\u8CC7\u6599\u53CA\u914D\u7F6E\u6A94\u6848\u300D\u3002\n\n"
                            + "\u8ACB\u6CE8\u610F\uFF1A\u85C9\u7531\u9078\u53D6\u9019\u500B\u52FE\u9078\u6846\u60A8\u53EF\u4EE5\u79FB\u9664\u6240\u6709\u7CFB\u7D71\u6A94\u6848\u3002"
            },
            { "remove.all.checkbox", "\u79FB\u9664\u6240\u6709\u8CC7\u6599\u53CA\u914D\u7F6E\u6A94\u6848" },

            {
                    "ip.loopback.condition",
                    "\u73FE\u884C\u7CFB\u7D71\u53EF\u80FD\u6703\u767C\u751F IP \u4F4D\u5740\u8FF4\u8DEF\u7684\u72C0\u6CC1\u3002<br><br> "
                            + "{0} \u6A94\u6848\u5305\u542B\u4E86 127.0.0.1 \u7684\u9805\u76EE\uFF0C"
                            + "\u5176\u4E2D\u542B\u6709\u4F3A\u670D\u5668\u7684\u4E3B\u6A5F\u540D\u7A31\u3002<br><br>\u6B64\u8A2D\u5B9A\u53EF\u80FD\u6703\u5728\u7CFB\u7D71\u8655\u7406"
                            + "\u671F\u9593\u9020\u6210\u932F\u8AA4\u3002"
            },
            { "validation.error.title", "\u9A57\u8B49\u932F\u8AA4" },
            { "No.8dot3.support",
                    "\u6B64\u7CFB\u7D71\u4E0D\u652F\u63F4 Windows 8.3\u6A94\u6848\u540D\u7A31\u3002<br><br>"
                            + "\u70BA\u4E86\u78BA\u4FDD\u80FD\u5920\u9806\u5229\u5B8C\u6210\u5B89\u88DD\uFF0C\u8ACB\u52FF\u4F7F\u7528\u5305\u542B\u7A7A\u683C\u7684\u8DEF\u5F91\u540D\u7A31\u3002"
                            + "<br><br>\u9A57\u8B49\u6307\u51FA\u5728\u767B\u9304\u6A5F\u78BC <br>HKEY_LOCAL_MACHINE\\SYSTEM"
                            + "\\CurrentControlSet\\Control\\FileSystem"
                            + "<br> \u4E0B\u7684 Windows \u767B\u9304\u503C <br>NtfsDisable8dot3NameCreation"
                            + "<br>\uFF0C\u542B\u6709 1 \u7684\u503C\u6307\u51FA\u4E0D\u652F\u63F4 8.3 \u6A94\u6848\u540D\u7A31\u3002" },
            { "No.64bit.support", "OmniFind Enterprise Edition \u5224\u5B9A\u6B64\u4F3A\u670D\u5668\u672A\u555F\u7528\u5FC5\u8981\u7684 64 \u4F4D\u5143\u61C9"
                    + "\u7528\u7A0B\u5F0F\u74B0\u5883\u3002<br><br>\u5728\u5B89\u88DD OmniFind Enterprise Edition \u524D\uFF0C\u8ACB"
                    + "\u5148\u555F\u7528 64 \u4F4D\u5143\u61C9\u7528\u7A0B\u5F0F\u74B0\u5883\u3002" },

            { "install.validation.prev.entries.not.found", "\u5B89\u88DD\u4F5C\u696D\u627E\u4E0D\u5230 {0} \u6A94\u6848\u3002\n"
                    + "\u65BC\u63D0\u4F9B\u7684\u756B\u9762\u4E2D\uFF0C\u5F9E\u4E4B\u524D\u7684\u5B89\u88DD\u4F5C\u696D\u8F38\u5165\u8CC7\u8A0A\u3002" },
            {
                    "install.validation.bad.config.file",
                    "\u914D\u7F6E\u6A94\u6848 {0} \u662F\u7121\u6548\u7684\u3002\n\u82E5\u8981\u7E7C\u7E8C\uFF0C\u8ACB\u63D0\u4F9B\u6709\u6548\u7684 "
                            + "OmniFind Enterprise Edition \u8CC7\u6599\u76EE\u9304\u6216\u9078\u53D6\u65B0\u7684\u5B89\u88DD\u3002"
            },
            {
                    "install.validation.file.not.found",
                    "\u5B89\u88DD\u4F5C\u696D\u627E\u4E0D\u5230 {0} \u6A94\uFF0C\u6B64\u6A94\u5FC5\u9808\u5B58\u5728\u65BC\u6709\u6548\u7684"
                            + "\u5B89\u88DD\u4E4B\u4E2D\u3002\n\u82E5\u8981\u7E7C\u7E8C\uFF0C\u8ACB\u63D0\u4F9B\u6709\u6548\u7684 "
                            + "OmniFind Enterprise Edition \u8CC7\u6599\u76EE\u9304\u6216\u9078\u53D6\u65B0\u7684\u5B89\u88DD\u3002"
            },
            {
                    "install.validation.install.root.not.found",
                    "\u5B89\u88DD\u4F5C\u696D\u627E\u4E0D\u5230 {1} \u914D\u7F6E\u6A94\u6848\u6240\u6307\u51FA\u7684 {0} "
                            + "\u5B89\u88DD\u76EE\u9304\u3002\n\u82E5\u8981\u7E7C\u7E8C\uFF0C\u8ACB\u63D0\u4F9B\u6709\u6548\u7684 OmniFind Enterprise Edition \u8CC7\u6599\u76EE\u9304\u3002"
            },
            { "install.selection.of.not.found", "\u672A\u5075\u6E2C\u5230 OmniFind Enterprise Edition\u3002\u8ACB\u9078\u53D6\u9078\u9805\u4F86\u5B89\u88DD\u65B0\u7248\u672C\u3002" },
            { "install.selection.of.found", "\u627E\u5230 OmniFind Enterprise Edition \u7684\u73FE\u6709\u7248\u672C\u3002\u8ACB\u9078\u53D6\u9078\u9805\u4F86\u5347\u7D1A\u3002" },
            { "install.selection.new", "\u5B89\u88DD OmniFind Enterprise Edition \u7684\u65B0\u7248\u672C" },
            { "install.selection.existing", "\u5347\u7D1A\u81F3 OmniFind Enterprise Edition \u7684\u65B0\u7248\u672C" },
            { "install.selection.existing.data.directory", "\u8ACB\u8F38\u5165\u73FE\u6709\u5B89\u88DD\u4F5C\u696D\u7684\u8CC7\u6599\u76EE\u9304\u3002" },

            { "reboot.desc", "\u60A8\u5FC5\u9808\u5148\u91CD\u65B0\u555F\u52D5\u4F3A\u670D\u5668\uFF0C\u7136\u5F8C\u624D\u80FD\u91CD\u65B0\u5B89\u88DD OmniFind Enterprise Edition\u3002" },
            { "reboot.leave.cd", "\u5728\u60A8\u91CD\u65B0\u555F\u52D5\u4F3A\u670D\u5668\u5F8C\uFF0C\u5B89\u88DD\u7A0B\u5F0F\u624D\u6703\u91CD\u65B0\u555F\u52D5\u3002"
                    + "\u82E5\u60A8\u6B63\u5728\u4F7F\u7528\u5149\u789F\u5B89\u88DD\uFF0C\u8ACB\u4E0D\u8981\u79FB\u9664\u5149\u789F\uFF0C\u5FC5\u9808\u7B49\u5230\u4F3A\u670D\u5668\u91CD\u65B0\u555F\u52D5\u5F8C\u624D\u80FD\u79FB\u9664\u3002" },

            { "uncatalog.db", "\u672A\u5206\u985E\u7684\u8CC7\u6599\u5EAB\u5225\u540D {0}" },
            { "cmes.silent.only", "\u6B64\u5B89\u88DD\u4F5C\u696D\u53EA\u652F\u63F4\u81EA\u52D5\u5F0F (\u56DE\u61C9\u6A94) \u6A21\u5F0F\u3002" },
            { "start.esadmin", "\u555F\u52D5 OmniFind Enterprise Edition" },
            { "stop.windows.service", "\u8ACB\u78BA\u8A8D Windows \u670D\u52D9\u5DF2\u505C\u6B62\u3002" },
            { "services.uid.password.was.desc", "\u8ACB\u8F38\u5165 WebSphere Windows \u670D\u52D9\u7684\u4F7F\u7528\u8005 ID \u53CA\u5BC6\u78BC\u3002" },
            { "migrateMaxDocsForCollection.0", "\u6240\u6709\u66F4\u6B63\u7684\u901A\u77E5\u6A94\u6848\u5DF2\u9806\u5229\u79FB\u8F49\u3002" },
            {
                    "migrateMaxDocsForCollection.1",
                    "\u6240\u6709\u66F4\u6B63\u7684\u901A\u77E5\u6A94\u6848\u672A\u9806\u5229\u79FB\u8F49\u3002"
                            + "\u4F7F\u7528\u7BA1\u7406\u4E3B\u63A7\u53F0\u4F86\u6AA2\u67E5\u6240\u6709\u66F4\u6B63\u7684\u901A\u77E5\u5167\u5BB9\u3002"
            },
            { "MigrateDLPassword.successful", "\u5DF2\u9806\u5229\u79FB\u8F49\u8CC7\u6599\u63A5\u807D\u5668\u5BC6\u78BC\u3002" },
            { "MigrateDLPassword.MigrateError", "\u79FB\u8F49\u8CC7\u6599\u63A5\u807D\u5668\u5BC6\u78BC\u6642\uFF0C\u767C\u751F\u4E00\u6216\u591A\u500B\u932F\u8AA4\u3002" },
            { "MigrateConfigurationFiles.successful", "\u5DF2\u9806\u5229\u79FB\u8F49\u6240\u6709\u7684\u914D\u7F6E\u6A94\u3002" },
            {
                    "MigrateConfigurationFiles.MigrateError",
                    "\u79FB\u8F49\u914D\u7F6E\u6A94\u6642\uFF0C\u767C\u751F\u4E00\u6216\u591A\u500B\u932F\u8AA4\u3002"
                            + "\u60A8\u53EF\u4EE5\u9023\u7D61\u300CIBM \u8EDF\u9AD4\u652F\u63F4\u4E2D\u5FC3\u300D\uFF0C\u4E26\u4E14\u5C07\u542B\u6709\u932F\u8AA4"
                            + "\u8A73\u7D30\u8CC7\u6599\u7684 MigrateConfigurationFiles.txt \u6A94\u6848\u63D0\u4F9B\u7D66\u4ED6\u5011\u3002"
            },
            { "MigrateHTMLMetaDataConfigFile.successful", "\u5DF2\u9806\u5229\u79FB\u8F49\u6240\u6709\u7684\u96C6\u5408 metatag.txt \u6A94\u6848\u3002" },
            { "RepackageArchives.successful", "\u5DF2\u9806\u5229\u5C07\u4E00\u4EFD es.cfg \u6A94\u91CD\u65B0\u5305\u88DD\u5230 Java \u4FDD\u5B58\u6A94\u3002" },
            {
                    "RepackageArchives.error",
                    "\u91CD\u65B0\u5305\u88DD Java \u4FDD\u5B58\u6A94\u6642\uFF0C\u767C\u751F\u4E00\u6216\u591A\u500B\u932F\u8AA4\u3002"
                            + "\u8ACB\u806F\u7D61 IBM \u8EDF\u9AD4\u652F\u63F4\u4E2D\u5FC3\uFF0C"
                            + "\u5354\u52A9\u60A8\u624B\u52D5\u5C07 es.cfg \u6A94\u8907\u88FD\u5230\u60A8\u6240\u90E8\u7F72\u4E4B"
                            + "\u641C\u5C0B Portlet \u53CA\u641C\u5C0B\u61C9\u7528\u7A0B\u5F0F\u7684\u5BE6\u4F8B\u3002"
            },
            {
                    "ce.warn.migrate",
                    "\u5DF2\u5B89\u88DD IBM Websphere Information Integrator Content Edition {0} \u7248\u3002"
                            + "<br><br>\u60A8\u53EF\u4EE5\u624B\u52D5\u5347\u7D1A\u81F3\u66F4\u65B0\u7684\u7248\u672C\u3002"
            },
            { "prereq.install.success", "\u5DF2\u9806\u5229\u5B89\u88DD\u5FC5\u5099\u8EDF\u9AD4 \"{0}\"\u3002" },
            { "prereq.install.failed", "\u672A\u9806\u5229\u5B89\u88DD\u5FC5\u5099\u8EDF\u9AD4 \"{0}\"\u3002" },
            { "dirctory.shuold.be.empty", "\u5728\u60A8\u555F\u52D5\u5B89\u88DD\u7A0B\u5F0F\u4E4B\u524D\uFF0C\u76EE\u9304\u61C9\u8A72\u662F\u7A7A\u7684\u3002" },
    };

    /**
     * ListResourceBundle calls this method to obtain the table. It builds its own lookup map from
     * the rows the first time a key is requested from this bundle instance. Lookups then go
     * through that map rather than through this array.
     */
    public Object[][] getContents() {
        // The static array itself is returned, with no copy, so every call yields the same row
        // objects. Any bundle instance loaded later, for example after ResourceBundle.clearCache,
        // builds its map from whatever those shared rows hold at that moment.
        return contents;
    }

}
