/*
 * Reflection helpers that look up methods with Class.getMethod, so they find only public methods,
 * inherited ones included. invoke passes every reflection exception to its caller. invokeStatic
 * catches them, prints the trace and returns null, so a null result cannot tell a failure apart
 * from a null or void return.
 */
package com.norbelia.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtil
{
	public static Method getMethod(Class<?> c, String name, Class<?>[] paramTypes) throws NoSuchMethodException
	{
		return c.getMethod(name, paramTypes);
	}

	public static Object invoke(Object instance, String name) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		return invoke(instance, name, new Class[] {});
	}

	public static Object invoke(Object instance, String name, Class<?>[] paramTypes, Object... args) throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException
	{
		Method method = getMethod(instance.getClass(), name, paramTypes);
		method.setAccessible(true);
		return method.invoke(instance, args);
	}

	public static Object invokeStatic(Class<?> c, String name, Class<?>[] paramTypes, Object... args)
	{
		Object ret = null;
		try
		{
			Method method = getMethod(c, name, paramTypes);
			method.setAccessible(true);
			ret = method.invoke(null, args);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}
}
