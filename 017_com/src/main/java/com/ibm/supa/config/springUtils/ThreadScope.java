package com.ibm.supa.config.springUtils;

import com.ibm.supa.common.SUPAUtils;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.config.Scope;

/**
 * Spring scope that keeps its beans in thread local memory, so each thread
 * gets its own instance of a bean.
 *
 */
public class ThreadScope implements Scope
{
	@SuppressWarnings("unchecked")
	private final ThreadLocal<Map<String, Object>> scope = SUPAUtils.createThreadLocal(HashMap.class);

	/**
	 * Creates the bean at most once per name in the calling thread's map. Registered destruction
	 * callbacks are never run.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object get(String name, ObjectFactory objectFactory)
	{
		Map<String, Object> map = scope.get();
		Object result = map.get(name);
		// A null from the factory is not stored, so the factory is asked again on the next call.
		if(result == null)
		{
			result = objectFactory.getObject();
			map.put(name, result);
		}
		return result;
	}

	// no conversation id is supported
	@Override
	public String getConversationId()
	{
		return null;
	}

	// destruction callbacks are not supported
	@Override
	public void registerDestructionCallback(String name, Runnable callback)
	{
		
	}

	/*
	 * Removes the bean of the given name from the current thread's map.
	 * @see org.springframework.beans.factory.config.Scope#remove(java.lang.String)
	 */
	@Override
	public Object remove(String name)
	{
		Map<String, Object> map = scope.get();
		// Returns the removed instance, or null when this thread never created it.
		return map.remove(name);
	}
}
