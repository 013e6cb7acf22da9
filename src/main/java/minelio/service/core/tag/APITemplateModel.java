/*
 * Resolves a FreeMarker tag's "target" parameter to a Spring bean of type SuperTag and calls its
 * result with the tag parameters. The wrapped return value goes under "outTagName" alongside a
 * copy of the original parameters.
 */
package minelio.service.core.tag;

import freemarker.template.ObjectWrapper;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

import java.util.HashMap;
import java.util.Map;

import minelio.service.core.exception.VException;
import minelio.service.core.utils.SpringContextUtil;

public class APITemplateModel extends MinelioTemplateModel {

    /**
     * 设置特殊属性<BR>
     * 比如执行一个外部接口，根据参数传递进行处理
     *
     * @throws freemarker.template.TemplateModelException
     *
     */
    @SuppressWarnings("unchecked")
    @Override
    protected Map<String, TemplateModel> putValue(Map params) throws TemplateModelException {
        Map<String, TemplateModel> paramWrap = null;
        // A null or empty map, or one without "target", throws VException before any bean lookup.
        if (params == null || params.size() == 0 || params.get("target") == null) {
            throw new VException(new RuntimeException("Cannot be null, must include a 'name' attribute!"));
        }

        String name = params.get("target").toString();

        paramWrap = new HashMap<>(params);
        SuperTag tag = (SuperTag) SpringContextUtil.getBean(name);
        // Gets the original params, not the copy that gains "outTagName".
        Object result = tag.result(params);
        paramWrap.put("outTagName", ObjectWrapper.DEFAULT_WRAPPER.wrap(result));
        return paramWrap;
    }
}
