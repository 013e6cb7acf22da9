/*
 * Fetches cache settings for a system type through the remote RedisConfigService bean and reports
 * failures inside the returned APIResult instead of throwing.
 */
package minelio.service.core.hessian.remote;

import minelio.service.common.base.APIResult;
import minelio.service.core.hessian.api.RedisConfigService;
import minelio.service.core.hessian.bo.RedisConfigBo;

public class RedisConfigManager
{
	public static APIResult<RedisConfigBo> getRedisConfig(String systemType)
	{
		APIResult<RedisConfigBo> result = new APIResult<RedisConfigBo>();
		RedisConfigService _basic = APIGetRemoteManager.getAPIServiceBean("http://manager.example/remoting/redisConfigService", RedisConfigService.class);
		// If no bean is obtained, the empty default result is returned; a remote exception yields
		// code 500 with a message.
		if (_basic != null)
		{
			try
			{
				result = _basic.getRedisConfig(systemType);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				result = new APIResult<RedisConfigBo>(500, "获取redis远程配置失败!");
			}
		}
		return result;
	}
}
