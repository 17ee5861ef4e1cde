package art.colombia.artclub.interactors;

/**
 * Callback through which MetadataInteractor hands back the value it fetched for a key.
 */
public interface ListenerMetadata {

    void giveValueTaken(String value);

}
