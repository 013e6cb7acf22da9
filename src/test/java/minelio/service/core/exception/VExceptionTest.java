/*
 * Checks that VException keeps its code and builds its message by joining the extra parameters in
 * order.
 */
package minelio.service.core.exception;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VExceptionTest {

	@Test
	public void keepsCodeAndJoinsParams() {
		VException e = new VException(ExceptionCode.EMPTY_PARAMS, "id=", 5);
		assertEquals(ExceptionCode.EMPTY_PARAMS, e.getCode());
		// "id=" and 5 are joined with no separator into "id=5".
		assertEquals("id=5", e.getMessage());
		assertEquals("only a message", new VException(ExceptionCode.H400, "only a message").getMessage());
	}
}
