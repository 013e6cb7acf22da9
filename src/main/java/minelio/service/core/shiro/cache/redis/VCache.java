/*
 * Stores and reads Java objects in one fixed Redis database, chosen by the cache.index property,
 * under keys prefixed with the cache.key property. Every operation follows the same sequence:
 * borrow a Jedis from the shared JedisManager, select the database, run one command on the bytes
 * of prefix plus key, and hand the connection back in finally with a flag saying whether an
 * exception occurred. Values pass through SerializeUtil in both directions. Errors are logged
 * rather than thrown, so a failed write is silent and a failed read returns null.
 */
package minelio.service.core.shiro.cache.redis;

import redis.clients.jedis.Jedis;

import minelio.service.common.config.Config;
import minelio.service.common.util.StringUtils;
import minelio.service.core.shiro.utils.JedisManager;
import minelio.service.core.utils.DateUtils;
import minelio.service.core.utils.LoggerUtils;
import minelio.service.core.utils.SerializeUtil;
import minelio.service.core.utils.SpringContextUtil;

/**
 * Cache 的封装，将Cache 进行对象 存储(主要是 接存储空间，用于对象的区分)  <br>
 * 提供 ：存入对象、取获对象、批量删除对象 <br>
 * 目的  ：用于存储对象
 *
 */
public final class VCache {
	final static Class<VCache> CLAZZ = VCache.class;
	
	private VCache(){ }
	
	/**
	 * Looked up once during class initialisation and shared by every static method.
	 */
	private final static JedisManager jedisManager = SpringContextUtil.getBean("jedisManager", JedisManager.class);
	
	/**
	 * redis 操作的Key
	 */
	private final static String CACHE_KEY = Config.getProperty("cache.key");
	
	/**
	 * redis 操作的库，整形递增
	 */
	private static Integer INDEX = null;
	static {
		// A missing or blank cache.index throws an Error from the static initialiser, so the class
		// fails to load and every later use of VCache fails too; a non-numeric value fails the
		// same way below.
		String cacheIndex = Config.getProperty("cache.index");
		if(!StringUtils.isNotBlank(cacheIndex)){
			throw new Error("未指定Redis index!");
		}
		try {
			INDEX = new Integer(cacheIndex);
		} catch (Exception e) {
			throw new Error("指定的Redis index 不能转成Number!", e);
		}
	};
	
	
	
	/**
	 * 将对象存入Cache ,键为 类名 + 对象Id ， 值为 对象Bean
	 * *
	 * @param key
	 * @param value
	 *
	 */
    public static void put(String key , Object value) {
    	boolean is = false;
		Jedis jedis = null;
		try {
			jedis = jedisManager.getJedis();
			// Selecting on each call makes the command target INDEX whatever database the obtained
			// connection was last on.
			jedis.select(INDEX.intValue());
			jedis.set((CACHE_KEY+key).getBytes(), SerializeUtil.serialize(value));
		} catch (Exception e) {
			is = true;
			LoggerUtils.error(CLAZZ,"存入(set) cache Exception ："+e.getMessage(), e);
		} finally {
			// Runs even when getJedis itself threw, so jedis may still be null here; is tells the
			// manager whether an exception occurred.
			jedisManager.returnResource(jedis, is);
		}
    }

	/**
	 * 将对象存入Cache  ,键为 类名 + 对象Id ，值为 对象Bean
	 * 并设置过期时间
	 * @param key
	 * @param value
	 * @param stime 时间（以秒为单位）
	 */
	public static void putex(String key,Object value,int stime){
		boolean is = false;
		Jedis jedis = null;
		try {
			jedis = jedisManager.getJedis();
			jedis.select(INDEX.intValue());
			jedis.setex((CACHE_KEY+key).getBytes(), stime,SerializeUtil.serialize(value));
		} catch (Exception e) {
			is = true;
			LoggerUtils.error(CLAZZ,"存入(set) cache Exception ："+e.getMessage(), e);
		} finally {
			jedisManager.returnResource(jedis, is);
		}
	}
	
	 /**
	 * 从Cache 中取出对象
	 * @param key
	 * @param object
	 * 
	 * @return Object ， 转型成具体的对象
	 *
	 */
    public static <T> T get(String key,Class<T> ...object){
    	Jedis jedis = null;
    	boolean is  = false;
		try{
			jedis = jedisManager.getJedis();
			jedis.select(INDEX.intValue());
			return SerializeUtil.deserialize(jedis.get((CACHE_KEY+key).getBytes()),object);
		}catch(Exception e){
			is = true;
			LoggerUtils.error(CLAZZ,"取出(get) cache Exception ："+e.getMessage(), e);
			// Any exception, including one from deserialisation, is logged and reported as null.
			return null;
        } finally {
        	jedisManager.returnResource(jedis, is);
        }
    }

	/**
	 * 从cache 中删除对象
	 * @param keys
     *
	 */
    public static void remove(String ...keys){
    	Jedis jedis = null;
		boolean is = false;
        try {
			jedis = jedisManager.getJedis();
			jedis.select(INDEX.intValue());
			for(String key : keys){
				// Blank entries in keys are skipped, so the entry stored under the bare prefix is
				// never deleted here.
				if(StringUtils.isNotBlank(key)){
					jedis.del((CACHE_KEY+key).getBytes());
				}
			}
        } catch (Exception e) {
        	is = true;
        	LoggerUtils.error(CLAZZ,"删除(remove)cache Exception ："+e.getMessage(), e);
        } finally {
			jedisManager.returnResource(jedis, is);
		}
    }
    
    public static void falshDB(){
    	Jedis jedis = null;
		boolean is = false;
        try {
			jedis = jedisManager.getJedis();
			jedis.select(INDEX.intValue());
			// FLUSHDB clears every key in the selected database, not only the keys that start with
			// CACHE_KEY.
			jedis.flushDB();
        } catch (Exception e) {
        	is = true;
        	LoggerUtils.error(CLAZZ,"删除所有(remove All)cache Exception ："+e.getMessage(), e);
        } finally {
			jedisManager.returnResource(jedis, is);
		}
    }
    /** 
     *  缓存有效时间为 DateUtils.getTodayEndTime() 返回的秒数
     * @param key
     * @param value
     */
    public static void putInToday(String key,Object value){
		putex(key, value, DateUtils.getTodayEndTime());
	}

}
