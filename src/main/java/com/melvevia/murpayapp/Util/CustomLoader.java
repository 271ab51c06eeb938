package com.melvevia.murpayapp.Util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A spinner over the screen while a request runs. */
public class CustomLoader extends Dialog {

    public CustomLoader(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
    }
}
