/*
 * Checks that ShiroCoreFilter, once set up for every path, hands the same request on to the next
 * link in the chain.
 */
package minelio.service.core.shiro.filter;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ShiroCoreFilterTest {

	@Test
	public void passesRequestDownTheChain() throws Exception {
		ShiroCoreFilter filter = new ShiroCoreFilter();
		filter.processPathConfig("/**", null);
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/any/page");
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);
		// MockFilterChain records the request it received, so assertSame shows the request was
		// passed on without being wrapped.
		assertSame(request, chain.getRequest());
	}
}
