/*
 * Logs through log4j, naming each logger after the given class.
 */
package minelio.service.core.utils;

import org.apache.log4j.Logger;

/**
 * 日志工具类，按调用的类取 log4j Logger
 */
public class LoggerUtils {

	public static void debug(Class<?> clazz, String message) {
		// The logger is looked up on every call, and log4j gives back the same instance for the
		// same name.
		Logger.getLogger(clazz).debug(message);
	}

	public static void error(Class<?> clazz, String message) {
		Logger.getLogger(clazz).error(message);
	}

	public static void error(Class<?> clazz, String message, Throwable e) {
		Logger.getLogger(clazz).error(message, e);
	}
}
