/*
 * Extends Spring's FreeMarker configurer so that, once its configuration is built, four shared
 * variables are visible to every template: Shiro tags, the FSubStr and Option methods, and an
 * APITemplateModel under the name api.
 */
package minelio.service.core.freemarker;

import com.jagregory.shiro.freemarker.ShiroTags;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModelException;

import java.io.IOException;

import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

import minelio.service.core.freemarker.function.FSubStr;
import minelio.service.core.freemarker.function.Option;
import minelio.service.core.tag.APITemplateModel;

public class FreeMarkerConfigExtend extends FreeMarkerConfigurer
{
	@Override
	public void afterPropertiesSet() throws IOException, TemplateException
	{
		// This must run first, because the parent builds the Configuration that getConfiguration
		// returns.
		super.afterPropertiesSet();
		Configuration cfg = super.getConfiguration();
		put(cfg, "Shiro", new ShiroTags());
		put(cfg, "FSubStr", new FSubStr());
		put(cfg, "Option", new Option());
		put(cfg, "api", new APITemplateModel());
	}

	private static void put(Configuration cfg, String name, Object obj) throws TemplateModelException
	{
		cfg.setSharedVariable(name, obj);
	}
}
