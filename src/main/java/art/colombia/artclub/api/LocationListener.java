package art.colombia.artclub.api;

/**
 * Answers of LocationApi.getCurrentLocation: the place, then its country code; or no place.
 */
public interface LocationListener {
    void successLocation(Double lat, Double lng);
    void errorLocation();
    void successCountry(String country);
}
