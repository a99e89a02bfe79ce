package com.drabevo.frcltravel.app.entity.xingcheng;

import com.drabevo.frcltravel.app.entity.report.TravellHotelReport;

/**
 * hotelCalendar 返回的一笔酒店订单，与行程统计的 TravellHotelReport 同形
 */
public class HotelCalendarOrderList extends TravellHotelReport {
}
