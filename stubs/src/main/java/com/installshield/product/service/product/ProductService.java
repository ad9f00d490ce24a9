// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.service.product;

import com.installshield.product.ProductTree;
import com.installshield.wizard.service.Service;
import com.installshield.wizard.service.ServiceException;

import java.util.Properties;

/** Stand-in for the installer runtime's product service (another maker's host program). */
public interface ProductService extends Service {
    ProductTree getSoftwareObjectTree(String productUrl, String[] properties) throws ServiceException;

    Object getProductBeanProperty(String productUrl, String beanId, String property) throws ServiceException;

    void setProductBeanProperty(String productUrl, String beanId, String property, Object value) throws ServiceException;

    void setRetainedProductBeanProperty(String productUrl, String beanId, String property, Object value)
        throws ServiceException;

    Properties getProductSummary(String productUrl, int type, String format) throws ServiceException;

    Properties[] getProductBeanChildren(String productUrl, String beanId, String[] properties, Properties filter)
        throws ServiceException;
}
