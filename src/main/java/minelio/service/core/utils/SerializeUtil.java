/*
 * Converts objects to and from byte arrays with Java serialization; the value and everything it
 * refers to must be Serializable.
 */
package minelio.service.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象与字节数组互转（Java 序列化）
 */
public class SerializeUtil {

	public static byte[] serialize(Object value) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(value);
		}
		// The bytes are read only after the try block has closed the stream, so its last buffered
		// bytes are flushed in first.
		return bytes.toByteArray();
	}

	/**
	 * bytes 为 null（缓存中没有该 key）时返回 null
	 */
	@SuppressWarnings("unchecked")
	public static <T> T deserialize(byte[] bytes, Class<T>... clazz) throws IOException, ClassNotFoundException {
		if (bytes == null) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			// The cast to T is unchecked, so if the stored type is wrong, the ClassCastException
			// is thrown where the caller uses the result, not here.
			return (T) in.readObject();
		}
	}
}
