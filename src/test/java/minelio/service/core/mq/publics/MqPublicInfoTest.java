/*
 * Captures log lines under the minelio.service logger and waits for MqPublicInfo's send and
 * receive messages on a fresh queue in each test. It checks the order of delivery, and that
 * consumerMsg adds no more threads than a QueueConsumer run on a plain thread.
 */
package minelio.service.core.mq.publics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class MqPublicInfoTest {
	/**
	 * Copy-on-write, because the appender is called from the client's delivery threads while the
	 * test thread reads the list.
	 */
	private final List<String> lines = new CopyOnWriteArrayList<>();

	private void await(String line) throws InterruptedException {
		// Polls up to 100 times at 100 ms, about ten seconds in all, before the assertion fails.
		for (int i = 0; i < 100 && !lines.contains(line); i++) {
			Thread.sleep(100);
		}
		assertTrue(line + " not in " + lines, lines.contains(line));
	}

	@Test
	public void consumesWhatIsProducedInOrder() throws Exception {
		Logger.getLogger("minelio.service").addAppender(new AppenderSkeleton() {
			@Override
			protected void append(LoggingEvent event) {
				lines.add(event.getRenderedMessage());
			}

			@Override
			public void close() {
			}

			@Override
			public boolean requiresLayout() {
				return false;
			}
		});
		// nanoTime makes the queue name new on each run, so messages left over from earlier runs
		// are never received.
		String queue = "minelio.test." + System.nanoTime();
		MqPublicInfo.producerMsg("first", queue);
		await("send.................... 'first'");
		MqPublicInfo.producerMsg("second", queue);
		await("send.................... 'second'");
		// The consumer starts after both sends, so both messages wait in the durable queue and
		// must arrive in the order they were sent.
		MqPublicInfo.consumerMsg(queue);
		await("received.................... 'second'");
		assertTrue(lines.toString(), lines.indexOf("received.................... 'first'") >= 0
				&& lines.indexOf("received.................... 'first'") < lines.indexOf("received.................... 'second'"));
		MqPublicInfo.processMsg("third", queue);
		await("received.................... 'third'");
	}

	@Test
	public void consumerMsgKeepsNoThreadOfItsOwn() throws Exception {
		String queue = "minelio.test." + System.nanoTime();
		int before = Thread.activeCount();
		// The plain thread ends once basicConsume returns, and the threads the client leaves
		// behind after that give the baseline count.
		Thread plain = new Thread(new QueueConsumer(queue));
		plain.start();
		plain.join();
		Thread.sleep(1000);
		int consumerThreads = Thread.activeCount() - before;
		before = Thread.activeCount();
		MqPublicInfo.consumerMsg(queue);
		Thread.sleep(1000);
		// consumerMsg must add exactly as many threads as the baseline count.
		assertEquals(consumerThreads, Thread.activeCount() - before);
	}
}
