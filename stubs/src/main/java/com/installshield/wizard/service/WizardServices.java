// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.service;

import com.installshield.database.runtime.ISDatabase;
import com.installshield.database.runtime.VariableDatabase;
import com.installshield.product.ProductTree;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.service.desktop.HostDesktopService;
import com.installshield.wizard.service.file.HostFileService;
import com.installshield.wizard.service.log.HostLogService;
import com.installshield.wizard.service.registry.HostRegistryService;
import com.installshield.wizard.service.security.HostSecurityService;
import com.installshield.wizard.service.system.HostSystemUtilService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the installer runtime's services (another maker's host program): the variable
 * database, the string resolver and the named services. The operating-system services act on a
 * scratch folder, the "host root": the system property wizard.host.root (default
 * ${java.io.tmpdir}/es_host).
 */
public class WizardServices {
    private static WizardServices defaultServices;
    private final Wizard wizard;
    private final VariableDatabase database = new VariableDatabase();
    private final ProductTree productTree = new ProductTree();
    private final Map<String, Service> services = new HashMap<String, Service>();
    private final Map<String, Object> values = new HashMap<String, Object>();
    private int depth;
    private File media;

    public WizardServices(Wizard wizard) {
        this.wizard = wizard;
        defaultServices = this;
        File root = hostRoot();
        HostFileService files = new HostFileService();
        services.put("fileService", files);
        services.put("systemUtilService", new HostSystemUtilService(root));
        services.put("securityService", new HostSecurityService(root));
        services.put("logService", new HostLogService());
        services.put("desktopService", new HostDesktopService(root));
        HostRegistryService reg = new HostRegistryService(root);
        services.put("registryService", reg);
        services.put("legacyregistryService", reg);
        services.put("productService", new com.installshield.product.service.product.HostProductService(this));
        values.put("wizard.vpdlocation", new File(root, "vpd").getPath());
    }

    public static synchronized WizardServices getDefault() {
        if (defaultServices == null)
            new WizardServices(null);
        return defaultServices;
    }

    public static File hostRoot() {
        File f = new File(System.getProperty("wizard.host.root",
            System.getProperty("java.io.tmpdir") + File.separator + "es_host"));
        f.mkdirs();
        return f;
    }

    public Wizard getWizard() {
        return wizard;
    }

    public ISDatabase getISDatabase() throws ServiceException {
        return database;
    }

    /** The variable database, for the runtime itself. */
    public VariableDatabase variables() {
        return database;
    }

    public ProductTree getProductTree() {
        return productTree;
    }

    public Service getService(String name) throws ServiceException {
        Service s = services.get(name);
        if (s == null)
            throw new ServiceException(ServiceException.OPERATION_FAILED, "service not available: " + name);
        return s;
    }

