/*
 * Type-level marker kept at runtime so reflection can find it; its value element is optional and
 * defaults to an empty string.
 */
package minelio.service.core.hessian.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于服务注册使用
 */
@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface HessianService
{
	public String value() default "";

}
