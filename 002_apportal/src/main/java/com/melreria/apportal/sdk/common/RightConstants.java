/*
 * Holds string codes for where a right comes from (person, organisation, work group, position,
 * position grade), whether a function is stopped or enabled, and the grade at which a right is
 * granted.
 */
package com.melreria.apportal.sdk.common;

/**
 * 功能权限常量
 */
public class RightConstants {

    /** 人员 */
    public static final String FROM_PERSON = "1";

    /** 组织 */
    public static final String FROM_ORG = "2";

    /** 工作组 */
    public static final String FROM_USERGROUP = "3";

    /** 岗位 */
    public static final String FROM_POSITION = "4";

    /** 岗位级别 */
    public static final String FROM_POSITONGRADE = "5";

    /** 功能被停用 */
    public static final String RIGHT_STOPED = "1";

    /** 功能有效 */
    public static final String RIGHT_ENABLED = "0";

    /**
     * Holds "0", the same string as RIGHT_ENABLED and RIGHT_NORMAL_GRADE, so a comparison against
     * any one of them matches the others too.
     */
    public static final String DELTAG = "0";

    /** 权限授予等级 */
    public static final String RIGHT_NORMAL_GRADE = "0";

    /** 权限授予等级 */
    public static final String RIGHT_HIGHT_GRADE = "1";
}