    public Object getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, Object v) {
        values.put(key, v);
    }

    public void logEvent(Object source, String type, Object message) {
        LogUtils.getLog().logEvent(source, type, message);
    }

    public void displayUserMessage(String title, String message, int type) {
        if (wizard != null && wizard.getUI() != null)
            wizard.getUI().displayUserMessage(title, message, type);
        else
            System.out.println(title + ": " + message);
    }

    /** Asks the user to pick one of the options; returns the option picked. */
    public Object getUserInput(String title, String prompt, String[] options, String def) {
        UserInputRequest r = new UserInputRequest();
        r.setTitle(title);
        r.setPrompt(prompt);
        r.setResponseOptions(options);
        r.setDefaultResponse(def);
        if (wizard == null || wizard.getUI() == null)
            return def;
        UserInputResponse resp = wizard.getUI().userInputRequested(r);
        return resp == null ? def : resp.getResponse();
    }

    /**
     * Reads an options file: lines -V NAME="value" (variables), -P bean.prop="value" (product bean
     * properties), -W bean.prop="value" (wizard bean properties, applied when the bean is reached);
     * "#" starts a comment.
     */
    public void readOptions(File f) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.length() < 3 || line.startsWith("#") || line.charAt(0) != '-')
                    continue;
                char kind = line.charAt(1);
                String rest = line.substring(2).trim();
                int eq = rest.indexOf('=');
                if (eq < 0)
                    continue;
                String name = rest.substring(0, eq).trim();
                String value = rest.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
                    value = value.substring(1, value.length() - 1);
                if (kind == 'V')
                    database.setVariableValue(name, value);
                else if (kind == 'P') {
                    int dot = name.indexOf('.');
                    productTree.setProperty(name.substring(0, dot), name.substring(dot + 1), value);
                } else if (kind == 'W')
                    values.put("W:" + name, value);
            }
        } finally {
            r.close();
        }
    }

    // ---------------------------------------------------------------- install state

    private File stateFile() {
        return new File(new File(hostRoot(), "vpd"), "install-state.properties");
    }

    /** After an install: the wizard's variables (passwords left out) and the product in the
     * registry, so that the uninstall wizard knows what was installed where. */
    public void saveInstallState() {
        java.util.Properties p = new java.util.Properties();
        for (com.installshield.database.designtime.ISVariableDef v : database.getVariables())
            if (!v.isSecret() && v.getValue() != null)
                p.setProperty(v.getName(), v.getValue());
        stateFile().getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(stateFile())) {
            p.store(out, "variables of the last install");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Object version = productTree.getProperty("product", "version");
        ((HostRegistryService) services.get("registryService")).register(
            String.valueOf(productTree.getProperty("product", "displayName")),
            version == null ? "0" : version.toString(), database.getVariableValue("INSTALL_ROOT"));
    }

    /** Before an uninstall: the variables of the install (values already set stay). */
    public void loadInstallState() {
        java.util.Properties p = new java.util.Properties();
        try (FileInputStream in = new FileInputStream(stateFile())) {
            p.load(in);
        } catch (IOException e) {
            return;
        }
        for (String n : p.stringPropertyNames())
            if (database.getVariableValue(n) == null)
                database.setVariableValue(n, p.getProperty(n));
    }

    /** After an uninstall. */
    public void forgetInstallState() {
        stateFile().delete();
        ((HostRegistryService) services.get("registryService")).unregister(
            String.valueOf(productTree.getProperty("product", "displayName")));
    }

    // ---------------------------------------------------------------- string resolution

    /** Resolves the macros $V(var), $L(bundle,key,args...), $P(bean.prop), $W(bean.prop), $D(dir),
     * $N(path), $PATH(a,b...), $J(sysprop), $E(env), $A(...) in a string, innermost first. */
    public String resolveString(String s) {
        if (s == null)
            return null;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == '$') {
                int j = i + 1;
                while (j < s.length() && Character.isUpperCase(s.charAt(j)))
                    j++;
                if (j > i + 1 && j < s.length() && s.charAt(j) == '(') {
                    int end = matching(s, j);
                    if (end > 0) {
                        String fn = s.substring(i + 1, j);
                        List<String> args = splitArgs(s.substring(j + 1, end));
                        for (int k = 0; k < args.size(); k++)
                            args.set(k, resolveString(args.get(k)));
                        out.append(macro(fn, args));
                        i = end + 1;
                        continue;
                    }
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    private static int matching(String s, int open) {
        int depth = 0;
        boolean q = false;
        for (int i = open; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"')
                q = !q;
            else if (!q && c == '(')
                depth++;
            else if (!q && c == ')' && --depth == 0)
                return i;
        }
        return -1;
    }

    private static List<String> splitArgs(String s) {
        List<String> out = new ArrayList<String>();
        int depth = 0;
        boolean q = false;
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"')
                q = !q;
            if (!q && c == '(')
                depth++;
            if (!q && c == ')')
                depth--;
            if (!q && depth == 0 && c == ',') {
                out.add(sb.toString().trim());
                sb.setLength(0);
            } else
                sb.append(c);
        }
        out.add(sb.toString().trim());
        for (int k = 0; k < out.size(); k++) {
            String a = out.get(k);
            if (a.length() >= 2 && a.startsWith("\"") && a.endsWith("\""))
                out.set(k, a.substring(1, a.length() - 1));
        }
        return out;
    }

    private String macro(String fn, List<String> a) {
        String a0 = a.isEmpty() ? "" : a.get(0);
        if (fn.equals("V")) {
            String v = database.getVariableValue(a0);
            // a variable's value may itself hold macros (its default, from the bean list)
            if (v != null && v.indexOf('$') >= 0 && depth < 10) {
                depth++;
                try {
                    v = resolveString(v);
                } finally {
                    depth--;
                }
            }
            return v == null ? "" : v;
        }
        if (fn.equals("L")) {
            String[] args = a.size() > 2 ? a.subList(2, a.size()).toArray(new String[0]) : null;
            return a.size() > 1 ? LocalizedStringResolver.resolve(a0, a.get(1), args) : a0;
        }
        if (fn.equals("P")) {
            int dot = a0.lastIndexOf('.');
            Object v = dot < 0 ? productTree.getProperty("product", a0)
                : productTree.getProperty(a0.substring(0, dot), a0.substring(dot + 1));
            return v == null ? "" : v.toString();
        }
        if (fn.equals("W")) {
            int dot = a0.lastIndexOf('.');
            if (dot < 0 || wizard == null)
                return "";
            Object over = values.get("W:" + a0);
            if (over != null)
                return over.toString();
            WizardBean b = wizard.getWizardTree().findWizardBean(a0.substring(0, dot));
            if (b == null)
                return "";
            String p = a0.substring(dot + 1);
            try {
                Method m = b.getClass().getMethod("get" + Character.toUpperCase(p.charAt(0)) + p.substring(1));
                Object v = m.invoke(b);
                return v == null ? "" : v.toString();
            } catch (ReflectiveOperationException e) {
                return "";
            }
        }
        if (fn.equals("D"))
            return directory(a0);
        if (fn.equals("N"))
            return a0.replace('/', File.separatorChar).replace('\\', File.separatorChar);
        if (fn.equals("PATH")) {
            String p = a0;
            for (int k = 1; k < a.size(); k++)
                p = new File(p, a.get(k)).getPath();
            return p;
        }
        if (fn.equals("J"))
            return System.getProperty(a0, "");
        if (fn.equals("E")) {
            String v = ((HostSystemUtilService) services.get("systemUtilService")).getEnvironmentVariable(a0);
            return v == null ? "" : v;
        }
        return a0;
    }

    /** The install media: the folder the bean list was read from. */
    public void setMedia(File f) {
        media = f;
    }

    /** The named folders: temp, media (the install media), install (the product's install root
     * variable), home; any other name is a folder of the host root. */
    private String directory(String name) {
        // Every name resolves inside the host root here, apart from media once setMedia has run
        // and install once INSTALL_ROOT is set, whereas the runtime's $D(temp) and $D(home) give
        // the system's real temp and home folders.
        File root = hostRoot();
        if (name.equals("media") && media != null)
            return media.getPath();
        if (name.equals("temp")) {
            File t = new File(root, "tmp");
            t.mkdirs();
            return t.getPath();
        }
        if (name.equals("home"))
            return new File(root, "home").getPath();
        if (name.equals("install")) {
            String v = database.getVariableValue("INSTALL_ROOT");
            return v != null && v.length() > 0 ? v : new File(root, "opt").getPath();
        }
        return new File(root, name).getPath();
    }
}
