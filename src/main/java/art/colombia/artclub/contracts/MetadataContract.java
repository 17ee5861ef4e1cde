/*
 * Declares one model call that takes a single string named defaultValue.
 */
package art.colombia.artclub.contracts;

public interface MetadataContract {

    interface Model {
        void getValueFromKey(String defaultValue);
    }
}
