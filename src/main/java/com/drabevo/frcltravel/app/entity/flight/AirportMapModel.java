/*
 * Serializable airport record keyed by its code: equals and hashCode both use only code. The hot
 * and new flags are set from ints, where zero means false and any other value means true. toString
 * shows code, city, alias and name but not the two flags.
 */
package com.drabevo.frcltravel.app.entity.flight;

import java.io.Serializable;

/**
 * 机场相关信息
 *
 */
public class AirportMapModel implements Serializable{
	/**
	 * A fixed version id keeps serialized airports compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 机场三字码
	 */
	private String code;
	/**
	 * 机场名字
	 */
	private String name;
	/**
	 * 机场别名
	 */
	private String alias;
	/**
	 * 机场城市
	 */
	private String city;
	/**
	 * 是否为热点
	 */
	private boolean isHot;
	/**
	 * 是否为新机场
	 */
	private boolean isNew;
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getAlias() {
        return alias;
    }
    public void setAlias(String alias) {
        this.alias = alias;
    }
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public boolean isHot() {
        return isHot;
    }
    /**
     * Takes an int rather than a boolean; for example 1 or 2 gives true and 0 gives false.
     */
    public void setHot(int isHot) {
        this.isHot = this.getBooleanByInt(isHot);
    }
    public boolean isNew() {
        return isNew;
    }
    public void setNew(int isNew) {
        this.isNew = this.getBooleanByInt(isNew);
    }
    
    /**
     * Any non-zero value, negative ones included, maps to true; only 0 maps to false.
     */
    private boolean getBooleanByInt(int isN){
    	boolean result = false;
    	result = isN == 0 ? false : true;
    	return result;
    }
    
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        sb.append("code:").append(code);
        sb.append(",city:").append(city);
        sb.append(",alias:").append(alias);
        sb.append(",name:").append(name);
        sb.append("] ");
        return sb.toString();
    }
    
    /**
     * 根据code对比
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {//如果是本身
            result = true;
        } else {
            if (o instanceof AirportMapModel) {
            	AirportMapModel amm = (AirportMapModel) o;
                // Compares codes so that two airports with null codes count as equal, and "PEK"
                // equals "PEK" whatever the names.
                result = amm.code == null ? this.code == null : amm.code.equals(this.code);
            } else {
                // Only reached when o is not an AirportMapModel and is a different object, so
                // Object.equals identity returns false here.
                result = super.equals(o);
            }
        }
        return result;
    }
    
    @Override
    public int hashCode() {
        // 与equals一致，按code计算
        return code != null ? code.hashCode() : 0;
    }
}
