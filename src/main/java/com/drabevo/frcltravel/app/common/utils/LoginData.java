/*
 * Loads city lists from one XML asset and bank data from another into static collections in
 * Constants, reading both through XmlParser. The constructor decides which assets get parsed. The
 * city loaders therefore need blnLoadCityFile to have been true, and loadPcBank needs
 * blnLoadBankFile, because the matching parser is otherwise null. Each loader replaces both its
 * list and its lookup map, so calling it again rebuilds them from the file.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.content.Context;

import com.drabevo.frcl.app.R;
import com.drabevo.frcltravel.app.common.Constants;
import com.drabevo.frcltravel.app.entity.City;

import java.util.HashMap;

public class LoginData {

	private final String DOMESTIC_FH = "domestic_both";		// 支持发售国内机票和国内酒店的城市
	private final String DOMESTIC_F = "domestic_f";			// 支持发售国内机票的城市
	private final String DOMESTIC_H = "domestic_h";			// 支持发售国内酒店的城市
	private final String HOT = "hot";						// hot城市
	private XmlParser xmlParser;
	private XmlParser xmlBankParser;
	private Context context;
	public LoginData(Context context, boolean blnLoadCityFile, boolean blnLoadBankFile) {
		this.context = context;
		if(blnLoadCityFile)
			xmlParser = new XmlParser(context, context.getResources().getString(R.string.city_filename));
		if(blnLoadBankFile)
			xmlBankParser = new XmlParser(context, context.getResources().getString(R.string.pc_bank_filename));
	}
	
	public LoginData(Context context, boolean blnLoadCityFile) {
		this(context, blnLoadCityFile, false);
	}
	
	/**
	 * Takes cities whose type attribute is domestic_both or domestic_f and indexes them by city
	 * code.
	 */
	public void loadFlightCityDomestic(){
		Constants.FLIGHT_CITIES = xmlParser.getCityInfoByType(DOMESTIC_FH + "|" + DOMESTIC_F);
		Constants.FLIGHT_CITY_DOMESTIC = new HashMap<String, City>();
		for(City city : Constants.FLIGHT_CITIES) {
			Constants.FLIGHT_CITY_DOMESTIC.put(city.getCode(), city);
		}
	}
	
	/**
	 * Hotel cities are indexed by city id, not by code as in the flight map, so lookups into the
	 * two maps use different keys.
	 */
	public void loadHotelCityDomestic(){
		Constants.HOTEL_CITIES = xmlParser.getCityInfoByType(DOMESTIC_FH + "|" + DOMESTIC_H);
		Constants.HOTEL_CITY_DOMESTIC = new HashMap<String, City>();
		for(City city : Constants.HOTEL_CITIES) {
			Constants.HOTEL_CITY_DOMESTIC.put(city.getId(), city);
		}
	}
	
	public void loadCityHot(){
		Constants.HOT_CITIES = xmlParser.getCityInfoByType(HOT);
		Constants.CITY_HOT = new HashMap<String, City>();
		for(City city : Constants.HOT_CITIES) {
			Constants.CITY_HOT.put(city.getId(), city);
		}
		// The placeholder with id -1 is inserted only after the map is built, so CITY_HOT never
		// contains it, while HOT_CITIES has it at index 0 after this call.
		City city = new City();
		city.setCode("-1");
		city.setName("HOT");
		city.setSpell("-1");
		city.setId("-1");
		Constants.HOT_CITIES.add(0, city);
	}
	
	public void loadPcBank() {
		Constants.PC_BANK_DATA = xmlBankParser.getPcBankInfo();
	}
}
