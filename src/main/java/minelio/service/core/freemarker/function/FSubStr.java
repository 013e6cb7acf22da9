/*
 * Provides a template method that cuts a string to an index range and appends an ellipsis when the
 * text is longer than the end index.
 */
package minelio.service.core.freemarker.function;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.List;

import minelio.service.common.util.StringUtils;
import minelio.service.core.utils.LoggerUtils;

/**
 * 自定义FreeMarker方法<br/>
 * 详细介绍: 截取字符串第x~y位，超出部分以...代替<br/>
 * 需要参数: args动态参数列表<br/>
 * List args 为动态参数对象列表/按顺序逐一取出<br/>
 * args.get(0) 为str字符串<br/>
 * args.get(1) 从截取0~x位<br/>
 * args.get(2) 到截取0~y位<br/>
 */
public class FSubStr implements TemplateMethodModel
{
	@Override
	public Object exec(List args) throws TemplateModelException
	{
		// FreeMarker hands these arguments over as strings, which is why the indexes are parsed.
		String str = (String) args.get(0);
		Integer begin = Integer.valueOf((String) args.get(1));
		Integer end = Integer.valueOf((String) args.get(2));
		if (StringUtils.isBlank(str, begin, end))
		{
			LoggerUtils.error(this.getClass(), "有为空的参数！");
			return "";
		}
		// For example, "abcdefgh" with 0 and 5 gives "abcde...", while "abcde" with 0 and 5 is
		// returned whole without an ellipsis.
		if (str.length() <= end)
			return str;
		return new StringBuilder(str.substring(begin, end)).append("...").toString();
	}
}
