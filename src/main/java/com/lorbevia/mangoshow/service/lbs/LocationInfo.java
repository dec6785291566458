/*
 * Plain holder for one geocoded position: its coordinates, country code and name, province, city,
 * street and a capture time in milliseconds. Every field starts at zero or null and is filled
 * through its own setter, so a caller can read an instance that is only partly filled. getAddress
 * joins the text parts into one line, and toString prints every field except the timestamp.
 */
package com.lorbevia.mangoshow.service.lbs;

public class LocationInfo {
    private double latitude;
    private double longitude;
    private String countryCode;
    private String countryName;
    private String province;
    private String city;
    private String street;
    private long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    @Override
    public String toString() {
        // %f prints each coordinate with six decimals, and any null text field prints as "null".
        return String.format("LocationInfo{latitude:%f, longitude:%f, countryCode:%s, countryName:%s, province:%s, city:%s, street:%s}",
                latitude, longitude, countryCode, countryName, province, city, street);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Returns the country name, not the country code.
     */
    public String getCountry() {
        return countryName;
    }

    /**
     * Street, city, province and country, most specific first, joined with ", "; null parts are
     * skipped.
     */
    public String getAddress() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{street, city, province, countryName}) {
            if (part != null && !part.isEmpty()) {
                // The separator is added only once something has been written. With street null,
                // city "A", province empty and country "C", the result is "A, C"; if all four are
                // missing, it is an empty string.
                sb.append(sb.length() > 0 ? ", " : "").append(part);
            }
        }
        return sb.toString();
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
