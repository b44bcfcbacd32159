package unnamed;

/**
 * Coordinates of one locator row, kept as the strings the server sent.
 */
public class LocationItem {
    /**
     * Not parsed here, so an empty or malformed value is kept as given.
     */
    public String latitude;
    public String longitude;

    public LocationItem(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
