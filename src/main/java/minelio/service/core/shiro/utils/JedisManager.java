/*
 * Wraps a JedisPool injected through setJedisPool, handing out connections and taking them back;
 * each getJedis call should be paired with one returnResource call.
 */
package minelio.service.core.shiro.utils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * 从 JedisPool 取出、归还 Jedis
 */
public class JedisManager {

    private JedisPool jedisPool;

    public Jedis getJedis() {
        // Fails while setJedisPool has not been called, because jedisPool is still null.
        return jedisPool.getResource();
    }

    /**
     * @param isBroken 为 true 时作为损坏的连接归还；jedis 为 null 时什么也不做
     */
    public void returnResource(Jedis jedis, boolean isBroken) {
        if (jedis == null) {
            return;
        }
        if (isBroken) {
            // The pool destroys a broken connection instead of handing it out again.
            jedisPool.returnBrokenResource(jedis);
        } else {
            jedisPool.returnResource(jedis);
        }
    }

    public void setJedisPool(JedisPool jedisPool) {
        this.jedisPool = jedisPool;
    }
}
