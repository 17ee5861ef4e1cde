/*
 * Converts the server's JSON answers into model objects. Each public parser takes either a list
 * answer, building one model per element of "results", or a single object. The private fill
 * helpers set fields on an instance that the caller passes in, and they throw JSONException
 * upward, so the public method decides whether to return a partial list or null. Nesting runs down
 * through them: an artwork carries resources and metadata, and may carry an artist; an artist
 * carries a country and metadata; metadata carries languages. getArtistsNearby works on artists
 * already parsed and needs no JSON. Every member is static and holds no state.
 */
package art.colombia.artclub.api;

import android.location.Location;

import art.colombia.artclub.models.Artist;
import art.colombia.artclub.models.ArtistLanding;
import art.colombia.artclub.models.ArtistNearbyLanding;
import art.colombia.artclub.models.Artwork;
import art.colombia.artclub.models.ArtworkInfoData;
import art.colombia.artclub.models.ArtworkLanding;
import art.colombia.artclub.models.Authorization;
import art.colombia.artclub.models.Country;
import art.colombia.artclub.models.Languages;
import art.colombia.artclub.models.Metadata;
import art.colombia.artclub.models.Resource;
import art.colombia.artclub.models.ResourceRandom;
import art.colombia.artclub.models.RoomData;
import art.colombia.artclub.models.UserArtist;
import art.colombia.artclub.models.list.ListMetadata;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the server's answers into the models. Lists come as {"count": n, "results": [...]}. A
 * malformed answer is reported to Sentry and gives what was read up to the fault. The parsers that
 * the interactors call from lambdas over raw Volley listeners take the answer as an Object.
 */
public class JsonUtilities {

    /**
     * Each result carries its artist as a full embedded object, unlike getArtworkInfoData, where
     * the artist is only an id. A fault in element 2 of 5 ends the loop, and the two artworks
     * built before it are returned.
     */
    public static List<ArtworkLanding> getArtworkLanding(Object response) {
        List<ArtworkLanding> artworks = new ArrayList<>();
        try {
            JSONArray results = ((JSONObject) response).getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                JSONObject json = results.getJSONObject(i);
                ArtworkLanding artwork = new ArtworkLanding();
                fillArtwork(artwork, json);
                // The artwork is added only after both fills succeed, so the list never holds an
                // artwork whose artist failed to parse.
                artwork.setArtist(fillArtist(new ArtistLanding(), json.getJSONObject("artist")));
                artworks.add(artwork);
            }
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
        return artworks;
    }

