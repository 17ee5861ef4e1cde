/*
 * Models an artwork: lookup-list metadata (currency, technique, material, style), stock and
 * publishing flags, like state and its picture resources. The like count starts at 0 and the flag
 * at false. The two counter methods move the count by one and leave the flag alone, so callers
 * must keep the flag and the count in step. The resource list is created with the object and
 * handed out as is. getMeasureComplete and getFilterTags derive display and server text from the
 * string fields.
 */
package art.colombia.artclub.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An artwork with its metadata, likes and pictures. Measurements and year are kept as the text
 * the server gives and the form takes.
 */
public class Artwork implements Serializable {

    private Integer id;
    private String name;
    private String description;
    /**
     * The price is a bare number; its currency is the separate currency entry.
     */
    private Double price;
    private Metadata currency;
    private Metadata technique;
    private Metadata material;
    private Metadata artistic_style;
    /**
     * The measurements and the year are strings, so no parsing or range check happens here.
     */
    private String measurement_x;
    private String measurement_y;
    private String year;
    private String tags;
    /**
     * These three flags are boxed and null until set, so testing one in a plain if before it is
     * set throws NullPointerException.
     */
    private Boolean in_stock;
    private Boolean active;
    private Boolean published;
    private Boolean liked = false;
    /**
     * The counter is a Double starting at 0.0 and moves by whole steps.
     */
    private Double likes_counter = 0d;
    /**
     * getResources returns this very list, not a copy, so a caller's add or remove changes the
     * artwork itself.
     */
    private List<Resource> resources = new ArrayList<>();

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Metadata getCurrency() {
        return currency;
    }

    public void setCurrency(Metadata currency) {
        this.currency = currency;
    }

    public Metadata getTechnique() {
        return technique;
    }

    public void setTechnique(Metadata technique) {
        this.technique = technique;
    }

    public Metadata getMaterial() {
        return material;
    }

    public void setMaterial(Metadata material) {
        this.material = material;
    }

    public Metadata getArtistic_style() {
        return artistic_style;
    }

    public void setArtistic_style(Metadata artistic_style) {
        this.artistic_style = artistic_style;
    }

    public String getMeasurement_x() {
        return measurement_x;
    }

    public void setMeasurement_x(String measurement_x) {
        this.measurement_x = measurement_x;
    }

    public String getMeasurement_y() {
        return measurement_y;
    }

    public void setMeasurement_y(String measurement_y) {
        this.measurement_y = measurement_y;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public Boolean getIn_stock() {
        return in_stock;
    }

    public void setIn_stock(Boolean in_stock) {
        this.in_stock = in_stock;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getPublished() {
        return published;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public Double getLikes_counter() {
        return likes_counter;
    }

    public void setLikes_counter(Double likes_counter) {
        this.likes_counter = likes_counter;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public void addResource(Resource resource) {
        resources.add(resource);
    }

    /**
     * This replaces the entry at index rather than inserting. The index must be from 0 to size-1,
     * or ArrayList throws IndexOutOfBoundsException.
     */
    public void setResource(int index, Resource resource) {
        resources.set(index, resource);
    }

    public void addOneLikeToCounter() {
        // This adds exactly one: 3.0 becomes 4.0. liked is not touched here.
        likes_counter = likes_counter + 1;
    }

    public void subtractOneLikeToCounter() {
        likes_counter = likes_counter - 1;
    }

    /**
     * The size as a card and the detail show it, e.g. "60 x 40 cm".
     */
    public String getMeasureComplete() {
        // A null side prints as "null", e.g. "null x 40 cm".
        return measurement_x + " x " + measurement_y + " cm";
    }

    /**
     * The tags as the server keeps them: trimmed, lower case, comma-separated, no empty items.
     * " Oil, ,Blue Sky " gives "oil,blue sky".
     */
    public String getFilterTags() {
        // The tags must not be null, or the split throws NullPointerException. An empty string
        // gives an empty result.
        List<String> filtered = new ArrayList<>();
        for (String tag : tags.split(",")) {
            // Each piece is trimmed and lowered: " Oil" becomes "oil" and "Blue Sky " becomes
            // "blue sky".
            String clean = tag.trim().toLowerCase();
            // A piece that is blank after trimming, such as " " between two commas, is dropped.
            // Repeated tags are kept.
            if (!clean.isEmpty()) {
                filtered.add(clean);
            }
        }
        return String.join(",", filtered);
    }
}
