/*
 * Shared values: -1 for a missing id, "1"/"0" string flags, and two error codes.
 */
package art.colombia.artclub.api;

public class ConstantsValue {
    public static final int ID_NOT_EXIST=-1;
    public static final String YES = "1";
    public static final String NO = "0";
    public static final int ERROR_CODE_NOT_IMAGE_SETTED=1;
    public static final int ERROR_CODE_SAVING_ARTWORK=0;

}
