// A small working replacement of com.squareup.timessquare.Event (a times-square fork), written from its callers:
// an event placed on one calendar day.
package com.squareup.timessquare;

public class Event {
	private String startTime;
	private String title;
	private String content;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
