/*
 * Publishes one serialized object to a named queue as a Runnable task. The channel and queueName
 * come from EndPoint, and run sends the object that was given to the constructor.
 */
package minelio.service.core.mq.publics;

import com.rabbitmq.client.MessageProperties;

import java.io.IOException;

import minelio.service.core.utils.LoggerUtils;
import minelio.service.core.utils.SerializeUtil;

/**
 * @ClassName: Producer
 * @see: 生产者
 * 
 */
public class Producer extends EndPoint implements Runnable {
	protected Object obj;

	public Producer(String queueName, Object obj) {
		super(queueName);
		this.obj = obj;
	}

	public void sendMessage(Object object) throws IOException {
		/**
		 * channel.basicPublish(exchange, routingKey, props, body)
		 * 参数介绍：该方法是发布消息的方法。 exchange：交换器名字 routingKey：路由键名，也就是队列名
		 * props：delivery mode = 2（持久化）,body：序列化后的消息对象
		 */
		channel.basicPublish("", queueName, MessageProperties.PERSISTENT_BASIC, SerializeUtil.serialize(object));
		LoggerUtils.debug(getClass(), "send.................... '" + object + "'");
	}

	@Override
	public void run() {
		try {
			sendMessage(obj);
		} catch (IOException e) {
			// The IOException is logged and not rethrown, so the executor sees the task end
			// normally even though nothing was published.
			LoggerUtils.error(getClass(), "向生产者发送消息抛出异常", e);
		}
	}
}
