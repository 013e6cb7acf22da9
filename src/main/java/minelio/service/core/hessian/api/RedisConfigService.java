/*
 * Declares the remote call that returns cache settings, wrapped in an APIResult, for one system
 * type.
 */
package minelio.service.core.hessian.api;

import minelio.service.common.base.APIResult;
import minelio.service.core.hessian.bo.RedisConfigBo;

public interface RedisConfigService
{
	/**
	 * 获取缓存配置
	 * 
	 * @param systemType
	 *            系统类型
	 */
	public APIResult<RedisConfigBo> getRedisConfig(String systemType);

}
