/*
 * Value holder for a city: id, name, latitude, longitude, altitude and time zone, as built by
 * Prefs.getPrefLocation. Only the constructor sets the fields, and the getters just return them.
 */
package azan.prayer.times.iraq.utils;

public class MyLocation {
	private String cityID;
	private String cityName;
	private double latitude;
	private double longitude;
	private double altitude;
	private double timezone;

	public MyLocation(String cityID, String cityName, double latitude, double longitude, double altitude,
			double timezone) {
		this.cityID = cityID;
		this.cityName = cityName;
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.timezone = timezone;
	}

	public String getCityID() {
		return cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getAltitude() {
		return altitude;
	}

	public double getTimezone() {
		return timezone;
	}
}
