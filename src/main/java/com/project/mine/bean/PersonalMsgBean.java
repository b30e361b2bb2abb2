/*
 * Holds a user's profile and employee-certification details in one read-only shape, which
 * PersonalMsgModel.loadgetPersonalInfo delivers. Most fields are strings. The exceptions are
 * education, a nullable Integer; birthday, a long; and authenticationExamine, an int.
 */
package com.project.mine.bean;

/**
 * 个人资料与企业员工认证信息
 */
public class PersonalMsgBean {
    private String realname;
    private String jobNum;
    private String companyName;
    private String rootOrganizationId;
    private String departmentName;
    private String organizationid;
    private String station;
    private String educationName;
    /**
     * This is boxed, so an absent value stays null instead of falling back to 0 like the int
     * fields. Unboxing it while it is null throws NullPointerException.
     */
    private Integer education;
    private String email;
    private String personPhone;
    private String address;
    private String proviceName;
    private String cityName;
    private String regionName;
    private String headimg;
    private String nickname;
    /** "1" 男，"0" 女，"2" 保密 */
    private String sex;
    /**
     * This is a primitive long, so an absent birthday reads as 0 rather than null.
     */
    private long birthday;
    /** 兴趣标签名，空格分隔 */
    private String labelName;
    /** 0 未认证，1 认证中，2 认证失败，3 认证成功 */
    private int authenticationExamine;

    public String getRealname() {
        return realname;
    }

    public String getJobNum() {
        return jobNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRootOrganizationId() {
        return rootOrganizationId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getOrganizationid() {
        return organizationid;
    }

    public String getStation() {
        return station;
    }

    public String getEducationName() {
        return educationName;
    }

    public Integer getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public String getPersonPhone() {
        return personPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getProviceName() {
        return proviceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public long getBirthday() {
        return birthday;
    }

    /**
     * This returns the space-joined text, so a value like "java android" splits on spaces into two
     * labels.
     */
    public String getLabelName() {
        return labelName;
    }

    public int getAuthenticationExamine() {
        return authenticationExamine;
    }
}
