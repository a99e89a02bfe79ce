/*
 * Holds a mode number, a start longitude and latitude, a radius and a city name as plain
 * properties, with no checks on range or units.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.io.Serializable;

public class GeoMod implements Serializable{

	private static final long serialVersionUID = -4241299363191846972L;
	private int mode;
    private double startLgt;
    private double startLat;
    private double radius;
    private String city;
    /**
     * The explicit no-arg constructor leaves the doubles at 0.0, mode at 0 and city null, so an
     * unset position reads as longitude 0, latitude 0.
     */
    public GeoMod(){
    	
    }
    
    public int getMode() {
        return mode;
    }
    public void setMode(int value) {
        this.mode = value;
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
    public double getRadius() {
        return radius;
    }
    public void setRadius(double radius) {
        this.radius = radius;
    }
    public String getCity() {
        return city;
    }
    public void setCity(String value) {
        this.city = value;
    }
}