    /**
     * Same list shape as getArtworkLanding, but each artwork's "artist" is an integer id rather
     * than an object.
     */
    public static List<ArtworkInfoData> getArtworksFromArtistInfoData(Object response) {
        List<ArtworkInfoData> artworks = new ArrayList<>();
        try {
            JSONArray results = ((JSONObject) response).getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                artworks.add(getArtworkInfoData(results.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
        return artworks;
    }

    /**
     * One artwork; null when the answer is not one.
     */
    public static ArtworkInfoData getArtworkFromArtistInfoData(Object response) {
        try {
            return getArtworkInfoData((JSONObject) response);
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
            return null;
        }
    }

    /**
     * Shared by the list parser and the single parser. "artist" must be an int here, so an answer
     * with an embedded artist object throws.
     */
    private static ArtworkInfoData getArtworkInfoData(JSONObject json) throws JSONException {
        ArtworkInfoData artwork = new ArtworkInfoData();
        fillArtwork(artwork, json);
        artwork.setArtist(json.getInt("artist"));
        return artwork;
    }

    /**
     * The keys read with get* are required, and a missing one throws: id, name, measurement_x,
     * measurement_y, in_stock, active, published and resources. The keys read with opt* or text
     * fall back to a default instead: description to "", liked to false, likes_counter to 0, and
     * the text fields and metadata to null.
     */
    private static void fillArtwork(Artwork artwork, JSONObject json) throws JSONException {
        artwork.setId(json.getInt("id"));
        artwork.setName(json.getString("name"));
        artwork.setDescription(json.optString("description"));
        // isNull is true both for a missing key and for JSON null, so either case leaves the price
        // null instead of throwing.
        artwork.setPrice(json.isNull("price") ? null : json.getDouble("price"));
        // optJSONObject gives null for a missing or non-object value, and getMetadataItem passes
        // that null through. An artwork with no currency therefore gets a null currency, not an
        // error.
        artwork.setCurrency(getMetadataItem(json.optJSONObject("currency")));
        artwork.setTechnique(getMetadataItem(json.optJSONObject("technique")));
        artwork.setMaterial(getMetadataItem(json.optJSONObject("material")));
        artwork.setArtistic_style(getMetadataItem(json.optJSONObject("artistic_style")));
        artwork.setMeasurement_x(json.getString("measurement_x"));
        artwork.setMeasurement_y(json.getString("measurement_y"));
        artwork.setYear(text(json, "year"));
        artwork.setTags(text(json, "tags"));
        artwork.setIn_stock(json.getBoolean("in_stock"));
        artwork.setActive(json.getBoolean("active"));
        artwork.setPublished(json.getBoolean("published"));
        artwork.setLiked(json.optBoolean("liked"));
        // The fallback 0 is used when the counter is missing or not numeric.
        artwork.setLikes_counter(json.optDouble("likes_counter", 0));
        // Required even when empty. An empty array gives an artwork with no resources.
        JSONArray resources = json.getJSONArray("resources");
        for (int i = 0; i < resources.length(); i++) {
            artwork.addResource(getResource(new Resource(), resources.getJSONObject(i)));
        }
    }

    /**
     * Generic, so the same reads fill both a plain Resource and a ResourceRandom, and the caller
     * gets back the same instance with its own type.
     */
    private static <T extends Resource> T getResource(T resource, JSONObject json) throws JSONException {
        // Here the resource id is read as a double, while artwork and artist ids are read as ints.
        resource.setId(json.getDouble("id"));
        resource.setImage(text(json, "image"));
        resource.setUrl(text(json, "url"));
        resource.setFeatured(json.optBoolean("featured"));
        return resource;
    }

    /**
     * Takes an already typed JSONObject, unlike the list parsers. A failure gives null.
     */
    public static ArtistLanding getArtist(JSONObject response) {
        try {
            return fillArtist(new ArtistLanding(), response);
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
            return null;
        }
    }

    /**
     * Every element is parsed as an ArtistNearbyLanding, so the result can go straight into
     * getArtistsNearby.
     */
    public static List<ArtistNearbyLanding> getArtists(Object response) {
        List<ArtistNearbyLanding> artists = new ArrayList<>();
        try {
            JSONArray results = ((JSONObject) response).getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                artists.add(fillArtist(new ArtistNearbyLanding(), results.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
        return artists;
    }

    /**
     * Only id, name and country are required. Every other field is left null when it is absent.
     */
    private static <T extends Artist> T fillArtist(T artist, JSONObject json) throws JSONException {
        artist.setId(json.getInt("id"));
        artist.setName(json.getString("name"));
        artist.setLastname(text(json, "lastname"));
        artist.setArtistic_name(text(json, "artistic_name"));
        artist.setImage(text(json, "image"));
        artist.setPhone(text(json, "phone"));
        artist.setEmail(text(json, "email"));
        artist.setBiography(text(json, "biography"));
        // getJSONObject throws when country is missing or null. An artist without a country
        // therefore fails as a whole, and in a list it ends the loop at that artist.
        artist.setCountry(fillCountry(json.getJSONObject("country")));
        artist.setDepartment(getMetadataItem(json.optJSONObject("department")));
        artist.setCity(getMetadataItem(json.optJSONObject("city")));
        // Only instagram is read from the networks. The call relies on getSocial_networks()
        // returning an existing object, since the code writes into it without creating one.
        JSONObject networks = json.optJSONObject("social_networks");
        if (networks != null) {
            artist.getSocial_networks().setInstagram(text(networks, "instagram"));
        }
        // The coordinates are set only when both are present, so an artist never has just one of
        // them. distance treats a null latitude as having no place.
        if (!json.isNull("latitude") && !json.isNull("longitude")) {
            artist.setLatitude(json.getDouble("latitude"));
            artist.setLongitude(json.getDouble("longitude"));
        }
        return artist;
    }

    /**
     * The artists ordered by their distance from the point, nearest first; artists with no place
     * go last.
     */
    public static List<ArtistNearbyLanding> getArtistsNearby(List<ArtistNearbyLanding> artists, Double latitude, Double longitude) {
        // The sort works on a copy, so the caller's list keeps its order.
        List<ArtistNearbyLanding> nearby = new ArrayList<>(artists);
        // The distances are recomputed on every comparison. List.sort is stable, so artists at
        // equal distance, including every artist with no place, keep their input order.
        nearby.sort((first, second) -> Float.compare(distance(first, latitude, longitude), distance(second, latitude, longitude)));
        return nearby;
    }

    /**
     * Float.MAX_VALUE sorts an artist with no place after any real distance. For example, artists
     * at 1200 m, with no place, and at 300 m come out as 300, 1200, then the one with no place.
     */
    private static float distance(Artist artist, Double latitude, Double longitude) {
        if (artist.getLatitude() == null) {
            return Float.MAX_VALUE;
        }
        // distanceBetween writes its results into the array. With length 1, only the distance in
        // meters is filled in.
        float[] meters = new float[1];
        Location.distanceBetween(latitude, longitude, artist.getLatitude(), artist.getLongitude(), meters);
        return meters[0];
    }

    /**
     * A failure gives null rather than an empty Country.
     */
    public static Country getCountry(Object response) {
        try {
            return fillCountry((JSONObject) response);
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
            return null;
        }
    }

    /**
     * Same list shape as the other parsers. A fault returns the countries read before it.
     */
    public static List<Country> getCountrys(Object response) {
        List<Country> countries = new ArrayList<>();
        try {
            JSONArray results = ((JSONObject) response).getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                countries.add(fillCountry(results.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
        return countries;
    }

    /**
     * code and name are required. The translations are always a Languages object, empty when the
     * key is missing.
     */
    private static Country fillCountry(JSONObject json) throws JSONException {
        Country country = new Country();
        country.setCode(json.getString("code"));
        country.setName(json.getString("name"));
        country.setImage(text(json, "image"));
        country.setTranslations(getLanguages(json.optJSONObject("translations")));
        return country;
    }

    /**
     * Takes a typed JSONObject. Every element must be an object with an id and a name.
     */
    public static ListMetadata getMetadata(JSONObject response) {
        ListMetadata list = new ListMetadata();
        try {
            JSONArray results = response.getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                list.add(getMetadataItem(results.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
        return list;
    }

    /**
     * A null input gives a null output, which lets callers pass the result of optJSONObject
     * directly.
     */
    private static Metadata getMetadataItem(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        Metadata metadata = new Metadata(json.getInt("id"), json.getString("name"));
        metadata.setLanguages(getLanguages(json.optJSONObject("languages")));
        return metadata;
    }

    /**
     * Each key of the object is taken as a language code and mapped to its text. For example,
     * {"es":"Óleo","en":"Oil"} gives two entries. A null input gives an empty Languages object.
     */
    private static Languages getLanguages(JSONObject json) throws JSONException {
        Languages languages = new Languages();
        if (json != null) {
            Iterator<String> codes = json.keys();
            while (codes.hasNext()) {
                String code = codes.next();
                languages.setLanguage(code, json.getString(code));
            }
        }
        return languages;
    }

    /**
     * The value of one metadata key; null when the answer has none.
     */
    public static String getMetadataValue(JSONObject response) {
        // A missing or null "value" gives null through text.
        return text(response, "value");
    }

    /**
     * Every one of the twelve room keys is required. A room missing any of them ends the list at
     * that room.
     */
    public static List<RoomData> getRooms(JSONObject response) {
        List<RoomData> rooms = new ArrayList<>();
        try {
            JSONArray results = response.getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                JSONObject json = results.getJSONObject(i);
                RoomData room = new RoomData();
                room.setImage(json.getString("image"));
                room.setInit_wall_x_pixels(json.getInt("init_wall_x_pixels"));
                room.setInit_wall_y_pixels(json.getInt("init_wall_y_pixels"));
                room.setEnd_wall_x_pixels(json.getInt("end_wall_x_pixels"));
                room.setEnd_wall_y_pixels(json.getInt("end_wall_y_pixels"));
                room.setInit_enable_wall_x_pixels(json.getInt("init_enable_wall_x_pixels"));
                room.setInit_enable_wall_y_pixels(json.getInt("init_enable_wall_y_pixels"));
                room.setEnd_enable_wall_x_pixels(json.getInt("end_enable_wall_x_pixels"));
                room.setEnd_enable_wall_y_pixels(json.getInt("end_enable_wall_y_pixels"));
                room.setImage_size_width_pixels(json.getInt("image_size_width_pixels"));
                room.setImage_size_height_pixels(json.getInt("image_size_height_pixels"));
                room.setHeight_wall_cm(json.getInt("height_wall_cm"));
                rooms.add(room);
            }
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
        return rooms;
    }

    public static Authorization getToken(JSONObject response) {
        // A missing token gives an Authorization that holds null rather than an error.
        return new Authorization(text(response, "token"));
    }

    /**
     * The user of a token, from the raw text of the answer; null when it is not one.
     */
    public static UserArtist getUser(String response) {
        try {
            // Parses the raw string itself, so malformed text is reported and gives null.
            JSONObject json = new JSONObject(response);
            // A missing or null "artist" gives a null artist id. Otherwise the value must be an
            // int.
            return new UserArtist(text(json, "external_id"), json.isNull("artist") ? null : json.getInt("artist"));
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
            return null;
        }
    }

    /**
     * A top-level array rather than a results object. Each element is a resource with its artwork
     * nested inside it, and the artwork's artist nested inside that.
     */
    public static List<ResourceRandom> getURLRandomImages(JSONArray response) {
        List<ResourceRandom> resources = new ArrayList<>();
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject json = response.getJSONObject(i);
                ResourceRandom resource = getResource(new ResourceRandom(), json);
                ArtworkLanding artwork = new ArtworkLanding();
                // The artwork is read from the nested "artwork" object rather than from the
                // resource itself, which carries only the image fields.
                fillArtwork(artwork, json.getJSONObject("artwork"));
                artwork.setArtist(fillArtist(new ArtistLanding(), json.getJSONObject("artwork").getJSONObject("artist")));
                resource.setArtwork(artwork);
                resources.add(resource);
            }
        } catch (JSONException e) {
            Sentry.captureException(e.fillInStackTrace());
        }
        return resources;
    }

    /**
     * A text field, or null when it is missing or JSON null (optString would give "null").
     */
    private static String text(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
