/*
 * A Shiro access-control filter that lets every request through.
 */
package minelio.service.core.shiro.filter;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.shiro.web.filter.AccessControlFilter;

/**
 * 放行所有请求的访问控制 Filter，拒绝时重定向到登录页
 * 
 */
public class ShiroCoreFilter extends AccessControlFilter {
	
    final static Class<ShiroCoreFilter> CLAZZ = ShiroCoreFilter.class;
   

    @Override
    protected boolean isAccessAllowed(ServletRequest srequest, ServletResponse sresponse, Object mappedValue) throws Exception {
    	// Because this always returns true, Shiro's pre-handle step never reaches onAccessDenied
    	// for this filter.
    	return Boolean.TRUE;
	}

    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
        // Saves the request for Shiro to restore after login, redirects, and returns false to stop
        // the chain.
        saveRequestAndRedirectToLogin(request, response);
        return false;
    }
    
}
