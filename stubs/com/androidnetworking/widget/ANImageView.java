// Stand-in for com.androidnetworking (not served here): an ImageView; the app uses only its type.
package com.androidnetworking.widget;

import android.content.Context;
import android.widget.ImageView;

public class ANImageView extends ImageView {
    /**
     * Here there is no XML constructor and no setImageUrl, unlike the library's view.
     */
    public ANImageView(Context context) {
        super(context);
    }
}
