// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBean;
import com.installshield.util.LogUtils;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.WizardServices;
import com.installshield.wizard.swing.SwingWizardUI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the installer runtime (another maker's host program). It builds a wizard from a
 * bean list, shows its panels on the console, in Swing or silently from an options file, and runs
 * its wizard actions, conditions and product actions in order.
 *
 * <pre>
 * java com.installshield.wizard.Wizard [-console | -swing | -silent] [-options file]
 *      [-wizard beanlist] [-V NAME=value]... [-options-record file]
 * </pre>
 *
 * Bean list: one bean a line, "#" starts a comment:
 * <pre>
 * panel    &lt;panelId&gt; [frame=Main] [title=...] [if=$V(X)] [unless=$V(Y)]
 * action   &lt;beanId&gt; &lt;class&gt; [property=value]... [if=...] [unless=...]
 * product  &lt;beanId&gt; &lt;class&gt; [property=value]...   (a product action, run by "install")
 * feature  &lt;beanId&gt; [active=true] [prop=value]...     (a product feature with properties)
 * productinfo product [prop=value]...                     (the product's own properties, $P(prop))
 * variable &lt;NAME&gt;=&lt;default&gt;...                 (variables and their defaults, resolved
 *                                                         when reached; an options file or -V wins)
 * condition &lt;beanId&gt; &lt;class&gt; [property=value]... [evaluate=0]  (a bean condition of an earlier
 *                                                         bean: the bean is visited only when it holds)
 * install  [uninstall] [progress=&lt;panelId&gt;]             (runs the product actions, showing
 *                                                         the progress panel)
 * </pre>
 * Property values are resolved ($V, $L, $P, $W, $D, $N, $PATH, $J, $E) when the bean is reached.
 */
public class Wizard {
    private final WizardServices services;
    private final WizardTree tree = new WizardTree();
    private final List<Object[]> pending = new ArrayList<Object[]>();
    private WizardUI ui;
    private String name = "$P(displayName) Installer";
    private WizardBean current;
    private boolean canceled;
    private int exitCode;
    private boolean uninstall;
    private String optionsRecord;
    private final File resources;

    /** Thrown by exit() to end the run. */
    public static class ExitException extends RuntimeException {
        public final int code;

        public ExitException(int code) {
            super("wizard exit " + code);
            this.code = code;
        }
    }

    public Wizard() {
        services = new WizardServices(this);
        resources = new File(WizardServices.hostRoot(), "wizard-resources");
    }

    public WizardServices getServices() {
        return services;
    }

    public WizardUI getUI() {
        return ui;
    }

    public void setUI(WizardUI ui) {
        this.ui = ui;
        ui.setWizard(this);
    }

    public String getName() {
        return services.resolveString(name);
    }

    public void setName(String n) {
        name = n;
    }

    public WizardTree getWizardTree() {
        return tree;
    }

    public WizardTreeIterator getIterator() {
        return new WizardTreeIterator(tree);
    }

    public WizardBean getCurrentBean() {
        return current;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isUninstall() {
        return uninstall;
    }

    public int getExitCode() {
        return exitCode;
    }

    public com.installshield.util.Log getWizardLog() {
        return LogUtils.getLog();
    }

    /** A resource packed at build time, else one on the class path. */
    public URL getResource(String name) {
        File f = new File(resources, name);
        if (f.isFile()) {
            try {
                return f.toURI().toURL();
            } catch (java.net.MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        }
        return Wizard.class.getClassLoader().getResource(name);
    }

    /** Build time: every bean packs what it needs (resources go to a folder of the wizard). */
    public void build() {
        com.installshield.product.ProductBuilderSupport ps = new com.installshield.product.ProductBuilderSupport(resources);
        for (Object[] p : pending) {
            WizardBean b = (WizardBean) p[0];
            Object target = b instanceof ProductActionBean ? ((ProductActionBean) b).getAction() : b;
            try {
                visitProperties(target, (List<String[]>) p[1]);
                if (target instanceof ProductAction)
                    ((ProductAction) target).build(ps);
                else
                    b.build(ps);
            } catch (RuntimeException e) {
                LogUtils.getLog().logEvent(this, "err", e);
            }
        }
    }

    private void visitProperties(Object target, List<String[]> props) {
        for (String[] kv : props)
            if (!kv[0].equals("if") && !kv[0].equals("unless"))
                setProperty(target, kv[0], kv.length > 1 ? kv[1] : "");
    }

    public void setOptionsRecord(String file) {
        optionsRecord = file;
    }

    public String getOptionsRecord() {
        return optionsRecord;
    }

    /** Ends the wizard with an exit code. */
    public void exit(int code) {
        exitCode = code;
        throw new ExitException(code);
    }

    // ---------------------------------------------------------------- bean list

    public void load(InputStream in) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#"))
                continue;
            List<String> words = split(line);
            String kind = words.get(0);
            WizardBean bean;
            int props;
            if (kind.equals("panel")) {
                PanelBean p = new PanelBean();
                p.setPanelId(words.get(1));
                bean = p;
                props = 2;
            } else if (kind.equals("action") || kind.equals("product")) {
                Object o;
                try {
                    o = Class.forName(words.get(2)).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IOException("bean class " + words.get(2) + ": " + e, e);
                }
                if (kind.equals("product")) {
                    ProductAction a = (ProductAction) o;
                    a.setBeanId(words.get(1));
                    services.getProductTree().add(a);
                    bean = new ProductActionBean(a);
                    bean.setActive(false); // run by "install"
                } else
                    bean = (WizardBean) o;
                props = 3;
            } else if (kind.equals("feature") || kind.equals("productinfo")) {
                ProductBean f = kind.equals("feature") ? new com.installshield.product.ProductFeature()
                    : new com.installshield.product.Product();
                f.setBeanId(words.get(1));
                services.getProductTree().add(f);
                for (int i = 2; i < words.size(); i++) {
                    String[] kv = words.get(i).split("=", 2);
                    f.setProperty(kv[0], kv.length > 1 ? kv[1] : "");
                }
                continue;
            } else if (kind.equals("condition")) {
                WizardBeanCondition c;
                try {
                    c = (WizardBeanCondition) Class.forName(words.get(2)).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IOException("condition class " + words.get(2) + ": " + e, e);
                }
                WizardBean target = tree.findWizardBean(words.get(1));
                if (target == null)
                    throw new IOException("condition of an unknown bean: " + line);
                if (target instanceof ProductActionBean && c instanceof com.installshield.product.ProductBeanCondition)
                    ((com.installshield.product.ProductBeanCondition) c).setProductBean(((ProductActionBean) target).getAction());
                else
                    c.setWizardBean(target);
                for (int i = 3; i < words.size(); i++) {
                    String[] kv = words.get(i).split("=", 2);
                    setProperty(c, kv[0], kv.length > 1 ? kv[1] : "");
                }
                for (Object[] p : pending)
                    if (p[0] == target)
                        ((List<Object>) p[3]).add(c);
                continue;
            } else if (kind.equals("variable")) {
                bean = new VariableDefaults(words.subList(1, words.size()));
                bean.setBeanId("variables");
                props = words.size();
            } else if (kind.equals("install")) {
                bean = new InstallBean();
                bean.setBeanId(words.size() > 1 && words.get(1).equals("uninstall") ? "uninstall" : "install");
                if (words.size() > 1 && words.get(1).equals("uninstall"))
                    uninstall = true;
                props = words.size() > 1 && words.get(1).indexOf('=') < 0 ? 2 : 1;
            } else
                throw new IOException("unknown bean kind: " + line);
            if (bean.getBeanId() == null)
                bean.setBeanId(words.get(1));
            bean.setWizard(this);
            if (bean instanceof ProductActionBean)
                ((ProductActionBean) bean).getAction().setWizard(this);
            List<String[]> ps = new ArrayList<String[]>();
            for (int i = props; i < words.size(); i++)
                ps.add(words.get(i).split("=", 2));
            pending.add(new Object[] {bean, ps, kind, new ArrayList<Object>()});
            tree.add(bean);
        }
    }

    private static List<String> split(String line) {
        List<String> out = new ArrayList<String>();
        StringBuilder sb = new StringBuilder();
        boolean q = false;
        for (char c : line.toCharArray()) {
            if (c == '"')
                q = !q;
            else if (Character.isWhitespace(c) && !q) {
                if (sb.length() > 0)
                    out.add(sb.toString());
                sb.setLength(0);
            } else
                sb.append(c);
        }
        if (sb.length() > 0)
            out.add(sb.toString());
        return out;
    }

    /** Sets a bean property through its setter: String, boolean, int, long or String[] (comma list). */
    public static void setProperty(Object bean, String prop, String value) {
        String setter = "set" + Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
        for (Method m : bean.getClass().getMethods()) {
            if (!m.getName().equals(setter) || m.getParameterTypes().length != 1)
                continue;
            Class<?> t = m.getParameterTypes()[0];
            Object v;
            if (t == String.class)
                v = value;
            else if (t == boolean.class || t == Boolean.class)
                v = Boolean.valueOf(value);
            else if (t == int.class || t == Integer.class)
                v = Integer.valueOf(value.trim());
            else if (t == long.class || t == Long.class)
                v = Long.valueOf(value.trim());
            else if (t == String[].class)
                v = value.length() == 0 ? new String[0] : value.split(",");
            else if (t.isArray()) {
                // an array of beans made from strings, e.g. SourceFile[] from file names
                String[] parts = value.length() == 0 ? new String[0] : value.split(",");
                v = java.lang.reflect.Array.newInstance(t.getComponentType(), parts.length);
                try {
                    java.lang.reflect.Constructor<?> c = t.getComponentType().getConstructor(String.class);
                    for (int i = 0; i < parts.length; i++)
                        java.lang.reflect.Array.set(v, i, c.newInstance(parts[i]));
                } catch (ReflectiveOperationException e) {
                    continue;
                }
            } else
                continue;
            try {
                m.invoke(bean, v);
                return;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(setter + ": " + e.getCause(), e);
            }
        }
        throw new IllegalArgumentException("no property " + prop + " on " + bean.getClass().getName());
    }

    // ---------------------------------------------------------------- run

    /** Runs the bean list; returns the exit code. */
    public int run() {
        if (uninstall)
            services.loadInstallState();
        ui.start();
        List<Integer> shown = new ArrayList<Integer>();
        try {
            int i = 0;
            while (i < pending.size()) {
                Object[] p = pending.get(i);
                WizardBean bean = (WizardBean) p[0];
                current = bean;
                if (!visit(bean, (List<String[]>) p[1], (List<Object>) p[3])) {
                    i++;
                    continue;
                }
                if (bean instanceof PanelBean) {
                    int r = ui.showPanel((PanelBean) bean);
                    if (r == 0) {
                        canceled = true;
                        exitCode = 1;
                        break;
                    }
                    if (r < 0 && !shown.isEmpty()) {
                        i = shown.remove(shown.size() - 1);
                        continue;
                    }
                    shown.add(i);
                } else if (bean instanceof WizardAction) {
                    LogUtils.getLog().logEvent(this, "msg2", "execute " + bean.getBeanId());
                    ((WizardAction) bean).execute(new WizardBeanEvent(this));
                } else if (bean instanceof VariableDefaults) {
                    ((VariableDefaults) bean).apply(services);
                } else if (p[2].equals("install")) {
                    String progress = ((InstallBean) bean).getProgress();
                    if (progress != null) {
                        PanelBean pb = new PanelBean();
                        pb.setPanelId(progress);
                        pb.setWizard(this);
                        ui.startProgress(pb);
                    }
                    runProductActions();
                    if (uninstall)
                        services.forgetInstallState();
                    else
                        services.saveInstallState();
                }
                i++;
            }
        } catch (ExitException e) {
            exitCode = e.code;
        } finally {
            ui.finish();
        }
        return exitCode;
    }

    /** Evaluates the bean's conditions and if/unless, then sets its properties (unresolved: the
     * bean resolves them); false skips it. */
    private boolean visit(WizardBean bean, List<String[]> props, List<Object> conditions) {
        if (!bean.isActive())
            return false;
        for (Object c : conditions)
            if (!((WizardBeanCondition) c).evaluate())
                return false;
        for (String[] kv : props) {
            String v = kv.length > 1 ? kv[1] : "";
            if (kv[0].equals("if")) {
                if (!Boolean.valueOf(services.resolveString(v).trim()))
                    return false;
            } else if (kv[0].equals("unless")) {
                if (Boolean.valueOf(services.resolveString(v).trim()))
                    return false;
            }
        }
        Object target = bean instanceof ProductActionBean ? ((ProductActionBean) bean).getAction() : bean;
        for (String[] kv : props) {
            if (kv[0].equals("if") || kv[0].equals("unless"))
                continue;
            setProperty(target, kv[0], kv.length > 1 ? kv[1] : "");
        }
        return true;
    }

    /** Runs install() of every product action in list order, or uninstall() in reverse order. */
    private void runProductActions() {
        List<ProductAction> actions = new ArrayList<ProductAction>();
        for (Object[] p : pending) {
            if (p[0] instanceof ProductActionBean) {
                ProductActionBean b = (ProductActionBean) p[0];
                b.setActive(true);
                if (visit(b, (List<String[]>) p[1], (List<Object>) p[3]))
                    actions.add(b.getAction());
                b.setActive(false);
            }
        }
        ProductActionSupport support = new ProductActionSupport(this);
        int n = actions.size();
        for (int k = 0; k < n; k++) {
            ProductAction a = actions.get(uninstall ? n - 1 - k : k);
            current = a;
            support.getOperationState().setStatusDescription(a.getBeanId());
            LogUtils.getLog().logEvent(this, "msg2", (uninstall ? "uninstall " : "install ") + a.getBeanId());
            try {
                if (uninstall)
                    a.uninstall(support);
                else
                    a.install(support);
            } catch (Exception e) {
                LogUtils.getLog().logEvent(a, "err", e);
                ui.displayUserMessage(name, a.getBeanId() + ": " + e.getMessage(), 4);
            }
            support.getOperationState().updatePercentComplete((k + 1) * 100 / Math.max(1, n));
            ui.progress(support.getOperationState().getProgress());
        }
    }

    // ---------------------------------------------------------------- start

    public static void main(String[] args) throws Exception {
        System.exit(start(args));
    }

    public static int start(String[] args) throws Exception {
        String mode = "console";
        String beans = "com/ibm/es/install/install.beans";
        String options = null;
        String record = null;
        List<String[]> vars = new ArrayList<String[]>();
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a.equals("-console") || a.equals("-swing") || a.equals("-silent"))
                mode = a.substring(1);
            else if (a.equals("-options"))
                options = args[++i];
            else if (a.equals("-options-record"))
                record = args[++i];
            else if (a.equals("-wizard"))
                beans = args[++i];
            else if (a.equals("-V"))
                vars.add(args[++i].split("=", 2));
            else
                throw new IllegalArgumentException("unknown argument " + a);
        }
        Wizard w = new Wizard();
        if (options != null)
            w.getServices().readOptions(new File(options));
        for (String[] kv : vars)
            w.getServices().variables().setVariableValue(kv[0], kv.length > 1 ? kv[1] : "");
        w.setOptionsRecord(record);
        URL url = new File(beans).isFile() ? new File(beans).toURI().toURL()
            : Wizard.class.getClassLoader().getResource(beans);
        if (url == null)
            throw new IOException("bean list not found: " + beans);
        if ("file".equals(url.getProtocol()))
            w.getServices().setMedia(new File(url.toURI()).getParentFile());
        InputStream in = url.openStream();
        try {
            w.load(in);
        } finally {
            in.close();
        }
        w.build();
        WizardUI ui = mode.equals("swing") ? new SwingWizardUI()
            : mode.equals("silent") ? new com.installshield.wizard.silent.SilentWizardUI() : new ConsoleWizardUI();
        w.setUI(ui);
        try {
            return w.run();
        } catch (com.installshield.util.TTYDisplay.EndOfInput e) {
            System.out.println();
            System.out.println("The console input ended; the wizard stops.");
            return 1;
        }
    }
}
