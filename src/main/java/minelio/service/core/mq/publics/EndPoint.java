/*
 * Base for queue producers and consumers. The constructor connects to the RabbitMQ host named by
 * mq.host in config.properties, opens a channel and declares the queue, then leaves channel and
 * queueName for subclasses to use.
 */
package minelio.service.core.mq.publics;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConnectionFactory;

import minelio.service.common.config.Config;
import minelio.service.core.exception.ExceptionCode;
import minelio.service.core.exception.VException;

/**
 * @ClassName: EndPoint
 * @see: 生产者和消费者的基类：连接 RabbitMQ，打开通道并声明持久化的队列
 * 
 */
public abstract class EndPoint {
	/**
	 * Set only in the constructor, and shared by subclasses for publishing or consuming.
	 */
	protected Channel channel;
	protected String queueName;

	public EndPoint(String queueName) {
		this.queueName = queueName;
		ConnectionFactory factory = new ConnectionFactory();
		factory.setHost(Config.getProperty("mq.host"));
		try {
			channel = factory.newConnection().createChannel();
			/** channel.queueDeclare(queue, durable, exclusive, autoDelete, arguments) */
			channel.queueDeclare(queueName, true, false, false, null);
		} catch (Exception e) {
			// Any connect or declare failure becomes a VException, so no object is ever built with
			// a null channel.
			throw new VException(ExceptionCode.RUN_TIME, e, "连接队列失败：", queueName);
		}
	}
}
