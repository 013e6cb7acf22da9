/*
 * Provides a template method that reads one key from a JSON object string and falls back to the
 * object's "other" entry when that key is missing or blank.
 */
package minelio.service.core.freemarker.function;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.List;

import net.sf.json.JSONObject;

import minelio.service.common.util.StringUtils;
import minelio.service.core.utils.LoggerUtils;

/**
 * 自定义FreeMarker方法<br/>
 * 详细介绍: 从JSON中取出对应类型的值，为空时取"other"的值<br/>
 * 需要参数: args动态参数列表<br/>
 * List args 为动态参数对象列表/按顺序逐一取出<br/>
 * args.get(0) 为对应类型<br/>
 * args.get(1) 为JSON字符串<br/>
 */
public class Option implements TemplateMethodModel
{
	@Override
	public Object exec(List args) throws TemplateModelException
	{
		String type = (String) args.get(0);
		String json = (String) args.get(1);
		if (StringUtils.isBlank(type, json))
		{
			LoggerUtils.error(this.getClass(), "有为空的参数！");
			return "";
		}
		JSONObject so = JSONObject.fromObject(json);
		// With json {"a":"x","other":"y"}, type a yields "x", while type b is absent, becomes "",
		// and so returns "y".
		String result = (so.get(type) == null ? "" : so.getString(type));
		return StringUtils.isBlank(result) ? so.get("other") : result;
	}
}
