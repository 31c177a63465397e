// Stand-in for the own-ads SDK's AdChoices view: a plain view.
package com.draviza.sdk.nativeads;

import android.content.Context;
import android.view.View;

public class AdChoices extends View {
    public AdChoices(Context context) {
        super(context);
    }
}
