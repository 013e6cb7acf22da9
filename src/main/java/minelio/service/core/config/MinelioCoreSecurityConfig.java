/*
 * Loads security.properties from the classpath once, at class initialisation, and serves its
 * values by key, kept apart from config.properties.
 */
package minelio.service.core.config;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 classpath 下的 security.properties
 */
public class MinelioCoreSecurityConfig {
	private static final Properties PROPERTIES = new Properties();
	static {
		try (InputStream in = MinelioCoreSecurityConfig.class.getClassLoader().getResourceAsStream("security.properties")) {
			PROPERTIES.load(in);
		} catch (Exception e) {
			// A missing file makes load throw, so the class cannot initialise.
			throw new Error("读取 security.properties 失败!", e);
		}
	}

	/**
	 * Returns null for a key that is absent.
	 */
	public static String getProperty(String key) {
		return PROPERTIES.getProperty(key);
	}
}
