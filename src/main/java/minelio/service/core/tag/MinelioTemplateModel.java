/*
 * Base for FreeMarker directives that expose values only inside their body. execute asks the
 * subclass's putValue for pairs of names and models, sets each one as a variable, renders the
 * body, and then puts every name back as it was before, so a subclass only has to supply putValue.
 */
package minelio.service.core.tag;

import freemarker.core.Environment;
import freemarker.template.TemplateDirectiveBody;
import freemarker.template.TemplateDirectiveModel;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义指令的基类：把 putValue 返回的值设为指令体内的变量，输出指令体后还原这些变量
 */
public abstract class MinelioTemplateModel implements TemplateDirectiveModel {

    @SuppressWarnings("rawtypes")
    @Override
    public void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body)
            throws TemplateException, IOException {
        Map<String, TemplateModel> values = putValue(params);
        Map<String, TemplateModel> origin = new HashMap<>();
        for (Map.Entry<String, TemplateModel> entry : values.entrySet()) {
            // The earlier value is saved before it is overwritten; getVariable gives null for a
            // name that was unset, and the restore loop treats that as a removal.
            origin.put(entry.getKey(), env.getVariable(entry.getKey()));
            env.setVariable(entry.getKey(), entry.getValue());
        }
        // A directive used without a body still runs putValue but writes nothing.
        if (body != null) {
            body.render(env.getOut());
        }
        for (Map.Entry<String, TemplateModel> entry : origin.entrySet()) {
            if (entry.getValue() == null) {
                // A name that did not exist before is removed, so it does not leak past the
                // directive; the api test expects outTagName to be gone afterwards.
                env.getCurrentNamespace().remove(entry.getKey());
            } else {
                env.setVariable(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 指令体内可见的变量
     */
    @SuppressWarnings("rawtypes")
    protected abstract Map<String, TemplateModel> putValue(Map params) throws TemplateModelException;
}
