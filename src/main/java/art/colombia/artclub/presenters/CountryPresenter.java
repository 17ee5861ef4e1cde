/*
 * Looks up a country by code through CountryInteractor, which reports back through
 * setCurrentCountry; that call only asks the view to refresh its country label and passes no data.
 */
package art.colombia.artclub.presenters;

import art.colombia.artclub.contracts.CountryContract;
import art.colombia.artclub.interactors.CountryInteractor;

public class CountryPresenter implements CountryContract.Presenter{

    CountryContract.View view;
    CountryContract.Model interactor;

    public CountryPresenter(CountryContract.View view){
        this.view = view;
        this.interactor = new CountryInteractor(this);
    }

    @Override
    public void getCountryFromCode(String code) {
          interactor.getCountryFromCode(code);
    }

    @Override
    public void setCurrentCountry() {
       view.setLabelCountry();
    }

}
