/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.constant.property.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 常量属性：未配置时取 defaultValue
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Property {
	String defaultValue();
}
