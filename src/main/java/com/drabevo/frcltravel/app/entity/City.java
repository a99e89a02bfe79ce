/*
 * Plain serializable bean for one city, holding four text fields with matching accessors.
 */
package com.drabevo.frcltravel.app.entity;

import java.io.Serializable;

/**
 * 城市（城市列表asset中的一项）
 */
public class City implements Serializable {

	/**
	 * Changing this value makes City objects serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String id;// 城市id
	private String code;// 城市三字码，如SZX
	private String name;// 城市名称
	private String spell;// 城市拼音

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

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

	public String getSpell() {
		return spell;
	}

	public void setSpell(String spell) {
		this.spell = spell;
	}

}
