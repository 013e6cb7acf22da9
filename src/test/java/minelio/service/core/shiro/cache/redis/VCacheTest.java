/*
 * Runs against the Spring context from spring-core.xml and a live Redis. It checks VCache put,
 * get, remove, flush and expiry, and that VCacheSelect works in a database apart from the one
 * VCache uses.
 */
package minelio.service.core.shiro.cache.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import redis.clients.jedis.Jedis;

import minelio.service.common.config.Config;
import minelio.service.core.shiro.utils.JedisManager;
import minelio.service.core.utils.SpringContextUtil;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:spring-core.xml")
public class VCacheTest {
	/**
	 * cache.index names the Redis database VCache uses; the tests read it to look at keys directly
	 * and to pick a different database.
	 */
	private static final int INDEX = Integer.parseInt(Config.getProperty("cache.index"));

	@Test
	public void putGetRemoveAndFlush() {
		List<String> value = Arrays.asList("a", "b");
		VCache.put("list", value);
		// The list goes through serialization, so equals compares contents, not identity.
		assertEquals(value, VCache.get("list", List.class));
		VCache.remove("list");
		assertNull(VCache.get("list", List.class));
		VCache.put("list", value);
		VCache.falshDB();
		assertNull(VCache.get("list", List.class));
	}

	@Test
	public void putexExpiresAndPutInTodayLastsAtMostADay() throws Exception {
		VCache.putex("short", "x", 1);
		assertEquals("x", VCache.get("short", String.class));
		// Waiting 1.5 s passes the 1-second expiry with some slack.
		Thread.sleep(1500);
		assertNull(VCache.get("short", String.class));

		VCache.putInToday("today", "y");
		JedisManager jedisManager = SpringContextUtil.getBean("jedisManager", JedisManager.class);
		Jedis jedis = jedisManager.getJedis();
		// select is needed because a pooled connection may be set to another database.
		jedis.select(INDEX);
		// The stored key is cache.key followed by the caller's key.
		long ttl = jedis.ttl(Config.getProperty("cache.key") + "today");
		jedisManager.returnResource(jedis, false);
		// A positive TTL shows that an expiry was set, and the seconds left today can never exceed
		// one day.
		assertTrue("ttl " + ttl, ttl > 0 && ttl <= 24 * 60 * 60);
	}

	@Test
	public void selectDatabaseIsApart() {
		VCacheSelect.put("apart", INDEX + 1, "z");
		// A value written to database INDEX + 1 must not be visible through VCache.
		assertNull(VCache.get("apart", String.class));
		assertEquals("z", VCacheSelect.get("apart", INDEX + 1, String.class));
		VCacheSelect.remove(INDEX + 1, "apart");
		assertNull(VCacheSelect.get("apart", INDEX + 1, String.class));
	}
}
