/*
 * Builds Hessian client proxies for remote interfaces; any failure is logged and turned into a
 * null result.
 */
package minelio.service.core.hessian.remote;

import com.caucho.hessian.client.HessianProxyFactory;

import minelio.service.core.utils.LoggerUtils;

public class APIGetRemoteManager
{
	/**
	 * 取得 url 上 clazz 接口的 Hessian 代理；建不成时返回 null
	 */
	public static <T> T getAPIServiceBean(String url, Class<T> clazz)
	{
		try
		{
			return clazz.cast(new HessianProxyFactory().create(clazz, url));
		}
		catch (Exception e)
		{
			LoggerUtils.error(APIGetRemoteManager.class, "创建远程服务代理失败：" + url, e);
			// Callers must check for null, because a failure here is only logged and nothing is
			// thrown.
			return null;
		}
	}
}
