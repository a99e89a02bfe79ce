/*
 * Pairs a Pager with a PersonBookRang, both held by reference and null until set. Unlike
 * QueryRangeSingleInput, its personBookRang property has the type PersonBookRang, not
 * PersonBookRang2.
 */
package com.drabevo.frcltravel.app.entity.person.passengersnew;

import java.io.Serializable;

/**
 * 所有预定范围
 */
public class QueryRangeAllInput implements Serializable {
	private static final long serialVersionUID = 1L;
	private Pager pager;
	private PersonBookRang personBookRang;
	public Pager getPager() {
		return pager;
	}
	public void setPager(Pager pager) {
		this.pager = pager;
	}
	public PersonBookRang getPersonBookRang() {
		return personBookRang;
	}
	public void setPersonBookRang(PersonBookRang personBookRang) {
		this.personBookRang = personBookRang;
	}
	
	
}
