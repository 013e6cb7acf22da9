/*
 * Holds a Redis host and port as a serializable bean for a remote config reply.
 */
package minelio.service.core.hessian.bo;

import java.io.Serializable;

/**
 * redis 的远程配置
 */
public class RedisConfigBo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String host;
	/**
	 * The port is kept as text, so callers must parse it before they use it as a number.
	 */
	private String port;

	public String getHost()
	{
		return host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	public String getPort()
	{
		return port;
	}

	public void setPort(String port)
	{
		this.port = port;
	}
}
