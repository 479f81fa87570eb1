package me.jessyan.armscomponent.commonres.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose text colour changes while it is pressed.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param normalColorRes  colour resource of the text at rest
     * @param pressedColorRes colour resource of the text while pressed
     */
    public void setTextColors(int normalColorRes, int pressedColorRes) {
        int[][] states = {{android.R.attr.state_pressed}, {}};
        int[] colors = {ContextCompat.getColor(getContext(), pressedColorRes),
                ContextCompat.getColor(getContext(), normalColorRes)};
        setTextColor(new ColorStateList(states, colors));
    }
}
