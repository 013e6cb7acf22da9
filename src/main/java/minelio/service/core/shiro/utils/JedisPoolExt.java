/*
 * Builds a Redis connection pool whose host and port come from a remote config lookup under
 * "manager". The superclass pool is still built from the constructor arguments. When the lookup
 * returns status 200, an inner JedisPool is created, and borrows, returns and broken returns go to
 * it; otherwise the inherited pool serves them. destroy closes both.
 */
package minelio.service.core.shiro.utils;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

import minelio.service.common.base.APIResult;
import minelio.service.core.hessian.bo.RedisConfigBo;
import minelio.service.core.hessian.remote.RedisConfigManager;

public class JedisPoolExt extends JedisPool {
    private static Logger logger = Logger.getLogger(JedisPoolExt.class);

    /**
     * Stays null unless the remote lookup succeeds; each override tests it to pick the pool.
     */
    private JedisPool jedisPool = null;

    /**
     * @param poolConfig
     * @param host
     * @param port
     * @param timeout
     * 
     *            初始化时从远程配置读取 redis 的 host 和 port
     */
    public JedisPoolExt(GenericObjectPool.Config poolConfig, String host, int port, int timeout) {
        // Runs before the lookup, so once the remote config loads two pools exist.
        super(poolConfig, host, port, timeout);
        try {

            APIResult<RedisConfigBo> result = RedisConfigManager
                    .getRedisConfig("manager");
            // Any other status leaves jedisPool null and the inherited pool in use.
            if (result.getStatus() == 200) {
                RedisConfigBo redisConfig = result.getResult();
                host = redisConfig.getHost();
                // A non-numeric port throws NumberFormatException, which is caught below and
                // leaves jedisPool null.
                port = Integer.parseInt(redisConfig.getPort());

                jedisPool = new JedisPool(poolConfig, host, port, timeout);
                logger.debug(new StringBuilder(" poolConfig:").append(poolConfig.maxActive)
                        .append(" host:").append(host).append(" port:").append(port)
                        .append(" timeout:").append(timeout).toString());
            }
        } catch (Exception e) {
            // Failures are only logged, so the object still works through the inherited pool.
            logger.error("Jedis Pool init failed:", e);
        }
    }

    /** 远程配置的 jedisPool 建成时从它取出、归还，否则用父类的连接池 */
    @Override
    public Jedis getResource() {
        return jedisPool != null ? jedisPool.getResource() : super.getResource();
    }

    @Override
    public void returnResourceObject(Object resource) {
        if (jedisPool != null) {
            jedisPool.returnResourceObject(resource);
        } else {
            super.returnResourceObject(resource);
        }
    }

    @Override
    protected void returnBrokenResourceObject(Object resource) {
        if (jedisPool != null) {
            jedisPool.returnBrokenResource((Jedis) resource);
        } else {
            super.returnBrokenResourceObject(resource);
        }
    }

    @Override
    public void destroy() {
        if (jedisPool != null) {
            jedisPool.destroy();
        }
        // Runs even when the inner pool exists, since both were created.
        super.destroy();
    }
}
