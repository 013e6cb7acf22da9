/*
 * Loads config.properties from the classpath once, when the class is first used, and then serves
 * its values by key.
 */
package minelio.service.common.config;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 classpath 下的 config.properties
 */
public class Config {
	private static final Properties PROPERTIES = new Properties();
	static {
		try (InputStream in = Config.class.getClassLoader().getResourceAsStream("config.properties")) {
			PROPERTIES.load(in);
		} catch (Exception e) {
			// A missing file gives a null stream, so load throws and the class fails to initialise
			// with this Error.
			throw new Error("读取 config.properties 失败!", e);
		}
	}

	/**
	 * Returns null for a key that is absent.
	 */
	public static String getProperty(String key) {
		return PROPERTIES.getProperty(key);
	}
}
