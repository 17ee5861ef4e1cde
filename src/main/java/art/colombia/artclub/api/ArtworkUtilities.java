/*
 * Filters and reorders artwork lists in place; both methods change the list passed in and return
 * that same list.
 */
package art.colombia.artclub.api;

import art.colombia.artclub.models.ArtworkInfoData;

import java.util.Iterator;
import java.util.List;

public class ArtworkUtilities {
    /**
     * Drops inactive artworks unless Inactive is true, and drops any artwork with an empty
     * resource list; needs a list whose iterator supports remove.
     */
    public static List<ArtworkInfoData> getValidArtworks(List<ArtworkInfoData> artworks, Boolean Inactive) {
            Iterator<ArtworkInfoData> artworkIter = artworks.iterator();
            while (artworkIter.hasNext()) {
                ArtworkInfoData artworkInfoData = artworkIter.next();
                if(!artworkInfoData.getActive() && !Inactive)
                    artworkIter.remove();
                else if (artworkInfoData.getResources().size() == 0) {
                    artworkIter.remove();
                }
            }
        return artworks;
    }

    public static List<ArtworkInfoData> putSelectArtworkAtFirstInArtworkList(Integer idArtwork, List<ArtworkInfoData> artworks){
        for(ArtworkInfoData artworkInfo:artworks) {
            if(artworkInfo.getId().equals(idArtwork)) {
                artworks.remove(artworkInfo);
                artworks.add(0, artworkInfo);
                // Stopping after the move avoids continuing the for-each over a modified list,
                // which would throw ConcurrentModificationException.
                break;
            }
        }
        return artworks;
    }

}
