package minelio.service.core.shiro.cache;

import org.apache.shiro.cache.Cache;

/**
 * shior 提供给各种信息的缓存池
 * 
 */
public interface ShiroCacheManager {  
    
	/**
	 * 加载缓存实现
	 * @param name
	 * @return
	 */
    <K, V> Cache<K, V> getCache(String name);  
    /**
     * 实现类实现销毁方法
     */
    void destroy();  
  
}
