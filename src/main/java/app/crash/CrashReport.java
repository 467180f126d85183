/*
 * Holds one crash's session ID, OS and app versions, start and end times, and device details as
 * public fields that the setters fill. Only the device details have a getter, so readers take the
 * other fields directly.
 */
package app.crash;

import java.util.Date;

import com.microsoft.appcenter.ingestion.models.Device;

public class CrashReport {

	public String osVersion;
	public String appVersion;
	public String sessionId;
	public Date startTime;
	public Date endTime;
	public Device details;

	public Device getDetails() {
		return details;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setDetails(Device details) {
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
