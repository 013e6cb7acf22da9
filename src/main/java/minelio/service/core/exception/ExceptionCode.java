/*
 * Groups error code strings as interface constants, which are implicitly public, static and final,
 * so any class can read them as ExceptionCode.NAME or unqualified by implementing the interface.
 * Each value equals its constant name except the four create, find, update and delete codes, whose
 * values are lowercase phrases.
 */
package minelio.service.core.exception;

/**
 * @ClassName: ExceptionCode
 */
public interface ExceptionCode {
	/**
	 * Each H code's value is its own name, so matching a received code against these constants is
	 * an exact string comparison.
	 */
	public final static String H400 = "H400";
	public final static String H401 = "H401";
	public final static String H403 = "H403";
	public final static String H404 = "H404";
	public final static String H405 = "H405";
	public final static String H406 = "H406";
	public final static String H407 = "H407";
	public final static String H410 = "H410";
	public final static String H412 = "H412";
	public final static String H414 = "H414";
	public final static String H500 = "H500";
	public final static String H501 = "H501";
	public final static String H502 = "H502";
	public final static String H503 = "H503";

	public final static String C_ERROR = "create_error";// 创建出错
	public final static String F_ERROR = "find_error";// 查询出错
	public final static String U_ERROR = "update_error";// 修改出错
	public final static String D_ERROR = "delete_error";// 删除出错
	public final static String EMPTY_PARAMS = "EMPTY_PARAMS";// 参数为空

	public final static String RUN_TIME = "RUN_TIME";// 运行异常
	public final static String JSON_TO_OBJECT = "JSON_TO_OBJECT";// JSON转对象异常
	public final static String OBJECT_TO_JSON = "OBJECT_TO_JSON";// 对象转JSON异常
	public final static String STRING_TO_JSON = "STRING_TO_JSON";// 字符串转JSON异常
	public final static String EMPTY_RESULT = "EMPTY_RESULT";// 返回为空
	public final static String GET_PROPERTIES_EMPTY = "GET_PROPERTIES_EMPTY";
}
