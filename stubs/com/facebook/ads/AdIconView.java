// Stand-in for the Audience Network SDK's ad icon view: a plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context) {
        super(context);
    }
}
