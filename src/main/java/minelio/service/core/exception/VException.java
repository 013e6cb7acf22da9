/*
 * Defines an unchecked exception that carries an optional string code beside the usual message and
 * cause. The varargs constructors build the message by concatenating their arguments through
 * joinParams and then delegate to the matching message constructor. The cause-only constructor and
 * the code-with-cause constructors print the cause's stack trace as soon as they are constructed.
 */
package minelio.service.core.exception;

/**
 * @ClassName: 自定义异常
 */
public class VException extends RuntimeException {

	private static final long serialVersionUID = 5359740920145964434L;
	private String code;
	private String[] params;

	public VException(Exception ex, String message) {
		super(message, ex);
	}

	public VException(Exception ex) {
		super(ex);
		ex.printStackTrace();
	}

	public VException(String code, Exception ex, String message) {
		super(message, ex);
		this.code = code;
		ex.printStackTrace();
	}

	public VException(String code, Exception ex, Object... params) {
		this(code, ex, joinParams(params));
	}

	public VException(String code, String message) {
		super(message);
		this.code = code;
	}

	/**
	 * A call with a code and exactly one String resolves to the (String, String) overload, not
	 * this one; params ("id=", 5) give the message "id=5", and no params give an empty message.
	 */
	public VException(String code, Object... params) {
		this(code, joinParams(params));
	}

	/** 将参数依次拼接为异常信息 */
	private static String joinParams(Object... params) {
		StringBuffer _message = new StringBuffer("");
		if (params != null && params.length > 0) {
			for (Object param : params) {
				_message.append(param);
			}
		}
		return _message.toString();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String[] getParams() {
		return params;
	}

	public void setParams(String[] params) {
		this.params = params;
	}
}
