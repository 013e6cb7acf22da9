package minelio.service.core.shiro.session;

import java.io.Serializable;
import java.util.Collection;

import org.apache.shiro.session.Session;

/**
 * session 仓库类
 * 
 * 定义对session的创建、删除、读取操作
 * 
 */
public interface ShiroSessionRepository {

    /**
     * 把session持久化到仓库
     */
    void saveSession(Session session);

    /**
     * 根据sessionId删除session信息
     */
    void deleteSession(Serializable sessionId);

    /**
     * 根据sessionId获取session信息
     */
    Session getSession(Serializable sessionId);

    /**
     * 获取登陆的所有session
     */
    Collection<Session> getAllSessions();

}
