/*
 * Turns a scanned QR string back into an artist id and artwork id. It decrypts the text, splits it
 * on the shared separator and parses both parts as integers.
 */
package art.colombia.artclub.executors;

import art.colombia.artclub.api.EncriptEasy;
import art.colombia.artclub.models.QRData;

public class GetDecryptedDataFromQR {

    String qrDataCode;

    public GetDecryptedDataFromQR(String qrDataCode) {
        this.qrDataCode = qrDataCode;
    }

    public QRData execute() {
        EncriptEasy encriptEasy = new EncriptEasy();
        String data = encriptEasy.decrypt(qrDataCode);
        String[] dataArray = data.split(EncriptEasy.SEPARATOR_ENC);
        // Exactly two parts are required, so text with no separator or with extra separators gives
        // null, as does a part that is not an integer.
        if (dataArray == null || dataArray.length != 2) {
            return null;
        }
        try {
            QRData QRData = new QRData(Integer.valueOf(dataArray[0]), Integer.valueOf(dataArray[1]));
            return QRData;
        } catch (NumberFormatException ex) {
            return null;
        }

    }

}
