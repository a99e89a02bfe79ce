/*
 * Guarantee-card details, all kept as text in protected fields; the class is not Serializable. The
 * accessors keep the field spellings as they stand, so getiDNumber and getiDType begin with a
 * lower-case i.
 */
package com.drabevo.frcltravel.app.entity.hotel.bookHotel;

/**
 * 担保信用卡
 */
public class CreditCard {
	protected String cardNumber;
	protected String holderMobile;
	protected String holderName;
	/**
	 * Held as text, so a trailing letter or leading zero in the number is kept exactly.
	 */
	protected String iDNumber;
	/**
	 * 证件类型, sent as the number's text.
	 */
	protected String iDType;
	/**
	 * Month and year are separate strings, so a month such as "05" keeps its leading zero; nothing
	 * checks that the month lies in 1 to 12.
	 */
	protected String validMonth;
	protected String validYear;
	/**
	 * Stored as given; no length or digit check is made here.
	 */
	protected String veryfyCode;

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String value) {
		this.cardNumber = value;
	}

	public String getHolderMobile() {
		return holderMobile;
	}

	public void setHolderMobile(String value) {
		this.holderMobile = value;
	}

	public String getHolderName() {
		return holderName;
	}

	public void setHolderName(String value) {
		this.holderName = value;
	}

	public String getiDNumber() {
		return iDNumber;
	}

	public void setiDNumber(String value) {
		this.iDNumber = value;
	}

	public String getiDType() {
		return iDType;
	}

	public void setiDType(String value) {
		this.iDType = value;
	}

	public String getValidMonth() {
		return validMonth;
	}

	public void setValidMonth(String value) {
		this.validMonth = value;
	}

	public String getValidYear() {
		return validYear;
	}

	public void setValidYear(String value) {
		this.validYear = value;
	}

	public String getVeryfyCode() {
		return veryfyCode;
	}

	public void setVeryfyCode(String value) {
		this.veryfyCode = value;
	}
}
