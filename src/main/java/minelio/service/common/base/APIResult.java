/*
 * Carries the outcome of a remote call as a status code, a message and an optional typed result,
 * and is Serializable so it can be sent over Hessian.
 */
package minelio.service.common.base;

import java.io.Serializable;

/**
 * 远程接口的返回结果：状态、信息和结果对象
 */
public class APIResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private int status;
	private String message;
	private T result;

	/**
	 * The no-argument form leaves status 0 and message null, and result stays null until setResult
	 * is called.
	 */
	public APIResult() {
	}

	public APIResult(int status, String message) {
		this.status = status;
		this.message = message;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
