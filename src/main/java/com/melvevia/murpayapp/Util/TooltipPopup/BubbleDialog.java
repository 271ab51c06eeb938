/*
 * The content is built once, at construction: a padded FrameLayout with a GradientDrawable
 * background, into which callers add views. Placement happens only in show. When a clicked view is
 * set, the window is pinned to the top and moved down to the view's bottom edge. Without a clicked
 * view, the dialog shows at its default position.
 */
package com.melvevia.murpayapp.Util.TooltipPopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A tooltip-like dialog: its content in a rounded bubble, placed just below the view that was
 * tapped (setClickedView).
 */
public class BubbleDialog extends Dialog {
    private final FrameLayout bubble;
    /**
     * Kept as a field so setBubbleLayoutBackgroundColor can recolour the drawable already set on
     * the bubble.
     */
    private final GradientDrawable background = new GradientDrawable();
    private View clickedView;
    /**
     * Defaults to true, so the status bar height is subtracted unless calBar(false) is called
     * before show.
     */
    private boolean calBar = true;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bubble = new FrameLayout(context);
        // 8dp converted to pixels, for example 16 at a density of 2.0. The same value also serves
        // as the corner radius.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding, padding, padding);
        background.setCornerRadius(padding);
        background.setColor(0xFFFFFFFF);
        bubble.setBackground(background);
        setContentView(bubble);
    }

    /** The bubble's content. */
    public void addContentView(View view) {
        bubble.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The view the bubble points at. */
    public void setClickedView(View view) {
        clickedView = view;
    }

    /** Whether the view's screen position counts the status bar (true) or the window is full screen (false). */
    public void calBar(boolean calBar) {
        this.calBar = calBar;
    }

    public void setBubbleLayoutBackgroundColor(int color) {
        background.setColor(color);
    }

    @Override
    public void show() {
        if (clickedView != null && getWindow() != null) {
            int[] location = new int[2];
            clickedView.getLocationOnScreen(location);
            // Screen y of the view's bottom edge: a view whose top is at 300 with height 60 gives
            // 360.
            int top = location[1] + clickedView.getHeight();
            if (calBar) {
                int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                // With calBar set, 360 minus a 48-pixel status bar gives 312. If the system dimen
                // is not found, id is 0 and nothing is subtracted.
                top -= id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
            }
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.TOP;
            params.y = top;
            getWindow().setAttributes(params);
        }
        super.show();
    }
}
