/*
 * A dialog that shows login_layout_activity over a transparent window background; the no-argument
 * constructor passes a null context and theme 0 and sets no layout.
 */
package art.colombia.artclub.user_interface;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import art.colombia.artclub.R;

public class UsersRegisterDialog extends AppCompatDialog {

    public UsersRegisterDialog(){
        super(null,0);

    }

    public UsersRegisterDialog(Context context){
        super(context);
        setContentView(R.layout.login_layout_activity);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

}
