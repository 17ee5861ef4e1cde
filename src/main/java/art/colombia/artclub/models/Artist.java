/*
 * Holds one artist's identity, contact details, place, social links and map position as plain
 * fields. The only logic builds display text: getCompleteName joins name and last name, and
 * getFirebaseSelect puts the id in front of that. Being Serializable, an instance can travel as an
 * Intent extra, as the cards tests read an ArtistLanding back with getSerializableExtra.
 */
package art.colombia.artclub.models;

import java.io.Serializable;

/**
 * An artist as the server gives it: who, where, how to contact, and the place on the map used to
 * find the artists nearby.
 */
public class Artist implements Serializable {

    private Integer id;
    private String name;
    private String lastname;
    private String artistic_name;
    private String image;
    private String phone;
    private String email;
    private String biography;
    private Country country;
    private Metadata department;
    private Metadata city;
    /**
     * Starts as an empty SocialNetworks, so the getter returns an object, not null, unless a
     * caller passes null to the setter.
     */
    private SocialNetworks social_networks = new SocialNetworks();
    /**
     * Latitude and longitude are boxed and stay null until set, so unboxing either to a double
     * before that throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getartistic_name() {
        return artistic_name;
    }

    public void setArtistic_name(String artistic_name) {
        this.artistic_name = artistic_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Metadata getDepartment() {
        return department;
    }

    public void setDepartment(Metadata department) {
        this.department = department;
    }

    public Metadata getCity() {
        return city;
    }

    public void setCity(Metadata city) {
        this.city = city;
    }

    public SocialNetworks getSocial_networks() {
        return social_networks;
    }

    public void setSocial_networks(SocialNetworks social_networks) {
        this.social_networks = social_networks;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Name and last name; a lone "-" last name counts as none.
     */
    public String getCompleteName() {
        // A null, empty or "-" last name gives the name alone. For example, name "Ana" with last
        // name "-" returns "Ana", not "Ana -".
        if (lastname == null || lastname.isEmpty() || lastname.equalsIgnoreCase("-")) {
            return name;
        }
        // Any other last name is joined with a single space: "Ana" and "Rojas" give "Ana Rojas".
        return name + " " + lastname;
    }

    /**
     * The text sent to analytics for this artist, e.g. "7 - Ana Rojas".
     */
    public String getFirebaseSelect() {
        // The id is concatenated as an Integer, so a null id prints as "null". Id 7 with last name
        // "-" gives "7 - Ana".
        return id + " - " + getCompleteName();
    }
}
