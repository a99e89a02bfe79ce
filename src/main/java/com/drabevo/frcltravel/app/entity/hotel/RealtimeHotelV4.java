/*
 * Extends RealtimeHotelBase with the data for one hotel: its rooms and tips as lists, two double
 * pairs (startLgt/startLat and bDLongitude/bDLatitude), a back point and back rule, image strings
 * and several descriptive texts. Every accessor reads or writes one field directly, with no
 * copying. A list obtained from a getter is therefore the same object held here, and changes made
 * to it show in this hotel. Reference fields stay null and numeric fields zero until they are set.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RealtimeHotelV4 extends RealtimeHotelBase 
{
	private static final long serialVersionUID = -2611751708998739417L;
    /**
     * Stored and returned by reference; null until setRealtimeRooms is called.
     */
    protected ArrayList<RealtimeHotelRoomV4> realtimeRooms;
    protected ArrayList<RealtimeHotelTips> realtimeHotelTips;
    /**
     * Read and written by two accessor pairs, isIsHot/setIsHot and isHot/setHot, so either pair
     * sees the other's changes.
     */
    protected boolean isHot;
    /**
     * startLgt/startLat form a separate pair from bDLongitude/bDLatitude; nothing here converts
     * one pair into the other, and all four read 0.0 until set.
     */
    protected double startLgt;
    protected double startLat;    
    protected double bDLongitude; //百度经度
    protected double bDLatitude; //百度纬度
    /**
     * A double, while lowestBackRule below is a BigDecimal; the two are set independently, and
     * nothing here keeps them consistent.
     */
    protected double backPoint;//酒店返点
    protected BigDecimal lowestBackRule;//点返
    private String hotelImageUrl;//酒店图片
    /**
     * Held by reference alongside the single hotelImageUrl; nothing here links the list to that
     * string.
     */
    private ArrayList<String> imageList;
    private String districtName;
    private String commercialName;
    private String hotelFacilities;
    private String diningFacilities;
    private String features;
    private ArrayList<HotelTraffic> traffics;
    private String payCards;
    /**
     * Kept as a raw string; it is not parsed as a date.
     */
    private String decorationDate;
    
    /**
     * Returns the same field as isHot().
     */
    public boolean isIsHot() {
		return isHot;
	}

	/**
	 * Has the same effect as setHot; the last call of either one wins.
	 */
	public void setIsHot(boolean isHot) {
		this.isHot = isHot;
	}

	public double getStartLgt() {
		return startLgt;
	}

	public void setStartLgt(double startLgt) {
		this.startLgt = startLgt;
	}

	public double getStartLat() {
		return startLat;
	}

	public void setStartLat(double startLat) {
		this.startLat = startLat;
	}

	public ArrayList<RealtimeHotelRoomV4> getRealtimeRooms() {
		return realtimeRooms;
	}

	public void setRealtimeRooms(ArrayList<RealtimeHotelRoomV4> realtimeRooms) {
		this.realtimeRooms = realtimeRooms;
	}

	public ArrayList<RealtimeHotelTips> getRealtimeHotelTips() {
		return realtimeHotelTips;
	}

	public void setRealtimeHotelTips(ArrayList<RealtimeHotelTips> realtimeHotelTips) {
		this.realtimeHotelTips = realtimeHotelTips;
	}

	public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean value) {
        this.isHot = value;
    }

    public double getBDLongitude() {
        return bDLongitude;
    }

    public void setBDLongitude(double value) {
        this.bDLongitude = value;
    }

    public double getBDLatitude() {
        return bDLatitude;
    }

    public void setBDLatitude(double value) {
        this.bDLatitude = value;
    }

    public double getBackPoint() {
        return backPoint;
    }

    public void setBackPoint(double value) {
        this.backPoint = value;
    }

    public BigDecimal getLowestBackRule() {
        return lowestBackRule;
    }

    public void setLowestBackRule(BigDecimal value) {
        this.lowestBackRule = value;
    }

    public String getHotelImageUrl() {
        return hotelImageUrl;
    }

    public void setHotelImageUrl(String hotelImageUrl) {
        this.hotelImageUrl = hotelImageUrl;
    }

    /**
     * Returns the stored list itself, or null if it was never set; a caller that modifies it
     * changes this hotel's data.
     */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getCommercialName() {
		return commercialName;
	}

	public void setCommercialName(String commercialName) {
		this.commercialName = commercialName;
	}

	public String getHotelFacilities() {
		return hotelFacilities;
	}

	public void setHotelFacilities(String hotelFacilities) {
		this.hotelFacilities = hotelFacilities;
	}

	public String getDiningFacilities() {
		return diningFacilities;
	}

	public void setDiningFacilities(String diningFacilities) {
		this.diningFacilities = diningFacilities;
	}

	public String getFeatures() {
		return features;
	}

	public void setFeatures(String features) {
		this.features = features;
	}

	public ArrayList<HotelTraffic> getTraffics() {
		return traffics;
	}

	public void setTraffics(ArrayList<HotelTraffic> traffics) {
		this.traffics = traffics;
	}

	public String getPayCards() {
		return payCards;
	}

	public void setPayCards(String payCards) {
		this.payCards = payCards;
	}

	public String getDecorationDate() {
		return decorationDate;
	}

	public void setDecorationDate(String decorationDate) {
		this.decorationDate = decorationDate;
	}
}
