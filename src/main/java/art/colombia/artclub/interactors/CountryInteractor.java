/*
 * Looks up a country by code, stores it as the user's current country via LocationApi, then
 * signals the presenter. On a request error only a blank line is printed, so neither the store nor
 * the callback happens.
 */
package art.colombia.artclub.interactors;

import art.colombia.artclub.api.JsonUtilities;
import art.colombia.artclub.api.LocationApi;
import art.colombia.artclub.contracts.CountryContract;
import art.colombia.artclub.models.Country;
import art.colombia.artclub.services.HTTPServiceCountry;

public class CountryInteractor implements CountryContract.Model {

    private CountryContract.Presenter countryPresenter;

    public CountryInteractor(CountryContract.Presenter countryPresenter) {
        this.countryPresenter = countryPresenter;
    }

    @Override
    public void getCountryFromCode(String code) {
        HTTPServiceCountry httpServiceCountry = new HTTPServiceCountry(code);
        httpServiceCountry.executeService(
                response -> {
                    Country country = JsonUtilities.getCountry(response);
                    // This must run before the callback, which passes no country of its own.
                    LocationApi.setCurrentCountryForUser(country);
                    countryPresenter.setCurrentCountry();
                },
                error -> {
                    System.out.println("");
                }
        );
    }

}
