/*
 * Keeps the ApplicationContext that Spring hands to this bean in a static field, so code outside
 * Spring can look up beans by name.
 */
package minelio.service.core.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 持有 Spring 上下文，供非 Spring 管理的类按名字取 bean
 */
public class SpringContextUtil implements ApplicationContextAware {
	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		// A context set later replaces the earlier one for every caller.
		context = applicationContext;
	}

	public static Object getBean(String name) {
		// Throws NullPointerException until Spring has created this class as a bean and set the
		// context.
		return context.getBean(name);
	}

	public static <T> T getBean(String name, Class<T> clazz) {
		return context.getBean(name, clazz);
	}
}
