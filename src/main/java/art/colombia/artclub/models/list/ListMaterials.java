package art.colombia.artclub.models.list;

/*

    Materials of an artwork list.
 */
public class ListMaterials extends ListMetadata {

}
