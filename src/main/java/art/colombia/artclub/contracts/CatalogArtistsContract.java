/*
 * Declares the roles for a catalog of artists grouped by country. The view role has no methods.
 */
package art.colombia.artclub.contracts;

import art.colombia.artclub.models.ArtistNearbyLanding;
import art.colombia.artclub.models.Country;

import java.util.List;

public interface CatalogArtistsContract {

    interface View {
    }

    interface Presenter {
        void getCountrysWithArtist();
        void showCountriesInCatalog(List<Country> countrys);
        void showArtistFromCountriesInCatalog(List<ArtistNearbyLanding> artists, Country country);
        void showMoreArtistFromCountriesInCatalog(List<ArtistNearbyLanding> artistNearbyLandings, Country country);
    }

    interface Model {
        void getCountrysWithArtist();
        /**
         * Artists of one country are requested in pages by offset and limit, and the presenter has
         * a separate method for further pages.
         */
        void getArtistsFromCountry(Country country, int offset, int limit);
    }
}
