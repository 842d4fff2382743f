/*
 * Wraps another drawable's constant state together with a fixed width and height. Each drawable it
 * creates is a Glide FixedSizeDrawable built around a fresh drawable from the inner state.
 */
package app.glide.target;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.FixedSizeDrawable;

public final class FixedSizeConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState state;
    public final int width;
    public final int height;

    public FixedSizeConstantState(Drawable.ConstantState constantState, int width, int height) {
        this.state = constantState;
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports no configuration changes and does not ask the wrapped state.
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new FixedSizeDrawable(this, this.state.newDrawable());
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new FixedSizeDrawable(this, this.state.newDrawable(resources));
    }
}
