/*
 * Single-method callback that receives one String value when invoked.
 */
package art.colombia.artclub.api;

public interface CallableOnClick {
    void onClick(String data);
}
