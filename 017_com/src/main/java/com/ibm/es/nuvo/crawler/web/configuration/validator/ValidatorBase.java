package com.ibm.es.nuvo.crawler.web.configuration.validator;

import com.ibm.es.nuvo.crawler.web.error.WCException;

/**
 * One check of WCValidator's passes over a web crawl space (start URLs, rules, DNS, proxies,
 * robots.txt): it reads and, with suggestions on, changes the configuration through the validator.
 */
abstract class ValidatorBase {

	abstract void validate(WCValidator validator) throws WCException;
}
