/*
 * Consumes a queue on the channel its base class opened, and logs each message after Java
 * deserialization.
 */
package minelio.service.core.mq.publics;

import java.io.IOException;

import minelio.service.core.utils.LoggerUtils;
import minelio.service.core.utils.SerializeUtil;

/**
 * @ClassName: QueueConsumer
 * @see: 消费者
 * 
 */
public class QueueConsumer extends EndPoint implements Runnable {

	public QueueConsumer(String queueName) {
		super(queueName);
	}

	/**
	 * 自动确认地接收队列中的消息，反序列化后记入日志
	 */
	@Override
	public void run() {
		try {
			// basicConsume returns once the callback is registered. Deliveries then arrive on the
			// client's own threads, so run ends quickly, and with auto-ack a message that fails to
			// deserialize is logged and lost.
			channel.basicConsume(queueName, true, (consumerTag, delivery) -> {
				try {
					LoggerUtils.debug(getClass(), "received.................... '" + SerializeUtil.deserialize(delivery.getBody()) + "'");
				} catch (ClassNotFoundException e) {
					LoggerUtils.error(getClass(), "消费者接收的消息无法反序列化", e);
				}
			}, consumerTag -> {
			});
		} catch (IOException e) {
			// Only a failure to register the consumer reaches this point.
			LoggerUtils.error(getClass(), "消费者接收消息抛出异常", e);
		}
	}
}
