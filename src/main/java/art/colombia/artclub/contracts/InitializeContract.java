/*
 * Declares the roles for fetching four reference lists: techniques, materials, artistic styles and
 * currencies. Each list has a get method on the presenter and the model. It also has a save method
 * on the presenter and the view that takes the fetched ListMetadata.
 */
package art.colombia.artclub.contracts;

import art.colombia.artclub.models.list.ListMetadata;

public interface InitializeContract {
    interface View {
        void saveTechniques(ListMetadata listMetadata);

        void saveMaterials(ListMetadata listMetadata);

        void saveArtisticStyles(ListMetadata listMetadata);

        void saveCurrencies(ListMetadata listMetadata);
    }

    interface Presenter {
        void getAllTechniques();

        void saveTechniques(ListMetadata listMetadata);

        void getAllMaterials();

        void saveMaterials(ListMetadata listMetadata);

        void getAllArtisticStyles();

        void saveArtisticStyles(ListMetadata listMetadata);

        void getAllCurrencies();

        void saveCurrencies(ListMetadata listMetadata);
    }

    interface Model {
        void getAllTechniques();

        void getAllMaterials();

        void getAllArtisticStyles();

        void getAllCurrencies();
    }
}
