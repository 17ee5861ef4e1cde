/*
 * Returns BuildConfig.VERSION_CODE, the integer version code of this build.
 */
package art.colombia.artclub.api;

import art.colombia.artclub.BuildConfig;

public class ApplicationAPI {
    public static int currentVersionApplication(){
        return BuildConfig.VERSION_CODE;
    }

}
