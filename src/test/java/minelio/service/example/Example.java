/*
 * Runs the library end to end as an application would. It starts ManagerServer and routes HTTP to
 * it through proxy settings, builds a Spring context from spring-core.xml plus its own tag and
 * FreeMarkerConfigExtend, and caches a value. It then reads the Redis address from the manager,
 * sends and consumes a queue message, and renders a template that uses FSubStr, Option and the api
 * directive.
 */
package minelio.service.example;

import com.sun.net.httpserver.HttpServer;

import freemarker.template.Template;

import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.GenericApplicationContext;

import minelio.service.common.base.APIResult;
import minelio.service.common.config.Config;
import minelio.service.core.freemarker.FreeMarkerConfigExtend;
import minelio.service.core.hessian.bo.RedisConfigBo;
import minelio.service.core.hessian.remote.RedisConfigManager;
import minelio.service.core.mq.publics.MqPublicInfo;
import minelio.service.core.shiro.cache.redis.VCache;
import minelio.service.core.tag.SuperTag;
import minelio.service.stubs.ManagerServer;

/**
 * A short run of the library as a user's app calls it, with Redis and RabbitMQ up (see README):
 * mvn -B -q test-compile exec:java
 */
public class Example {

	/** The app's own tag: <@api target="helloTag" name="..."> */
	public static class HelloTag extends SuperTag {
		/**
		 * The returned value becomes outTagName inside the api body, so the template prints hello
		 * world.
		 */
		@SuppressWarnings("rawtypes")
		@Override
		protected Object result(Map params) {
			return "hello " + params.get("name");
		}
	}

	public static void main(String[] args) throws Exception {
		// the manager stand-in, and the proxy settings that send the code's manager URL to it
		HttpServer manager = ManagerServer.start(0, "manager=" + Config.getProperty("redis.host") + ":" + Config.getProperty("redis.port"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(manager.getAddress().getPort()));

		GenericApplicationContext context = new GenericApplicationContext();
		new XmlBeanDefinitionReader(context).loadBeanDefinitions("classpath:spring-core.xml");
		// The bean name helloTag is what the template's api target refers to.
		context.registerBean("helloTag", HelloTag.class);
		context.registerBean(FreeMarkerConfigExtend.class);
		context.refresh();

		VCache.put("greeting", "cached at " + new Date());
		System.out.println("VCache.get: " + VCache.get("greeting", String.class));

		APIResult<RedisConfigBo> redis = RedisConfigManager.getRedisConfig("manager");
		// This line assumes the manager answered with a result; a failed call would leave
		// getResult null here.
		System.out.println("manager: status " + redis.getStatus() + ", redis at " + redis.getResult().getHost() + ":" + redis.getResult().getPort());

		MqPublicInfo.processMsg("hello queue", "minelio.example");

		StringWriter out = new StringWriter();
		// Expected output: FSubStr keeps "minelio" and adds "...", Option falls back to "fallback"
		// because zh is empty, and the api body prints "hello world".
		new Template("example", "${FSubStr(\"minelio service core\",\"0\",\"7\")} | ${Option(\"zh\", '{\"zh\":\"\",\"other\":\"fallback\"}')}"
				+ " | <@api target=\"helloTag\" name=\"world\">${outTagName}</@api>", context.getBean(FreeMarkerConfigExtend.class).getConfiguration())
				.process(new HashMap<String, Object>(), out);
		System.out.println("template: " + out);

		// The consumer logs from a client thread, so the main thread waits before exiting.
		Thread.sleep(2000); // lets the consumer's line show
		// Exits explicitly, because the open RabbitMQ connection and the HTTP server's threads
		// would otherwise keep the JVM running.
		System.exit(0);
	}
}
