/*
 * Serializable employee record that ORMLite maps to a table: each field marked @DatabaseField is a
 * column and personID is the primary key. The list fields and the selected flag carry no
 * annotation, so they exist only in memory and in serialized form. Object identity is based on
 * jobNumber instead: equals and hashCode both use it. toString masks the password.
 */
package com.drabevo.frcltravel.app.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 员工信息，登录，列表等
 */
public class User implements Serializable {

    private static final long serialVersionUID = -761369593255923090L;

    /**
     * id = true makes personID the table's primary key, so stored rows are found by it, while
     * equals and hashCode work from jobNumber.
     */
    @DatabaseField(id = true)
    private String personID;// 用户id ---
    @DatabaseField
    private String organID;// 机构ID
    @DatabaseField
    private String userName;// 用户账号
    @DatabaseField
    private String userPassword;// 用户密码
    @DatabaseField
    private String chineseName;// 中文名字(显示员工名称)
    @DatabaseField
    private String department;// 员工所属
    @DatabaseField
    private String personRole;// 权限ID
    @DatabaseField
    private String personRoleName;// 职位名称
    @DatabaseField
    private String updateDate;// 信息修改时间
    @DatabaseField
    private String enterpriseNo;// 所在公司code ---
    /**
     * Not annotated, so ORMLite does not store this list; it is null until a setter assigns it.
     */
    private ArrayList<PersonCred> personCredList;//证件
    @DatabaseField
    private String jobNumber;// 员工工号
    @DatabaseField
    private String moblie; // 手机号码
    @DatabaseField
    private String companyname;// 所在公司名称
    @DatabaseField
    private String costCenterCode; // 成本中心
    /**
     * Not a column either; only costCenterCode and costCenterName of the chosen center are
     * persisted.
     */
    private ArrayList<CostCenter> costCenterList; // 成本中心列表
    @DatabaseField
    private String costCenterName; //成本中心名字
    @DatabaseField
    private String pesonStart; // 入住时间
    @DatabaseField
    private String rank; // 职级
    @DatabaseField
    private String sex; // 用户性别
    @DatabaseField
    private String englishName; //英文名字——
    @DatabaseField
    private String credCard;//证件号码

    @DatabaseField
    private String cardType;//证件号

    /**
     * Not annotated, so approvers are never saved with the row.
     */
    private ArrayList<ApproveAudit> approveAuditList;//审批人列表

    /**
     * In-memory flag only, not a column; it starts false.
     */
    private boolean selected;

    public ArrayList<ApproveAudit> getApproveAuditList() {
        return approveAuditList;
    }

    public void setApproveAuditList(ArrayList<ApproveAudit> approveAuditList) {
        this.approveAuditList = approveAuditList;
    }

    public ArrayList<PersonCred> getPersonCredList() {
        return personCredList;
    }

    public void setPersonCredList(ArrayList<PersonCred> personCredList) {
        this.personCredList = personCredList;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getPersonID() {
        return personID;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getOrganID() {
        return organID;
    }

    public void setOrganID(String organID) {
        this.organID = organID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPersonRole() {
        return personRole;
    }

    public void setPersonRole(String personRole) {
        this.personRole = personRole;
    }

    public String getPersonRoleName() {
        return personRoleName;
    }

    public void setPersonRoleName(String personRoleName) {
        this.personRoleName = personRoleName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getEnterpriseNo() {
        return enterpriseNo;
    }

    public void setEnterpriseNo(String enterpriseNo) {
        this.enterpriseNo = enterpriseNo;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCostCenterCode() {
        return costCenterCode;
    }

    public void setCostCenterCode(String costCenterCode) {
        this.costCenterCode = costCenterCode;
    }

    public ArrayList<CostCenter> getCostCenterList() {
        return costCenterList;
    }

    public void setCostCenterList(ArrayList<CostCenter> costCenterList) {
        this.costCenterList = costCenterList;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public String getPesonStart() {
        return pesonStart;
    }

    public void setPesonStart(String pesonStart) {
        this.pesonStart = pesonStart;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCredCard() {
        return credCard;
    }

    public void setCredCard(String credCard) {
        this.credCard = credCard;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public boolean equals(Object o) {
        // Starts false so that the null check and the type mismatch fall through to a "not equal"
        // result.
        boolean result = false;
        if (o == null) {//为null
            return result;
        }
        // Identity check first keeps equals reflexive even when jobNumber is null or empty.
        if (o == this) { // 如果是本身
            result = true;
            return result;
        }
        if (o instanceof User) { // 如果是同种类型
            User user = (User) o;
            String temp = user.getJobNumber();
            // Equality needs a non-null, non-empty jobNumber on the argument that matches this
            // one: "A1" vs "A1" is true, but two different Users with "" or null are never equal.
            if (temp != null && !"".equals(temp)) {
                result = temp.equals(this.getJobNumber());
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal users share a non-null jobNumber and so the same String hash,
        // while a null jobNumber hashes to -1 and an empty one to 0.
        return this.getJobNumber() != null ? this.getJobNumber().hashCode() : -1;
    }

    @Override
    public String toString() {
        // Lists most persisted fields but leaves out englishName, credCard, cardType,
        // personCredList, approveAuditList and selected. costCenterList prints through each
        // CostCenter's own toString.
        StringBuffer sb = new StringBuffer();
        sb.append("personID: ").append(personID);
        sb.append(", organID: ").append(organID);
        sb.append(", userName: ").append(userName);
        // Prints "******" whenever a password is set and the text "null" when none is, so the real
        // value never appears.
        sb.append(", userPassword: ").append(userPassword == null ? null : "******");
        sb.append(", chineseName: ").append(chineseName);
        sb.append(", department: ").append(department);
        sb.append(", personRole: ").append(personRole);
        sb.append(", personRoleName: ").append(personRoleName);
        sb.append(", updateDate: ").append(updateDate);
        sb.append(", enterpriseNo: ").append(enterpriseNo);
        sb.append(", jobNumber: ").append(jobNumber);
        sb.append(", moblie: ").append(moblie);
        sb.append(", companyname: ").append(companyname);
        sb.append(", costCenterCode: ").append(costCenterCode);
        sb.append(", costCenterList: ").append(costCenterList);
        sb.append(", costCenterName: ").append(costCenterName);
        sb.append(", pesonStart: ").append(pesonStart);
        sb.append(", rank: ").append(rank);
        sb.append(", sex: ").append(sex);
        return sb.toString();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
