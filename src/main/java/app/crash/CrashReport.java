package app.crash;

import java.util.Date;

import z3.c_2;

/**
 * Plain holder with public fields and setters; nothing checks that endTime follows startTime, and
 * any field may stay null.
 */
public class CrashReport {

	public String osVersion;
	public String appVersion;
	public String sessionId;
	public Date startTime;
	public Date endTime;
	public c_2 details;

	public c_2 getDetails() {
		return details;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setDetails(c_2 details) {
		this.details = details;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
}
