/*
 * Base type for beans that APITemplateModel calls through result.
 */
package minelio.service.core.tag;

import java.util.Map;

public abstract class SuperTag {
    protected abstract Object result(Map params);
}
