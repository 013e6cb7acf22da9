/*
 * Throttles requests per client IP with a counter kept through VCacheSelect in the Redis database
 * named by security.redis.select. restrictQueryCount returns false and writes a JSON rejection
 * once an IP's counter exceeds security.m/count; otherwise it advances the counter and returns
 * true.
 */
package minelio.service.core.shiro.security;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.elasticsearch.common.lang3.StringUtils;

import minelio.service.common.util.IPUtils;
import minelio.service.core.config.MinelioCoreSecurityConfig;
import minelio.service.core.shiro.cache.redis.VCacheSelect;
import minelio.service.core.utils.LoggerUtils;

/**
 * 服务器基础，IP限制访问，防止请求攻击
 * 
 */
public final class BaseRequestSecurity implements Serializable {
	private static final long serialVersionUID = 123456123451231231L;
	private final static Class<?> CLAZZ = BaseRequestSecurity.class;
	
	private BaseRequestSecurity(){
		
	}
	
	/**
	 * Parsed at class initialisation; a missing or non-numeric property makes the class fail to
	 * load.
	 */
	private final static Integer SELECT = Integer.parseInt(MinelioCoreSecurityConfig.getProperty("security.redis.select"));
	private static VCacheSelect CACHE;
	
	public static boolean restrictQueryCount(HttpServletRequest request,HttpServletResponse response){
		String ip = IPUtils.getIP(request);
		if(StringUtils.isNoneBlank(ip)){
			// Null means no counter survived the last second, or the read failed.
			Integer count =  VCacheSelect.get(ip, SELECT, Integer.class);
			Integer configCount = null;
			String _count = MinelioCoreSecurityConfig.getProperty("security.m/count");
			try {
				configCount = Integer.parseInt(_count.trim());
			} catch (Exception e) {
				String message = String.format("基础访问限制出错，从配置文件中读取的数据不能转化为Integer类型，值为%s", _count);
				LoggerUtils.error(CLAZZ, message);
				// A missing or non-numeric limit lets the request through rather than blocking it.
				return Boolean.TRUE;
			}
			// With a limit of 2, requests under a second apart store 0, 1, 2 and 3, and the fifth
			// sees 3 > 2 and is rejected; a rejection does not rewrite the key, so it expires a
			// second after the last accepted request.
			if(count != null && count > configCount){
				//300 非法请求，被拒绝的请求，来自Shiro拦截！
				try {
					response.setCharacterEncoding("UTF-8");
					PrintWriter out = response.getWriter();
					Map<String, String> resultMap = new HashMap<>();
					resultMap.put("request_status", "300");
					resultMap.put("message", "非法请求，被拒绝的请求，来自Shiro拦截！");
					out.println(JSONObject.fromObject(resultMap).toString());
					out.flush();
					out.close();
				} catch (Exception e) {
					LoggerUtils.error(CLAZZ, "请求输出失败！，可以忽略！");
				}
				return Boolean.FALSE ;
			}
			if(count == null){
				count = 0;
			}else{
				count++;
			}
			// Each write resets the one-second expiry, so the counter only drops back once the IP
			// pauses for a full second.
			VCacheSelect.putex(ip, SELECT, count, 1/*一秒过期*/);
		}
		return Boolean.TRUE;
	}
	
}
