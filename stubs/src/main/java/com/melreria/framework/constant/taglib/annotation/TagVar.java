/*
 * Stand-in for the maker's framework (com.melreria.framework), which is not shipped:
 * a small working replacement with only the members that APPortal calls.
 */
package com.melreria.framework.constant.taglib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记可在页面标签中使用的常量
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TagVar {
}
