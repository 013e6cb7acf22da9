/*
 * Calls BaseRequestSecurity.restrictQueryCount with mock requests in the Spring context from
 * spring-core.xml. It checks the per-IP limit set by security.m/count, and that a limit which is
 * not a number lets requests through.
 */
package minelio.service.core.shiro.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Properties;

import net.sf.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringRunner;

import minelio.service.core.config.MinelioCoreSecurityConfig;

@RunWith(SpringRunner.class)
@ContextConfiguration("classpath:spring-core.xml")
public class BaseRequestSecurityTest {

	private static boolean request(String ip, MockHttpServletResponse response) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setRemoteAddr(ip);
		return BaseRequestSecurity.restrictQueryCount(request, response);
	}

	@Test
	public void refusesAnIpPastTheLimit() throws Exception {
		// trim keeps spaces around the property value from breaking parseInt.
		int limit = Integer.parseInt(MinelioCoreSecurityConfig.getProperty("security.m/count").trim());
		String ip = "192.0.2." + (System.nanoTime() % 200 + 1);
		// The first request stores 0 and a stored count is refused only once above the limit.
		for (int i = 0; i < limit + 2; i++) {
			// With a limit of 10, twelve requests pass here and the thirteenth below is refused.
			assertTrue("request " + i, request(ip, new MockHttpServletResponse()));
		}
		MockHttpServletResponse refused = new MockHttpServletResponse();
		assertFalse(request(ip, refused));
		// A refused request gets a JSON body with request_status 300.
		assertEquals("300", JSONObject.fromObject(refused.getContentAsString()).getString("request_status"));
		// A different address still passes, so counts are kept per IP.
		assertTrue(request("198.51.100.1", new MockHttpServletResponse()));
	}

	@Test
	public void aCountThatIsNoNumberLetsTheRequestThrough() throws Exception {
		// Reaches the static Properties by reflection, to change the limit for this one test.
		Field field = MinelioCoreSecurityConfig.class.getDeclaredField("PROPERTIES");
		field.setAccessible(true);
		Properties properties = (Properties) field.get(null);
		String count = properties.getProperty("security.m/count");
		properties.setProperty("security.m/count", "ten");
		try {
			assertTrue(request("203.0.113.1", new MockHttpServletResponse()));
		} finally {
			// Puts the real limit back so later tests are not affected.
			properties.setProperty("security.m/count", count);
		}
	}
}
