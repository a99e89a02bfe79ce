/*
 * Pairs a page of typed results with total and page counts and a response head; the type parameter
 * fixes the element type of result.
 */
package com.drabevo.frcltravel.app.entity.hotel;

import java.util.List;

/**
 * @description 酒店搜索的结果类，第一条参数是共享的酒店搜索共有的ResponseHead参数<br/>
 * 		第二条参数是根据V4版本的HotelBase信息或者是国内的HotelBase的信息，因为搜索这两种信息是多态的，所以采用泛型<br/>
 * 		最后结果集，由服务端输出的泛型指定到底包含的是哪一个model
 * 
 * @param <T>
 */

public class HotleSearchResult<T> {

	/**
	 * Both counts are ints defaulting to 0, and result stays null until set, so an empty search
	 * and an unfilled object can look alike.
	 */
	private int hotelCount;
	private int hotelPageCount;
	private ResponseHead responseHead;
	private List<T> result;

	public int getHotelCount() {
		return hotelCount;
	}

	public void setHotelCount(int hotelCount) {
		this.hotelCount = hotelCount;
	}

	public int getHotelPageCount() {
		return hotelPageCount;
	}

	public void setHotelPageCount(int hotelPageCount) {
		this.hotelPageCount = hotelPageCount;
	}

	public ResponseHead getResponseHead() {
		return responseHead;
	}

	public void setResponseHead(ResponseHead responseHead) {
		this.responseHead = responseHead;
	}

	public List<T> getResult() {
		return result;
	}

	public void setResult(List<T> result) {
		this.result = result;
	}
}
