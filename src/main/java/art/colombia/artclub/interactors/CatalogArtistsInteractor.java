/*
 * Fetches catalog data: the countries that have artists, and pages of artists for one country.
 * Each response is parsed with JsonUtilities and handed straight to the presenter. Errors only
 * print an empty line, so the presenter gets no callback on failure.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.contracts.CatalogArtistsContract;
import art.colombia.artclub.models.ArtistNearbyLanding;
import art.colombia.artclub.models.Country;
import art.colombia.artclub.services.HTTPServiceArtists;
import art.colombia.artclub.services.HTTPServiceCountry;

import java.util.List;

public class CatalogArtistsInteractor implements CatalogArtistsContract.Model {

    private CatalogArtistsContract.Presenter catalogPresenter;

    public CatalogArtistsInteractor(CatalogArtistsContract.Presenter catalogPresenter) {
        this.catalogPresenter = catalogPresenter;
    }

    @Override
    public void getCountrysWithArtist() {
        HTTPServiceCountry httpServiceCountry = new HTTPServiceCountry();
        httpServiceCountry.executeService(
                response -> {
                    List<Country> countryList = JsonUtilities.getCountrys(response);
                    catalogPresenter.showCountriesInCatalog(countryList);
                },
                error -> {
                    System.out.println("");
                }
        );
    }

    @Override
    public void getArtistsFromCountry(Country country, int limit, int offset) {
        // The caller drives paging: limit and offset are sent as given, and nothing here remembers
        // which pages were loaded.
        HTTPServiceArtists httpServiceCountry = new HTTPServiceArtists(country.getCode(), limit, offset);
        httpServiceCountry.executeService(
                response -> {
                    List<ArtistNearbyLanding> artistLandings = JsonUtilities.getArtists(response);
                    // Offset 0 counts as the first page and any other offset as a follow-on page.
                    // For example, limit 20 with offset 40 is the third page and goes to the
                    // show-more callback.
                    if (offset == 0) {
                        catalogPresenter.showArtistFromCountriesInCatalog(artistLandings, country);
                    } else {
                        catalogPresenter.showMoreArtistFromCountriesInCatalog(artistLandings, country);
                    }
                },
                error -> {
                    System.out.println("");
                }
        );
    }

}
