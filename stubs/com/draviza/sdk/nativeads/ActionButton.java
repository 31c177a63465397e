// Stand-in for the own-ads SDK's action button: a plain button.
package com.draviza.sdk.nativeads;

import android.content.Context;
import android.widget.Button;

public class ActionButton extends Button {
    public ActionButton(Context context) {
        super(context);
    }
}
