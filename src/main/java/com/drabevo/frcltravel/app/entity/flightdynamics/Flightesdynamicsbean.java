package com.drabevo.frcltravel.app.entity.flightdynamics;

import java.io.Serializable;
import java.util.List;

/**
 * 航班动态实体 包括航班动态和航班号
 * 
 */
public class Flightesdynamicsbean implements Serializable {
	/**
	 * Keep this value fixed unless older serialized forms should stop being readable.
	 */
	private static final long serialVersionUID = 1L;
	private String errCode;
	private String errContent;
	/**
	 * Both lists hold ListFlighteBean and stay null until set, so callers check each for null
	 * before iterating.
	 */
	private List<ListFlighteBean> listFlightes;
	private List<ListFlighteBean> statusResult;

	/**
	 * @return the errCode
	 */
	public String getErrCode() {
		return errCode;
	}

	/**
	 * @param errCode
	 *            the errCode to set
	 */
	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	/**
	 * @return the errContent
	 */
	public String getErrContent() {
		return errContent;
	}

	/**
	 * @param errContent
	 *            the errContent to set
	 */
	public void setErrContent(String errContent) {
		this.errContent = errContent;
	}

	/**
	 * @return the listFlightes
	 */
	public List<ListFlighteBean> getListFlightes() {
		return listFlightes;
	}

	/**
	 * @param listFlightes
	 *            the listFlightes to set
	 */
	public void setListFlightes(List<ListFlighteBean> listFlightes) {
		this.listFlightes = listFlightes;
	}

	/**
	 * @return the statusResult
	 */
	public List<ListFlighteBean> getStatusResult() {
		return statusResult;
	}

	/**
	 * @param statusResult
	 *            the statusResult to set
	 */
	public void setStatusResult(List<ListFlighteBean> statusResult) {
		this.statusResult = statusResult;
	}

}
