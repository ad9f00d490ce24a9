package com.ibm.es.ccl.common;

import com.ibm.es.oss.Message;

/**
 * A post-processor of the CCL log responder. The log responder loads each one by the class name
 * given in LogPostProcessors.cfg, calls init with the configured path (a false return drops it),
 * hands it every logged message, and calls terminate when the responder stops.
 */
public interface ILogPostProcessor
{
	boolean init(String configPath);

	void process(Message message);

	void terminate();
}
