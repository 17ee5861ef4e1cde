/*
 * Reversibly swaps each digit and the underscore separator for a single character from LETTERS;
 * decrypt applies the same table in the other direction.
 */
package art.colombia.artclub.api;

import java.util.HashMap;
import java.util.Map;

public class EncriptEasy {
    public static String SEPARATOR_ENC="_";
    public static Map<String,String> LETTERS = new HashMap<>();
    static {
        LETTERS.put(SEPARATOR_ENC, "c");
        LETTERS.put("0", "&");
        LETTERS.put("1", "@");
        LETTERS.put("2", "x");
        LETTERS.put("3", "b");
        LETTERS.put("4", "Q");
        LETTERS.put("5", "k");
        LETTERS.put("6", "m");
        LETTERS.put("7", "F");
        LETTERS.put("8", "J");
        LETTERS.put("9", "h");
    }
    /**
     * Works through the table one entry at a time, replacing every occurrence of a key in the
     * whole string before moving to the next; characters outside the table are left unchanged.
     */
    public String encrypt(String idToEnc ){
        String codeSend = idToEnc;
        for(String key:LETTERS.keySet()){
            codeSend=codeSend.replaceAll(key,LETTERS.get(key));
        }
        return codeSend;
    }

    public String decrypt(String idToDecrypt){
        String idToDec = idToDecrypt;
        for(String key:LETTERS.keySet()){
            idToDec=idToDec.replaceAll(LETTERS.get(key),key);
        }
        return idToDec;
    }

}
