/*
 * Gives the remote address of the request, which is the connecting peer, or a proxy when one sits
 * in front.
 */
package minelio.service.common.util;

import javax.servlet.http.HttpServletRequest;

/**
 * IP 工具类
 */
public class IPUtils {

	/**
	 * 客户端的 IP
	 */
	public static String getIP(HttpServletRequest request) {
		return request.getRemoteAddr();
	}
}
