/*
 * Wraps one PersonBookRang2 under the personBookRang property, with no pager. QueryRangeAllInput
 * uses that same property name for a different type.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;

/**
 * 单人预定范围
 */
public class QueryRangeSingleInput implements Serializable {
	private static final long serialVersionUID = 1L;
	private PersonBookRang2 personBookRang;

	public PersonBookRang2 getPersonBookRang() {
		return personBookRang;
	}
	public void setPersonBookRang(PersonBookRang2 personBookRang) {
		this.personBookRang = personBookRang;
	}
}
