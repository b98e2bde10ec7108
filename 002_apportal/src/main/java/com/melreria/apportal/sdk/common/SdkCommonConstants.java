/*
 * Pairs entity class names with arrays of property names for the SDK lookups. In the DAOs shown, a
 * class name and its matching array are passed together to JdbcTemplate.find: DICTDATA_CLASSNAME
 * with DICTDATA_FILEDS, and STAT_CLASSNAME with STAT_FILEDS. Each array entry is spelled exactly
 * like a column alias in the SQL it is paired with, so renaming an entry means changing those
 * aliases as well.
 */
package com.melreria.apportal.sdk.common;

/**
 * sdk接口的共用常量
 */
public class SdkCommonConstants {

    /** 部门(组织)实体类名称 */
    public static final String ORG_CLASSNAME = "com.melreria.apportal.sdk.org.domain.Org";

    /** 人员实体类名称 */
    public static final String PERSON_CLASSNAME = "com.melreria.apportal.sdk.person.domain.Person";

    /** 角色实体类名称 */
    public static final String ROLE_CLASSNAME = "com.melreria.apportal.sdk.role.domain.Role";

    /** 功能权限实体类名称 */
    public static final String RIGHT_CLASSNAME = "com.melreria.apportal.sdk.right.domain.Right";

    /** 登录统计实体类名称 */
    public static final String STAT_CLASSNAME = "com.melreria.apportal.sdk.login.domain.LoginStat";

    /** 字典实体类名称 */
    public static final String DICTDATA_CLASSNAME = "com.melreria.apportal.sdk.dictdata.domain.DictData";

    /** 人员属性字段（包括基本信息和扩展信息） */
    public static final String[] PERSON_FILEDS = new String[] { "personBaseId", "userName", "personCode", "idNum",
            "idType", "sex", "homeTel", "officeTel", "email", "idCode", "personId", "userType", "userId", "userStat",
            "delFlag", "orgId", "homeFax", "officeFax", "mobile", "postcode", "eduCode", "degreeCode", "pcode",
            "marryCode", "connectAddr", "job", "otherInfo", "nation"
            };

    /**
     * Organisation property names; entries such as "orgdEsc" must stay spelled as they stand to
     * match whatever query they are paired with.
     */
    public static final String[] ORG_FILEDS = new String[] { "orgId", "orgVersion", "orgName", "orgCode", "contact",
            "orgMail", "orgGrade", "orgLevel", "serialIndex", "orgdEsc", "parentId", "orgStatus", "orgLevelCode",
            "deltag"
            };

    /** 高权限code字段 */
    public static final String[] HEIGHT_RIGHT_FILEDS = new String[] { "resCode", "typeCode", "actCode"
                                                                      };

    /** 功能权限code字段 */
    public static final String[] NORMAL_RIGHT_FILEDS = new String[] { "resCode", "resId", "typeCode", "resName",
            "resUrl", "contextValue", "resDesc", "serialIndex", "resParentId"
            };

    /**
     * Role property names, including the owning orgId.
     */
    public static final String[] ROLE_FILEDS = new String[] { "roleId", "roleCode", "roleName", "roleDesc", "orgId"
                                                              };

    /**
     * All five names appear as column aliases in both LoginStatDAO SELECT statements that are
     * paired with this array.
     */
    public static final String[] STAT_FILEDS = new String[] { "statId", "statName", "statCode", "statTimes", "statDesc"
                                                             };

    /**
     * These four names match the aliases in both DictDataDAO queries, including serialIndex, which
     * DictData holds as a Double.
     */
    public static final String[] DICTDATA_FILEDS = new String[] { "dictdataCode", "dictdataText", "dictdataName",
            "serialIndex"
            };
    /**
     * 用于附加签名属性名称的分隔符
     */
    public static final String extattr_sep = ":";

}
