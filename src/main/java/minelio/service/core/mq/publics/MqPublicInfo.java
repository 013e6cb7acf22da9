/*
 * Starts message queue work on background threads: processMsg runs a consumer and a producer for
 * one queue, while producerMsg and consumerMsg each run only one side. Each call creates its own
 * thread pool and returns without waiting for the work to finish.
 */
package minelio.service.core.mq.publics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @ClassName: MqPublicInfo
 * @see: 队列的使用
 * 
 */
public class MqPublicInfo {

	public static void processMsg(Object msgObj, String queueName) {
		/**生产者**/
		Runnable producer = new Producer(queueName, msgObj);
		/**消费者**/
		Runnable consumer = new QueueConsumer(queueName);
		ExecutorService processService = Executors.newCachedThreadPool();
		processService.submit(consumer);
		processService.submit(producer);
	}

	public static void producerMsg(Object msgObj, String queueName) {
		Runnable producer = new Producer(queueName, msgObj);
		ExecutorService processService = Executors.newCachedThreadPool();
		processService.submit(producer);
	}

	public static void consumerMsg(String queueName) {
		Runnable consumer = new QueueConsumer(queueName);
		ExecutorService processService = Executors.newFixedThreadPool(10);
		processService.submit(consumer);
		// Shutdown lets the submitted consumer run to completion but makes the pool refuse any
		// further tasks.
		processService.shutdown();
	}
}
