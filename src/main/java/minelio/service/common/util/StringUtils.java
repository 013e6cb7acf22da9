/*
 * Checks any number of values for blankness by their toString form.
 */
package minelio.service.common.util;

/**
 * 字符串工具类
 */
public class StringUtils {

	/**
	 * 有一个参数为 null 或空白字符串时返回 true
	 */
	public static boolean isBlank(Object... objects) {
		// With no arguments the loop never runs, so isBlank gives false and isNotBlank gives true.
		for (Object object : objects) {
			if (object == null || object.toString().trim().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	public static boolean isNotBlank(Object... objects) {
		return !isBlank(objects);
	}
}
