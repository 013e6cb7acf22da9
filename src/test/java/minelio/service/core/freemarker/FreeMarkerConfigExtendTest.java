/*
 * Starts a small Spring context holding SpringContextUtil, a sample tag and
 * FreeMarkerConfigExtend. It then renders template strings against the resulting FreeMarker
 * configuration to check the FSubStr and Option functions, the api directive and the shared Shiro
 * tags.
 */
package minelio.service.core.freemarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jagregory.shiro.freemarker.ShiroTags;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericApplicationContext;

import minelio.service.core.exception.VException;
import minelio.service.core.tag.SuperTag;
import minelio.service.core.utils.SpringContextUtil;

public class FreeMarkerConfigExtendTest {

	/**
	 * A SuperTag whose result echoes its k parameter; it is registered as someTag so the api
	 * directive can name it as its target.
	 */
	public static class EchoTag extends SuperTag {
		@SuppressWarnings("rawtypes")
		@Override
		protected Object result(Map params) {
			return "echo " + params.get("k");
		}
	}

	private static Configuration cfg;

	@BeforeClass
	public static void startContext() {
		GenericApplicationContext context = new GenericApplicationContext();
		// When the context refreshes, it sets the static context that SpringContextUtil serves.
		context.registerBean(SpringContextUtil.class);
		context.registerBean("someTag", EchoTag.class);
		context.registerBean("freemarkerConfig", FreeMarkerConfigExtend.class);
		context.refresh();
		cfg = context.getBean(FreeMarkerConfigExtend.class).getConfiguration();
	}

	private static String render(String template) throws Exception {
		StringWriter out = new StringWriter();
		new Template("test", template, cfg).process(new HashMap<String, Object>(), out);
		return out.toString();
	}

	@Test
	public void fSubStrCutsAtEnd() throws Exception {
		// The first three characters are kept and the cut is marked with three dots; a string of
		// exactly three characters gets no dots, and an empty string stays empty.
		assertEquals("abc...", render("${FSubStr(\"abcdef\",\"0\",\"3\")}"));
		assertEquals("abc", render("${FSubStr(\"abc\",\"0\",\"3\")}"));
		assertEquals("", render("${FSubStr(\"\",\"0\",\"3\")}"));
	}

	@Test
	public void optionFallsBackToOther() throws Exception {
		// An empty value for the requested key falls back to the other entry, while a non-empty
		// one is used as it is.
		assertEquals("x", render("${Option(\"a\", '{\"a\":\"\",\"other\":\"x\"}')}"));
		assertEquals("y", render("${Option(\"a\", '{\"a\":\"y\",\"other\":\"x\"}')}"));
	}

	@Test
	public void apiShowsTargetResultAndRestoresNames() throws Exception {
		// Inside the body, outTagName holds the target's result and k holds the directive's own k.
		// After the body, k is back to before and outTagName is unset.
		assertEquals("echo v|v|before|gone",
				render("<#assign k=\"before\"><@api target=\"someTag\" k=\"v\">${outTagName}|${k}</@api>|${k}|${outTagName!\"gone\"}"));
	}

	/**
	 * Without a target attribute the directive must throw VException.
	 */
	@Test(expected = VException.class)
	public void apiWithoutTargetThrows() throws Exception {
		render("<@api k=\"v\">${outTagName}</@api>");
	}

	@Test
	public void shiroTagsAreShared() {
		// The configuration must carry a ShiroTags instance as the shared variable Shiro.
		assertTrue(cfg.getSharedVariable("Shiro") instanceof ShiroTags);
	}
}
