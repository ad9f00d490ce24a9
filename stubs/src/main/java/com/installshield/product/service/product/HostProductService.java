// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.service.product;

import com.installshield.product.ProductBean;
import com.installshield.product.ProductFeature;
import com.installshield.product.ProductTree;
import com.installshield.wizard.service.WizardServices;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** Stand-in for the installer runtime's product service (another maker's host program): the
 * product tree is the wizard's feature and product-action beans. */
public class HostProductService implements ProductService {
    private final WizardServices services;

    public HostProductService(WizardServices services) {
        this.services = services;
    }

    public ProductTree getSoftwareObjectTree(String productUrl, String[] properties) {
        return services.getProductTree();
    }

    public Object getProductBeanProperty(String productUrl, String beanId, String property) {
        Object v = services.getProductTree().getProperty(beanId, property);
        if ("active".equals(property) && v != null && !(v instanceof Boolean))
            v = Boolean.valueOf(v.toString());
        return v;
    }

    public void setProductBeanProperty(String productUrl, String beanId, String property, Object value) {
        services.getProductTree().setProperty(beanId, property, value);
    }

    public void setRetainedProductBeanProperty(String productUrl, String beanId, String property, Object value) {
        setProductBeanProperty(productUrl, beanId, property, value);
    }

    /** "summary.msg": the product's name and version, then one line per active feature. */
    public Properties getProductSummary(String productUrl, int type, String format) {
        String br = "html".equals(format) ? "<br>" : "\n";
        StringBuilder sb = new StringBuilder();
        sb.append(services.getProductTree().getProperty("product", "displayName")).append(' ')
            .append(services.getProductTree().getProperty("product", "version")).append(br).append(br);
        for (ProductBean b : services.getProductTree().getBeans())
            if (b instanceof ProductFeature && ((ProductFeature) b).isActive()) {
                Object n = b.getProperty("displayName");
                sb.append("  ").append(n == null ? b.getBeanId() : n).append(br);
            }
        Properties p = new Properties();
        p.setProperty("summary.msg", sb.toString());
        return p;
    }

    public Properties[] getProductBeanChildren(String productUrl, String beanId, String[] properties, Properties filter) {
        List<Properties> out = new ArrayList<Properties>();
        for (ProductBean b : services.getProductTree().getBeans()) {
            Properties p = new Properties();
            p.setProperty("beanId", b.getBeanId());
            for (Map.Entry<String, Object> e : b.getProperties().entrySet())
                p.setProperty(e.getKey(), String.valueOf(e.getValue()));
            out.add(p);
        }
        return out.toArray(new Properties[0]);
    }
}
