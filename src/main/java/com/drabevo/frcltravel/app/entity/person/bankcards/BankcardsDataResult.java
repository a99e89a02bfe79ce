/*
 * Holds one bank card record as plain string properties: bank identity, card number, owner, card
 * and credential types, a validity month and year kept as separate strings, and the owning
 * person's id. Values go in and out only through the paired getters and setters. No field is
 * checked or converted, so each one stays null until it is set.
 */
package com.drabevo.frcltravel.app.entity.person.bankcards;

import java.io.Serializable;

public class BankcardsDataResult implements Serializable {


	/**
	 * Keep this value fixed. Changing it makes instances serialized before the change fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 5047831433722504314L;
	private String        bankId;
    private String        bankName;
    private String        bankcardNo;
    private String        bankcardOwn;
    private String        bankcardType;
    private String	      credentialsType;
    /**
     * Month and year are separate strings with no format check, so a caller needing a date must
     * join and parse them itself.
     */
    private String        dateEffectiveMonth;
    private String        dateEffectiveYear;
    private String        personid;
	public String getBankId() {
		return bankId;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBankcardNo() {
		return bankcardNo;
	}
	public void setBankcardNo(String bankcardNo) {
		this.bankcardNo = bankcardNo;
	}
	public String getBankcardOwn() {
		return bankcardOwn;
	}
	public void setBankcardOwn(String bankcardOwn) {
		this.bankcardOwn = bankcardOwn;
	}
	public String getBankcardType() {
		return bankcardType;
	}
	public void setBankcardType(String bankcardType) {
		this.bankcardType = bankcardType;
	}
	public String getCredentialsType() {
		return credentialsType;
	}
	public void setCredentialsType(String credentialsType) {
		this.credentialsType = credentialsType;
	}
	public String getDateEffectiveMonth() {
		return dateEffectiveMonth;
	}
	public void setDateEffectiveMonth(String dateEffectiveMonth) {
		this.dateEffectiveMonth = dateEffectiveMonth;
	}
	public String getDateEffectiveYear() {
		return dateEffectiveYear;
	}
	public void setDateEffectiveYear(String dateEffectiveYear) {
		this.dateEffectiveYear = dateEffectiveYear;
	}
	public String getPersonid() {
		return personid;
	}
	public void setPersonid(String personid) {
		this.personid = personid;
	}
    

    
}
