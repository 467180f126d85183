/*
 * Exposes a layout holding a LinearLayout, two SunView instances and a TextView as typed fields;
 * bind looks each one up under the given root and builds the binding only when all four exist,
 * keeping the root itself uncast as a plain View.
 */
package com.callanix.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.weather.R;
import com.callanix.weather.ui.widget.SunView;

public final class LayoutSunBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final SunView sunView1;
    @NonNull
    public final SunView sunView2;
    @NonNull
    public final TextView sunTextView;

    public LayoutSunBinding(@NonNull View rootView, @NonNull LinearLayout layout, @NonNull SunView sunView1, @NonNull SunView sunView2, @NonNull TextView sunTextView) {
        this.rootView = rootView;
        this.layout = layout;
        this.sunView1 = sunView1;
        this.sunView2 = sunView2;
        this.sunTextView = sunTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The lookup order is layout, sun_view1, sun_view2, then sun_text, with sunTextView taken from
     * R.id.sun_text; i is set before each lookup, so it names the first one that comes back null.
     */
    @NonNull
    public static LayoutSunBinding bind(@NonNull View view) {
        int i = R.id.layout;
        LinearLayout layout = ViewBindings.findChildViewById(view, R.id.layout);
        if (layout != null) {
            i = R.id.sun_view1;
            SunView sunView1 = ViewBindings.findChildViewById(view, R.id.sun_view1);
            if (sunView1 != null) {
                i = R.id.sun_view2;
                SunView sunView2 = ViewBindings.findChildViewById(view, R.id.sun_view2);
                if (sunView2 != null) {
                    i = R.id.sun_text;
                    TextView sunTextView = ViewBindings.findChildViewById(view, R.id.sun_text);
                    if (sunTextView != null) {
                        return new LayoutSunBinding(view, layout, sunView1, sunView2, sunTextView);
                    }
                }
            }
        }
        // Reached only if a lookup failed; for example, a root lacking sun_view2 throws with that
        // id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
