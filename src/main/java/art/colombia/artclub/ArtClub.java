/*
 * Lazily created shared holder for one Activity reference: callers store the current Activity with
 * setCurrentActivity and read it back later, getting null until one is set.
 */
package art.colombia.artclub;

import android.app.Activity;

public class ArtClub {
    private Activity mCurrentActivity = null;
    private static ArtClub application;

    public static ArtClub getInstance() {
        if(application == null) {
            application = new ArtClub();
        }
        return application;
    }

    public Activity getCurrentActivity(){
        return mCurrentActivity;
    }
    public void setCurrentActivity(Activity mCurrentActivity){
        this.mCurrentActivity = mCurrentActivity;
    }
}
