/*
 * Adds the user's current country to the main search field's hint and the country tab's title,
 * translated with the device language code that LocationApi gives. hideLabelCountry has an empty
 * body.
 */
package art.colombia.artclub.user_interface.views;

import android.app.Activity;
import android.widget.EditText;

import art.colombia.artclub.R;
import art.colombia.artclub.api.LocationApi;
import art.colombia.artclub.contracts.CountryContract;
import art.colombia.artclub.models.Country;
import art.colombia.artclub.presenters.CountryPresenter;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;

public class CountryLandingView implements CountryContract.View{
    /**
     * The presenter is built as a field initializer, so it exists before the constructor sets
     * activity.
     */
    public CountryContract.Presenter countryPresenter = new CountryPresenter(this);
    Activity activity;

    public CountryLandingView(final Activity activity){
        this.activity = activity;
    }

    @Override
    public void setLabelCountry(){
        String language = LocationApi.languageCode();
        Country country = LocationApi.getCurrentCountryForUser();

        EditText editText = (EditText) activity.findViewById(R.id.main_search_text);
        BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) activity.findViewById(R.id.navigation_artworks_country);
        // With no current country, the hint and tab title keep their existing text.
        if(country!=null){
            // The name is appended to the current hint, so each call adds the country again.
            editText.setHint(editText.getHint()+" "+country.getTranslate(language));
            bottomNavigationItemView.setTitle(country.getTranslate(language));
        }
    }


    @Override
    public void hideLabelCountry(){

    }
}
