/*
 * Declares the roles for resolving a country from a code and showing or hiding its label.
 */
package art.colombia.artclub.contracts;

public interface CountryContract {

    interface View {
        void setLabelCountry();
        void hideLabelCountry();
    }

    interface Presenter {
        void getCountryFromCode(String code);
        void setCurrentCountry();
    }

    interface Model {
        void getCountryFromCode(String code);
    }
}
