package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;

/**
 * 酒店周边交通. The hotel only carries a list of these; no field of it is read.
 */
public class HotelTraffic implements Serializable {
	private static final long serialVersionUID = -6120781943267358411L;
}
