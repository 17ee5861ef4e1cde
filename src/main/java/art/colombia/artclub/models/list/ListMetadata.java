/*
 * A list of Metadata entries that also turns an entry's name into its text for the device
 * language, through a name-to-Languages map; a missing map or name yields an empty string.
 */
package art.colombia.artclub.models.list;

import art.colombia.artclub.api.LocationApi;
import art.colombia.artclub.models.Languages;
import art.colombia.artclub.models.Metadata;

import java.util.ArrayList;
import java.util.HashMap;

public class ListMetadata extends ArrayList<Metadata> {

    private HashMap<String,Languages> mapInstance;

    public String getTranslatedValue(String name) {
        String ret  = "";

        mapInstance = getMap();
        if(mapInstance!=null){
            Languages l = mapInstance.get(name);
            if(l!=null){
                ret = l.getLanguage(LocationApi.languageCode());
            }
        }

        return ret;
    }

    public HashMap<String,Languages> getMap(){

        // Built only on first use, so entries added to the list later are not in the map; with
        // duplicate names the last entry wins.
        if(mapInstance == null) {
            // map from name to its translations, built once
            mapInstance = new HashMap<>();
            for (Metadata md : this) {
                mapInstance.put(md.getName(), md.getLanguages());
            }
        }
        return  mapInstance;
    }

}
