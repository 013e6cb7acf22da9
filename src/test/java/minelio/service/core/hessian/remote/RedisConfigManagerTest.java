/*
 * Runs ManagerServer on a loopback port and points the JVM's HTTP proxy settings at it, or at a
 * closed port. It then checks RedisConfigManager's reply and that JedisPoolExt reaches the Redis
 * set in config.properties.
 */
package minelio.service.core.hessian.remote;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

import minelio.service.common.base.APIResult;
import minelio.service.common.config.Config;
import minelio.service.core.hessian.bo.RedisConfigBo;
import minelio.service.core.shiro.utils.JedisPoolExt;
import minelio.service.stubs.ManagerServer;

public class RedisConfigManagerTest
{
	private static final String HOST = Config.getProperty("redis.host");
	private static final String PORT = Config.getProperty("redis.port");
	private static HttpServer manager;

	@BeforeClass
	public static void startManager() throws Exception
	{
		// Port 0 lets the server take any free port, and the manager entry maps to redis.host and
		// redis.port.
		manager = ManagerServer.start(0, "manager=" + HOST + ":" + PORT);
	}

	@AfterClass
	public static void stopManager()
	{
		manager.stop(0);
	}

	private static void proxyTo(int port)
	{
		// These system properties are JVM-wide, so each test sets its own proxy before calling the
		// manager.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private static int freePort() throws Exception
	{
		// Closing the socket at once leaves a port that nothing listens on, unless another process
		// takes it in between.
		try (ServerSocket socket = new ServerSocket(0))
		{
			return socket.getLocalPort();
		}
	}

	private static String ping(JedisPoolExt pool)
	{
		Jedis jedis = pool.getResource();
		try
		{
			return jedis.ping();
		}
		finally
		{
			// The connection goes back even when ping throws, so a failing test does not drain the
			// pool.
			pool.returnResource(jedis);
		}
	}

	@Test
	public void readsConfigAndJedisPoolExtUsesIt() throws Exception
	{
		proxyTo(manager.getAddress().getPort());
		APIResult<RedisConfigBo> result = RedisConfigManager.getRedisConfig("manager");
		assertEquals(200, result.getStatus());
		assertEquals(HOST, result.getResult().getHost());
		assertEquals(PORT, result.getResult().getPort());
		// no Redis listens on the given port: the pool must use the manager's host and port
		assertEquals("PONG", ping(new JedisPoolExt(new GenericObjectPool.Config(), HOST, freePort(), 2000)));
	}

	@Test
	public void nothingAtTheManagerGives500AndTheGivenPool() throws Exception
	{
		// A proxy port with nothing listening on it makes the remote call fail.
		proxyTo(freePort());
		APIResult<RedisConfigBo> result = RedisConfigManager.getRedisConfig("manager");
		assertEquals(500, result.getStatus());
		assertEquals("获取redis远程配置失败!", result.getMessage());
		// With no manager reply the pool keeps the port it was given, so the real Redis port is
		// passed here.
		assertEquals("PONG", ping(new JedisPoolExt(new GenericObjectPool.Config(), HOST, Integer.parseInt(PORT), 2000)));
	}
}
