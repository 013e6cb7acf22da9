/*
 * STAND-IN for the manager service (http://manager.example/remoting/redisConfigService), which
 * can't be had here. It serves RedisConfigService over Hessian on a loopback port and answers each
 * system type with the host:port given for it on the command line. Point the code's URL at it with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<its port>.
 * Run: ManagerServer <port, 0 for any> manager=127.0.0.1:6379 [type=host:port ...]
 */
package minelio.service.stubs;

import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import minelio.service.common.base.APIResult;
import minelio.service.core.hessian.annotation.HessianService;
import minelio.service.core.hessian.api.RedisConfigService;
import minelio.service.core.hessian.bo.RedisConfigBo;

public class ManagerServer
{
	@HessianService("redisConfigService")
	public static class RedisConfigServiceImpl implements RedisConfigService
	{
		private final Map<String, String> addresses = new HashMap<>();

		@Override
		public APIResult<RedisConfigBo> getRedisConfig(String systemType)
		{
			String address = addresses.get(systemType);
			if (address == null)
			{
				return new APIResult<RedisConfigBo>(404, "unknown system type: " + systemType);
			}
			RedisConfigBo config = new RedisConfigBo();
			config.setHost(address.substring(0, address.lastIndexOf(':')));
			config.setPort(address.substring(address.lastIndexOf(':') + 1));
			APIResult<RedisConfigBo> result = new APIResult<RedisConfigBo>(200, "ok");
			result.setResult(config);
			return result;
		}
	}

	/** Starts the stand-in on 127.0.0.1:port (0: any free port); types are "systemType=host:port". */
	public static HttpServer start(int port, String... types) throws IOException
	{
		RedisConfigServiceImpl service = new RedisConfigServiceImpl();
		for (String type : types)
		{
			service.addresses.put(type.substring(0, type.indexOf('=')), type.substring(type.indexOf('=') + 1));
		}
		HessianSkeleton skeleton = new HessianSkeleton(service, RedisConfigService.class);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String path = "/remoting/" + service.getClass().getAnnotation(HessianService.class).value();
		server.createContext(path, exchange -> {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try
			{
				skeleton.invoke(exchange.getRequestBody(), out);
			}
			catch (Exception e)
			{
				throw new IOException(e);
			}
			exchange.getResponseHeaders().set("Content-Type", "x-application/hessian");
			exchange.sendResponseHeaders(200, out.size());
			exchange.getResponseBody().write(out.toByteArray());
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("manager stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}
}
